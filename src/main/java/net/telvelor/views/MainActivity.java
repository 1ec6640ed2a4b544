/*
 * Builds the main screen: a pager that cannot be swiped, driven by a bottom bar whose menu depends
 * on whether the logged-in user held in DataHolder is an admin with service lanes. Bottom-bar
 * selections are mapped to pager pages, and switchToFragment lets other code move the page and the
 * bar highlight together. onCreate also asks MiscUtil to request fine-location permission with a
 * location fetch attached, then reports device details to the server. Leaving by back press takes
 * two presses within EXIT_DELAY_MILLIS.
 */
package net.telvelor.views;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ibrahimsn.lib.SmoothBottomBar;

import net.telvelor.App;
import net.telvelor.BuildConfig;
import net.telvelor.Consts;
import net.telvelor.R;
import net.telvelor.adapters.MainViewPagerAdapter;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.LockableViewPager;
import net.telvelor.misc.MiscUtil;
import net.telvelor.misc.SP;
import net.telvelor.model.AddDeviceModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.base.BaseActivity;

import timber.log.Timber;

/**
 * MainActivity
 * <p>
 * This activity represent main activity with navigation bottom bar
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottomBar)
    SmoothBottomBar bottomBar;
    @BindView(R.id.vpMain)
    LockableViewPager vpMain;
    public static final int EXIT_DELAY_MILLIS = 2000;

    /**
     * Created by a field initializer, so it runs when the activity object is constructed, before
     * onCreate; the adapter is attached to the pager in onCreate.
     */
    private MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), this);
    /**
     * True only during the window after a first back press; onBackPressed sets it and a delayed
     * Handler post clears it.
     */
    private boolean mIsExitState = false;
    int NUM_ITEMS = 3;
    /**
     * Records which menu branch onCreate chose.
     */
    boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_register_car);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.menu_background_color));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.menu_background_color));
        }

        vpMain.setAdapter(mainViewPagerAdapter);
        // Swiping is off, so in the shown code page changes come from the bottom-bar listener or
        // switchToFragment.
        vpMain.setSwipeable(false);

        // Admin layout needs all three checks: the admin flag, a non-null lane list and at least
        // one lane; an admin with a null or empty list gets the regular menu. DataHolder must
        // already hold a login response with a user, or these calls fail.
        if (DataHolder.getInstance().getLoginUserResponse().getUser().isAdmin() &&
                DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes() != null &&
                DataHolder.getInstance().getLoginUserResponse().getUser().getServiceLanes().size() > 0) {
            isAdmin = true;
            // The admin menu starts on item 3 and pager page 3, and the larger offscreen limit
            // keeps more neighbouring pages alive than the regular branch.
            bottomBar.setMenuRes(R.menu.menu_admin, 3);
            bottomBar.setActiveItem(3);
            vpMain.setCurrentItem(3);
            vpMain.setOffscreenPageLimit(4);
        } else {
            isAdmin = false;
            bottomBar.setMenuRes(R.menu.menu, 0);
            bottomBar.setActiveItem(0);
            vpMain.setCurrentItem(Consts.PAGE_FIRST);
            vpMain.setOffscreenPageLimit(3);
        }

        // Bar item indices 0 to 2 map to the Consts page constants and 3 maps to page 3 directly;
        // any other index changes nothing.
        bottomBar.setOnItemSelectedListener(i -> {
            switch (i) {
                case 0:
                    vpMain.setCurrentItem(Consts.PAGE_FIRST);
                    break;
                case 1:
                    vpMain.setCurrentItem(Consts.PAGE_SECOND);
                    break;
                case 2:
                    vpMain.setCurrentItem(Consts.PAGE_THIRD);
                    break;
                case 3:
                    vpMain.setCurrentItem(3);
                    break;
            }
            return false;
        });

        // Handed to MiscUtil.setPermissions together with the fine-location permission.
        Runnable fetchLocation = () -> App.getInstance().getLocation();

        MiscUtil.setPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, fetchLocation);

        // Runs on every onCreate, so recreating the activity sends the device details again.
        sendAddDevice();
    }

    @Override
    public void onBackPressed() {
        // Trace: the first press shows the toast and sets the flag, and 2000 ms later the posted
        // task clears it. A second press inside that window reaches super.onBackPressed; one after
        // it starts the cycle again.
        if (!mIsExitState) {
            showToast(R.string.back_pressed_exit_message);
            mIsExitState = true;
            new Handler().postDelayed(() -> mIsExitState = false, EXIT_DELAY_MILLIS);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The same position is used both as the pager page and as the bar item index, so it must be
     * valid for both.
     */
    public void switchToFragment(int position) {
        vpMain.setCurrentItem(position);
        bottomBar.setActiveItem(position);
    }


    private void sendAddDevice() {
        Timber.e(SP.getInstance().getFirebaseToken());

        AddDeviceModel addDeviceModel = new AddDeviceModel();
        // The numeric version code is sent as a string.
        addDeviceModel.setAppVersion(String.valueOf(BuildConfig.VERSION_CODE));
        addDeviceModel.setModel(Build.MODEL);
        addDeviceModel.setOsVersion(Build.VERSION.RELEASE);
        addDeviceModel.setToken(SP.getInstance().getFirebaseToken());
        addDeviceModel.setType(String.valueOf(2));

        ApiRestClient.getInstance().addDevice(addDeviceModel);
    }
}
