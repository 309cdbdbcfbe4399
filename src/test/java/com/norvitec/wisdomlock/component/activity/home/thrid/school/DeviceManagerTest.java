/*
 * Tests the school badge device manager against the backend's schoolEmblem rows, matched by
 * keyAuthId. With the user's own school key the first step is a student chooser, whose picked
 * student's zkaId selects the badge. The screen loads the badge's timers and writes each toggle or
 * picked time straight back to the row. A second test sets an SOS number, refusing an empty one
 * with a toast. It then flags the badge as being found until the follow-up dialog is confirmed,
 * and opens remote control. The last test checks that the class monitor screen shows its button
 * label as title.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.thrid.ThridTestBase;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceManagerTest extends ThridTestBase {

    /**
     * Returns the first schoolEmblem row with the given keyAuthId. Optional.get() throws if no row
     * matches.
     */
    private JsonObject badge(String keyAuthId) {
        return backend.store().table("schoolEmblem").stream()
                .filter(r -> keyAuthId.equals(r.get("keyAuthId").getAsString())).findFirst().get();
    }

    @Test
    public void aStudentIsChosenFirstAndTheBadgeTimersLoadAndSave() {
        // Key 1 is the user's own school key (authorizationType 0): MainTabAdapter sends it to the chooser.
        Intent intent = button(StuChooseActivity.class, key(1), "设备管理").putExtra("type", 3);
        StuChooseActivity chooser = launch(StuChooseActivity.class, intent);
        // The chooser lists two students. Row 1 forwards a bean with zkaId 2, the keyAuthId of the
        // badge checked below.
        assertEquals(2, chooser.mList.size());
        tap(row(chooser.findViewById(R.id.rv), 1));
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(2, ((KeyUsedEntity) next.getSerializableExtra("bean")).getZkaId());

        DeviceManagerActivity screen = launch(DeviceManagerActivity.class, next);
        // The initial times and switch states come from the badge row: startup off, shutdown on.
        assertEquals("06:30", screen.open_date_tv.getText().toString());
        assertFalse(screen.open_iv.isSelected());
        assertTrue(screen.close_iv.isSelected());

        // Flipping the startup switch saves timedStartupFlag "1" at once, with no separate save
        // step.
        tap(screen.open_iv);
        settle();
        assertEquals("1", badge("2").get("timedStartupFlag").getAsString());
        tap(screen.close_date_ll);
        // The picked time is only applied through the positive button, which saves both the
        // shutdown time and its flag.
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("23:15", screen.close_date_tv.getText().toString());
        assertEquals("23:15", badge("2").get("timedShutdown").getAsString());
        assertEquals("1", badge("2").get("timedShutdownFlag").getAsString());
    }

    @Test
    public void sosPhoneFindingTheBadgeAndRemoteControl() {
        // Key 2 is authorised to the user (authorizationType 1): the button opens the screen itself.
        badge("2").addProperty("sosPhone", "13900000021");
        // The SOS number is written into the store row before launch, so the screen can only show
        // it by reading the row.
        DeviceManagerActivity screen = launch(DeviceManagerActivity.class,
                button(DeviceManagerActivity.class, key(2), "设备管理"));
        assertEquals("13900000021", screen.phone_tv.getText().toString());
        tap(screen.phone_ll);
        android.app.Dialog phone = dialog();
        ((EditText) phone.findViewById(R.id.phone_et)).setText("");
        // An empty number is refused with a toast. A valid one is saved to the row and shown on
        // the screen.
        click(phone.getWindow().getDecorView(), R.id.ok_tv);
        assertEquals("请输入手机号", toast());
        ((EditText) phone.findViewById(R.id.phone_et)).setText("13977778888");
        click(phone.getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals("设置成功", toast());
        assertEquals("13977778888", badge("2").get("sosPhone").getAsString());
        assertEquals("13977778888", screen.phone_tv.getText().toString());

        // Seeking sets finding to true in the store. Confirming the dialog that follows sends the
        // request and resets it to false.
        tap(screen.findViewById(R.id.seek_btn));
        settle();
        assertTrue(badge("2").get("finding").getAsBoolean());
        click(dialog().getWindow().getDecorView(), R.id.ok_tv);
        settle();
        assertEquals("发送成功", toast());
        assertFalse(badge("2").get("finding").getAsBoolean());

        tap(screen.remote_ll);
        // The remote row starts RemoteControlActivity, whose title is checked after it is launched
        // from that intent.
        Intent remote = shadowOf(screen).getNextStartedActivity();
        RemoteControlActivity control = launch(RemoteControlActivity.class, remote);
        assertEquals("远程控制", control.getTitle().toString());
    }

    @Test
    public void classMonitorOpensWithItsTitle() {
        // The screen's title bar shows the button label passed in the intent.
        ClassesMonitorActivity screen = launch(ClassesMonitorActivity.class,
                button(ClassesMonitorActivity.class, key(1), "班级监控"));
        assertEquals("班级监控", ((android.widget.TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
    }
}
