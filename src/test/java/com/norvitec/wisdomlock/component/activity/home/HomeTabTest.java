/*
 * Drives the home tab of the main screen through taps on its lists, dialogs and pager, then checks
 * what the tab shows and what the test backend's store recorded. Helpers lay out a RecyclerView so
 * a row's view holder exists, turn the fragment's lists into names so a row is picked by its
 * label, and answer the latest dialog. Each tap is followed by settle() before anything is
 * asserted. home() must run before next(), because next() reads the intents started from the
 * activity that home() set. Store changes made after launch only show after onRefresh.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddHotelKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.KeyManagerActivity;
import com.norvitec.wisdomlock.component.activity.home.key.NoticeMenuActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.SchoolGardenActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.school.StuChooseActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (MainHomeFragment, tab 0 of the main screen) against the backend stand-in. */
public class HomeTabTest extends AppTestBase {

    /**
     * Set by home(); next() reads started intents from it, so it is null until home() has run.
     */
    private MainActivity activity;

    /**
     * Each call launches a new MainActivity and replaces the field, so intents from an earlier
     * screen are no longer read by next().
     */
    private MainHomeFragment home() {
        activity = launch(MainActivity.class);
        return (MainHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The row of the list at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Holders exist only after measure and layout. The width is fixed at 2000 and the height
        // capped at 2000, so a row below that, or position -1, gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        settle();
    }

    /**
     * The names follow mList, the order the alwaysRv adapter uses, so indexOf of a name is the row
     * to tap.
     */
    private static List<String> keys(MainHomeFragment home) {
        List<String> names = new ArrayList<>();
        for (KeyUsedEntity key : home.mList) {
            names.add(key.getSonName());
        }
        return names;
    }

    /**
     * The names follow menList, which backs alwaysRv1, in the same way as keys().
     */
    private static List<String> gates(MainHomeFragment home) {
        List<String> names = new ArrayList<>();
        for (GateBean gate : home.menList) {
            names.add(gate.getGateName());
        }
        return names;
    }

    /**
     * The names follow funList, whose indexes match the button page's positions.
     */
    private static List<String> buttons(MainHomeFragment home) {
        List<String> names = new ArrayList<>();
        for (HomeTabBean button : home.funList) {
            names.add(button.getButtonName());
        }
        return names;
    }

    /**
     * The names are the titles of the content pager's tabs, in pager order.
     */
    private static List<String> tabs(MainHomeFragment home) {
        List<String> names = new ArrayList<>();
        for (HomeTitleBean title : home.homeTitleBeans) {
            names.add(title.getTypeName());
        }
        return names;
    }

    private void key(MainHomeFragment home, String name) {
        // A name that is not listed gives index -1, which fails as a NullPointerException in row()
        // rather than as an assertion.
        tap(home.alwaysRv, keys(home).indexOf(name));
    }

    private void gate(MainHomeFragment home, String name) {
        tap(home.alwaysRv1, gates(home).indexOf(name));
    }

    /** Taps the button of the key's button pages with that name. */
    private void button(MainHomeFragment home, String name) {
        // Only the first page of the button pager is searched, so a button on a later page would
        // be tapped at the wrong position.
        RecyclerView page = home.mViewList.get(0).findViewById(R.id.rv);
        tap(page, buttons(home).indexOf(name));
    }

    /** Confirms the question that is showing (MyDialog) and waits for the answer. */
    private void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question text is checked before clicking OK, so a different dialog being on top
        // fails here instead of being confirmed by mistake.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.ok_tv).performClick();
        settle();
    }

