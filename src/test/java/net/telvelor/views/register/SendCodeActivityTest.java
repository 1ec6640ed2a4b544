/*
 * Tests the code entry screen with the PhoneRegisterActivityTest helpers. It also provides
 * afterCode, which other tests use to get past the code step. The tests cover feedback on a wrong
 * code, where existing users are sent, and the resend countdown.
 */
package net.telvelor.views.register;

import static net.telvelor.views.register.PhoneRegisterActivityTest.next;
import static net.telvelor.views.register.PhoneRegisterActivityTest.start;
import static net.telvelor.views.register.PhoneRegisterActivityTest.toCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.SP;
import net.telvelor.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SendCodeActivityTest extends BackendTest {

    /** From phone entry through the code the backend sent; returns the next screen. */
    public static Activity afterCode(Activity phoneEntry, String phone) {
        // Entering the full code the backend issued submits it with no button press; next then
        // returns whatever screen followed.
        toCode(phoneEntry, phone).pvCode.setText(backend.codeFor(phone));
        return next();
    }

    @Test
    public void wrongCodeTurnsPinsRedAndRightCodeOpensRegistration() {
        String phone = newPhone();
        SendCodeActivity a = toCode(start(null), phone);
        String code = backend.codeFor(phone);
        // The code plus one, wrapped at a million and padded to six digits, always differs from
        // the real code and keeps its length; for example 999999 becomes 000000.
        a.pvCode.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Pogrešan kod", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getColor(R.color.red_pins_error), a.pvCode.getCurrentLineColor());
        a.pvCode.setText("");
        // Clearing the field restores the normal line colour.
        assertEquals(a.getColor(R.color.line_text_color_phone), a.pvCode.getCurrentLineColor());
        a.pvCode.setText(code);
        assertTrue(next() instanceof UserRegisterActivity);
    }

    @Test
    public void existingUsersSignInToMainOrVehicleType() throws Exception {
        String phone = newPhone();
        // An account registered with null has no vehicle, so signing in leads to the type picker.
        register(phone, null);
        assertTrue(afterCode(start(null), phone) instanceof TypeOfVehicleActivity);
        // The session is cleared so the next splash launch lands on phone entry again, which the
        // cast in toCode requires.
        SP.getInstance().logout();
        JsonObject admin = new JsonObject();
        admin.addProperty("phone", "+381601234567");
        admin.addProperty("uid", "admin-7f3c2a9e");
        // The expected screen depends on whether this account already has a vehicle, so the
        // backend is asked first.
        boolean hasVehicle = !call("user/login", admin, null).getAsJsonObject().get("vehicle").isJsonNull();
        assertEquals(hasVehicle ? MainActivity.class : TypeOfVehicleActivity.class,
                afterCode(start(null), "+381601234567").getClass());
    }

    @Test
    public void resendIsRefusedWhileCountingDownAndSendsUsableCodeAfter() {
        String phone = newPhone();
        SendCodeActivity a = toCode(start(null), phone);
        String first = backend.codeFor(phone);
        for (int toasts = 1; toasts <= 121; toasts++) {
            click(a.tvSendCode);
            // Each tap while counting down adds exactly one toast; the timer text in the message
            // shows where a mismatch happened.
            assertEquals("at " + a.tvTimer.getText(), toasts, ShadowToast.shownToastCount());
        }
        assertEquals(a.getString(R.string.expired), a.tvTimer.getText().toString());
        // Once the timer shows expired, the tap requests a new code instead of being refused.
        click(a.tvSendCode);
        // the reply restarts the countdown
        waitFor(() -> !a.getString(R.string.expired).equals(a.tvTimer.getText().toString()));
        // The resend produced a different code, and that new code is the one that works.
        assertNotEquals(first, backend.codeFor(phone));
        a.pvCode.setText(backend.codeFor(phone));
        assertTrue(next() instanceof UserRegisterActivity);
    }
}
