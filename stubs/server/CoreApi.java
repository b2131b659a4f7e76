/*
 * Part of the backend stand-in (see BackendServer): uploads and diaries. Qiniu's zone query and
 * form upload (uc.qbox.me, up.qiniup.com) are answered here too: a token names the key the
 * upload is stored under.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreApi {

    private CoreApi() {
    }

    static void register() {
        BackendServer.route("/api/qiniu/token", CoreApi::token);
        BackendServer.route("/v2/query", CoreApi::zone);
        BackendServer.route("/", CoreApi::upload);
        BackendServer.routePrefix("/commons/attachment/download/", CoreApi::download);
        BackendServer.route("/api/topic/save", CoreApi::saveTopic);
        BackendServer.route("/api/topic/list", CoreApi::listTopics);
        BackendServer.route("/api/topic/group/list", call -> page(call, Store.groups.stream()
                .map(group -> PeopleApi.group(group, call.longParam("uid", 0))).collect(java.util.stream.Collectors.toList())));
    }

    /** An upload token in Qiniu's form (accessKey:sign:policy) whose scope names a fresh key. */
    static Reply token(Call call) throws Exception {
        if (call.longParam("uid", 0) == 0) {
            return Reply.status(401, "not logged in");
        }
        String key = call.param("type", "file") + "-" + call.param("uid", "0") + "-" + Store.ids.incrementAndGet();
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", "fish:" + key);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(BackendServer.JSON.writeValueAsBytes(policy));
        return Reply.json(Map.of("uptoken", "stand-in:" + key + ":" + encoded));
    }

    /** Qiniu's zone query: every upload goes to up.qiniup.com, which this server also answers. */
    static Reply zone(Call call) throws Exception {
        Map<String, Object> hosts = Map.of("main", List.of("up.qiniup.com"), "backup", List.of());
        return Reply.json(Map.of("ttl", 86400, "up", Map.of("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts)));
    }

    /** Qiniu's form upload: stores the file under the key its token names. */
    static Reply upload(Call call) throws Exception {
        String token = call.param("token");
        byte[] file = call.files.get("file");
        // Qiniu checks a token's signature and deadline and rejects a bad token. Here only the
        // token's three-part shape is checked. The key is then read from its middle part, which is
        // where Qiniu's tokens carry the signature.
        if (token == null || file == null || token.split(":").length != 3) {
            return Reply.status(400, "bad upload");
        }
        String key = token.split(":")[1];
        Store.files.put(key, file);
        // Qiniu returns the file's etag as hash. Here hash is Arrays.hashCode of the bytes, in
        // hex.
        return Reply.json(Map.of("key", key, "hash", Integer.toHexString(Arrays.hashCode(file)), "attachmentId", key));
    }

    /** /commons/attachment/download/<key>[/WxH]: the stored file, whatever size is asked. */
    static Reply download(Call call) {
        String key = call.path.substring("/commons/attachment/download/".length()).split("/")[0];
        byte[] file = Store.files.get(key);
        return file == null ? Reply.status(404, "no attachment " + key) : Reply.bytes("application/octet-stream", file);
    }

    /** Stores a posted diary; its pictures are the uploaded keys in diaryPictures. */
    static Reply saveTopic(Call call) throws Exception {
        long uid = call.longParam("createdBy", 0);
        if (uid == 0) {
            return Reply.json(Map.of("status", false, "message", "no user"));
        }
        List<String> pictures = new ArrayList<>();
        for (String key : call.param("diaryPictures", "").split(",")) {
            if (!key.isEmpty()) {
                pictures.add(Store.ATTACHMENT_URL + key);
            }
        }
        Map<String, Object> diary = new LinkedHashMap<>();
        diary.put("id", Store.ids.incrementAndGet());
        diary.put("createdBy", uid);
        diary.put("userId", uid);
        diary.put("diaryTitle", call.param("diaryTitle"));
        diary.put("diaryContent", call.param("diaryContent"));
        diary.put("content", call.param("diaryContent"));
        diary.put("pictureUrls", pictures);
        diary.put("coverUrl", pictures.isEmpty() ? null : pictures.get(0));
        String video = call.param("attachmentId");
        diary.put("videoUrl", video == null ? null : Store.ATTACHMENT_URL + video);
        diary.put("publicLevel", "false".equals(call.param("publicDiary")) ? 1 : 0);
        diary.put("device", call.param("device"));
        diary.put("local", call.param("local"));
        diary.put("createdDate", System.currentTimeMillis());
        diary.put("diaryDate", System.currentTimeMillis());
        diary.put("topicGroupId", call.longParam("topicGroupId", 0));
        diary.put("institutionId", call.param("institution.id") == null ? null : call.longParam("institution.id", 0));
        diary.put("fishDuration", call.param("fishRecord.duration"));
        Store.diaries.add(diary);
        return Reply.json(Map.of("status", true, "id", diary.get("id")));
    }

    /**
     * A page of diaries, newest first, as uid sees them: type 0 or "mine" the uid's own, "join"
     * those uid commented on, "collection" those uid collected, "new" and others every public one.
     * The page is a JSON string in "content".
     */
    static Reply listTopics(Call call) throws Exception {
        String type = call.param("type", "new");
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> diary : Store.diaries) {
            if (DiaryApi.listed(type, diary, uid)) {
                matching.add(0, DiaryApi.view(diary, uid));
            }
        }
        return page(call, matching);
    }

    /** One page of p (from 1) and s (per page; 0 or less: all) in the app's page shape. */
    static Reply page(Call call, List<?> all) throws Exception {
        return Reply.json(content(call, all));
    }

    /** MallApi.page with its rows as JSON text in "content", as the diary lists read them. */
    static Map<String, Object> content(Call call, List<?> all) throws Exception {
        Map<String, Object> reply = MallApi.page(call, all);
        reply.put("content", BackendServer.json(reply.remove("result")));
        return reply;
    }
}
