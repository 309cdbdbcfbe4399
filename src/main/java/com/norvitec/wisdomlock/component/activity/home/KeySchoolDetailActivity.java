/*
 * Drives a school key's detail screen: gates reachable with the key, the allotment list, a marker
 * for handled transfer records, and a form for a relative's name and face, stay and dorm room,
 * licence plate, and breastpiece type, phone and IMEI. onCreate reads the KeyUsedEntity from the
 * "bean" extra, wires the views, starts the face SDK and loads the detail into the form. Each
 * onResume starts a pull-to-refresh whose onRefresh sends three independent requests. The form
 * switches between locked and editable only through the confirm button's label, and update posts
 * every field and then reloads the detail. Face photos come back from FaceLivenessExpActivity, are
 * confirmed in a FaceDialog and uploaded, and the returned URL goes into face or face1 according
 * to chooseType.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcusky.bluetoothapp.CustomApplication;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeySubletListAdapter;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions results come back through onPermissionsGranted and onPermissionsDenied.
 * Pull-to-refresh calls onRefresh, and load-more is switched off in initView.
 */
public class KeySchoolDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnRefreshLoadmoreListener {
    private final static String TAG = "KeyDetailActivity";
    /**
     * The request code handed to EasyPermissions when camera and storage access is missing.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * The request code for the face capture screen. onActivityResult acts only on results carrying
     * it.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Set from the "bean" intent extra in onCreate, and every request reads its id. If the extra
     * is absent, initView throws a NullPointerException on its first getter call.
     */
    KeyUsedEntity keyUsedEntity;
    RecyclerView alwaysRv1;
    View men_rl;
    View card_view;
    View empty_key_ll;
    /**
     * managerEmptyTv, houseNameTv, houseSingleLlt, peifaTv, zurangTv and yaoshiLv are found with
     * findViewById in initView, not by the ButterKnife binder.
     */
    TextView managerEmptyTv;
    TextView shenhe_tv;
    private TextView houseNameTv;
    private LinearLayout houseSingleLlt;//房产单个
    TextView peifaTv;
    TextView zurangTv;
    RecyclerView yaoshiLv;
    KeySubletListAdapter yaoAdapter;

    View collection_ll;
    SimpleDraweeView face_iv;
    SimpleDraweeView face_iv1;
    EditText name_et1;
    View red_count;
    SmartRefreshLayout refreshLayout;

    View school_ll;
    RadioGroup radio_group;
    RadioButton shiRb;
    RadioButton fouRb;
    View shenhe_ll;
    Button confirm_btn;
    View zhusu_ll;
    EditText zhusu_info_et;
    EditText plat_et;
    View breastpiece_ll;
    TextView breastpiece_tv;
    EditText breastpiece_phone_et;
    EditText breastpiece_imei_et;


    /**
     * menpai, danyuan and house are set only when loadDetail finds a community. update sends them
     * as houseId, unitId and floorId, and sends null for any that were never set.
     */
    private String menpai;
    private String danyuan;
    private String house;
    VillageBean villageBean;
    HomeMenAdapter menAdapter;
    /**
     * menAdapter holds this same list, so menjinList refills it in place and then notifies the
     * adapter.
     */
    List<GateBean> menList = new ArrayList<>();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    /**
     * yaoAdapter holds this same list, so resetView clears and refills it instead of replacing it,
     * otherwise the adapter would keep showing stale rows.
     */
    List<KeySubletEntity> mList = new ArrayList<>();
    /**
     * phone is dialled when the house row is tapped, and only when it is non-empty. plat,
     * emblemPhone and imei are filled from the form at the start of update.
     */
    private String plat, phone, imei, emblemPhone;
    /**
     * Face image URLs for the two photo slots. An empty or null value makes click go straight to
     * capture instead of showing the existing photo in a dialog.
     */
    String face, face1;
    /**
     * chooseType must be set before capture starts, because dialogFace and uploadFile read it
     * later to decide which slot to clear or fill.
     */
    private int chooseType;//0对应face_iv，1对应face_iv1
    /**
     * isinit becomes true only after the face SDK reports success. Until then requestPermission
     * shows a failure toast instead of opening the camera.
     */
    private boolean isinit = false;

