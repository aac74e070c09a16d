/*
 * SchoolServer: a small working stand-in for the school-bus parent API and map API, for tests and
 * local runs. It serves the parent API under /api/parent_api/<endpoint> and the map API under
 * /api_map/<file>.php on 127.0.0.1 only. Data lives in memory, seeded from stubs/school-data.json
 * (relative to the working directory; the system property "school.data" may name another file).
 * Every answer is computed from the request and the stored data; a forget_pass reset code is
 * printed on the console in place of an SMS.
 *
 *   java -cp <classes>:gson-2.13.1.jar schoolserver.SchoolServer [port] [version]
 */
package schoolserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class SchoolServer {

    public static final String PARENT_API = "/api/parent_api/";
    public static final String MAP_API = "/api_map/";
    public static final String DATA_FILE = "stubs/school-data.json";

    /** Request fields of addusers that are stored on the child as sent. */
    private static final String[] CHILD_FIELDS = {"school_name", "level", "busid", "user_role", "admin_id",
            "user_name", "user_phone", "user_image", "parent_id", "National_Identity", "address", "map",
            "father_phone", "mather_phone", "father_job", "mather_job", "age", "education_style", "route_id",
            "note", "mother_name", "father_phone2", "mather_phone2", "area", "student_area_id", "school_id", "gender"};
    private static final String[] PARENT_FIELDS = {"parent_name", "parent_phone", "parent_another_phone",
            "parent_email", "parent_location", "parent_map", "parent_area", "parent_National_Identity",
            "parent_social_media", "address"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private record Endpoint(String method, Function<Map<String, String>, JsonElement> action) {}
    private record Reply(int code, JsonElement body) {}

    private final HttpServer http;
    private final JsonObject db;
    private final String version;
    private final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private SchoolServer(HttpServer http, JsonObject db, String version) {
        this.http = http;
        this.db = db;
        this.version = version != null ? version : s(db, "version");
        parentApi();
        mapApi();
        http.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1:port (0 = any free port); version null = the data file's. */
    public static SchoolServer start(int port, String version) {
        try {
            Path file = Path.of(System.getProperty("school.data", DATA_FILE));
            JsonObject db;
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                db = JsonParser.parseReader(in).getAsJsonObject();
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            SchoolServer server = new SchoolServer(http, db, version);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live in-memory store (same layout as school-data.json). Lock on the server to read it safely. */
    public JsonObject data() {
        return db;
    }

    /** Pending reset codes from forget_pass, keyed by phone. */
    public Map<String, String> resetCodes() {
        return resetCodes;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SchoolServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("School server on http://127.0.0.1:" + server.port()
                + " (" + PARENT_API + ", " + MAP_API + "), version " + server.version);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void on(String method, String path, Function<Map<String, String>, JsonElement> action) {
        routes.put(path, new Endpoint(method, action));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                Endpoint endpoint = routes.get(ex.getRequestURI().getPath());
                if (endpoint == null) {
                    reply = new Reply(404, fail("not found: " + ex.getRequestURI().getPath()));
                } else if (!endpoint.method().equals(ex.getRequestMethod())) {
                    reply = new Reply(405, fail("use " + endpoint.method()));
                } else {
                    synchronized (this) {
                        reply = new Reply(200, endpoint.action().apply(params));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, fail(String.valueOf(e)));
            }
            byte[] body = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.code(), body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isBlank()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    // ---------------------------------------------------------------- parent API

    private void parentApi() {
        on("GET", PARENT_API + "app_version", p -> obj("version", version, "download", s(db, "download")));
        on("POST", PARENT_API + "login", this::login);
        on("POST", PARENT_API + "register_parent", this::registerParent);
        on("POST", PARENT_API + "forget_pass", this::forgetPass);
        on("POST", PARENT_API + "change_password", this::changePassword);
        on("GET", PARENT_API + "get_query_student", p -> queryStudent());
        on("POST", PARENT_API + "addusers", this::addUser);
        on("POST", PARENT_API + "get_child", p -> studentRows("parent_id", p.get("id")));
        on("POST", PARENT_API + "get_child_details", p -> studentRows("user_id", p.get("id")));
        on("POST", PARENT_API + "get_student", p -> studentRows("bus_id", p.get("id")));
        on("GET", PARENT_API + "get_parents_bus", p -> busRows(null, null));
        on("POST", PARENT_API + "get_bus", p -> busRows(p.getOrDefault("area", ""), p.getOrDefault("school", "")));
        on("POST", PARENT_API + "new_bus_page", this::newBusPage);
        on("POST", PARENT_API + "set_bus", this::setBus);
        on("POST", PARENT_API + "update_student_bus", this::updateStudentBus);
        on("POST", PARENT_API + "get_supervisor", this::getSupervisor);
        on("POST", PARENT_API + "remove_child", this::removeChild);
        on("POST", PARENT_API + "get_notification", this::notifications);
    }

    private JsonElement login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", ""), password = p.getOrDefault("password", "");
        for (JsonObject user : list("users")) {
            if (!phone.isEmpty() && phone.equals(s(parentOf(user), "parent_phone")) && password.equals(s(user, "password"))) {
                return loginAnswer(user, "logged in");
            }
        }
        return fail("wrong phone or password");
    }

    private JsonObject loginAnswer(JsonObject user, String msg) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return ok(msg, "data", obj("user", array(List.of(shown))));
    }

    private JsonElement registerParent(Map<String, String> p) {
        String phone = p.getOrDefault("parent_phone", "");
        if (phone.isEmpty() || p.getOrDefault("parent_name", "").isEmpty() || p.getOrDefault("parent_password", "").isEmpty()) {
            return fail("parent_phone, parent_name and parent_password are required");
        }
        if (userByPhone(phone) != null) return fail("this phone is already registered");
        JsonObject parent = new JsonObject();
        parent.addProperty("parent_id", nextId(list("users").stream().map(SchoolServer::parentOf).toList(), "parent_id"));
        for (String field : PARENT_FIELDS) parent.addProperty(field, p.getOrDefault(field, ""));
        parent.addProperty("type", "");
        JsonObject user = obj("role_id", "5", "admin_id", nextId(list("users"), "admin_id"),
                "password", p.get("parent_password"));
        user.add("parent", parent);
        db.getAsJsonArray("users").add(user);
        return loginAnswer(user, "registered");
    }

    private JsonElement forgetPass(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (userByPhone(phone) == null) return fail("no account with this phone");
        String code = String.valueOf(1000 + random.nextInt(9000));
        resetCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] school-bus reset code: " + code);
        return ok("a reset code was sent to " + phone);
    }

    private JsonElement changePassword(Map<String, String> p) {
        String phone = p.getOrDefault("phone", ""), code = p.getOrDefault("code", "");
        String password = p.getOrDefault("password", "");
        JsonObject user = userByPhone(phone);
        if (user == null) return fail("no account with this phone");
        if (code.isEmpty() || !code.equals(resetCodes.get(phone))) return fail("wrong or expired code");
        if (password.isEmpty()) return fail("password is required");
        resetCodes.remove(phone);
        user.addProperty("password", password);
        return ok("password changed");
    }

    private JsonElement queryStudent() {
        return obj("level", project("levels", "bu_level_id", "bu_level_name"),
                "route", project("routes", "bu_route_id", "bu_school_name"),
                "education_style", project("education_styles", "bu_education_style_id", "bu_education_style_name"),
                "school", project("schools", "school_id", "school_name"),
                "area", db.getAsJsonArray("areas").deepCopy());
    }

    private JsonElement addUser(Map<String, String> p) {
        boolean update = p.containsKey("id");
        JsonObject stored = update ? find("children", "user_id", p.get("id")) : null;
        if (update && stored == null) return fail("unknown child id " + p.get("id"));
        JsonObject child = update ? stored.deepCopy() : new JsonObject();
        for (String field : CHILD_FIELDS) {
            if (p.containsKey(field) && !(update && field.equals("parent_id"))) child.addProperty(field, p.get(field));
        }
        String parentId = p.getOrDefault("parent_id", "");
        if (update && !parentId.isEmpty() && !parentId.equals(s(stored, "parent_id"))) {
            return fail("child " + p.get("id") + " does not belong to parent " + parentId);
        }
        if (!update && !isParent(parentId)) return fail("unknown parent_id " + parentId);
        if (s(child, "user_name").isEmpty()) return fail("user_name is required");
        if (find("schools", "school_id", s(child, "school_id")) == null) return fail("unknown school_id " + s(child, "school_id"));
        String areaId = s(child, "student_area_id");
        if ("0".equals(areaId) && s(child, "area").isEmpty()) return fail("type the area name");
        if (subArea(areaId) == null) return fail("unknown student_area_id " + areaId);
        if (!s(child, "gender").matches("\\d+")) child.addProperty("gender", "0");
        String busId = s(child, "busid");
        if (!busId.isEmpty() && find("buses", "bu_bus_id", busId) != null) child.addProperty("bus_id", busId);
        child.remove("busid");
        if (update) {
            for (String key : child.keySet()) stored.add(key, child.get(key));
            child = stored;
        } else {
            child.addProperty("user_id", nextId(list("children"), "user_id"));
            if (!child.has("bus_id")) child.addProperty("bus_id", "");
            db.getAsJsonArray("children").add(child);
        }
        return ok(update ? "child updated" : "child added", "id", s(child, "user_id"),
                "area", obj("area_id", areaId, "area_name", childAreaName(child)));
    }

    private JsonArray studentRows(String key, String value) {
        return array(list("children").stream().filter(c -> value != null && !value.isEmpty() && value.equals(s(c, key)))
                .map(this::studentRow).toList());
    }

    private JsonObject studentRow(JsonObject c) {
        String id = s(c, "user_id");
        JsonObject school = find("schools", "school_id", s(c, "school_id"));
        JsonObject style = find("education_styles", "bu_education_style_id", s(c, "education_style"));
        JsonObject[] area = subArea(s(c, "student_area_id"));
        JsonObject bus = find("buses", "bu_bus_id", s(c, "bus_id"));
        String busId = bus == null ? "0" : s(bus, "bu_bus_id");
        return obj("user_id", id, "student_id", id, "unser_name", s(c, "user_name"),
                "user_role", s(c, "user_role").isEmpty() ? "2" : s(c, "user_role"),
                "user_phone", s(c, "user_phone"), "user_image", s(c, "user_image"), "Level", s(c, "level"),
                "gender", s(c, "gender"), "age", s(c, "age"), "note", s(c, "note"), "address", s(c, "address"),
                "map", s(c, "map"), "location", s(c, "map"), "National_Identity", s(c, "National_Identity"),
                "father_phone", s(c, "father_phone"), "father_phone2", s(c, "father_phone2"),
                "father_job", s(c, "father_job"), "mather_name", s(c, "mother_name"),
                "mather_phone", s(c, "mather_phone"), "mather_phone2", s(c, "mather_phone2"),
                "mather_job", s(c, "mather_job"),
                "parent_id", s(c, "parent_id"), "bu_user_parent_id", s(c, "parent_id"),
                "school_id", s(c, "school_id"), "school_name", s(school, "school_name"),
                "school_area_id", s(school, "area_id"), "school_area_name", areaName(s(school, "area_id")),
                "education_style", s(c, "education_style"), "bu_education_style_id", s(style, "bu_education_style_id"),
                "bu_education_style_name", s(style, "bu_education_style_name"),
                "mean_area_id", area == null ? "" : s(area[0], "area_id"),
                "mean_area_name", area == null ? "" : s(area[0], "area_name"),
                "area_id", s(c, "student_area_id"), "area_name", childAreaName(c), "area", s(c, "area"),
                "bu_bus_parent_id", busId, "bu_bus_student_parent_id", busId,
                "bu_bus_id", s(bus, "bu_bus_id"), "bus_number", s(bus, "bus_number"),
                "bu_bus_type", typeName(s(bus, "bu_bus_type")), "bu_bus_size", s(bus, "bu_bus_size"),
                "busnumber", s(bus, "bu_bus_size"), "numberofstudent", bus == null ? "" : String.valueOf(pupils(busId)),
                "bu_bus_model", s(bus, "bu_bus_model"), "bu_bus_color", s(bus, "bu_bus_color"),
                "bu_bus_status", s(bus, "bu_bus_status"), "route_id", s(bus, "route_id"),
                "numberofPremium", s(db, "number_of_premiums"));
    }

    /** All buses (area and school null), or those whose area and school match by id or name. */
    private JsonArray busRows(String area, String school) {
        JsonArray rows = new JsonArray();
        for (JsonObject bus : list("buses")) {
            String areaId = s(bus, "bu_bus_area"), schoolId = s(bus, "bu_bus_school");
            String schoolName = s(find("schools", "school_id", schoolId), "school_name");
            if (area != null && !area.equals(areaId) && !area.equals(areaName(areaId))) continue;
            if (school != null && !school.equals(schoolId) && !school.equals(schoolName)) continue;
            rows.add(obj("bu_bus_id", s(bus, "bu_bus_id"), "bu_bus_type", typeName(s(bus, "bu_bus_type")),
                    "bu_bus_size", s(bus, "bu_bus_size"), "bu_bus_area", areaId, "bu_bus_school", schoolId,
                    "bus_number", s(bus, "bus_number"), "area_id", areaId, "area_name", areaName(areaId),
                    "school_id", schoolId, "school_name", schoolName));
        }
        return rows;
    }

    private JsonElement newBusPage(Map<String, String> p) {
        String schoolId = p.getOrDefault("school_id", ""), areaId = p.getOrDefault("area_id", "");
        JsonObject details = new JsonObject();
        for (JsonObject price : list("prices")) {
            if (schoolId.equals(s(price, "school_id")) && areaId.equals(s(price, "area_id"))) {
                details.add(s(price, "bus_type"), obj("school_id", schoolId, "area_id", areaId,
                        "price_bus", s(price, "price_bus"), "bus_type", typeName(s(price, "bus_type"))));
            }
        }
        return obj("bus_type", db.getAsJsonArray("bus_types").deepCopy(),
                "Contracted_details", array(List.of(obj("value", s(db, "contracted_months")))),
                "numberofPremium", s(db, "number_of_premiums"), "bus", obj("busdetails", details));
    }

    private JsonElement setBus(Map<String, String> p) {
        String typeText = p.getOrDefault("bus_type", "");
        JsonObject type = list("bus_types").stream()
                .filter(t -> typeText.equals(s(t, "bu_bus_type_name")) || typeText.equals(s(t, "bu_bus_type_id")))
                .findFirst().orElse(null);
        if (type == null) return fail("unknown bus type " + typeText);
        JsonObject child = find("children", "user_id", p.getOrDefault("student_id", ""));
        if (child == null) return fail("unknown student " + p.getOrDefault("student_id", ""));
        String size = p.getOrDefault("bus_size", "").trim();
        if (!size.matches("\\d+") || Integer.parseInt(size) < 1) return fail("bus_size must be a number of seats");
        String schoolId = p.getOrDefault("bus_school", "");
        if (find("schools", "school_id", schoolId) == null) return fail("unknown school " + schoolId);
        String route = list("routes").stream().filter(r -> schoolId.equals(s(r, "school_id")))
                .map(r -> s(r, "bu_route_id")).findFirst().orElse("");
        JsonObject bus = obj("bu_bus_id", nextId(list("buses"), "bu_bus_id"), "bus_number", nextId(list("buses"), "bus_number"),
                "bu_bus_type", s(type, "bu_bus_type_id"), "bu_bus_size", size, "bu_bus_area", p.getOrDefault("bus_area", ""),
                "bu_bus_school", schoolId, "route_id", route, "bu_bus_model", "", "bu_bus_color", "",
                "bu_bus_status", "1", "bu_bus_admin", p.getOrDefault("bus_admin", ""));
        db.getAsJsonArray("buses").add(bus);
        child.addProperty("bus_id", s(bus, "bu_bus_id"));
        return ok("bus " + s(bus, "bus_number") + " created", "bus_id", s(bus, "bu_bus_id"));
    }

    private JsonElement updateStudentBus(Map<String, String> p) {
        String busId = p.getOrDefault("bus_id", "");
        JsonObject bus = find("buses", "bu_bus_id", busId);
        if (bus == null) return fail("unknown bus " + busId);
        JsonObject child = find("children", "user_id", p.getOrDefault("student_id", ""));
        if (child == null) return fail("unknown student " + p.getOrDefault("student_id", ""));
        if (!busId.equals(s(child, "bus_id")) && pupils(busId) >= toInt(s(bus, "bu_bus_size"))) {
            return fail("bus " + s(bus, "bus_number") + " is full");
        }
        child.addProperty("bus_id", busId);
        return ok("student added to bus " + s(bus, "bus_number"));
    }

    private JsonElement getSupervisor(Map<String, String> p) {
        JsonObject account = find("tracking_accounts", "route_id", p.getOrDefault("route_id", ""));
        if (account == null) return fail("no tracking account for this route yet");
        return ok("tracking account", "username", s(account, "username"), "password", s(account, "password"));
    }

    private JsonElement removeChild(Map<String, String> p) {
        String parentId = p.getOrDefault("id", "");
        JsonObject child = find("children", "user_id", p.getOrDefault("ch_id", ""));
        if (child == null || parentId.isEmpty() || !parentId.equals(s(child, "parent_id"))) {
            return fail("not a child of this parent");
        }
        child.addProperty("parent_id", "");
        return ok("child removed");
    }

    private JsonElement notifications(Map<String, String> p) {
        String userId = p.getOrDefault("id", "");
        return obj("data", array(list("notifications").stream().filter(n -> userId.equals(s(n, "user_id")))
                .sorted(Comparator.comparing((JsonObject n) -> s(n, "created_date")).reversed())
                .map(n -> obj("created_date", s(n, "created_date"), "notification", s(n, "notification"))).toList()));
    }

    // ---------------------------------------------------------------- map API

    private void mapApi() {
        on("POST", MAP_API + "supervisor_view.php", p -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : list("tracked_users")) {
                positions(user, null).stream().reduce((a, b) -> b).ifPresent(last -> users.add(position(user, last)));
            }
            return obj("user", users);
        });
        on("POST", MAP_API + "history.php", p -> {
            JsonObject user = find("tracked_users", "user_id", p.getOrDefault("id", ""));
            List<JsonObject> all = user == null ? List.of() : positions(user, null);
            return array(all.stream().map(pos -> s(pos, "date")).distinct().map(d -> obj("date", d)).toList());
        });
        on("POST", MAP_API + "historyuser.php", p -> {
            JsonArray answer = new JsonArray();
            JsonObject user = find("tracked_users", "user_id", p.getOrDefault("id", ""));
            if (user != null) positions(user, p.getOrDefault("date", "")).forEach(pos -> answer.add(position(user, pos)));
            return answer;
        });
    }

    /** A tracked user's positions in time order, all of them (date null) or those of one date. */
    private List<JsonObject> positions(JsonObject user, String date) {
        List<JsonObject> out = new ArrayList<>();
        user.getAsJsonArray("positions").forEach(e -> {
            if (date == null || date.equals(s(e.getAsJsonObject(), "date"))) out.add(e.getAsJsonObject());
        });
        out.sort(Comparator.comparing(pos -> s(pos, "date") + " " + s(pos, "time")));
        return out;
    }

    private static JsonObject position(JsonObject user, JsonObject pos) {
        return obj("user_id", s(user, "user_id"), "fullname", s(user, "fullname"),
                "latitude", s(pos, "latitude"), "longitude", s(pos, "longitude"));
    }

    // ---------------------------------------------------------------- store helpers

    private List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        return list(table).stream().filter(o -> value.equals(s(o, key))).findFirst().orElse(null);
    }

    private JsonArray project(String table, String idKey, String nameKey) {
        return array(list(table).stream().map(o -> obj(idKey, s(o, idKey), nameKey, s(o, nameKey))).toList());
    }

    /** Main area and sub-area of a sub-area id, or null. */
    private JsonObject[] subArea(String id) {
        for (JsonObject main : list("areas")) {
            for (JsonElement sub : main.getAsJsonArray("child")) {
                if (id != null && id.equals(s(sub.getAsJsonObject(), "area_id"))) return new JsonObject[]{main, sub.getAsJsonObject()};
            }
        }
        return null;
    }

    /** Name of a sub-area, else of a main area, else "". */
    private String areaName(String id) {
        JsonObject[] area = subArea(id);
        return area != null ? s(area[1], "area_name") : s(find("areas", "area_id", id), "area_name");
    }

    /** A child's area name: the typed text for area "0", else the sub-area's name. */
    private String childAreaName(JsonObject child) {
        String typed = s(child, "area");
        return "0".equals(s(child, "student_area_id")) && !typed.isEmpty() ? typed : areaName(s(child, "student_area_id"));
    }

    private String typeName(String typeId) {
        return s(find("bus_types", "bu_bus_type_id", typeId), "bu_bus_type_name");
    }

    private int pupils(String busId) {
        return (int) list("children").stream().filter(c -> busId.equals(s(c, "bus_id"))).count();
    }

    private boolean isParent(String adminId) {
        JsonObject user = find("users", "admin_id", adminId);
        return user != null && "5".equals(s(user, "role_id"));
    }

    private JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        return list("users").stream().filter(u -> phone.equals(s(parentOf(u), "parent_phone"))).findFirst().orElse(null);
    }

    private static JsonObject parentOf(JsonObject user) {
        JsonElement parent = user.get("parent");
        return parent != null && parent.isJsonObject() ? parent.getAsJsonObject() : new JsonObject();
    }

    /** One more than the largest numeric value of key among rows. */
    private static String nextId(List<JsonObject> rows, String key) {
        return String.valueOf(rows.stream().mapToInt(o -> toInt(s(o, key))).max().orElse(0) + 1);
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** String value of key, "" when the object or value is missing. */
    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An object from key/value pairs; a value is a String or a JsonElement. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof JsonElement e) o.add((String) keyValues[i], e);
            else o.addProperty((String) keyValues[i], (String) keyValues[i + 1]);
        }
        return o;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** status "1" with msg, then the given extra key/value pairs. */
    private static JsonObject ok(String msg, Object... more) {
        JsonObject o = obj("status", "1", "msg", msg);
        obj(more).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static JsonObject fail(String msg) {
        return obj("status", "0", "msg", msg);
    }
}
