/*
 * Covers the chauffeur order form, whose start field is prefilled from the current location while
 * the destination comes from the place picker. The stored carChauffeur row carries the latitudes
 * of both ends. The second test shows that a start picked through the picker survives the round
 * trip back to the form. It also shows that submit checks phone, then start, then destination, and
 * stores nothing while any is missing.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CarDrivingTest extends CarTestBase {

    @Test
    public void ordersDriverFromLocationToPickedPlace() {
        CarDrivingActivity a = open(CarDrivingActivity.class, "代驾服务");
        assertEquals("中国四川省成都市青羊区人民南路一段", text(a, R.id.address_tv1));
        pickPlace(a, R.id.address_tv2, "东站");
        assertEquals("成华区邛崃山路333号", text(a, R.id.address_tv2));
        type(a, R.id.phone_et, "13900000009");
        click(a, R.id.confirm_btn);

        assertToast("提交成功");
        JsonObject row = table("carChauffeur").get(2);
        // Start and end latitudes differ because they come from the located address and from the
        // place found for the search keyword.
        assertEquals("30.6574", row.get("startLatitude").getAsString());
        assertEquals("30.6292", row.get("endLatitude").getAsString());
        assertEquals("13900000009 中国四川省成都市青羊区人民南路一段 → 成华区邛崃山路333号", rows(a).get(0));
    }

    @Test
    public void pickedStartStaysAndFieldsAreChecked() {
        CarDrivingActivity a = open(CarDrivingActivity.class, "代驾服务");
        pickPlace(a, R.id.address_tv1, "机场");
        assertEquals("双流区机场东一路", text(a, R.id.address_tv1));

        // Clearing the start before the first submit means the missing-start toast can only appear
        // once the phone check has passed.
        type(a, R.id.address_tv1, "");
        click(a, R.id.confirm_btn);
        assertToast("请输入手机号");
        type(a, R.id.phone_et, "13900000009");
        click(a, R.id.confirm_btn);
        assertToast("请选择出发地");
        type(a, R.id.address_tv1, "双流区机场东一路");
        click(a, R.id.confirm_btn);
        assertToast("请选择目的地");
        // The table still holds just its two earlier rows, so no failed attempt was stored.
        assertEquals(2, table("carChauffeur").size());
    }
}
