/*
 * Checks the map tab: place pins come from AllServicesEvent, taps open a popup, and camera moves
 * request places beyond those already pinned. It also covers the locate, banner and share buttons,
 * a location fix, a sticky refresh, the error toast, and releasing the map when the activity is
 * destroyed. The map's inner state is read through ReflectionHelpers.getField by field name: the
 * view's map, its markers, its listeners and a marker's icon. Once a test registers itself,
 * answered holds the place ids of the last AllServicesEvent without an error.
 */
package net.telvelor.views.navigationFragments;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.telvelor.BackendTest;
import net.telvelor.R;
import net.telvelor.core.LocationService;
import net.telvelor.events.AllServicesEvent;
import net.telvelor.events.UpdateLocationsEvent;
import net.telvelor.misc.SP;
import net.telvelor.model.Banner;
import net.telvelor.model.ServicePlaceModel;
import net.telvelor.views.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class MapFragmentTest extends BackendTest {

    /**
     * Set only by error-free events; tests reset it to null and then wait for it to be filled
     * again.
     */
    private List<Integer> answered;

    @Subscribe
    public void onServices(AllServicesEvent event) {
        // An event with an error leaves the previous value untouched.
        if (event.getError() == null)
            answered = event.getServicePlaceModels().stream().map(ServicePlaceModel::getId).collect(Collectors.toList());
    }

    static MapFragment mapFragment(MainActivity main) {
        // The first MapFragment; get() throws if the tab has none.
        return (MapFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
    }

    public static GoogleMap map(MainActivity main) {
        return getField(main.findViewById(R.id.mvMap), "map");
    }

    /** The pin of the place, or null. */
    public static Marker pin(GoogleMap map, int placeId) {
        List<Marker> markers = getField(map, "markers");
        // The user's own pin has no tag; every place pin carries its ServicePlaceModel as the tag.
        return markers.stream().filter(m -> m.getTag() != null && ((ServicePlaceModel) m.getTag()).getId() == placeId)
                .findFirst().orElse(null);
    }

    private static List<Integer> placeIds(GoogleMap map) {
        List<Marker> markers = getField(map, "markers");
        // Sorted, so comparisons do not depend on the order pins were added.
        return markers.stream().filter(m -> m.getTag() != null)
                .map(m -> ((ServicePlaceModel) m.getTag()).getId()).sorted().collect(Collectors.toList());
    }

    /**
     * Both ends are included: places(1000, 2998) yields 1999 models that carry only an id.
     */
    private static ArrayList<ServicePlaceModel> places(int from, int to) {
        ArrayList<ServicePlaceModel> places = new ArrayList<>();
        for (int id = from; id <= to; id++) {
            ServicePlaceModel place = new ServicePlaceModel();
            place.setId(id);
            places.add(place);
        }
        return places;
    }

    /** Past 2000 pins the place pins go, and their ids leave the skip list; closing releases the map. */
    @Test
    public void pinsPast2000AreDroppedAndClosingTheScreenReleasesTheMap() throws Exception {
        signedInUser();
        EventBus.getDefault().register(this);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MapFragment f = mapFragment(controller.get());
        // The starting view holds places 1 and 2.
        waitFor(() -> map(controller.get()) != null && placeIds(map(controller.get())).equals(Arrays.asList(1, 2)));
        GoogleMap map = map(controller.get());
        List<Marker> markers = getField(map, "markers");
        f.onAddServicesEvent(new AllServicesEvent(places(1000, 2998), null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // 2 starting place pins + 1999 new ones + the user's pin = 2002 markers.
        assertEquals(2002, markers.size());
        // One more place would make 2002 place pins, past 2000, so the place pins are cleared and
        // only 5000 is added, leaving it and the user's pin.
        f.onAddServicesEvent(new AllServicesEvent(places(5000, 5000), null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(5000), placeIds(map));
        assertEquals(2, markers.size());
        answered = null;
        ((GoogleMap.OnCameraMoveStartedListener) getField(map, "onCameraMoveStartedListener"))
                .onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.7866, 20.4489), 14f));
        waitFor(() -> answered != null);
        // Places 1 and 2 come back, showing that the cleared pins' ids were dropped from the skip
        // list.
        assertEquals(Arrays.asList(1, 2), answered);

        View mapView = controller.get().findViewById(R.id.mvMap);
        // A full teardown has to null the view's map field.
        controller.pause().stop().destroy();
        assertNull(getField(mapView, "map"));
    }

    /**
     * Follows a chain of private fields, e.g. marker, then icon, then resourceId.
     */
    private static Object field(Object o, String... path) {
        for (String name : path) o = getField(o, name);
        return o;
    }

    @Test
    public void mapShowsPlacesAroundTheUserAndFollowsGesturesTapsAndFixes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the app can place the user on the map.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        signedInUser();
        EventBus.getDefault().register(this);
        MainActivity main = (MainActivity) launchSplash();
        MapFragment f = mapFragment(main);
        waitFor(() -> answered != null);
        GoogleMap map = map(main);
        List<Marker> markers = getField(map, "markers");
        // the user's pin at the app's location, one pin per place within range
        Marker home = markers.stream().filter(m -> m.getTag() == null).findFirst().get();
        assertEquals(new LatLng(44.7866, 20.4489), getField(home, "position"));
        waitFor(() -> placeIds(map).equals(Arrays.asList(1, 2)));

        GoogleMap.OnMarkerClickListener tap = getField(map, "onMarkerClickListener");
        // A tap on the user's pin is consumed and opens no popup.
        assertTrue(tap.onMarkerClick(home));
        assertEquals(View.GONE, f.rlPopup.getVisibility());
        Marker sava = pin(map, 1);
        tap.onMarkerClick(sava);
        assertEquals(View.VISIBLE, f.rlPopup.getVisibility());
        assertEquals("Tehnički pregled Sava", f.tvCompanyName.getText().toString());
        assertEquals("Karađorđeva 12, Beograd", f.tvCompanyAdress.getText().toString());
        assertEquals("3200", f.tvCompanyPrice.getText().toString());
        // The tapped place switches to the active pin icon.
        assertEquals(R.drawable.gear_pin_active, field(sava, "icon", "resourceId"));

        // a gesture hides the popup; once the camera is idle the wider view is asked for, less the known places
        GoogleMap.OnCameraMoveStartedListener started = getField(map, "onCameraMoveStartedListener");
        started.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        assertEquals(View.GONE, f.rlPopup.getVisibility());
        // Hiding the popup also puts the plain icon back.
        assertEquals(R.drawable.gear_pin, field(sava, "icon", "resourceId"));
        // Zooming out to 12.5 widens the view; the reply holds only 3 and 4 because 1 and 2 are
        // already pinned.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.7866, 20.4489), 12.5f));
        waitFor(() -> placeIds(map).size() == 4);
        assertEquals(Arrays.asList(3, 4), answered);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.80, 20.47), 16f));
        // The locate button moves the camera back onto the user's position.
        f.faBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper turns
        assertEquals(new LatLng(44.7866, 20.4489), map.getCameraPosition().target);

        // The banner's model rides on the view's tag.
        Banner banner = (Banner) f.ivBanner.getTag();
        assertEquals(View.VISIBLE, f.ivBanner.getVisibility());
        f.ivBanner.performClick();
        // The tap opens the banner's URL.
        assertEquals(banner.getUrl(), shadowOf(app).getNextStartedActivity().getDataString());
        List<?> banners = getField(backend, "banners");
        // The backend's banner list is indexed by id - 1; the wait ends once that banner has one
        // recorded click.
        waitFor(() -> (int) field(banners.get(banner.getId() - 1), "clicks") == 1);
        shadowOf(Looper.getMainLooper()).idle();

        f.faShare.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://install.vehicleportal.example/install",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // the first accurate fix moves the user's pin and asks again around it with an empty skip list
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // Starts LocationService with start id 1 so it begins listening.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(44.7610);
        fix.setLongitude(20.4110);
        // A GPS fix accurate to 10 m.
        fix.setAccuracy(10);
        answered = null;
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        waitFor(() -> answered != null);
        assertEquals(new LatLng(44.7610, 20.4110), getField(home, "position"));
        // The new point yields only place 4, and pins around the old view do not hold it back.
        assertEquals(Arrays.asList(4), answered);

        // a sticky update clears the map and loads around the user again
        EventBus.getDefault().postSticky(new UpdateLocationsEvent(true));
        waitFor(() -> placeIds(map).equals(Arrays.asList(4)));
        // After the reload the map holds the user's pin and the one place pin.
        assertEquals(2, markers.size());

        // a refused request (the sign-in has expired) shows the generic error
        SP.getInstance().setJWT("expired");
        // Another gesture and move start a new request, which the invalid token makes fail.
        started.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.80, 20.47), 15f));
        waitFor(() -> app.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
