/*
 * Walks the shop screens opened from the home tab's community-key buttons: the main screen's shop
 * tab, the supermarket, the shop with its four bottom tabs, goods search, the user's orders and
 * the refund form. Helpers find views by id or by visible text, climb to the nearest clickable
 * ancestor and settle after every tap. keyButton opens the main screen, picks the 幸福小区 key and
 * pages through the button pager until the named button appears. Results are checked on screen
 * (item counts, texts, selection states) and in the backend tables shopCart, shopAftersale and
 * shopOrder. Several tests detach and reattach fragments so that rebuilt views and answers that
 * arrive late are exercised.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMainFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop: the shop tab, the supermarket, the shop with its four tabs, search, orders and refunds. */
public class ShopTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows that are off screen count
     * too.
     */
    private static int count(View root) {
        return ((RecyclerView) root.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /** The row view at the position of the root's list rv, scrolled into view. */
    private View row(View root, int position) {
        // Scrolling and settling make the holder exist; if the position is still not bound,
        // findViewHolderForAdapterPosition returns null and the caller throws.
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches depth first for an exact text match and returns the first one, or null; keyButton's
     * paging loop relies on that null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text. */
    private void tapText(View root, String text) {
        View view = withText(root, text);
        // If the text is absent, view is null and this throws; otherwise the climb stops at the
        // first ancestor with a click listener, such as a row layout around a label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The screen that the button of the community key (幸福小区) on the home tab opens. */
    private Intent keyButton(String name) {
        MainActivity main = launch(MainActivity.class);
        // Fragment 0 of the main screen is taken to be the home tab that holds the key list and
        // the button pager.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        tapText(home.findViewById(R.id.always_rv), "幸福小区");
        ViewPager buttons = home.findViewById(R.id.view_pager);
        // withText only sees pages the pager has built, so the pager is moved a page at a time.
        // With 3 pages and the button on page 2: checks fail after pages 0, 1 and 2 are set, and
        // the check with page 3 finds it; if it is never found, page reaches 3 and the assertion
        // fails.
        for (int page = 0; withText(buttons, name) == null; page++) {
            assertTrue(name + " not offered", page < buttons.getAdapter().getCount());
            buttons.setCurrentItem(page, false);
            settle();
        }
        tapText(buttons, name);
        return next(main);
    }

    private ShopMainActivity shop() {
        return launch(ShopMainActivity.class, keyButton("社区商城"));
    }

    /** Destroys the fragment's view and makes it again, twice. */
    private void remake(FragmentActivity activity, Fragment fragment) {
        // commitNow runs each transaction at once, so each view is destroyed before it is rebuilt.
        for (int i = 0; i < 2; i++) {
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        }
    }

    private View tab(FragmentActivity activity, int item, String tag) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        settle();
        // The fragment is found by tag and must be shown, so a switch that only hides and shows
        // fragments is checked as well.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertFalse(fragment.isHidden());
        return fragment.getView();
    }

    @Test
    public void shopTabAndSupermarketSwitchBetweenGoodsAndOrders() {
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_shop);
        settle();
        // The pager's root view is the window root, the same kind of root that the supermarket
        // check below passes in.
        switchesTwoPages(main.findViewById(R.id.businessViewPager).getRootView());
        SuperMarketActivity market = launch(SuperMarketActivity.class, keyButton("生鲜超市"));
        assertEquals("小区生鲜超市", text(market.getWindow().getDecorView(), R.id.txtTitle));
        switchesTwoPages(market.getWindow().getDecorView());
    }

    private void switchesTwoPages(View root) {
        View goods = root.findViewById(R.id.chooseItem0);
        View orders = root.findViewById(R.id.chooseItem1);
        ViewPager pager = root.findViewById(R.id.businessViewPager);
        AppFragmentPageAdapter pages = (AppFragmentPageAdapter) pager.getAdapter();
        assertTrue(goods.isSelected());
        assertFalse(orders.isSelected());
        // Page 0 lists 20 goods; adding from row 0 must raise the cart quantity of goods 1 by
        // exactly one.
        assertEquals(20, count(pages.getItem(0).getView()));
        int tomatoes = tomatoesInCart();
        tap(row(pages.getItem(0).getView(), 0).findViewById(R.id.add_tv));
        assertEquals(tomatoes + 1, tomatoesInCart());
        tap(orders);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(orders.isSelected());
        assertFalse(goods.isSelected());
        // The order page (showType 1): the unpaid order.
        assertEquals(1, count(pages.getItem(1).getView()));
        // Going back by paging rather than by tapping checks that a page change alone moves the
        // selection markers.
        pager.setCurrentItem(0);
        settle();
        assertTrue(goods.isSelected());
        assertFalse(orders.isSelected());
    }

    private int tomatoesInCart() {
        int number = 0;
        // Adds the number over every cart row for goods 1, so several such rows add up; the result
        // is 0 when there are none.
        for (JsonObject row : backend.store().table("shopCart")) {
            number += row.get("goodsId").getAsLong() == 1 ? row.get("number").getAsInt() : 0;
        }
        return number;
    }

    @Test
    public void shopHomeLoadsPagesAddsToCartAndChangesTheAddress() {
        ShopMainActivity shop = shop();
        ShopMainFragment homeFragment = (ShopMainFragment) shop.getSupportFragmentManager().findFragmentByTag("home");
        View home = homeFragment.getView();
        // Banner, categories, the first 20 goods.
        assertEquals(22, count(home));
        // Row 1 is the category row, which holds 3 categories.
        assertEquals(3, ((RecyclerView) row(home, 1).findViewById(R.id.tab_rv)).getAdapter().getItemCount());
        assertEquals("北京市北京市朝阳区建国路88号1号楼101", text(home, R.id.address_tv));
        remake(shop, homeFragment);
        homeFragment.onLoadmore(home.findViewById(R.id.refreshLayout));
        settle();
        // The load-more after the rebuild adds 4 more goods: 22 (banner, categories, 20 goods)
        // becomes 26, or 24 goods.
        assertEquals(26, count(home));

        View cart = tab(shop, R.id.navigation_three, "cart");
        // The cart holds 2 rows before the add; adding the goods at row 2, the first goods row,
        // stores a third row named 西红柿.
        assertEquals(2, count(cart));
        tab(shop, R.id.navigation_one, "home");
        tap(row(home, 2).findViewById(R.id.add_tv));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = backend.store().table("shopCart");
        assertEquals(3, rows.size());
        assertEquals("西红柿", rows.get(2).get("name").getAsString());
        // RefreshCartEvent: the cart loads again.
        assertEquals(3, count(cart));

        // The home address opens the address list in choose mode; picking row 1 finishes it and
        // the home tab shows the chosen address.
        tap(home.findViewById(R.id.address_tv));
        Intent choose = next(shop);
        assertTrue(choose.getBooleanExtra("isChoose", false));
        AddressManagerActivity addresses = launch(AddressManagerActivity.class, choose);
        tap(row(addresses.getWindow().getDecorView(), 1));
        assertTrue(addresses.isFinishing());
        assertEquals("北京市北京市海淀区中关村大街1号", text(home, R.id.address_tv));

        // The shop tab lists 3 items, the mine tab shows the user's phone, and leaving home hides
        // its fragment.
        assertEquals(3, count(tab(shop, R.id.navigation_two, "shop")));
        assertEquals(USER_PHONE, text(tab(shop, R.id.navigation_four, "mine"), R.id.phone_tv));
        assertTrue(homeFragment.isHidden());
    }

    @Test
    public void recreatedShopKeepsItsTabsAndAClosedOneDropsLateAnswers() {
        ActivityController<ShopMainActivity> turned = Robolectric.buildActivity(ShopMainActivity.class).setup();
        settle();
        ((BottomNavigationView) turned.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_four);
        // The mine tab was selected before the recreation, yet afterwards the 2 restored fragments
        // show home and hide mine.
        turned.recreate();
        settle();
        FragmentManager fragments = turned.get().getSupportFragmentManager();
        assertEquals(2, fragments.getFragments().size());
        assertFalse(fragments.findFragmentByTag("home").isHidden());
        assertTrue(fragments.findFragmentByTag("mine").isHidden());

        // The home tab's view is gone before its first answers come: they find no view.
        ShopMainActivity closing = Robolectric.buildActivity(ShopMainActivity.class).create().start().get();
        Fragment home = closing.getSupportFragmentManager().findFragmentByTag("home");
        closing.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        settle();
        // So does the last page, asked for before the view went again.
        closing.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ((ShopMainFragment) home).onLoadmore(null);
        closing.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // No assertion follows: the test passes if settling while no view exists raises nothing.
        settle();
    }

    @Test
    public void searchByCategoryAndKeywordInPagesAndTheCartSwitchesTheShopTab() {
        ShopMainActivity shop = shop();
        View home = shop.getSupportFragmentManager().findFragmentByTag("home").getView();
        RecyclerView categories = row(home, 1).findViewById(R.id.tab_rv);
        // Category 1 opens search filtered to it: 1 category row plus 8 fruits makes 9 items.
        tap(categories.findViewHolderForAdapterPosition(1).itemView);
        GoodsSearchActivity search = launch(GoodsSearchActivity.class, next(shop));
        View root = search.getWindow().getDecorView();
        // The category row and the 8 fruits.
        assertEquals(9, count(root));

        // Tapping the chosen category again clears it: all goods, 10 a page.
        RecyclerView tabs = row(root, 0).findViewById(R.id.tab_rv);
        tap(tabs.findViewHolderForAdapterPosition(1).itemView);
        // 11 is the category row plus a first page of 10; two more pages give 25, that is 24 goods
        // (10, 10 and 4), the same 24 the shop home reaches.
        assertEquals(11, count(root));
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        search.onLoadmore(refresh);
        settle();
        search.onLoadmore(refresh);
        settle();
        assertEquals(25, count(root));

        EditText keyword = root.findViewById(R.id.search_et);
        keyword.setText("苹果");
        // The search IME action runs the keyword search: the category row plus 2 apple goods makes
        // 3, and row 1 is the first result.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(3, count(root));
        assertEquals("红富士苹果", text(row(root, 1), R.id.name_tv));

        tap(root.findViewById(R.id.cart_iv));
        assertTrue(search.isFinishing());
        // The shop's tab is checked only after the main looper clock moves 200 ms ahead and
        // everything queued has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals(R.id.navigation_three, ((BottomNavigationView) shop.findViewById(R.id.navigation)).getSelectedItemId());
        assertFalse(shop.getSupportFragmentManager().findFragmentByTag("cart").isHidden());

        // A later page that fails (the server is gone) keeps the goods shown.
        backend.stop();
        search.onLoadmore(refresh);
        settle();
        // The failed page leaves the 3 items from the keyword search in place.
        assertEquals(3, count(root));
    }

    @Test
    public void shopsOwnPageOpensOrdersByStateAndAddresses() {
        ShopMainActivity shop = shop();
        View mine = tab(shop, R.id.navigation_four, "mine");
        // The mine tab's view is rebuilt twice before its rows are tapped.
        remake(shop, shop.getSupportFragmentManager().findFragmentByTag("mine"));
        tap(mine.findViewById(R.id.order_ll));
        MyOrderActivity all = launch(MyOrderActivity.class, next(shop));
        // All orders number 5; the to-ship list opened from order2 holds 1 order, from 小区生鲜超市.
        assertEquals(5, count(all.getWindow().getDecorView()));

        tap(mine.findViewById(R.id.order2));
        MyOrderActivity toShip = launch(MyOrderActivity.class, next(shop));
        View list = toShip.getWindow().getDecorView();
        assertEquals("待发货", text(list, R.id.txtTitle));
        assertEquals(1, count(list));
        assertEquals("小区生鲜超市", text(row(list, 0), R.id.name_tv));

        tap(mine.findViewById(R.id.address_tv));
        Intent intent = next(shop);
        // Opened from the mine tab, the address list is not in choose mode and lists 2 addresses.
        assertFalse(intent.getBooleanExtra("isChoose", false));
        AddressManagerActivity addresses = launch(AddressManagerActivity.class, intent);
        assertEquals(2, count(addresses.getWindow().getDecorView()));
    }

    /** The refund of order 2 (to ship), opened from its row in the orders to ship. */
    private RefundActivity refund() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        // The position extra opens the order list on the orders to ship; row 0's action opens the
        // refund.
        intent.putExtra("position", 2);
        MyOrderActivity orders = launch(MyOrderActivity.class, intent);
        tap(row(orders.getWindow().getDecorView(), 0).findViewById(R.id.action_tv));
        return launch(RefundActivity.class, next(orders));
    }

    @Test
    public void refundLoadsTheOrderAndSubmitsReasonAndPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RefundActivity refund = refund();
        View root = refund.getWindow().getDecorView();
        assertEquals("小区生鲜超市", text(root, R.id.name_tv));
        // The refund form shows the order's 73.50 total and 3 goods, all selected; tapping all_ll
        // clears the whole selection, row checks included.
        assertEquals("73.50", text(root, R.id.all_money_tv1));
        assertEquals(3, count(root));
        assertTrue(root.findViewById(R.id.all_iv).isSelected());
        tap(root.findViewById(R.id.all_ll));
        assertFalse(root.findViewById(R.id.all_iv).isSelected());
        assertFalse(row(root, 0).findViewById(R.id.check_iv).isSelected());

        // The gallery opens only 600 ms after the last one (of any test: the time is static).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView pictures = root.findViewById(R.id.pic_rv);
        // Item 0 of the picture list opens the gallery; after the pick is delivered the list holds
        // 2 items.
        tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv));
        File picture = new File(refund.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap is enough for a JPEG to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
        assertEquals(2, pictures.getAdapter().getItemCount());

        ((EditText) root.findViewById(R.id.reason_et)).setText("菜不新鲜");
        tap(root.findViewById(R.id.confirm));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
        JsonObject after = backend.store().table("shopAftersale").get(0);
        assertEquals("菜不新鲜", after.get("reason").getAsString());
        assertEquals("73.50", after.get("amount").getAsString());
        assertTrue(after.get("pictures").getAsJsonArray().get(0).getAsString().startsWith(backend.url() + "files/"));
        // The refund also moves order 2 to state 5, and the stored amount matches the 73.50 shown.
        assertEquals(5, backend.store().find("shopOrder", 2).get("state").getAsInt());
    }

    @Test
    public void refundWithoutReasonGivesTheCodesMessage() {
        RefundActivity refund = refund();
        tap(refund.findViewById(R.id.confirm));
        // Without a reason the form stays open and nothing is stored in shopAftersale.
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        assertTrue(backend.store().table("shopAftersale").isEmpty());
    }
}
