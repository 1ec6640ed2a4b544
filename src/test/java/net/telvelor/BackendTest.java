package net.telvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;
import net.telvelor.model.LoginModel;
import net.telvelor.rest.ApiInterface;
import net.telvelor.rest.ApiRestClient;
import net.telvelor.views.SplashActivity;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

/**
 * Base of the tests that run the app against the backend stand-in. The backend runs in-process;
 * App.BASE_URL points at it (or at -Dbackend.url) before ApiRestClient is first used.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static final BackendServer backend;
    private static final OkHttpClient http = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static int phones;

    static {
        String url = System.getProperty("backend.url");
        backend = url == null ? BackendServer.start(0) : null;
        App.BASE_URL = url == null ? backend.baseUrl() : url;
        // On a device Retrofit hands every reply to the main thread; off Android it calls back on
        // OkHttp's threads, so give the app's client the device's behaviour.
        Retrofit retrofit = ReflectionHelpers.getField(ApiRestClient.getInstance(), "retrofit");
        ReflectionHelpers.setField(ApiRestClient.getInstance(), "apiInterface", retrofit.newBuilder()
                .callbackExecutor(reply -> new Handler(Looper.getMainLooper()).post(reply))
                .build().create(ApiInterface.class));
    }

    /** The app's singletons outlive Robolectric's per-test application: start each test clean. */
    @Before
    public void resetSingletons() {
        ReflectionHelpers.setStaticField(SP.class, "SP_INSTANCE", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        DataHolder.getInstance().setLoginUserResponse(null);
        DataHolder.getInstance().setVehicleTypeModels(null);
        // ButterKnife's debounce flag outlives a test that ends right after a tap
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the device's mobile network is Serbian
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkCountryIso("rs");
    }

    /** Replies still on their way belong to this test: let them arrive before the next one starts. */
    @After
    public void settle() {
        Retrofit retrofit = ReflectionHelpers.getField(ApiRestClient.getInstance(), "retrofit");
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
        } while (calls.runningCallsCount() > 0);
    }

    /**
     * Runs the main looper, its clock 50 ms ahead each turn, until done holds, while replies
     * arrive on OkHttp's threads.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts SplashActivity and returns the activity it hands on to, started in its turn. */
    public static Activity launchSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext();
    }

    /** Waits for the app to start an activity, then starts that one (Robolectric doesn't). */
    public static Activity startNext() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then a second passes (ButterKnife takes one tap a turn, ClickGuard one a second). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A phone number no other test has used, valid for Serbia. */
    public static synchronized String newPhone() {
        return "+38164" + (1000000 + (System.nanoTime() / 1000 + phones++) % 9000000);
    }

    /** Calls the backend directly, as another device would. */
    public static JsonElement call(String path, Object body, String jwt) throws IOException {
        Request.Builder request = new Request.Builder().url(App.BASE_URL + path);
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), gson.toJson(body)));
        }
        if (jwt != null) {
            request.header("Authorization", jwt);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + text);
            }
            return text.isEmpty() ? null : gson.fromJson(text, JsonElement.class);
        }
    }

    /** Registers a new user through the backend's SMS flow; returns its uid and JWT. */
    public static String[] register(String phone, Integer vehicleTypeId) throws IOException {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        int id = call("verification/request", user, null).getAsJsonObject().get("verificationId").getAsInt();
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("verificationId", id);
        code.addProperty("code", backend.codeFor(phone));
        String uid = call("verification/verify", code, null).getAsJsonObject().get("uid").getAsString();
        code.addProperty("fullName", "Petar Petrovic");
        code.addProperty("email", "petar@example.com");
        String jwt = call("user/register", code, null).getAsJsonObject().get("jwt").getAsString();
        if (vehicleTypeId != null) {
            JsonObject type = new JsonObject();
            type.addProperty("id", vehicleTypeId);
            JsonObject vehicle = new JsonObject();
            vehicle.add("vehicleType", type);
            call("vehicle/add", vehicle, jwt);
        }
        return new String[]{uid, jwt};
    }

    /** Signs the app in as the given user through its own ApiRestClient (SP and DataHolder filled). */
    public static void login(String phone, String uid) {
        SP.getInstance().setJWT(null);
        ApiRestClient.getInstance().loginUser(new LoginModel(phone, uid, "RS", "sr", "Europe/Belgrade"));
        // the reply fills DataHolder first and SP's JWT last
        waitFor(() -> SP.getInstance().getJWT() != null);
    }

    /** A new user with a vehicle of type 1, signed in. */
    public static String[] signedInUser() throws IOException {
        String phone = newPhone();
        String[] user = register(phone, 1);
        login(phone, user[0]);
        return user;
    }
}
