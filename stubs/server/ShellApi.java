/*
 * Part of the backend stand-in (see BackendServer): the app shell's endpoints. Global settings,
 * the splash images (one stored picture, shown from yesterday for a month), the version check
 * against the releases kept here, the home feed (banners, recommended anglers, public diaries),
 * the daily check-in, the QR codes of the mall's orders and the crash log.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

final class ShellApi {

    /** Releases, oldest first: version, whether it must be installed, what it brings. */
    static final List<Map<String, Object>> releases = List.of(
            Map.of("version", "1.0", "enforce", true, "description", "首个版本"),
            Map.of("version", "1.1", "enforce", false, "description", "修复问题\n提升性能"));
    /** The days each user checked in, in order. */
    static final Map<Long, List<LocalDate>> checkIns = new ConcurrentHashMap<>();
    /** Order ids whose QR code was used. */
    static final List<Long> usedCodes = new CopyOnWriteArrayList<>();
    /** Crash reports as sent. */
    static final List<Map<String, String>> crashes = new CopyOnWriteArrayList<>();
    static final long DAY = 24L * 3600 * 1000;

    private ShellApi() {
    }

    static void register() throws Exception {
        Store.files.put("splash-1", png(720, 1280, new Color(0x29ACFF)));
        Store.files.put("banner-1", png(700, 300, new Color(0xFF7E00)));
        Store.files.put("banner-2", png(700, 300, new Color(0x3CB371)));
        BackendServer.route("/api/global/settings", call -> Reply.json(Map.of("status", true,
                "result", Map.of("hadVideo", true, "lkFishLogin", true))));
        BackendServer.route("/api/splash", ShellApi::splash);
        BackendServer.route("/api/version/check", ShellApi::version);
        BackendServer.route("/api/content/home/v2", ShellApi::home);
        BackendServer.route("/api/user/check/in", ShellApi::checkIn);
        BackendServer.route("/api/goods/qrcode/info", ShellApi::qrInfo);
        BackendServer.route("/api/goods/qrcode/use", ShellApi::qrUse);
        BackendServer.route("/api/log/save", call -> {
            crashes.add(AccountApi.fields(call));
            return Reply.json(Map.of("status", true));
        });
        BackendServer.route("/log/last", call -> Reply.bytes("text/plain; charset=utf-8",
                (crashes.isEmpty() ? "" : String.valueOf(crashes.get(crashes.size() - 1).get("exception")))
                        .getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] png(int width, int height, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The splash images in SplashWelcomeEntity's fields, as a list in "result". */
    static Reply splash(Call call) throws Exception {
        long time = call.longParam("time", System.currentTimeMillis());
        Map<String, Object> splash = new LinkedHashMap<>();
        splash.put("id", 1);
        splash.put("splashTitle", "开竿季");
        splash.put("splashContent", "");
        splash.put("androidUrl", Store.ATTACHMENT_URL + "splash-1");
        splash.put("photoUrl", Store.ATTACHMENT_URL + "splash-1");
        splash.put("startDate", time - DAY);
        splash.put("endDate", time + 30 * DAY);
        return Reply.json(Map.of("status", true, "result", List.of(splash)));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /**
     * The newest release if it is newer than ver ("result":1 and "version"), enforced when any
     * release newer than ver is; else "result":0.
     */
    static Reply version(Call call) throws Exception {
        String ver = call.param("ver", "0");
        Map<String, Object> latest = releases.get(releases.size() - 1);
        if (compare((String) latest.get("version"), ver) <= 0) {
            return Reply.json(Map.of("result", 0));
        }
        boolean enforce = false;
        for (Map<String, Object> release : releases) {
            enforce |= compare((String) release.get("version"), ver) > 0 && (Boolean) release.get("enforce");
        }
        Map<String, Object> version = new LinkedHashMap<>(latest);
        version.put("enforce", enforce);
        version.put("os", call.param("os", "android"));
        version.put("downloadUrl", "http://www.app.example/download/fish-" + latest.get("version") + ".apk");
        return Reply.json(Map.of("result", 1, "version", version));
    }

    /**
     * The home feed for uid: on its first page the banners (a goods item, a web page and the
     * newest public diary) and the anglers other than uid; on each page the public diaries,
     * newest first, paged by p and s as /api/topic/list.
     */
    static Reply home(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> diaries = new ArrayList<>();
        for (Map<String, Object> diary : Store.diaries) {
            if (DiaryApi.listed("new", diary, uid)) {
                diaries.add(0, DiaryApi.view(diary, uid));
            }
        }
        Map<String, Object> result = MallApi.page(call, diaries);
        result.put("diaries", BackendServer.json(result.remove("result")));
        if (call.longParam("p", 1) <= 1) {
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(Map.of("type", 2, "title", "碳素路亚竿", "pushUrl", "1",
                    "coverUrl", Store.ATTACHMENT_URL + "banner-1"));
            banners.add(Map.of("type", 0, "title", "钓鱼周报", "pushUrl", "http://www.app.example/news/1",
                    "coverUrl", Store.ATTACHMENT_URL + "banner-2"));
            if (!diaries.isEmpty() && diaries.get(0).get("coverUrl") != null) {
                banners.add(Map.of("type", 1, "title", "最新渔获", "pushUrl", String.valueOf(diaries.get(0).get("id")),
                        "coverUrl", diaries.get(0).get("coverUrl")));
            }
            result.put("advertises", BackendServer.json(banners));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> user : AccountApi.users) {
                if ((Long) user.get("id") != uid) {
                    Map<String, Object> view = new LinkedHashMap<>();
                    view.put("id", user.get("id"));
                    view.put("userId", user.get("id"));
                    view.put("nickName", user.get("userNickname"));
                    view.put("userAttachmentUrl", user.get("userAttachmentUrl"));
                    users.add(view);
                }
            }
            result.put("users", BackendServer.json(users));
        }
        return Reply.json(Map.of("status", true, "result", result));
    }

    /** Days in a row up to today that uid checked in. */
    static int streak(long uid) {
        List<LocalDate> days = checkIns.getOrDefault(uid, List.of());
        int count = 0;
        for (LocalDate day = LocalDate.now(); days.contains(day); day = day.minusDays(1)) {
            count++;
        }
        return count;
    }

    static boolean checkedInToday(long uid) {
        return checkIns.getOrDefault(uid, List.of()).contains(LocalDate.now());
    }

    /** One check-in a day (IdReq's uid); the answer is SignInEntity's fields: a medal every 7 days. */
    static Reply checkIn(Call call) throws Exception {
        long uid = Long.parseLong(AccountApi.fields(call).getOrDefault("uid", "0"));
        if (uid == 0) {
            return Reply.json(Map.of("status", false, "message", "请先登录"));
        }
        if (checkedInToday(uid)) {
            return Reply.json(Map.of("status", false, "message", "今天已经签到过了"));
        }
        checkIns.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(LocalDate.now());
        int count = streak(uid);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("loginCount", count);
        reply.put("stillNeedCount", 7 - count % 7);
        reply.put("medalName", "签到达人");
        reply.put("medalUrl", Store.ATTACHMENT_URL + "banner-1");
        return Reply.json(reply);
    }

    /** The order whose bill number ("B" and its id) a QR code holds, or null. */
    static Map<String, Object> order(String vendorNo) {
        for (Map<String, Object> order : Store.orders) {
            if (("B" + order.get("id")).equals(vendorNo)) {
                return order;
            }
        }
        return null;
    }

    /** The signed-in user of a call, by the access code the app sends; 0 if none. */
    static long caller(Call call) {
        String code = call.header("Ucenter-VerifyCode");
        return code != null && code.startsWith("access-") ? Long.parseLong(code.substring(7)) : 0;
    }

    /**
     * An order's QR code: its goods, buyer, whether it was used, and the caller's roles (partner
     * accounts check codes: ROLE_SUPERVISOR); an unknown code answers status false.
     */
    @SuppressWarnings("unchecked")
    static Reply qrInfo(Call call) throws Exception {
        Map<String, Object> order = order(call.param("vendorNo", ""));
        if (order == null) {
            return Reply.json(Map.of("status", false, "roles", ""));
        }
        Map<String, Object> user = AccountApi.byId(caller(call));
        boolean partner = user != null && ((Map<String, String>) user.get("social")).containsKey("lkfish");
        Map<String, Object> buyer = AccountApi.byId(((Number) order.get("uid")).longValue());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("used", usedCodes.contains(((Number) order.get("id")).longValue()));
        result.put("goodsName", order.get("goodsName"));
        result.put("name", order.get("realName") != null ? order.get("realName")
                : buyer == null ? "" : buyer.get("userNickname"));
        return Reply.json(Map.of("status", true, "roles", partner ? "ROLE_SUPERVISOR" : "ROLE_USER", "result", result));
    }

    /** Uses an order's QR code (OrderEntity's vendorNo), once. */
    static Reply qrUse(Call call) throws Exception {
        Map<String, Object> order = order(AccountApi.fields(call).getOrDefault("vendorNo", ""));
        if (order == null || usedCodes.contains(((Number) order.get("id")).longValue())) {
            return Reply.json(Map.of("status", false));
        }
        usedCodes.add(((Number) order.get("id")).longValue());
        return Reply.json(Map.of("status", true));
    }
}
