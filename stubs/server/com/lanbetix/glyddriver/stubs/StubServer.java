package com.lanbetix.glyddriver.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the app talks to, which can't be had here: the platform API, the maps
 * API (directions, place autocomplete) and the call-masking voice API over HTTP, and the location
 * socket.io server (LocationSocketServer). All listen on 127.0.0.1. The state starts from
 * stub-data.json and every answer is computed from the request and that state.
 *
 * Run alone: java com.lanbetix.glyddriver.stubs.StubServer [port]. The OTP it generates for a number
 * is logged, and GET /stub/otp?phone=NUMBER answers it, as the SMS would bring it.
 */
public class StubServer {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private static final List<String> SEATS = List.of("FRONT", "BACKLEFT", "BACKRIGHT");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private final HttpServer http;
    private final LocationSocketServer socket;

    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<Long, Trip> trips = new LinkedHashMap<>();
    private final Map<Long, JsonArray> events = new HashMap<>();
    private final List<JsonObject> arrivingNotices = new ArrayList<>();
    private final List<JsonObject> cautions = new ArrayList<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final List<JsonObject> maskedCalls = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private volatile boolean down;
    private volatile String failing;

    /** A trip's progress: the steps still to come, and which seat each passenger holds. */
    public static final class Trip {
        final JsonObject json;
        public String status = "created";
        public Long driverId;
        public int order;
        final List<String[]> steps = new ArrayList<>();
        public final Map<String, Long> seats = new LinkedHashMap<>();

        Trip(JsonObject json) {
            this.json = json;
            JsonArray commuters = json.getAsJsonArray("commuters");
            for (JsonElement c : commuters) {
                steps.add(new String[]{"arrived", c.getAsJsonObject().get("id").getAsString()});
                steps.add(new String[]{"pickup", c.getAsJsonObject().get("id").getAsString()});
            }
            for (JsonElement c : commuters) {
                steps.add(new String[]{"drop", c.getAsJsonObject().get("id").getAsString()});
            }
        }
    }

