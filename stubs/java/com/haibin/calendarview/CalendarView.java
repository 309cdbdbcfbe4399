// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which no registry here
// serves. It shows the platform's month calendar, reports the day the user picks, and reports
// the new year when the pick moves to another year. Months run from 1 to 12.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps the platform month calendar, set to today; a picked day goes to the select listener with a
 * 1-based month and isClick true, preceded by a year-change call when its year differs from the
 * last one seen.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int shownYear;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownYear = getCurYear();
        android.widget.CalendarView month = new android.widget.CalendarView(context);
        month.setDate(today.getTimeInMillis());
        month.setOnDateChangeListener((view, year, monthIndex, day) -> {
            if (year != shownYear) {
                shownYear = year;
                if (yearListener != null) {
                    yearListener.onYearChange(year);
                }
            }
            if (selectListener != null) {
                selectListener.onCalendarSelect(new Calendar(year, monthIndex + 1, day), true);
            }
        });
        addView(month, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }
}
