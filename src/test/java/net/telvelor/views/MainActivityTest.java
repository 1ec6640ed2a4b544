/*
 * Runs MainActivity against the test backend. It covers the tab counts and starting tab for a
 * plain user and for an admin, the location permission flow, device registration, the double back
 * press that exits, and tabs after recreation. answer() stands in for the platform's permission
 * dialog: it takes the request activity the screen started and returns a result in the platform's
 * extras, so it must follow a request already made.
 */
package net.telvelor.views;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.Map;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.misc.SP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends BackendTest {

    /**
     * Extra keys under which the platform passes the requested permissions and their results;
     * answer() reads the request with them and fills its reply with them.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** Answers the platform's permission request as its dialog would. */
    private static void answer(MainActivity main, int result) {
        // Fails unless the activity's next activity started for a result requests exactly fine
        // location.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, asked.getStringArrayExtra(NAMES));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, new String[]{ACCESS_FINE_LOCATION}).putExtra(RESULTS, new int[]{result}));
    }

    @Test
    public void userGetsThreeTabsLocationAfterPermissionDeviceAndBackTwiceToExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uid = signedInUser()[0];
        MainActivity main = (MainActivity) launchSplash();
        assertEquals(3, main.bottomBar.getChildCount());
        assertEquals(3, main.vpMain.getAdapter().getCount());
        assertEquals(0, main.vpMain.getCurrentItem());
        // Clicking the third bottom-bar item moves the pager to index 2, the tab that asks for
        // location.
        main.bottomBar.getChildAt(2).performClick();
        assertEquals(2, main.vpMain.getCurrentItem());

        // denied: the dialog names the permission; its "Da" asks again, and a grant reads the location
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        answer(main, PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains(app.getString(R.string.access_fine_location)));
        while (shadowOf(app).getNextStartedService() != null) ;
        // The positive button requests the permission again; idling runs that request before it is
        // answered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        answer(main, PERMISSION_GRANTED);
        // Once the permission is granted, the screen starts the location service.
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName().endsWith("LocationService"));

        // The backend registers a device under the user's id, holding the stored Firebase token.
        waitFor(() -> devices().containsKey(uid));
        assertEquals(SP.getInstance().getFirebaseToken(), ReflectionHelpers.getField(devices().get(uid), "token"));

        // back arms the exit for 2 s; a second press within them closes
        main.onBackPressed();
        assertEquals(app.getString(R.string.back_pressed_exit_message), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the 2 s window lapse, so the next press only arms it again and the
        // screen stays open; the press right after that closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adminWithLanesOpensOnTheAdminTab() {
        // An admin gets a fourth tab and the screen opens on it, at index 3.
        login("+381601234567", "admin-7f3c2a9e");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, main.bottomBar.getChildCount());
        assertEquals(4, main.vpMain.getAdapter().getCount());
        assertEquals(3, main.vpMain.getCurrentItem());
        assertTrue(main.bottomBar.getChildAt(3).isSelected());
    }

    /** Tabs that the system restores with a recreated screen still reach it. */
    @Test
    public void recreatedScreenKeepsWorkingTabs() throws Exception {
        signedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation the system restores the pager's fragments; switching to tab 1 and
        // tapping its booking control must still move the pager to tab 0.
        controller.recreate();
        MainActivity main = controller.get();
        main.switchToFragment(1);
        click(main.findViewById(R.id.mvBookAppointment));
        assertEquals(0, main.vpMain.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /**
     * Reads the backend's private devices map, keyed by user id.
     */
    private static Map<String, ?> devices() {
        return ReflectionHelpers.getField(backend, "devices");
    }
}
