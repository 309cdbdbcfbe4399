/*
 * Shows a repair-request form for one key, together with a paged list of that key's past repair
 * records. onCreate reads a title and a KeyUsedEntity from the launching intent, initAdapter sets
 * up a four-column picture grid and the record list, and initListener starts the first refresh.
 * The address, type and time fields are filled from server lists shown in a picker, and each
 * chosen picture is uploaded, with its returned URL collected in picList. confirm posts the form
 * and, on success, resets it and reloads the list; deleting a record asks for confirmation first
 * and also reloads. The list, submit and address requests all read the key entity, so it must be
 * present in the intent.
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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemCompanyRepari;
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

public class OnlineRepairCompanyActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Fields from here to pic_rv are filled by the generated binder; they are null before
     * ButterKnife.bind runs.
     */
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
    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    RecyclerView pic_rv;
    /**
     * Picture slots shown in pic_rv: type 0 is the add button and type 2 is an uploaded image
     * whose uri holds the server URL. The list holds at most addIvAdapter.getMax() entries, and
     * while there is room the add slot is kept last.
     */
    private List<MyAddIvBean> picList = new ArrayList<>();
    AddIvAdapterNew addIvAdapter;
    /**
     * villageList and dictList keep the lists the pickers were built from, so an index picked in
     * the dialog maps straight back to a bean.
     */
    List<VillageBean> villageList;
    /**
     * villageBean, dictBean and dictBeanTime hold the current picks; only villageBean is optional
     * when the form is submitted.
     */
    VillageBean villageBean;
    List<DictBean> dictList;
    DictBean dictBean;
    DictBean dictBeanTime;
    private String mTitle;
    /**
     * Backing list for both the multi-type adapter and the sticky adapter; it holds RepairBean
     * rows and, after the last page, a trailing MyNotMoreBean footer.
     */
    List<Object> mList = new ArrayList<>();
    KeyUsedEntity keyUsedEntity;
    /**
     * phone and content are captured by filter and then read by confirm, so confirm relies on
     * filter having run first.
     */
    private String phone;
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair_company);
        // Binding must come before initAdapter, which uses pic_rv and rv.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");

        // Read before initAdapter, because the record item renderer is given keyUsedEntity.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();


    }

    private void initAdapter() {
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter = new AddIvAdapterNew(this, picList, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickItem(MyAddIvBean bean, int position) {
            }

            @Override
            public void onClickDelete(MyAddIvBean bean, int position) {
                deleteImage(position);
            }

            @Override
            public void onClickAdd(MyAddIvBean bean, int position) {
                goCapture();
            }
        });
        pic_rv.setAdapter(addIvAdapter);
        // Seeds the grid with one add slot. addImage(2, ...) later replaces the last entry and
        // relies on this slot being there.
        addImage(0, null);


        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // RepairBean rows use the company repair item, whose delete callback goes through a
        // confirmation dialog; MyNotMoreBean draws the end-of-list footer.
        multiTypeAdapter.register(RepairBean.class, new ItemCompanyRepari(keyUsedEntity,new ItemCompanyRepari.Callback() {


            @Override
            public void delete(RepairBean dataBean, int position) {
                dialog(dataBean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter and is what the RecyclerView shows; both
        // are fed mList.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        //黏性效果
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();

    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, which resets paging and loads page 1.
        refreshLayout.autoRefresh();
        // Tapping the empty layout retries the first page.
        emptyLlayout.setOnClickListener(view -> refreshLayout.autoRefresh());
    }


    /**
     * Shared handler for the four bound clickable views, dispatched by id; each picker loads its
     * options from the server again on every tap.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.type_tv:
                //动态数据
                loadDict();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.confirm_btn:
                //确认
                if (filter()) {
                    confirm();
                }
                break;

        }
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Joins the uploaded picture URLs with ';' and skips add slots. Example: images a and b
        // give "a;b;", and the trailing separator is cut to make "a;b"; with no images the string
        // stays empty and nothing is cut.
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).getType() == 2) {
                builder.append(picList.get(i).getUri());
                builder.append(";");
            }
        }
        String result = builder.toString();
        if (StringUtil.isNotEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        map.put("phone", phone);
        // filter checked that dateTv has text, and the time picker sets dateTv and dictBeanTime
        // together.
        map.put("time", dictBeanTime.getDictValue());
        map.put("type", dictBean.getDictValue());
        map.put("content", content);
        map.put("picture", result);
        map.put("keyId", keyUsedEntity.getId());
        // The community is sent only when an address was picked.
        if (villageBean != null) {
            map.put("communityId", villageBean.getId());
        }
        RequestUtil.getInstance().requestPOST(this, "repairsUnit/addRepairs", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("上报成功");
                // On success the keyboard is hidden, the form is reset and the list is reloaded
                // from page 1, so the new record appears.
                hideInput(commentEt);
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Clears the text fields and the address and type picks, then reseeds the grid with a single
     * add slot; after picList.clear() there would otherwise be nothing to tap to add pictures.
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
     * Fetches the communities for this key's type and, if there are any, opens a picker of their
     * names; the chosen index selects the bean from villageList. A null or empty list shows a
     * no-data toast instead.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                villageList = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int index) {
                            villageBean = villageList.get(index);
                            addressTv.setText(date);
                        }
                    }, list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }

            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Same flow as loadVillage, but for the repair-type dictionary; an empty list shows nothing,
     * and the failure callback does nothing here.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_type_unit");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                dictList = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int index) {
                            dictBean = dictList.get(index);
                            typeTv.setText(date);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // A local list is captured by the picker callback, so the time options do not
                // overwrite dictList, which the type picker uses.
                List<DictBean> dictList = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictList != null && dictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < dictList.size(); i++) {
                        list.add(dictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int index) {
                            dictBeanTime = dictList.get(index);
                            dateTv.setText(date);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Checks phone, type, time and description in that order and stops at the first gap with a
     * toast; the address is not required. The time is checked through dateTv's text rather than
     * dictBeanTime.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号");
            return false;
        } else if (dictBean == null) {
            ToastUtil.ToastMessage("请选择报修类型");
            return false;
        } else if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
            ToastUtil.ToastMessage("请选择上门时间");
            return false;
        } else if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入报修描述");
            return false;
        }
        return true;
    }

    /**
     * Opens the gallery for a single image once camera and storage permissions are held. Without
     * them, an explanation dialog is shown first; its accept button requests the permissions and
     * opens the gallery only when requestPermissions returns true.
     */
    private void goCapture() {
        //跳相册
        //判断权限
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!CheckPermission.hasPermissions(this, permissions)) {
            Alert alert = new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示").setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？").setPositiveButton("同意", v -> {
                //申请权限
                List<String> permissions1 = new ArrayList<>();
                permissions1.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions1.add(Manifest.permission.CAMERA);
                //申请权限
                if (CheckPermission.requestPermissions(this, permissions1, 1)) {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // At most one image can be picked, so the first result is
                                    // used; its real path goes through ImageUtil.getJpgPath, and
                                    // the file at that path is uploaded.
                                    String path = ImageUtil.getJpgPath(result.get(0).getRealPath());
                                    uploadFile(new File(path));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }).setNegativeButton("取消", view -> {
            });
            alert.show();

        } else {
            PictureSelector.create(OnlineRepairCompanyActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String path = ImageUtil.getJpgPath(result.get(0).getRealPath());
                            uploadFile(new File(path));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }


    }


    private void deleteImage(int position) {
        // position comes from the adapter and indexes picList directly.
        picList.remove(position);
        // Example with a max of 4: four images fill the grid with no add slot, and deleting one
        // leaves three images, so the size is 3, which equals 4-1, and an add slot is appended. If
        // an add slot was already present, the last entry has type 0 and nothing is added.
        int maxSize = addIvAdapter.getMax();
        // Re-add the "add" slot when the list had been full and the last item is an image
        if (picList.size() == maxSize - 1 && picList.get(picList.size() - 1).getType() != 0) {
            addImage(0, null);
        }
        notifyPicData();

    }

    /**
     * Type 0 appends an add slot. Type 2 turns the trailing add slot into an uploaded image and
     * appends a new add slot while under the max; other types are ignored. Example with a max of
     * 4: [img, img, add] plus an upload becomes [img, img, img, add], and one more upload gives
     * four images with no add slot.
     */
    private void addImage(int type, String data) {
        MyAddIvBean bean = new MyAddIvBean();
        bean.setType(type);
        bean.setUri(data);
        if (type == 0) {
            picList.add(bean);
            notifyPicData();
        } else if (type == 2) {
            int last = picList.size() - 1;
            picList.set(last, bean);
            if (picList.size() < addIvAdapter.getMax()) {
                bean = new MyAddIvBean();
                bean.setType(0);
                picList.add(bean);
            }
            notifyPicData();
        }
    }

    /**
     * Every change to picList goes through here, and the whole grid is redrawn.
     */
    private void notifyPicData() {
        Log.e("mList->", picList.toString());
        addIvAdapter.notifyDataSetChanged();
    }


    /**
     * Only passes the result on to the base class; picture results arrive through the
     * PictureSelector callback instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one picture; the URL in data.url becomes a type-2 entry through addImage.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                String url = jsonObject.optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation naming the record's community, then deletes it by id and reloads from
     * page 1 on success.
     */
    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getCommunity() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                // The id is sent as a string. A failed delete shows the server's message and the
                // list is left as it was.
                map.put("id", "" + item.getId());
                RequestUtil.getInstance().requestGET(OnlineRepairCompanyActivity.this, "repairsUnit/deleRepairs", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
            }
        });


    }

    /**
     * Paging rules: page 1 replaces the list and later pages append to it. When the current page
     * equals the total page count, a "no more" footer is added and load-more is turned off. mPage
     * only advances after a non-empty page. An empty or missing first page clears the list and
     * shows the empty layout, which was hidden before the request; an empty later page leaves the
     * list as it was.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "" + mPage);
        map.put("pageSize", "" + pageSize);
        map.put("keyId", keyUsedEntity.getId());
        // Hidden before each request so an earlier empty state does not stay on screen while a
        // page loads.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "repairsUnit/getRepairsForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Called first in both callbacks, so the refresh and load-more spinners stop
                // whatever the reply is.
                endLoading();
                BaseListBean<RepairBean> listBean = JsonUtil.parseJsonToBean1(response.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                }.getType());
                if (listBean != null && listBean.getRows() != null && listBean.getRows().size() > 0) {
                    mPageNum = listBean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(listBean.getRows());
                    // Example: with 3 pages, loading page 3 adds the footer and turns off
                    // load-more; mPage then becomes 4, and only onRefresh turns load-more back on.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else if (mPage == 1) {
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
            }
        });
    }

    /**
     * Both adapters are given mList and redrawn; the RecyclerView shows the sticky adapter, which
     * wraps the multi-type one.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    /**
     * Stops both spinners; any exception thrown here is ignored, so the web callback goes on to
     * handle the reply.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    /**
     * Loads the page held in mPage, which loadData advanced after the last non-empty page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }


    /**
     * Turns load-more back on, since the last-page branch of loadData switches it off, then
     * restarts from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

}
