/*
 * Stands in for the app's backend: the JSON server behind api/ZJUrl.java, which can't be had here.
 * A small in-memory HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that
 * serves every path the app calls with the envelope {"code":200,"msg":"","data":{...}} and
 * computes each answer from its state. Errors: 100 = session token expired (the app refreshes),
 * 101 = token unknown (the app logs out), 30038 = real name missing, 1001 = any other
 * refusal with a Chinese msg the app shows. The SMS gateway is not rebuilt: each code is printed.
 * Seed data (products, banners, app version, order quota) lives in seed.json beside this file.
 */
package backend;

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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public final class Backend {
    // ---- Rules -------------------------------------------------------------------------------
    /** Gold coins (WEGE) a user may collect today = steps uploaded today x this x weight. */
    static final BigDecimal COIN_PER_STEP = new BigDecimal("0.001");
    /** Weight = 1 + this per miner level above the first + WEIGHT_PER_INVITE per invited user. */
    static final BigDecimal WEIGHT_PER_LEVEL = new BigDecimal("0.2"), WEIGHT_PER_INVITE = new BigDecimal("0.1");
    /** A referrer earns this share of each gold-coin collection of the users he invited (locked WEGE). */
    static final BigDecimal REFERRAL_SHARE = new BigDecimal("0.1");
    /** Unlock: at most this share of the locked WEGE per unlock. Exchange: locked WEGE to RMB at this rate. */
    static final BigDecimal UNLOCK_SHARE = new BigDecimal("0.5"), EXCHANGE_RATE = new BigDecimal("0.3");
    /** Pool seat costs POOL_THRESHOLD WEGE (it goes into the pool); fill turns WEGE into pool points at the app's 0.0025. */
    static final BigDecimal POOL_THRESHOLD = new BigDecimal("4000"), POINTS_PER_WEGE = new BigDecimal("0.0025");
    /** Withdraw (needs a real name, waits for approval): minimum per currency; TUSD is the gain balance. */
    static final String[][] WITHDRAW = {{"RMB", "100"}, {"WEGE", "2000"}, {"TUSD", "20"}};
    /** A paid order gives its buyer 1 locked WEGE per RMB (gain_currency WEGE) or 5% of the price as gain. */
    static final BigDecimal ORDER_WEGE_PER_RMB = BigDecimal.ONE, ORDER_GAIN_SHARE = new BigDecimal("0.05");
    /** Miner ladder: growth value (all WEGE ever collected, own and team) needed per level; each upgrade pays UPGRADE_REWARD. */
    static final String[] LEVELS = {"M-1", "M-2", "M-3", "M-4", "M-5", "ML-1", "ML-2", "ML-3"};
    static final int[] GROWTH = {0, 100, 300, 600, 1000, 1500, 2100, 2800};
    static final BigDecimal UPGRADE_REWARD = new BigDecimal("100");
    /** Lifetimes in seconds: session token, refresh token, SMS code. */
    static final long SESSION_TTL = 2 * 3600, REFRESH_TTL = 30 * 86400, SMS_TTL = 5 * 60;

    // ---- State -------------------------------------------------------------------------------
    static final class User {
        int id, level;
        String phone, nickname, headimgurl, exhibitId, recommendId = "", realName = "", idno, bankcard;
        BigDecimal wege = zero(), locked = zero(), rmb = zero(), gain = zero(), score = zero();
        BigDecimal collected = zero(), team = zero(), upgrades = zero(), receivedToday = zero();
        boolean credential;
        long steps;
        String day = "";
    }

    static final class Token { int userId; long expires; Token(int u, long e) { userId = u; expires = e; } }

    static final class Bill {
        int id, userId, status = 1;
        String type, currency, productName = "", paymentType = "00", account = "", number = "";
        BigDecimal amount;
        long time = now();
        User other;
    }

    static final class Order {
        int id, userId;
        String number, paymentStatus = "0", paymentType = "", paymentNumber = "", gainCurrency = "";
        BigDecimal total = zero();
        Map<String, String> address = new LinkedHashMap<>();
        List<Object[]> lines = new ArrayList<>(); // {JsonObject product, Integer count}
        long created = now(), paidAt;
    }

    static final class Deal {
        int id;
        User source, target;
        BigDecimal price, amount, total;
        String paymentStatus = "0", status = "0", paymentType = "", account = "", number = "";
        long created = now(), paidAt;
    }

    /** A reward event: kind "coin" (own gold-coin collection, ranks) or "bonus" (others). */
    static final class Reward { User user; BigDecimal amount; String currency, kind; long time = now(); }

    /** An Alipay/WeChat payment waiting for the gateway: kind order / deal / recharge. */
    static final class Pending { String kind, paymentType, gainCurrency; int id; User user; BigDecimal amount; }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Token> sessions = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry}
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Deal> deals = new ArrayList<>();
    private final List<Reward> rewards = new ArrayList<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private BigDecimal poolBalance = zero();
    private int seq = 1, userSeq = 1;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    // ---- Start, test hooks -------------------------------------------------------------------
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        b.server.setExecutor(executor);
        final Backend self = b;
        b.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                self.serve(ex);
            }
        });
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The last SMS code printed for this phone (what the console shows), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** Makes a session token expire now, so the app's next request gets code 100 and refreshes. */
    public synchronized void expireSession(String token) {
        Token t = sessions.get(token);
        if (t != null) t.expires = 0;
    }

    /** Plays the payment gateway's notice that an Alipay/WeChat payment (its out_trade_no / prepayid) was paid. */
    public synchronized boolean confirmPayment(String paymentNumber) {
        Pending p = pending.remove(paymentNumber);
        if (p == null) return false;
        if ("order".equals(p.kind)) payOrder(p.user, order(p.user, String.valueOf(p.id)), p.paymentType, p.gainCurrency, paymentNumber);
        else if ("deal".equals(p.kind)) payDeal(p.user, deal(p.user, String.valueOf(p.id)), p.paymentType, paymentNumber);
        else {
            p.user.rmb = p.user.rmb.add(p.amount);
            Bill b = bill(p.user, "recharge", "RMB", p.amount);
            b.paymentType = p.paymentType;
            b.account = p.user.phone;
            b.number = paymentNumber;
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + b.baseUrl());
    }

    // ---- HTTP --------------------------------------------------------------------------------
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(1001, msg); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p, false);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, byte[]> parts = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, p, parts);
            else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), p, true);
            // "/a/b/rest": the route is the first two segments, the rest is the suffix the app appends.
            String[] seg = path.split("/", 4);
            String route = seg.length >= 3 ? "/" + seg[1] + "/" + seg[2] : path;
            String suffix = seg.length == 4 ? URLDecoder.decode(seg[3], "UTF-8") : "";
            JsonObject out;
            try {
                JsonElement data;
                synchronized (this) {
                    data = route(route, suffix, p, parts);
                }
                out = envelope(200, "", data);
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), new JsonObject());
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(envelope(500, "服务器开小差咯!~", new JsonObject())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String route, String suffix, Map<String, String> p, Map<String, byte[]> parts) {
        switch (route) {
            // public paths: no token needed
            case "/user/sendAuthcode": return sendAuthcode(suffix);
            case "/user/login": return login(p);
            case "/user/wechatLogin": return wechatLogin(p);
            case "/user/refreshToken": return refreshToken(p);
            case "/user/checkVersion": return o("version", seed.get("version"));
            case "/user/getHomePageWheelPlayPictures": return o("pictures", withBase(seed.getAsJsonArray("banners"), "image_url"));
            case "/user/getHomePageWheelPlay": return ticker();
            case "/order/getProductList": return o("productList", products());
            case "/order/getPaidOrderCount": return paidOrderCount();
            default: break;
        }
        User me = me(p);
        switch (route) {
            case "/upload": return upload(me, parts);
            case "/user/getUserInfo": return o("user", userJson(me));
            case "/user/getUserByExhibitId": return o("user", userJson(byExhibit(suffix, "用户不存在")));
            case "/user/getMinerCenter": return minerCenter(me);
            case "/user/updateMinerCenter": return upgradeMiner(me);
            case "/user/getRMBIncome": return o("income", fmt(rmbIncome(me)));
            case "/user/getInviteCount": return o("count", invited(me));
            case "/user/getGoldCoin": return o("runningGainDistribution", o("gainAmount", fmt(gainToday(me)), "receivedAmount", fmt(me.receivedToday)));
            case "/user/updateGoldCoin": return collectCoins(me, p);
            case "/user/shareIncome": return o("income", o("RMBIncome", fmt(rmbIncome(me)), "WEGEIncome", fmt(wegeIncome(me))), "exchangeRate", EXCHANGE_RATE.toPlainString());
            case "/user/createPoster": return poster(me);
            case "/user/updateRunningStep": return updateSteps(me, p);
            case "/user/getMaxCashBalance": return o("maxCashBalance", fmt(me.locked), "exchangeRate", EXCHANGE_RATE.toPlainString());
            case "/user/cashBalance": return exchange(me, p);
            case "/user/getMaxUnlockBalance": return o("maxUnlockBalance", fmt(maxUnlock(me)));
            case "/user/unlockBalance": return unlock(me, p);
            case "/user/withdraw": return withdraw(me, p);
            case "/user/updateHeadImgUrl": me.headimgurl = required(p, "headimgurl", "头像不能为空"); return o();
            case "/user/updateNickName": me.nickname = required(p, "nickname", "昵称不能为空"); return o();
            case "/user/authenticationrealnameandbankcard9102": return realName(me, p);
            case "/user/setRecommendId": return setRecommend(me, p);
            case "/user/getBonusPool": return bonusPool(me);
            case "/user/credentialBonusPool": return joinPool(me);
            case "/user/getMaxWEGEBalance": return o("maxWEGEBalance", fmt(me.wege), "ruler", "1WEGE=" + POINTS_PER_WEGE.toPlainString() + "积分");
            case "/user/invest": return fill(me, p);
            case "/user/getHomePageRunningPool": return runningPool(me);
            case "/user/getMiningRank": return ranks(me, p.get("type"));
            case "/order/createOrder": return createOrder(me, p);
            case "/order/payOrder": return startPay(me, "order", order(me, p.get("orderid")).id, p);
            case "/order/recharge": return recharge(me, p);
            case "/order/getOrderList": return orderList(me);
            case "/order/getOrderInfo": return o("order", orderJson(order(me, suffix)));
            case "/order/getProductInfo": return productInfo(me, suffix);
            case "/order/getTransactionDetail": return billDetail(me, p.get("transactionLogId"));
            case "/order/getTransactionLog": return billList(me);
            case "/order/getTransactionList": return dealList(me);
            case "/order/getTransactionOrderInfo": return o("order", dealJson(deal(me, suffix)));
            case "/order/createTransactionOrder": return createDeal(me, p);
            case "/order/payTransactionOrder": return startPay(me, "deal", deal(me, p.get("orderid")).id, p);
            case "/order/operateTransactionOrder": return operateDeal(me, p);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- Sign-in -----------------------------------------------------------------------------
    private User me(Map<String, String> p) {
        Token t = sessions.get(str(p.get("token")));
        if (t == null) throw new Fail(101, "登录已失效,请重新登录");
        if (t.expires < now()) throw new Fail(100, "登录已过期");
        return byId(t.userId);
    }

    private JsonElement sendAuthcode(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now() + SMS_TTL)});
        lastSms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return o("loginType", byPhone(phone) == null ? "register" : "login");
    }

    private JsonElement login(Map<String, String> p) {
        String phone = required(p, "phone", "手机号不能为空");
        String code = required(p, "authcode", "验证码不能为空");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)) throw fail("验证码错误");
        if (Long.parseLong(sent[1]) < now()) throw fail("验证码已过期,请重新获取");
        User u = byPhone(phone);
        if (u == null) {
            if (!"register".equals(p.get("loginType"))) throw fail("该手机号未注册,请重新获取验证码");
            String ref = str(p.get("recommendId")).trim();
            if (!ref.isEmpty()) byExhibit(ref, "邀请码不存在");
            u = new User();
            u.id = userSeq++;
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.exhibitId = String.valueOf(100000 + u.id);
            u.recommendId = ref;
            users.add(u);
        }
        smsCodes.remove(phone);
        return signIn(u);
    }

    private JsonElement wechatLogin(Map<String, String> p) {
        required(p, "access_token", "微信授权失败");
        required(p, "openid", "微信授权失败");
        // WeChat sign-in is not rebuilt: every openid is one with no phone bound yet; no tokens and
        // an empty phone send the app to its bind screen
        return o("token", "", "refresh_token", "", "user", o("id", 0, "phone", ""));
    }

    private JsonObject signIn(User u) {
        String token = newToken(), refresh = newToken();
        sessions.put(token, new Token(u.id, now() + SESSION_TTL));
        refreshTokens.put(refresh, new Token(u.id, now() + REFRESH_TTL));
        return o("token", token, "refresh_token", refresh, "user", userJson(u));
    }

    private JsonElement refreshToken(Map<String, String> p) {
        Token t = refreshTokens.get(str(p.get("refreshToken")));
        if (t == null || t.expires < now()) throw new Fail(101, "登录已失效,请重新登录");
        String token = newToken();
        sessions.put(token, new Token(t.userId, now() + SESSION_TTL));
        return o("sessionToken", token);
    }

    // ---- User data ---------------------------------------------------------------------------
    private JsonObject userJson(User u) {
        int unread = 0;
        for (Deal d : deals) if (d.target == u && "0".equals(d.status) && "0".equals(d.paymentStatus)) unread++;
        return o("id", u.id, "phone", u.phone, "nickname", u.nickname, "headimgurl", u.headimgurl,
                "exhibit_id", u.exhibitId, "recommend_id", u.recommendId, "weight", weight(u).toPlainString(),
                "wege_balance", fmt(u.wege), "wege_balance_f", fmt(u.locked), "rmb_balance", fmt(u.rmb),
                "gain_balance", fmt(u.gain), "real_name", u.realName, "count", unread,
                "miningAward", fmt(u.collected), "miningTeam", fmt(u.team), "weightAward", fmt(u.upgrades),
                "WEGEIncome", fmt(wegeIncome(u)));
    }

    private BigDecimal weight(User u) {
        return BigDecimal.ONE.add(WEIGHT_PER_LEVEL.multiply(BigDecimal.valueOf(u.level)))
                .add(WEIGHT_PER_INVITE.multiply(BigDecimal.valueOf(invited(u)))).setScale(1, RoundingMode.HALF_UP);
    }

    private int invited(User u) {
        int n = 0;
        for (User x : users) if (u.exhibitId.equals(x.recommendId)) n++;
        return n;
    }

    private BigDecimal wegeIncome(User u) { return u.collected.add(u.team).add(u.upgrades); }

    private BigDecimal rmbIncome(User u) {
        BigDecimal sum = zero();
        for (Bill b : bills)
            if (b.userId == u.id && "RMB".equals(b.currency) && b.amount.signum() > 0
                    && ("exchange".equals(b.type) || "transaction".equals(b.type))) sum = sum.add(b.amount);
        return sum;
    }

    private JsonElement setRecommend(User me, Map<String, String> p) {
        String ref = required(p, "recommendId", "邀请码不能为空");
        if (!me.recommendId.isEmpty()) throw fail("您已填写过邀请码");
        if (ref.equals(me.exhibitId)) throw fail("不能填写自己的邀请码");
        if (me.exhibitId.equals(byExhibit(ref, "邀请码不存在").recommendId)) throw fail("不能填写您邀请的好友的邀请码");
        me.recommendId = ref;
        return o();
    }

    private JsonElement realName(User me, Map<String, String> p) {
        String name = required(p, "name", "请完善信息~"), idno = required(p, "idno", "请完善信息~");
        String card = required(p, "bankcard", "请完善信息~");
        required(p, "userid", "请完善信息~");
        if (!idno.matches("\\d{17}[\\dXx]")) return o("key", "0001", "msg", "身份证号码格式不正确");
        if (!card.matches("\\d{12,19}")) return o("key", "0002", "msg", "银行卡号格式不正确");
        me.realName = name;
        me.idno = idno;
        me.bankcard = card;
        return o("key", "0000", "msg", "认证成功");
    }

    private JsonElement upload(User me, Map<String, byte[]> parts) {
        byte[] img = parts.get("post_img");
        if (img == null || img.length == 0) throw fail("请选择图片");
        String name = me.id + "-" + (seq++) + (img.length > 3 && (img[0] & 0xff) == 0x89 ? ".png" : ".jpg");
        files.put(name, img);
        JsonArray urls = new JsonArray();
        urls.add(o("url", baseUrl() + "/files/" + name));
        return o("urls", urls);
    }

    // ---- Steps, gold coins, miner centre, poster, ranks, ticker ------------------------------
    private void rollDay(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.steps = 0;
            u.receivedToday = zero();
        }
    }

    private BigDecimal gainToday(User u) {
        rollDay(u);
        return COIN_PER_STEP.multiply(BigDecimal.valueOf(u.steps)).multiply(weight(u)).setScale(2, RoundingMode.DOWN);
    }

    private JsonElement updateSteps(User me, Map<String, String> p) {
        long step;
        try {
            step = Long.parseLong(required(p, "step", "步数不能为空"));
        } catch (NumberFormatException e) {
            throw fail("步数格式不正确");
        }
        rollDay(me);
        me.steps = Math.max(me.steps, step);
        return o();
    }

    private JsonElement collectCoins(User me, Map<String, String> p) {
        BigDecimal amount = amount(p, "amount");
        if (amount.compareTo(gainToday(me).subtract(me.receivedToday)) > 0) throw fail("可领取的金币不足");
        me.receivedToday = me.receivedToday.add(amount);
        me.collected = me.collected.add(amount);
        me.wege = me.wege.add(amount);
        bill(me, "bonus", "WEGE", amount);
        reward(me, amount, "WEGE", "coin");
        User ref = me.recommendId.isEmpty() ? null : byExhibit(me.recommendId, "");
        if (ref != null) {
            BigDecimal share = amount.multiply(REFERRAL_SHARE).setScale(2, RoundingMode.DOWN);
            if (share.signum() > 0) {
                ref.team = ref.team.add(share);
                ref.locked = ref.locked.add(share);
                bill(ref, "bonus", "WEGE", share).other = me;
                reward(ref, share, "WEGE", "bonus");
            }
        }
        return o();
    }

    private int growth(User u) { return u.collected.add(u.team).intValue(); }

    private JsonElement minerCenter(User me) {
        int top = Math.min(me.level + 1, LEVELS.length - 1);
        return o("miner", o("start", String.valueOf(GROWTH[me.level]), "total", String.valueOf(GROWTH[top]),
                "current", String.valueOf(growth(me)), "from", LEVELS[me.level], "to", LEVELS[top],
                "headImg", me.headimgurl, "nickName", me.nickname));
    }

    private JsonElement upgradeMiner(User me) {
        if (me.level == LEVELS.length - 1) throw fail("已是最高等级");
        if (growth(me) < GROWTH[me.level + 1]) throw fail("成长值不足,暂不能升级");
        me.level++;
        me.upgrades = me.upgrades.add(UPGRADE_REWARD);
        me.locked = me.locked.add(UPGRADE_REWARD);
        bill(me, "upgrade", "WEGE", UPGRADE_REWARD);
        return o();
    }

    private JsonElement poster(User me) {
        rollDay(me);
        int rank = 1;
        for (User u : users) {
            rollDay(u);
            if (u.receivedToday.compareTo(me.receivedToday) > 0) rank++;
        }
        return o("posterData", o("todayStep", String.valueOf(me.steps), "head", me.headimgurl, "userName", me.nickname,
                "todayWage", fmt(me.receivedToday), "rank", String.valueOf(rank)));
    }

    private JsonElement ranks(User me, String type) {
        long from;
        LocalDate today = LocalDate.now();
        if ("1".equals(type)) from = today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        else if ("2".equals(type)) from = today.minusDays(6).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        else if ("3".equals(type)) from = today.minusDays(29).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        else throw fail("排行类型错误");
        final Map<User, BigDecimal> sums = new LinkedHashMap<>();
        for (Reward r : rewards)
            if ("coin".equals(r.kind) && r.time >= from) sums.put(r.user, r.amount.add(sums.containsKey(r.user) ? sums.get(r.user) : zero()));
        List<User> ranked = new ArrayList<>(sums.keySet());
        Collections.sort(ranked, new Comparator<User>() {
            @Override
            public int compare(User a, User b) { return sums.get(b).compareTo(sums.get(a)); }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 50; i++) list.add(rankJson(ranked.get(i), sums.get(ranked.get(i)), String.valueOf(i + 1)));
        int mine = ranked.indexOf(me);
        return o("miningRank", list, "myRank", rankJson(me, mine < 0 ? zero() : sums.get(me), mine < 0 ? "" : String.valueOf(mine + 1)));
    }

    private JsonObject rankJson(User u, BigDecimal amount, String rank) {
        return o("headimgurl", u.headimgurl, "nickname", u.nickname, "received_amount", fmt(amount), "rank", rank);
    }

    private JsonElement ticker() {
        JsonArray list = new JsonArray();
        for (int i = rewards.size() - 1; i >= 0 && list.size() < 10; i--) {
            Reward r = rewards.get(i);
            list.add(o("nickName", r.user.nickname, "amount", fmt(r.amount), "currency", r.currency));
        }
        return o("userBonusList", list);
    }

    // ---- Wallet: unlock, exchange, withdraw --------------------------------------------------
    private BigDecimal maxUnlock(User u) { return u.locked.multiply(UNLOCK_SHARE).setScale(2, RoundingMode.DOWN); }

    private JsonElement unlock(User me, Map<String, String> p) {
        BigDecimal amount = amount(p, "amount");
        if (amount.compareTo(maxUnlock(me)) > 0) throw fail("超出最多可解锁数量" + fmt(maxUnlock(me)));
        me.locked = me.locked.subtract(amount);
        me.wege = me.wege.add(amount);
        bill(me, "unfreeze", "WEGE", amount);
        return o();
    }

    private JsonElement exchange(User me, Map<String, String> p) {
        BigDecimal amount = amount(p, "amount");
        if (amount.compareTo(me.locked) > 0) throw fail("可兑现的WEGE不足");
        BigDecimal money = amount.multiply(EXCHANGE_RATE).setScale(2, RoundingMode.DOWN);
        me.locked = me.locked.subtract(amount);
        me.rmb = me.rmb.add(money);
        bill(me, "exchange", "WEGE", amount.negate());
        bill(me, "exchange", "RMB", money);
        return o();
    }

    private JsonElement withdraw(User me, Map<String, String> p) {
        if (me.realName.isEmpty()) throw new Fail(30038, "请先完成实名认证");
        String currency = str(p.get("currency"));
        String[] rule = null;
        for (String[] r : WITHDRAW) if (r[0].equals(currency)) rule = r;
        if (rule == null) throw fail("不支持的提现币种");
        String account = required(p, "account", "提现账号不能为空");
        BigDecimal amount = amount(p, "amount");
        if (amount.compareTo(new BigDecimal(rule[1])) < 0) throw fail("最小提现数量" + rule[1]);
        BigDecimal balance = "RMB".equals(currency) ? me.rmb : "WEGE".equals(currency) ? me.wege : me.gain;
        if (amount.compareTo(balance) > 0) throw fail("余额不足");
        balance = balance.subtract(amount);
        if ("RMB".equals(currency)) me.rmb = balance;
        else if ("WEGE".equals(currency)) me.wege = balance;
        else me.gain = balance;
        Bill b = bill(me, "withdraw", currency, amount.negate());
        b.status = 0; // waits for approval
        b.paymentType = "01";
        b.account = account;
        b.number = "W" + b.time + b.id;
        return o();
    }

    // ---- Bonus pool --------------------------------------------------------------------------
    private JsonElement bonusPool(User me) {
        List<User> seats = new ArrayList<>();
        for (User u : users) if (u.credential) seats.add(u);
        Collections.sort(seats, new Comparator<User>() {
            @Override
            public int compare(User a, User b) { return b.score.compareTo(a.score); }
        });
        JsonArray list = new JsonArray();
        for (User u : seats) list.add(o("score", fmt(u.score), "nickname", u.nickname, "headimgurl", u.headimgurl));
        return o("bonusPool", o("balance", poolBalance.doubleValue(), "threshold", POOL_THRESHOLD.toPlainString(),
                "count", String.valueOf(seats.size()), "totalScore", fmt(me.score), "credential", me.credential),
                "credentialList", list);
    }

    private JsonElement joinPool(User me) {
        if (me.credential) throw fail("您已参与奖金池");
        if (me.wege.compareTo(POOL_THRESHOLD) < 0) throw fail("WEGE余额不足,无法参与");
        me.wege = me.wege.subtract(POOL_THRESHOLD);
        me.credential = true;
        poolBalance = poolBalance.add(POOL_THRESHOLD);
        bill(me, "credential", "WEGE", POOL_THRESHOLD.negate());
        return o();
    }

    private JsonElement fill(User me, Map<String, String> p) {
        if (!me.credential) throw fail("请先参与奖金池");
        BigDecimal amount = amount(p, "amount");
        if (amount.compareTo(me.wege) > 0) throw fail("WEGE余额不足");
        me.wege = me.wege.subtract(amount);
        me.score = me.score.add(amount.multiply(POINTS_PER_WEGE));
        poolBalance = poolBalance.add(amount);
        bill(me, "invest", "WEGE", amount.negate());
        return o();
    }

    private JsonElement runningPool(User me) {
        BigDecimal total = zero();
        for (User u : users) total = total.add(weight(u));
        BigDecimal personal = total.signum() == 0 ? zero() : poolBalance.multiply(weight(me)).divide(total, 2, RoundingMode.DOWN);
        return o("runningPoolData", o("total", fmt(poolBalance), "personal", fmt(personal), "totalWeight", total.toPlainString()));
    }

    // ---- Products and orders -----------------------------------------------------------------
    private JsonArray products() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) out.add(productJson(e.getAsJsonObject()));
        return out;
    }

    private JsonObject productJson(JsonObject pr) {
        JsonObject c = pr.deepCopy();
        c.addProperty("ref_product_id", pr.get("id").getAsInt());
        c.addProperty("image", baseUrl() + pr.get("image").getAsString());
        c.addProperty("thumbnail", baseUrl() + pr.get("thumbnail").getAsString());
        return c;
    }

    private JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw fail("商品不存在");
    }

    private JsonElement productInfo(User me, String id) {
        JsonObject pr = product(id);
        boolean ordered = false;
        for (Order o : orders)
            if (o.userId == me.id && "1".equals(o.paymentStatus))
                for (Object[] line : o.lines) ordered |= line[0] == pr;
        return o("productinfo", productJson(pr), "isOrdered", ordered ? "1" : "0");
    }

    private JsonElement paidOrderCount() {
        int n = 0;
        for (Order o : orders) if ("1".equals(o.paymentStatus)) n++;
        return o("count", String.valueOf(n), "total", seed.get("orderQuota").getAsString());
    }

    private JsonElement createOrder(User me, Map<String, String> p) {
        Order o = new Order();
        for (String k : new String[]{"province", "city", "country", "address", "contact", "contact_number"})
            o.address.put(k, required(p, k, "请填写完整的收货信息"));
        o.address.put("phone", str(p.get("phone")));
        for (String item : required(p, "productList", "请选择商品").split(",")) {
            String[] idCount = item.split("#");
            int n;
            try {
                n = idCount.length > 1 ? Integer.parseInt(idCount[1].trim()) : 1;
            } catch (NumberFormatException e) {
                throw fail("商品数量不正确");
            }
            if (n <= 0) throw fail("商品数量不正确");
            JsonObject pr = product(idCount[0].trim());
            o.lines.add(new Object[]{pr, n});
            o.total = o.total.add(new BigDecimal(pr.get("price").getAsString()).multiply(BigDecimal.valueOf(n)));
        }
        o.id = seq++;
        o.userId = me.id;
        o.number = "O" + o.created + o.id;
        orders.add(o);
        return o("order_id", String.valueOf(o.id), "order_number", o.number);
    }

    private Order order(User me, String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id) && o.userId == me.id) return o;
        throw fail("订单不存在");
    }

    private JsonElement orderList(User me) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == me.id) list.add(orderJson(orders.get(i)));
        return o("orderList", list);
    }

    private JsonObject orderJson(Order o) {
        JsonArray lines = new JsonArray();
        for (Object[] line : o.lines) {
            JsonObject pr = (JsonObject) line[0];
            lines.add(o("name", pr.get("name").getAsString(), "image", baseUrl() + pr.get("image").getAsString(),
                    "product_price", pr.get("price").getAsString(), "product_num", String.valueOf(line[1])));
        }
        JsonObject j = o("id", o.id, "order_umber", o.number, "total_price", fmt(o.total),
                "payment_status", o.paymentStatus, "payment_type", o.paymentType, "payment_number", o.paymentNumber,
                "queue_status", o.paymentStatus, "gain_currency", o.gainCurrency, "create_date", String.valueOf(o.created),
                "payment_time", o.paidAt == 0 ? "" : String.valueOf(o.paidAt), "orderdetail", lines);
        for (Map.Entry<String, String> e : o.address.entrySet()) j.addProperty(e.getKey(), e.getValue());
        return j;
    }

    /** payOrder / payTransactionOrder: "00" pays from the RMB balance now, "01"/"02" hand out a gateway request. */
    private JsonElement startPay(User me, String kind, int id, Map<String, String> p) {
        String type = str(p.get("payment_type"));
        String gain = "WEGE".equals(p.get("gain_currency")) ? "WEGE" : "RMB";
        BigDecimal total;
        String subject;
        if ("order".equals(kind)) {
            Order o = order(me, String.valueOf(id));
            if ("1".equals(o.paymentStatus)) throw fail("订单已支付");
            total = o.total;
            subject = "订单" + o.number;
            if ("00".equals(type)) {
                payOrder(me, o, type, gain, "B" + now() + o.id);
                return o();
            }
        } else {
            Deal d = deal(me, String.valueOf(id));
            if (d.target != me) throw fail("只能由交易对方支付");
            if (!"0".equals(d.status) || "1".equals(d.paymentStatus)) throw fail("交易已结束");
            total = d.total;
            subject = "交易" + d.id;
            if ("00".equals(type)) {
                payDeal(me, d, type, "B" + now() + d.id);
                return o();
            }
        }
        return gatewayRequest(me, kind, id, type, gain, total, subject);
    }

    private JsonElement recharge(User me, Map<String, String> p) {
        BigDecimal amount = amount(p, "amount");
        String type = str(p.get("payment_type"));
        if ("00".equals(type)) throw fail("请选择支付宝或微信支付");
        return gatewayRequest(me, "recharge", seq++, type, "", amount, "余额充值");
    }

    private JsonElement gatewayRequest(User me, String kind, int id, String type, String gain, BigDecimal total, String subject) {
        if (!"01".equals(type) && !"02".equals(type)) throw fail("请选择支付方式");
        Pending pend = new Pending();
        pend.kind = kind;
        pend.id = id;
        pend.user = me;
        pend.amount = total;
        pend.paymentType = type;
        pend.gainCurrency = gain;
        String number = ("01".equals(type) ? "A" : "wx") + now() + id;
        pending.put(number, pend);
        String ts = String.valueOf(now());
        if ("01".equals(type)) {
            // The order string names sign_type RSA2 but carries no sign parameter, unlike a real
            // Alipay app-pay order string, which includes an RSA2 signature over these fields.
            // Nothing here settles the payment: the pending entry is only settled when
            // confirmPayment is called with this out_trade_no.
            String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + number + "\",\"total_amount\":\""
                    + fmt(total) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
            return o("response", content);
        }
        String nonce = newToken().substring(0, 16);
        // No sign field is returned here, while a WeChat Pay app payment request needs a signature
        // that the merchant server computes. As with Alipay, only confirmPayment with this
        // prepayid settles the payment.
        return o("wxresponse", o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", number,
                "timestamp", ts, "packageName", "Sign=WXPay", "noncestr", nonce));
    }

    private void payOrder(User me, Order o, String type, String gain, String number) {
        if ("1".equals(o.paymentStatus)) throw fail("订单已支付");
        if ("00".equals(type)) {
            if (me.rmb.compareTo(o.total) < 0) throw fail("余额不足");
            me.rmb = me.rmb.subtract(o.total);
        }
        o.paymentStatus = "1";
        o.paymentType = type;
        o.paymentNumber = number;
        o.gainCurrency = gain;
        o.paidAt = now();
        Bill b = bill(me, "order", "RMB", o.total.negate());
        b.productName = ((JsonObject) o.lines.get(0)[0]).get("name").getAsString();
        b.paymentType = type;
        b.account = "00".equals(type) ? "" : me.phone;
        b.number = number;
        if ("WEGE".equals(gain)) {
            BigDecimal r = o.total.multiply(ORDER_WEGE_PER_RMB).setScale(2, RoundingMode.DOWN);
            me.locked = me.locked.add(r);
            bill(me, "bonus", "WEGE", r);
            reward(me, r, "WEGE", "bonus");
        } else {
            BigDecimal r = o.total.multiply(ORDER_GAIN_SHARE).setScale(2, RoundingMode.DOWN);
            me.gain = me.gain.add(r);
            bill(me, "bonus", "TUSD", r);
            reward(me, r, "TUSD", "bonus");
        }
    }

    // ---- Trades between two users ------------------------------------------------------------
    private JsonElement createDeal(User me, Map<String, String> p) {
        User target = byId(parseInt(required(p, "targetUser", "请选择交易对象"), "用户不存在"));
        if (target == null) throw fail("用户不存在");
        if (target == me) throw fail("不能和自己交易");
        BigDecimal amount = amount(p, "amount");
        if (str(p.get("price")).isEmpty()) throw fail("单价不能为空");
        BigDecimal price = amount(p, "price");
        if (amount.compareTo(me.wege) > 0) throw fail("WEGE余额不足");
        Deal d = new Deal();
        d.id = seq++;
        d.source = me;
        d.target = target;
        d.amount = amount;
        d.price = price;
        d.total = amount.multiply(price).setScale(2, RoundingMode.HALF_UP);
        me.wege = me.wege.subtract(amount); // held until paid, cancelled or closed
        bill(me, "transaction", "WEGE", amount.negate()).other = target;
        deals.add(d);
        return o();
    }

    private Deal deal(User me, String id) {
        for (Deal d : deals) if (String.valueOf(d.id).equals(id) && (d.source == me || d.target == me)) return d;
        throw fail("交易不存在");
    }

    private void payDeal(User me, Deal d, String type, String number) {
        if (!"0".equals(d.status) || "1".equals(d.paymentStatus)) throw fail("交易已结束");
        if ("00".equals(type)) {
            if (me.rmb.compareTo(d.total) < 0) throw fail("余额不足");
            me.rmb = me.rmb.subtract(d.total);
        }
        d.source.rmb = d.source.rmb.add(d.total);
        me.wege = me.wege.add(d.amount);
        d.paymentStatus = "1";
        d.paymentType = type;
        d.account = me.phone;
        d.number = number;
        d.paidAt = now();
        for (Bill b : new Bill[]{bill(me, "transaction", "RMB", d.total.negate()), bill(me, "transaction", "WEGE", d.amount),
                bill(d.source, "transaction", "RMB", d.total)}) {
            b.other = b.userId == me.id ? d.source : me;
            b.paymentType = type;
            b.account = me.phone;
            b.number = number;
        }
    }

    private JsonElement operateDeal(User me, Map<String, String> p) {
        Deal d = deal(me, p.get("orderid"));
        String op = str(p.get("operate"));
        if ("cancel".equals(op) && d.source != me || "close".equals(op) && d.target != me) throw fail("无权操作该交易");
        if (!"cancel".equals(op) && !"close".equals(op)) throw fail("操作类型错误");
        if (!"0".equals(d.status) || "1".equals(d.paymentStatus)) throw fail("交易已结束");
        d.status = "cancel".equals(op) ? "1" : "2";
        d.source.wege = d.source.wege.add(d.amount);
        bill(d.source, "transaction", "WEGE", d.amount).other = d.target;
        return o();
    }

    private JsonElement dealList(User me) {
        JsonArray source = new JsonArray(), target = new JsonArray();
        for (int i = deals.size() - 1; i >= 0; i--) {
            Deal d = deals.get(i);
            if (d.source == me) source.add(dealJson(d));
            if (d.target == me) target.add(dealJson(d));
        }
        return o("sourceList", source, "targetList", target);
    }

    private JsonObject dealJson(Deal d) {
        return o("id", String.valueOf(d.id), "source_user", String.valueOf(d.source.id), "source_name", d.source.nickname,
                "source_img", d.source.headimgurl, "target_user", String.valueOf(d.target.id), "target_name", d.target.nickname,
                "target_img", d.target.headimgurl, "price", fmt(d.price), "amount", d.amount.stripTrailingZeros().toPlainString(),
                "total_price", fmt(d.total), "payment_status", d.paymentStatus, "transaction_status", d.status,
                "payment_type", d.paymentType, "payment_account", d.account, "payment_number", d.number,
                "payment_date", d.paidAt, "create_date", String.valueOf(d.created));
    }

    // ---- Bills -------------------------------------------------------------------------------
    private Bill bill(User u, String type, String currency, BigDecimal amount) {
        Bill b = new Bill();
        b.id = seq++;
        b.userId = u.id;
        b.type = type;
        b.currency = currency;
        b.amount = amount;
        bills.add(b);
        return b;
    }

    private JsonElement billList(User me) {
        JsonArray list = new JsonArray();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.userId != me.id) continue;
            list.add(o("id", String.valueOf(b.id), "create_date", String.valueOf(b.time), "currency", b.currency,
                    "amount", (b.amount.signum() > 0 ? "+" : "") + fmt(b.amount), "transaction_type", b.type,
                    "headimgurl", b.other == null ? "" : b.other.headimgurl));
        }
        return o("transactionLogList", list);
    }

    private JsonElement billDetail(User me, String id) {
        for (Bill b : bills) {
            if (!String.valueOf(b.id).equals(id) || b.userId != me.id) continue;
            return o("transactionDetail", o("amount", (b.amount.signum() > 0 ? "+" : "") + fmt(b.amount),
                    "product_name", b.productName, "payment_type", b.paymentType, "payment_account", b.account,
                    "payment_time", b.time, "payment_number", b.number, "status", b.status,
                    "headimgurl", b.other == null ? "" : b.other.headimgurl,
                    "other_nickname", b.other == null ? "" : b.other.nickname));
        }
        throw fail("账单不存在");
    }

    private void reward(User u, BigDecimal amount, String currency, String kind) {
        Reward r = new Reward();
        r.user = u;
        r.amount = amount;
        r.currency = currency;
        r.kind = kind;
        rewards.add(r);
    }

    // ---- Lookups and small helpers -----------------------------------------------------------
    private User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byExhibit(String exhibitId, String missing) {
        for (User u : users) if (u.exhibitId.equals(exhibitId)) return u;
        if (missing.isEmpty()) return null;
        throw fail(missing);
    }

    private JsonArray withBase(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty(key, baseUrl() + c.get(key).getAsString());
            out.add(c);
        }
        return out;
    }

    static BigDecimal zero() { return BigDecimal.ZERO.setScale(2); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String str(String s) { return s == null ? "" : s; }

    static String required(Map<String, String> p, String key, String msg) {
        String v = str(p.get(key)).trim();
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    static BigDecimal amount(Map<String, String> p, String key) {
        BigDecimal v;
        try {
            v = new BigDecimal(required(p, key, "数量不能为空")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw fail("数量格式不正确");
        }
        if (v.signum() <= 0) throw fail("数量必须大于0");
        return v;
    }

    static int parseInt(String s, String msg) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** {"k1", v1, "k2", v2, ...} as a JSON object; Strings, Numbers, Booleans, JsonElements, null. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
            j.add((String) kv[i], e);
        }
        return j;
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        return o("code", code, "msg", msg, "data", data);
    }

    // GET queries arrive unencoded (only what OkHttp escapes), so '+' stays a plus there.
    static void parseQuery(String q, Map<String, String> out, boolean form) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!form) {
                k = k.replace("+", "%2B");
                v = v.replace("+", "%2B");
            }
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                out.put(k, v);
            }
        }
    }

    static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> parts) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = all.substring(start, headEnd);
            int n = head.indexOf("name=\"");
            String name = n < 0 ? "" : head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] value = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) parts.put(name, value);
            else fields.put(name, new String(value, StandardCharsets.UTF_8));
            at = next + 2;
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (path.startsWith("/static/")) data = placeholderImage(name);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    /** The seed's product and banner images: a plain PNG tinted from the file name. */
    private static byte[] placeholderImage(String name) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
