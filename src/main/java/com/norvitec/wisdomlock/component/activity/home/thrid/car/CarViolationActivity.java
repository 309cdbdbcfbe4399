/*
 * Lets the user report a car violation tied to one key, and lists that key's earlier reports with
 * pull-to-refresh and paging. onCreate binds the views, reads the title and a KeyUsedEntity from
 * the intent, builds the list, and starts the first refresh. loadData then fills mList page by
 * page, and notifyData pushes the list to both adapters. The tappable fields open pickers filled
 * from server lists, or an image chooser whose chosen image is uploaded. The chosen beans and the
 * uploaded URL stay in fields until filter checks them and confirm posts them. Deleting a row asks
 * for confirmation first and reloads the list on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.release.alert.Alert;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemRepariCarYear;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class CarViolationActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Request code passed to EasyPermissions when goCapture asks for camera and storage access.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    EditText phoneEt;
    TextView addressTv;
    TextView typeTv;
    TextView dateTv;
    SimpleDraweeView picIv;
    View top_view;
    View agreement_ll;
    RecyclerView rv;
    TextView tips_tv;

    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    ImageView checked_iv;

    Button confirm_btn;
    /**
     * The single list shared by both adapters. It holds RepairCarDrivingBean rows, plus a
     * MyNotMoreBean appended once the last page has loaded.
     */
    List<Object> mList = new ArrayList<>();
    List<VillageBean> villageList;
    List<DictBean> dictList;
    /**
     * villageBean, dictBean and dictBeanTime are set by the address, type and date pickers.
     * confirm sends the values of dictBean and dictBeanTime.
     */
    VillageBean villageBean;
    DictBean dictBean;
    DictBean dictBeanTime;
    KeyUsedEntity keyUsedEntity;
    private String mTitle;
    /**
     * Captured by filter from phoneEt, then read by confirm for the request body.
     */
    private String phone;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_violation);
        // Must follow setContentView so the generated binder can find the views by id.
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra("title");
        // The key this screen works on. The list rows, paging, reporting and the village lookup
        // all read its id or key type.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        setTitle(mTitle);


        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each RepairCarDrivingBean row is drawn by ItemRepariCarYear, and its delete callback
        // opens the confirmation dialog for that row.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCarYear(keyUsedEntity, new ItemRepariCarYear.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item, int position) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // TabStickyAdapter wraps multiTypeAdapter and is the adapter actually set on the
        // RecyclerView. StickyControl then attaches its sticky handling to that wrapper and to rv.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);

        // The same mList instance is handed over, so later edits to mList are what the adapter
        // shows after a notify.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh fires onRefresh, which loads page 1, so this is the first data load.
        refreshLayout.autoRefresh();

        // Tapping the empty-state view retries from page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * One handler for all five click-bound views. The confirm button submits only when filter
     * passes.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.confirm_btn:
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * URL returned by the upload. filter rejects the form while this is null or empty, and clean
     * resets it after a report succeeds.
     */
    private String mUrl;

    /**
     * Builds the report body: the phone captured by filter, the time and type dictionary values,
     * the picture as a one-element list holding mUrl, and the key id. On success it shows a toast,
     * clears the form and reloads the list from page 1. hasAgree is sent right after this request
     * is issued, without waiting for its result.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        List<String> mUrls = new ArrayList<>();
        mUrls.add(mUrl);

        map.put("phone", phone);
        // filter checks dateTv's text, and that text is only set in the same callback that sets
        // dictBeanTime, so dictBeanTime is set when this line runs.
        map.put("beginTime", dictBeanTime.getDictValue());
        map.put("type", dictBean.getDictValue());
        map.put("picture", mUrls);
        map.put("keyId", keyUsedEntity.getId());

        RequestUtil.getInstance().requestPOST(this, "carIllegal/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("上报成功");
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

        hasAgree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-marks the agreement box as checked, and submission as allowed, every time the screen
        // comes back to the foreground.
        requestUserInfo();
    }

    /**
     * Only resets the local agreement state: the box is selected and the confirm button is
     * enabled. No request is made.
     */
    void requestUserInfo() {
        checked_iv.setSelected(true);
        confirm_btn.setEnabled(true);
    }

    /**
     * Posts agreement type 6 as form data. Both callbacks are empty, so the outcome does not
     * change the screen.
     */
    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 6);

        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    /**
     * Resets the inputs after a successful report. dateTv is emptied, so filter blocks the next
     * submission until a time slot is picked again, even though dictBeanTime keeps its old value.
     */
    private void clean() {
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;

        typeTv.setText("");
        dateTv.setText("");

        mUrl = "";
        picIv.setImageURI("");
    }

    /**
     * Fetches the communities for the key's type and shows their names in a picker. The picked
     * position indexes back into villageList, because the labels were built in the same order. An
     * empty or unparsable result shows a no-data toast instead.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());

        RequestUtil.getInstance().requestGET(CarViolationActivity.this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                villageList = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        labels.add(villageList.get(i).getName());
                    }

                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String time, int position) {
                            villageBean = villageList.get(position);

                            addressTv.setText(time);
                        }
                    }, labels);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Fetches the car_key_type dictionary for the type picker. An empty result or a failed request
     * shows nothing.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_key_type");

        RequestUtil.getInstance().requestGET(CarViolationActivity.this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                dictList = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        labels.add(dictList.get(i).getDictLabel());
                    }

                    // Picker positions follow dictList order, so position selects the matching
                    // DictBean.
                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String time, int position) {
                            dictBean = dictList.get(position);

                            typeTv.setText(time);
                        }
                    }, labels);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    /**
     * Same flow as loadDict but for the zns_repairs_time dictionary, which fills the date field
     * and dictBeanTime.
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");

        RequestUtil.getInstance().requestGET(CarViolationActivity.this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // Kept as a local captured by the picker callback, so the position always indexes
                // the list that produced the labels.
                List<DictBean> dictListTime = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictListTime != null && dictListTime.size() > 0) {
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < dictListTime.size(); i++) {
                        labels.add(dictListTime.get(i).getDictLabel());
                    }

                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String time, int position) {
                            dictBeanTime = dictListTime.get(position);

                            dateTv.setText(time);
                        }
                    }, labels);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    private String path;


    /**
     * Opens a single-image gallery picker once the camera and both storage permissions are held.
     * Without them, an alert asks for consent first. The chosen image goes through
     * ImageUtil.getJpgPath and then uploadFile. Cancelling the picker changes nothing.
     */
    private void goCapture() {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.CAMERA);
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!CheckPermission.hasPermissions(this, perms)) {
            new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] perms = {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};

                            // Checked again when the user taps agree. If the permissions are still
                            // missing, the system request is made under
                            // LOCATION_CONTACTS_REQUESTCODE and the gallery is not opened.
                            if (EasyPermissions.hasPermissions(CarViolationActivity.this, perms)) {
                                PictureSelector.create(CarViolationActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // setMaxSelectNum(1) limits the pick to one image,
                                                // so the result's first entry is the chosen image.
                                                path = result.get(0).getRealPath();
                                                path = ImageUtil.getJpgPath(path);
                                                uploadFile(new File(path));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                EasyPermissions.requestPermissions(CarViolationActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        } else {
            PictureSelector.create(CarViolationActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            path = result.get(0).getRealPath();
                            path = ImageUtil.getJpgPath(path);
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Checks, in order, the phone, the car type, the time slot and the uploaded image. It stops at
     * the first failure with a warning toast. For example, with an empty phone field it returns
     * false after the phone warning, even if every other field is also missing. It also stores the
     * phone text for confirm.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }

        if (dictBean == null) {
            ToastUtil.ToastMessage("请选择车辆类型", ToastUtil.WARN);
            return false;
        }

        if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
            ToastUtil.ToastMessage("请选择代办时段", ToastUtil.WARN);
            return false;
        }

        if (!StringUtil.isNotEmpty(mUrl)) {
            ToastUtil.ToastMessage("请上传图片凭证", ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * Toggles the agreement box and keeps confirm_btn enabled exactly when the box is selected.
     */
    public void checkAgree(View v) {
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        } else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }
    }

    /**
     * Opens WebviewActivity on RequestUtil.BaseUrl plus the protocol page path, with an empty
     * title extra.
     */
    public void agree(View v) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success, stores data.url from the response in mUrl and shows it in picIv. On failure,
     * mUrl keeps its previous value, so an earlier upload still counts for filter.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                mUrl = result.optJSONObject("data").optString("url");

                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation, with the row's phone in the message, before sending the remove
     * request.
     */
    private void dialog(RepairCarDrivingBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                // The id is sent as a string. After a successful delete the list reloads from page
                // 1; a failure shows the server's message.
                map.put("id", "" + item.getId());

                RequestUtil.getInstance().requestGET(CarViolationActivity.this, "carIllegal/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
            }
        });
    }

    /**
     * Requests page mPage of this key's reports, with the page number and size sent as strings,
     * and hides the empty view until the response arrives. Example: if the server reports 3 pages,
     * loading page 3 appends its rows, adds the MyNotMoreBean marker, turns off load-more, and
     * leaves mPage at 4. With a single page, page 1 clears the list, adds its rows and the marker,
     * and sets mPage to 2.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());

        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(CarViolationActivity.this, "carIllegal/getForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                endLoading();
                BaseListBean<RepairCarDrivingBean> baseList = JsonUtil.parseJsonToBean1(result.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                }.getType());

                // A later page that comes back without rows leaves the list as it is and does not
                // advance mPage.
                if (baseList != null && baseList.getRows() != null && baseList.getRows().size() > 0) {
                    mPageNum = baseList.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseList.getRows());

                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else if (mPage == 1) {
                    // A first page without rows clears the whole list and shows the empty view.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }

                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
            }
        });
    }

    /**
     * Both adapters get the same list and are both notified, so the wrapper and the inner adapter
     * agree on the item count.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running. Any exception
     * raised while finishing them is ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the page in mPage, which the previous successful load advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    /**
     * Turns load-more back on, since the last page turns it off, and restarts paging from page 1.
     * loadData then clears mList when that page arrives.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
