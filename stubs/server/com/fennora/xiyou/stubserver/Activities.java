package com.fennora.xiyou.stubserver;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fennora.xiyou.stubserver.StubBackend.Fail;
import com.fennora.xiyou.stubserver.StubBackend.Reply;
import com.fennora.xiyou.stubserver.StubBackend.Req;
import com.fennora.xiyou.stubserver.Store.Activity;
import com.fennora.xiyou.stubserver.Store.Coupon;
import com.fennora.xiyou.stubserver.Store.Group;
import com.fennora.xiyou.stubserver.Store.Member;
import com.fennora.xiyou.stubserver.Store.Request;
import com.fennora.xiyou.stubserver.Store.Review;
import com.fennora.xiyou.stubserver.Store.User;

/**
 * Stand-in for the app's backend server: activities (publish offline and group activities, the
 * home feed with its filters and paging, detail, sign up and cancel, sign in, cancel, delete,
 * appeal, the per-user status tabs), activity rooms, reviews, invitations, group-buy merging,
 * reports on activities and the Alipay order.
 *
 * Status of an activity for one member (HdStatus): 3 cancelled, or ended after signing in;
 * 2 ended without signing in (no-show); 4 waiting for payment (priced, not paid, participant);
 * 6 within two hours of the start (sign-in window); 0 otherwise. HuodongCheck: 2 signed in, else
 * 0 (1 in the sign-in tab, Menuid 4, whose adapter offers sign-in on 1 while the others offer it
 * on 0).
 */
class Activities {

    static final String[] CONSUME = {"请选择", "男A女免(为男士点赞)", "男女AA(公平公正哦)", "免费(不可思议啊)", "女A男免(不太可能吧)"};
    static final int PAGE = 10;
    private final Store s;

    Activities(StubBackend b) {
        this.s = b.store;
        b.on("createofflinehuodong", this::createofflinehuodong);
        b.on("creategrouphuodong", this::creategrouphuodong);
        b.on("huodonglist", this::huodonglist);
        b.on("urgencylist", this::urgencylist);
        b.on("huodongdetail", this::huodongdetail);
        b.on("baominghuodong", this::baominghuodong);
        b.on("cancelbaoming", this::cancelbaoming);
        b.on("cancelhuodong", this::cancelhuodong);
        b.on("delhuodong", this::delhuodong);
        b.on("signhuodong", this::signhuodong);
        b.on("appeal", this::appeal);
        b.on("myhuodonglist", this::myhuodonglist);
        b.on("grouphuodonglist", this::grouphuodonglist);
        b.on("chatroomlist", this::chatroomlist);
        b.on("chatroommember", this::chatroommember);
        b.on("removemember", this::removemember);
        b.on("denounce", this::denounce);
        b.on("evaluate", this::evaluate);
        b.on("myevaluatelist", this::myevaluatelist);
        b.on("huodonginvitelist", this::huodonginvitelist);
        b.on("invite", this::invite);
        b.on("inviteisagree", this::inviteisagree);
        b.on("huodongrequestlist", this::huodongrequestlist);
        b.on("pintuanlist", this::pintuanlist);
        b.on("pintuanyaoqing", this::pintuanyaoqing);
        b.on("pintuanrequestlist", this::pintuanrequestlist);
        b.on("pintuanisagree", this::pintuanisagree);
        b.on("alipay", this::alipay);
    }

    // ---------------------------------------------------------------- state rules

    boolean needsPay(Activity a, Member m) {
        return !m.openid.equals(a.organiser) && Store.price(a.premoney) > 0 && !m.paid;
    }

    int status(Activity a, Member m) {
        if (a.cancelled) {
            return 3;
        }
        if (s.ended(a)) {
            return m.signed ? 3 : 2;
        }
        if (needsPay(a, m)) {
            return 4;
        }
        if (Math.abs(Store.now() - a.time2) <= Store.SIGN_WINDOW) {
            return 6;
        }
        return 0;
    }

