/*
 * Hosts a four-tab shop screen where a bottom navigation view picks the tab and chooseMainItem
 * swaps the fragments inside fragmentLayout. Each tab's fragment is created the first time it is
 * chosen and added under a fixed tag. Later calls show it and hide the other created ones, all in
 * one transaction. mainFragments maps tab index 0–3 to its fragment and is the state every
 * selection reads. onCreate must refill it from the fragments restored by tag before its first
 * chooseMainItem call. A ChangeTabEvent with select 2 moves to the cart tab through the same
 * selection listener.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopCartFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMainFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMineFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.SortFragment;
import com.norvitec.wisdomlock.model.bean.event.ChangeTabEvent;
import com.norvitec.wisdomlock.utils.helper.BottomNavigationViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ShopMainActivity extends BaseActivity {

    private static final String TAG = "ShopMainActivity";

    /**
     * Filled by the generated view binder during ButterKnife.bind, then passed to fullScreen or
     * fullWhiteScreen on each tab change.
     */
    View status_view;

    // 父容器
    private Map<Integer, Fragment> mainFragments = new HashMap<>();

    private BottomNavigationView navigationView;


    // 首页
    private ShopMainFragment shopMainFragment;

    // 分类
    private SortFragment sortFragment;

    // 购物车
    private ShopCartFragment shopCartFragment;


    // 个人
    private ShopMineFragment shopMineFragment;


    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        // Must follow setContentView so the status_view id can be found, and must precede the
        // fullScreen call below that uses the field.
        ButterKnife.bind(this);
        navigationView = findViewById(R.id.navigation);

        // A null tint list makes the bottom navigation draw the mipmap icons in their own colours,
        // so the pressed and plain icons stay distinct.
        navigationView.setItemIconTintList(null);
        navigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        BottomNavigationViewHelper.disableShiftMode(navigationView);
        fullScreen(status_view, R.color.font_green);

        // Each branch sets the status colour and the pressed icon, then calls chooseMainItem. That
        // call resets all four icons and sets the pressed one again. For example, tapping the cart
        // item runs fullWhiteScreen, then chooseMainItem(2).
        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        if (item.getItemId() == R.id.navigation_one) {
                            fullScreen(status_view, R.color.font_green);
                            item.setIcon(R.mipmap.ic_shop_main_press);
                            chooseMainItem(0);
                        } else if (item.getItemId() == R.id.navigation_two) {
                            fullWhiteScreen(status_view);
                            item.setIcon(R.mipmap.ic_shop_sort_press);
                            chooseMainItem(1);
                        } else if (item.getItemId() == R.id.navigation_three) {
                            fullWhiteScreen(status_view);
                            item.setIcon(R.mipmap.ic_shop_cart_press);
                            chooseMainItem(2);
                        } else if (item.getItemId() == R.id.navigation_four) {
                            fullScreen(status_view, R.color.font_green);
                            item.setIcon(R.mipmap.ic_shop_mine_press);
                            chooseMainItem(3);
                        }
                        // Returning true lets the view mark the tapped item as selected, including
                        // for an id that matched no branch.
                        return true;
                    }
                });

        // After a recreation the fragment manager has restored the tabs already added; they are
        // tracked again by their tags, so they are shown or hidden and not added twice.
        String[] tags = {"home", "shop", "cart", "mine"};
        // The tag order must match the indexes chooseMainItem uses: home 0, shop 1, cart 2, mine
        // 3. Restored tabs are held only in mainFragments, so their typed fields stay null.
        for (int tab = 0; tab < tags.length; tab++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tags[tab]);
            if (restored != null) {
                mainFragments.put(tab, restored);
            }
        }
        // The screen always opens on the home tab, also after a recreation.
        chooseMainItem(0);
    }


    /**
     * 底部导航内容切换
     */
    private void chooseMainItem(int choose) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        try {

            // Assumes the menu has at least four items; otherwise the exception is caught and
            // whatever operations were queued are still committed.
            navigationView.getMenu().getItem(0).setIcon(R.mipmap.ic_shop_main);
            navigationView.getMenu().getItem(1).setIcon(R.mipmap.ic_shop_sort);
            navigationView.getMenu().getItem(2).setIcon(R.mipmap.ic_shop_cart);
            navigationView.getMenu().getItem(3).setIcon(R.mipmap.ic_shop_mine);

            navigationView.getMenu().getItem(0).setChecked(false);
            navigationView.getMenu().getItem(1).setChecked(false);
            navigationView.getMenu().getItem(2).setChecked(false);
            navigationView.getMenu().getItem(3).setChecked(false);

            // 判断 mainFragments 中是否有相应的 fragment
            if (!mainFragments.containsKey(choose)) {

                // A choose value outside 0–3 creates nothing, and the loop below then hides every
                // created tab.
                if (choose == 0) {

                    navigationView.getMenu().getItem(0).setIcon(R.mipmap.ic_shop_main_press);
                    navigationView.getMenu().getItem(0).setChecked(true);

                    shopMainFragment = new ShopMainFragment();
                    mainFragments.put(0, shopMainFragment);
                    fragmentTransaction.add(R.id.fragmentLayout, shopMainFragment, "home");
                } else if (choose == 1) {

                    navigationView.getMenu().getItem(1).setIcon(R.mipmap.ic_shop_sort_press);
                    navigationView.getMenu().getItem(1).setChecked(true);

                    sortFragment = new SortFragment();
                    mainFragments.put(1, sortFragment);
                    fragmentTransaction.add(R.id.fragmentLayout, sortFragment, "shop");
                } else if (choose == 2) {

                    Log.e("navigationView->", "navigationView");
                    navigationView.getMenu().getItem(2).setIcon(R.mipmap.ic_shop_cart_press);
                    navigationView.getMenu().getItem(2).setChecked(true);

                    shopCartFragment = new ShopCartFragment();
                    mainFragments.put(2, shopCartFragment);
                    fragmentTransaction.add(R.id.fragmentLayout, shopCartFragment, "cart");
                } else if (choose == 3) {

                    navigationView.getMenu().getItem(3).setIcon(R.mipmap.ic_shop_mine_press);
                    navigationView.getMenu().getItem(3).setChecked(true);

                    shopMineFragment = new ShopMineFragment();
                    mainFragments.put(3, shopMineFragment);
                    fragmentTransaction.add(R.id.fragmentLayout, shopMineFragment, "mine");
                }

            }

            // Covers every created tab, so exactly one fragment is visible when choose is a
            // created key. The pressed icon is set here too because tabs created earlier skip the
            // branch above.
            for (int tab : mainFragments.keySet()) {
                if (tab == choose) {

                    if (choose == 0) {
                        navigationView.getMenu().getItem(0).setIcon(R.mipmap.ic_shop_main_press);
                    } else if (choose == 1) {
                        navigationView.getMenu().getItem(1).setIcon(R.mipmap.ic_shop_sort_press);
                    } else if (choose == 2) {
                        navigationView.getMenu().getItem(2).setIcon(R.mipmap.ic_shop_cart_press);
                    } else if (choose == 3) {
                        navigationView.getMenu().getItem(3).setIcon(R.mipmap.ic_shop_mine_press);
                    }

                    fragmentTransaction.show(mainFragments.get(tab));
                } else {
                    fragmentTransaction.hide(mainFragments.get(tab));
                }
            }
        } catch (Exception ex) {
            // Errors are only printed; the method neither rethrows nor reports failure to its
            // caller.
            ex.printStackTrace();
        } finally {
            // Committing in finally applies the queued add, show and hide operations even when a
            // step above threw.
            fragmentTransaction.commit();
        }

    }

    @Subscribe()
    public void onEventMainThread(ChangeTabEvent changeTabEvent) {
        // Only select 2 is handled and other values are ignored. setSelectedItemId runs the
        // selection listener, so the cart branch sets the white status area and calls
        // chooseMainItem(2).
        if (changeTabEvent.getSelect() == 2) {
            navigationView.setSelectedItemId(R.id.navigation_three);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
