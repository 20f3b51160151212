// Stand-in for the app's own backend, which cannot be had: one small server for every host the app
// names (backend.example, portal.example, api.example, ...), routing by path whatever the host.
// What the app sends is kept in memory; stubs/backend/seed.json seeds what the app only reads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The servers (HTTPS on 127.0.0.1:443, HTTP on 127.0.0.1:80), the routing, the store, the body
 * parsing, the stored uploads and the log. Each area's endpoints are in its own *Routes class.
 */
public class Backend {

    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** One request: every field it sent (JSON body, form, multipart text parts, query) in one object. */
    public static class Req {
        public String method, host, path, rest = "";
        public JsonObject in = new JsonObject();
        public List<Part> files = new ArrayList<>();

        /** The field as text, "" when absent or null. */
        public String s(String key) {
            return str(in, key);
        }

        /** The file parts sent under this name (with or without "[]"). */
        public List<Part> files(String name) {
            return files.stream().filter(p -> p.name.equals(name) || p.name.equals(name + "[]")).collect(Collectors.toList());
        }
    }

    public static class Part {
        public String name, filename;
        public byte[] data;
    }

    /** A reply that is not JSON: a stored file or a page. */
    public static class Raw {
        final String type;
        final byte[] data;

        public Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();
    public static JsonObject seed;
    static int lastId = 1000;
    static boolean started;
    static PrintStream log;

    /** Starts both servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
                for (JsonElement r : t.getValue().getAsJsonArray()) table(t.getKey()).add(r.getAsJsonObject());
            }
            Path files = Paths.get("stubs/backend/files");
            if (Files.isDirectory(files)) {
                try (Stream<Path> all = Files.walk(files)) {
                    for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                        FILES.put(files.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                    }
                }
            }
            File logFile = new File(System.getProperty("backend.log", "target/backend.log"));
            if (logFile.getParentFile() != null) logFile.getParentFile().mkdirs();
            log = new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8");
            HomeRoutes.register();
            SahyogRoutes.register();
            MedicalRoutes.register();
            MarketRoutes.register();
            JobsRoutes.register();

            String store = System.getProperty("backend.keystore", System.getProperty("javax.net.ssl.trustStore", "target/backend.jks"));
            char[] password = System.getProperty("backend.keystore.password", System.getProperty("javax.net.ssl.trustStorePassword", "backend")).toCharArray();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(KeyStore.getInstance(new File(store), password), password);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Sets up the JDK's TLS now: once Robolectric puts Conscrypt first among the JVM's
            // providers, the JDK's TLS can no longer set itself up.
            ssl.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", Backend::exchange);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            started = true;
            log("Backend listening on https://127.0.0.1:443 and http://127.0.0.1:80");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Runs the stand-in alone, to try the app by hand. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static synchronized void log(String line) {
        System.out.println(line);
        if (log != null) log.println(line);
    }

    /** Registers a handler for a path below apis/ (e.g. "requests/send_otp"); a key ending in "/" takes every path below it. */
    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    // ---- HTTP ----

