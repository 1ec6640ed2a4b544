/*
 * Tests the vehicle screen end to end against the test backend. It covers the unsaved-change
 * prompt on back, how the date field formats and validates input, saving, and showing stored data
 * again. Each test logs in a freshly registered phone and builds a new screen with open. The saved
 * vehicle is read back through session() from the backend rather than from the screen. A
 * successful save finishes the screen and posts a sticky GoToMapEvent.
 */
package net.telvelor.views.profile;

import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.confirmDialog;
import static net.telvelor.views.navigationFragments.AppointmentFragmentTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.events.GoToMapEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCarActivityTest extends BackendTest {

    private static Activity open() {
        // setup runs create, start and resume, so fields are already filled from the logged-in
        // user's data when this returns.
        return Robolectric.buildActivity(MyCarActivity.class).setup().get();
    }

    private static EditText field(Activity car, int id) {
        return car.findViewById(id);
    }

    /** Types the text a key at a time. */
    private static void type(EditText field, String text) {
        // Appending one character at a time lets the field's text watcher react to each keystroke;
        // setText would deliver the whole string at once.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Sets the date and presses save; returns the toast. */
    private static String saveWithDate(Activity car, String date) {
        // setText replaces whatever the field held, so each call starts from exactly the given
        // string.
        field(car, R.id.etDateExpireRegistration).setText(date);
        click(car.findViewById(R.id.btnSaveAndBook));
        return toast();
    }

    @Test
    public void myCarSavesTheVehicleAndShowsItAgain() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        Activity car = open();
        // A phone registered with 1 shows the type label for vehicle type 1 before anything is
        // chosen.
        assertEquals("Moje vozilo", text(car.getWindow().getDecorView(), R.id.tvHeader));
        assertEquals("Putnički automobil", text(car.getWindow().getDecorView(), R.id.tvTypeVehicle));
        field(car, R.id.etManufaturerVehicle).setText("Zastava");
        field(car, R.id.etModelCar).setText("Yugo");

        // unsaved changes: back asks, its second button closes
        car.onBackPressed();
        // confirmDialog comes from AppointmentFragmentTest.
        confirmDialog();
        assertTrue(car.isFinishing());

        car = open();
        field(car, R.id.etManufaturerVehicle).setText("Zastava");
        field(car, R.id.etModelCar).setText("Yugo");
        EditText date = field(car, R.id.etDateExpireRegistration);
        type(date, "12052030");
        // Eight digits typed one by one gain a slash after the day and after the month.
        assertEquals("12/05/2030", date.getText().toString());
        click(car.findViewById(R.id.btnSaveAndBook));
        // car is reassigned below, so an effectively final copy is needed for the method
        // reference.
        Activity saved = car;
        waitFor(saved::isFinishing);
        assertNotNull(EventBus.getDefault().getStickyEvent(GoToMapEvent.class));
        JsonObject vehicle = session(phone, user[0]).getAsJsonObject("vehicle");
        assertEquals("Zastava", vehicle.get("make").getAsString());
        assertEquals("Yugo", vehicle.get("model").getAsString());
        // The slashes in the field reach the backend as dots.
        assertEquals("12.05.2030", vehicle.get("registrationDate").getAsString());
        // No type was chosen, so the registered type 1 is kept.
        assertEquals(1, vehicle.getAsJsonObject("vehicleType").get("id").getAsInt());

        // shown again as stored; unchanged, back closes
        car = open();
        assertEquals("Zastava", field(car, R.id.etManufaturerVehicle).getText().toString());
        assertEquals("Yugo", field(car, R.id.etModelCar).getText().toString());
        assertEquals("12.05.2030", field(car, R.id.etDateExpireRegistration).getText().toString());
        // Nothing was edited after reopening, so back finishes the screen without a dialog.
        car.onBackPressed();
        assertTrue(car.isFinishing());
    }

    @Test
    public void theDateChecksRejectABadDayMonthYearOrAPastOrIncompleteDate() throws Exception {
        String phone = newPhone();
        login(phone, register(phone, 1)[0]);
        Activity car = open();
        // A day of 32, a month of 13 and an already past year each get their own toast, and the
        // screen stays open.
        assertEquals("Dan nije ispravan", saveWithDate(car, "32/05/2030"));
        assertEquals("Mesec nije ispravan", saveWithDate(car, "12/13/2030"));
        assertEquals("Godina nije ispravna", saveWithDate(car, "12/05/2020"));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        String past = String.format("%02d/%02d/%d", yesterday.getDayOfMonth(), yesterday.getMonthValue(), LocalDate.now().getYear());
        // On the first day of a year, yesterday falls in the previous year, and pairing its day
        // and month with the current year gives a future date, so the check is skipped then.
        if (yesterday.getYear() == LocalDate.now().getYear()) {
            assertEquals("Datum nije ispravan", saveWithDate(car, past));
        }
        // a complete date cut short
        field(car, R.id.etDateExpireRegistration).setText("12/05/2030");
        // A two-digit year is refused as an incomplete date, not as a bad year.
        assertEquals("Datum nije ispravan", saveWithDate(car, "12/05/20"));
        assertFalse(car.isFinishing());
    }

    @Test
    public void withoutAVehicleATypeIsNeededThenTheVehicleIsAddedAndUpdated() throws Exception {
        String phone = newPhone();
        // Registering with null leaves the account without a vehicle, so no type is preselected.
        String[] user = register(phone, null);
        login(phone, user[0]);
        Activity car = open();
        click(car.findViewById(R.id.btnSaveAndBook));
        assertEquals("Izaberite tip vozila", toast());

        click(car.findViewById(R.id.tvTypeVehicle));
        RecyclerView list = car.findViewById(R.id.rvVehiclesType);
        // The type list fills asynchronously, so this waits until position 1 has a bound view.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        field(car, R.id.etModelCar).setText("Tomos");
        click(car.findViewById(R.id.btnSaveAndBook));
        waitFor(car::isFinishing);
        JsonObject vehicle = session(phone, user[0]).getAsJsonObject("vehicle");
        // The second entry in the list is stored as type id 2.
        assertEquals(2, vehicle.getAsJsonObject("vehicleType").get("id").getAsInt());
        assertEquals("Tomos", vehicle.get("model").getAsString());
    }
}
