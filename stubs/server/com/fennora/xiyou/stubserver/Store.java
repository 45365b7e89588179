package com.fennora.xiyou.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend server: its in-memory state (users, activities, groups, requests,
 * posts, reviews, wallets, files), the seed read from seed.json (merchants, banners, agreement
 * texts, version), and the helpers shared by the endpoint classes.
 */
class Store {

    static final String[] STYLES = {"", "运动", "郊游", "冒险", "桌游", "文艺", "美食", "唱K", "网游", "轰趴", "其他"};
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final long SIGN_WINDOW = 2 * 3600;

    static class User {
        String openid, tel, password;
        String name = "", avatar = "/files/avatar.png", birthday = "", hobby = "", regid = "";
        int sex = 1, editStatus, renpin = 5;
        List<String> tags = new ArrayList<>(), interestings = new ArrayList<>(), album = new ArrayList<>();
        boolean certified, expert;
        String realname = "", idcard = "", idcardBefore = "", idcardBack = "";
        double money;
        String aliaccount = "", alirealname = "";
        int yincang, shenmiren, yanzheng = 1;
        Set<String> friends = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
        double lat = Double.NaN, lng = Double.NaN;
        Map<String, Long> boardSeen = new HashMap<>();
        List<Coupon> coupons = new ArrayList<>();
    }

    static class Coupon {
        int id;
        double money;
        String name, rule;
        long endTime;
        boolean used;
    }

    static class Member {
        String openid;
        boolean signed, paid, appealed;
        String appealReason = "";
        long joined;
    }

    static class Activity {
        int id, style, place, taocan, zong;
        String organiser, zhuti, time, address, location;
        long time2, created;
        double lat, lng;
        String xiaofei = "", people = "", premoney = "", standard = "", renpin = "", age = "", jielv = "", beizhu = "";
        String ghTime = "", ghContent = "", ghMessage = "";
        List<String> pics = new ArrayList<>();
        String groupId;
        boolean show = true, cancelled;
        String cancelReason = "";
        LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        Set<String> deletedBy = new LinkedHashSet<>();

        String roomId() {
            return String.valueOf(800000 + id);
        }
    }

    static class Request {
        String kind, from, to, reason = "", groupId;
        int hid, hid2, status;
        long time;
    }

    static class GMember {
        String openid, nickname = "";
        boolean muted;
    }

    static class Group {
        String id, name, avatar, address, master;
        double lat, lng;
        int style, verify;
        long created;
        LinkedHashMap<String, GMember> members = new LinkedHashMap<>();
        List<String[]> notices = new ArrayList<>();
    }

    static class Post {
        int id, secret;
        String openid, content;
        List<String> pics = new ArrayList<>();
        long time;
    }

    static class Review {
        String openid, content;
        int hid, fun, funum;
        long time;
    }

    static class Merchant {
        int id, type, evaluation;
        String name, town, address, phone, tel, description, banner;
        double lat, lng;
        List<String> bannerArr = new ArrayList<>();
        List<Pack> packs = new ArrayList<>();
    }

    static class Pack {
        int id;
        Merchant merchant;
        String name, pic, personPrice, weekLimit;
    }

    static class StoredFile {
        String contentType;
        byte[] bytes;
    }

    final StubBackend backend;
    String origin;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byTel = new HashMap<>();
    final Map<Integer, Activity> activities = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Request> requests = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Review> reviews = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, String>> withdrawals = new ArrayList<>();
    final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    final Map<Integer, Pack> packs = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final Map<String, String> terms = new HashMap<>();
    int versionCode;
    String versionUrl = "";
    double newUserMoney;
    List<JsonObject> newUserCoupons = new ArrayList<>();
    int nextId = 1;

    Store(StubBackend backend) {
        this.backend = backend;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return nextId++;
    }

    // ---------------------------------------------------------------- seed

