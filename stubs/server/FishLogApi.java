/*
 * Part of the backend stand-in (see BackendServer): the fishing log, computed from what users did.
 * A user's visited spots are the spots (institution.id) of the user's diaries and catches, in the
 * order first posted; medals are earned by the counts of diaries, catches (diaries with a fishing
 * record) and visited spots; the rank is the share of users who visited fewer spots.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FishLogApi {

    /** id, name, rule, what is counted (diaries, catches, spots) and how many earn it. */
    static final Object[][] MEDALS = {
            {1, "初出茅庐", "发布第一篇钓鱼日记", "diaries", 1},
            {2, "笔耕不辍", "发布十篇钓鱼日记", "diaries", 10},
            {3, "开竿大吉", "完成第一次智钓", "catches", 1},
            {4, "踏遍青山", "去过三个钓点", "spots", 3},
    };

    private FishLogApi() {
    }

    static void register() {
        BackendServer.route("/api/institution/have/been", call -> Reply.json(
                Map.of("pointList", BackendServer.json(visited(call.longParam("uid", 0))))));
        BackendServer.route("/api/user/fish/info", FishLogApi::info);
        BackendServer.route("/api/user/medal/list", FishLogApi::medals);
    }

    static boolean own(Map<String, Object> diary, long uid) {
        return uid != 0 && ((Number) diary.get("createdBy")).longValue() == uid;
    }

    /** The spots of the uid's diaries, each once, in the order first posted. */
    static List<Map<String, Object>> visited(long uid) {
        List<Map<String, Object>> spots = new ArrayList<>();
        for (Map<String, Object> diary : Store.diaries) {
            Object id = diary.get("institutionId");
            Map<String, Object> spot = own(diary, uid) && id != null ? SpotsApi.byId(((Number) id).longValue()) : null;
            if (spot != null && !spots.contains(spot)) {
                spots.add(spot);
            }
        }
        return spots;
    }

    /** The uid's medals, earned ones marked isHave. */
    static List<Map<String, Object>> medalList(long uid) {
        int diaries = 0;
        int catches = 0;
        for (Map<String, Object> diary : Store.diaries) {
            if (own(diary, uid)) {
                diaries++;
                catches += diary.get("fishDuration") != null ? 1 : 0;
            }
        }
        Map<String, Integer> counts = Map.of("diaries", diaries, "catches", catches, "spots", visited(uid).size());
        List<Map<String, Object>> medals = new ArrayList<>();
        for (Object[] medal : MEDALS) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", medal[0]);
            out.put("name", medal[1]);
            out.put("rule", medal[2]);
            out.put("description", medal[2]);
            out.put("colorUrl", Store.ATTACHMENT_URL + "medal-" + medal[0]);
            out.put("grayUrl", Store.ATTACHMENT_URL + "medal-" + medal[0] + "-gray");
            out.put("shareUrl", "http://angler-app.example/medal/" + medal[0] + "?uid=" + uid);
            out.put("isHave", counts.get((String) medal[3]) >= (Integer) medal[4]);
            medals.add(out);
        }
        return medals;
    }

    /** The user as UserEntity with its visited-spot count, rank (percent) and earned medals. */
    static Reply info(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        if (AccountApi.byId(uid) == null) {
            return Reply.status(404, "no user " + uid);
        }
        int spots = visited(uid).size();
        int fewer = 0;
        for (Map<String, Object> user : AccountApi.users) {
            fewer += visited((Long) user.get("id")).size() < spots ? 1 : 0;
        }
        List<Map<String, Object>> earned = new ArrayList<>();
        for (Map<String, Object> medal : medalList(uid)) {
            if (Boolean.TRUE.equals(medal.get("isHave"))) {
                earned.add(medal);
            }
        }
        Map<String, Object> user = AccountApi.view(AccountApi.byId(uid));
        user.put("institutionCount", spots);
        user.put("rank", Math.round(100.0 * fewer / AccountApi.users.size()));
        user.put("medals", earned);
        return Reply.json(user);
    }

    /** The medal list as the honour page reads it: a page (a JSON string) of every medal, and a share link. */
    static Reply medals(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        if (AccountApi.byId(uid) == null) {
            return Reply.status(404, "no user " + uid);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", medalList(uid));
        page.put("hasNext", false);
        page.put("nextPage", 1);
        return Reply.json(Map.of("shareUrl", "http://angler-app.example/honor?uid=" + uid, "page", BackendServer.json(page)));
    }
}
