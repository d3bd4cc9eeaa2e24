/*
 * Stands in for the app's own server (http://www.server.example/external/..., also reached as
 * www.api-host.example, www.appserver.example and the image hosts), which cannot be had.
 * It keeps users, activities, shows, check-ins and plank records in memory, uploaded files in
 * <dir>/uploads, and computes every reply from what it was sent. Listens on 127.0.0.1 only.
 * It also stands in for the outside short-URL service (create.php) that shared event links go through.
 *
 *   java -cp <classes>:gson-2.10.1.jar com.eldarix.lele.server.LeleServer --port 8080 --dir /tmp/lele-data
 *        [--xmpp-domain openfire.appserver.example [--prosody-config /path/prosody.cfg.lua]]
 *
 * With --xmpp-domain, each new user also gets the XMPP account the app logs in to chat with
 * (prosodyctl register).
 */
package com.eldarix.lele.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LeleServer {
    /**
     * The order matters: saveActivity keeps the last flagged sport in this order, and
     * registration, feed login and profile updates write one flag per entry.
     */
    static final List<String> SPORTS = List.of("pingpong", "badminton", "walk", "running", "bicycle", "fitness");
    static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The default gender "1" makes ext report true; feedLogin writes "0" for a female answer.
     * created and signed are epoch milliseconds, and signed stays 0 until the first member
     * sign-in, which trend reports as null.
     */
    static class User {
        int id, points, themeInt;
        String username, password, token, mobile, nickname, name, avatar, gender = "1", birthday, oftenAppear, lbsId, feed;
        Map<String, String> sport = new LinkedHashMap<>();
        long created = System.currentTimeMillis(), signed;
        double lng, lat;
        Map<String, String> lbs; // the last member sign-in: position row with display fields and sports
        List<Photo> album = new ArrayList<>();
    }
    /**
     * w and h are read from the upload, or are 100 when the bytes are not an image ImageIO can
     * decode.
     */
    static class Photo { int id, w, h; String path; }
    /**
     * start is in epoch seconds, as act and nearbyActivities multiply it by 1000 to format it. An
     * empty sport means no sport was flagged. A new activity's followers already hold its creator.
     */
    static class Act {
        int id, creator, stadium;
        String title, description, sport = "";
        double lng, lat;
        long start;
        Set<Integer> followers = new LinkedHashSet<>();
    }
    /** A show, or with stadium > 0 a stadium check-in. */
    static class Show {
        int id, user, stadium;
        String content, location, city, sport;
        List<Photo> photos = new ArrayList<>();
        long created = System.currentTimeMillis();
        Set<Integer> praises = new LinkedHashSet<>();
    }
    /**
     * ts is in epoch seconds, and plankShows reads duration as milliseconds.
     */
    static class Plank { int id, user; long duration, ts; }
    record Part(String name, String filename, byte[] data) {}
    /**
     * p collects the query string, then any body fields, so a body field replaces a query field of
     * the same name. s gives "" for a missing key, so numeric parsing of it fails or falls back to
     * a default.
     */
    static class Req {
        Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        List<Part> files = new ArrayList<>();
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    }
    /**
     * The message is what the app shows: handle turns any Fail from route into status 1 with this
     * text.
     */
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    /**
     * Insertion order is creation order, which the streams over users and activities rely on for
     * their default ordering.
     */
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Act> acts = new LinkedHashMap<>();
    /**
     * Both lists only grow and only by appending, so newest can reverse them to get the newest
     * first.
     */
    final List<Show> shows = new ArrayList<>(), signins = new ArrayList<>();
    final List<Plank> planks = new ArrayList<>();
    final List<int[]> invites = new ArrayList<>(); // {activity, inviter, invitee}
    final List<Map<String, String>> phoneInvites = new ArrayList<>(), reports = new ArrayList<>(), pushTokens = new ArrayList<>();
    /**
     * Each maps a mobile number to its latest code; a new request replaces the old code and a
     * successful check removes it.
     */
    final Map<String, String> regKeys = new HashMap<>(), passKeys = new HashMap<>();
    final List<String> shortUrls = new ArrayList<>(); // the short URL /s/<n> leads to entry n - 1
    final Random rnd = new Random();
    /**
     * One counter numbers users, activities, shows, photos, plank records and lbs ids, so no two
     * of these share an id and the first user gets 1. Id 0 thus never names anything, which num's
     * fallback of 0 relies on.
     */
    int seq;
    File uploads;
    String xmppDomain, prosodyConfig;
    HttpServer http;
    ExecutorService pool;

    public static LeleServer start(int port, File dir) throws IOException { return start(port, dir, null, null); }

    public static LeleServer start(int port, File dir, String xmppDomain, String prosodyConfig) throws IOException {
        LeleServer s = new LeleServer();
        s.uploads = new File(dir, "uploads");
        s.uploads.mkdirs();
        s.xmppDomain = xmppDomain;
        s.prosodyConfig = prosodyConfig;
        // With port 0 the system picks a free port, which port() then reports.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        // One thread: requests run one after another, so the store needs no locks.
        s.pool = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "lele-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] a) throws IOException {
        int port = 8080;
        File dir = new File("lele-data");
        String domain = null, config = null;
        // Options come in pairs; a trailing option without a value is ignored.
        for (int i = 0; i + 1 < a.length; i += 2) {
            switch (a[i]) {
                case "--port" -> port = Integer.parseInt(a[i + 1]);
                case "--dir" -> dir = new File(a[i + 1]);
                case "--xmpp-domain" -> domain = a[i + 1];
                case "--prosody-config" -> config = a[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + a[i]);
            }
        }
        LeleServer s = start(port, dir, domain, config);
        System.out.println("Lele server on http://127.0.0.1:" + s.port() + "/, files in " + s.uploads);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Lower-cases the path and drops leading slashes and an optional "external/" prefix,
            // so "/external/Users/Login" becomes "users/login", the form route's cases use.
            String p = path.toLowerCase().replaceFirst("^/+(external/+)?", "");
            // Checked before the method test, so this path is handled whether the request is a GET
            // or not.
            if (p.equals("profiles/proxyavatar")) proxyAvatar(ex);
            else if (p.matches("s/\\d+") && Integer.parseInt(p.substring(2)) <= shortUrls.size()) {
                ex.getResponseHeaders().set("Location", shortUrls.get(Integer.parseInt(p.substring(2)) - 1));
                send(ex, 302, "text/plain; charset=UTF-8", new byte[0]);
            }
            else if (ex.getRequestMethod().equals("GET")) serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
            else {
                Req r = parse(ex);
                Object reply;
                try {
                    reply = route(p, r);
                } catch (RuntimeException e) { // a refusal, or a parameter missing or malformed
                    reply = m("result", false, "status", 1, "message", e instanceof Fail ? e.getMessage() : "参数错误: " + e);
                }
                // route returns null only for a path it does not know.
                if (reply == null) send(ex, 404, "application/json; charset=UTF-8", GSON.toJson(m("result", false, "status", 404, "message", "no such endpoint: " + p)).getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    Object route(String p, Req r) {
        return switch (p) {
            case "users/getregkey" -> key(r, regKeys, false);
            case "users/getpasskey" -> key(r, passKeys, true);
            case "users/regist" -> regist(r);
            case "users/login" -> login(r);
            case "users/getpassbyphone" -> resetPassword(r);
            // Reports are only recorded as their raw parameters.
            case "users/reportuser", "shows/report" -> { reports.add(r.p); yield ok(); }
            case "feeds/login" -> feedLogin(r);
            case "profiles/uploadavatar" -> uploadAvatar(r);
            case "profiles/update" -> updateProfile(r);
            // A missing or non-integer themeInt throws here, which handle answers with status 1.
            case "themes/savethemeint" -> { user(r.s("userId")).themeInt = Integer.parseInt(r.s("themeInt")); yield ok(); }
            case "members/trend" -> trend(r);
            case "members/signin" -> memberSignin(r);
            case "members/nearby" -> nearbyMembers(r);
            case "members/batchloadbyusernames" -> batchLoad(r);
            case "pushs/savetoken" -> { pushTokens.add(r.p); yield ok("data", "saved"); }
            case "activities/create" -> saveActivity(r, false);
            case "activities/edit" -> saveActivity(r, true);
            case "activities/details" -> ok("data", act(act(r.s("activity_id")), num(r.s("user_id"))));
            case "activities/follow" -> { act(r.s("activity_id")).followers.add(user(r.s("user_id")).id); yield ok(); }
            case "activities/cancelfollow" -> { act(r.s("activity_id")).followers.remove(user(r.s("user_id")).id); yield ok(); }
            case "activities/followed" -> followed(r);
            case "activities/personalactivites" -> personalActivities(r);
            case "activities/nearby" -> nearbyActivities(r);
            case "activities/invitefromhpp" -> inviteUsers(r);
            case "activities/invitefromaddress" -> invitePhones(r);
            // Without stadium_id this lists activities with no stadium (0); the latest start comes
            // first, and with viewer 0 no followed or invite flags apply.
            case "activities/activitylist" -> acts.values().stream().filter(a -> a.stadium == num(r.s("stadium_id")))
                    .sorted(Comparator.comparingLong((Act a) -> a.start).reversed()).map(a -> act(a, 0)).toList();
            case "buddies/ballfriendslist" -> ballFriends(r);
            case "stadiums/detail" -> stadium(r);
            case "stadiums/signinlist" -> ok("signins", newest(signins, s -> s.stadium == num(r.s("stadium_id"))).stream().map(this::signin).toList());
            case "stadiums/signin", "shows/post" -> postShow(r, p.startsWith("stadiums"));
            case "shows/timeline" -> ok("data", page(newest(shows, s -> true), r));
            case "shows/userposted" -> ok("data", page(newest(shows, s -> s.user == num(r.s("user_id"))), r));
            // Only "shows/praise" ends with "/praise"; "shows/cancelpraise" does not, so it
            // removes the praise.
            case "shows/praise", "shows/cancelpraise" -> praise(r, p.endsWith("/praise"));
            case "shows/sport" -> sportShow(r);
            case "plank/saverecord" -> saveRecord(r);
            case "plank/recentrecord" -> recentRecords(r);
            // time is in epoch seconds; records at or after it are returned newest first, and a
            // missing time throws.
            case "plank/increfind" -> ok("data", records(planks(user(r.s("user_id")).id, Long.parseLong(r.s("time")))));
            case "plank/plankstatistics" -> plankStatistics(r);
            case "plank/plankshows" -> plankShows(r);
            case "create.php" -> shortUrl(r);
            default -> null;
        };
    }

    // ---- accounts ----

    Object key(Req r, Map<String, String> keys, boolean mustExist) {
        // mustExist is false for registration, where the mobile must be unused, and true for
        // password reset, where it must belong to a user.
        String mobile = r.s("mobile");
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        if ((byMobile(mobile) != null) != mustExist) throw new Fail(mustExist ? "该手机号尚未注册" : "该手机号已注册");
        // Zero-padded to six digits, so 4217 becomes "004217"; the code is both printed and
        // returned in the reply.
        String key = String.format("%06d", rnd.nextInt(1000000));
        keys.put(mobile, key);
        System.out.println("SMS to " + mobile + ": verification code " + key);
        return ok("key", key);
    }

    void checkKey(Map<String, String> keys, String mobile, String code) {
        // A missing or empty code fails even when no code was issued; the code is removed only
        // after a match, so a wrong guess leaves it valid.
        if (code.isEmpty() || !code.equals(keys.get(mobile))) throw new Fail("验证码错误");
        keys.remove(mobile);
    }

    /**
     * All checks run before newUser, so a refused registration creates no user and consumes no
     * code.
     */
    Object regist(Req r) {
        String name = r.s("User[username]"), pw = r.s("User[password]"), mobile = r.s("Profile[mobile]");
        if (name.isEmpty() || pw.isEmpty()) throw new Fail("请输入用户名和密码");
        if (!pw.equals(r.s("User[repassword]"))) throw new Fail("两次输入的密码不一致");
        if (byName(name) != null) throw new Fail("用户名已存在");
        if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
        checkKey(regKeys, mobile, r.s("code"));
        User u = newUser(name, pw);
        u.mobile = mobile;
        if (!r.s("Profile[gender]").isEmpty()) u.gender = r.s("Profile[gender]");
        u.birthday = day(r.s("Profile[birthday]"));
        // Only a value of exactly "1" sets a flag; anything else, including a missing field,
        // stores "0".
        for (String s : SPORTS) u.sport.put(s, "1".equals(r.s("UserSport[" + s + "]")) ? "1" : "0");
        Part avatar = file(r, "avatar");
        // The "mid_" prefix is what serveFile maps "big_" requests onto.
        if (avatar != null) u.avatar = save(avatar, "mid_", ".png").path;
        xmpp(u.username, pw);
        return ok("user", user(u));
    }

    Object login(Req r) {
        User u = byName(r.s("username"));
        // The login name may also be a mobile number, tried only when no username matches.
        if (u == null) u = byMobile(r.s("username"));
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail("用户名或密码错误");
        return ok("user", user(u));
    }

    Object feedLogin(Req r) {
        boolean qq = "QQ".equalsIgnoreCase(r.s("type"));
        // QQ sends openid, nickname and figureurl fields; any other type is taken as Weibo, with
        // id, screen_name and avatar fields.
        String ext = r.s(qq ? "openid" : "id");
        if (ext.isEmpty()) throw new Fail("第三方账号信息不完整");
        // For example, QQ openid 42 gives "qq_42", used both as the new username and as the key
        // that finds the same account on later logins.
        String feed = (qq ? "qq_" : "sina_") + ext;
        User u = users.values().stream().filter(x -> feed.equals(x.feed)).findFirst().orElse(null);
        if (u == null) {
            // A registered user who already took this name blocks the feed account.
            if (byName(feed) != null) throw new Fail("用户名已存在");
            u = newUser(feed, null);
            u.password = u.token; // the app re-sends user.password on auto-login and chats with the token
            u.feed = feed;
            u.nickname = r.s(qq ? "nickname" : "screen_name");
            // Takes the largest picture sent, for QQ 100, then 50, then 30 pixels, or null when
            // none is present.
            u.avatar = first(r, qq ? "figureurl_2" : "avatar_large", qq ? "figureurl_1" : "profile_image_url", "figureurl");
            String g = r.s("gender");
            // Anything but "女" or "f", including a missing gender, counts as male ("1").
            u.gender = g.equals("女") || g.equals("f") ? "0" : "1";
            for (String s : SPORTS) u.sport.put(s, "0");
            xmpp(u.username, u.token);
        }
        return ok("user", user(u));
    }

    Object resetPassword(Req r) {
        String mobile = r.s("mobile"), pw = r.s("password");
        User u = byMobile(mobile);
        if (u == null) throw new Fail("该手机号尚未注册");
        // Both checks run before checkKey, so a mismatch leaves the code usable.
        if (pw.isEmpty() || !pw.equals(r.s("repassword"))) throw new Fail("两次输入的密码不一致");
        checkKey(passKeys, mobile, r.s("code"));
        u.password = pw;
        xmpp(u.username, pw);
        return ok();
    }

    Object uploadAvatar(Req r) {
        User u = user(r.s("userId"));
        Part f = file(r, "avatar");
        if (f == null) throw new Fail("没有收到头像");
        u.avatar = save(f, "mid_", ".png").path;
        return ok("data", m("path", u.avatar));
    }

    Object updateProfile(Req r) {
        User u = user(r.s("User[id]"));
        // Only fields present in the request change; a present but empty nickname clears it, and
        // nick then falls back to the username.
        if (r.p.containsKey("Profile[birthday]")) u.birthday = day(r.s("Profile[birthday]"));
        if (r.p.containsKey("Profile[nickname]")) u.nickname = r.s("Profile[nickname]");
        if (r.p.containsKey("Profile[often_appear]")) u.oftenAppear = r.s("Profile[often_appear]");
        for (String s : SPORTS) if (r.p.containsKey("UserSport[" + s + "]")) u.sport.put(s, r.s("UserSport[" + s + "]"));
        // Reads album[0], album[1], … and stops at the first missing index; only the "delete"
        // operation is acted on.
        for (int i = 0; r.p.containsKey("album[" + i + "][id]"); i++) {
            String id = r.s("album[" + i + "][id]");
            if ("delete".equals(r.s("album[" + i + "][operation]"))) u.album.removeIf(ph -> String.valueOf(ph.id).equals(id));
        }
        // Every file part whose name starts with "album[" is appended as a new photo.
        for (Part f : r.files) if (f.name().startsWith("album[")) u.album.add(save(f, "", ".jpg"));
        return ok("album", album(u.album));
    }

    Object trend(Req r) {
        User u = user(r.s("id"));
        // relationshipWith is optional; without it meId is 0, so hasPraised and followed come out
        // false.
        User me = users.get(num(r.s("relationshipWith")));
        int meId = me == null ? 0 : me.id;
        List<Show> own = newest(shows, s -> s.user == u.id);
        // The activity with the highest id that the user created or follows, so the newest one
        // created.
        Act act = acts.values().stream().filter(a -> a.creator == u.id || a.followers.contains(u.id))
                .max(Comparator.comparingInt(a -> a.id)).orElse(null);
        // A distance is given only when both users have signed in as members.
        Integer distance = me != null && me.lbs != null && u.lbs != null ? distance(me.lng, me.lat, u.lng, u.lat) : null;
        return ok("data", m("id", u.id, "username", u.username, "themeInt", u.themeInt, "points", u.points,
                "created", fmt(SEC, u.created), "profile", profile(u), "userSport", u.sport, "album", album(u.album),
                "show", own.isEmpty() ? null : show(own.get(0), meId), "activity", act == null ? null : act(act, meId),
                "distance", distance, "signinTime", u.signed == 0 ? null : fmt(SEC, u.signed)));
    }

    /** Publishes the member's position (the app's Baidu geotable row); its id is the user's lbsId. */
    Object memberSignin(Req r) {
        User u = user(r.s("user_id"));
        // A missing or malformed coordinate throws before anything is stored.
        double lng = Double.parseDouble(r.s("longitude")), lat = Double.parseDouble(r.s("latitude"));
        u.lng = lng;
        u.lat = lat;
        u.signed = System.currentTimeMillis();
        // The whole request is kept as the published row, so nearbyMembers can show its nickname,
        // avatar and sport flags.
        u.lbs = new HashMap<>(r.p);
        // The lbs id is assigned once and kept across later sign-ins.
        if (u.lbsId == null) u.lbsId = String.valueOf(++seq);
        return ok("id", u.lbsId);
    }

    Object nearbyMembers(Req r) {
        double[] at = location(r.s("location"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users.values()) {
            if (u.lbs == null) continue;
            int d = distance(at[0], at[1], u.lng, u.lat);
            // radius is in metres, defaulting to 50000.
            if (d > num(r.s("radius"), 50000)) continue;
            List<String> sports = SPORTS.stream().filter(s -> "1".equals(u.lbs.get(s))).toList();
            // Display fields prefer what the sign-in sent and fall back to the profile.
            Map<String, Object> row = m("uid", u.lbsId, "userId", u.id, "user_id", u.id,
                    "nickname", or(u.lbs.get("nickname"), nick(u)), "title", or(u.lbs.get("title"), nick(u)),
                    "avatar", or(u.lbs.get("avatar"), av(u)), "gender", or(u.lbs.get("gender"), u.gender),
                    "birthday", u.lbs.get("birthday"), "realname", u.lbs.get("realname"),
                    "location", List.of(u.lng, u.lat), "distance", d, "sportTypes", sports, "lastTime", fmt(SEC, u.signed));
            // Each sport flag is also set as a numeric field, so baidu's sortby can sort on it.
            for (String s : sports) row.put(s, 1);
            rows.add(row);
        }
        return baidu(rows, r);
    }

    Object batchLoad(Req r) {
        List<String> names = new ArrayList<>();
        // Names come from a JSON "usernames" array or from form fields usernames[0], usernames[1],
        // … until the first gap.
        if (r.json.has("usernames")) for (JsonElement e : r.json.getAsJsonArray("usernames")) names.add(e.getAsString());
        for (int i = 0; r.p.containsKey("usernames[" + i + "]"); i++) names.add(r.s("usernames[" + i + "]"));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String n : names)
            for (User u : users.values())
                if (u.username.equals(n) || escape(u.username).toLowerCase().equals(n)) data.put(n, ext(u));
        return ok("data", data);
    }

    // ---- activities ----

    Object saveActivity(Req r, boolean edit) {
        User u = user(r.s("user_id"));
        String title = r.s("title");
        if (title.isEmpty()) throw new Fail("请输入活动主题");
        // All fields are parsed before the activity is looked up or created, so a malformed
        // request changes nothing.
        double lng = Double.parseDouble(r.s("longitude")), lat = Double.parseDouble(r.s("latitude"));
        // start_time is in epoch seconds.
        long start = Long.parseLong(r.s("start_time"));
        Act a;
        if (edit) {
            a = act(r.s("id"));
            if (a.creator != u.id) throw new Fail("只有发起人可以修改活动");
        } else {
            a = new Act();
            a.id = ++seq;
            a.creator = u.id;
            a.followers.add(u.id);
            acts.put(a.id, a);
        }
        a.title = title;
        a.description = r.s("description");
        a.lng = lng;
        a.lat = lat;
        a.start = start;
        // A missing stadium_id stores 0, also on edit.
        a.stadium = num(r.s("stadium_id"));
        // The last flagged sport in SPORTS order wins; with none flagged, a new activity keeps ""
        // and an edited one keeps its previous sport.
        for (String s : SPORTS) if ("1".equals(r.s("sports[" + s + "]"))) a.sport = s;
        return ok("id", a.id);
    }

    Object personalActivities(Req r) {
        // Pages count from 1 here, and page 0 or less counts as 1: limit 10, page 2 skips the
        // first 10.
        int uid = user(r.s("userId")).id, limit = num(r.s("limit"), 10), page = Math.max(1, num(r.s("page"), 1));
        return ok("data", acts.values().stream().filter(a -> a.creator == uid || a.followers.contains(uid))
                .sorted(Comparator.comparingLong((Act a) -> a.start).reversed())
                .skip((long) (page - 1) * limit).limit(limit).map(a -> act(a, uid)).toList());
    }

    Object nearbyActivities(Req r) {
        double[] at = location(r.s("location"));
        int me = num(r.s("user_id"));
        // filter keeps only the part before the first colon, so "running:1" filters on "running";
        // q matches title or description case-insensitively.
        String q = r.s("q").toLowerCase(), sport = r.s("filter").replaceFirst(":.*", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Act a : acts.values()) {
            int d = distance(at[0], at[1], a.lng, a.lat);
            if (d > num(r.s("radius"), 50000) || !sport.isEmpty() && !sport.equals(a.sport)) continue;
            if (!q.isEmpty() && !(a.title + " " + a.description).toLowerCase().contains(q)) continue;
            Map<String, Object> row = m("uid", a.id, "id", a.id, "stadiumId", a.stadium, "user_id", a.creator, "title", a.title,
                    "description", a.description, "start_time", a.start, "startTimeStr", fmt(MIN, a.start * 1000),
                    "location", List.of(a.lng, a.lat), "distance", d, "followers", a.followers.size(),
                    "is_invited", invitedBy(a.id, me).size() > 0, "sportType", a.sport);
            if (!a.sport.isEmpty()) row.put(a.sport, 1);
            rows.add(row);
        }
        return baidu(rows, r);
    }

    /** The followers in the order they joined, limit a page, paged from page 0 as the app counts. */
    Object followed(Req r) {
        int limit = num(r.s("limit"), 10);
        // Page 1 with limit 10 skips the first 10 followers.
        return ok("data", act(r.s("activity_id")).followers.stream().skip((long) num(r.s("page")) * limit).limit(limit)
                .map(id -> ext(users.get(id))).toList());
    }

    Object inviteUsers(Req r) {
        Act a = act(r.s("activity_id"));
        // The inviter is inviter_user_id, or user_id when that is empty.
        int inviter = user(or(r.s("inviter_user_id"), r.s("user_id"))).id;
        // user_ids is read only from a JSON body.
        if (r.json.has("user_ids"))
            for (JsonElement e : r.json.getAsJsonArray("user_ids")) {
                // An unknown invitee throws here, and invitees before it in the array stay
                // invited.
                int invitee = user(e.getAsString()).id;
                // Repeating the same activity, inviter and invitee adds nothing.
                if (invites.stream().noneMatch(i -> i[0] == a.id && i[1] == inviter && i[2] == invitee))
                    invites.add(new int[] {a.id, inviter, invitee});
            }
        return ok();
    }

    Object invitePhones(Req r) {
        Act a = act(r.s("activity_id"));
        // Every entry counts toward the reply's number; repeated contacts are recorded again.
        int n = 0;
        if (r.json.has("invitions"))
            for (JsonElement e : r.json.getAsJsonArray("invitions")) {
                JsonObject o = e.getAsJsonObject();
                phoneInvites.add(Map.of("activity_id", String.valueOf(a.id), "mobile", o.has("mobile") ? o.get("mobile").getAsString() : "",
                        "name", o.has("name") ? o.get("name").getAsString() : ""));
                n++;
            }
        return ok("message", "已邀请" + n + "位联系人");
    }

    Object ballFriends(Req r) {
        int me = user(r.s("user_id")).id;
        Act a = acts.get(num(r.s("activity_id")));
        // limit is taken from limit, else size, defaulting to 32; pages count from 1.
        int limit = num(or(r.s("limit"), r.s("size")), 32), page = Math.max(1, num(r.s("page"), 1));
        // Lists every other user; for an activity that exists, its followers and those this user
        // already invited to it are left out. An unknown activity id filters nothing.
        return ok("data", users.values().stream().filter(u -> u.id != me && (a == null || !a.followers.contains(u.id)
                        && invites.stream().noneMatch(i -> i[0] == a.id && i[1] == me && i[2] == u.id)))
                .skip((long) (page - 1) * limit).limit(limit)
                .map(u -> m("user_id", String.valueOf(u.id), "nickname", nick(u), "avatar", av(u))).toList());
    }

    // ---- stadiums and shows ----

    Object stadium(Req r) {
        int sid = num(r.s("id"));
        Act act = acts.values().stream().filter(a -> a.stadium == sid).max(Comparator.comparingInt(a -> a.id)).orElse(null);
        List<Show> list = newest(signins, s -> s.stadium == sid);
        // Each member appears once, in the order of their newest sign-in.
        List<Object> members = list.stream().map(s -> s.user).distinct().map(id -> (Object) ext(users.get(id))).toList();
        return ok("id", sid, "newestActivity", act == null ? null : act(act, 0),
                "newestSignin", list.isEmpty() ? null : signin(list.get(0)), "signedMembers", m("total", members.size(), "data", members));
    }

    Object postShow(Req r, boolean stadium) {
        Show s = new Show();
        s.user = user(r.s("user_id")).id;
        s.content = r.s("content");
        if (stadium) {
            s.stadium = num(r.s("stadium_id"));
            // Refused before any photo is saved, so a failed check-in writes no file.
            if (s.stadium <= 0) throw new Fail("场馆不存在");
        } else {
            s.location = r.s("location");
            s.city = r.s("city");
            s.sport = r.s("sport");
        }
        // Every file part becomes a photo, whatever its field name; the photos take seq values
        // before the show does, so their ids are lower than its id.
        for (Part f : r.files) s.photos.add(save(f, "", ".jpg"));
        s.id = ++seq;
        (stadium ? signins : shows).add(s);
        return ok("id", String.valueOf(s.id));
    }

    List<Map<String, Object>> page(List<Show> list, Req r) {
        // start is in epoch seconds; a show created exactly at start is kept, so it also appears
        // on the page that start asks for.
        long start = num(r.s("start"));
        int me = num(r.s("user_id"));
        return list.stream().filter(s -> start <= 0 || s.created / 1000 <= start)
                .limit(num(r.s("size"), 15)).map(s -> show(s, me)).toList();
    }

    Object praise(Req r, boolean add) {
        int uid = user(r.s("userId")).id;
        // Only shows can be praised; stadium check-ins are not searched.
        Show s = shows.stream().filter(x -> String.valueOf(x.id).equals(r.s("showId"))).findFirst().orElseThrow(() -> new Fail("动态不存在"));
        // praises is a set, so praising twice or cancelling a praise never given changes nothing.
        if (add) s.praises.add(uid);
        else s.praises.remove(uid);
        return ok("praiseNum", s.praises.size(), "hasPraised", add);
    }

    Object sportShow(Req r) {
        Show s = new Show();
        s.user = user(r.s("user_id")).id;
        s.sport = r.s("sport");
        s.location = r.s("location");
        s.city = r.s("address");
        // For example, sport "running" with duration "90.7" gives "running 90s", since num
        // truncates.
        s.content = s.sport + " " + num(r.s("duration")) + "s";
        s.id = ++seq;
        shows.add(s);
        return ok("show", show(s, s.user));
    }

    // ---- plank ----

    Object saveRecord(Req r) {
        Plank p = new Plank();
        p.user = user(r.s("user_id")).id;
        // A missing or fractional duration throws here.
        p.duration = Long.parseLong(r.s("duration"));
        p.ts = System.currentTimeMillis() / 1000;
        p.id = ++seq;
        planks.add(p);
        return ok("id", p.id);
    }

    List<Plank> planks(int uid, long since) {
        return newest(planks, p -> p.user == uid && p.ts >= since);
    }

    Map<String, Object> records(List<Plank> list) {
        // The best is taken over all of the user's records, not just this list, and every record
        // equal to it is marked highest.
        long best = list.isEmpty() ? 0 : planks(list.get(0).user, 0).stream().mapToLong(p -> p.duration).max().orElse(0);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Plank p : list) out.put(String.valueOf(p.id), m("duration", String.valueOf(p.duration), "timestamp", String.valueOf(p.ts), "highest", p.duration == best));
        return out;
    }

    /** The user's records of the latest seven days that have any, grouped by day (yyyy-MM-dd). */
    Object recentRecords(Req r) {
        Map<String, List<Plank>> byDay = planks(user(r.s("user_id")).id, 0).stream()
                .collect(Collectors.groupingBy(p -> fmt(DAY, p.ts * 1000), LinkedHashMap::new, Collectors.toList()));
        Map<String, Object> data = new LinkedHashMap<>();
        byDay.entrySet().stream().limit(7).forEach(e -> data.put(e.getKey(), records(e.getValue())));
        return ok("data", data);
    }

    Object plankStatistics(Req r) {
        List<Plank> list = planks(user(r.s("user_id")).id, 0);
        // Days are taken in the system time zone.
        Set<LocalDate> days = list.stream().map(p -> LocalDate.parse(fmt(DAY, p.ts * 1000))).collect(Collectors.toSet());
        LocalDate d = LocalDate.now();
        if (!days.contains(d)) d = d.minusDays(1); // a streak still counts until today ends
        int streak = 0;
        // With records today, yesterday and three days ago the streak is 2; with none today but
        // yesterday and the day before, it is also 2.
        for (; days.contains(d); d = d.minusDays(1)) streak++;
        Plank best = list.stream().max(Comparator.comparingLong(p -> p.duration)).orElse(null);
        return ok("data", m("plankDay", String.valueOf(days.size()), "plankCount", String.valueOf(list.size()),
                "plankContinious", String.valueOf(streak), "highestDuration", best == null ? "0" : String.valueOf(best.duration),
                "highestTime", best == null ? "0" : String.valueOf(best.ts)));
    }

    /** Everyone's plank records, newest first, 20 a page; start asks for those before it. */
    Object plankShows(Req r) {
        long start = num(r.s("start"));
        Map<String, Object> data = new LinkedHashMap<>();
        // Unlike page, start here is strict: a record exactly at start is left out.
        newest(planks, p -> start <= 0 || p.ts < start).stream().limit(20)
                .forEach(p -> {
                    User u = users.get(p.user);
                    long s = p.duration / 1000;
                    // A duration of 95000 gives 95 seconds, shown as "1分35秒".
                    data.put(String.valueOf(p.id), m("user_id", String.valueOf(u.id), "nickname", nick(u), "avatar", av(u),
                            "content", String.format("%s 完成了一次平板支撑，坚持了%d分%02d秒", nick(u), s / 60, s % 60),
                            "duration", String.valueOf(p.duration), "timestamp", String.valueOf(p.ts)));
                });
        return ok("data", data);
    }

    // ---- reply shapes (JSON names = the app's bean getter names) ----

    Map<String, Object> user(User u) {
        // The full account, including password and token, returned only by registration and the
        // login endpoints.
        return m("id", u.id, "username", u.username, "password", u.password, "lastHsSessionId", u.token, "lbsId", u.lbsId,
                "points", u.points, "created", fmt(SEC, u.created), "profile", profile(u), "sport", u.sport);
    }

    Map<String, Object> profile(User u) {
        return m("nickname", nick(u), "name", u.name, "avatar", av(u), "gender", u.gender, "birthday", u.birthday,
                "mobile", u.mobile, "oftenAppear", u.oftenAppear);
    }

    /** ExtUserBean (userId, boolean gender) and ContactInfoBean (user_id) in one. */
    Map<String, Object> ext(User u) {
        // gender is true only for "1".
        return m("userId", u.id, "user_id", String.valueOf(u.id), "username", u.username, "nickname", nick(u),
                "gender", "1".equals(u.gender), "avatar", av(u), "birthday", u.birthday);
    }

    Map<String, Object> act(Act a, int me) {
        // Creators and followers always exist, as no user is ever removed.
        List<Object> followers = a.followers.stream().map(id -> (Object) ext(users.get(id))).toList();
        List<Object> inviters = invitedBy(a.id, me).stream().map(id -> (Object) ext(users.get(id))).toList();
        // sports: the bean derives its sport name from these flags; logo: the creator's avatar (the list's picture).
        return m("id", a.id, "title", a.title, "description", a.description, "start_time", String.valueOf(a.start),
                "startTimeStr", fmt(MIN, a.start * 1000), "sports", a.sport.isEmpty() ? m() : m(a.sport, "1"), "latitude", a.lat, "longitude", a.lng,
                "stadiumId", a.stadium, "logo", av(users.get(a.creator)), "creator", ext(users.get(a.creator)), "followed", a.followers.contains(me),
                "followers", m("total", followers.size(), "data", followers), "inviteMe", m("total", inviters.size(), "data", inviters));
    }

    Map<String, Object> show(Show s, int me) {
        User u = users.get(s.user);
        Map<String, Object> thumb = new LinkedHashMap<>(), width = new LinkedHashMap<>(), height = new LinkedHashMap<>();
        for (Photo ph : s.photos) {
            // The three maps share the photo's id as key.
            thumb.put(String.valueOf(ph.id), ph.path);
            width.put(String.valueOf(ph.id), ph.w);
            height.put(String.valueOf(ph.id), ph.h);
        }
        return m("id", String.valueOf(s.id), "userId", u.id, "userNickname", nick(u), "userAvatar", av(u), "content", s.content,
                "location", s.location, "city", s.city, "sport", s.sport, "thumb", thumb, "width", width, "height", height,
                "created", fmt(SEC, s.created), "niceDate", fmt(MIN, s.created), "praiseNum", s.praises.size(), "hasPraised", s.praises.contains(me));
    }

    /** With no photo, photo is left out. */
    Map<String, Object> signin(Show s) {
        User u = users.get(s.user);
        return m("id", s.id, "userId", u.id, "avatar", av(u), "nickname", nick(u), "content", s.content,
                "photo", s.photos.isEmpty() ? null : album(s.photos).get(0), "photos", album(s.photos),
                "praiseNum", s.praises.size(), "created", fmt(SEC, s.created));
    }

    List<Map<String, Object>> album(List<Photo> photos) {
        List<Map<String, Object>> out = new ArrayList<>();
        // order is the photo's 0-based place in the list.
        for (Photo ph : photos) out.add(m("id", String.valueOf(ph.id), "path", ph.path, "order", out.size()));
        return out;
    }

    /** The Baidu LBS nearby-search shape: sorted as sortby asks, paged from page_index 0. */
    Object baidu(List<Map<String, Object>> rows, Req r) {
        Comparator<Map<String, Object>> order = null;
        // sortby is a "|"-separated list of key:direction, default "distance:1";
        // "distance:1|followers:-1" sorts by distance ascending, then followers descending.
        // Entries without a colon are skipped.
        for (String k : or(r.s("sortby"), "distance:1").split("\\|")) {
            String[] kv = k.split(":");
            if (kv.length < 2) continue;
            int dir = kv[1].trim().startsWith("-") ? -1 : 1;
            // A missing key counts as 0; a key holding a non-number, such as title, throws a
            // ClassCastException, which handle answers with status 1.
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(row -> dir * ((Number) row.getOrDefault(kv[0].trim(), 0)).doubleValue());
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) rows.sort(order);
        // page_index counts from 0 and page_size defaults to 10; total counts all matching rows
        // before paging.
        int size = num(r.s("page_size"), 10), index = num(r.s("page_index"));
        List<Map<String, Object>> page = rows.stream().skip((long) index * size).limit(size).toList();
        return m("status", 0, "message", "ok", "total", rows.size(), "size", page.size(), "contents", page);
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        // Takes alternating keys and values. A null value stays in the map, but Gson, built here
        // without serializeNulls, leaves that key out of the JSON.
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> out = m("result", true, "status", 0, "message", "");
        // Later keys replace the defaults, as invitePhones does with message.
        out.putAll(m(kv));
        return out;
    }

    User newUser(String name, String password) {
        User u = new User();
        u.id = ++seq;
        u.username = name;
        u.password = password;
        // A random UUID without dashes: 32 hex characters.
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        // A missing or non-numeric id becomes 0, which no user has, so the request fails with
        // "用户不存在".
        User u = users.get(num(id));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Act act(String id) {
        Act a = acts.get(num(id));
        if (a == null) throw new Fail("活动不存在");
        return a;
    }

    User byName(String name) { return users.values().stream().filter(u -> u.username.equals(name)).findFirst().orElse(null); }
    /**
     * Compared as mobile.equals(u.mobile), so users without a mobile, such as feed accounts, never
     * match.
     */
    User byMobile(String mobile) { return users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null); }
    List<Integer> invitedBy(int act, int invitee) {
        // The distinct inviters of the invitee for this activity.
        return invites.stream().filter(i -> i[0] == act && i[2] == invitee).map(i -> i[1]).distinct().toList();
    }
    /** Lists grow in time order, so the newest come first when reversed. */
    static <T> List<T> newest(List<T> list, java.util.function.Predicate<T> keep) {
        // Copies before reversing, so the stored list keeps its time order.
        List<T> out = new ArrayList<>(list.stream().filter(keep).toList());
        Collections.reverse(out);
        return out;
    }
    static String nick(User u) { return u.nickname == null || u.nickname.isEmpty() ? u.username : u.nickname; }
    static String av(User u) { return u.avatar == null ? "" : u.avatar; }
    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }
    static String first(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return null;
    }
    static int num(String s) { return num(s, 0); }
    static int num(String s, int def) {
        // Fractions are truncated ("12.9" gives 12); empty or unparsable text gives def, and
        // values beyond the int range clamp to its limits.
        try { return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }
    /**
     * Formats in the server's system time zone.
     */
    static String fmt(DateTimeFormatter f, long ms) { return f.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
    /** "yyyy-MM-dd..." to "yyyy-MM-dd 00:00:00" (the app reads birthdays as timestamps). */
    static String day(String s) { return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? s.substring(0, 10) + " 00:00:00" : null; }
    /** "lng,lat" as the app writes Location.toString(). */
    static double[] location(String s) {
        String[] p = s.split(",");
        if (p.length < 2) throw new Fail("位置格式应为 经度,纬度");
        // "116.40,39.91" gives {116.40, 39.91}; any parts after the second are ignored.
        return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }
    /** Metres between two points, as the app's Location.getDistance (haversine, R = 6378.137 km). */
    static int distance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((a - b) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng1 - lng2) / 2), 2)));
        // One degree of latitude along a meridian gives π/180 × 6378137 ≈ 111319 m.
        return (int) Math.round(s * 6378.137 * 1000);
    }
    /** XEP-0106 escaping of a JID local part, as Smack's escapeNode / jxmpp's escapeLocalpart. */
    static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            int i = "\"&'/:<>@\\".indexOf(c);
            // Each listed character becomes a backslash and its two hex digits ('@' gives "\40"),
            // and any whitespace becomes "\20".
            if (i >= 0) b.append('\\').append(Integer.toHexString(c));
            else if (Character.isWhitespace(c)) b.append("\\20");
            else b.append(c);
        }
        return b.toString();
    }

    /** Creates (or resets the password of) the chat account the app logs in with. */
    void xmpp(String username, String password) {
        // Without --xmpp-domain no chat account is made.
        if (xmppDomain == null) return;
        List<String> cmd = new ArrayList<>(List.of("prosodyctl"));
        if (prosodyConfig != null) cmd.addAll(List.of("--config", prosodyConfig));
        // The local part is escaped and lower-cased, the same form batchLoad accepts.
        cmd.addAll(List.of("register", escape(username).toLowerCase(), xmppDomain, password));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            // A hung prosodyctl is killed after 30 seconds; failures are only logged, so
            // registration never fails because of chat.
            if (!p.waitFor(30, TimeUnit.SECONDS)) p.destroy();
            else if (p.exitValue() != 0) System.err.println("prosodyctl register " + cmd.get(cmd.size() - 3) + " failed: " + p.exitValue());
        } catch (IOException | InterruptedException e) {
            System.err.println("prosodyctl: " + e);
        }
    }

    /** create.php, the short-URL service that shared links go through: one short URL per long URL. */
    Object shortUrl(Req r) {
        String url = r.s("url");
        if (!url.startsWith("http")) throw new Fail("网址错误");
        // The same long URL always gets the same number, so the first URL is /s/1.
        if (!shortUrls.contains(url)) shortUrls.add(url);
        // The link uses this server's own port and path s/<n>, which handle redirects.
        return m("status", 0, "tinyurl", "http://127.0.0.1:" + port() + "/s/" + (shortUrls.indexOf(url) + 1));
    }

    // ---- files ----

    Photo save(Part f, String prefix, String defaultExt) {
        // Keeps a known image extension from the lower-cased file name ("Photo.JPEG" gives
        // ".jpeg"); any other ends in defaultExt.
        String ext = f.filename().toLowerCase().replaceFirst("^.*?(\\.(png|jpe?g|gif))?$", "$1");
        String name = prefix + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? defaultExt : ext);
        Photo ph = new Photo();
        try {
            Files.write(new File(uploads, name).toPath(), f.data());
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.data()));
            ph.w = img == null ? 100 : img.getWidth();
            ph.h = img == null ? 100 : img.getHeight();
        } catch (IOException e) {
            // Rethrown unchecked, so handle answers with status 1, not 500.
            throw new UncheckedIOException(e);
        }
        ph.id = ++seq;
        // The stored path's last segment is the file name serveFile looks up.
        ph.path = "/uploads/" + name;
        return ph;
    }

    static Part file(Req r, String name) {
        return r.files.stream().filter(f -> f.name().equals(name)).findFirst().orElse(null);
    }

    /** Any image URL of the app ends in the stored file's name, maybe with an "NxN-" size or "big_" marker. */
    void serveFile(HttpExchange ex, String name) throws IOException {
        // "120x120-mid_abc.png" and "big_abc.png" both become "mid_abc.png".
        name = URLDecoder.decode(name, UTF_8).replaceFirst("^\\d+x\\d+-", "").replaceFirst("^big_", "mid_");
        File f = new File(uploads, name);
        // Names with characters other than letters, digits, '_', '.' and '-' get 404.
        if (name.matches("[\\w.-]+") && f.isFile())
            send(ex, 200, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream"), Files.readAllBytes(f.toPath()));
        else send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
    }

    /** GET profiles/proxyAvatar?url=<avatar URL, encoded>: a stored file, or a redirect to another host. */
    void proxyAvatar(HttpExchange ex) throws IOException {
        String q = Objects.requireNonNullElse(ex.getRequestURI().getRawQuery(), "");
        // Everything after the first "url=" is taken as the URL, so url must be the last query
        // parameter.
        String url = URLDecoder.decode(q.replaceFirst("^.*?url=", ""), UTF_8);
        String name = url.replaceFirst("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        // Serves the file when it is stored here or the URL is not http; serveFile answers 404
        // when no such file exists. Otherwise redirects to the URL.
        if (new File(uploads, name.replaceFirst("^\\d+x\\d+-", "").replaceFirst("^big_", "mid_")).isFile() || !url.startsWith("http")) {
            serveFile(ex, name);
        } else {
            ex.getResponseHeaders().set("Location", url);
            send(ex, 302, "text/plain; charset=UTF-8", new byte[0]);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // For HttpExchange, -1 means no body, while 0 would mean a chunked body of unknown length.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query string, then a JSON body (ResultRequest, BeanRequest), a form (BeanMapRequest) or multipart (ExternalApi). */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        String text = new String(body, UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            // The boundary is read from the Content-Type header, with or without quotes.
            multipart(body, type.replaceFirst("(?i)^.*boundary=\"?([^\";]+)\"?.*$", "$1"), r);
        } else if (type.toLowerCase().contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) r.json = JsonParser.parseString(text).getAsJsonObject();
            // Only primitive values are copied into p; arrays such as user_ids, usernames and
            // invitions are read from json.
            r.json.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString()); });
        } else {
            form(text, r);
        }
        return r;
    }

    static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            // Pairs without '=' or with an empty name are skipped: "a=1&b" gives only a.
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        // The first boundary is searched without its leading CRLF, since it can open the body.
        int pos = indexOf(b, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            // "--" right after a boundary marks the closing delimiter, as does running out of
            // bytes.
            if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') break;
            int head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start), end = indexOf(b, delim, head + 4);
            if (head < 0 || end < 0) break;
            String h = new String(b, start, head - start, UTF_8);
            // Requiring ';' or whitespace before name= keeps filename= from matching.
            String name = h.replaceFirst("(?s)^.*?[;\\s]name=\"([^\"]*)\".*$", "$1");
            byte[] data = Arrays.copyOfRange(b, head + 4, end);
            // A part with a filename becomes a file, and any other part becomes a text parameter.
            if (h.matches("(?s).*filename=\".*")) r.files.add(new Part(name, h.replaceFirst("(?s)^.*filename=\"([^\"]*)\".*$", "$1"), data));
            else r.p.put(name, new String(data, UTF_8));
            // Skips the CRLF so pos points at "--boundary", as after the first search.
            pos = end + 2;
        }
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}
