/*
 * Keeps tracking the device location in a foreground service that shows an ongoing notification.
 * startLocationService starts the service and sets two static flags. onStartCommand either stops
 * the service (shut-down or dismiss actions) or shows the notification and builds a location
 * callback, and startLocationUpdates asks for updates once the settings check passes. Each fix
 * goes to App. The first accurate fix after a start with firstLoc false is also posted on
 * EventBus, and the distance travelled between accurate fixes is summed in static fields.
 * isRunning mirrors whether the service is active and is cleared on every stop path.
 */
package net.telvelor.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.maps.android.SphericalUtil;

import net.telvelor.App;
import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.events.LocationEvent;
import net.telvelor.views.MainActivity;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocationService extends Service {
    /**
     * Set true when a start is handled. Set false on shut-down, on dismiss, on a failed settings
     * check and in onDestroy. Other code can read it without binding.
     */
    public static boolean isRunning;

    LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;

    /**
     * shouldSoundPlay decides whether the notification alerts. firstLocation false means the next
     * accurate fix is still to be posted as an event.
     */
    private static boolean shouldSoundPlay;
    private static boolean firstLocation;

    /**
     * tempLocation is the last accurate fix and distancePass is the metres summed since the last
     * reset. Both are static, so they keep their values when the service is stopped and started
     * again in the same process.
     */
    private static Location tempLocation;
    private static float distancePass;

    /**
     * On Android O and later startForegroundService is used, which requires the service to call
     * startForeground soon after starting. onStartCommand does that before any other work.
     */
    public static void startLocationService(Context context, boolean shouldSound , boolean firstLoc) {
        Timber.e("startLocationService");
        Intent intent = new Intent(context, LocationService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        // The callback reads firstLocation at each accurate fix, so a new value also applies to a
        // service that is already running.
        shouldSoundPlay = shouldSound;
        firstLocation = firstLoc;
    }

    /**
     * Stopping goes through onStartCommand with action ACTION_DISMISS, so location updates are
     * removed before stopSelf.
     */
    public static void stopLocationService(Context context) {
        Intent myService = new Intent(context, LocationService.class);
        myService.setAction(String.valueOf(Consts.ACTION_DISMISS));
        context.startService(myService);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a restart after START_STICKY delivers, is treated as a plain start.
        if(intent != null){
            // ACTION_SHUT_DOWN comes from the notification's shut-down button and ends the whole
            // process, not just the service.
            if (intent.getAction() != null && intent.getAction().equals(String.valueOf(Consts.ACTION_SHUT_DOWN))) {
                isRunning = false;
                if (locationCallback!=null) {
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                }
                Timber.e("Stop Service");
                stopSelf();
                // System.exit ends the process right after stopSelf, so onDestroy may not get to
                // run. The updates are removed above before it is called.
                System.exit(0);
                return START_NOT_STICKY;
            }


            // ACTION_DISMISS comes from stopLocationService and stops only the service.
            if (intent.getAction() != null && intent.getAction().equals(String.valueOf(Consts.ACTION_DISMISS))) {
                isRunning = false;
                if (locationCallback!=null) {
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                }
                Timber.e("Dismiss Service");
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        Timber.e("Start Service");
        isRunning = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // MAIN_NOTIFICATION_ID is the one removePatrolRunningNotification cancels.
            startForeground(Consts.MAIN_NOTIFICATION_ID, getRunningNotification(getApplicationContext()), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(Consts.MAIN_NOTIFICATION_ID, getRunningNotification(getApplicationContext()));
        }


        // A second start replaces the callback, so the one registered before is removed first.
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Fixes are used only while the mock-location setting reads "0". Any other value
                // drops the result before App sees it.
                String isMockLocationOn = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                if(!isMockLocationOn.equals("0"))
                    return;

                App.getInstance().setLocation(locationResult.getLastLocation());

                // Only fixes that report an accuracy under 60 metres count toward the first-fix
                // event and the distance. App is given every fix that passes the setting check,
                // including inaccurate ones.
                if (locationResult.getLastLocation().hasAccuracy() && locationResult.getLastLocation().getAccuracy() < 60) {
                    // firstLocation is set true afterwards, so only one LocationEvent is posted
                    // until startLocationService passes false again.
                    if (!firstLocation) {
                        EventBus.getDefault().post(new LocationEvent(locationResult.getLastLocation()));
                        firstLocation = true;
                    }


                    if (tempLocation == null) {
                        tempLocation = locationResult.getLastLocation();
                    } else {
                        // Adds the great-circle distance in metres from the previous accurate fix
                        // to this one, then moves tempLocation forward. For example, legs of 70 m
                        // and then 50 m give a sum of 120.
                        distancePass = (float) (distancePass + SphericalUtil.computeDistanceBetween(new LatLng(tempLocation.getLatitude(), tempLocation.getLongitude()),  new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude())));
                        tempLocation = locationResult.getLastLocation();
                        // Either branch resets the sum once it passes 100 metres, so in the
                        // example above it goes back to 0. Counting then starts again from the
                        // current fix.
                        if(distancePass > 100 && distancePass <=300){
                            distancePass =0;
                        }else if(distancePass > 300){
                            distancePass=0;
                        }
                    }
                }


            }
        };
        startLocationUpdates();
        // START_STICKY asks the system to recreate the service after it is killed, and to call
        // onStartCommand with a null intent.
        return START_STICKY;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Ongoing notification that keeps the service in the foreground. Tapping it opens
     * MainActivity, and its action sends ACTION_SHUT_DOWN.
     */
    private static Notification getRunningNotification(Context context) {

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.tap_to_open))
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setChannelId(context.getString(R.string.notification_channel_id))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setSmallIcon(R.drawable.login_logo)
                .setLargeIcon(icon)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);

        // Without sound, the notification joins a group in which only the summary alerts; as a
        // non-summary child it stays silent. With sound, it takes the default sound, vibration and
        // lights.
        if (!shouldSoundPlay) {
            builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
            builder.setGroup("My group");
            builder.setGroupSummary(false);
            builder.setSound(null);
        } else {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code ACTION_OPEN.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                Consts.ACTION_OPEN,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        Intent stopPatrolIntent = new Intent(context, LocationService.class);
        stopPatrolIntent.setAction(String.valueOf(Consts.ACTION_SHUT_DOWN));
        // The shut-down action comes back to onStartCommand, which ends the whole process.
        final PendingIntent stopPatrolPendingIntent = PendingIntent.getService(context, Consts.ACTION_SHUT_DOWN, stopPatrolIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.addAction(R.drawable.login_logo, context.getString(R.string.shut_down), stopPatrolPendingIntent);

        return builder.build();
    }

    public static void removePatrolRunningNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Consts.MAIN_NOTIFICATION_ID);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app from recents stops the service, and onDestroy then removes the location
        // updates and clears the notification.
        stopSelf();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationCallback is null when no start was handled, for example when a dismiss is sent
        // to a service that was not running.
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        removePatrolRunningNotification(getBaseContext());
        isRunning = false;
    }


    /**
     * Builds the request, checks it against device settings, and registers the callback only on
     * success. The check is asynchronous, so updates begin some time after onStartCommand returns.
     */
    private void startLocationUpdates() {
        locationRequest = getLocationRequest();
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        this.locationSettingsRequest = builder.build();
        // Updates start only if device settings satisfy the request and a location permission is
        // granted. Without the permission nothing is requested; unsatisfied settings stop the
        // service.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Either fine or coarse permission is enough, and the request below needs
                        // one of them.
                        if (ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        // Task listeners added without an executor run on the main thread, so
                        // Looper.myLooper is the main looper here. onLocationResult therefore also
                        // runs on the main thread.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                                locationCallback, Looper.myLooper());

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e instanceof ApiException) {
                            Timber.e("Location settings: %d", ((ApiException) e).getStatusCode());
                        }
                        // Failure covers settings that can't satisfy the request, such as location
                        // being turned off. The service then stops without asking the user to
                        // change them.
                        isRunning = false;
                        stopSelf();
                    }
                });
    }

    private LocationRequest getLocationRequest() {
        // Basic setup for location updates: interval and priority
        LocationRequest locationRequest = new LocationRequest();
        // Asks for updates every 1000 ms, and accepts them as often as every 500 ms when other
        // requests bring fixes sooner, at the highest accuracy priority.
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }
}
