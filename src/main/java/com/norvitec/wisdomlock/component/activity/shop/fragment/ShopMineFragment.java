/*
 * Shows the shop profile page with the avatar and phone number from the login info and entries
 * that open the order list or the address manager. The root view is inflated once and kept.
 * Binding happens on every onCreateView and is undone in onDestroyView. The profile values are
 * filled only on first inflation.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

/**
 * 我的
 */
public class ShopMineFragment extends Fragment {
    /**
     * Kept across onDestroyView so that onCreateView can reuse the view instead of inflating it
     * again.
     */
    View rootView;
    Unbinder unbinder;
    SimpleDraweeView user_pic_iv;
    TextView phone_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the fields and clicks, so the reused view is bound again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // Only the first creation reaches setData, so a reused view keeps the avatar and phone
        // number it was given then.
        rootView = inflater.inflate(R.layout.fragment_shop_mine, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setData();
        return rootView;
    }

    /**
     * The avatar is loaded only when the portrait value is non-empty. Otherwise the view keeps
     * whatever image the layout gives it. The phone text is set in either case.
     */
    private void setData() {
        if (!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPortrait())) {
            user_pic_iv.setImageURI(LoginInfo.getInstance().getLoginInfo().getPortrait());
        }
        phone_tv.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
    }


    /**
     * Every branch opens a screen. order_ll opens the order list with no position extra, order1
     * through order5 pass positions 1 to 5, and address_tv opens the address manager without the
     * isChoose flag that the shop home page sets.
     */
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.order_ll:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.order1:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position",1);
                startActivity(intent);
                break;
            case R.id.order2:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position",2);
                startActivity(intent);
                break;
            case R.id.order3:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                break;
            case R.id.order4:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position",4);
                startActivity(intent);
                break;
            case R.id.order5:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position",5);
                startActivity(intent);
                break;
            case R.id.address_tv:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners. onCreateView binds again
        // if the view is reused.
        unbinder.unbind();
    }
}
