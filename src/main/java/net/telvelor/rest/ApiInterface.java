/*
 * Declares the REST endpoints for Retrofit, which builds the implementation and joins each
 * relative path to its base URL. Body parameters are serialized by its converter, and responses
 * are parsed into the declared type. Each method returns a Call that does nothing until it is
 * executed or enqueued. Phone verification goes through loginPhoneEnter and loginPhoneCode. Login
 * and registration both return LoginUserResponse.
 */
package net.telvelor.rest;

import java.util.ArrayList;

import net.telvelor.model.AddDeviceModel;
import net.telvelor.model.AppointmentModel;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    @POST("verification/request")
    Call<VerificationRequestResponse> loginPhoneEnter(
            @Body User user
    );

    @POST("verification/verify")
    Call<VerificationVerifyResponse> loginPhoneCode(
            @Body CodeModel codeModel
    );

    @POST("user/login")
    Call<LoginUserResponse> loginUser(
            @Body LoginModel loginModel
    );

    @POST("user/register")
    Call<LoginUserResponse> registerUser(
            @Body RegisterUserModel registerUserModel
    );

    @POST("user/update")
    Call<User> updateUser(
            @Body User user
    );

    /**
     * ResponseBody returns the raw reply unparsed; the caller must close or consume it.
     */
    @POST("user/share/from")
    Call<ResponseBody> sendPromoId(
            @Body Promo promo
    );

    @POST("vehicle/update")
    Call<VehicleModel> updateVehicle(
            @Body VehicleModel vehicle
    );

    /**
     * GET takes no body, so any selection of the appointment rests on the request itself, such as
     * its headers.
     */
    @GET("appointment/getActive")
    Call<AppointmentModel> getActiveAppointment();

    @GET("vehicle/getTypes")
    Call<ArrayList<VehicleTypeModel>> getAllVehicle();

    @POST("vehicle/add")
    Call<VehicleModel> addVehicle(
            @Body VehicleTypeSend vehicleTypeSend
    );

    @POST("appointment/add")
    Call<AppointmentModel> registerAppointment(
            @Body AppointmentModel appointmentModel
    );

    /**
     * Answers with plain strings, one per period, rather than model objects.
     */
    @POST("appointment/getPeriods")
    Call<ArrayList<String>> getAllAppointments(
            @Body AppointmentModel appointmentModel
    );

    @POST("appointment/cancel")
    Call<AppointmentModel> cancelAppointment(
            @Body AppointmentModel appointmentModel
    );

    @POST("service/get")
    Call<ArrayList<ServicePlaceModel>> getAllServices(
            @Body GetServicesModel getServicesModel
    );

    @POST("user/admin/appointments/get")
    Call<ArrayList<AppointmentModel>> getAdminAppointments(
            @Body AppointmentModel appointmentModel
    );

    /**
     * The int replaces {id} in the path, so id 5 requests banner/click/5.
     */
    @GET("banner/click/{id}")
    Call<ResponseBody> clickBanner(
            @Path("id") int id
    );

    @POST("device/add")
    Call<AddDeviceModel> addDevice(
             @Body AddDeviceModel addDeviceModel
    );

}
