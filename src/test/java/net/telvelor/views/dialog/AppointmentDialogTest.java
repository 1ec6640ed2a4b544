/*
 * Drives the booking dialog the way a user reaches it, by tapping a place's pin on the map and
 * then its book button, and checks what the dialog shows and sends to the test backend. The
 * helpers find calendar cells by their offset from the Monday on or before the month's 1st, tap
 * days and wait for the loader to hide. They also build the booking JSON used for direct backend
 * calls that fill or take times without the dialog. A successful booking is detected through the
 * RefreshAppointmentEvent subscriber, which sets refreshed.
 */
package net.telvelor.views.dialog;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.events.RefreshAppointmentEvent;
import net.telvelor.misc.SP;
import net.telvelor.views.MainActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.navigationFragments.MapFragmentTest;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppointmentDialogTest extends BackendTest {

    /**
     * Set by onRefresh; only the booking test registers this instance on the default bus, so it
     * stays false elsewhere.
     */
    private boolean refreshed;

    @Subscribe
    public void onRefresh(RefreshAppointmentEvent event) {
        refreshed = true;
    }

    /** Opens the dialog as the user does: the place's pin on the map, then "book" in its popup. */
    static AppointmentDialog open(MainActivity main, int placeId) {
        // The map and its pins load asynchronously, so the wait lasts until the pin for the place
        // exists.
        waitFor(() -> MapFragmentTest.map(main) != null && MapFragmentTest.pin(MapFragmentTest.map(main), placeId) != null);
        GoogleMap map = MapFragmentTest.map(main);
        ((GoogleMap.OnMarkerClickListener) getField(map, "onMarkerClickListener")).onMarkerClick(MapFragmentTest.pin(map, placeId));
        click(main.findViewById(R.id.tvBookAppointment));
        return (AppointmentDialog) ShadowDialog.getLatestDialog();
    }

    /** The day's cell while its month is shown: rows of weeks from the Monday on or before the 1st. */
    static TextView cell(AppointmentDialog d, YearMonth shown, LocalDate day) {
        // The grid starts on the Monday on or before the 1st, so offset i gives row i / 7 and
        // column i % 7. For example, if the 1st is a Wednesday, the 1st has i = 2 (row 0, column
        // 2) and the 10th has i = 11 (row 1, column 4).
        int i = (int) ChronoUnit.DAYS.between(shown.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), day);
        return ((ViewGroup) ((ViewGroup) d.cvCalendar.getChildAt(i / 7)).getChildAt(i % 7)).findViewById(R.id.tvCalendarDayText);
    }

    /** Taps the day, then waits for the reply. */
    static void pick(AppointmentDialog d, YearMonth month, LocalDate day) {
        cell(d, month, day).performClick();
        // The loader hides once the day's times are loaded, so the next step does not read stale
        // times; for a day that never shows the loader, the wait returns at once.
        waitFor(() -> d.avi.getVisibility() == View.GONE);
    }

    static JsonArray freeTimes(int placeId, LocalDate day, String jwt) throws Exception {
        // Asks the backend directly for the day's free times, with time and phone left null, so
        // the test knows what the dialog should list.
        return call("appointment/getPeriods", booking(placeId, day, null, null), jwt).getAsJsonArray();
    }

    /**
     * With time and phone set, the same object is the body for appointment/add; the place is
     * nested under servicePlace by its id.
     */
    static JsonObject booking(int placeId, LocalDate day, String time, String phone) {
        JsonObject place = new JsonObject();
        place.addProperty("id", placeId);
        JsonObject booking = new JsonObject();
        booking.add("servicePlace", place);
        booking.addProperty("date", day.toString());
        booking.addProperty("time", time);
        booking.addProperty("phone", phone);
        return booking;
    }

    @Test
    public void userBooksAFreeTimeAndIsSentToTheAppointmentTab() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        EventBus.getDefault().register(this);
        MainActivity main = (MainActivity) launchSplash();
        AppointmentDialog d = open(main, 2);
        // full screen: the window is as wide as the display
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, d.getWindow().getDecorView().getWidth());
        assertEquals("Auto centar Dunav", d.tvName.getText().toString());
        assertEquals("Bulevar oslobođenja 45, Beograd", d.tvAdress.getText().toString());
        assertEquals("2900 RSD", d.tvPrise.getText().toString());
        // The phone field shows the user's number with +381 replaced by a space, and a plain user
        // cannot edit it.
        assertEquals(phone.replace("+381", " "), d.etPhoneNumber.getText().toString());
        assertFalse(d.etPhoneNumber.isEnabled());

        YearMonth month = YearMonth.now();
        String thisMonth = d.tvMonth.getText().toString();
        // The header is the month's full name in the default locale, capitalized.
        assertEquals(StringUtils.capitalize(DateTimeFormatter.ofPattern("MMMM").format(month)), thisMonth);
        LocalDate monday = month.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // The first cell holds the Monday on or before the 1st, which may belong to the previous
        // month.
        assertEquals(String.valueOf(monday.getDayOfMonth()), cell(d, month, monday).getText().toString());
        // Today's cell is drawn in the red colour, which is why checkDays skips the colour check
        // for today.
        assertEquals(ContextCompat.getColor(main, R.color.red_pins_error), cell(d, month, LocalDate.now()).getCurrentTextColor());

        click(d.ivBtnRight);
        month = month.plusMonths(1);
        assertNotEquals(thisMonth, d.tvMonth.getText().toString());
        // A Wednesday of the next month, a working day, so tapping it asks for its times.
        LocalDate day = month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        JsonArray free = freeTimes(2, day, user[1]);
        cell(d, month, day).performClick();
        // The loader is visible straight after the tap, while the request runs.
        assertEquals(View.VISIBLE, d.avi.getVisibility());
        waitFor(() -> d.avi.getVisibility() == View.GONE);
        // The first free time is preselected, and the list holds every free time.
        assertEquals(free.get(0).getAsString(), d.tvAppointments.getText().toString());
        assertEquals(free.size(), d.rvAvillableAppointments.getAdapter().getItemCount());

        // Tapping the time opens the list; picking its second entry selects that time.
        click(d.tvAppointments);
        click(d.rvAvillableAppointments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rvListItem));
        String time = free.get(1).getAsString();
        assertEquals(time, d.tvAppointments.getText().toString());

        click(d.btnSaveAndBook);
        // A booked save posts RefreshAppointmentEvent, and by then the dialog is closed.
        waitFor(() -> refreshed);
        assertFalse(d.isShowing());
        // The backend's active appointment for the user must match the chosen day, time, phone and
        // place 2.
        JsonObject booked = call("appointment/getActive", null, user[1]).getAsJsonObject();
        assertEquals(day.toString(), booked.get("date").getAsString());
        assertEquals(time, booked.get("time").getAsString());
        assertEquals(phone, booked.get("phone").getAsString());
        assertEquals(2, booked.getAsJsonObject("servicePlace").get("id").getAsInt());

        BaseDialog confirmation = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.appointment_registered_title), ((TextView) confirmation.findViewById(R.id.tvTitle)).getText().toString());
        // The confirmation's button moves the pager to the appointments tab, index 1.
        click(confirmation.findViewById(R.id.mbBtn));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpMain)).getCurrentItem());
    }

    /**
     * Taps every day shown for the month: only today or later, of that month and a working day
     * of the place (Monday to Friday) is drawn plain and asks for its times.
     */
    static void checkDays(AppointmentDialog d, YearMonth month) {
        LocalDate today = LocalDate.now();
        LocalDate last = month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        // Walks every cell from the grid's first Monday to the Sunday on or after the month's last
        // day, that is, whole weeks.
        for (LocalDate day = month.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); !day.isAfter(last); day = day.plusDays(1)) {
            TextView cell = cell(d, month, day);
            // A day is open only when it is not before today, lies in the shown month and falls
            // Monday to Friday (ISO values 1 to 5); cells from neighbouring months and weekend
            // days must not look plain or load times.
            boolean open = !day.isBefore(today) && YearMonth.from(day).equals(month) && day.getDayOfWeek().getValue() <= 5;
            // Today's colour is not checked because today is drawn in its own colour.
            if (!day.equals(today))
                assertEquals(day.toString(), open, cell.getCurrentTextColor() == ContextCompat.getColor(d.getContext(), R.color.calendar_date));
            cell.performClick();
            // Only an open day starts loading; for closed days the wait below returns at once.
            assertEquals(day.toString(), open, d.avi.getVisibility() == View.VISIBLE);
            waitFor(() -> d.avi.getVisibility() == View.GONE);
        }
    }

    @Test
    public void dayRulesRangeAndRefusals() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        JsonObject signIn = new JsonObject();
        signIn.addProperty("phone", "+381601234567");
        signIn.addProperty("uid", "admin-7f3c2a9e");
        // An admin JWT obtained directly from the backend, used to fill and take times without
        // going through the dialog.
        String admin = call("user/login", signIn, null).getAsJsonObject().get("jwt").getAsString();
        MainActivity main = (MainActivity) launchSplash();
        AppointmentDialog d = open(main, 2);
        String thisMonth = d.tvMonth.getText().toString();
        // With no day picked, saving only shows a toast.
        click(d.btnSaveAndBook);
        assertEquals(main.getString(R.string.no_date_selected), ShadowToast.getTextOfLatestToast());
        checkDays(d, YearMonth.now());
        // Pressing left on the current month does nothing, so the range starts at this month.
        click(d.ivBtnLeft);
        assertEquals(thisMonth, d.tvMonth.getText().toString());
        click(d.ivBtnRight);
        YearMonth month = YearMonth.now().plusMonths(1);
        checkDays(d, month);

        // a full day
        LocalDate full = month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.THURSDAY));
        // Books every free time of the first Thursday of next month, so that day has none left.
        for (JsonElement time : freeTimes(2, full, admin))
            call("appointment/add", booking(2, full, time.getAsString(), "+381601234567"), admin);
        pick(d, month, full);
        assertEquals(main.getString(R.string.no_appointments), d.tvAppointments.getText().toString());
        click(d.btnSaveAndBook);
        // Saving on a day with no free times is refused locally with a toast.
        assertEquals(main.getString(R.string.no_dates_for_selected_date), ShadowToast.getTextOfLatestToast());

        // the time shown was taken meanwhile (400), the user booked on another device (470)
        LocalDate friday = month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
        pick(d, month, friday);
        // A direct booking takes the exact time the dialog shows, so saving now gets the backend's
        // refusal text.
        call("appointment/add", booking(2, friday, d.tvAppointments.getText().toString(), "+381601234567"), admin);
        // Toasts are reset so that the wait below sees only the reply to this save.
        ShadowToast.reset();
        click(d.btnSaveAndBook);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Termin nije slobodan", ShadowToast.getTextOfLatestToast());
        // The user now holds an appointment made outside the dialog, so the next save is refused
        // with another message and the dialog stays open.
        call("appointment/add", booking(2, friday, freeTimes(2, friday, admin).get(0).getAsString(), phone), user[1]);
        pick(d, month, friday);
        ShadowToast.reset();
        click(d.btnSaveAndBook);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Već imate zakazan termin", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        // the range ends 12 months on
        for (int i = 0; i < 12; i++)
            click(d.ivBtnRight);
        // From next month, eleven presses reach the month twelve months on and the twelfth is
        // ignored, so the header shows the same month name as the current month.
        assertEquals(thisMonth, d.tvMonth.getText().toString());

        // signed in again with the appointment: refused at once, nothing sent
        login(phone, user[0]);
        AppointmentDialog again = open((MainActivity) launchSplash(), 2);
        click(again.btnSaveAndBook);
        // The loader staying hidden shows that no booking request was started.
        assertEquals(View.GONE, again.avi.getVisibility());
        assertEquals(main.getString(R.string.allready_got_appointment_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    }

    /** At a place that has no price set. */
    @Test
    public void adminBooksForANamedPerson() throws Exception {
        login("+381601234567", "admin-7f3c2a9e");
        // The backend's second place has its price removed for this test, and the price is put
        // back at the end.
        Object place = ((List<?>) getField(backend, "places")).get(1), price = getField(place, "price");
        setField(place, "price", null);
        AppointmentDialog d = open(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
        // For an admin the phone is editable and a name field is shown.
        assertTrue(d.etPhoneNumber.isEnabled());
        assertEquals(View.VISIBLE, d.rlUserName.getVisibility());
        // The number is entered without the country code, and the booking is stored with +381 in
        // front.
        d.etPhoneNumber.setText("651234567");
        d.etUserName.setText("Jovan Jovanović");
        click(d.ivBtnRight);
        YearMonth month = YearMonth.now().plusMonths(1);
        LocalDate day = month.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
        pick(d, month, day);
        String time = d.tvAppointments.getText().toString();
        click(d.btnSaveAndBook);
        waitFor(() -> !d.isShowing());
        JsonObject lane = new JsonObject();
        lane.addProperty("serviceLaneId", 3);
        lane.addProperty("date", day.toString());
        // Reads back the day's bookings on lane 3 with the admin's JWT; the first one is the
        // booking just made.
        JsonObject booked = call("user/admin/appointments/get", lane, SP.getInstance().getJWT()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(time, booked.get("time").getAsString());
        assertEquals("Jovan Jovanović", booked.get("fullName").getAsString());
        assertEquals("+381651234567", booked.get("phone").getAsString());
        setField(place, "price", price);
    }
}
