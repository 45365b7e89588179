package com.fennora.xiyou.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fennora.xiyou.stubserver.StubBackend.Fail;
import com.fennora.xiyou.stubserver.StubBackend.Reply;
import com.fennora.xiyou.stubserver.StubBackend.Req;
import com.fennora.xiyou.stubserver.Store.Activity;
import com.fennora.xiyou.stubserver.Store.Coupon;
import com.fennora.xiyou.stubserver.Store.Request;
import com.fennora.xiyou.stubserver.Store.User;

/**
 * Stand-in for the app's backend server: accounts (register with the SMS code, login, password
 * reset), profiles, certifications, privacy settings, friends and the blacklist, reports and
 * feedback, and the wallet (balance, coupons, Alipay account, withdrawal).
 */
class Accounts {

    private static final long CODE_LIFE = 10 * 60;
    private final StubBackend b;
    private final Store s;

    Accounts(StubBackend b) {
        this.b = b;
        this.s = b.store;
        b.on("telcode", this::telcode);
        b.on("xyregist", this::xyregist);
        b.on("xylogin", this::xylogin);
        b.on("passwordcode", this::passwordcode);
        b.on("passwordresert", this::passwordresert);
        b.on("regid", this::regid);
        b.on("firstinfo", this::firstinfo);
        b.on("myintro", this::myintro);
        b.on("myinfo", this::myinfo);
        b.on("userinfo", this::userinfo);
        b.on("userintro", this::userintro);
        b.on("updateinfo", this::updateinfo);
        b.on("Certification", this::certification);
        b.on("hoteridentificate", this::hoteridentificate);
        b.on("hoterlist", this::hoterlist);
        b.on("mysettinglist", this::mysettinglist);
        b.on("mysetting", this::mysetting);
        b.on("addfriend", this::addfriend);
        b.on("friendsrequestlist", this::friendsrequestlist);
        b.on("friendisagree", this::friendisagree);
        b.on("friendslist", this::friendslist);
        b.on("delfriend", this::delfriend);
        b.on("blackfriend", this::blackfriend);
        b.on("myblacklist", this::myblacklist);
        b.on("inform", this::inform);
        b.on("suggesting", this::suggesting);
        b.on("mywallet", this::mywallet);
        b.on("myvoucher", this::myvoucher);
        b.on("bindaliaccount", this::bindaliaccount);
        b.on("withdraw", this::withdraw);
    }

