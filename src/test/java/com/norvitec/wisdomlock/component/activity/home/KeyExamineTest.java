package com.norvitec.wisdomlock.component.activity.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The applications for a key (审核批准 from the home tab): agree, refuse, delete a decided one. */
public class KeyExamineTest extends KeysTestBase {

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void agreesRefusesAndDeletesApplications() {
        MainActivity main = launch(MainActivity.class);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        row(home.alwaysRv, 0).performLongClick();
        choose("审核批准 ●");
        ExamineListActivity examine = launch(ExamineListActivity.class, started());
        RecyclerView list = examine.findViewById(R.id.rv);
        assertEquals("陈静申请接管校园管家，是否同意？", text(row(list, 2), R.id.content_tv));

        tap(row(list, 0).findViewById(R.id.agree_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_recollect1).getVisibility());
        tap(dialog.findViewById(R.id.btn_dialog_recollect));
        assertFalse(dialog.isShowing());
        assertEquals("操作成功", toast());
        tap(row(list, 2).findViewById(R.id.cancel_tv));

        assertEquals("已同意", text(row(list, 0), R.id.agree_tv));
        assertTrue(text(row(list, 0), R.id.update_tv).startsWith("审批时间：20"));
        assertEquals("已拒绝", text(row(list, 2), R.id.cancel_tv));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.update_tv).getVisibility());
        JsonObject allotment = backend.store().table("allotment").get(3);
        assertEquals(3, allotment.get("controlUserId").getAsLong());
        assertEquals(1, allotment.get("keyId").getAsLong());
        assertEquals(3, backend.store().find("transfer", 4).get("handled").getAsInt());
        assertEquals(1, key(1).get("userId").getAsLong());
        home.onRefresh(null);
        settle();
        assertEquals(View.GONE, row(home.alwaysRv, 0).findViewById(R.id.red_count).getVisibility());

        // A long press on a decided application deletes its record.
        row(list, 0).performLongClick();
        confirm();
        assertNull(backend.store().find("transfer", 1));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
