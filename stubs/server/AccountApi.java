/*
 * Part of the backend stand-in (see BackendServer): accounts. Users (phone and password, nickname,
 * avatar, gender, birthday, the social accounts bound to them) and the captcha codes sent to a
 * phone are kept in memory. One user is seeded: 13800000000 / 123456, and one partner account of
 * 猎鲈钓鱼部落: lk_angler / lk123456. Login answers carry UserEntity's fields, errorCode "0" on
 * success; a QQ, Weibo or WeChat token bound to no user answers errorCode "2".
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class AccountApi {

    static final List<Map<String, Object>> users = new CopyOnWriteArrayList<>();
    /** The last code sent to each account. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Partner (lkfish) accounts and their passwords. */
    static final Map<String, String> partners = new ConcurrentHashMap<>(Map.of("lk_angler", "lk123456"));
    /** Feedback as sent. */
    static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

    private AccountApi() {
    }

    static void register() {
        addUser("13800000000", "123456", "老钓友", 0);
        BackendServer.route("/login/rest", AccountApi::login);
        BackendServer.route("/api/login/rest/other", AccountApi::partnerLogin);
        BackendServer.route("/api/user/check/nickname", call ->
                Reply.json(Map.of("status", byField("userNickname", call.param("nickname", "")) == null)));
        BackendServer.route("/binding/user", AccountApi::bind);
        BackendServer.route("/text/send/regist", call -> sendCode(call, false));
        BackendServer.route("/text/send/forget", call -> sendCode(call, true));
        BackendServer.route("/sms/last", call -> Reply.bytes("text/plain; charset=utf-8",
                codes.getOrDefault(call.param("account", ""), "").getBytes(StandardCharsets.UTF_8)));
        BackendServer.route("/regist", AccountApi::registerUser);
        BackendServer.route("/openmobile/password/reset", AccountApi::resetPassword);
        BackendServer.route("/api/user/password/modify", AccountApi::modifyPassword);
        BackendServer.route("/api/user/info", call -> Reply.json(PeopleApi.info(call)));
        BackendServer.route("/api/user/update", AccountApi::update);
        BackendServer.route("/api/feedback/save", AccountApi::saveFeedback);
    }

    static Map<String, Object> addUser(String phone, String password, String nickname, int gender) {
        long id = Store.ids.incrementAndGet();
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("id", id);
        if (phone != null) {
            user.put("phone", phone);
            user.put("password", password);
        }
        user.put("userNickname", nickname);
        user.put("gender", gender);
        user.put("userAttachmentId", 1L);
        user.put("social", new ConcurrentHashMap<String, String>());
        users.add(user);
        return user;
    }

    /** Form fields, or for a JSON body (xUtils' setAsJsonContent) its fields. */
    static Map<String, String> fields(Call call) throws Exception {
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            Map<String, Object> body = BackendServer.JSON.readValue(call.body, new TypeReference<Map<String, Object>>() { });
            Map<String, String> out = new LinkedHashMap<>(call.params);
            body.forEach((k, v) -> out.put(k, v == null ? null : String.valueOf(v)));
            return out;
        }
        return call.params;
    }

    static Map<String, Object> byField(String field, Object value) {
        for (Map<String, Object> user : users) {
            if (value != null && value.equals(user.get(field))) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> byId(long id) {
        return byField("id", id);
    }

    /** The nickname of account id; "" for no account. */
    static Object nickname(long id) {
        return byId(id) == null ? "" : byId(id).get("userNickname");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> bySocial(String platform, String token) {
        for (Map<String, Object> user : users) {
            if (token != null && token.equals(((Map<String, String>) user.get("social")).get(platform))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app reads it (UserEntity), with its access codes; null answers errorCode "1". */
    static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (user == null) {
            out.put("errorCode", "1");
            out.put("errorReason", "用户不存在");
            return out;
        }
        long id = (Long) user.get("id");
        out.put("errorCode", "0");
        out.put("id", id);
        out.put("userId", id);
        out.put("uid", id);
        out.put("phone", user.get("phone"));
        out.put("userNickname", user.get("userNickname"));
        out.put("nickname", user.get("userNickname"));
        out.put("gender", user.get("gender"));
        out.put("birthdate", user.get("birthdate"));
        out.put("userAttachmentId", user.get("userAttachmentId"));
        out.put("userAttachmentUrl", user.get("userAttachmentUrl"));
        out.put("Ucenter-VerifyCode", "access-" + id);
        out.put("Ucenter-Code", "code-" + id);
        return out;
    }

    static Reply error(String code, String reason) throws Exception {
        return Reply.json(Map.of("errorCode", code, "errorReason", reason));
    }

    /** Account and password ("meetstudio"), or a QQ/Weibo/WeChat token: the bound user. */
    static Reply login(Call call) throws Exception {
        Map<String, String> f = fields(call);
        String platform = f.get("platform");
        if (platform != null && !"meetstudio".equals(f.get("loginType"))) {
            Map<String, Object> user = bySocial(platform, f.get("token"));
            return user == null ? error("2", "该账号尚未绑定") : Reply.json(view(user));
        }
        Map<String, Object> user = byField("phone", f.get("account"));
        if (user == null || !String.valueOf(user.get("password")).equals(f.get("password"))) {
            return error("1", "账号或密码错误");
        }
        return Reply.json(view(user));
    }

    /** A partner (猎鲈) account logs in as the user made for it at its first login. */
    @SuppressWarnings("unchecked")
    static Reply partnerLogin(Call call) throws Exception {
        Map<String, String> f = fields(call);
        String account = f.getOrDefault("account", "");
        if (!"lkfish".equals(f.get("loginType")) || !String.valueOf(partners.get(account)).equals(f.get("password"))) {
            return error("1", "猎鲈账号或密码错误");
        }
        Map<String, Object> user = bySocial("lkfish", account);
        if (user == null) {
            user = addUser(null, null, account, 0);
            ((Map<String, String>) user.get("social")).put("lkfish", account);
        }
        return Reply.json(view(user));
    }

    /** A new user with a free nickname, bound to the platform's token, logged in. */
    @SuppressWarnings("unchecked")
    static Reply bind(Call call) throws Exception {
        Map<String, String> f = fields(call);
        String nickname = f.getOrDefault("nickname", "");
        String platform = f.get("platform");
        String token = f.get("token");
        if (nickname.isEmpty() || platform == null || token == null) {
            return error("1", "信息不完整");
        }
        if (byField("userNickname", nickname) != null) {
            return error("1", "此昵称已经被使用");
        }
        if (bySocial(platform, token) != null) {
            return error("1", "该账号已绑定");
        }
        Map<String, Object> user = addUser(null, null, nickname, Integer.parseInt(f.getOrDefault("gender", "0")));
        if (f.get("photo") != null) {
            user.put("userAttachmentUrl", f.get("photo"));
        }
        ((Map<String, String>) user.get("social")).put(platform, token);
        return Reply.json(view(user));
    }

    /**
     * Sends a 6-digit code to the account (kept, readable at /sms/last); the answer's msg is its MD5
     * in hex. For a new account (forget false) the account must be free, to reset it must exist.
     */
    static Reply sendCode(Call call, boolean forget) throws Exception {
        String account = fields(call).getOrDefault("account", "");
        boolean exists = byField("phone", account) != null;
        if (account.isEmpty() || exists != forget) {
            return Reply.json(Map.of("status", false, "msg", forget ? "该账号尚未注册" : "该手机号已注册"));
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(account, code);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(code.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return Reply.json(Map.of("status", true, "msg", hex.toString()));
    }

    /** A phone that was sent a code and is not yet taken becomes a user. */
    static Reply registerUser(Call call) throws Exception {
        Map<String, String> f = fields(call);
        String phone = f.getOrDefault("phone", "");
        if (codes.remove(phone) == null || byField("phone", phone) != null) {
            return Reply.json(Map.of("status", false, "msg", "验证码无效"));
        }
        addUser(phone, f.get("password"), f.get("nickname"), Integer.parseInt(f.getOrDefault("gender", "0")));
        return Reply.json(Map.of("status", true, "msg", "注册成功", "encouragement", "欢迎加入"));
    }

    /** A new password for an account that was sent a code. */
    static Reply resetPassword(Call call) throws Exception {
        Map<String, String> f = fields(call);
        Map<String, Object> user = byField("phone", f.get("account"));
        String password = f.getOrDefault("password", "");
        if (user == null || password.isEmpty() || codes.remove(f.get("account")) == null) {
            return Reply.json(Map.of("status", false, "msg", "重置失败，请重新获取验证码"));
        }
        user.put("password", password);
        return Reply.json(Map.of("status", true, "msg", "密码已重置"));
    }

    static Reply modifyPassword(Call call) throws Exception {
        Map<String, String> f = fields(call);
        Map<String, Object> user = byId(Long.parseLong(f.getOrDefault("uid", "0")));
        if (user == null || !String.valueOf(user.get("password")).equals(f.get("oldPassword"))) {
            return error("1", "原密码错误");
        }
        user.put("password", f.get("password"));
        return Reply.json(view(user));
    }

    /** Nickname (free or the user's own), gender, birthday and an uploaded avatar. */
    static Reply update(Call call) throws Exception {
        Map<String, String> f = fields(call);
        Map<String, Object> user = byId(Long.parseLong(f.getOrDefault("uid", "0")));
        String nickname = f.getOrDefault("nickname", "");
        Map<String, Object> holder = byField("userNickname", nickname);
        if (user == null || nickname.isEmpty() || (holder != null && holder != user)) {
            return error("1", user == null ? "用户不存在" : "此昵称已经被使用");
        }
        user.put("userNickname", nickname);
        user.put("gender", Integer.parseInt(f.getOrDefault("gender", "0")));
        if (f.get("birthdate") != null) {
            user.put("birthdate", f.get("birthdate"));
        }
        String key = f.get("attachmentId");
        if (key != null && Store.files.containsKey(key)) {
            user.put("userAttachmentId", Store.ids.incrementAndGet());
            user.put("userAttachmentUrl", Store.ATTACHMENT_URL + key);
        }
        return Reply.json(view(user));
    }

    static Reply saveFeedback(Call call) throws Exception {
        Map<String, String> f = fields(call);
        if (f.getOrDefault("content", "").trim().isEmpty()) {
            return Reply.json(Map.of("status", false));
        }
        feedback.add(new LinkedHashMap<>(f));
        return Reply.json(Map.of("status", true));
    }
}
