/*
 * Common base for the app's activities: it applies enter and exit animations through
 * getTransition() in onCreate and finish, and subclasses can override getTransition() to pick
 * another ActivityTransitions entry. It also gives activities helpers for starting activities with
 * different task flags, opening URLs and showing or hiding loaders and toasts. Further helpers
 * read string extras with defaults, check email format, and query the network through NetworkUtil.
 */
package net.telvelor.views.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import net.telvelor.R;
import net.telvelor.misc.NetworkUtil;
import net.telvelor.misc.animation.ActivityTransition;

/**
 * BaseActivity
 * <p>
 * This activity provide base view functions
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the incoming part of the subclass's transition after the base setup; finish
        // applies the outgoing part after super.finish.
        getTransition().incoming.apply(this);
    }

    @Override
    public void finish() {
        super.finish();
        getTransition().outgoing.apply(this);
    }

    public void launchActivity(Class intentClass) {
        startActivity(new Intent(this, intentClass));
    }

    public void launchActivity(Class intentClass, Bundle bundle) {
        Intent intent = new Intent(this, intentClass);
        // The bundle is nested under EXTRA_BUNDLE, so receivers must read it with that key rather
        // than from the top-level extras.
        intent.putExtra(EXTRA_BUNDLE, bundle);

        startActivity(intent);
    }

    public void launchActivityNoStack(Class intentClass) {
        Intent intent = new Intent(this, intentClass);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
    }

    public void launchActivityClearBackStack(Class intentClass) {
        Intent intent = new Intent(this, intentClass);
        // CLEAR_TASK with NEW_TASK removes every activity in the existing task, so the started
        // activity becomes the root and back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    /**
     * Method opens url in default browser
     *
     * @param url + url path
     */
    public void launchUrl(String url) {
        // If no installed app can handle the parsed URI, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void showLoader(AVLoadingIndicatorView loader) {
        loader.smoothToShow();
    }

    public void hideLoader(AVLoadingIndicatorView loader) {
        loader.smoothToHide();
    }

    public void showToast(int resourceId) {
        showToast(resourceId, Toast.LENGTH_SHORT);
    }

    public void showToast(int resourceId, int duration) {
        Toast.makeText(this, getString(resourceId), duration).show();
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * It's protection from parsing result to string if String is NULL
     */
    public String getStringWithDefault(String strToCheck, String defaultStr) {
        // Example: ("", "n/a") and (null, "n/a") both return "n/a", while ("x", "n/a") returns
        // "x".
        return (strToCheck != null && !TextUtils.isEmpty(strToCheck)) ? strToCheck : defaultStr;
    }

    /**
     * Returns "" when the extra is absent or empty. A null or non-string value makes
     * getStringExtra return null, so isEmpty throws, and the catch keeps the "" default.
     */
    public String getValueFromExtra(String extra, Intent intent) {
        String val = "";
        if (intent.hasExtra(extra)) {
            try {
                String stringExtra = intent.getStringExtra(extra);
                if (!stringExtra.isEmpty()) val = stringExtra;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return val;
    }

    public static boolean isValidEmailAddress(String email) {
        // The email must be non-null, since matcher cannot take null.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @return true if a network connection is available, false otherwise
     */
    protected boolean hasNetworkConnection() {
        return NetworkUtil.isNetworkConnected(this);
    }

    /**
     * @return true if Mobile connection , false otherwise
     */
    protected boolean isMobileConnection() {
        // True only when NetworkUtil reports exactly TYPE_MOBILE.
        return NetworkUtil.getConnectivityStatus(this) == NetworkUtil.TYPE_MOBILE;
    }

    protected ActivityTransition getTransition() {
        // The default is a fade-in on entry; subclasses override this to return another entry such
        // as fromBottom.
        return ActivityTransitions.defaultTransition;
    }

    protected static abstract class ActivityTransitions {
        /**
         * Private inside the nested class, so only code within BaseActivity can reach it;
         * subclasses elsewhere can use fromBottom or defaultTransition.
         */
        final static private ActivityTransition fromRight = new ActivityTransition(
                R.anim.activity_next_front, R.anim.activity_next_back,
                R.anim.activity_prev_front, R.anim.activity_prev_back);
        final public static ActivityTransition fromBottom = new ActivityTransition(
                R.anim.activity_bottom_front, R.anim.activity_bottom_back,
                R.anim.activity_down_front, R.anim.activity_down_back);
        /**
         * Uses the platform fade_in for one slot and R.anim.none for the other three.
         */
        final public static ActivityTransition defaultTransition = new ActivityTransition(
                android.R.anim.fade_in, R.anim.none,
                R.anim.none, R.anim.none);
    }
}
