/*
 * Tests the appointment tab, which shows the user's active booking or an empty panel, and offers
 * public static helpers that other tests reuse. Bookings are made straight through backend calls
 * with freeTime and book, and the app is then started at a tab with mainAtTab. fragment finds the
 * tab's fragment, and confirmDialog confirms the dialog shown last. Each test checks both the
 * panel and the backend's or DataHolder's state after a cancel or a new booking.
 */
package net.telvelor.views.navigationFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.events.RefreshAppointmentEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;
import net.telvelor.model.AppointmentModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AppointmentFragmentTest extends BackendTest {

    /** The booking the app would send: the first free time at place 3 (open daily) from tomorrow on. */
    public static JsonObject freeTime(String jwt) throws IOException {
        // Place 3 and a fixed phone; date and time are filled in below, and this phone is what the
        // panel later shows.
        JsonObject q = new Gson().fromJson("{\"servicePlace\":{\"id\":3},\"phone\":\"+381641112223\"}", JsonObject.class);
        // Walks forward one day at a time from tomorrow and stops at the first day the backend
        // returns any period for; the same object is updated and returned.
        for (LocalDate day = LocalDate.now().plusDays(1); ; day = day.plusDays(1)) {
            q.addProperty("date", day.toString());
            JsonArray times = call("appointment/getPeriods", q, jwt).getAsJsonArray();
            if (times.size() > 0) {
                // The earliest free period of that day is taken.
                q.addProperty("time", times.get(0).getAsString());
                return q;
            }
        }
    }

    public static JsonObject book(String jwt) throws IOException {
        // The backend's reply, whose id, date and time the tests compare against the panel.
        return call("appointment/add", freeTime(jwt), jwt).getAsJsonObject();
    }

    /** The user's session as the backend gives it now (user, vehicle, appointment, jwt). */
    public static JsonObject session(String phone, String uid) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("uid", uid);
        // Sent without a token, as this call is what issues one.
        return call("user/login", login, null).getAsJsonObject();
    }

    /** Starts MainActivity and taps the bottom bar's item; returns the activity. */
    public static MainActivity mainAtTab(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(item).performClick();
        waitFor(() -> true);
        return main;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Taps the second (confirming) button of the dialog shown last. */
    public static void confirmDialog() {
        // mbBtn2 is the dialog's second, confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.mbBtn2).performClick();
    }

    private static void cancelThroughTheApp(View panel) {
        click(panel.findViewById(R.id.mbCancel));
        // The latest dialog's title is checked first, so a different dialog fails here rather than
        // being confirmed.
        assertEquals("Otkazivanje termina", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTitle));
        confirmDialog();
    }

    @Test
    public void appointmentShowsCancelsToTheEmptyPanelAndShowsTheNextBooking() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        // Booked through the backend before login, so the session already carries the appointment
        // when the tab opens.
        JsonObject booked = book(user[1]);
        login(phone, user[0]);
        MainActivity main = mainAtTab(1);
        View panel = fragment(main, AppointmentFragment.class).getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rlAppointment).getVisibility());
        assertEquals("Pregled Avala", text(panel, R.id.tvName));
        assertEquals("Cara Dušana 80, Beograd", text(panel, R.id.tvAdress));
        // Name, address and price come from the backend's data for place 3.
        assertEquals("3500 RSD", text(panel, R.id.tvPrise));
        assertEquals(booked.get("date").getAsString(), text(panel, R.id.tvDateBook));
        assertEquals(booked.get("time").getAsString(), text(panel, R.id.tvTimeBook));
        assertEquals("+381641112223", text(panel, R.id.tvPhoneBook));
        assertNotNull(((ImageView) panel.findViewById(R.id.ivImageObject)).getDrawable());

        cancelThroughTheApp(panel);
        waitFor(() -> "Termin je otkazan".equals(toast()));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rlNoAppointment).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.rlAppointment).getVisibility());
        // The backend no longer reports an active appointment for this user.
        assertNull(call("appointment/getActive", null, user[1]));

        // the empty panel's button goes to the map tab
        panel.findViewById(R.id.mvBookAppointment).performClick();
        // The empty panel's button switches the pager to page 0, the map.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpMain)).getCurrentItem());

        // a booking (as the booking dialog makes it) shows at once
        ApiRestClient.getInstance().registerAppointment(new Gson().fromJson(freeTime(user[1]), AppointmentModel.class));
        waitFor(() -> DataHolder.getInstance().getLoginUserResponse().getAppointment() != null);
        EventBus.getDefault().post(new RefreshAppointmentEvent(true));
        waitFor(() -> panel.findViewById(R.id.rlAppointment).getVisibility() == View.VISIBLE);
        // The panel shows the time the app now holds.
        assertEquals(DataHolder.getInstance().getLoginUserResponse().getAppointment().getTime(), text(panel, R.id.tvTimeBook));

        // a rejected cancel (the session has expired) shows the error and keeps the appointment
        SP.getInstance().setJWT("expired");
        cancelThroughTheApp(panel);
        waitFor(() -> "Došlo je do greške. Pokušajte ponovo.".equals(toast()));
        // After the refusal the booking stays on screen.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rlAppointment).getVisibility());
    }

    @Test
    public void afterACancelTheNextActiveAppointmentOfTheServerShows() throws Exception {
        // only an admin may hold two appointments
        String jwt = session("+381601234567", "admin-7f3c2a9e").get("jwt").getAsString();
        // The first booking takes the earliest free period, so the second lands on the next free
        // one.
        int first = book(jwt).get("id").getAsInt();
        JsonObject second = book(jwt);
        login("+381601234567", "admin-7f3c2a9e");
        try {
            // The session reports the first booking as the active one.
            assertEquals(first, (int) DataHolder.getInstance().getLoginUserResponse().getAppointment().getId());
            View panel = fragment(mainAtTab(1), AppointmentFragment.class).getView();
            cancelThroughTheApp(panel);
            // After the cancel the app loads the next active appointment; the wait ends once its
            // id is the second booking's.
            waitFor(() -> DataHolder.getInstance().getLoginUserResponse().getAppointment() != null
                    && DataHolder.getInstance().getLoginUserResponse().getAppointment().getId() == second.get("id").getAsInt());
            assertEquals(View.VISIBLE, panel.findViewById(R.id.rlAppointment).getVisibility());
            assertEquals(second.get("date").getAsString(), text(panel, R.id.tvDateBook));
            assertEquals(second.get("time").getAsString(), text(panel, R.id.tvTimeBook));
        } finally {
            // Runs even on failure, so the admin holds no leftover appointment.
            call("appointment/cancel", second, jwt);
        }
    }
}
