/*
 * Opens the badge-management screen by choosing row 0 on the chooser for key 1, then checks that
 * phone and whitelist edits reach the backend's "schoolEmblem" table and the screen. open() builds
 * the chooser intent with type 4, taps the first row and launches whatever the chooser started, so
 * every test begins from the same pick. badge() reads the table afresh on each call, so checks
 * made after settle() see the stored row.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.thrid.ThridTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HangingTagsTest extends ThridTestBase {

    /**
     * Reads row 0 of the table each time it is called; if the table has no rows, get(0) throws.
     */
    private JsonObject badge() {
        return backend.store().table("schoolEmblem").get(0);
    }

    private HangingTagsManagerActivity open() {
        Intent intent = button(StuChooseActivity.class, key(1), "挂牌管理").putExtra("type", 4);
        StuChooseActivity chooser = launch(StuChooseActivity.class, intent);
        tap(row(chooser.findViewById(R.id.rv), 0));
        return launch(HangingTagsManagerActivity.class, shadowOf(chooser).getNextStartedActivity());
    }

    /**
     * Row indexes follow the current child order of ll, so after a row is deleted the later rows
     * move down by one.
     */
    private static EditText field(HangingTagsManagerActivity screen, int row, int id) {
        return screen.ll.getChildAt(row).findViewById(id);
    }

    @Test
    public void phonesLoadAndAreSet() {
        HangingTagsManagerActivity screen = open();
        assertEquals("13900000011", screen.phone_tv.getText().toString());
        assertEquals("13900000012", screen.phone_tv1.getText().toString());
        // phone_ll1 edits emblemPhone and phone_ll edits sosPhone, as the two stored-field checks
        // in this test show.
        tap(screen.phone_ll1);
        Dialog dialog = dialog();
        assertEquals("吊牌手机号", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.phone_et)).setText("13966665555");
        click(dialog.getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals("设置成功", toast());
        assertEquals("13966665555", badge().get("emblemPhone").getAsString());
        assertEquals("13966665555", screen.phone_tv1.getText().toString());
        tap(screen.phone_ll);
        ((EditText) dialog().findViewById(R.id.phone_et)).setText("13955554444");
        click(dialog().getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals("13955554444", badge().get("sosPhone").getAsString());
    }

    @Test
    public void whiteListRowsAreAddedDeletedAndSaved() {
        HangingTagsManagerActivity screen = open();
        assertEquals(2, screen.ll.getChildCount());
        assertEquals("妈妈", field(screen, 0, R.id.name_et).getText().toString());

        // Adding from row 0 appends the new row at the end (index 2, count 3); a row with only a
        // name set makes the save fail with the toast below.
        click(screen.ll.getChildAt(0), R.id.add_iv);
        assertEquals(3, screen.ll.getChildCount());
        field(screen, 2, R.id.name_et).setText("奶奶");
        tap(screen.findViewById(R.id.btn1));
        assertEquals("姓名和手机号必须同时设置", toast());
        field(screen, 2, R.id.phone_et).setText("13900000015");
        // Deleting row 0 drops 妈妈, so the saved list is 爸爸 then 奶奶, and the screen is back to 2
        // rows.
        click(screen.ll.getChildAt(0), R.id.delete_iv);
        tap(screen.findViewById(R.id.btn1));
        settle();
        assertEquals("设置成功", toast());
        JsonArray saved = badge().getAsJsonArray("whitelist");
        assertEquals(2, saved.size());
        assertEquals("爸爸", saved.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("奶奶", saved.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(2, screen.ll.getChildCount());
    }
}
