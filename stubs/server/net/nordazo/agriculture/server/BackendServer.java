// Stand-in for the app's backend server, which can't be had here: see the class comment below.
package net.nordazo.agriculture.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 answering
 * Common.BASE_API_URL + path with {"code","msg","data"} from state kept in memory and the catalogue
 * in seed.json, and serving the h5 pages, uploaded images and the update package under
 * Common.BASE_IMAGE_URL. SMS codes are recorded and logged instead of sent; an order becomes paid
 * only through payNotice, and a pilot application is decided only through review (both for tests).
 */
public class BackendServer {
    static final long TOKEN_LIFE = 7200, REFRESH_LIFE = 30L * 86400, CODE_LIFE = 600;
    static final String[] STATUS = {"待支付", "待接单", "已接单", "待确认", "待评价", "已完成", "已取消"};
    static final String[] FLY_TEXT = {"", "审核中", "认证飞手", "审核未通过"};

    public static class Member {
        public int id, sex, isService, flyStatus;
        public String phone, password, username, realname = "", address = "", avatar = "", trade;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public Fly fly;
        long verified;
    }

    public static class Fly {
        public String username, idcard, uavType, sn, reason = "";
        public List<String> idcardImages, permitImages;
    }

    /** status: index into STATUS (0 unpaid … 5 commented, 6 cancelled). */
    public static class Order {
        public int id, ownerId, takerId, status, orderType, goodType, score;
        public String orderNo, area, orderTime, address, position, contactName, contactPhone, remark, comment, addTime;
        public BigDecimal orderPrice, buildPrice, goodsPrice;
        public List<Map<String, Object>> units;
        public List<String> images, attachment;
    }

    public static class Message {
        public int id, memberId, foreignId;
        public String title, table, addTime;
        public boolean self, read;
    }

    public static class Card {
        public int id, memberId;
        public String bankName, account, cardNo;
    }

    /** action: 1 commission, 2 flight income, 3 withdrawal (with status and the card's copy). */
    public static class WalletLog {
        public int id, memberId, action;
        public String title, des, dataNo, from, addTime, status, account, cardNo, bankName;
        public BigDecimal money, current;
    }

    public static class Chat {
        public int fromId, toId;
        public String text, image, addTime;
        public boolean read;
    }

    public final List<Member> members = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<WalletLog> logs = new ArrayList<>();
    public final List<Chat> chats = new ArrayList<>();
    /** The Android version code app/version reports (from the seed). */
    public int androidVersion;

    private final JsonObject seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeUntil = new HashMap<>();
    private final Map<String, long[]> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private HttpServer http;
    private int seq;
    private String ok;

