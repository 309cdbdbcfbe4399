/*
 * Opens NewFriendActivity from the new-friend entry of MainActivity's friends tab. There it
 * accepts the first of the seed's two pending requests and ignores the second, and checks that
 * each one leaves the list. Resuming MainActivity through its controller then makes the friends
 * tab reload, and the accepted person shows up as a friend.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewFriendTest extends AppTestBase {

    private RecyclerView rows(RecyclerView list) {
        // The list must be measured and laid out before its children can be counted, and again
        // after each change.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void acceptedRequestBecomesAFriendAndIgnoredOneGoes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.tab_friend);
        settle();
        main.findViewById(R.id.new_friend_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewFriendActivity.class.getName(), intent.getComponent().getClassName());

        NewFriendActivity screen = launch(NewFriendActivity.class, intent);
        RecyclerView list = rows(screen.findViewById(R.id.rv));
        assertEquals(2, list.getChildCount());
        assertEquals("刘洋", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.add_tv).performClick();
        settle();
        // The list is laid out again so that the accepted row, removed from the adapter, no longer
        // counts.
        rows(list);
        assertEquals(1, list.getChildCount());
        assertEquals("孙丽", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ignore_tv).performClick();
        settle();
        assertEquals(0, rows(list).getChildCount());

        controller.pause().resume();
        settle();
        RecyclerView friends = rows(main.findViewById(R.id.recyclerView));
        // Nine rows: the four friends under four letters made eight. The new friend falls under
        // the existing L, adding only its own row.
        assertEquals(9, friends.getChildCount());
        assertEquals("刘洋", ((TextView) friends.getChildAt(4).findViewById(R.id.name_tv)).getText().toString());
    }
}
