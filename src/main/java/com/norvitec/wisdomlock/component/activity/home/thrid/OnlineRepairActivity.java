/*
 * Shows a form for reporting a repair, or, when the passed key has type 2, an application form,
 * together with a paged list of that key's earlier records. onCreate reads the title and the
 * serialized key from the intent, builds the picture grid and the record list, then starts a
 * refresh. The community, repair-type and visit-time pickers each fetch their options from the
 * server and store the chosen bean in a field. Submitting runs filter and then confirm, which
 * posts the form, clears it and reloads the list. Picked images are uploaded first, and the URLs
 * returned by the server are kept in picList, which the grid shows with a trailing "add" slot.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.release.alert.Alert;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemRepari;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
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

public class OnlineRepairActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Grid adapter over picList; its getMax value bounds how many entries deleteImage and addImage
     * let picList hold.
     */
    AddIvAdapterNew addIvAdapter;
    EditText phoneEt;
    TextView addressTv;
    TextView typeTv;
    TextView dateTv;
    EditText commentEt;
    View top_view;
    RecyclerView rv;
    TextView tips_tv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    RecyclerView pic_rv;

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;
    /**
     * Grid entries: type 0 is the "add" slot and type 2 is an uploaded image whose uri holds the
     * server URL. confirm sends only the type 2 entries.
     */
    private List<MyAddIvBean> picList = new ArrayList<>();
    /**
     * Rows of the record list, RepairBean items plus an optional trailing MyNotMoreBean footer;
     * notifyData hands this same list to both adapters.
     */
    List<Object> mList = new ArrayList<>();
    /**
     * Community chosen in loadVillage's dialog; confirm sends its id only when it is set.
     */
    VillageBean villageBean;
    /**
     * Repair type chosen in loadDict; filter requires it outside type 2, and clean resets it to
     * null.
     */
    DictBean dictBean;
    /**
     * Visit time chosen in loadDictTime and read by confirm. clean empties dateTv but leaves this
     * field set.
     */
    DictBean dictBeanTime;
    List<VillageBean> villageList;
    List<DictBean> dictList;
    private String mTitle;
    /**
     * phone and content are captured by filter and read by confirm, so filter must run before each
     * submit.
     */
    private String phone;
    private String content;
    private String path;
    /**
     * Key passed in the intent. Its type picks the labels, the endpoints and the validation rules,
     * and its id scopes both the list and the submissions.
     */
    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // keyUsedEntity is dereferenced right away, so the starting intent must carry a "bean"
        // extra.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Type 2 is the application mode: the top block is hidden, and the label and hint ask for
        // application content instead of a repair description.
        if (keyUsedEntity.getKeyType() == 2) {
            top_view.setVisibility(View.GONE);
            tips_tv.setText("申请内容");
            commentEt.setHint("请输入申请内容");
        }
        setTitle(mTitle);
        // The adapters must exist before initListener starts the refresh, because the load ends in
        // notifyData, which uses them.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        // Pictures are laid out in a four-column grid.
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter = new AddIvAdapterNew(this, picList, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickItem(MyAddIvBean bean, int position) {
            }

            @Override
            public void onClickAdd(MyAddIvBean bean, int position) {
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean bean, int position) {
                deleteImage(position);
            }
        });
        pic_rv.setAdapter(addIvAdapter);
        // Seeds picList with the "add" slot so the grid always has something to tap.
        addImage(0, null);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // The row item's delete callback goes through dialog, so a record is only removed after
        // the user confirms.
        multiTypeAdapter.register(RepairBean.class, new ItemRepari(keyUsedEntity,new ItemRepari.Callback() {
            @Override
            public void delete(RepairBean item, int position) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter)
                .setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();

        // Tapping the empty placeholder retries the load.
        emptyLlayout.setOnClickListener(v -> refreshLayout.autoRefresh());
    }


    /**
     * Single handler that the binder attaches to the address, type, date and confirm views; it
     * dispatches on the view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.confirm_btn:
                // confirm runs only when filter passes, because filter is also what stores phone
                // and content.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * Builds the request body and posts it to the endpoint for the key's type.
     */
    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        StringBuilder picStr= new StringBuilder();
        // Joins the URLs of the uploaded images with ";" and trims the trailing separator. For
        // example, [img a, img b, add] gives "a;b;", which becomes "a;b". With no images, pic
        // stays "" and is sent empty.
        for (int i=0;i<picList.size();i++){
            if (picList.get(i).getType()==2){
                picStr.append(picList.get(i).getUri());
                picStr.append(";");
            }
        }
        String pic=picStr.toString();
        if (StringUtil.isNotEmpty(pic)){
            pic=pic.substring(0,pic.length()-1);
        }
        String url="";
        // Type 2 posts only content, pictures, key id and the optional community. Other types also
        // send phone, visit time and repair type.
        if (keyUsedEntity.getKeyType()==2){
            url = "equipment/addEquipment";
        }else {
            url="repairs/addRepairs";
            params.put("phone", phone);
            // filter has made sure dictBean is set and dateTv has text, and loadDictTime sets
            // dateTv's text at the same moment as dictBeanTime.
            params.put("time", dictBeanTime.getDictValue());
            params.put("type", dictBean.getDictValue());
        }
        params.put("content", content);
        params.put("picture", pic);
        params.put("keyId", keyUsedEntity.getId());
        // A community is optional because filter never checks it.
        if (villageBean != null) {
            params.put("communityId", villageBean.getId());
        }
        RequestUtil.getInstance().requestPOST(this, url,
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // On success the keyboard is hidden, the form is cleared and the list
                        // reloads from page 1 so that the new record appears.
                        ToastUtil.ToastMessage("上报成功");
                        hideInput(commentEt);
                        clean();
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Resets the inputs and selections, and cuts picList back to a single "add" slot.
     */
    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        picList.clear();
        addImage(0, null);
    }


    /**
     * Fetches the user's communities for this key type and shows their names in a choice dialog.
     */
    private void loadVillage() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId",
                params, false, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        villageList = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<VillageBean>>() {
                                }.getType());
                        // The dialog's position indexes villageList directly, so tempList must
                        // keep villageList's order.
                        if (villageList != null && villageList.size() > 0) {
                            List<String> tempList = new ArrayList<>();
                            for (int i = 0; i < villageList.size(); i++) {
                                tempList.add(villageList.get(i).getName());
                            }
                            DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                                        @Override
                                        public void dateCall(String date, int position) {
                                            villageBean = villageList.get(position);
                                            addressTv.setText(date);
                                        }
                                    },
                                    tempList);
                        } else {
                            ToastUtil.ToastMessage("暂无数据");
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Fetches the repair-type dictionary into the dictList field; a failed request shows nothing.
     */
    private void loadDict() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "zns_repairs_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        dictList = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<DictBean>>() {
                                }.getType());
                        // An empty result opens no dialog and, unlike loadVillage, shows no
                        // message.
                        if (dictList != null && dictList.size() > 0) {
                            List<String> tempList = new ArrayList<>();
                            for (int i = 0; i < dictList.size(); i++) {
                                tempList.add(dictList.get(i).getDictLabel());
                            }
                            DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                                        @Override
                                        public void dateCall(String date, int position) {
                                            // The position maps back to the same dictList order
                                            // that built the labels.
                                            dictBean = dictList.get(position);
                                            typeTv.setText(date);
                                        }
                                    },
                                    tempList);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                    }
                });
    }

    /**
     * Same flow as loadDict, but for visit times. Here the dictList is a local variable that the
     * dialog callback captures.
     */
    private void loadDictTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        List<DictBean> dictList = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<DictBean>>() {
                                }.getType());
                        if (dictList != null && dictList.size() > 0) {
                            List<String> tempList = new ArrayList<>();
                            for (int i = 0; i < dictList.size(); i++) {
                                tempList.add(dictList.get(i).getDictLabel());
                            }
                            DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                                        @Override
                                        public void dateCall(String date, int position) {
                                            dictBeanTime = dictList.get(position);
                                            dateTv.setText(date);
                                        }
                                    },
                                    tempList);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                    }
                });
    }


    /**
     * Stores both inputs in fields and then checks them in order, stopping at the first failure
     * with a toast and false. Outside type 2 the order is phone, repair type, visit time, then
     * content; type 2 checks only content. For example, a blank phone shows the phone prompt and
     * returns false without checking the rest.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        if (keyUsedEntity.getKeyType()==2){

        }else {
            if (!StringUtil.isNotEmpty(phone)) {
                ToastUtil.ToastMessage("请输入手机号");
                return false;
            }
            else if (dictBean == null) {
                ToastUtil.ToastMessage("请选择报修类型");
                return false;
            }
            else if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
                ToastUtil.ToastMessage("请选择上门时间");
                return false;
            }
        }
        // The empty-content message is worded as an application or a repair description, depending
        // on the key type.
        if (!StringUtil.isNotEmpty(content)) {
            if (keyUsedEntity.getKeyType()==2){
               ToastUtil.ToastMessage("请输入申请描述");
            }else {
               ToastUtil.ToastMessage("请输入报修描述");
            }
            return false;
        }
        return true;
    }


    /**
     * Opens the gallery for a single image, whose jpg path is then uploaded. When camera or
     * storage permission is missing, an explanation alert comes first.
     */
    private void goCapture() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!CheckPermission.hasPermissions(this, permissionList)) {
            Alert alert = new Alert(this);
            alert.builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> permissionList = new ArrayList<>();
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.CAMERA);
                            // On "agree" the permissions are requested with code 1, and the
                            // gallery opens only when CheckPermission.requestPermissions returns
                            // true; "cancel" does nothing.
                            if (CheckPermission.requestPermissions(OnlineRepairActivity.this, permissionList, 1)) {
                                PictureSelector.create(OnlineRepairActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // setMaxSelectNum(1) limits the choice to one image,
                                                // so only the first result is read.
                                                String mPath = ImageUtil.getJpgPath(result.get(0).getRealPath());
                                                uploadFile(new File(mPath));
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }
                        }

                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } else {
            // With every permission already held, the gallery opens straight away and its result
            // goes through the same upload path.
            PictureSelector.create(OnlineRepairActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String mPath = ImageUtil.getJpgPath(result.get(0).getRealPath());
                            uploadFile(new File(mPath));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Removes the tapped image and restores the "add" slot when the list was full.
     */
    private void deleteImage(int position) {
        picList.remove(position);
        // Example with getMax 4: a full [a,b,c,d] minus index 1 becomes [a,c,d]. Its size 3 equals
        // max, and the last entry is an image, so an "add" slot is appended. From [a,b,add],
        // removing a leaves [b,add], whose size 2 is not 3, so nothing is added.
        int max = addIvAdapter.getMax() - 1;
        // a full list has no "add" item at the end, so put it back after a delete
        if (picList.size() == max && picList.get(max - 1).getType() != 0) {
            addImage(0, null);
        }
        notifyPicData();
    }

    /**
     * Type 0 appends an "add" slot. Type 2 overwrites the last entry, which is expected to be the
     * "add" slot, with the image, then appends a fresh slot while the list is under getMax. Any
     * other type is ignored.
     */
    private void addImage(int type, String data) {
        MyAddIvBean addIvBean = new MyAddIvBean();
        addIvBean.setType(type);
        addIvBean.setUri(data);
        switch (type) {
            case 0:
                picList.add(addIvBean);
                notifyPicData();
                break;
            case 2:
                int size = picList.size();
                // Example with getMax 4: [a,b,c,add] plus upload d becomes [a,b,c,d]. Its size 4
                // is not under 4, so no slot is added and the grid is full.
                picList.set(size - 1, addIvBean);
                if (picList.size() < addIvAdapter.getMax()) {
                    MyAddIvBean bean = new MyAddIvBean();
                    bean.setType(0);
                    picList.add(bean);
                }
                notifyPicData();
                break;
        }
    }

    private void notifyPicData() {
        // Logs the whole picList at error level on every change, then redraws the entire grid.
        Log.e("mList->", picList.toString());
        addIvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the picked file and, on success, adds the URL found under data.url as an image
     * entry; a failure shows the server's message.
     */
    private void uploadFile(File path) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, path, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                String url = result.optJSONObject("data").optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the record. The endpoint is chosen by key type, and the
     * list reloads on success. A failure shows the server's message.
     */
    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getCommunity() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map params = new HashMap();
                params.put("id", item.getId() + "");
                String url="";
                if (keyUsedEntity.getKeyType() == 2) {
                    url = "equipment/deleRepairs";
                }else {
                    url = "repairs/deleRepairs";
                }
                RequestUtil.getInstance().requestGET(OnlineRepairActivity.this, url, params, true, true,
                        new RequestUtil.WebCallBack() {
                            @Override
                            public void onWebSuccess(JSONObject result) {
                                refreshLayout.autoRefresh();
                            }

                            @Override
                            public void onWebFailed(String code, String message) {
                                ToastUtil.ToastMessage(message, ToastUtil.WARN);
                            }
                        });
            }
        });
    }

    /**
     * 请求数据
     */

    private void loadData() {
        // pageNum comes from mPage and is sent as a string together with pageSize and the key id.
        Map params = new HashMap();
        params.put("pageNum", mPage + "");
        params.put("pageSize", pageSize + "");
        params.put("keyId", keyUsedEntity.getId());
        String url="";
        if (keyUsedEntity.getKeyType() == 2) {
            url = "equipment/getRepairsForPage";
        }else {
            url = "repairs/getRepairsForPage";
        }
        // The placeholder is hidden before each request and shown again only when the first page
        // comes back empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, url, params, true, false,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // Both the refresh and load-more indicators are stopped whether the
                        // response has rows or not.
                        endLoading();
                        BaseListBean<RepairBean> entityList = JsonUtil.parseJsonToBean1(
                                result.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                                }.getType());
                        if (entityList == null || entityList.getRows() == null ||
                                entityList.getRows().size() <= 0) {
                            // An empty first page clears the whole list; an empty later page
                            // leaves the loaded rows.
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // mPageNum holds the total page count reported by the server.
                            mPageNum = entityList.getPages();
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(entityList.getRows());
                            // Example with 3 pages: when page 3 arrives, mPage equals mPageNum, so
                            // the footer is added, load-more is disabled and mPage becomes 4.
                            if (mPage == mPageNum) {
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }
                            // mPage advances only after a page with rows, so an empty later page
                            // leaves it unchanged and the next load asks for the same number
                            // again.
                            mPage++;
                        }
                        notifyData();

                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        endLoading();
                    }
                });
    }

    /**
     * Gives mList to both adapters and redraws both, because the sticky adapter wraps
     * multiTypeAdapter.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Exceptions from finishing either indicator are caught and ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    /**
     * Loads the page held in mPage, which the last successful page has already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    /**
     * Turns load-more back on, since reaching the last page disabled it, and restarts at page 1.
     * mList is cleared only once the response arrives.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
