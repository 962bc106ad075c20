/*
 * StubServer: a small in-memory stand-in for the shopping-cart app's backend.
 * It is seeded from stubs/seed.json (relative to the working directory, i.e. the
 * project root) and serves the same form-encoded POST/GET endpoints with JSON
 * replies. Used by the tests and by the start command; every instance starts
 * with fresh state, and all changes (passwords, orders) live only in memory.
 */
package cartstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String[] USER_FIELDS = {"user_id", "username", "name", "email_id", "mobile_no",
            "created_at", "is_mobile_verified", "is_email_verified", "restaurant_name"};
    private static final String[] ADDRESS_FIELDS = {"address_id", "title", "full_address", "landmark", "city_name", "pincode"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dir;
    private final HttpServer server;
    private final JsonArray users, categories, products, addresses, timeslots;
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private int nextOrderId = 1001;

    private StubServer(File dir, int port) throws IOException {
        this.dir = dir;
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(new File(dir, "seed.json").toPath(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        categories = seed.getAsJsonArray("categories");
        products = seed.getAsJsonArray("products");
        addresses = seed.getAsJsonArray("addresses");
        timeslots = seed.getAsJsonArray("timeslots");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle); // default executor: one thread, requests handled in turn
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File("stubs"), port);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub backend listening on " + s.url());
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("images/")) {
                serveImage(ex, path.substring("images/".length()));
                return;
            }
            Map<String, String> f = parseForm(ex);
            String base = baseUrl(ex);
            JsonObject reply;
            switch (path) {
                case "login": reply = login(f); break;
                case "forgot_password": reply = forgotPassword(f); break;
                case "change_password": reply = changePassword(f); break;
                case "categories": reply = ok("Categories", withImages(categories, base, "category_image")); break;
                case "products": reply = products(f, base); break;
                case "addresses": reply = addresses(f); break;
                case "timeslots": reply = ok("Timeslots", timeslots.deepCopy()); break;
                case "create_order": reply = createOrder(f); break;
                case "order_history": reply = orderHistory(f, base); break;
                case "cancel_order": reply = cancelOrder(f); break;
                default:
                    send(ex, 404, "application/json; charset=utf-8", bytes(code("404", "Unknown endpoint: /" + path)));
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", bytes(reply));
        } finally {
            ex.close();
        }
    }

    // --------------------------------------------------------------- endpoints

    private JsonObject login(Map<String, String> f) {
        String email = f.get("email"), password = f.get("password");
        if (email.isEmpty() || password.isEmpty()) return status(false, "Email and password are required", null);
        JsonObject u = userByEmail(email);
        if (u == null) return status(false, "No account found for this email", null);
        if (!str(u, "password").equals(password)) return status(false, "Wrong password", null);
        return status(true, "Login successful", pick(u, USER_FIELDS));
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        String email = f.get("email");
        if (email.isEmpty()) return status(false, "Email is required", null);
        JsonObject u = userByEmail(email);
        if (u == null) return status(false, "No account found for this email", null);
        return status(true, "Set a new password", pick(u, "user_id"));
    }

    private JsonObject changePassword(Map<String, String> f) {
        JsonObject u = find(users, "user_id", f.get("user_id"));
        if (u == null) return code("404", "User not found");
        if (f.get("password").isEmpty()) return code("400", "Password is required");
        u.addProperty("password", f.get("password"));
        return ok("Password changed", null);
    }

    private JsonObject products(Map<String, String> f, String base) {
        String cat = f.get("category_id");
        if (find(categories, "category_id", cat) == null) return code("404", "Category not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : products) if (str(e.getAsJsonObject(), "category_id").equals(cat)) list.add(e);
        return ok("Products", withImages(list, base, "product_image"));
    }

    private JsonObject addresses(Map<String, String> f) {
        String userId = f.get("user_id");
        if (find(users, "user_id", userId) == null) return code("404", "User not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : addresses) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId)) list.add(pick(e.getAsJsonObject(), ADDRESS_FIELDS));
        }
        return ok("Addresses", list);
    }

    private JsonObject createOrder(Map<String, String> f) {
        String userId = f.get("user_id");
        if (find(users, "user_id", userId) == null) return code("404", "User not found");
        JsonObject addr = find(addresses, "address_id", f.get("address_id"));
        if (addr == null || !str(addr, "user_id").equals(userId)) return code("400", "Choose a delivery address");
        if (find(timeslots, "timeslot_id", f.get("timeslot_id")) == null) return code("400", "Choose a delivery timeslot");
        JsonArray items;
        try {
            JsonElement parsed = JsonParser.parseString(f.get("item_data"));
            items = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.size() == 0) return code("400", "The order has no items");
        JsonArray stored = new JsonArray();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) return code("400", "The order has no items");
            JsonObject it = e.getAsJsonObject();
            if (find(products, "product_id", str(it, "product_id")) == null) return code("400", "Unknown product");
            double qty;
            try {
                qty = Double.parseDouble(str(it, "quantity"));
            } catch (NumberFormatException nfe) {
                qty = 0;
            }
            if (!(qty > 0)) return code("400", "The order has no items");
            JsonObject line = new JsonObject();
            line.addProperty("product_id", str(it, "product_id"));
            line.addProperty("quantity", str(it, "quantity"));
            line.addProperty("price", str(it, "price"));
            stored.add(line);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(nextOrderId++));
        order.addProperty("user_id", userId);
        order.addProperty("address_id", f.get("address_id"));
        order.addProperty("timeslot_id", f.get("timeslot_id"));
        order.addProperty("total_price", f.get("total_price"));
        order.addProperty("status", "0");
        order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.add("items", stored);
        orders.add(order);
        return ok("Order placed successfully", pick(order, "order_id"));
    }

    private JsonObject orderHistory(Map<String, String> f, String base) {
        String userId = f.get("user_id");
        if (find(users, "user_id", userId) == null) return code("404", "User not found");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) { // newest first
            JsonObject o = orders.get(i);
            if (!str(o, "user_id").equals(userId) || str(o, "status").equals("3")) continue;
            JsonObject out = pick(o, "order_id", "total_price", "status", "created_at");
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = find(products, "product_id", str(line, "product_id"));
                JsonObject item = new JsonObject();
                item.addProperty("product_id", str(line, "product_id"));
                item.addProperty("product_name", str(p, "product_name"));
                item.addProperty("cart_qty", str(line, "quantity"));
                item.addProperty("total_price", str(line, "price"));
                item.addProperty("symbol", str(p, "symbol"));
                item.addProperty("product_image", base + str(p, "product_image"));
                items.add(item);
            }
            out.add("items", items);
            list.add(out);
        }
        return ok("Order history", list);
    }

    private JsonObject cancelOrder(Map<String, String> f) {
        JsonObject o = null;
        for (JsonObject x : orders) if (str(x, "order_id").equals(f.get("order_id"))) o = x;
        if (o == null) return code("404", "Order not found");
        if (!str(o, "status").equals("0")) return code("400", "Only a pending order can be cancelled");
        o.addProperty("status", "3");
        return ok("Order cancelled", null);
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(dir, "images"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..") || !file.isFile()) {
            send(ex, 404, "application/json; charset=utf-8", bytes(code("404", "Image not found")));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    // ----------------------------------------------------------------- helpers

    private JsonObject userByEmail(String email) {
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "email_id").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, str(src, k));
        return out;
    }

    /** Copies the list, turning the relative image path in {@code key} into an absolute URL. */
    private static JsonArray withImages(JsonArray list, String base, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty(key, base + str(o, key));
            out.add(o);
        }
        return out;
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? url() : "http://" + host + "/";
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = code("200", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject status(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", success ? "success" : "error");
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** Form fields from the query string and the url-encoded body; missing fields read as "". */
    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<String, String>() {
            @Override public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        addPairs(f, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        addPairs(f, new String(buf.toByteArray(), StandardCharsets.UTF_8));
        return f;
    }

    private static void addPairs(Map<String, String> f, String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] bytes(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