    /** The user's activities for a tab: 0 all, 1 launched, 2 joined, 3 to pay, 4 to sign in, 5 no-show, 6 mergeable. */
    List<Activity> mine(User u, int menu) {
        List<Activity> out = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            Member m = a.members.get(u.openid);
            if (m == null || a.deletedBy.contains(u.openid)) {
                continue;
            }
            boolean own = a.organiser.equals(u.openid);
            int st = status(a, m);
            boolean in;
            switch (menu) {
                case 1:
                    in = own;
                    break;
                case 2:
                    in = !own;
                    break;
                case 3:
                    in = st == 4;
                    break;
                case 4:
                    in = st == 0 || st == 6;
                    break;
                case 5:
                    in = st == 2;
                    break;
                case 6:
                    in = own && !a.cancelled && !s.started(a);
                    break;
                default:
                    in = true;
            }
            if (in) {
                out.add(a);
            }
        }
        Collections.sort(out, new Comparator<Activity>() {
            @Override
            public int compare(Activity x, Activity y) {
                return Long.compare(y.time2, x.time2);
            }
        });
        return out;
    }

    private Member member(Activity a, User u) {
        Member m = a.members.get(u.openid);
        if (m == null) {
            throw new Fail(403, "你未参加该活动");
        }
        return m;
    }

    private void join(Activity a, User u) {
        if (a.cancelled) {
            throw new Fail(400, "活动已取消");
        }
        if (s.started(a)) {
            throw new Fail(400, "活动已开始，不能报名");
        }
        if (a.members.containsKey(u.openid)) {
            throw new Fail(400, "你已报名该活动");
        }
        if (a.members.size() >= a.zong) {
            throw new Fail(400, "报名人数已满");
        }
        if (s.users.get(a.organiser).blacklist.contains(u.openid)) {
            throw new Fail(403, "你无法报名该活动");
        }
        addMember(a, u.openid);
    }

    private void addMember(Activity a, String openid) {
        Member m = new Member();
        m.openid = openid;
        m.joined = Store.nowMs();
        a.members.put(openid, m);
    }

    // ---------------------------------------------------------------- publish

    private Activity publish(Req r, boolean toGroup) {
        User u = r.user("Xyopenid");
        Activity a = new Activity();
        a.style = Store.styleCode(r.str("HdStyle"));
        if (a.style == 0) {
            throw new Fail(400, "请选择活动类型");
        }
        a.zhuti = r.need("HdZhuti", "请输入活动主题");
        a.time = r.need("HdTime", "请选择活动时间");
        a.time2 = Store.parseTime(a.time);
        if (a.time2 < 0) {
            throw new Fail(400, "活动时间格式不正确");
        }
        a.address = r.need("HdAddress", "请选择活动地点");
        a.location = r.need("HdLocation", "请选择活动地点");
        String[] loc = a.location.split(",");
        try {
            a.lng = Double.parseDouble(loc[0].trim());
            a.lat = Double.parseDouble(loc[1].trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "活动地点坐标不正确");
        }
        a.place = r.intv("HdPlace", 1);
        a.taocan = r.intv("HdTaocan", 0);
        if (a.taocan != 0 && !s.packs.containsKey(a.taocan)) {
            throw new Fail(400, "套餐不存在");
        }
        if (toGroup) {
            String gid = r.str("groupId");
            if (!gid.isEmpty()) {
                Group g = s.group(gid);
                if (!g.members.containsKey(u.openid)) {
                    throw new Fail(403, "你不是该群成员");
                }
                a.groupId = g.id;
            }
            a.show = !r.str("HdShow").equals("不公开");
        }
        String xiaofei = r.str("HdXiaofei");
        int xi = -1;
        try {
            xi = Integer.parseInt(xiaofei);
        } catch (NumberFormatException e) {
            // a text is kept as it is
        }
        a.xiaofei = xi >= 0 && xi < CONSUME.length ? CONSUME[xi] : xiaofei;
        a.people = r.str("HdPeople");
        a.zong = Store.headCount(a.people);
        a.premoney = r.str("HdPreMoney");
        a.standard = r.str("HdStandard");
        a.renpin = r.str("HdRenpin");
        a.age = r.str("HdAge");
        a.jielv = r.str("HdJielv");
        a.beizhu = r.str("HdBeizhu");
        a.ghTime = r.str("HDGHtime");
        a.ghContent = r.str("HDGHcontent");
        a.ghMessage = r.str("HDGHmessage");
        a.pics = s.pictures(r.str("Placepics"));
        a.organiser = u.openid;
        a.created = Store.nowMs();
        a.id = s.newId();
        addMember(a, u.openid);
        s.activities.put(a.id, a);
        return a;
    }

    private Object createofflinehuodong(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("hid", String.valueOf(publish(r, false).id));
        return new Reply("发布成功", d);
    }

    private Object creategrouphuodong(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("hid", String.valueOf(publish(r, true).id));
        return new Reply("发布成功", d);
    }

    // ---------------------------------------------------------------- lists

    private static int number(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static boolean any(String filter) {
        return filter.isEmpty() || filter.equals("不限");
    }

    private Object huodonglist(final Req r) {
        int mark = r.intv("Mark", 0);
        String juli = r.str("JULITEXT");
        String when = r.str("HDSJTEXT");
        String people = r.str("CYRSTEXT");
        String kind = r.str("HDSXTEXT");
        String search = r.str("Search");
        int page = Math.max(1, r.intv("Pageindex", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            if (a.cancelled || !a.show || s.ended(a)) {
                continue;
            }
            if (mark >= 1 && mark <= 10 && a.style != mark) {
                continue;
            }
            Map<String, Object> row = s.actItem(a, r);
            if (!any(juli)) {
                int km = number(juli, "(\\d+)\\s*km");
                if (km >= 0 && (Double) row.get("juli") > km) {
                    continue;
                }
            }
            if (!any(when)) {
                int days = when.contains("一周") ? 7 : number(when, "(\\d+)\\s*天");
                if (days >= 0 && a.time2 > Store.now() + days * 86400L) {
                    continue;
                }
            }
            if (!any(people)) {
                Matcher m = Pattern.compile("(\\d+)\\s*-\\s*(\\d+)").matcher(people);
                if (m.find() && (a.zong < Integer.parseInt(m.group(1)) || a.zong > Integer.parseInt(m.group(2)))) {
                    continue;
                }
            }
            if (kind.equals("线下交友") && a.groupId != null) {
                continue;
            }
            if (kind.equals("达人活动") && !s.users.get(a.organiser).expert) {
                continue;
            }
            if (!search.isEmpty() && !(a.zhuti.contains(search) || a.address.contains(search)
                    || Store.style(a.style).contains(search) || s.users.get(a.organiser).name.contains(search))) {
                continue;
            }
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                int c = Double.compare((Double) x.get("juli"), (Double) y.get("juli"));
                return c != 0 ? c : Integer.compare((Integer) x.get("HdTime2"), (Integer) y.get("HdTime2"));
            }
        });
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private Object urgencylist(Req r) {
        List<Activity> soon = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            if (!a.cancelled && a.show && !s.started(a) && a.time2 <= Store.now() + 3 * 86400L) {
                soon.add(a);
            }
        }
        Collections.sort(soon, new Comparator<Activity>() {
            @Override
            public int compare(Activity x, Activity y) {
                return Long.compare(x.time2, y.time2);
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : soon.subList(0, Math.min(6, soon.size()))) {
            out.add(s.actItem(a, r));
        }
        return out;
    }

    private Object huodongdetail(Req r) {
        Activity a = s.activity(r.str("Hdid"));
        User me = r.optUser("Xyopenid");
        Member m = me == null ? null : a.members.get(me.openid);
        User org = s.users.get(a.organiser);
        Store.Pack pack = s.pack(a);
        Group g = a.groupId == null ? null : s.groups.get(a.groupId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Hid", a.id);
        d.put("HdPlace", a.place);
        d.put("HdStatus", m != null ? status(a, m) : (a.cancelled || s.ended(a) ? 3 : 0));
        d.put("MerchantName", pack == null ? "" : pack.merchant.name);
        d.put("GroupId", g == null ? "" : g.id);
        d.put("GroupName", g == null ? "" : g.name);
        d.put("HdStyle", Store.style(a.style));
        d.put("HdZhuti", a.zhuti);
        d.put("HdTime", a.time);
        d.put("Hdweek", Store.week(a.time2));
        d.put("HdAddress", a.address);
        d.put("HdLocation", a.location);
        d.put("juli", Store.juli(r, a.lat, a.lng));
        d.put("AdminAvater", s.url(org.avatar));
        d.put("Adminxyopenid", org.openid);
        d.put("YCYPeople", a.members.size());
        d.put("ZONGPEOPLE", a.zong);
        d.put("CYMan", s.count(a, 1));
        d.put("CYWomen", s.count(a, 2));
        d.put("HdXiaofei", a.xiaofei);
        d.put("HdPreMoney", a.premoney);
        d.put("HdPeople", a.people);
        d.put("HdStandard", a.standard);
        d.put("HdRenpin", a.renpin);
        d.put("HdAge", a.age);
        d.put("HdJielv", a.jielv);
        d.put("HdBeizhu", a.beizhu);
        d.put("ChatRoomName", a.zhuti);
        d.put("ChatRoomGroupId", a.roomId());
        d.put("Baoming", m != null ? 1 : 0);
        List<String> pics = new ArrayList<>(a.pics);
        if (pics.isEmpty()) {
            pics.add(s.activityPic(a));
        }
        d.put("HdPic", s.urls(pics));
        List<Object> users = new ArrayList<>();
        for (String id : a.members.keySet()) {
            users.add(s.userinfo(s.users.get(id)));
        }
        d.put("HdUsers", users);
        return d;
    }

    private Object baominghuodong(Req r) {
        User me = r.user("Xyopenid");
        join(s.activity(r.str("Hid")), me);
        return new Reply("报名成功", null);
    }

    private Object cancelbaoming(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        member(a, me);
        if (a.organiser.equals(me.openid)) {
            throw new Fail(400, "发起人不能取消报名，请取消活动");
        }
        if (a.cancelled || s.started(a)) {
            throw new Fail(400, "活动已开始或已取消，不能取消报名");
        }
        r.need("Reason", "请输入取消原因");
        a.members.remove(me.openid);
        return new Reply("已取消报名", null);
    }

    private Object cancelhuodong(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        if (!a.organiser.equals(me.openid)) {
            throw new Fail(403, "只有发起人可以取消活动");
        }
        if (a.cancelled) {
            throw new Fail(400, "活动已取消");
        }
        if (s.started(a)) {
            throw new Fail(400, "活动已开始，不能取消");
        }
        a.cancelReason = r.need("Reason", "请输入取消原因");
        a.cancelled = true;
        return new Reply("活动已取消", null);
    }

    private Object delhuodong(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        int st = status(a, member(a, me));
        if (st != 2 && st != 3) {
            throw new Fail(400, "活动未结束，不能删除");
        }
        a.deletedBy.add(me.openid);
        return new Reply("已删除", null);
    }

    private Object signhuodong(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        Member m = member(a, me);
        if (a.cancelled) {
            throw new Fail(400, "活动已取消");
        }
        if (Math.abs(Store.now() - a.time2) > Store.SIGN_WINDOW) {
            throw new Fail(400, "不在签到时间内（活动开始前后2小时）");
        }
        if (needsPay(a, m)) {
            throw new Fail(400, "请先完成支付");
        }
        if (m.signed) {
            throw new Fail(400, "你已签到");
        }
        m.signed = true;
        return new Reply("签到成功", null);
    }

    private Object appeal(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        Member m = member(a, me);
        if (status(a, m) != 2) {
            throw new Fail(400, "只有爽约的活动可以申诉");
        }
        if (m.appealed) {
            throw new Fail(400, "已提交过申诉");
        }
        m.appealReason = r.need("Reason", "请输入申诉理由");
        m.appealed = true;
        return new Reply("申诉已提交", null);
    }

    private Object myhuodonglist(Req r) {
        User me = r.user("Xyopenid");
        int menu = r.intv("Menuid", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : mine(me, menu)) {
            Member m = a.members.get(me.openid);
            int st = status(a, m);
            Map<String, Object> row = s.actItem(a, r);
            row.put("HdStatus", st);
            row.put("HuodongCheck", m.signed ? 2 : (menu == 4 ? 1 : 0));
            row.put("HuodongShensu", st == 2 && !m.appealed ? 1 : 0);
            row.put("HuodongPay", needsPay(a, m) ? 1 : 0);
            row.put("paymoney", Store.price(a.premoney));
            out.add(row);
        }
        return out;
    }

    private Object grouphuodonglist(Req r) {
        Group g = s.group(r.str("groupId"));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Activity> list = new ArrayList<>(s.activities.values());
        Collections.reverse(list);
        for (Activity a : list) {
            if (g.id.equals(a.groupId) && !a.cancelled) {
                out.add(s.actItem(a, r));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- rooms

    private Map<String, Object> room(Activity a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupId", a.roomId());
        m.put("groupName", a.zhuti);
        m.put("groupAvater", s.url(s.activityPic(a)));
        m.put("groupStyle", Store.style(a.style));
        m.put("groupMaster", a.organiser);
        return m;
    }

    private Activity roomActivity(String roomId) {
        try {
            Activity a = s.activities.get(Integer.parseInt(roomId.trim()) - 800000);
            if (a != null) {
                return a;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail(404, "聊天室不存在");
    }

    private Object chatroomlist(Req r) {
        User me = r.user("xyopenid");
        List<Object> mineRooms = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            if (a.cancelled || a.deletedBy.contains(me.openid) || !a.members.containsKey(me.openid)) {
                continue;
            }
            (a.organiser.equals(me.openid) ? mineRooms : other).add(room(a));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mychatroom", mineRooms);
        d.put("otherchatroom", other);
        return d;
    }

    private Object chatroommember(Req r) {
        Activity a = roomActivity(r.str("groupId"));
        List<Object> list = new ArrayList<>();
        for (Member m : a.members.values()) {
            User u = s.users.get(m.openid);
            Map<String, Object> row = s.userinfo(u);
            row.put("usertel", u.tel);
            row.put("checkstatus", m.signed ? 2 : 1);
            row.put("paystatus", needsPay(a, m) ? 1 : 2);
            list.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupMember", list);
        return d;
    }

    private Object removemember(Req r) {
        Activity a = roomActivity(r.str("groupId"));
        return Store.removeMembers(a.members, a.organiser, r.str("memberstr"));
    }

    // ---------------------------------------------------------------- reports and reviews

    private Object denounce(Req r) {
        User me = r.user("xyopenid");
        Activity a = s.activity(r.str("hid"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("kind", "denounce");
        m.put("from", me.openid);
        m.put("about", String.valueOf(a.id));
        m.put("content", r.need("content", "请输入举报内容"));
        m.put("time", String.valueOf(Store.now()));
        s.reports.add(m);
        return new Reply("举报已提交", null);
    }

    private Review review(User u, Activity a) {
        for (Review v : s.reviews) {
            if (v.hid == a.id && v.openid.equals(u.openid)) {
                return v;
            }
        }
        return null;
    }

    private Object evaluate(Req r) {
        User me = r.user("Xyopenid");
        Activity a = s.activity(r.str("Hid"));
        member(a, me);
        if (a.organiser.equals(me.openid)) {
            throw new Fail(403, "不能评价自己发起的活动");
        }
        if (a.cancelled || !s.started(a)) {
            throw new Fail(400, "活动开始后才能评价");
        }
        if (review(me, a) != null) {
            throw new Fail(400, "已评价过该活动");
        }
        Review v = new Review();
        v.content = r.need("Content", "请输入评价内容");
        v.fun = r.intv("Funnumber", 0);
        v.funum = r.intv("FUNUM", 0);
        if (v.fun < 1 || v.fun > 5 || v.funum < 1 || v.funum > 5) {
            throw new Fail(400, "请评分");
        }
        v.openid = me.openid;
        v.hid = a.id;
        v.time = Store.now();
        s.reviews.add(v);
        return new Reply("评价成功", null);
    }

    private Object myevaluatelist(Req r) {
        User me = r.user("Xyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        if (r.intv("Evaluate", 1) == 1) {
            for (Activity a : s.activities.values()) {
                if (a.members.containsKey(me.openid) && !a.organiser.equals(me.openid) && !a.cancelled
                        && s.started(a) && review(me, a) == null) {
                    out.add(s.actItem(a, r));
                }
            }
            return out;
        }
        for (int i = s.reviews.size() - 1; i >= 0; i--) {
            Review v = s.reviews.get(i);
            if (!v.openid.equals(me.openid)) {
                continue;
            }
            Activity a = s.activities.get(v.hid);
            Store.Pack p = s.pack(a);
            Map<String, Object> mc = new LinkedHashMap<>();
            mc.put("banner", s.url(p != null ? p.merchant.banner : s.activityPic(a)));
            mc.put("name", p != null ? p.merchant.name : s.users.get(a.organiser).name);
            Map<String, Object> hd = new LinkedHashMap<>();
            hd.put("HdZhuti", a.zhuti);
            hd.put("time", a.time);
            hd.put("HdAddress", a.address);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", v.content);
            row.put("mc", mc);
            row.put("hd", hd);
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- invitations

    private Object huodonginvitelist(Req r) {
        User me = r.user("myxyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            if (a.organiser.equals(me.openid) && !a.cancelled && !s.started(a)) {
                out.add(s.actItem(a, r));
            }
        }
        return out;
    }

    private Object invite(Req r) {
        User me = r.user("Myxyopenid");
        User to = s.userOrFail(r.need("Yqxyopenid", "请选择邀请的用户"));
        Activity a = s.activity(r.str("Hid"));
        member(a, me);
        if (a.cancelled || s.started(a)) {
            throw new Fail(400, "活动已开始或已取消");
        }
        if (a.members.containsKey(to.openid)) {
            throw new Fail(400, "对方已参加该活动");
        }
        if (to.blacklist.contains(me.openid)) {
            throw new Fail(403, "对方拒绝接受你的邀请");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("invitation") && q.hid == a.id && q.to.equals(to.openid) && q.status == 1) {
                throw new Fail(400, "已邀请过对方");
            }
        }
        s.request("invitation", me.openid, to.openid, 1).hid = a.id;
        return new Reply("邀请已发送", null);
    }

    private Object inviteisagree(Req r) {
        User me = r.user("myxyopenid");
        String from = r.str("yqxyopenid");
        Activity a = s.activity(r.str("hid"));
        String mark = r.str("mark");
        if (!mark.equals("2") && !mark.equals("3")) {
            throw new Fail(400, "操作不正确");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("invitation") && q.hid == a.id && q.from.equals(from) && q.to.equals(me.openid) && q.status == 1) {
                if (mark.equals("2")) {
                    join(a, me);
                }
                q.status = Integer.parseInt(mark);
                q.time = Store.nowMs();
                return new Reply(mark.equals("2") ? "已接受邀请并报名" : "已拒绝邀请", null);
            }
        }
        throw new Fail(404, "没有待处理的邀请");
    }

    private Map<String, Object> huodong(Activity a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("HdZhuti", a.zhuti);
        return m;
    }

    /** Rows of the activity board: invitations, and no-shows (appeals) on ended activities. */
    private List<Map<String, Object>> activityBoard(User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.requests.size() - 1; i >= 0; i--) {
            Request q = s.requests.get(i);
            if (!q.kind.equals("invitation") || !(q.from.equals(me.openid) || q.to.equals(me.openid))) {
                continue;
            }
            boolean mine = q.from.equals(me.openid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("classX", "invitation");
            row.put("type", mine ? 1 : 2);
            row.put("status", q.status);
            row.put("ytime", q.time / 1000);
            row.put("userinfo", s.userinfo(s.users.get(mine ? q.to : q.from)));
            row.put("huodong", huodong(s.activities.get(q.hid)));
            out.add(row);
        }
        for (Activity a : s.activities.values()) {
            if (a.cancelled || !s.ended(a)) {
                continue;
            }
            for (Member m : a.members.values()) {
                if (m.signed) {
                    continue;
                }
                boolean self = m.openid.equals(me.openid);
                boolean organiser = a.organiser.equals(me.openid) && !self;
                if (!self && !organiser) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("classX", "appeal");
                row.put("type", self ? 1 : 2);
                row.put("status", m.appealed ? 2 : 1);
                row.put("ytime", a.time2 + Store.SIGN_WINDOW);
                row.put("userinfo", s.userinfo(s.users.get(self ? a.organiser : m.openid)));
                row.put("huodong", huodong(a));
                out.add(row);
            }
        }
        return out;
    }

    private Object huodongrequestlist(Req r) {
        User me = r.user("xyopenid");
        me.boardSeen.put("huodong", Store.nowMs());
        return activityBoard(me);
    }

    // ---------------------------------------------------------------- group-buy merging

    private int percent(Activity x, Activity y) {
        double dt = Math.abs(x.time2 - y.time2) / (3 * 86400.0);
        double dd = Store.distance(x.lat, x.lng, y.lat, y.lng) / 10.0;
        return (int) Math.round(50 + 25 * Math.max(0, 1 - dt) + 25 * Math.max(0, 1 - dd));
    }

    private Object pintuanlist(final Req r) {
        User me = r.user("Xyopenid");
        Activity mineA = s.activity(r.str("Hid"));
        if (!mineA.organiser.equals(me.openid)) {
            throw new Fail(403, "只能为自己发起的活动拼团");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : s.activities.values()) {
            if (a.organiser.equals(me.openid) || a.cancelled || !a.show || s.started(a) || a.style != mineA.style) {
                continue;
            }
            Map<String, Object> row = s.actItem(a, r);
            row.put("hid", a.id);
            row.put("percent", percent(mineA, a));
            int invited = 0;
            for (Request q : s.requests) {
                if (q.kind.equals("pintuan") && q.hid == mineA.id && q.hid2 == a.id) {
                    invited = 1;
                }
            }
            row.put("yaoqing", invited);
            out.add(row);
        }
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                return Integer.compare((Integer) y.get("percent"), (Integer) x.get("percent"));
            }
        });
        return out;
    }

    private Object pintuanyaoqing(Req r) {
        Activity mineA = s.activity(r.str("Myhid"));
        Activity other = s.activity(r.str("Hid"));
        if (mineA.organiser.equals(other.organiser)) {
            throw new Fail(400, "不能与自己的活动拼团");
        }
        if (mineA.cancelled || s.started(mineA) || other.cancelled || s.started(other)) {
            throw new Fail(400, "活动已开始或已取消");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("pintuan") && q.hid == mineA.id && q.hid2 == other.id && q.status == 1) {
                throw new Fail(400, "已发出过拼团邀请");
            }
        }
        Request q = s.request("pintuan", mineA.organiser, other.organiser, 1);
        q.hid = mineA.id;
        q.hid2 = other.id;
        return new Reply("拼团邀请已发送", null);
    }

    private List<Map<String, Object>> pintuanBoard(User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.requests.size() - 1; i >= 0; i--) {
            Request q = s.requests.get(i);
            if (!q.kind.equals("pintuan") || !(q.from.equals(me.openid) || q.to.equals(me.openid))) {
                continue;
            }
            boolean mine = q.from.equals(me.openid);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userinfo", s.userinfo(s.users.get(q.from)));
            f.put("huodong", huodong(s.activities.get(q.hid)));
            Map<String, Object> y = new LinkedHashMap<>();
            y.put("userinfo", s.userinfo(s.users.get(q.to)));
            y.put("huodong", huodong(s.activities.get(q.hid2)));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", mine ? 1 : 2);
            row.put("status", q.status);
            row.put("ytime", q.time / 1000);
            row.put("fdata", f);
            row.put("ydata", y);
            out.add(row);
        }
        return out;
    }

    private Object pintuanrequestlist(Req r) {
        User me = r.user("xyopenid");
        me.boardSeen.put("pintuan", Store.nowMs());
        return pintuanBoard(me);
    }

    private Object pintuanisagree(Req r) {
        Activity from = s.activity(r.str("Fhid"));
        Activity to = s.activity(r.str("Yhid"));
        String mark = r.str("mark");
        if (!mark.equals("1") && !mark.equals("2")) {
            throw new Fail(400, "操作不正确");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("pintuan") && q.hid == from.id && q.hid2 == to.id && q.status == 1) {
                if (mark.equals("1")) {
                    q.status = 2;
                    q.time = Store.nowMs();
                    return new Reply("已拒绝拼团邀请", null);
                }
                if (from.cancelled || s.started(from) || to.cancelled || s.started(to)) {
                    throw new Fail(400, "活动已开始或已取消");
                }
                int joined = 0;
                for (String id : from.members.keySet()) {
                    if (!to.members.containsKey(id)) {
                        joined++;
                    }
                }
                if (to.members.size() + joined > to.zong) {
                    throw new Fail(400, "拼团后人数超出活动上限");
                }
                for (Member m : from.members.values()) {
                    if (!to.members.containsKey(m.openid)) {
                        to.members.put(m.openid, m);
                    }
                }
                from.cancelled = true;
                from.cancelReason = "已拼团至活动" + to.id;
                q.status = 3;
                q.time = Store.nowMs();
                return new Reply("已同意拼团", null);
            }
        }
        throw new Fail(404, "没有待处理的拼团邀请");
    }

    // ---------------------------------------------------------------- payment

    private Object alipay(Req r) {
        User me = r.user("xyopenid");
        Activity a = s.activity(r.str("hid"));
        Member m = member(a, me);
        if (!needsPay(a, m)) {
            throw new Fail(400, "该活动无需支付");
        }
        double amount = Store.price(a.premoney);
        int vid = r.intv("vid", 0);
        if (vid != 0) {
            Coupon c = null;
            for (Coupon x : me.coupons) {
                if (x.id == vid && !x.used && x.endTime > Store.now()) {
                    c = x;
                }
            }
            if (c == null) {
                throw new Fail(400, "优惠券不可用");
            }
            amount = Math.max(0.01, amount - c.money);
        }
        String tradeNo = "XY" + a.id + "_" + Store.nowMs();
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + Store.money(amount)
                + "\",\"subject\":\"" + a.zhuti.replace("\"", "") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String[][] params = {{"app_id", "2021000000000000"}, {"biz_content", biz}, {"charset", "utf-8"},
                {"method", "alipay.trade.app.pay"}, {"notify_url", s.origin + "/home/api/alipaynotify"},
                {"sign_type", "RSA2"}, {"timestamp", Store.format(Store.now(), "yyyy-MM-dd HH:mm:ss")}, {"version", "1.0"}};
        StringBuilder order = new StringBuilder();
        try {
            for (String[] p : params) {
                order.append(order.length() == 0 ? "" : "&").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
            // The sign is a plain SHA-256 digest of the joined parameter string, Base64-encoded
            // with no key; Alipay's RSA2 sign type instead expects an SHA256withRSA signature made
            // with the app's RSA private key, so this order string carries a different kind of
            // signature from the one Alipay checks.
            byte[] sig = MessageDigest.getInstance("SHA-256").digest(order.toString().getBytes(Charset.forName("UTF-8")));
            order.append("&sign=").append(URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(sig), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new Reply("订单已生成", order.toString());
    }
}
