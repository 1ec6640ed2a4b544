/*
 * Drives the admin tab of MainActivity under Robolectric against the test backend, checking its
 * month calendar, lane picker, appointment list and detail sheet. Each test calls openAdminTab
 * first, which stores the admin fragment's view in root; cell, text, color and assertMonth all
 * read from that view. The field shown is the month the calendar is expected to display, and cell
 * computes grid positions from it, so every arrow click has to be mirrored by changing shown
 * before cell or assertMonth is used again. Once a test registers itself on the EventBus, fetches
 * counts the AdminAppointmentsEvent deliveries.
 */
package net.telvelor.views.navigationFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.events.AdminAppointmentsEvent;
import net.telvelor.misc.SP;
import net.telvelor.model.AppointmentModel;
import net.telvelor.views.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A phone's screen, tall enough for the list under the calendar. */
@Config(qualifiers = "w360dp-h800dp")
public class AdminFragmentTest extends BackendTest {

    /**
     * The admin fragment's view, set by openAdminTab; every lookup helper dereferences it, so it
     * stays null until that call.
     */
    private View root;
    /**
     * Starts at the current month; tests move it by hand after arrow clicks, e.g. one click right
     * means plusMonths(1), or cell maps dates onto the wrong grid.
     */
    private YearMonth shown = YearMonth.now();
    /**
     * Raised by onFetched; only calendarDayRulesAndMonthBounds registers this object, so elsewhere
     * it stays 0.
     */
    private int fetches;

    @Test
    public void adminListsTheBookingsOfALaneAndDayAndShowsTheirDetails() throws Exception {
        // The admin's JWT, used below to book for other people and to cancel.
        String jwt = openAdminTab();
        String phone = newPhone();
        // booked by a user and by the admin for named people, on lanes 1 and 3
        LocalDate day = shown.plusMonths(1).atDay(15).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        // Booked with the newly registered user's own token, the second element of register's
        // result.
        int id = book(1, day, "09:00", "Petar Petrovic", phone, register(phone, 1)[1]);
        // Booked and then cancelled, so the list has to keep showing a cancelled row, which row 0
        // checks for the error colour.
        int cancelled = book(1, day, "08:00", "Jovan Jovanovic", newPhone(), jwt);
        JsonObject cancel = new JsonObject();
        cancel.addProperty("id", cancelled);
        call("appointment/cancel", cancel, jwt);
        // Place 2 belongs to the second lane, so this row appears only after that lane is chosen
        // below.
        book(2, day, "10:00", "Ana Anic", newPhone(), jwt);

        assertEquals("Administracija", text(R.id.tvHeader));
        assertEquals("Linija 1", text(R.id.tvServiceLane));
        assertMonth();
        // Checked on the first month shown, before navigating, because today's cell is only in
        // this grid.
        assertEquals(color(R.color.red_pins_error), cell(LocalDate.now()).getCurrentTextColor());
        click(root.findViewById(R.id.ivBtnRight));
        // Advanced only after the click, so assertMonth now expects next month's name.
        shown = shown.plusMonths(1);
        assertMonth();

        click(cell(day));
        RecyclerView list = root.findViewById(R.id.rvAppointments);
        // Lane 1 has exactly the two place-1 bookings; rows come in time order, 08:00 before
        // 09:00.
        waitFor(() -> list.getChildCount() == 2);
        // A cancelled booking's name is drawn in error_red and an active one in colorPrimary.
        assertRow(list, 0, "08:00", "Jovan Jovanovic", R.color.error_red);
        assertRow(list, 1, "09:00", "Petar Petrovic", R.color.colorPrimary);
        assertEquals(phone, ((TextView) list.getChildAt(1).findViewById(R.id.tvPhone)).getText().toString());

        click(list.getChildAt(1).findViewById(R.id.clRoot));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Each pair holds the expected text and the view id written as a string, which is parsed
        // back to an int when looked up.
        for (String[] v : new String[][]{{"Termin #" + id, "" + R.id.tvId}, {day.toString(), "" + R.id.tvDate},
                {"Linija 1", "" + R.id.tvServiceLane}, {"09:00", "" + R.id.tvTime},
                {"Petar Petrovic", "" + R.id.tvUser}, {phone, "" + R.id.tvPhone}}) {
            assertEquals(v[0], ((TextView) sheet.findViewById(Integer.parseInt(v[1]))).getText().toString());
        }
        // Only checked for being non-empty, since the booking time depends on when the test ran.
        assertFalse(((TextView) sheet.findViewById(R.id.tvBooked)).getText().toString().isEmpty());
        click(sheet.findViewById(R.id.ivClose));
        assertFalse(sheet.isShowing());

        // the lane row opens the lane list; another lane redraws its working days and refetches the chosen day
        LocalDate saturday = day.with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
        // Under lane 1 a Saturday is drawn as an ordinary selectable day.
        assertEquals(color(R.color.calendar_date), cell(saturday).getCurrentTextColor());
        RecyclerView lanes = root.findViewById(R.id.rvServiceLane);
        click(root.findViewById(R.id.tvServiceLane));
        assertEquals(View.VISIBLE, lanes.getVisibility());
        waitFor(() -> lanes.getChildCount() == 2);
        // The second lane in the list is the one holding place 2.
        click(lanes.getChildAt(1).findViewById(R.id.rvListItem));
        assertEquals(View.GONE, lanes.getVisibility());
        assertEquals("Linija A", text(R.id.tvServiceLane));
        // The same Saturday is now dimmed, which shows the calendar redraws from the chosen lane's
        // working days.
        assertEquals(color(R.color.calendar_date_other_month), cell(saturday).getCurrentTextColor());
        // The chosen day stays selected and is fetched again for the new lane, so only the 10:00
        // booking remains.
        waitFor(() -> list.getChildCount() == 1);
        assertRow(list, 0, "10:00", "Ana Anic", R.color.colorPrimary);

        // a working day without bookings empties the list
        click(cell(day.plusDays(1)));
        // The Thursday after day is at most the 22nd, so it stays in the shown month and is a
        // working day with nothing booked.
        waitFor(() -> list.getChildCount() == 0);
    }

