/*
 * Wraps one Retrofit service in a single shared instance whose public methods each enqueue one
 * HTTP call and report the outcome asynchronously on the default EventBus instead of returning a
 * value. Most handlers follow one pattern: on a 2xx they post an event carrying the body,
 * sometimes after caching it in DataHolder or saving session fields in SP. On a non-2xx they post
 * an event carrying an Error built from the status code and the body's "message" field, and on a
 * transport failure they post one with both arguments null and log an analytics event. Subscribers
 * tell these three outcomes apart by which argument is null. Login and registration save the JWT
 * that AuthInterceptor attaches to later requests, and registerUser may chain a sendPromo call.
 */
package net.telvelor.rest;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.telvelor.App;
import net.telvelor.events.AddVehicleEvent;
import net.telvelor.events.AdminAppointmentsEvent;
import net.telvelor.events.AllAppointmentsEvent;
import net.telvelor.events.AllServicesEvent;
import net.telvelor.events.AllVehicleEvent;
import net.telvelor.events.CancelAppointmentModel;
import net.telvelor.events.GetActiveAppointmentEvent;
import net.telvelor.events.LoginUserEvent;
import net.telvelor.events.RegisterAppointmentEvent;
import net.telvelor.events.RegisterUserEvent;
import net.telvelor.events.UpdateUserEvent;
import net.telvelor.events.UpdateVehicleEvent;
import net.telvelor.events.VerificationRequestEvent;
import net.telvelor.events.VerificationVerifyEvent;
import net.telvelor.misc.DataHolder;
import net.telvelor.misc.SP;
import net.telvelor.model.AddDeviceModel;
import net.telvelor.model.AppointmentModel;
import net.telvelor.model.Banner;
import net.telvelor.model.Error;
import net.telvelor.model.GetServicesModel;
import net.telvelor.model.LoginModel;
import net.telvelor.model.Promo;
import net.telvelor.model.RegisterUserModel;
import net.telvelor.model.ServicePlaceModel;
import net.telvelor.model.User;
import net.telvelor.model.VehicleModel;
import net.telvelor.model.VehicleTypeModel;
import net.telvelor.model.VehicleTypeSend;
import net.telvelor.model.response.CodeModel;
import net.telvelor.model.response.LoginUserResponse;
import net.telvelor.model.response.VerificationRequestResponse;
import net.telvelor.model.response.VerificationVerifyResponse;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class ApiRestClient {

    /**
     * Created eagerly when the class loads; with the constructor private, getInstance is the only
     * way in, so the HTTP client, the interceptor and the service proxy are built once and shared
     * by every caller.
     */
    private static final ApiRestClient INSTANCE = new ApiRestClient();
    /**
     * Read as seconds and applied separately to connect, read and write, so each phase has its own
     * 20-second limit and one whole call can take longer than 20 seconds in total.
     */
    private static final int TIMEOUT = 20;
    private ApiInterface apiInterface;
    private Retrofit retrofit;

    public static ApiRestClient getInstance() {
        return INSTANCE;
    }


    private ApiRestClient() {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // Every request made through apiInterface passes through this interceptor, which reads the
        // token at send time, so a JWT saved after this constructor runs is still attached.
        okHttpClient.addInterceptor(new AuthInterceptor());
        retrofit = new Retrofit.Builder()
                .baseUrl(App.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
    }


    /**
     * Fire-and-forget: nothing is posted and nothing is stored whatever the outcome, so callers
     * get no signal that the device was registered.
     */
    public void addDevice(AddDeviceModel addDeviceModel) {

        apiInterface.addDevice(addDeviceModel).enqueue(new Callback<AddDeviceModel>() {
            @Override
            public void onResponse(Call<AddDeviceModel> call, Response<AddDeviceModel> response) {
                // na response netreba zareagovat
            }

            @Override
            public void onFailure(Call<AddDeviceModel> call, Throwable t) {
                //ak sa nepodari poslat akto neurobim nic
            }
        });
    }

    /**
     * Posts a VerificationRequestEvent for every outcome. Unlike the other calls, it also logs
     * HTTP errors to analytics under "Login_Error", with the status code and the raw error text.
     */
    public void loginPhone(User user) {
        apiInterface.loginPhoneEnter(user).enqueue(new Callback<VerificationRequestResponse>() {
            @Override
            public void onResponse(Call<VerificationRequestResponse> call, Response<VerificationRequestResponse> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new VerificationRequestEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    // string() consumes the error body stream, so its text is kept for analytics. If
                    // the body is not JSON or has no "message" key, the exception is only printed
                    // and the message stays unset.
                    String errorText = null;
                    try {
                        errorText = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(errorText);
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Posted before the analytics block, and that block catches its own
                    // exceptions, so subscribers always receive the error even if logging fails.
                    EventBus.getDefault().post(new VerificationRequestEvent(null, error));

                    try{
                        Bundle bundle = new Bundle();
                        bundle.putInt("Error Code", response.code());
                        // errorText can still be null here if string() threw, and then the bundle
                        // gets a null "Response" entry, while the status code is always logged.
                        if(response.errorBody() != null){
                            bundle.putString("Response", errorText);
                        }
                        FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Login_Error", bundle );
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerificationRequestResponse> call, Throwable t) {
                t.printStackTrace();
                // Both arguments null means the request never produced an HTTP response, for
                // example a timeout or no network, as opposed to an HTTP error, where the Error
                // argument is non-null.
                EventBus.getDefault().post(new VerificationRequestEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Login_Phone_Error_Failure", bundle);
            }
        });
    }


    /**
     * Same three-way event pattern as loginPhone, but HTTP errors are not logged to analytics;
     * only transport failures are, under "Login_Phone_Code_Error_Failure".
     */
    public void loginPhoneCode(CodeModel enterCodeModel) {
        apiInterface.loginPhoneCode(enterCodeModel).enqueue(new Callback<VerificationVerifyResponse>() {
            @Override
            public void onResponse(Call<VerificationVerifyResponse> call, Response<VerificationVerifyResponse> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new VerificationVerifyEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        // Any failure here is caught, including a null error body or a body that
                        // is not JSON, so the event still carries the status code; for example, a
                        // 502 with an HTML page yields an Error with code 502 and no message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new VerificationVerifyEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<VerificationVerifyResponse> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new VerificationVerifyEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Login_Phone_Code_Error_Failure", bundle);
            }
        });
    }


    /**
     * On a 2xx with a user in the body, the whole response is cached in DataHolder and the JWT,
     * uid and phone are saved in SP before any subscriber is notified. The event is posted for
     * every 2xx, even when the body or its user is null and nothing was saved.
     */
    public void registerUser(RegisterUserModel registerUserModel) {
        apiInterface.registerUser(registerUserModel).enqueue(new Callback<LoginUserResponse>() {
            @Override
            public void onResponse(Call<LoginUserResponse> call, Response<LoginUserResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getUser() != null) {
                            DataHolder.getInstance().setLoginUserResponse(response.body());
                            // The token saved here is what AuthInterceptor sends as the
                            // Authorization header on all following requests, including the promo
                            // request just below.
                            SP.getInstance().setJWT(response.body().getJwt());
                            SP.getInstance().setUUID(response.body().getUser().getUid());
                            SP.getInstance().setPhoneNum(response.body().getUser().getPhone());

                            //poslanie promoId
                            if (SP.getInstance().getPromoUserId() != null) {
                                // A pending promo id is sent only after the JWT is saved, so that
                                // request goes out authorized. The id stays in SP until sendPromo
                                // clears it, so a failed send is retried on the next successful
                                // registration.
                                ApiRestClient.getInstance().sendPromo(SP.getInstance().getPromoUserId());
                            }
                        }
                    }
                    // Posted after the session fields are written, so a subscriber reacting to it
                    // can already read the JWT and uid from SP.
                    EventBus.getDefault().post(new RegisterUserEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new RegisterUserEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<LoginUserResponse> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new RegisterUserEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Register_Error_Failure", bundle);
            }
        });
    }

    /**
     * Saves the same session fields as registerUser, but without its null checks on the body and
     * user, and without sending a pending promo id.
     */
    public void loginUser(LoginModel loginModel){
        apiInterface.loginUser(loginModel).enqueue(new Callback<LoginUserResponse>() {
            @Override
            public void onResponse(Call<LoginUserResponse> call, Response<LoginUserResponse> response) {
                if(response.isSuccessful()){
                    // The cache and SP are written before the event is posted, so subscribers can
                    // read the logged-in state straight away.
                    DataHolder.getInstance().setLoginUserResponse(response.body());
                    SP.getInstance().setPhoneNum(response.body().getUser().getPhone());
                    SP.getInstance().setUUID(response.body().getUser().getUid());
                    SP.getInstance().setJWT(response.body().getJwt());

                    EventBus.getDefault().post(new LoginUserEvent(response.body(), null));
                }else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new LoginUserEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<LoginUserResponse> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new LoginUserEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Login_Error_Failure", bundle);
            }
        });
    }

    /**
     * Clears the stored promo id only on a 2xx or on 410, so the server either accepted it or no
     * longer has it. Any other status or a network failure keeps the id in SP, so the next
     * successful registerUser sends it again. Nothing is posted on the EventBus.
     */
    public void sendPromo(String promoId) {
        apiInterface.sendPromoId(new Promo(promoId)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Timber.e("sendPromo OK");
                    SP.getInstance().setPromoUserId(null);
                } else if(response.code() == 410){ //Gone
                    SP.getInstance().setPromoUserId(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Replaces the user inside the login response cached in DataHolder, so it expects loginUser or
     * registerUser to have stored one first. The event carries the server's copy of the user, not
     * the argument.
     */
    public void updateUser(User user) {
        apiInterface.updateUser(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().getLoginUserResponse().setUser(response.body());
                    }
                    EventBus.getDefault().post(new UpdateUserEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new UpdateUserEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new UpdateUserEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Update_User_Error_Failure", bundle);
            }
        });
    }


////////////////////// CARS //////////////////

    public void getAllVehicle() {
        // The fetched list replaces the vehicle types cached in DataHolder only when a body is
        // present; a 2xx with no body posts a null list with a null Error and leaves the cache as
        // it was.
        apiInterface.getAllVehicle().enqueue(new Callback<ArrayList<VehicleTypeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<VehicleTypeModel>> call, Response<ArrayList<VehicleTypeModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().setVehicleTypeModels(response.body());
                    }
                    EventBus.getDefault().post(new AllVehicleEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new AllVehicleEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VehicleTypeModel>> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new AllVehicleEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Get_All_Vehicle_Error_Failure", bundle);
            }
        });
    }

    /**
     * The model is wrapped in VehicleTypeSend for the request, and the server returns a
     * VehicleModel, which becomes the vehicle on the cached login response. Like updateUser, this
     * needs a login response already held in DataHolder.
     */
    public void addVehicle(VehicleTypeModel vehicleTypeModel) {
        apiInterface.addVehicle(new VehicleTypeSend(vehicleTypeModel)).enqueue(new Callback<VehicleModel>() {
            @Override
            public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().getLoginUserResponse().setVehicle(response.body());
                    }
                    EventBus.getDefault().post(new AddVehicleEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new AddVehicleEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<VehicleModel> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new AddVehicleEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Add_Vehicle_Error_Failure", bundle);
            }
        });
    }

    /**
     * Overwrites the cached vehicle with the server's returned copy, so the cache follows the
     * server even when the server changed fields the caller sent.
     */
    public void updateVehicle(VehicleModel vehicle) {
        apiInterface.updateVehicle(vehicle).enqueue(new Callback<VehicleModel>() {
            @Override
            public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().getLoginUserResponse().setVehicle(response.body());
                    }
                    EventBus.getDefault().post(new UpdateVehicleEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new UpdateVehicleEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<VehicleModel> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new UpdateVehicleEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Update_Vehicle_Error_Failure", bundle);
            }
        });
    }


////////////////////// SERVICES //////////////////

    public void getAllServices(GetServicesModel getServicesModel) {
        // Results are not cached anywhere; subscribers must keep the list from the
        // AllServicesEvent themselves.
        apiInterface.getAllServices(getServicesModel).enqueue(new Callback<ArrayList<ServicePlaceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ServicePlaceModel>> call, Response<ArrayList<ServicePlaceModel>> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new AllServicesEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new AllServicesEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ServicePlaceModel>> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new AllServicesEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Get_All_Services_Error_Failure", bundle);
            }
        });
    }


