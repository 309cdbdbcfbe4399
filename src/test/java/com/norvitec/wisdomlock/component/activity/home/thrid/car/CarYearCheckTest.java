/*
 * Covers the annual-check service screen. Its list shows phone, agency, car type, price and
 * payment state. A new order takes its companyId and totalAmt from the chosen agency, appears
 * first as unpaid and sets the user's protocolCarAnnualReview flag. Paying an unpaid row opens a
 * sheet. With WeChat chosen, the pay button gives a toast and closes the sheet. With Alipay
 * chosen, it starts a VIEW intent built from the newest payment row's reqSeqId. Either way the
 * order stays unpaid. The last test fixes the order of the field checks.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarYearCheckTest extends CarTestBase {

    @Test
    public void ordersAnnualCheckFromAgency() throws Exception {
        CarYearCheckActivity a = open(CarYearCheckActivity.class, "年检代办");
        assertEquals(Arrays.asList("13800000001 顺通机动车检测站 小型汽车 ￥120.00 待支付",
                "13800000001 安达车辆年检代办 小型汽车 ￥150.00 已支付", "没有更多"), rows(a));

        type(a, R.id.phone_et, "13900000009");
        choose(a, R.id.type_tv, 0);
        // Agency item 0 is stored as companyId "1" and priced at 150.00.
        choose(a, R.id.company_tv, 0);
        assertEquals("安达车辆年检代办", text(a, R.id.company_tv));
        choose(a, R.id.date_tv, 0);
        pickPicture(a.findViewById(R.id.pic_iv));
        // The agreement tick starts unselected on this screen, so submit stays disabled even with
        // every field filled.
        assertFalse(a.findViewById(R.id.confirm_btn).isEnabled());
        click(a, R.id.checked_iv);
        assertTrue(a.findViewById(R.id.confirm_btn).isEnabled());
        click(a, R.id.confirm_btn);

        assertToast("上报成功");
        JsonObject row = table("carAnnualReview").get(2);
        assertEquals("1", row.get("companyId").getAsString());
        assertEquals("150.00", row.get("totalAmt").getAsString());
        // The new order is listed first and starts unpaid.
        assertEquals("13900000009 安达车辆年检代办 小型汽车 ￥150.00 待支付", rows(a).get(0));
        assertEquals("1", user().get("protocolCarAnnualReview").getAsString());
    }

    @Test
    public void paymentLeavesOrderUnpaid() {
        CarYearCheckActivity a = open(CarYearCheckActivity.class, "年检代办");
        // Row 0 is the unpaid 120.00 order, so its pay button opens the sheet with that amount.
        clickRow(a, 0, R.id.pay_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay_ll).getVisibility());
        assertEquals("需支付：120.00", text(a, R.id.money_tv));
        click(a, R.id.wx_ll);
        assertTrue(a.findViewById(R.id.wx_tv).isSelected());
        click(a, R.id.pay_btn);
        // With WeChat chosen the pay button gives this toast and closes the sheet.
        assertToast("请先安装微信");
        assertEquals(View.GONE, a.findViewById(R.id.pay_ll).getVisibility());

        clickRow(a, 0, R.id.pay_tv);
        click(a, R.id.ali_ll);
        click(a, R.id.pay_btn);
        Intent alipay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        // Each pay attempt adds a carPayment row, and the first attempt's row holds payType "2".
        assertEquals(2, table("carPayment").size());
        // The Alipay URI ends with the reqSeqId of row 1, the attempt just made.
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode="
                + table("carPayment").get(1).get("reqSeqId").getAsString(), alipay.getDataString());
        assertEquals("2", table("carPayment").get(0).get("payType").getAsString());
        // Pausing and resuming stands for returning from the payment app. The list still shows the
        // order unpaid afterwards.
        controller.pause().resume();
        settle();
        assertEquals("13800000001 顺通机动车检测站 小型汽车 ￥120.00 待支付", rows(a).get(0));
    }

    @Test
    public void checksFieldsInOrder() {
        CarYearCheckActivity a = open(CarYearCheckActivity.class, "年检代办");
        // The picture toast comes last, so four rounds of filling cover every other field, and no
        // row is added.
        String[] messages = {"请输入手机号", "请选择车辆类型", "请选择代办公司", "请选择代办时段", "请上传图片凭证"};
        for (int i = 0; i < messages.length; i++) {
            click(a, R.id.confirm_btn);
            assertToast(messages[i]);
            if (i == 0) type(a, R.id.phone_et, "13900000009");
            if (i == 1) choose(a, R.id.type_tv, 0);
            if (i == 2) choose(a, R.id.company_tv, 1);
            if (i == 3) choose(a, R.id.date_tv, 0);
        }
        assertEquals(2, table("carAnnualReview").size());
    }
}
