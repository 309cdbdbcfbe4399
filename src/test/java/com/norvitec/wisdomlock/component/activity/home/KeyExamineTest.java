package com.norvitec.wisdomlock.component.activity.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The applications for a key (审核批准 from the home tab): refuse, delete a decided one, agree. */
public class KeyExamineTest extends KeysTestBase {

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void refusesDeletesAndAgreesApplications() {
        MainActivity main = launch(MainActivity.class);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        row(home.alwaysRv, 0).performLongClick();
        choose("审核批准 ●");
        ExamineListActivity examine = launch(ExamineListActivity.class, started());
        RecyclerView list = examine.findViewById(R.id.rv);
        assertEquals("陈静申请接管校园管家，是否同意？", text(row(list, 2), R.id.content_tv));

        tap(row(list, 0).findViewById(R.id.cancel_tv));
        assertEquals("操作成功", toast());
        assertEquals("已拒绝", text(row(list, 0), R.id.cancel_tv));
        assertTrue(text(row(list, 0), R.id.update_tv).startsWith("审批时间：20"));

        // A long press on a decided application deletes its record; the waiting row that moves
        // up into its place reads 拒绝 / 同意 again.
        row(list, 1).performLongClick();
        confirm();
        assertNull(backend.store().find("transfer", 2));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("同意", text(row(list, 1), R.id.agree_tv));
        assertEquals("拒绝", text(row(list, 1), R.id.cancel_tv));

        // Agreeing a take-over gives the key away and closes the screen.
        tap(row(list, 1).findViewById(R.id.agree_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_recollect1).getVisibility());
        tap(dialog.findViewById(R.id.btn_dialog_recollect));
        assertFalse(dialog.isShowing());
        assertEquals("操作成功", toast());
        assertTrue(examine.isFinishing());
        assertEquals(5, key(1).get("userId").getAsLong());
    }
}
