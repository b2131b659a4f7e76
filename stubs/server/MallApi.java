/*
 * Part of the backend stand-in (see BackendServer): the mall. Goods and their categories are the
 * data below; a purchase by balance checks and lowers the buyer's balance and the stock and
 * records a paid order; Alipay and WeChat purchases record an unpaid order and answer what the
 * app hands to the pay SDKs (whose stand-ins answer unpaid).
 */
package server;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallApi {

    /** What an account holds before it spends anything. */
    static final double START_BALANCE = 500;

    private MallApi() {
    }

    static void register() {
        BackendServer.route("/api/term/list/goods", call -> Reply.json(Map.of("result", Store.goodsTerms)));
        BackendServer.route("/api/goods/hot/filter", call -> Reply.json(Map.of("result", Store.goodsTags)));
        BackendServer.route("/api/goods/list", MallApi::listGoods);
        BackendServer.route("/api/goods/get", MallApi::getGoods);
        BackendServer.route("/api/goods/buy", MallApi::buy);
        BackendServer.route("/api/transaction/order/list", MallApi::listOrders);
    }

    static double balance(long uid) {
        return Store.balances.computeIfAbsent(uid, k -> START_BALANCE);
    }

    static Map<String, Object> goods(long id) {
        for (Map<String, Object> goods : Store.goods) {
            if (((Number) goods.get("id")).longValue() == id) {
                return goods;
            }
        }
        return null;
    }

    static boolean names(Map<String, Object> goods, String list, String id) {
        for (Object entry : (List<?>) goods.get(list)) {
            if (String.valueOf(((Map<?, ?>) entry).get("id")).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** One page of p (from 1) and s (per page; 0 or less: all): result as an array, hasNext, nextPage. */
    static Map<String, Object> page(Call call, List<?> all) {
        int page = (int) Math.max(1, call.longParam("p", 1));
        int size = call.longParam("s", 10) > 0 ? (int) call.longParam("s", 10) : Math.max(1, all.size());
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", all.subList(from, to));
        reply.put("hasNext", to < all.size());
        reply.put("nextPage", to < all.size() ? page + 1 : page);
        return reply;
    }

    /** One page of goods, of one category (termIdList) or tag (tags[0].id) when asked. */
    static Reply listGoods(Call call) throws Exception {
        String term = call.param("termIdList");
        String tag = call.param("tags[0].id");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> goods : Store.goods) {
            if ((term == null || names(goods, "termList", term)) && (tag == null || names(goods, "tags", tag))) {
                matching.add(goods);
            }
        }
        Map<String, Object> reply = page(call, matching);
        reply.put("totalCount", matching.size());
        return Reply.json(reply);
    }

    /** One item and the asking user's balance; an unknown id answers no goods. */
    static Reply getGoods(Call call) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("balance", balance(call.longParam("uid", 0)));
        reply.put("goods", goods(call.longParam("id", 0)));
        return Reply.json(reply);
    }

    static Reply refuse(String message) throws Exception {
        return Reply.json(Map.of("status", false, "code", 1, "msg", message));
    }

    /** An order: by balance paid at once, by Alipay or WeChat left unpaid for the pay SDK. */
    static synchronized Reply buy(Call call) throws Exception {
        long uid = call.longParam("createdBy", 0);
        Map<String, Object> goods = goods(call.longParam("goods.id", 0));
        long qty = call.longParam("qty", 0);
        String source = call.param("source", "");
        if (uid == 0) {
            return refuse("请先登录");
        }
        if (goods == null) {
            return refuse("商品不存在");
        }
        long remain = ((Number) goods.get("remain")).longValue();
        if (qty <= 0 || qty > remain) {
            return refuse("库存不足");
        }
        double total = ((Number) goods.get("price")).doubleValue() * ((Number) goods.get("discount")).doubleValue() * qty;
        boolean byBalance = "balance".equals(source);
        if (byBalance && total > balance(uid)) {
            return refuse("余额不足");
        }
        if (!byBalance && !"alipay".equals(source) && !"wxpay".equals(source)) {
            return refuse("不支持的支付方式");
        }
        long id = Store.ids.incrementAndGet();
        if (byBalance) {
            Store.balances.put(uid, balance(uid) - total);
        }
        goods.put("remain", remain - qty);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("uid", uid);
        order.put("createdBy", uid);
        order.put("goodsId", goods.get("id"));
        order.put("goodsName", goods.get("name"));
        order.put("goodsPrice", goods.get("price"));
        order.put("goodsCoverImgUrl", goods.get("coverImgUrl"));
        order.put("goodsType", goods.get("type"));
        order.put("qty", qty);
        order.put("price", total);
        order.put("source", source);
        order.put("realName", call.param("realName"));
        order.put("tel", call.param("tel"));
        order.put("address", call.param("address"));
        order.put("historyAction", byBalance ? "paid" : "ordered");
        order.put("createdDate", System.currentTimeMillis());
        Store.orders.add(order);

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("code", 0);
        reply.put("id", id);
        reply.put("billNo", "B" + id);
        reply.put("amount", total);
        reply.put("source", source);
        if ("alipay".equals(source)) {
            reply.put("infoParam", "out_trade_no=\"B" + id + "\"&total_fee=\"" + total + "\"&subject=\"" + goods.get("name") + "\"");
            reply.put("sign", "stand-in-sign-" + id);
        } else if ("wxpay".equals(source)) {
            reply.put("appid", "wx-stand-in");
            reply.put("mchid", "1000000001");
            reply.put("prepayid", "prepay-" + id);
            reply.put("noncestr", Long.toHexString(id * 2654435761L));
            reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.put("sign", "stand-in-sign-" + id);
        }
        return Reply.json(reply);
    }

    /** The uid's orders, newest first, in the page shape OrderResponse reads. */
    static Reply listOrders(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : Store.orders) {
            if (((Number) order.get("uid")).longValue() == uid) {
                mine.add(0, order);
            }
        }
        Map<String, Object> page = page(call, mine);
        page.put("totalCount", String.valueOf(mine.size()));
        return Reply.json(Map.of("code", 0, "page", page));
    }
}
