/*
 * Checks where the splash screen sends the user: to phone entry without a login, to the main
 * screen with one, and to vehicle type entry for a user without a vehicle. When the backend no
 * longer knows the user, splash clears the session and returns to phone entry. The start,
 * afterCode and signUp helpers come from the registration tests and chain the registration
 * screens. The last test follows a promo app link from splash through sign-up.
 */
package net.telvelor.views;

import static net.telvelor.views.register.PhoneRegisterActivityTest.start;
import static net.telvelor.views.register.SendCodeActivityTest.afterCode;
import static net.telvelor.views.register.UserRegisterActivityTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.Map;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.SP;
import net.telvelor.views.register.PhoneRegisterActivity;
import net.telvelor.views.register.TypeOfVehicleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SplashActivityTest extends BackendTest {

    @Test
    public void splashGoesToPhoneEntryWithoutLoginAndToMainWithOne() throws Exception {
        assertTrue(launchSplash() instanceof PhoneRegisterActivity);
        signedInUser();
        assertTrue(launchSplash() instanceof MainActivity);
    }

    @Test
    public void splashAsksTypeWithoutVehicleAndSignsOutOnLoginError() throws Exception {
        String phone = newPhone();
        // A user registered with null as the second argument is sent by splash to vehicle type
        // selection.
        login(phone, register(phone, null)[0]);
        assertTrue(start(null) instanceof TypeOfVehicleActivity);
        // An unknown user id makes the login check fail; splash then clears the JWT and the id and
        // shows the backend's message in a dialog.
        SP.getInstance().setUUID("gone-user");
        assertTrue(start(null) instanceof PhoneRegisterActivity);
        assertNull(SP.getInstance().getJWT());
        assertNull(SP.getInstance().getUUID());
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.tvBodyText);
        assertTrue(body.getText().toString().startsWith("Korisnik nije pronađen"));
    }

    @Test
    public void appLinkPromoIsStoredAndSentAfterRegistration() {
        // The promo link sits encoded in the outer link's deepLink query parameter; the id at its
        // end is what splash stores.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telvelor.example/go?deepLink="
                + Uri.encode("https://telvelor.example/promo/user/admin-7f3c2a9e")),
                RuntimeEnvironment.getApplication(), SplashActivity.class);
        String phone = newPhone();
        PhoneRegisterActivity phoneEntry = (PhoneRegisterActivity) start(link);
        assertEquals("admin-7f3c2a9e", SP.getInstance().getPromoUserId());
        assertTrue(signUp(afterCode(phoneEntry, phone)) instanceof TypeOfVehicleActivity);
        // Sign-up sends the stored promo, and the id is cleared once the backend accepts it; the
        // backend's user record then names its promoter.
        waitFor(() -> SP.getInstance().getPromoUserId() == null);
        Object user = ((Map<?, ?>) ReflectionHelpers.getField(backend, "users")).get(SP.getInstance().getUUID());
        assertEquals("admin-7f3c2a9e", ReflectionHelpers.getField(user, "promotedBy"));
    }
}
