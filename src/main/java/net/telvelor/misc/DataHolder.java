package net.telvelor.misc;

import java.util.ArrayList;

import net.telvelor.model.VehicleTypeModel;
import net.telvelor.model.response.LoginUserResponse;

/**
 * In-memory cache of the logged-in user's data and of the vehicle type list. The vehicle types
 * stay null until they have been loaded.
 */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();

    private LoginUserResponse loginUserResponse;
    private ArrayList<VehicleTypeModel> vehicleTypeModels;

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public LoginUserResponse getLoginUserResponse() {
        return loginUserResponse;
    }

    public void setLoginUserResponse(LoginUserResponse loginUserResponse) {
        this.loginUserResponse = loginUserResponse;
    }

    public ArrayList<VehicleTypeModel> getVehicleTypeModels() {
        return vehicleTypeModels;
    }

    public void setVehicleTypeModels(ArrayList<VehicleTypeModel> vehicleTypeModels) {
        this.vehicleTypeModels = vehicleTypeModels;
    }
}
