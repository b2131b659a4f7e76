/*
 * Part of the backend stand-in (see BackendServer): a diary's detail, likes, comments,
 * collections, original text, reports and deletion, kept on the stored diaries, and the
 * page at a diary's share URL.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class DiaryApi {

    static final String PAGE_URL = "http://www.app.example/diary/";

    private DiaryApi() {
    }

    static void register() {
        BackendServer.route("/api/topic/detail", DiaryApi::detail);
        BackendServer.route("/api/topic/detail/extra", DiaryApi::extra);
        BackendServer.route("/api/diary/favor", DiaryApi::favor);
        BackendServer.route("/api/topic/comment", DiaryApi::comment);
        BackendServer.route("/api/topic/collect", DiaryApi::collect);
        BackendServer.route("/api/diary/del", DiaryApi::delete);
        BackendServer.route("/api/report/save", DiaryApi::report);
        BackendServer.routePrefix("/diary/", DiaryApi::page);
    }

    static Map<String, Object> find(long did) {
        for (Map<String, Object> diary : Store.diaries) {
            if (((Number) diary.get("id")).longValue() == did) {
                return diary;
            }
        }
        return null;
    }

    static List<Map<String, Object>> comments(long did) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : Store.comments) {
            if (((Number) comment.get("did")).longValue() == did) {
                list.add(0, comment);
            }
        }
        return list;
    }

    /** Whether a diary belongs in a list of /api/topic/list: mine, join(ed), collection, else public. */
    static boolean listed(String type, Map<String, Object> diary, long uid) {
        long did = ((Number) diary.get("id")).longValue();
        switch (type) {
            case "0":
            case "mine":
                return ((Number) diary.get("createdBy")).longValue() == uid;
            case "join":
                for (Map<String, Object> comment : comments(did)) {
                    if (((Number) comment.get("uid")).longValue() == uid) {
                        return true;
                    }
                }
                return false;
            case "collection":
                return Store.collections.getOrDefault(did, List.of()).contains(uid);
            default:
                return ((Number) diary.get("publicLevel")).intValue() == 0;
        }
    }

    /**
     * The diary as uid sees it: counts, uid's like and collection computed from the state, its spot as
     * point, its author's nickname and avatar, its share URL, and whether its original text holds more.
     */
    static Map<String, Object> view(Map<String, Object> diary, long uid) {
        long did = ((Number) diary.get("id")).longValue();
        Map<String, Object> view = new LinkedHashMap<>(diary);
        Map<String, Object> author = AccountApi.byId(((Number) diary.get("createdBy")).longValue());
        view.put("userNickname", author == null ? "" : author.get("userNickname"));
        view.put("userAttachmentUrl", author == null ? null : author.get("userAttachmentUrl"));
        view.put("shareUrl", PAGE_URL + did);
        view.put("hadExtra", extras(diary).size() > 1);
        List<Long> likes = Store.favors.getOrDefault(did, List.of());
        view.put("favorCount", likes.size());
        view.put("isFavor", likes.contains(uid));
        view.put("commentCount", comments(did).size());
        view.put("hadCollected", Store.collections.getOrDefault(did, List.of()).contains(uid));
        for (Map<String, Object> spot : SpotsApi.spots) {
            if (diary.get("institutionId") != null && SpotsApi.number(spot.get("id")) == SpotsApi.number(diary.get("institutionId"))) {
                view.put("point", spot);
            }
        }
        view.put("rewardSum", (int) WalletApi.rewards.stream().filter(r -> MessageApi.num(r.get("did")) == did)
                .mapToDouble(r -> ((Number) r.get("fee")).doubleValue()).sum());
        return view;
    }

    /** A diary with its likers in "info" and one page of its comments, newest first. */
    static Reply detail(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> diary = find(call.longParam("did", 0));
        if (diary == null) {
            return Reply.status(404, "no diary");
        }
        List<Map<String, Object>> likers = new ArrayList<>();
        for (long liker : Store.favors.getOrDefault(((Number) diary.get("id")).longValue(), List.of())) {
            likers.add(Map.of("userId", liker, "diaryId", diary.get("id")));
        }
        Map<String, Object> info = Map.of("detail", BackendServer.json(view(diary, uid)), "favorList", BackendServer.json(likers));
        Map<String, Object> reply = CoreApi.content(call, comments(((Number) diary.get("id")).longValue()));
        reply.put("info", info);
        return Reply.json(reply);
    }

    /** Original text (type 0 a diary, 1 a comment; eid its id): the text, then each picture. */
    static Reply extra(Call call) throws Exception {
        long eid = call.longParam("eid", 0);
        Map<String, Object> source = null;
        if ("1".equals(call.param("type"))) {
            for (Map<String, Object> comment : Store.comments) {
                if (((Number) comment.get("id")).longValue() == eid) {
                    source = comment;
                }
            }
        } else {
            source = find(eid);
        }
        return Reply.json(Map.of("result", BackendServer.json(source == null ? List.of() : extras(source))));
    }

    /** The original text of a diary or comment: its text, then each picture. */
    static List<Map<String, Object>> extras(Map<String, Object> source) {
        List<Map<String, Object>> extras = new ArrayList<>();
        Object text = source.containsKey("diaryContent") ? source.get("diaryContent") : source.get("commentContent");
        extras.add(Map.of("contentType", "text", "content", String.valueOf(text)));
        for (Object url : (List<?>) source.getOrDefault("pictureUrls", List.of())) {
            extras.add(Map.of("contentType", "image/jpeg", "attachmentUrl", url, "width", 400, "height", 300));
        }
        return extras;
    }

    /** The page at a diary's share URL: its text. */
    static Reply page(Call call) throws Exception {
        Map<String, Object> diary = find(ContentApi.parse(call.path.substring("/diary/".length())));
        return diary == null ? Reply.status(404, "not found") : ContentApi.html("<p>" + diary.get("diaryContent") + "</p>");
    }

    /** Likes or, when uid already likes it, unlikes the diary: the new count and 1 for liked. */
    static Reply favor(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> diary = find(call.longParam("did", 0));
        if (uid == 0 || diary == null) {
            return Reply.status(400, "no user or diary");
        }
        List<Long> likes = Store.favors.computeIfAbsent(((Number) diary.get("id")).longValue(), k -> new CopyOnWriteArrayList<>());
        boolean liked = !likes.remove((Long) uid);
        if (liked) {
            likes.add(0, uid);
        }
        return Reply.json(Map.of("count", likes.size(), "optFlag", liked ? 1 : 0));
    }

    /** Stores a comment (a reply names superId and commentTo); the answer is the comment. */
    static Reply comment(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> diary = find(call.longParam("did", 0));
        if (uid == 0 || diary == null || call.param("commentContent", "").isEmpty()) {
            return Reply.status(400, "no user, diary or text");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", Store.ids.incrementAndGet());
        comment.put("did", diary.get("id"));
        comment.put("diaryId", diary.get("id"));
        comment.put("uid", uid);
        comment.put("userId", uid);
        comment.put("userName", AccountApi.nickname(uid));
        comment.put("commentContent", call.param("commentContent"));
        comment.put("createdDate", System.currentTimeMillis());
        long superId = call.longParam("superId", 0);
        if (superId != 0) {
            comment.put("superId", superId);
            comment.put("commentTo", call.longParam("commentTo", 0));
            for (Map<String, Object> earlier : Store.comments) {
                if (((Number) earlier.get("id")).longValue() == superId) {
                    comment.put("superComment", earlier);
                }
            }
        }
        Store.comments.add(comment);
        return Reply.json(comment);
    }

    /** Collects (enabled true) or drops the diary from uid's collection. */
    static Reply collect(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> diary = find(call.longParam("did", 0));
        if (uid == 0 || diary == null) {
            return Reply.json(Map.of("status", false));
        }
        List<Long> collectors = Store.collections.computeIfAbsent(((Number) diary.get("id")).longValue(), k -> new CopyOnWriteArrayList<>());
        collectors.remove((Long) uid);
        if ("true".equals(call.param("enabled"))) {
            collectors.add(uid);
        }
        return Reply.json(Map.of("status", true));
    }

    /** Removes the diary (id), so it leaves every list. */
    static Reply delete(Call call) throws Exception {
        Map<String, Object> diary = find(call.longParam("id", 0));
        if (diary == null) {
            return Reply.json(Map.of("status", false));
        }
        Store.diaries.remove(diary);
        return Reply.json(Map.of("status", true));
    }

    /** Keeps a report on a stored diary (diary.id, reason, description, createdBy). */
    static Reply report(Call call) throws Exception {
        if (find(call.longParam("diary.id", 0)) == null) {
            return Reply.json(Map.of("status", false));
        }
        Store.reports.add(new LinkedHashMap<>(call.params));
        return Reply.json(Map.of("status", true));
    }
}
