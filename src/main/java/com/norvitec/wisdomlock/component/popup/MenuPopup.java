/*
 * Shows a popup menu of MenuBean items in a single-column RecyclerView with sticky headers, placed
 * over an anchor view. The constructor inflates the layout, creates the window and wires the
 * adapters. setData opens and positions the window if it is not already showing, then swaps the
 * shared list's contents and refreshes both adapters. Tapping an item dismisses the popup and
 * passes the bean and its position to the OnBackCall.
 */
package com.norvitec.wisdomlock.component.popup;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemMenu;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.model.bean.MenuBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.utils.DensityUtil;
import com.norvitec.wisdomlock.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuPopup {
    private PopupWindow popupWindow;
    private Context mContext;
    private View contentView;
    GridLayoutManager gridLayoutManager;
    private RecyclerView rv;
    LinearLayout menu_ll;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;
    /**
     * Single backing list handed to both adapters; setData changes its contents in place instead
     * of replacing it.
     */
    private List<Object> mList = new ArrayList<>();
    private OnBackCall mOnBackCall;

    public MenuPopup(Context context, OnBackCall onBackCall) {
        this.mContext = context;
        this.mOnBackCall = onBackCall;
        setPopupWindow();
    }

    private void setPopupWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        rv = contentView.findViewById(R.id.rv);
        menu_ll = contentView.findViewById(R.id.menu_ll);
        // Focusable window; the background drawable set next lets a tap outside the popup dismiss
        // it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        initAdapter();
    }

    private void initAdapter() {
        // A span count of 1 gives a plain vertical list.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        rv.setLayoutManager(gridLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        multiTypeAdapter.register(MenuBean.class, new ItemMenu(mContext, new ItemMenu.Callback() {
            @Override
            public void call(MenuBean bean, int position) {
                // The popup closes before the caller receives the chosen item.
                popupWindow.dismiss();
                mOnBackCall.back(bean,position);
            }
        }));
        stickyAdapter = new TabStickyAdapter(mContext, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        //吸顶
        StickyControl.any()
                .adapter(stickyAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    public void setData(View view, List<MenuBean> list, boolean isShowX) {
        // Position and margin are set only when the window opens; if it is already showing, only
        // the items are replaced.
        if (!popupWindow.isShowing()) {
            int x;
            // showAsDropDown puts the popup below the anchor, so an offset of -y puts its top 40dp
            // above the anchor's top, e.g. height 150 at density 3 gives y=150+120=270.
            int y = view.getMeasuredHeight() + DensityUtil.dip2px(mContext, 40);
            if (isShowX) {
                // Left margin for the inner menu, e.g. screen 1080, density 3, anchor width 200:
                // right side gives 1080-300-100=680, left side gives 30+100=130.
                x = DensityUtil.getScreenWidth() - DensityUtil.dip2px(mContext, 100) - view.getMeasuredWidth() / 2;
            } else {
                x = DensityUtil.dip2px(mContext, 10) + view.getMeasuredWidth() / 2;
            }
            Log.e("setData", "setData" + y + "x->" + x);
            popupWindow.showAsDropDown(view, 0, -y, Gravity.NO_GRAVITY);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu_ll.getLayoutParams();
            layoutParams.setMargins(x, 0, 0, 0);
            menu_ll.setLayoutParams(layoutParams);
        }
        mList.clear();
        mList.addAll(list);
        LogUtil.e("default11",mList.toString());
        notifyData();
    }

    /**
     * Both adapters get the same list before being refreshed.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    public interface OnBackCall {
        void back(MenuBean bean,int index);
    }
}
