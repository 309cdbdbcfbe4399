/*
 * Lets the user enter a holder name and an ID number, pick a front and a back photo, and submit
 * them as an ID card record. Tapping either image records the wanted side in type. goCapture then
 * asks for camera and storage permission if needed and opens a one-image gallery picker. The
 * picked file goes to uploadFile, which stores the returned URL and shows it. confirm checks all
 * four values and posts them to userCard/add, closing the screen on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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

/**
 * 添加身份证
 */
public class AddCardIdActivity extends BaseActivity {

    /**
     * The six view fields are assigned by name from AddCardIdActivity$$ViewBinder during
     * ButterKnife.bind. They must therefore stay non-private and keep these names, and they are
     * null until onCreate binds them.
     */
    View status_bar_layout;
    View base_title_rl;
    EditText et1;
    EditText et2;
    SimpleDraweeView iv1;
    SimpleDraweeView iv2;

    /**
     * Set just before the picker opens and read when an upload starts, so it decides whether the
     * returned URL fills the front (1) or, for any other value, the back.
     */
    private int type; // 1-正面 2-反面
    /**
     * Server URL of the uploaded front image. It stays null until an upload for the front
     * succeeds, a later successful front upload replaces it, and confirm refuses to submit while
     * it is empty.
     */
    private String firstUrl;
    /**
     * Server URL of the uploaded back image, with the same rules as firstUrl.
     */
    private String secondUrl;
    /**
     * Request code handed to EasyPermissions.requestPermissions when the dialog asks the system
     * for the three permissions.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_id);
        // Binding must come before initUi, which passes the bound status_bar_layout and
        // base_title_rl to the base class.
        ButterKnife.bind(this);
        initUi();
    }

    protected void initUi() {
        setTitle("添加身份证");
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    /**
     * Reached through the view binder for the two image views and the confirm button. type is set
     * before goCapture because the upload that the picker starts reads it.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confrim_btn:
                confirm();
                break;
            case R.id.iv1:
                type = 1;
                goCapture();
                break;
            case R.id.iv2:
                type = 2;
                goCapture();
                break;
        }
    }

    /**
     * Shared by both picker callbacks. It first holds the picked image's real path, then the path
     * returned by ImageUtil.getJpgPath, which is the file that is uploaded.
     */
    private String path;

    private void goCapture() {
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.CAMERA);
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // When the permissions are already held, the picker opens directly. Otherwise the user
        // first sees an explanation dialog; cancelling it leaves type set but starts no upload.
        if (!CheckPermission.hasPermissions(this, permission)) {// 判断有没有相机和存储权限
            new Alert(this)
                    .builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            // The permissions are checked again here. If they are still missing,
                            // the system request is made instead, and the picker is not opened
                            // from this tap.
                            if (EasyPermissions.hasPermissions(AddCardIdActivity.this, perms)) {
                                PictureSelector.create(AddCardIdActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // With setMaxSelectNum(1) the result holds the
                                                // single chosen image, so only index 0 is read.
                                                path = result.get(0).getRealPath();
                                                path = ImageUtil.getJpgPath(path);
                                                uploadFile(new File(path));
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            } else {
                                EasyPermissions.requestPermissions(AddCardIdActivity.this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
                            }

                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();

        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            path = result.get(0).getRealPath();
                            path = ImageUtil.getJpgPath(path);
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the picked image and stores the data.url it returns on the side type chose when the
     * upload started. A failure only shows the server message and keeps any earlier URL for that
     * side.
     */
    private void uploadFile(File file) {
        final int slot = type;
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                // For example, tap the front and pick an image, so an upload starts with slot 1.
                // Then tap the back, so type becomes 2. The front response still lands in firstUrl
                // and iv1.
                if (slot == 1) {
                    firstUrl = obj.optJSONObject("data").optString("url");
                    iv1.setImageURI(firstUrl);
                } else {
                    secondUrl = obj.optJSONObject("data").optString("url");
                    iv2.setImageURI(secondUrl);
                }
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /*新增证书*/
    private void confirm() {
        String cardName = et1.getText().toString();
        String cardNumber = et2.getText().toString();
        // Checks run in a fixed order: holder name, number, front, back. Each stops at the first
        // blank value with its own warning, so nothing is sent until all four are present.
        if (!StringUtil.isNotEmpty(cardName)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(cardNumber)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(firstUrl)) {
            ToastUtil.ToastMessage("请选择正面", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(secondUrl)) {
            ToastUtil.ToastMessage("请选择反面", ToastUtil.WARN);
            return;
        }
        // pics is sent front first, then back. Each entry is tagged type "1" or "2" to match its
        // side, the same numbering the type field uses.
        List<Map<String, Object>> pics = new ArrayList<>();

        Map<String, Object> firstPic = new HashMap<>();
        firstPic.put("type", "1");
        firstPic.put("picUrl", firstUrl);

        Map<String, Object> secondPic = new HashMap<>();
        secondPic.put("type", "2");
        secondPic.put("picUrl", secondUrl);

        pics.add(firstPic);
        pics.add(secondPic);

        Map<String, Object> map = new HashMap<>();
        map.put("cardType", "2");
        map.put("cardTypeName", "身份证");
        map.put("cardName", cardName);
        map.put("cardNumber", cardNumber);
        map.put("pics", pics);

        // On success the screen closes. On failure only the server message is shown and every
        // entered value stays, so the user can submit again.
        RequestUtil.getInstance().requestPOST(this, "userCard/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                ToastUtil.ToastMessage("添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
