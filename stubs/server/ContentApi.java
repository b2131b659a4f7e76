/*
 * Part of the backend stand-in (see BackendServer): events and articles (posts, each with its tag
 * and body, the page at its share URL served from that body, a view counted per detail read), and
 * video groups with their videos, comments and likes.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ContentApi {

    static final String PAGE_URL = "http://www.app.example/post/";

    /** Event tags (type 3 posts) and article tags (type 4), Navigation's fields. */
    static final List<Map<String, Object>> activityTags = List.of(
            Map.of("id", 31, "name", "近期活动"),
            Map.of("id", 32, "name", "往期回顾"));
    static final List<Map<String, Object>> postTags = List.of(
            Map.of("id", 41, "name", "技巧"),
            Map.of("id", 42, "name", "装备"));
    /** Posts as content entries (ActivityEntity/ReadEntity: id, title, coverUrl, postInfo) plus type and termId. */
    static final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>(List.of(
            post(301, 3, 31, "千岛湖路亚邀请赛", "2030-06-01 08:00:00", "<p>报名从速，<a href=\"js-call://action=goods&memoId=1\">装备</a></p>"),
            post(302, 3, 31, "舟山海钓节", "", "<p>时间待定</p>"),
            post(303, 3, 32, "去年的冬钓大会", "2020-01-05 09:00:00", "<p>回顾</p>"),
            post(401, 4, 41, "春季钓鲫技巧", null, "<p>浅水向阳处</p>"),
            post(402, 4, 41, "夜钓注意事项", null, "<p>带好头灯</p>"),
            post(403, 4, 42, "路亚竿怎么选", null, "<p>看调性</p>")));

    /** Video groups (GroupEntity's fields) and videos (VideoEntity's fields plus groupId). */
    static final List<Map<String, Object>> videoGroups = List.of(
            group(51, "路亚教学", "从抛投到控线", "http://www.app.example/special/51"),
            group(52, "钓点探访", "各地钓点实拍", ""));
    static final List<Map<String, Object>> videos = new CopyOnWriteArrayList<>(List.of(
            video(601, 51, "抛投入门", true), video(602, 51, "软饵的挂法", true),
            video(603, 51, "控线与收线", false), video(604, 52, "千岛湖实拍", true)));
    /** Video comments (CommentEntity's fields, sid naming the video), oldest first. */
    static final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** Likes: the uids per video id. */
    static final Map<Long, List<Long>> favors = new ConcurrentHashMap<>();

    private ContentApi() {
    }

    static void register() {
        BackendServer.route("/api/term/list/activity_tag", call -> Reply.json(Map.of("result", activityTags)));
        BackendServer.route("/api/term/list/post_tag", call -> Reply.json(Map.of("result", postTags)));
        BackendServer.route("/api/content/list", ContentApi::listPosts);
        BackendServer.route("/api/post", ContentApi::getPost);
        BackendServer.routePrefix("/post/", ContentApi::page);
        // the videos' author is an account, so that following the author works
        Object author = AccountApi.addUser(null, null, "路亚老王", 0).get("id");
        videos.forEach(video -> video.put("userId", author));
        BackendServer.route("/api/special/recommend/list", ContentApi::recommend);
        BackendServer.route("/api/special/search/list", ContentApi::search);
        BackendServer.route("/api/special/group", call -> Reply.json(content(call, videoGroups)));
        BackendServer.route("/api/special/item/list", ContentApi::groupVideos);
        BackendServer.route("/api/special/detail", ContentApi::detail);
        BackendServer.route("/api/special/comment", ContentApi::comment);
        BackendServer.route("/api/special/favor", ContentApi::favor);
    }

    static Map<String, Object> post(long id, int type, int termId, String title, String activityDate, String body) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("postTitle", title);
        info.put("postContent", body);
        info.put("postDate", "2026-12-01 10:00:00");
        info.put("activityDate", activityDate);
        info.put("viewCount", 0);
        info.put("coverUrl", Store.ATTACHMENT_URL + "post-" + id);
        info.put("shareUrl", PAGE_URL + id);
        info.put("author", Map.of("userNickname", "钓鱼小编"));
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("type", type);
        post.put("termId", termId);
        post.put("title", title);
        post.put("coverUrl", Store.ATTACHMENT_URL + "post-" + id);
        post.put("postInfo", info);
        return post;
    }

    static Map<String, Object> postInfo(long id) {
        for (Map<String, Object> post : posts) {
            if (((Number) post.get("id")).longValue() == id) {
                @SuppressWarnings("unchecked")
                Map<String, Object> info = (Map<String, Object>) post.get("postInfo");
                return info;
            }
        }
        return null;
    }

    /** One page of the posts of a type (3 events, 4 articles) and tag (termIdList). */
    static Reply listPosts(Call call) throws Exception {
        String type = call.param("type", "");
        String term = call.param("termIdList", "");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if (type.equals(String.valueOf(post.get("type"))) && term.equals(String.valueOf(post.get("termId")))) {
                matching.add(post);
            }
        }
        return Reply.json(MallApi.page(call, matching));
    }

    /** A post's details, then its view counted; an unknown post answers no "post". */
    static synchronized Reply getPost(Call call) throws Exception {
        Map<String, Object> info = postInfo(call.longParam("postId", 0));
        if (info == null) {
            return Reply.json(Map.of("status", false));
        }
        Reply reply = Reply.json(Map.of("post", info));
        info.put("viewCount", ((Number) info.get("viewCount")).intValue() + 1);
        return reply;
    }

    /** The page at a post's share URL: its body. */
    static Reply page(Call call) throws Exception {
        Map<String, Object> info = postInfo(parse(call.path.substring("/post/".length())));
        if (info == null) {
            return Reply.status(404, "not found");
        }
        return html(info.get("postContent"));
    }

    /** A web page of body. */
    static Reply html(Object body) {
        return Reply.bytes("text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, Object> group(long id, String name, String description, String shareUrl) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", id);
        group.put("groupName", name);
        group.put("groupDescription", description);
        group.put("coverUrl", Store.ATTACHMENT_URL + "special-" + id);
        group.put("viewCount", 100 + id);
        group.put("shareUrl", shareUrl);
        group.put("shareTitle", name);
        group.put("shareContent", description);
        group.put("shareImageUrl", Store.ATTACHMENT_URL + "special-" + id);
        return group;
    }

    static Map<String, Object> video(long id, long groupId, String title, boolean recommended) {
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", id);
        video.put("groupId", groupId);
        video.put("recommended", recommended);
        video.put("userId", 7);
        video.put("authorName", "路亚老王");
        video.put("title", title);
        video.put("description", title + "，一看就会");
        video.put("coverUrl", Store.ATTACHMENT_URL + "video-" + id);
        video.put("videoUrl", "http://www.app.example/video/" + id + ".mp4");
        video.put("shareUrl", "http://www.app.example/video/" + id);
        video.put("createdDate", 1796000000000L + id);
        return video;
    }

    /** A page as the video screens read it: the items as "content", hasNext and nextPage. */
    static Map<String, Object> content(Call call, List<?> all) {
        Map<String, Object> reply = MallApi.page(call, all);
        reply.put("content", reply.remove("result"));
        return reply;
    }

    /** A video as the asking user sees it: its like and comment counts, liked by them or not, its author followed or not. */
    static Map<String, Object> seen(Map<String, Object> video, long uid) {
        Map<String, Object> seen = new LinkedHashMap<>(video);
        List<Long> likes = favors.getOrDefault(((Number) video.get("id")).longValue(), List.of());
        seen.put("favorCount", likes.size());
        seen.put("isFavor", likes.contains(uid));
        seen.put("commentCount", commentsOf(((Number) video.get("id")).longValue()).size());
        seen.put("isFollower", PeopleApi.follows(uid, PeopleApi.num(video.get("userId"))));
        return seen;
    }

    static List<Map<String, Object>> videosWhere(Call call, java.util.function.Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> video : videos) {
            if (test.test(video)) {
                matching.add(seen(video, call.longParam("uid", 0)));
            }
        }
        return matching;
    }

    static Reply recommend(Call call) throws Exception {
        Map<String, Object> reply = content(call, videosWhere(call, v -> Boolean.TRUE.equals(v.get("recommended"))));
        reply.put("info", Map.of("groups", videoGroups));
        return Reply.json(reply);
    }

    /** Videos whose title holds the key word; no key word finds nothing. */
    static Reply search(Call call) throws Exception {
        String word = call.param("keyWord", "");
        return Reply.json(content(call, videosWhere(call,
                v -> !word.isEmpty() && String.valueOf(v.get("title")).contains(word))));
    }

    static Reply groupVideos(Call call) throws Exception {
        long groupId = call.longParam("groupId", 0);
        Map<String, Object> reply = content(call, videosWhere(call,
                v -> ((Number) v.get("groupId")).longValue() == groupId));
        for (Map<String, Object> group : videoGroups) {
            if (((Number) group.get("id")).longValue() == groupId) {
                reply.put("info", Map.of("group", group));
            }
        }
        return Reply.json(reply);
    }

    static Map<String, Object> video(long id) {
        for (Map<String, Object> video : videos) {
            if (((Number) video.get("id")).longValue() == id) {
                return video;
            }
        }
        return null;
    }

    static List<Map<String, Object>> commentsOf(long sid) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (((Number) comment.get("sid")).longValue() == sid) {
                found.add(0, comment);
            }
        }
        return found;
    }

    /** A video's details on the first page, and its comments newest first, page by page. */
    static Reply detail(Call call) throws Exception {
        long sid = call.longParam("sid", 0);
        Map<String, Object> video = video(sid);
        Map<String, Object> reply = content(call, commentsOf(sid));
        if (video != null && call.longParam("p", 1) <= 1) {
            reply.put("info", Map.of("detail", seen(video, call.longParam("uid", 0))));
        }
        return Reply.json(reply);
    }

    /** A comment on a video as saved; no user, no text or no such video answers null. */
    static synchronized Reply comment(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        long sid = call.longParam("sid", 0);
        String text = call.param("commentContent", "").trim();
        if (uid == 0 || text.isEmpty() || video(sid) == null) {
            return Reply.bytes("application/json; charset=utf-8", "null".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", Store.ids.incrementAndGet());
        comment.put("sid", sid);
        comment.put("userId", uid);
        comment.put("userName", AccountApi.nickname(uid));
        comment.put("commentContent", text);
        comment.put("superId", call.longParam("superId", 0));
        comment.put("commentTo", call.longParam("commentTo", 0));
        comment.put("createdDate", System.currentTimeMillis());
        comments.add(comment);
        return Reply.json(comment);
    }

    /** Likes (enabled=true) or unlikes a video; answers the new state and count. */
    static synchronized Reply favor(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        long sid = call.longParam("sid", 0);
        if (uid == 0 || video(sid) == null) {
            return Reply.json(Map.of("status", false));
        }
        List<Long> likes = favors.computeIfAbsent(sid, k -> new CopyOnWriteArrayList<>());
        likes.remove(uid);
        if (Boolean.parseBoolean(call.param("enabled", "false"))) {
            likes.add(0, uid);
        }
        return Reply.json(Map.of("status", true, "isFavor", likes.contains(uid), "favorCount", likes.size()));
    }
}
