/*
 * Tests the card wallet, backed by the backend's userCard table. The bag's pager shows a
 * certificate tab and a member card tab, each a fragment holding its own RecyclerView. Adding an
 * ID card follows the real chain of screens, from bag to type chooser to form, each launched from
 * the intent the previous one started. Both picture slots are filled by calling the form's upload
 * method directly. The bank card form names its empty fields in order without storing anything.
 * Opening a certificate's detail and unbinding it removes its row from the store.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardBagTest extends AppTestBase {

    private List<JsonObject> cards() {
        return backend.store().table("userCard");
    }

    /**
     * Switches the pager without animation, then takes the fragment at the same index in the
     * fragment manager. This relies on the fragment order matching the tab order.
     */
    private static RecyclerView list(CardBagActivity bag, int tab) {
        ((ViewPager) bag.findViewById(R.id.businessViewPager)).setCurrentItem(tab, false);
        RecyclerView rv = bag.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv);
        // Measuring with zero specs leaves both axes unspecified. The fixed layout box is what
        // makes child views exist for getChildAt.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    @Test
    public void tabsListTheCertificatesAndTheMemberCards() {
        CardBagActivity bag = launch(CardBagActivity.class);
        RecyclerView certs = list(bag, 0);
        assertEquals(1, certs.getAdapter().getItemCount());
        assertEquals("张明", ((TextView) certs.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        RecyclerView members = list(bag, 1);
        // The member tab's count is read after settle so work queued by switching tabs has run.
        settle();
        assertEquals(1, members.getAdapter().getItemCount());
    }

    @Test
    public void addingAnIdCardPutsItInTheList() throws Exception {
        CardBagActivity bag = launch(CardBagActivity.class);
        bag.findViewById(R.id.btnRight).performClick();
        // Each screen is launched from the intent its predecessor started, so the extras passed
        // along the way are the real ones.
        ChooseCertTypeActivity choose = launch(ChooseCertTypeActivity.class, shadowOf(bag).getNextStartedActivity());
        choose.findViewById(R.id.id_card_tv).performClick();
        AddCardIdActivity add = launch(AddCardIdActivity.class, shadowOf(choose).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et1)).setText("李华");
        ((EditText) add.findViewById(R.id.et2)).setText("110101199202021234");
        pick(add, R.id.iv1);
        pick(add, R.id.iv2);
        add.findViewById(R.id.confrim_btn).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The ID card path stores cardType "2" and one entry in pics for each of the two slots.
        JsonObject card = Backend.where(cards(), "cardName", "李华").get(0);
        assertEquals("2", card.get("cardType").getAsString());
        assertEquals(2, card.getAsJsonArray("pics").size());
        shadowOf(bag).getNextStartedActivity();
        RecyclerView certs = list(bag, 0);
        // onResume is called on the certificate fragment directly so it reloads as it would on
        // returning to the bag, and the new card raises the count to two.
        bag.getSupportFragmentManager().getFragments().get(0).onResume();
        settle();
        assertEquals(2, certs.getAdapter().getItemCount());
    }

    /** Chooses the picture slot, then hands the screen a picked file as the gallery would. */
    private void pick(Activity screen, int slot) throws Exception {
        // Camera and storage permissions are granted before the slot is tapped, so the tap does
        // not stop at a permission request.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(slot).performClick();
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Reflection reaches the screen's declared uploadFile(File) method, handing it a temp file
        // the way a finished gallery pick would. The bytes are only content to upload.
        Method upload = screen.getClass().getDeclaredMethod("uploadFile", File.class);
        upload.setAccessible(true);
        upload.invoke(screen, file);
        settle();
    }

    @Test
    public void emptyFieldsAreNamedInOrder() {
        AddCardActivity add = launch(AddCardActivity.class);
        // An empty form stops at the holder check. The later steps fill fields one by one until
        // the front-photo check, and the table keeps its two rows.
        add.findViewById(R.id.confrim_btn).performClick();
        settle();
        assertEquals("请输入持卡人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et1)).setText("李华");
        ((EditText) add.findViewById(R.id.et2)).setText("6222000011112222");
        add.findViewById(R.id.confrim_btn).performClick();
        settle();
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et3)).setText("工商银行");
        add.findViewById(R.id.confrim_btn).performClick();
        settle();
        assertEquals("请选择正面", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cards().size());
    }

    @Test
    public void unbindingACardRemovesIt() {
        CardBagActivity bag = launch(CardBagActivity.class);
        // Tapping the first certificate row opens its detail screen, whose card_tv shows the card
        // number.
        list(bag, 0).getChildAt(0).performClick();
        Intent open = shadowOf(bag).getNextStartedActivity();
        CardCarDetailActivity detail = launch(CardCarDetailActivity.class, open);
        assertEquals("卡证：110101199001011234", ((TextView) detail.findViewById(R.id.card_tv)).getText().toString());
        detail.findViewById(R.id.unbind_btn).performClick();
        settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, find returns null for the card's id.
        assertNull(backend.store().find("userCard", 701));
    }
}
