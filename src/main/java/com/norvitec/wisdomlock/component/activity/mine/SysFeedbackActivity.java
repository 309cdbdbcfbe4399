/*
 * Collects a feedback text, an optional phone number and an optional picture, and posts them to
 * the server. Picking a picture, after a camera and storage permission check, uploads it at once,
 * stores the returned URL in mUrl and shows it. Pressing confirm runs filter, which validates the
 * text and copies both inputs into fields, and then confirm sends content, phone and mUrl
 * together. A picture's URL is sent only if its upload finished before confirm; until then picture
 * is sent as null.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.release.alert.Alert;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class SysFeedbackActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.pic_iv)
    SimpleDraweeView picIv;


    /**
     * Copied from the inputs by filter and read by confirm, so filter must run before confirm.
     */
    private String phone, content;

    //上传图片返回地址
    private String mUrl;
    /**
     * Local path of the picked image after getJpgPath has processed it; set in the picker
     * callback.
     */
    private String path;

    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_sys);
        ButterKnife.bind(this);

        setTitle("意见反馈");
    }

    /**
     * Dispatches both bound click sources by view id, and any other id is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                // The request is sent only when filter accepts the input.
                if (filter()) {
                    confirm();
                }

                break;

        }
    }

    /**
     * Posts the three values to feedback/addFeedbackApp. On success it shows a toast, hides the
     * keyboard for the comment field and closes the screen. On failure it shows the server message
     * as a warning and leaves the screen open, so the user can try again.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("phone", phone);
        map.put("picture", mUrl);

        RequestUtil.getInstance().requestPOST(this, "feedback/addFeedbackApp", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject res) {

                ToastUtil.ToastMessage("提交成功");

                hideInput(commentEt);

                finish();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Opens the image picker, limited to one image, when the camera permission and both storage
     * permissions are held. Otherwise it shows a consent dialog, and choosing agree either opens
     * the picker, if the permissions are now held, or starts the system request. Choosing cancel
     * does nothing.
     */
    private void goCapture() {
        //动态权限申请
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        //判断是否有相机和存储权限
        if (!CheckPermission.hasPermissions(this, permissions)) {

            new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String[] perms = {Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(SysFeedbackActivity.this, perms)) {
                                PictureSelector.create(SysFeedbackActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {

                                                // With at most one selection allowed, the first
                                                // entry is the chosen image; its real path goes
                                                // through getJpgPath, and the result is kept in path
                                                // and uploaded.
                                                path = result.get(0).getRealPath();
                                                path = ImageUtil.getJpgPath(path);
                                                uploadFile(new File(path));

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                // Do not have permissions, request them now
                                EasyPermissions.requestPermissions(SysFeedbackActivity.this, "该功能需获取相机,存储权限",
                                        LOCATION_CONTACTS_REQUESTCODE, perms);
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

                            // Same handling as the dialog branch: take the single chosen image,
                            // pass its path through getJpgPath and upload it.
                            path = result.get(0).getRealPath();
                            path = ImageUtil.getJpgPath(path);
                            uploadFile(new File(path));

                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        }


    }

    /**
     * Reads both inputs into fields, then rejects only an empty description, with a toast. The
     * phone number is not checked, so whatever was typed, including nothing, is sent.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();

        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入描述");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Uploads the file and reads the URL from the data object of the response. Setting that URL on
     * the SimpleDraweeView loads and shows the uploaded picture, and mUrl is what confirm later
     * sends. On failure mUrl keeps its previous value and the server message is shown as a
     * warning.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject res) {

                JSONObject data = res.optJSONObject("data");
                mUrl = data.optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
