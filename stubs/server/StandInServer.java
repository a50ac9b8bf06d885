// Stand-in for the app's own HTTP server (the real one is not available): in-memory state seeded from seed.json.
package server;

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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Every table, user, token and upload lives only in memory, so stopping the process loses them,
 * and each start reloads seed.json with $BASE replaced by this server's own base address.
 */
public final class StandInServer {
    private static final Gson G = new Gson();
    private static final SecureRandom RND = new SecureRandom();
    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private int seq = 1000;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("$BASE", base);
        seed = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonElement r : e.getValue().getAsJsonArray()) if (r.isJsonObject()) t(e.getKey()).add(r.getAsJsonObject());
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public String smsCode(String phone) {
        return sms.get(phone);
    }

    /** The push registration id the app sent at the user's last login. */
    public String registrationId(String phone) {
        return users.containsKey(phone) ? str(users.get(phone), "registrationid") : null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private static final class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject r;
            if (path.endsWith("version.json")) {
                int n = Integer.getInteger("wxworld.server.versionCode", 14);
                send(ex, 200, "application/json; charset=utf-8", G.toJson(o("Code", 0, "UpdateStatus", 1, "VersionCode", n,
                        "VersionName", "1.0." + n, "ModifyContent", "修复已知问题", "DownloadUrl", base + "/app.apk", "ApkSize", 2048, "ApkMd5", "")));
            } else if (path.startsWith("/upload/") && files.containsKey(path.substring(8))) {
                send(ex, 200, types.get(path.substring(8)), files.get(path.substring(8)));
            } else if (path.startsWith("/img/") || path.startsWith("/poster/")) {
                send(ex, 200, "image/png", png(path, path.startsWith("/poster/")));
            } else {
                try {
                    JsonObject p = params(ex);
                    r = api(path.endsWith("/api/sign/doSign") ? "sign/doSign" : str(p, "s").replaceFirst("^/?api/", ""), p, ex);
                } catch (Refuse e) {
                    r = o("code", e.code, "msg", e.getMessage());
                } catch (RuntimeException e) {
                    r = o("code", 0, "msg", "参数错误");
                }
                send(ex, r == null ? 404 : 200, "application/json; charset=utf-8", G.toJson(r == null ? o("code", 0, "msg", "接口不存在") : r));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String k, JsonObject p, HttpExchange ex) {
        JsonObject u, x;
        String m;
        switch (k) {
            case "user/sendsms":
                m = str(p, "mobile");
                need(m.matches("1\\d{10}"), "请输入正确的手机号");
                sms.put(m, String.format("%06d", RND.nextInt(1000000)));
                // The code goes only to standard output and to smsCode; no text message is sent to
                // the number.
                System.out.println("SMS code for " + m + ": " + sms.get(m));
                return ok("发送成功", null);
            case "user/register":
                m = code(p);
                need(!users.containsKey(m), "该手机号已注册");
                need(!str(p, "password").isEmpty(), "请输入密码");
                sms.remove(m);
                newUser(m, str(p, "password"));
                return ok("注册成功", null);
            case "user/login":
                u = users.get(str(p, "mobile"));
                need(u != null, "该手机号未注册");
                need(!str(u, "password").isEmpty() && str(u, "password").equals(str(p, "password")), "密码错误");
                return login(u, p);
            case "user/smslogin":
                m = code(p);
                sms.remove(m);
                return login(users.containsKey(m) ? users.get(m) : newUser(m, ""), p);
            case "user/wxlogin":
                // Every WeChat login request is refused with code 0, so only the phone-number
                // logins can open a session here.
                throw new Refuse(0, "暂不支持微信登录，请使用手机号登录");
            case "user/bindmobile":
                u = user(p);
                m = code(p);
                need(!users.containsKey(m) || users.get(m) == u, "该手机号已被绑定");
                need(!str(p, "password").isEmpty(), "请输入密码");
                sms.remove(m);
                users.remove(str(u, "mobile"));
                u.addProperty("mobile", m);
                u.addProperty("password", str(p, "password"));
                users.put(m, u);
                return ok("绑定成功", null);
            case "user/forgetpassword":
                m = code(p);
                need(users.containsKey(m), "该手机号未注册");
                need(!str(p, "password").isEmpty(), "请输入密码");
                sms.remove(m);
                users.get(m).addProperty("password", str(p, "password"));
                return ok("设置成功", null);
            case "user/cancel":
                m = code(p);
                need(users.containsKey(m), "该手机号未注册");
                sms.remove(m);
                JsonObject gone = users.remove(m);
                tokens.values().removeIf(v -> v == gone);
                return ok("注销成功", null);
            case "user.index/detail": {
                u = user(p);
                String city = str(p, "city");
                List<JsonObject> gs = mine("grade", u);
                JsonObject g = gs.stream().filter(v -> city.isEmpty() || str(v, "city").equals(city)).findFirst().orElse(new JsonObject());
                long unread = mine("message", u).stream().filter(v -> num(v, "is_read") == 0).count();
                return ok("", o("userInfo", pub(u), "mistake", mine("mistake", u).size(), "send", "" + mine("job", u).size(),
                        "like", "" + mine("like", u).size(), "new_message", unread, "grade", g, "city_grade", gs,
                        "remark", str(seed, "remark"), "kefu", str(seed, "kefu")));
            }
            case "user.index/set":
                u = user(p);
                for (String f : new String[]{"nickName", "avatarUrl", "gender"}) if (p.has(f)) u.addProperty(f, str(p, f));
                if (!str(p, "image_id").isEmpty()) u.addProperty("avatarUrl", file(str(p, "image_id")));
                return ok("修改成功", null);
            case "user.index/poster":
                return ok("", o("qrcode", base + "/poster/" + num(user(p), "user_id") + ".png"));
            case "user.index/message": {
                u = user(p);
                List<JsonObject> l = mine("message", u);
                JsonObject r = ok("", page(p, l));
                for (JsonObject v : l) v.addProperty("is_read", 1);
                return r;
            }
            case "sign/doSign":
                u = user(p);
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                need(!today.equals(str(u, "sign_date")), "今日已签到");
                u.addProperty("sign_date", today);
                log(u, num(seed, "sign_points"), "每日签到");
                return ok("签到成功", o("points", num(seed, "sign_points")));
            case "points.log/index": {
                int type = num(p, "type");
                return ok("", page(p, filter(mine("points_log", user(p)), v -> type == 0 || (type == 1) == (num(v, "value") > 0))));
            }
            case "index/banner":
                return ok("", o("list", filter(t("banner"), v -> str(v, "type").equals(str(p, "type")))));
            case "index/region":
                return ok("", o("list", t("cities")));
            case "category/index":
                return ok("", o("list", t("category")));
            case "goods/lists":
                return ok("", page(p, filter(t("goods"), v -> (str(p, "category_id").isEmpty() || str(v, "category_id").equals(str(p, "category_id")))
                        && str(v, "goods_name").contains(str(p, "search")) && (!str(p, "is_recommend").equals("1") || num(v, "is_recommend") == 1))));
            case "goods/detail":
                x = find(t("goods"), "goods_id", str(p, "goods_id"));
                need(x != null, "商品不存在");
                return ok("", o("detail", x));
            case "points.order/checkout":
                return exchange(user(p), p, ex.getRequestMethod().equals("GET"));
            case "user.order/lists":
                return ok("", page(p, filter(mine("order", user(p)), v -> str(p, "dataType").isEmpty() || str(v, "state").equals(str(p, "dataType")))));
            case "user.order/pay":
                x = own("order", "order_id", p, user(p));
                need(str(x, "state").equals("unpaid"), "该订单无需支付");
                return ok("", o("order_id", num(x, "order_id"), "payment", payment(str(x, "order_no"))));
            case "address/lists":
                u = user(p);
                return ok("", o("list", mine("address", u), "default_id", num(u, "default_id")));
            case "address/add":
                u = user(p);
                x = o("address_id", ++seq, "user_id", num(u, "user_id"));
                address(x, p);
                t("address").add(0, x);
                if (num(u, "default_id") == 0) u.addProperty("default_id", seq);
                return ok("添加成功", null);
            case "address/edit":
                address(own("address", "address_id", p, user(p)), p);
                return ok("修改成功", null);
            case "address/setDefault":
                u = user(p);
                u.addProperty("default_id", num(own("address", "address_id", p, u), "address_id"));
                return ok("设置成功", null);
            case "address/delete":
                u = user(p);
                t("address").remove(own("address", "address_id", p, u));
                if (find(mine("address", u), "address_id", str(u, "default_id")) == null) {
                    List<JsonObject> l = mine("address", u);
                    u.addProperty("default_id", l.isEmpty() ? 0 : num(l.get(0), "address_id"));
                }
                return ok("删除成功", null);
            case "map.network/index":
            case "map.network/index2":
            case "map.network/search":
                return networks(k.endsWith("search"), p, tokens.get(str(p, "token")));
            case "map.network/mistake": {
                u = user(p);
                need(!str(p, "name").isEmpty() && !str(p, "address").isEmpty(), "请填写地点名称和详细地址");
                // The address search's form sends no type: the report then takes the first type, as the type sheet preselects it.
                JsonObject type = find(t("error_type"), "value", str(p, "type").isEmpty() ? "0" : str(p, "type"));
                need(type != null, "请选择纠错类型");
                need(!str(p, "image_ids").isEmpty(), "请上传图片");
                JsonArray images = new JsonArray();
                for (String id : str(p, "image_ids").split(",")) images.add(file(id.trim()));
                String now = now();
                t("mistake").add(0, o("mistake_id", ++seq, "user_id", num(u, "user_id"), "network_id", str(p, "network_id"), "name", str(p, "name"),
                        "address", str(p, "address"), "remark", str(p, "remark"), "mobile", str(p, "mobile"), "lat", str(p, "lat"), "lng", str(p, "lng"),
                        "type", type, "images", images, "status", 0, "create_time", now, "update_time", now));
                msg(u, "您提交的纠错“" + str(p, "name") + "”已收到，我们将尽快审核。");
                return ok("提交成功", null);
            }
            case "map.network/mymistake":
                return ok("", page(p, filter(mine("mistake", user(p)), v -> num(p, "status", -1) < 0 || num(v, "status") == num(p, "status"))));
            case "map.network/mymistakeinfo":
                return ok("", o("info", own("mistake", "mistake_id", p, user(p))));
            case "map.point/submit":
                u = user(p);
                need(!str(p, "map_id").isEmpty(), "请选择地点");
                need(fav(u, str(p, "map_id"), str(p, "type")) == null, "已收藏");
                t("point").add(0, o("id", ++seq, "user_id", num(u, "user_id"), "map_id", str(p, "map_id"), "type", num(p, "type"), "name", str(p, "name"),
                        "address", str(p, "address"), "lat", str(p, "lat"), "lng", str(p, "lng"), "create_time", now()));
                return ok("收藏成功", null);
            case "map.point/cancel":
                x = fav(user(p), str(p, "map_id"), str(p, "type"));
                need(x != null, "未收藏该地点");
                t("point").remove(x);
                return ok("已取消收藏", null);
            case "map.point/islike":
                return ok("", o("is_like", fav(user(p), str(p, "network_id"), str(p, "type")) == null ? 0 : 1));
            case "map.point/list":
                return ok("", page(p, mine("point", user(p))));
            case "map.order/index":
                user(p);
                return ok("", o("category", t("map_category"), "spec", t("spec"), "spec_new", t("spec_new")));
            case "map.order/getprice":
                user(p);
                x = find(t("map_category"), "category_id", str(p, "category_id"));
                return ok("", o("price", o("area", dbl(p, "width") * dbl(p, "length"), "pay_price", price(x, p))));
            case "map.order/pay": {
                u = user(p);
                x = find(t("map_category"), "category_id", str(p, "category_id"));
                double pay = price(x, p);
                JsonArray loc;
                try {
                    loc = new JsonParser().parse(str(p, "location")).getAsJsonArray();
                } catch (RuntimeException e) {
                    loc = new JsonArray();
                }
                need(loc.size() == 4, "请在地图上选择定制范围");
                String no = no();
                t("map_order").add(0, o("order_id", seq, "order_no", no, "user_id", num(u, "user_id"), "category", o("category_id", num(x, "category_id"), "name", str(x, "name")),
                        "width", str(p, "width"), "length", str(p, "length"), "city_name", str(p, "city_name"), "address", str(p, "address"),
                        "remark", str(p, "remark"), "location", loc, "pay_price", pay, "status", o("value", 0, "text", "待付款"), "create_time", now()));
                return ok("", o("order_id", seq, "pay_price", pay, "payment", payment(no)));
            }
            case "map.order/myorder":
                return ok("", page(p, filter(mine("map_order", user(p)), v -> num(p, "status", -1) < 0 || num(v.getAsJsonObject("status"), "value") == num(p, "status"))));
            case "map.order/detail":
                return ok("", o("model", own("map_order", "order_id", p, user(p))));
            case "map.order/nowpay":
                x = own("map_order", "order_id", p, user(p));
                need(num(x.getAsJsonObject("status"), "value") == 0, "该订单无需支付");
                return ok("", o("order_id", num(x, "order_id"), "payment", payment(str(x, "order_no"))));
            case "user.grade/lists":
                return ok("", o("list", t("vip_level"), "point", seed.get("point")));
            case "user.grade/buy": {
                u = user(p);
                x = find(t("vip_level"), "grade_id", str(p, "grade_id"));
                need(x != null, "请选择会员等级");
                need(!str(p, "city").isEmpty(), "请选择开通城市");
                JsonObject pt = seed.getAsJsonObject("point");
                double price = dbl(x, "price");
                int off = str(p, "use_point").equals("1") ? (int) Math.min(num(u, "points") / dbl(pt, "discount_ratio"), (int) (price / 100 * dbl(pt, "max_money_ratio"))) : 0;
                String no = no();
                t("vip_order").add(0, o("order_id", seq, "order_no", no, "user_id", num(u, "user_id"), "grade_id", num(x, "grade_id"), "city", str(p, "city"),
                        "pay_price", price - off, "create_time", now()));
                return ok("", o("order_id", seq, "pay_price", price - off, "payment", payment(no)));
            }
            case "enterprise/jobsepc":
                return ok("", o("data", seed.get("job_setting")));
            case "enterprise/info":
                return ok("", o("model", one("enterprise", user(p))));
            case "enterprise/create": {
                u = user(p);
                for (String f : new String[]{"name", "short_name", "category_id", "people", "image_id", "link_name", "link_mobile", "link_job"})
                    need(!str(p, f).isEmpty(), "请完善企业信息");
                JsonObject cat = find(seed.getAsJsonObject("job_setting").getAsJsonArray("category"), "category_id", str(p, "category_id"));
                need(cat != null, "请选择公司行业");
                x = one("enterprise", u);
                if (x == null) t("enterprise").add(x = o("enterprise_id", ++seq, "user_id", num(u, "user_id")));
                for (String f : new String[]{"name", "short_name", "people", "image_id", "link_name", "link_mobile", "link_job"}) x.addProperty(f, str(p, f));
                x.addProperty("category_id", num(cat, "category_id"));
                x.add("category", cat);
                x.add("image", o("file_id", str(p, "image_id"), "file_path", file(str(p, "image_id"))));
                x.add("status", o("value", 1, "text", "已通过"));
                return ok("提交成功", null);
            }
            case "enterprise/submitjob": {
                u = user(p);
                JsonObject e = one("enterprise", u);
                need(e != null, "请先创建企业");
                for (String f : new String[]{"name", "education", "experience", "type", "money", "remark", "address", "address_detail"})
                    need(!str(p, f).isEmpty(), "请完善职位信息");
                x = p.deepCopy();
                for (String f : new String[]{"s", "token", "wxapp_id"}) x.remove(f);
                x.addProperty("job_id", ++seq);
                x.addProperty("user_id", num(u, "user_id"));
                x.addProperty("enterprise_id", num(e, "enterprise_id"));
                x.addProperty("is_fast", num(p, "is_fast"));
                x.addProperty("status", 1);
                x.addProperty("create_time", now());
                t("job").add(0, x);
                return ok("提交成功", null);
            }
            case "enterprise/joblist": {
                JsonObject viewer = tokens.get(str(p, "token"));
                String city = str(p, "city").trim(), q = str(p, "search");
                List<JsonObject> l = filter(t("job"), v -> num(v, "status") == 1 && (city.isEmpty() || city.contains(str(v, "city")) || str(v, "city").contains(city))
                        && (q.isEmpty() || (str(v, "name") + str(v, "remark")).contains(q)) && is(v, p, "education") && is(v, p, "experience") && is(v, p, "type") && is(v, p, "money"));
                return ok("", page(p, l.stream().map(v -> job(v, viewer)).collect(Collectors.toList())));
            }
            case "enterprise/jobinfo":
                return ok("", o("model", job(job(p), tokens.get(str(p, "token")))));
            case "enterprise/likejob":
                u = user(p);
                x = job(p);
                JsonObject like = find(mine("like", u), "job_id", str(x, "job_id"));
                if (like != null) {
                    t("like").remove(like);
                    return ok("已取消收藏", null);
                }
                t("like").add(0, o("like_id", ++seq, "user_id", num(u, "user_id"), "job_id", num(x, "job_id"), "create_time", now()));
                return ok("已收藏", null);
            case "enterprise/wantjob":
                u = user(p);
                x = job(p);
                need(one("resume", u) != null, "请先创建简历");
                need(find(mine("want", u), "job_id", str(x, "job_id")) == null, "您已投递过该职位");
                t("want").add(0, o("want_id", ++seq, "user_id", num(u, "user_id"), "job_id", num(x, "job_id"), "create_time", now()));
                return ok("投递成功", null);
            case "enterprise/myjob":
            case "enterprise/mylike":
            case "enterprise/mywant": {
                JsonObject me = user(p);
                String tb = k.endsWith("myjob") ? "job" : k.endsWith("mylike") ? "like" : "want";
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : filter(mine(tb, me), v -> num(p, "status", -1) < 0 || num(v, "status") == num(p, "status"))) {
                    JsonObject j = job(find(t("job"), "job_id", str(v, "job_id")), me);
                    if (tb.equals("job")) l.add(j);
                    else {
                        JsonObject r = v.deepCopy();
                        j.add("userBean", j.get("user"));
                        r.add("job", j);
                        r.add("user", j.get("user"));
                        l.add(r);
                    }
                }
                return ok("", page(p, l));
            }
            case "user.resume/info":
                return ok("", o("info", one("resume", user(p))));
            case "user.resume/submit": {
                u = user(p);
                for (String f : new String[]{"name", "birthday", "education", "work_time", "work_type", "image_id"}) need(!str(p, f).isEmpty(), "请完善简历信息");
                x = one("resume", u);
                if (x == null) t("resume").add(x = o("resume_id", ++seq, "user_id", num(u, "user_id")));
                for (String f : new String[]{"name", "birthday", "education", "work_time", "work_type", "image_id"}) x.addProperty(f, str(p, f));
                x.add("image", o("file_id", str(p, "image_id"), "file_path", file(str(p, "image_id"))));
                JsonArray work;
                try {
                    work = new JsonParser().parse(str(p, "work")).getAsJsonArray();
                } catch (RuntimeException e) {
                    work = new JsonArray();
                }
                x.add("work", work);
                return ok("提交成功", null);
            }
            case "upload/image": {
                if (!p.has("token")) p.addProperty("token", String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                user(p);
                need(p.has("@file"), "请选择图片");
                String id = "" + ++seq;
                files.put(id, str(p, "@file").getBytes(StandardCharsets.ISO_8859_1));
                types.put(id, str(p, "@type").isEmpty() ? "application/octet-stream" : str(p, "@type"));
                return ok("上传成功", o("file_id", id, "file_path", file(id)));
            }
            default:
                return null;
        }
    }

    private JsonObject exchange(JsonObject u, JsonObject p, boolean preview) {
        JsonObject g = find(t("goods"), "goods_id", str(p, "goods_id"));
        need(g != null, "商品不存在");
        int n = Math.max(1, num(p, "goods_num", 1)), cost = num(g, "need_points_num") * n;
        JsonObject addr = find(mine("address", u), "address_id", str(u, "default_id")), line = g.deepCopy();
        line.addProperty("goods_num", n);
        if (preview) return ok("", o("goods_list", new JsonObject[]{line}, "address", addr));
        need(num(g, "goods_stock") >= n, "库存不足");
        need(num(u, "points") >= cost, "积分不足");
        need(addr != null, "请先添加收货地址");
        log(u, -cost, "兑换商品：" + str(g, "goods_name"));
        g.addProperty("goods_stock", num(g, "goods_stock") - n);
        g.addProperty("goods_sales", num(g, "goods_sales") + n);
        boolean fee = dbl(g, "express_price") > 0;
        String no = no();
        t("order").add(0, o("order_id", seq, "order_no", no, "user_id", num(u, "user_id"), "goods", new JsonObject[]{o("goods_id", num(g, "goods_id"),
                "goods_name", str(g, "goods_name"), "goods_num", n, "image", o("file_path", str(g, "goods_image")))}, "points_exchange_num", cost,
                "express_price", str(g, "express_price"), "address", addr, "state", fee ? "unpaid" : "delivery", "state_text", fee ? "待付款" : "待发货", "create_time", now()));
        return ok("兑换成功", o("order_id", seq, "payment", fee ? payment(no) : null));
    }

    private JsonObject networks(boolean search, JsonObject p, JsonObject u) {
        String q = str(p, "search"), city = str(p, "city").trim();
        boolean near = !search && p.has("latitude");
        double la = dbl(p, "latitude"), ln = dbl(p, "longitude");
        List<JsonObject> a = new ArrayList<>(), b = new ArrayList<>();
        for (JsonObject n : t("network")) {
            if (!(str(n, "name") + str(n, "address")).contains(q)) continue;
            double dy = (dbl(n, "lat") - la) * 110.57, dx = (dbl(n, "lng") - ln) * 111.32 * Math.cos(Math.toRadians(la));
            if (near ? Math.sqrt(dx * dx + dy * dy) > 30 : !city.isEmpty() && !city.contains(str(n, "city")) && !str(n, "city").contains(city)) continue;
            JsonObject c = n.deepCopy();
            c.addProperty("is_like", u != null && fav(u, str(n, "network_id"), "0") != null ? 1 : 0);
            (n.has("image_url") ? a : b).add(c);
        }
        return ok("", o("list", a, "list2", b));
    }

    private JsonObject job(JsonObject p) {
        JsonObject j = find(t("job"), "job_id", str(p, "job_id"));
        need(j != null, "职位不存在");
        return j;
    }

    private JsonObject job(JsonObject j, JsonObject viewer) {
        JsonObject c = j.deepCopy(), e = find(t("enterprise"), "enterprise_id", str(j, "enterprise_id")).deepCopy();
        JsonObject owner = users.values().stream().filter(v -> num(v, "user_id") == num(j, "user_id")).findFirst().orElse(null);
        c.add("user", owner == null ? e.get("user") : pub(owner));
        e.remove("user");
        c.add("enterprise", e);
        c.addProperty("is_like", viewer != null && find(mine("like", viewer), "job_id", str(j, "job_id")) != null ? 1 : 0);
        return c;
    }

    private static boolean is(JsonObject v, JsonObject p, String f) {
        return str(p, f).isEmpty() || str(p, f).equals("不限") || str(v, f).equals(str(p, f));
    }

    private JsonObject one(String table, JsonObject u) {
        return mine(table, u).stream().findFirst().orElse(null);
    }

    private double price(JsonObject cat, JsonObject p) {
        need(cat != null, "请选择定制材质");
        double w = dbl(p, "width"), l = dbl(p, "length");
        need(w > 0 && l > 0, "请选择定制尺寸");
        return Math.round(w * l * dbl(cat, "price") * 100) / 100.0;
    }

    private void address(JsonObject a, JsonObject p) {
        for (String f : new String[]{"name", "phone", "region", "detail"}) need(!str(p, f).isEmpty(), "请完善收货地址");
        String[] r = (str(p, "region") + ",,").split(",", -1);
        a.addProperty("name", str(p, "name"));
        a.addProperty("phone", str(p, "phone"));
        a.addProperty("detail", str(p, "detail"));
        a.add("region", o("province", r[0], "city", r[1], "region", r[2]));
    }

    private JsonObject fav(JsonObject u, String mapId, String type) {
        return mine("point", u).stream().filter(v -> str(v, "map_id").equals(mapId) && str(v, "type").equals(type)).findFirst().orElse(null);
    }

    private String code(JsonObject p) {
        String m = str(p, "mobile");
        need(!m.isEmpty(), "请输入手机号");
        need(!str(p, "smscode").isEmpty() && str(p, "smscode").equals(sms.get(m)), "验证码错误");
        return m;
    }

    private JsonObject newUser(String mobile, String password) {
        JsonObject u = o("user_id", ++seq, "mobile", mobile, "password", password, "nickName", "用户" + mobile.substring(mobile.length() - 4),
                "avatarUrl", base + "/img/avatar" + seq + ".png", "gender", 0, "points", 0, "default_id", 0, "create_time", now());
        users.put(mobile, u);
        log(u, num(seed, "register_points"), "注册赠送");
        msg(u, "欢迎加入，注册赠送的积分已到账。");
        return u;
    }

    private JsonObject login(JsonObject u, JsonObject p) {
        if (!str(p, "registrationid").isEmpty()) u.addProperty("registrationid", str(p, "registrationid"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok("登录成功", o("token", token, "user", pub(u)));
    }

    private JsonObject user(JsonObject p) {
        JsonObject u = tokens.get(str(p, "token"));
        if (u == null) throw new Refuse(-1, "没有找到用户信息");
        return u;
    }

    private static JsonObject pub(JsonObject u) {
        return o("user_id", num(u, "user_id"), "mobile", str(u, "mobile"), "nickName", str(u, "nickName"), "avatarUrl", str(u, "avatarUrl"),
                "gender", num(u, "gender"), "points", num(u, "points"));
    }

    private void log(JsonObject u, int value, String describe) {
        u.addProperty("points", num(u, "points") + value);
        t("points_log").add(0, o("log_id", ++seq, "user_id", num(u, "user_id"), "value", value, "describe", describe, "create_time", now()));
    }

    private void msg(JsonObject u, String content) {
        t("message").add(0, o("message_id", ++seq, "user_id", num(u, "user_id"), "content", content, "is_read", 0, "create_time", now()));
    }

    private String file(String id) {
        return files.containsKey(id) ? base + "/upload/" + id : "";
    }

    private String no() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ++seq;
    }

    /**
     * Only the shape of app payment parameters: the appid and partner id are fixed, the prepay id
     * is built from the order number and the sign is a Java string hash, so no payment provider
     * would accept it.
     */
    private static JsonObject payment(String orderNo) {
        String nonce = Long.toHexString(RND.nextLong());
        return o("appid", "wx-stand-in", "partner_id", "stand-in", "prepay_id", "prepay" + orderNo, "noncestr", nonce,
                "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString((orderNo + nonce).hashCode()).toUpperCase());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        return filter(t(table), v -> num(v, "user_id") == num(u, "user_id"));
    }

    private JsonObject own(String table, String key, JsonObject p, JsonObject u) {
        JsonObject r = find(mine(table, u), key, str(p, key));
        need(r != null, "记录不存在");
        return r;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    private static JsonObject find(Iterable<? extends JsonElement> l, String key, String value) {
        for (JsonElement e : l) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject page(JsonObject p, List<JsonObject> l) {
        int n = l.size(), size = p.has("page") ? Math.max(1, num(p, "size", 10)) : Math.max(1, n), pg = Math.max(1, num(p, "page", 1));
        return o("list", o("data", l.subList(Math.min(n, (pg - 1) * size), Math.min(n, pg * size)), "total", n, "per_page", size,
                "current_page", pg, "last_page", (n + size - 1) / size));
    }

    private static JsonObject ok(String msg, Object data) {
        return o("code", 1, "msg", msg, "data", data);
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Refuse(0, msg);
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String k) {
        return num(o, k, 0);
    }

    private static int num(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(p, ex.getRequestURI().getRawQuery());
        byte[] b = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart")) {
            String raw = new String(b, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                String head = part.substring(0, h), body = part.substring(h + 4).replaceFirst("\r\n$", "");
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (head.contains("filename=")) {
                    p.addProperty("@file", body);
                    p.addProperty("@type", t.find() ? t.group(1) : "");
                } else p.addProperty(n.group(1), new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (ct.contains("json") && b.length > 0) {
            JsonElement e = new JsonParser().parse(new InputStreamReader(new java.io.ByteArrayInputStream(b), StandardCharsets.UTF_8));
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) p.add(en.getKey(), en.getValue());
        } else form(p, new String(b, StandardCharsets.UTF_8));
        return p;
    }

    private static void form(JsonObject p, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Pictures under /img/ and /poster/ are drawn on each request from the path's hash, either as
     * a flat 120-pixel colour square or, for posters, as a 300-pixel grid of 10 by 10 dark and
     * light cells, never as a stored image.
     */
    private static byte[] png(String path, boolean poster) throws IOException {
        int h = path.hashCode(), size = poster ? 300 : 120;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((h & 255) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) {
                int cx = x * 10 / size, cy = y * 10 / size;
                boolean dot = poster && ((Integer.rotateLeft(h, cx * 10 + cy) & 1) == 1 || (cx < 3 && cy < 3));
                img.setRGB(x, y, poster ? (dot ? 0x202020 : 0xFFFFFF) : c.getRGB());
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (type.startsWith("application/json") && accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream(); // compressed when asked, as web servers do
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(b);
            }
            b = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    private static void send(HttpExchange ex, int status, String type, String s) throws IOException {
        send(ex, status, type, s.getBytes(StandardCharsets.UTF_8));
    }
}
