/*
 * Exercises MainActivity's friends tab: the list grouped by initial letter, the badge for pending
 * requests, dialing on tap, the side-bar jump, and the long-press menu's rename and delete. The
 * controller field keeps the activity's lifecycle so a test can pause and resume it, which makes
 * the tab load its list again after another screen or request changed the store. rows() flattens
 * the list into strings so a whole list compares in one assertEquals.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity;
import com.norvitec.wisdomlock.component.event.FriendMsgEvent;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendListTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    /** Starts the app and opens the friends tab. */
    private MainActivity friendsTab() {
        // The controller is kept so a test can later call pause().resume() on this same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_friend);
        settle();
        return activity;
    }

    /** The rows shown: letter headers as they are, friends as "name phone". */
    private List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A tall fixed layout binds every row of the seed list.
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.letter_tv);
            rows.add(letter != null ? letter.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.phone_tv)).getText());
        }
        return rows;
    }

    private void short100(RecyclerView list) {
        // Exact specs of 1080 by 100 px make the list shorter than its content, so a jump has
        // somewhere to scroll. It is called again after the touch to lay out the new scroll
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
    }

    private void longPress(MainActivity activity, int row, int choice) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).performLongClick();
        // clickOnItem picks from the long-press menu by index: the tests use 0 for rename and 1
        // for delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    @Test
    public void tabListsFriendsGroupedByPinyinWithTheRequestCountAndDials() {
        MainActivity activity = friendsTab();
        // The home tab, hidden, holds views with the same ids: look inside the shown tab.
        View tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.isVisible()).findFirst().get().getView();
        // tab is searched rather than the activity, so the title comes from the shown fragment.
        assertEquals("亲友", ((TextView) tab.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(List.of("C", "陈静 13800000005", "L", "李四 13800000002", "W", "王五 13800000003",
                "Z", "赵师傅 13800000004"), rows(activity));
        // The seed holds two pending friend requests for the logged-in user.
        assertEquals("2", ((TextView) tab.findViewById(R.id.count_tv)).getText().toString());
        // The tab's view destroyed and made again still receives the request count.
        Fragment friends = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MainFriendFragment).findFirst().get();
        // commitNow runs each transaction at once, so the event below arrives after the fragment's
        // view has been rebuilt.
        activity.getSupportFragmentManager().beginTransaction().detach(friends).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(friends).commitNow();
        EventBus.getDefault().post(new FriendMsgEvent(5));
        assertEquals("5", ((TextView) tab.findViewById(R.id.count_tv)).getText().toString());

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(3).performClick();
        // Row 3 is the friend under L (rows 0 and 2 are headers). The tap only opens the dialer
        // with a tel: URI; it places no call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // Touching W on the side bar scrolls W's header (row 4) to the top of a short list.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        short100(list);
        SideBar bar = activity.findViewById(R.id.sidrbar);
        // The side bar is laid out 2700 px high, and the touch at y 2250 is where the test expects
        // the letter W.
        bar.layout(0, 0, 40, 2700);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 2250, 0));
        short100(list);
        // Position 4 is W's header in the list C, friend, L, friend, W.
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void renameSavesTheNameThatTheTabThenShows() {
        MainActivity activity = friendsTab();
        // Long-pressing row 3 and choosing entry 0 opens the rename screen for that friend.
        longPress(activity, 3, 0);
        Intent rename = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeFriendNameActivity.class.getName(), rename.getComponent().getClassName());
        // The friend travels to the rename screen as a Serializable FriendEntity under the "data"
        // extra.
        assertEquals("李四", ((FriendEntity) rename.getSerializableExtra("data")).getRealName());

        ChangeFriendNameActivity screen = launch(ChangeFriendNameActivity.class, rename);
        ((TextView) screen.findViewById(R.id.name_et)).setText("表哥");
        screen.findViewById(R.id.confirm_btn).performClick();
        settle();
        assertTrue(screen.isFinishing());

        // Pausing and resuming makes the tab fetch the list again. The renamed friend now sorts
        // under B, so the L group is gone.
        controller.pause().resume();
        settle();
        assertEquals(List.of("B", "表哥 13800000002", "C", "陈静 13800000005", "W", "王五 13800000003",
                "Z", "赵师傅 13800000004"), rows(activity));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFriendOnBothSides() {
        MainActivity activity = friendsTab();
        // Long-pressing row 1 and choosing entry 1 only asks; the request is sent after ok_tv.
        longPress(activity, 1, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该好友", ((TextView) ask.findViewById(R.id.msg_tv)).getText().toString());
        ask.findViewById(R.id.ok_tv).performClick();
        settle();
        assertEquals(List.of("L", "李四 13800000002", "W", "王五 13800000003", "Z", "赵师傅 13800000004"),
                rows(activity));
        // The deleted friend's user id 5 appears in neither column of any friend row, so the
        // friendship is gone in both directions.
        for (JsonObject row : backend.store().table("friend")) {
            assertTrue(row.get("userId").getAsLong() != 5 && row.get("friendId").getAsLong() != 5);
        }
    }
}
