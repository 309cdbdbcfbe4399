/*
 * Lets the user file a refund for the order passed in the intent under "bean". Setup builds two
 * lists: a four-column grid of proof images and a list of the order's goods. It then posts the
 * order id to the aftersale detail endpoint, and the reply fills in the shop name, the amount and
 * the goods, all checked. Taps arrive through click and lead to select-all toggling, a reason
 * picker or submission. Adding an image runs a permission check, a single-image picker and an
 * upload, and the returned url joins picList. Submission sends the typed reason, the order's
 * actual price and those urls, then closes the screen.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.norvitec.wisdomlock.component.adapter.shop.cart.RefundGoodsAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.model.bean.OrderDetailBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//退款
public class RefundActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate; loadData and refund both dereference it for its id, so it
     * must be present.
     */
    OrderBean orderBean;
    RecyclerView rv;

    /**
     * Goods shown by adapter. Their checked flags are changed in place and read back by isAll to
     * drive all_iv.
     */
    List<GoodsObject> mList = new ArrayList<>();
    RefundGoodsAdapter adapter;
    TextView name_tv;
    /**
     * Stays null until the detail request succeeds; refund does nothing while it is null.
     */
    OrderDetailBean orderDetailBean;
    ImageView all_iv;
    RecyclerView pic_rv;
    TextView reason_tv;
    TextView all_money_tv;
    TextView all_money_tv1;
    EditText reason_et;

    /**
     * Proof image entries. Type 2 entries hold uploaded urls, and a type 0 entry acts as the add
     * cell. addImage relies on that add entry being the last item.
     */
    private List<MyAddIvBean> picList = new ArrayList<>();
    AddIvAdapterNew addIvAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Must follow setContentView, because the binder looks views up in the inflated layout;
        // initData uses those fields right after.
        ButterKnife.bind(this);
        // Read before initData because loadData, which initData reaches, uses its id.
        orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        initData();
    }


    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        //凭证
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        pic_rv.setLayoutManager(gridLayoutManager);
        // The add cell opens goCapture, the delete cell removes the entry at the tapped position,
        // and taps on an image do nothing.
        addIvAdapter = new AddIvAdapterNew(this, picList, 10, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickItem(MyAddIvBean myAddIvBean, int position) {

            }
            @Override
            public void onClickAdd(MyAddIvBean myAddIvBean, int position) {
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean myAddIvBean, int position) {
                deleteImage(position);
            }
        });
        pic_rv.setAdapter(addIvAdapter);

        //列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundGoodsAdapter(this, mList, new RefundGoodsAdapter.CallBack() {
            @Override
            public void call(GoodsObject goodsObject, int position) {
                // Flips the tapped item. isAll then recomputes the select-all icon and refreshes
                // the list.
                goodsObject.setChecked(!goodsObject.isChecked());
                mList.set(position,goodsObject);
                isAll();
            }
        });
        rv.setAdapter(adapter);

        // Runs last because it calls notifyData and its reply refreshes adapter, so both adapters
        // must already exist.
        loadData();
    }

    /**
     * Shared target of the three bound click listeners; it dispatches on the clicked view's id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.all_ll://选择所有
                setAll();
                break;
            case R.id.reason_tv:
                List<String> baseList = new ArrayList<>();
                baseList.add("质量问题");
                baseList.add("不想买了");
                baseList.add("其他");
                DateDialogUtil.show(RefundActivity.this, new DateDialogUtil.DialogCallOne() {
                    @Override
                    public void dateCall(String s, int pos) {
                        // The picked text only shows in reason_tv. refund submits reason_et's text
                        // instead.
                        reason_tv.setText(s);
                    }
                },baseList);
                break;
            case R.id.confirm://退款
                refund();
                break;
        }
    }

    /**
     * Sets every item to the opposite of the icon's current state. For example, with three goods
     * and one unchecked, the icon is not selected, so all three become checked and isAll then
     * selects the icon. Tapping again unchecks all three.
     */
    private void setAll() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(!all_iv.isSelected());
        }
        isAll();
    }

    /**
     * An empty list leaves allChecked true, so the select-all icon shows as selected.
     */
    private void isAll() {
        boolean allChecked = true;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChecked() == false) {
                allChecked = false;
            }
        }
        all_iv.setSelected(allChecked);
        // Refreshing here keeps the check marks in the list in step with the flags changed by
        // callers.
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Adds the add cell before the request, so the image grid is usable even if the detail
        // call fails.
        addImage(0, null);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",orderBean.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAftersale/detail", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject res) {
                // Parses the data field into the detail bean, then setData fills the screen from
                // it.
                orderDetailBean = JsonUtil.parseJsonToBean(res.optString("data"), OrderDetailBean.class);
                setData();
            }

            @Override
            public void onWebFailed(String code, String res) {
                ToastUtil.ToastMessage(res,ToastUtil.WARN);
            }
        });
    }

    private void refund() {
        if (orderDetailBean==null){
            return;
        }
        String reason = reason_et.getText().toString();
        // An empty typed reason blocks submission with a toast and sends nothing.
        if (!StringUtil.isNotEmpty(reason)) {
            ToastUtil.ToastMessage("请填写退款原因");
            return;
        }
        List<String> list = new ArrayList<>();
        // Only type 2 entries are collected, so the add cell, whose uri is null, is skipped.
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).getType() == 2) {
                list.add(picList.get(i).getUri());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type","1");
        map.put("orderId",orderBean.getId());
        map.put("reason",reason);
        // The amount is the order's actual price, formatted the same way as the on-screen totals,
        // whichever goods are checked.
        map.put("amount",ToolUtil.getDown2String(orderDetailBean.getOrder().getActualPrice()));
        // The pictures key is omitted entirely when no image was uploaded.
        if (list.size()>0){
            map.put("pictures", list);
        }
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAftersale/submit", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject res) {
                ToastUtil.ToastMessage("提交成功");
                // The screen closes only on success. A failure shows the server message and keeps
                // the form.
                finish();
            }

            @Override
            public void onWebFailed(String code, String res) {
                ToastUtil.ToastMessage(res,ToastUtil.WARN);
            }
        });
    }

    /**
     * Appends every returned goods item to mList as checked. isAll runs even when the bean is
     * null, and then an empty mList leaves the icon selected.
     */
    private void setData() {
        if (orderDetailBean != null) {
            if (orderDetailBean.getOrder() != null) {
                name_tv.setText(orderBean.getShopName());
                all_money_tv.setText(ToolUtil.getDown2String(orderDetailBean.getOrder().getActualPrice()));
                all_money_tv1.setText(ToolUtil.getDown2String(orderDetailBean.getOrder().getActualPrice()));
            }
            if (orderDetailBean.getOrderGoods() != null && orderDetailBean.getOrderGoods().size() > 0) {
                for (int i = 0; i < orderDetailBean.getOrderGoods().size(); i++) {
                    GoodsObject goodsObject = orderDetailBean.getOrderGoods().get(i);
                    goodsObject.setChecked(true);
                    mList.add(goodsObject);
                }
            }
            adapter.notifyDataSetChanged();
        }

        isAll();
    }

    /**
     * If any of the three permissions is missing, an alert asks first and then requests them with
     * code 1. When the request call returns true, the picker opens at once. Otherwise
     * onRequestPermissionsResult handles code 1 and calls this method again. Either path picks one
     * image, converts its path with ImageUtil.getJpgPath and uploads it.
     */
    private void goCapture() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!CheckPermission.hasPermissions(this, permissionList)) {//有相机权限没？
            //没有开启相机权限
            new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以获取图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> permissionList = new ArrayList<>();
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.CAMERA);
                            if (CheckPermission.requestPermissions(RefundActivity.this, permissionList, 1)) {
                                PictureSelector.create(RefundActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // Index 0 is the only pick, since the picker is
                                                // limited to one image.
                                                String path = ImageUtil.getJpgPath(result.get(0).getRealPath());
                                                uploadFile(new File(path));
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
                    })
                    .show();
        } else {
            //有相机权限
            PictureSelector.create(this)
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

    //删除图片
    private void deleteImage(int pos) {
        // The position comes straight from the adapter callback and is used as the picList index.
        picList.remove(pos);
        notifyData();
    }

    //添加图片
    private void addImage(int type, String uri) {
        MyAddIvBean bean = new MyAddIvBean();
        bean.setType(type);
        bean.setUri(uri);
        // A type other than 0 or 2 builds a bean but adds nothing to picList.
        switch (type) {
            case 0://默认
                picList.add(bean);
                notifyData();
                break;
            case 2://添加图片
                //删掉默认的
                int pos = picList.size() - 1;
                picList.set(pos, bean);
                //再开默认的
                MyAddIvBean addBean = new MyAddIvBean();
                addBean.setType(0);
                picList.add(addBean);
                notifyData();
                break;
        }
    }


    //重新赋值
    private void notifyData() {
        // Logs the whole picList at error level on every refresh.
        Log.e("mList->", picList.toString());

        addIvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; picker results arrive through OnResultCallbackListener rather
        // than here.
        super.onActivityResult(requestCode, resultCode, data);
    }



    private void uploadFile(File file) {
        // On success, the url under data becomes a new type 2 entry through addImage; on failure a
        // warning toast shows the server message.
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject res) {
                JSONObject data = res.optJSONObject("data");
                String url = data.optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String res) {

                ToastUtil.ToastMessage(res,ToastUtil.WARN);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked. If it is granted, goCapture runs again
                // to open the picker; otherwise the missing-permission dialog is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCapture();
                } else {
                    CheckPermission.showMissingPermissionDialog(this, "相机");
                }
                break;
        }
    }

}