    /** Chooses the entry of the list dialog that is showing (CommonDialogs). */
    private void choose(String entry) {
        // The cast fails if the latest dialog is a MyDialog question rather than a list dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are matched by prefix and the first match wins. For example, 审核批准 ● matches
            // an entry that begins with that label.
            if (list.getItemAtPosition(i).toString().startsWith(entry)) {
                // The item is clicked with both position and id set to i.
                list.performItemClick(list, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError(entry + " not offered");
    }

    private Intent next() {
        // Each call removes and returns the next intent that has not been read yet, and gives null
        // once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void onHome(long keyId, String commonly) {
        // A commonlyKey of "1" puts the key on the home list. Call this before home(), or follow
        // it with onRefresh.
        backend.store().find("keys", keyId).addProperty("commonlyKey", commonly);
    }

    @Test
    public void homeShowsKeysWithTheirFeedButtonsAndGatesAndAnotherKeyReloadsThem() {
        MainHomeFragment home = home();
        assertEquals(List.of("阳光小学", "幸福小区", "+单位管家", "+车辆管家", "+酒店管家"), keys(home));
        assertEquals("阳光小学", home.name_tv.getText().toString());
        assertEquals(List.of("南门", "北门"), gates(home));
        assertTrue(buttons(home).containsAll(List.of("管家详情", "挂牌管理")));
        assertEquals(List.of("新闻资讯", "校园通知", "生活服务"), tabs(home));
        // The tab 新闻资讯 is shown first, and its first load holds 10 items.
        assertEquals(10, home.mBottomNowList.size());
        // Two reloads that overlap still show page 1 once.
        home.onRefresh(home.refreshLayout);
        // The second call comes before settle(), so both loads are in flight at once.
        home.onRefresh(home.refreshLayout);
        settle();
        assertEquals(10, home.mBottomNowList.size());
        // The banner's pager holds two pages, and the marquee holds four items with 系统升级通知 first.
        assertEquals(2, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("系统升级通知", ((TextView) home.marqueeView.getChildAt(0)).getText().toString());
        assertEquals(4, home.marqueeView.getChildCount());
        assertEquals("3", home.count_tv.getText().toString());
        tap(home.bottom_rv, 0);
        Intent news = next();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // A news row passes its item's id as the "id" extra instead of the whole item.
        assertEquals(4, news.getIntExtra("id", 0));
        NewsDetailActivity detail = launch(NewsDetailActivity.class, news);
        assertEquals("第1条内容", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());

        home.onLoadmore(home.refreshLayout);
        settle();
        // Load-more goes from 10 to 12, so the next page is appended to page 1 rather than
        // replacing it.
        assertEquals(12, home.mBottomNowList.size());

        // Selecting another key reloads the name, gates, buttons, content tabs and bottom list for
        // that key.
        key(home, "幸福小区");
        assertEquals("幸福小区", home.name_tv.getText().toString());
        assertEquals(List.of("小区东门", "小区西门"), gates(home));
        assertTrue(buttons(home).containsAll(List.of("物业电话", "社区通知")));
        assertFalse(buttons(home).contains("挂牌管理"));
        assertEquals(List.of("社区公告", "新闻资讯", "生活服务"), tabs(home));
        assertEquals(3, home.mBottomNowList.size());
        tap(home.bottom_rv, 0);
        Intent notice = next();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        // A notice row hands over the whole NoticeObject as the Serializable "bean" extra, unlike
        // a news row.
        assertEquals("停水通知1", ((NoticeObject) notice.getSerializableExtra("bean")).getIkTitle());
        launch(NoticeDetailActivity.class, notice);
        // Opening the notice sets its flag to 1 in the store, and the 社区通知 button's count then
        // reads "1".
        assertEquals(1, backend.store().find("homeMessage", 1).get("flag").getAsInt());
        assertEquals("1", home.funList.get(buttons(home).indexOf("社区通知")).getCountNum());

        // Changing the pager's page reloads the bottom list for that tab, and load-more again
        // grows it from 10 to 12.
        home.contentVp.setCurrentItem(1);
        settle();
        assertEquals(10, home.mBottomNowList.size());
        home.onLoadmore(home.refreshLayout);
        settle();
        assertEquals(12, home.mBottomNowList.size());
    }

    @Test
    public void keyButtonsOpenTheirScreensAndDialThePropertyPhone() {
        MainHomeFragment home = home();
        button(home, "挂牌管理");
        Intent intent = next();
        assertEquals(StuChooseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("type", -1));
        assertEquals("挂牌管理", intent.getStringExtra("title"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        button(home, "管家详情");
        assertEquals(KeySchoolDetailActivity.class.getName(), next().getComponent().getClassName());
        button(home, "班级园地");
        assertEquals(SchoolGardenActivity.class.getName(), next().getComponent().getClassName());

        key(home, "幸福小区");
        button(home, "物业电话");
        intent = next();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:01088886666", intent.getData().toString());
    }

    @Test
    public void gatesRoomsAndCarCommandsOpenThroughTheirEndpoints() {
        // Keys 6 and 7 are added to the home list before launch, so 京B66666 and 如家酒店 can be
        // selected.
        onHome(6, "1");
        onHome(7, "1");
        MainHomeFragment home = home();
        // A long press on a gate is taken, so lifting the finger opens nothing.
        assertTrue(row(home.alwaysRv1, 0).performLongClick());
        // This gate refuses remote opening and shows only a toast, with no question dialog.
        gate(home, "南门");
        assertEquals("禁止使用远程打开", ShadowToast.getTextOfLatestToast());

        key(home, "幸福小区");
        gate(home, "小区东门");
        confirm("是否开启小区东门?");
        assertEquals("已开门", ShadowToast.getTextOfLatestToast());
        // The first log row records the opened gate's id.
        assertEquals(3, backend.store().table("gateOpenLog").get(0).get("gateId").getAsInt());

        // The pager is left on page 2 before the key changes, which checks that switching to a key
        // with two tabs still fills the list with 10 items.
        home.contentVp.setCurrentItem(2);
        settle();
        key(home, "如家酒店");
        assertEquals(2, home.contentVp.getAdapter().getCount());
        assertEquals(10, home.mBottomNowList.size());
        assertEquals(List.of("808房", "大堂门"), gates(home));
        gate(home, "808房");
        confirm("是否开启808房?");
        // The second log row holds the hotel room's gate id.
        assertEquals(105, backend.store().table("gateOpenLog").get(1).get("gateId").getAsInt());

        key(home, "京B66666");
        // For the car key, the gate list holds car commands, and confirming each one sets a flag
        // on key 6 in the store.
        assertEquals(List.of("后备箱", "开车门", "关车门", "一键启动"), gates(home));
        gate(home, "开车门");
        confirm("是否开车门?");
        assertTrue(backend.store().find("keys", 6).get("doorOpen").getAsBoolean());
        gate(home, "后备箱");
        confirm("是否打开后备箱?");
        assertTrue(backend.store().find("keys", 6).get("trunkOpen").getAsBoolean());

        button(home, "车辆定位");
        // The map app chosen is not present here, so the app only shows a toast asking to install
        // it.
        choose("高德");
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPageEndsTheLoadingAndAnEmptyTabShowsNothing() {
        // All homeMessage rows of typeId 4 are dropped, which leaves the third content tab of the
        // selected key with no items.
        backend.store().table("homeMessage").removeIf(message -> message.get("typeId").getAsInt() == 4);
        MainHomeFragment home = home();
        // The key is gone on the server, so the next page fails; a pull to refresh is taken again.
        backend.store().delete("keys", 1);
        // The load-more is started through reflection on the refresh layout.
        ReflectionHelpers.callInstanceMethod(home.refreshLayout, "autoLoadmore");
        settle();
        // autoRefresh returns true only when the layout takes a new refresh, so this passes only
        // if the failed load-more left it idle.
        assertTrue(home.refreshLayout.autoRefresh());
        settle();

        assertEquals(List.of("社区公告", "新闻资讯", "生活服务"), tabs(home));
        home.contentVp.setCurrentItem(2);
        settle();
        // An empty tab clears the list instead of keeping the previous tab's items.
        assertEquals(0, home.mBottomNowList.size());
    }

    @Test
    public void aViewOrScreenMadeAgainStillShowsTheHomeTab() {
        MainHomeFragment home = home();
        assertEquals("3", home.count_tv.getText().toString());
        // Every message is marked read, so the unread count shown on the home tab drops to zero.
        backend.store().table("message").forEach(message -> message.addProperty("flag", 1));
        // Detaching and attaching twice rebuilds the fragment's view each time, and the rebuilt
        // view must show the key and hide the count.
        for (int i = 0; i < 2; i++) {
            activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
            settle();
        }
        assertEquals("阳光小学", home.name_tv.getText().toString());
        assertEquals(View.GONE, home.count_tv.getVisibility());

        // The main screen made again (e.g. turned) keeps one home tab, and shows it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_mine);
        main.recreate();
        settle();
        FragmentManager tabs = main.get().getSupportFragmentManager();
        // Recreation must not add a second home fragment next to the restored one.
        assertEquals(1, tabs.getFragments().stream().filter(tab -> tab instanceof MainHomeFragment).count());
        assertFalse(tabs.findFragmentByTag("0").isHidden());
        assertTrue(tabs.findFragmentByTag("3").isHidden());
    }

    @Test
    public void longPressMenuActsOnTheKeyAndDraggingSavesTheOrder() throws Exception {
        MainHomeFragment home = home();
        row(home.alwaysRv, 0).performLongClick();
        choose("重新命名");
        assertEquals(ChangeHouseNameActivity.class.getName(), next().getComponent().getClassName());
        row(home.alwaysRv, 0).performLongClick();
        choose("配发分享");
        assertEquals(getClass().getPackage().getName() + ".key.AuthListActivity", next().getComponent().getClassName());
        row(home.alwaysRv, 0).performLongClick();
        choose("退出首页");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // 退出首页 takes 阳光小学 off the home list, and the +校园管家 entry appears in the list.
        assertEquals(List.of("幸福小区", "+单位管家", "+车辆管家", "+校园管家", "+酒店管家"), keys(home));

        // Keys 1 and 7 are put back on the list. The tab is already loaded, so onRefresh is needed
        // for them to show.
        onHome(1, "1");
        onHome(7, "1");
        home.onRefresh(home.refreshLayout);
        settle();
        ItemTouchHelper.Callback drag = null;
        // ItemTouchHelper attaches itself as an item decoration, and its private mCallback is read
        // from there. If no helper is found, drag stays null and onMove throws.
        for (int i = 0; i < home.alwaysRv.getItemDecorationCount(); i++) {
            if (home.alwaysRv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                drag = (ItemTouchHelper.Callback) callback.get(home.alwaysRv.getItemDecorationAt(i));
            }
        }
        // Laying out the list first makes holders exist for positions 0 and 2.
        row(home.alwaysRv, 0);
        RecyclerView.ViewHolder first = home.alwaysRv.findViewHolderForAdapterPosition(0);
        drag.onMove(home.alwaysRv, first, home.alwaysRv.findViewHolderForAdapterPosition(2));
        // clearView ends the drag. The refresh that follows reloads the list, so the assertion
        // checks the order as stored, not just the adapter's.
        drag.clearView(home.alwaysRv, first);
        settle();
        home.onRefresh(home.refreshLayout);
        settle();
        assertEquals(List.of("幸福小区", "如家酒店", "阳光小学", "+单位管家", "+车辆管家"), keys(home));

        // After 如家酒店 is selected, it sits at row 1, which is the row the menu then acts on.
        key(home, "如家酒店");
        row(home.alwaysRv, 1).performLongClick();
        choose("删除管家");
        confirm("是否删除此管家？");
        assertNull(backend.store().find("keys", 7));
        // Deleting the hotel key removes it from the store and brings back the +酒店管家 entry.
        assertEquals(List.of("幸福小区", "阳光小学", "+单位管家", "+车辆管家", "+酒店管家"), keys(home));
    }

    @Test
    public void waitingApprovalsShowOnTheKeyAndAddEntriesOpenTheAddScreen() {
        MainHomeFragment home = home();
        // Only the first key has applications waiting, so only its row shows the red count. The
        // tab-wide marker count_red_tv shows as well.
        assertEquals(View.VISIBLE, row(home.alwaysRv, 0).findViewById(R.id.red_count).getVisibility());
        assertEquals(View.GONE, row(home.alwaysRv, 1).findViewById(R.id.red_count).getVisibility());
        assertEquals(View.VISIBLE, home.count_red_tv.getVisibility());
        row(home.alwaysRv, 0).performLongClick();
        choose("审核批准 ●");
        assertEquals(getClass().getPackage().getName() + ".key.ExamineListActivity", next().getComponent().getClassName());

        key(home, "+酒店管家");
        Intent intent = next();
        assertEquals(AddHotelKeyActivity.class.getName(), intent.getComponent().getClassName());
        // An add entry opens the add screen with keyType "10" as a string extra.
        assertEquals("10", intent.getStringExtra("keyType"));

        home.getView().findViewById(R.id.more_llt).performClick();
        intent = next();
        assertEquals(KeyManagerActivity.class.getName(), intent.getComponent().getClassName());
        KeyManagerActivity manager = launch(KeyManagerActivity.class, intent);
        // The key manager opens with five pages in its pager.
        assertEquals(5, ((ViewPager) manager.findViewById(R.id.key_vp)).getAdapter().getCount());
    }

    @Test
    public void theBannerOpensNewsAndSeeOpensTheMessageMenu() {
        MainHomeFragment home = home();
        ViewPager banner = (ViewPager) home.banner.getChildAt(0);
        // Clicking the first banner page starts the news detail for that banner item.
        banner.getChildAt(0).performClick();
        NewsDetailActivity news = launch(NewsDetailActivity.class, next());
        assertEquals("社区新闻1", ((TextView) news.findViewById(R.id.title_tv)).getText().toString());

        home.getView().findViewById(R.id.to_see_tv).performClick();
        NoticeMenuActivity menu = launch(NoticeMenuActivity.class, next());
        RecyclerView list = menu.findViewById(R.id.rv);
        assertEquals(6, list.getAdapter().getItemCount()); // 系统信息 and the five key types
        // The first menu row, 系统信息, shows an unread count of "2".
        assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.count_tv)).getText().toString());
        tap(list, 0);
        NoticeListActivity notices = launch(NoticeListActivity.class, shadowOf(menu).getNextStartedActivity());
        assertEquals("系统信息", notices.getTitle().toString());
    }
}
