/*
 * Tests the name and e-mail screen and the settings screen that follows it, and provides signUp to
 * other tests. afterCode brings a new number to UserRegisterActivity. Invalid input gives a toast
 * and starts nothing. The settings screen takes a reminder period and a date. Finishing it stores
 * the session, leads to the vehicle-type picker, and leaves a record that the backend returns on
 * login.
 */
package net.telvelor.views.register;

import static net.telvelor.views.register.PhoneRegisterActivityTest.next;
import static net.telvelor.views.register.PhoneRegisterActivityTest.start;
import static net.telvelor.views.register.SendCodeActivityTest.afterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.gson.JsonObject;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserRegisterActivityTest extends BackendTest {

    /** Registers with a valid name and e-mail, no reminder or date; returns the next screen. */
    public static Activity signUp(Activity registerScreen) {
        UserRegisterActivity a = (UserRegisterActivity) registerScreen;
        a.etNameSurname.setText("Pera Peric");
        a.etMail.setText("pera@example.com");
        click(a.btnNext);
        // The settings screen is passed with its defaults, so no reminder or date is set; the
        // returned screen is whatever follows it.
        click(((UserRegisterSettingsActivity) next()).btnNext);
        return next();
    }

    @Test
    public void registrationChecksFieldsStoresSessionAndAsksVehicleType() throws Exception {
        String phone = newPhone();
        UserRegisterActivity a = (UserRegisterActivity) afterCode(start(null), phone);
        // A single word followed by a space is refused as a name.
        a.etNameSurname.setText("Pera ");
        a.etMail.setText("pera@example.com");
        click(a.btnNext);
        assertEquals(a.getString(R.string.name_wrong), ShadowToast.getTextOfLatestToast());
        a.etNameSurname.setText("Pera Peric");
        a.etMail.setText("pera@example");
        click(a.btnNext);
        assertEquals(a.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
        // Neither refusal started another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        a.etMail.setText("pera@example.com");
        click(a.btnNext);
        UserRegisterSettingsActivity s = (UserRegisterSettingsActivity) next();
        click(s.rb14);
        click(s.tvDateOfRegistration);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 becomes 03 in the shown date.
        picker.updateDate(2024, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05.03.2024.", s.tvDateOfRegistration.getText().toString());
        click(s.btnNext);
        assertTrue(next() instanceof TypeOfVehicleActivity);
        assertEquals(phone, SP.getInstance().getPhoneNum());
        // The stored token and the token in DataHolder must be the same value.
        assertEquals(SP.getInstance().getJWT(), DataHolder.getInstance().getLoginUserResponse().getJwt());
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        // Logs in again with the stored UUID to read the record the backend kept; joining the four
        // fields lets one assertion check them all, and the reminder period is written as its
        // number, 14.
        login.addProperty("uid", SP.getInstance().getUUID());
        JsonObject user = call("user/login", login, null).getAsJsonObject().getAsJsonObject("user");
        assertEquals("Pera Peric pera@example.com 14 05.03.2024.", user.get("fullName").getAsString() + " "
                + user.get("email").getAsString() + " " + user.get("reminderPeriod") + " "
                + user.get("lastRegistration").getAsString());
    }

    @Test
    public void enterInTheEmailFieldGoesOnOnce() throws Exception {
        UserRegisterActivity a = (UserRegisterActivity) afterCode(start(null), newPhone());
        a.etNameSurname.setText("Pera Peric");
        a.etMail.setText("pera@example.com");
        a.etMail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A full Enter press sends both key down and key up.
        a.etMail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(next() instanceof UserRegisterSettingsActivity);
        // Only one screen was started by the press, so it goes on once, not twice.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