    static void exchange(HttpExchange ex) {
        int code = 200;
        String scheme = ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http";
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod();
            q.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String full = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            int apis = full.indexOf("apis/");
            q.path = apis >= 0 ? full.substring(apis + 5) : full;
            parseBody(q, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                JsonObject fields = parseForm(query);
                for (String k : fields.keySet()) if (!q.in.has(k)) q.in.add(k, fields.get(k));
            }
            Object answer;
            synchronized (Backend.class) {
                answer = dispatch(q);
            }
            if (answer == null) {
                code = 404;
                answer = fail("No such path: " + full);
            }
            byte[] data;
            String type;
            if (answer instanceof Raw) {
                data = ((Raw) answer).data;
                type = ((Raw) answer).type;
            } else {
                data = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        } catch (Exception e) {
            code = 500;
            e.printStackTrace();
            try {
                byte[] data = GSON.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(code, data.length);
                ex.getResponseBody().write(data);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
            log(ex.getRequestMethod() + " " + scheme + "://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " " + code);
        }
    }

    static Object dispatch(Req q) throws Exception {
        Handler h = ROUTES.get(q.path);
        if (h == null) {
            String best = null;
            for (String k : ROUTES.keySet()) {
                if (k.endsWith("/") && q.path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
            }
            if (best != null) {
                h = ROUTES.get(best);
                q.rest = q.path.substring(best.length());
            }
        }
        if (h != null) return h.handle(q);
        byte[] file = FILES.get(q.path);
        return file == null ? null : new Raw(contentType(q.path), file);
    }

    static void parseBody(Req q, String contentType, byte[] body) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(q, body, contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("json") || text.startsWith("{")) {
                q.in = new JsonParser().parse(text).getAsJsonObject();
            } else {
                q.in = parseForm(text);
            }
        }
    }

    static JsonObject parseForm(String text) {
        JsonObject o = new JsonObject();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            addField(o, k, v);
        }
        return o;
    }

    /** A repeated field, or one named "x[]", becomes an array. */
    static void addField(JsonObject o, String k, String v) {
        if (o.has(k) || k.endsWith("[]")) {
            JsonElement old = o.get(k);
            JsonArray a = old == null ? new JsonArray() : old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (old != null && !old.isJsonArray()) a.add(old);
            a.add(v);
            o.add(k, a);
        } else {
            o.addProperty(k, v);
        }
    }

