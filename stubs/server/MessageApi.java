/*
 * Part of the backend stand-in (see BackendServer): messages. They are made on each call from what
 * users did: a comment on a user's diary (or a reply to the user's comment) is a message from its
 * writer, a like on the user's diary or a follow of the user is friends' activity, a reward is a
 * reward message; system messages are the notices kept below, for every user. A listed message
 * counts as read; "read all" reads them all. Rewarding back pays the reward's amount from the
 * thanked user's balance.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class MessageApi {

    /** Read message keys per uid. */
    static final Map<Long, Set<String>> read = new ConcurrentHashMap<>();
    /** When a message was first made; a like keeps no time of its own. */
    static final Map<String, Long> seen = new ConcurrentHashMap<>();
    /** System notices (MessageView's fields), newest first. */
    static final List<Map<String, Object>> systems = new CopyOnWriteArrayList<>();

    static {
        long week = 7L * 24 * 3600 * 1000;
        for (int i = 12; i >= 1; i--) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("id", (long) i);
            notice.put("title", "钓鱼周报 第" + i + "期");
            notice.put("content", "本周渔情、天气与热门钓点汇总（第" + i + "期）");
            notice.put("fromUserName", "系统消息");
            notice.put("createdDate", System.currentTimeMillis() - (13 - i) * week);
            systems.add(notice);
        }
    }

    private MessageApi() {
    }

    static void register() {
        BackendServer.route("/api/message/check", MessageApi::check);
        BackendServer.route("/api/message/read/all", MessageApi::readAll);
        BackendServer.route("/api/message/list/other", MessageApi::listOther);
        BackendServer.route("/api/message/friend/list", call -> list(call, "friend", 0));
        BackendServer.route("/api/message/reward/list", call -> list(call, "reward", 0));
        BackendServer.route("/api/message/system/list", call -> list(call, "system", 0));
        BackendServer.route("/api/message/user/list", call -> list(call, "user", call.longParam("fromId", 0)));
        BackendServer.route("/api/message/reply/reward", MessageApi::rewardBack);
    }

    static long num(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }

    /** Records a reward of fee from one user to another on a diary among WalletApi's rewards. */
    static Map<String, Object> reward(long did, long from, long to, double fee) {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("id", Store.ids.incrementAndGet());
        reward.put("did", did);
        reward.put("uid", from);
        reward.put("createBy", from);
        reward.put("to", to);
        reward.put("fee", fee);
        reward.put("createdDate", System.currentTimeMillis());
        reward.put("enabled", false);
        reward.put("source", "balance");
        reward.put("type", "reward");
        WalletApi.rewards.add(reward);
        return reward;
    }

    /** One message (MessageView's fields, plus its kind and key) from a user about a diary. */
    static Map<String, Object> message(String kind, String key, long from, long to, Map<String, Object> diary,
            Object content, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("key", key);
        m.put("fromUserId", from);
        m.put("toUserId", to);
        m.put("fromUserName", AccountApi.nickname(from));
        m.put("title", AccountApi.nickname(from));
        m.put("fromUserAttachmentUrl", Store.ATTACHMENT_URL + "avatar-" + from);
        m.put("content", content);
        m.put("createdDate", time);
        m.put("diaryId", diary == null ? -1 : diary.get("id"));
        if (diary != null) {
            m.put("diaryContent", diary.get("diaryContent"));
            m.put("pictureUrls", diary.get("pictureUrls"));
            m.put("videoUrl", diary.get("videoUrl"));
            m.put("coverUrl", diary.get("coverUrl"));
        }
        return m;
    }

    /** Every message to uid, newest first, made from the state. */
    static List<Map<String, Object>> messages(long uid) {
        List<Map<String, Object>> all = new ArrayList<>();
        if (uid == 0) {
            return all;
        }
        for (Map<String, Object> comment : Store.comments) {
            long from = num(comment.get("uid"));
            Map<String, Object> diary = DiaryApi.find(num(comment.get("did")));
            if (from != uid && diary != null && (num(diary.get("createdBy")) == uid || num(comment.get("commentTo")) == uid)) {
                all.add(message("user", "comment:" + comment.get("id"), from, uid, diary, comment.get("commentContent"),
                        num(comment.get("createdDate"))));
            }
        }
        for (Map<String, Object> diary : Store.diaries) {
            long did = num(diary.get("id"));
            List<Long> likers = num(diary.get("createdBy")) == uid ? Store.favors.getOrDefault(did, List.of()) : List.of();
            for (ListIterator<Long> it = likers.listIterator(likers.size()); it.hasPrevious(); ) { // oldest first
                long liker = it.previous();
                String key = "like:" + did + ":" + liker;
                if (liker != uid) {
                    all.add(message("friend", key, liker, uid, diary, "赞了你的日记",
                            seen.computeIfAbsent(key, k -> System.currentTimeMillis())));
                }
            }
        }
        for (long[] follow : PeopleApi.follows) {
            String key = "follow:" + follow[0] + ":" + follow[1];
            if (follow[1] == uid) {
                all.add(message("friend", key, follow[0], uid, null, "关注了你",
                        seen.computeIfAbsent(key, k -> System.currentTimeMillis())));
            }
        }
        for (Map<String, Object> reward : WalletApi.rewards) {
            if (num(reward.get("to")) == uid) {
                Map<String, Object> m = message("reward", "reward:" + reward.get("id"), num(reward.get("uid")), uid,
                        DiaryApi.find(num(reward.get("did"))), "打赏了你" + reward.get("fee") + "元", num(reward.get("createdDate")));
                m.put("id", reward.get("id"));
                m.put("enabled", reward.get("enabled"));
                all.add(m);
            }
        }
        for (Map<String, Object> notice : systems) {
            Map<String, Object> m = new LinkedHashMap<>(notice);
            m.put("kind", "system");
            m.put("key", "system:" + notice.get("id"));
            m.put("toUserId", uid);
            all.add(m);
        }
        newestFirst(all);
        return all;
    }

    /** Sorts records listed oldest first to newest first; of two with one createdDate the later listed first. */
    static void newestFirst(List<Map<String, Object>> records) {
        Collections.reverse(records);
        records.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("createdDate"))).reversed());
    }

    static Set<String> read(long uid) {
        return read.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    /** One page of p (from 1) and s (per page) as PageResponse: result, hasNext, nextPage. */
    static Reply page(Call call, List<?> all) throws Exception {
        return Reply.json(pageOf(call, all));
    }

    static Map<String, Object> pageOf(Call call, List<?> all) {
        int size = (int) Math.max(1, call.longParam("s", 10));
        Map<String, Object> reply = MallApi.page(call, all);
        reply.put("totalCount", String.valueOf(all.size()));
        reply.put("totalPages", (all.size() + size - 1) / size);
        return reply;
    }

    /** A page of toId's messages of one kind (of "user": those from fromId); they count as read. */
    static Reply list(Call call, String kind, long fromId) throws Exception {
        long uid = call.longParam("toId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages(uid)) {
            if (kind.equals(m.get("kind")) && (fromId == 0 || fromId == num(m.get("fromUserId")))) {
                list.add(m);
                read(uid).add((String) m.get("key"));
            }
        }
        return page(call, list);
    }

    /** The message centre: a page of previews per sender, and the latest of each other kind. */
    static Reply listOther(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Map<Object, Map<String, Object>> senders = new LinkedHashMap<>();
        Map<Object, Map<String, Object>> kinds = new LinkedHashMap<>();
        for (Map<String, Object> m : messages(uid)) {
            boolean user = "user".equals(m.get("kind"));
            Map<String, Object> preview = (user ? senders : kinds).computeIfAbsent(user ? m.get("fromUserId") : m.get("kind"), k -> {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("type", m.get("kind"));
                p.put("from_id", num(m.get("fromUserId")));
                p.put("nickname", m.get("fromUserName"));
                p.put("photoUrl", m.get("fromUserAttachmentUrl"));
                p.put("content", m.get("content"));
                p.put("created_date", format.format(num(m.get("createdDate"))));
                p.put("unRead", 0);
                return p;
            });
            if (!read(uid).contains(m.get("key"))) {
                preview.put("unRead", (int) preview.get("unRead") + 1);
            }
        }
        return Reply.json(Map.of("page", pageOf(call, new ArrayList<>(senders.values())), "systems", kinds.values()));
    }

    /** How many of uid's messages are unread. */
    static Reply check(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        int count = 0;
        for (Map<String, Object> m : messages(uid)) {
            count += read(uid).contains(m.get("key")) ? 0 : 1;
        }
        return Reply.json(Map.of("status", true, "count", count));
    }

    static Reply readAll(Call call) throws Exception {
        long uid = call.longParam("userId", 0);
        if (uid == 0) {
            return Reply.json(Map.of("status", false));
        }
        for (Map<String, Object> m : messages(uid)) {
            read(uid).add((String) m.get("key"));
        }
        return Reply.json(Map.of("status", true));
    }

    /** Rewards back the reward mId: its receiver pays its sender the same fee from the balance, once. */
    static synchronized Reply rewardBack(Call call) throws Exception {
        Map<String, Object> reward = null;
        for (Map<String, Object> r : WalletApi.rewards) {
            if (num(r.get("id")) == call.longParam("mId", 0)) {
                reward = r;
            }
        }
        if (reward == null || Boolean.TRUE.equals(reward.get("enabled"))) {
            return Reply.json(Map.of("status", false, "message", "no such reward"));
        }
        long payer = num(reward.get("to"));
        long payee = num(reward.get("uid"));
        double fee = ((Number) reward.get("fee")).doubleValue();
        if (fee > MallApi.balance(payer)) {
            return Reply.json(Map.of("status", false, "message", "余额不足"));
        }
        Store.balances.put(payer, MallApi.balance(payer) - fee);
        Store.balances.put(payee, MallApi.balance(payee) + fee);
        reward.put("enabled", true);
        reward(num(reward.get("did")), payer, payee, fee);
        return Reply.json(Map.of("status", true));
    }
}
