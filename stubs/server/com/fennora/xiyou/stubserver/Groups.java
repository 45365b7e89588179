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
import com.fennora.xiyou.stubserver.Store.GMember;
import com.fennora.xiyou.stubserver.Store.Group;
import com.fennora.xiyou.stubserver.Store.Post;
import com.fennora.xiyou.stubserver.Store.Request;
import com.fennora.xiyou.stubserver.Store.User;

/**
 * Stand-in for the app's backend server: interest groups (create, find, join with or without
 * verification, leave, disband, members, notices, nicknames, mute, verification, transfer, remove,
 * invitations), the friends-and-groups notice board, and posts (my circle, a group's space).
 */
class Groups {

    private final Store s;

    Groups(StubBackend b) {
        this.s = b.store;
        b.on("groupcreate", this::groupcreate);
        b.on("grouplist", this::grouplist);
        b.on("mygrouplist", this::mygrouplist);
        b.on("groupjoin", this::groupjoin);
        b.on("groupisagree", this::groupisagree);
        b.on("groupdetail", this::groupdetail);
        b.on("groupmember", this::groupmember);
        b.on("groupquit", this::groupquit);
        b.on("groupshield", this::groupshield);
        b.on("groupverify", this::groupverify);
        b.on("groupnoticelist", this::groupnoticelist);
        b.on("groupnoticecreate", this::groupnoticecreate);
        b.on("groupnickedit", this::groupnickedit);
        b.on("grouptransfer", this::grouptransfer);
        b.on("removegroupmember", this::removegroupmember);
        b.on("invitetogroup", this::invitetogroup);
        b.on("invitetogroupisagree", this::invitetogroupisagree);
        b.on("youyourequestlist", this::youyourequestlist);
        b.on("createactivitis", this::createactivitis);
        b.on("circlelist", this::circlelist);
        b.on("groupcirclelist", this::groupcirclelist);
    }

    private GMember member(Group g, User u) {
        GMember m = g.members.get(u.openid);
        if (m == null) {
            throw new Fail(403, "你不是该群成员");
        }
        return m;
    }

    private void master(Group g, User u) {
        if (!g.master.equals(u.openid)) {
            throw new Fail(403, "只有群主可以操作");
        }
    }

    private void addMember(Group g, String openid) {
        GMember m = new GMember();
        m.openid = openid;
        g.members.put(openid, m);
    }

    private Object groupcreate(Req r) {
        User me = r.user("Xyopenid");
        Group g = new Group();
        g.name = r.need("groupName", "请输入群名称");
        g.style = Store.styleCode(r.str("groupStyle"));
        if (g.style == 0) {
            throw new Fail(400, "请选择群类型");
        }
        g.address = r.need("groupAddress", "请选择群地点");
        g.lat = r.dbl("Latitude", Double.NaN);
        g.lng = r.dbl("Longitude", Double.NaN);
        List<String> avatar = s.pictures(r.str("groupAvater"));
        g.avatar = avatar.isEmpty() ? "/files/type" + g.style + ".png" : avatar.get(avatar.size() - 1);
        g.master = me.openid;
        g.created = Store.now();
        g.id = String.valueOf(100000 + s.newId());
        addMember(g, me.openid);
        s.groups.put(g.id, g);
        return new Reply("创建成功", null);
    }

