/*
 * Stand-in for the app's backend (an Azure Mobile Apps service with custom APIs and file routes),
 * written for this project; not the original. It runs on 127.0.0.1, keeps its tables and files in
 * memory (seeded from stubs/server/seed.json) and serves:
 *   /tables/<name>[/<id>]  GET ($filter $orderby $top $skip $select), POST, PATCH, DELETE (soft);
 *   /api/<path>            custom APIs; each path is an api_* string of the app's api.xml, and the
 *                          handler registered under that name does the work on the store;
 *   /api/Files/..., /api/Discussions/.../...Attachment..., /api/FoxDriveItems/.../...File...,
 *   /api/fox-services/<id>/image, /api/Files?fileId=  the FileService routes and logo images.
 * Run: java -cp <gson.jar>:<classes> stubbackend.BackendServer [port]
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** A custom API or file route handler. It returns null (empty 200), a Raw, or anything Gson writes. */
    public interface Api { Object call(Call c) throws Exception; }

    /** Thrown by handlers to answer with a status and an error message. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A raw response body (file bytes, HTML). */
    public static class Raw {
        final String type; final byte[] data;
        public Raw(String type, byte[] data) { this.type = type; this.data = data; }
    }

    public static class Part { public String name, filename; public byte[] data; }

    /** One request as a handler sees it. args are the template's placeholders in their order. */
    public class Call {
        public String method, api, userId, role;
        public String[] args;
        public Map<String, String> query;
        public byte[] body;
        public HttpExchange exchange;

        public JsonElement json() {
            return body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        public List<Part> files() {
            List<Part> out = new ArrayList<>();
            for (Part p : multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"))) if ("file".equals(p.name)) out.add(p);
            return out;
        }

        public JsonObject user() { return row("Users", userId); }

        public String userName() {
            JsonObject u = user();
            return u == null ? null : str(u, "firstName") + " " + str(u, "lastName");
        }
    }

    /**
     * The rows a request sees of one stored row (of a table with a view): none, the row itself,
     * or copies of it (e.g. one per pupil of a parent). It gets the row with the user's "_perUser"
     * values applied; it copies the row before changing anything.
     */
    public interface View { List<JsonObject> rows(Call c, JsonObject row); }

    /** Work that follows a write of a row through /tables (POST, PATCH, DELETE). */
    public interface Written { void row(Call c, JsonObject row); }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final String ZERO = "00000000-0000-0000-0000-000000000000";

    final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>(); // token -> {userId, role}
    final Map<String, String> ssoLogins = new HashMap<>();   // SSO secret -> userId
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, View> views = new HashMap<>();        // lower-case table name -> view
    final Map<String, Written> written = new HashMap<>();   // lower-case table name -> after-write work
    final Set<String> open = new HashSet<>();                // api names served without a token
    final List<Route> routes = new ArrayList<>();
    JsonArray accounts = new JsonArray();
    JsonObject scopes = new JsonObject();
    long clock, versions;
    Path seed;
    HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8087);
        start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.load(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")),
                Paths.get(System.getProperty("backend.api", "src/main/res/values/api.xml")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    /** Back to the seed: its tables and accounts only, no files, no sessions. */
    public synchronized void reset() throws IOException {
        tables.clear(); files.clear(); sessions.clear(); ssoLogins.clear();
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = s.getAsJsonArray("accounts");
        scopes = s.getAsJsonObject("scopes");
        for (Map.Entry<String, JsonElement> t : s.getAsJsonObject("tables").entrySet())
            for (JsonElement r : t.getValue().getAsJsonArray()) insert(t.getKey(), r.getAsJsonObject(), null);
    }

    public int port() { return http.getAddress().getPort(); }

    // ---- set-up -----------------------------------------------------------------------------

    void load(Path seed, Path apiXml) throws IOException {
        this.seed = seed;
        reset();
        fileRoutes();
        if (Files.exists(apiXml)) {
            Matcher m = Pattern.compile("<string\\s+name=\"(api_[^\"]+)\"[^>]*>(.*?)</string>", Pattern.DOTALL)
                    .matcher(new String(Files.readAllBytes(apiXml), StandardCharsets.UTF_8));
            while (m.find()) route(m.group(1), m.group(2).trim().replace("&amp;", "&").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("\\'", "'").replace("\\\"", "\""));
        } else {
            System.err.println("Backend stand-in: no " + apiXml.toAbsolutePath() + ", custom APIs are not routed");
        }
        // Full matches first, then templates whose last placeholder was left off; more literal text first.
        routes.sort(Comparator.comparing((Route r) -> r.shortened).thenComparing(r -> -r.literal));
        loginApis();
        signApis();
        SurveyPaymentEventApis.register(this);
        CreateMessageApis.register(this);
        TrackingApis.register(this);
        ProfileApis.register(this);
        FoxServicesApis.register(this);
        RegistrationApis.register(this);
        FoxDriveApis.register(this);
        DiscussionApis.register(this);
        MeetingApis.register(this);
        MessageApis.register(this);
        PupilsApis.register(this);
    }

    /** Maps a path template ("Messages/%1$s/Send", or "/x/%1$s" outside /api) to an api name. */
    public void route(String name, String template) {
        String t = template.replaceFirst("\\?.*$", "");
        if (!t.startsWith("/")) t = "/api/" + t;
        routes.add(new Route(name, t, false));
        if (t.matches(".*/%(\\d+\\$)?s")) routes.add(new Route(name, t.substring(0, t.lastIndexOf('/')), true));
    }

    public void api(String name, Api handler) { apis.put(name, handler); }

    public void view(String table, View v) { views.put(table.toLowerCase(), v); }

    public void written(String table, Written w) { written.put(table.toLowerCase(), w); }

    static class Route {
        final String name; final boolean shortened; final Pattern pattern; final List<Integer> index = new ArrayList<>(); int literal;

        Route(String name, String template, boolean shortened) {
            this.name = name; this.shortened = shortened;
            Matcher m = Pattern.compile("%(?:(\\d+)\\$)?[sdb]").matcher(template);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                index.add(m.group(1) == null ? index.size() : Integer.parseInt(m.group(1)) - 1);
                literal += m.start() - last;
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last))).append("/?");
            literal += template.length() - last;
            pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    void handle(HttpExchange ex) throws IOException {
        try {
            Object result;
            synchronized (this) { result = dispatch(ex); }
            send(ex, ex.getRequestMethod().equals("POST") && ex.getRequestURI().getRawPath().startsWith("/tables/") ? 201 : 200, result);
        } catch (Fail f) {
            JsonObject e = new JsonObject();
            e.addProperty("error", f.getMessage());
            send(ex, f.code, e);
        } catch (Exception e) {
            if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
            send(ex, e instanceof IllegalArgumentException ? 400 : 500, new Raw("text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * No ZUMO-API-VERSION header or query value is checked here, whereas an Azure Mobile Apps
     * server by default answers 400 when it is missing.
     */
    Object dispatch(HttpExchange ex) throws Exception {
        Call c = new Call();
        c.exchange = ex;
        c.method = ex.getRequestMethod().toUpperCase();
        c.body = ex.getRequestBody().readAllBytes();
        c.query = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) c.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        // A token here is a random key looked up in the in-memory sessions map, lasting until
        // reset or endSessions. Azure Mobile Apps authentication instead sends a signed JWT in
        // X-ZUMO-AUTH, which carries its own expiry.
        String[] session = sessions.get(ex.getRequestHeaders().getFirst("X-ZUMO-AUTH"));
        if (session != null) { c.userId = session[0]; c.role = session[1]; }
        String path = ex.getRequestURI().getRawPath();

        if (path.startsWith("/tables/")) {
            if (session == null) throw new Fail(401, "Unauthorized");
            String[] p = path.substring(8).split("/");
            return table(c, p[0].toLowerCase(), p.length > 1 ? decode(p[1]) : null);
        }
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            c.api = r.name;
            c.args = new String[r.index.stream().mapToInt(i -> i + 1).max().orElse(0) + (r.shortened ? 1 : 0)];
            for (int i = 0; i < r.index.size(); i++) c.args[r.index.get(i)] = decode(m.group(i + 1));
            if (session == null && !open.contains(r.name)) throw new Fail(401, "Unauthorized");
            Api a = apis.get(r.name);
            if (a == null) throw new Fail(501, "No handler for " + r.name);
            return a.call(c);
        }
        throw new Fail(404, "Not found: " + path);
    }

    static void send(HttpExchange ex, int code, Object result) throws IOException {
        byte[] data;
        String type = "application/json; charset=utf-8";
        if (result == null) data = new byte[0];
        else if (result instanceof Raw) { data = ((Raw) result).data; type = ((Raw) result).type; }
        else data = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        if (result instanceof JsonObject && ((JsonObject) result).has("version"))
            ex.getResponseHeaders().set("ETag", "\"" + str((JsonObject) result, "version") + "\"");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    // ---- tables -----------------------------------------------------------------------------

    Object table(Call c, String name, String id) throws Exception {
        LinkedHashMap<String, JsonObject> t = tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
        JsonObject row = id == null ? null : t.get(id);
        // An area may serve the writes to a table itself (its checks and their effects): api "<METHOD> /tables/<name>".
        Api own = c.method.equals("GET") ? null : apis.get(c.method + " /tables/" + name);
        if (own != null) { c.args = new String[]{id}; return own.call(c); }
        switch (c.method) {
            case "GET":
                if (id != null) return seen(c, name, found(row));
                return query(c, name);
            case "POST": {
                JsonObject o = c.json().getAsJsonObject();
                String newId = str(o, "id");
                if (newId != null && t.containsKey(newId)) throw new Fail(409, "Conflict: " + newId);
                return wrote(c, name, insert(name, o, c.userId));
            }
            case "PATCH": {
                ifMatch(c, found(row));
                JsonObject o = c.json().getAsJsonObject();
                for (String k : Arrays.asList("id", "version", "createdAt", "updatedAt", "deleted", "createdBy")) remove(o, k);
                return wrote(c, name, update(name, id, o, c.userId));
            }
            case "DELETE": {
                ifMatch(c, found(row));
                JsonObject o = new JsonObject();
                o.addProperty("deleted", true);
                return wrote(c, name, update(name, id, o, c.userId));
            }
            default:
                throw new Fail(405, c.method);
        }
    }

    JsonObject wrote(Call c, String name, JsonObject row) {
        Written w = written.get(name);
        if (w != null) w.row(c, row);
        return seen(c, name, row);
    }

    /** One row as sent to this user: through the table's view (its first copy) when it has one. */
    JsonObject seen(Call c, String name, JsonObject row) {
        View v = views.get(name);
        List<JsonObject> r = v == null ? List.of() : v.rows(c, forUser(row, c.userId));
        return out(name, r.isEmpty() ? forUser(row, c.userId) : r.get(0));
    }

    static JsonObject found(JsonObject row) {
        if (row == null || Boolean.TRUE.equals(ODataFilter.value(row.get("deleted")))) throw new Fail(404, "Not found");
        return row;
    }

    static void ifMatch(Call c, JsonObject row) {
        String m = c.exchange.getRequestHeaders().getFirst("If-Match");
        if (m != null && !m.replace("\"", "").equals(str(row, "version"))) throw new Fail(412, "Precondition failed");
    }

    JsonArray query(Call c, String name) {
        List<JsonObject> rows = new ArrayList<>();
        View v = views.get(name);
        for (JsonObject r : tables.get(name).values())
            if (v == null) rows.add(forUser(r, c.userId)); else rows.addAll(v.rows(c, forUser(r, c.userId)));
        // Only $filter, $orderby, $skip, $top and $select are read, and $inlinecount and
        // __includeDeleted are ignored. With soft delete on, Azure Mobile Apps leaves deleted rows
        // out unless __includeDeleted=true is sent. Here deleted rows stay in the list unless a
        // view, $filter or scope drops them.
        String f = c.query.get("$filter");
        if (f != null && !f.isEmpty()) { Predicate<JsonObject> p = ODataFilter.parse(f); rows.removeIf(p.negate()); }
        JsonObject rules = scopes.getAsJsonObject(name);
        if (rules != null) rows.removeIf(r -> !visible(c, rules, r));

        Comparator<JsonObject> order = (a, b) -> 0;
        String ob = c.query.get("$orderby");
        if (ob != null) for (String term : ob.split(",")) {
            String[] w = term.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            Comparator<JsonObject> by = (a, b) -> ODataFilter.compareValues(ODataFilter.value(ODataFilter.get(a, w[0])), ODataFilter.value(ODataFilter.get(b, w[0])));
            order = order.thenComparing(w.length > 1 && w[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        rows.sort(order.thenComparing(r -> str(r, "id")));

        int skip = Integer.parseInt(c.query.getOrDefault("$skip", "0"));
        int top = Integer.parseInt(c.query.getOrDefault("$top", String.valueOf(Integer.MAX_VALUE)));
        rows = rows.subList(Math.min(skip, rows.size()), (int) Math.min(rows.size(), (long) skip + top));

        String sel = c.query.get("$select");
        Set<String> select = null;
        if (sel != null && !sel.isEmpty()) { select = new HashSet<>(); for (String s : sel.split(",")) select.add(s.trim().toLowerCase()); }
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(out(name, r, select));
        return out;
    }

    /** The row as this user sees it: seed "_perUser": {userId: {field: value}} overrides its fields. */
    static JsonObject forUser(JsonObject row, String userId) {
        JsonObject own = row.has("_perUser") ? row.getAsJsonObject("_perUser").getAsJsonObject(userId) : null;
        if (own == null) return row;
        JsonObject r = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : own.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    /** The row as sent: every key the table has (nulls where missing), without server-only "_" keys. */
    JsonObject out(String name, JsonObject row) { return out(name, row, null); }

    JsonObject out(String name, JsonObject row, Set<String> select) {
        Map<String, String> keys = new LinkedHashMap<>();
        for (JsonObject r : tables.get(name).values())
            for (String k : r.keySet()) if (!k.startsWith("_")) keys.putIfAbsent(k.toLowerCase(), k);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> k : keys.entrySet()) {
            if (select != null && !select.contains(k.getKey())) continue;
            JsonElement v = ODataFilter.get(row, k.getValue());
            o.add(k.getValue(), v == null ? JsonNull.INSTANCE : v);
        }
        return o;
    }

    // ---- store ------------------------------------------------------------------------------

    String now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return ISO.format(Instant.ofEpochMilli(clock));
    }

    /** Adds a row (an id is made when none comes) with its system columns; userId may be null. */
    public JsonObject insert(String table, JsonObject o, String userId) {
        String id = str(o, "id");
        if (id == null) id = UUID.randomUUID().toString();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().equalsIgnoreCase("id")) r.add(e.getKey(), e.getValue());
        String now = now();
        if (userId != null) { put(r, "createdBy", new JsonPrimitive(userId)); put(r, "updatedBy", new JsonPrimitive(userId)); }
        if (ODataFilter.get(r, "createdBy") == null) r.addProperty("createdBy", ZERO);
        if (ODataFilter.get(r, "updatedBy") == null) r.addProperty("updatedBy", ZERO);
        if (ODataFilter.get(r, "isActive") == null) r.addProperty("isActive", true);
        if (userId != null || str(r, "createdAt") == null) put(r, "createdAt", new JsonPrimitive(now));
        put(r, "updatedAt", new JsonPrimitive(now));
        put(r, "version", new JsonPrimitive(Long.toString(++versions)));
        put(r, "deleted", new JsonPrimitive(false));
        tables.computeIfAbsent(table.toLowerCase(), k -> new LinkedHashMap<>()).put(id, r);
        return r;
    }

    /** Merges the given fields into a row and bumps updatedAt and version. */
    public JsonObject update(String table, String id, JsonObject changes, String userId) {
        JsonObject r = found(row(table, id));
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) put(r, e.getKey(), e.getValue());
        if (userId != null) put(r, "updatedBy", new JsonPrimitive(userId));
        put(r, "updatedAt", new JsonPrimitive(now()));
        put(r, "version", new JsonPrimitive(Long.toString(++versions)));
        return r;
    }

    public JsonObject row(String table, String id) {
        LinkedHashMap<String, JsonObject> t = tables.get(table.toLowerCase());
        return t == null || id == null ? null : t.get(id);
    }

    /** Live rows of a table whose field equals one of the values (all live rows when values is null). */
    public List<JsonObject> rows(String table, String field, Collection<String> values) {
        List<JsonObject> out = new ArrayList<>();
        LinkedHashMap<String, JsonObject> t = tables.get(table.toLowerCase());
        if (t != null) for (JsonObject r : t.values())
            if (!Boolean.TRUE.equals(ODataFilter.value(r.get("deleted"))) && (values == null || matches(r, field, values))) out.add(r);
        return out;
    }

    public byte[] file(String key) { return files.get(key); }

    public void file(String key, byte[] data) { if (data == null) files.remove(key); else files.put(key, data); }

    static boolean matches(JsonObject r, String field, Collection<String> values) {
        JsonElement v = ODataFilter.get(r, field);
        if (v == null || v.isJsonNull()) return false;
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) if (!e.isJsonNull() && values.contains(e.getAsString())) return true;
            return false;
        }
        return values.contains(v.getAsString());
    }

    /** Sets a field, replacing a member of the same name in another case. */
    static void put(JsonObject r, String key, JsonElement v) {
        for (String k : r.keySet()) if (k.equalsIgnoreCase(key)) { r.add(k, v); return; }
        r.add(key, v);
    }

    static void remove(JsonObject r, String key) {
        for (String k : new ArrayList<>(r.keySet())) if (k.equalsIgnoreCase(key)) r.remove(k);
    }

    static String str(JsonObject r, String field) {
        JsonElement v = r == null ? null : ODataFilter.get(r, field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    // ---- scoping ----------------------------------------------------------------------------

    /**
     * seed.json "scopes": {table: {field: key, ...}}: a row is visible when, for any entry, its
     * field (a value or an array) holds one of the key's values for this request: user, actor,
     * class, pupil (X-FOX-* headers), or classes, pupils, users, schools (what the role reaches).
     */
    boolean visible(Call c, JsonObject rules, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : rules.entrySet())
            if (matches(row, e.getKey(), scope(c, e.getValue().getAsString()))) return true;
        return false;
    }

    Set<String> scope(Call c, String key) {
        Set<String> s = new HashSet<>();
        String cls = c.exchange.getRequestHeaders().getFirst("X-FOX-CLASS-ID");
        String pupil = c.exchange.getRequestHeaders().getFirst("X-FOX-PUPIL-ID");
        switch (key) {
            case "user": s.add(c.userId); break;
            case "actor": s.add(actorId(c.userId, c.role)); break;
            case "pupil": if (pupil != null) s.add(pupil); break;
            case "class":
                if (cls != null) s.add(cls);
                else if (pupil != null) s.add(str(row("Pupils", pupil), "classId"));
                break;
            case "classes":
                if ("parent".equals(c.role)) for (JsonObject p : rows("Pupils", "id", scope(c, "pupils"))) s.add(str(p, "classId"));
                else if ("principal".equals(c.role)) for (JsonObject k : rows("SchoolClasses", "schoolId", scope(c, "schools"))) s.add(str(k, "id"));
                else for (JsonObject t : rows("TeacherToClasses", "teacherUserId", Set.of(c.userId))) s.add(str(t, "classId"));
                break;
            case "pupils":
                if ("parent".equals(c.role)) for (JsonObject p : rows("ParentsToChildren", "parentUserId", Set.of(c.userId))) s.add(str(p, "childId"));
                else for (JsonObject p : rows("Pupils", "classId", scope(c, "classes"))) s.add(str(p, "id"));
                break;
            case "users":
                s.add(c.userId);
                for (JsonObject t : rows("TeacherToClasses", "classId", scope(c, "classes"))) s.add(str(t, "teacherUserId"));
                for (JsonObject p : rows("ParentsToChildren", "childId", scope(c, "pupils"))) s.add(str(p, "parentUserId"));
                break;
            case "schools":
                if ("principal".equals(c.role)) for (JsonObject p : rows("Principals", "id", Set.of(actorId(c.userId, c.role)))) s.add(str(p, "schoolId"));
                else for (JsonObject k : rows("SchoolClasses", "id", scope(c, "classes"))) s.add(str(k, "schoolId"));
                break;
            default: throw new IllegalStateException("Unknown scope key " + key);
        }
        s.remove(null);
        return s;
    }

    // ---- accounts and login -----------------------------------------------------------------

    public JsonObject account(String userId) {
        for (JsonElement a : accounts) if (userId.equals(str(a.getAsJsonObject(), "userId"))) return a.getAsJsonObject();
        return null;
    }

    String actorId(String userId, String role) {
        JsonObject a = account(userId);
        return a == null ? null : str(a.getAsJsonObject("roles"), role);
    }

    String token(String userId, String role) {
        for (Map.Entry<String, String[]> e : sessions.entrySet())
            if (e.getValue()[0].equals(userId) && e.getValue()[1].equals(role)) return e.getKey();
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, new String[]{userId, role});
        return t;
    }

    /** Forgets every token given out, as when they expire: later requests with them get 401. */
    public synchronized void endSessions() { sessions.clear(); }

    /** {token, user, allTokens, allRelatedActorTypeIds}: one token per role the account has. */
    JsonObject loginResponse(String userId) {
        JsonObject user = found(row("Users", userId));
        JsonObject roles = account(userId).getAsJsonObject("roles");
        JsonObject tokens = new JsonObject();
        for (String role : roles.keySet()) tokens.addProperty(role, token(userId, role));
        String main = str(user, "actorType") == null ? null : str(user, "actorType").toLowerCase();
        JsonObject o = new JsonObject();
        o.addProperty("token", tokens.has(main) ? str(tokens, main) : str(tokens, roles.keySet().iterator().next()));
        o.add("user", out("users", user));
        o.add("allTokens", tokens);
        o.add("allRelatedActorTypeIds", roles);
        return o;
    }

    void loginApis() {
        open.addAll(Arrays.asList("api_login", "api_login_with_sso", "api_url_with_sso", "files_image"));
        api("api_login", c -> {
            JsonObject b = c.json().getAsJsonObject();
            String login = str(b, "login") != null ? str(b, "login") : str(b, "email");
            for (JsonObject u : rows("Users", null, null)) {
                JsonObject a = account(str(u, "id"));
                if (a != null && login != null && login.trim().equalsIgnoreCase(str(u, "email")) && str(a, "password").equals(str(b, "password")))
                    return loginResponse(str(u, "id"));
            }
            throw new Fail(401, "Invalid login or password");
        });
        api("api_login_token", c -> loginResponse(c.userId));
        api("api_login_with_sso", c -> {
            String userId = ssoLogins.get(c.args[0]);
            if (userId == null) throw new Fail(403, "SSO login not completed");
            return loginResponse(userId);
        });
        // The SSO page (opened by the app in a browser): ?login=<e-mail> binds the secret to that account.
        api("api_url_with_sso", c -> {
            String login = c.query.get("login");
            String page = "<form>E-mail: <input name=login><button>Sign in</button></form>";
            if (login != null) for (JsonObject u : rows("Users", null, null))
                if (login.equalsIgnoreCase(str(u, "email")) && account(str(u, "id")) != null) {
                    ssoLogins.put(c.args[0], str(u, "id"));
                    page = "Signed in as " + login + ". Return to the app.";
                }
            return new Raw("text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- signing (MessageService.signMessage and the sign APIs) --------------------------------

    /** args: messageId, pupilId (parent) or classId (teacher), isConfirm (absent when no answer is needed). */
    void signApis() {
        Api sign = c -> {
            JsonObject m = found(row("Messages", c.args[0]));
            boolean parent = c.api.equals("api_sign_message_parent");
            List<Part> parts = c.files();
            if (!parts.isEmpty()) file("signatures/" + c.args[0] + "/" + c.args[1], parts.get(0).data);
            JsonObject sig = new JsonObject();
            sig.addProperty("signingDate", now());
            sig.addProperty("signedByUserId", c.userId);
            sig.addProperty("signedByUserName", c.userName());
            sig.addProperty("hasSignature", !parts.isEmpty());
            if (c.args[2] != null) sig.addProperty("isAttending", Boolean.parseBoolean(c.args[2]));
            if (parent) for (JsonObject r : rows("MessageRelatedPupils", "messageId", Set.of(c.args[0])))
                if (c.args[1].equals(str(r, "pupilId"))) {
                    JsonObject ch = sig.deepCopy();
                    ch.addProperty("isCompleted", true);
                    update("MessageRelatedPupils", str(r, "id"), ch, c.userId);
                }
            JsonObject ch = new JsonObject();
            ch.addProperty("isSigned", true);
            ch.addProperty("hasSignature", sig.get("hasSignature").getAsBoolean());
            if (sig.has("isAttending")) ch.add("isAttending", sig.get("isAttending"));
            if (!parent) { ch.add("signedByUserName", sig.get("signedByUserName")); ch.add("signingDate", sig.get("signingDate")); }
            int signed = 0, attending = 0;
            for (JsonObject r : rows("MessageRelatedPupils", "messageId", Set.of(c.args[0]))) {
                if (Boolean.TRUE.equals(ODataFilter.value(ODataFilter.get(r, "isCompleted")))) signed++;
                if (Boolean.TRUE.equals(ODataFilter.value(ODataFilter.get(r, "isAttending")))) attending++;
            }
            ch.addProperty("numberSigned", signed);
            ch.addProperty("numberAttending", attending);
            update("Messages", str(m, "id"), ch, c.userId);
            return null;
        };
        api("api_sign_message_parent", sign);
        api("api_sign_message_teacher", sign);

        // Plan change requests (order Plus, downgrade): kept per class or school; "has" answers
        // whether one was sent.
        Api submit = c -> insert("FeatureChangeRequests", c.json().getAsJsonObject(), c.userId);
        api("api_submit_purchased_feature_change_request", submit);
        api("api_schools_submit_purchased_feature_change_request", submit);
        api("api_has_latest_purchased_feature_change_request",
                c -> !rows("FeatureChangeRequests", "schoolClassId", Set.of(c.args[0])).isEmpty());
        api("api_schools_has_feature_change_request",
                c -> !rows("FeatureChangeRequests", "schoolId", Set.of(c.args[0])).isEmpty());
        // The plan units (SMS, video minutes) a school has and has used.
        api("api_get_features_units", c -> rows("FeaturesUnits", "schoolId", Set.of(c.args[0])));
    }

    // ---- FileService routes -----------------------------------------------------------------

    void fileRoutes() {
        route("files_messages", "Files/Messages/%1$s");
        api("files_messages", c -> {
            String prefix = "Messages/" + c.args[0] + "/", name = c.query.get("fileName");
            switch (c.method) {
                case "POST":
                    for (Part p : c.files()) file(prefix + p.filename, p.data);
                    return null;
                case "DELETE":
                    file(prefix + name, null);
                    return null;
                default:
                    if (name != null) return new Raw("application/octet-stream", found(file(prefix + name)));
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, byte[]> e : files.entrySet()) if (e.getKey().startsWith(prefix)) {
                        JsonObject f = new JsonObject();
                        f.addProperty("name", e.getKey().substring(prefix.length()));
                        f.addProperty("size", e.getValue().length);
                        list.add(f);
                    }
                    return list;
            }
        });
        route("files_school_classes", "Files/SchoolClasses/%1$s");
        api("files_school_classes", c -> {
            JsonObject k = found(row("SchoolClasses", c.args[0]));
            file("Files/" + str(k, "pictureId"), null);
            String fileId = null;
            if (c.method.equals("POST")) file("Files/" + (fileId = UUID.randomUUID().toString()), c.files().get(0).data);
            JsonObject ch = new JsonObject();
            ch.addProperty("pictureId", fileId);
            update("SchoolClasses", c.args[0], ch, c.userId);
            JsonObject inv = new JsonObject();
            inv.addProperty("schoolClassPictureId", fileId);
            for (JsonObject r : rows("Common", "schoolClassId", Set.of(c.args[0]))) update("Common", str(r, "id"), inv, c.userId);
            return null;
        });
        route("files_image", "Files");
        api("files_image", c -> new Raw("application/octet-stream", found(file("Files/" + c.query.get("fileId")))));
        route("files_discussion_upload", "Discussions/%1$s/UploadAttachment");
        api("files_discussion_upload", c -> {
            for (Part p : c.files()) {
                JsonObject a = new JsonObject();
                a.addProperty("discussionId", c.args[0]);
                a.addProperty("name", p.filename);
                a.addProperty("size", p.data.length);
                a.addProperty("creatorName", c.userName());
                file("DiscussionAttachments/" + str(insert("DiscussionAttachments", a, c.userId), "id"), p.data);
            }
            JsonObject d = row("Discussions", c.args[0]);
            if (d != null) {
                JsonObject ch = new JsonObject();
                ch.addProperty("numberOfAttachments", rows("DiscussionAttachments", "discussionId", Set.of(c.args[0])).size());
                update("Discussions", c.args[0], ch, c.userId);
            }
            return null;
        });
        route("files_discussion_download", "Discussions/%1$s/DownloadAttachment/%2$s");
        api("files_discussion_download", c -> new Raw("application/octet-stream", found(file("DiscussionAttachments/" + c.args[1]))));
        route("files_foxdrive_upload", "FoxDriveItems/%1$s/UploadFile");
        api("files_foxdrive_upload", c -> {
            JsonObject parent = row("FoxDriveItems", c.args[0]);
            JsonArray out = new JsonArray();
            for (Part p : c.files()) {
                JsonObject i = new JsonObject();
                i.addProperty("name", p.filename);
                i.addProperty("itemType", "File");
                i.addProperty("size", p.data.length);
                i.addProperty("parentItemId", c.args[0]);
                i.addProperty("schoolClassId", parent != null ? str(parent, "schoolClassId") : c.args[0]);
                i.addProperty("pupilId", c.query.get("pupilId"));
                i.addProperty("creatorName", c.userName());
                i.addProperty("lastEditedDate", now());
                JsonObject r = insert("FoxDriveItems", i, c.userId);
                file("FoxDriveItems/" + str(r, "id"), p.data);
                out.add(out("foxdriveitems", r));
            }
            return out;
        });
        route("files_foxdrive_download", "FoxDriveItems/%1$s/DownloadFile/%2$s");
        api("files_foxdrive_download", c -> new Raw("application/octet-stream", found(file("FoxDriveItems/" + c.args[1]))));
        route("files_fox_service_image", "fox-services/%1$s/image");
        api("files_fox_service_image", c -> new Raw("image/jpeg", found(file("fox-services/" + c.args[0]))));
    }

    static byte[] found(byte[] data) {
        if (data == null) throw new Fail(404, "No such file");
        return data;
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> out = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return out;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the CRLF (or the closing "--")
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            String all = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int sep = all.indexOf("\r\n\r\n");
            if (sep >= 0) {
                Part p = new Part();
                Matcher n = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(all.substring(0, sep));
                Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(all.substring(0, sep));
                p.name = n.find() ? n.group(1) : null;
                p.filename = f.find() ? new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                        .replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r") : null;
                p.data = Arrays.copyOfRange(body, start + sep + 4, next - 2);
                out.add(p);
            }
            at = next;
        }
        return out;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
