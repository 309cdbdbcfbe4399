/*
 * Drives the add-friend screen, reached from the add button on MainActivity's friends tab, through
 * three paths: a keyword search, a search fed by a scanner result, and an empty keyword. Search
 * results land in a RecyclerView that must be measured and laid out by hand before its rows can be
 * counted or clicked. The first test follows a friend request from the sender's side to the
 * receiver's by calling login() with the receiver in the middle.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.activity.CaptureActivity;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendAddTest extends AppTestBase {

    /** Opens 添加亲友 from the friends tab's add button. */
    private FriendAddActivity addScreen() {
        // The main screen is built directly rather than through launch(), so the single settle
        // after the tab switch covers both the startup requests and the tab's own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_friend);
        settle();
        main.findViewById(R.id.add_iv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendAddActivity.class.getName(), intent.getComponent().getClassName());
        return launch(FriendAddActivity.class, intent);
    }

    private RecyclerView results(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080 by 2000 layout then gives the
        // list room to bind the rows that fit, so getChildCount counts bound rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void foundUserGetsAFriendRequestThatShowsInTheirNewFriends() {
        FriendAddActivity screen = addScreen();
        ((EditText) screen.findViewById(R.id.search_et)).setText("周杰");
        screen.findViewById(R.id.search_btn).performClick();
        settle();
        RecyclerView list = results(screen);
        // Exactly one seed user matches the keyword.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());

        FriendDetailActivity friend = launch(FriendDetailActivity.class, detail);
        assertEquals("周杰", ((TextView) friend.findViewById(R.id.name_tv)).getText().toString());
        friend.findViewById(R.id.add_btn).performClick();
        settle();
        // The toast is read only after settle, because it depends on the server's answer to the
        // request.
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(friend.isFinishing());

        // A second request while the first waits is refused with the server's message.
        friend = launch(FriendDetailActivity.class, detail);
        friend.findViewById(R.id.add_btn).performClick();
        settle();
        assertEquals("已发送过申请，请等待对方同意", ShadowToast.getTextOfLatestToast());

        // Logging in as the receiver replaces the login kept in LoginInfo, so the next screen's
        // requests run as that user. Its single row is the request just sent, shown under the
        // sender's name.
        login("13800000008", "123456");
        NewFriendActivity requests = launch(NewFriendActivity.class);
        RecyclerView rows = requests.findViewById(R.id.rv);
        // Same hand layout as results(), with room for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        assertEquals(1, rows.getChildCount());
        assertEquals("张明", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void scannedCodeSearchesForTheUserItNames() {
        // The permissions are granted beforehand so that tapping the scan entry goes straight to
        // CaptureActivity, as the next asserts expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendAddActivity screen = addScreen();
        screen.findViewById(R.id.sao_ma_llt).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Hands the screen the scanner's answer, as if CaptureActivity had finished with "3" under
        // qr_scan_result. The screen searches with it, and exactly one seed user matches.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "3"));
        settle();
        RecyclerView list = results(screen);
        assertEquals(1, list.getChildCount());
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void emptyKeywordGivesTheMessageAndStopsTheRefresh() {
        FriendAddActivity screen = addScreen();
        // There is no settle: the empty keyword is caught before any request, so the toast is
        // already there.
        screen.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // autoRefresh returns whether it could start a pull-to-refresh.
        assertTrue(refresh.autoRefresh());
        // Pulling again works: the empty search ended the first refresh.
        assertTrue(refresh.autoRefresh());
        // No rows, since no search with a keyword ever ran.
        assertEquals(0, results(screen).getChildCount());
    }
}
