/*
 * Checks ProfileFragment, reached as tab 2 of MainActivity, for a freshly registered user and for
 * a fixed admin login. For the regular user it covers the values shown, the vehicle-type list, the
 * reminder choice and date picker, and the validation toasts. It also checks a save that reaches
 * both DataHolder and the backend, the error toast for a rejected token, and the share intent. For
 * the admin it checks that the notification block is shown with its stored settings.
 */
package net.telvelor.views.profile;

import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.fragment;
import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.mainAtTab;
import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProfileFragmentTest extends BackendTest {

    @Test
    public void profileTabShowsTheUserAndSavesItWithTheChosenVehicleType() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        View v = fragment(mainAtTab(2), ProfileFragment.class).getView();
        assertEquals("Petar Petrovic", text(v, R.id.edName));
        assertEquals(phone.replace("+381", "+381 "), text(v, R.id.tvContactPhone));
        assertEquals("petar@example.com", text(v, R.id.edEmail));
        assertEquals("Putnički automobil", text(v, R.id.tvTypeVehicle));
        // The notifications row is hidden for this user, in contrast with the admin test below.
        assertEquals(View.GONE, v.findViewById(R.id.llNotifications).getVisibility());

        // the row opens the list, a type closes it
        RecyclerView list = v.findViewById(R.id.rvVehiclesType);
        click(v.findViewById(R.id.tvTypeVehicle));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list fills asynchronously, so this waits until position 2 has a bound view before
        // tapping it.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("Kombi", text(v, R.id.tvTypeVehicle));

        click(v.findViewById(R.id.rb14));
        click(v.findViewById(R.id.tvDateOfRegistration));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is the third month, which the field shows as
        // 03 with dots and a trailing dot.
        picker.updateDate(2024, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05.03.2024.", text(v, R.id.tvDateOfRegistration));

        EditText name = v.findViewById(R.id.edName);
        EditText email = v.findViewById(R.id.edEmail);
        View save = v.findViewById(R.id.tvSaveChanges);
        name.setText("Ana L");
        click(save);
        assertEquals("Unesite ime i prezime", toast());
        name.setText("Ana Lukić");
        email.setText("ana@lukic");
        click(save);
        assertEquals("Proverite e-mail adresu", toast());
        email.setText("ana@lukic.rs");
        click(save);
        // The save completes asynchronously, so this waits for DataHolder to hold the new name
        // before reading the backend.
        waitFor(() -> "Ana Lukić".equals(DataHolder.getInstance().getLoginUserResponse().getUser().getFullName()));
        JsonObject stored = session(phone, user[0]);
        JsonObject storedUser = stored.getAsJsonObject("user");
        assertEquals("ana@lukic.rs", storedUser.get("email").getAsString());
        // The rb14 tap earlier is stored as a reminder period of 14.
        assertEquals(14, storedUser.get("reminderPeriod").getAsInt());
        assertEquals("05.03.2024.", storedUser.get("lastRegistration").getAsString());
        // The vehicle update is waited for separately from the user update, so the two are not
        // assumed to land together; list position 2 maps to type id 3.
        waitFor(() -> DataHolder.getInstance().getLoginUserResponse().getVehicle().getVehicleType().getId() == 3);
        assertEquals(3, stored.getAsJsonObject("vehicle").getAsJsonObject("vehicleType").get("id").getAsInt());

        // a rejected save (the session has expired) shows the error
        SP.getInstance().setJWT("expired");
        click(save);
        // The error toast appears only after the rejected reply arrives, so the test waits for it.
        waitFor(() -> "Došlo je do greške. Pokušajte ponovo.".equals(toast()));

        click(v.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent as EXTRA_INTENT, and the test checks the text
        // of that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://app-invite.example/install", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAdminSeesTheNotificationSwitchesReminderAndLastRegistration() {
        // Uses fixed login values rather than a freshly registered number.
        login("+381601234567", "admin-7f3c2a9e");
        View v = fragment(mainAtTab(2), ProfileFragment.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.llNotifications).getVisibility());
        // Both notification switches and the 30-day reminder button come up checked from the
        // account's stored settings.
        assertTrue(((CompoundButton) v.findViewById(R.id.sbBookNotification)).isChecked());
        assertTrue(((CompoundButton) v.findViewById(R.id.sbCancelNotification)).isChecked());
        assertTrue(((CompoundButton) v.findViewById(R.id.rb30)).isChecked());
        assertEquals("15.03.2024.", text(v, R.id.tvDateOfRegistration));
    }
}