    private BackendServer() {
        seed = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        androidVersion = seed.getAsJsonObject("version").get("android").getAsInt();
        addPictures(seed);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionCode=" + androidVersion).getBytes(StandardCharsets.UTF_8));
            zip.close();
            files.put(seed.getAsJsonObject("version").get("file").getAsString(), out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String apiUrl() {
        return baseUrl() + "api.php/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The payment provider's notice: an unpaid order (by id or number) becomes paid. */
    public synchronized boolean payNotice(String idOrNo) {
        Order o = findOrder(idOrNo);
        if (o == null || o.status != 0) return false;
        o.status = 1;
        message(o.ownerId, "您的订单" + o.orderNo + "已支付成功，等待飞手接单", "order", o.id, true);
        return true;
    }

    /** Decides a pilot application that is under review. */
    public synchronized boolean review(int memberId, boolean approve, String reason) {
        Member m = member(memberId);
        if (m == null || m.flyStatus != 1) return false;
        m.flyStatus = approve ? 2 : 3;
        m.fly.reason = approve ? "" : reason;
        message(m.id, approve ? "您的飞手资质审核已通过，现在可以接单了" : "您的飞手资质审核未通过：" + reason,
                "manipulator", m.id, true);
        return true;
    }

    /** Makes the access token expired now. */
    public synchronized void expire(String token) {
        long[] t = tokens.get(token);
        if (t != null) t[1] = 0;
    }

    public synchronized Member member(int id) {
        for (Member m : members) if (m.id == id) return m;
        return null;
    }

    public synchronized Member memberByPhone(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** A refused request: answered with HTTP 200 and this code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static void check(boolean cond, String msg) {
        if (!cond) throw new Refused(400, msg);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        byte[] body;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/api.php/h5/") || path.startsWith("/jcnf/")) {
                String html = h5(path.substring(path.startsWith("/jcnf/") ? 1 : 9), p);
                body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/api.php/")) {
                body = call(path.substring(9), p);
            } else {
                body = files.get(path.substring(1));
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                        : "application/vnd.android.package-archive";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private byte[] call(String route, Map<String, String> p) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            ok = "操作成功";
            Object data = api(route, p);
            reply.put("code", 200);
            reply.put("msg", ok);
            reply.put("data", data);
        } catch (Refused r) {
            reply.put("code", r.code);
            reply.put("msg", r.getMessage());
        }
        System.out.println("[BackendServer] " + route + " -> " + reply.get("code") + " " + reply.get("msg"));
        return gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private Object api(String route, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        switch (route) {
            case "member/sendCode": {
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                codes.put(phone, code);
                codeUntil.put(phone, now() + CODE_LIFE * 1000);
                System.out.println("[BackendServer] SMS code for " + phone + ": " + code);
                ok = "验证码已发送";
                return null;
            }
            case "member/register": {
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                check(memberByPhone(phone) == null, "该手机号已注册");
                String pwd = password(p);
                useCode(phone, p);
                Member m = new Member();
                m.id = ++seq;
                m.phone = phone;
                m.password = pwd;
                m.username = "用户" + phone.substring(7);
                m.isService = seed.getAsJsonArray("service_phones").contains(new JsonPrimitive(phone)) ? 1 : 0;
                members.add(m);
                ok = "注册成功";
                return null;
            }
            case "member/login": {
                Member m = memberByPhone(phone);
                check(m != null && m.password.equals(p.get("password")), "手机号或密码错误");
                ok = "登录成功";
                return issue(m);
            }
            case "member/refreshToken": {
                long[] r = refreshTokens.remove(p.getOrDefault("refresh_token", ""));
                Member m = r == null || r[1] < now() ? null : member((int) r[0]);
                if (m == null) throw new Refused(401, "登录已失效，请重新登录");
                return issue(m);
            }
            case "member/forget": {
                Member m = memberByPhone(phone);
                check(m != null, "该手机号未注册");
                String pwd = password(p);
                useCode(phone, p);
                m.password = pwd;
                ok = "密码已重置";
                return null;
            }
            case "good/types":
                return seed.get("crops");
            case "info/my": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement a : seed.getAsJsonArray("articles"))
                    if (a.getAsJsonObject().get("channel_id").getAsInt() == num(p.get("channel_id"), 0)) list.add(a);
                return page(list, p);
            }
        }
        Member m = auth(p);
        switch (route) {
            case "member/memberInfo":
                return memberJson(m);
            case "member/update": {
                if (p.containsKey("username")) {
                    check(!p.get("username").trim().isEmpty(), "昵称不能为空");
                    m.username = p.get("username").trim();
                }
                if (p.containsKey("realname")) m.realname = p.get("realname").trim();
                if (p.containsKey("sex")) {
                    check(p.get("sex").matches("[12]"), "请选择性别");
                    m.sex = Integer.parseInt(p.get("sex"));
                }
                if (p.containsKey("address")) m.address = p.get("address").trim();
                if (p.containsKey("avatar")) m.avatar = saveImage(p.get("avatar"));
                ok = "修改成功";
                return null;
            }
            case "member/changePwd": {
                check(phone.equals(m.phone), "手机号与当前账号不符");
                String pwd = password(p);
                useCode(phone, p);
                m.password = pwd;
                ok = "密码修改成功";
                return null;
            }
            case "member/verify":
                check(phone.equals(m.phone), "手机号与当前账号不符");
                useCode(phone, p);
                m.verified = now() + CODE_LIFE * 1000;
                ok = "验证成功";
                return null;
            case "member/changeTrade":
                check(m.verified > now(), "请先验证手机号");
                check(p.getOrDefault("password", "").matches("\\d{6}"), "交易密码为6位数字");
                m.trade = p.get("password");
                m.verified = 0;
                ok = "交易密码设置成功";
                return null;
            case "member/changePhone":
                check(m.verified > now(), "请先验证原手机号");
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                check(memberByPhone(phone) == null, "该手机号已被注册");
                useCode(phone, p);
                m.phone = phone;
                m.verified = 0;
                ok = "手机号修改成功";
                return null;
            case "member/destroy":
                members.remove(m);
                tokens.values().removeIf(t -> t[0] == m.id);
                refreshTokens.values().removeIf(t -> t[0] == m.id);
                ok = "账号已注销";
                return null;
            case "app/version":
                return map("android", androidVersion, "android_url", seed.getAsJsonObject("version").get("file").getAsString());
            case "order/preadd":
                return map("name", m.realname.isEmpty() ? m.username : m.realname, "phone", m.phone,
                        "order_types", seed.get("order_types"), "good_types", seed.get("crops"));
            case "unit/list": {
                JsonElement units = seed.getAsJsonObject("units").get(String.valueOf(num(p.get("type"), 0)));
                check(units != null, "订单类型不存在");
                return units;
            }
            case "order/combines": {
                JsonObject crop = find(seed.getAsJsonArray("crops"), "id", num(p.get("good_type"), 0));
                check(crop != null, "请选择作物");
                JsonArray list = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("combines"))
                    if (c.getAsJsonObject().get("good_type").getAsInt() == crop.get("id").getAsInt()) list.add(c);
                return map("combines", list, "take_price", crop.get("take_price").getAsString());
            }
            case "order/add":
                return addOrders(m, p);
            case "order/account": {
                // per mu: the goods as PackageProvider prices them (a partial pick 1 more, at most the whole package),
                // the flight at the package crop's take_price (none for type 3; type 2 sends no package)
                int type = num(p.get("order_type"), 0);
                check(find(seed.getAsJsonArray("order_types"), "key", type) != null, "请选择订单类型");
                BigDecimal area = dec(p.get("area")), fly = BigDecimal.ZERO, all = BigDecimal.ZERO, sel = BigDecimal.ZERO;
                check(area.signum() > 0, "请输入田块面积");
                JsonObject combine = find(seed.getAsJsonArray("combines"), "id", num(p.get("good_combine"), 0));
                if (combine != null) {
                    for (JsonElement g : combine.getAsJsonArray("goods_list")) {
                        BigDecimal price = g.getAsJsonObject().get("price").getAsBigDecimal();
                        all = all.add(price);
                        if (arr(p.get("goods")).contains(g.getAsJsonObject().get("id"))) sel = sel.add(price);
                    }
                    if (type != 3)
                        fly = find(seed.getAsJsonArray("crops"), "id", combine.get("good_type").getAsInt()).get("take_price").getAsBigDecimal();
                }
                BigDecimal goods = (all.subtract(sel).compareTo(BigDecimal.ONE) < 0 ? all : sel.add(BigDecimal.ONE)).multiply(area);
                return map("build_price", money(fly.multiply(area)), "goods_price", money(goods), "total_price",
                        money(fly.multiply(area).add(goods)));
            }
            case "order/my": {
                int type = num(p.get("type"), 1);
                check(type != 3 || m.flyStatus == 2, "您还不是认证飞手");
                List<Order> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (type == 1 ? o.ownerId == m.id : type == 2 ? o.takerId == m.id : o.status == 1 && o.ownerId != m.id)
                        list.add(o);
                }
                return page(list, p).stream().map(o -> orderJson(o, m)).collect(Collectors.toList());
            }
            case "order/detail": {
                Order o = order(p);
                check(o.ownerId == m.id || o.takerId == m.id || o.status == 1 && m.flyStatus == 2, "无权查看该订单");
                return orderJson(o, m);
            }
            case "order/payment":
                return payment(owned(p, m), p.get("pay_id"));
            case "order/cancel": {
                Order o = owned(p, m);
                check(o.status <= 1, "当前订单状态不可取消");
                o.status = 6;
                ok = "订单已取消";
                return null;
            }
            case "order/take": {
                Order o = order(p);
                check(m.flyStatus == 2, "您还不是认证飞手，无法接单");
                check(o.ownerId != m.id, "不能承接自己发布的订单");
                check(o.status == 1, "该订单已被接单或不可接单");
                o.status = 2;
                o.takerId = m.id;
                message(o.ownerId, "您的订单" + o.orderNo + "已被飞手" + m.username + "接单", "order", o.id, true);
                ok = "接单成功";
                return null;
            }
            case "order/manicancel": {
                Order o = taken(p, m);
                check(o.status == 2, "当前订单状态不可取消");
                o.status = 1;
                o.takerId = 0;
                message(o.ownerId, "飞手已取消承接订单" + o.orderNo + "，订单重新等待接单", "order", o.id, true);
                ok = "已取消接单";
                return null;
            }
            case "order/done": {
                Order o = taken(p, m);
                check(o.status == 2, "当前订单状态不可完成");
                check(arr(p.get("attachment")).size() > 0, "请上传飞行日志");
                o.attachment = images(p.get("attachment"));
                o.status = 3;
                message(o.ownerId, "飞手已完成订单" + o.orderNo + "的作业，请确认", "order", o.id, true);
                ok = "提交成功";
                return null;
            }
            case "order/confirm":
                confirm(owned(p, m), m);
                ok = "确认成功";
                return null;
            case "order/comment": {
                Order o = owned(p, m);
                check(o.status == 4, "当前订单状态不可评价");
                check(p.getOrDefault("score", "").matches("[1-5]"), "请选择评分");
                o.score = Integer.parseInt(p.get("score"));
                o.comment = p.getOrDefault("content", "").trim();
                o.status = 5;
                message(o.takerId, "订单" + o.orderNo + "收到了" + o.score + "星评价", "order", o.id, false);
                ok = "评价成功";
                return null;
            }
            case "message/unreadCount":
                return map("count", (int) messages.stream().filter(x -> x.memberId == m.id && !x.read).count());
            case "message/my": {
                List<Message> list = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).memberId == m.id) list.add(messages.get(i));
                return page(list, p).stream().map(x -> map("id", x.id, "title", x.title, "add_time", x.addTime,
                        "table", x.table, "foreign_id", x.foreignId, "is_self", String.valueOf(x.self))).collect(Collectors.toList());
            }
            case "message/read": {
                Message x = messages.stream().filter(y -> y.memberId == m.id && String.valueOf(y.id).equals(p.get("id")))
                        .findFirst().orElse(null);
                check(x != null, "消息不存在");
                x.read = true;
                return null;
            }
            case "chat/chatNumber":
                return (int) chats.stream().filter(c -> c.toId == m.id && !c.read).count();
            case "chat/chatList":
                return chatList(m, p);
            case "bank/my":
                return cards.stream().filter(c -> c.memberId == m.id).map(this::cardJson).collect(Collectors.toList());
            case "bank/bind":
                return bin(p.getOrDefault("card_no", "").trim());
            case "bank/add":
            case "bank/edit": {
                Card c = route.equals("bank/add") ? new Card() : card(p.get("id"), m);
                String no = p.getOrDefault("card_no", "").trim(), account = p.getOrDefault("account", "").trim();
                check(!account.isEmpty(), "请输入持卡人姓名");
                JsonObject bank = bin(no);
                check(cards.stream().noneMatch(x -> x.memberId == m.id && x != c && x.cardNo.equals(no)), "该银行卡已添加");
                c.account = account;
                c.cardNo = no;
                c.bankName = bank.get("bank").getAsString();
                if (c.id == 0) {
                    c.id = ++seq;
                    c.memberId = m.id;
                    cards.add(c);
                }
                ok = "保存成功";
                return null;
            }
            case "bank/del":
                cards.remove(card(p.get("id"), m));
                ok = "删除成功";
                return null;
            case "bank/detail":
                return cardJson(card(p.get("id"), m));
            case "account/my":
                return wallet(m, p);
            case "account/log_detail": {
                WalletLog w = log(m, x -> String.valueOf(x.id).equals(p.get("id")));
                return map("member", w.from, "money", money(w.money), "title", w.title, "update_time", w.addTime);
            }
            case "account/with_detail": {
                WalletLog w = log(m, x -> x.action == 3 && x.dataNo.equals(p.get("id")));
                return map("status", w.status, "money", money(w.money), "current", money(w.current), "account", w.account,
                        "card_no", w.cardNo, "bank_name", w.bankName);
            }
            case "account/withdraw": {
                Card c = cards.stream().filter(x -> x.memberId == m.id && String.valueOf(x.id).equals(p.get("bank_id")))
                        .findFirst().orElse(null);
                check(c != null, "请选择银行卡");
                check(m.trade != null, "请先设置交易密码");
                check(m.trade.equals(p.get("password")), "交易密码错误");
                BigDecimal money = dec(p.get("money"));
                check(money.signum() > 0 && money.scale() <= 2, "请输入正确的提现金额");
                check(money.compareTo(m.balance) <= 0, "余额不足");
                m.balance = m.balance.subtract(money);
                WalletLog w = addLog(m, 3, "余额提现", c.bankName + " 尾号" + c.cardNo.substring(c.cardNo.length() - 4), money,
                        "TX" + stamp() + String.format("%04d", seq + 1), m.username);
                w.status = "审核中";
                w.account = c.account;
                w.cardNo = c.cardNo;
                w.bankName = c.bankName;
                ok = "提现申请已提交";
                return null;
            }
            case "manipulator/apply": {
                check(m.flyStatus == 0 || m.flyStatus == 3, m.flyStatus == 1 ? "资料正在审核中" : "您已是认证飞手");
                check(!p.getOrDefault("username", "").trim().isEmpty(), "请填写真实姓名");
                check(p.getOrDefault("idcard", "").trim().matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
                check(arr(p.get("idcard_images")).size() == 2, "请上传身份证正反面照片");
                check(arr(p.get("permit_images")).size() > 0, "请上传飞防执照");
                Fly f = new Fly();
                f.username = p.get("username").trim();
                f.idcard = p.get("idcard").trim();
                f.uavType = p.getOrDefault("uav_type", "").trim();
                f.sn = p.getOrDefault("sn", "").trim();
                f.idcardImages = images(p.get("idcard_images"));
                f.permitImages = images(p.get("permit_images"));
                m.fly = f;
                m.flyStatus = 1;
                ok = "提交成功，请等待审核";
                return null;
            }
            case "manipulator/info": {
                check(m.fly != null, "暂无飞手资料");
                Fly f = m.fly;
                return map("username", f.username, "idcard", f.idcard, "uav_type", f.uavType, "sn", f.sn, "status", m.flyStatus,
                        "reason", f.reason, "idcard_images", f.idcardImages, "permit_images", f.permitImages);
            }
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private Object addOrders(Member m, Map<String, String> p) {
        JsonObject type = find(seed.getAsJsonArray("order_types"), "key", num(p.get("order_type"), 0));
        check(type != null, "请选择订单类型");
        JsonObject crop = find(seed.getAsJsonArray("crops"), "id", num(p.get("good_type"), 0));
        check(crop != null, "请选择作物");
        // every unit row of the type must be filled
        List<Map<String, Object>> units = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("units").getAsJsonArray(type.get("key").getAsString())) {
            JsonObject unit = e.getAsJsonObject();
            String content = "";
            for (JsonElement s : arr(p.get("units"))) {
                JsonObject sent = s.getAsJsonObject();
                if (sent.has("unit_id") && sent.get("unit_id").getAsInt() == unit.get("id").getAsInt()
                        && sent.has("unit_content") && !sent.get("unit_content").isJsonNull())
                    content = sent.get("unit_content").getAsString().trim();
            }
            String name = unit.get("name").getAsString();
            check(!content.isEmpty(), (unit.get("is_select").getAsInt() == 1 ? "请选择" : "请输入") + name);
            units.add(map("unit_name", name, "unit_content", content));
        }
        BigDecimal area = dec(p.get("area")), price = dec(p.get("order_price")).setScale(2, RoundingMode.HALF_UP);
        check(area.signum() > 0, "请输入田块面积");
        check(!p.getOrDefault("contact_name", "").trim().isEmpty(), "请输入联系人姓名");
        check(p.getOrDefault("phone", "").trim().matches("1\\d{10}"), "请输入正确的联系电话");
        LocalDate day = date(p.get("order_time"));
        check(day != null && !day.isBefore(LocalDate.now()), "请选择正确的作业日期");
        check(!p.getOrDefault("address", "").trim().isEmpty() && dec(p.get("longitude")).signum() != 0
                && dec(p.get("latitude")).signum() != 0, "请选择作业地址");
        check(price.signum() > 0, "订单金额不正确");
        int n = num(p.get("numbers"), 0);
        check(n >= 1, "请输入正确的飞手数量");
        List<String> images = images(p.get("images"));
        // one order per pilot; area and prices are split evenly, the last order takes the rest
        for (int i = 0; i < n; i++) {
            Order o = new Order();
            o.id = ++seq;
            o.orderNo = "NZ" + stamp() + String.format("%04d", o.id);
            o.ownerId = m.id;
            o.orderType = type.get("key").getAsInt();
            o.goodType = crop.get("id").getAsInt();
            o.units = units;
            o.area = part(area, n, i).stripTrailingZeros().toPlainString();
            o.orderPrice = part(price, n, i);
            o.buildPrice = part(dec(p.get("build_price")), n, i);
            o.goodsPrice = part(dec(p.get("goods_price")), n, i);
            o.contactName = p.get("contact_name").trim();
            o.contactPhone = p.get("phone").trim();
            o.orderTime = day.toString();
            o.address = p.get("address").trim();
            o.position = p.get("longitude").trim() + "," + p.get("latitude").trim();
            o.remark = p.getOrDefault("remark", "");
            o.images = images;
            o.addTime = time();
            orders.add(o);
        }
        ok = n > 1 ? "下单成功，已生成" + n + "个订单" : "下单成功";
        return null;
    }