////////////////////// APPOINTMENT //////////////////

    public void getAllAppointments(AppointmentModel appointmentModel) {
        // The server answers with a plain list of strings, which is forwarded unchanged in the
        // event and not cached.
        apiInterface.getAllAppointments(appointmentModel).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new AllAppointmentsEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new AllAppointmentsEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new AllAppointmentsEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Get_All_Appointments_Error_Failure", bundle);
            }
        });
    }

    /**
     * The created appointment returned by the server is stored on the cached login response,
     * replacing any appointment held there before.
     */
    public void registerAppointment(AppointmentModel appointmentModel) {
        apiInterface.registerAppointment(appointmentModel).enqueue(new Callback<AppointmentModel>() {
            @Override
            public void onResponse(Call<AppointmentModel> call, Response<AppointmentModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().getLoginUserResponse().setAppointment(response.body());
                    }
                    EventBus.getDefault().post(new RegisterAppointmentEvent(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new RegisterAppointmentEvent(null, error));
                }
            }

            @Override
            public void onFailure(Call<AppointmentModel> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new RegisterAppointmentEvent(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Register_Appointment_Error_Failure", bundle);
            }
        });
    }


    /**
     * The server's returned appointment replaces the cached one, so after a cancel the cache holds
     * the server's updated record rather than being cleared. The event class is
     * CancelAppointmentModel.
     */
    public void cancelAppointment(AppointmentModel appointmentModel) {
        apiInterface.cancelAppointment(appointmentModel).enqueue(new Callback<AppointmentModel>() {
            @Override
            public void onResponse(Call<AppointmentModel> call, Response<AppointmentModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DataHolder.getInstance().getLoginUserResponse().setAppointment(response.body());
                    }
                    EventBus.getDefault().post(new CancelAppointmentModel(response.body(), null));
                } else {
                    Error error = new Error();
                    error.setStatusCode(response.code());

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error.setMessage(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new CancelAppointmentModel(null, error));
                }
            }

            @Override
            public void onFailure(Call<AppointmentModel> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new CancelAppointmentModel(null, null));
                Bundle bundle = new Bundle();
                bundle.putString("Error", t.getMessage());
                FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext()).logEvent("Cancel_Appointment_Error_Failure", bundle);
            }
        });
    }


    public void getActiveAppointment(){
        // Goes through APIHelper.enqueueWithRetry instead of enqueue. Only a 2xx posts an event;
        // HTTP errors and failures post nothing and log nothing to analytics, so subscribers
        // cannot tell a failure from a request still pending.
        APIHelper.enqueueWithRetry(apiInterface.getActiveAppointment(), new Callback<AppointmentModel>() {
            @Override
            public void onResponse(Call<AppointmentModel> call, Response<AppointmentModel> response) {
                if(response.isSuccessful()){
                    EventBus.getDefault().post(new GetActiveAppointmentEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<AppointmentModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    public void clickBanner(Banner banner) {
        // Only the banner's id is sent, so banner must be non-null; the response is ignored and
        // failures are only printed.
        apiInterface.clickBanner(banner.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


////////////////////////// ADMIN //////////////////////////


    public void getAdminAppointments(AppointmentModel appointmentModel) {
        // The event has a single argument, so a null list stands for both an HTTP error and a
        // network failure, and no status code or message reaches the subscriber.
        apiInterface.getAdminAppointments(appointmentModel).enqueue(new Callback<ArrayList<AppointmentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AppointmentModel>> call, Response<ArrayList<AppointmentModel>> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().post(new AdminAppointmentsEvent(response.body()));
                } else {
                    EventBus.getDefault().post(new AdminAppointmentsEvent(null));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AppointmentModel>> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new AdminAppointmentsEvent(null));
            }
        });
    }


} //ApiRestClient