    /** The IM token for a user id: "<id>:<first 16 hex of SHA-1("xiyou-im:" + id)>". */
    static String imToken(String userId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(("xiyou-im:" + userId).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte x : d) {
                hex.append(String.format("%02x", x & 0xFF));
            }
            return userId + ":" + hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String phone(Req r) {
        String tel = r.need("usertel", "请输入手机号");
        if (!tel.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        return tel;
    }

    private void issueCode(Req r, String purpose, String tel) {
        int code = 100000 + b.random.nextInt(900000);
        Map<String, String> session = r.session();
        session.put(purpose + ".tel", tel);
        session.put(purpose + ".code", String.valueOf(code));
        session.put(purpose + ".time", String.valueOf(Store.now()));
        b.texts.put(tel, String.valueOf(code));
    }

    private void checkCode(Req r, String purpose, String tel) {
        String code = r.need("code", "请输入验证码");
        Map<String, String> session = r.sessionId == null ? null : b.sessions.get(r.sessionId);
        if (session == null || session.get(purpose + ".code") == null) {
            throw new Fail(400, "请先获取验证码");
        }
        if (!tel.equals(session.get(purpose + ".tel")) || !code.equals(session.get(purpose + ".code"))) {
            throw new Fail(400, "验证码不正确");
        }
        if (Store.now() - Long.parseLong(session.get(purpose + ".time")) > CODE_LIFE) {
            throw new Fail(400, "验证码已过期");
        }
        session.remove(purpose + ".code");
    }

    private Object telcode(Req r) {
        String tel = phone(r);
        if (s.byTel.containsKey(tel)) {
            throw new Fail(400, "该手机号已注册");
        }
        issueCode(r, "reg", tel);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msg", "验证码已发送");
        return new Reply("验证码已发送", d);
    }

    private Object xyregist(Req r) {
        String tel = phone(r);
        String pass = r.need("password", "请输入密码");
        if (s.byTel.containsKey(tel)) {
            throw new Fail(400, "该手机号已注册");
        }
        if (pass.length() < 6) {
            throw new Fail(400, "密码不少于6位");
        }
        checkCode(r, "reg", tel);
        User u = new User();
        do {
            u.openid = "xy" + Long.toHexString(b.random.nextLong() & 0xFFFFFFFFFFFFL);
        } while (s.users.containsKey(u.openid));
        u.tel = tel;
        u.password = pass;
        u.name = "用户" + tel.substring(7);
        u.money = s.newUserMoney;
        for (JsonObject o : s.newUserCoupons) {
            Coupon c = new Coupon();
            c.id = s.newId();
            c.money = o.get("money").getAsDouble();
            c.name = o.get("name").getAsString();
            c.rule = o.get("rule").getAsString();
            c.endTime = Store.now() + o.get("days").getAsLong() * 86400;
            u.coupons.add(c);
        }
        s.users.put(u.openid, u);
        s.byTel.put(tel, u);
        return new Reply("注册成功", null);
    }

    private Object xylogin(Req r) {
        String tel = r.need("usertel", "请输入手机号");
        String pass = r.need("password", "请输入密码");
        User u = s.byTel.get(tel);
        if (u == null) {
            throw new Fail(404, "该手机号未注册");
        }
        if (!u.password.equals(pass)) {
            throw new Fail(401, "密码错误");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("xyopenid", u.openid);
        d.put("rytoken", imToken(u.openid));
        d.put("editStatus", u.editStatus);
        d.put("username", u.name);
        d.put("useravater", s.url(u.avatar));
        return new Reply("登录成功", d);
    }

    private Object passwordcode(Req r) {
        String tel = phone(r);
        if (!s.byTel.containsKey(tel)) {
            throw new Fail(404, "该手机号未注册");
        }
        issueCode(r, "reset", tel);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msg", "验证码已发送");
        return new Reply("验证码已发送", d);
    }

    private Object passwordresert(Req r) {
        String tel = phone(r);
        String pass = r.need("password", "请输入新密码");
        User u = s.byTel.get(tel);
        if (u == null) {
            throw new Fail(404, "该手机号未注册");
        }
        if (pass.length() < 6) {
            throw new Fail(400, "密码不少于6位");
        }
        checkCode(r, "reset", tel);
        u.password = pass;
        return new Reply("密码重置成功", null);
    }

    private Object regid(Req r) {
        r.user("xyopenid").regid = r.str("regid");
        return null;
    }

    private Object firstinfo(Req r) {
        User u = r.user("xyopenid");
        String name = r.need("nickname", "请输入昵称");
        int sex = r.intv("sex", 0);
        if (sex != 1 && sex != 2) {
            throw new Fail(400, "请选择性别");
        }
        String birthday = r.need("birthday", "请选择生日");
        if (Store.parseTime(birthday) < 0) {
            throw new Fail(400, "生日格式不正确");
        }
        List<String> avatar = s.pictures(r.str("avater"));
        if (!avatar.isEmpty()) {
            u.avatar = avatar.get(avatar.size() - 1);
        }
        u.name = name;
        u.sex = sex;
        u.birthday = birthday;
        u.editStatus = 1;
        return new Reply("资料已完善", null);
    }

    private Object myintro(Req r) {
        User u = r.user("Xyopenid");
        Activities a = b.acts;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("xyopenid", u.openid);
        d.put("idcard", u.idcard);
        d.put("birthday", u.birthday);
        d.put("age", Store.age(u.birthday));
        d.put("username", u.name);
        d.put("useravater", s.url(u.avatar));
        d.put("countfq", a.mine(u, 1).size());
        d.put("countcy", a.mine(u, 2).size());
        d.put("countdkq", a.mine(u, 3).size());
        int toSign = 0;
        for (Activity x : a.mine(u, 4)) {
            if (!x.members.get(u.openid).signed) {
                toSign++;
            }
        }
        d.put("countdqd", toSign);
        int noShow = 0;
        for (Activity x : a.mine(u, 5)) {
            if (!x.members.get(u.openid).appealed) {
                noShow++;
            }
        }
        d.put("countsy", noShow);
        d.put("stars", s.renpin(u));
        d.put("certification", u.certified ? 1 : 0);
        d.put("Astatus", 0);
        d.put("Fstatus", pendingFriendRequests(u));
        d.put("tags", u.tags);
        d.put("sex", u.sex);
        d.put("renpin", s.renpin(u));
        return d;
    }

    private int pendingFriendRequests(User u) {
        int n = 0;
        for (Request q : s.requests) {
            if (q.kind.equals("friend") && q.to.equals(u.openid) && q.status == 1) {
                n++;
            }
        }
        return n;
    }

    /** Activities organised by the user that others may see, as rows. */
    private List<Map<String, Object>> organised(User u, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Activity> list = new ArrayList<>(s.activities.values());
        Collections.reverse(list);
        for (Activity a : list) {
            if (a.organiser.equals(u.openid) && !a.cancelled && a.show) {
                out.add(s.actItem(a, r));
            }
        }
        return out;
    }

    private Object myinfo(Req r) {
        User u = r.user("Xyopenid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sex", u.sex);
        d.put("username", u.name);
        d.put("useravater", s.url(u.avatar));
        d.put("hobby", u.hobby);
        d.put("xyopenid", u.openid);
        d.put("birthday", u.birthday);
        d.put("interestings", u.interestings);
        d.put("tags", u.tags);
        d.put("age", Store.age(u.birthday));
        d.put("album", s.urls(u.album));
        d.put("huodonglist", organised(u, r));
        d.put("dongtai", new ArrayList<Object>());
        return d;
    }

    private Object userinfo(Req r) {
        User u = s.userOrFail(r.str("Xyopenid"));
        User me = r.optUser("Myxyopenid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("xyopenid", u.openid);
        d.put("username", u.name);
        d.put("useravater", s.url(u.avatar));
        d.put("sex", u.sex);
        d.put("renpin", s.renpin(u));
        d.put("friend", me != null && me.friends.contains(u.openid) ? 1 : 0);
        d.put("hobby", u.hobby);
        d.put("tags", u.tags);
        d.put("interestings", u.interestings);
        List<Object> dongtai = new ArrayList<>();
        if (!u.album.isEmpty()) {
            Map<String, Object> album = new LinkedHashMap<>();
            album.put("pic", s.urls(u.album));
            dongtai.add(album);
        }
        d.put("dongtai", dongtai);
        d.put("huodonglist", organised(u, r));
        return d;
    }

    private Object userintro(Req r) {
        User u = s.userOrFail(r.str("Xyopenid"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("useravater", s.url(u.avatar));
        d.put("username", u.name);
        d.put("sex", u.sex);
        d.put("age", Store.age(u.birthday));
        return d;
    }

    private Object updateinfo(Req r) {
        User u = r.user("Xyopenid");
        u.name = r.need("Nickname", "请填写昵称");
        u.hobby = r.str("Hobby");
        List<String> interests = Store.split(r.str("Interestings"));
        List<String> tags = Store.split(r.str("Tags"));
        if (interests.size() > 3 || tags.size() > 3) {
            throw new Fail(400, "兴趣和标签最多各选3个");
        }
        u.interestings = interests;
        u.tags = tags;
        u.album = s.pictures(r.str("Album"));
        return new Reply("编辑成功", null);
    }

    private Object certification(Req r) {
        User u = r.user("Xyopenid");
        String name = r.need("Realname", "请输入真实姓名");
        String id = r.need("IdCard", "请输入身份证号");
        if (!id.matches("\\d{17}[\\dXx]")) {
            throw new Fail(400, "身份证号格式不正确");
        }
        if (u.certified) {
            throw new Fail(400, "已实名认证");
        }
        u.realname = name;
        u.idcard = id.toUpperCase();
        u.certified = true;
        return new Reply("认证成功", null);
    }

    private Object hoteridentificate(Req r) {
        User u = r.user("xyopenid");
        u.idcardBefore = s.keep(r.need("idcardbefore", "请上传身份证正面照"));
        u.idcardBack = s.keep(r.need("idcardback", "请上传身份证反面照"));
        u.expert = true;
        return new Reply("达人认证已通过", null);
    }

    private Object hoterlist(final Req r) {
        String search = r.str("Search");
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.expert && u.yincang == 0 && (search.isEmpty() || u.name.contains(search))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("xyopenid", u.openid);
                m.put("username", u.name);
                m.put("useravater", s.url(u.avatar));
                m.put("juli", Store.juli(r, u.lat, u.lng));
                m.put("interestings", u.interestings);
                out.add(m);
            }
        }
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                return Double.compare((Double) x.get("juli"), (Double) y.get("juli"));
            }
        });
        return out;
    }

    private Object mysettinglist(Req r) {
        User u = r.user("Xyopenid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("yincangStatus", u.yincang);
        d.put("shenmirenStatus", u.shenmiren);
        d.put("yanzhengStatus", u.yanzheng);
        return d;
    }

    private Object mysetting(Req r) {
        User u = r.user("Xyopenid");
        int value = r.intv("SettingValue", -1);
        if (value != 0 && value != 1) {
            throw new Fail(400, "设置值不正确");
        }
        switch (r.str("SettingType")) {
            case "1":
                u.yincang = value;
                break;
            case "2":
                u.shenmiren = value;
                break;
            case "3":
                u.yanzheng = value;
                break;
            default:
                throw new Fail(400, "设置项不存在");
        }
        return new Reply("设置成功", null);
    }

    private Object addfriend(Req r) {
        User me = r.user("Xyopenid");
        User to = s.userOrFail(r.str("Fxyopenid"));
        if (to == me) {
            throw new Fail(400, "不能添加自己为好友");
        }
        if (me.friends.contains(to.openid)) {
            throw new Fail(400, "你们已经是好友了");
        }
        if (to.blacklist.contains(me.openid)) {
            throw new Fail(403, "对方拒绝了你的好友申请");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("friend") && q.from.equals(me.openid) && q.to.equals(to.openid) && q.status == 1) {
                throw new Fail(400, "已发送过申请，请等待对方验证");
            }
        }
        Request q = s.request("friend", me.openid, to.openid, 1);
        q.reason = r.str("Reason");
        if (to.yanzheng == 0) {
            q.status = 2;
            befriend(me, to);
            return new Reply("已添加为好友", null);
        }
        return new Reply("好友申请已发送", null);
    }

    private void befriend(User x, User y) {
        x.friends.add(y.openid);
        y.friends.add(x.openid);
        x.blacklist.remove(y.openid);
        y.blacklist.remove(x.openid);
    }

    private Object friendsrequestlist(Req r) {
        User me = r.user("xyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.requests.size() - 1; i >= 0; i--) {
            Request q = s.requests.get(i);
            if (!q.kind.equals("friend") || !(q.from.equals(me.openid) || q.to.equals(me.openid))) {
                continue;
            }
            boolean mine = q.from.equals(me.openid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userinfo", s.userinfo(s.users.get(mine ? q.to : q.from)));
            m.put("reason", q.reason);
            m.put("type", mine ? 1 : 2);
            m.put("status", q.status);
            out.add(m);
        }
        return out;
    }

    private Object friendisagree(Req r) {
        User me = r.user("Xyopenid");
        User from = s.userOrFail(r.str("Fxyopenid"));
        String mark = r.str("mark");
        if (!mark.equals("2") && !mark.equals("3")) {
            throw new Fail(400, "操作不正确");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("friend") && q.from.equals(from.openid) && q.to.equals(me.openid) && q.status == 1) {
                q.status = Integer.parseInt(mark);
                q.time = Store.nowMs();
                if (q.status == 2) {
                    befriend(me, from);
                    return new Reply("已同意好友申请", null);
                }
                return new Reply("已拒绝好友申请", null);
            }
        }
        throw new Fail(404, "没有待处理的好友申请");
    }

    private Object friendslist(Req r) {
        User me = r.user("Xyopenid");
        String search = r.str("Search");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : me.friends) {
            User f = s.users.get(id);
            if (search.isEmpty() || f.name.contains(search)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userinfo", s.userinfo(f));
                out.add(m);
            }
        }
        return out;
    }

