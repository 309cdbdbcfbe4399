/*
 * Drives the car booking form from start to finish. It first checks that submitting with no time
 * picked stops at a toast, and that the calendar sheet opens on today. It then feeds a date
 * straight into the fragment's calendar callback, picks the afternoon half day and confirms. The
 * form then refuses a missing reason. Once a reason is typed, submission lands in the backend's
 * carRental table with the shown date text as remark and the reason as content.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.view.ViewGroup;

import com.haibin.calendarview.Calendar;
import com.lcusky.tswj.R;

import org.junit.Test;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApplyForCarTest extends CarTestBase {

    @Test
    public void appliesForCarOnPickedHalfDay() {
        ApplyForCarActivity a = open(ApplyForCarActivity.class, "用车申请");
        assertEquals("用车申请", text(a, R.id.txtTitle));
        click(a, R.id.confirm_btn);
        assertToast("请选择用车时间");

        click(a, R.id.date_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_ll).getVisibility());
        // The calendar widget wraps a platform CalendarView as its first child. Its getDate()
        // millis are turned into a date in the system zone, so the check compares local days.
        long shown = ((android.widget.CalendarView) ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(0)).getDate();
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(shown).atZone(ZoneId.systemDefault()).toLocalDate());
        ((ApplyForCarFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onCalendarSelect(new Calendar(2027, 1, 5), true);
        // The date reaches the form through onCalendarSelect rather than a tapped cell. Only after
        // that does choose_date_rl1 reveal the half-day row.
        click(a, R.id.choose_date_rl1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.half_ll).getVisibility());
        click(a, R.id.afternoon_tv);
        assertTrue(a.findViewById(R.id.afternoon_tv).isSelected());
        click(a, R.id.confirm_tv);
        assertEquals(View.GONE, a.findViewById(R.id.bottom_ll).getVisibility());
        // The sheet closes on confirm and the field joins the picked date with the chosen half
        // day.
        assertEquals("2027年01月05日 下午", text(a, R.id.date_tv));

        click(a, R.id.confirm_btn);
        assertToast("请输入用车事由");
        type(a, R.id.reason_tv, "接送客户");
        click(a, R.id.confirm_btn);

        assertToast("提交成功");
        // get(0) expects the new booking to be the table's first row.
        assertEquals("2027年01月05日 下午", table("carRental").get(0).get("remark").getAsString());
        assertEquals("接送客户", table("carRental").get(0).get("content").getAsString());
        // A successful submission clears the date field.
        assertEquals("", text(a, R.id.date_tv));
    }
}