    public StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        socket = new LocationSocketServer(this::driverForToken);
    }

    /** Forgets everything that happened and starts again from stub-data.json. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        trips.clear();
        for (JsonElement trip : data.getAsJsonArray("trips")) {
            trips.put(trip.getAsJsonObject().get("id").getAsLong(), new Trip(trip.getAsJsonObject()));
        }
        for (Map<?, ?> state : List.of(otps, tokens, events)) {
            state.clear();
        }
        for (List<?> log : List.of(arrivingNotices, cautions, ratings, maskedCalls, requests)) {
            log.clear();
        }
        down = false;
        failing = null;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on " + server.baseUrl() + ", location socket on " + server.socketUrl());
        server.pointAppAtThisServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return socket.url();
    }

    /** Sets the system properties the app reads its hosts from, so it talks to this server. */
    public void pointAppAtThisServer() {
        System.setProperty("glyd.platform.url", baseUrl());
        System.setProperty("glyd.maps.url", baseUrl() + "maps/");
        System.setProperty("glyd.voice.url", baseUrl());
        System.setProperty("glyd.location.url", socketUrl());
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    public LocationSocketServer socket() {
        return socket;
    }

    // ---- what a test or a person may look at or change, as the server's operators would ----

    public synchronized String otpFor(String phone) {
        return otps.get(phone);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized JsonObject driver(long id) {
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("id").getAsLong() == id) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject vehicle(long id) {
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("id").getAsLong() == id) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** While down, every request is cut off unanswered, as when the server can't be reached. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Answers every request whose path starts with this one with a server error; null ends it. */
    public void fail(String pathPrefix) {
        failing = pathPrefix;
    }

    public synchronized void setCurrentVersion(int version) {
        data.addProperty("current_version", version);
    }

    public synchronized Trip trip(long id) {
        return trips.get(id);
    }

    public synchronized JsonArray events(long driverId) {
        return events.getOrDefault(driverId, new JsonArray());
    }

    public synchronized List<JsonObject> arrivingNotices() {
        return new ArrayList<>(arrivingNotices);
    }

    public synchronized List<JsonObject> cautions() {
        return new ArrayList<>(cautions);
    }

    public synchronized List<JsonObject> ratings() {
        return new ArrayList<>(ratings);
    }

    public synchronized List<JsonObject> maskedCalls() {
        return new ArrayList<>(maskedCalls);
    }

    /** Logs a driver in as the OTP flow would, returning the token. */
    public synchronized String loginToken(long driverId) {
        String token = Long.toHexString(random.nextLong());
        tokens.put(token, driver(driverId));
        return token;
    }

    /** A driver on duty with a vehicle, as check-in and the checklist leave them. */
    public synchronized void checkIn(long driverId, long vehicleId) {
        driver(driverId).addProperty("status", "CHECKED_IN");
        driver(driverId).addProperty("vehicle_id", vehicleId);
        vehicle(vehicleId).addProperty("status", "CHECKED_IN");
    }

    /** Assigns a trip to a driver, as dispatch would. */
    public synchronized void assignTrip(long tripId, long driverId) {
        Trip trip = trips.get(tripId);
        trip.driverId = driverId;
        trip.status = "assigned";
        trip.order = 0;
        driver(driverId).addProperty("status", "ASSIGNED");
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                requests.add(method + " " + path);
                reply = failing != null && path.startsWith(failing) ? error(500, "Server error")
                        : route(method, path, query, body, auth);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = (reply.body == null ? "" : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private Reply route(String method, String path, Map<String, String> q, JsonElement body, String auth) {
        switch (method + " " + path) {
            case "GET /stub/otp":
                return ok(json("otp", otps.get(q.get("phone"))));
            case "GET /api/v1/driver/version/current":
                return ok(json("current_version", data.get("current_version").getAsString()));
            case "GET /api/v1/driver/config":
                return ok(data.get("config"));
            case "POST /api/v1/login/generate-otp/":
            case "POST /api/v1/login/resend-otp/":
                return generateOtp(body.getAsJsonObject().get("phone_num").getAsString());
            case "POST /api/v1/login/":
                return login(body.getAsJsonObject());
            case "GET /api/v1/current-time":
                return ok(json("time", TIME.format(new Date())));
            case "GET /maps/api/directions/json":
                return directions(q);
            case "GET /maps/api/place/autocomplete/json":
                return autocomplete(q.getOrDefault("input", ""));
            case "GET /v1/":
                return maskCall(q);
            default:
                break;
        }
        JsonObject driver = auth == null ? null : tokens.get(auth.replace("Token ", "").trim());
        if (driver == null) {
            return error(401, "Invalid token.");
        }
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        Matcher m;
        if (path.equals("/api/v1/logout/")) {
            tokens.values().removeIf(d -> d == driver);
            return ok(json("status", "success"));
        } else if ((m = match("/api/v1/driver/(\\d+)/status", path)) != null) {
            return status(driverById(m, driver));
        } else if ((m = match("/api/v1/driver/(\\d+)/check-(in|out)/", path)) != null) {
            return checkInOut(driverById(m, driver), m.group(2).equals("in"));
        } else if ((m = match("/api/v1/driver/(\\d+)/verify-qr/", path)) != null) {
            return verifyQr(in.get("qr_data").getAsString());
        } else if (path.equals("/api/v1/vehicle/assign/")) {
            return assignVehicle(driver, in);
        } else if ((m = match("/api/v1/driver/(\\d+)/arriving/", path)) != null) {
            arrivingNotices.add(in);
            return ok(json("status", "success"));
        } else if ((m = match("/api/v1/analytics/event/driver/(\\d+)/", path)) != null) {
            JsonArray stored = events.computeIfAbsent(Long.parseLong(m.group(1)), k -> new JsonArray());
            stored.addAll(body.getAsJsonArray());
            return ok(json("count", String.valueOf(stored.size())));
        } else if ((m = match("/api/v1/trip-flow/(\\d+)/", path)) != null) {
            Trip trip = trips.get(Long.parseLong(m.group(1)));
            if (trip == null || !Long.valueOf(driver.get("id").getAsLong()).equals(trip.driverId)) {
                return error(404, "Trip not found");
            }
            return method.equals("GET") ? ok(tripFlow(trip)) : tripStep(trip, in);
        } else if (path.equals("/api/v1/no-show-caution-message/")) {
            cautions.add(in);
            return new Reply(200, null);
        } else if ((m = match("/api/v1/seat-assignment/seat-(allocate|deallocate|swap)/", path)) != null) {
            return seats(m.group(1), in);
        } else if (path.equals("/api/v1/rating/")) {
            return rate(driver, in);
        } else if (path.equals("/api/v1/charging/station-details/")) {
            return stations(q);
        } else if (path.equals("/api/v1/banners/driver/")) {
            JsonObject banners = data.getAsJsonObject("banners");
            return ok(banners.has(q.getOrDefault("city", "")) ? banners.get(q.get("city")) : new JsonArray());
        }
        return error(404, "No such endpoint: " + method + " " + path);
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private JsonObject driverById(Matcher m, JsonObject caller) {
        JsonObject driver = driver(Long.parseLong(m.group(1)));
        if (driver != caller) {
            throw new IllegalArgumentException("another driver's id");
        }
        return driver;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        JsonObject body = json("message", message);
        body.addProperty("detail", message);
        body.addProperty("status", "failure");
        return new Reply(code, body);
    }

    private static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private JsonObject driverByPhone(String phone) {
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- login ----

    private Reply generateOtp(String phone) {
        if (driverByPhone(phone) == null) {
            return error(400, "This mobile number is not registered with us");
        }
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(phone, otp);
        System.out.println("StubServer: OTP for " + phone + " is " + otp);
        return ok(json("status", "success"));
    }

    private Reply login(JsonObject in) {
        String phone = in.get("phone_num").getAsString();
        JsonObject driver = driverByPhone(phone);
        String otp = otps.get(phone);
        if (driver == null || otp == null || !otp.equals(in.get("otp").getAsString())) {
            return error(400, "The OTP is incorrect");
        }
        if (driver.get("status").getAsString().equals("SUSPENDED")) {
            return error(400, "Your account has been suspended");
        }
        otps.remove(phone);
        if (driver.get("status").getAsString().equals("LOGGED_OUT")) {
            driver.addProperty("status", "CHECKED_OUT");
        }
        String token = Long.toHexString(random.nextLong());
        tokens.put(token, driver);
        JsonObject out = json("status", "success");
        out.addProperty("name", driver.get("name").getAsString());
        out.addProperty("driver_id", driver.get("id").getAsString());
        out.addProperty("rating", driver.get("rating").getAsString());
        out.addProperty("token", token);
        return ok(out);
    }

    // ---- duty, vehicle and status ----

    private JsonObject vehicleOf(JsonObject driver) {
        return driver.has("vehicle_id") ? vehicle(driver.get("vehicle_id").getAsLong()) : null;
    }

    private Trip tripOf(JsonObject driver) {
        for (Trip trip : trips.values()) {
            if (Long.valueOf(driver.get("id").getAsLong()).equals(trip.driverId)
                    && (trip.status.equals("assigned") || trip.status.equals("started") || trip.status.equals("completed"))) {
                return trip;
            }
        }
        return null;
    }

    private JsonObject vehicleJson(JsonObject vehicle) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"status", "model", "registration_number", "current_charge"}) {
            out.add(key, vehicle.get(key));
        }
        out.addProperty("is_charging_required",
                vehicle.get("current_charge").getAsFloat() < data.get("charge_required_below").getAsFloat());
        return out;
    }

    private JsonObject driverJson(JsonObject driver) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"status", "city", "rating"}) {
            out.add(key, driver.get(key));
        }
        return out;
    }

    private Reply status(JsonObject driver) {
        JsonObject out = new JsonObject();
        out.add("driver", driverJson(driver));
        JsonObject vehicle = vehicleOf(driver);
        if (vehicle != null) {
            out.add("vehicle", vehicleJson(vehicle));
        }
        Trip trip = tripOf(driver);
        if (trip != null && !trip.status.equals("completed")) {
            out.addProperty("trip_id", trip.json.get("id").getAsLong());
        }
        return ok(out);
    }

    private Reply checkInOut(JsonObject driver, boolean in) {
        String status = driver.get("status").getAsString();
        if (in) {
            driver.addProperty("status", "CHECKED_IN");
            return ok(checkInReply("CHECKED_IN", "Checked in"));
        }
        if (status.equals("ASSIGNED") || status.equals("ON_TRIP")) {
            return error(400, "You cannot check out during a trip");
        }
        driver.addProperty("status", "CHECKED_OUT");
        JsonObject vehicle = vehicleOf(driver);
        if (vehicle != null) {
            vehicle.addProperty("status", "CHECKED_OUT");
            driver.remove("vehicle_id");
        }
        return ok(checkInReply("CHECKED_OUT", "Checked out"));
    }

    private static JsonObject checkInReply(String status, String message) {
        JsonObject out = json("currentStatus", status);
        out.addProperty("message", message);
        return out;
    }

    private Reply verifyQr(String qr) {
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("qr").getAsString().equals(qr)) {
                JsonObject out = json("status", "success");
                out.addProperty("vehicle_id", v.getAsJsonObject().get("id").getAsString());
                out.add("check_list", data.get("checklist").deepCopy());
                return ok(out);
            }
        }
        return error(400, "This QR code does not belong to a vehicle");
    }

    private Reply assignVehicle(JsonObject driver, JsonObject in) {
        if (!driver.get("status").getAsString().equals("CHECKED_IN")) {
            return error(400, "Please check in before taking a vehicle");
        }
        JsonObject vehicle = vehicle(in.get("vehicle_id").getAsLong());
        if (vehicle == null) {
            return error(400, "Unknown vehicle");
        }
        vehicle.addProperty("status", "CHECKED_IN");
        driver.addProperty("vehicle_id", vehicle.get("id").getAsLong());
        JsonObject out = new JsonObject();
        if (in.has("assign_trip") && in.get("assign_trip").getAsBoolean()) {
            for (Trip trip : trips.values()) {
                if (trip.status.equals("created") && trip.json.get("vehicle_id").getAsLong() == vehicle.get("id").getAsLong()) {
                    assignTrip(trip.json.get("id").getAsLong(), driver.get("id").getAsLong());
                    out.addProperty("trip_id", trip.json.get("id").getAsLong());
                    break;
                }
            }
        }
        out.add("driver", driverJson(driver));
        out.add("vehicle", vehicleJson(vehicle));
        return ok(out);
    }

    // ---- trips ----

    private JsonObject commuter(Trip trip, String id) {
        for (JsonElement c : trip.json.getAsJsonArray("commuters")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject tripDetails(Trip trip, String commuterId, String type, int order) {
        JsonObject commuter = commuter(trip, commuterId);
        JsonObject out = new JsonObject();
        out.addProperty("id", commuter.get("id").getAsLong());
        out.addProperty("trip", trip.json.get("id").getAsLong());
        out.addProperty("order", order);
        out.addProperty("type", type);
        out.addProperty("expected_time", TIME.format(new Date(System.currentTimeMillis()
                + commuter.get("minutes_from_now").getAsLong() * 60_000)));
        JsonObject who = new JsonObject();
        for (String key : new String[]{"id", "name", "phone_num"}) {
            who.add(key, commuter.get(key));
        }
        out.add("commuter", who);
        out.add("expected_location", commuter.get(type.equals("drop") ? "drop" : "pickup"));
        out.add("next_location", commuter.get("drop"));
        out.add("add_on_commuters", commuter.get("add_on_commuters"));
        return out;
    }

    private String expectedStatus(Trip trip) {
        if (trip.status.equals("assigned")) {
            return "started";
        }
        // A commuter's drop is expected as "completed": the app then releases the seats and posts it.
        return trip.order < trip.steps.size() && !trip.steps.get(trip.order)[0].equals("drop")
                ? trip.steps.get(trip.order)[0] : "completed";
    }

    private JsonObject tripFlow(Trip trip) {
        JsonObject out = new JsonObject();
        out.addProperty("current_status", trip.status);
        out.addProperty("expected_status", expectedStatus(trip));
        out.addProperty("seat_selection_type", trip.json.get("seat_selection_type").getAsString());
        out.addProperty("current_order", trip.order);
        if (trip.order < trip.steps.size()) {
            String[] step = trip.steps.get(trip.order);
            out.add("trip_details", tripDetails(trip, step[1], step[0], trip.order));
        }
        JsonArray others = new JsonArray();
        for (int i = trip.order + 1; i < trip.steps.size(); i++) {
            String[] step = trip.steps.get(i);
            if (step[0].equals("arrived")) {
                others.add(tripDetails(trip, step[1], "pickup", i));
            }
        }
        out.add("commuter_details", others);
        return out;
    }

    private Reply tripStep(Trip trip, JsonObject in) {
        String commuterId = in.has("commuter") ? in.get("commuter").getAsString() : null;
        if (in.has("state") && in.get("state").getAsString().equals("no_show")) {
            if (trip.order >= trip.steps.size() || !trip.steps.get(trip.order)[1].equals(commuterId)
                    || !trip.steps.get(trip.order)[0].equals("pickup")) {
                return error(400, "No-show is only possible at this commuter's pick-up");
            }
            trip.steps.removeIf(step -> step[1].equals(commuterId));
            return ok(finishIfDone(trip));
        }
        if (in.has("early_drop") && in.get("early_drop").getAsBoolean()) {
            if (in.has("add_on_commuter") && !in.get("add_on_commuter").isJsonNull()) {
                return ok(finishIfDone(trip));
            }
            int drop = -1;
            for (int i = 0; i < trip.steps.size(); i++) {
                if (trip.steps.get(i)[0].equals("drop") && trip.steps.get(i)[1].equals(commuterId)) {
                    drop = i;
                }
            }
            if (drop < trip.order) {
                return error(400, "This commuter is not on board");
            }
            trip.steps.remove(drop);
            return ok(finishIfDone(trip));
        }
        if (!in.has("order") || in.get("order").getAsInt() != trip.order) {
            return error(400, "This step is out of order");
        }
        if (trip.status.equals("assigned")) {
            trip.status = "started";
            driver(trip.driverId).addProperty("status", "ON_TRIP");
        } else if (trip.status.equals("started")) {
            String[] step = trip.steps.get(trip.order);
            if (step[0].equals("pickup") && !seated(trip, step[1])) {
                return error(400, "Please assign seats before the pick-up");
            }
            trip.order++;
        } else {
            return error(400, "The trip is " + trip.status);
        }
        return ok(finishIfDone(trip));
    }

    private boolean seated(Trip trip, String commuterId) {
        return trip.seats.containsValue(Long.parseLong(commuterId));
    }

    private JsonArray finishIfDone(Trip trip) {
        if (trip.status.equals("started") && trip.order >= trip.steps.size()) {
            trip.status = "completed";
            driver(trip.driverId).addProperty("status", "CHECKED_IN");
        }
        JsonArray out = new JsonArray();
        out.add(expectedStatus(trip));
        return out;
    }

    private Reply seats(String action, JsonObject in) {
        Trip trip = trips.get(in.get("trip_id").getAsLong());
        if (trip == null) {
            return error(404, "Trip not found");
        }
        long commuterId = in.get("commuter_id").getAsLong();
        if (action.equals("allocate")) {
            Map<String, Long> wanted = new LinkedHashMap<>();
            wanted.put(in.get("seat").getAsString(), commuterId);
            if (in.has("add_on_commuter") && in.get("add_on_commuter").isJsonArray()) {
                for (JsonElement a : in.getAsJsonArray("add_on_commuter")) {
                    wanted.put(a.getAsJsonObject().get("seat").getAsString(), a.getAsJsonObject().get("id").getAsLong());
                }
            }
            for (Map.Entry<String, Long> seat : wanted.entrySet()) {
                Long holder = trip.seats.get(seat.getKey());
                if (!SEATS.contains(seat.getKey()) || (holder != null && !wanted.containsValue(holder))) {
                    return error(400, "Seat " + seat.getKey() + " is not free");
                }
            }
            trip.seats.values().removeIf(wanted::containsValue);
            trip.seats.putAll(wanted);
        } else if (action.equals("deallocate")) {
            JsonElement addOn = in.get("add_on_commuter");
            if (addOn != null && addOn.isJsonObject()) {
                trip.seats.values().remove(addOn.getAsJsonObject().get("id").getAsLong());
            } else {
                List<Long> leaving = new ArrayList<>();
                leaving.add(commuterId);
                JsonObject commuter = commuter(trip, String.valueOf(commuterId));
                if (commuter != null) {
                    for (JsonElement a : commuter.getAsJsonArray("add_on_commuters")) {
                        leaving.add(a.getAsJsonObject().get("id").getAsLong());
                    }
                }
                trip.seats.values().removeIf(leaving::contains);
            }
        } else {
            long mover = in.has("add_on_commuter") && !in.get("add_on_commuter").isJsonNull()
                    ? in.get("add_on_commuter").getAsLong() : commuterId;
            String to = in.get("new_seat").getAsString();
            String from = null;
            for (Map.Entry<String, Long> seat : trip.seats.entrySet()) {
                if (seat.getValue() == mover) {
                    from = seat.getKey();
                }
            }
            if (from == null || !SEATS.contains(to)) {
                return error(400, "This passenger can't move to " + to);
            }
            Long other = trip.seats.get(to);
            trip.seats.put(to, mover);
            if (other != null) {
                trip.seats.put(from, other);
            } else {
                trip.seats.remove(from);
            }
        }
        return ok(json("status", "success"));
    }

    private Reply rate(JsonObject driver, JsonObject in) {
        ratings.add(in);
        Trip trip = trips.get(in.get("trip_id").getAsLong());
        if (trip != null && trip.status.equals("completed")) {
            trip.status = "rated";
            driver.addProperty("status", "CHECKED_IN");
        }
        JsonObject vehicle = vehicleOf(driver);
        JsonObject out = json("status", "success");
        out.addProperty("is_charging_required", vehicle != null
                && vehicle.get("current_charge").getAsFloat() < data.get("charge_required_below").getAsFloat());
        out.addProperty("current_charge", vehicle == null ? 0 : vehicle.get("current_charge").getAsFloat());
        return ok(out);
    }

    // ---- stations, maps and calls ----

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply stations(Map<String, String> q) {
        boolean located = q.containsKey("latitude") && q.containsKey("longitude") && !q.get("latitude").isEmpty();
        double lat = located ? Double.parseDouble(q.get("latitude")) : 0;
        double lng = located ? Double.parseDouble(q.get("longitude")) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            boolean slow = s.get("mode").getAsString().equalsIgnoreCase("NC");
            double d = located ? distance(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()) : 0;
            if ((q.get("is_slow_charging") != null && q.get("is_slow_charging").equals("true") && !slow)
                    || (q.get("is_fast_charging") != null && q.get("is_fast_charging").equals("true") && slow)
                    || ("true".equals(q.get("is_nearby")) && located && d > data.get("nearby_km").getAsDouble() * 1000)) {
                continue;
            }
            JsonObject location = new JsonObject();
            location.add("address", s.get("address"));
            location.add("latitude", s.get("latitude"));
            location.add("longitude", s.get("longitude"));
            JsonObject station = new JsonObject();
            station.add("name", s.get("name"));
            station.add("is_trusted", s.get("is_trusted"));
            station.add("location", location);
            JsonObject out = new JsonObject();
            out.add("id", s.get("id"));
            out.add("price_per_unit", s.get("price_per_unit"));
            out.add("mode", s.get("mode"));
            out.add("station", station);
            out.addProperty("distance_m", d);
            found.add(out);
        }
        found.sort((a, b) -> Double.compare(a.get("distance_m").getAsDouble(), b.get("distance_m").getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(s -> {
            s.remove("distance_m");
            out.add(s);
        });
        return ok(out);
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /**
     * Builds one leg between each pair of consecutive points, using the great-circle distance and
     * that distance covered at the fixed speed_km_per_hour, with no steps or polylines. Google's
     * Directions API follows roads, returns steps and polylines, and needs a key, which isn't
     * checked here. Google also splits legs only at stopover waypoints, whereas here a via:
     * waypoint ends a leg too.
     */
    private Reply directions(Map<String, String> q) {
        if (q.get("origin") == null || q.get("destination") == null) {
            return ok(json("status", "INVALID_REQUEST"));
        }
        List<double[]> points = new ArrayList<>();
        points.add(point(q.get("origin")));
        String waypoints = q.getOrDefault("waypoints", "");
        for (String waypoint : waypoints.split("\\|")) {
            if (!waypoint.replace("via:", "").trim().isEmpty()) {
                points.add(point(waypoint.replace("via:", "")));
            }
        }
        points.add(point(q.get("destination")));
        double metresPerSecond = data.get("speed_km_per_hour").getAsDouble() / 3.6;
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            int metres = (int) Math.round(distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]));
            int seconds = (int) Math.round(metres / metresPerSecond);
            JsonObject distance = json("text", String.format(Locale.US, "%.1f km", metres / 1000.0));
            distance.addProperty("value", metres);
            JsonObject duration = json("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
            duration.addProperty("value", seconds);
            JsonObject leg = new JsonObject();
            leg.add("distance", distance);
            leg.add("duration", duration);
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject out = json("status", "OK");
        out.add("routes", routes);
        return ok(out);
    }

    /**
     * Matches any place whose description contains the input, ignoring case, so an empty or
     * missing input lists every place. Google's Place Autocomplete rejects a missing input, needs
     * a key, ranks its predictions and adds place_id, matched substrings and secondary text, none
     * of which come back here.
     */
    private Reply autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("description").getAsString().toLowerCase(Locale.US).contains(input.toLowerCase(Locale.US))) {
                JsonObject prediction = new JsonObject();
                prediction.add("description", place.get("description"));
                prediction.add("structured_formatting", json("main_text", place.get("name").getAsString()));
                predictions.add(prediction);
            }
        }
        JsonObject out = json("status", "OK");
        out.add("predictions", predictions);
        return ok(out);
    }

    private Reply maskCall(Map<String, String> q) {
        if (!data.getAsJsonObject("config").get("solutions_infini_api_key").getAsString().equals(q.get("api_key"))
                || !"masking.add".equals(q.get("method"))) {
            return error(400, "Unknown key or method");
        }
        JsonObject call = new JsonObject();
        for (String key : new String[]{"name", "caller", "receiver", "dtmf", "validity"}) {
            call.addProperty(key, q.get(key));
        }
        maskedCalls.add(call);
        JsonObject out = json("status", "success");
        out.add("data", json("code", q.get("dtmf")));
        return ok(out);
    }

    private synchronized JsonObject driverForToken(String token) {
        return tokens.get(token);
    }
}
