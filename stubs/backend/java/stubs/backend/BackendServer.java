// Stand-in for the app's REST backend (which can't be had here): a small HTTP server on 127.0.0.1
// with its state in memory, seeded from seed.json; SMS codes are printed on stdout.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.Model.*;

/**
 * Serves the endpoints of the app's ApiInterface under /api/. Errors answer {"message": ...};
 * every call but the four sign-in ones needs the JWT this server issued in "Authorization".
 * Requests are handled one at a time on the server's thread.
 */
public class BackendServer {

    private static final Set<String> OPEN = Set.of("POST verification/request",
            "POST verification/verify", "POST user/register", "POST user/login");
    private static final int BOOKED = 1;
    private static final int CANCELLED = 3;
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private final Map<String, Route> routes = new HashMap<>();

    private final List<VehicleType> types;
    private final List<Place> places;
    private final List<Banner> banners;
    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Vehicle> vehicles = new HashMap<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final Map<String, Device> devices = new HashMap<>();
    private int nextId = 1;
    private HttpServer server;

    /** One endpoint; the reply is sent as JSON, null as 204 No Content. */
    private interface Route {
        Object run(Call call) throws Exception;
    }

    /** A request: its body, the signed-in user and the path's trailing parameter. */
    private class Call {
        String body;
        User user;
        String param;

