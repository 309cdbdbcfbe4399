/*
 * Drives the home function grid built from HomeTabBean buttons. Each bind shows the button icon
 * and name and sizes the unread badge from reminderDisplay and countNum. A tap routes on
 * androidJumpLink: "phone" and "phone_sos" dial the stored numbers, "xcx|…" opens a mini program,
 * "carsearch…" fetches the car's location and offers a map chooser, and any other value is loaded
 * by class name and started with extras built from mainKey. Key type 5 asks for location
 * permission first. Under authorization type 0, five school screens go through StuChooseActivity
 * instead.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lcusky.tswj.R;
import com.release.alert.Alert;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.activity.home.thrid.school.StuChooseActivity;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.NavigationUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainTabAdapter extends CommonRecyclerAdapter<HomeTabBean> {

    int mSelect = 0;
    Callback mCallback;
    /**
     * Sent as the "bean" extra and read for car type, authorization type, key type and id, so the
     * routing path needs it non-null.
     */
    KeyUsedEntity mainKey;
    String phone;
    String emblemPhone;
    /**
     * mapItems and mapDialog are both replaced on every chooseSelector call.
     */
    String[] mapItems = null;
    Dialog mapDialog;

    /**
     * phone is dialed for the "phone" link and emblemPhone for "phone_sos". mainKey is read on most
     * other taps.
     */
    public MainTabAdapter(Context context, List<HomeTabBean> data, KeyUsedEntity mainKey, String phone, String emblemPhone, Callback callback) {
        super(context, data);
        this.mCallback = callback;
        this.mainKey = mainKey;
        this.phone = phone;
        this.emblemPhone = emblemPhone;
    }

    public void setSelect(int select) {
        mSelect = select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        return new MainTabAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindRow((ViewHolder) holder, i);
    }

    /**
     * RecyclerView内部的item的点击事件委托;
     */
    private void bindRow(ViewHolder holder,int position) {
        // The bean is captured here, and the click handler reads its name and link only when
        // tapped.
        HomeTabBean data = datas.get(position);
        Log.e("HomeTabBean->", data.toString());

        Glide.with(getContext()).load(data.getIconLink()).into(holder.itemIv);
        holder.item_tv.setText(data.getButtonName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = data.getButtonName();
                String clz = data.getAndroidJumpLink();
                // Stays 0 unless the AccessRecordsListActivity1 alias is matched.
                int type = 0;
                try {
                    // Returns whether or not a number is set, so a phone button never starts an
                    // activity.
                    if ("phone".equals(clz)) {
                        if (StringUtil.isNotEmpty(phone)) {
                            DeviceUtil.phone((Activity) getContext(), phone);
                        }
                        return;
                    } else if ("phone_sos".equals(clz)) {
                        if (StringUtil.isNotEmpty(emblemPhone)) {
                            DeviceUtil.phone((Activity) getContext(), emblemPhone);
                        }
                        return;
                    } else if(clz != null && clz.startsWith("xcx")) {
                        // The bar is escaped because split takes a regex. For example, "xcx|abc"
                        // splits to ["xcx","abc"] and opens "abc". A link with no bar has no index
                        // 1, and the catch below turns that into the warning toast.
                        String[] split = clz.split("\\|");
                        WxPay.goWx(getContext(), split[1]);
                        return;
                    }else if(clz.startsWith("carsearch")){
                        apiLocation();
                        return;
                    }else {
                        // The "1" suffixed name is an alias: it opens AccessRecordsListActivity
                        // with type 1, while a plain link to that class keeps type 0.
                        if ("com.norvitec.wisdomlock.component.activity.home.thrid.AccessRecordsListActivity1".equals(clz)) {
                            type = 1;
                            clz = "com.norvitec.wisdomlock.component.activity.home.thrid.AccessRecordsListActivity";
                        }
                        if ("com.norvitec.wisdomlock.component.activity.home.thrid.car.ApplyForCarActivity".equals(clz)) {
                            // A key with car type 1 is sent to the examine list instead of the
                            // apply screen.
                            if (mainKey.getCarType() == 1) {
                                clz = "com.norvitec.wisdomlock.component.activity.home.thrid.car.ExamineCarListActivity";
                            }
                        }
                        // Class.forName throws if no class has this name; the catch shows the "not
                        // enabled" warning instead.
                        Class<?> c = Class.forName(clz);
                        Intent intent = new Intent(getContext(), c);
                        // These defaults are set before the special cases so they can be
                        // overridden. The notice list replaces "bean" with a NoticeMenuBean and
                        // passes mainKey as "mainKey".
                        intent.putExtra("type", type);
                        intent.putExtra("bean", mainKey);
                        intent.putExtra("title", name);
                        if ("com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity".equals(clz)) {
                            intent.putExtra("bean", new NoticeMenuBean(R.mipmap.ic_notice2, name, 0, mainKey.getKeyType()));
                            intent.putExtra("mainKey", mainKey);
                        }
                        // For authorization type 0, the five school screens are redirected to
                        // StuChooseActivity. The "type" extra is overwritten with 0 to 4 to tell
                        // them apart, and each branch returns before the permission check.
                        if (mainKey.getAuthorizationType() == 0) {
                            if ("com.norvitec.wisdomlock.component.activity.home.thrid.school.FenceTrendsActivity".equals(clz)) {
                                intent.putExtra("type", 0);
                                //不一样 需要先去选 学生
                                intent.setClass(getContext(), StuChooseActivity.class);
                                getContext().startActivity(intent);
                                return;
                            } else if ("com.norvitec.wisdomlock.component.activity.home.thrid.school.ElectronicFenceActivity".equals(clz)) {
                                intent.putExtra("type", 1);
                                //不一样 需要先去选 学生
                                intent.setClass(getContext(), StuChooseActivity.class);
                                getContext().startActivity(intent);
                                return;
                            } else if ("com.norvitec.wisdomlock.component.activity.home.thrid.school.TrackActivity".equals(clz)) {
                                intent.putExtra("type", 2);
                                //不一样 需要先去选 学生
                                intent.setClass(getContext(), StuChooseActivity.class);
                                getContext().startActivity(intent);
                                return;
                            } else if ("com.norvitec.wisdomlock.component.activity.home.thrid.school.DeviceManagerActivity".equals(clz)) {
                                intent.putExtra("type", 3);
                                //不一样 需要先去选 学生
                                intent.setClass(getContext(), StuChooseActivity.class);
                                getContext().startActivity(intent);
                                return;
                            } else if ("com.norvitec.wisdomlock.component.activity.home.thrid.school.HangingTagsManagerActivity".equals(clz)) {
                                intent.putExtra("type", 4);
                                //不一样 需要先去选 学生
                                intent.setClass(getContext(), StuChooseActivity.class);
                                getContext().startActivity(intent);
                                return;
                            }
                        }
                        // Only key type 5 needs both location permissions before the screen opens;
                        // other key types start it at once.
                        if (mainKey.getKeyType() == 5) {
                            List<String> mPermissionList = new ArrayList<>();
                            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            // mContext must be an Activity here and in the grant request.
                            if (!CheckPermission.hasPermissions((Activity) mContext, mPermissionList)) {
                                new Alert(mContext).builder(Alert.Type.NORMAL).setTitle("提示")
                                        .setMsg("此功能需要获取您的位置信息以更方便的为您提供定位服务，是否同意并继续？")
                                        .setPositiveButton("同意", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //授权之后，才可以使用定位
                                                List<String> mPermissionList = new ArrayList<>();
                                                mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                                mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                                                // The captured intent starts only when
                                                // requestPermissions returns true; Cancel just
                                                // dismisses the dialog.
                                                if (CheckPermission.requestPermissions((Activity) mContext, mPermissionList, 1001)) {
                                                    getContext().startActivity(intent);
                                                }
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            } else {
                                getContext().startActivity(intent);
                            }
                        } else {
                            getContext().startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Catches any failure along the routing path, such as an unknown class name or
                    // a malformed xcx link, and shows one generic warning.
                    ToastUtil.ToastMessage("还未启用该功能", ToastUtil.WARN);
                }
            }
        });

        try{
            String display = data.getReminderDisplay();
            String count = data.getCountNum();
            Log.e("reminderDisplay->",display+"count"+count);
            // Display "1" is a 9dp dot with no text, shown only when count parses above 0.
            if ("1".equals(display)) {//小圆点
                TextView count_tv = holder.count_tv;
                count_tv.getLayoutParams().width = DensityUtil.dp2px(9);
                count_tv.getLayoutParams().height = DensityUtil.dp2px(9);
                count_tv.setText("");
                // A null or non-numeric count makes Integer.valueOf throw, and the catch below
                // hides the badge.
                int count_int = Integer.valueOf(count);
                if (count_int > 0) {
                    count_tv.setVisibility(View.VISIBLE);
                } else {
                    count_tv.setVisibility(View.GONE);
                }
            } else if ("2".equals(display)) {//具体数字 98， 99+
                // Display "2" is an 18dp numeric badge: 150 shows "99+", 42 shows "42", and 0 or
                // below hides it.
                int count_int = Integer.valueOf(count);
                TextView count_tv = holder.count_tv;
                count_tv.getLayoutParams().width = DensityUtil.dp2px(18);
                count_tv.getLayoutParams().height = DensityUtil.dp2px(18);
                if (count_int > 99) {
                    count_tv.setVisibility(View.VISIBLE);
                    count_tv.setText("99+");
                }else if(count_int <= 0){
                    count_tv.setVisibility(View.GONE);
                }else {//1~99
                    count_tv.setVisibility(View.VISIBLE);
                    count_tv.setText(count_int+"");
                }
            } else {
                // Any other display value, including null, hides the badge so a recycled row drops
                // an old one.
                holder.count_tv.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Parse or layout failures always hide the badge instead of leaving a stale one.
            Log.e("reminderDisplay->", e.getMessage(), e);
            holder.count_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 车辆定位接口
     */
    private void apiLocation() {
        // Posts the main key's id to carKeys/getLocation.
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "carKeys/getLocation", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                try {
                    // A missing data object or key throws a JSONException, which ends in the
                    // "failed to get location" toast.
                    String gpsWEI = object.getJSONObject("data").getString("gpsWEI");
                    String gpsJING = object.getJSONObject("data").getString("gpsJING");
                    String lbsWEI = object.getJSONObject("data").getString("lbsWEI");
                    String lbsJING = object.getJSONObject("data").getString("lbsJING");
                    // Only the GPS latitude is checked; if it is empty, the LBS pair is used, even
                    // if that is empty too.
                    if (StringUtil.isNotEmpty(gpsWEI)) {
                        chooseSelector(gpsWEI, gpsJING);
                    } else {
                        chooseSelector(lbsWEI, lbsJING);
                    }
                } catch (Exception e) {
                    ToastUtil.ToastMessage("获取位置失败", ToastUtil.WARN);
                }
            }

            @Override
            public void onWebFailed(String code, String message) {
                // Server or network failures show the message RequestUtil passes back.
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    /**
     * 弹框
     */
    void chooseSelector(String lat, String lon) {
        // The list order must match the switch: index 0 calls NavigationUtil.navGaoDe1 and index 1
        // calls navBaidu1, each given lat and lon unchanged as strings.
        mapItems = new String[]{ "高德", "百度" };
        mapDialog = CommonDialogs.showListDialog(getContext(), "请选择", mapItems, new CommonDialogs.DialogItemClickListener() {
            @Override
            public void confirm(String name, int i) {
                switch (i) {
                    case 0:
                        NavigationUtil.navGaoDe1(getContext(), lat, lon);
                        break;
                    case 1:
                        NavigationUtil.navBaidu1(getContext(), lat, lon);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public interface Callback {
        void longCall(HomeTabBean data, int position);
    }

    /**
     * Returns the datas field itself, not a copy.
     */
    public List<HomeTabBean> getData(){
        return datas;
    }

    /**
     * Looks up each child view once per inflated row; count_tv is resized on every bind by the
     * badge logic.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView count_tv;
        public LinearLayout carLlt;
        public TextView item_tv;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemIv = itemView.findViewById(R.id.item_iv);
            count_tv = itemView.findViewById(R.id.count_tv);
            carLlt = itemView.findViewById(R.id.car_llt);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
