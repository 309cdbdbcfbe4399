/*
 * Opens FriendChartChooseActivity the way a key's AllotmentActivity does, then carries the result
 * back by hand. The chooser's result code and intent go to the allotment screen through
 * receiveResult, and the allotment screen shows the choice in content_tv. The fields hold both
 * screens and the chooser's intent between helper calls, so openChooser must run before list(),
 * rows() or confirm(). With flag "1" several contacts can be chosen; with flag "2" only the last
 * one tapped.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact chooser, as the key allotment screen opens it (seed keys.json: key 1 is allotted to 李四 and 王五, key 2 to 赵六). */
public class FriendChooseTest extends AppTestBase {

    private AllotmentActivity allotment;
    private FriendChartChooseActivity chooser;
    private Intent choose;

    /**
     * The KeyUsedEntity extra is rebuilt from the store's keys row with Gson, so the screen sees
     * the key exactly as the backend holds it.
     */
    private void openChooser(long keyId, String flag) {
        // The intent of AllotmentActivity.startAction, with the key as keys/getUserKeys gives it.
        allotment = launch(AllotmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllotmentActivity.class)
                .putExtra("bean", new Gson().fromJson(backend.store().find("keys", keyId), KeyUsedEntity.class))
                .putExtra("flag", flag));
        allotment.findViewById(R.id.btnRight).performClick();
        // The chooser's intent is kept because receiveResult needs the very intent that started
        // the chooser.
        choose = shadowOf(allotment).getNextStartedActivity();
        chooser = launch(FriendChartChooseActivity.class, choose);
    }

    private RecyclerView list() {
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A 4000 px layout leaves room for every row of the small seed list, so the bound children
        // are all the rows.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.letter_tv);
            // Header rows have a letter_tv and contact rows do not, so the list reads as letter,
            // names, letter, names.
            rows.add(letter != null ? letter.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return rows;
    }

    /** Confirms the choice and hands the chooser's result back to the allotment screen. */
    private String confirm() {
        chooser.findViewById(R.id.btnRight).performClick();
        // A chooser that did not finish, as when nothing was chosen, gives null and leaves the
        // allotment screen as it was.
        if (!chooser.isFinishing()) {
            return null;
        }
        shadowOf(allotment).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return ((TextView) allotment.findViewById(R.id.content_tv)).getText().toString();
    }

    @Test
    public void allottingChoosesSeveralFriendsWhoDontHoldTheKey() {
        openChooser(1, "1");
        assertEquals("选择联系人", ((TextView) chooser.findViewById(R.id.txtTitle)).getText().toString());
        // Only friends who do not already hold key 1 are offered.
        assertEquals(List.of("C", "陈静", "Z", "赵师傅"), rows());
        assertEquals(null, confirm());
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        // Rows 1 and 3 are the two contacts (0 and 2 are headers). Row 3 is tapped three times:
        // on, off, on, so both contacts end up chosen.
        list().getChildAt(1).performClick();
        list().getChildAt(3).performClick();
        list().getChildAt(3).performClick();
        list().getChildAt(3).performClick();
        assertTrue(confirm().endsWith("配发给：陈静、赵师傅"));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void handingOverChoosesTheLastTappedFriendOnly() {
        openChooser(2, "2");
        assertEquals(List.of("C", "陈静", "L", "李四", "W", "王五"), rows());
        // In hand-over mode tapping row 3 unchecks row 1, as the next assert checks.
        list().getChildAt(1).performClick();
        list().getChildAt(3).performClick();
        assertFalse(((android.widget.CheckBox) list().getChildAt(1).findViewById(R.id.choose_cb)).isChecked());
        assertTrue(confirm().endsWith("转让给：李四"));
    }
}