    /**
     * Every cell of this month: today red, other-month grey, past and lane 1's Sundays dimmed; a
     * tap on a day from today on, of this month, on a working day highlights it alone and fetches,
     * any other tap does nothing. The arrows stop at this month and 12 months on.
     */
    @Test
    public void calendarDayRulesAndMonthBounds() throws Exception {
        openAdminTab();
        // Registered before any tap, so every fetch from the calendar is counted.
        EventBus.getDefault().register(this);
        LocalDate today = LocalDate.now(), start = start();
        List<TextView> cells = new ArrayList<>();
        // Collects the whole grid, from the Monday on or before the 1st to the Sunday on or after
        // the last day, which is four to six full weeks.
        for (LocalDate d = start; !d.isAfter(shown.atEndOfMonth().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))); d = d.plusDays(1)) {
            cells.add(cell(d));
        }
        TextView selected = null;
        int expected = 0;
        for (int i = 0; i < cells.size(); i++) {
            LocalDate d = start.plusDays(i);
            // other marks days outside the shown month; dim marks past days and Sundays.
            boolean other = !YearMonth.from(d).equals(shown), dim = d.isBefore(today) || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            // The order matters: today wins over every other rule, so a Sunday that is today is
            // still red, and other-month wins over dim.
            int color = d.equals(today) ? R.color.red_pins_error : other ? R.color.grey_background
                    : dim ? R.color.calendar_date_other_month : R.color.calendar_date;
            assertEquals(d.toString(), color(color), cells.get(i).getCurrentTextColor());
            // Every cell is tapped in turn; only a selectable one becomes the new selection and
            // adds one expected fetch.
            click(cells.get(i));
            if (!other && !dim) {
                selected = cells.get(i);
                expected++;
            }
            // After each tap exactly one cell, the last selectable one tapped, has a background;
            // before the first selectable tap none has.
            for (TextView c : cells) {
                assertEquals(d + " " + c.getText(), c == selected, c.getBackground() != null);
            }
        }
        // Copied into an effectively final local so the lambda can read it.
        int fetched = expected;
        waitFor(() -> fetches == fetched);

        // The left arrow at the current month must not move, so assertMonth still expects the
        // current month.
        click(root.findViewById(R.id.ivBtnLeft));
        assertMonth();
        // Thirteen clicks while shown moves only twelve months: the last click has to be ignored
        // at the upper bound.
        for (int i = 0; i < 13; i++) {
            click(root.findViewById(R.id.ivBtnRight));
        }
        shown = shown.plusMonths(12);
        assertMonth();
        // The grid is rebuilt for the far month, so its first day cell reads 1.
        assertEquals("1", cell(shown.atDay(1)).getText().toString());
        // Changing months must not trigger a fetch, so the count is unchanged.
        assertEquals(fetched, fetches);
    }

    @Test
    public void statusMinusOneOpensNoDetailsAndAFailedFetchShowsTheError() {
        openAdminTab();
        // Gson's lenient reader accepts the unquoted names; the model carries only an id and
        // status -1.
        AppointmentModel model = new Gson().fromJson("{id: 5, status: -1}", AppointmentModel.class);
        // Posting the event directly fills the list without going through the backend.
        EventBus.getDefault().post(new AdminAppointmentsEvent(new ArrayList<>(Arrays.asList(model))));
        RecyclerView list = root.findViewById(R.id.rvAppointments);
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.clRoot));
        // No dialog was created at all, so a status -1 row opens nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // the session has expired: the backend refuses the fetch
        SP.getInstance().setJWT("expired");
        shown = shown.plusMonths(1);
        click(root.findViewById(R.id.ivBtnRight));
        // The first Monday of next month is in the future and not a Sunday, so the tap counts and
        // fetches.
        click(cell(shown.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Došlo je do greške. Pokušajte ponovo.", ShadowToast.getTextOfLatestToast());
        // The failed fetch leaves the row from the posted event in place.
        assertEquals(1, list.getChildCount());
    }

    @Subscribe
    public void onFetched(AdminAppointmentsEvent event) {
        // Counts deliveries, whatever they contain.
        fetches++;
    }

    /** Signs the seeded admin in and opens MainActivity, which shows the admin tab; its JWT. */
    private String openAdminTab() {
        // The seeded admin account.
        login("+381601234567", "admin-7f3c2a9e");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        // If several AdminFragments were present the last one found would be kept; if none were,
        // root stays null and every helper fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdminFragment) {
                root = f.getView();
            }
        }
        return SP.getInstance().getJWT();
    }

    /**
     * Returns the new appointment's id from the backend reply; name and phone are those of the
     * person booked for, and place is the service place id.
     */
    private static int book(int place, LocalDate day, String time, String name, String phone, String jwt)
            throws IOException {
        JsonObject a = new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("id", place);
        a.add("servicePlace", p);
        a.addProperty("date", day.toString());
        a.addProperty("time", time);
        a.addProperty("fullName", name);
        a.addProperty("phone", phone);
        return call("appointment/add", a, jwt).getAsJsonObject().get("id").getAsInt();
    }

    private LocalDate start() {
        // The grid's first cell is the Monday on or before the 1st; if the 1st is a Thursday,
        // start is three days earlier.
        return shown.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** The day text of the cell of d in the shown month: row i / 7, column i % 7. */
    private TextView cell(LocalDate d) {
        // Days from the grid start give the cell: with the 1st on a Thursday, the 15th is i = 17,
        // so row 2, column 3, the Thursday column.
        int i = (int) ChronoUnit.DAYS.between(start(), d);
        ViewGroup calendar = root.findViewById(R.id.cvCalendar);
        return ((ViewGroup) calendar.getChildAt(i / 7)).getChildAt(i % 7).findViewById(R.id.tvCalendarDayText);
    }

    private void assertMonth() {
        // Compared in lower case against the full standalone month name of the default locale.
        assertEquals(shown.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()),
                text(R.id.tvMonth).toLowerCase());
    }

    private void assertRow(RecyclerView list, int row, String time, String name, int color) {
        TextView tvName = list.getChildAt(row).findViewById(R.id.tvName);
        assertEquals(time, ((TextView) list.getChildAt(row).findViewById(R.id.tvTime)).getText().toString());
        assertEquals(name, tvName.getText().toString());
        // The name's colour is checked as the resolved ARGB value, not the resource id.
        assertEquals(color(color), tvName.getCurrentTextColor());
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        // Resolves a colour resource to the ARGB value that TextView colours report.
        return ContextCompat.getColor(root.getContext(), id);
    }
}