    /**
     * The breastpiece type dictionary, replaced by both loadDict and initDict. The picker's
     * position indexes into this list, so labels must be offered in the same order.
     */
    List<DictBean> DictList;
    /**
     * dictBean is the chosen breastpiece type. update refuses to submit while it is null and sends
     * its dictValue as emblemType.
     */
    DictBean dictBean;
    /**
     * relatives1Id is taken from the first relative in loadDetail. A value of 0 means there is
     * none, and update then leaves relatives1Id out of the request.
     */
    private int relatives1Id;

    /**
     * Order matters here. ButterKnife must bind before initView and initMenAdapter touch the bound
     * fields. initadapter must create yaoAdapter before the first refresh from onResume can reach
     * resetView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_school_detail);
        ButterKnife.bind(this);
        // The extra is cast straight to KeyUsedEntity, so the starting screen must put a
        // serializable KeyUsedEntity under "bean".
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        initMenAdapter();
        initLicense();
        loadDetail();//进来获取一次
        // The empty-state text is set here, after initView has found managerEmptyTv. resetView
        // then decides whether it is shown.
        managerEmptyTv.setText("无配发的管家");
        initadapter();
        setTitle("校园管家");
    }

    private void initView() {
        peifaTv = findViewById(R.id.peifa_tv);
        zurangTv = findViewById(R.id.zurang_tv);
        yaoshiLv = findViewById(R.id.yaoshi_lv);
        managerEmptyTv = findViewById(R.id.manage_empty_tv);
        houseSingleLlt = findViewById(R.id.house_single_llt);
        houseNameTv = findViewById(R.id.house_name_tv);
        houseNameTv.setText(keyUsedEntity.getFullName());
        // Authorization type 0 shows the peifaTv entry and any other value hides it. zurangTv
        // keeps whatever visibility the layout gives it.
        if (keyUsedEntity.getAuthorizationType() == 0) {
            peifaTv.setVisibility(View.VISIBLE);
        } else {
            peifaTv.setVisibility(View.GONE);
        }
        // A tap dials phone only when a number is known, and otherwise does nothing.
        houseSingleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(phone)) {
                    DeviceUtil.phone(KeySchoolDetailActivity.this, phone);
                }
            }
        });

        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeySchoolDetailActivity.this, ExamineListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags "1" and "2" are sent to the server as assignType and then passed unchanged
                // to AllotmentActivity.
                apiAuth("1");
            }
        });
        zurangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("2");
            }
        });

        // Only the two radio ids change the dorm row. radio_group.check in loadDetail also fires
        // this listener, so the row follows the server's isStay value.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.fou_rb:
                        zhusu_ll.setVisibility(View.GONE);
                        break;
                    case R.id.shi_rb:
                        zhusu_ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more is disabled, so only pull-to-refresh and autoRefresh reach this activity's
        // listener.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs onRefresh, so the allotment list, transfer marker and gates reload
        // every time the screen comes back, for example after returning from AllotmentActivity.
        refreshLayout.autoRefresh();
        hideInput(plat_et);
    }

    private void initadapter() {
        // The adapter is built over mList, the same list resetView refills, so
        // notifyDataSetChanged is enough to show new rows.
        yaoAdapter = new KeySubletListAdapter(this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(KeySubletEntity data, int position) {
                // Type "1" picks one wording and any other type picks the other. The same type
                // later decides in retrieveYaoShi whether the screen refreshes or closes.
                String tips = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeySchoolDetailActivity.this, "是否" + tips + "此管家？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        // The retract request is sent only after the user confirms the dialog.
                        retrieveYaoShi(data, position);
                    }
                });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        yaoshiLv.setLayoutManager(manager);
        yaoshiLv.setVisibility(View.VISIBLE);
        yaoshiLv.setAdapter(yaoAdapter);
    }

    /**
     * 转户信息
     */
    private void loadCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getTransferRecord", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // The data array is parsed with Gson. A missing or empty data string gives
                        // null, which leads to the hidden state below.
                        String data = object.optString("data");
                        List<ExamineBean> dates = new Gson().fromJson(data, new TypeToken<List<ExamineBean>>() {
                        }.getType());
                        boolean visi = false;
                        if (dates != null && dates.size() > 0) {
                            for (int i = 0; i < dates.size(); i++) {
                                // The red marker is shown when any record has handled equal to 1.
                                // For example, handled values [0, 1] show it, while [0, 0], an
                                // empty list or a null list hide it.
                                if (dates.get(i).getHandled() == 1) {
                                    visi = true;
                                }
                            }
                        }
                        if (visi) {
                            red_count.setVisibility(View.VISIBLE);
                        } else {
                            red_count.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        // On failure the marker is hidden as well as a warning shown, so a stale
                        // marker from an earlier refresh does not stay on screen.
                        red_count.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 遥示器列表
     */
    void queryKeySublet() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // The data string goes to resetView, and the refresh spinner is stopped on
                        // both paths. Of the three requests started in onRefresh, this one alone
                        // ends the refresh.
                        resetView(object.optString("data"));
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    //重置view
    void resetView(String list) {
        // Gson returns null for a null or empty string, which takes the empty branch.
        List<KeySubletEntity> dates = new Gson().fromJson(list, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        if (dates != null && dates.size() > 0) {
            mList.clear();
            mList.addAll(dates);
            boolean received = false;
            for (KeySubletEntity bean : mList) {
                // received becomes true when any entry's type differs from "1", and shenhe_ll is
                // then hidden. For example, types ["1", "2"] hide it, while ["1", "1"] or an empty
                // list show it.
                if (!"1".equals(bean.getType())) {
                    received = true;
                }
            }
            if (received) {
                shenhe_ll.setVisibility(View.GONE);
            } else {
                shenhe_ll.setVisibility(View.VISIBLE);
            }
            managerEmptyTv.setVisibility(View.GONE);
        } else {
            // The list is cleared even on an empty response, so rows from an earlier refresh
            // disappear.
            mList.clear();
            shenhe_ll.setVisibility(View.VISIBLE);
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        // The adapter is notified on both paths, because mList was changed on both.
        yaoAdapter.notifyDataSetChanged();
    }


    /**
     * 收回或返还管家
     */
    void retrieveYaoShi(final KeySubletEntity data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("controlUserId", data.getControlUserId());
        map.put("keyId", data.getKeyId());
        map.put("loseEfficacyType", data.getType()); //操作类型1失效 2退回
        // Type "1" keeps the screen and reloads the allotment list and transfer marker. Any other
        // type shows a toast and closes the activity once the server accepts the request.
        RequestUtil.getInstance().requestWWWPOST(this, "keys/retractKey", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        if ("1".equals(data.getType())) {//失效需要刷新，返还后关闭页面
                            queryKeySublet();//查询遥示器列表
                            loadCount();//查询转户信息
                        } else {
                            ToastUtil.ToastMessage("返还成功");
                            finish();
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * The server is asked whether the key can be assigned with this flag. AllotmentActivity opens
     * only on success, and on failure the server's message is shown and the screen stays.
     */
    private void apiAuth(final String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("assignType", flag);
        map.put("keyByUserId", keyUsedEntity.getUserId());
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/isAssignKey", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        AllotmentActivity.startAction(KeySchoolDetailActivity.this, keyUsedEntity, flag);
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    //设置adapter
    private void initMenAdapter() {
        // The long-press callback is empty, so a long press on a gate does nothing here.
        menAdapter = new HomeMenAdapter(this, menList, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean bean, int position) {
            }
        });
        menAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // A tap on any gate only shows a warning, so gates in this strip cannot be opened
                // from it.
                ToastUtil.ToastMessage("禁止使用远程打开", ToastUtil.WARN);
            }
        });
        // The gate strip scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        alwaysRv1.setAdapter(menAdapter);
        alwaysRv1.setLayoutManager(manager);
    }

    /**
     * menList is cleared before the check so an empty response empties the strip. card_view and
     * empty_key_ll are always set to opposite visibility.
     */
    void menjinList() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityGate", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        List<GateBean> list = JsonUtil.parseJsonToList(object.optString("data"),
                                new TypeToken<List<GateBean>>() {
                                }.getType());
                        menList.clear();
                        if (list != null && list.size() > 0) {
                            menList.addAll(list);
                            empty_key_ll.setVisibility(View.GONE);
                            card_view.setVisibility(View.VISIBLE);
                        } else {
                            empty_key_ll.setVisibility(View.VISIBLE);
                            card_view.setVisibility(View.GONE);
                        }
                        menAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // On failure the strip is hidden but menList and the adapter keep their
                        // earlier contents.
                        empty_key_ll.setVisibility(View.VISIBLE);
                        card_view.setVisibility(View.GONE);
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Asks for confirmation using the gate's name, then opens the gate by its id.
     */
    private void dialog(final GateBean gateBean) {
        DialogUtil.AskDialog(KeySchoolDetailActivity.this, "是否开启" + gateBean.getGateName() + "?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                openMenjin(gateBean.getId());
            }
        });
    }

    /**
     * 开门禁
     */
    void openMenjin(int gateId) {
        // The gate is identified by gateId and the key by its own id. Only a toast reports the
        // outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", gateId);
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().
                requestGET(KeySchoolDetailActivity.this, "community/openCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("已开门");
                    }

                    @Override
                    public void onWebFailed(String errorCode, String errorMsg) {
                        ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                    }
                });
    }


    /**
     * Takes propertyPhone from the first element of the data array. A missing or empty array
     * throws inside the try, and the exception is dropped, which leaves phone unchanged.
     */
    void apiWuye() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "property/getPropertyPhone", map,
                true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        try {
                            JSONArray array = object.optJSONArray("data");
                            phone = array.getJSONObject(0).optString("propertyPhone");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });
    }

    /**
     * 载入详情
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // A null bean leaves the whole form as it was.
                        MenjinBean bean = JsonUtil.parseJsonToBean(object.optString("data"), MenjinBean.class);
                        if (bean != null) {
                            MenjinBean.CommunityBean communityBean = bean.getCommunity();
                            zhusu_info_et.setText(bean.getDormRoom());
                            // isStay "1" checks the first button and any other value checks the
                            // second. Through the listener in initView, this also shows or hides
                            // the dorm row.
                            if ("1".equals(bean.getIsStay())) {
                                radio_group.check(R.id.shi_rb);
                            } else {
                                radio_group.check(R.id.fou_rb);
                            }
                            if (communityBean != null) {
                                // villageBean is created only here. Without a community, update()
                                // sends no communityId.
                                villageBean = new VillageBean();
                                villageBean.setId(communityBean.getId());
                                house = communityBean.getBuilding() + "";
                                danyuan = communityBean.getUnit_id() + "";
                                menpai = communityBean.getHouse_id() + "";
                            }
                            // Both branches fill the form from the first relative only. The fields
                            // are locked when that relative has a name or a face.
                            if (bean.getRelatives() != null && bean.getRelatives().size() > 0) {
                                if (bean.getRelatives().size() > 1) {
                                    name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                                    face1 = bean.getRelatives().get(0).getZkr_face_pic();
                                    face_iv1.setImageURI(face1);
                                    relatives1Id = bean.getRelatives().get(0).getId();
                                    // A relative with either a name or a face counts as filled in.
                                    // For example, a name with no face still locks the form.
                                    if (StringUtil.isNotEmpty(bean.getRelatives().get(0).getZkr_name())
                                            || StringUtil.isNotEmpty(face1)) {
                                        name_et1.setEnabled(false);
                                        face_iv1.setEnabled(false);
                                        zhusu_info_et.setEnabled(false);
                                        shiRb.setEnabled(false);
                                        fouRb.setEnabled(false);
                                        plat_et.setEnabled(false);
                                        breastpiece_ll.setEnabled(false);
                                        breastpiece_phone_et.setEnabled(false);
                                        breastpiece_imei_et.setEnabled(false);
                                        // The edit label is what click checks to decide between
                                        // unlocking the form and submitting it.
                                        confirm_btn.setText("修改资料");
                                    }

                                } else {
                                    name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                                    face1 = bean.getRelatives().get(0).getZkr_face_pic();
                                    face_iv1.setImageURI(face1);
                                    relatives1Id = bean.getRelatives().get(0).getId();
                                    if (StringUtil.isNotEmpty(bean.getRelatives().get(0).getZkr_name())
                                            || StringUtil.isNotEmpty(face1)) {
                                        name_et1.setEnabled(false);
                                        face_iv1.setEnabled(false);
                                        shiRb.setEnabled(false);
                                        fouRb.setEnabled(false);
                                        plat_et.setEnabled(false);
                                        breastpiece_ll.setEnabled(false);
                                        breastpiece_phone_et.setEnabled(false);
                                        breastpiece_imei_et.setEnabled(false);
                                        zhusu_info_et.setEnabled(false);
                                        confirm_btn.setText("修改资料");
                                    }
                                }
                            } else {
                                // With no relatives the form starts unlocked and the button reads
                                // as submit.
                                name_et1.setEnabled(true);
                                face_iv1.setEnabled(true);
                                zhusu_info_et.setEnabled(true);
                                shiRb.setEnabled(true);
                                fouRb.setEnabled(true);
                                plat_et.setEnabled(true);
                                breastpiece_ll.setEnabled(true);
                                breastpiece_phone_et.setEnabled(true);
                                breastpiece_imei_et.setEnabled(true);
                                confirm_btn.setText("提交");
                            }

                            // Plate, breastpiece phone and IMEI are filled on every successful
                            // load, whether or not the form is locked.
                            plat_et.setText(bean.getLicensePlateNumber());
                            breastpiece_phone_et.setText(bean.getEmblemPhone());
                            breastpiece_imei_et.setText(bean.getImei());

                            // The dictionary is fetched after the form is filled, so the
                            // breastpiece label and dictBean can be matched to the bean's type.
                            initDict(bean);

                            // The first photo slot shows the user's collected face, and face keeps
                            // that URL for click and for the dialog.
                            face = bean.getUser().getFaceCollect();
                            face_iv.setImageURI(face);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // On failure the form is unlocked with the submit label, so the user can
                        // still enter and send the data.
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        name_et1.setEnabled(true);
                        face_iv1.setEnabled(true);
                        zhusu_info_et.setEnabled(true);
                        shiRb.setEnabled(true);
                        plat_et.setEnabled(true);
                        breastpiece_ll.setEnabled(true);
                        breastpiece_phone_et.setEnabled(true);
                        breastpiece_imei_et.setEnabled(true);
                        fouRb.setEnabled(true);
                        confirm_btn.setText("提交");

                    }
                });
    }

    /**
     * Reached through the bound listeners for the two face images, the confirm button and the
     * breastpiece row, and told apart by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.face_iv://第一个图片
                chooseType = 0;
                // An existing face opens the dialog with type 1 so the stored photo can be
                // replaced or cleared. With no face, capture starts directly.
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                } else {
                    requestPermission();
                }
                break;
            case R.id.face_iv1://第二个图片
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                } else {
                    requestPermission();
                }
                break;
            case R.id.confirm_btn:
                // The label is the only record of the form's state. The edit label unlocks the
                // fields and switches to submit, and any other label submits.
                if ("修改资料".equals(confirm_btn.getText().toString())) {
                    name_et1.setEnabled(true);
                    face_iv1.setEnabled(true);
                    shiRb.setEnabled(true);
                    zhusu_info_et.setEnabled(true);
                    fouRb.setEnabled(true);
                    plat_et.setEnabled(true);
                    breastpiece_ll.setEnabled(true);
                    breastpiece_phone_et.setEnabled(true);
                    breastpiece_imei_et.setEnabled(true);
                    confirm_btn.setText("提交");
                } else {
                    update();
                }
                break;
            // The dictionary is fetched fresh each time the breastpiece row is tapped.
            case R.id.breastpiece_ll:
                loadDict();
                break;
        }
    }

    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        DictList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                        }.getType());
                        // An empty or failed dictionary shows no picker and leaves dictBean
                        // unchanged.
                        if (DictList != null && DictList.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < DictList.size(); i++) {
                                list.add(DictList.get(i).getDictLabel());
                            }
                            DateDialogUtil.show(KeySchoolDetailActivity.this, new DateDialogUtil.DialogCallOne() {
                                @Override
                                public void dateCall(String name, int position) {
                                    // The picker returns a position in the label list, which was
                                    // built in DictList order, so the same index finds the chosen
                                    // entry.
                                    dictBean = DictList.get(position);
                                    breastpiece_tv.setText(name);
                                }
                            }, list);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });
    }

    private void initDict(final MenjinBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        DictList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                        }.getType());
                        if (DictList != null && DictList.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < DictList.size(); i++) {
                                list.add(DictList.get(i).getDictLabel());
                                // Each entry's dictValue is compared with the bean's type. If
                                // several match, the last one wins, and with no match dictBean
                                // stays as it was, which may be null and would then block update.
                                if (DictList.get(i).getDictValue().equals(bean.getType())) {
                                    dictBean = DictList.get(i);
                                    breastpiece_tv.setText(DictList.get(i).getDictLabel());
                                }
                            }

                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });
    }

    /**
     * Callers pass type 0 for a fresh capture from onActivityResult and type 1 for a URL that is
     * already stored.
     */
    private void dialogFace(final String path, int type1) {
        FaceDialog.dialogFace(this, path, type1, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                // The first button starts a new capture, which ends in this dialog again with type
                // 0.
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                // Type 0 uploads the file at path. Any other type clears the slot chosen by
                // chooseType to an empty string, and update then sends that empty face1.
                if (type == 0) {
                    uploadFile(new File(path));
                } else {
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                    }
                }
            }
        });
    }


    /**
     * 提交
     */
    private void update() {
        // Checks run in order and stop at the first failure: the plate (optional, but must pass
        // isCarNo when given), the breastpiece type, the phone, then the IMEI. For example, an
        // empty plate with a type chosen and an empty phone stops at the phone message.
        plat = plat_et.getText().toString();
        if (StringUtil.isNotEmpty(plat) && !StringUtil.isCarNo(plat)) {
            ToastUtil.ToastMessage(this, "请输入正确的车牌号", ToastUtil.WARN);
            return;
        }
        if (dictBean == null) {
            ToastUtil.ToastMessage(this, "请选择胸牌类型", ToastUtil.WARN);
            return;
        }
        emblemPhone = breastpiece_phone_et.getText().toString();
        if (!StringUtil.isNotEmpty(emblemPhone)) {
            ToastUtil.ToastMessage(this, "请输入胸牌手机号", ToastUtil.WARN);
            return;
        }
        imei = breastpiece_imei_et.getText().toString();
        if (!StringUtil.isNotEmpty(imei)) {
            ToastUtil.ToastMessage(this, "请输入胸牌设备号", ToastUtil.WARN);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The key's own id is sent as id.
        map.put("id", keyUsedEntity.getId());
        if (villageBean != null) {
            map.put("communityId", villageBean.getId());
        }
        // floorId, unitId and houseId are sent as null when loadDetail found no community.
        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);
        map.put("relatives1Name", name_et1.getText().toString());
        // face1 may be an empty string if the second photo was cleared in the dialog.
        map.put("relatives1face", face1);
        map.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        map.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        map.put("licensePlateNumber", plat);
        map.put("keyType", keyUsedEntity.getKeyType());
        // relatives1Id is sent only when loadDetail found a relative, so the server can update
        // that relative.
        if (relatives1Id != 0) {
            map.put("relatives1Id", relatives1Id);
        }
        // isStay is "1" when the first radio button is checked and "0" otherwise. dormRoom is sent
        // in both cases.
        if (shiRb.isChecked()) {
            map.put("isStay", "1");
        } else {
            map.put("isStay", "0");
        }
        map.put("dormRoom", zhusu_info_et.getText().toString());
        map.put("emblemType", dictBean.getDictValue());
        map.put("emblemPhone", emblemPhone);
        map.put("imei", imei);
        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // The detail is reloaded after success, which locks the form again when
                        // the relative now has a name or a face.
                        loadDetail();
                        ToastUtil.ToastMessage(KeySchoolDetailActivity.this, "提交成功");
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(KeySchoolDetailActivity.this, msg, ToastUtil.WARN);
                    }
                });
    }


    //权限检查Sdk
    private void initLicense() {
        // When the quality config cannot be read, the SDK is never initialised and isinit stays
        // false, so face capture stays blocked.
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // Both callbacks set isinit on the UI thread, the same thread on which
                        // requestPermission reads it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isinit = true;
                                Log.e(TAG, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(int errorCode, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isinit = false;
                                Log.e(TAG, "初始化失败 = " + errorCode + " " + msg);
                            }
                        });

                    }
                });
    }


    /**
     * 设置参数到FaceConfig
     */
    private boolean setFaceConfig() {
        // The SDK's current config is modified in place and then written back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // A saved quality level of -1 means none was stored, so the application default is used
        // instead.
        int type = (int) util.getSharedPreference("quality_save", -1);
        if (type == -1) {
            type = CustomApplication.qualityLevel;
        }

        // 质量等级
        QualityConfigManager configManager = QualityConfigManager.getInstance();
        configManager.readQualityFile(getApplicationContext(), type);
        QualityConfig qualityConfig = configManager.getConfig();
        // A missing quality config makes this return false, and initLicense then stops before
        // initialising the SDK.
        if (qualityConfig == null) {
            return false;
        }
        // Thresholds for blur, light, occlusion and head pose come from the quality file. The
        // values after them are fixed in this code.
        config.setBlurnessValue(qualityConfig.getBlur());
        config.setBrightnessValue(qualityConfig.getMinIllum());
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        config.setOcclusionMouthValue(qualityConfig.getMouthOcclusion());
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15 * 1000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1f);
        // The updated config is stored back on the SDK before initialize runs in initLicense.
        FaceSDKManager.getInstance().setFaceConfig(config);

        return true;
    }


    private void requestPermission() {
        // Capture needs a successful SDK start, plus camera and external storage permissions.
        if (isinit) {
            String[] permissions = {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // When permissions are missing, EasyPermissions asks for them, and a grant comes back
            // through onPermissionsGranted, which calls this method again to launch capture.
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(this,
                        "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, permissions);

            } else {
                // Started for a result under UPLOAD_IMAGE, so the captured path returns through
                // onActivityResult.
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled. The "path" extra goes to
        // dialogFace with type 0 so the user can upload it.
        if (resultCode == RESULT_OK && requestCode == UPLOAD_IMAGE) {
            dialogFace(data.getStringExtra("path"), 0);
        }
    }

    /**
     * The upload's URL goes into whichever slot chooseType names when the response arrives. On
     * failure nothing changes.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                switch (chooseType) {
                    case 0:
                        // The URL is read from data.url in the response, and the image view is
                        // updated at the same time as the stored field.
                        face = object.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = object.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant retries the whole check, which now passes and opens the capture screen.
        requestPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * An ExchangeSuccessEvent closes this screen.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Three independent requests run in parallel. Only queryKeySublet calls finishRefresh, so
        // the spinner stops when the allotment list returns, whatever the state of the other two.
        queryKeySublet();//查询遥示器列表
        loadCount();//查询转户信息
        menjinList();//门禁信息
    }

    /**
     * Never triggered, because load-more is disabled in initView.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }
}
