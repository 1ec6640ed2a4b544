/*
 * One test walks MyProfileActivity through a freshly registered user. It checks the values shown,
 * the share chooser, and validation of name and e-mail, each of which blocks the save with a
 * toast. It then checks a save that finishes the screen and is read back from the backend session,
 * and the unchanged case where save or back just closes the screen.
 */
package net.telvelor.views.profile;

import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.telvelor.BackendTest;
import net.telvelor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyProfileActivityTest extends BackendTest {

    @Test
    public void myProfileShowsTheUserSavesAChangeAndClosesUnchanged() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        Activity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        View screen = profile.getWindow().getDecorView();
        assertEquals("Moj profil", text(screen, R.id.tvHeader));
        assertEquals("Petar Petrovic", text(screen, R.id.edName));
        // The stored number is shown with one space inserted after +381.
        assertEquals(phone.replace("+381", "+381 "), text(screen, R.id.tvContactPhone));
        assertEquals("petar@example.com", text(screen, R.id.edEmail));

        click(screen.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        EditText name = screen.findViewById(R.id.edName);
        EditText email = screen.findViewById(R.id.edEmail);
        View save = screen.findViewById(R.id.tvSaveChanges);
        name.setText("Ana L");
        click(save);
        // A two-word name whose second word is a single letter is refused.
        assertEquals("Unesite ime i prezime", toast());
        name.setText("Ana Lukić");
        email.setText("ana@lukic");
        click(save);
        // An address whose domain has no dot is refused, and the screen must still be open
        // afterwards.
        assertEquals("Proverite e-mail adresu", toast());
        assertFalse(profile.isFinishing());
        email.setText("ana@lukic.rs");
        click(save);
        // A valid save is asynchronous and finishes the screen only when it completes.
        waitFor(profile::isFinishing);
        JsonObject stored = session(phone, user[0]).getAsJsonObject("user");
        assertEquals("Ana Lukić", stored.get("fullName").getAsString());
        assertEquals("ana@lukic.rs", stored.get("email").getAsString());

        // unchanged: save just closes; back closes too
        profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.tvSaveChanges));
        assertTrue(profile.isFinishing());
        profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.ivBack));
        assertTrue(profile.isFinishing());
    }
}
