/*
 * Opens the real-name screen, filled from the logged-in user, and checks saving, face capture and
 * field checks. The save test expects the new name and ID number in the backend user record and in
 * LoginInfo, a status of 10C, and a success dialog whose OK button finishes the screen. The check
 * test expects a blank name and three bad ID numbers each to give their toast and leave the stored
 * realName unchanged.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.AppTestBase;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 实名认证. */
public class CertificationTest extends AppTestBase {

    @Test
    public void certificationSavesNameAndIdNumber() {
        // The stored status is removed before launch; after saving, LoginInfo must report 10C.
        user().remove("status");
        MineCertificationActivity screen = launch(MineCertificationActivity.class);
        EditText name = screen.findViewById(R.id.name_tv);
        EditText idCard = screen.findViewById(R.id.card_num_tv);
        assertEquals("张明", name.getText().toString());
        assertEquals("110101199001011237", idCard.getText().toString());

        name.setText("李华");
        idCard.setText("11010519491231002X");
        screen.findViewById(R.id.sure_btn).performClick();
        settle();

        assertEquals("李华", user().get("realName").getAsString());
        assertEquals("11010519491231002X", user().get("idCard").getAsString());
        assertEquals("李华", LoginInfo.getInstance().getLoginInfo().getRealName());
        assertEquals("10C", LoginInfo.getInstance().getLoginInfo().getStatus());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("认证成功", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.ok_tv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void faceCaptureStopsAtTheRefusedLicence() {
        MineCertificationActivity screen = launch(MineCertificationActivity.class);
        screen.findViewById(R.id.face_iv).performClick();
        // Face capture fails to start here, so only the toast appears and no activity is started.
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fieldChecksGiveTheCodesMessages() {
        MineCertificationActivity screen = launch(MineCertificationActivity.class);
        EditText name = screen.findViewById(R.id.name_tv);
        EditText idCard = screen.findViewById(R.id.card_num_tv);
        // A name made only of a space is treated as no name.
        name.setText(" ");
        screen.findViewById(R.id.sure_btn).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李华");
        // Wrong check character, impossible date, wrong length.
        for (String wrong : new String[]{"110101199001011234", "110101199002301237", "1101011990"}) {
            idCard.setText(wrong);
            screen.findViewById(R.id.sure_btn).performClick();
            settle();
            // Each bad number is passed as the assertion message, so a failure names the number
            // that got through.
            assertEquals(wrong, "请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts changed the stored user.
        assertEquals("张明", user().get("realName").getAsString());
    }
}
