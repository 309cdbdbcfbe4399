/*
 * Drives the home screen around one selected key. A horizontal strip lists the user's keys,
 * followed by add entries for key types not yet held. Picking, reloading or deleting keys ends in
 * resetChangYong, which settles mainKey and calls refreshShowView; depending on the key type, that
 * fills the gate list, the paged button grids with their dots, the phone handed to those grids,
 * and a tabbed message list with pinned headers that loads further pages on pull-up. onCreateView
 * inflates and wires everything once, while onResume and pull-to-refresh fire the network reloads
 * whose callbacks write the shared fields mainKey, mList, funList, listMap, pageMap, mPage and
 * tabPosition. Unread counts travel over EventBus from loadCount to onMessageEvent, so the
 * register in onCreateView and the unregister in onDestroyView must stay paired.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcusky.bluetoothapp.ui.CustomViewHolder;
import com.lcusky.tswj.R;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.change.KeyCarChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyCompanyChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyHotelChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyPropertyChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeySchoolChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddCarActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddCompanyKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddHotelKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddMenjinKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddSchoolKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AuthListActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;
import com.norvitec.wisdomlock.component.activity.home.key.KeyManagerActivity;
import com.norvitec.wisdomlock.component.activity.home.key.NoticeMenuActivity;
import com.norvitec.wisdomlock.component.activity.home.key.TrustListActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.SchoolGardenActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.MainTabAdapter;
import com.norvitec.wisdomlock.component.adapter.MyViewPageAdapter;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.home.HomeChangYongAdapter;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeMessage;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeTitle;
import com.norvitec.wisdomlock.component.event.BoundEvent;
import com.norvitec.wisdomlock.component.widget.MarqueeView.MarqueeView;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.BoundUtil;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.FullScreenUtils;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.updateApp.UpdateAppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives pull-down and pull-up from the SmartRefreshLayout as onRefresh and onLoadmore once
 * onCreateView has registered this instance as its listener. ButterKnife binds many of the view
 * fields below, and initView looks up the rest by hand, so a field is usable only after
 * onCreateView has run those steps.
 */
