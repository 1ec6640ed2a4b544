/*
 * Drives the location service under Robolectric. Each test starts it through its static helper
 * with start(), feeds GPS fixes through the shadow LocationManager with fix(), and checks the
 * foreground notification, the app's stored location, the LocationEvent posts and the listener
 * registrations. The events list and the controller field are state shared between the helpers and
 * the assertions. start() must run before fix(), so that a listener is registered and the test is
 * subscribed to the default EventBus.
 */
package net.telvelor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.telvelor.App;
import net.telvelor.BackendTest;
import net.telvelor.events.LocationEvent;
import net.telvelor.views.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class LocationServiceTest extends BackendTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    /**
     * Holds the location of each LocationEvent that onLocation receives while this instance is
     * registered on the default bus.
     */
    private final List<Location> events = new ArrayList<>();
    /**
     * Replaced by each start(), so later start commands, stop intents and onTaskRemoved calls in a
     * test reach the service started last.
     */
    private ServiceController<LocationService> controller;

    @Test
    public void serviceStartedByItsHelperRunsInTheForegroundAndFeedsEveryFixToTheApp() {
        // start(true) has already idled the main looper, so the foreground notification is posted
        // by the time it is read here.
        Notification n = shadowOf(start(true).get()).getLastForegroundNotification();
        assertEquals("Telvelor", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dodirnite da otvorite aplikaciju", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Telvelor obaveštenja", n.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Isključi", n.actions[0].title);
        // This action carries the action string "100", the one the stop test sends to end the
        // process.
        assertEquals("100", shadowOf(n.actions[0].actionIntent).getSavedIntent().getAction());
        // The same notification is also posted under id 102 through the NotificationManager, and
        // destroying the service must cancel it there (see the stop test).
        assertEquals(n, shadowOf(app.getSystemService(NotificationManager.class)).getNotification(102));

        // Both fixes update the app's location, but only the 30 m one is posted, so events ends
        // with one entry while the app holds the 20 m fix.
        fix(44.80, 30f);
        fix(44.81, 20f);
        assertEquals(44.81, app.getLocation().getLatitude(), 1e-9);
        assertEquals(1, events.size());
        assertEquals(44.80, events.get(0).getLatitude(), 1e-9);
    }

    /** A fix of 60 m or worse (or none) reaches the app but not the event; mock fixes are dropped. */
    @Test
    public void onlyTheFirstFixBetterThan60mIsPostedAndMockFixesAreDropped() {
        start(true);
        // 60 m does not count as better than 60 m, so this fix and the next one, which has no
        // accuracy, update the app location but post nothing.
        fix(44.70, 60f);
        fix(44.71, null);
        assertEquals(44.71, app.getLocation().getLatitude(), 1e-9);
        assertTrue(events.isEmpty());
        // 59 m is the first fix that qualifies, so it is the one posted; the 10 m fix after it is
        // only stored.
        fix(44.72, 59f);
        fix(44.73, 10f);
        assertEquals(1, events.size());
        assertEquals(44.72, events.get(0).getLatitude(), 1e-9);

        // Once mock locations are allowed, the next fix is dropped entirely, and the app keeps
        // 44.73 from the fix before.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
        fix(44.74, 10f);
        assertEquals(44.73, app.getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void withoutThePermissionNothingIsRequested() {
        start(false);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // Without the permission the app keeps its default location, whose latitude is 44.7866.
        assertEquals(44.7866, app.getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aSecondStartReplacesTheRegistration() {
        start(true);
        int listeners = shadowOf(locationManager).getLocationUpdateListeners().size();
        // A second start command (start id 2) goes to the same running service; an unchanged
        // listener count shows that the old registration is removed when the new one is made.
        controller.withIntent(new Intent(app, LocationService.class)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listeners, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    /** 103 removes the updates and stops; 100 does so and ends the process; a removed task does so. */
    @Test
    public void stopActionsAndRemovingTheTaskStopTheService() {
        start(true);
        // The helper only records a start intent in the shadow application, so the test takes that
        // intent and hands it to the controller itself.
        LocationService.stopLocationService(app);
        Intent stop = shadowOf(app).getNextStartedService();
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(LocationService.isRunning);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        start(true);
        // The intent behind the notification's first action, the one carrying "100".
        Intent shutDown = shadowOf(shadowOf(controller.get()).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();
        // This security manager turns System.exit into a SecurityException that carries the
        // status, so the exit path can be observed without ending the test JVM; the empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.withIntent(shutDown).startCommand(0, 2);
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so that later code runs without the exit trap even when the fail
            // above fires.
            System.setSecurityManager(null);
        }
        // These checks pass even though exit threw, which shows that the service stops itself and
        // removes its updates before it calls exit.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(LocationService.isRunning);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        start(true);
        // Removing the task stops the service; destroying it then cancels notification 102 and
        // clears isRunning.
        controller.get().onTaskRemoved(new Intent());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(102));
        assertFalse(LocationService.isRunning);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * EventBus delivers LocationEvent posts here only while this instance is registered, which
     * start() arranges.
     */
    @Subscribe
    public void onLocation(LocationEvent event) {
        events.add(event.location);
    }

    /** The service as its helper starts it (no sound, no first fix yet), on a device that may give fixes. */
    private ServiceController<LocationService> start(boolean permitted) {
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Mock locations are reset to off on every start, which undoes the "1" set in the fix
        // test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // The guard is needed because EventBus refuses a second registration of the same
        // subscriber, and start() runs several times within one test.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The helper only queues a start intent; buildService then creates the service from that
        // intent and runs onStartCommand with start id 1.
        LocationService.startLocationService(app, false, false);
        controller = Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // Idling runs the posted work, so the foreground notification and the location request are
        // in place before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The GPS gives a fix a second after the last one. */
    private void fix(double latitude, Float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(20.45);
        if (accuracy != null) {
            location.setAccuracy(accuracy);
        }
        // Advancing the looper by one second before stamping the fix gives each fix a later
        // elapsed-realtime than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the registered listeners; the idle after it lets any
        // posting and app update finish before the assertions run.
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
