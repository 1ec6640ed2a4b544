/*
 * Robolectric tests of what App does on creation on a device set to Austrian German: which locale,
 * country and time zone it stores, which locale it switches to, the notification channel and push
 * token it sets up, and how its location falls back and starts LocationService.
 */
package net.telvelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import net.telvelor.core.LocationService;
import net.telvelor.misc.SP;
import net.telvelor.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.TimeZone;

/** On a device set to Austrian German. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rAT")
public class AppStartTest {

    /**
     * Robolectric builds a fresh App for each test, so each test sees the app's start freshly run.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void appStartStoresTheDeviceLocaleUsesSerbianLatinAndStoresThePushToken() {
        // SP keeps the device's own region and language, from de-rAT, even though the app then
        // runs in sr-Latn-RS.
        assertEquals("AT", SP.getInstance().getCountryCode());
        assertEquals("de", SP.getInstance().getLocale());
        assertEquals(TimeZone.getDefault().getID(), SP.getInstance().getTimeZone());
        assertEquals("sr-Latn-RS", Locale.getDefault().toLanguageTag());
        assertEquals("sr-Latn-RS", app.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        NotificationChannel channel = nm.getNotificationChannel(app.getString(R.string.notification_channel_id));
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // Exactly one channel: the app creates no others.
        assertEquals(1, nm.getNotificationChannels().size());
        // the token task completes on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                SP.getInstance().getFirebaseToken());
        // Setting SplashActivity up on this app must not throw and must leave a content view.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
    }

    /** Without a fix: Belgrade, and the location service starts when location is on. */
    @Test
    public void locationFallsBackToBelgradeAndStartsTheServiceUntilAFixIsSet() {
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        assertEquals(44.7866, app.getLocation().getLatitude(), 1e-9);
        assertEquals(20.4489, app.getLocation().getLongitude(), 1e-9);
        // getNextStartedService removes what it returns, so each later null means no service was
        // started since the previous check.
        assertNull(shadowOf(app).getNextStartedService());

        // Turning location on changes the side effect, not the answer: still Belgrade, but now
        // LocationService is started.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        assertEquals(44.7866, app.getLocation().getLatitude(), 1e-9);
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Location fix = new Location("gps");
        // Once a fix is set, getLocation returns that same object and starts no service, even with
        // location on.
        app.setLocation(fix);
        assertEquals(fix, app.getLocation());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
