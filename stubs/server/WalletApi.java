/*
 * Part of the backend stand-in (see BackendServer): rewards to diary authors and the wallet. A
 * reward paid from the balance lowers the payer's balance (MallApi's), raises the author's and is
 * recorded; one by Alipay or WeChat answers what the pay SDKs take and records nothing (their
 * stand-ins answer unpaid). The reward lists and the wallet's income and pay lists are computed
 * from the recorded rewards and the mall's orders.
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class WalletApi {

    /** Paid rewards (GiveEntity's fields), oldest first. */
    static final List<Map<String, Object>> rewards = new CopyOnWriteArrayList<>();

    private WalletApi() {
    }

    static void register() {
        BackendServer.route("/api/user/get/balance", call -> Reply.json(Map.of("balance", MallApi.balance(call.longParam("uid", 0)),
                "checkIn", ShellApi.checkedInToday(call.longParam("uid", 0)))));
        BackendServer.route("/api/diary/reward", WalletApi::reward);
        BackendServer.route("/api/diary/list/reward", call -> rewardPage(call, "did", call.longParam("did", 0)));
        BackendServer.route("/api/user/reward/income", call -> rewardPage(call, "to", call.longParam("uid", 0)));
        BackendServer.route("/api/user/reward/expend", call -> rewardPage(call, "createBy", call.longParam("uid", 0)));
        BackendServer.route("/api/user/transaction/income", call -> transactions(call, true));
        BackendServer.route("/api/user/transaction/expend", call -> transactions(call, false));
    }

    static Reply refuse(int code, String message) throws Exception {
        return Reply.json(Map.of("status", false, "code", code, "msg", message));
    }

    /** A reward of fee from uid to the author of diary did, by source: code 0 done, 1 balance too low. */
    static synchronized Reply reward(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        Map<String, Object> diary = DiaryApi.find(call.longParam("did", 0));
        double fee;
        try {
            fee = Double.parseDouble(call.param("fee", "0"));
        } catch (NumberFormatException e) {
            fee = 0;
        }
        String source = call.param("source", "");
        if (uid == 0) {
            return refuse(2, "请先登录");
        }
        if (diary == null) {
            return refuse(2, "钓记不存在");
        }
        long author = ((Number) diary.get("createdBy")).longValue();
        if (author == uid) {
            return refuse(3, "不能给自己打赏");
        }
        if (fee <= 0) {
            return refuse(4, "请选择金额");
        }
        long id = Store.ids.incrementAndGet();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("code", 0);
        reply.put("id", id);
        reply.put("billNo", "R" + id);
        reply.put("amount", fee);
        reply.put("source", source);
        if ("balance".equals(source)) {
            if (fee > MallApi.balance(uid)) {
                return refuse(1, "余额不足");
            }
            Store.balances.put(uid, MallApi.balance(uid) - fee);
            Store.balances.put(author, MallApi.balance(author) + fee);
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("id", id);
            reward.put("did", diary.get("id"));
            reward.put("uid", uid);
            reward.put("createBy", uid);
            reward.put("to", author);
            reward.put("fee", fee);
            reward.put("source", source);
            reward.put("type", "reward");
            reward.put("createdDate", System.currentTimeMillis());
            rewards.add(reward);
        } else if ("alipay".equals(source)) {
            reply.put("infoParam", "out_trade_no=\"R" + id + "\"&total_fee=\"" + fee + "\"&subject=\"打赏\"");
            reply.put("sign", "stand-in-sign-" + id);
        } else if ("wxpay".equals(source)) {
            reply.put("appid", "wx-stand-in");
            reply.put("mchid", "1000000001");
            reply.put("prepayid", "prepay-" + id);
            reply.put("noncestr", Long.toHexString(id * 2654435761L));
            reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.put("sign", "stand-in-sign-" + id);
        } else {
            return refuse(2, "不支持的支付方式");
        }
        return Reply.json(reply);
    }

    /**
     * The rewards whose field is value, newest first, each with its giver's and receiver's name and
     * avatar (named by their nicknames), with their total and the asking uid's balance.
     */
    static Reply rewardPage(Call call, String field, long value) throws Exception {
        List<Map<String, Object>> matching = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> reward : rewards) {
            if (((Number) reward.get(field)).longValue() == value) {
                Map<String, Object> row = new LinkedHashMap<>(reward);
                for (String side : new String[]{"createBy", "to"}) {
                    row.put(side + "Name", AccountApi.nickname(((Number) reward.get(side)).longValue()));
                    row.put(side + "AvatarUrl", Store.ATTACHMENT_URL + "avatar-" + reward.get(side));
                }
                matching.add(0, row);
                total += ((Number) reward.get("fee")).doubleValue();
            }
        }
        Map<String, Object> page = MallApi.page(call, matching);
        page.put("totalCount", String.valueOf(matching.size()));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("balance", MallApi.balance(call.longParam("uid", 0)));
        reply.put("total", total);
        reply.put("page", page);
        return Reply.json(reply);
    }

    static Map<String, Object> record(String memo, Object date, double amount, int status, String category) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("memo", memo);
        record.put("createdDate", date);
        record.put("amount", amount);
        record.put("status", status);
        record.put("category", category);
        return record;
    }

    /** The uid's income (rewards received) or payments (rewards given, orders), newest first. */
    static Reply transactions(Call call, boolean income) throws Exception {
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> reward : rewards) {
            double fee = ((Number) reward.get("fee")).doubleValue();
            if (income && ((Number) reward.get("to")).longValue() == uid) {
                records.add(record("收到打赏", reward.get("createdDate"), fee, 1, "reward"));
            } else if (!income && ((Number) reward.get("createBy")).longValue() == uid) {
                records.add(record("打赏", reward.get("createdDate"), -fee, 1, "reward"));
            }
        }
        if (!income) {
            for (Map<String, Object> order : Store.orders) {
                if (((Number) order.get("uid")).longValue() == uid) {
                    double price = ((Number) order.get("price")).doubleValue();
                    records.add(record("购买" + order.get("goodsName"), order.get("createdDate"), -price,
                            "paid".equals(order.get("historyAction")) ? 1 : 2, "goods"));
                }
            }
        }
        MessageApi.newestFirst(records);
        Map<String, Object> page = MallApi.page(call, records);
        page.put("totalCount", String.valueOf(records.size()));
        return Reply.json(Map.of("page", page));
    }
}
