/*
 * Runs a goods search screen. Its list starts with a category tab row, followed by pages of goods
 * from the server, filtered by the chosen category and the typed keyword. onCreate reads an
 * initial tab index and category from the intent, binds views, wires the refresh layout and search
 * field, then builds the adapters over the shared mList. A refresh, a keyboard search or a tab tap
 * all go through loadFirst, which resets to page 1 and requests both categories and goods, while
 * load-more requests only the next goods page. Every response rebuilds or extends mList and pushes
 * it to both adapters through notifyData.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopTabRv;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.event.ChangeTabEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoodsSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Rows shown by the adapters: the tab row mainTabBean first, then GoodsObject items.
     */
    List<Object> mList = new ArrayList<>();
    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    ItemMainShopTabRv itemMainShopTabRv;
    /**
     * Index of the chosen tab, where -1 means no category filter.
     */
    private int mSelect = -1;//所选

    /**
     * Category sent as categoryId when loading goods; null means no category filter.
     */
    GoodsTabBean bean;


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.search_et)
    EditText search_et;

    /**
     * Posts the delayed tab-change event after the screen finishes.
     */
    Handler handler = new Handler();

    /**
     * The single tab-row item. loadCate fills its list, and the same instance is re-added whenever
     * mList is reset.
     */
    MainTabBean mainTabBean = new MainTabBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        // Falls back to -1 when the intent has no "select" extra.
        mSelect = getIntent().getIntExtra("select", -1);
        bean = (GoodsTabBean) getIntent().getSerializableExtra("bean");
        // Binding must happen before setData, because both initListener and initAdapter use the
        // bound views.
        ButterKnife.bind(this);
        setData();

    }

    private void setData() {
        initListener();
        initAdapter();
    }

    @OnClick({R.id.back_tv, R.id.cart_iv})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            // Closes this screen, then 200 ms later posts ChangeTabEvent(2) on the default
            // EventBus for whichever subscriber handles tab changes.
            case R.id.cart_iv:
                finish();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ChangeTabEvent(2));
                    }
                }, 200);
                break;
        }
    }

    //商品
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();

        multiTypeAdapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {
            @Override
            public void call(GoodsObject bean, int position) {
                // Tapping a goods row opens GoodsDetailActivity with that row's object.
                GoodsDetailActivity.startAction(GoodsSearchActivity.this, bean);
            }

            @Override
            public void addCart(GoodsObject bean, int position) {

            }
        }));
        itemMainShopTabRv = new ItemMainShopTabRv(this, new ItemMainShopTabRv.Callback() {
            @Override
            public void call(GoodsTabBean bean, int position) {
                // Tapping the selected tab again clears the filter, and tapping another tab
                // selects it. For example, with mSelect 2, a tap on 2 gives mSelect -1 and bean
                // null, while a tap on 3 gives mSelect 3 and that tab's bean.
                if (mSelect == position) {
                    mSelect = -1;
                    GoodsSearchActivity.this.bean = null;
                } else {
                    mSelect = position;
                    GoodsSearchActivity.this.bean = bean;
                }
                // The tab item is told the new selection before the redraw; loadFirst then reloads
                // page 1 with the new filter.
                itemMainShopTabRv.setmSelect(mSelect);
                notifyData();
                loadFirst();
            }
        });
        itemMainShopTabRv.setmSelect(mSelect);
        multiTypeAdapter.register(MainTabBean.class, itemMainShopTabRv);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // The sticky adapter wraps multiTypeAdapter and is the one set on rv. notifyData later
        // hands both of them mList.
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any()
                .adapter(stickyAdapter)
                .setRecyclerView(rv)
                .togo();
        // Puts the tab row at the top before any goods have arrived.
        mList.add(mainTabBean);


    }


    private void initListener() {

        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Starts a refresh as soon as the screen opens. Load-more stays off until loadFirst turns
        // it on.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view asks for another refresh.
                refreshLayout.autoRefresh();
            }
        });
        //搜索点击事件
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput(search_et);
                    loadFirst();
                }
                return false;
            }
        });

    }


    //--------------------数据-----------------

    private void loadData() {
        // Each first-page load refreshes the categories in the tab row and the goods below it.
        loadCate();
        loadGoods();
    }

    //获取分类
    private void loadCate() {
        Map map = new HashMap();
        RequestUtil.getInstance().requestWWWPOST(this, "litemallCatalog/getFirstCategory", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    // A parse failure is swallowed, and a null or empty list is skipped, so the
                    // previous tab list stays.
                    List<GoodsTabBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<GoodsTabBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        mainTabBean.setList(list);
                    }
                } catch (Exception e) {

                }
                // Runs even when parsing failed, so the list is redrawn after every successful
                // category response.
                notifyData();

            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }


    //获取商品列表
    private void loadGoods() {
        Map map = new HashMap();
        // mPage is the page being requested; both paging values are sent as strings.
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        // Category and keyword are sent only when set. The keyword is read from the field at
        // request time, so load-more uses whatever text the field holds at that moment.
        if (bean != null) {
            map.put("categoryId", bean.getId());
        }
        if (StringUtil.isNotEmpty(search_et.getText().toString())) {
            map.put("keyword", search_et.getText().toString());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "litemallGoods/list", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Stops both the refresh and the load-more indicators, whichever one started this
                // request.
                endLoading();
                BaseListBean listBean = JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<GoodsObject>>() {
                }.getType());
                if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                    Log.e("list->", listBean.toString());
                    // Stores the total page count. For example, with totalPage 3, loading page 3
                    // makes mPage equal mPageNum, so load-more is turned off and mPage becomes 4.
                    mPageNum = listBean.getTotalPage();
                    // Page 1 replaces the list but keeps the tab row first; later pages are
                    // appended.
                    if (mPage == 1) {
                        mList.clear();
                        mList.add(mainTabBean);
                    }
                    mList.addAll(listBean.getData());
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // mPage advances only after a non-empty page, so a failed load-more asks for
                    // the same page again.
                    mPage++;
                } else if (mPage == 1) {
                    // An empty first page resets the list to just the tab row.
                    mList.clear();
                    mList.add(mainTabBean);
                } else {
                    // An empty later page keeps the goods shown and ends load-more.
                    refreshLayout.setEnableLoadmore(false);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
                // A failed first page also resets the list to the tab row only; a failed later
                // page keeps the goods shown.
                if (mPage == 1) {
                    mList.clear();
                    mList.add(mainTabBean);
                }
                notifyData();
            }
        });
    }


    /**
     * Both adapters receive mList and are notified; the tab row draws from mainTabBean's list.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        stickyAdapter.setList(mList);
        stickyAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Exceptions thrown by either finish call are ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadGoods();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirst();
    }

    private void loadFirst() {
        // The page is reset before loadData so that loadGoods sends page 1. Load-more is
        // re-enabled for the new results, and the goods response may turn it off again.
        mPage = 1;
        loadData();
        refreshLayout.setEnableLoadmore(true);
    }
}