    /** The pilot's share: the order price less the goods. */
    private static BigDecimal pilotPay(Order o) {
        return o.orderPrice.subtract(o.goodsPrice).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    private void confirm(Order o, Member owner) {
        check(o.status == 3, "当前订单状态不可确认");
        o.status = 4;
        Member pilot = member(o.takerId);
        if (pilot != null) {
            pilot.balance = pilot.balance.add(pilotPay(o));
            addLog(pilot, 2, "飞防订单收入", crop(o) + " | " + o.area + "亩", pilotPay(o), o.orderNo, owner.username);
            message(pilot.id, "订单" + o.orderNo + "已确认完成，服务费已到账", "order", o.id, false);
        }
        Member service = members.stream().filter(x -> x.isService == 1).findFirst().orElse(null);
        BigDecimal commission = o.orderPrice.multiply(dec(seed.get("commission_rate").getAsString())).setScale(2, RoundingMode.HALF_UP);
        if (service != null && commission.signum() > 0) {
            service.balance = service.balance.add(commission);
            addLog(service, 1, "订单佣金", "订单" + o.orderNo, commission, o.orderNo, owner.username);
        }
    }

    private Object payment(Order o, String payId) {
        check(o.status == 0, "订单已支付或已取消");
        JsonObject pay = seed.getAsJsonObject("pay");
        String key = pay.get("key").getAsString(), nonce = UUID.randomUUID().toString().replace("-", "");
        if ("1".equals(payId)) {
            // The prepay id here is made up from the current time and the order id, and the sign
            // uses the key from the seed. With WeChat Pay, the prepay id comes from WeChat's own
            // order call, and the payment SDK only accepts ids that WeChat issued.
            Map<String, Object> r = map("appid", pay.get("wx_appid").getAsString(), "partnerid", pay.get("wx_partnerid").getAsString(),
                    "prepayid", "wx" + stamp() + o.id, "noncestr", nonce, "timestamp", String.valueOf(now() / 1000));
            Map<String, Object> signed = new TreeMap<>(r);
            signed.put("package", "Sign=WXPay");
            r.put("sign", sign(signed, key));
            return r;
        }
        check("2".equals(payId), "请选择支付方式");
        Map<String, Object> r = new TreeMap<>(map("app_id", pay.get("ali_appid").getAsString(), "method", "alipay.trade.app.pay",
                "charset", "utf-8", "sign_type", "MD5", "timestamp", time(), "version", "1.0", "biz_content",
                gson.toJson(map("out_trade_no", o.orderNo, "total_amount", money(o.orderPrice), "subject", crop(o) + "植保订单"))));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object> e : r.entrySet())
            s.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue().toString(), StandardCharsets.UTF_8)).append('&');
        return s + "sign=" + sign(r, key);
    }

    private static String sign(Map<String, Object> sorted, String key) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((s + "key=" + key).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object chatList(Member m, Map<String, String> p) {
        Map<Integer, List<Chat>> byMember = new LinkedHashMap<>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            Chat c = chats.get(i);
            if (c.fromId == m.id || c.toId == m.id)
                byMember.computeIfAbsent(c.fromId == m.id ? c.toId : c.fromId, k -> new ArrayList<>()).add(c);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Chat>> e : byMember.entrySet()) {
            Member other = member(e.getKey());
            Chat last = e.getValue().get(0);
            list.add(map("member_id", e.getKey(), "all_count", e.getValue().size(),
                    "count", (int) e.getValue().stream().filter(c -> c.toId == m.id && !c.read).count(),
                    "member", other == null ? null : brief(other), "chat", map("content_text", last.text, "add_time", last.addTime)));
        }
        return page(list, p);
    }

    private Object wallet(Member m, Map<String, String> p) {
        int type = num(p.get("type"), 0);
        LocalDate from = date(p.get("start_time")), to = date(p.get("end_time"));
        BigDecimal income = BigDecimal.ZERO, withdraw = BigDecimal.ZERO;
        List<WalletLog> list = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            WalletLog w = logs.get(i);
            LocalDate day = LocalDate.parse(w.addTime.substring(0, 10));
            if (w.memberId != m.id || type != 0 && w.action != type || from != null && day.isBefore(from) || to != null && day.isAfter(to))
                continue;
            list.add(w);
            if (w.action == 3) withdraw = withdraw.add(w.money);
            else income = income.add(w.money);
        }
        return map("income", money(income), "withdraw", money(withdraw), "list", page(list, p).stream()
                .map(w -> map("id", w.id, "action", w.action, "title", w.title, "des", w.des, "add_time", w.addTime,
                        "money", money(w.money), "data_no", w.dataNo)).collect(Collectors.toList()));
    }

    private String h5(String key, Map<String, String> p) {
        long[] t = tokens.get(p.getOrDefault("token", ""));
        Member me = t == null || t[1] < now() ? null : member((int) t[0]);
        switch (key) {
            case "h5/info": {
                JsonObject a = find(seed.getAsJsonArray("articles"), "id", num(p.getOrDefault("id", "").replaceAll("\\D.*", ""), 0));
                return a == null ? null : html(a.get("title").getAsString(), "<h3>" + esc(a.get("title").getAsString()) + "</h3><p>"
                        + a.get("add_time_text").getAsString() + "</p>" + a.get("content").getAsString());
            }
            case "jcnf/index.html":
                return chatPage(me, p);
            case "jcnf/erweima.html":
                return html("我的二维码", me == null ? "<p>请先登录</p>" : "<p>" + esc(me.username) + "</p><p>会员编号：" + me.id
                        + "</p><p>联系电话：" + me.phone + "</p>");
            case "jcnf/tongji.html": {
                if (me == null) return html("数据统计", "<p>请先登录</p>");
                long working = orders.stream().filter(o -> o.takerId == me.id && (o.status == 2 || o.status == 3)).count();
                long finished = orders.stream().filter(o -> o.takerId == me.id && o.status >= 4 && o.status <= 5).count();
                BigDecimal income = logs.stream().filter(w -> w.memberId == me.id && w.action == 2).map(w -> w.money)
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                return html("数据统计", "<p>作业中订单：" + working + "</p><p>已完成订单：" + finished + "</p><p>飞防收入："
                        + money(income) + "元</p>");
            }
            default: {
                JsonObject pg = key.startsWith("h5/") ? seed.getAsJsonObject("pages").getAsJsonObject(key.substring(3)) : null;
                return pg == null ? null : html(pg.get("title").getAsString(), pg.get("content").getAsString());
            }
        }
    }

    /** A member's conversation with the service (or, for a service member, with member_id); posts add to it. */
    private String chatPage(Member me, Map<String, String> p) {
        if (me == null) return html("在线客服", "<p>请先登录</p>");
        Member other = p.containsKey("member_id") ? member(num(p.get("member_id"), 0))
                : members.stream().filter(x -> x.isService == 1 && x != me).findFirst().orElse(null);
        String title = me.isService == 1 && other != null ? other.username : "在线客服";
        if (other == null) return html(title, "<p>暂无在线客服</p>");
        String text = p.getOrDefault("content_text", "").trim(), image = p.getOrDefault("image", "");
        if (!text.isEmpty() || !image.isEmpty()) {
            Chat c = new Chat();
            c.fromId = me.id;
            c.toId = other.id;
            c.image = image.isEmpty() ? null : saveImage(image);
            c.text = text.isEmpty() ? "[图片]" : text;
            c.addTime = time();
            chats.add(c);
        }
        StringBuilder b = new StringBuilder();
        for (Chat c : chats) {
            if (!(c.fromId == me.id && c.toId == other.id || c.fromId == other.id && c.toId == me.id)) continue;
            if (c.toId == me.id) c.read = true;
            b.append("<p><b>").append(esc((c.fromId == me.id ? me : other).username)).append("</b> ").append(c.addTime)
                    .append("<br>").append(esc(c.text));
            if (c.image != null) b.append("<br><img width=\"120\" src=\"/").append(c.image).append("\">");
            b.append("</p>");
        }
        b.append("<form method=\"post\"><input name=\"content_text\" placeholder=\"请输入消息\"><input type=\"hidden\" name=\"image\" id=\"image\">")
                .append("<button>发送</button><button type=\"button\" onclick=\"android.getPicture()\">图片</button>")
                .append("<button type=\"button\" onclick=\"android.getRecord()\">语音</button><span id=\"tip\"></span></form>")
                .append("<script>function getFile(b){document.getElementById('image').value=b;document.forms[0].submit();}")
                .append("function startRecord(){document.getElementById('tip').textContent='录音中…';}</script>");
        return html(title, b.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Member auth(Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        long[] t = tokens.get(token);
        Member m = t == null ? null : member((int) t[0]);
        if (m == null) throw new Refused(401, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        if (t[1] < now()) throw new Refused(401, "登录已过期，请重新登录");
        return m;
    }

    /** A new access token and a single-use refresh token. */
    private Object issue(Member m) {
        String token = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new long[]{m.id, now() + TOKEN_LIFE * 1000});
        refreshTokens.put(refresh, new long[]{m.id, now() + REFRESH_LIFE * 1000});
        return map("token", token, "refresh_token", refresh, "expires_in", TOKEN_LIFE, "member_info", memberJson(m));
    }

    private void useCode(String phone, Map<String, String> p) {
        check(codeUntil.getOrDefault(phone, 0L) > now() && codes.get(phone).equals(p.get("sms_code")), "验证码错误或已过期");
        codeUntil.remove(phone);
    }

    private static String password(Map<String, String> p) {
        String pwd = p.getOrDefault("password", "");
        check(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6~20之间");
        return pwd;
    }

    private Map<String, Object> memberJson(Member m) {
        return map("id", m.id, "username", m.username, "realname", m.realname, "phone", m.phone, "address", m.address,
                "avatar", m.avatar, "sex", m.sex, "balance", money(m.balance), "is_trade", m.trade != null,
                "is_service", m.isService, "is_manipulator_status", m.flyStatus, "is_manipulator_text", FLY_TEXT[m.flyStatus]);
    }

    private static Map<String, Object> brief(Member m) {
        return map("id", m.id, "username", m.username, "phone", m.phone, "avatar", m.avatar);
    }

    private Map<String, Object> orderJson(Order o, Member viewer) {
        List<String> buttons = new ArrayList<>();
        if (o.ownerId == viewer.id) {
            if (o.status <= 1) buttons.add("cancel");
            if (o.status == 0) buttons.add("payment");
            if (o.status == 4) buttons.add("comment");
        } else if (o.takerId == viewer.id) {
            if (o.status == 2) {
                buttons.add("manicancel");
                buttons.add("done");
            }
        } else if (o.status == 1 && viewer.flyStatus == 2) {
            buttons.add("take");
        }
        Member taker = member(o.takerId);
        Map<String, Object> j = map("id", o.id, "order_no", o.orderNo, "status", o.status, "order_status_text", STATUS[o.status],
                "order_type_text", find(seed.getAsJsonArray("order_types"), "key", o.orderType).get("value").getAsString(),
                "good_type", map("id", o.goodType, "name", crop(o)), "area", o.area, "order_time", o.orderTime,
                "address", o.address, "position", o.position, "contact_name", o.contactName, "contact_phone", o.contactPhone,
                "remark", o.remark, "add_time", o.addTime, "order_price", money(o.orderPrice), "build_price", money(o.buildPrice),
                "goods_price", money(o.goodsPrice), "build_price_show", money(pilotPay(o)), "operation_button", buttons,
                "option_button", buttons, "units", o.units, "images", o.images);
        if (taker != null) {
            Map<String, Object> take = brief(taker);
            if (taker.fly != null) take.put("username", taker.fly.username);
            j.put("take", take);
        }
        j.put("attachment", o.attachment);
        return j;
    }

    private Map<String, Object> cardJson(Card c) {
        return map("id", c.id, "account", c.account, "bank_name", c.bankName, "card_no", c.cardNo);
    }

    private String crop(Order o) {
        return find(seed.getAsJsonArray("crops"), "id", o.goodType).get("name").getAsString();
    }

    private Order findOrder(String idOrNo) {
        for (Order o : orders) if (String.valueOf(o.id).equals(idOrNo) || o.orderNo.equals(idOrNo)) return o;
        return null;
    }

    private Order order(Map<String, String> p) {
        Order o = findOrder(p.getOrDefault("id", ""));
        check(o != null, "订单不存在");
        return o;
    }

    private Order owned(Map<String, String> p, Member m) {
        Order o = order(p);
        check(o.ownerId == m.id, "无权操作该订单");
        return o;
    }

    private Order taken(Map<String, String> p, Member m) {
        Order o = order(p);
        check(o.takerId == m.id, "无权操作该订单");
        return o;
    }

    private Card card(String id, Member m) {
        Card c = cards.stream().filter(x -> x.memberId == m.id && String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        check(c != null, "银行卡不存在");
        return c;
    }

    /** The bank and card type of the longest seed prefix the number starts with. */
    private JsonObject bin(String no) {
        check(no.matches("\\d{16,19}"), "银行卡号格式不正确");
        String best = null;
        for (String prefix : seed.getAsJsonObject("banks").keySet())
            if (no.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        check(best != null, "暂不支持该银行卡");
        return seed.getAsJsonObject("banks").getAsJsonObject(best);
    }

    private WalletLog log(Member m, java.util.function.Predicate<WalletLog> which) {
        WalletLog w = logs.stream().filter(x -> x.memberId == m.id && which.test(x)).findFirst().orElse(null);
        check(w != null, "记录不存在");
        return w;
    }

    private WalletLog addLog(Member m, int action, String title, String des, BigDecimal money, String dataNo, String from) {
        WalletLog w = new WalletLog();
        w.id = ++seq;
        w.memberId = m.id;
        w.action = action;
        w.title = title;
        w.des = des;
        w.money = money;
        w.current = m.balance;
        w.dataNo = dataNo;
        w.from = from;
        w.addTime = time();
        logs.add(w);
        return w;
    }

    private void message(int memberId, String title, String table, int foreignId, boolean self) {
        Message x = new Message();
        x.id = ++seq;
        x.memberId = memberId;
        x.title = title;
        x.table = table;
        x.foreignId = foreignId;
        x.self = self;
        x.addTime = time();
        messages.add(x);
    }

    /** Decodes a Base64 picture (line breaks allowed) and serves it under uploads/. */
    private String saveImage(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        check(bytes.length > 0, "图片格式不正确");
        String path = "uploads/" + (++seq) + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(path, bytes);
        return path;
    }

    private List<String> images(String json) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(json)) list.add(saveImage(e.getAsString()));
        return list;
    }

    /** Serves a small generated picture for each "static/…" path of the seed. */
    private void addPictures(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> addPictures(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::addPictures);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("static/")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, e.getAsString().hashCode() | 0x404040);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            files.put(e.getAsString(), out.toByteArray());
        }
    }

    private static JsonArray arr(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonObject find(JsonArray list, String key, int value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        return null;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int num = Math.max(1, num(p.get("num"), 10)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * num;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + num)));
    }

    /** Share i of n of the total, to the cent; the last share takes the rest. */
    private static BigDecimal part(BigDecimal total, int n, int i) {
        BigDecimal share = total.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        return i < n - 1 ? share : total.subtract(share.multiply(BigDecimal.valueOf(n - 1)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String time() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String stamp() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }
}
