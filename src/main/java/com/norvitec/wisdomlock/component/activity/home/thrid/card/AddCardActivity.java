/*
 * Collects a bank card's holder name, number and bank, plus two photos, and submits them as one
 * card record. Tapping either image view stores its slot (1 or 2) in type and runs goCapture.
 * goCapture checks camera and storage permissions, opens a one-image gallery picker, converts the
 * chosen path with ImageUtil.getJpgPath and hands the file to uploadFile. uploadFile stores the
 * returned URL in firstUrl or secondUrl and shows it. confirm requires all three texts and both
 * URLs, then posts them to userCard/add and closes the screen on success.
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

public class AddCardActivity extends BaseActivity{

    /**
     * These are package-visible rather than private so that AddCardActivity$$ViewBinder, in the
     * same package, can assign them in ButterKnife.bind and null them on unbind.
     */
    View status_bar_layout;
    View base_title_rl;
    EditText et1;
    EditText et2;
    EditText et3;
    SimpleDraweeView iv1;
    SimpleDraweeView iv2;
    /**
     * Request code passed to EasyPermissions when the consent dialog's accept button finds the
     * permissions still missing.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * firstUrl and secondUrl hold the server URLs of the first and second image. Each stays null
     * until its upload succeeds, and confirm() will not submit while either is empty.
     */
    private String firstUrl,path;
    private String secondUrl;
    /**
     * click() sets this to 1 or 2 before a pick starts. uploadFile reads it when the upload
     * starts to choose the slot, so any value other than 1 fills the second slot.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. bind
        // must run before initUi, which reads status_bar_layout and base_title_rl.
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);

        initUi();
    }

    protected void initUi() {
        setTitle("添加银行卡");
        // Both BaseActivity helpers get the bound header views and the same card_bg color.
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.confrim_btn:
                confirm();
                break;
            case R.id.iv1:
                // type must be set before goCapture, because the upload started from the picker
                // callback reads it to choose the slot.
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
        // When any of the three permissions is missing, a consent dialog comes first. When all are
        // held, the else branch opens the picker at once.
        if (!CheckPermission.hasPermissions(AddCardActivity.this, permissionList)) {
            new Alert(this)
                    .builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            // Checked again when the user accepts. If the permissions are still
                            // missing, they are requested with code 102 and no picker opens on
                            // this tap.
                            if (EasyPermissions.hasPermissions(AddCardActivity.this, perms)) {
                                PictureSelector.create(AddCardActivity.this)
                                        .openGallery(SelectMimeType.ofImage())//选择类型
                                        .setImageEngine(GlideEngine.createGlideEngine())//引擎，可以自己写的引擎
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // setMaxSelectNum(1) limits the pick to one item, so
                                                // only the first entry is read. Its path goes
                                                // through ImageUtil.getJpgPath before the upload.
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
                                // Do not have permissions, request them now
                                EasyPermissions.requestPermissions(AddCardActivity.this, "该功能需获取相机,存储权限",
                                        LOCATION_CONTACTS_REQUESTCODE, perms);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                // Declining leads to nothing further: no permission request and no picker.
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
        // Only forwards to BaseActivity. The picker returns its result through the
        // OnResultCallbackListener given to forResult, not here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * On success, data.url from the response is stored in the slot that type chose when the upload
     * started and shown in the matching image view. On failure, the server message is shown and
     * the slot keeps its previous value.
     */
    private void uploadFile(File file){
        // Copied now so that a later tap on the other image, which rewrites type, cannot redirect
        // this reply. Example: an upload for iv1 starts with slot 1, then the user taps iv2 and
        // type becomes 2 before the reply comes back. The reply still fills firstUrl and iv1.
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
        String bank = et3.getText().toString();//开户行
        // The checks run in this order, and the first failure shows its warning and returns. So at
        // most one message appears per tap, and nothing is sent.
        if (!StringUtil.isNotEmpty(name)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(cardNumber)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(bank)) {
            ToastUtil.ToastMessage("请输入开户行", ToastUtil.WARN);
            return;
        }
        if(!StringUtil.isNotEmpty(firstUrl)){
            ToastUtil.ToastMessage("请选择正面", ToastUtil.WARN);
            return;
        }
        if(!StringUtil.isNotEmpty(secondUrl)){
            ToastUtil.ToastMessage("请选择反面", ToastUtil.WARN);
            return;
        }
        // Each photo becomes a map whose type string matches its slot number in click and
        // uploadFile: "1" for firstUrl and "2" for secondUrl.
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
        // cardType "1" with its display name marks the record as a bank card. The three texts and
        // the pics list complete the body.
        biz.put("cardType", "1");
        biz.put("cardTypeName", "银行卡");
        biz.put("cardName", name);
        biz.put("cardNumber", cardNumber);
        biz.put("bank", bank);
        biz.put("pics", bizContent);

        RequestUtil.getInstance().requestPOST(this, "userCard/add", biz, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // The screen closes only after the server accepts the card. On failure it stays
                // open with the typed text and URLs kept, so confirm can be tapped again.
                ToastUtil.ToastMessage("添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String errcode, String errmsg) {
                ToastUtil.ToastMessage(errmsg, ToastUtil.WARN);
            }
        });
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume, so the typed text and uploaded URLs last as long as this
        // activity instance.
        super.onResume();
    }
}
