/*
 * Tests the phone entry screen and provides the navigation helpers that the other registration
 * tests import. start launches SplashActivity and follows it to the next screen. next turns the
 * activity the app asked for into a running one. toCode fills in a number and moves on to the code
 * screen. All three share the static shown field, so they must be called in sequence.
 */
package net.telvelor.views.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.model.User;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.SplashActivity;
import net.telvelor.views.TermsAndConditionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhoneRegisterActivityTest extends BackendTest {

    /**
     * Holds the controller of the activity in front; next replaces it and stops the one it
     * covered, and each start overwrites it.
     */
    private static ActivityController<?> shown;

    /** Launches SplashActivity with the intent (null: from the launcher); returns the next screen. */
    public static Activity start(Intent intent) {
        shown = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return next();
    }

    /** Starts the activity the app started last and stops the one it covers, as a device does. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        // The app may start the next screen only after asynchronous work, so this waits until an
        // intent is queued; peek leaves it in the queue for the next line to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<?> below = shown;
        try {
            // The target class is loaded by name from the intent and built with that same intent,
            // so its extras reach the new activity.
            shown = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // An intent naming an unknown class fails the test as an assertion.
            throw new AssertionError(e);
        }
        below.pause().stop();
        return shown.get();
    }

    /** Types the phone (+381...) on the phone entry screen and goes on to the code screen. */
    public static SendCodeActivity toCode(Activity phoneEntry, String phone) {
        PhoneRegisterActivity a = (PhoneRegisterActivity) phoneEntry;
        // substring(4) drops the four-character +381 prefix, which the screen shows separately in
        // tvStartPhone.
        a.etPhoneNumber.setText(phone.substring(4));
        click(a.btnNext);
        return (SendCodeActivity) next();
    }

    @Test
    public void validNumberIsSentAndShownOnCodeScreen() {
        PhoneRegisterActivity a = (PhoneRegisterActivity) start(null);
        assertEquals("+381", a.tvStartPhone.getText().toString());
        a.etPhoneNumber.setText("6412345");
        // Seven digits leave the button disabled.
        assertFalse(a.btnNext.isEnabled());
        a.etPhoneNumber.setText("00000000");
        // Eight zeros are also refused, so the button depends on more than the length.
        assertFalse(a.btnNext.isEnabled());
        String phone = newPhone();
        a.etPhoneNumber.setText(phone.substring(4));
        assertTrue(a.btnNext.isEnabled());
        click(a.btnNext);
        assertEquals(phone, ((SendCodeActivity) next()).tvPhoneNumber.getText().toString());
        // The backend recorded a six-digit code for the number.
        assertTrue(backend.codeFor(phone).matches("\\d{6}"));
    }

    @Test
    public void errorToastWhyDialogAndTerms() {
        PhoneRegisterActivity a = (PhoneRegisterActivity) start(null);
        User user = new User();
        user.setPhone("+381");
        // Calls the client directly with only the country code, bypassing the disabled button; the
        // rejected reply appears as the toast checked below.
        ApiRestClient.getInstance().loginPhone(user);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Neispravan broj telefona", ShadowToast.getTextOfLatestToast());
        click(a.ivQuestionMark);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        // The question mark opens a dialog titled with the phone_why string.
        assertEquals(a.getString(R.string.phone_why), title.getText().toString());
        click(a.tvTerms);
        assertEquals(TermsAndConditionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
