/*
 * Shows an existing key's household details and the faces linked to it, and lets the user replace
 * or delete the owner's face and one relative's face and name. onCreate binds the views, starts
 * the face SDK and loads the key detail; if that detail includes a community, a second request
 * decides whether the face-collection area is shown. Tapping a face opens a preview dialog, or,
 * after a permission check, the liveness capture screen, whose result path returns through
 * onActivityResult into the same dialog. An upload stores the returned URL in face or face1 and
 * calls update, which posts the whole form and reloads the detail. chooseType, set in click,
 * records which of the two faces the dialog, the upload and the delete act on.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.bluetoothapp.CustomApplication;
import com.lcusky.tswj.R;
import com.release.alert.Alert;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class KeyCompanyChangeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the liveness capture screen; onActivityResult matches it.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Request code given to EasyPermissions when camera and storage access is requested.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    View collection_ll;

    SimpleDraweeView face_iv;

    SimpleDraweeView face_iv1;

    EditText name_et1;

    TextView areaTv;

    TextView communityTv;

    TextView danyuanTv;

    View school_ll;

    RadioGroup radio_group;

    RadioButton shiRb;

    RadioButton fouRb;

    AppCompatButton confirm_btn;

    /**
     * Key passed in the launching intent under "bean"; its id and key type are sent with every
     * load and update.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * Building, unit and house ids taken from the loaded community and sent as floorId, unitId and
     * houseId; they stay null if no community is returned.
     */
    private String house;
    private String danyuan;
    private String menpai;

    /**
     * Id of the relative being edited; 0 means none was loaded, and in that case update leaves
     * relatives1Id out.
     */
    private int relatives1Id;

    /**
     * URL of the owner's face; it is empty after a delete, and then tapping face_iv goes straight
     * to capture.
     */
    String face;

    String face1;

    /**
     * Written on the UI thread by the SDK init callbacks; requestPermission will not open capture
     * until this is true.
     */
    private boolean isinit = false;

    private static final String TAG = "KeyCompanyChangeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_company_change);
        // Binding must happen before initView, because initView disables views that the binder
        // assigns.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        // SDK init finishes asynchronously, so isinit can still be false when the first face tap
        // arrives.
        initLicense();
        loadDetail();
        setTitle("修改资料");
    }

    private void initView() {
        setEnable(false);
    }

    /**
     * Only the two face images and the relative's name are switched here; loadDetail disables the
     * address fields separately.
     */
    private void setEnable(boolean b) {
        face_iv.setEnabled(b);
        face_iv1.setEnabled(b);
        name_et1.setEnabled(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // The data field is parsed into MenjinBean; if the result is null, the screen is
                // left unchanged.
                MenjinBean entity = JsonUtil.parseJsonToBean(object.optString("data"), MenjinBean.class);
                if (entity != null) {
                    MenjinBean.CommunityBean community = entity.getCommunity();
                    if (community != null) {
                        areaTv.setEnabled(false);
                        // The address is shown as the province, city, district and street parts
                        // joined with no separators.
                        areaTv.setText(community.getProvinceStr() + community.getCityStr() + community.getDistrictStr() + community.getStreet_townStr());
                        communityTv.setEnabled(false);
                        communityTv.setText(community.getName());
                        villageBean = new VillageBean();
                        villageBean.setId(community.getId());
                        danyuanTv.setEnabled(false);
                        danyuanTv.setText(community.getBuildingStr() + community.getUnit_idStr() + community.getHouse_idStr());
                    }
                    // An isStay value of "1" checks the yes button; any other value, including
                    // null, checks the no button.
                    if ("1".equals(entity.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }

                    if (community != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(community.getId());
                        // Appending an empty string turns the ids into the strings that update
                        // sends.
                        house = community.getBuilding() + "";
                        danyuan = community.getUnit_id() + "";
                        menpai = community.getHouse_id() + "";
                    }

                    // Only the first relative in the list fills the name and face, whatever the
                    // list size.
                    if(entity.getRelatives()!=null && entity.getRelatives().size()>0){
                        if(entity.getRelatives().size()>1){
                            name_et1.setText(entity.getRelatives().get(0).getZkr_name());
                            face1 = entity.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = entity.getRelatives().get(0).getId();
                        }else{
                            name_et1.setText(entity.getRelatives().get(0).getZkr_name());
                            face1 = entity.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = entity.getRelatives().get(0).getId();
                        }
                    }

                    // Every reload, including the one after update, ends with the button reading
                    // Start and the fields locked again.
                    face = entity.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                    confirm_btn.setText("开始");
                    setEnable(false);
                    // This needs villageBean, which is set just above when a community came.
                    if (villageBean != null) {
                        hasPermission();
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //判断小区是否需要人脸采集
    private void hasPermission() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Any data other than "1", an exception, or a failed request hides the collection
                // area.
                try {
                    if ("1".equals(object.optString("data"))) {
                        //1=需要人脸采集
                        collection_ll.setVisibility(View.VISIBLE);
                    } else {
                        collection_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    collection_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                collection_ll.setVisibility(View.GONE);
            }
        });
    }

    // type:0删除，其他提交
    private void update(int type) {
        // The whole form is sent every time, so a delete also resends the address, the stay flag
        // and the other face, with the cleared face sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("id", keyUsedEntity.getId());
        if (villageBean != null) {
            map.put("communityId", villageBean.getId());
        }
        map.put("face_collect", face);

        map.put("floorId", house);
        map.put("unitId", danyuan);
        map.put("houseId", menpai);

        map.put("relatives1Name", name_et1.getText().toString());
        map.put("relatives1face", face1);

        // The name and phone come from the logged-in user, not from this form.
        map.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        map.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        map.put("keyType", keyUsedEntity.getKeyType());
        if(relatives1Id!=0){
            map.put("relatives1Id", relatives1Id);
        }

        if (shiRb.isChecked()) {
            map.put("isStay", "1");
        } else {
            map.put("isStay", "0");
        }

        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // type only changes the toast text; both cases reload the detail.
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyCompanyChangeActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyCompanyChangeActivity.this, "提交成功");
                }
                loadDetail();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(KeyCompanyChangeActivity.this, msg, ToastUtil.WARN);
            }
        });

    }

    /**
     * The confirm button works in two steps: the first press, while it reads Start, unlocks the
     * fields and relabels it Submit; the next press posts the form with type 1.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                if ("开始".equals(confirm_btn.getText().toString())) {
                    setEnable(true);
                    confirm_btn.setText("提交");
                } else {
                    update(1);
                }
                break;
            case R.id.face_iv:
                // chooseType is set before any dialog or capture, because the dialog, upload and
                // delete callbacks read it later to choose between face and face1.
                chooseType = 0;
                // If a face already exists, the preview dialog opens with mode 1; if not, capture
                // starts directly.
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                } else {
                    requestPermission();
                }
                break;
            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                } else {
                    requestPermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * i is 1 when called from click and 0 when called from onActivityResult. btn1 always starts a
     * new capture. btn2 uploads path when which is 0, and otherwise clears the face chosen by
     * chooseType and posts update(0).
     */
    private void dialogFace(String path, int i) {
        FaceDialog.dialogFace(this, path, i, new FaceDialog.CallBack() {
            @Override
            public void btn1(int which) {
                KeyCompanyChangeActivity.this.requestPermission();
            }

            @Override
            public void btn2(int which) {
                if (which == 0) {
                    uploadFile(new File(path));
                } else {
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                        update(0);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                        update(0);
                    }
                }
            }
        });
    }

    //以下是人脸功能
    //密钥初始化
    private void initLicense() {
        // The quality configuration must load before the SDK is initialized; if it fails, isinit
        // stays false and capture is refused.
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "key-chain-face-android",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // isinit is written on the UI thread, the same thread that reads it in
                        // requestPermission.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isinit = true;
                                Log.e(TAG, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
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

    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // A saved quality level overrides the application default; -1 means nothing was saved, and
        // the default is used instead.
        int type = (Integer) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        if (type == -1) {
            type = CustomApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), type);
        QualityConfig qualityConfig = manager.getConfig();
        // A null config means the quality file for that level gave nothing, and the caller reports
        // an init failure.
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

        // These settings are the same for every quality level, unlike the values read above.
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1.0f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15 * 1000L);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);

        // The edited config is passed back to the SDK so that it is used.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * 0 selects the owner's face (face, face_iv) and 1 the relative's (face1, face_iv1).
     */
    private int chooseType;

    private void requestPermission() {
        // Capture needs a successful SDK init; without it, only a toast is shown.
        if (isinit) {
            List<String> per = new ArrayList<>();
            per.add(Manifest.permission.CAMERA);
            per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            per.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // If any permission is missing, an explanation dialog comes first. If the user agrees,
            // EasyPermissions asks the system, and onPermissionsGranted comes back here.
            if (!CheckPermission.hasPermissions(KeyCompanyChangeActivity.this, per)) {
                new Alert(KeyCompanyChangeActivity.this).builder(Alert.Type.NORMAL).setTitle("提示")
                        .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                        .setPositiveButton("同意", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String[] write = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (EasyPermissions.hasPermissions(KeyCompanyChangeActivity.this, write)) {
                                    Intent intent = new Intent(KeyCompanyChangeActivity.this, FaceLivenessExpActivity.class);
                                    startActivityForResult(intent, UPLOAD_IMAGE);
                                } else {
                                    EasyPermissions.requestPermissions(KeyCompanyChangeActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, write);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } else {
                Intent intent = new Intent(KeyCompanyChangeActivity.this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        requestPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; its path goes to dialogFace with mode 0 so the
        // user can confirm the upload.
        if (resultCode == RESULT_OK && requestCode == UPLOAD_IMAGE) {
            dialogFace(data.getStringExtra("path"), 0);
        }
    }

    /**
     * The uploaded file's URL replaces the chosen face and is submitted at once with update(1),
     * together with the rest of the form, without the Submit press.
     */
    private void uploadFile(File uploadFile) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, uploadFile, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // chooseType is read when the response arrives, so it reflects the last face
                // tapped.
                switch (chooseType) {
                    case 0:
                        face = object.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = object.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        update(1);
                        break;

                }

            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Set from the loaded community; while it is null, update leaves out communityId and the
     * face-collection check is skipped.
     */
    VillageBean villageBean;

}
