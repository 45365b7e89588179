package com.fennora.xiyou.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fennora.xiyou.stubserver.StubBackend.Fail;
import com.fennora.xiyou.stubserver.StubBackend.Reply;
import com.fennora.xiyou.stubserver.StubBackend.Req;
import com.fennora.xiyou.stubserver.StubBackend.Upload;
import com.fennora.xiyou.stubserver.Store.Activity;
import com.fennora.xiyou.stubserver.Store.Member;
import com.fennora.xiyou.stubserver.Store.Merchant;
import com.fennora.xiyou.stubserver.Store.Pack;
import com.fennora.xiyou.stubserver.Store.Request;
import com.fennora.xiyou.stubserver.Store.Review;
import com.fennora.xiyou.stubserver.Store.User;

/**
 * Stand-in for the app's backend server: the seeded catalogue (merchants and their packages,
 * banners, agreement texts, current version), picture upload, and the unread flags of the three
 * notice boards.
 */
class Catalog {

    private final Store s;

    Catalog(StubBackend b) {
        this.s = b.store;
        b.on("merchantlist", this::merchantlist);
        b.on("merchantdetail", this::merchantdetail);
        b.on("adbannerlist", this::adbannerlist);
        b.on("terms", this::terms);
        b.on("Version", this::version);
        b.on("imageupload", this::imageupload);
        b.on("messagestatus", this::messagestatus);
    }

    private Object merchantlist(Req r) {
        int type = r.intv("TypeId", 0);
        boolean near = r.str("Near").equals("1");
        String search = r.str("Search");
        String town = r.str("Town");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Merchant m : s.merchants.values()) {
            double juli = Store.juli(r, m.lat, m.lng);
            if ((type >= 1 && type <= 10 && m.type != type) || (near && juli > 5)
                    || (!search.isEmpty() && !m.name.contains(search) && !m.address.contains(search))
                    || (!town.isEmpty() && !town.equals("区域选择") && !m.town.equals(town))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(m.id));
            row.put("name", m.name);
            row.put("banner", s.url(m.banner));
            row.put("address_detail", m.address);
            row.put("juli", juli);
            row.put("location", m.lng + "," + m.lat);
            out.add(row);
        }
        if (near) {
            Collections.sort(out, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> x, Map<String, Object> y) {
                    return Double.compare((Double) x.get("juli"), (Double) y.get("juli"));
                }
            });
        }
        return out;
    }

    private Object merchantdetail(Req r) {
        Merchant m = s.merchants.get(r.intv("Mid", -1));
        if (m == null) {
            throw new Fail(404, "商户不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("name", m.name);
        detail.put("description", m.description);
        detail.put("address_detail", m.address);
        detail.put("juli", Store.juli(r, m.lat, m.lng));
        detail.put("phone", m.phone);
        detail.put("tel", m.tel);
        detail.put("location", m.lng + "," + m.lat);
        detail.put("type", m.type);
        detail.put("evaluation", m.evaluation);
        detail.put("banner_arr", s.urls(m.bannerArr));
        List<Object> packs = new ArrayList<>();
        for (Pack p : m.packs) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(p.id));
            row.put("name", p.name);
            row.put("pic", s.url(p.pic));
            row.put("personPrice", p.personPrice);
            row.put("weekLimit", p.weekLimit);
            packs.add(row);
        }
        List<Object> reviews = new ArrayList<>();
        for (int i = s.reviews.size() - 1; i >= 0; i--) {
            Review v = s.reviews.get(i);
            Pack p = s.pack(s.activities.get(v.hid));
            if (p != null && p.merchant == m) {
                User u = s.users.get(v.openid);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("useravater", s.url(u.avatar));
                user.put("renpin", s.renpin(u));
                user.put("username", u.name);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", v.content);
                row.put("time", Store.format(v.time, "yyyy-MM-dd HH:mm"));
                row.put("user", user);
                reviews.add(row);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("merchantdetail", detail);
        d.put("merchantactivitis", packs);
        d.put("merchantpinglun", reviews);
        return d;
    }

    private Object adbannerlist(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> banner : s.banners) {
            Map<String, Object> row = new LinkedHashMap<>(banner);
            row.put("pic", s.url((String) banner.get("pic")));
            row.put("url", s.url((String) banner.get("url")));
            out.add(row);
        }
        return out;
    }

    private Object terms(Req r) {
        String text = s.terms.get(r.str("mark"));
        if (text == null) {
            throw new Fail(404, "协议不存在");
        }
        return text;
    }

    private Object version(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("versioncode", s.versionCode);
        d.put("url", s.url(s.versionUrl));
        return d;
    }

    private Object imageupload(Req r) {
        if (r.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (Upload u : r.files) {
            String name = u.filename.toLowerCase();
            String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
            String path = "up/" + s.newId() + ext;
            Store.StoredFile f = new Store.StoredFile();
            f.bytes = u.bytes;
            f.contentType = u.contentType.startsWith("image/") ? u.contentType : "image/jpeg";
            s.files.put(path, f);
            urls.add(s.url("/files/" + path));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("picaddress", urls);
        return new Reply("上传成功", d);
    }

    private Object messagestatus(Req r) {
        User me = r.user("xyopenid");
        long youyou = 0;
        long pintuan = 0;
        long huodong = 0;
        for (Request q : s.requests) {
            if (!q.to.equals(me.openid)) {
                continue;
            }
            boolean open = q.kind.equals("group") ? q.status == 3 : q.status == 1;
            if (!open) {
                continue;
            }
            if (q.kind.equals("pintuan")) {
                pintuan = Math.max(pintuan, q.time);
            } else if (q.kind.equals("invitation")) {
                huodong = Math.max(huodong, q.time);
            } else {
                youyou = Math.max(youyou, q.time);
            }
        }
        for (Activity a : s.activities.values()) {
            Member m = a.members.get(me.openid);
            if (m != null && !a.cancelled && s.ended(a) && !m.signed && !m.appealed) {
                huodong = Math.max(huodong, (a.time2 + Store.SIGN_WINDOW) * 1000);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("youyou", s.unread(me, "youyou", youyou));
        d.put("pintuan", s.unread(me, "pintuan", pintuan));
        d.put("huodong", s.unread(me, "huodong", huodong));
        return d;
    }
}
