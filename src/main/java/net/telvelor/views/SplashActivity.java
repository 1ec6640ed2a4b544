/*
 * Startup screen that first resolves any incoming app link, storing a promo user id when the link
 * path contains "promo/user". Once the link lookup completes, whether it succeeded or not,
 * autoLogin runs. With a stored JWT and UUID it sends a login request after 2 s, using the stored
 * phone, country, locale and time zone. The result comes back as a LoginUserEvent on EventBus, and
 * onLoginEvent routes to the main screen, vehicle-type selection or phone registration. Without
 * stored credentials it opens phone registration after 2.5 s. The activity is subscribed only
 * between onStart and onStop, so an event posted while it is stopped is not delivered here.
 */
package net.telvelor.views;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.huawei.agconnect.applinking.AGConnectAppLinking;
import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import net.telvelor.R;
import net.telvelor.events.LoginUserEvent;
import net.telvelor.misc.SP;
import net.telvelor.model.LoginModel;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.base.BaseActivity;
import net.telvelor.views.dialog.base.BaseDialog;
import net.telvelor.views.register.PhoneRegisterActivity;
import net.telvelor.views.register.TypeOfVehicleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * SplashActivity
 * <p>
 * This activity represent splash activity with next launch activities
 * <p>
 * {@link PhoneRegisterActivity}
 * {@link TypeOfVehicleActivity}
 * <p>
 * Provide auto login if user has configured account
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_register_car);
        ButterKnife.bind(this);

        AGConnectAppLinking.getInstance().getAppLinking(this)
                .addOnSuccessListener(resolvedLinkData -> {
                    // A null result means no link was resolved, and nothing is stored.
                    if (resolvedLinkData != null) {
                        Uri deepLink = resolvedLinkData.getDeepLink();
                        Timber.e("DEEP LINK: " + deepLink);
                        // Example: a deep link ending in "/promo/user/abc" contains "promo/user",
                        // and its last path segment "abc" is saved as the promo user id.
                        if (deepLink.toString().contains("promo/user"))
                            SP.getInstance().setPromoUserId(deepLink.getLastPathSegment());
                    }
                    Timber.e("addOnSuccessListener");
                })
                .addOnCompleteListener(new OnCompleteListener<ResolvedLinkData>() {
                    @Override
                    public void onComplete(Task<ResolvedLinkData> task) {
                        Timber.e("addOnCompleteListener");
                        autoLogin();
                    }
                });
    }

    private void autoLogin() {
        Handler handler = new Handler();
        // Only null is checked; stored empty strings still take the login path.
        if (SP.getInstance().getJWT() != null && SP.getInstance().getUUID() != null)
            handler.postDelayed(() -> ApiRestClient.getInstance().loginUser(new LoginModel(SP.getInstance().getPhoneNum(),
                    SP.getInstance().getUUID(),
                    SP.getInstance().getCountryCode(),
                    SP.getInstance().getLocale(),
                    SP.getInstance().getTimeZone())), 2000L);
        else {
            // No credentials: after the delay, phone registration opens and the splash finishes so
            // back does not return to it.
            handler.postDelayed(() -> {
                launchActivity(PhoneRegisterActivity.class);
                finish();
            }, 2500L);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserEvent loginUserEvent) {
        // Status 470 shows a dialog with the server message. Any other error shows a toast. Both
        // paths go to phone registration, log out and close the splash.
        if (loginUserEvent.getError() != null) {
            if (loginUserEvent.getError().getStatusCode() == 470) {
                new BaseDialog(this, " ", getString(R.string.error_470), loginUserEvent.getError().getMessage() + "\n" + getString(R.string.error_470_body),
                        false, getResources().getString(R.string.confirm_ok), false, " ",
                        null, false);
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
            launchActivity(PhoneRegisterActivity.class);
            SP.getInstance().logout();
            finish();
        } else {
            // A successful response needs both a JWT and a user. A vehicle with a type goes to
            // MainActivity on a cleared task, while a missing vehicle or type opens
            // TypeOfVehicleActivity and leaves the splash in the back stack.
            if (loginUserEvent.getLoginUserResponse().getJwt() != null
                    && loginUserEvent.getLoginUserResponse().getUser() != null) {
                if (loginUserEvent.getLoginUserResponse().getVehicle() != null) {
                    if (loginUserEvent.getLoginUserResponse().getVehicle().getVehicleType() != null) {
                        launchActivityClearBackStack(MainActivity.class);
                    } else {
                        launchActivity(TypeOfVehicleActivity.class);
                    }
                } else {
                    launchActivity(TypeOfVehicleActivity.class);
                }
            } else {
                // A response without a JWT or user is treated like an error: stored session data
                // is cleared and registration starts.
                launchActivity(PhoneRegisterActivity.class);
                SP.getInstance().logout();
                finish();
            }
        }
    }
}
