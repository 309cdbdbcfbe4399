/*
 * Lets the user file a car insurance request for one key and see that key's earlier requests in a
 * paged list. The form takes a phone number, plus a vehicle type, a time slot and a community
 * chosen from server-loaded pickers, and a picture uploaded to get a URL. Confirm validates the
 * form with filter, posts the request, clears the form and reloads the list. The list pages
 * through loadData, which is driven by the refresh layout: a refresh resets to page 1, and
 * load-more fetches the next page. Each onResume refetches user info, which decides whether the
 * agreement tick starts selected; confirm_btn stays enabled only while the tick is selected.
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
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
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

/**
 * The OnRefreshLoadmoreListener callbacks at the end of the class are the only entry points into
 * loadData.
 */
public class CarBuySafeActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * The view fields up to picIv are filled by the activity's ViewBinder during ButterKnife.bind
     * and set to null again on unbind.
     */
    View top_view;

    View agreement_ll;

    RecyclerView rv;

    TextView tips_tv;

    SmartRefreshLayout refreshLayout;

    LinearLayout emptyLlayout;

    ImageView checked_iv;

    Button confirm_btn;

    EditText phoneEt;

    TextView addressTv;

    TextView typeTv;

    TextView dateTv;

    SimpleDraweeView picIv;
    /**
     * Set only from the address picker in loadVillage, and reset by clean.
     */
    VillageBean villageBean;
    List<VillageBean> villageList;
    List<DictBean> dictList;
    /**
     * dictBean holds the chosen vehicle type and dictBeanTime the chosen time slot; confirm sends
     * the getDictValue of each.
     */
    DictBean dictBean,dictBeanTime;
    
   /**
    * A single list instance is shared by both adapters and changed in place by loadData. It holds
    * RepairCarDrivingBean rows and, once the last page has loaded, one trailing MyNotMoreBean.
    */
   List<Object> mList=new ArrayList<>();

    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    KeyUsedEntity keyUsedEntity;


    /**
     * mUrl is the server URL of the uploaded picture, set by uploadFile. filter requires it,
     * confirm sends it as a one-element picture list, and clean resets it to an empty string.
     */
    private String mTitle,mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_safe);
        // Binding must follow setContentView so that the ids exist, and must come before
        // initAdapter and initListener, which use rv, refreshLayout and emptyLlayout.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // The key is read before initAdapter because ItemRepariCarYear is built with it. loadData,
        // confirm and loadVillage read it later as well.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        setTitle(mTitle);
        initAdapter();

        initListener();
    }

    private void initAdapter() {

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each record row is drawn by ItemRepariCarYear. Its delete callback opens the
        // confirm-and-remove dialog, and the position it passes is not used.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCarYear(keyUsedEntity,new ItemRepariCarYear.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item,int position) {
                dialog(item);

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // rv is given the sticky wrapper, not multiTypeAdapter itself, so both adapters must be
        // notified when mList changes, which notifyData does.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh ends up in onRefresh, which sets page 1 and calls loadData; this is how the
        // first page is loaded.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view reruns the same refresh, as a retry.
                refreshLayout.autoRefresh();
        }
    });

    }

    /**
     * This is the single click target for the five views wired in the ViewBinder, dispatched by
     * view id. The three pickers each fetch their choices from the server before showing a dialog,
     * and confirm runs only when filter passes.
     */
    public void click(View view) {

        switch (view.getId()) {
            case R.id.pic_iv:
                goCapture();

                break;

            case R.id.date_tv:

                loadDictTime();
                break;
            case R.id.address_tv:
                loadVillage();

                break;

            case R.id.type_tv:
                loadDict();

                break;

            case R.id.confirm_btn:
                if (filter())
                    confirm();
                break;
            default:
                break;
        }
    }
    /**
     * filter fills this field and confirm reads it, so confirm is only valid directly after filter
     * returns true.
     */
    private String phone;

    /**
     * The request body has the keys phone, beginTime, type, picture (a list holding only mUrl) and
     * keyId. filter guarantees that dictBean is set. dictBeanTime is set whenever dateTv has text,
     * because the time picker sets both together.
     */
    private void confirm(){

        Map<String, Object> param = new HashMap<>();
        List<String> list=new ArrayList<>();
        list.add(mUrl);
        param.put("phone", phone);
        param.put("beginTime", dictBeanTime.getDictValue());
        param.put("type", dictBean.getDictValue());
        param.put("picture", list);
        param.put("keyId", keyUsedEntity.getId());

        // On success the form is cleared and the list reloads from page 1, so the new record
        // appears; on failure the form is kept and the server message is shown.
        RequestUtil.getInstance().requestPOST(this, "carInsurance/add", param,  true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

                ToastUtil.ToastMessage("上报成功");
                clean();
                refreshLayout.autoRefresh();

            }
            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
        // hasAgree runs as soon as the add request has been issued, without waiting for its reply.
        hasAgree();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the tick state is checked again after the user
        // returns from the protocol page opened by agree.
        requestUserInfo();
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

                LoginInfo.setLoginInfo(jsonObject.optString("data"));

                // "1" means the car insurance protocol was already accepted, so the tick starts
                // selected. Otherwise the agreement row is made visible. confirm_btn is enabled
                // exactly when the box is ticked, as in checkAgree().
                if ("1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolCarInsurance())) {
                    checked_iv.setSelected(true);
                } else {
                    agreement_ll.setVisibility(View.VISIBLE);
                }
                confirm_btn.setEnabled(checked_iv.isSelected());
            }

            @Override
            public void onWebFailed(String code, String message) {
                // If user info cannot be loaded, the tick is selected and confirm enabled, so
                // submitting is not blocked by that failure.
                checked_iv.setSelected(true);
                confirm_btn.setEnabled(true);
            }
        });
    }
    /**
     * Posts type 7 to the agreement endpoint. Both callbacks are empty, so the outcome never
     * affects the screen.
     */
    private void hasAgree() {

        Map<String, Object> param = new HashMap<>();
        param.put("type", 7);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", param, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

            }
            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }

    /**
     * Resets the form after a successful submit. dictBeanTime is not cleared, but dateTv is, and
     * filter checks dateTv's text, so a new time slot must be picked before the next submit.
     */
    private void clean(){
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        mUrl="";
        picIv.setImageURI("");
    }

    /**
     * Loads the communities for the key's type and shows their names in a picker. The name list is
     * built in villageList order, so the picked position indexes villageList directly; for
     * example, picking the second name selects villageList.get(1).
     */
    private void loadVillage() {
        Map<String,Object> param=new HashMap<>();
        param.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", param, false, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        villageList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<VillageBean>>() {
                        }.getType());
                        // A null or empty result shows a no-data toast instead of an empty picker.
                        if (villageList != null && villageList.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < villageList.size(); i++) {
                                list.add(villageList.get(i).getName());
                            }
                            DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                                @Override
                                public void dateCall(String str, int position) {
                                    villageBean = villageList.get(position);
                                    addressTv.setText(str);
                                }
                            }, list);
                        }else {
                            ToastUtil.ToastMessage("暂无数据");
                        }

                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    private void loadDict() {


        Map<String, Object> param = new HashMap<>();
        param.put("dictType", "car_key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // dictList is a field, so the picker callback reads the list that filled the
                // dialog. An empty result opens no dialog, and failures are silent.
                dictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {}.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String str, int position) {
                            dictBean= dictList.get(position);
                            typeTv.setText(str);
                        }
                    }, list);
                }

            }
            @Override
            public void onWebFailed(String code, String message) {


            }
        });
    }
    /**
     * The time-slot list is a local here, unlike loadDict. Each picker callback captures the list
     * from its own response, so a later fetch cannot change which entry a position refers to.
     */
    private void loadDictTime() {

        Map<String, Object> param = new HashMap<>();
        param.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<DictBean> dictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {}.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String str, int position) {
                            dictBeanTime= dictList.get(position);
                            dateTv.setText(str);
                        }
                    }, list);
                }

            }
            @Override
            public void onWebFailed(String code, String message) {


            }
        });
    }
    private String path;
    /**
     * Asks for camera and storage access before opening the gallery. If any of the three
     * permissions is missing, an explanatory alert comes first; agreeing checks again and either
     * opens the gallery or requests the permissions with LOCATION_CONTACTS_REQUESTCODE. Declining
     * does nothing. If all three permissions are already held, the gallery opens at once.
     */
    private void goCapture() {

        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!CheckPermission.hasPermissions(CarBuySafeActivity.this, list)) {

            new Alert(CarBuySafeActivity.this).builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(CarBuySafeActivity.this, perms)) {

                                PictureSelector.create(CarBuySafeActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // setMaxSelectNum(1) limits the result to one image,
                                                // so only the first entry is read. Its real path is
                                                // turned into a JPG path, and that file is uploaded.
                                                path= result.get(0).getRealPath();
                                                path= ImageUtil.getJpgPath(path);
                                                uploadFile(new File(path));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                EasyPermissions.requestPermissions(CarBuySafeActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE,
                                        perms);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        } else {

            PictureSelector.create(CarBuySafeActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            path= result.get(0).getRealPath();
                            path= ImageUtil.getJpgPath(path);
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a warning toast. For example,
     * an empty phone field returns false before the type is looked at. It also stores the phone
     * text that confirm sends.
     */
    private boolean filter() {

        phone = phoneEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }
        if (dictBean==null ) {
            ToastUtil.ToastMessage("请选择车辆类型", ToastUtil.WARN);
            return false;
        }
        // The time slot is checked through dateTv's text rather than dictBeanTime; the two are set
        // together by the picker.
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
     * Toggles the tick and sets confirm_btn's enabled state to match it, the same rule that
     * requestUserInfo applies.
     */
    public void checkAgree(View view) {

        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        } else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }

    }


    /**
     * Opens the car insurance protocol page from RequestUtil.BaseUrl in WebviewActivity, with an
     * empty title.
     */
    public void agree(View view) {

        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl+ "protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    /**
     * Request code passed to EasyPermissions when the camera and storage permissions are requested
     * in goCapture.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
    /**
     * Uploads the picked image. On success, mUrl becomes data.url from the reply and is shown in
     * picIv. On failure mUrl keeps its old value, so filter still rejects the form if no picture
     * was uploaded before.
     */
    private void uploadFile(File file) {

        RequestUtil.getInstance().sendParamsPhotoFile(this,file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

                mUrl= jsonObject.optJSONObject("data").optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String message) {

                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });

    }
    /**
     * Asks the user to confirm deleting the record, naming its phone number. The remove call sends
     * the id as a string, and a successful delete reloads the list from page 1.
     */
    private void dialog(RepairCarDrivingBean item){

        DialogUtil.AskDialog(CarBuySafeActivity.this, "是否删除"+item.getPhone()+"这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> param = new HashMap<>();
                param.put("id", ""+item.getId());
                RequestUtil.getInstance().requestGET(CarBuySafeActivity.this, "carInsurance/remove", param, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });


            }
        });

    }

    /**
     * Fetches page mPage using pageSize and the key id. For example, after a refresh with a reply
     * of pages=3: page 1 clears mList, adds its rows and moves mPage to 2; two load-mores append
     * pages 2 and 3. On page 3, mPage equals mPageNum, so a MyNotMoreBean is appended, load-more
     * is turned off, and mPage moves to 4.
     */
    private void loadData() {

        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", ""+mPage);
        param.put("pageSize", ""+pageSize);
        param.put("keyId", keyUsedEntity.getId());
        // The empty view is hidden before every request and shown again only when page 1 returns
        // no rows.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carInsurance/getForPage", param, true, false,
              new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        endLoading();
                         BaseListBean<RepairCarDrivingBean> list = JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {}.getType());
                        if (list != null&&list.getRows()!=null && list.getRows().size() > 0) {
                            // mPageNum takes the total page count from each non-empty reply; the
                            // last-page check compares the current page with it.
                            mPageNum = list.getPages();
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll((List<RepairCarDrivingBean>) list.getRows());
                            if (mPage == mPageNum) {
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }

                            mPage++;
                        } else if (mPage == 1) {
                            // A first page with no rows clears the whole list and shows the empty
                            // view; an empty load-more leaves the loaded rows.
                            mList.clear();
                            emptyLlayout.setVisibility(View.VISIBLE);
                        }

                        // notifyData runs on every successful reply, including an empty load-more
                        // that changed nothing.
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        // On failure the spinners stop, but mList and mPage are unchanged, so the
                        // next load asks for the same page again.
                        endLoading();

                    }
                });
    }

    /**
     * Both adapters are given mList and both are notified, because rv shows the sticky wrapper
     * while rows are drawn by multiTypeAdapter.
     */
    private void notifyData() {

        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();

    }

    private void endLoading() {

        // Both finish calls are made whichever action started the load, and any exception from
        // them is ignored.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is turned back on here because reaching the last page in loadData turns it
        // off.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
