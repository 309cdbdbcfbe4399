/*
 * Opens a school key's details the way the key list does: KeyDetailNewActivity finishes itself and
 * starts KeySchoolDetailActivity. The tests then use the details screen's data, sublet list,
 * applications, allotment and profile form. Results are checked through view text, toasts and the
 * store's rows. open() must run first, since every helper reads the activity field it sets.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A school key's details: data, gates, sublets (recall, return), applications, allotment, the profile form. */
public class KeySchoolDetailTest extends KeysTestBase {

    /**
     * Set by open(), and read by text() and list().
     */
    private KeySchoolDetailActivity activity;

    /** Opens the key's details as the key list does: KeyDetailNewActivity hands a school key on. */
    private void open(long id) {
        // keyIntent builds the "bean" extra from the key's row in the store. isFinishing shows the
        // screen handed the key on instead of showing it itself.
        KeyDetailNewActivity detail = launch(KeyDetailNewActivity.class, keyIntent(KeyDetailNewActivity.class, id));
        assertTrue(detail.isFinishing());
        // started() reads the intent that KeyDetailNewActivity started.
        activity = launch(KeySchoolDetailActivity.class, started());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheKeyRecallsASubletAllotsAndSaves() {
        open(1);
        assertEquals("阳光小学一年级一班01号", text(R.id.house_name_tv));
        // The key has two gates, and the red count shows because an application is waiting.
        assertEquals(2, list(R.id.always_rv1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.red_count).getVisibility());
        assertEquals("京A12345", text(R.id.plat_et));
        assertEquals("学生胸牌", text(R.id.breastpiece_tv));
        assertEquals("张小明", text(R.id.name_et1));
        assertEquals(2, list(R.id.yaoshi_lv).getAdapter().getItemCount());

        // Recalling the first sublet asks first; after confirming, its allotment row 1 is deleted
        // and the list shrinks from 2 to 1.
        tap(row(list(R.id.yaoshi_lv), 0).findViewById(R.id.retrieve_tv));
        confirm();
        assertEquals(1, list(R.id.yaoshi_lv).getAdapter().getItemCount());
        assertNull(backend.store().find("allotment", 1));
        // Recalling the last one empties the list.
        tap(row(list(R.id.yaoshi_lv), 0).findViewById(R.id.retrieve_tv));
        confirm();
        assertEquals(0, list(R.id.yaoshi_lv).getAdapter().getItemCount());
        // With no sublets left, the empty text replaces the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manage_empty_tv).getVisibility());

        tap(activity.findViewById(R.id.shenhe_tv));
        ExamineListActivity examine = launch(ExamineListActivity.class, started());
        TextView application = row(examine.findViewById(R.id.rv), 0).findViewById(R.id.content_tv);
        assertEquals("王五申请配发校园管家，是否同意？", application.getText().toString());

        tap(activity.findViewById(R.id.peifa_tv));
        Intent allot = started();
        assertEquals(AllotmentActivity.class.getName(), allot.getComponent().getClassName());
        // The allotment screen is started with the string "1" as its flag extra.
        assertEquals("1", allot.getStringExtra("flag"));

        assertEquals("修改资料", text(R.id.confirm_btn));
        // The form starts read-only in 修改资料 mode. The first tap on the button opens it for
        // editing, and the second tap submits it.
        assertTrue(!activity.findViewById(R.id.plat_et).isEnabled());
        tap(activity.findViewById(R.id.confirm_btn));
        ((EditText) activity.findViewById(R.id.zhusu_info_et)).setText("5号楼101");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("提交成功", toast());
        assertEquals("5号楼101", key(1).get("dormRoom").getAsString());
        // After submitting, the dormRoom is saved to key 1 and the button returns to 修改资料.
        assertEquals("修改资料", text(R.id.confirm_btn));
    }

    @Test
    public void checksTheFormRefusesFaceCaptureAndGivesAReceivedKeyBack() {
        // A key whose details carry no community is still submitted.
        key(2).remove("estateId");
        open(2);
        // Key 2 opens in 提交 mode, so the form can be edited right away.
        assertEquals("提交", text(R.id.confirm_btn));
        tap(activity.findViewById(R.id.face_iv1));
        // Face capture fails to initialise here, and the screen only shows a toast.
        assertEquals("初始化失败", toast());

        ((EditText) activity.findViewById(R.id.plat_et)).setText("12345");
        // The checks run in order: plate, badge type, badge phone, badge device number, then the
        // service agreement. Each fix reveals the next message.
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("请输入正确的车牌号", toast());
        ((EditText) activity.findViewById(R.id.plat_et)).setText("");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("请选择胸牌类型", toast());
        tap(activity.findViewById(R.id.breastpiece_ll));
        choose("教职工胸牌");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("请输入胸牌手机号", toast());
        ((EditText) activity.findViewById(R.id.breastpiece_phone_et)).setText("13900000002");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("请输入胸牌设备号", toast());
        ((EditText) activity.findViewById(R.id.breastpiece_imei_et)).setText("860000000000002");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("绑定胸牌需先签署服务协议", toast());

        // For a received key, the allotment action is hidden, and the sublet row offers 返还 instead
        // of a recall.
        assertEquals(View.GONE, activity.findViewById(R.id.peifa_tv).getVisibility());
        TextView giveBack = row(list(R.id.yaoshi_lv), 0).findViewById(R.id.retrieve_tv);
        assertEquals("返还", giveBack.getText().toString());
        tap(giveBack);
        confirm();
        assertEquals("返还成功", toast());
        // Returning the key closes the screen and deletes key 2 from the store.
        assertTrue(activity.isFinishing());
        assertNull(key(2));
    }
}
