/*
 * Keeps the app's small persisted state (token, ids, phone forms, codes, flags, locale, time zone)
 * in one private SharedPreferences file behind a lazily created singleton. Each named getter and
 * setter maps to a fixed key and goes through the generic string, boolean or int helpers, which
 * callers can also use with their own keys. getInstance must run after App's instance exists,
 * because the context comes from there. Writes use apply, so reads see them at once while the disk
 * write finishes in the background.
 */
package net.telvelor.misc;

import android.content.Context;
import android.content.SharedPreferences;

import net.telvelor.App;

public class SP {
    private final static String UUID = "uid";
    private final static String VERIFICATION_ID = "verification_id";
    private final static String PHONE_NUMBER = "phone";
    private final static String PHONE_EDIT = "phoneEdit";
    private final static String PHONE_SPACES = "phoneSpaces";
    private final static String CODE = "code";
    private final static String USER = "user_new";
    private final static String FIREBASE_TOKEN = "firebase_token";
    private final static String JWT = "jwt";
    private final static String SECONDS_LEFT = "seconds_left";
    private final static String PROMO_USER_ID = "promo_id";
    private final static String TIME_ZONE = "time_zone";
    private final static String PROFILE_IMAGE = "profile_image";
    private final static String HOME_PIN = "home_pin";
    private final static String JOB_PIN = "job_pin";
    private final static String FIRST_START = "first_start";
    private final static String COUNTRY_CODE = "country_code";
    private final static String LOCALE = "locale";
    /**
     * Static and assigned by the constructor; the instance methods read it, so they work only
     * after getInstance has built the singleton.
     */
    private static SharedPreferences sharedPreferences;
    private static SP SP_INSTANCE;

    /**
     * Synchronized so two threads racing on first use cannot build two instances.
     */
    public static synchronized SP getInstance() {
        if (SP_INSTANCE == null)
            SP_INSTANCE = new SP(App.getInstance().getBaseContext());

        return SP_INSTANCE;
    }

    /**
     * Returns defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getValueFromPref(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void setValueInPref(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * defValue is unboxed, so passing null throws NullPointerException.
     */
    public boolean getBooleanValueFromPref(String key, Boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * value is unboxed by putBoolean, so null throws.
     */
    public void setBooleanValueInPref(String key, Boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * -1 is the missing-value marker, so a stored -1 cannot be told apart from no value.
     */
    public Integer getIntegerValueFromPref(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public void setIntegerValueInPref(String key, Integer value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private SP(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        // Changing the file name leaves every existing value behind in the old file.
        sharedPreferences = context.getSharedPreferences("WeGoAppSP", Context.MODE_PRIVATE);
    }

    public String getJWT() {
        return getValueFromPref(JWT, null);
    }

    public void setJWT(String value) {
        setValueInPref(JWT, value);
    }

    public String getPromoUserId() {
        return getValueFromPref(PROMO_USER_ID, null);
    }

    public void setPromoUserId(String value) {
        setValueInPref(PROMO_USER_ID, value);
    }

    public String getFirebaseToken() {
        return getValueFromPref(FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String value) {
        setValueInPref(FIREBASE_TOKEN, value);
    }

    public void setUUID(String uuid) {
        setValueInPref(UUID, uuid);
    }

    public String getUUID() {
        return getValueFromPref(UUID, null);
    }

    /**
     * An absent value reads back as -1 from getVerificationId.
     */
    public void setVerificationId(int code) {
        setIntegerValueInPref(VERIFICATION_ID, code);
    }

    public int getVerificationId() {
        return getIntegerValueFromPref(VERIFICATION_ID);
    }

    public void setPhoneNum(String phoneNum) {
        setValueInPref(PHONE_NUMBER, phoneNum);
    }

    public String getPhoneNum() {
        return getValueFromPref(PHONE_NUMBER, null);
    }

    public void setPhoneNumSpaces(String phoneNum) {
        setValueInPref(PHONE_SPACES, phoneNum);
    }

    public String getPhoneNumEdit() {
        return getValueFromPref(PHONE_EDIT, null);
    }

    public void setPhoneNumEdit(String phoneNum) {
        setValueInPref(PHONE_EDIT, phoneNum);
    }

    public String getPhoneNumSpaces() {
        return getValueFromPref(PHONE_SPACES, null);
    }

    public void setCode(int code) {
        setIntegerValueInPref(CODE, code);
    }

    public int getCode() {
        return getIntegerValueFromPref(CODE);
    }

    /**
     * Defaults to true, so a fresh install reports a first start until setFirstStart(false) is
     * written.
     */
    public boolean isFirstStart() {
        return getBooleanValueFromPref(FIRST_START, true);
    }

    public void setFirstStart(boolean value) {
        setBooleanValueInPref(FIRST_START, value);
    }

    public String getCountryCode() {
        return getValueFromPref(COUNTRY_CODE, null);
    }

    public void setCountryCode(String value) {
        setValueInPref(COUNTRY_CODE, value);
    }

    public String getLocale() {
        return getValueFromPref(LOCALE, null);
    }

    public void setLocale(String value) {
        setValueInPref(LOCALE, value);
    }

    public String getTimeZone() {
        return getValueFromPref(TIME_ZONE, null);
    }

    public void setTimeZone(String value) {
        setValueInPref(TIME_ZONE, value);
    }

    /**
     * Held as a string, so the caller does any numeric parsing.
     */
    public String getSecondsLeft() {
        return getValueFromPref(SECONDS_LEFT, null);
    }

    public void setSecondsLeft(String value) {
        setValueInPref(SECONDS_LEFT, value);
    }

    /**
     * Putting null for a string key removes it, so these three getters return null afterwards; all
     * other keys, including the flags and locale, survive.
     */
    public void logout() {
        setJWT(null);
        setUUID(null);
        setPhoneNum(null);
    }
}
