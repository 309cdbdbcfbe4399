/*
 * Exercises the violation screen, which holds both the report form and its record list. On
 * opening, the list shows the two seeded rows, newest first, then the footer row. A submission
 * stores the phone, the chosen options and an uploaded picture URL, and also adds one agreement
 * row. Other tests pin the order of the field checks, load more and refresh on a list grown with
 * extra rows, and delete rows through a confirm dialog until the empty view appears. The last test
 * shows the agreement tick survives a trip to the agreement web page.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarViolationTest extends CarTestBase {

    @Test
    public void reportsViolationAndListsIt() throws Exception {
        CarViolationActivity a = open(CarViolationActivity.class, "违章处理");
        assertEquals("违章处理", text(a, R.id.txtTitle));
        // The last entry is the footer, which has no phone_tv and so reads as the no-more text.
        assertEquals(Arrays.asList("13800000002 新能源汽车", "13800000001 小型汽车", "没有更多"), rows(a));

        type(a, R.id.phone_et, "13900000009");
        // The address dialog's item 1 text is written into address_tv.
        choose(a, R.id.address_tv, 1);
        assertEquals("滨江小区", text(a, R.id.address_tv));
        choose(a, R.id.type_tv, 1);
        choose(a, R.id.date_tv, 0);
        assertEquals("上午 9:00-12:00", text(a, R.id.date_tv));
        pickPicture(a.findViewById(R.id.pic_iv));
        click(a, R.id.confirm_btn);

        assertToast("上报成功");
        JsonObject row = table("carIllegal").get(2);
        assertEquals("13900000009", row.get("phone").getAsString());
        // Dialog index 1 is stored as type "2", and the date slot at index 0 as beginTime "1" on
        // the next line.
        assertEquals("2", row.get("type").getAsString());
        assertEquals("1", row.get("beginTime").getAsString());
        // The picked picture is uploaded first, and its backend files URL is what the row stores.
        assertTrue(row.get("picture").getAsJsonArray().get(0).getAsString().startsWith(backend.url() + "files/"));
        // A successful report clears the phone field, and the new record heads the list.
        assertEquals("", text(a, R.id.phone_et));
        assertEquals("13900000009 大型汽车", rows(a).get(0));
        assertEquals(1, table("agreement").size());
    }

    @Test
    public void checksFieldsInOrder() throws Exception {
        CarViolationActivity a = open(CarViolationActivity.class, "违章处理");
        click(a, R.id.confirm_btn);
        assertToast("请输入手机号");
        type(a, R.id.phone_et, "13900000009");
        click(a, R.id.confirm_btn);
        assertToast("请选择车辆类型");
        choose(a, R.id.type_tv, 0);
        click(a, R.id.confirm_btn);
        assertToast("请选择代办时段");
        choose(a, R.id.date_tv, 1);
        click(a, R.id.confirm_btn);
        assertToast("请上传图片凭证");
        assertEquals(2, table("carIllegal").size());
    }

    @Test
    public void pagesAndDeletes() {
        // Nine more rows for this user and car key, on top of the two seeded ones, make eleven
        // records.
        for (int i = 0; i < 9; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", USER_ID);
            row.addProperty("keyId", "" + CAR_KEY_ID);
            row.addProperty("phone", "1370000000" + i);
            backend.store().insert("carIllegal", row);
        }
        CarViolationActivity a = open(CarViolationActivity.class, "违章处理");
        // Ten items show before loading more.
        assertEquals(10, rows(a).size());
        // Loading more brings in the eleventh record plus the footer, making twelve items.
        a.onLoadmore(null);
        settle();
        assertEquals(12, rows(a).size());
        assertEquals("没有更多", rows(a).get(11));

        // Indices 2 to 10 are the nine inserted rows, so only the two seeded rows stay for the
        // refresh to reload.
        table("carIllegal").subList(2, 11).clear();
        a.onRefresh(null);
        settle();
        // Row 0 is the newest record, so the first deletion leaves the older seeded row and the
        // footer.
        clickRow(a, 0, R.id.delete_tv);
        confirmDialog();
        assertEquals(Arrays.asList("13800000001 小型汽车", "没有更多"), rows(a));
        clickRow(a, 0, R.id.delete_tv);
        confirmDialog();
        assertTrue(table("carIllegal").isEmpty());
        // Deleting the last record empties the table and switches the screen to its empty view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_llayout).getVisibility());
    }

    @Test
    public void agreementPageThenBackStaysSubmittable() throws Exception {
        CarViolationActivity a = open(CarViolationActivity.class, "违章处理");
        // Unlike the year-check form, this screen starts ticked, and unticking disables submit.
        assertTrue(a.findViewById(R.id.checked_iv).isSelected());
        click(a, R.id.checked_iv);
        assertFalse(a.findViewById(R.id.confirm_btn).isEnabled());

        ((ViewGroup) a.findViewById(R.id.agreement_ll)).getChildAt(1).performClick();
        // The agreement row's second child starts WebviewActivity with a URL served by the test
        // backend.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals(backend.url() + "protocol/CLbaoxian.html", url);
        // The URL is fetched over HTTP to prove the backend really serves the agreement page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("车辆服务协议"));
        }

        // Coming back from the agreement page ticks the box again and re-enables submit, even
        // though it was unticked before leaving.
        controller.pause().stop().restart().start().resume();
        settle();
        assertTrue(a.findViewById(R.id.checked_iv).isSelected());
        assertTrue(a.findViewById(R.id.confirm_btn).isEnabled());
    }
}