    static void parseMultipart(Req q, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.matches("(?is).*\\bfilename=\".*")) {
                Part p = new Part();
                p.name = name;
                p.filename = headers.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                p.data = data;
                q.files.add(p);
            } else {
                addField(q.in, name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A small HTML page, for the web modules the app opens in a browser or WebView. */
    static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- uploads ----

    /** Keeps a file and gives the URL it is served back at. */
    static String saveFile(String name, byte[] data) {
        String safe = (name == null || name.isEmpty() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "uploads/" + nextId() + "_" + safe;
        FILES.put(key, data);
        return "https://backend.example/apis/" + key;
    }

    static String saveFile(Part p) {
        return saveFile(p.filename, p.data);
    }

    /** Keeps a Base64 field (line breaks allowed) as a file; "" when there is none. */
    static String saveBase64(String base64, String extension) {
        if (base64 == null || base64.trim().isEmpty()) return "";
        String ext = extension == null || extension.isEmpty() ? "bin" : extension.replaceFirst("^\\.", "");
        return saveFile("upload." + ext, Base64.getMimeDecoder().decode(base64));
    }

    // ---- store ----

    static String nextId() {
        return String.valueOf(++lastId);
    }

    static List<JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores a record under a new id and returns it. */
    static JsonObject insert(String table, JsonObject rec) {
        rec.addProperty("id", nextId());
        if (!rec.has("created_date")) rec.addProperty("created_date", today());
        table(table).add(rec);
        return rec;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The records whose field equals the value. */
    static List<JsonObject> where(String table, String key, String value) {
        return where(table, r -> str(r, key).equals(value));
    }

    static JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static boolean delete(String table, String key, String value) {
        return table(table).removeIf(r -> str(r, key).equals(value));
    }

    /** Removes the file with this file_id from the given file lists of a table's records. */
    static boolean deleteFile(String table, String[] lists, String fileId) {
        for (JsonObject r : table(table)) {
            for (String k : lists) {
                JsonArray files = r.getAsJsonArray(k);
                for (int i = 0; i < files.size(); i++) {
                    if (str(files.get(i).getAsJsonObject(), "file_id").equals(fileId)) {
                        files.remove(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Copies the fields of from (all, or the given keys) into to. */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        if (keys.length == 0) keys = from.keySet().toArray(new String[0]);
        for (String k : keys) {
            JsonElement e = from.get(k);
            to.add(k, e == null ? new JsonPrimitive("") : e.deepCopy());
        }
        return to;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean truthy(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    // ---- answers ----

    static JsonObject result(boolean status, String message) {
        return obj("status", status, "message", message);
    }

    static JsonObject ok(String message) {
        return result(true, message);
    }

    static JsonObject fail(String message) {
        return result(false, message);
    }

    /** {status, message, data} with status true when there is something in the list. */
    static JsonObject list(List<? extends JsonElement> items, String emptyMessage) {
        JsonObject o = result(!items.isEmpty(), items.isEmpty() ? emptyMessage : "Success");
        o.add("data", array(items));
        return o;
    }

    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
    }

    // ---- seed and people ----

    static JsonObject seedObject(String key) {
        return seed.getAsJsonObject(key);
    }

    static JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The seeded family of a PFC number, or null. */
    static JsonObject family(String pfc) {
        return seedObject("families").getAsJsonObject(pfc);
    }

    /** The non-PFC user (5-digit number) kept by registers/nopfc_sahyog_user, or null. */
    static JsonObject nonPfcUser(String number) {
        return find("non_pfc_users", "non_pfc_no", number);
    }

    static boolean knownPfc(String pfc) {
        return family(pfc) != null || nonPfcUser(pfc) != null;
    }

    /** Name of the family head (PFC) or the non-PFC user. */
    static String headName(String pfc) {
        JsonObject f = family(pfc);
        if (f != null) return str(f, "first_name") + " " + str(f, "family_surname");
        JsonObject u = nonPfcUser(pfc);
        return u == null ? "" : str(u, "name");
    }

    static String headMobile(String pfc) {
        JsonObject f = family(pfc);
        if (f != null) {
            for (JsonElement m : f.getAsJsonArray("mobile_numbers")) {
                if (str(m.getAsJsonObject(), "mobile_name").equals("Head")) return str(m.getAsJsonObject(), "mobile_no");
            }
        }
        return str(nonPfcUser(pfc), "mobile_no");
    }

    /** Family members of a PFC, or the non-PFC user and the members added under that number, as {id, name}. */
    static List<JsonObject> people(String pfc) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject f = family(pfc);
        if (f != null) {
            for (JsonElement e : f.getAsJsonArray("family_members")) {
                JsonObject m = e.getAsJsonObject();
                l.add(copy(m, obj("name", clean(str(m, "first_name") + " " + str(m, "middle_name") + " " + str(m, "family_surname")))));
            }
        }
        JsonObject u = nonPfcUser(pfc);
        if (u != null) {
            l.add(u);
            l.addAll(where("non_pfc_members", "non_pfc_no", pfc));
        }
        return l;
    }

    static String clean(String name) {
        return name.replaceAll("\\s+", " ").trim();
    }

    /** Whether a person ({name} or first/middle/surname) goes by this name, with or without the middle name. */
    static boolean sameName(JsonObject p, String name) {
        String n = clean(name);
        return n.equalsIgnoreCase(clean(str(p, "name"))) || n.equalsIgnoreCase(clean(str(p, "first_name") + " " + str(p, "family_surname")))
                || n.equalsIgnoreCase(clean(str(p, "first_name") + " " + str(p, "middle_name") + " " + str(p, "family_surname")));
    }

    /** Every mobile number the backend knows: families, their members, non-PFC users, guests and recruiters. */
    static boolean knownMobile(String mobile) {
        if (mobile.isEmpty()) return false;
        for (Map.Entry<String, JsonElement> e : seedObject("families").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            for (JsonElement m : f.getAsJsonArray("mobile_numbers")) if (str(m.getAsJsonObject(), "mobile_no").equals(mobile)) return true;
            for (JsonElement m : f.getAsJsonArray("family_members")) if (str(m.getAsJsonObject(), "mobile_no").equals(mobile)) return true;
        }
        for (String t : new String[]{"non_pfc_users", "non_pfc_members", "registrations", "recruiters"}) {
            if (!where(t, r -> str(r, "mobile_no").equals(mobile) || str(r, "mobile").equals(mobile)).isEmpty()) return true;
        }
        return false;
    }
}
