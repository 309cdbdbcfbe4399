/*
 * Exercises the edit screens of a school key and a company key against the fake backend, then
 * reads the stored rows to see what was saved. Each screen opens with its fields disabled: the
 * first confirm tap enables them and the second submits. The school test also checks that removing
 * the user's face is saved, and that a badge IMEI change opens the signature dialog without saving
 * the IMEI. The company test also checks that a key whose estateId was removed still loads and
 * submits.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.home.KeysTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Changing a school or a company key's details. */
public class KeyChangeTest extends KeysTestBase {

    @Test
    public void changesASchoolKeyAndAsksForTheAgreementForABadge() {
        KeySchoolChangeActivity school = launch(KeySchoolChangeActivity.class, keyIntent(KeySchoolChangeActivity.class, 1));
        // Key 1 of the seed is the school key shown as 阳光小学.
        assertEquals("阳光小学", ((TextView) school.findViewById(R.id.community_tv)).getText().toString());
        TextView button = school.findViewById(R.id.confirm_btn);
        assertEquals("开始", button.getText().toString());
        assertFalse(school.findViewById(R.id.plat_et).isEnabled());
        // This first tap only enables the plate field; without it the next tap would not be a
        // submit.
        tap(button);
        ((EditText) school.findViewById(R.id.plat_et)).setText("京A54321");
        tap(button);
        assertEquals("提交成功", toast());
        assertEquals("京A54321", key(1).get("licensePlateNumber").getAsString());

        // Removing the own face and submitting saves that.
        user().addProperty("faceCollect", backend.url() + "files/face.jpg");
        school = launch(KeySchoolChangeActivity.class, keyIntent(KeySchoolChangeActivity.class, 1));
        tap(school.findViewById(R.id.confirm_btn));
        tap(school.findViewById(R.id.face_iv));
        // Confirming the removal dialog clears the face locally. The following confirm tap
        // submits, and the user's faceCollect becomes the empty string.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        tap(school.findViewById(R.id.confirm_btn));
        assertEquals("", user().get("faceCollect").getAsString());

        // Key 2 is edited without first signing the agreement. Setting a badge IMEI makes submit
        // show the signature dialog, so key 2 stays without an imei field.
        KeySchoolChangeActivity other = launch(KeySchoolChangeActivity.class, keyIntent(KeySchoolChangeActivity.class, 2));
        ((EditText) other.findViewById(R.id.breastpiece_imei_et)).setText("860000000000002");
        tap(other.findViewById(R.id.confirm_btn));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sign_view));
        assertFalse(key(2).has("imei"));
    }

    @Test
    public void changesACompanyKey() {
        KeyCompanyChangeActivity company = launch(KeyCompanyChangeActivity.class, keyIntent(KeyCompanyChangeActivity.class, 5));
        assertEquals("创新科技园", ((TextView) company.findViewById(R.id.community_tv)).getText().toString());
        assertFalse(company.findViewById(R.id.name_et1).isEnabled());
        TextView button = company.findViewById(R.id.confirm_btn);
        tap(button);
        assertTrue(company.findViewById(R.id.name_et1).isEnabled());
        ((EditText) company.findViewById(R.id.name_et1)).setText("王芳");
        // Choosing shi_rb is what sets isStay to "1" on key 5.
        tap(company.findViewById(R.id.shi_rb));
        tap(button);
        assertEquals("提交成功", toast());
        assertEquals("1", key(5).get("isStay").getAsString());
        // The name entered in name_et1 is stored on the third row of the relative table.
        assertEquals("王芳", backend.store().table("relative").get(2).get("zkr_name").getAsString());

        // Details without a community still show and submit.
        key(5).remove("estateId");
        company = launch(KeyCompanyChangeActivity.class, keyIntent(KeyCompanyChangeActivity.class, 5));
        // The first tap enables editing and the second submits.
        tap(company.findViewById(R.id.confirm_btn));
        tap(company.findViewById(R.id.confirm_btn));
        assertEquals("提交成功", toast());
    }
}
