/*
 * Real-name verification screen where the user types a name and ID number, may pick a sex, and can
 * capture a face photo. onCreate configures and initializes the face SDK, which sets isinit. A tap
 * on face_iv checks camera and storage permission, and FaceLivenessExpActivity returns a file path
 * under UPLOAD_IMAGE. A dialog then offers to retake or upload, and a successful upload keeps the
 * returned URL in idPhotoZ. The confirm button posts the name, the ID and any idPhotoZ to
 * user/updateUser, reloads the user info into LoginInfo, and closes the screen after a success
 * dialog.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.IDUtils;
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

/**
 * 实名认证
 */

public class MineCertificationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    static final String TAG = "MineCertification";

    /**
     * Request code for FaceLivenessExpActivity. requestPermission starts that screen with it, and
     * onActivityResult matches on it to receive the result.
     */
    private static final int UPLOAD_IMAGE = 100;//人脸采集
    /**
     * Request code handed to EasyPermissions when camera and storage access is requested;
     * onPermissionsGranted does not look at it.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;//相机和存储权限请求
    /**
     * Assigned by the generated view binder during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    TextView sex_tv;
    SimpleDraweeView face_iv;
    private int chooseType;
    /**
     * Server URL of the uploaded face photo; it stays null until an upload succeeds, and
     * updateInfo sends it only when it is non-empty.
     */
    private String idPhotoZ;

    private String realName;
    private String sex;
    private String idCard;
    private EditText nameTv;
    private EditText cardNumTv;
    private TextView sureBtn;
    /**
     * Written only from the face SDK init callbacks on the UI thread; while it is false,
     * requestPermission shows a toast instead of starting capture.
     */
    private boolean isinit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_certification);
        // Must follow setContentView so the binder can find sex_tv, face_iv and sex_ll, and must
        // precede initView, which uses face_iv.
        ButterKnife.bind(this);
        setTitle("实名认证");
        initView();
        // The face config has to be set before the SDK initializes; initLicense does both in that
        // order and skips initialization if the quality settings cannot be read.
        initLicense();
    }

    private void initView() {
        nameTv = findViewById(R.id.name_tv);
        cardNumTv = findViewById(R.id.card_num_tv);
        sureBtn = findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateInfo();
            }
        });
        // Prefills the form from the cached login record, so the name, ID number and face photo
        // already on file appear; with no record the fields stay empty.
        if (LoginInfo.getInstance().getLoginInfo() != null) {
            nameTv.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
            cardNumTv.setText(LoginInfo.getInstance().getLoginInfo().getIdCard());
            if (StringUtil.isNotEmpty(LoginInfo.getInstance().getLoginInfo().getFaceCollect())) {
                face_iv.setImageURI(LoginInfo.getInstance().getLoginInfo().getFaceCollect());
            }
        }
    }


    /**
     * Shared click target of both bound views; the binder debounces taps before they reach this
     * method.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.sex_ll:
                dialog();
                break;
            case R.id.face_iv:
                requestPermission();
                break;
        }
    }

    private void dialog() {
        List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        // The picker offers male and female, and its callback only writes the chosen label into
        // sex_tv.
        DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
            @Override
            public void dateCall(String value, int type) {
                sex_tv.setText(value);
            }
        }, sex);
    }

    private void updateInfo() {
        realName = nameTv.getText().toString().trim();
        // The name is checked after trimming, so input made only of spaces is rejected before any
        // request is sent.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.ToastMessage(this, "请输入真实姓名", ToastUtil.WARN);
            return;
        }
        idCard = cardNumTv.getText().toString().trim();
        // The ID number is optional: an empty value skips the format check and is still sent,
        // while a non-empty value must pass IDUtils.isIDNumber.
        if (StringUtil.isNotEmpty(idCard)) {
            if (!IDUtils.isIDNumber(idCard)) {
                ToastUtil.ToastMessage(this, "请输入正确的身份证号", ToastUtil.WARN);
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("realName", realName);
        // faceCollect is left out of the request instead of being sent empty when no photo has
        // been uploaded on this screen.
        if (StringUtil.isNotEmpty(idPhotoZ)) {
            params.put("faceCollect", idPhotoZ);
        }
        RequestUtil.getInstance().requestPOST(this, "user/updateUser", params, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                requestUserInfo();
            }

            @Override
            public void onWebFailed(String result_code, String info) {
                ToastUtil.ToastMessage(info, ToastUtil.WARN);
            }
        });
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // Replaces the cached login record with the response's data field before the
                // success dialog, so the record is current when the screen closes.
                LoginInfo.setLoginInfo(json.optString("data"));
                AlertUtil.RightDialog(MineCertificationActivity.this, "认证成功", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        MineCertificationActivity.this.finish();
                    }
                });
            }

            @Override
            public void onWebFailed(String result_code, String info) {

            }
        });

    }

    private void checkInfo() {
        // Both outcomes show a dialog whose confirm button closes the screen.
        RequestUtil.getInstance().requestPOST(this, "v1/confirmUser", null, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {

                AlertUtil.RightDialog(MineCertificationActivity.this, "认证成功", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        MineCertificationActivity.this.finish();
                    }
                });
            }

            @Override
            public void onWebFailed(String result_code, String info) {
                AlertUtil.FailDialog(MineCertificationActivity.this, "认证失败", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        MineCertificationActivity.this.finish();
                    }
                });
            }
        });
    }


    /**
     * type is passed to FaceDialog unchanged; btn1 goes back through the permission check to
     * capture again, and btn2 uploads the captured file at path.
     */
    private void dialogFace(final String path, final int type) {
        FaceDialog.dialogFace(this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                uploadFile(new File(path));
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from UPLOAD_IMAGE is handled, so a cancelled capture leaves the screen
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    // The capture screen reports the saved image file under the "path" extra.
                    String path = data.getStringExtra("path");
                    dialogFace(path, 0);
                    break;
            }
        }
    }


    /**
     * On success, stores data.url as idPhotoZ and shows it. An upload failure shows its message and
     * keeps the previous idPhotoZ.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // The URL is kept only while chooseType is 0, which is the field's default value.
                if (chooseType == 0) {
                    idPhotoZ = json.optJSONObject("data").optString("url");
                    face_iv.setImageURI(idPhotoZ);
                }
            }

            @Override
            public void onWebFailed(String result_code, String info) {
                ToastUtil.ToastMessage(info, ToastUtil.WARN);
            }
        });

    }


    /***
     * 初始化授权
     */
    private void initLicense() {
        // A failed config read returns before initialize, leaving isinit false, so later taps on
        // face_iv only show a toast.
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        // Initialization completes asynchronously; both callbacks post to the UI thread, so isinit
        // is written on the same thread where requestPermission reads it.
        FaceSDKManager.getInstance().initialize(this, "key-chain-face-android", "idl-license.face-android", new IInitCallback() {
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


    private void requestPermission() {
        if (isinit) {
            List<String> mPermissionList = new ArrayList<>();
            mPermissionList.add(Manifest.permission.CAMERA);
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // If all three permissions are already held, capture starts at once. Otherwise an
            // explanation alert appears, and its confirm button either starts capture or asks the
            // system through EasyPermissions.
            if (!CheckPermission.hasPermissions(this, mPermissionList)) {
                new Alert(this).builder(Alert.Type.NORMAL)
                        .setTitle("提示")
                        .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                        .setPositiveButton("同意", new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                String[] perms = {Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (EasyPermissions.hasPermissions(MineCertificationActivity.this, perms)) {
                                    Intent intent = new Intent(MineCertificationActivity.this, FaceLivenessExpActivity.class);
                                    startActivityForResult(intent, UPLOAD_IMAGE);

                                } else {
                                    // 没有申请过权限，现在去申请
                                    /**
                                     *@param host Context对象
                                     *@param rationale  权限弹窗上的提示语。
                                     *@param requestCode 请求权限的唯一标识码
                                     *@param perms 一系列权限
                                     */
                                    EasyPermissions.requestPermissions(MineCertificationActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            } else {
                Intent intent = new Intent(MineCertificationActivity.this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }


    private boolean setFaceConfig() {
        // Edits the SDK's current config object in place and writes it back with setFaceConfig at
        // the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // -1 marks that no quality level was saved, and in that case the application-wide default
        // level is used.
        int quality = (int) new SharedPreferencesUtil(this).
                getSharedPreference("quality_save", -1);
        if (quality == -1) {
            quality = CustomApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(getApplicationContext(), quality);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        // A null config means the settings for the level could not be loaded, and initLicense
        // reports this as a parse error.
        if (qualityConfig == null) {
            return false;
        }
        // The thresholds in this block come from the loaded quality level; the fixed values after
        // it do not depend on the chosen level.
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
        //设置活体检测动作
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        // 设置人脸检测精度阀值
        config.setScale(1);
        // 裁剪图片的大小
        config.setCropHeight(640);
        config.setCropWidth(480);
        // 截取人脸照片的边框比例
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        // 设置超时时间
        config.setTimeDetectModule(15000);
        // 设置远近距离的比例
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);

        // Written back so that the following initialize call in initLicense runs with these
        // values.
        FaceSDKManager.getInstance().setFaceConfig(config);

        return true;
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-enters the capture path; because requestPermission checks all three permissions
        // again, a partial grant leads back to the explanation alert instead of starting capture.
        requestPermission();
    }

    /**
     * A denial does nothing here, and tapping face_iv again restarts the request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
