/*
 * Checks the repair report form. The place picker replaces the prefilled address and its latitude
 * goes into the stored carRepairs row. Picking one picture adds it to a grid that keeps its add
 * slot. The list row then joins type, description and address. The second test clicks submit
 * repeatedly, expecting each field's toast in a fixed order, and confirms nothing is stored.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;


import com.google.gson.JsonObject;
import com.lcusky.tswj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CarRepairTest extends CarTestBase {

    @Test
    public void reportsRepairAtPickedPlace() throws Exception {
        CarRepairActivity a = open(CarRepairActivity.class, "车辆维修");
        assertEquals("中国四川省成都市青羊区人民南路一段", text(a, R.id.address_tv1));
        pickPlace(a, R.id.address_tv1, "春熙");
        assertEquals("锦江区春熙路", text(a, R.id.address_tv1));

        type(a, R.id.phone_et, "13900000009");
        choose(a, R.id.type_tv, 2);
        choose(a, R.id.date_tv, 0);
        type(a, R.id.comment_et, "右侧车门凹陷");
        // The grid's first item is the tap target. After one pick the grid has two items, while
        // the stored picture array below holds one entry.
        pickPicture(items(a, R.id.pic_rv).get(0).findViewById(R.id.iv));
        assertEquals(2, items(a, R.id.pic_rv).size());
        click(a, R.id.confirm_btn);

        assertToast("上报成功");
        JsonObject row = table("carRepairs").get(2);
        // Dialog item 2 is stored as repairsType "3".
        assertEquals("3", row.get("repairsType").getAsString());
        assertEquals("锦江区春熙路", row.get("address").getAsString());
        assertEquals("30.656", row.get("latitude").getAsString());
        assertEquals(1, row.get("picture").getAsJsonArray().size());
        // The content text puts the address on its own line after the type name and description.
        assertEquals("13900000009 车身钣金 右侧车门凹陷\n锦江区春熙路", rows(a).get(0));
    }

    @Test
    public void checksFieldsInOrder() {
        CarRepairActivity a = open(CarRepairActivity.class, "车辆维修");
        // The address is cleared up front so the last check, the location one, can fire.
        type(a, R.id.address_tv1, "");
        String[] messages = {"请输入手机号", "请选择报修类型", "请选择上门时间", "请输入报修描述", "请选择位置描述"};
        // Each round clicks submit, expects the next message, then fills only the field that
        // message names, so a change in check order fails at the first mismatch.
        for (int i = 0; i < messages.length; i++) {
            click(a, R.id.confirm_btn);
            assertToast(messages[i]);
            if (i == 0) type(a, R.id.phone_et, "13900000009");
            if (i == 1) choose(a, R.id.type_tv, 0);
            if (i == 2) choose(a, R.id.date_tv, 0);
            if (i == 3) type(a, R.id.comment_et, "漏油");
        }
        assertEquals(2, table("carRepairs").size());
    }
}
