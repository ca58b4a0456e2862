// Stand-in for the app's gateway server: answers the gateway endpoints the app calls from shops, products,
// orders, users and app version data held in memory (seeded from stubs/gateway-data.json), on 127.0.0.1.
package stubserver;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;

/**
 * Paths are those of the app's Retrofit interfaces under the base URL http://127.0.0.1:PORT/gateway/:
 * {service}/{apiVersion}/{pb|pt}/... ; "pt" paths need the token of a login in the "Authorization" header.
 * A token lives "pointspay.server.tokenSeconds" seconds (default 7200); a "pt" request with an older one is
 * answered with a new token for the same user in the "token" and "refreshToken" headers, the same replacement for
 * each request with that old token, and the old token is forgotten once a request carries its replacement.
 * Every answer is the envelope {"code","msg","data"}. The request header "shopKid" picks the shop of a chain.
 */
public final class GatewayServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String PREFIX = "/gateway/";
    private static final String APK_PATH = "app/download/";

    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<String, Long> issuedAt = new HashMap<>();
    /** Aged token -> {its new token, refresh token}, and new token -> the aged token it replaces. */
    private static final Map<String, String[]> replacements = new HashMap<>();
    private static final Map<String, String> replaced = new HashMap<>();

    /** Loads the data file afresh and listens on 127.0.0.1:port (0 picks a free port); returns the port. */
    public static synchronized int start(int port) {
        stop();
        String file = System.getProperty("pointspay.server.data", "stubs/gateway-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            tokens.clear();
            issuedAt.clear();
            replacements.clear();
            replaced.clear();
            for (JsonObject user : list("users")) {
                if (str(user, "token") != null) {
                    tokens.put(str(user, "token"), user);
                    issuedAt.put(str(user, "token"), System.currentTimeMillis());
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(PREFIX, GatewayServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            if (path.startsWith(APK_PATH)) {
                sendApk(ex, path.substring(APK_PATH.length()));
                return;
            }
            // {service}/{apiVersion}/{rest}: the route leaves out the version segment
            String[] parts = path.split("/", 3);
            if (parts.length < 3) {
                send(ex, 404, envelope("404", "no such path: " + path, JsonNull.INSTANCE));
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonElement body = JsonNull.INSTANCE;
            if ("POST".equals(ex.getRequestMethod()) || "PUT".equals(ex.getRequestMethod())) {
                body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject user = tokens.get(token);
            if (parts[2].startsWith("pt/") && user == null) {
                send(ex, 200, envelope("401", "登录已失效，请重新登录", JsonNull.INSTANCE));
                return;
            }
            long life = Long.getLong("pointspay.server.tokenSeconds", 7200) * 1000;
            String aged = replaced.remove(token);
            if (aged != null) {
                tokens.remove(aged);
                issuedAt.remove(aged);
                replacements.remove(aged);
            }
            if (parts[2].startsWith("pt/") && System.currentTimeMillis() - issuedAt.get(token) > life) {
                String[] replacement = replacements.computeIfAbsent(token,
                        t -> new String[] {issue(user), "rt-" + UUID.randomUUID()});
                replaced.put(replacement[0], token);
                ex.getResponseHeaders().set("token", replacement[0]);
                ex.getResponseHeaders().set("refreshToken", replacement[1]);
            }
            String route = ex.getRequestMethod() + " " + parts[0] + "/" + parts[2];
            String shopKid = ex.getRequestHeaders().getFirst("shopKid");
            JsonObject answer = answer(route, query, body, user, shopKid, ex);
            if (answer == null) {
                send(ex, 404, envelope("404", "no such endpoint: " + route, JsonNull.INSTANCE));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 200, envelope("500", String.valueOf(e.getMessage()), JsonNull.INSTANCE));
        }
    }

    private static JsonObject answer(String route, Map<String, String> query, JsonElement body, JsonObject user,
                                     String shopKid, HttpExchange ex) {
        switch (route) {
            case "POST cooperation/pb/manager-users/action/login":
                return login(body.getAsJsonObject());
            case "GET cooperation/pt/enterprise-infos/action/detailApp":
                return ok(find("enterprises", "kid", query.get("kid")));
            case "GET market/pt/shops/action/getMyShopList":
                return ok(toArray(myShops(user)));
            case "GET market/pt/shops/action/detailAdmin":
                return withShop(user, shopKid, GatewayServer::shopDetail);
            case "GET market/pt/shops/action/changeBusinessStatus":
                return withShop(user, shopKid, shop -> {
                    shop.addProperty("businessStatus", Integer.parseInt(query.get("status")));
                    return ok(new JsonPrimitive(true));
                });
            case "GET market/pt/shop-third-certs/action/thirdDetail":
                return withShop(user, shopKid, shop -> ok(find("thirdCerts", "shopId", str(shop, "kid"))));
            case "GET market/pt/shop-third-certs/action/thirdDetailList": {
                JsonArray certs = new JsonArray();
                for (JsonObject shop : myShops(user)) {
                    JsonObject cert = find("thirdCerts", "shopId", str(shop, "kid"));
                    if (cert != null) {
                        certs.add(cert);
                    }
                }
                return ok(certs);
            }
            case "GET market/pt/shop-third-certs/action/merchantNetProtocol":
                return withShop(user, shopKid, GatewayServer::netProtocol);
            case "GET market/pt/products/action/cache":
                return withShop(user, shopKid, shop -> productPage(shop, query));
            case "GET market/pt/products/action/detailByProductNo":
                return withShop(user, shopKid, shop -> {
                    for (JsonObject p : list("products")) {
                        if (Objects.equals(str(p, "shopId"), str(shop, "kid")) && Objects.equals(str(p, "productNo"), query.get("productNo"))) {
                            return ok(p);
                        }
                    }
                    return envelope("200", "商品不存在", JsonNull.INSTANCE);
                });
            case "POST order/pt/orders/action/submitShopOrder":
                return withShop(user, shopKid, shop -> submitOrder(shop, body.getAsJsonObject()));
            case "GET order/pt/orders/action/shopOrderCount":
                return withShop(user, shopKid, GatewayServer::orderCount);
            case "GET base/pb/app-versions/action/checkUpdate":
                return checkUpdate(query, ex);
            default:
                return null;
        }
    }

    // ---- cooperation

    private static JsonObject login(JsonObject form) {
        JsonObject user = find("users", "loginName", str(form, "loginName"));
        if (user == null || !Objects.equals(str(user, "password"), str(form, "password"))) {
            return envelope("400", "账号或密码错误", JsonNull.INSTANCE);
        }
        String token = issue(user);
        JsonObject auth = new JsonObject();
        for (String field : new String[]{"userId", "loginName", "name", "headIcon", "authType", "tenantId",
                "cooperationId", "enterpriseId", "roles", "permissionCodeList"}) {
            auth.add(field, user.get(field));
        }
        auth.addProperty("token", token);
        auth.addProperty("refreshToken", "rt-" + UUID.randomUUID());
        JsonArray shopList = new JsonArray();
        for (JsonObject shop : myShops(user)) {
            JsonObject entry = new JsonObject();
            entry.add("kid", shop.get("kid"));
            entry.add("shopName", shop.get("shopName"));
            entry.add("shopType", shop.get("shopType"));
            shopList.add(entry);
        }
        auth.add("shopList", shopList);
        return ok(auth);
    }

    // ---- shops

    /** A chain login (cooperationId "0") has the shops of its enterprise; any other login has its own shop. */
    private static List<JsonObject> myShops(JsonObject user) {
        List<JsonObject> shops = new ArrayList<>();
        boolean chain = "0".equals(str(user, "cooperationId"));
        for (JsonObject shop : list("shops")) {
            if (chain ? Objects.equals(str(shop, "enterpriseId"), str(user, "enterpriseId")) : Objects.equals(str(shop, "kid"), str(user, "shopId"))) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /** Runs the action on the shop chosen by the "shopKid" header (else the login's shop), among the login's shops. */
    private static JsonObject withShop(JsonObject user, String shopKid, Function<JsonObject, JsonObject> action) {
        String kid = shopKid == null || shopKid.isEmpty() || "0".equals(shopKid) ? str(user, "shopId") : shopKid;
        for (JsonObject shop : myShops(user)) {
            if (str(shop, "kid").equals(kid)) {
                return action.apply(shop);
            }
        }
        return envelope("500", "未选择店铺或无权访问该店铺", JsonNull.INSTANCE);
    }

    private static JsonObject shopDetail(JsonObject shop) {
        JsonObject detail = shop.deepCopy();
        detail.addProperty("shopId", str(shop, "kid"));
        int count = 0;
        for (JsonObject p : list("products")) {
            if (str(p, "shopId").equals(str(shop, "kid")) && p.get("delFlag").getAsInt() == 0) {
                count++;
            }
        }
        detail.addProperty("productCount", count);
        return ok(detail);
    }

    private static JsonObject netProtocol(JsonObject shop) {
        JsonObject out = new JsonObject();
        JsonObject protocol = find("netProtocols", "shopId", str(shop, "kid"));
        if (protocol == null || shop.get("companyValid").getAsInt() != 1) {
            out.addProperty("ok", false);
            out.addProperty("reason", "未找到电子协议");
        } else {
            out.addProperty("ok", true);
            out.add("netProtocolNo", protocol.get("netProtocolNo"));
            out.add("redirectUrl", protocol.get("redirectUrl"));
        }
        return ok(out);
    }

    // ---- products

    /** The shop's products with a versionCode above the given one, in versionCode order, one page of them. */
    private static JsonObject productPage(JsonObject shop, Map<String, String> query) {
        int versionCode = Integer.parseInt(query.getOrDefault("versionCode", "0"));
        int pageNo = Integer.parseInt(query.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list("products")) {
            if (str(p, "shopId").equals(str(shop, "kid")) && p.get("versionCode").getAsInt() > versionCode) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparingInt(p -> p.get("versionCode").getAsInt()));
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(rows.size(), from + pageSize);
        JsonObject page = new JsonObject();
        page.add("entities", toArray(rows.subList(from, to)));
        return ok(page);
    }

    // ---- orders

    /** Makes an order of the shop from productList [{key: sku kid, value: count}]; answers {orderId}. */
    private static JsonObject submitOrder(JsonObject shop, JsonObject form) {
        JsonArray lines = form.has("productList") && form.get("productList").isJsonArray()
                ? form.getAsJsonArray("productList") : new JsonArray();
        if (lines.size() == 0) {
            return envelope("400", "请添加商品", JsonNull.INSTANCE);
        }
        JsonArray items = new JsonArray();
        long total = 0;
        for (JsonElement line : lines) {
            String skuKid = str(line.getAsJsonObject(), "key");
            int count = line.getAsJsonObject().get("value").getAsInt();
            JsonObject product = null;
            JsonObject sku = null;
            for (JsonObject p : list("products")) {
                for (JsonElement s : p.getAsJsonArray("skus")) {
                    if (str(s.getAsJsonObject(), "kid").equals(skuKid) && str(p, "shopId").equals(str(shop, "kid"))) {
                        product = p;
                        sku = s.getAsJsonObject();
                    }
                }
            }
            if (sku == null || count <= 0 || product.get("delFlag").getAsInt() == 1 || product.get("shelveFlag").getAsInt() == 1) {
                return envelope("400", "商品不可购买: " + skuKid, JsonNull.INSTANCE);
            }
            JsonObject item = new JsonObject();
            item.addProperty("skuKid", skuKid);
            item.add("productId", product.get("kid"));
            item.add("productName", product.get("productName"));
            item.addProperty("count", count);
            item.add("salePrice", sku.get("salePrice"));
            items.add(item);
            total += Math.round(sku.get("salePrice").getAsDouble()) * count;
        }
        long next = 0;
        for (JsonObject o : list("orders")) {
            next = Math.max(next, Long.parseLong(str(o, "orderId")));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(next + 1));
        order.add("shopId", shop.get("kid"));
        order.addProperty("state", "waitPay");
        order.addProperty("totalAmount", total);
        order.add("items", items);
        data.getAsJsonArray("orders").add(order);
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderId"));
        return ok(out);
    }

    /** The number of the shop's orders waiting for pick-up, refund and delivery (the states the home tabs show). */
    private static JsonObject orderCount(JsonObject shop) {
        JsonObject counts = new JsonObject();
        for (String state : new String[]{"waitPickUp", "waitRefund", "waitDelivery"}) {
            int n = 0;
            for (JsonObject o : list("orders")) {
                if (str(o, "shopId").equals(str(shop, "kid")) && state.equals(str(o, "state"))) {
                    n++;
                }
            }
            counts.addProperty(state, n);
        }
        return ok(counts);
    }

    // ---- app update

    private static JsonObject checkUpdate(Map<String, String> query, HttpExchange ex) {
        JsonObject app = data.getAsJsonObject("app");
        if (query.containsKey("devType") && !query.get("devType").equals(str(app, "devType"))) {
            return envelope("200", "无此平台的版本", JsonNull.INSTANCE);
        }
        int dataVersion = Integer.parseInt(query.getOrDefault("dataVersion", "0"));
        String appVersion = query.getOrDefault("appVersion", "0");
        JsonObject info = new JsonObject();
        info.add("devType", app.get("devType"));
        info.add("newAppVersion", app.get("newAppVersion"));
        info.add("newDataVersion", app.get("newDataVersion"));
        info.add("upgradeNotice", app.get("upgradeNotice"));
        info.add("forceUpgradeFlag", app.get("forceUpgradeFlag"));
        info.add("logoutFlag", app.get("logoutFlag"));
        info.add("clearCacheFlag", app.get("clearCacheFlag"));
        info.addProperty("upgradeFlag", compareVersions(str(app, "newAppVersion"), appVersion) > 0 ? 1 : 0);
        info.addProperty("dataUpgradeFlag", app.get("newDataVersion").getAsInt() > dataVersion ? 1 : 0);
        info.addProperty("downloadUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX + APK_PATH + str(app, "apkFileName"));
        return ok(info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static void sendApk(HttpExchange ex, String name) throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        if (!name.equals(str(app, "apkFileName"))) {
            send(ex, 404, envelope("404", "no such file: " + name, JsonNull.INSTANCE));
            return;
        }
        byte[] apk = Base64.getDecoder().decode(str(app, "apkBase64"));
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(apk);
        }
    }

    // ---- helpers

    private static String issue(JsonObject user) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, user);
        issuedAt.put(token, System.currentTimeMillis());
        return token;
    }

    private static JsonObject ok(JsonElement value) {
        return envelope("200", "成功", value == null ? JsonNull.INSTANCE : value);
    }

    private static JsonObject envelope(String code, String msg, JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", value);
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<JsonObject> list(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static JsonObject find(String name, String field, String value) {
        for (JsonObject row : list(name)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
