/*
 * Follows the path from the home tab to the ID card's QR code. It finds the community key by its
 * name in the home fragment's list and taps it, then settles so that key's buttons are loaded, and
 * taps the 我的证件 button. Each started activity is then launched by hand from the intent the
 * previous screen recorded. The test ends by polling until the card screen's image is set and
 * decoding it back to text.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineShengFenCardActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineZhengJianActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的证件 (the documents, then the ID card's QR code), opened by a button of the community key. */
public class MyDocumentsTest extends AppTestBase {

    /**
     * A RecyclerView that has never been measured and laid out has no view holders, so
     * findViewHolderForAdapterPosition would return null. Laying it out 2000 px wide, with a
     * height of at most 2000, binds every row that fits in that space.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void communityKeyButtonOpensTheDocumentsAndTheIdCard() {
        MainActivity main = launch(MainActivity.class);
        MainHomeFragment home = (MainHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The key is found by name rather than by a fixed index, so the seed's order does not
        // matter. If no key has that name, get throws once the index passes the end.
        int key = 0;
        while (!"幸福小区".equals(home.mList.get(key).getSonName())) {
            key++;
        }
        row(home.alwaysRv, key).performClick();
        // Runs the work the tile click queued, so that funList and the button page reflect the
        // chosen key before they are read.
        settle();
        int button = 0;
        while (!"我的证件".equals(home.funList.get(button).getButtonName())) {
            button++;
        }
        // The buttons sit in the rv of the first page view. The index found in funList is used as
        // the adapter position, so the two must list the buttons in the same order.
        row(home.mViewList.get(0).findViewById(R.id.rv), button).performClick();
        // The shadow only records started activities. The intent is read here and launched
        // explicitly below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineZhengJianActivity.class.getName(), intent.getComponent().getClassName());

        MineZhengJianActivity documents = launch(MineZhengJianActivity.class, intent);
        RecyclerView list = documents.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("身份证", ((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString());
        row(list, 0).performClick();
        MineShengFenCardActivity card = launch(MineShengFenCardActivity.class, shadowOf(documents).getNextStartedActivity());
        ImageView code = card.findViewById(R.id.my_erweima_iv);
        // The QR bitmap arrives asynchronously, so settle runs until a drawable is set or five
        // seconds of wall-clock time pass. On timeout getDrawable is still null, and getBitmap on
        // the cast null throws a NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        while (code.getDrawable() == null && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals("张明 110101199001011237", QRCodeUtil.decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }
}
