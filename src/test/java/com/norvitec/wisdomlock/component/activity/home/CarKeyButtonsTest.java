/*
 * Starts the main screen with the car key put on the home list and selects that key. It then
 * checks that the key's button pages offer the car buttons. Tapping 违章处理 must start
 * CarViolationActivity, and when launched with that same intent the screen shows the title and
 * three rows. The store is changed before launch so that the home tab's first load already
 * includes the car key.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.car.CarTestBase;
import com.norvitec.wisdomlock.component.activity.home.thrid.car.CarViolationActivity;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start: the car key's buttons on the home tab open the car screens. */
public class CarKeyButtonsTest extends CarTestBase {

    private void tap(RecyclerView list, int position) {
        // Rows only get view holders once the list is measured and laid out. The width is fixed at
        // 2000 and the height capped at 2000, so a row below that height, or a position of -1 from
        // a missed indexOf, gives a null holder and a NullPointerException rather than an
        // assertion failure.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void carKeyButtonOpensViolationScreenWithItsTitleAndKey() {
        // A commonlyKey of "1" is what puts this key on the home list, so 京B66666 can be found in
        // mList after launch.
        backend.store().find("keys", CAR_KEY_ID).addProperty("commonlyKey", "1");
        MainActivity main = launch(MainActivity.class);
        // The first fragment of the main screen's manager is the home tab.
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> keys = new ArrayList<>();
        for (KeyUsedEntity key : home.mList) {
            keys.add(key.getSonName());
        }
        tap(home.alwaysRv, keys.indexOf("京B66666"));
        List<String> buttons = new ArrayList<>();
        for (HomeTabBean button : home.funList) {
            buttons.add(button.getButtonName());
        }
        assertTrue(buttons.containsAll(Arrays.asList("违章处理", "车辆保险", "车辆维修", "年检代办", "代驾服务", "用车申请")));

        // The position is taken from funList, which matches the adapter of page 0 only while the
        // button sits on that first page.
        tap(home.mViewList.get(0).findViewById(R.id.rv), buttons.indexOf("违章处理"));
        // getNextStartedActivity hands out each started intent once, so this is the intent the
        // button click produced.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CarViolationActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is launched with the intent the home tab built, so it gets exactly the extras
        // that tab set.
        CarViolationActivity violation = launch(CarViolationActivity.class, intent);
        assertEquals("违章处理", text(violation, R.id.txtTitle));
        assertEquals(3, rows(violation).size());
    }
}
