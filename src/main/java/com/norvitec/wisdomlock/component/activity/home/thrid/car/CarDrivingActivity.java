/*
 * Lets the user file a car chauffeur request tied to the key passed in the intent, and lists and
 * deletes earlier requests for that key. The form's start and destination come either from a
 * location fix or from PoiCitySearchActivity, whose choice arrives as a CarAddressEvent.
 * chooseType decides which of the two fields that event fills. Submitting first runs filter, which
 * copies the form into fields, then confirm posts them and refreshes. The list pages through
 * carChauffeur/getForPage into mList, which both adapters share. A location service is built on
 * every resume and stopped on pause.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemRepariCarDriving;
import com.norvitec.wisdomlock.component.service.LocationService;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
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

import pub.devrel.easypermissions.EasyPermissions;

public class CarDrivingActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * View fields are package-visible and filled by the generated binder during ButterKnife.bind;
     * they are null before that call and after unbinding.
     */
    EditText phoneEt;
    TextView addressTv;
    TextView dateTv;
    EditText comment_et;
    EditText plat_et;
    TextView address_tv1;
    TextView address_tv2;
    View top_view;
    RecyclerView rv;
    TextView tips_tv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    Button confirm_btn;
    /**
     * Taken from the intent's "bean" extra; its id and key type feed the list, submit and
     * community requests, so it must be present.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * Set only by the community picker and cleared by clean; when null, confirm omits communityId.
     */
    VillageBean villageBean;
    /**
     * Set only by the time picker and cleared by clean; when null, confirm omits beginTime.
     */
    DictBean dictBeanTime;
    List<VillageBean> villageList;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;
    private String mTitle;
    /**
     * Start coordinates kept as strings, written by an accepted location fix or by a picked start
     * place.
     */
    private String latitude;
    private String longitude;

    /**
     * Filled by filter just before confirm reads them, so they reflect the form at submit time.
     */
    private String phone,address,plat;
    /**
     * Backing list shared by both adapters; loadData appends pages to it and clears it on a first
     * page.
     */
    List<Object> mList = new ArrayList<>();

    private LocationService locationService;
    /**
     * Last accepted fix; null until one arrives, and passed as-is to the place search screen.
     */
    private BDLocation bdLocation;
    /**
     * Used as the request code for camera and storage permissions, and the only code
     * onRequestPermissionsResult reacts to.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    private String path;
    /**
     * 0 means the next picked place fills the start, any other value the destination; set by click
     * before opening the search screen.
     */
    private int chooseType=0;

    /**
     * Destination fields, written only by a CarAddressEvent while chooseType is not 0.
     */
    private String endAddress,endLatitude,endLongitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_driving);
        // Must run before initAdapter and initListener, which use rv, refreshLayout and
        // emptyLlayout.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // Read before initAdapter because the item binder for each request row receives it.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Row deletes from the list go through dialog, which asks before calling the server.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCarDriving(keyUsedEntity, new ItemRepariCarDriving.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item, int position) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter and is the one actually set on the
        // RecyclerView.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        // Both adapters see mList itself, so notifyData can refresh them after loadData changes
        // it.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any()
                .adapter(stickyAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Triggers onRefresh, which resets to page 1 and loads the first page.
        refreshLayout.autoRefresh();
        // The empty placeholder doubles as a retry button that reloads from page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume because onPause removes the listener and stops the service.
        // Each call builds a new location service.
        initLocation();
    }

    /**
     * Shared handler for the five views the binder wires up. Both place buttons open the same
     * search screen; only chooseType differs, and it tells onEventMainThread which field to fill.
     */
    public void click(View view) {
        Intent intent=new Intent();
        switch(view.getId()){
            case R.id.address_tv1: //出发地
                chooseType=0;
                intent.setClass(CarDrivingActivity.this,PoiCitySearchActivity.class);
                // Passes the last accepted fix, which is null if none has arrived yet.
                intent.putExtra("bean",bdLocation);
                startActivity(intent);
                break;
            case R.id.address_tv2: //目的地
                chooseType=1;
                intent.setClass(CarDrivingActivity.this,PoiCitySearchActivity.class);
                intent.putExtra("bean",bdLocation);
                startActivity(intent);
                break;
            case R.id.address_tv: //查询小区
                loadVillage();
                break;
            case R.id.date_tv: //查询时间
                loadDictTime();
                break;
            case R.id.confirm_btn: //提交
                // filter both validates and loads phone, address and plat, so confirm must not run
                // without it.
                if(filter()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * Builds the submit body from the fields filter just set plus the start and destination
     * coordinates. On success it clears the form and reloads the list from page 1.
     */
    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone",phone);
        // keyUsedEntity must be non-null here or the put throws before any request is sent.
        params.put("keyId",keyUsedEntity.getId());

        params.put("startAddress",address);
        params.put("startLatitude",latitude);
        params.put("startLongitude",longitude);
        params.put("endAddress",endAddress);
        params.put("endLatitude",endLatitude);
        params.put("endLongitude",endLongitude);
        // Plate and comment may be empty; time and community are sent only once picked.
        params.put("licensePlateNumber",plat);
        params.put("content",comment_et.getText().toString());
        if (dictBeanTime != null) {
            params.put("beginTime",dictBeanTime.getDictValue());
        }
        if (villageBean != null) {
            params.put("communityId",villageBean.getId());
        }


        RequestUtil.getInstance().requestPOST(this, "carChauffeur/add", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("提交成功");
                // Clearing comes before autoRefresh so that the form is emptied even while the
                // list reloads.
                clean();
                refreshLayout.autoRefresh();
            }
            @Override
            public void onWebFailed(String code, String msg) { ToastUtil.ToastMessage(msg, ToastUtil.WARN); }
        });
    }
    /**
     * Resets every form text and both picked objects. The coordinate fields keep their values, and
     * an empty start text lets the next location fix fill it again.
     */
    private void clean() {
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBeanTime = null;
        dateTv.setText("");
        comment_et.setText("");
        plat_et.setText("");
        address_tv1.setText("");
        address_tv2.setText("");
    }
    /**
     * Fetches the user's communities for this key type and shows their names in a picker. If the
     * list is empty or cannot be parsed, only a toast appears.
     */
    private void loadVillage() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyType", keyUsedEntity.getKeyType());

        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", params, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // The result is stored in the field so the picker callback can index into it
                // later.
                villageList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());

                if (villageList != null && villageList.size() > 0) {
                    List<String> item = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        item.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarDrivingActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String label, int position) {
                            // position indexes villageList because item was built from it in the
                            // same order. label holds the chosen name.
                            villageBean = villageList.get(position);
                            addressTv.setText(label);

                        }

                    }, item);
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
     * Fetches the time options from the zns_repairs_time dictionary and shows their labels in a
     * picker. A failed or empty response shows nothing.
     */
    private void loadDictTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "zns_repairs_time");

        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // dictList is captured by the picker callback below, so it stays local rather than
                // stored in a field.
                List<DictBean> dictList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> item = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        item.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarDrivingActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String label, int position) {
                            // This uses the same index mapping as the community picker: position
                            // points into dictList.
                            dictBeanTime = dictList.get(position);
                            dateTv.setText(label);
                        }

                    }, item);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Not called anywhere in the code shown. When the permissions are held it opens the gallery
     * for one image; otherwise it requests them under LOCATION_CONTACTS_REQUESTCODE.
     */
    private void goCapture() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(
                            new OnResultCallbackListener<LocalMedia>() {//回调监听, 异步回调
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // With at most one selection allowed, the first entry is the
                                    // chosen image. Its path is converted by ImageUtil.getJpgPath
                                    // before upload.
                                    path = result.get(0).getRealPath();
                                    path = ImageUtil.getJpgPath(path);
                                    uploadFile(new File(path));
                                }

                                @Override
                                public void onCancel() {
                                }
                            }
                    );
        } else { // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    /**
     * Reads the form into phone, address, endAddress and plat. It then checks phone, start and
     * destination in that order, and reports only the first missing one.
     */
    private boolean filter() {
        phone=phoneEt.getText().toString();
        address=address_tv1.getText().toString();
        endAddress=address_tv2.getText().toString();
        plat=plat_et.getText().toString();

        // Example: a filled phone with an empty start text shows the start toast and returns false
        // without looking at the destination.
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号");
            return false;
        } else if (!StringUtil.isNotEmpty(address)) {
            ToastUtil.ToastMessage("请选择出发地");
            return false;
        } else if (!StringUtil.isNotEmpty(endAddress)) {
            ToastUtil.ToastMessage("请选择目的地");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sends the file through RequestUtil; only a failure is reported to the user.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation, then removes the row on the server by id, sent as a string. On
     * success it reloads from page 1 rather than removing the row locally.
     */
    private void dialog(RepairCarDrivingBean item) {
        DialogUtil.AskDialog(this, "是否删除这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(CarDrivingActivity.this, "carChauffeur/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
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
     * Requests page mPage of size pageSize for this key and merges the rows into mList. The
     * inherited paging counters mPage and mPageNum carry the position between calls.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPage + "");
        params.put("pageSize", pageSize + "");
        params.put("keyId", keyUsedEntity.getId());
        // Hidden up front so that the placeholder shows again only if a first page comes back
        // empty.
        emptyLlayout.setVisibility(View.GONE);

        RequestUtil.getInstance().requestGET(this, "carChauffeur/getForPage", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Runs before parsing so the refresh or load-more indicator stops even if the data
                // turns out empty.
                endLoading();

                BaseListBean<RepairCarDrivingBean> bean = JsonUtil.parseJsonToBean1(object.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                }.getType());

                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // The server's page count, used below to detect the last page.
                    mPageNum = bean.getPages();
                    // Only a first page replaces the list; later pages append to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    // Example: with 3 pages, the call made while mPage is 3 adds the no-more
                    // footer and disables load-more. After the increment below mPage is 4.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // Advanced only after a page with rows, so a failed or empty load-more asks
                    // for the same page again.
                    mPage++;
                } else if (mPage == 1) {
                    // A first page with no rows clears the whole list and shows the placeholder;
                    // an empty later page leaves the loaded rows.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                // Runs for every successful response, so both adapters always reflect mList,
                // including when it has just been cleared.
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
            }
        });
    }

    /**
     * Points both adapters at mList again and notifies both, since the sticky adapter keeps its
     * own list reference.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes both the refresh and the load-more states, because either one may be in progress.
     * Any exception from the layout is dropped.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    /**
     * Load-more continues from mPage, which the previous successful load already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is switched back on because reaching the last page turns it off.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

    /**
     * Location callback. An accepted fix fills the start address and its coordinates while no start
     * is chosen, so a start picked from the search screen stays.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Only logs the location SDK's diagnostic callback; it does not change any state.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            Log.e("定位返回->", locType + "i1" + diagnosticType + "s" + diagnosticMessage);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with a server, network or criteria failure type are ignored. All others are
            // kept in bdLocation, which is passed on to the place search screen.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                bdLocation = location;
                // The buffer only builds the debug log message written at the end of this branch.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                /**
                 * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
                 * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                 */
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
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
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                // The extra details added depend on the fix type: GPS fixes add speed, satellites
                // and altitude, and network fixes add altitude when present and the operator.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 运营商信息
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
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
                // The start is filled only while its text is empty.
                if (address_tv1.getText().length() == 0) {
                    address_tv1.setText(location.getAddrStr());
                    latitude = location.getLatitude()+"";
                    longitude = location.getLongitude()+"";
                }
                Log.e("result->", sb.toString());
            } else {
                Log.e("result->", location.getLocType() + "");
            }
        }

    };

    /**
     * Starts location updates at once when both location permissions are held. Otherwise it shows
     * a consent dialog, and only on agreement asks for them under request code 1001. Cancelling
     * leaves location off.
     */
    private void initLocation() {
        List<String> p = new ArrayList<>();
        p.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        p.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each resume repeats this check, so a refused consent dialog appears again on the next
        // resume.
        if (!CheckPermission.hasPermissions(this, p)) {
            new Alert(this)
                    .builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的位置信息以更方便的为您提供定位服务，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> p = new ArrayList<>();
                            p.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                            p.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            // The service is started only when CheckPermission.requestPermissions
                            // returns true.
                            if (CheckPermission.requestPermissions(CarDrivingActivity.this, p, 1001)) {
                                // -----------location config ------------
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
            // -----------location config ------------
            locationService = new LocationService(getApplicationContext());
            // Registering mListener before start means the first fix is not missed.
            locationService.registerListener(mListener);
            locationService.start();
        }
    }

    /**
     * Handles only LOCATION_CONTACTS_REQUESTCODE results and ignores every other code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            // Only the first grant result is checked; if it is granted, initLocation runs again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                initLocation();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的定位权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stops location updates while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // locationService stays null until a start has happened, for example while permission is
        // still refused.
        if (null != locationService) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }
    /**
     * Receives the place chosen on PoiCitySearchActivity. The address text and coordinates go to
     * the start or the destination according to chooseType.
     */
    @Subscribe
    public void onEventMainThread(CarAddressEvent event) {
        PoiInfo poiInfo=event.getPoiInfo();
        // chooseType still holds the value set when the search screen was opened, so the result
        // lands in the field that was tapped.
        if(chooseType==0){
            address_tv1.setText(poiInfo.getAddress());
            latitude = poiInfo.getLocation().latitude+"";
            longitude = poiInfo.getLocation().longitude+"";
        }else {
            address_tv2.setText(poiInfo.getAddress());
            endLatitude = poiInfo.getLocation().latitude+"";
            endLongitude = poiInfo.getLocation().longitude+"";
        }
    }


}
