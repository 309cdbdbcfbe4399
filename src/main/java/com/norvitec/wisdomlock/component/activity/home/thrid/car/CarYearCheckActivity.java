/*
 * Lets the user submit a request to carAnnualReview/add for the key passed in the intent extra
 * "bean", and lists, deletes and pays for the records already stored for that key. The user enters
 * a phone number and picks a community, vehicle type, company and time slot from server-backed
 * picker dialogs, then uploads one image. confirm posts these once filter accepts them. The list
 * pages through carAnnualReview/getForPage via the refresh layout and is shown through a
 * MultiTypeAdapter wrapped in a sticky adapter. A row's pay callback stores that record and opens
 * the payment panel, where pay sends an order and hands off to Alipay or WeChat.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemCarYear;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.CompanyBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the refresh layout's listener so pull-to-refresh restarts paging at page 1 and
 * load-more fetches the next page.
 */
public class CarYearCheckActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.pic_iv)
    SimpleDraweeView picIv;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.agreement_ll)
    View agreement_ll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.checked_iv)
    ImageView checked_iv;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.pay_ll)
    View pay_ll;
    @BindView(R.id.ali_tv)
    TextView aliTv;
    @BindView(R.id.ali_ll)
    LinearLayout aliLl;
    @BindView(R.id.wx_tv)
    TextView wxTv;
    @BindView(R.id.wx_ll)
    LinearLayout wxLl;
    @BindView(R.id.money_tv)
    TextView money_tv;
    /**
     * Renders RepairCarDrivingBean rows and the trailing MyNotMoreBean marker; stickyAdapter wraps
     * it and is the adapter attached to the RecyclerView.
     */
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;
    /**
     * Shared by both adapters and changed in place by loadData, after which notifyData hands it to
     * them again.
     */
    List<Object> mList=new ArrayList<>();
    private String mTitle;
    /**
     * Server URL of the last uploaded image; filter rejects submission while it is empty.
     */
    private String mUrl;
    /**
     * Each selection field here is set by its picker dialog and stays null until the user picks.
     * filter checks dictBean and companyBean, while the time slot is checked through dateTv's
     * text.
     */
    VillageBean villageBean;
    DictBean dictBean;
    DictBean dictBeanTime;
    CompanyBean companyBean;
    List<VillageBean>villageList;
    List<DictBean> dictList;
    /**
     * Filled once by loadCompany, so later taps reopen the picker without another request.
     */
    List<CompanyBean> companyBeans=new ArrayList<>();

    KeyUsedEntity keyUsedEntity;
    private final static int LOCATION_CONTACTS_REQUESTCODE = 102;
    private String path;
    private String phone;
    /**
     * Record chosen through a row's pay callback; pay reads its id and amount.
     */
    RepairCarDrivingBean repairCarDrivingBean;
    private String reqSeqId;
    private String zpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_year_check);
        // Binding must come before initAdapter and initListener, which use the bound views.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // The key entity must be present, since the adapter row, the list request, each submission
        // and each payment read it.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();
        // Selects the Alipay label, so pay starts out on the Alipay branch.
        select(0);
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Row actions land here: delete asks for confirmation through dialog, and pay shows the
        // amount in money_tv and reveals pay_ll.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemCarYear(keyUsedEntity,new ItemCarYear.Callback() {

            @Override
            public void delete(RepairCarDrivingBean bean, int p) {
                dialog(bean);
            }

            @Override
            public void pay(RepairCarDrivingBean repairBean, int index) {
                repairCarDrivingBean=repairBean;
                money_tv.setText("需支付："+repairCarDrivingBean.getTotalAmt());
                pay_ll.setVisibility(View.VISIBLE);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Tapping the empty view calls autoRefresh, which reaches onRefresh and reloads page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Shared handler for all ten click bindings, dispatched on view id. confirm runs only when
     * filter passes, and tapping pay_ll itself hides the payment panel.
     */
    @OnClick({R.id.address_tv, R.id.type_tv, R.id.pic_iv,R.id.company_tv,R.id.date_tv,R.id.confirm_btn,R.id.pay_btn,R.id.pay_ll,R.id.ali_ll,R.id.wx_ll})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.company_tv:
                loadCompany();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                if(filter())
                confirm();
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.pay_ll:
                pay_ll.setVisibility(View.GONE);
                break;
            case R.id.ali_ll:
                select(0);
                break;
            case R.id.wx_ll:
                select(1);
                break;
        }
    }

    /**
     * Only 0 selects the Alipay label, and any other value selects WeChat. Exactly one label ends
     * up selected, which is what pay reads for payType.
     */
    private void select(int i) {
        if(i==0){
            aliTv.setSelected(true);
            wxTv.setSelected(false);
        }else {
            aliTv.setSelected(false);
            wxTv.setSelected(true);
        }
    }

    /**
     * The panel is hidden before the request is made. payType is "1" when the Alipay label is
     * selected and "2" otherwise, and the same check picks which success handler runs. type is
     * sent as the string "4".
     */
    private void pay() {
        pay_ll.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("id", repairCarDrivingBean.getId());
        map.put("totalAmt",repairCarDrivingBean.getTotalAmt());
        map.put("keyId", keyUsedEntity.getId()+"");
        if(aliTv.isSelected()){
            map.put("payType", "1");
        }else {
            map.put("payType", "2");
        }
        map.put("zkaId", keyUsedEntity.getZkaId());
        map.put("token", CommonShared.getString("loginToken",""));
        map.put("type", 4+"");
        if(aliTv.isSelected()){
            RequestUtil.getInstance().requestPOST(this, "carApply/orderPayment", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    String qrCode = jsonObject.optJSONObject("data").optString("qrCode");
                    reqSeqId = jsonObject.optJSONObject("data").optString("reqSeqId");
                    zpId = jsonObject.optJSONObject("data").optString("zpId");
                    try {
                        // The returned qrCode is appended to an alipays URI and opened with an
                        // ACTION_VIEW intent. If starting it throws, for example when no app
                        // handles the scheme, a toast asks the user to install Alipay.
                        String alipays="alipays://platformapi/startapp?saId=10000007&qrcode="+qrCode;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(alipays));
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtil.ToastMessage("请先安装支付宝", ToastUtil.WARN);
                    }
                }

                @Override
                public void onWebFailed(String code, String msg) {
                    ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                }
            });
        }else {
            RequestUtil.getInstance().requestPOST(this, "carApply/orderPayment", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    // A payChannel of "2" launches WeChat with the returned qrCode; any other
                    // value passes the original request map to WxPay.goWx instead.
                    if("2".equals(jsonObject.optJSONObject("data").optString("payChannel"))){
                        WxPay.goWxPay(CarYearCheckActivity.this,jsonObject.optJSONObject("data").optString("qrCode"));
                    }else {
                        WxPay.goWx(CarYearCheckActivity.this,map);
                    }
                }

                @Override
                public void onWebFailed(String code, String msg) {
                    ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                }
            });
        }
    }

    /**
     * The first call fetches the company list and opens the picker only when the result is
     * non-empty. Later calls use the cache in companyBeans, and an empty or failed response leaves
     * it empty, so the next tap fetches again.
     */
    private void loadCompany() {
        if(companyBeans.size()>0){
            chooseCompany();
        }else {
            HashMap<String, Object> map = new HashMap<>();
            RequestUtil.getInstance().requestGET( this, "carApply/getAnnualCompanyList", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    List<CompanyBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"),
                            new TypeToken<List<CompanyBean>>() {
                            }.getType());
                    if (list != null && list.size() > 0) {
                        companyBeans.addAll(list);
                        chooseCompany();
                    }
                }

                @Override
                public void onWebFailed(String code, String msg) {
                    ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                }
            });
        }
    }

    /**
     * Labels are built in the same order as companyBeans, so the index returned by the dialog
     * selects the matching bean.
     */
    private void chooseCompany() {
        List<String>list=new ArrayList<>();
        for(int i=0;i<companyBeans.size();i++){
            list.add(companyBeans.get(i).getCompanyName());
        }
        DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
            @Override
            public void dateCall(String s,int index) {
                companyBean=companyBeans.get(index);
                company_tv.setText(s);
            }
        }, list);
    }

    /**
     * Called only after filter passed, so phone, dictBean, companyBean and mUrl are set.
     * dictBeanTime is set too, because dateTv only gets text in the callback that sets it. The
     * single image URL is sent wrapped in a list under "picture".
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        List<String>list=new ArrayList<>();
        list.add(mUrl);
        map.put("phone", this.phone);
        map.put("beginTime", this.dictBeanTime.getDictValue());
        map.put("type", this.dictBean.getDictValue());
        map.put("companyId", this.companyBean.getId());
        map.put("picture", list);
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "carAnnualReview/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("上报成功");
                // After a successful submission the form is reset and the list reloaded from page
                // 1.
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
        // Sent right after the submission request is issued, without waiting for its result.
        hasAgree();
    }

    /**
     * On every resume, including the first one after onCreate, the agreement state is reloaded and
     * the list refreshed from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestUserInfo();
        refreshLayout.autoRefresh();
    }

    void requestUserInfo(){
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                LoginInfo.setLoginInfo(jsonObject.optString("data"));
                // Any value other than "1" shows the agreement row, and "1" ticks the box. Either
                // way confirm_btn is enabled exactly when the box is ticked, as in checkAgree().
                if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolCarAnnualReview())) {
                    agreement_ll.setVisibility(View.VISIBLE);
                } else {
                    checked_iv.setSelected(true);
                }
                confirm_btn.setEnabled(checked_iv.isSelected());
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // When the user info cannot be loaded, the box is ticked and submission is
                // enabled.
                checked_iv.setSelected(true);
                confirm_btn.setEnabled(true);
            }
        });
    }

    /**
     * Records the agreement with type 4 as a form POST. Both callbacks are empty, so the outcome
     * has no effect on this screen.
     */
    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Empties the phone, community, type, date and image fields and nulls villageBean and
     * dictBean. company_tv, companyBean and dictBeanTime keep their values, and since dateTv is
     * emptied, filter asks for the time slot again.
     */
    private void clean() {
        phoneEt.setText("");
        addressTv.setText("");
        villageBean=null;
        dictBean=null;
        typeTv.setText("");
        dateTv.setText("");
        mUrl="";
        picIv.setImageURI("");
    }

    /**
     * Requests communities for the key's keyType and shows a picker of their names; an empty
     * result shows a toast instead. The list is kept in villageList because the picker's index
     * refers into it.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET( this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                villageList= JsonUtil.parseJsonToList(jsonObject.optString("data"),
                        new TypeToken<List<VillageBean>>() {
                        }.getType());
                if (villageList!=null&&villageList.size()>0){
                    List<String>list=new ArrayList<>();
                    for(int i=0;i<villageList.size();i++){
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String s,int index) {
                            villageBean=villageList.get(index);
                            addressTv.setText(s);
                        }
                    }, list);
                }else
                    ToastUtil.ToastMessage("暂无数据");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Loads the car_key_type dictionary on each tap and shows labels in list order. The picked
     * bean goes to dictBean, and confirm sends its dictValue as type. A failed or empty response
     * shows nothing.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_key_type");
        RequestUtil.getInstance().requestGET( this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                dictList= JsonUtil.parseJsonToList(jsonObject.optString("data"),
                        new TypeToken<List<DictBean>>() {
                        }.getType());
                if (dictList!=null&& dictList.size()>0){
                    List<String>list=new ArrayList<>();
                    for(int i=0;i<dictList.size();i++){
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String s,int index) {
                            dictBean=dictList.get(index);
                            typeTv.setText(s);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    /**
     * Same flow as loadDict with the zns_repairs_time dictionary; confirm sends the chosen bean's
     * dictValue as beginTime.
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET( this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // This local list shadows the dictList field, so picking a time never replaces the
                // vehicle-type list.
                List<DictBean> dictList= JsonUtil.parseJsonToList(jsonObject.optString("data"),
                        new TypeToken<List<DictBean>>() {
                        }.getType());
                if (dictList!=null&& dictList.size()>0){
                    List<String>list=new ArrayList<>();
                    for(int i=0;i<dictList.size();i++){
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String s,int index) {
                            dictBeanTime=dictList.get(index);
                            dateTv.setText(s);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    /**
     * Without all three camera and storage permissions, an explanatory Alert is shown first.
     * Agreeing opens the gallery if the permissions are now held; otherwise it asks for them
     * through EasyPermissions with request code 102. With the permissions already held, the
     * gallery opens directly.
     */
    private void goCapture() {
        List<String>list=new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if(!CheckPermission.hasPermissions(this,list)) {
            new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(CarYearCheckActivity.this, perms)) {
                                PictureSelector.create(CarYearCheckActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // At most one image can be selected, so the first
                                                // result is used, and its path passes through
                                                // ImageUtil.getJpgPath before upload.
                                                path = result.get(0).getRealPath();
                                                path = ImageUtil.getJpgPath(path);
                                                File file = new File(path);
                                                uploadFile(file);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                //权限拒绝之后调用此方法，再次申请权限
                                EasyPermissions.requestPermissions(CarYearCheckActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }else {
            PictureSelector.create(CarYearCheckActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            path = result.get(0).getRealPath();
                            path = ImageUtil.getJpgPath(path);
                            File file = new File(path);
                            uploadFile(file);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Checks phone, vehicle type, company, time slot and image in that order and stops at the
     * first missing one with a warning toast. It also stores the entered phone in the field that
     * confirm sends.
     */
    private boolean filter() {
        phone=phoneEt.getText().toString();
        if(!StringUtil.isNotEmpty(phone)){
            ToastUtil.ToastMessage("请输入手机号",ToastUtil.WARN);
            return false;
        }
        if (dictBean==null){
            ToastUtil.ToastMessage("请选择车辆类型",ToastUtil.WARN);
            return false;
        }
        if (companyBean==null){
            ToastUtil.ToastMessage("请选择代办公司",ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(dateTv.getText().toString())){
            ToastUtil.ToastMessage("请选择代办时段",ToastUtil.WARN);
            return false;
        }
        if(!StringUtil.isNotEmpty(mUrl)){
            ToastUtil.ToastMessage("请上传图片凭证",ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * Toggles the agreement tick and keeps confirm_btn enabled exactly when it is ticked.
     */
    public void checkAgree(View view) {
        if(checked_iv.isSelected()){
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        }else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }
    }

    /**
     * Opens the agreement page, built from RequestUtil.BaseUrl, in WebviewActivity with an empty
     * title.
     */
    public void agree(View view) {
        Intent intent=new Intent();
        intent.setClass(this,WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl+"protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success the returned URL becomes mUrl and is shown in picIv; on failure mUrl keeps its
     * earlier value.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(CarYearCheckActivity.this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                mUrl = jsonObject.optJSONObject("data").optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * The confirmation text includes the record's phone, and nothing is sent unless the user
     * confirms.
     */
    private void dialog(RepairCarDrivingBean repairBean) {
        DialogUtil.AskDialog(this, "是否删除"+repairBean.getPhone()+"这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", repairBean.getId() + "");
                // Removal is sent as a GET with the id as a string. Only success refreshes the
                // list; a failure shows the server's message.
                RequestUtil.getInstance().requestGET(CarYearCheckActivity.this, "carAnnualReview/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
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
     * Sends the inherited mPage and pageSize as strings and hides the empty view before the
     * request. On failure only the loading indicators are stopped.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(CarYearCheckActivity.this, "carAnnualReview/getForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                endLoading();
                BaseListBean<RepairCarDrivingBean> baseListBean = JsonUtil.parseJsonToBean1(
                        jsonObject.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                        }.getType());
                if (baseListBean != null && baseListBean.getRows() != null && baseListBean.getRows().size() > 0) {
                    // Example with 3 pages: page 1 replaces mList, and pages 2 and 3 append. Once
                    // mPage equals 3, the MyNotMoreBean marker is added and load-more is disabled.
                    // mPage then stays at 4 until onRefresh resets it.
                    mPageNum = baseListBean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseListBean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else if (mPage == 1) {
                    // A first page with no rows clears the whole list and shows the empty view;
                    // an empty later page leaves the loaded rows.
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
     * Both adapters are handed the same list and notified, since each was given the list
     * separately.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Both finish calls are made whichever action started the load, and any exception from them is
     * ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is re-enabled here because reaching the last page disables it.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
