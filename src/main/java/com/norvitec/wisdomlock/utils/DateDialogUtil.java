package com.norvitec.wisdomlock.utils;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pickers: one choice from a list (show), a choice over three linked levels (showPickerView),
 * and a time of day (showDailogHour).
 */
public class DateDialogUtil {

    /** One choice from a list: the chosen text and its index. */
    public static void show(Context context, final DialogCallOne call, final List<String> list) {
        new AlertDialog.Builder(context)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        call.dateCall(list.get(which), which);
                    }
                })
                .show();
    }

    /**
     * Three linked choices, one list after the other (e.g. building, unit, room): the second list
     * is options2.get(p1), the third options3.get(p1).get(p2). The call gets the three indices
     * once the third is chosen; an empty list ends the choice without a call.
     */
    public static void showPickerView(final Context context, final String title, ArrayList<String> options1,
                                      final ArrayList<ArrayList<String>> options2,
                                      final ArrayList<ArrayList<ArrayList<String>>> options3,
                                      final DialogCallPosition call) {
        pick(context, title, options1, new DialogCallOne() {
            @Override
            public void dateCall(String text, final int p1) {
                pick(context, title, options2.get(p1), new DialogCallOne() {
                    @Override
                    public void dateCall(String text, final int p2) {
                        pick(context, title, options3.get(p1).get(p2), new DialogCallOne() {
                            @Override
                            public void dateCall(String text, int p3) {
                                call.dateCall(p1, p2, p3);
                            }
                        });
                    }
                });
            }
        });
    }

    private static void pick(Context context, String title, List<String> list, DialogCallOne call) {
        if (list == null || list.isEmpty()) {
            return;
        }
        show(context, call, list);
    }

    /**
     * A time of day, starting at selected (now when null), handed on as "HH:mm". start and end
     * are not used by the time picker; is24Hour picks the 24-hour clock.
     */
    public static void showDailogHour(Context context, String title, Calendar selected, Calendar start, Calendar end,
                                      boolean is24Hour, final DialogCall call) {
        Calendar c = selected == null ? Calendar.getInstance() : selected;
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                call.dateCall(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), is24Hour);
        dialog.setTitle(title);
        dialog.show();
    }

    public interface DialogCallOne {
        void dateCall(String text, int position);
    }

    public interface DialogCallPosition {
        void dateCall(int p1, int p2, int p3);
    }

    public interface DialogCall {
        void dateCall(String text);
    }
}
