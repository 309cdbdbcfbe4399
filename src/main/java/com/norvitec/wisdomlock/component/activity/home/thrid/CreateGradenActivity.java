/*
 * Screen for writing a post with a title, content, a yes/no pinning choice and pictures, and then
 * saving it. onCreate binds the views, reads a key entity and an optional existing post from the
 * intent, and fills the picture list. The save button runs filter and then either creates or
 * updates the post. Pictures flow from the gallery picker through uploadFile into addImage, which
 * keeps the add tile last in picList, and confirm and update join the uploaded entries into one
 * comma-separated URL string. The selected flags of shiTv and fouTv are the only place the pinning
 * choice is stored.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.release.alert.Alert;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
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

public class CreateGradenActivity extends BaseActivity {

    RecyclerView pic_rv;
    AddIvAdapterNew addIvAdapter;
    EditText titleEt;
    EditText contentEt;
    TextView shiTv;
    TextView fouTv;

    private List<MyAddIvBean> picList = new ArrayList<>();

    KeyUsedEntity keyUsedEntity;
    SchoolGardenBean schoolGardenBean;

    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_graden);
        ButterKnife.bind(this);
        // The entity under "bean" supplies the keyId sent on save. A post under "gardenbean" puts
        // the screen into edit mode.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        schoolGardenBean = (SchoolGardenBean) getIntent().getSerializableExtra("gardenbean");
        setTitle("班级园地");
        setRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filter must run first because it copies the edit texts into title and content,
                // which confirm and update send. A null schoolGardenBean means a new post;
                // otherwise the existing post is updated.
                if (filter()) {
                    if (schoolGardenBean == null) {
                        confirm();
                    } else {
                        update();
                    }
                }
            }
        });
        btnRight.setTextColor(getResources().getColor(R.color.orange_bg));
        initData();
    }


    private void initData() {
        // Order matters here. The adapter must exist before addImage calls notifyData, and the add
        // tile must be in the list before setData adds pictures, because each picture replaces the
        // last entry.
        initAdapter();
        addImage(0, null);
        setData();
    }


    private void initAdapter() {
        // The grid has four columns. The adapter reads picList directly, so list changes appear
        // only after notifyData.
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter = new AddIvAdapterNew(this, picList, 10, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickAdd(MyAddIvBean info, int position) {//添加
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean info, int position) {
                deleteImage(position);
            }

            @Override
            public void onClickItem(MyAddIvBean info, int position) {


            }
        });
        pic_rv.setAdapter(addIvAdapter);
    }


    /**
     * Keeps the two options mutually exclusive. When shiTv is selected, confirm and update send
     * isTopping "1".
     */
    public void click(View v) {
        switch (v.getId()) {

            case R.id.shi_tv:
                shiTv.setSelected(true);
                fouTv.setSelected(false);
                break;
            case R.id.fou_tv:
                shiTv.setSelected(false);
                fouTv.setSelected(true);
                break;
        }
    }


    private void setData() {
        if (schoolGardenBean != null) {
            titleEt.setText(schoolGardenBean.getTitle());
            contentEt.setText(schoolGardenBean.getContent());
            // Only the exact string "1" counts as pinned; any other value, including null, selects
            // fouTv.
            if ("1".equals(schoolGardenBean.getIsTopping())) {
                shiTv.setSelected(true);
                fouTv.setSelected(false);
            } else {
                shiTv.setSelected(false);
                fouTv.setSelected(true);
            }
            if (schoolGardenBean.getPics() != null) {
                for (int j = 0; j < schoolGardenBean.getPics().size(); j++) {
                    addImage(2, schoolGardenBean.getPics().get(j).getUrl());
                }
            }
        } else {
            // A new post starts with shiTv selected, so it is sent as pinned unless the user
            // changes it.
            shiTv.setSelected(true);
            fouTv.setSelected(false);
        }
    }


    /**
     * Needs the camera permission and both storage permissions. If any is missing, an explanation
     * dialog appears first and the request uses code 0x01. If requestPermissions reports true, the
     * gallery opens at once; otherwise onRequestPermissionsResult calls goCapture again after a
     * grant.
     */
    private void goCapture() {
        List<String> permissions1 = new ArrayList<>();
        permissions1.add(Manifest.permission.CAMERA);
        permissions1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions1.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!CheckPermission.hasPermissions(this, permissions1)) {
            Alert alert = new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> permissions = new ArrayList<>();
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissions.add(Manifest.permission.CAMERA);

                            if (CheckPermission.requestPermissions(CreateGradenActivity.this, permissions, 0x01)) {
                                PictureSelector.create(CreateGradenActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // At most one picture can be picked, so only the
                                                // first result is used. Its path goes through
                                                // ImageUtil.getJpgPath before upload.
                                                String realPath = result.get(0).getRealPath();
                                                realPath = ImageUtil.getJpgPath(realPath);
                                                File file = new File(realPath);

                                                uploadFile(file);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            alert.show();
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String realPath = result.get(0).getRealPath();
                            realPath = ImageUtil.getJpgPath(realPath);
                            File file = new File(realPath);
                            uploadFile(file);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

    }


    private void deleteImage(int position) {
        // position is an index into picList. Removing a picture shifts the later entries down, and
        // the add tile stays last.
        picList.remove(position);
        notifyData();
    }


    /**
     * Invariant: the add button (type 0) is always the last entry of picList.
     */
    private void addImage(int type, String uri) {
        MyAddIvBean myAddIvBean = new MyAddIvBean();
        myAddIvBean.setType(type);
        myAddIvBean.setUri(uri);

        //type==0为添加图片的按钮，2为有数据
        switch (type) {
            case 0:
                picList.add(myAddIvBean);
                notifyData();
                break;
            case 2:
                // Replaces the current add tile with the picture and then appends a fresh tile.
                // Example: [add] becomes [pic1, add], then [pic1, pic2, add].
                int startIndex = picList.size() - 1;
                picList.set(startIndex, myAddIvBean);

                MyAddIvBean addButton = new MyAddIvBean();
                addButton.setType(0);
                picList.add(addButton);

                notifyData();
                break;
        }
    }


    private void confirm() {
        // Joins the URIs of picture entries with commas and drops the trailing comma. For [pic a,
        // pic b, add] this builds "a,b," and then "a,b"; with no pictures the string stays empty.
        StringBuilder picStr = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).getType() == 2) {
                picStr.append(picList.get(i).getUri());
                picStr.append(",");
            }
        }
        if (picStr.length() > 0) {
            picStr.deleteCharAt(picStr.length() - 1);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);

        if (shiTv.isSelected()) {
            map.put("isTopping", "1");
        } else {
            map.put("isTopping", "0");
        }
        map.put("keyId", keyUsedEntity.getId());
        // Both create and update send type as the fixed value 2.
        map.put("type", 2);
        map.put("url", picStr.toString());
        RequestUtil.getInstance().requestPOST(this, "gardenPlot/addClassGarden", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        ToastUtil.ToastMessage("添加成功");
                        // The screen closes only on success. On failure it stays open with its
                        // inputs intact.
                        finish();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    private void update() {
        StringBuilder picStr = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).getType() == 2) {
                picStr.append(picList.get(i).getUri());
                picStr.append(",");
            }
        }
        if (picStr.length() > 0) {
            picStr.deleteCharAt(picStr.length() - 1);
        }

        Map<String, Object> map = new HashMap<>();
        // Sends the same payload as confirm plus the existing post's id, but to the update
        // endpoint.
        map.put("id", schoolGardenBean.getId());
        map.put("title", title);
        map.put("content", content);

        if (shiTv.isSelected()) {
            map.put("isTopping", "1");
        } else {
            map.put("isTopping", "0");
        }
        map.put("keyId", keyUsedEntity.getId());
        map.put("type", 2);
        map.put("url", picStr.toString());
        RequestUtil.getInstance().requestPOST(this, "gardenPlot/updateClassGarden", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        ToastUtil.ToastMessage("修改成功");
                        finish();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    private boolean filter() {
        title = titleEt.getText().toString();
        content = contentEt.getText().toString();


        // Each field is checked in turn, and the first empty one stops validation with a warning,
        // so no request is sent.
        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题", ToastUtil.WARN);

            return false;
        }
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入内容", ToastUtil.WARN);

            return false;
        }
        return true;
    }

    /*刷新图片列表*/
    private void notifyData() {
        Log.e("mList->", picList.toString());
        // The whole grid is refreshed rather than single items, because addImage both replaces and
        // appends entries.
        addIvAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // The URL returned by the server, not the local file path, is stored in picList
                // and later sent on save.
                JSONObject data = jsonObject.optJSONObject("data");
                String url = data.optString("url");
                // Each successful upload adds exactly one picture, placed before the add tile.
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0x01:
                // Only the first grant result is checked. On a grant goCapture runs again so the
                // picker can open; otherwise a dialog reports the missing camera permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意权限做的处理
                    goCapture();
                } else {
                    //拒绝权限处理
                    CheckPermission.showMissingPermissionDialog(this, "相机");
                }
                break;
            default:
                break;
        }
    }
}
