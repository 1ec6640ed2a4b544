/*
 * Sets up process-wide services when the app starts and holds shared state for the rest of the
 * code. onCreate initializes maps, a Gson instance and the Firebase token. It then stores the
 * device country, language and time zone, creates the notification channel, loads ThreeTen data
 * and finally forces a Serbian Latin locale. The static INSTANCE gives other code this object, its
 * Gson and the last location passed to setLocation.
 */
package net.telvelor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.maps.MapsInitializer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.Locale;
import java.util.TimeZone;

import net.telvelor.core.LocationService;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.SP;

import timber.log.Timber;

public class App extends MultiDexApplication {
    public static String BASE_URL = "https://api.appbackend.example/api/";

    Gson gson;
    public Location location;

    private static App INSTANCE = new App();

    public static App getInstance() {
        if (null == INSTANCE) {
            synchronized (App.class) {
                if (null == INSTANCE) {
                    INSTANCE = new App();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Android builds the Application through this constructor, which overwrites the INSTANCE made
     * in the static initializer, so once the app has started getInstance returns the framework's
     * object.
     */
    public App() {
        INSTANCE = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MapsInitializer.initialize(this);
        gson = new Gson();

        handleFirebaseToken();
        // Runs before setLocale, so the stored country and language are the device defaults, not
        // the forced locale.
        getCountryLocaleTimeZone();
        createNotificationChannel();
        AndroidThreeTen.init(this);
        setLocale();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    private void getCountryLocaleTimeZone() {
        Locale locale = Locale.getDefault();
        SP.getInstance().setCountryCode(locale.getCountry());
        SP.getInstance().setLocale(locale.getLanguage());
        SP.getInstance().setTimeZone(TimeZone.getDefault().getID());
    }

    public Location getLocation() {
        Location location = this.location;
        if (null == location) {
            // While no location is set, each call starts the service again (when location is
            // enabled) and returns a new fallback object.
            if (MiscUtil.isLocationEnabled(this)) {
                LocationService.startLocationService(this,false,false);
            }

            // Fallback position, not stored in the field
            location = new Location("userLocation");
            location.setLatitude(44.7866);
            location.setLongitude(20.4489);
        }

        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    private void handleFirebaseToken() {
        String firebaseToken = SP.getInstance().getFirebaseToken();
        Gson gson = new Gson();

        // Both branches request a refresh, so the stored token is replaced on each launch whenever
        // the request succeeds.
        if (TextUtils.isEmpty(firebaseToken)) {
            requestTokenRefresh(gson);

        } else {

            try {
                requestTokenRefresh(gson);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Timber.e(e);
            }
        }
    }

    public void setLocale() {
        Locale locale = serbianLatinLocale();

        // The current configuration is copied so only the locale changes; the JVM default and the
        // base context's resources both get the Serbian Latin locale.
        Configuration config=new Configuration(getBaseContext().getResources().getConfiguration());

        Locale.setDefault(locale);
        config.setLocale(locale);

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        Timber.e(locale.toString());
    }

    @SuppressWarnings("deprecation")
    private Locale serbianLatinLocale() {
        final Locale serbianLatinLocale;

        // Below API 21 the available locales are searched instead. No match leaves Serbian for
        // Serbia.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
            Locale loc = new Locale( "sr", "RS" );
            for ( final Locale locale : Locale.getAvailableLocales() ) {
                if ( locale.getISO3Language().equals( "srp" ) &&
                        locale.getCountry().equals( "LATN" ) &&
                        locale.getVariant().equals( "" ) ) {
                    loc = locale;
                }
            }
            serbianLatinLocale = loc;
        } else {
            // From API 21, Locale.Builder can set the script, giving for example sr_RS_#Latn from
            // toString.
            serbianLatinLocale = new Locale.Builder()
                    .setLanguage("sr" )
                    .setRegion( "RS" )
                    .setScript( "Latn" )
                    .build();
        }

        return serbianLatinLocale;
    }

    private void requestTokenRefresh(Gson gson) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // On failure the error is logged and the previously stored token stays.
                    if (!task.isSuccessful()) {
                        Timber.e(task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    if (task.getResult() != null) {
                        String token = task.getResult().getToken();

                        Timber.e("Firebase token refreshed");

                        SP.getInstance().setFirebaseToken(token);
                    }
                });
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_id);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),
                    name,
                    importance);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // The same string serves as id and name, and the channel is created only when none
            // with that id exists.
            if (notificationManager.getNotificationChannel(getString(R.string.notification_channel_id)) == null)
                notificationManager.createNotificationChannel(channel);
        }
    }
}
