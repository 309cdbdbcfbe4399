/*
 * Lets a user file a vehicle repair report for the key passed in the start intent, and pages
 * through that key's earlier reports. The form takes a phone number, a repair type and a visit
 * time picked from server dictionaries, a description, pictures held in picList, and a location
 * from either the Baidu location listener or a CarAddressEvent. click routes the bound views;
 * confirm runs only after filter passes, then posts the report, clears the form and refreshes.
 * onRefresh resets mPage to 1, onLoadmore continues from the current page, and loadData fills
 * mList, which both list adapters share.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemRepariCar;
import com.norvitec.wisdomlock.component.service.LocationService;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 第三方服务车辆报修
 */

public class CarRepairActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    /**
     * Wraps multiTypeAdapter. Both adapters are handed mList and notified together in notifyData.
     */
    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;
    @BindView(R.id.address_tv1)
    TextView address_tv1;
    /**
     * Holds uploaded images (type 2) with at most one add placeholder (type 0) at the end.
     * addImage and deleteImage keep the placeholder last.
     */
    private List<MyAddIvBean> picList = new ArrayList<>();
    List<Object> mList = new ArrayList<>();
    /**
     * Copied from the form by filter; confirm sends these copies rather than reading the views
     * again.
     */
    private String phone, content, address;
    private LocationService locationService;
    /**
     * The latest accepted fix. It is passed to PoiCitySearchActivity and is null until the first
     * accepted result.
     */
    private BDLocation bdLocation;
    private String mTitle;
    AddIvAdapterNew addIvAdapter;
    /**
     * The repair type and the visit time picked from the dictionary dialogs. confirm sends
     * getDictValue of each.
     */
    DictBean dictBean,dictBeanTime;
    VillageBean villageBean;
    /**
     * Read from the intent extra "bean". Its id scopes both the list query and the submitted
     * report, and its key type scopes the community lookup.
     */
    KeyUsedEntity keyUsedEntity;
    List<DictBean> dictList;
    List<VillageBean> villageList;
    /**
     * Kept as strings built from double coordinates. They are set either by the location listener
     * or by a chosen place.
     */
    private String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so that the ids it looks up exist.
        setContentView(R.layout.activity_car_repair);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // Must be read before initAdapter, because ItemRepariCar receives keyUsedEntity when it is
        // registered.
        keyUsedEntity= (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        // Runs last because autoRefresh leads to loadData, which needs the adapters and
        // keyUsedEntity to be ready.
        initListener();
    }

    private void initAdapter() {
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has four columns, and the same 4 is passed to the adapter. Taps on the add cell
        // open the picker, and taps on delete remove that position.
        addIvAdapter = new AddIvAdapterNew(this, picList, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickAdd(MyAddIvBean bean, int position) {
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean bean, int position) {
                deleteImage(position);
            }

            @Override
            public void onClickItem(MyAddIvBean bean, int position) {

            }
        });
        pic_rv.setAdapter(addIvAdapter);
        // Seeds the grid with its single add placeholder. This must come after addIvAdapter is
        // assigned, because addImage notifies it.
        addImage(0, null);


        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Report rows render through ItemRepariCar, whose delete callback opens the confirmation
        // dialog. MyNotMoreBean is the end-of-list footer that loadData appends.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCar(keyUsedEntity,new ItemRepariCar.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item, int pos) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        // Links the sticky adapter to rv; it runs after rv.setAdapter so both are already in
        // place.
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();
    }


    private void initListener() {
        // The listener is set before autoRefresh so that the refresh reaches onRefresh and loads
        // page 1.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Handles every clickable bound view. The intent is only used by the address_tv1 branch.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.confirm_btn:
                // Nothing is sent unless every check in filter passes. filter also copies the form
                // values that confirm reads.
                if (filter()) {
                    confirm();
                }
                break;
            case R.id.address_tv1:
                intent.setClass(this, PoiCitySearchActivity.class);
                // bdLocation may still be null if no fix has been accepted yet.
                intent.putExtra("bean", bdLocation);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Location starts again on every resume and is stopped in onPause, so it only runs while
        // the screen is in front.
        initLocation();
    }

    /**
     * Only type 2 entries are collected, so the add placeholder never reaches the request. For
     * example, [image, image, add] sends two URLs.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).getType() == 2) {
                list.add(picList.get(i).getUri());
            }
        }
        map.put("phone", phone);
        // The visit time and repair type are both taken from the picked dictionary entries, not
        // from their labels.
        map.put("beginTime", dictBeanTime.getDictValue());
        map.put("repairsType", dictBean.getDictValue());
        map.put("content", content);
        map.put("picture", list);
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("keyId", keyUsedEntity.getId());
        // After a successful post, the form is reset and the list refreshed so the new report
        // appears at once.
        RequestUtil.getInstance().requestPOST(this, "carRepairs/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("上报成功");
                hideInput(commentEt);
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * Rebuilds picList as a single placeholder. dictBeanTime, latitude and longitude keep their
     * values, but the date and address fields that filter checks are emptied.
     */
    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        address_tv1.setText("");
        picList.clear();
        addImage(0, null);
    }

    /**
     * Fetches the user's communities for the key's type and offers their names in a picker. The
     * chosen entry is stored in villageBean and shown in addressTv; an empty result shows a toast
     * instead.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                villageList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String result, int pos) {
                            // pos indexes the villageList from this response, since the names list
                            // was built from it in the same order.
                            villageBean = villageList.get(pos);
                            addressTv.setText(result);
                        }
                    }, list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * Loads the repair-type dictionary and lets the user pick a label. Request failures are
     * ignored silently.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_repairs_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Repair types are kept in the dictList field.
                dictList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String result, int pos) {
                            dictBean = dictList.get(pos);
                            typeTv.setText(result);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
            }
        });
    }

    /**
     * Same flow as loadDict, but for the visit-time dictionary. The picked entry goes into
     * dictBeanTime and dateTv.
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // This local list shadows the dictList field, so loading visit times leaves the
                // stored repair types untouched.
                List<DictBean> dictList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String result, int pos) {
                            dictBeanTime = dictList.get(pos);
                            dateTv.setText(result);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
            }
        });
    }

    /**
     * Checks the fields in a fixed order: phone, type, date, description, location. The first one
     * that fails shows its toast and returns false. The type is checked through dictBean, while
     * the date and location are checked through their visible text.
     */
    private boolean filter() {
        // These copies are taken before any check, so they are updated even when validation fails.
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        address = address_tv1.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }
        if (dictBean == null) {
            ToastUtil.ToastMessage("请选择报修类型", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
            ToastUtil.ToastMessage("请选择上门时间", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入报修描述", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(address_tv1.getText().toString())) {
            ToastUtil.ToastMessage("请选择位置描述", ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * If camera or storage permission is missing, a consent dialog comes first. The gallery then
     * opens only if CheckPermission.requestPermissions returns true. Otherwise it opens straight
     * away.
     */
    private void goCapture() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!CheckPermission.hasPermissions(this, permissions)) {
            new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？").setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.CAMERA);
                    if (CheckPermission.requestPermissions(CarRepairActivity.this, permissions, 1)) {
                        // Selection is capped at one image, which is why only result.get(0) is
                        // read. The image is converted through ImageUtil.getJpgPath before upload.
                        PictureSelector.create(CarRepairActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        String path = ImageUtil.getJpgPath(result.get(0).getRealPath());
                                        uploadFile(new File(path));
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String path = ImageUtil.getJpgPath(result.get(0).getRealPath());
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * With a limit of 4, deleting from [i,i,i,i] leaves size 3 with an image last, so the
     * placeholder returns: [i,i,i,add]. Deleting from [i,i,i,add] leaves [i,i,add], and since the
     * last entry is already the placeholder, nothing is added.
     */
    private void deleteImage(int pos) {
        picList.remove(pos);
        int max = addIvAdapter.getMax() - 1;
        // list was full (no add placeholder at the end): put the placeholder back
        if (picList.size() == max && picList.get(max - 1).getType() != 0) {
            addImage(0, null);
        }
        notifyPicData();
    }

    // type 0 is the add placeholder, type 2 an uploaded image
    private void addImage(int type, String uri) {
        // Types other than 0 and 2 build the bean but leave the list unchanged.
        MyAddIvBean bean = new MyAddIvBean();
        bean.setType(type);
        bean.setUri(uri);
        switch (type) {
            case 0:
                picList.add(bean);
                notifyPicData();
                break;

            case 2:
                // For type 2, picList must not be empty, because the last entry, the placeholder,
                // is replaced by the new image.
                int max = picList.size() - 1;
                picList.set(max, bean);
                // With a limit of 4, [i,i,add] becomes [i,i,i], then gains a new placeholder.
                // [i,i,i,add] becomes [i,i,i,i] and stays full with no add cell.
                if (picList.size() < addIvAdapter.getMax()) {
                    MyAddIvBean add = new MyAddIvBean();
                    add.setType(0);
                    picList.add(add);
                }
                notifyPicData();
                break;
        }
    }


    /**
     * Logs the list, then rebinds the whole grid; no per-item change is reported.
     */
    private void notifyPicData() {
        Log.e("mList->", picList.toString());
        addIvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super, because the picture picker returns its result through its
        // callback.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFile(File file) {
        // On success the returned data.url is added as an uploaded image. On failure a toast
        // appears and picList is left as it was.
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                String url = object.optJSONObject("data").optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation, then removes the report by id and reloads from page 1. A failure
     * shows the server's message.
     */
    private void dialog(RepairCarDrivingBean item) {
        // On confirmation, deletes the report by id and then refreshes from page 1.
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", "" + item.getId());
                RequestUtil.getInstance().requestGET(CarRepairActivity.this, "carRepairs/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String error) {
                        ToastUtil.ToastMessage(error, ToastUtil.WARN);
                    }
                });
            }
        });
    }


    /**
     * Requests page mPage of this key's reports. The empty view is hidden before the request so
     * that only a fresh empty first page shows it again.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "" + mPage);
        map.put("pageSize", "" + pageSize);
        map.put("keyId", keyUsedEntity.getId());
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carRepairs/getForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Ends the spinner on both paths before the response is parsed.
                endLoading();
                BaseListBean<RepairCarDrivingBean> baseListBean = JsonUtil.parseJsonToBean1(object.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                }.getType());
                if (baseListBean != null && baseListBean.getRows() != null && baseListBean.getRows().size() > 0) {
                    // Example: if pages is 3, pages 1 and 2 append rows and advance mPage. Page 3
                    // adds the footer, disables load-more and sets mPage to 4.
                    mPageNum = baseListBean.getPages();
                    if (mPage == 1) {
                        // Clearing only on page 1 lets later pages append to the rows already
                        // shown.
                        mList.clear();
                    }
                    mList.addAll(baseListBean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    ++mPage;
                } else if (mPage == 1) {
                    // A first page without rows clears the list and shows the empty view. Tapping
                    // the empty view triggers a refresh.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                // Runs on every success, so a later page with no rows still rebinds the unchanged
                // list.
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String error) {
                endLoading();
            }
        });
    }

    /**
     * Both adapters receive mList before both are notified, which keeps the sticky wrapper and the
     * inner adapter in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes whichever gesture started the load. Any exception from either call is swallowed.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses mPage as already advanced by the previous successful load.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled because reaching the last page turned it off.
        this.refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }


    /**
     * The request code that onRequestPermissionsResult acts on.
     */
    private final int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * If location permission is missing, asks for consent first. Otherwise it builds a new
     * LocationService on each call, registers mListener on it and starts it; onPause stops the
     * instance stored last.
     */
    private void initLocation() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!CheckPermission.hasPermissions(this, permissions)) {
            new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的位置信息以更方便的为您提供定位服务，是否同意并继续？").setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (CheckPermission.requestPermissions(CarRepairActivity.this, permissions, 1001)) {
                        locationService = new LocationService(getApplicationContext());
                        locationService.registerListener(mListener);
                        locationService.start();
                    }
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            locationService = new LocationService(getApplicationContext());
            locationService.registerListener(mListener);
            locationService.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for LOCATION_CONTACTS_REQUESTCODE are handled here. A grant in the first
        // result re-runs initLocation; anything else shows a toast telling the user to enable
        // location.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的定位权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every result except a server, network or criteria failure is accepted.
            // Each accepted result replaces bdLocation; the address text and both coordinates are
            // filled only while no place is chosen, so a place picked in PoiCitySearchActivity stays.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                bdLocation = location;
                // This report is only written to the log; nothing in the UI reads it.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// 对应的定位类型说明
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\nProvince : ");// 省名
                sb.append(location.getProvince());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// 返回用户室内外判断结果
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                // The branches for the three error types add text only to the log, because such
                // results never pass the check above.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// gps质量判断
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// 如果有海拔高度
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                //获取定位信息
                if (address_tv1.getText().length() == 0) {
                    address_tv1.setText(location.getAddrStr());
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                }

                Log.e("result->", sb.toString());
            } else {
                // Logs either "null" or the rejected location type.
                Log.e("result->", location == null ? "null" : location.getLocType() + "");
            }

        }

    };

    @Override
    protected void onPause() {
        super.onPause();
        // locationService stays null if location was never started, for example when consent was
        // declined.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    //返回地址
    @Subscribe
    public void onEventMainThread(CarAddressEvent info) {
        // Overwrites the address text and both coordinates with the chosen place. Because
        // address_tv1 is then not empty, later fixes do not replace it.
        PoiInfo poiInfo = info.getPoiInfo();
        //获取地址
        address_tv1.setText(poiInfo.getAddress());

        latitude = poiInfo.getLocation().latitude + "";
        longitude = poiInfo.getLocation().longitude + "";
    }
}
