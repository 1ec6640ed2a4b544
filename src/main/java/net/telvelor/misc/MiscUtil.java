/*
 * Static helpers used across screens: connectivity and location checks, keyboard and system-bar
 * control, input filters for letters or digits, date and time string reformatting, height and fade
 * animations, and runtime permission requests with follow-up dialogs. The methods keep no state of
 * their own and can be called in any order. reverseTimer pushes the remaining seconds through SP
 * on every tick, so a reader of that value sees it change once per second. expand and collapse
 * work as a pair: collapse leaves the view GONE with a layout height of 0, and expand resets the
 * height before growing it again. The date helpers parse fixed patterns and give empty strings, or
 * false, when parsing fails instead of throwing.
 */
package net.telvelor.misc;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.RuntimePermission;
import com.github.florent37.runtimepermission.callbacks.PermissionListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvelor.R;

public class MiscUtil {
    private static boolean isExpended;

    /**
     * Asks ConnectivityManager for the active network and returns false when there is none or it
     * is not currently connected.
     */
    public static Boolean hasConnection(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();

    }

    /**
     * Takes the pixel width from the current display metrics of the given context's resources.
     */
    public static int maxPhoneWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel, for example 16 dp at
     * density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Inverse of dpToPx: 44 px at density 2.75 gives 16 dp; rounding in both directions means a
     * round trip can be off by one.
     */
    public static int pxToDp(Context context, float value){
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(value / density);
    }

    /**
     * Whole values print without a fraction (3.0 gives "3", 2.5 gives "2.5"); values too large for
     * a long saturate the cast, fail the comparison and fall through to %s, so 1e20 gives
     * "1.0E20".
     */
    public static String formatNumber(double d){
        if(d == (long) d)
            return String.format("%d",(long)d);
        else
            return String.format("%s",d);
    }

