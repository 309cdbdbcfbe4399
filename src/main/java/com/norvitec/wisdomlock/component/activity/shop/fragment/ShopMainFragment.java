/*
 * Shows the shop home page: a pull-to-refresh list that starts with a banner slot and a
 * category-tab slot, followed by pages of products. A refresh resets paging and fires four
 * independent requests for banners, categories, the first goods page and the default address. Each
 * callback updates the shared mList or the address and then calls notifyData, which pushes mList
 * into both adapters. Load-more fetches only the next goods page. The address label is updated
 * from the default-address request and from ChooseAddressEvent. View fields and the EventBus
 * registration are live only between onCreateView and onDestroyView.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.shop.GoodsDetailActivity;
import com.norvitec.wisdomlock.component.activity.shop.GoodsSearchActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopBanner;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopTabRv;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BannerBean;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainBannerBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 商城首页
 */
public class ShopMainFragment extends Fragment implements OnRefreshLoadmoreListener {
    /**
     * Kept after onDestroyView so that a later onCreateView reuses the inflated view instead of
     * inflating it again.
     */
    View rootView;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    TextView address_tv;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter stickyAdapter;
    /**
     * Shared backing list for both adapters. After initAdapter, index 0 holds mainBannerBean and
     * index 1 holds mainTabBean, and goods follow from index 2.
     */
    List<Object> mList = new ArrayList<>();
    Unbinder unbinder;

    /**
     * mPage is the next page to request. It advances only after a non-empty goods page arrives.
     * mPageNum holds the total page count reported by the server.
     */
    protected int mPage = 1;
    protected int pageSize = 20;//自定义分页大小
    protected int mPageNum = 1;

    /**
     * Single instances that are changed in place by loadBanner and loadCate, so their list
     * positions stay fixed and only their contents change.
     */
    MainBannerBean mainBannerBean = new MainBannerBean();
    MainTabBean mainTabBean = new MainTabBean();