public class MainHomeFragment extends Fragment implements OnRefreshLoadmoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Pages of button grids that setTab builds from funList. pageAdapter draws mViewList here, and
     * each page change restyles the dots in dot_ll and updates pagerPosition.
     */
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.dot_ll)
    LinearLayout dot_ll;
    @BindView(R.id.phone_call_iv)
    ImageView phone_call_iv;
    @BindView(R.id.status_view)
    View status_view;
    /**
     * Message list for the current tab. It shows mBottomNowList through stickyAdapter, which wraps
     * multiTypeAdapter so that section headers can stay pinned while the list scrolls.
     */
    @BindView(R.id.bottom_rv)
    RecyclerView bottom_rv;
    @BindView(R.id.rl_main_title)
    View rl_main_title;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Tab strip that initTabFragment ties to contentVp. contentVp holds only placeholder pages;
     * choosing a tab swaps the contents of bottom_rv instead of showing a page.
     */
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.more_view)
    View more_view;

    /**
     * Horizontal gate list backed by menList through menAdapter; tapping a real gate leads to the
     * open-confirmation dialog.
     */
    @BindView(R.id.alwaysRv1)
    RecyclerView alwaysRv1;

    HomeMenAdapter menAdapter;
    private LinearLayout shenghuofuwuLLt;
    @BindView(R.id.go_top_iv)
    ImageView go_top_iv;

    LinearLayout moreLlt;

    LinearLayout carManagerLlt;

    private LinearLayout houseManagerLlt;
    private TextView houseNameTv;
    private TextView roomNameTv;
    private LinearLayout roomManagerLlt;

    private LinearLayout roomSingleLlt;
    TextView add_house_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    TextView txtTitle;

    RecyclerView alwaysRv;

    TextView carPlateTv;
    TextView carNameTv;

    ImageView carIv;

    ImageView roomIv;

    @BindView(R.id.function_tv)
    TextView function_tv;

    TextView shiduTv;
    TextView tepTv;
    TextView yanwuTv;
    TextView zhendongTv;

    LinearLayout tips_ll;

    LinearLayout changyongLlt;

    TextView toSeeTv;
    private String phone;
    private String emblemPhone;

    /**
     * Assumed width of one key cell, a third of the screen width minus 18dp, set in initAdapter.
     * The scroll listener of alwaysRv measures scroolX against it to show the arrows and to snap
     * to a cell.
     */
    int width;
    /**
     * Sum of every horizontal dx the key strip has reported since its scroll listener was added;
     * it grows when scrolling toward later keys.
     */
    float scroolX;
    boolean doorOpen = false;//false是关，true是开
    boolean trunkOpen = false;
    /**
     * Direction of the last non-zero horizontal scroll of the key strip: true for dx above 0,
     * false for dx below 0. A zero dx leaves it unchanged.
     */
    private boolean isLeft;

    /**
     * Id of the key the strip highlights; each change is passed on to adapter.setSelect.
     */
    private int mSelect = 0;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.men_rl)
    View men_rl;
    @BindView(R.id.type_iv)
    ImageView type_iv;


    /**
     * Flat list of every type title followed by its messages, rebuilt on each loadData answer.
     */
    List<Object> mBottomList = new ArrayList<>();
    /**
     * Items of the current tab only. multiTypeAdapter and stickyAdapter both receive this same
     * list object, so it is cleared and refilled in place rather than replaced.
     */
    List<Object> mBottomNowList = new ArrayList<>();
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    @BindView(R.id.msg1)
    TextView msg1;
    @BindView(R.id.msg2)
    TextView msg2;
    ImageView ivBack;
    @BindView(R.id.count_tv)
    TextView count_tv;
    private LoadingDialog mLoadingDialog;
    private NotReadCountBean notReadCountBean;

    ImageView pinpaiIv;
    OnFragmentToActivity onResultListener;
    Unbinder unbinder;

    /**
     * Underline view of each custom tab, index-aligned with texts and with the tabs.
     * initTabFragment rebuilds both lists, and onPageSelected restyles them.
     */
    private List<View> views = new ArrayList<>();
    private List<TextView> texts = new ArrayList<>();
    /**
     * Index of the selected message tab. It survives reloads so that the rebuilt tabs reselect it,
     * and a tap on another named key resets it to 0.
     */
    private int tabPosition = 0;
    /**
     * For each tab index, the items collected from every page loaded so far. A first-page answer
     * clears it before refilling.
     */
    Map<Integer, List<Object>> listMap = new HashMap<>();
    /**
     * For each tab index, the total page count the server reported for that type on the first
     * page.
     */
    Map<Integer, Integer> pageMap = new HashMap<>();
    /**
     * Page count of the current tab; loadData turns load-more off once the answered page reaches
     * it.
     */
    private int allPage;
    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;

    /**
     * Stores the host's callback; newInstance is the factory that passes it through.
     */
    public MainHomeFragment(OnFragmentToActivity onResultListener) {
        this.onResultListener = onResultListener;
    }

    /** The fragment manager makes the tab again with this when the screen is recreated. */
    public MainHomeFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MainHomeFragment.
     */
    public static MainHomeFragment newInstance(OnFragmentToActivity onResultListener) {
        MainHomeFragment fragment = new MainHomeFragment(onResultListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept after onDestroyView, so a later onCreateView returns the same inflated tree, with its
     * views and state, instead of building a new one.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            // A reused root view may still sit in an earlier container. A View can have only one
            // parent, so it is detached before being returned. onDestroyView unbound it and
            // unregistered, so both are done again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            return rootView;
        }
        // First creation: inflate without attaching, because the fragment manager adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // Content width is the screen width minus 30dp of margins, and the image height keeps a
        // 1874 to 324 ratio. For example, a 1080px screen at density 3 gives 1080 - 90 = 990, and
        // 990 * 324 / 1874 = 171px; multiplying before dividing keeps the integer result close.
        int widht = DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(30f);
        phone_call_iv.getLayoutParams().height = widht * 324 / 1874;
        // initView has to come before the adapter setup. It looks up alwaysRv, txtTitle, the
        // status texts and the layouts that ButterKnife does not bind, and initAdapter and
        // refreshShowView use them.
        initView();//set点击事件的view
        // refreshInfo creates pageAdapter over mViewList. setTab calls notifyDataSetChanged on it,
        // so it must exist before any button pages are built.
        refreshInfo();//刷新页面信息
        // The key adapter must exist before the first key answer, because resetChangYong calls
        // adapter.setSelect. That first query is sent from onResume, which runs after this method
        // returns.
        initAdapter();
        initAdapterBottom();
        // menAdapter is needed by refreshShowView, which clears menList and notifies menAdapter
        // for every key type except 3.
        initMenAdapter();
        checkUpdate();
        // Registering here routes pull-down to onRefresh and pull-up to onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        title_name_tv.setText("管家");
        // The dictionary answer may arrive before or after the first key list. loadKeyDict reads
        // needRefreh to tell which, and queries the keys again only when the keys came first.
        loadKeyDict();

        return rootView;
    }

    /**
     * Builds the message list with two row types: HomeTitleBean rows use ItemHomeTitle and
     * HomeMessageBean rows use ItemHomeMessage. Rows with isNotice 1 lead to the notice screens
     * and carry mainKey. All other rows lead to the news screens by id.
     */
    private void initAdapterBottom() {
        bottom_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(HomeTitleBean.class, new ItemHomeTitle(getActivity(), new ItemHomeTitle.CallBack() {
            @Override
            public void itemCall(HomeTitleBean bean, int position) {
                // A title with isNotice 1 opens the notice list for that type, with a
                // NoticeMenuBean built from the type name and the main key's type. Any other value
                // opens the news list filtered by typeId.
                if (bean.getIsNotice() == 1) {
                    Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                    intent.putExtra("bean", new NoticeMenuBean(R.mipmap.ic_launcher, bean.getTypeName(), 0, mainKey.getKeyType()));
                    intent.putExtra("mainKey", mainKey);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NewsListActivity.class);
                    intent.putExtra("id", bean.getTypeId());
                    intent.putExtra("title", bean.getTypeName());
                    startActivity(intent);
                }
            }
        }));
        multiTypeAdapter.register(HomeMessageBean.class, new ItemHomeMessage(getActivity(), new ItemHomeMessage.CallBack() {
            @Override
            public void itemCall(HomeMessageBean bean, int position) {
                // loadData copies isNotice and typeName from each title onto its messages, so a
                // message follows the same split as its title. Notices are repacked into a
                // NoticeObject for the detail screen.
                if (bean.getIsNotice() == 1) {

                    NoticeObject object = new NoticeObject();
                    object.setIkTitle(bean.getTitle());
                    object.setContent(bean.getContent());
                    object.setCreateDate(bean.getCreateDate());
                    object.setTitle(bean.getTypeName());
                    object.setId(bean.getId());

                    NoticeDetailActivity.startAction(getActivity(), object, mainKey, false);
                } else {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        }));
        // The sticky adapter wraps multiTypeAdapter. bottom_rv gets the wrapper, and StickyControl
        // then ties the wrapper to the view for the pinned headers.
        stickyAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        multiTypeAdapter.setItems(mBottomNowList);
        bottom_rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(bottom_rv).togo();
    }

    /**
     * Rebuilds the tab strip from the type titles. Each title gets an EmptyFragment page only so
     * that the ViewPager has one page per tab. A selection changes bottom_rv's contents and
     * reloads from page 1 rather than showing the page.
     */
    private void initTabFragment(List<HomeTitleBean> list) {
        List<String> on = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            on.add(list.get(i).getTypeName());
        }
        //创建适配器
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < on.size(); i++) {
            fragmentList.add(new EmptyFragment());
        }
        pagerAdapter = new TabFragmentPagerAdapter(
                getChildFragmentManager(), fragmentList, on);
        contentVp.setAdapter(pagerAdapter);
        // The strip is rebuilt on every answer; one listener of this kind is kept, not one more
        // each time.
        contentVp.clearOnPageChangeListeners();
        // setupWithViewPager runs after the clear, so the listener it adds for the strip is kept
        // while the previous custom listener is dropped.
        xTablayout.setupWithViewPager(contentVp);
        // ViewPager treats any limit below 1 as 1, so neighbouring placeholder pages are still
        // kept.
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current tab after a rebuild is no choice of the user: no reload.
                if (position == tabPosition) {
                    return;
                }
                try {
                    Log.e("texts->", texts.size() + "");
                    // tabPosition is set before the cached list is read, so listMap.get and the
                    // later loadData answer both use the new tab.
                    tabPosition = position;
                    for (int i = 0; i < texts.size(); i++) {
                        texts.get(i).setTextColor(getResources().getColor(R.color.font_gray));
                        texts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        views.get(i).setVisibility(View.GONE);
                    }
                    texts.get(position).setTextColor(getResources().getColor(R.color.font_black));
                    texts.get(position).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    views.get(position).setVisibility(View.VISIBLE);
                    // pageMap has an entry for every tab after a first-page answer, because
                    // loadData stores one for each title on page 1.
                    allPage = pageMap.get(position);

                    // The cached items of the chosen tab are shown at once, and more_view marks a
                    // tab that has none; the reload below then starts again from page 1.
                    mBottomNowList.clear();
                    mBottomNowList.addAll(listMap.get(position));
                    if (mBottomNowList != null && mBottomNowList.size() > 0) {
                        more_view.setVisibility(View.GONE);
                    } else {
                        more_view.setVisibility(View.VISIBLE);
                    }
                    notifyAdapter();
                    // Load-more is turned back on, because the previous tab may have reached its
                    // last page and turned it off.
                    mPage = 1;
                    refreshLayout.setEnableLoadmore(true);
                    loadData();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both lists are cleared before refilling so that their indexes match the new tabs.
        // removeAllTabs drops whatever tabs the strip already holds before the custom ones are
        // added.
        views.clear();
        texts.clear();
        xTablayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            XTabLayout.Tab tab = xTablayout.newTab();
            tab.setCustomView(R.layout.item_custom_view_home);
            TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
            View view = tab.getCustomView().findViewById(R.id.view);
            // Only the tab at tabPosition starts with the selected style: black text, 17sp and a
            // visible underline. The others get 14sp and a hidden underline, and their text color
            // comes from the layout.
            if (i == tabPosition) {
                textView.setTextColor(getResources().getColor(R.color.font_black));
                view.setVisibility(View.VISIBLE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                view.setVisibility(View.GONE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            views.add(view);
            texts.add(textView);
            textView.setText(list.get(i).getTypeName());
            xTablayout.addTab(tab);
        }
        // A new adapter starts at item 0. With tabPosition 2, this call moves to item 2 and
        // onPageSelected(2) returns early. With tabPosition 0 nothing changes and no callback
        // fires.
        contentVp.setCurrentItem(tabPosition);

    }

    /**
     * Asks for one page of every type's messages at once. Only a main key with a non-empty sonName
     * adds the key, type, authorization and paging fields; otherwise the request carries an empty
     * map. The answer rebuilds the tabs, fills listMap and pageMap and shows the current tab.
     */
    private void loadData() {
        KeyUsedEntity bean = mainKey;
        Map<String, Object> params = new HashMap<>();
        if (bean != null && StringUtil.isNotEmpty(bean.getSonName())) {
            params.put("keyId", bean.getId());
            params.put("keyType", bean.getKeyType());
            params.put("zkaId", bean.getZkaId());
            params.put("pageNum", mPage);
            params.put("pageSize", mSize);
        }
        // more_view is hidden while loading and shown again only when the answered tab turns out
        // to be empty.
        more_view.setVisibility(View.GONE);
        // The answer is read as the page it asks for: two loads that overlap don't add page 1 twice.
        final int page = mPage;
        RequestUtil.getInstance().requestWWWPOST(getActivity(),
                "homeList/selectTypeList", params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            // A first-page answer starts the caches over, while answers for later
                            // pages add to what is cached.
                            if (page == 1) {
                                listMap.clear();
                                pageMap.clear();
                            }
                            mBottomList.clear();
                            mBottomNowList.clear();
                            String resultJson = result.optString("data");
                            Log.e("resultJson11->", resultJson);
                            List<HomeTitleBean> orders =
                                    JsonUtil.parseJsonToList(resultJson, new TypeToken<List<HomeTitleBean>>() {
                                    }.getType());
                            // The titles are replaced and the tabs rebuilt on each answer that has
                            // titles, including answers for later pages.
                            homeTitleBeans.clear();
                            if (orders != null && orders.size() > 0) {
                                homeTitleBeans.addAll(orders);
                                // allPage follows the current tab's own page count from this
                                // answer.
                                allPage = homeTitleBeans.get(tabPosition).getPages();
                                Log.e("homeTitleBeans->", homeTitleBeans.toString());
                                initTabFragment(homeTitleBeans);
                                for (int i = 0; i < homeTitleBeans.size(); i++) {
                                    List<HomeMessageBean> lists = homeTitleBeans.get(i).getLists();
                                    mBottomList.add(homeTitleBeans.get(i));

                                    List<Object> objects = new ArrayList<>();
                                    // A type with no messages in this answer gets an empty entry
                                    // and its page count.
                                    if (lists != null && lists.size() > 0) {
                                        for (int j = 0; j < lists.size(); j++) {
                                            HomeMessageBean messageBean = lists.get(j);
                                            messageBean.setIsNotice(homeTitleBeans.get(i).getIsNotice());
                                            messageBean.setTypeName(homeTitleBeans.get(i).getTypeName());
                                            // Marks the first and the last message of each type's
                                            // batch; a batch of one message gets both flags.
                                            if (j == 0) {
                                                messageBean.setHead(true);
                                            }
                                            if (j == lists.size() - 1) {
                                                messageBean.setEnd(true);
                                            }
                                            mBottomList.add(messageBean);
                                            objects.add(messageBean);
                                        }
                                        if (page == 1) {
                                            listMap.put(i, objects);
                                            pageMap.put(i, homeTitleBeans.get(i).getPages());
                                        } else {
                                            // Later pages extend the tab's cached list, so
                                            // load-more grows the current tab instead of replacing
                                            // its items.
                                            List<Object> objects1 = listMap.get(i);
                                            objects1.addAll(objects);
                                            listMap.put(i, objects1);
                                        }
                                    } else {
                                        listMap.put(i, objects);
                                        pageMap.put(i, homeTitleBeans.get(i).getPages());
                                    }
                                }
                                // Only the current tab's items reach the screen; the other tabs
                                // wait in listMap until they are selected.
                                mBottomNowList.addAll(listMap.get(tabPosition));
                                if (mBottomNowList != null && mBottomNowList.size() > 0) {
                                    more_view.setVisibility(View.GONE);
                                } else {
                                    more_view.setVisibility(View.VISIBLE);
                                }
                                // Example: with allPage 3, the answer to page 3 turns load-more
                                // off, and mPage becomes 4.
                                if (page >= allPage) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                // The next request is built from the page this answer was for, not
                                // from mPage as it stands at answer time.
                                mPage = page + 1;
                            } else {
                                // An answer with no titles sets paging back to the first page.
                                mPage = 1;
                            }
                        } catch (Exception e) {
                            Log.e("Exception->", e.getMessage(), e);
                        }
                        // Called after both success and failure, so the refresh and load-more
                        // indicators stop whichever way the request ends.
                        notifyAdapter();
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        notifyAdapter();
                    }
                });
    }

    /**
     * Hands mBottomNowList to both adapters and redraws them. It then ends both the refresh and
     * the load-more indicator, whichever of them started the load.
     */
    private void notifyAdapter() {
        try {
            multiTypeAdapter.setItems(mBottomNowList);
            stickyAdapter.setList(mBottomNowList);
            multiTypeAdapter.notifyDataSetChanged();
            stickyAdapter.notifyDataSetChanged();

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }


    /**
     * Sets the banner height to 6/17 of the content width; for example, 990px gives 990 * 6 / 17 =
     * 349px. With items, it shows each item's pic and a tap opens that item's news detail. With a
     * null or empty list, it shows one default image whose tap does nothing.
     */
    private void initBanner(List<HomeMessageBean> list) {
        if (list != null && list.size() > 0) {
            banner.getLayoutParams().height = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(30f)) * 6 / 17;
            List<Object> artistBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                artistBeans.add(list.get(i).getPic());
            }
            banner.setAutoPlay(true)
                    .setPages(artistBeans, new CustomViewHolder())
                    .setDelayTime(3000)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List pageList, int position) {
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            // The banner position indexes list directly, because the pics were
                            // added in list order.
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    }).start();
        } else {
            banner.getLayoutParams().height = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(30f)) * 6 / 17;
            List<Object> artistBeans = new ArrayList<>();
            artistBeans.add(R.mipmap.ic_banner_default);
            banner.setAutoPlay(true)
                    .setPages(artistBeans, new CustomViewHolder())
                    .setDelayTime(3000)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List pageList, int position) {

                        }
                    }).start();
        }
    }

    /**
     * Any parse exception or failed request falls back to the default banner through
     * initBanner(null).
     */
    private void loadBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("ownedField", 0);
        params.put("systemType", 1);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "homeList/selectCarouselList", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    Log.e("loadBanner->", result.toString());
                    List<HomeMessageBean> orders = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<HomeMessageBean>>() {
                    }.getType());
                    initBanner(orders);
                } catch (Exception e) {
                    initBanner(null);
                }
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                initBanner(null);
            }
        });
    }

    /**
     * Sets shenheUnread from the count of unread transfer records for the main key. Any count
     * above 0 makes it true; 0 or a failed request makes it false. chooseSelector passes the flag
     * to its dialog.
     */
    private void loadShenheCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "keys/getTransferRecordNoReadCount", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                if (result.optInt("data") > 0) {
                    shenheUnread = true;
                } else {
                    shenheUnread = false;
                }
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                shenheUnread = false;
            }
        });
    }

    /**
     * The count is not applied here. It is posted as a BoundEvent and comes back through
     * onMessageEvent to setCount. A parse exception or a failed request just hides count_tv.
     */
    private void loadCount() {
        RequestUtil.getInstance().requestPOST(getActivity(), "message/notReadMessageCount", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    Log.e("result->", result.toString());
                    NotReadCountBean countBean = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class);
                    EventBus.getDefault().post(new BoundEvent(countBean));
                } catch (Exception e) {
                    count_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                count_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each entry becomes one add entry in resetChangYong. Its label names the entry, and its
     * dictValue, read as an integer, gives the key type.
     */
    List<DictBean> keyDictList;

    /**
     * Loads the dictionary behind the add entries. keyDictList stays null until this succeeds, and
     * resetChangYong builds no add entries until then.
     */
    private void loadKeyDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "home_add_key_button");
        RequestUtil.getInstance().requestGET(getActivity(), "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                List<DictBean> list = JsonUtil.parseJsonToList(result.optString("data"),
                        new TypeToken<List<DictBean>>() {
                        }.getType());
                keyDictList = list;
                LogUtil.e("DictList->", keyDictList.toString());
                // Keys that came back first are loaded again, now with their add entries.
                if (!needRefreh) {
                    queryChangYongYaoShi();
                }
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                count_red_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows count_red_tv when any key type in the dictionary has a transferCount above 0. For
     * example, counts 0, 2, 0 show it, while all zeros or a failed request hide it.
     */
    private void loadKeyTypeDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(getActivity(), "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                List<DictBean> dictList = JsonUtil.parseJsonToList(result.optString("data"),
                        new TypeToken<List<DictBean>>() {
                        }.getType());
                boolean red = false;
                for (int i = 0; i < dictList.size(); i++) {
                    if (dictList.get(i).getTransferCount() > 0) {
                        red = true;
                    }
                }
                if (red)
                    count_red_tv.setVisibility(View.VISIBLE);
                else
                    count_red_tv.setVisibility(View.GONE);
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                count_red_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the bean, passes count0 to BoundUtil and updates the badge, which caps at 99+: 120
     * shows 99+ and 7 shows 7. A count above 0 also turns msg1 and msg2 red; 0 or less hides the
     * badge and restores black text.
     */
    private void setCount(NotReadCountBean countBean) {
        notReadCountBean = countBean;
        BoundUtil.setBound(countBean.getCount0());
        if (countBean.getCount0() > 0) {
            count_tv.setVisibility(View.VISIBLE);
            if (countBean.getCount0() > 99)
                count_tv.setText("99+");
            else
                count_tv.setText(countBean.getCount0() + "");
            msg1.setTextColor(getResources().getColor(R.color.red));
            msg2.setTextColor(getResources().getColor(R.color.red));
        } else {
            count_tv.setVisibility(View.GONE);
            msg1.setTextColor(getResources().getColor(R.color.text_black));
            msg2.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Looks up the views that ButterKnife does not bind, creates the loading dialog and wires the
     * clicks. The status view is sized to the status bar height so that the content starts below
     * the bar.
     */
    private void initView() {
        ivBack = rootView.findViewById(R.id.iv_back);
        txtTitle = rootView.findViewById(R.id.txtTitle);
        pinpaiIv = rootView.findViewById(R.id.pinpai_iv);
        carNameTv = rootView.findViewById(R.id.car_name_tv);
        carIv = rootView.findViewById(R.id.car_iv);
        statusTv1 = rootView.findViewById(R.id.status_tv1);
        carPlateTv = rootView.findViewById(R.id.car_plate_tv);
        roomIv = rootView.findViewById(R.id.room_iv);
        statusTv2 = rootView.findViewById(R.id.status_tv2);

        tepTv = rootView.findViewById(R.id.tep_tv);
        shiduTv = rootView.findViewById(R.id.shidu_tv);
        yanwuTv = rootView.findViewById(R.id.yanwu_tv);
        zhendongTv = rootView.findViewById(R.id.zhendong_tv);

        moreLlt = rootView.findViewById(R.id.more_llt);
        alwaysRv = rootView.findViewById(R.id.always_rv);
        changyongLlt = rootView.findViewById(R.id.changyong_llt);
        toSeeTv = rootView.findViewById(R.id.to_see_tv);

        carManagerLlt = rootView.findViewById(R.id.car_manager_llt);
        houseNameTv = rootView.findViewById(R.id.house_name_tv);
        houseManagerLlt = rootView.findViewById(R.id.house_manager_llt);
        roomNameTv = rootView.findViewById(R.id.room_name_tv);
        roomManagerLlt = rootView.findViewById(R.id.room_manager_llt);

        roomSingleLlt = rootView.findViewById(R.id.room_single_llt);

        shenghuofuwuLLt = rootView.findViewById(R.id.shenghuofuwu_llt);
        tips_ll = rootView.findViewById(R.id.tips_ll);

        mLoadingDialog=new LoadingDialog(getActivity());
        ivBack.setVisibility(View.GONE);
        rootView.findViewById(R.id.room_single_llt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The more entry opens key management.
        moreLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), KeyManagerActivity.class));
            }
        });
        roomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trunkOpen) {
                    closeChuang();
                } else {
                    openChuang();
                }
            }
        });
        carIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doorOpen) {
                    closeMen();
                } else {
                    openMen();
                }
            }
        });

        rl_main_title.setVisibility(View.GONE);
        status_view.getLayoutParams().height = FullScreenUtils.getStatusBarHeight(getActivity());
        // scrollY is in pixels. Past 300 the go-to-top button appears, and its click scrolls back
        // to 0.
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY > 300) {
                    go_top_iv.setVisibility(View.VISIBLE);
                } else {
                    go_top_iv.setVisibility(View.GONE);
                }
            }
        });


    }

    TextView statusTv1;
    TextView statusTv2;

    /**
     * The key list, banner, red dot, message marquee and unread count are reloaded on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        queryChangYongYaoShi();
        loadBanner();
        loadKeyTypeDict();
        apiMsg();
        loadCount();
    }

    /**
     * Lays the screen out for mainKey, which must already be set. Key type 3 gets the car layout
     * through showCarHome. Every other type clears the gates, shows men_rl and goes through
     * showHouseHome. Both paths then reload the button pages and the unread-transfer flag for the
     * key.
     */
    private void refreshShowView() {
        if (mainKey.getKeyType() == 3) {
            carManagerLlt.setVisibility(View.VISIBLE);
            carPlateTv.setText(mainKey.getSonName());
            roomManagerLlt.setVisibility(View.GONE);
            showCarHome();
        } else if (mainKey.getKeyType() == 1) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            menList.clear();
            menAdapter.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else if (mainKey.getKeyType() == 2) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            menList.clear();
            menAdapter.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else if (mainKey.getKeyType() == 5) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            menList.clear();
            menAdapter.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            menList.clear();
            menAdapter.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        }
        // Runs for every key type, the placeholder with id -1 included. apiAccessRecords still
        // clears the old buttons for the placeholder but asks the server only for a real key.
        apiAccessRecords();
        loadShenheCount();
    }

    /**
     * ButterKnife binds this method to the four ids in the annotation, so the default branch is
     * reached only if another id is added there. function_tv opens the school screen for type 5,
     * and for type 1 it dials the phone from apiWuye once one has arrived.
     */
    @OnClick({R.id.function_tv, R.id.go_top_iv, R.id.phone_call_iv, R.id.to_see_tv})
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.function_tv:
                if(mainKey.getKeyType()==5) {
                    intent.setClass(getContext(), SchoolGardenActivity.class);
                    intent.putExtra("bean", mainKey);
                    startActivity(intent);
                }else {
                    if(mainKey.getKeyType()==1){
                        if(StringUtil.isNotEmpty(phone))
                            DeviceUtil.phone((Activity) getContext(),phone);
                    }else if(mainKey.getKeyType()==2){
                    }
                }
                break;
            case R.id.go_top_iv:
                scroll_view.scrollTo(0, 0);
                break;
            case R.id.phone_call_iv:
                // emblemPhone is filled only by loadPhone. While it is empty, the click shows a warning
                // toast.
                if (StringUtil.isNotEmpty(emblemPhone))
                    DeviceUtil.phone(getActivity(), emblemPhone);
                else
                    ToastUtil.ToastMessage("暂无电话", ToastUtil.WARN);
                break;
            case R.id.to_see_tv:
                intent.setClass(getContext(), NoticeMenuActivity.class);
                startActivity(intent);
                break;
            default:
                ToastUtil.ToastMessage("功能开发中");
                break;
        }
    }

    /**
     * Car layout: the key strip is shown and the service buttons are hidden.
     */
    public void showCarHome() {
        txtTitle.setText("管家");
        changyongLlt.setVisibility(View.VISIBLE);
        shenghuofuwuLLt.setVisibility(View.GONE);
    }

    /**
     * Takes one of two paths on sonName. A named key gets an icon and function_tv text by type,
     * its gates from menjinList, visible services and a fresh page-1 message load. An unnamed key,
     * such as the placeholder made when the user has no keys, shows four placeholder gates, hides
     * the services and still reloads messages with empty parameters.
     */
    public void showHouseHome() {
        phone_call_iv.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(mainKey.getSonName())) {
            houseManagerLlt.setVisibility(View.VISIBLE);
            txtTitle.setText("管家");
            houseNameTv.setText("");
            houseNameTv.setVisibility(View.GONE);
            name_tv.setText(mainKey.getSonName());


            // Only type 4 shows function_tv. Types 5, 1, 10 and 2 get their own icons, and any
            // other type shares type 4's icon with the text hidden.
            if (mainKey.getKeyType() == 5) {
                type_iv.setImageResource(R.mipmap.ic_home_school);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            } else if (mainKey.getKeyType() == 1) {
                type_iv.setImageResource(R.mipmap.ic_home_village);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            } else if(mainKey.getKeyType()==10){
                type_iv.setImageResource(R.mipmap.ic_home_village);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            }else if (mainKey.getKeyType() == 2) {
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
                type_iv.setImageResource(R.mipmap.ic_home_unit);
            } else if(mainKey.getKeyType() == 4){
                function_tv.setText("一键寻车");
                function_tv.setVisibility(View.VISIBLE);
                type_iv.setImageResource(R.mipmap.ic_car_find);
            }
            else{
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
                type_iv.setImageResource(R.mipmap.ic_car_find);
            }
            // Paging resets to page 1 and load-more is turned back on, because an earlier key may
            // have reached its last page.
            menjinList();
            mPage = 1;
            refreshLayout.setEnableLoadmore(true);
            loadData();
            shenghuofuwuLLt.setVisibility(View.VISIBLE);
            changyongLlt.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText("管家");
            shenghuofuwuLLt.setVisibility(View.GONE);
            houseManagerLlt.setVisibility(View.VISIBLE);
            changyongLlt.setVisibility(View.VISIBLE);
            setDefaultMen();
            mPage = 1;
            refreshLayout.setEnableLoadmore(true);
            loadData();
        }
    }

    public void showRoomHome() {
        txtTitle.setText("管家");
        roomSingleLlt.setVisibility(View.VISIBLE);
        shenghuofuwuLLt.setVisibility(View.GONE);
        changyongLlt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Selected button page, written on each page change; setTab reads it to mark the right dot
     * when rebuilding.
     */
    private int pagerPosition = 0;
    /**
     * True until the first key list answer succeeds. It is passed as the fifth argument of the key
     * query, and loadKeyDict reads it to decide whether to query the keys again.
     */
    private boolean needRefreh = true;

    @BindView(R.id.title_name_tv)
    TextView title_name_tv;

    private boolean isResume = false;

    /**
     * Sets the button pager's adapter over mViewList, the list that setTab refills. On each page
     * change it restyles the dots: the selected one becomes a 12x3dp bar and the rest 3x3dp dots.
     */
    private void refreshInfo() {
        pageAdapter = new MyViewPageAdapter(mViewList);
        view_pager.setAdapter(pageAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                //刷新Viewpage下的圆点
                for (int i = 0; i < dot_ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(7f),
                            DensityUtil.dp2px(7f));
                    if (pagerPosition == i) {
                        //选中状态
                        layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12f),
                                DensityUtil.dp2px(3f));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_2);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3f),
                                DensityUtil.dp2px(3f));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_1);
                    }
                    // setMargins takes pixels, so the 10 is not scaled by density the way the dot
                    // sizes are.
                    layoutParams.setMargins(10, 0, 0, 0);
                    dot_ll.getChildAt(i).setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 查询常用钥匙
     */
    void queryChangYongYaoShi() {
        // Success clears needRefreh and rebuilds the strip from the server JSON. Failure rebuilds
        // from the JSON that resetChangYong last cached and toasts the message. Both outcomes stop
        // the pull-down indicator.
        RequestUtil.getInstance().requestGET(getContext(), "keys/getUsedKey",
                null, true, needRefreh, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        refreshLayout.finishRefresh();
                        needRefreh = false;
                        resetChangYong(result.optString("data"));
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        refreshLayout.finishRefresh();
                        resetChangYong(ShareDate.getChangyong());
                        ToastUtil.ToastMessage(getActivity(), msg);
                    }
                });
    }

    /**
     * Fills the marquee with the titles of the first 10 messages. An empty page or a failed
     * request shows a single placeholder line instead.
     */
    private void apiMsg() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        RequestUtil.getInstance().requestGET(getActivity(), "message/searchMessageForPage", params, true, false,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        BaseListBean<NoticeObject> orders = JsonUtil.parseJsonToBean1(result.optString("data"),
                                new TypeToken<BaseListBean<NoticeObject>>() {
                                }.getType());
                        if (orders != null && orders.getRows() != null && orders.getRows().size() > 0) {
                            List<String> list=new ArrayList<>();
                            for (int i = 0; i < orders.getRows().size(); i++) {
                                list.add(orders.getRows().get(i).getTitle());
                            }
                            marqueeView.startWithList(list);
                            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                }
                            });
                        } else {
                            List<String> list=new ArrayList<>();
                            list.add("暂无消息");
                            marqueeView.startWithList(list);
                            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        List<String> list=new ArrayList<>();
                        list.add("暂无消息");
                        marqueeView.startWithList(list);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                            }
                        });
                    }
                });
    }

    //底部功能区tab标签切换
    List<HomeTabBean> funList = new ArrayList<>();
    /**
     * One inflated grid per button page, built by setTab from funList. pageAdapter holds this same
     * list object, so it is cleared and refilled in place.
     */
    List<View> mViewList = new ArrayList<>();
    MyViewPageAdapter pageAdapter;

    /**
     * Clears funList and calls setTab at once, which hides the pager until the new key's buttons
     * arrive. For a key whose id is not -1 it then fetches the buttons. Success caches the JSON
     * under the key id and rebuilds, failure rebuilds from that cache, and an empty result hides
     * the service area.
     */
    private void apiAccessRecords() {
        funList.clear();
        setTab();
        // The placeholder key has id -1, so it never reaches the server and its button area stays
        // cleared.
        if (mainKey != null && mainKey.getId() != -1) {
            Map map = new HashMap();
            map.put("keyId", mainKey.getId() + "");
            map.put("zkaId", mainKey.getZkaId() + "");
            RequestUtil.getInstance().requestGET(getActivity(), "keys/getKeyButton",
                    map, true, false,
                    new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject result) {
                            List<HomeTabBean> beans = JsonUtil.parseJsonToList(result.optString("data"),
                                    new TypeToken<List<HomeTabBean>>() {
                                    }.getType());
                            if (beans != null && beans.size() > 0) {
                                shenghuofuwuLLt.setVisibility(View.VISIBLE);
                                funList.clear();
                                // The raw JSON is cached per key id, so a later failed request for
                                // the same key can still show its buttons.
                                ShareDate.setTab(mainKey.getId() + "", result.optString("data"));
                                funList.addAll(beans);
                                setTab();
                            } else {
                                shenghuofuwuLLt.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onWebFailed(String code, final String msg) {
                            String s = ShareDate.getTab(mainKey.getId() + "");
                            Log.e("old->", s + "aaa");
                            if (StringUtil.isNotEmpty(s)) {
                                List<HomeTabBean> beans = JsonUtil.parseJsonToList(s,
                                        new TypeToken<List<HomeTabBean>>() {
                                        }.getType());
                                if (beans != null && beans.size() > 0) {
                                    shenghuofuwuLLt.setVisibility(View.VISIBLE);
                                    funList.clear();
                                    funList.addAll(beans);
                                    setTab();
                                } else {
                                    shenghuofuwuLLt.setVisibility(View.GONE);
                                }
                            } else {
                                shenghuofuwuLLt.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Splits funList into pages of grids with 5 columns. More than 5 buttons use 10 per page in a
     * 150dp pager; otherwise 5 per page fit in a 100dp pager. An empty funList hides the pager.
     */
    private void setTab() {
        try {
            if (funList.size() > 0) {
                int size = 0;
                if (funList.size() > 5) {
                    size = 10;
                    view_pager.getLayoutParams().height = DensityUtil.dp2px(150f);
                } else {
                    size = 5;
                    view_pager.getLayoutParams().height = DensityUtil.dp2px(100f);
                }
                view_pager.setVisibility(View.VISIBLE);
                mViewList.clear();
                BigDecimal total = new BigDecimal(funList.size());
                // Page count rounds up. For example, 12 buttons
                // at 10 per page give 1.2, so 2 pages; 3 buttons at 5 per page give 0.6, so 1
                // page. Dividing by 5 or 10 always terminates, so divide without a MathContext
                // cannot throw here.
                int page = total.divide(new BigDecimal(size)).setScale(0, BigDecimal.ROUND_UP).intValue();
                Log.e("setTab->", "page->" + page);
                // Old dots are removed so that a rebuild does not add a second set.
                dot_ll.removeAllViews();
                for (int i = 0; i < page; i++) {
                    LinearLayout.LayoutParams layoutParams = null;
                    // Each page takes the slice from begin up to end, with end capped at the list
                    // size. For 12 buttons at 10 per page, page 0 takes items 0 to 9 and page 1
                    // takes items 10 and 11.
                    int begin = i * size;
                    int end = (i + 1) * size;
                    if (end > funList.size()) {
                        end = funList.size();
                    }
                    List<HomeTabBean> beans = new ArrayList<>();
                    for (int j = begin; j < end; j++) {
                        beans.add(funList.get(j));
                    }

                    // Dots are created only when there is more than one page; a single page leaves
                    // dot_ll empty.
                    if (page > 1) {
                        View viewDot = new View(getActivity());
                        layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(7f),
                                DensityUtil.dp2px(7f));
                        if (pagerPosition == i) {
                            //选中状态
                            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12f),
                                    DensityUtil.dp2px(3f));
                            viewDot.setBackgroundResource(R.drawable.shape_dot_2);
                        } else {
                            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3f),
                                    DensityUtil.dp2px(3f));
                            viewDot.setBackgroundResource(R.drawable.shape_dot_1);
                        }
                        layoutParams.setMargins(10, 0, 0, 0);
                        viewDot.setLayoutParams(layoutParams);
                        dot_ll.addView(viewDot);
                    }

                    View layout = getLayoutInflater().inflate(R.layout.layout_fuwu_ll, null);
                    RecyclerView rv = layout.findViewById(R.id.rv);
                    Log.e("list->", beans.toString());
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
                    rv.setLayoutManager(manager);
                    // Each grid's adapter receives mainKey, phone and emblemPhone as they are at
                    // build time. This is why apiWuye calls setTab again once the phone arrives.
                    MainTabAdapter adapterTab = new MainTabAdapter(getActivity(), beans, mainKey, phone, emblemPhone,new MainTabAdapter.Callback() {
                        @Override
                        public void longCall(HomeTabBean bean, int position) {

                        }

                    });
                    rv.setAdapter(adapterTab);

                    mViewList.add(layout);
                }

                // One notify after all pages are built lets the pager pick up the refilled
                // mViewList.
                pageAdapter.notifyDataSetChanged();
            } else {
                mViewList.clear();
                view_pager.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    HomeChangYongAdapter adapter;

    /**
     * The strip's items: the user's keys followed by add entries for key types not yet held. The
     * adapter and the drag callback share this list, so drag moves reorder it in place.
     */
    List<KeyUsedEntity> mList = new ArrayList<>();
    /**
     * Selected key that drives the rest of the screen. When the user has no keys, it is a
     * placeholder with id -1, type 1 and an empty sonName.
     */
    KeyUsedEntity mainKey;
    /**
     * Gates shown in alwaysRv1; placeholders with id -1 ignore taps.
     */
    List<GateBean> menList = new ArrayList<>();
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.right_iv)
    ImageView right_iv;

    /**
     * Sets up the key strip: tap handling, long press for the action dialog, arrow and snap logic
     * on scroll, and drag to reorder. The cell width is (screen - 18dp) / 3; for example, (1080 -
     * 54) / 3 = 342px on a 1080px screen at density 3.
     */
    private void initAdapter() {
        width = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(18f)) / 3;
        adapter = new HomeChangYongAdapter(getActivity(), mList, new HomeChangYongAdapter.Callback() {
            @Override
            public void longCall(KeyUsedEntity bean, int position) {
                // Long press opens the action dialog only for a named key that is the current main
                // key.
                if(StringUtil.isNotEmpty(bean.getSonName()))
                    if (bean.getId() == mainKey.getId()) {
                        chooseSelector(bean);
                    }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                KeyUsedEntity key = (KeyUsedEntity) item;
                // Add entries open the add screen for their key type; a type without a case here
                // does nothing.
                if (key.isAdd()) {
                    int keyType = key.getKeyType();
                    Intent intent=new Intent();
                    switch (keyType) {
                        case 1:
                            intent.setClass(getActivity(), AddMenjinKeyActivity.class);
                            intent.putExtra("keyType","1");
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(getActivity(), AddCompanyKeyActivity.class);
                            intent.putExtra("keyType","2");
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(getActivity(), AddCarActivity.class);
                            intent.putExtra("keyType","4");
                            startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(getActivity(), AddSchoolKeyActivity.class);
                            intent.putExtra("keyType","5");
                            startActivity(intent);
                            break;
                        case 10:
                            intent.setClass(getActivity(), AddHotelKeyActivity.class);
                            intent.putExtra("keyType","10");
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The tapped key becomes mainKey either way. A named one is highlighted,
                    // resets the message tab and lays out the screen. An unnamed one sends the
                    // user to key management instead.
                    mainKey = key;
                    if (StringUtil.isNotEmpty(mainKey.getSonName())) {
                        // Another key has its own message tabs: they start at the first.
                        tabPosition = 0;
                        mSelect = mainKey.getId();
                        adapter.setSelect(mSelect);
                        refreshShowView();
                        apiWuye();
                    } else {
                        startActivity(new Intent(getActivity(), KeyManagerActivity.class));
                    }
                }
            }
        });
        LinearLayoutManager alwaysRvlayoutManager;
        alwaysRvlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        alwaysRv.setAdapter(adapter);

        alwaysRv.setLayoutManager(alwaysRvlayoutManager);
        alwaysRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("addOnScrollListener->", "onScrolled");
                if (dx < 0) {
                    isLeft = false;
                } else if (dx > 0) {
                    isLeft = true;
                }
                // dx is added before the checks, so they use the position after this scroll.
                scroolX = scroolX + dx;
                int last = alwaysRvlayoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = alwaysRvlayoutManager.findFirstVisibleItemPosition();
                int itemWidth = width;
                int halfItem = width / 2;
                int rightItem = width / 2;
                // The left arrow shows once more than half a cell has scrolled past. The right
                // arrow shows while the strip's total cell width still exceeds scroolX; with 342px
                // cells and 6 items, it stays until scroolX reaches 2052.
                if (scroolX > halfItem) {
                    left_iv.setVisibility(View.VISIBLE);
                } else {
                    left_iv.setVisibility(View.GONE);
                }
                if (mList.size() * width - scroolX > 0) {
                    right_iv.setVisibility(View.VISIBLE);
                } else {
                    right_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("addOnScrollListener->", "onScrollStateChanged" + newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // With more than 4 items, each state change sets the arrows from the visible
                // positions instead. With exactly 5 items, a first or last item in view still
                // shows that side's arrow, depending on isLeft.
                if (layoutManager instanceof LinearLayoutManager && mList.size() > 4) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem != 0) {
                        left_iv.setVisibility(View.VISIBLE);
                    } else {
                        if (mList.size() == 5 && isLeft) {
                            left_iv.setVisibility(View.VISIBLE);
                        } else {
                            left_iv.setVisibility(View.GONE);
                        }
                    }
                    if (lastVisibleItem != mList.size() - 1) {
                        right_iv.setVisibility(View.VISIBLE);
                    } else {
                        if (mList.size() == 5 && !isLeft) {
                            right_iv.setVisibility(View.VISIBLE);
                        } else {
                            right_iv.setVisibility(View.GONE);
                        }
                    }
                    // 停止滚动时对齐到最近的条目
                    if (newState == 0) {
                        if (width * firstVisibleItem + width / 2 > scroolX) {
                            alwaysRvlayoutManager.scrollToPositionWithOffset(firstVisibleItem, 0);
                        } else {
                            alwaysRvlayoutManager.scrollToPositionWithOffset(firstVisibleItem + 1, 0);
                        }
                    }
                    Log.e("alwaysRv->", "alwaysRv" + "last" + lastVisibleItem + "first->" + firstVisibleItem);
                }
            }
        });
        // Reordering is by drag only. Add entries get no movement flags and cannot be drop
        // targets, while real keys drag along the horizontal axis. The swipe flags are always 0,
        // so no swipe starts even though swiping is enabled.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("callback->", "getMovementFlags");
                // getAdapterPosition indexes mList directly, because the adapter draws mList.
                int tPosition = viewHolder.getAdapterPosition();
                if (mList.get(tPosition).isAdd()) {
                    return makeMovementFlags(0, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.START | ItemTouchHelper.END, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("callback->", "onMove");
                // A drag begins with a long press, which also opens the action dialog, so the
                // dialog is closed once the item moves.
                if (dialog != null) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                int fromPosition = viewHolder.getAdapterPosition(); //得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition(); //得到目标ViewHolder的position
                if (mList.get(toPosition).isAdd())
                    return false;
                // Swapping step by step keeps the other items in order. Moving item 0 to 3 swaps
                // 0-1, 1-2 and 2-3, so the item lands at 3 and the items between shift left by
                // one.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mList, i, i - 1);
                    }
                }
                // notifyItemMoved only animates the move; clearView redraws everything once the
                // drop ends.
                adapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("callback->", "onSwiped");
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                Log.e("callback->", "canDropOver");
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("callback->", "isLongPressDragEnabled");
                return true;
            }

            // After the drop, the strip is redrawn and the new order is sent to the server.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("callback->", "clearView");
                try {
                    adapter.notifyDataSetChanged();
                    notifyPosition();
                } catch (Exception e) {

                }
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }


        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(alwaysRv);
    }

    /**
     * Writes each item's index into keySort, add entries included, and posts the whole list; the
     * answer is not used.
     */
    private void notifyPosition() {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setKeySort(i);
        }
        params.put("informationList", mList);
        RequestUtil.getInstance().requestPOST(getActivity(), "keys/userKeySort", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {


            }

            @Override
            public void onWebFailed(String code, final String msg) {


            }
        });
    }


    /**
     * Rebuilds the strip from key JSON. Gson gives null for null or empty text, and that takes the
     * no-keys branch: a placeholder main key and add entries only. Otherwise the JSON is cached
     * and the previously selected key is kept if its id is still present; if not, the first key is
     * chosen. Add entries are appended only for types no key has.
     */
    void resetChangYong(String data) {
        List<KeyUsedEntity> changyongList = new Gson().fromJson(data, new TypeToken<List<KeyUsedEntity>>() {
        }.getType());
        mList.clear();
        if (changyongList == null || changyongList.isEmpty()) {
            alwaysRv.setVisibility(View.VISIBLE);
            // The placeholder has id -1, so apiAccessRecords skips its network call. Its empty
            // sonName sends showHouseHome down the default-gate path.
            mainKey = new KeyUsedEntity();
            mainKey.setId(-1);
            mainKey.setKeyType(1);
            mainKey.setSonName("");
            try{
                // keyDictList is filled asynchronously by loadKeyDict; if it has not answered yet,
                // no add entries are built (its answer loads the keys again). A dictValue that is not an integer makes
                // Integer.valueOf throw, and the catch stops the loop, keeping only the entries
                // made before it.
                if(keyDictList!=null&&keyDictList.size()>0){
                    for (int i = 0; i < keyDictList.size(); i++) {
                        KeyUsedEntity add = new KeyUsedEntity();
                        add.setAdd(true);
                        add.setSonName("+" + keyDictList.get(i).getDictLabel()+"管家");
                        add.setKeyType(Integer.valueOf(keyDictList.get(i).getDictValue()));
                        mList.add(add);
                    }
                }
            }catch (Exception e){

            }

            // No key means no phone; refreshShowView then builds the button area with an empty
            // phone.
            phone="";
            refreshShowView();
        } else {
            alwaysRv.setVisibility(View.VISIBLE);
            ShareDate.setChangyong(data);
            alwaysRv.setVisibility(View.VISIBLE);
            // The first key is flagged as chosen whichever key ends up as the main key.
            changyongList.get(0).setChoose(true);
            boolean needReset = false;
            // The previous main key is swapped for the fresh object with the same id, so later
            // screens get current data while the highlight keeps its id.
            if (mainKey != null) {
                for (int i = 0; i < changyongList.size(); i++) {
                    if (mainKey.getId() == changyongList.get(i).getId()) {
                        needReset = true;
                        mSelect = mainKey.getId();
                        adapter.setSelect(mSelect);
                        mainKey = changyongList.get(i);
                    }
                }
            }
            // With no previous key, or with one that no longer comes back, the first key becomes
            // the main key.
            if (!needReset) {
                mainKey = changyongList.get(0);
                mSelect = mainKey.getId();
                adapter.setSelect(mSelect);
            }
            // apiWuye runs before refreshShowView, so phone is cleared for the new key before the
            // button pages are built.
            apiWuye();
            List<KeyUsedEntity> addList=new ArrayList<>();
            try{
                if(keyDictList!=null&&keyDictList.size()>0){
                    for (int i = 0; i < keyDictList.size(); i++) {
                        KeyUsedEntity add = new KeyUsedEntity();
                        add.setAdd(true);
                        add.setSonName("+" + keyDictList.get(i).getDictLabel()+"管家");
                        add.setKeyType(Integer.valueOf(keyDictList.get(i).getDictValue()));
                        addList.add(add);
                    }
                }
            }catch (Exception e){

            }
            mList.addAll(changyongList);
            // Drops every add entry whose type matches a held key. For example, keys of types 1
            // and 4 with dictionary types 1, 2, 4 and 5 leave add entries for types 2 and 5, which
            // are appended after the keys.
            for (int i = 0; i < mList.size(); i++) {
                KeyUsedEntity changyong = mList.get(i);
                Iterator<KeyUsedEntity> iterator = addList.iterator();
                while (iterator.hasNext()) {
                    KeyUsedEntity add = iterator.next();
                    if(changyong.getKeyType()==add.getKeyType()){
                        iterator.remove();
                    }
                }
            }
            mList.addAll(addList);
            refreshShowView();
        }

        // A new list starts scrolled to the beginning, so with more than 4 items only the right
        // arrow shows.
        if(mList.size()>4){
            left_iv.setVisibility(View.GONE);
            right_iv.setVisibility(View.VISIBLE);
        }else{
            left_iv.setVisibility(View.GONE);
            right_iv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    void refreshOnOff() {
        if (doorOpen) {
            Glide.with(getActivity()).load(R.mipmap.suo_red_icon).into(carIv);
            statusTv1.setText("车门已开");
        } else {
            Glide.with(getActivity()).load(R.mipmap.suo_blue_icon).into(carIv);
            statusTv1.setText("车门已关");
        }
        if (trunkOpen) {
            Glide.with(getActivity()).load(R.mipmap.car_red_icon).into(roomIv);
            statusTv2.setText("后备箱已开");
        } else {
            Glide.with(getActivity()).load(R.mipmap.car_open_blue_icon).into(roomIv);
            statusTv2.setText("后备箱已关");
        }
    }


    void closeMen() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    void openMen() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    void closeChuang() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    /**
     * Only a key with a non-empty sonName looks up the phone. The first entry of data supplies it,
     * and the button pages, which hand the phone on, are rebuilt with it.
     */
    void apiWuye() {
        KeyUsedEntity bean = mainKey;

        if (!StringUtil.isNotEmpty(bean.getSonName())) {
            phone="";
            return;
        }
        // phone is cleared before the request, so the previous key's number does not stay while
        // the answer is awaited. The answer takes propertyPhone from the first element of data and
        // rebuilds the button pages. A missing or empty array leaves phone empty.
        phone = "";
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", bean.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "property/getPropertyPhone",
                params, true, false,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            phone = result.optJSONArray("data").getJSONObject(0).optString("propertyPhone");
                            setTab();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {

                    }
                });
    }
    private void loadPhone() {
        KeyUsedEntity bean = mainKey;
        if (!StringUtil.isNotEmpty(bean.getSonName())) {
            emblemPhone="";
            return;
        }
        emblemPhone="";
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        map.put("keyAuthId", bean.getZkaId());
        RequestUtil.getInstance().requestPOST(getActivity(), "schoolEmlblem/remoteCall",
                map, true, false,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            emblemPhone = result.optJSONObject("data").optString("emblemPhone");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {

                    }
                });
    }

    /**
     * Gate taps: with a type 5 main key, a warning toast is shown instead of opening anything. A
     * placeholder gate with id -1 is ignored, and any other gate opens the confirmation dialog.
     */
    private void initMenAdapter() {
        menAdapter = new HomeMenAdapter(getActivity(), menList, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean bean, int position) {
            }
        });
        menAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if(mainKey.getKeyType()==5){
                    ToastUtil.ToastMessage("禁止使用远程打开",ToastUtil.WARN);
                }else{
                    GateBean gate = (GateBean) item;
                    if (gate.getId() != -1)
                        dialog(gate);
                }
            }
        });
        LinearLayoutManager menjinRvlayoutManager;
        menjinRvlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(menAdapter);
        alwaysRv1.setLayoutManager(menjinRvlayoutManager);
    }

    /**
     * Four placeholder gates with id -1, shown for a key without a sonName.
     */
    private void setDefaultMen() {
        List<GateBean> list = new ArrayList<>();
        list.add(new GateBean(-1, "1号门"));
        list.add(new GateBean(-1, "2号门"));
        list.add(new GateBean(-1, "3号门"));
        list.add(new GateBean(-1, "4号门"));
        menList.clear();
        menList.addAll(list);
        menAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.card_view)
    View card_view;
    @BindView(R.id.empty_key_ll)
    View empty_key_ll;

    /**
     * Loads the main key's gates; a key without a sonName shows the empty view. Success caches the
     * JSON under the key id, and failure reads that cache. In both cases, a non-empty list shows
     * the card and an empty one the empty view.
     */
    void menjinList() {
        KeyUsedEntity bean = mainKey;
        if (!StringUtil.isNotEmpty(bean.getSonName())) {
            empty_key_ll.setVisibility(View.VISIBLE);
            card_view.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "community/getCommunityGate",
                map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        List<GateBean> beans = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<GateBean>>() {
                                }.getType());
                        menList.clear();
                        // Only a non-empty answer is cached, so an empty answer leaves the last
                        // good cache in place for later failures.
                        if (beans != null && beans.size() > 0) {
                             ShareDate.setMen(mainKey.getId()+"",result.optString("data"));
                            menList.addAll(beans);
                            empty_key_ll.setVisibility(View.GONE);
                            card_view.setVisibility(View.VISIBLE);
                        } else {
                            empty_key_ll.setVisibility(View.VISIBLE);
                            card_view.setVisibility(View.GONE);
                        }
                        menAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        String s = ShareDate.getMen(mainKey.getId()+"");
                        Log.e("old->", s + "men");
                        List<GateBean> beans = JsonUtil.parseJsonToList(s,
                                new TypeToken<List<GateBean>>() {
                                }.getType());
                        menList.clear();
                        if (beans != null && beans.size() > 0) {
                            menList.addAll(beans);
                            empty_key_ll.setVisibility(View.GONE);
                            card_view.setVisibility(View.VISIBLE);
                        } else {
                            empty_key_ll.setVisibility(View.VISIBLE);
                            card_view.setVisibility(View.GONE);
                        }
                        menAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Confirms before opening. A type 4 main key sends the gate's jumpLink as the car action, with
     * a different prompt when jumpLink is 1. Otherwise, a gate typed hotelRoom opens a hotel room
     * and any other gate opens a community gate. The key type is checked first, so a hotelRoom
     * gate on a type 4 key still goes to the car branch.
     */
    private void dialog(GateBean gate) {
        if (mainKey != null && mainKey.getKeyType() == 4) {
            String message = "";
            if (gate.getJumpLink() == 1) {
                message = "是否打开" + gate.getGateName() + "?";
            } else {
                message = "是否" + gate.getGateName() + "?";
            }
            DialogUtil.DialogMessage(getActivity(),
                    message, DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openCar(gate.getJumpLink());
                        }
                    });
        } else  if ("hotelRoom".equals(gate.getType())) {
            DialogUtil.DialogMessage(getActivity(),
                    "是否开启" + gate.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openHotel(gate.getId());
                        }
                    });
        }else {
            DialogUtil.DialogMessage(getActivity(),
                    "是否开启" + gate.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openMenjin(gate.getId());
                        }
                    });
        }
    }

    /**
     * The action number picks the endpoint, as the branch comments say. On success the server's
     * message is shown, and on failure the error text is shown as a warning.
     */
    void openCar(int num) {
        Map<String, Object> params = new HashMap<>();
        String url = "";
        if (num == 3) {
            //关车门
            url = "carKeys/closeDoor";
        } else if (num == 2) {
            //开车门
            url = "carKeys/openDoor";
        } else if (num == 1) {
            //开后备箱
            url = "carKeys/trunk";
        } else if (num == 4) {
            //一键启动
            url = "carKeys/startUp";
        }
        params.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(),
                url, params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage(result.optString("message"));
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Opens a community gate by gate id for the main key, then shows a success toast or the error
     * as a warning.
     */
    void openMenjin(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", id);
        params.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(),
                "community/openCommunityGate", params,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("已开门");
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Same request shape as openMenjin, sent to the hotel room endpoint.
     */
    void openHotel(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", id);
        params.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(),
                "community/openHotelRoom", params,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("已开门");
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    void openChuang() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    /**
     * Undoes the bind and the registration made in onCreateView. rootView is kept, and the next
     * onCreateView binds and registers again. EventBus throws on a second register of the same
     * subscriber, so these calls must stay paired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Type titles from the last answer; index i is tab i and also the key i in listMap and
     * pageMap.
     */
    List<HomeTitleBean> homeTitleBeans=new ArrayList<>();
    TabFragmentPagerAdapter pagerAdapter;


    public boolean isBack() {
        return true;
    }

    /**
     * Its ThreadMode makes this run on the main thread, so setCount can touch views wherever the
     * event is posted from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoundEvent event) {
        setCount(event.getBean());
    }

    /**
     * Next page that loadData asks for; it is set back to 1 on refresh, on a tab change and on
     * each key layout.
     */
    private int mPage = 1;
    private int mSize = 10;

    /**
     * Asks for mPage, the page after the last one answered.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    /**
     * Pull-down reloads the keys, the red dot and the banner. The message list reloads by another
     * route: the key answer goes through resetChangYong and refreshShowView, and for every type
     * except 3 showHouseHome calls loadData.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        mPage = 1;
        refreshLayout.setEnableLoadmore(true);
        queryChangYongYaoShi();
        loadKeyTypeDict();
        loadBanner();
    }




    @BindView(R.id.count_red_tv)
    TextView count_red_tv;

    private final static int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * Hands the version check to UpdateAppUtil together with mHandler.
     */
    public void checkUpdate() {
        UpdateAppUtil updateAppUtil = new UpdateAppUtil(getActivity(), mHandler);
        updateAppUtil.checkUpdate();
    }

    /**
     * Stores a permission flag for any request code. For LOCATION_CONTACTS_REQUESTCODE, a granted
     * first permission retries the update check, and a denial shows a long toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareDate.setPermiss(1);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的存储权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    public interface OnFragmentToActivity {
        public void onClick(String key);
    }

    /**
     * Last action dialog opened by chooseSelector; a drag in the key strip closes it.
     */
    Dialog dialog;
    String[] items = null;

    /**
     * Builds the action labels for a long-pressed key and shows them. Type 5 keys lack the 托管出租
     * entry, and they also lack 审核批准 when the main key's authorizationType is not 0. A long press
     * reaches here only for the main key itself, so that field belongs to the same key. The chosen
     * action is matched by its label text, so the labels and the equals checks must stay
     * identical.
     */
    void chooseSelector(KeyUsedEntity bean) {
        if(bean.getKeyType()==5){
            if (mainKey.getAuthorizationType()==0) {
                if (LoginInfo.getInstance().getLoginInfo().getId() == bean.getUserId()) {
                    items = new String[]{"审核批准", "配发分享",
                            "修改资料", "重新命名", "退出首页",
                            "删除管家",};
                }else{
                    items = new String[]{"审核批准", "配发分享",
                            "修改资料", "重新命名", "退出首页",
                            "删除管家"};
                }
            } else {
                items = new String[]{ "配发分享",
                        "修改资料", "重新命名", "退出首页",
                        "删除管家",};
                }
        }else{
            if (LoginInfo.getInstance().getLoginInfo().getId() == bean.getUserId()) {
                items = new String[]{"审核批准", "配发分享", "托管出租",
                        "修改资料", "重新命名", "退出首页",
                        "删除管家",};
            }else{
                items = new String[]{"审核批准", "配发分享", "托管出租",
                        "修改资料", "重新命名", "退出首页",
                        "删除管家"};
            }

        }

        LogUtil.e("dialog->", shenheUnread + "");
        // shenheUnread comes from loadShenheCount and is true until its first answer.
        dialog = CommonDialogs.showListDialog(getContext(), "请选择", items, shenheUnread,
                new CommonDialogs.DialogItemClickListener() {
                    @Override
                    public void confirm(String name, int position) {
                        Intent intent = new Intent();
                        if ("审核批准".equals(name)) {
                            intent.setClass(getActivity(), ExamineListActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else if ("重新命名".equals(name)) {
                            intent.setClass(getActivity(), ChangeHouseNameActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else if ("退出首页".equals(name)) {
                            cancelChangYong(bean);
                        } else if ("配发分享".equals(name)) {
                            apiAuth(bean, "1");
                        } else if ("托管出租".equals(name)) {
                            apiAuth(bean, "2");
                        } else if ("删除管家".equals(name)) {
                            AlertUtil.AskDialog(getActivity(), "是否删除此管家？", new MyDialog.SureListener() {
                                @Override
                                public void onSureListener() {
                                    deleteYaoShi(bean);
                                }
                            });
                        } else if ("修改资料".equals(name)) {
                             // The edit screens follow the same key-type mapping as the add
                             // screens in initAdapter, and other types do nothing.
                             int keyType = bean.getKeyType();
                            switch (keyType) {
                                case 1:
                                    intent.setClass(getActivity(), KeyPropertyChangeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent.setClass(getActivity(), KeyCompanyChangeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    intent.setClass(getActivity(), KeyCarChangeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                    break;
                                case 5:
                                    intent.setClass(getActivity(), KeySchoolChangeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                    break;
                                case 10:
                                    intent.setClass(getActivity(), KeyHotelChangeActivity.class);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the key may be assigned. Only on success does it open a screen:
     * AuthListActivity for type 1 and TrustListActivity for any other type, both with the key.
     */
    private void apiAuth(KeyUsedEntity bean, String type) {
//        assignType:1配发分享，2托管出租
//        keyByUserId:被分配者id
//        keyId:钥匙id
        //是否分享和托管出租 isAssignKey
        Map<String, Object> params = new HashMap<>();
        bean.getCommonlyKey();
        params.put("assignType", type);
        params.put("keyByUserId", bean.getUserId());
        params.put("keyId", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                Intent intent = new Intent();
                if ("1".equals(type)) {
                    intent.setClass(getActivity(), AuthListActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), TrustListActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }

            @Override
            public void onWebFailed(String code, final String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Key type 4 uses a separate delete endpoint. Success reloads the key list; if the deleted key
     * was the main key, resetChangYong no longer finds its id and picks the first key.
     */
    void deleteYaoShi(KeyUsedEntity bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", bean.getId());
        String url = "keys/delKey";
        if (bean.getKeyType() == 4) {
            url = "carKeys/delCarKey";
        }
        RequestUtil.getInstance().requestWWWPOST(getContext(), url, params, true, true
                , new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        queryChangYongYaoShi();
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Posts commonlyKey 0 for the key and then reloads the list. If the key no longer comes back,
     * resetChangYong makes the first key the main key.
     */
    void cancelChangYong(KeyUsedEntity bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("commonlyKey", "0");
        params.put("keyId", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/updateCommonlyKey", params, true, true
                , new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("取消成功");
                        queryChangYongYaoShi();
                    }

                    @Override
                    public void onWebFailed(String code, final String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    private boolean shenheUnread = true;

}
