// Stand-in for the app's REST backend (which can't be had here): the records its JSON is made of.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are the JSON keys the app's models use (see json-contract.md); transient fields are
 * the backend's own bookkeeping and are never sent.
 */
final class Model {

    private Model() {
    }

    static class VehicleType {
        int id;
        String name, icon;
    }

    static class Vehicle {
        Integer id;
        VehicleType vehicleType;
        String make, model, registrationDate, licencePlate;
    }

    static class Company {
        String name, icon;
    }

    static class Price {
        Integer price;
    }

    static class Lane {
        Integer id;
        String name;
        List<Integer> workingDays = new ArrayList<>();
    }

    /** A service place; open, close ("HH:mm") and stepMinutes are read by the backend only. */
    static class Place {
        Integer id;
        Company company;
        String address;
        Price price;
        List<Integer> workingDays = new ArrayList<>();
        double lat, lng;
        String open, close;
        int stepMinutes;
        List<Lane> serviceLanes = new ArrayList<>();
    }

    static class Banner {
        int id;
        String image, url;
        transient int clicks;
    }

    static class User {
        String uid, phone, fullName, email;
        boolean admin, newAppointmentNotification, cancelAppointmentNotification;
        Integer reminderPeriod;
        String lastRegistration;
        List<Lane> serviceLanes = new ArrayList<>();
        transient String promotedBy;
    }

    static class Appointment {
        Integer id;
        String date, time, phone, fullName;
        Place servicePlace;
        Integer serviceLaneId;
        Lane serviceLane;
        Integer status;
        String createdAt;
        /** uid of the user who booked it. */
        transient String owner;
    }

    static class Device {
        String appVersion, model, osVersion, token, type;
    }

    /** Body of verification/verify, user/register and user/login (each sends some of these). */
    static class SignIn {
        String phone, code, email, fullName, uid, lastRegistration;
        Integer verificationId, reminderPeriod;
    }

    static class Area {
        double lat, lng;
        int distance;
        List<Integer> skipPlaceIds;
    }

    static class Promo {
        String promo;
    }

    /** A code sent for a phone; uid is set once it is verified. */
    static class Sms {
        int id;
        String phone, code;
        boolean verified;
        String uid;
    }

    /** The shape of seed.json. */
    static class Seed {
        List<VehicleType> vehicleTypes;
        List<Place> places;
        List<Banner> banners;
        List<User> users;
    }
}