    /**
     * Last default or chosen address. It stays null until one is loaded.
     */
    AddressObject addressObject;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the view must first be detached from its old parent, because a view can belong
        // to only one parent. The first load runs only on the first inflation; binding and EventBus
        // registration, which onDestroyView undoes, run again on reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            return rootView;
        }
        // First creation: inflate, bind, register, then configure the list and start the first
        // refresh.
        rootView = inflater.inflate(R.layout.fragment_shop_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        setData();
        return rootView;
    }


    /**
     * initListener starts the refresh. initAdapter creates the adapters that the load callbacks
     * later notify through notifyData.
     */
    private void setData() {
        initListener();
        initAdapter();

    }

    /**
     * Registers one item binder per data class. Goods rows open the detail screen or add one unit
     * to the cart, banner taps do nothing, and tab taps open the search screen with the tapped
     * position and tab. The sticky adapter wraps the multi-type adapter and is the one attached to
     * the RecyclerView.
     */
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {
            @Override
            public void call(GoodsObject bean, int position) {
                GoodsDetailActivity.startAction(getActivity(), bean);
            }

            @Override
            public void addCart(GoodsObject bean, int position) {
                add(getActivity(), bean);
            }
        }));

        multiTypeAdapter.register(MainBannerBean.class, new ItemMainShopBanner(getActivity(), new ItemMainShopBanner.Callback() {
            @Override
            public void call(MainBannerBean bean, int position) {

            }
        }));

        multiTypeAdapter.register(MainTabBean.class, new ItemMainShopTabRv(getActivity(), new ItemMainShopTabRv.Callback() {
            @Override
            public void call(GoodsTabBean bean, int position) {
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                intent.putExtra("select", position);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }


        }));


        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        stickyAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        // mList is handed over by reference, so the placeholders added below become visible at the
        // next notify.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();

        mList.add(mainBannerBean);
        mList.add(mainTabBean);
    }

    /**
     * This adds one unit of the goods to the cart. On success it posts RefreshCartEvent so cart
     * screens can reload. On failure it only shows the server message. GoodsFragment adds through
     * it too.
     */
    public static void add(Context context, GoodsObject bean) {
        // The quantity is fixed at 1. The remaining values are copied from the goods object as
        // they are.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", bean.getId());
        map.put("productId", bean.getProductId());
        map.put("number", 1);
        map.put("adminId", bean.getAdminId());
        map.put("price", bean.getPrice());
        RequestUtil.getInstance().requestWWWPOST(context, "litemallCart/addLitemallCart", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("加入购物车成功");
                EventBus.getDefault().post(new RefreshCartEvent());

            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * This fragment handles both refresh and load-more. autoRefresh triggers onRefresh, which
     * performs the first load. Tapping the empty layout retries through the same path.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Dispatches on the view id. The address label opens the address manager with isChoose set to
     * true. The search row opens the search screen with no extras.
     */
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.address_tv:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("isChoose", true);
                startActivity(intent);
                break;
            case R.id.search_ll:
                intent.setClass(getActivity(), GoodsSearchActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * The four requests are not chained, so they may complete in any order, and each one repaints
     * the list on its own.
     */
    private void loadData() {
        loadBanner();
        loadCate();
        loadGoods();
        loadDefault();
    }

    /**
     * ownedField and systemType are sent as fixed values. A failed request or a parse exception
     * leaves the banner list null, and the slot is still redrawn.
     */
    private void loadBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("ownedField", 1);
        map.put("systemType", 1);
        RequestUtil.getInstance().requestGET(getActivity(), "v1/getCarouselList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try {
                    Log.e("loadBanner->", response.toString());
                    List<BannerBean> list = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<BannerBean>>() {
                    }.getType());
                    mainBannerBean.setList(list);
                } catch (Exception ex) {
                    mainBannerBean.setList(null);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                mainBannerBean.setList(null);
                notifyData();
            }
        });
    }


    /**
     * The tab list is replaced only when a non-empty list parses. An empty or unparsable response
     * keeps the previous categories. A failed request changes nothing and does not repaint.
     */
    private void loadCate() {
        HashMap<String, Object> params = new HashMap<>();
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCatalog/getFirstCategory", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try {
                    List<GoodsTabBean> list = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<GoodsTabBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        mainTabBean.setList(list);
                    }
                } catch (Exception e) {

                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Example with totalPage 3: refresh sets mPage to 1, the list is cleared, the holders are
     * re-added and 20 goods are appended, and mPage becomes 2. Load-more appends page 2 and mPage
     * becomes 3. Page 3 matches mPageNum, so load-more is disabled and mPage becomes 4.
     */
    private void loadGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallGoods/list", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Ends both spinners before parsing, on success as well as on failure.
                endLoading();
                BaseListBean<GoodsObject> bean = JsonUtil.parseJsonToBean1(response.optString("data"), new TypeToken<BaseListBean<GoodsObject>>() {
                }.getType());
                // An empty or unparsable page changes neither mList nor mPage. On page 1 that
                // leaves the old goods in place.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    Log.e("list->", bean.toString());
                    mPageNum = bean.getTotalPage();
                    if (mPage == 1) {
                        mList.clear();
                        mList.add(mainBannerBean);
                        mList.add(mainTabBean);
                    }
                    mList.addAll(bean.getData());
                    // The refreshLayout null check matters when the response arrives after
                    // onDestroyView has cleared the field.
                    if (mPage == mPageNum && refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
            }
        });
    }

    private void loadDefault() {
        // Sends no parameters. On success the parsed address replaces addressObject. On failure
        // the current label is left as it is.
        RequestUtil.getInstance().requestPOST(getActivity(), "litemallAddress/defaultAddress", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                addressObject = JsonUtil.parseJsonToBean(response.optString("data"), AddressObject.class);
                setAddress();
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    /**
     * The address is stored in ShareDate and shown as province, city, county and detail
     * joined with no separator. While the view is unbound (after onDestroyView), only ShareDate
     * is set.
     */
    private void setAddress() {
        if (addressObject !=null){
            ShareDate.setAddress(addressObject);
            if (address_tv != null) {
                address_tv.setText(addressObject.getProvince()+addressObject.getCity()+addressObject.getCounty()+addressObject.getAddressDetail());
            }
        }
    }

    /**
     * Both adapters hold the list, so both are re-pointed at mList and both are notified.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes both states whichever one was active. Any exception is swallowed, including the
     * NullPointerException thrown when refreshLayout has been cleared by unbinding.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ex) {

        }
    }

    /**
     * The parameter shadows the field. loadGoods requests the current mPage.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadGoods();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before loading so that loadGoods clears the list. Load-more is enabled
        // again in case the last page had turned it off.
        mPage = 1;
        loadData();
        this.refreshLayout.setEnableLoadmore(true);
    }


    /**
     * Replaces the address and passes it through setAddress, which updates ShareDate and, if the
     * view is bound, the label.
     */
    @Subscribe
    public void onEventMainThread(ChooseAddressEvent event) {
        addressObject = event.getAddressObject();
        setAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields. Unregistering lets a reused view register again in
        // onCreateView, because EventBus throws when a subscriber registers twice.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
