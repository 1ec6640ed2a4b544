/*
 * Bundles a list of ServicePlaceModel objects with an Error in one mutable holder. The constructor
 * stores both references as given, and the accessors read or swap them without copying or
 * validation.
 */
package net.telvelor.events;

import java.util.ArrayList;

import net.telvelor.model.Error;
import net.telvelor.model.ServicePlaceModel;

public class AllServicesEvent {

    private ArrayList<ServicePlaceModel> servicePlaceModels;

    private Error error;

    /**
     * Either argument may be null, since nothing here rejects it.
     */
    public AllServicesEvent(ArrayList<ServicePlaceModel> servicePlaceModels, Error error) {
        this.servicePlaceModels = servicePlaceModels;
        this.error = error;
    }

    public ArrayList<ServicePlaceModel> getServicePlaceModels() {
        return servicePlaceModels;
    }

    public void setServicePlaceModels(ArrayList<ServicePlaceModel> servicePlaceModels) {
        this.servicePlaceModels = servicePlaceModels;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