    /**
     * Each provider is queried in its own try block, so an exception from one leaves only that
     * flag false and the other is still checked; the result is true when either provider is
     * enabled.
     */
    public static Boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        if(!gps_enabled && !network_enabled)
            return false;
        else
            return true;
    }

    /**
     * Formatting in GMT makes the value read as an elapsed duration rather than a local clock
     * time, so 125000 ms gives "02:05"; hours are dropped, so 3725000 ms (62 min 5 s) also gives
     * "02:05".
     */
    public static String getFormatedTime(long millisecond){
        String timeFormat = "mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        return simpleDateFormat.format(new Date(millisecond));
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles rather than only shows, so calling this while the keyboard is
        // already up hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns the country ISO code reported by the mobile network, or "" when there is no
     * telephony service or it reports null or an empty value.
     */
    public static String getCountry(Context context){
        String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(tm != null && tm.getNetworkCountryIso() != null && !tm.getNetworkCountryIso().equalsIgnoreCase("")){
            ret = tm.getNetworkCountryIso();
        }
        return ret;

    }

    /**
     * Installs a focus listener on editText that swaps the layout between an outlined box with the
     * hint while focused and a filled box when focus leaves; it replaces any focus listener set on
     * editText before.
     */
    public static void onFocuseChange(TextInputLayout layout, TextInputEditText editText, String hint){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // code to execute when EditText gains focus
                    layout.setHint(hint);
                    layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

                } else {
                    // After focus leaves, a field that holds text drops the hint, while an empty
                    // field keeps it so the box still says what belongs there.
                    if(editText.getText().length() != 0){
                        layout.setHint(null);

                    }else {
                        layout.setHint(hint);

                    }
                    layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_FILLED);

                }
            }
        });
    }
    /**
     * Builds an InputFilter that keeps ASCII letters and the characters in acc and drops
     * everything else, so pasting "ab1c" inserts "abc".
     */
    public static InputFilter getEditTextFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                       Spanned mDestination, int destinationStart, int destinationEnd) {

                StringBuilder builder = new StringBuilder(sourceEnd - sourceStart);
                boolean allowEntry = true;

                for (int i = sourceStart; i < sourceEnd; i++) {
                    char ch = source.charAt(i);
                    if (isCharAllowed(ch)) {
                        builder.append(ch);
                    } else if (isCharAllowed2(ch)) {
                        builder.append(ch);
                    } else {
                        allowEntry = false;
                    }

                }
                // Under the InputFilter contract null means the source is accepted unchanged; a
                // filtered copy is only returned when at least one character was rejected.
                if (allowEntry) return null;
                else if (source instanceof Spanned) {
                    // Wraps the filtered text in a SpannableString and copies the source spans
                    // onto it, so spans on incoming Spanned text are carried over.
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, sourceStart, builder.length(), null, sp, 0);
                    return sp;
                } else
                    return builder;
            }

            // Compiles a pattern for every character checked; it matches a single ASCII letter
            // only, so accented or non-Latin letters fail here and go on to isCharAllowed2.
            private boolean isCharAllowed(char chr) {
                Pattern ps = Pattern.compile("^[a-zA-Z]+$");
                Matcher ms = ps.matcher(String.valueOf(chr));
                return ms.matches();
            }
            // Accepts only the exact characters listed in acc; their uppercase forms are not
            // listed and are rejected.
            private boolean isCharAllowed2(char chr) {
                String acc = "šđčćž";
                if(acc.contains(String.valueOf(chr))){
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Same filtering as getEditTextFilter but keeps only the digits 0 to 9, so "12a3" becomes
     * "123" and signs or decimal separators are removed.
     */
    public static InputFilter getEditTextFilterNumbers() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                       Spanned mDestination, int destinationStart, int destinationEnd) {

                StringBuilder builder = new StringBuilder(sourceEnd - sourceStart);
                boolean allowEntry = true;

                for (int i = sourceStart; i < sourceEnd; i++) {
                    char ch = source.charAt(i);
                    if (isCharAllowed(ch)) {
                        builder.append(ch);
                    } else {
                        allowEntry = false;
                    }

                }
                if (allowEntry) return null;
                else if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, sourceStart, builder.length(), null, sp, 0);
                    return sp;
                } else
                    return builder;
            }

            private boolean isCharAllowed(char chr) {
                Pattern ps = Pattern.compile("^[0-9]+$");
                Matcher ms = ps.matcher(String.valueOf(chr));
                return ms.matches();
            }
        };
    }

    @SuppressWarnings("deprecation")
            public static Spanned getSpannedText(String text) {
                // From API level N the flags add line breaks after headings, list items,
                // blockquotes and divs in compact mode; older levels use the single-argument form,
                // which takes no flags.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    return Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_MODE_COMPACT);
                } else {
                    return Html.fromHtml(text);
                }
            }

    public static void loading(MaterialButton button, ProgressBar progressBar, boolean loading){
        // INVISIBLE keeps the button's space in the layout so surrounding views do not shift while
        // the progress bar shows; the bar is removed entirely with GONE when loading ends.
        if(loading){
            button.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

        }else {
            button.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public static boolean isEmailInputValid(String string){
        return Pattern.compile("^\\S+@\\S+\\.\\S+$").matcher(string).matches();
    }
    public static void openUrl(String url, Context context) {
        // Startup fails with ActivityNotFoundException when no installed app handles the parsed
        // URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    public static boolean isTextInputValid(String string){
        // Only the length is checked, so a single space passes and a null string throws.
        return string.length() != 0;
    }

    public static void hideSystemUI(View view) {
        // Set the IMMERSIVE_STICKY flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    // Shows the system bars by removing all the flags
// except for the ones that make the content appear under the system bars.
    public static void showSystemUI(View view ) {
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Returns a timer that is not yet started, so the caller must call start(); each tick writes
     * the remaining mm:ss into tv, and on finish tv shows the expired string and button is
     * disabled.
     */
    public static CountDownTimer reverseTimer(int Seconds, TextView tv, Context context, MaterialButton button){

        // The total runs one second longer than Seconds, so 60 gives 61000 ms, ticking every 1000
        // ms.
        return new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division floors to whole seconds: 125400 ms left gives 125 s, which
                // splits into 2 minutes and 5 seconds and shows "02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;


                tv.setText(String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
                // The whole seconds left are stored, so 125 seconds left stores "125"; onFinish
                // stores "0", which SendCodeActivity reads as the time having run out.
                SP.getInstance().setSecondsLeft(String.valueOf(millisUntilFinished / 1000));


            }

            public void onFinish() {
                // The expired text and disabled button come before the stored value is set to "0".
                tv.setText(context.getResources().getString(R.string.expired));
                button.setEnabled(false);
                SP.getInstance().setSecondsLeft("0");

            }
        };
    }

    public static String removeSpacesForPhone(EditText phone, String countryCode){
        // Only spaces are removed and the country code is prefixed as given, so "+44" with "20
        // 7946" gives "+44207946"; dashes and other separators stay.
        return countryCode + phone.getText().toString().replaceAll(" ", "");

    }

    public static String removeSlashFromPhone(EditText phone){
        // replaceAll reads "/" as a regex with no special meaning, so every slash becomes a dot:
        // "12/34" gives "12.34".
        return phone.getText().toString().replaceAll("/", ".");

    }

    /**
     * Both strings are parsed as HH:mm on the same base day, so only the time of day counts:
     * "08:00" and "17:30" give true, equal times give false, "22:00" and "02:00" give false
     * because nothing wraps past midnight, and an unparsable value gives false.
     */
    public static boolean checkTimings(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean result = false;
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);
            if(date1.before(date2)) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    public static String userNameSurnameBuilder(String name, String surname){
        // Java string concatenation turns a null part into the text "null".
        return name + " " + surname;
    }

    public static Bundle setStringToBundleToken(int moneyValue, int tokenValue){
        // Whoever reads this bundle must use these same two keys, "moneyValue" and "tokenValue".
        Bundle tokenBundle = new Bundle();
        tokenBundle.putInt("moneyValue", moneyValue);
        tokenBundle.putInt("tokenValue", tokenValue);
        return tokenBundle;
    }

    /**
     * Turns a yyyy-MM-dd date into dd.MM.yyyy when format is true or dd.MM when false, then
     * appends time unchanged after " | "; an unparsable date leaves the date part empty, so the
     * result starts with " | ".
     */
    public static String formatDateAndTime(String date, String time, boolean format){
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat newDateFormat;
        if(format){
            newDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        }else{
            newDateFormat = new SimpleDateFormat("dd.MM", Locale.getDefault());
        }
        Date mDate = null;
        try {
            mDate = oldDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newStringDate = "";
        if(mDate != null){
            newStringDate = newDateFormat.format(mDate);
        }


        return newStringDate + " | " + time;
    }

    /**
     * Splits a yyyy-MM-dd HH:mm:ss timestamp into a "dd. MMM" date, with the month abbreviated in
     * the default locale, and an HH:mm time joined by " | "; on parse failure both parts are empty
     * and only " | " is returned.
     */
    public static String formatDateAndTimeNotification(String dateAndTime){
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat newDateFormat;
        newDateFormat = new SimpleDateFormat("dd. MMM", Locale.getDefault());
        SimpleDateFormat newTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Date mTime = null;
        try {
            mTime = oldDateFormat.parse(dateAndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newStringDate = "";
        String newStringTime = "";
        if(mTime != null){
            newStringDate = newDateFormat.format(mTime);
            newStringTime = newTimeFormat.format(mTime);

        }


        return newStringDate + " | " + newStringTime;
    }

    /**
     * Same parsing as formatDateAndTimeNotification but returns only the "dd. MMM" date part, or
     * "" when parsing fails.
     */
    public static String formatDate(String dateAndTime){
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat newDateFormat;
        newDateFormat = new SimpleDateFormat("dd. MMM", Locale.getDefault());

        Date mTime = null;
        try {
            mTime = oldDateFormat.parse(dateAndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newStringDate = "";
        if(mTime != null){
            newStringDate = newDateFormat.format(mTime);

        }

        return newStringDate;
    }

    /**
     * Converts yyyy-MM-dd to dd.MM.yyyy, returning "" when the input cannot be parsed.
     */
    public static String formatDateDriver(String date){
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat newDateFormat;
            newDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        Date mDate = null;
        try {
            mDate = oldDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newStringDate = "";
        if(mDate != null){
            newStringDate = newDateFormat.format(mDate);
        }

        return newStringDate;
    }

    /**
     * Keeps only the HH:mm time from a yyyy-MM-dd HH:mm:ss timestamp, or "" when parsing fails.
     */
    public static String formatTime(String dateAndTime){
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat newDateFormat;
        newDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Date mTime = null;
        try {
            mTime = oldDateFormat.parse(dateAndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newStringDate = "";
        if(mTime != null){
            newStringDate = newDateFormat.format(mTime);

        }


        return newStringDate;
    }

    /**
     * The dd/MM/yyyy string parses to local midnight of that day, so the result is true only for a
     * later day; today, past days and unparsable input all give false.
     */
    public static boolean compareTwoDates(String startDateStr) {

        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate = null;

        try {
            startDate = myFormat.parse(startDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (startDate != null) {
            return new Date().before(startDate);

        } else{
            return false;
        }

    }

    public static boolean isOlderThanDays(int days, long timestamp){
        Date today = new Date();
        Date past = new Date(timestamp);
        // days is widened to long before multiplying so large spans do not overflow int: 30 days
        // is 2,592,000,000 ms, above the int maximum.
        long diff = (long)days*24*60*60*1000;
        long pastWithDays = past.getTime()+diff;
        Date date = new Date(pastWithDays);
        // True while the current time is still before timestamp plus the given days, that is while
        // timestamp is less than days old; false once that span has passed.
        return today.before(date);
    }

    /**
     * Starts clazz from activity with no extras.
     */
    public static void startNewActivity(Activity activity, Class clazz){
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);

    }

    public static void startNewActivity(Activity activity, Class clazz, Bundle bundle){
        Intent intent = new Intent(activity, clazz);
        // Copies every entry of bundle into the intent extras before starting clazz.
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }


    public static void fadeInFadeOut(View v, int visibility, float startAlpha, float endAlpha){

        // Visibility applies at once, before the fade, so passing GONE or INVISIBLE hides the view
        // immediately rather than after it fades.
        v.setVisibility(visibility);
        v.setAlpha(startAlpha);
        // setListener(null) clears any listener left on the view's ViewPropertyAnimator by an
        // earlier animation; the 300 ms fade starts on its own without start().
        v.animate().alpha(endAlpha).setListener(null).setDuration(300);


    }

    public static void expand(View v) {
        // Measuring at the parent's current width, exactly, with an unbounded height gives the
        // natural content height; the parent must already be laid out, otherwise the width used is
        // 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();

        // Shrinking to 1 px before making the view visible keeps it from appearing at full height
        // for a frame, and it also replaces the 0 height left by collapse.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        ValueAnimator a = ValueAnimator.ofInt(1, targetHeight);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame writes the current height into the layout params and
                // requests a layout so the change is drawn.
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Switching back to WRAP_CONTENT at the end lets the view resize with later
                // content changes instead of staying fixed at targetHeight.
                v.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        a.setDuration(300);
        // The overshoot interpolator makes the height pass targetHeight briefly before settling on
        // it.
        a.setInterpolator(new OvershootInterpolator());
        a.start();
    }

    public static void collapse(View view) {
        // Animates from the last measured height down to 0; a view that was never measured starts
        // at 0 and only turns GONE.
        ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE at the end removes the view from layout; its layout height stays 0, which
                // expand resets.
                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

    }

    /**
     * Requests the permissions in perArray and runs function only when they are accepted; when any
     * are refused it shows a dialog that asks again, and for permanently refused ones a dialog
     * that opens the app settings.
     */
    public static void setPermissions(FragmentActivity activity, String[] perArray, Runnable function){
            RuntimePermission.askPermission(activity, perArray)
                    .ask(new PermissionListener() {
                        @Override
                        public void onAccepted(PermissionResult result, List<String> acceptedPermissions) {
                            function.run();
                        }

                        @Override
                        public void onDenied(PermissionResult result, List<String> deniedPermissions, List<String> deniedForeverPermissions) {
                            // Builds a comma-separated list of labels for permissions that can
                            // still be asked again; only the five handled permissions get a label,
                            // any other adds nothing, and the list keeps a trailing comma.
                            if (result.hasDenied()) {
                                StringBuilder permissions = new StringBuilder();
                                for (String denied : deniedPermissions) {
                                    switch (denied){
                                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_coarse_location) +",");
                                            break;
                                        case Manifest.permission.ACCESS_FINE_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_fine_location) + ",");
                                            break;
                                        case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_background_location) + ",");
                                            break;
                                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                            permissions.append(activity.getResources().getString(R.string.write_external_storage) + ",");
                                            break;
                                        case Manifest.permission.CAMERA:
                                            permissions.append(activity.getResources().getString(R.string.camera_per) + ",");
                                            break;
                                    }


                                }
                                // The positive button asks for the denied permissions again
                                // through result.askAgain(); the negative one only closes the
                                // dialog.
                                new AlertDialog.Builder(activity)
                                        .setMessage("Molimo Vas prihvatite permisije za: " + permissions)
                                        .setPositiveButton("Da", (dialog, which) -> result.askAgain())
                                        .setNegativeButton("Ne", (dialog, which) -> dialog.dismiss())
                                        .show();
                            }

                            // This is a separate check, so one callback can show both dialogs when
                            // some permissions were refused and others refused permanently.
                            if (result.hasForeverDenied()) {
                                StringBuilder permissions = new StringBuilder();

                                for (String forever : deniedForeverPermissions) {
                                    switch (forever){
                                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_coarse_location) + ",");
                                            break;
                                        case Manifest.permission.ACCESS_FINE_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_fine_location) + ",");
                                            break;
                                        case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                                            permissions.append(activity.getResources().getString(R.string.access_background_location) + ",");
                                            break;
                                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                            permissions.append(activity.getResources().getString(R.string.write_external_storage) + ",");
                                            break;
                                        case "":
                                        case Manifest.permission.CAMERA:
                                            permissions.append(activity.getResources().getString(R.string.camera_per) + ",");
                                            break;
                                    }


                                }

                                // Permanently refused permissions cannot be asked for again, so
                                // the positive button sends the user to the app settings instead.
                                new AlertDialog.Builder(activity)
                                        .setMessage("Molimo Vas odobrite zabranjene permisije: " + permissions)
                                        .setPositiveButton("Settings", (dialog, which) -> result.goToSettings())
                                        .setNegativeButton("Ne", (dialog, which) -> dialog.dismiss())
                                        .show();

                            }
                        }
                    });
        }

    /**
     * Maps a 0-based month index, 0 for January through 11 for December, to a string resource id;
     * any other value gives R.string.month.
     */
    public static int getMonth(int month){
        int res;
        switch (month){
            case 0 :
               res = R.string.jan;
                break;

            case 1 :
                res = R.string.feb;
                break;

            case 2 :
                res = R.string.mar;
                break;

            case 3 :
                res = R.string.apr;
                break;

            case 4 :
                res = R.string.may;
                break;

            case 5 :
                res = R.string.jun;
                break;

            case 6 :
                res = R.string.jul;
                break;

            case 7 :
                res = R.string.avg;
                break;

            case 8 :
                res = R.string.sep;
                break;

            case 9 :
                res = R.string.oct;
                break;

            case 10 :
                res = R.string.nov;
                break;

            case 11 :
                res = R.string.dec;
                break;

            default:
                res = R.string.month;
        }
        return res;
    }
}