        <T> T body(Class<T> type) {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw new ApiError(400, "Nedostaje telo zahteva");
            }
            return value;
        }
    }

    private static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer() {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)) {
            Seed seed = gson.fromJson(in, Seed.class);
            types = seed.vehicleTypes;
            places = seed.places;
            banners = seed.banners;
            for (User user : seed.users) {
                // the seed names an admin's lanes by id only
                List<Lane> lanes = new ArrayList<>();
                for (Lane lane : user.serviceLanes) {
                    lanes.add(lane(lane.id));
                }
                user.serviceLanes = lanes;
                users.put(user.uid, user);
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json missing or broken", e);
        }
        random.nextBytes(secret);
        routes.put("POST verification/request", this::requestCode);
        routes.put("POST verification/verify", this::verify);
        routes.put("POST user/register", this::register);
        routes.put("POST user/login", this::login);
        routes.put("POST user/update", this::updateUser);
        routes.put("POST user/share/from", this::shareFrom);
        routes.put("GET vehicle/getTypes", c -> types);
        routes.put("POST vehicle/add", this::addVehicle);
        routes.put("POST vehicle/update", this::updateVehicle);
        routes.put("POST service/get", this::places);
        routes.put("POST appointment/getPeriods", c -> {
            Appointment q = c.body(Appointment.class);
            return freeTimes(place(q.servicePlace), date(q.date));
        });
        routes.put("POST appointment/add", this::book);
        routes.put("POST appointment/cancel", this::cancel);
        routes.put("GET appointment/getActive", c -> active(c.user));
        routes.put("POST user/admin/appointments/get", this::laneAppointments);
        routes.put("GET banner/click/", this::clickBanner);
        routes.put("POST device/add", c -> {
            Device device = c.body(Device.class);
            devices.put(c.user.uid, device);
            return device;
        });
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer backend = start(port);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        backend.server.createContext("/api/", backend::handle);
        backend.server.createContext("/images/", backend::image);
        backend.imagesHere();
        backend.server.start();
        return backend;
    }

    /** The seed names its images by their path here: hand them out under this server's address. */
    private void imagesHere() {
        String origin = "http://127.0.0.1:" + port();
        types.forEach(t -> t.icon = origin + t.icon);
        places.forEach(p -> p.company.icon = origin + p.company.icon);
        banners.forEach(b -> b.image = origin + b.image);
    }

    /** Serves a PNG of stubs/backend/images (on the class path as /images/...). */
    private void image(HttpExchange exchange) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = in.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
        }
        exchange.close();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for that phone, or null. */
    public synchronized String codeFor(String phone) {
        return lastCode.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Call call = new Call();
            if (path.startsWith("banner/click/")) {
                call.param = path.substring("banner/click/".length());
                path = "banner/click/";
            }
            String key = exchange.getRequestMethod() + " " + path;
            Route route = routes.get(key);
            if (route == null) {
                throw new ApiError(404, "Nepostojeća adresa");
            }
            if (!OPEN.contains(key)) {
                call.user = userOf(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.user == null) {
                    throw new ApiError(401, "Niste prijavljeni");
                }
            }
            call.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route.run(call);
        } catch (ApiError e) {
            status = e.status;
            reply = message(e.getMessage());
        } catch (JsonParseException e) {
            status = 400;
            reply = message("Neispravan JSON");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = message("Greška na serveru");
        }
        if (reply == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    // ---------------------------------------------------------------- sign-in

    private Object requestCode(Call c) {
        User body = c.body(User.class);
        if (body.phone == null || !body.phone.matches("\\+\\d{8,15}")) {
            throw new ApiError(470, "Neispravan broj telefona");
        }
        // a resend (the phone's code not verified yet) gets a new code under the same id
        Sms s = sms.values().stream().filter(x -> x.phone.equals(body.phone) && !x.verified)
                .findFirst().orElseGet(Sms::new);
        s.id = s.id == 0 ? nextId++ : s.id;
        s.phone = body.phone;
        s.code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(s.id, s);
        lastCode.put(s.phone, s.code);
        System.out.println("code for " + s.phone + ": " + s.code);
        JsonObject reply = new JsonObject();
        reply.addProperty("verificationId", s.id);
        return reply;
    }

    private Object verify(Call c) {
        SignIn body = c.body(SignIn.class);
        Sms s = body.verificationId == null ? null : sms.get(body.verificationId);
        if (s == null || !s.phone.equals(body.phone) || !s.code.equals(body.code)) {
            throw new ApiError(470, "Pogrešan kod");
        }
        s.verified = true;
        User existing = userByPhone(s.phone);
        s.uid = existing != null ? existing.uid : UUID.randomUUID().toString();
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", s.uid);
        reply.addProperty("isExists", existing != null);
        return reply;
    }

    private Object register(Call c) {
        SignIn body = c.body(SignIn.class);
        Sms s = body.verificationId == null ? null : sms.get(body.verificationId);
        if (s == null || !s.verified || !s.phone.equals(body.phone)) {
            throw new ApiError(470, "Broj telefona nije potvrđen");
        }
        if (userByPhone(s.phone) != null) {
            throw new ApiError(470, "Korisnik sa ovim brojem već postoji");
        }
        User user = new User();
        user.uid = s.uid;
        user.phone = s.phone;
        user.fullName = body.fullName;
        user.email = body.email;
        user.reminderPeriod = body.reminderPeriod;
        user.lastRegistration = body.lastRegistration;
        user.newAppointmentNotification = true;
        user.cancelAppointmentNotification = true;
        users.put(user.uid, user);
        return session(user);
    }

    private Object login(Call c) {
        SignIn body = c.body(SignIn.class);
        User user = body.uid == null ? null : users.get(body.uid);
        if (user == null || !user.phone.equals(body.phone)) {
            throw new ApiError(470, "Korisnik nije pronađen");
        }
        return session(user);
    }

    /** The LoginUserResponse for a user. */
    private JsonObject session(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("jwt", jwt(user.uid));
        reply.add("user", gson.toJsonTree(user));
        reply.add("banners", gson.toJsonTree(banners));
        reply.add("vehicle", gson.toJsonTree(vehicles.get(user.uid)));
        reply.add("appointment", gson.toJsonTree(active(user)));
        return reply;
    }

    private User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- JWT (HS256)

    private String jwt(String uid) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", uid);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        String signed = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return signed + "." + base64(hmac(signed));
    }

    /** The user a token names, or null when it is missing, forged or names nobody. */
    private User userOf(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(base64(hmac(parts[0] + "." + parts[1]))
                .getBytes(StandardCharsets.US_ASCII), parts[2].getBytes(StandardCharsets.US_ASCII))) {
            return null;
        }
        JsonObject payload = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8), JsonObject.class);
        return users.get(payload.get("sub").getAsString());
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------- user, vehicle, misc

    /** The phone is the verified identity and is not changed here. */
    private Object updateUser(Call c) {
        User body = c.body(User.class);
        User user = c.user;
        user.fullName = body.fullName;
        user.email = body.email;
        user.reminderPeriod = body.reminderPeriod;
        user.lastRegistration = body.lastRegistration;
        user.newAppointmentNotification = body.newAppointmentNotification;
        user.cancelAppointmentNotification = body.cancelAppointmentNotification;
        return user;
    }

    private Object shareFrom(Call c) {
        Promo body = c.body(Promo.class);
        if (body.promo == null || !users.containsKey(body.promo)) {
            throw new ApiError(410, "Preporuka nije važeća");
        }
        c.user.promotedBy = body.promo;
        return new JsonObject();
    }

    private Object addVehicle(Call c) {
        VehicleType type = type(c.body(Vehicle.class).vehicleType);
        Vehicle vehicle = new Vehicle();
        vehicle.id = nextId++;
        vehicle.vehicleType = type;
        vehicles.put(c.user.uid, vehicle);
        return vehicle;
    }

    private Object updateVehicle(Call c) {
        Vehicle body = c.body(Vehicle.class);
        Vehicle vehicle = vehicles.get(c.user.uid);
        if (vehicle == null || !vehicle.id.equals(body.id)) {
            throw new ApiError(470, "Vozilo nije pronađeno");
        }
        // fields the app leaves out (it sends no nulls) keep their stored values
        vehicle.vehicleType = type(body.vehicleType);
        if (body.make != null) vehicle.make = body.make;
        if (body.model != null) vehicle.model = body.model;
        if (body.registrationDate != null) vehicle.registrationDate = body.registrationDate;
        if (body.licencePlate != null) vehicle.licencePlate = body.licencePlate;
        return vehicle;
    }

    private VehicleType type(VehicleType ref) {
        return types.stream().filter(t -> ref != null && t.id == ref.id).findFirst()
                .orElseThrow(() -> new ApiError(470, "Nepoznat tip vozila"));
    }

    private Object clickBanner(Call c) {
        Banner banner = banners.stream().filter(b -> String.valueOf(b.id).equals(c.param)).findFirst()
                .orElseThrow(() -> new ApiError(404, "Baner nije pronađen"));
        banner.clicks++;
        return new JsonObject();
    }

    // ---------------------------------------------------------------- places and appointments

    /** The places within the distance (metres) of the point, less the skipped ones. */
    private Object places(Call c) {
        Area area = c.body(Area.class);
        return places.stream()
                .filter(p -> area.skipPlaceIds == null || !area.skipPlaceIds.contains(p.id))
                .filter(p -> metres(area.lat, area.lng, p.lat, p.lng) <= area.distance)
                .collect(Collectors.toList());
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The place's times of that day ("HH:mm", opening to closing in steps) at which fewer
     * appointments are booked than it has lanes working that day.
     */
    private List<String> freeTimes(Place place, LocalDate date) {
        List<String> times = new ArrayList<>();
        if (!place.workingDays.contains(date.getDayOfWeek().getValue())) {
            return times;
        }
        long lanes = lanesOn(place, date.getDayOfWeek()).size();
        LocalTime close = LocalTime.parse(place.close);
        for (LocalTime t = LocalTime.parse(place.open); t.isBefore(close); t = t.plusMinutes(place.stepMinutes)) {
            String time = t.format(HH_MM);
            long booked = appointments.stream().filter(a -> a.status == BOOKED && a.servicePlace == place
                    && a.date.equals(date.toString()) && a.time.equals(time)).count();
            if (booked < lanes) {
                times.add(time);
            }
        }
        return times;
    }

    private static List<Lane> lanesOn(Place place, DayOfWeek day) {
        return place.serviceLanes.stream().filter(l -> l.workingDays.contains(day.getValue()))
                .collect(Collectors.toList());
    }

    private Object book(Call c) {
        Appointment body = c.body(Appointment.class);
        if (!c.user.admin && active(c.user) != null) {
            throw new ApiError(470, "Već imate zakazan termin");
        }
        Place place = place(body.servicePlace);
        LocalDate date = date(body.date);
        if (!freeTimes(place, date).contains(body.time)) {
            throw new ApiError(400, "Termin nije slobodan");
        }
        Lane lane = lanesOn(place, date.getDayOfWeek()).stream()
                .filter(l -> appointments.stream().noneMatch(a -> a.status == BOOKED
                        && l.id.equals(a.serviceLaneId) && a.date.equals(body.date) && a.time.equals(body.time)))
                .findFirst().orElseThrow(() -> new ApiError(400, "Termin nije slobodan"));
        Appointment a = new Appointment();
        a.id = nextId++;
        a.date = date.toString();
        a.time = body.time;
        a.phone = body.phone;
        a.fullName = body.fullName != null ? body.fullName : c.user.fullName;
        a.servicePlace = place;
        a.serviceLaneId = lane.id;
        a.serviceLane = lane;
        a.status = BOOKED;
        a.createdAt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        a.owner = c.user.uid;
        appointments.add(a);
        return a;
    }

    /** The user's own appointment, or for an admin any one of the admin's lanes. */
    private Object cancel(Call c) {
        Integer id = c.body(Appointment.class).id;
        Appointment a = appointments.stream().filter(x -> x.id.equals(id)
                && (x.owner.equals(c.user.uid) || hasLane(c.user, x.serviceLaneId))).findFirst()
                .orElseThrow(() -> new ApiError(470, "Termin nije pronađen"));
        a.status = CANCELLED;
        return a;
    }

    /** The user's earliest booked appointment from today on, or null. */
    private Appointment active(User user) {
        String today = LocalDate.now().toString();
        return appointments.stream()
                .filter(a -> a.owner.equals(user.uid) && a.status == BOOKED && a.date.compareTo(today) >= 0)
                .min(Comparator.comparing((Appointment a) -> a.date).thenComparing(a -> a.time)).orElse(null);
    }

    private Object laneAppointments(Call c) {
        Appointment q = c.body(Appointment.class);
        if (!hasLane(c.user, q.serviceLaneId)) {
            throw new ApiError(470, "Nemate pristup ovoj liniji");
        }
        return appointments.stream().filter(a -> a.serviceLaneId.equals(q.serviceLaneId) && a.date.equals(q.date))
                .sorted(Comparator.comparing(a -> a.time)).collect(Collectors.toList());
    }

    private static boolean hasLane(User user, Integer laneId) {
        return user.admin && user.serviceLanes.stream().anyMatch(l -> l.id.equals(laneId));
    }

    private Place place(Place ref) {
        return places.stream().filter(p -> ref != null && p.id.equals(ref.id)).findFirst()
                .orElseThrow(() -> new ApiError(470, "Servis nije pronađen"));
    }

    private Lane lane(Integer id) {
        return places.stream().flatMap(p -> p.serviceLanes.stream()).filter(l -> l.id.equals(id))
                .findFirst().orElseThrow(() -> new IllegalStateException("seed: no lane " + id));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(String.valueOf(text));
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Neispravan datum");
        }
    }
}
