/*
 * Checks the insurance form's agreement gate. The confirm button stays disabled until the tick is
 * selected. A filled form then posts to carInsurance, appears first in the record list and sets
 * the user's protocolCarInsurance flag to "1". Because of that flag, a second opening of the
 * screen hides the agreement row and starts already ticked.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CarBuySafeTest extends CarTestBase {

    @Test
    public void buysInsuranceAfterAgreeing() throws Exception {
        CarBuySafeActivity a = open(CarBuySafeActivity.class, "车辆保险");
        assertEquals(View.VISIBLE, a.findViewById(R.id.agreement_ll).getVisibility());
        assertFalse(a.findViewById(R.id.checked_iv).isSelected());
        assertFalse(a.findViewById(R.id.confirm_btn).isEnabled());
        click(a, R.id.checked_iv);
        assertTrue(a.findViewById(R.id.checked_iv).isSelected());
        assertTrue(a.findViewById(R.id.confirm_btn).isEnabled());

        type(a, R.id.phone_et, "13900000009");
        // Item 2 of the type dialog is the one whose stored typeName is checked below.
        choose(a, R.id.type_tv, 2);
        choose(a, R.id.date_tv, 1);
        pickPicture(a.findViewById(R.id.pic_iv));
        click(a, R.id.confirm_btn);

        assertToast("上报成功");
        // Index 2 is the row after the table's two earlier rows, so the submission was appended.
        JsonObject row = table("carInsurance").get(2);
        assertEquals("新能源汽车", row.get("typeName").getAsString());
        // rows() joins each item's phone and content text, and the newest record is at the top.
        assertEquals("13900000009 新能源汽车", rows(a).get(0));
        assertEquals("1", user().get("protocolCarInsurance").getAsString());

        // The new activity can only start ticked by reading the flag saved by the first
        // submission.
        CarBuySafeActivity again = open(CarBuySafeActivity.class, "车辆保险");
        assertEquals(View.GONE, again.findViewById(R.id.agreement_ll).getVisibility());
        assertTrue(again.findViewById(R.id.checked_iv).isSelected());
    }
}
