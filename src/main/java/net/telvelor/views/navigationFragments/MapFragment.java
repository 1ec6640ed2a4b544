/*
 * Shows a Google map centred on the app's stored location, fetches nearby service places from the
 * API, draws each one as a pin, and opens a detail popup with a booking button when a pin is
 * tapped. Every fetch reuses one GetServicesModel, whose centre, radius and skip list are refilled
 * before each call. Results come back on the main thread as an AllServicesEvent, which records the
 * place ids and hands the list to a Handler that adds one marker every 8 ms. The map exists only
 * after onMapReady, and updateLocation uses both map and homeMarker, so it needs onMapReady to
 * have run first. A random banner from the login response is shown and opens its URL when tapped.
 */
package net.telvelor.views.navigationFragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Random;

import net.telvelor.App;
import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.core.LocationService;
import net.telvelor.events.AllServicesEvent;
import net.telvelor.events.GoToAppointmentEvent;
import net.telvelor.events.LocationEvent;
import net.telvelor.events.RefreshMapPinIconsEvent;
import net.telvelor.events.UpdateLocationsEvent;
import net.telvelor.misc.ClickGuard;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.ImageUtil;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.PulsePin;
import net.telvelor.model.Banner;
import net.telvelor.model.GetServicesModel;
import net.telvelor.model.MyItemPinModel;
import net.telvelor.model.ServicePlaceModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.MainActivity;
import net.telvelor.views.dialog.AppointmentDialog;
import net.telvelor.views.text.TextViewMontserratRegular;
import net.telvelor.views.text.TextViewMontserratSemiBold;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MapFragment extends Fragment implements OnMapReadyCallback {

    //region Instance Variables
    @BindView(R.id.mvMap) MapView mvMap;
    @BindView(R.id.faBtn) FloatingActionButton faBtn;
    @BindView(R.id.rlPopup) RelativeLayout rlPopup;
    @BindView(R.id.ivCompanyImage) ImageView ivCompanyImage;
    @BindView(R.id.tvCompanyName) TextViewMontserratSemiBold tvCompanyName;
    @BindView(R.id.tvCompanyAdress) TextViewMontserratRegular tvCompanyAdress;
    @BindView(R.id.tvCompanyPrice) TextViewMontserratSemiBold tvCompanyPrice;
    @BindView(R.id.tvBookAppointment) MaterialButton tvBookAppointment;
    @BindView(R.id.faShare) FloatingActionButton faShare;
    @BindView(R.id.ivBanner) ImageView ivBanner;

    private MainActivity mActivity;
    /**
     * Null until onMapReady hands over the GoogleMap.
     */
    private GoogleMap map;
    /**
     * Kept outside markers, so it is never reset, pruned or deduplicated; onUpdateLocationEvent
     * creates it again after map.clear.
     */
    private Marker homeMarker;
    /**
     * Set only when a gesture starts a camera move and cleared by the next idle callback.
     * Animations started in code never set it, so they trigger no fetch.
     */
    private boolean userMovedMap = false;
    /**
     * Search radius in metres, from the camera centre to the north-east corner of the visible
     * region, sent to the server truncated to int.
     */
    private double distance;
    /**
     * Set by a pin tap and read by the booking button; it stays set after the popup is hidden.
     */
    private ServicePlaceModel servicePlaceModelSelected;
    /**
     * Ids of every place received so far, sent as the skip list so the server returns only new
     * places. Cleared when a new location arrives or the map is rebuilt; past 2000 pins the dropped
     * places leave it.
     */
    private ArrayList<Integer> skipPlaceIds = new ArrayList<>();
    /**
     * Place markers only, each tagged with its ServicePlaceModel; addStation uses the tags to skip
     * ids that are already drawn.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private ClusterManager<MyItemPinModel> mClusterManager;
    /**
     * Holds only the latest batch's runnable; runnables from earlier batches that were already
     * posted keep running on handler.
     */
    private Runnable mapStationRunnable;
    /**
     * Bound to the looper of the thread that constructs the fragment. Every batch step is posted
     * here, so onDestroyView can drop all of them with one call.
     */
    private Handler handler = new Handler();
    /** The pulses around the user's pin, cancelled with the view. */
    private ArrayList<ValueAnimator> pulses = new ArrayList<>();
    /**
     * Makes sure the location service is started at most once per instance, in the first onResume
     * that finds location turned on.
     */
    private boolean doOnce = false;

    /**
     * Built in init with radius 1500 and refilled before each later request.
     */
    private GetServicesModel getServicesModel;

    //endregion

    //region Constructor

    public static MapFragment newInstance(MainActivity mainActivity) {
        // The activity goes in through the constructor; the arguments bundle stays empty.
        MapFragment fragment = new MapFragment(mainActivity);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An instance made through the no-argument constructor, as the system restores it, takes its
     * activity in onCreate.
     */
    public MapFragment(MainActivity mainActivity) {
        mActivity = mainActivity;
    }

    public MapFragment() {

    }
    //endregion

    //region Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Overwrites any activity passed to the constructor with the host activity; the cast
        // throws ClassCastException if the host is not a MainActivity.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_register_car, container, false);
        ButterKnife.bind(this, view);

        ClickGuard.guard(tvBookAppointment);
        // The MapView's lifecycle is forwarded by hand. It is resumed at once, and getMapAsync
        // calls onMapReady later on the main thread.
        mvMap.onCreate(savedInstanceState);
        mvMap.onResume();
        mvMap.getMapAsync(this);

        // Only a warning: init still fetches around the stored location.
        if (!MiscUtil.isLocationEnabled(mActivity)) {
            Toast.makeText(mActivity, getString(R.string.location_turn_on), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views, because it touches faBtn and ivBanner.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MiscUtil.isLocationEnabled(mActivity) && !doOnce) {
            LocationService.startLocationService(mActivity, false, false);
            doOnce = true;
        }
    }

    /** The view's map goes with it: pending batches and pulses stop and the MapView is released. */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        for (ValueAnimator pulse : pulses) {
            pulse.cancel();
        }
        mvMap.onPause();
        mvMap.onDestroy();
        super.onDestroyView();
    }

    //endregion

    //region OnCLick
    @OnClick(R.id.cvGenerali)
    public void onGeneraliClick() {
        // Opens a fixed page in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app can.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.insurer.example/fizicka_lica/auto_i_putovanja.892.html"));
        startActivity(intent);
    }

    //endregion
    //region functions

    private void init() {
        faBtn.setColorFilter(mActivity.getResources().getColor(R.color.colorWhite));
        // The first request uses the stored location, a radius of 1500 and the still empty skip
        // list; its reply arrives in onAddServicesEvent.
        getServicesModel = new GetServicesModel(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude(), 1500, skipPlaceIds);
        ApiRestClient.getInstance().getAllServices(getServicesModel);

        // A banner shows only if the login response has at least one. nextInt(size) picks an index
        // from 0 to size-1, so 3 banners give 0, 1 or 2.
        if(DataHolder.getInstance().getLoginUserResponse().getBanners()!=null && DataHolder.getInstance().getLoginUserResponse().getBanners().size()>0) {
            int i = new Random().nextInt(DataHolder.getInstance().getLoginUserResponse().getBanners().size());
            Banner banner = DataHolder.getInstance().getLoginUserResponse().getBanners().get(i);
            ivBanner.setVisibility(View.VISIBLE);
            // The tag carries the chosen banner to onBannerClick.
            ivBanner.setTag(banner);
            String url = banner.getImage();
            // relative image paths are served from the API storage
            if(!url.startsWith("http")){
                url= "https://api.vehicleportal.example/storage" + url;
            }
            Glide.with(this)
                    .load(url)
                    .into(ivBanner);
        }

    }
    @OnClick(R.id.ivBanner)
    public void onBannerClick() {
        // Reads the banner stored by init, reports the click to the API, and opens the banner's
        // URL only when it has one.
        Banner banner = (Banner) ivBanner.getTag();
        ApiRestClient.getInstance().clickBanner(banner);
        if(banner.getUrl()!=null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(banner.getUrl()));
            startActivity(intent);
        }
    }



    @Override
    public void onMapReady(GoogleMap mMap) {

        map = mMap;

        // Zoom is held between 6 and 18; the level 15 used elsewhere lies inside this range.
        map.setMinZoomPreference(6f);
        map.setMaxZoomPreference(18f);

        MarkerOptions finalMarker;
        finalMarker = new MarkerOptions()
                .position(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location_pin))
                .title(this.getResources().getString(R.string.my_location))
                .anchor(.5f, 0.5f);
        // Centre-anchored, unlike the place pins, which are anchored at their bottom tip.
        homeMarker = map.addMarker(finalMarker);
        map.getUiSettings().setMapToolbarEnabled(false);

        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.map);
        map.setMapStyle(mapStyleOptions);

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()), 15f));
        // The radius is half the diagonal of the visible area: for a view 2 km wide and 1 km tall
        // it is about sqrt(1² + 0.5²) ≈ 1.118 km, or 1118 m.
        distance = SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, map.getProjection().getVisibleRegion().latLngBounds.northeast);

        // Any camera move hides the popup, but only a gesture flags a refetch and resets the pin
        // icons.
        map.setOnCameraMoveStartedListener(reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                userMovedMap = true;
                setMarkersToDefault();
            }
            rlPopup.setVisibility(View.GONE);
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // After a user pan or zoom, fetches around the new centre with the radius of the
                // new view. The skip list keeps places that are already drawn out of the reply.
                if (userMovedMap) {
                    distance = SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, map.getProjection().getVisibleRegion().latLngBounds.northeast);
                    getServicesModel.setLat(map.getCameraPosition().target.latitude);
                    getServicesModel.setLng(map.getCameraPosition().target.longitude);
                    getServicesModel.setDistance((int) distance);
                    getServicesModel.setSkipPlaceIds(skipPlaceIds);
                    userMovedMap = false;
                    ApiRestClient.getInstance().getAllServices(getServicesModel);
                }
            }
        });



        // The home pin has no tag, so tapping it does nothing. Returning true stops the map's
        // default handling, which would open an info window and centre the pin.
        map.setOnMarkerClickListener(marker -> {
            servicePlaceModelSelected = (ServicePlaceModel) marker.getTag();

            if (servicePlaceModelSelected != null) {
                // The previously tapped pin keeps its active icon until setMarkersToDefault runs
                // on a gesture or a refresh event.
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gear_pin_active));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(servicePlaceModelSelected.getLat(), servicePlaceModelSelected.getLng()), 15f));
                rlPopup.setVisibility(View.VISIBLE);

                if (servicePlaceModelSelected.getCompany().getIcon() != null) {
                    ImageUtil.getInstance().loadImagePlaceholder(servicePlaceModelSelected.getCompany().getIcon(), ivCompanyImage, R.drawable.placeholder);
                } else {
                    ImageUtil.getInstance().loadImagePlaceholder("", ivCompanyImage, R.drawable.placeholder);
                }
                tvCompanyName.setText(servicePlaceModelSelected.getCompany().getName());
                tvCompanyAdress.setText(servicePlaceModelSelected.getAddress());
                // With no price object, a fixed text is shown instead.
                if (servicePlaceModelSelected.getPrice() != null)
                    tvCompanyPrice.setText(String.valueOf(servicePlaceModelSelected.getPrice().getPrice()));
                else
                    tvCompanyPrice.setText("5000");


            }

            return true;

        });

    }

    /**
     * Resets every place pin to the inactive icon; the home pin is not in markers and is left
     * alone.
     */
    private void setMarkersToDefault() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gear_pin));
        }
    }

    /**
     * Moves the home pin to the stored location, adds pulses there and fetches places around it.
     * The radius comes from the view before moveCamera jumps to the new position at zoom 15.
     */
    private void updateLocation() {

        homeMarker.setPosition(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()));
        homeMarker.setAnchor(.5f, 0.5f);


        // Four pulse animators are added, each given its index from 0 to 3. Each call appends more
        // of them to pulses, and all of them are cancelled in onDestroyView.
        for (int i = 0; i < 4; i++) {
            pulses.add(PulsePin.INSTANCE.addPulseAnimator(map, new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()), i));
        }


        distance = SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, map.getProjection().getVisibleRegion().latLngBounds.northeast);
        getServicesModel.setLat(App.getInstance().getLocation().getLatitude());
        getServicesModel.setLng(App.getInstance().getLocation().getLongitude());
        getServicesModel.setDistance((int) distance);
        getServicesModel.setSkipPlaceIds(skipPlaceIds);
        ApiRestClient.getInstance().getAllServices(getServicesModel);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()), 15f));

    }


    public void addAllStations(ArrayList<ServicePlaceModel> points) {
        // Above 2000 markers, the place pins are removed before the new batch is added, and their
        // ids leave the skip list so they can be fetched again. The home pin stays.
        if (markers.size() > 2000) {
            for (Marker marker : markers) {
                marker.remove();
                // Every entry in markers has a ServicePlaceModel tag, set in addStation, so this
                // cast does not fail.
                skipPlaceIds.remove(((ServicePlaceModel) marker.getTag()).getId());
            }
            markers.clear();
        }

        // add markers one by one so the UI thread is not blocked
        mapStationRunnable = new Runnable() {
            @Override
            public void run() {
                // Consumes the caller's list from the front, which shrinks that list. For 100
                // places, the first marker comes about 8 ms after the call and the last about 800
                // ms after it; one more run then finds the list empty and stops.
                if (points.size() > 0) {
                    try {
                        addStation(points.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    points.remove(0);
                    handler.postDelayed(this, 8);
                } else {
                    handler.removeCallbacks(this);
                }

            }
        };
        handler.postDelayed(mapStationRunnable, 8);
    }

    /**
     * Checks for an existing marker with the same id by a linear scan, so each add costs up to
     * markers.size() comparisons, which is about 2000 just before pruning.
     */
    public void addStation(ServicePlaceModel station) {
        boolean isContains = false;
        for (Marker item : markers) {
            ServicePlaceModel tempStation = (ServicePlaceModel) item.getTag();
            if (tempStation.getId().equals(station.getId())) {
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            // Anchored at the bottom centre so the tip of the pin sits on the place.
            Marker marker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.gear_pin))
                    .position(new LatLng(station.getLat(), station.getLng()))
                    .anchor(0.5f, 1f)
            );
            // The tag is what the pin-click popup, the duplicate check and the pruning read.
            marker.setTag(station);
            markers.add(marker);
        }
    }

    //endregion

    //region onEvents
    @Override
    public void onStart() {
        super.onStart();
        // Registering also delivers any pending sticky events at once to the sticky subscribers
        // below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Non-sticky events posted while the fragment is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddServicesEvent(AllServicesEvent event) {

        // Status 470 shows the server's own message; any other error shows a generic one.
        if (event.getError() != null) {
            if(event.getError().getStatusCode()==470){
                Toast.makeText(mActivity, event.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mActivity, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else if (event.getServicePlaceModels() != null) {

            // Ids are recorded before the markers are drawn, so a request made while a batch is
            // still being added already skips them; contains keeps duplicates out.
            for (int i = 0; i < event.getServicePlaceModels().size(); i++) {
                if (!skipPlaceIds.contains(event.getServicePlaceModels().get(i).getId())) {
                    skipPlaceIds.add(event.getServicePlaceModels().get(i).getId());
                }
            }

            addAllStations(event.getServicePlaceModels());

        }

    }

    @OnClick(R.id.faShare)
    public void onShareClick() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares a fixed install link as plain text through the system chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://install.vehicleportal.example/install");
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, "Podeli");
        startActivity(shareIntent);
    }

    @OnClick(R.id.faBtn)
    public void onBtnClick() {
        // Recentres on the stored location. Because this is an animation and not a gesture, it
        // triggers no fetch.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()), 15f));
    }

    @OnClick(R.id.tvBookAppointment)
    public void onBookAppointmentClick() {
        // Does nothing until a pin has been tapped. When the place has a price, it is logged as
        // the checkout event's value.
        if (servicePlaceModelSelected != null) {
            Bundle parameters = new Bundle();
            parameters.putString("ServicePlace", servicePlaceModelSelected.getCompany().getName() + " - " + servicePlaceModelSelected.getAddress());
            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
            if (servicePlaceModelSelected.getPrice() != null) {
                logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, servicePlaceModelSelected.getPrice().getPrice(), parameters);
            } else {
                logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, parameters);
            }
            rlPopup.setVisibility(View.GONE);
            new AppointmentDialog(mActivity, R.style.D1NoTitleDim, servicePlaceModelSelected);
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationReceived(LocationEvent event) {
        // Stores the new fix app-wide and stops the location service. It then clears the skip list
        // so every nearby place is fetched again; existing pins are not drawn twice, because
        // addStation skips known ids.
        if (event != null && event.location != null) {
            Location mLocation = new Location("userLocation");
            mLocation.setLatitude(event.location.getLatitude());
            mLocation.setLongitude(event.location.getLongitude());
            App.getInstance().setLocation(mLocation);
            LocationService.stopLocationService(mActivity);
            skipPlaceIds.clear();
            updateLocation();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateLocationEvent(UpdateLocationsEvent event) {
        // The sticky event is removed first so that it is handled only once, even if the fragment
        // registers again.
        EventBus.getDefault().removeStickyEvent(UpdateLocationsEvent.class);
        if (event.shouldUpdate()) {
            Timber.e("onUpdateLocationEvent");
            // clear removes every marker, including the home pin, so markers, homeMarker and the
            // skip list are all rebuilt before updateLocation fetches again.
            map.clear();
            markers.clear();
            skipPlaceIds.clear();
            MarkerOptions finalMarker;
            finalMarker = new MarkerOptions()
                    .position(new LatLng(App.getInstance().getLocation().getLatitude(), App.getInstance().getLocation().getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location_pin))
                    .title(this.getResources().getString(R.string.my_location))
                    .anchor(.5f, 0.5f);
            homeMarker = map.addMarker(finalMarker);
            updateLocation();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshpinIconsEvent(RefreshMapPinIconsEvent event) {

        // Removed first so a later registration does not reset the icons again.
        EventBus.getDefault().removeStickyEvent(RefreshMapPinIconsEvent.class);

        if (event != null && event.isShouldRefresh()) {
            setMarkersToDefault();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoToAppointmentEvent(GoToAppointmentEvent event) {
        // Removed first so a later registration does not switch pages again.
        EventBus.getDefault().removeStickyEvent(GoToAppointmentEvent.class);

        if (event.isShouldGo()) {
            mActivity.switchToFragment(Consts.PAGE_SECOND);
        }
    }

    //endregion

}
