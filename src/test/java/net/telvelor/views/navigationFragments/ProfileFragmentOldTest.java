/*
 * Checks the older profile menu fragment while it sits inside a real MainActivity and talks to the
 * test backend. Each card must launch its screen, and the menu must reflect what those screens
 * save. Around every child screen, open and back are called as a pair, in that order: open moves
 * MainActivity to the background and runs the screen, and back waits for the screen to finish and
 * brings MainActivity forward again. Logging off comes last because it clears the session that the
 * earlier steps depend on.
 */
package net.telvelor.views.navigationFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;
import net.telvelor.views.MainActivity;
import net.telvelor.views.TermsAndConditionActivity;
import net.telvelor.views.register.PhoneRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ProfileFragmentOldTest extends BackendTest {

    /** Taps the card; MainActivity goes to the background and the screen it started runs. */
    private static Activity open(ActivityController<MainActivity> main, View card) {
        click(card);
        // The covered activity is paused and stopped before the new screen is built, so back can
        // later restart and resume it as a device would.
        main.pause().stop();
        return startNext();
    }

    /** Waits for the screen to close; MainActivity comes back to the front. */
    private static void back(ActivityController<MainActivity> main, Activity screen) {
        // Saving is asynchronous, so this waits for the screen to finish itself rather than
        // finishing it here.
        waitFor(screen::isFinishing);
        main.restart().resume();
        waitFor(() -> true);
    }

    @Test
    public void oldAccountMenuOpensItsScreensRedrawsGoesToTheMapAndLogsOff() throws Exception {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        // The menu is later expected to show exactly this value in tvPhone, so the stored number
        // is set to a known string first.
        SP.getInstance().setPhoneNumSpaces(phone); // as the phone entry stored it
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ProfileFragmentOld menu = ProfileFragmentOld.newInstance(main.get());
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its inflated layout.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        View v = menu.getView();
        assertEquals("Petar Petrovic", text(v, R.id.tvName));
        assertEquals(phone, text(v, R.id.tvPhone));

        click(v.findViewById(R.id.cvTerms));
        // The intent is only taken from the queue and never launched, so MainActivity stays in
        // front for the next steps.
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), terms.getComponent().getClassName());

        // my profile: a new name is redrawn in the menu
        Activity profile = open(main, v.findViewById(R.id.cvEditProfile));
        ((EditText) profile.findViewById(R.id.edName)).setText("Ana Lukić");
        click(profile.findViewById(R.id.tvSaveChanges));
        back(main, profile);
        assertEquals("Ana Lukić", text(v, R.id.tvName));

        // my car: after a save the map tab shows
        main.get().switchToFragment(2);
        Activity car = open(main, v.findViewById(R.id.cvCar));
        click(car.findViewById(R.id.btnSaveAndBook));
        back(main, car);
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.vpMain)).getCurrentItem());

        click(v.findViewById(R.id.cvLogOff));
        Intent logOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), logOff.getComponent().getClassName());
        // The flags must match exactly, so any extra flag on the log-off intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, logOff.getFlags());
        // Log off must clear the in-memory user as well as both stored values checked below.
        assertNull(DataHolder.getInstance().getLoginUserResponse().getUser());
        assertNull(SP.getInstance().getJWT());
        assertNull(SP.getInstance().getUUID());
    }

    /** The menu that the system restores with a recreated screen still opens its screens. */
    @Test
    public void recreatedMenuOpensItsScreens() throws Exception {
        signedInUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The instance added here belongs to the activity that recreate discards.
        main.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProfileFragmentOld.newInstance(main.get())).commitNow();
        main.recreate();
        // After recreation the fragment manager holds a restored instance, so it is looked up by
        // type; get throws if none was restored.
        ProfileFragmentOld menu = (ProfileFragmentOld) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragmentOld).findFirst().get();
        click(menu.getView().findViewById(R.id.cvTerms));
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), terms.getComponent().getClassName());
        // The activity is torn down here because this test keeps no later use for it.
        main.pause().stop().destroy();
    }
}