    private Object grouplist(final Req r) {
        User me = r.optUser("xyopenid");
        int type = r.intv("TypeId", 0);
        boolean near = r.str("Near").equals("1");
        String search = r.str("Search");
        String town = r.str("Town");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Group> list = new ArrayList<>(s.groups.values());
        Collections.reverse(list);
        for (Group g : list) {
            double juli = Store.juli(r, g.lat, g.lng);
            if ((type >= 1 && type <= 10 && g.style != type) || (near && juli > 5)
                    || (!search.isEmpty() && !g.name.contains(search) && !g.address.contains(search))
                    || (!town.isEmpty() && !town.equals("区域选择") && !g.address.contains(town))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupId", g.id);
            m.put("groupName", g.name);
            m.put("groupAvater", s.url(g.avatar));
            m.put("style", Store.style(g.style));
            m.put("groupAddress", g.address);
            m.put("groupJuli", juli);
            m.put("join", me != null && g.members.containsKey(me.openid) ? 1 : 0);
            out.add(m);
        }
        if (near) {
            Collections.sort(out, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> x, Map<String, Object> y) {
                    return Double.compare((Double) x.get("groupJuli"), (Double) y.get("groupJuli"));
                }
            });
        }
        return out;
    }

    private Object mygrouplist(Req r) {
        User me = r.user("xyopenid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Group g : s.groups.values()) {
            if (g.members.containsKey(me.openid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupId", g.id);
                m.put("groupName", g.name);
                m.put("groupAvater", s.url(g.avatar));
                m.put("style", Store.style(g.style));
                m.put("groupMaster", g.master);
                out.add(m);
            }
        }
        return out;
    }

    private Object groupjoin(Req r) {
        User me = r.user("xyopenid");
        Group g = s.group(r.str("groupId"));
        if (g.members.containsKey(me.openid)) {
            throw new Fail(400, "你已是该群成员");
        }
        if (g.verify == 0) {
            addMember(g, me.openid);
            return new Reply("加入成功", null);
        }
        for (Request q : s.requests) {
            if (q.kind.equals("group") && q.from.equals(me.openid) && q.groupId.equals(g.id) && q.status == 3) {
                throw new Fail(400, "已申请，请等待群主审核");
            }
        }
        s.request("group", me.openid, g.master, 3).groupId = g.id;
        return new Reply("申请已提交，等待群主审核", null);
    }

    private Object groupisagree(Req r) {
        User applicant = s.userOrFail(r.str("xyopenid"));
        Group g = s.group(r.str("groupId"));
        String mark = r.str("mark");
        if (!mark.equals("2") && !mark.equals("3")) {
            throw new Fail(400, "操作不正确");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("group") && q.from.equals(applicant.openid) && q.groupId.equals(g.id) && q.status == 3) {
                q.time = Store.nowMs();
                if (mark.equals("2")) {
                    q.status = 1;
                    addMember(g, applicant.openid);
                    return new Reply("已同意入群申请", null);
                }
                q.status = 0;
                return new Reply("已拒绝入群申请", null);
            }
        }
        throw new Fail(404, "没有待处理的入群申请");
    }

    private Object groupdetail(Req r) {
        User me = r.optUser("xyopenid");
        Group g = s.group(r.str("groupId"));
        GMember m = me == null ? null : g.members.get(me.openid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupName", g.name);
        d.put("style", Store.style(g.style));
        d.put("groupAddress", g.address);
        d.put("mynickname", m == null ? "" : (m.nickname.isEmpty() ? me.name : m.nickname));
        d.put("createTime", Store.format(g.created, "yyyy-MM-dd"));
        d.put("master", g.master);
        d.put("latitude", Double.isNaN(g.lat) ? "" : String.valueOf(g.lat));
        d.put("longitude", Double.isNaN(g.lng) ? "" : String.valueOf(g.lng));
        d.put("verify", g.verify);
        d.put("mygroupstatus", m == null ? 4 : (m.muted ? 2 : 1));
        d.put("groupAvater", s.url(g.avatar));
        d.put("membercount", g.members.size());
        return d;
    }

    private Object groupmember(Req r) {
        Group g = s.group(r.str("groupId"));
        String search = r.str("search");
        int limit = r.str("mark").equals("1") ? 9 : Integer.MAX_VALUE;
        List<Object> list = new ArrayList<>();
        for (GMember m : g.members.values()) {
            User u = s.users.get(m.openid);
            String name = m.nickname.isEmpty() ? u.name : m.nickname;
            if (list.size() < limit && (search.isEmpty() || name.contains(search))) {
                Map<String, Object> row = s.userinfo(u);
                row.put("username", name);
                list.add(row);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupMember", list);
        return d;
    }

    private Object groupquit(Req r) {
        User me = r.user("xyopenid");
        Group g = s.group(r.str("groupId"));
        member(g, me);
        if (r.str("mark").equals("2")) {
            master(g, me);
            s.groups.remove(g.id);
            return new Reply("群已解散", null);
        }
        if (g.master.equals(me.openid)) {
            throw new Fail(400, "群主不能退群，请先转让群主或解散该群");
        }
        g.members.remove(me.openid);
        return new Reply("已退出该群", null);
    }

    private Object groupshield(Req r) {
        User me = r.user("xyopenid");
        GMember m = member(s.group(r.str("groupId")), me);
        m.muted = r.str("mark").equals("1");
        return new Reply(m.muted ? "已开启消息免打扰" : "已关闭消息免打扰", null);
    }

    private Object groupverify(Req r) {
        User me = r.user("xyopenid");
        Group g = s.group(r.str("groupId"));
        master(g, me);
        g.verify = r.str("mark").equals("1") ? 1 : 0;
        return new Reply(g.verify == 1 ? "已开启入群验证" : "已关闭入群验证", null);
    }

    private Object groupnoticelist(Req r) {
        Group g = s.group(r.str("groupId"));
        List<Object> out = new ArrayList<>();
        for (int i = g.notices.size() - 1; i >= 0; i--) {
            String[] n = g.notices.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", n[0]);
            m.put("content", n[1]);
            m.put("addTime", Long.parseLong(n[2]));
            out.add(m);
        }
        return out;
    }

    private Object groupnoticecreate(Req r) {
        User me = r.user("xyopenid");
        Group g = s.group(r.str("groupId"));
        master(g, me);
        String title = r.need("title", "请输入公告标题");
        String content = r.need("content", "请输入公告内容");
        g.notices.add(new String[]{title, content, String.valueOf(Store.now())});
        return new Reply("公告已发布", null);
    }

    private Object groupnickedit(Req r) {
        User me = r.user("xyopenid");
        GMember m = member(s.group(r.str("groupId")), me);
        m.nickname = r.need("nickname", "请输入群昵称");
        return new Reply("群昵称已修改", null);
    }

    private Object grouptransfer(Req r) {
        User me = r.user("fromxyopenid");
        Group g = s.group(r.str("groupId"));
        master(g, me);
        String to = r.need("toxyopenid", "请选择新群主");
        if (!g.members.containsKey(to)) {
            throw new Fail(400, "新群主必须是群成员");
        }
        if (to.equals(me.openid)) {
            throw new Fail(400, "你已是群主");
        }
        g.master = to;
        return new Reply("群主已转让", null);
    }

    private Object removegroupmember(Req r) {
        Group g = s.group(r.str("groupId"));
        return Store.removeMembers(g.members, g.master, r.str("memberstr"));
    }

    private Object invitetogroup(Req r) {
        User me = r.user("myxyopenid");
        Group g = s.group(r.str("groupId"));
        member(g, me);
        List<String> ids = Store.split(r.str("yqxyopenid"));
        if (ids.isEmpty()) {
            throw new Fail(400, "请选择要邀请的好友");
        }
        for (String id : ids) {
            User to = s.userOrFail(id);
            if (g.members.containsKey(to.openid)) {
                throw new Fail(400, to.name + "已是群成员");
            }
            if (!me.friends.contains(to.openid)) {
                throw new Fail(403, "只能邀请好友入群");
            }
        }
        for (String id : ids) {
            s.request("invitetogroup", me.openid, id, 1).groupId = g.id;
        }
        return new Reply("邀请已发送", null);
    }

    private Object invitetogroupisagree(Req r) {
        User me = r.user("myxyopenid");
        String from = r.str("yqxyopenid");
        Group g = s.group(r.str("groupId"));
        String mark = r.str("mark");
        if (!mark.equals("2") && !mark.equals("3")) {
            throw new Fail(400, "操作不正确");
        }
        for (Request q : s.requests) {
            if (q.kind.equals("invitetogroup") && q.from.equals(from) && q.to.equals(me.openid) && q.groupId.equals(g.id) && q.status == 1) {
                q.status = Integer.parseInt(mark);
                q.time = Store.nowMs();
                if (q.status == 2) {
                    if (!g.members.containsKey(me.openid)) {
                        addMember(g, me.openid);
                    }
                    return new Reply("已加入该群", null);
                }
                return new Reply("已拒绝入群邀请", null);
            }
        }
        throw new Fail(404, "没有待处理的入群邀请");
    }

    /** Rows of the friends board: friend requests, join requests and group invitations. */
    private List<Map<String, Object>> friendBoard(User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.requests.size() - 1; i >= 0; i--) {
            Request q = s.requests.get(i);
            boolean kind = q.kind.equals("friend") || q.kind.equals("group") || q.kind.equals("invitetogroup");
            if (!kind || !(q.from.equals(me.openid) || q.to.equals(me.openid))) {
                continue;
            }
            boolean mine = q.from.equals(me.openid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("classX", q.kind);
            row.put("type", mine ? 1 : 2);
            row.put("status", q.status);
            row.put("editTime", q.time / 1000);
            Group g = q.groupId == null ? null : s.groups.get(q.groupId);
            row.put("groupId", q.groupId == null ? "" : q.groupId);
            row.put("groupName", g == null ? "" : g.name);
            row.put("groupAvater", g == null ? "" : s.url(g.avatar));
            String other = mine ? q.to : q.from;
            if (q.kind.equals("group") && mine && g != null) {
                other = g.master;
            }
            row.put("userinfo", s.userinfo(s.users.get(other)));
            out.add(row);
        }
        return out;
    }

    private Object youyourequestlist(Req r) {
        User me = r.user("xyopenid");
        me.boardSeen.put("youyou", Store.nowMs());
        return friendBoard(me);
    }

    private Object createactivitis(Req r) {
        User me = r.user("Xyopenid");
        Post p = new Post();
        p.content = r.str("Content");
        p.pics = s.pictures(r.str("PICSTR"));
        if (p.content.isEmpty() && p.pics.isEmpty()) {
            throw new Fail(400, "请输入动态内容");
        }
        p.secret = r.intv("SecretNum", 1);
        if (p.secret < 1 || p.secret > 3) {
            p.secret = 1;
        }
        p.openid = me.openid;
        p.time = Store.now();
        p.id = s.newId();
        s.posts.add(p);
        return new Reply("发布成功", null);
    }

    private Object circlelist(Req r) {
        User me = r.user("Xyopenid");
        List<Object> out = new ArrayList<>();
        for (int i = s.posts.size() - 1; i >= 0; i--) {
            Post p = s.posts.get(i);
            if (p.openid.equals(me.openid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("useravater", s.url(me.avatar));
                m.put("username", me.name);
                m.put("content", p.content);
                m.put("date", Store.format(p.time, "yyyy-MM-dd HH:mm"));
                m.put("pics", s.urls(p.pics));
                out.add(m);
            }
        }
        return out;
    }

    private Object groupcirclelist(Req r) {
        Group g = s.group(r.str("groupId"));
        List<Object> out = new ArrayList<>();
        for (int i = s.posts.size() - 1; i >= 0; i--) {
            Post p = s.posts.get(i);
            if (p.secret == 1 && g.members.containsKey(p.openid)) {
                User u = s.users.get(p.openid);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("useravater", s.url(u.avatar));
                info.put("username", u.name);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userinfo", info);
                m.put("content", p.content);
                m.put("addtime", p.time);
                m.put("pics", s.urls(p.pics));
                out.add(m);
            }
        }
        return out;
    }
}
