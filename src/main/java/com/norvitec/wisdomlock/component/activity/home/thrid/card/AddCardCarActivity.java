/*
 * Collects a vehicle license's holder name and number, plus two page photos, and submits them as a
 * card record with cardType "3". Tapping an image view sets type to its slot and runs goCapture,
 * which picks one image, converts it with ImageUtil.getJpgPath and uploads it. uploadFile stores
 * the returned URL in firstUrl or secondUrl. confirm requires both texts and both URLs before
 * posting to userCard/add. Permissions are requested through CheckPermission.
 * onRequestPermissionsResult runs goCapture again after a grant, so the picker can open once the
 * system prompt is answered.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class AddCardCarActivity extends BaseActivity{

    /**
     * These are package-visible so that AddCardCarActivity$$ViewBinder in the same package can
     * assign them on bind and null them on unbind.
     */
    View status_bar_layout;
    View base_title_rl;
    EditText et1;
    EditText et2;
    SimpleDraweeView iv1;
    SimpleDraweeView iv2;
    /**
     * The same code is passed to CheckPermission.requestPermissions and matched in
     * onRequestPermissionsResult, so the two uses must stay equal.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Stays null until the first-page upload succeeds, and confirm refuses to submit while it is
     * empty.
     */
    private String firstUrl;
    /**
     * Filled by any upload whose captured slot is not 1.
     */
    private String secondUrl;
    /**
     * click() sets this to 1 or 2 before a pick. uploadFile reads it when the upload starts, and
     * any value other than 1 fills the second slot.
     */
    private int type;
    /**
     * Holds the last picked path after JPG conversion. It is written and read only inside the
     * picker callbacks.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which finds views in it. bind runs before
        // initUi, which uses the bound header views.
        setContentView(R.layout.activity_add_card_car);
        ButterKnife.bind(this);
        initUi();
    }

    protected void initUi() {
        setTitle("添加行驶证");
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.confrim_btn:
                confirm();
                break;
            case R.id.iv1:
                // Set before goCapture so that the later upload knows which slot to fill.
                type = 1;
                goCapture();
                break;
            case R.id.iv2:
                type = 2;
                goCapture();
                break;
        }
    }

    //选择图片并上传
    private void goCapture(){
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Missing permissions lead to the consent dialog. When all three are held, the else branch
        // opens the picker directly.
        if (!CheckPermission.hasPermissions(AddCardCarActivity.this, permissionList)) {
            new Alert(this)
                    .builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> permissionList = new ArrayList<String>();
                            permissionList.add(Manifest.permission.CAMERA);
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            // If CheckPermission.requestPermissions returns true, the picker opens
                            // at once. Otherwise nothing more happens here, and
                            // onRequestPermissionsResult below handles code 102.
                            if(CheckPermission.requestPermissions(AddCardCarActivity.this, permissionList, LOCATION_CONTACTS_REQUESTCODE)) {
                                PictureSelector.create(AddCardCarActivity.this)
                                        .openGallery(SelectMimeType.ofImage())//选择类型
                                        .setImageEngine(GlideEngine.createGlideEngine())//引擎，可以自己写的引擎
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // Only one item can be chosen, so only the first
                                                // entry is used.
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
                    }).setNegativeButton("取消", new View.OnClickListener() {
                // Declining requests nothing and opens no picker.
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())//选择类型
                    .setImageEngine(GlideEngine.createGlideEngine())//引擎，可以自己写的引擎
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results come through the forResult listener, so this only forwards to
        // BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * On success, data.url is stored in the slot that type chose when the upload started and shown
     * in the matching image view. On failure, the server message is shown and the old URL stays.
     */
    private void uploadFile(File file) {
        // Captured now so that a tap on the other image during the upload cannot move this reply.
        // Example: slot is 2 when the upload starts, the user then taps iv1 and type becomes 1,
        // and the reply still fills secondUrl and iv2.
        final int slot = type;
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                if(slot == 1){
                    firstUrl = response.optJSONObject("data").optString("url");
                    iv1.setImageURI(firstUrl);
                }else {
                    secondUrl = response.optJSONObject("data").optString("url");
                    iv2.setImageURI(secondUrl);
                }
            }

            @Override
            public void onWebFailed(String flag, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }
    private void confirm(){
        String name = et1.getText().toString();//持卡人
        String cardNumber = et2.getText().toString();//证号
        // The checks run in order: name, number, first page, second page. The first failure warns
        // and returns without sending. This card has no bank field.
        if (!StringUtil.isNotEmpty(name)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(cardNumber)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }
        if(!StringUtil.isNotEmpty(firstUrl)){
            ToastUtil.ToastMessage("请选择主页", ToastUtil.WARN);
            return;
        }
        if(!StringUtil.isNotEmpty(secondUrl)){
            ToastUtil.ToastMessage("请选择副页", ToastUtil.WARN);
            return;
        }
        // Page maps carry type "1" and "2", matching the slot numbers used by click and
        // uploadFile.
        List<Map<String, String>> bizContent = new ArrayList<>();
        Map<String, String> firstPic = new HashMap<>();
        firstPic.put("type", "1");
        firstPic.put("picUrl", firstUrl);
        Map<String, String> secondPic = new HashMap<>();
        secondPic.put("type", "2");
        secondPic.put("picUrl", secondUrl);
        bizContent.add(firstPic);
        bizContent.add(secondPic);
        Map<String, Object> biz = new HashMap<>();
        // cardType "3" with its display name marks the record as a vehicle license.
        biz.put("cardType", "3");
        biz.put("cardTypeName", "行驶证");
        biz.put("cardName", name);
        biz.put("cardNumber", cardNumber);
        biz.put("pics", bizContent);

        RequestUtil.getInstance().requestPOST(this, "userCard/add", biz, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("添加成功");
                // Closes only after the server accepts. On failure the entered values stay for
                // another try.
                finish();
            }

            @Override
            public void onWebFailed(String errcode, String errmsg) {
                ToastUtil.ToastMessage(errmsg, ToastUtil.WARN);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes go only to super. Only the first grant result is
        // checked. If it is granted, goCapture re-checks all three permissions and either opens
        // the picker or shows the consent dialog again; if not, a missing-permission dialog for
        // camera and storage is shown.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goCapture();
            } else {
                CheckPermission.showMissingPermissionDialog(AddCardCarActivity.this, "相机,存储");
            }
        }
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume, so typed text and uploaded URLs persist while this
        // instance lives.
        super.onResume();
    }
}
