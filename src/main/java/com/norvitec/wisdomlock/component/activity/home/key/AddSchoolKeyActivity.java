/*
 * Lets a user add or edit a school key by choosing an area, a school and a three-level
 * department/class, setting the stay option, relatives' faces, plate and emblem details, and then
 * submitting. An intent id of 0 means add through confirm(). Any other id loads the key, locks
 * most inputs until the button labelled 重新编辑 is pressed, and then submits through update().
 * mStreetCode, villageBean and house/danyuan/menpai hold the cascading choice and are cleared
 * downward when an upper level changes. Some server failure codes lead to allotment() or to a
 * signature dialog whose upload replays the request chosen by mType.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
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
import com.norvitec.wisdomlock.component.event.ChooseVillageEvent;
import com.norvitec.wisdomlock.component.popup.LocationPopup;
import com.norvitec.wisdomlock.component.widget.SignatureView;
import com.norvitec.wisdomlock.component.widget.SpanTextView;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.HouseBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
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

public class AddSchoolKeyActivity extends BaseActivity {

    private static final String TAG = "AddMenjinKeyActivity";

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.yezhu_tv)
    TextView yezhuTv;
    @BindView(R.id.zhuhu_tv)
    TextView zhuhuTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_right_iv)
    ImageView area_right_iv;
    @BindView(R.id.community_right_iv)
    ImageView community_right_iv;
    @BindView(R.id.danyuan_right_iv)
    ImageView danyuan_right_iv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.danyuan_tv)
    TextView danyuanTv;
    @BindView(R.id.name_et1)
    EditText name_et1;
    @BindView(R.id.name_et2)
    EditText name_et2;
    @BindView(R.id.face_iv)
    SimpleDraweeView face_iv;
    @BindView(R.id.face_iv1)
    SimpleDraweeView face_iv1;
    @BindView(R.id.face_iv2)
    SimpleDraweeView face_iv2;

    /**
     * The latest tree from community/getHousingInfo. showcity builds its picker lists from it, and
     * the picker callback indexes back into it at the same positions.
     */
    List<HouseBean> houseBeanList;
    /**
     * Parallel label lists for the three-level picker: options2Items.get(i) holds the children of
     * options1Items entry i, and options3Items.get(i).get(j) holds the grandchildren of child j.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Ids of the chosen first, second and third level, stored as strings and sent as floorId,
     * unitId and houseId. An empty string means not chosen, or a unit that has no rooms.
     */
    private String house;
    private String danyuan;
    private String menpai;

    @BindView(R.id.btnOneSubmit)
    Button btnOneSubmit;

    @BindView(R.id.area_ll)
    View area_ll;
    @BindView(R.id.community_ll)
    View community_ll;
    @BindView(R.id.danyuan_ll)
    LinearLayout danyuanLl;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.shi_rb)
    RadioButton shiRb;
    @BindView(R.id.fou_rb)
    RadioButton fouRb;
    /**
     * Face image URLs for the user (face) and the two relatives (face1, face2). They are filled
     * from upload responses or from the loaded key and are reset to an empty string when deleted.
     */
    private String face;
    private String face1;
    private String face2;

    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.zhusu_ll)
    View zhusu_ll;
    @BindView(R.id.zhusu_info_et)
    EditText zhusu_info_et;
    @BindView(R.id.plat_et)
    EditText plat_et;
    @BindView(R.id.breastpiece_ll)
    View breastpiece_ll;
    @BindView(R.id.breastpiece_tv)
    TextView breastpiece_tv;
    @BindView(R.id.package_flag_tv)
    TextView package_flag_tv;
    @BindView(R.id.package_tv)
    TextView package_tv;
    @BindView(R.id.breastpiece_phone_et)
    EditText breastpiece_phone_et;
    @BindView(R.id.breastpiece_imei_et)
    EditText breastpiece_imei_et;

    /**
     * The last dictionaries fetched for emblem type and operator. dictBean and operatorBean are
     * entries of these lists, and their dictValue is what gets submitted.
     */
    List<DictBean> DictList;
    List<DictBean> operatorList;

    /**
     * filter() copies these from the plate, emblem phone and IMEI inputs. The submit methods read
     * the copies rather than the inputs, so they hold whatever the latest filter() call stored.
     */
    private String plat, phone, imei;
    DictBean dictBean;
    DictBean operatorBean;

    /**
     * Set by the area popup or by the loaded key. While it is empty, both loadVillage and filter
     * refuse to continue.
     */
    private String mStreetCode;//街道code
    /**
     * The chosen school; every submit method reads its id and loadDanyuan needs it.
     * ChooseVillageEvent sets it, or in edit mode it is rebuilt from the loaded key with only the
     * id filled in.
     */
    VillageBean villageBean;
    @BindView(R.id.car_ll)
    View car_ll;
    @BindView(R.id.face_ll)
    View face_ll;
    @BindView(R.id.school_ll)
    View school_ll;

    /**
     * Request code for the face-capture permission request; onRequestPermissionsResult calls
     * requestPermission again when it is granted.
     */
    private final static int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Which face slot the next capture, deletion or upload applies to: 0 the user, 1 the first
     * relative, 2 the second. click sets it before capture starts, and uploadFile reads it when
     * the upload answers.
     */
    private int chooseType;

    /**
     * Passed in by the caller, forwarded to the school chooser and sent with every submission.
     */
    private String keyType;

    LocationPopup locationPopup;
    /**
     * Signature image URL returned by uploadQmFile. Once it is non-empty, every submission also
     * sends agreementUrl and protocolStatus "1".
     */
    private String imageUrl;

    /**
     * Agreement page URL fetched by loadConfig and opened from the signature dialog; it stays null
     * if that request failed.
     */
    private String agreementUrl;
    private String mUrl;
    /**
     * signDialog and signLayout are built on the first dialog() call and reused, so the drawing
     * and the agreement tick persist between showings unless cancel clears the drawing.
     */
    Dialog dialog, signDialog;
    View signLayout;
    /**
     * Key id from the intent; 0 selects add mode.
     */
    private int mId;
    private Dialog tipsDialog;
    /**
     * Selects which request uploadQmFile replays after a signature: 0 confirm, 1 update, anything
     * else allotment. Each failure handler sets it just before opening the signature dialog.
     */
    private int mType = 0;
    /**
     * Ids of the loaded relatives. update sends each one only when it is non-zero, so a missing
     * relative is left out rather than sent as 0.
     */
    private int relatives1Id;
    private int relatives2Id;
    /**
     * Key id returned with failure code 1101 in confirm. It is kept so that allotment can be
     * replayed with it after a signature.
     */
    private String peifaId;

    /**
     * Order matters: the layout must be set and bound before any view field is used. initLicense
     * starts the face SDK setup early because face capture is refused until its callback sets
     * isinit to true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_key_add);
        ButterKnife.bind(this);
        keyType = getIntent().getStringExtra("keyType");
        mId = getIntent().getIntExtra("id", 0);
        initLicense();
        // Edit mode fetches the key and locks the inputs that define it. The confirm button is
        // relabelled so that its first tap unlocks them instead of submitting. nameEt and phoneEt
        // stay disabled even after unlocking.
        if (mId != 0) {
            loadDetail();
            nameEt.setEnabled(false);
            setTitle("编辑校园管家");
            confirm_btn.setText("重新编辑");
            area_ll.setEnabled(false);
            community_ll.setEnabled(false);
            danyuanLl.setEnabled(false);
            name_et1.setEnabled(false);
            face_iv1.setEnabled(false);
            zhusu_info_et.setEnabled(false);
            shiRb.setEnabled(false);
            fouRb.setEnabled(false);
            breastpiece_ll.setEnabled(false);
            breastpiece_phone_et.setEnabled(false);
            breastpiece_imei_et.setEnabled(false);
        } else {
            setTitle("添加校园管家");
        }
        // Runs in both modes. If loadDetail's response arrives after this, its user name and face
        // replace the login values set here.
        initData();
        VehicleKeyboardHelper.bind(plat_et);
        // Fetched up front so the agreement link in the signature dialog already has its URL.
        loadConfig();
        // Only afterTextChanged acts. It also fires for setText, so a loaded IMEI or a scanned
        // code shows the label just as typing does.
        breastpiece_imei_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility here is validation state: filter() requires operatorBean whenever this
                // label is visible.
                if (StringUtil.isNotEmpty(s.toString())) {
                    package_flag_tv.setVisibility(View.VISIBLE);
                } else {
                    package_flag_tv.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Builds the area popup and fills defaults from the logged-in account.
     */
    private void initData() {
        // A new area invalidates the school and unit
        // picked under the old one, so both are cleared.
        locationPopup = new LocationPopup(this, (address, provinceCode, cityCode, districtCode, streetCode, streetName) -> {
            areaTv.setText(address);
            mStreetCode = streetCode;
            villageBean = null;
            communityTv.setText("");
            danyuanTv.setText("");
            house = "";
            danyuan = "";
            menpai = "";
        });
        // Starts with yezhuTv selected.
        selector(0);
        // phoneEt is filled from the account and disabled, and nothing else sets it, so uPhone is
        // always the logged-in user's phone.
        nameEt.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
        phoneEt.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
        phoneEt.setEnabled(false);
        // Without a collected face, face stays null and a tap on face_iv goes straight to capture.
        if (StringUtil.isNotEmpty(LoginInfo.getInstance().getLoginInfo().getFaceCollect())) {
            face = LoginInfo.getInstance().getLoginInfo().getFaceCollect();
            face_iv.setImageURI(face);
        }
        // This also fires for radio_group.check in loadDetail, so loading a key sets the dormitory
        // row's visibility too. Ids other than the two buttons change nothing.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.shi_rb:
                        zhusu_ll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.fou_rb:
                        zhusu_ll.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Single handler for every view the binder wires up. It dispatches on view id, and an id
     * without a case does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.yezhu_tv:
                selector(0);
                break;
            case R.id.zhuhu_tv:
                selector(1);
                break;
            case R.id.area_ll:
                loadArea("0");
                break;
            case R.id.community_ll:
                loadVillage();
                break;
            case R.id.danyuan_ll:
                loadDanyuan();
                break;
            // chooseType is set first because the preview dialog, a later capture and the upload
            // all read it. A slot that already has a face opens the preview as type 1, which
            // offers retake or delete.
            case R.id.face_iv:
                chooseType = 0;
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                    return;
                }
                requestPermission();
                break;
            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                    return;
                }
                requestPermission();
                break;
            // The second relative's slot has no preview branch and always starts a capture.
            case R.id.face_iv2:
                chooseType = 2;
                requestPermission();
                break;
            // In edit mode the button text is the mode flag. While it reads 重新编辑, a tap unlocks
            // the fields and relabels the button 提交 without submitting; after that, each tap
            // validates and submits.
            case R.id.confirm_btn:
                if ("重新编辑".equals(confirm_btn.getText().toString())) {
                    area_ll.setEnabled(true);
                    community_ll.setEnabled(true);
                    danyuanLl.setEnabled(true);
                    name_et1.setEnabled(true);
                    face_iv1.setEnabled(true);
                    zhusu_info_et.setEnabled(true);
                    shiRb.setEnabled(true);
                    fouRb.setEnabled(true);
                    breastpiece_ll.setEnabled(true);
                    breastpiece_phone_et.setEnabled(true);
                    breastpiece_imei_et.setEnabled(true);
                    confirm_btn.setText("提交");
                    return;
                }
                // filter() also copies the plate, phone and IMEI into the fields the submit
                // methods read, so it must run before confirm or update.
                if (filter()) {
                    if (mId == 0) {
                        confirm();
                    } else {
                        update();
                    }
                }
                break;
            case R.id.breastpiece_ll:
                loadDict();
                break;
            case R.id.package_ll:
                loadOperatorDict();
                break;
            case R.id.scan_ll:
                startQrCode();
                break;
            case R.id.wen_iv:
            case R.id.wen_iv1:
                showTipsDialog();
                break;
        }
    }

    /**
     * Scans a code into the IMEI field. When any of the three permissions is missing, an in-app
     * consent alert comes first. Agreeing launches the scanner if the permissions are already
     * there; otherwise it requests them under SCAN_REQUESTCODE, and a granted result calls this
     * method again.
     */
    private void startQrCode() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        if (!CheckPermission.hasPermissions(this, permissions)) {
            new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示").setMsg("此功能需要获取您的相机和存储权限以扫码，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] params = {"android.permission.CAMERA",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"};
                            if (EasyPermissions.hasPermissions(AddSchoolKeyActivity.this, params)) {
                                Intent intent = new Intent(AddSchoolKeyActivity.this, CaptureActivity.class);
                                // onActivityResult matches the request code 11002 to read the scan
                                // result.
                                startActivityForResult(intent, 11002);
                            } else {
                                EasyPermissions.requestPermissions(AddSchoolKeyActivity.this, "此功能需要获取您的相机和存储权限", SCAN_REQUESTCODE, params);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 11002);
        }
    }

    /**
     * Builds a fresh tips dialog on each call. Because it is non-cancelable, only ok_tv closes it.
     */
    private void showTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips1, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView msg_tv = view.findViewById(R.id.msg_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog = builder.create();
        tipsDialog.show();
        // The custom layout is installed on the window after show(), and clearing
        // FLAG_ALT_FOCUSABLE_IM allows the soft keyboard in it.
        tipsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tipsDialog.setCancelable(false);
        tipsDialog.getWindow().setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Fetches the emblem-type dictionary on every tap and shows its labels in a picker. Labels are
     * added in list order, so the picked index maps straight back to DictList. An empty or failed
     * response shows nothing and keeps the previous choice.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                DictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        strings.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(AddSchoolKeyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String name, int i) {
                            dictBean = DictList.get(i);
                            breastpiece_tv.setText(name);
                        }
                    }, strings);
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * Follows the same flow for the operator dictionary. filter() requires a choice here whenever
     * an IMEI has been entered.
     */
    private void loadOperatorDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "operator");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                operatorList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (operatorList != null && operatorList.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < operatorList.size(); i++) {
                        strings.add(operatorList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(AddSchoolKeyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String name, int i) {
                            operatorBean = operatorList.get(i);
                            package_tv.setText(name);
                        }
                    }, strings);
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * Preselects the loaded key's operator without showing a picker, so an edited key keeps its
     * operator unless the user picks another.
     */
    private void initOperatorDict(MenjinBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "operator");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    operatorList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                    }.getType());
                    if (operatorList != null && operatorList.size() > 0) {
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < operatorList.size(); i++) {
                            strings.add(operatorList.get(i).getDictLabel());
                            // This preselects by matching dictValue with the key's operator. When
                            // nothing matches, operatorBean stays null. Any exception, such as a null
                            // dictValue, leaves the selection unchanged.
                            if (operatorList.get(i).getDictValue().equals(item.getOperator())) {
                                operatorBean = operatorList.get(i);
                                package_tv.setText(operatorList.get(i).getDictLabel());
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * Clears both tabs, then selects the one for tag. Any tag other than 0 or 1 leaves neither
     * selected.
     */
    private void selector(int tag) {
        yezhuTv.setSelected(false);
        zhuhuTv.setSelected(false);
        switch (tag) {
            case 0:
                yezhuTv.setSelected(true);
                break;
            case 1:
                zhuhuTv.setSelected(true);
                break;
        }
    }

    /**
     * Fills the form for mId from keys/toUpdateKeyInfo. A null parse result leaves the form as
     * initData set it, and a failed request only shows a warning.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                MenjinBean item = JsonUtil.parseJsonToBean(jsonObject.optString("data"), MenjinBean.class);
                if (item != null) {
                    MenjinBean.CommunityBean communityBean = item.getCommunity();
                    zhusu_info_et.setText(item.getDormRoom());
                    // Any isStay other than "1", including null, checks the second button.
                    if ("1".equals(item.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }
                    // With a school on record, the choice is rebuilt locally. The labels are
                    // joined from the name parts, mStreetCode is restored, and a VillageBean is
                    // created with just the id, which is all that loadDanyuan and the submit
                    // methods read.
                    if (communityBean != null) {
                        areaTv.setEnabled(false);
                        area_right_iv.setVisibility(View.GONE);
                        areaTv.setText(communityBean.getProvinceStr() + communityBean.getCityStr() + communityBean.getDistrictStr() + communityBean.getStreet_townStr());
                        mStreetCode = communityBean.getStreet_town();
                        communityTv.setEnabled(false);
                        community_right_iv.setVisibility(View.GONE);
                        communityTv.setText(communityBean.getName());
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        danyuanTv.setEnabled(false);
                        danyuan_right_iv.setVisibility(View.GONE);
                        danyuanTv.setText(communityBean.getBuildingStr() + communityBean.getUnit_idStr() + communityBean.getHouse_idStr());
                        // The ids are turned into strings by concatenation, the same form the
                        // picker callback stores.
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                        // A status of "1" disables the area and school rows as well.
                        if ("1".equals(communityBean.getStatus())) {
                            area_ll.setEnabled(false);
                            community_ll.setEnabled(false);
                        }
                        // The school's flags decide which optional sections show, the same rule
                        // onEventMainThread applies to a newly chosen school.
                        if ("1".equals(communityBean.getShowCarNumber())) {
                            car_ll.setVisibility(View.VISIBLE);
                        } else {
                            car_ll.setVisibility(View.GONE);
                        }
                        if ("1".equals(communityBean.getShowFace())) {
                            face_ll.setVisibility(View.VISIBLE);
                        } else {
                            face_ll.setVisibility(View.GONE);
                        }
                        if ("1".equals(communityBean.getShowStay())) {
                            school_ll.setVisibility(View.VISIBLE);
                        } else {
                            school_ll.setVisibility(View.GONE);
                        }
                    }
                    // Relatives fill the two slots in list order, and entries past the second are
                    // not shown. Their ids are kept so that update can send them.
                    if (item.getRelatives() != null && item.getRelatives().size() > 0) {
                        if (item.getRelatives().size() > 1) {
                            name_et1.setText(item.getRelatives().get(0).getZkr_name());
                            face1 = item.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = item.getRelatives().get(0).getId();
                            name_et2.setText(item.getRelatives().get(1).getZkr_name());
                            face2 = item.getRelatives().get(1).getZkr_face_pic();
                            face_iv2.setImageURI(face2);
                            relatives2Id = item.getRelatives().get(1).getId();
                        } else {
                            name_et1.setText(item.getRelatives().get(0).getZkr_name());
                            face1 = item.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = item.getRelatives().get(0).getId();
                        }
                    }
                    // Setting the IMEI triggers the watcher, so the package label shows whenever
                    // the key has an IMEI, and filter() will then require an operator.
                    plat_et.setText(item.getLicensePlateNumber());
                    breastpiece_phone_et.setText(item.getEmblemPhone());
                    breastpiece_imei_et.setText(item.getImei());
                    initDict(item);
                    initOperatorDict(item);
                    // Replaces the login prefill with the key owner's name and face.
                    nameEt.setText(item.getUser().getRealName());
                    face = item.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {
                ToastUtil.ToastMessage(desc, ToastUtil.WARN);
            }
        });
    }

    /**
     * Mirrors initOperatorDict for the emblem dictionary, matching each dictValue against the
     * key's type.
     */
    private void initDict(MenjinBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    DictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                    }.getType());
                    if (DictList != null && DictList.size() > 0) {
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < DictList.size(); i++) {
                            strings.add(DictList.get(i).getDictLabel());
                            if (DictList.get(i).getDictValue().equals(item.getType())) {
                                dictBean = DictList.get(i);
                                breastpiece_tv.setText(DictList.get(i).getDictLabel());
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * Fetches the area list under parentCode; click always passes "0". A non-empty list goes to
     * the popup along with areaTv, and the popup callback set in initData stores the chosen
     * street.
     */
    private void loadArea(String parentCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentCode", parentCode);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<AreaBean> villageBeanList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<AreaBean>>() {
                }.getType());
                if (villageBeanList != null && villageBeanList.size() > 0) {
                    locationPopup.setData(areaTv, villageBeanList);
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, desc);
            }
        });
    }

    /**
     * Requires an area first. The chosen school comes back as a ChooseVillageEvent handled by
     * onEventMainThread, not as an activity result.
     */
    private void loadVillage() {
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请先选择地区", ToastUtil.WARN);
            return;
        }
        Intent intent = new Intent(this, ChooseVillageActivity.class);
        intent.putExtra("mStreetCode", mStreetCode);
        intent.putExtra("keyType", keyType);
        startActivity(intent);
    }

    /**
     * Requires a school first, then fetches its housing tree again on each tap. A non-empty list
     * opens the picker.
     */
    private void loadDanyuan() {
        if (villageBean == null) {
            ToastUtil.ToastMessage(this, "请先选择学校", ToastUtil.WARN);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getHousingInfo", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                houseBeanList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<HouseBean>>() {
                }.getType());
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    showcity();
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, desc);
            }
        });
    }

    /**
     * Rebuilds the three parallel label lists from houseBeanList and opens the picker. Take
     * buildings A (units 1 and 2) and B (unit 1, which has no rooms): options1Items is [A, B],
     * options2Items is [[1, 2], [1]], and B's unit gets the list [""]. Picking (1, 0, 0) shows
     * "B1" and stores menpai "".
     */
    private void showcity() {
        // Cleared first so that entries from a previous tree cannot mix with this one.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < houseBeanList.size(); i++) {//遍历第一级
            options1Items.add(houseBeanList.get(i).getHouseName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < houseBeanList.get(i).getZnsHouseList().size(); j++) {//遍历第二级
                String cityName = houseBeanList.get(i).getZnsHouseList().get(j).getHouseName();
                options2Items_01.add(cityName);
                ArrayList<String> city_AreaList = new ArrayList<>();//第三级名称列表，没有时放一个空项
                if (houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList() == null || houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size() <= 0) {
                    // The placeholder keeps the third level index-aligned, so the picker always
                    // has a p3 to return.
                    city_AreaList.add("");
                } else {
                    for (int k = 0; k < houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size(); k++) {
                        String AreaName = houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().get(k).getHouseName();
                        city_AreaList.add(AreaName);
                    }
                }
                options3Items_01.add(city_AreaList);
            }
            options3Items.add(options3Items_01);
            options2Items.add(options2Items_01);
        }
        DateDialogUtil.showPickerView(AddSchoolKeyActivity.this, "", options1Items, options2Items, options3Items, new DateDialogUtil.DialogCallPosition() {
            @Override
            public void dateCall(int p1, int p2, int p3) {
                // The label joins the three names with no separator.
                String tx = options1Items.get(p1)
                        + options2Items.get(p1).get(p2)
                        + options3Items.get(p1).get(p2).get(p3);
                danyuanTv.setText(tx);
                // The ids are read from houseBeanList at the same positions as the labels.
                house = houseBeanList.get(p1).getId() + "";
                danyuan = houseBeanList.get(p1).getZnsHouseList().get(p2).getId() + "";
                // A unit without rooms offers only its empty entry, which stands for no room.
                List<HouseBean> rooms = houseBeanList.get(p1).getZnsHouseList().get(p2).getZnsHouseList();
                menpai = rooms == null || rooms.isEmpty() ? "" : rooms.get(p3).getId() + "";
            }
        });
    }

    /**
     * Submits a new key to keys/addCommunityKey from the current selection and the copies filter()
     * stored. Success finishes the screen, and failures are dispatched on the code in the JSON
     * error body.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", villageBean.getId());
        map.put("licensePlateNumber", plat);
        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);
        map.put("relatives1Name", name_et1.getText().toString());
        map.put("relatives1face", face1);
        map.put("relatives2Name", name_et2.getText().toString());
        map.put("relatives2face", face2);
        map.put("uName", nameEt.getText().toString());
        map.put("uPhone", phoneEt.getText().toString());
        map.put("keyType", keyType);
        // isStay is sent as "1" or "0" from the first radio button, whether or not the stay row is
        // visible.
        if (shiRb.isChecked()) {
            map.put("isStay", "1");
        } else {
            map.put("isStay", "0");
        }
        // Emblem type and operator are sent only once they have been chosen or preselected.
        if (dictBean != null) {
            map.put("emblemType", dictBean.getDictValue());
        }
        if (operatorBean != null) {
            map.put("operator", operatorBean.getDictValue());
        }
        map.put("emblemPhone", phone);
        map.put("imei", imei);
        map.put("dormRoom", zhusu_info_et.getText().toString());
        // Signature fields are added only after a signature upload has set imageUrl, so the first
        // attempt omits them.
        if (StringUtil.isNotEmpty(imageUrl)) {
            map.put("imageUrl", imageUrl);
            map.put("agreementUrl", agreementUrl);
            map.put("protocolStatus", "1");
        }
        RequestUtil.getInstance().requestPOST(this, "keys/addCommunityKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, "添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String err, String desc) {
                // err is parsed as JSON. If it is not valid JSON, the exception is only logged and
                // no message is shown.
                try {
                    JSONObject jsonObject = new JSONObject(err);
                    // For code 1101, the data field carries a key id, which is kept in peifaId and
                    // used to file an allotment request.
                    if ("1101".equals(jsonObject.optString("code"))) {
                        peifaId = jsonObject.optString("data");
                        dialog(jsonObject.optString("message"), peifaId);
                    } else if ("1102".equals(jsonObject.optString("code"))) {
                        mType = 0;
                        dialog();
                    } else {
                        ToastUtil.ToastMessage(AddSchoolKeyActivity.this, desc, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    LogUtil.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }


    /**
     * Loads the agreement URL into mUrl once per screen. Missing data or a failed request leaves
     * it null.
     */
    private void loadConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("configType", "DKFXY");
        RequestUtil.getInstance().requestGET(this, "v1/getConfig", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    mUrl = jsonObject.optJSONObject("data").getString("configValue");
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * Shows the signature dialog, building it only on first use. Confirming needs the agreement
     * ticked and something drawn. The signature is then saved under ImageUtil.PIC_PATH, named with
     * the current time, and uploaded. Cancel clears the drawing and closes the dialog.
     */
    private void dialog() {
        if (signDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
            signLayout = getLayoutInflater().inflate(R.layout.dialog_sign, null);
            SignatureView sign_view = signLayout.findViewById(R.id.sign_view);
            TextView checked_tv = signLayout.findViewById(R.id.checked_tv);
            Button btn_cancel = signLayout.findViewById(R.id.confirm_btn);
            Button btn_confirm = signLayout.findViewById(R.id.confirm_btn1);
            SpanTextView xieyiTv = signLayout.findViewById(R.id.xieyi_tv);
            xieyiTv.setText(createSpanTexts(), new SpanTextView.SpanClickListener() {
                @Override
                public void OnClickListener(int posting) {
                    // posting is the span index from createSpanTexts. Index 0, the agreement
                    // sentence, toggles the tick like checked_tv does; index 1 opens the agreement
                    // page.
                    if (0 == posting) {
                        if (checked_tv.isSelected()) {
                            checked_tv.setSelected(false);
                        } else {
                            checked_tv.setSelected(true);
                        }
                    } else if (1 == posting) {
                        Intent intent = new Intent(AddSchoolKeyActivity.this, WebviewActivity.class);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("title", "服务协议");
                        startActivity(intent);
                    }
                }
            });
            checked_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checked_tv.isSelected()) {
                        checked_tv.setSelected(false);
                    } else {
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
                    if (!checked_tv.isSelected()) {
                        ToastUtil.ToastMessage("请先同意协议");
                        return;
                    }
                    if (sign_view.getTouched()) {
                        try {
                            // If saving throws, the dialog stays open and nothing is uploaded.
                            File file = sign_view.save(ImageUtil.PIC_PATH, "" + System.currentTimeMillis(), true, 10);
                            uploadQmFile(file);
                            signDialog.dismiss();
                        } catch (IOException e) {
                            LogUtil.e("exception->", e.getMessage(), e);
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.ToastMessage("请先签名");
                    }
                }
            });
            signDialog = builder.create();
        }
        // Each call reshows the same dialog and installs signLayout as its window content again.
        signDialog.show();
        signDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        signDialog.getWindow().setContentView(signLayout);
    }

    /**
     * @Description: 创建服务协议勾选文字
     */
    private List<SpanTextView.BaseSpanModel> createSpanTexts() {
        // The order of spans defines the posting index the dialog's listener receives.
        List<SpanTextView.BaseSpanModel> spanModels = new ArrayList<>();
        SpanTextView.ClickSpanModel agreeSpan = new SpanTextView.ClickSpanModel();
        agreeSpan.setContent("我已阅读并同意");
        agreeSpan.setColor("#333333");
        spanModels.add(agreeSpan);
        SpanTextView.ClickSpanModel agreementSpan = new SpanTextView.ClickSpanModel();
        agreementSpan.setContent("《服务协议》");
        spanModels.add(agreementSpan);
        return spanModels;
    }

    /**
     * The message is not shown; the call goes straight to allotment with the returned key id.
     */
    private void dialog(String desc, String peifaId) {
        allotment(peifaId);
    }

    /**
     * Previews a face: type 0 is a fresh capture at a local path, type 1 an existing URL. btn1
     * retakes, and btn2 either uploads the fresh capture or clears the slot chosen by chooseType.
     * click never opens type 1 for the second relative, so clearing only covers face and face1.
     */
    private void dialogFace(String face, int type) {
        FaceDialog.dialogFace(this, face, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                if (type == 0) {
                    uploadFile(new File(face));
                } else {
                    if (chooseType == 0) {
                        AddSchoolKeyActivity.this.face = "";
                        face_iv.setImageURI(AddSchoolKeyActivity.this.face);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                    }
                }
            }
        });
    }

    /**
     * Posts a transfer request for key id with the same selection fields as confirm, but without
     * the stay, emblem or signature fields.
     */
    private void takeOver(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", id);
        map.put("communityId", villageBean.getId());
        map.put("licensePlateNumber", plat);
        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);
        map.put("relatives1Name", name_et1.getText().toString());
        map.put("relatives1face", face1);
        map.put("relatives2Name", name_et2.getText().toString());
        map.put("relatives2face", face2);
        map.put("uName", nameEt.getText().toString());
        map.put("uPhone", phoneEt.getText().toString());
        map.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addTransferRecord", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String err, String desc) {
                ToastUtil.ToastMessage(desc, ToastUtil.WARN);
            }
        });
    }

    /**
     * Posts an allotment request for key id with the full field set. Success only shows a message
     * and keeps the screen open. Code 1102 opens the signature dialog with mType 2, so the upload
     * replays this call with peifaId.
     */
    private void allotment(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", id);
        map.put("communityId", villageBean.getId());
        map.put("licensePlateNumber", plat);
        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);
        map.put("relatives1Name", name_et1.getText().toString());
        map.put("relatives1face", face1);
        map.put("relatives2Name", name_et2.getText().toString());
        map.put("relatives2face", face2);
        map.put("uName", nameEt.getText().toString());
        map.put("uPhone", phoneEt.getText().toString());
        map.put("keyType", keyType);
        if (dictBean != null) {
            map.put("emblemType", dictBean.getDictValue());
        }
        if (operatorBean != null) {
            map.put("operator", operatorBean.getDictValue());
        }
        map.put("emblemPhone", phone);
        map.put("imei", imei);
        if (shiRb.isChecked()) {
            map.put("isStay", "1");
        } else {
            map.put("isStay", "0");
        }
        map.put("dormRoom", zhusu_info_et.getText().toString());
        if (StringUtil.isNotEmpty(imageUrl)) {
            map.put("imageUrl", imageUrl);
            map.put("agreementUrl", agreementUrl);
            map.put("protocolStatus", "1");
        }
        RequestUtil.getInstance().requestPOST(this, "keys/addAllotmentRecord", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String err, String desc) {
                try {
                    JSONObject jsonObject = new JSONObject(err);
                    if ("1102".equals(jsonObject.optString("code"))) {
                        mType = 2;
                        dialog();
                    } else {
                        ToastUtil.ToastMessage(desc, ToastUtil.WARN);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Updates key mId through keys/updateCommunityKey and, like confirm, needs filter() to have
     * run. Success finishes the screen, code 1102 opens the signature dialog with mType 1, and an
     * error that is not JSON is only logged.
     */
    private void update() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("communityId", villageBean.getId());
        map.put("licensePlateNumber", plat);
        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);
        map.put("relatives1Name", name_et1.getText().toString());
        map.put("relatives1face", face1);
        map.put("relatives2Name", name_et2.getText().toString());
        map.put("relatives2face", face2);
        map.put("uName", nameEt.getText().toString());
        map.put("uPhone", phoneEt.getText().toString());
        map.put("keyType", keyType);
        if (relatives1Id != 0) {
            map.put("relatives1Id", relatives1Id);
        }
        if (relatives2Id != 0) {
            map.put("relatives2Id", relatives2Id);
        }
        if (shiRb.isChecked()) {
            map.put("isStay", "1");
        } else {
            map.put("isStay", "0");
        }
        map.put("dormRoom", zhusu_info_et.getText().toString());
        if (dictBean != null) {
            map.put("emblemType", dictBean.getDictValue());
        }
        if (operatorBean != null) {
            map.put("operator", operatorBean.getDictValue());
        }
        map.put("emblemPhone", phone);
        map.put("imei", imei);
        if (StringUtil.isNotEmpty(imageUrl)) {
            map.put("imageUrl", imageUrl);
            map.put("agreementUrl", agreementUrl);
            map.put("protocolStatus", "1");
        }
        RequestUtil.getInstance().requestPOST(this, "keys/updateCommunityKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String err, String desc) {
                try {
                    JSONObject jsonObject = new JSONObject(err);
                    if ("1102".equals(jsonObject.optString("code"))) {
                        mType = 1;
                        dialog();
                    } else {
                        ToastUtil.ToastMessage(AddSchoolKeyActivity.this, desc, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    LogUtil.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Checks run in order: area, school label, unit label, plate format, then operator. The first
     * failure shows its message and returns false. An empty plate passes, so "" is submitted. plat
     * is stored before its check, while phone and imei are stored only when every check passes.
     */
    private boolean filter() {
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请选择地区", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(communityTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择学校", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(danyuanTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择部门班级", ToastUtil.WARN);
            return false;
        }
        plat = plat_et.getText().toString();
        if (StringUtil.isNotEmpty(plat)) {
            if (!StringUtil.isCarNo(plat)) {
                ToastUtil.ToastMessage(this, "请输入正确的车牌号", ToastUtil.WARN);
                return false;
            }
        }
        // The label is visible exactly when an IMEI is present, so an IMEI without an operator is
        // rejected.
        if (package_flag_tv.getVisibility() == View.VISIBLE) {
            if (operatorBean == null) {
                ToastUtil.ToastMessage(this, "请选择套餐类型", ToastUtil.WARN);
                return false;
            }
        }
        phone = breastpiece_phone_et.getText().toString();
        imei = breastpiece_imei_et.getText().toString();
        return true;
    }

    /**
     * Receives the school picked in ChooseVillageActivity. A new school invalidates the unit
     * chosen under the old one, so the unit label and ids are cleared, and the school's flags
     * decide which optional sections show.
     */
    @Subscribe
    public void onEventMainThread(ChooseVillageEvent event) {
        villageBean = event.getVillageBean();
        if ("1".equals(villageBean.getShowCarNumber())) {
            car_ll.setVisibility(View.VISIBLE);
        } else {
            car_ll.setVisibility(View.GONE);
        }
        if ("1".equals(villageBean.getShowFace())) {
            face_ll.setVisibility(View.VISIBLE);
        } else {
            face_ll.setVisibility(View.GONE);
        }
        if ("1".equals(villageBean.getShowStay())) {
            school_ll.setVisibility(View.VISIBLE);
        } else {
            school_ll.setVisibility(View.GONE);
        }
        communityTv.setText(villageBean.getName());
        danyuanTv.setText("");
        house = "";
        danyuan = "";
        menpai = "";
    }

    /**
     * License name and key passed to the face SDK's initialize call.
     */
    private static final String LICENSE_FILE_NAME = "idl-license.face-android";
    private static final String LICENSE_KEY = "key-chain-face-android";
    /**
     * UPLOAD_IMAGE is the request code for the liveness capture result, and SCAN_REQUESTCODE the
     * one for the scanner permission request.
     */
    private static final int UPLOAD_IMAGE = 100;
    private static final int SCAN_REQUESTCODE = 103;
    /**
     * Written only on the UI thread by the SDK callbacks; requestPermission refuses capture until
     * it is true.
     */
    private boolean isinit = false;

    /**
     * Applies the face quality config, then initialises the SDK. If the config cannot be read, the
     * SDK is never initialised, isinit stays false and every face tap shows a failure toast.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, LICENSE_KEY, LICENSE_FILE_NAME, new IInitCallback() {
            @Override
            public void initSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = true;
                        Log.e(TAG, "初始化成功");
                    }
                });
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = false;
                        Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * 配置人脸采集参数，质量配置读取失败时返回 false
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        SharedPreferencesUtil util = new SharedPreferencesUtil(AddSchoolKeyActivity.this);
        // A stored quality_save of -1, which is also the default when nothing is stored, falls
        // back to the application's quality level.
        int type = (int) util.getSharedPreference("quality_save", -1);
        if (type == -1) {
            type = CustomApplication.qualityLevel;
        }
        // 根据质量类型获取结果
        QualityConfigManager manager = QualityConfigManager.getInstance();
        // A null config after this read makes the method report failure before any setting is
        // touched.
        manager.readQualityFile(getApplicationContext(), type);
        QualityConfig qualityConfig = manager.getConfig();
        if (qualityConfig == null) {
            return false;
        }

        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡
        config.setOcclusionMouthValue(qualityConfig.getMouthOcclusion());
        // 左脸遮挡
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸遮挡
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 头部上下俯仰角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        // 头部左右偏航角度
        config.setHeadYawValue(qualityConfig.getYaw());
        // 头部倾斜角度
        config.setHeadRollValue(qualityConfig.getRoll());
        // 设置可检测的最小人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 设置图片缓存数量
        config.setCacheImageNum(3);

        // 设置开启的动作活体
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        // 是否开启提示音
        config.setSound(CustomApplication.isOpenSound);

        // 原图缩放比例
        config.setScale(1f);
        // 抠图高
        config.setCropHeight(640);
        // 抠图宽
        config.setCropWidth(480);
        // 抠图人脸框与背景比例
        config.setEnlargeRatio(1.5f);
        // 加密类型
        config.setSecType(0);
        // 检测超时时间
        config.setTimeDetectModule(15000);
        // 人脸远距离比率
        config.setFaceFarRatio(0.4f);
        // 人脸近距离比率
        config.setFaceClosedRatio(1f);

        // Writes the edited config back before initLicense calls initialize.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Capture starts only when CheckPermission.requestPermissions returns true. Otherwise a grant
     * arriving under LOCATION_CONTACTS_REQUESTCODE calls this method again.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(this, permissions, LOCATION_CONTACTS_REQUESTCODE)) {
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    /**
     * Only RESULT_OK results act. A capture result's path opens the preview as type 0 so the user
     * confirms before upload. A scan result goes into the IMEI field, which also shows the package
     * label through the watcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    String path = data.getStringExtra("path");
                    dialogFace(path, 0);
                    break;
                case 11002:
                    String content = data.getExtras().getString("qr_scan_result");
                    breastpiece_imei_et.setText(content);
                    break;
            }
        }
    }

    /**
     * Uploads the signature file, then replays the request chosen by mType with the returned URLs.
     */
    private void uploadQmFile(File file) {
        RequestUtil.getInstance().sendParamsQmPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // signUrl becomes imageUrl and url becomes agreementUrl. If the upload fails, its
                // message is shown and nothing is resubmitted.
                imageUrl = jsonObject.optJSONObject("data").optString("signUrl");
                agreementUrl = jsonObject.optJSONObject("data").optString("url");
                if (mType == 0) {
                    confirm();
                } else if (mType == 1) {
                    update();
                } else {
                    allotment(peifaId);
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, desc, ToastUtil.WARN);
            }
        });
    }

    /**
     * For each request code, only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SCAN_REQUESTCODE:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    CheckPermission.showMissingPermissionDialog(AddSchoolKeyActivity.this,
                            "相机,存储");
                } else {
                    startQrCode();
                }
                break;
            case LOCATION_CONTACTS_REQUESTCODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(AddSchoolKeyActivity.this,
                            "相机,存储");
                }
                break;
        }
    }

    /**
     * Uploads a captured face and stores the returned URL in the slot chosen by chooseType when
     * the response arrives. A failure is silent and leaves the slot as it was.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                switch (chooseType) {
                    case 0:
                        face = jsonObject.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = jsonObject.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                    case 2:
                        face2 = jsonObject.optJSONObject("data").optString("url");
                        face_iv2.setImageURI(face2);
                        break;
                }
            }

            @Override
            public void onWebFailed(String err, String desc) {

            }
        });
    }

    /**
     * hideInput(plat_et) runs on every resume, including the return from the scanner or capture
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideInput(plat_et);
    }
}