    void seed() {
        JsonObject s = new JsonParser().parse(readSeed()).getAsJsonObject();
        putPng("avatar.png", 0x9E9E9E);
        int[] typeColors = {0, 0x4CAF50, 0x8BC34A, 0xFF5722, 0x795548, 0x9C27B0, 0xFF9800, 0xE91E63, 0x3F51B5, 0xFFC107, 0x607D8B};
        for (int i = 1; i <= 10; i++) {
            putPng("type" + i + ".png", typeColors[i]);
        }
        JsonObject v = s.getAsJsonObject("version");
        versionCode = v.get("versioncode").getAsInt();
        versionUrl = v.get("url").getAsString();
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("terms").entrySet()) {
            terms.put(e.getKey(), e.getValue().getAsString());
        }
        JsonObject nu = s.getAsJsonObject("newUser");
        newUserMoney = nu.get("money").getAsDouble();
        for (JsonElement c : nu.getAsJsonArray("coupons")) {
            newUserCoupons.add(c.getAsJsonObject());
        }
        for (JsonElement e : s.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("id").getAsInt();
            putPng("banner" + id + ".png", Integer.parseInt(b.get("color").getAsString(), 16));
            putText("banner" + id + ".html", "text/html; charset=utf-8",
                    "<html><body><h1>" + b.get("title").getAsString() + "</h1><p>" + b.get("text").getAsString() + "</p></body></html>");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("pic", "/files/banner" + id + ".png");
            m.put("url", "/files/banner" + id + ".html");
            m.put("title", b.get("title").getAsString());
            banners.add(m);
        }
        for (JsonElement e : s.getAsJsonArray("merchants")) {
            JsonObject o = e.getAsJsonObject();
            Merchant m = new Merchant();
            m.id = o.get("id").getAsInt();
            m.name = o.get("name").getAsString();
            m.type = o.get("type").getAsInt();
            m.town = o.get("town").getAsString();
            m.address = o.get("address_detail").getAsString();
            String[] loc = o.get("location").getAsString().split(",");
            m.lng = Double.parseDouble(loc[0]);
            m.lat = Double.parseDouble(loc[1]);
            m.phone = o.get("phone").getAsString();
            m.tel = o.get("tel").getAsString();
            m.description = o.get("description").getAsString();
            m.evaluation = o.get("evaluation").getAsInt();
            int color = Integer.parseInt(o.get("color").getAsString(), 16);
            for (int i = 0; i < 2; i++) {
                putPng("merchant" + m.id + "_" + i + ".png", color + i * 0x202020);
                m.bannerArr.add("/files/merchant" + m.id + "_" + i + ".png");
            }
            m.banner = m.bannerArr.get(0);
            for (JsonElement pe : o.getAsJsonArray("packages")) {
                JsonObject po = pe.getAsJsonObject();
                Pack p = new Pack();
                p.id = po.get("id").getAsInt();
                p.merchant = m;
                p.name = po.get("name").getAsString();
                p.personPrice = po.get("personPrice").getAsString();
                p.weekLimit = po.get("weekLimit").getAsString();
                putPng("pack" + p.id + ".png", color ^ 0x303030);
                p.pic = "/files/pack" + p.id + ".png";
                m.packs.add(p);
                packs.put(p.id, p);
            }
            merchants.put(m.id, m);
        }
    }

    private String readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/seed.json"));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    void putText(String name, String type, String text) {
        StoredFile f = new StoredFile();
        f.contentType = type;
        f.bytes = text.getBytes(Charset.forName("UTF-8"));
        files.put(name, f);
    }

    /** A small PNG of one colour with a lighter diagonal band. */
    void putPng(String name, int rgb) {
        int w = 96;
        int h = 96;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x - y) < 12;
                int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
                raw.write(band ? (r + 255) / 2 : r);
                raw.write(band ? (g + 255) / 2 : g);
                raw.write(band ? (b + 255) / 2 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        StoredFile f = new StoredFile();
        f.contentType = "image/png";
        f.bytes = png.toByteArray();
        files.put(name, f);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(Charset.forName("ISO-8859-1"));
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- helpers

    /** A stored picture path as a URL the app can load ("/files/x" gets this server's origin). */
    String url(String stored) {
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        return stored.startsWith("/") ? origin + stored : stored;
    }

    List<String> urls(List<String> stored) {
        List<String> out = new ArrayList<>();
        for (String s : stored) {
            out.add(url(s));
        }
        return out;
    }

    /** A picture address sent by the app, kept as a path when it points at this server. */
    String keep(String s) {
        s = s.trim();
        return s.startsWith(origin) ? s.substring(origin.length()) : s;
    }

    /** Splits a joined list value (ImageUtil.Spell / SpellString) into its entries. */
    /** A new request of that kind and status, stamped now and kept. */
    Request request(String kind, String from, String to, int status) {
        Request q = new Request();
        q.kind = kind;
        q.from = from;
        q.to = to;
        q.status = status;
        q.time = nowMs();
        requests.add(q);
        return q;
    }

    /** Removes the listed members but the owner, for a room or a group; refused when none went. */
    static StubBackend.Reply removeMembers(Map<String, ?> members, String owner, String memberstr) {
        int n = 0;
        for (String id : split(memberstr)) {
            if (!id.equals(owner) && members.remove(id) != null) {
                n++;
            }
        }
        if (n == 0) {
            throw new StubBackend.Fail(400, "请选择要移除的成员");
        }
        return new StubBackend.Reply("已移除" + n + "位成员", null);
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split("[,，|;]")) {
            p = p.trim();
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    List<String> pictures(String s) {
        List<String> out = new ArrayList<>();
        for (String p : split(s)) {
            out.add(keep(p));
        }
        return out;
    }

    /** Remembers the position a user sends with a request (lists answer distances from it). */
    void seen(User u, StubBackend.Req r) {
        double lat = r.dbl("Latitude", Double.NaN);
        double lng = r.dbl("Longitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
            u.lat = lat;
            u.lng = lng;
        }
    }

    /** Distance in km (2 decimals) from the request's Latitude/Longitude; 0 when it sent none. */
    static double juli(StubBackend.Req r, double lat, double lng) {
        double la = r.dbl("Latitude", Double.NaN);
        double lo = r.dbl("Longitude", Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(lo) || Double.isNaN(lat) || Double.isNaN(lng)) {
            return 0;
        }
        return distance(la, lo, lat, lng);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180;
        double a = Math.sin((lat2 - lat1) * p / 2) * Math.sin((lat2 - lat1) * p / 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.sin((lng2 - lng1) * p / 2) * Math.sin((lng2 - lng1) * p / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(km * 100) / 100.0;
    }

    static String style(int code) {
        return code >= 1 && code <= 10 ? STYLES[code] : STYLES[10];
    }

    /** A type sent as a code "1".."10" or as its label. */
    static int styleCode(String s) {
        for (int i = 1; i <= 10; i++) {
            if (STYLES[i].equals(s) || String.valueOf(i).equals(s)) {
                return i;
            }
        }
        return 0;
    }

    static long parseTime(String s) {
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s).getTime() / 1000;
            } catch (ParseException e) {
                // next format
            }
        }
        return -1;
    }

    static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String week(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    static int age(String birthday) {
        long b = parseTime(birthday);
        if (b < 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(b * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Head-count from the people text: "4-6人聚 2男2女" gives 6, "4男4女" gives 8. */
    static int headCount(String people) {
        Matcher range = Pattern.compile("(\\d+)\\s*-\\s*(\\d+)").matcher(people);
        if (range.find()) {
            return Integer.parseInt(range.group(2));
        }
        Matcher sexes = Pattern.compile("(\\d+)\\s*[男女]").matcher(people);
        int sum = 0;
        while (sexes.find()) {
            sum += Integer.parseInt(sexes.group(1));
        }
        if (sum > 0) {
            return sum;
        }
        Matcher one = Pattern.compile("(\\d+)").matcher(people);
        return one.find() ? Integer.parseInt(one.group(1)) : 10;
    }

    /** The price per person, 0 when the money text is not a plain amount (e.g. "0元-50元"). */
    static double price(String premoney) {
        try {
            return Double.parseDouble(premoney.replace("元", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double m) {
        return String.format(java.util.Locale.US, "%.2f", m);
    }

    Map<String, Object> userinfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("xyopenid", u.openid);
        m.put("username", u.name);
        m.put("useravater", url(u.avatar));
        return m;
    }

    Activity activity(String hid) {
        try {
            Activity a = activities.get((int) Double.parseDouble(hid.trim()));
            if (a != null) {
                return a;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new StubBackend.Fail(404, "活动不存在");
    }

    Group group(String id) {
        Group g = groups.get(id.trim());
        if (g == null) {
            throw new StubBackend.Fail(404, "群不存在");
        }
        return g;
    }

    User userOrFail(String openid) {
        User u = users.get(openid.trim());
        if (u == null) {
            throw new StubBackend.Fail(404, "用户不存在");
        }
        return u;
    }

    Pack pack(Activity a) {
        return packs.get(a.taocan);
    }

    String activityPic(Activity a) {
        if (!a.pics.isEmpty()) {
            return a.pics.get(0);
        }
        Pack p = pack(a);
        return p != null ? p.merchant.banner : "/files/type" + a.style + ".png";
    }

    boolean ended(Activity a) {
        return now() > a.time2 + SIGN_WINDOW;
    }

    boolean started(Activity a) {
        return now() >= a.time2;
    }

    /** The fields every activity list row carries (keys as the first-commit beans spell them). */
    Map<String, Object> actItem(Activity a, StubBackend.Req r) {
        User org = users.get(a.organiser);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("HdStyle", style(a.style));
        m.put("HdZhuti", a.zhuti);
        m.put("HdTime", a.time);
        m.put("HdTime2", (int) a.time2);
        m.put("Hdweek", week(a.time2));
        m.put("HdAddress", a.address);
        m.put("HdLocation", a.location);
        m.put("HdPicStr", url(activityPic(a)));
        m.put("BackPic", url(activityPic(a)));
        m.put("SMALLPIC", url(activityPic(a)));
        m.put("BIGPIC", url(activityPic(a)));
        m.put("xyopenid", a.organiser);
        m.put("AdminAvater", url(org.avatar));
        m.put("AdminName", org.name);
        m.put("ZONGPEOPLE", a.zong);
        m.put("YCYPeople", a.members.size());
        m.put("HdPeople", a.people);
        m.put("CYMan", count(a, 1));
        m.put("CYWomen", count(a, 2));
        m.put("HdRenzheng", org.expert ? 1 : 0);
        m.put("HdPlace", a.place);
        m.put("HdTaocan", a.taocan);
        m.put("AuditStatus", 1);
        m.put("juli", juli(r, a.lat, a.lng));
        m.put("groupId", a.groupId);
        return m;
    }

    int count(Activity a, int sex) {
        int n = 0;
        for (String id : a.members.keySet()) {
            if (users.get(id).sex == sex) {
                n++;
            }
        }
        return n;
    }

    /** Unread flag of a notice board: something newer than the user's last look at it. */
    int unread(User u, String board, long newest) {
        Long seen = u.boardSeen.get(board);
        return newest > (seen == null ? 0 : seen) ? 1 : 0;
    }

    /** Character value 1..5: the average of the organiser ratings of the user's activities. */
    int renpin(User u) {
        int sum = 0;
        int n = 0;
        for (Review v : reviews) {
            Activity a = activities.get(v.hid);
            if (a != null && a.organiser.equals(u.openid) && v.funum >= 1 && v.funum <= 5) {
                sum += v.funum;
                n++;
            }
        }
        return n == 0 ? u.renpin : Math.max(1, Math.min(5, Math.round((float) sum / n)));
    }

    static long nowMs() {
        return System.currentTimeMillis();
    }
}
