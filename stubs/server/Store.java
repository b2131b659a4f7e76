/*
 * Part of the backend stand-in (see BackendServer): the state it keeps in memory.
 */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    /** Where the app downloads an uploaded file; it appends "/WxH" for a size. */
    static final String ATTACHMENT_URL = "http://www.app.example/commons/attachment/download/";

    static final AtomicLong ids = new AtomicLong(1000);
    /** Uploaded files by key. */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Diaries as the app reads them (DiaryEntity's fields), newest last. */
    static final List<Map<String, Object>> diaries = new CopyOnWriteArrayList<>();
    /** Diary groups (GroupEntity's fields); a diary names its group by topicGroupId. */
    static final List<Map<String, Object>> groups = new CopyOnWriteArrayList<>(List.of(
            Map.of("id", 1L, "groupName", "路亚", "groupDescription", "路亚钓法交流"),
            Map.of("id", 2L, "groupName", "台钓", "groupDescription", "台钓技巧"),
            Map.of("id", 3L, "groupName", "海钓", "groupDescription", "海钓出行"),
            Map.of("id", 4L, "groupName", "渔获晒图", "groupDescription", "晒出你的渔获")));

    /** Mall categories (Navigation's fields) and flash-sale tags (GoodsTypeEntity's fields). */
    static final List<Map<String, Object>> goodsTerms = List.of(
            Map.of("id", 1, "name", "渔具", "showBig", false, "showTag", true, "tagColor", "#FF7E00"),
            Map.of("id", 2, "name", "出行", "showBig", true, "showTag", false));
    static final List<Map<String, Object>> goodsTags = List.of(
            Map.of("id", 1, "name", "热卖"),
            Map.of("id", 2, "name", "新品"));
    /** Goods (GoodsEntity's fields); remain falls with each order. Type "goods" is sent by post. */
    static final List<Map<String, Object>> goods = new CopyOnWriteArrayList<>(List.of(
            goods(1, "碳素路亚竿", "goods", 120, 1.0, 20, 1, 1),
            goods(2, "路亚饵套装", "goods", 35, 0.8, 40, 1, 2),
            goods(3, "海钓船票", "ticket", 260, 1.0, 5, 2, 1),
            goods(4, "遮阳钓鱼帽", "goods", 25, 1.0, 0, 2, 2)));
    /** Account balances by uid; an account not yet here holds MallApi.START_BALANCE. */
    static final Map<Long, Double> balances = new ConcurrentHashMap<>();
    /** Orders (OrderEntity's fields), oldest first. */
    static final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();

    static Map<String, Object> goods(int id, String name, String type, double price, double discount, long remain,
            int term, int tag) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", id);
        goods.put("name", name);
        goods.put("type", type);
        goods.put("price", price);
        goods.put("discount", discount);
        goods.put("amount", 50);
        goods.put("remain", remain);
        goods.put("tranPrice", 0);
        goods.put("units", "件");
        goods.put("memo", name + "，限时特惠");
        goods.put("content", "<p>" + name + "</p>");
        goods.put("coverImgUrl", ATTACHMENT_URL + "goods-" + id);
        goods.put("detailImgUrl", List.of(ATTACHMENT_URL + "goods-" + id, ATTACHMENT_URL + "goods-" + id + "-b"));
        goods.put("shareUrl", "http://www.app.example/goods/" + id);
        goods.put("termList", List.of(goodsTerms.get(term - 1)));
        goods.put("tags", List.of(goodsTags.get(tag - 1)));
        return goods;
    }
    /** Comments (CommentEntity's fields), each naming its diary by did; oldest first. */
    static final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** Likes and collections: the uids per diary id, newest first and in order of collecting. */
    static final Map<Long, List<Long>> favors = new ConcurrentHashMap<>();
    static final Map<Long, List<Long>> collections = new ConcurrentHashMap<>();
    /** Reports as sent: diary.id, reason, description, createdBy. */
    static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    private Store() {
    }
}
