/*
 * Lets the user view and change the data attached to one key: it loads the key's details, fills
 * the form and locks or unlocks it, then posts the edited form back. Face photos for the user and
 * one relative are taken by a liveness activity, uploaded, and kept as URLs in face and face1;
 * chooseType picks which slot a capture, upload or delete touches. Emblem type and operator come
 * from dictionary requests and end up in dictBean and operatorBean. When a submit fails with code
 * 1102, a signing dialog collects a signature, uploads it and runs update again with the returned
 * URLs.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.lcusky.bluetoothapp.CustomApplication;
import com.lcusky.tswj.R;
import com.release.alert.Alert;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.SignatureView;
import com.norvitec.wisdomlock.component.widget.SpanTextView;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so grants requested with the codes below come back to
 * onPermissionsGranted.
 */
public class KeySchoolChangeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    private static final String TAG = "KeySchoolChangeActivity";
    /**
     * Request code for the liveness capture screen; onActivityResult reads its path extra.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Permission request code used only by requestPermission for the face-capture permissions; a
     * grant re-enters requestPermission.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Permission request code used by startQrCode; a grant re-enters startQrCode.
     */
    private static final int SCAN_REQUESTCODE = 103;
    /**
     * Set on the UI thread by the face SDK init callbacks; requestPermission refuses to open the
     * capture screen while it is false.
     */
    private boolean isinit=false;

    /* -----人脸采集------- */
    View collection_ll;
    /**
     * These view fields stay package-private because the generated binder assigns and later nulls
     * them; they are null until ButterKnife.bind runs.
     */
    SimpleDraweeView face_iv;
    SimpleDraweeView face_iv1;
    /**
     * Created on the first dialog() call and reused afterwards, so the tick and the signature
     * inside signLayout survive between shows.
     */
    Dialog signDialog;
    View signLayout;

    EditText name_et1;
    TextView areaTv;
    TextView communityTv;
    TextView danyuanTv;
    View school_ll;
    View car_ll;
    View face_ll;
    RadioGroup radio_group;
    RadioButton shiRb;
    RadioButton fouRb;
    Button confirm_btn;

    View zhusu_ll;
    EditText zhusu_info_et;
    EditText plat_et;
    TextView package_tv;
    View package_ll;

    View breastpiece_ll;
    TextView breastpiece_tv;
    EditText breastpiece_phone_et;
    EditText breastpiece_imei_et;

    /**
     * Read from the launching intent's bean extra; its id is sent as keyId by loadDetail and as id
     * by update.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * URLs of the two face images. An empty value makes a tap on the matching image start a new
     * capture instead of opening the preview dialog.
     */
    String face;
    String face1;
    /**
     * Set by click before any capture, and read again by dialogFace's delete branch and by
     * uploadFile when the response arrives.
     */
    private int chooseType;//0: face_iv, 1: face_iv1
    /**
     * Lists from the most recent dictionary responses; picker indexes and the preselection loops
     * index into them.
     */
    List<DictBean> DictList;
    List<DictBean> operatorList;
    private String emblemPhone;
    private String plat;
    private String imei;

    /**
     * Stays 0 until loadDetail finds a relative; update sends relatives1Id only when it is
     * non-zero.
     */
    private int relatives1Id;
    private String mUrl;
    /**
     * Both are filled by uploadQmFile from the signature upload; a non-empty imageUrl makes update
     * add the agreement fields.
     */
    private String imageUrl;
    private String agreementUrl;
    private String house;//楼层
    private String danyuan;//单元ID
    private String menpai;//门牌

    /**
     * villageBean only carries the community id and is built by a successful loadDetail. update
     * calls villageBean.getId(), so it relies on that load having completed.
     */
    VillageBean villageBean;
    DictBean dictBean;
    DictBean operatorBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_school_change);
        // ButterKnife.bind must follow setContentView so the views exist, and must come before
        // initView and loadDetail, which use the fields.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        // Starts the face SDK early so isinit can become true before the user taps a face image.
        initLicense();
        loadDetail();
        setTitle("修改资料");
        // Only fetches the agreement page URL that the signing dialog's link opens.
        loadConfig();
    }

    private void initView() {
        // The radio_group.check calls in loadDetail also fire this listener when they change the
        // selection, so zhusu_ll follows the loaded isStay value as well as user taps.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves zhusu_ll as it is.
                switch(checkedId){

                    case R.id.fou_rb:
                        zhusu_ll.setVisibility(View.GONE);
                        break;
                    case R.id.shi_rb:
                        zhusu_ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        VehicleKeyboardHelper.bind(plat_et);

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideInput(plat_et);
    }

    /**
     * Loads the key's details and rebuilds the form from them. onCreate calls it once, and a
     * successful update calls it again, so the lock state follows the latest server data.
     */
    private void loadDetail() {
        Map<String,Object> map = new HashMap<>();
        map.put("keyId",keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // A null parse result leaves every field and lock state untouched.
                MenjinBean menjinBean = JsonUtil.parseJsonToBean(jsonObject.optString("data"),MenjinBean.class);
                if(menjinBean!=null){
                    MenjinBean.CommunityBean communityBean = menjinBean.getCommunity();
                    areaTv.setEnabled(false);
                    // The four location strings are joined with no separator, so pieces A, B, C
                    // and D appear as ABCD.
                    areaTv.setText(communityBean.getProvinceStr()+communityBean.getCityStr()+communityBean.getDistrictStr()+communityBean.getStreet_townStr());
                    communityTv.setEnabled(false);
                    communityTv.setText(communityBean.getName());
                    // Only the display text is built here; the ids that update sends are kept
                    // separately in house, danyuan and menpai.
                    danyuanTv.setText(communityBean.getBuildingStr()+communityBean.getUnit_idStr()+communityBean.getHouse_idStr());
                    zhusu_info_et.setText(menjinBean.getDormRoom());
                    // Only the string "1" selects shi_rb; any other value, including null, selects
                    // fou_rb.
                    if("1".equals(menjinBean.getIsStay())){
                        radio_group.check(R.id.shi_rb);
                    }else{
                        radio_group.check(R.id.fou_rb);
                    }

                    if(communityBean!=null){
                        villageBean= new VillageBean();
                        villageBean.setId(communityBean.getId());
                        // Appending "" turns each id into its string form, for example 12 becomes
                        // "12", and update sends these strings.
                        house = communityBean.getBuilding()+"";
                        danyuan = communityBean.getUnit_id()+"";
                        menpai = communityBean.getHouse_id()+"";
                    }
                    // Each of the three community flags shows its section only for the string "1"
                    // and hides it for any other value.
                    if("1".equals(communityBean.getShowCarNumber())){
                        car_ll.setVisibility(View.VISIBLE);
                    }else{
                        car_ll.setVisibility(View.GONE);
                    }
                    if("1".equals(communityBean.getShowFace())){
                        face_ll.setVisibility(View.VISIBLE);
                    }else{
                        face_ll.setVisibility(View.GONE);
                    }
                    if("1".equals(communityBean.getShowStay())){
                        school_ll.setVisibility(View.VISIBLE);
                    }else{
                        school_ll.setVisibility(View.GONE);
                    }
                    // Both branches read only relative 0 and lock the same fields when that
                    // relative has a name or a face; they differ in the button label. A non-empty
                    // list whose first relative has neither a name nor a face leaves the lock
                    // state and label as they were.
                    if(menjinBean.getRelatives()!=null && menjinBean.getRelatives().size()>0){
                        if(menjinBean.getRelatives().size()>1){
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                            if(StringUtil.isNotEmpty(menjinBean.getRelatives().get(0).getZkr_name())||StringUtil.isNotEmpty(face1)){
                                name_et1.setEnabled(false);
                                package_ll.setEnabled(false);
                                face_iv1.setEnabled(false);
                                zhusu_info_et.setEnabled(false);
                                shiRb.setEnabled(false);
                                fouRb.setEnabled(false);
                                plat_et.setEnabled(false);
                                breastpiece_ll.setEnabled(false);
                                breastpiece_phone_et.setEnabled(false);
                                breastpiece_imei_et.setEnabled(false);
                                // This label is not "开始", so a tap on confirm_btn submits through
                                // update with the fields still locked.
                                confirm_btn.setText("修改资料");
                            }
                        }else{
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                            if(StringUtil.isNotEmpty(menjinBean.getRelatives().get(0).getZkr_name())||StringUtil.isNotEmpty(face1)){
                                name_et1.setEnabled(false);
                                package_ll.setEnabled(false);
                                face_iv1.setEnabled(false);
                                shiRb.setEnabled(false);
                                fouRb.setEnabled(false);
                                plat_et.setEnabled(false);
                                breastpiece_ll.setEnabled(false);
                                breastpiece_phone_et.setEnabled(false);
                                breastpiece_imei_et.setEnabled(false);
                                zhusu_info_et.setEnabled(false);
                                // click treats this exact label as the unlock step: the first tap
                                // enables the fields and relabels the button, and the second tap
                                // submits.
                                confirm_btn.setText("开始");
                            }
                        }
                    }else{
                        // With no relatives, every field starts editable and the button submits
                        // directly.
                        name_et1.setEnabled(true);
                        package_ll.setEnabled(true);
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
                    // These three fields are filled in every branch, whether the form is locked or
                    // not.
                    plat_et.setText(menjinBean.getLicensePlateNumber());
                    breastpiece_phone_et.setText(menjinBean.getEmblemPhone());
                    breastpiece_imei_et.setText(menjinBean.getImei());
                    // These are two independent requests. Each response preselects its entry only
                    // when a dictionary value equals the loaded one, so the order in which they
                    // finish does not matter.
                    initDict(menjinBean);
                    initOperatorDict(menjinBean);
                    face = menjinBean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                }
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
                // On failure the form is unlocked and set to submit, so the user can still enter
                // the data by hand.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                name_et1.setEnabled(true);
                package_ll.setEnabled(true);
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
     * Checks the inputs and posts the whole form. The plate is optional, but when present it must
     * pass isCarNo. A package label that is shown must have a chosen operatorBean; initOperatorDict sets
     * both together when it matches the loaded operator.
     */
    private void update() {
        // plat is stored in the field, so the value checked is the same value sent below.
        plat = plat_et.getText().toString();
        if(StringUtil.isNotEmpty(plat)&&!StringUtil.isCarNo(plat)){
            ToastUtil.ToastMessage(KeySchoolChangeActivity.this, "请输入正确的车牌号", ToastUtil.WARN);
            return ;
        }
        if(StringUtil.isNotEmpty(package_tv.getText().toString())){
            if(this.operatorBean==null){
                ToastUtil.ToastMessage(KeySchoolChangeActivity.this, "请选择套餐类型", ToastUtil.WARN);
                return ;
            }
        }
        // These two are read only after validation, so an early return leaves imei and emblemPhone
        // holding their previous values.
        imei = breastpiece_imei_et.getText().toString();
        emblemPhone = breastpiece_phone_et.getText().toString();
        Map<String,Object> map = new HashMap<>();
        map.put("id",keyUsedEntity.getId());
        map.put("communityId",villageBean.getId());
        // floorId, unitId and houseId carry the string ids stored by loadDetail, not the text
        // shown in danyuanTv.
        map.put("floorId",house);
        map.put("unitId",danyuan);
        map.put("houseId",menpai);
        map.put("relatives1Name",name_et1.getText().toString());
        map.put("relatives1face",face1);
        map.put("face_collect",face);
        // Name and phone come from the logged-in user's info, not from any field on this screen.
        map.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        map.put("uPhone",LoginInfo.getInstance().getLoginInfo().getPhone());
        map.put("licensePlateNumber",plat);
        map.put("keyType",keyUsedEntity.getKeyType());
        if(relatives1Id!=0){
            map.put("relatives1Id",relatives1Id);
        }
        // isStay is sent as "1" or "0", the same encoding that loadDetail reads back.
        if(shiRb.isChecked()){
            map.put("isStay","1");
        }else{
            map.put("isStay","0");
        }
        map.put("dormRoom",zhusu_info_et.getText().toString());
        // emblemType and operator are left out until a dictionary entry has been picked or
        // preselected.
        if(this.dictBean!=null){
            map.put("emblemType",this.dictBean.getDictValue());
        }
        if(this.operatorBean!=null){
            map.put("operator",this.operatorBean.getDictValue());
        }
        map.put("emblemPhone",emblemPhone);
        map.put("imei",imei);
        // After a signature upload imageUrl stays set, so every later submit from this screen also
        // carries the agreement fields.
        if(StringUtil.isNotEmpty(imageUrl)){
            map.put("imageUrl",imageUrl);
            map.put("agreementUrl",agreementUrl);
            map.put("protocolStatus","1");
        }
        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Reloading applies the server's copy of the saved data, which can lock the fields
                // again.
                loadDetail();
                ToastUtil.ToastMessage(KeySchoolChangeActivity.this, "提交成功");
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
                try{
                    // errorErrCode is parsed as a JSON object. Text that is not JSON lands in the
                    // catch and is only logged, with no toast.
                    JSONObject jsonObject = new JSONObject(errorErrCode);
                    // Code 1102 opens the signing dialog, whose confirm path uploads a signature
                    // and calls update again.
                    if("1102".equals(jsonObject.optString("code"))){
                        dialog();
                    }else{
                        ToastUtil.ToastMessage(KeySchoolChangeActivity.this, msg, ToastUtil.WARN);
                    }
                }catch(Exception e){
                    LogUtil.e("Exception->",e.getMessage(),e);
                }
            }
        });
    }

    /**
     * Shared click handler for every bound view, dispatched by id; ids not listed here are
     * ignored.
     */
    public void click(View view) {
        switch(view.getId()){
            case R.id.face_iv:
                // chooseType is set before either path starts, because the preview dialog, the
                // capture result and the upload all read it later to pick the slot.
                chooseType=0;
                if(StringUtil.isNotEmpty(face)){
                    // An existing face opens the preview dialog with type 1, where the second
                    // button clears the image instead of uploading it.
                    dialogFace(face,1);
                }else{
                    requestPermission();
                }
                break;
            case R.id.face_iv1:
                chooseType=1;
                if(StringUtil.isNotEmpty(face1)){
                    dialogFace(face1,1);
                }else{
                    requestPermission();
                }
                break;
            case R.id.confirm_btn:
                // The button label is the only state kept here: "开始" unlocks the form, and any
                // other label submits.
                if("开始".equals(confirm_btn.getText().toString())){
                    name_et1.setEnabled(true);
                    package_ll.setEnabled(true);
                    face_iv1.setEnabled(true);
                    shiRb.setEnabled(true);
                    zhusu_info_et.setEnabled(true);
                    fouRb.setEnabled(true);
                    plat_et.setEnabled(true);
                    breastpiece_ll.setEnabled(true);
                    breastpiece_phone_et.setEnabled(true);
                    breastpiece_imei_et.setEnabled(true);
                    confirm_btn.setText("提交");
                }else{
                    update();
                }
                break;
            // scan_ll fills breastpiece_imei_et through the scan result; the two list rows open
            // dictionary pickers.
            case R.id.scan_ll:
                startQrCode();
                break;
            case R.id.breastpiece_ll:
                loadDict();
                break;
            case R.id.package_ll:
                loadOperatorDict();
                break;
        }
    }

    /**
     * Fetches the agreement page URL into mUrl. A failure or missing data leaves mUrl unchanged
     * and does not tell the user.
     */
    private void loadConfig(){
        Map<String,Object> map = new HashMap<>();
        map.put("configType", "DKFXY");
        RequestUtil.getInstance().requestGET(this, "v1/getConfig", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try{
                    JSONObject jsonObject = response.optJSONObject("data");
                    mUrl = jsonObject.getString("configValue");
                }catch (Exception e){

                }
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /**
     * Builds the signing dialog once and then shows it. The listeners capture sign_view and
     * checked_tv, so a later show keeps the earlier tick and drawing unless cancel cleared the
     * drawing.
     */
    private void dialog(){
        if(signDialog==null){
            AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.MessageDialogTheme);
            //获取Dialog布局
            signLayout = getLayoutInflater().inflate(R.layout.dialog_sign,null);

            SignatureView sign_view = signLayout.findViewById(R.id.sign_view);
            final TextView checked_tv = signLayout.findViewById(R.id.checked_tv);
            // In this layout the view with id confirm_btn acts as cancel, and confirm_btn1 acts as
            // confirm.
            Button btn_cancel = signLayout.findViewById(R.id.confirm_btn);
            Button btn_confirm = signLayout.findViewById(R.id.confirm_btn1);
            SpanTextView xieyi_tv=signLayout.findViewById(R.id.xieyi_tv);
            xieyi_tv.setText(createSpanTexts(), new SpanTextView.SpanClickListener() {
                @Override
                public void OnClickListener(int position) {
                    // Position 0 toggles the tick, and position 1 opens mUrl in WebviewActivity;
                    // createSpanTexts adds the lead text first and the agreement title second.
                    if (position == 0) {
                        if(checked_tv.isSelected()){
                            checked_tv.setSelected(false);
                        }else{
                            checked_tv.setSelected(true);
                        }
                    }else if (position == 1) {
                        Intent intent = new Intent(KeySchoolChangeActivity.this, WebviewActivity.class);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("title", "服务协议");
                        startActivity(intent);
                    }
                }
            });
            checked_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checked_tv.isSelected()){
                        checked_tv.setSelected(false);
                    }else{
                        checked_tv.setSelected(true);
                    }
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sign_view.clear();
                    signDialog.dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm needs both a tick and a drawn signature; each missing one gets its
                    // own toast and keeps the dialog open.
                    if(!checked_tv.isSelected()){
                        ToastUtil.ToastMessage("请先同意协议");
                    }else{
                        if(sign_view.getTouched()){
                            try {
                                // The file name is the current time in milliseconds under
                                // ImageUtil.PIC_PATH; the last two arguments go to
                                // SignatureView.save as given.
                                File file = sign_view.save(ImageUtil.PIC_PATH,System.currentTimeMillis()+"",true,10);
                                uploadQmFile(file);
                                // The dialog closes right after uploadQmFile is called. The
                                // upload's failure callback is empty, so a failed upload shows
                                // nothing, and the signature stays drawn for the next show.
                                signDialog.dismiss();
                            } catch (IOException e) {
                                LogUtil.e("exception->",e.getMessage(),e);
                                e.printStackTrace();
                            }
                        }
                        else{
                            ToastUtil.ToastMessage("请先签名");
                        }
                    }
                }
            });
            signDialog = builder.create();
        }
        signDialog.show();
        // This runs after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog take the
        // soft keyboard, and setContentView then places signLayout as the window content.
        signDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        signDialog.getWindow().setContentView(signLayout);
    }



    /**
     * Builds the two spans in the order the dialog's click listener expects; only the first one
     * gets a color.
     */
    private List<SpanTextView.BaseSpanModel> createSpanTexts() {
        List<SpanTextView.BaseSpanModel> list = new ArrayList<>();
        SpanTextView.ClickSpanModel model = new SpanTextView.ClickSpanModel();
        model.setContent("我已阅读并同意");
        model.setColor("#333333");
        list.add(model);

        SpanTextView.ClickSpanModel model1 = new SpanTextView.ClickSpanModel();
        model1.setContent("《服务协议》");
        list.add(model1);
        return list;
    }

    /**
     * Uploads the signature file. On success it stores signUrl as imageUrl and url as
     * agreementUrl, then repeats update so the new request carries the agreement fields. A failed
     * upload does nothing.
     */
    private void uploadQmFile(File file) {
        RequestUtil.getInstance().sendParamsQmPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                imageUrl = jsonObject.optJSONObject("data").optString("signUrl");
                agreementUrl = jsonObject.optJSONObject("data").optString("url");
                update();
            }

            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /**
     * Opens the scanner when all three permissions are held. Otherwise it first asks with an
     * alert; on agreement it either opens the scanner or requests the permissions with
     * SCAN_REQUESTCODE, whose grant calls startQrCode again.
     */
    private void startQrCode() {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.CAMERA);
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The outer check uses CheckPermission with a list, and the inner one uses EasyPermissions
        // with an array of the same three permissions.
        if(!CheckPermission.hasPermissions(KeySchoolChangeActivity.this,perms)){
            new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示").setMsg("此功能需要获取您的相机和存储权限以扫码，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            if(EasyPermissions.hasPermissions(KeySchoolChangeActivity.this,perms)){
                                Intent openCameraIntent = new Intent(KeySchoolChangeActivity.this, CaptureActivity.class);
                                // 11002 is matched directly in onActivityResult, which copies the
                                // scan result into the IMEI field.
                                startActivityForResult(openCameraIntent, 11002);
                            }else{
                                EasyPermissions.requestPermissions(KeySchoolChangeActivity.this, "此功能需要获取您的相机和存储权限", SCAN_REQUESTCODE, perms);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }else{
            Intent openCameraIntent = new Intent(KeySchoolChangeActivity.this, CaptureActivity.class);
            startActivityForResult(openCameraIntent, 11002);
        }
    }

    /**
     * Fetches the school_emlblem_type dictionary on every tap and shows a picker; the picked index
     * selects the DictList entry that becomes dictBean. An empty or unparsable list shows nothing.
     */
    private void loadDict() {
        Map<String,Object> map = new HashMap<>();
        map.put("dictType","school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // The TypeToken passes the List<DictBean> element type to the JSON parser; the
                // cast is unchecked.
                DictList  = (List<DictBean>) JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>(){}.getType());
                if(DictList!=null&&DictList.size()>0){
                    List<String> dataList = new ArrayList<>();
                    for(int i=0;i<DictList.size();i++){
                        dataList.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(KeySchoolChangeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String value,int index) {
                            // index is a position in dataList, which was built from DictList in
                            // the same order, so it points to the same entry.
                            dictBean = DictList.get(index);
                            breastpiece_tv.setText(value);
                        }

                    }, dataList);
                }
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /**
     * Loads the same dictionary without a picker, to preselect the entry whose value equals the
     * loaded type. If several entries match, the last one wins.
     */
    private void initDict(MenjinBean menjinBean) {
        Map<String,Object> map = new HashMap<>();
        map.put("dictType","school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                DictList  = (List<DictBean>) JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>(){}.getType());
                try{
                    if(DictList!=null&&DictList.size()>0){
                        List<String> dataList = new ArrayList<>();
                        for(int i=0;i<DictList.size();i++){
                            dataList.add(DictList.get(i).getDictLabel());
                            // An entry with a null value throws here; the catch swallows the
                            // exception and ends the scan, keeping any match found before it.
                            if(DictList.get(i).getDictValue().equals(menjinBean.getType())){
                                dictBean = DictList.get(i);
                                breastpiece_tv.setText(DictList.get(i).getDictLabel());
                            }
                        }

                    }
                }catch(Exception e){

                }
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /**
     * Same as loadDict, for the operator list. The picked entry becomes operatorBean.
     */
    private void loadOperatorDict() {
        Map<String,Object> map = new HashMap<>();
        map.put("dictType","operator");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                operatorList  = (List<DictBean>) JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>(){}.getType());
                if(operatorList!=null&&operatorList.size()>0){
                    List<String> dataList = new ArrayList<>();
                    for(int i=0;i<operatorList.size();i++){
                        dataList.add(operatorList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(KeySchoolChangeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String value,int index) {
                            operatorBean = operatorList.get(index);
                            package_tv.setText(value);
                        }

                    }, dataList);
                }
            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /**
     * Operator counterpart of initDict. It preselects the entry whose value equals the loaded
     * operator, which also fills package_tv and so satisfies update's package check.
     */
    private void initOperatorDict(MenjinBean menjinBean) {
        Map<String,Object> map = new HashMap<>();
        map.put("dictType","operator");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try{
                    operatorList  = (List<DictBean>) JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>(){}.getType());
                    if(operatorList!=null&&operatorList.size()>0){
                        List<String> dataList = new ArrayList<>();
                        for(int i=0;i<operatorList.size();i++){
                            dataList.add(operatorList.get(i).getDictLabel());
                            // As in initDict, a null dictionary value ends the loop through the
                            // empty catch.
                            if(operatorList.get(i).getDictValue().equals(menjinBean.getOperator())){
                                operatorBean = operatorList.get(i);
                                package_tv.setText(operatorList.get(i).getDictLabel());
                            }
                        }
                    }
                }catch(Exception e){

                }

            }
            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /* --------------------- 人脸库SDK相关方法 ------------------- */
    private void dialogFace(final String path, final int type){
        FaceDialog.dialogFace(this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                if(type==0){
                    uploadFile(new File(path));
                }else{
                    if(chooseType==0){
                        face="";
                        face_iv.setImageURI(face);
                    }else{
                        face1="";
                        face_iv1.setImageURI(face1);
                    }
                }
            }
        });
    }
    /**
     * Applies the face config and then starts the SDK. A config failure shows a toast and returns
     * before initialize, so isinit stays false and face capture stays blocked.
     */
    private void initLicense() {
        boolean setSuccess = setFaceConfig();
        if (!setSuccess) {
            ToastUtil.ToastMessage(KeySchoolChangeActivity.this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(KeySchoolChangeActivity.this, "key-chain-face-android",
                "idl-license.face-android", new IInitCallback(){

                    @Override
                    public void initSuccess() {
                        // The SDK callbacks move to the UI thread before writing isinit, which
                        // requestPermission reads on the UI thread.
                        KeySchoolChangeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isinit=true;
                                Log.e(TAG, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        KeySchoolChangeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed init is only logged; the user learns of it when
                                // requestPermission shows its toast.
                                isinit=false;
                                Log.e(TAG, "初始化失败" + " = " + errCode + " " + errMsg);
                            }
                        });

                    }
                });
    }

    /**
     * Copies a quality preset into the SDK's face config and adds fixed capture settings. It
     * returns false, before touching the config, when no preset could be read.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // -1 is passed as the default and is treated as no saved level, so the application-wide
        // qualityLevel is used instead.
        Object sp_quality = util.getSharedPreference("quality_save", -1);
        int level = (int) sp_quality;
        if (level == -1) {
            // 未进行设置性操作，使用默认参数
            level = CustomApplication.qualityLevel;
        }
        QualityConfigManager configManager = QualityConfigManager.getInstance();
        configManager.readQualityFile(getApplicationContext(), level);
        QualityConfig qualityConfig = configManager.getConfig();
        // readQualityFile is asked for the chosen level; a null config is the only failure this
        // method reports.
        if (qualityConfig == null) {

            return false;
        }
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
        // The liveness actions, their random order and the sound setting all come from
        // application-wide settings.
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);

        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1f);
        // Integer arithmetic: 480 * 4 / 3 = 1920 / 3 = 640, so crops are 480 wide and 640 high, a
        // 3:4 ratio.
        config.setCropHeight(480 * 4 / 3);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1);
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Entry point to face capture for both images. It is blocked with a toast until the SDK init
     * succeeds; after that it either opens FaceLivenessExpActivity for a result or requests the
     * three permissions.
     */
    private void requestPermission(){
        if(isinit){
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if(EasyPermissions.hasPermissions(KeySchoolChangeActivity.this,perms)){
                Intent intent = new Intent(this,FaceLivenessExpActivity.class);
                startActivityForResult(intent,UPLOAD_IMAGE);
            }else{
                EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
            }
        }else{
            ToastUtil.ToastMessage(this,"初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode == RESULT_OK){
            if(requestCode == UPLOAD_IMAGE){
                String path = data.getStringExtra("path");
                // The capture is not uploaded yet. dialogFace with type 0 lets the user confirm,
                // and chooseType, set before the capture, decides which image receives it.
                dialogFace(path,0);
            }else if (requestCode == 11002){// 扫描二维码/条形码回传
                Bundle bundle=data.getExtras();
                // The scanner returns its text under qr_scan_result, and that text replaces the
                // IMEI field's contents.
                String scanResult=bundle.getString("qr_scan_result");
                breastpiece_imei_et.setText(scanResult);
            }
        }
    }

    /**
     * Uploads a captured face and writes the returned URL into the slot chosen by chooseType when
     * the response arrives, so chooseType must not change between the capture and the response. A
     * failed upload leaves both slots as they were.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                switch(chooseType){
                    case 0:
                        face = jsonObject.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = jsonObject.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String errorErrCode, String msg) {
            }
        });
    }

    /* --------------------- 人脸库SDK相关方法 END------------------- */

    /* --------------------- 系统权限方法 ------------------- */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case LOCATION_CONTACTS_REQUESTCODE:
                // Only the first grant result is checked. The retry re-checks all three
                // permissions, so one that is still missing leads to another request.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    requestPermission();
                }else{
                    // A denial goes to CheckPermission.showMissingPermissionDialog instead of
                    // retrying.
                    CheckPermission.showMissingPermissionDialog(KeySchoolChangeActivity.this, "相机,存储");
                }
                break;
            case SCAN_REQUESTCODE:
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startQrCode();
                }else{
                    CheckPermission.showMissingPermissionDialog(KeySchoolChangeActivity.this, "相机,存储");
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(final int requestCode, List<String> list) {
        // A grant re-enters the same flow that asked, which now finds the permissions and opens
        // its screen.
        switch(requestCode){
            case LOCATION_CONTACTS_REQUESTCODE:
                requestPermission();
                break;
            case SCAN_REQUESTCODE:
                startQrCode();
                break;
        }
    }

    /**
     * Denials need no action here; nothing is opened until the permissions are granted.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, List<String> list) {

    }


    /* --------------------- 系统权限方法 END------------------- */

    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        // An ExchangeSuccessEvent closes this screen when the event bus delivers it.
        finish();
    }

}
