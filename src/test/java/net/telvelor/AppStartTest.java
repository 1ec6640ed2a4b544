package net.telvelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;

import net.telvelor.misc.SP;
import net.telvelor.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartStoresLocaleAndCreatesChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(TimeZone.getDefault().getID(), SP.getInstance().getTimeZone());
        assertNotNull(SP.getInstance().getLocale());
        assertEquals("sr", Locale.getDefault().getLanguage());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(app.getString(R.string.notification_channel_id)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
    }
}
