/*
 * Part of the backend stand-in (see BackendServer): fishing spots ("institutions"). The spots are
 * seeded from stubs/server/spots.json; users add and edit their own, which wait for review
 * (enabled null: the app shows null as under review, false as refused) and so show in their owner's list and by id, but not around or by name.
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class SpotsApi {

    static final List<Map<String, Object>> spots = new CopyOnWriteArrayList<>();

    private SpotsApi() {
    }

    static void register() throws Exception {
        spots.addAll(BackendServer.JSON.readValue(new File("stubs/server/spots.json"),
                new TypeReference<List<Map<String, Object>>>() { }));
        for (Map<String, Object> spot : spots) {
            spot.put("picsList", new ArrayList<>());
        }
        BackendServer.route("/api/institution/around/list", SpotsApi::around);
        BackendServer.route("/api/institution/search/name", SpotsApi::searchName);
        BackendServer.route("/api/institution/check/exist", SpotsApi::checkExist);
        BackendServer.route("/api/institution/save", SpotsApi::save);
        BackendServer.route("/api/institution/mine", SpotsApi::mine);
        BackendServer.route("/api/institution/get/info", SpotsApi::info);
    }

    static double number(Object value) {
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    /** Metres from lat/lng to the spot, on a sphere of the earth's mean radius. */
    static long metres(double lat, double lng, Map<String, Object> spot) {
        double dLat = Math.toRadians(number(spot.get("lat")) - lat);
        double dLng = Math.toRadians(number(spot.get("lng")) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(number(spot.get("lat")))) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** A copy of the spot with its visitors (PeopleApi.visitors) counted as beenCount. */
    static Map<String, Object> counted(Map<String, Object> spot) {
        Map<String, Object> copy = new LinkedHashMap<>(spot);
        copy.put("beenCount", PeopleApi.visitors(((Number) spot.get("id")).longValue(), 0).size());
        return copy;
    }

    /** Counted copies of the spots, each with its distance from the call's lat/lng when both are given. */
    static List<Map<String, Object>> withDistance(Call call, List<Map<String, Object>> from) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> spot : from) {
            Map<String, Object> copy = counted(spot);
            if (!call.param("lat", "").isEmpty() && !call.param("lng", "").isEmpty()) {
                copy.put("distance", metres(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng")), spot));
            }
            out.add(copy);
        }
        return out;
    }

    /** A page as the app's PositionResponse: {"page": {result, hasNext, nextPage}}; s=-1 is all. */
    static Reply page(Call call, List<Map<String, Object>> all) throws Exception {
        return Reply.json(Map.of("page", MallApi.page(call, all)));
    }

    static List<Map<String, Object>> enabled() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> spot : spots) {
            if (Boolean.TRUE.equals(spot.get("enabled"))) {
                out.add(spot);
            }
        }
        return out;
    }

    /** Reviewed spots nearest first; order=newFish newest catch first, order=hot most visited first. */
    static Reply around(Call call) throws Exception {
        List<Map<String, Object>> list = withDistance(call, enabled());
        String order = call.param("order", "near");
        list.sort("newFish".equals(order) ? Comparator.comparingDouble(s -> -number(s.get("newFishTime")))
                : "hot".equals(order) ? Comparator.comparingDouble(s -> -number(s.get("beenCount")))
                : Comparator.comparingDouble(s -> number(s.get("distance"))));
        return page(call, list);
    }

    /** Reviewed spots of the city (any city when none is given) whose name holds the text. */
    static Reply searchName(Call call) throws Exception {
        String city = call.param("city", "");
        String name = call.param("name", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> spot : enabled()) {
            if ((city.isEmpty() || city.equals(spot.get("city"))) && String.valueOf(spot.get("name")).contains(name)) {
                list.add(spot);
            }
        }
        return page(call, withDistance(call, list));
    }

    static Map<String, Object> named(String city, String name) {
        for (Map<String, Object> spot : spots) {
            if (String.valueOf(spot.get("name")).equals(name) && String.valueOf(spot.get("city")).equals(city)) {
                return spot;
            }
        }
        return null;
    }

    /** status true (with a message) when the city already has a spot of that name. */
    static Reply checkExist(Call call) throws Exception {
        boolean exists = named(call.param("city", ""), call.param("name", "")) != null;
        return Reply.json(Map.of("status", exists, "msg", exists ? "该钓点已存在" : ""));
    }

    static Map<String, Object> byId(long id) {
        for (Map<String, Object> spot : spots) {
            if (((Number) spot.get("id")).longValue() == id) {
                return spot;
            }
        }
        return null;
    }

    /** Adds a spot, or with an id changes the caller's own; either waits for review. */
    static Reply save(Call call) throws Exception {
        long uid = call.longParam("userId", 0);
        String name = call.param("name", "");
        Map<String, Object> spot = new LinkedHashMap<>();
        if (call.param("id") != null) {
            spot = byId(call.longParam("id", 0));
            if (spot == null || number(spot.get("userId")) != uid) {
                return Reply.json(Map.of("status", false, "msg", "无权修改"));
            }
        } else {
            spot.put("id", Store.ids.incrementAndGet());
        }
        if (uid == 0 || name.isEmpty()) {
            return Reply.json(Map.of("status", false, "msg", "信息不完整"));
        }
        List<String> urls = new ArrayList<>();
        for (String key : call.param("pics", "").split(",")) {
            if (!key.isEmpty()) {
                urls.add(Store.ATTACHMENT_URL + key);
            }
        }
        spot.put("userId", uid);
        spot.put("name", name);
        spot.put("city", call.param("city", ""));
        spot.put("address", call.param("address", ""));
        spot.put("tel", call.param("tel", ""));
        spot.put("lat", Double.parseDouble(call.param("lat", "0")));
        spot.put("lng", Double.parseDouble(call.param("lng", "0")));
        spot.put("introduction", call.param("introduction", ""));
        spot.put("pics", call.param("pics", ""));
        spot.put("picsList", urls);
        spot.put("picCount", urls.size());
        spot.put("logoUrl", urls.isEmpty() ? null : urls.get(0));
        spot.put("enabled", null);
        if (!spots.contains(spot)) {
            spots.add(spot);
        }
        return Reply.json(Map.of("status", true, "id", spot.get("id")));
    }

    /** The uid's own spots, reviewed or not, newest first. */
    static Reply mine(Call call) throws Exception {
        long uid = call.longParam("uid", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> spot : spots) {
            if (uid != 0 && number(spot.get("userId")) == uid) {
                list.add(0, spot);
            }
        }
        return page(call, withDistance(call, list));
    }

    /** The spot as a JSON string in "info", counted, with the link its shares carry; status false for an unknown id. */
    static Reply info(Call call) throws Exception {
        Map<String, Object> spot = byId(call.longParam("id", 0));
        if (spot == null) {
            return Reply.json(Map.of("status", false));
        }
        Map<String, Object> shared = counted(spot);
        shared.put("shareUrl", "http://www.app.example/institution/" + spot.get("id"));
        return Reply.json(Map.of("status", true, "info", BackendServer.json(shared)));
    }
}
