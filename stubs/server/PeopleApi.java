/*
 * Part of the backend stand-in (see BackendServer): people and groups. It keeps who follows whom
 * and who joined which group; the users are AccountApi's, the diaries Store's. Each list is
 * computed from that state: follows and fans, recommended anglers, a user's public diaries and
 * counts, a group's diaries and its experts (authors of its diaries, ranked by diaries plus likes),
 * and who visited a spot (authors of the diaries posted at it).
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PeopleApi {

    /** Follows as {user, followed}, oldest first. */
    static final List<long[]> follows = new CopyOnWriteArrayList<>();
    /** Members per group id. */
    static final Map<Long, Set<Long>> members = new ConcurrentHashMap<>();

    private PeopleApi() {
    }

    static void register() {
        BackendServer.route("/api/user/follow", PeopleApi::follow);
        BackendServer.route("/api/user/follow/list", PeopleApi::followList);
        BackendServer.route("/api/recommend/user/list", PeopleApi::recommended);
        BackendServer.route("/api/topic/public/list", PeopleApi::publicDiaries);
        BackendServer.route("/api/topic/daren/list", call -> CoreApi.page(call,
                darens(call.longParam("groupId", 0), call.longParam("uid", 0))));
        BackendServer.route("/api/user/point/been", call -> page(call, visitors(call.longParam("iid", 0), viewer(call))));
        BackendServer.route("/api/topic/group/detail", PeopleApi::groupDiaries);
        BackendServer.route("/api/topic/group/attention", PeopleApi::join);
    }

    static long num(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }

    static boolean follows(long user, long followed) {
        for (long[] pair : follows) {
            if (pair[0] == user && pair[1] == followed) {
                return true;
            }
        }
        return false;
    }

    static int count(int side, long uid) {
        int n = 0;
        for (long[] pair : follows) {
            if (pair[side] == uid) {
                n++;
            }
        }
        return n;
    }

    /** The signed-in caller, known by the Ucenter-Code header its login answer gave ("code-<id>"); else 0. */
    static long viewer(Call call) {
        String code = call.header("Ucenter-Code");
        return code != null && code.matches("code-\\d+") ? Long.parseLong(code.substring(5)) : 0;
    }

    /** /api/user/info: AccountApi's user with its fans, follows and public diaries counted, followed or not by the caller. */
    static Map<String, Object> info(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> view = AccountApi.view(AccountApi.byId(uid));
        if (AccountApi.byId(uid) != null) {
            view.put("following", follows(viewer(call), uid));
            view.put("userFansCount", count(1, uid));
            view.put("userFollowCount", count(0, uid));
            view.put("diaryCount", diaries(uid, 0).size());
            view.put("medalCount", 0);
        }
        return view;
    }

    /** UserInfoPart's fields of a user as viewer sees it. */
    static Map<String, Object> part(Map<String, Object> user, long viewer) {
        long id = num(user.get("id"));
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("id", id);
        part.put("nickname", user.get("userNickname"));
        part.put("photoUrl", user.get("userAttachmentUrl"));
        part.put("following", follows(viewer, id));
        return part;
    }

    /** PeopleInfo's fields: the user in userInfo. */
    static Map<String, Object> people(Map<String, Object> user, long viewer) {
        return Map.of("id", user.get("id"), "userInfo", part(user, viewer));
    }

    /** One page in "page" with its result as JSON text and the total, as the people lists read it. */
    static Reply page(Call call, List<?> all) throws Exception {
        Map<String, Object> page = MallApi.page(call, all);
        page.put("result", BackendServer.json(page.get("result")));
        page.put("totalCount", all.size());
        return Reply.json(Map.of("page", page));
    }

    /** IdReq's user.id follows (enabled) or stops following follow.id; a missing or own user is refused. */
    static Reply follow(Call call) throws Exception {
        Map<String, String> fields = AccountApi.fields(call);
        long user = Long.parseLong(fields.getOrDefault("user.id", "0"));
        long followed = Long.parseLong(fields.getOrDefault("follow.id", "0"));
        if (AccountApi.byId(user) == null || AccountApi.byId(followed) == null || user == followed) {
            return Reply.json(Map.of("status", false));
        }
        if (!"false".equals(fields.get("enabled"))) {
            if (!follows(user, followed)) {
                follows.add(new long[]{user, followed});
            }
        } else {
            follows.removeIf(pair -> pair[0] == user && pair[1] == followed);
        }
        return Reply.json(Map.of("status", true));
    }

    /** The users user.id follows, or the fans of follow.id, newest first, as uid sees them. */
    static Reply followList(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        long user = call.longParam("user.id", 0);
        long fan = call.longParam("follow.id", 0);
        List<Object> list = new ArrayList<>();
        for (long[] pair : follows) {
            Map<String, Object> other = user != 0 ? (pair[0] == user ? AccountApi.byId(pair[1]) : null)
                    : (pair[1] == fan ? AccountApi.byId(pair[0]) : null);
            if (other != null) {
                list.add(0, people(other, uid));
            }
        }
        return page(call, list);
    }

    /** Every other user, most fans first. */
    static Reply recommended(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> users = new ArrayList<>(AccountApi.users);
        users.removeIf(user -> num(user.get("id")) == uid);
        users.sort(Comparator.comparingInt(user -> -count(1, num(user.get("id")))));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> user : users) {
            list.add(people(user, uid));
        }
        return CoreApi.page(call, list);
    }

    /** Public diaries of uid (any author when 0) in group (any when 0), newest first. */
    static List<Map<String, Object>> diaries(long uid, long group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> diary : Store.diaries) {
            if (DiaryApi.listed("new", diary, 0) && (uid == 0 || num(diary.get("createdBy")) == uid)
                    && (group == 0 || num(diary.get("topicGroupId")) == group)) {
                list.add(0, diary);
            }
        }
        return list;
    }

    static Reply publicDiaries(Call call) throws Exception {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> diary : diaries(call.longParam("uid", 0), 0)) {
            list.add(DiaryApi.view(diary, call.longParam("vid", 0)));
        }
        return CoreApi.page(call, list);
    }

    /** DarenEntity's fields of the authors in a group: active index = diaries there plus their likes. */
    static List<Map<String, Object>> darens(long group, long uid) {
        Map<Long, Integer> active = new LinkedHashMap<>();
        for (Map<String, Object> diary : diaries(0, group)) {
            int likes = Store.favors.getOrDefault(num(diary.get("id")), List.of()).size();
            active.merge(num(diary.get("createdBy")), 1 + likes, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : active.entrySet()) {
            Map<String, Object> user = AccountApi.byId(entry.getKey());
            if (user != null) {
                Map<String, Object> daren = new LinkedHashMap<>();
                daren.put("id", entry.getKey());
                daren.put("userId", entry.getKey());
                daren.put("topicGroupId", group);
                daren.put("nickName", user.get("userNickname"));
                daren.put("userAttachmentUrl", user.get("userAttachmentUrl"));
                daren.put("activeIndex", entry.getValue());
                daren.put("fansCount", count(1, entry.getKey()));
                daren.put("hadAttention", follows(uid, entry.getKey()));
                list.add(daren);
            }
        }
        list.sort(Comparator.comparingLong(daren -> -num(daren.get("activeIndex"))));
        return list;
    }

    /** Authors of the diaries posted at the spot as viewer sees them: how often and when last, latest visit first. */
    static List<Object> visitors(long spot, long viewer) {
        Map<Long, Map<String, Object>> parts = new LinkedHashMap<>();
        for (Map<String, Object> diary : diaries(0, 0)) {
            Map<String, Object> user = AccountApi.byId(num(diary.get("createdBy")));
            if (num(diary.get("institutionId")) == spot && user != null) {
                Map<String, Object> part = parts.computeIfAbsent(num(user.get("id")), id -> part(user, viewer));
                part.put("beenCount", num(part.get("beenCount")) + 1);
                part.putIfAbsent("lastDate", diary.get("createdDate"));
            }
        }
        return new ArrayList<>(parts.values());
    }

    /** GroupEntity's fields of a group as uid sees it: members and diaries counted, uid's membership. */
    static Map<String, Object> group(Map<String, Object> group, long uid) {
        long id = num(group.get("id"));
        Set<Long> joined = members.getOrDefault(id, Set.of());
        Map<String, Object> view = new LinkedHashMap<>(group);
        view.put("userCount", joined.size());
        view.put("topicCount", diaries(0, id).size());
        view.put("hadAttention", joined.contains(uid));
        return view;
    }

    static Map<String, Object> findGroup(long id) {
        for (Map<String, Object> group : Store.groups) {
            if (num(group.get("id")) == id) {
                return group;
            }
        }
        return null;
    }

    /** A page of a group's diaries (order 1: most liked first, else newest); page 1 brings the group and experts in "info". */
    static Reply groupDiaries(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> group = findGroup(call.longParam("groupId", 0));
        if (group == null) {
            return Reply.status(404, "no group");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> diary : diaries(0, num(group.get("id")))) {
            list.add(DiaryApi.view(diary, uid));
        }
        if (call.longParam("order", 0) == 1) {
            list.sort(Comparator.comparingLong(diary -> -num(diary.get("favorCount"))));
        }
        Map<String, Object> reply = CoreApi.content(call, list);
        if (call.longParam("p", 1) <= 1) {
            reply.put("info", Map.of("detail", BackendServer.json(group(group, uid)),
                    "darenList", BackendServer.json(darens(num(group.get("id")), uid))));
        }
        return Reply.json(reply);
    }

    /** uid joins (enabled true) or leaves the group; the answer is the group as it now stands. */
    static Reply join(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> group = findGroup(call.longParam("groupId", 0));
        if (group == null || AccountApi.byId(uid) == null) {
            return Reply.status(400, "no group or user");
        }
        Set<Long> joined = members.computeIfAbsent(num(group.get("id")), id -> ConcurrentHashMap.newKeySet());
        if ("true".equals(call.param("enabled"))) {
            joined.add(uid);
        } else {
            joined.remove(uid);
        }
        return Reply.json(Map.of("result", BackendServer.json(group(group, uid))));
    }
}