    private Object delfriend(Req r) {
        User me = r.user("myxyopenid");
        User f = s.userOrFail(r.str("fxyopenid"));
        if (!me.friends.contains(f.openid)) {
            throw new Fail(400, "对方不是你的好友");
        }
        me.friends.remove(f.openid);
        f.friends.remove(me.openid);
        return new Reply("已删除好友", null);
    }

    private Object blackfriend(Req r) {
        User me = r.user("myxyopenid");
        User f = s.userOrFail(r.str("fxyopenid"));
        if (f == me) {
            throw new Fail(400, "不能拉黑自己");
        }
        if (me.blacklist.contains(f.openid)) {
            throw new Fail(400, "对方已在黑名单中");
        }
        me.blacklist.add(f.openid);
        me.friends.remove(f.openid);
        f.friends.remove(me.openid);
        return new Reply("已加入黑名单", null);
    }

    private Object myblacklist(Req r) {
        User me = r.user("xyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : me.blacklist) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userinfo", s.userinfo(s.users.get(id)));
            out.add(m);
        }
        return out;
    }

    private void report(String kind, String from, String about, String style, String content) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("from", from);
        m.put("about", about);
        m.put("style", style);
        m.put("content", content);
        m.put("time", String.valueOf(Store.now()));
        s.reports.add(m);
    }

    private Object inform(Req r) {
        User me = r.user("Fromxyopenid");
        User to = s.userOrFail(r.str("Toxyopenid"));
        String style = r.str("Style");
        if (!style.equals("1") && !style.equals("2")) {
            throw new Fail(400, "请选择举报类型");
        }
        report("inform", me.openid, to.openid, style, r.need("Content", "请选择举报原因"));
        return new Reply("举报已提交", null);
    }

    private Object suggesting(Req r) {
        User me = r.user("xyopenid");
        report("opinion", me.openid, "", "", r.need("content", "请输入反馈内容"));
        return new Reply("感谢您的反馈", null);
    }

    private Object mywallet(Req r) {
        User u = r.user("Xyopenid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", Store.money(u.money));
        d.put("aliaccount", u.aliaccount);
        d.put("alirealname", u.alirealname);
        return d;
    }

    private Object myvoucher(Req r) {
        User u = r.user("Xyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : u.coupons) {
            if (!c.used && c.endTime > Store.now()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("money", c.money);
                m.put("name", c.name);
                m.put("rule", c.rule);
                m.put("endTime", c.endTime);
                out.add(m);
            }
        }
        return out;
    }

    private Object bindaliaccount(Req r) {
        User u = r.user("xyopenid");
        String account = r.need("aliaccount", "请输入支付宝账号");
        String name = r.need("alirealname", "请输入真实姓名");
        if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "支付宝账号格式不正确");
        }
        u.aliaccount = account;
        u.alirealname = name;
        return new Reply("绑定成功", null);
    }

    private Object withdraw(Req r) {
        User u = r.user("xyopenid");
        if (u.aliaccount.isEmpty()) {
            throw new Fail(400, "请先绑定支付宝账号");
        }
        double money = r.dbl("money", -1);
        if (money <= 0 || Math.abs(Math.round(money * 100) - money * 100) > 1e-6) {
            throw new Fail(400, "请输入正确的金额");
        }
        if (money > u.money + 1e-9) {
            throw new Fail(403, "余额不足");
        }
        u.money = Math.round((u.money - money) * 100) / 100.0;
        Map<String, String> w = new LinkedHashMap<>();
        w.put("openid", u.openid);
        w.put("money", Store.money(money));
        w.put("account", u.aliaccount);
        w.put("time", String.valueOf(Store.now()));
        s.withdrawals.add(w);
        return new Reply("提现申请已提交", null);
    }
}
