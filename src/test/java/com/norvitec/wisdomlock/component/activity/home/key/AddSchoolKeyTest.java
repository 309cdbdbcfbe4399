/*
 * Walks the school key application form end to end against the fake backend. chooseRoom fills
 * area, school and class in the order the form validates them, submitting before each choice so
 * every missing field's toast is checked. The tests then cover plate and badge validation and the
 * signature dialog that gates a badge package. They also cover a chosen room that already has a
 * key, where an application is filed instead, and the editing of an existing key opened by its id.
 * The activity field is the screen all helpers act on, so open or a direct launch must come first.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.KeysTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Applying for a school key: the form, its checks, the agreement, a room that has a key, editing. */
public class AddSchoolKeyTest extends KeysTestBase {

    /**
     * Set by open or by the edit test, and read by submit, text and chooseRoom.
     */
    private AddSchoolKeyActivity activity;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSchoolKeyActivity.class);
        // This is the same keyType the school tab's add tile sends, as KeyListTest asserts.
        intent.putExtra("keyType", "5");
        activity = launch(AddSchoolKeyActivity.class, intent);
    }

    /**
     * Compares against the latest toast. If this tap raised none, an earlier toast or null is what
     * gets compared.
     */
    private void submit(String expectedToast) {
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals(expectedToast, toast());
    }

    private void text(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Area, school (through ChooseVillageActivity) and class, checking each missing one first. */
    private void chooseRoom(String grade, String clazz, String number) {
        // With nothing chosen, submit stops at the area first.
        submit("请选择地区");
        tap(activity.findViewById(R.id.area_ll));
        // The area picker has four levels, and 北京市 is picked once as province and once as city.
        // The label joins all four choices, as the next assertion shows.
        choose("北京市");
        choose("北京市");
        choose("东城区");
        choose("东华门街道");
        assertEquals("北京市北京市东城区东华门街道", ((TextView) activity.findViewById(R.id.area_tv)).getText().toString());
        submit("请选择学校");

        tap(activity.findViewById(R.id.community_ll));
        Intent chooser = started();
        // The school chooser is given the chosen street's code, so it lists only that street's
        // schools: two here.
        assertEquals("110101001", chooser.getStringExtra("mStreetCode"));
        ChooseVillageActivity village = launch(ChooseVillageActivity.class, chooser);
        ListView list = village.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Picking the first school finishes the chooser and puts its name in community_tv.
        list.performItemClick(list, 0, 0);
        assertTrue(village.isFinishing());
        assertEquals("阳光小学", ((TextView) activity.findViewById(R.id.community_tv)).getText().toString());
        submit("请选择部门班级");

        tap(activity.findViewById(R.id.danyuan_ll));
        // The class picker has three levels: grade, class and number. Their texts are joined in
        // danyuan_tv, so an empty number leaves just grade plus class.
        choose(grade);
        choose(clazz);
        choose(number);
        assertEquals(grade + clazz + number, ((TextView) activity.findViewById(R.id.danyuan_tv)).getText().toString());
    }

    @Test
    public void appliesWithBadgeAfterSigningTheAgreement() {
        open();
        assertEquals("张明", ((EditText) activity.findViewById(R.id.name_et)).getText().toString());
        assertFalse(activity.findViewById(R.id.phone_et).isEnabled());
        chooseRoom("一年级", "二班", "01号");

        // A plate this short fails the plate check before anything else is validated.
        text(R.id.plat_et, "京A1");
        submit("请输入正确的车牌号");
        text(R.id.plat_et, "京A88888");
        // Entering a badge IMEI shows the package flag, and the package type becomes required.
        text(R.id.breastpiece_imei_et, "860000000000009");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.package_flag_tv).getVisibility());
        submit("请选择套餐类型");
        tap(activity.findViewById(R.id.package_ll));
        choose("中国移动");
        tap(activity.findViewById(R.id.breastpiece_ll));
        choose("学生胸牌");
        text(R.id.breastpiece_phone_et, "13900000009");

        // The badge's package needs the service agreement: sign it, then the key is added.
        tap(activity.findViewById(R.id.confirm_btn));
        AlertDialog sign = ShadowAlertDialog.getLatestAlertDialog();
        tap(sign.findViewById(R.id.confirm_btn1));
        assertEquals("请先同意协议", toast());
        tap(sign.findViewById(R.id.checked_tv));
        tap(sign.findViewById(R.id.confirm_btn1));
        assertEquals("请先签名", toast());
        View pad = sign.findViewById(R.id.sign_view);
        // A down followed by a move at the same timestamp draws one stroke on the pad, which is
        // enough for the dialog to accept a signature.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        tap(sign.findViewById(R.id.confirm_btn1));

        assertEquals("添加成功", toast());
        assertTrue(activity.isFinishing());
        // The new key is found by its house_id, and exactly one row must match.
        List<JsonObject> added = Backend.where(backend.store().table("keys"), "house_id", "6");
        assertEquals(1, added.size());
        JsonObject key = added.get(0);
        assertEquals(USER_ID, key.get("userId").getAsLong());
        assertEquals("阳光小学一年级二班01号", key.get("fullName").getAsString());
        assertEquals("京A88888", key.get("licensePlateNumber").getAsString());
        assertEquals("1", key.get("type").getAsString());
        assertEquals("1", key.get("operator").getAsString());
        assertEquals("1", key.get("protocolStatus").getAsString());
    }

    @Test
    public void aRoomThatHasAKeyIsAppliedForAndFaceCaptureIsRefused() {
        open();
        // In this environment, face capture reports 初始化失败 instead of starting.
        tap(activity.findViewById(R.id.face_iv1));
        assertEquals("初始化失败", toast());

        // A class without numbers offers an empty one.
        JsonObject empty = new JsonObject();
        empty.addProperty("estateId", 1);
        empty.addProperty("parentId", 20);
        empty.addProperty("houseName", "二班");
        backend.store().insert("house", empty);
        chooseRoom("二年级", "二班", "");
        // The picker is reopened to switch to a room that already has a key. Submitting then files
        // a transfer application for key 8 instead of adding a key, and the form stays open.
        tap(activity.findViewById(R.id.danyuan_ll));
        choose("一年级");
        choose("一班");
        choose("02号");
        tap(activity.findViewById(R.id.confirm_btn));
        assertEquals("申请已提交", toast());
        List<JsonObject> applied = Backend.where(backend.store().table("transfer"), "keyId", "8");
        assertEquals(1, applied.size());
        assertEquals("张明", applied.get(0).get("relatives1Name").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editsAKeyFromItsSavedData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSchoolKeyActivity.class);
        // Passing id 2 loads key 2's saved school and room and locks the school choice.
        intent.putExtra("id", 2);
        intent.putExtra("keyType", "5");
        activity = launch(AddSchoolKeyActivity.class, intent);
        assertEquals("实验中学", ((TextView) activity.findViewById(R.id.community_tv)).getText().toString());
        assertEquals("初一一班01号", ((TextView) activity.findViewById(R.id.danyuan_tv)).getText().toString());
        assertFalse(activity.findViewById(R.id.community_ll).isEnabled());
        // The first tap enables editing. shi_rb and the dorm room are then saved onto key 2, and
        // the screen finishes.
        tap(activity.findViewById(R.id.confirm_btn));
        tap(activity.findViewById(R.id.shi_rb));
        text(R.id.zhusu_info_et, "8号楼102");
        submit("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("1", key(2).get("isStay").getAsString());
        assertEquals("8号楼102", key(2).get("dormRoom").getAsString());
    }
}
