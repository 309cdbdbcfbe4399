/*
 * Lets a user submit feedback for one key and page through the feedback already sent for it.
 * onCreate binds the views, reads the key entity and title from the intent, sets up the list
 * adapters and starts an automatic refresh; refresh and load-more both go through loadData, which
 * fills the shared mList and redraws it through notifyData. The picture view opens an image
 * picker, uploads the chosen file and keeps the returned url in mUrl. The confirm button runs
 * filter, which captures the phone and content, and then confirm posts them with mUrl and the
 * key's type and id.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemFeedback;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * ButterKnife.bind in onCreate fills these through the view binder, which also sets them back
     * to null on unbind, so code that touches them must run after binding.
     */
    EditText phoneEt;
    TextView addressTv;
    EditText commentEt;
    SimpleDraweeView picIv;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    /**
     * Local path of the last picked image after conversion by ImageUtil.getJpgPath; it is used
     * only to build the uploaded file.
     */
    private String path;
    private String content;
    private String phone;
    VillageBean villageBean;
    List<VillageBean> villageList;
    KeyUsedEntity keyUsedEntity;
    /**
     * Server url of the uploaded picture, which confirm sends as picture; it is null until an
     * upload succeeds and is emptied by clean.
     */
    private String mUrl;
    /**
     * Request code passed to EasyPermissions when the camera and storage permissions are missing.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * One list backs both adapters: it holds the feedback rows and, once the last page is reached,
     * a MyNotMoreBean footer.
     */
    List<Object> mList = new ArrayList<>();
    private TabStickyAdapter stickyAdapter;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The intent must carry the key entity under bean, because confirm and loadVillage
        // dereference it.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        initAdapter();
        initListener();
    }

    /**
     * Both bound click sources share this handler, which dispatches on the view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                // filter must run before confirm because it copies the phone and comment text into
                // the fields that confirm sends.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // ItemFeedback draws RepairBean rows, and its delete callback opens the confirmation
        // dialog for that row.
        multiTypeAdapter.register(RepairBean.class, new ItemFeedback(new ItemFeedback.Callback() {
            @Override
            public void delete(RepairBean bean, int position) {
                dialog(bean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The RecyclerView shows stickyAdapter, which wraps multiTypeAdapter, so both must be
        // given mList and notified together.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so the first page loads as soon as the screen opens;
        // tapping the empty view retries the same way.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("keyType", keyUsedEntity.getKeyType());
        map.put("keyId", keyUsedEntity.getId());
        map.put("phone", phone);
        map.put("picture", mUrl);
        RequestUtil.getInstance().requestPOST(this, "feedback/addFeedback", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("提交成功");
                hideInput(commentEt);
                // Clearing the form and refreshing from page one makes the new entry show in a
                // freshly reloaded list.
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String error_code, String error_msg) {
                ToastUtil.ToastMessage(error_msg, ToastUtil.WARN);
            }
        });
    }

    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        mUrl = "";
        picIv.setImageURI("");
    }

    /**
     * Fetches the communities for the key type and shows their names in a picker; a selection
     * stores the bean at the chosen index and shows its name. Names are added in list order, so
     * the index maps back to villageList.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                villageList = JsonUtil.parseJsonToList(json.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                // A null or empty result shows a toast and opens no picker.
                if (villageList == null || villageList.size() <= 0) {
                    ToastUtil.ToastMessage("暂无数据");
                    return;
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < villageList.size(); i++) {
                    list.add(villageList.get(i).getName());
                }
                DateDialogUtil.show(FeedbackActivity.this, new DateDialogUtil.DialogCallOne() {
                    @Override
                    public void dateCall(String city, int num) {
                        villageBean = villageList.get(num);
                        addressTv.setText(city);
                    }
                }, list);
            }

            @Override
            public void onWebFailed(String error_code, String error_msg) {
                ToastUtil.ToastMessage(error_msg, ToastUtil.WARN);
            }
        });
    }

    private void goCapture() {
        // All three permissions must already be granted; otherwise they are requested and this tap
        // does not open the picker.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // At most one image can be picked, so only the first result is used,
                            // and its path is converted by ImageUtil.getJpgPath before upload.
                            path = result.get(0).getRealPath();
                            path = ImageUtil.getJpgPath(path);
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    /**
     * Copies both fields on every call; only an empty comment blocks submission, and an empty
     * phone is sent as it is.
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
     * On success the url from the response's data object becomes mUrl and is shown in picIv; on
     * failure the previous mUrl is kept and the error message is shown in a toast.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                JSONObject object = json.optJSONObject("data");
                mUrl = object.optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String error_code, String error_msg) {
                ToastUtil.ToastMessage(error_msg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(RepairBean item) {
        // The prompt text depends on whether mTitle equals one particular title; either way,
        // confirming sends the row id as a string and refreshes on success.
        DialogUtil.AskDialog(this, "校长信箱".equals(mTitle) ? "是否删除此条信件？" : "是否删除此条建议？", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map map = new HashMap<>();
                map.put("id", "" + item.getId());
                RequestUtil.getInstance().requestGET(FeedbackActivity.this, "feedback/deleFeedback", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String error_code, String error_msg) {
                        ToastUtil.ToastMessage(error_msg, ToastUtil.WARN);
                    }
                });
            }
        });
    }

    /**
     * Load-more requests the page held in mPage, which the previous successful load has already
     * advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    /**
     * Refresh turns load-more back on, since the last page turns it off, and restarts from page
     * one.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

    private void loadData() {

        // The key entity is read again from the intent, so paging uses the same key as onCreate.
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        Map map = new HashMap<>();
        map.put("pageNum", "" + mPage);
        map.put("pageSize", "" + pageSize);
        map.put("keyType", "" + keyUsedEntity.getKeyType());
        map.put("keyId", "" + keyUsedEntity.getId());
        // The empty view is hidden before each request and shown again only for a first page
        // without rows.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "feedback/getFeedbacksForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // Success and failure both end the refresh or load-more spinner before anything
                // else.
                endLoading();
                BaseListBean listResultBean = JsonUtil.parseJsonToBean1(json.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                }.getType());
                if (listResultBean != null && listResultBean.getRows() != null && listResultBean.getRows().size() > 0) {
                    // Example with three pages: page 1 clears mList, adds rows and moves mPage to
                    // 2, and page 2 appends rows and moves it to 3. Page 3 equals the page count,
                    // so the footer is added, load-more is turned off and mPage becomes 4.
                    mPageNum = listResultBean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(listResultBean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else if (mPage == 1) {
                    // A first page without rows clears every loaded row and shows the empty view;
                    // an empty later page leaves the loaded rows.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String error_code, String error_msg) {
                endLoading();
            }
        });
    }

    /**
     * Gives both adapters the same list and notifies both, because the RecyclerView shows the
     * sticky wrapper while the rows come from the inner adapter.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    /**
     * Finishes both refresh and load-more whichever one started, and discards any exception from
     * these calls so that the callbacks continue.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }
}
