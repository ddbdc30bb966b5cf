/*
 * Replacement for the shop server the app calls (http://shop.example/ecmobile/?url=<path>), which
 * cannot be had. It runs on the JDK's HTTP server on a free port of 127.0.0.1 and the app reaches it
 * through the JVM's proxy setting (http.proxyHost/http.proxyPort), which start() sets. It keeps users,
 * sessions, SMS codes, the catalogue, carts, favourites, addresses, orders and red bags in memory,
 * seeded from stubs/shop/shop-data.json (the region tree from src/main/assets/HuBei.txt), and
 * computes every answer from that state and the request. Pictures (/img/<name>.png) are plain
 * solid-colour placeholders.
 */
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ShopServer {

    public static final String SEED = "stubs/shop/shop-data.json";
    public static final String REGIONS = "src/main/assets/HuBei.txt";
    private static final String HOST = "http://shop.example";
    private static final String[] STATES = {"await_pay", "await_ship", "shipped", "in_service", "finished"};

    /** An answer with succeed 0. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class Category {
        String id, name, desc;
        List<Category> children = new ArrayList<>();
    }

    static class Spec {
        String item_id, label;
        int qty;
    }

    static class Comment {
        String author, content, add_time;
    }

    static class Goods {
        String id, goods_name, brief, category_id, shop_price, meijia_vip_price, is_shipping, desc;
        int sales;
        boolean hot;
        List<String> pictures;
        List<Spec> specification;
        List<Comment> comments;
    }

    static class Line {
        String rec_id, goods_id, item_id, price;
        int number;
    }

    static class Address {
        String id, consignee, mobile, tel, zipcode, country, province, city, district, address;
        int default_address;
    }

    static class Bonus {
        String bonus_id, bonus_sn, type_name, type_money, min_goods_amount, use_start_date, use_end_date, order_id;
    }

    static class Discount {
        String name;
        int min, minus;
    }

    static class Payment {
        String pay_id, pay_code, pay_name, is_cod;
        int pay_fee;
    }

    static class Fees {
        double goods, discount, bonus, payFee, amount;
        List<Discount> rules = new ArrayList<>();
    }

    static class Order {
        String order_id, order_sn, state, order_time, address_id, pay_id;
        Address address;
        List<Line> lines;
        Fees fees;
    }

    static class User {
        String uid, phone, password, alias, sex, head_img, rank_name, pay_points, is_vip;
        Line buyNow;
        List<Address> addresses = new ArrayList<>();
        List<Address> legacy;
        Set<String> collects = new LinkedHashSet<>();
        List<Bonus> bonuses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Line> cart = new ArrayList<>();
    }

    static class Seed {
        List<Category> categories;
        List<String> top_category, hot_keywords, guess_like;
        List<Goods> goods;
        List<JsonObject> ads, activity_banners, help;
        List<Discount> discounts;
        List<Payment> payments;
        Map<String, String> wechat;
        JsonObject config;
        List<User> users, legacy_users;
    }

    private static final Gson gson = new Gson();
    private final Seed seed;
    private final JsonObject regions;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private int handled;
    private HttpServer http;

    public ShopServer(String seedFile, String regionFile) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedFile)), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        regions = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(regionFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Goods g : seed.goods) {
            goods.put(g.id, g);
        }
        for (User u : seed.users) {
            users.put(u.uid, u);
            for (Order o : u.orders) {
                o.address = copy(address(u, o.address_id), Address.class);
                o.lines = pricedLines(u, o.lines);
                o.fees = fees(o.lines, o.pay_id, null);
            }
        }
    }

    /** Starts the seeded server on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer(SEED, REGIONS);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests have been answered so far. */
    public synchronized int handled() {
        return handled;
    }

    /** The last verification code sent to a phone, as its owner would read it from the SMS. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            body = pictureFile(path.substring(5));
            type = "image/png";
        } else {
            Map<String, String> params = params(exchange);
            String route = params.containsKey("url") ? params.get("url") : "";
            JsonObject answer;
            synchronized (this) {
                try {
                    JsonElement data = route(route.startsWith("/") ? route.substring(1) : route, params);
                    answer = obj("status", obj("succeed", 1, "error_code", 0, "error_desc", ""), "data", data);
                } catch (RuntimeException e) {
                    if (!(e instanceof Fail)) {
                        e.printStackTrace();
                        e = new Fail(500, "服务器出错: " + e);
                    }
                    answer = obj("status", obj("succeed", 0, "error_code", ((Fail) e).code, "error_desc", e.getMessage()),
                            "data", new JsonObject());
                }
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        synchronized (this) {
            handled++;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then form fields, or a JSON body both whole (as "json") and by its keys. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("json")) {
            params.put("json", body);
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JsonElement route(String route, Map<String, String> p) {
        JsonElement parsed = p.get("json") == null ? null : JsonParser.parseString(p.get("json"));
        JsonObject q = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (route) {
            case "user/regcode":
                return sendCode(p.get("phone_number"));
            case "user/signup_new":
                return signUp(q);
            case "user/signin_new":
                return signIn(p.get("phone_number"), p.get("password"));
            case "user/return_flag":
                return returnFlag(user(q), str(q, "flag"));
            case "user/statcheck":
                return obj("user", userJson(user(q)));
            case "user/profile": {
                User u = user(q);
                return obj("alias", u.alias, "sex", u.sex, "head_img", img(u.head_img));
            }
            case "user/edit_profile":
                return editProfile(user(q), q.getAsJsonObject("userinfo"));
            case "user/updatePwd":
                return updatePassword(user(q), str(q, "old_password"), str(q, "new_password"));
            case "user/bonus": {
                List<Bonus> list = unusedBonuses(user(q), -1);
                return obj("bonus_count", list.size(), "bonus_list", list);
            }
            case "top_category": {
                JsonArray tabs = new JsonArray();
                for (String id : seed.top_category) {
                    tabs.add(obj("cid", id, "name", category(id).name));
                }
                return tabs;
            }
            case "home/ad": {
                JsonArray ads = new JsonArray();
                for (JsonObject ad : seed.ads) {
                    ads.add(obj("type", str(ad, "type"), "content", str(ad, "content"), "pict", picture(str(ad, "pict"))));
                }
                return ads;
            }
            case "home/activity_banner": {
                JsonArray banners = new JsonArray();
                for (JsonObject banner : seed.activity_banners) {
                    banners.add(obj("img_url", img(str(banner, "img_url")), "link_url", str(banner, "link_url")));
                }
                return banners;
            }
            case "home/data_hot_prod":
                return hotGoods();
            case "home/live_by_date":
                return obj("cur_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            case "category_new":
                return categories();
            case "searchKeywords":
                return gson.toJsonTree(seed.hot_keywords);
            case "search_new":
                return search(q.has("newfilter") ? q.getAsJsonObject("newfilter") : new JsonObject(), q.getAsJsonObject("pagination"));
            case "config":
                return seed.config;
            case "shopHelpNew":
                return gson.toJsonTree(seed.help);
            case "goods_new":
                return goodsDetail(goods(str(q, "goods_id")), sessionUser(q));
            case "goods_new/desc":
                return gson.toJsonTree(goods(p.get("goods_id")).desc);
            case "comments_new":
                return comments(goods(p.get("goods_id")), p.get("page"), p.get("count"));
            case "user/collect/create":
                user(q).collects.add(goods(str(q, "goods_id")).id);
                return new JsonObject();
            case "user/collect/delete_new":
                user(q).collects.remove(str(q, "goods_id"));
                return new JsonObject();
            case "user/collect/list":
                return collects(user(q));
            case "cart/create":
                return putInCart(user(q), q);
            case "cart/list": {
                User u = user(q);
                u.buyNow = null;
                return cart(u);
            }
            case "cart/update":
                return updateCart(user(q), str(q, "rec_id"), str(q, "new_number"));
            case "cart/delete": {
                User u = user(q);
                u.cart.remove(cartLine(u, str(q, "rec_id")));
                return new JsonObject();
            }
            case "guessYouLike":
                return guessLike(user(q));
            case "address/list_new":
                return addresses(user(q));
            case "address/add":
                return addAddress(user(q), q.getAsJsonObject("address"));
            case "address/update":
                return updateAddress(user(q), str(q, "address_id"), q.getAsJsonObject("address"));
            case "address/setDefault":
                return setDefault(user(q), str(q, "address_id"));
            case "address/delete":
                return deleteAddress(user(q), str(q, "address_id"));
            case "region_new": {
                JsonArray tree = new JsonArray();
                tree.add(regions);
                return tree;
            }
            case "flow/checkOrder":
                return checkOrder(user(q));
            case "flow/getFeeInfo": {
                User u = user(q);
                return feeJson(fees(pricedLines(u, checkoutLines(u)), str(q, "pay_id"), bonus(u, str(q, "bonus_id"))));
            }
            case "flow/done_new":
                return orderDone(user(q), q);
            case "wechat/unifiedorder":
                return wechatPay(order(user(q), null, str(q, "order_sn")));
            case "order/list_new":
                return orderList(user(q), str(q, "type"));
            case "order/info":
                return orderInfo(order(user(q), str(q, "order_id"), str(q, "order_sn")));
            case "order/cancel_order": {
                User u = user(q);
                return cancelOrder(u, order(u, str(q, "order_id"), null));
            }
            default:
                throw new Fail(404, "未知接口: " + route);
        }
    }

    // ---------------------------------------------------------------- users and sessions

    private JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // In this stub the code only goes to standard output and is read back through smsCode(),
        // whereas the shop service being replaced texts it to the phone.
        System.out.println("SMS to " + phone + ": " + code);
        return obj("message", "验证码已发送至" + phone);
    }

    private JsonObject signUp(JsonObject q) {
        String phone = str(q, "phone_number");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(q, "sm_code"))) {
            throw new Fail(1, "验证码错误");
        }
        if (str(q, "password").length() < 6) {
            throw new Fail(1, "密码至少6位");
        }
        User user = userByPhone(phone);
        if ("1".equals(str(q, "resetpasswd"))) {
            if (user == null) {
                throw new Fail(1, "该手机号尚未注册");
            }
            endSessions(user);
        } else {
            if (user != null) {
                throw new Fail(1, "该手机号已注册");
            }
            user = new User();
            user.uid = String.valueOf(++nextId);
            user.phone = phone;
            user.alias = phone.substring(0, 3) + "****" + phone.substring(7);
            user.sex = "1";
            user.head_img = "head_default";
            user.rank_name = "普通会员";
            user.pay_points = "0";
            user.is_vip = "0";
            users.put(user.uid, user);
            for (User old : seed.legacy_users) {
                if (old.phone.equals(phone)) {
                    user.legacy = old.addresses;
                }
            }
        }
        user.password = str(q, "password");
        smsCodes.remove(phone);
        JsonObject answer = login(user);
        answer.addProperty("old_user", user.legacy != null ? "1" : "0");
        return answer;
    }

    /** Brings an old shop user's addresses over, once, when asked with flag "1". */
    private JsonObject returnFlag(User u, String flag) {
        if ("1".equals(flag) && u.legacy != null) {
            for (Address old : u.legacy) {
                Address a = copy(old, Address.class);
                a.id = String.valueOf(++nextId);
                a.default_address = u.addresses.isEmpty() ? 1 : 0;
                u.addresses.add(a);
            }
            u.legacy = null;
        }
        return new JsonObject();
    }

    private JsonObject signIn(String phone, String password) {
        User user = userByPhone(phone);
        if (user == null || !user.password.equals(password)) {
            throw new Fail(1, "手机号或密码错误");
        }
        return login(user);
    }

    private JsonObject login(User user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.uid);
        return obj("user", userJson(user), "session", obj("sid", sid, "uid", user.uid), "old_user", "0");
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The session's user, or null when the session is missing or unknown. */
    private User sessionUser(JsonObject q) {
        JsonObject session = q.has("session") && q.get("session").isJsonObject() ? q.getAsJsonObject("session") : new JsonObject();
        String uid = sessions.get(str(session, "sid"));
        return uid != null && uid.equals(str(session, "uid")) ? users.get(uid) : null;
    }

    private User user(JsonObject q) {
        User user = sessionUser(q);
        if (user == null) {
            throw new Fail(100, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonObject userJson(User u) {
        JsonObject counts = new JsonObject();
        for (String state : STATES) {
            int n = 0;
            for (Order o : u.orders) {
                n += o.state.equals(state) ? 1 : 0;
            }
            counts.addProperty(state, String.valueOf(n));
        }
        return obj("name", u.alias, "head_img", img(u.head_img), "is_vip", u.is_vip, "rank_name", u.rank_name,
                "pay_points", u.pay_points, "order_num", counts);
    }

    private JsonObject editProfile(User u, JsonObject info) {
        if (info == null) {
            throw new Fail(1, "没有要修改的资料");
        }
        if (info.has("alias")) {
            if (str(info, "alias").trim().isEmpty()) {
                throw new Fail(1, "昵称不能为空");
            }
            u.alias = str(info, "alias");
        }
        if (info.has("sex")) {
            if (!str(info, "sex").matches("[01]")) {
                throw new Fail(1, "性别不正确");
            }
            u.sex = str(info, "sex");
        }
        return new JsonObject();
    }

    private JsonObject updatePassword(User u, String oldPassword, String newPassword) {
        if (!u.password.equals(oldPassword)) {
            throw new Fail(1, "原密码错误");
        }
        if (newPassword.length() < 6) {
            throw new Fail(1, "新密码至少6位");
        }
        u.password = newPassword;
        endSessions(u);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- catalogue

    private Category category(String id) {
        for (Category top : seed.categories) {
            if (top.id.equals(id)) {
                return top;
            }
            for (Category child : top.children) {
                if (child.id.equals(id)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The top category holding a category, or the category itself. */
    private String topCategoryOf(String id) {
        for (Category top : seed.categories) {
            for (Category child : top.children) {
                if (child.id.equals(id)) {
                    return top.id;
                }
            }
        }
        return id;
    }

    private Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) {
            throw new Fail(1, "商品不存在");
        }
        return g;
    }

    private JsonElement categories() {
        JsonArray list = new JsonArray();
        for (Category top : seed.categories) {
            JsonArray children = new JsonArray();
            for (Category child : top.children) {
                children.add(obj("id", child.id, "name", child.name, "desc", child.desc,
                        "logo", img("cat_" + child.id), "logo_off", img("cat_" + child.id + "_off")));
            }
            list.add(obj("id", top.id, "name", top.name, "desc", top.desc, "logo", img("cat_" + top.id),
                    "logo_off", img("cat_" + top.id + "_off"), "children", children));
        }
        return list;
    }

    private JsonElement hotGoods() {
        JsonArray list = new JsonArray();
        for (Goods g : goods.values()) {
            if (g.hot) {
                String pic = img(g.pictures.get(0));
                list.add(obj("id", g.id, "name", g.goods_name, "brief", g.brief, "shop_price", g.shop_price,
                        "thumb", pic, "goods_img", pic, "original_img", pic));
            }
        }
        return list;
    }

    private JsonObject search(JsonObject filter, JsonObject pagination) {
        final String keywords = str(filter, "keywords");
        final String categoryId = str(filter, "category_id");
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if ((g.goods_name.contains(keywords) || g.brief.contains(keywords))
                    && (categoryId.isEmpty() || categoryId.equals(g.category_id) || categoryId.equals(topCategoryOf(g.category_id)))) {
                found.add(g);
            }
        }
        Comparator<Goods> order = null;
        if ("price".equals(str(filter, "sort_by"))) {
            order = Comparator.comparingDouble(g -> Double.parseDouble(g.shop_price));
        } else if ("sales".equals(str(filter, "sort_by"))) {
            order = Comparator.comparingInt(g -> g.sales);
        }
        if (order != null) {
            found.sort("desc".equals(str(filter, "order_flag")) ? order.reversed() : order);
        }
        JsonArray list = new JsonArray();
        for (Goods g : page(found, str(pagination, "page"), str(pagination, "count"))) {
            list.add(goodsCard(g));
        }
        return obj("cat_banner", category(categoryId) == null ? "" : img("banner_" + categoryId), "goods_list", list);
    }

    /** A goods entry of a result list. */
    private JsonObject goodsCard(Goods g) {
        return obj("goods_id", g.id, "name", g.goods_name, "shop_price", g.shop_price, "img", picture(g.pictures.get(0)));
    }

    private static <T> List<T> page(List<T> all, String page, String count) {
        int size = count.isEmpty() ? all.size() : number(count, "分页参数不正确");
        int from = Math.max(0, (page.isEmpty() ? 0 : number(page, "分页参数不正确") - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject goodsDetail(Goods g, User u) {
        JsonArray pics = new JsonArray();
        for (String name : g.pictures) {
            pics.add(picture(name));
        }
        int stock = 0;
        for (Spec spec : g.specification) {
            stock += spec.qty;
        }
        JsonObject spec = obj("count", String.valueOf(stock), "value", g.specification);
        JsonArray specs = new JsonArray();
        specs.add(spec);
        return obj("id", g.id, "goods_name", g.goods_name, "shop_price", g.shop_price, "meijia_vip_price", g.meijia_vip_price,
                "is_shipping", g.is_shipping, "collected", u != null && u.collects.contains(g.id) ? 1 : 0,
                "pictures", pics, "img", picture(g.pictures.get(0)), "specification", specs);
    }

    private JsonElement comments(Goods g, String page, String count) {
        List<Comment> newestFirst = new ArrayList<>(g.comments);
        newestFirst.sort(Comparator.comparing((Comment c) -> c.add_time).reversed());
        return gson.toJsonTree(page(newestFirst, str(page), str(count)));
    }

    private JsonElement collects(User u) {
        JsonArray list = new JsonArray();
        for (String id : u.collects) {
            Goods g = goods.get(id);
            list.add(goodsCard(g));
        }
        return list;
    }

    private JsonObject guessLike(User u) {
        JsonArray list = new JsonArray();
        for (String id : seed.guess_like) {
            boolean inCart = false;
            for (Line line : u.cart) {
                inCart |= line.goods_id.equals(id);
            }
            Goods g = goods.get(id);
            if (!inCart) {
                list.add(obj("goods_id", g.id, "goods_name", g.goods_name, "shop_price", g.shop_price, "goods_img", img(g.pictures.get(0))));
            }
        }
        return obj("goods_info", list);
    }

    // ---------------------------------------------------------------- cart

    private static Spec spec(Goods g, String itemId) {
        for (Spec spec : g.specification) {
            if (spec.item_id.equals(itemId)) {
                return spec;
            }
        }
        throw new Fail(1, "请先选择商品规格");
    }

    /** The price a user pays: the VIP price for VIP users. */
    private static String price(User u, Goods g) {
        return "1".equals(u.is_vip) && g.meijia_vip_price != null ? g.meijia_vip_price : g.shop_price;
    }

    private Line cartLine(User u, String recId) {
        for (Line line : u.cart) {
            if (line.rec_id.equals(recId)) {
                return line;
            }
        }
        throw new Fail(1, "购物车中没有这件商品");
    }

    private JsonObject putInCart(User u, JsonObject q) {
        Goods g = goods(str(q, "goods_id"));
        Spec spec = spec(g, str(q, "item_id"));
        int number = number(str(q, "number"), "购买数量不正确");
        boolean buyNow = "1".equals(str(q, "one_step_buy"));
        Line line = null;
        for (Line l : u.cart) {
            if (!buyNow && l.goods_id.equals(g.id) && l.item_id.equals(spec.item_id)) {
                line = l;
            }
        }
        int total = number + (line == null ? 0 : line.number);
        if (number < 1 || total > spec.qty) {
            throw new Fail(1, "库存不足");
        }
        if (line == null) {
            line = new Line();
            line.rec_id = String.valueOf(++nextId);
            line.goods_id = g.id;
            line.item_id = spec.item_id;
            if (!buyNow) {
                u.cart.add(line);
            }
        }
        line.number = total;
        u.buyNow = buyNow ? line : null;
        return new JsonObject();
    }

    private JsonObject updateCart(User u, String recId, String newNumber) {
        Line line = cartLine(u, recId);
        int number = number(newNumber, "购买数量不正确");
        if (number < 1) {
            throw new Fail(1, "购买数量至少为1");
        }
        if (number > spec(goods.get(line.goods_id), line.item_id).qty) {
            throw new Fail(1, "库存不足");
        }
        line.number = number;
        return new JsonObject();
    }

    private JsonObject cart(User u) {
        List<Line> lines = pricedLines(u, u.cart);
        JsonArray list = new JsonArray();
        int count = 0;
        for (Line line : lines) {
            list.add(lineJson(line));
            count += line.number;
        }
        Fees fees = fees(lines, null, null);
        JsonObject total = obj("goods_price", money(fees.goods), "market_price", money(fees.goods), "saving", money(0),
                "save_rate", "0%", "real_goods_count", count, "virtual_goods_count", 0, "goods_amount", fees.goods);
        StringBuilder desc = new StringBuilder();
        for (Discount rule : fees.rules) {
            desc.append(rule.name).append(' ');
        }
        return obj("goods_list", list, "total", total,
                "ecshop_discount", obj("discount", (int) fees.discount, "desc", desc.toString().trim()));
    }

    private JsonObject lineJson(Line line) {
        Goods g = goods.get(line.goods_id);
        double subtotal = subtotal(line);
        return obj("rec_id", line.rec_id, "goods_id", g.id, "goods_name", g.goods_name, "goods_number", String.valueOf(line.number),
                "goods_price", line.price, "formated_goods_price", money(Double.parseDouble(line.price)),
                "subtotal", decimal(subtotal), "formated_subtotal", money(subtotal), "item_id", line.item_id,
                "goods_attr", spec(g, line.item_id).label, "is_shipping", g.is_shipping, "img", picture(g.pictures.get(0)));
    }

    /** Copies of the lines with the user's price on each. */
    private List<Line> pricedLines(User u, List<Line> lines) {
        List<Line> priced = new ArrayList<>();
        for (Line line : lines) {
            Line copy = copy(line, Line.class);
            copy.price = price(u, goods.get(line.goods_id));
            priced.add(copy);
        }
        return priced;
    }

    // ---------------------------------------------------------------- addresses

    private Address address(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail(1, "收货地址不存在");
    }

    private Address defaultAddress(User u) {
        for (Address a : u.addresses) {
            if (a.default_address == 1) {
                return a;
            }
        }
        return null;
    }

    /** The region names of a province, a city and a district id, "" where an id is unknown. */
    private String[] regionNames(Address a) {
        JsonObject province = byId(regions.getAsJsonArray("cities"), a.province);
        JsonObject city = province == null ? null : byId(province.getAsJsonArray("areas"), a.city);
        JsonObject district = city == null ? null : byId(city.getAsJsonArray("countys"), a.district);
        return new String[]{str(province, "name"), str(city, "name"), str(district, "name")};
    }

    /** The entry of a region list with that id, or null. */
    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement entry : list) {
            if (str(entry.getAsJsonObject(), "id").equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject addressJson(Address a) {
        JsonObject json = gson.toJsonTree(a).getAsJsonObject();
        String[] names = regionNames(a);
        json.addProperty("province_name", names[0]);
        json.addProperty("city_name", names[1]);
        json.addProperty("district_name", names[2]);
        return json;
    }

    private JsonElement addresses(User u) {
        JsonArray list = new JsonArray();
        for (Address a : u.addresses) {
            list.add(addressJson(a));
        }
        return list;
    }

    private static void checkAddress(Address a) {
        if (str(a.consignee).isEmpty() || str(a.mobile).isEmpty() || str(a.province).isEmpty()
                || str(a.city).isEmpty() || str(a.address).isEmpty()) {
            throw new Fail(1, "请填写完整的收货人、电话、地区和详细地址");
        }
    }

    private JsonObject addAddress(User u, JsonObject fields) {
        Address a = gson.fromJson(fields == null ? new JsonObject() : fields, Address.class);
        checkAddress(a);
        a.id = String.valueOf(++nextId);
        a.default_address = u.addresses.isEmpty() ? 1 : 0;
        u.addresses.add(a);
        return new JsonObject();
    }

    /** Only the keys that are sent change. */
    private JsonObject updateAddress(User u, String id, JsonObject fields) {
        Address old = address(u, id);
        JsonObject merged = gson.toJsonTree(old).getAsJsonObject();
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        Address updated = gson.fromJson(merged, Address.class);
        updated.id = old.id;
        updated.default_address = old.default_address;
        checkAddress(updated);
        u.addresses.set(u.addresses.indexOf(old), updated);
        return new JsonObject();
    }

    private JsonObject setDefault(User u, String id) {
        Address chosen = address(u, id);
        for (Address a : u.addresses) {
            a.default_address = a == chosen ? 1 : 0;
        }
        return new JsonObject();
    }

    private JsonObject deleteAddress(User u, String id) {
        Address a = address(u, id);
        if (a.default_address == 1) {
            throw new Fail(1, "默认地址不能删除");
        }
        u.addresses.remove(a);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- checkout, orders, red bags

    /** The line bought with one step (kept out of the cart), or else the whole cart. */
    private List<Line> checkoutLines(User u) {
        List<Line> lines = new ArrayList<>(u.buyNow == null ? u.cart : Collections.singletonList(u.buyNow));
        if (lines.isEmpty()) {
            throw new Fail(1, "购物车是空的");
        }
        return lines;
    }

    private Payment payment(String payId) {
        for (Payment payment : seed.payments) {
            if (payment.pay_id.equals(payId)) {
                return payment;
            }
        }
        return null;
    }

    /** The user's unused red bags, those usable for a goods amount unless it is negative. */
    private List<Bonus> unusedBonuses(User u, double goodsAmount) {
        List<Bonus> list = new ArrayList<>();
        for (Bonus b : u.bonuses) {
            if (b.order_id == null && (goodsAmount < 0 || goodsAmount >= Double.parseDouble(b.min_goods_amount))) {
                list.add(b);
            }
        }
        return list;
    }

    /** The unused red bag with this id, null when none is asked for; fees() checks its amount. */
    private Bonus bonus(User u, String bonusId) {
        if (bonusId.isEmpty()) {
            return null;
        }
        for (Bonus b : unusedBonuses(u, -1)) {
            if (b.bonus_id.equals(bonusId)) {
                return b;
            }
        }
        throw new Fail(1, "红包不可用");
    }

    private Fees fees(List<Line> lines, String payId, Bonus bonus) {
        Fees fees = new Fees();
        for (Line line : lines) {
            fees.goods += subtotal(line);
        }
        for (Discount rule : seed.discounts) {
            if (fees.goods >= rule.min) {
                fees.rules.add(rule);
                fees.discount += rule.minus;
            }
        }
        if (bonus != null) {
            if (fees.goods < Double.parseDouble(bonus.min_goods_amount)) {
                throw new Fail(1, "红包不可用");
            }
            fees.bonus = Double.parseDouble(bonus.type_money);
        }
        Payment payment = payment(payId == null ? "" : payId);
        fees.payFee = payment == null ? 0 : payment.pay_fee;
        fees.amount = Math.max(0, fees.goods - fees.discount - fees.bonus + fees.payFee);
        return fees;
    }

    private JsonArray discountList(Fees fees) {
        JsonArray list = new JsonArray();
        for (Discount rule : fees.rules) {
            list.add(obj("name", rule.name, "discount", money(rule.minus)));
        }
        return list;
    }

    private JsonObject feeJson(Fees fees) {
        return obj("goods_amount", decimal(fees.goods), "discount", decimal(fees.discount),
                "bonus", (int) fees.bonus, "order_amount", decimal(fees.amount),
                "formated_goods_amount", money(fees.goods), "formated_discount", money(fees.discount),
                "formated_bonus", money(fees.bonus), "formated_order_amount", money(fees.amount),
                "integral", 0, "formated_integral", money(0),
                "ecshop_discount", obj("total_discount", (int) fees.discount, "list", discountList(fees)));
    }

    private JsonObject checkOrder(User u) {
        List<Line> lines = pricedLines(u, checkoutLines(u));
        Address consignee = defaultAddress(u);
        if (consignee == null) {
            throw new Fail(10019, "还没有添加收货地址");
        }
        JsonArray list = new JsonArray();
        for (Line line : lines) {
            list.add(lineJson(line));
        }
        List<Bonus> bonuses = unusedBonuses(u, fees(lines, null, null).goods);
        return obj("consignee", addressJson(consignee), "goods_list", list, "payment_list", seed.payments,
                "shipping_list", new JsonArray(), "inv_content_list", new JsonArray(),
                "bonus", obj("count", bonuses.size(), "list", bonuses), "allow_use_bonus", 1,
                "integral", "0", "your_integral", u.pay_points, "order_max_integral", 0);
    }

    private JsonObject orderDone(User u, JsonObject q) {
        Address address = address(u, str(q, "address_id"));
        if (payment(str(q, "pay_id")) == null) {
            throw new Fail(1, "请选择支付方式");
        }
        List<Line> cartLines = checkoutLines(u);
        for (Line line : cartLines) {
            if (line.number > spec(goods.get(line.goods_id), line.item_id).qty) {
                throw new Fail(1, goods.get(line.goods_id).goods_name + " 库存不足");
            }
        }
        Order o = new Order();
        o.lines = pricedLines(u, cartLines);
        Bonus bonus = bonus(u, str(q, "bonus"));
        o.fees = fees(o.lines, str(q, "pay_id"), bonus);
        o.order_id = String.valueOf(++nextId);
        o.order_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.order_sn = o.order_time.replaceAll("\\D", "").substring(0, 8) + o.order_id;
        o.state = "await_pay";
        o.address = copy(address, Address.class);
        o.pay_id = str(q, "pay_id");
        if (bonus != null) {
            bonus.order_id = o.order_id;
        }
        for (Line line : cartLines) {
            Goods g = goods.get(line.goods_id);
            spec(g, line.item_id).qty -= line.number;
            g.sales += line.number;
        }
        u.cart.removeAll(cartLines);
        u.buyNow = null;
        u.orders.add(o);
        return obj("order_id", Integer.parseInt(o.order_id), "order_sn", o.order_sn, "Mj_Ord_Id", o.order_sn,
                "order_info", orderPayInfo(o));
    }

    /** What paying for an order takes: its number, amount, goods and pay way. */
    private JsonObject orderPayInfo(Order o) {
        String subject = subject(o);
        Payment payment = payment(o.pay_id);
        return obj("subject", subject, "desc", subject, "order_sn", o.order_sn, "order_amount", decimal(o.fees.amount),
                "order_id", o.order_id, "pay_code", payment == null ? "" : payment.pay_code, "pay_online", "1");
    }

    private String subject(Order o) {
        StringBuilder names = new StringBuilder();
        for (Line line : o.lines) {
            names.append(names.length() == 0 ? "" : "、").append(goods.get(line.goods_id).goods_name);
        }
        return names.toString();
    }

    private Order order(User u, String orderId, String orderSn) {
        for (Order o : u.orders) {
            if (o.order_id.equals(orderId) || o.order_sn.equals(orderSn)) {
                return o;
            }
        }
        throw new Fail(1, "订单不存在");
    }

    private JsonElement orderList(User u, String state) {
        JsonArray list = new JsonArray();
        List<Order> newestFirst = new ArrayList<>(u.orders);
        Collections.reverse(newestFirst);
        for (Order o : newestFirst) {
            if (!o.state.equals(state)) {
                continue;
            }
            JsonArray lines = new JsonArray();
            for (Line line : o.lines) {
                Goods g = goods.get(line.goods_id);
                lines.add(obj("goods_id", g.id, "name", g.goods_name, "goods_number", String.valueOf(line.number),
                        "formated_shop_price", money(Double.parseDouble(line.price)),
                        "subtotal", money(subtotal(line)), "img", picture(g.pictures.get(0)),
                        "comment_status", "0", "order_id", o.order_id));
            }
            list.add(obj("order_id", o.order_id, "order_sn", o.order_sn, "order_time", o.order_time,
                    "total_fee", money(o.fees.amount), "formated_shipping_fee", money(0), "formated_bonus", money(o.fees.bonus),
                    "formated_integral_money", money(0), "order_info", orderPayInfo(o), "goods_list", lines));
        }
        return list;
    }

    /** The order with its goods split into one sub-order per top category, as they ship apart. */
    private JsonObject orderInfo(Order o) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (Line line : o.lines) {
            Goods g = goods.get(line.goods_id);
            String top = topCategoryOf(g.category_id);
            if (!byCategory.containsKey(top)) {
                byCategory.put(top, new JsonArray());
            }
            byCategory.get(top).add(obj("goods_id", g.id, "goods_name", g.goods_name, "goods_price", money(Double.parseDouble(line.price)),
                    "goods_img", img(g.pictures.get(0)), "goods_number", String.valueOf(line.number), "item_id", line.item_id));
        }
        JsonArray sons = new JsonArray();
        int i = 0;
        for (JsonArray goodsList : byCategory.values()) {
            sons.add(obj("order_sn", byCategory.size() > 1 ? o.order_sn + "-" + ++i : "", "goods_list", goodsList,
                    "order_id", o.order_id, "order_status", o.state, "order_time", o.order_time));
        }
        Payment payment = payment(o.pay_id);
        JsonObject discountDesc = obj("list", discountList(o.fees), "total_discount", money(o.fees.discount));
        JsonObject discount = obj("formated_goods_price", money(o.fees.goods), "amount_formated", money(o.fees.amount),
                "bonus_formated", money(o.fees.bonus), "pay_fee_formated", money(o.fees.payFee), "ecshop_discount_desc", discountDesc);
        return obj("address_list", addressJson(o.address),
                "order_info", obj("order_id", o.order_id, "order_sn", o.order_sn, "order_time", o.order_time,
                        "order_status", o.state, "pay_id", o.pay_id, "pay_name", payment == null ? "" : payment.pay_name),
                "order_son", sons, "order_discount", discount);
    }

    private JsonObject cancelOrder(User u, Order o) {
        if (!o.state.equals("await_pay")) {
            throw new Fail(1, "只有待付款的订单可以取消");
        }
        o.state = "cancelled";
        for (Line line : o.lines) {
            Goods g = goods.get(line.goods_id);
            spec(g, line.item_id).qty += line.number;
            g.sales -= line.number;
        }
        for (Bonus b : u.bonuses) {
            if (o.order_id.equals(b.order_id)) {
                b.order_id = null;
            }
        }
        return new JsonObject();
    }

    /** WeChat's app-payment parameters for an unpaid order, signed as WeChat signs them. */
    private JsonObject wechatPay(Order o) {
        if (!o.state.equals("await_pay")) {
            throw new Fail(1, "订单无需支付");
        }
        Map<String, String> params = new TreeMap<>();
        params.put("appid", seed.wechat.get("appid"));
        params.put("partnerid", seed.wechat.get("partnerid"));
        // With WeChat Pay, the prepay id comes from WeChat's unified-order answer; this stub makes
        // one up locally from the order number and a random hex value.
        params.put("prepayid", "wx" + o.order_sn + Integer.toHexString(random.nextInt()));
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(seed.wechat.get("key"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            JsonObject answer = gson.toJsonTree(params).getAsJsonObject();
            answer.addProperty("sign", hex.toString());
            return answer;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String img(String name) {
        return HOST + "/img/" + name + ".png";
    }

    private static JsonObject picture(String name) {
        return obj("url", img(name), "thumb", img(name));
    }

    /** A solid placeholder picture, its colour taken from the name. */
    private synchronized byte[] pictureFile(String file) throws IOException {
        if (!pictures.containsKey(file)) {
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((file.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 120; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            pictures.put(file, png.toByteArray());
        }
        return pictures.get(file);
    }

    private static String money(double amount) {
        return "￥" + decimal(amount);
    }

    private static String decimal(double amount) {
        return String.format("%.2f", amount);
    }

    private static double subtotal(Line line) {
        return Double.parseDouble(line.price) * line.number;
    }

    private void endSessions(User u) {
        sessions.values().removeIf(u.uid::equals);
    }

    private static int number(String text, String error) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Fail(1, error);
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonObject json, String key) {
        return json == null || !json.has(key) || !json.get(key).isJsonPrimitive() ? "" : json.get(key).getAsString();
    }

    private static <T> T copy(T value, Class<T> type) {
        return gson.fromJson(gson.toJsonTree(value), type);
    }

    /** A JSON object of key, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            json.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return json;
    }

}
