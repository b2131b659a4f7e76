/*
 * Part of the backend stand-in (see BackendServer): cities, weather and tides. The cities and
 * their harbors are the data in stubs/server/cities.json; weather is computed per city and day
 * from the city's latitude and the season (sun times, in China standard time, by the usual solar
 * formulas; the rest varied by a hash of city and date), tides per harbor from the moon's age and
 * the harbor's interval.
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WeatherApi {

    static final String[] CONDITIONS = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨"};
    static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    static final String[] PHASES = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final double LUNAR_MONTH = 29.530588;
    /** A new moon, 2000-01-06 18:14 UTC, in epoch hours. */
    static final double NEW_MOON_HOURS = Instant.parse("2000-01-06T18:14:00Z").getEpochSecond() / 3600.0;
    static final double TIDE_HOURS = 12.4206;
    /** Rows of the city table were all made at this time. */
    static final long TABLE_DATE = 1480000000000L;

    static List<Map<String, Object>> cities;

    private WeatherApi() {
    }

    static void register() throws Exception {
        cities = BackendServer.JSON.readValue(new File("stubs/server/cities.json"), new TypeReference<List<Map<String, Object>>>() { });
        BackendServer.route("/api/weather/city", WeatherApi::weatherCities);
        BackendServer.route("/api/region/city/list", WeatherApi::regionCities);
        BackendServer.route("/api/weather/forecast", WeatherApi::forecast);
        BackendServer.route("/api/weather/tide/point", WeatherApi::tidePoints);
    }

    static double number(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> harbors(Map<String, Object> city) {
        return (List<Map<String, Object>>) city.get("harbors");
    }

    /** Cities nearest to the point first. */
    static List<Map<String, Object>> byDistance(Call call) {
        double lat = Double.parseDouble(call.param("lat", "0"));
        double lng = Double.parseDouble(call.param("lng", "0"));
        List<Map<String, Object>> sorted = new ArrayList<>(cities);
        sorted.sort(Comparator.comparingDouble(c -> Math.hypot(number(c, "lat") - lat, number(c, "lng") - lng)));
        return sorted;
    }

    /** A city as a row of the app's city_weather table (CityWeatherEntity). */
    static Map<String, Object> weatherRow(Map<String, Object> city) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cityId", city.get("cityId"));
        row.put("province", city.get("province"));
        row.put("city", city.get("districtZh"));
        row.put("districtEn", city.get("districtEn"));
        row.put("districtZh", city.get("districtZh"));
        row.put("firstSpell", city.get("firstSpell"));
        List<String> hids = new ArrayList<>();
        for (Map<String, Object> harbor : harbors(city)) {
            hids.add((String) harbor.get("hid"));
        }
        row.put("hid", hids.isEmpty() ? "" : hids.get(0));
        row.put("hids", String.join(",", hids));
        row.put("isHarbor", !hids.isEmpty());
        row.put("delFlag", 0);
        row.put("createdDate", TABLE_DATE);
        return row;
    }

    /** A city as a region of the plain city list (City). */
    static Map<String, Object> region(Map<String, Object> city) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("regionCode", Long.parseLong((String) city.get("cityId")));
        region.put("regionName", city.get("districtZh"));
        region.put("firstSpell", city.get("firstSpell"));
        region.put("lat", city.get("lat"));
        region.put("lng", city.get("lng"));
        region.put("isShow", true);
        return region;
    }

    /**
     * The city table rows made after "time" (all of them, to be reloaded, for time 0), with the hot
     * cities and the three nearest to lat/lng.
     */
    static Reply weatherCities(Call call) throws Exception {
        long time = call.longParam("time", 0);
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> city : cities) {
            if (Boolean.TRUE.equals(city.get("hot"))) {
                hot.add(weatherRow(city));
            }
            if (TABLE_DATE > time) {
                rows.add(weatherRow(city));
            }
        }
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> city : byDistance(call).subList(0, 3)) {
            near.add(weatherRow(city));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("hotCity", BackendServer.json(hot));
        reply.put("nearCity", BackendServer.json(near));
        reply.put("result", BackendServer.json(rows));
        reply.put("refresh", time == 0);
        return Reply.json(reply);
    }

    /** Every city by its spelling, with the hot cities and the three nearest to lat/lng. */
    static Reply regionCities(Call call) throws Exception {
        List<Map<String, Object>> all = new ArrayList<>(cities);
        all.sort(Comparator.comparing(c -> (String) c.get("firstSpell")));
        List<Map<String, Object>> result = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> city : all) {
            result.add(region(city));
            if (Boolean.TRUE.equals(city.get("hot"))) {
                hot.add(region(city));
            }
        }
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> city : byDistance(call).subList(0, 3)) {
            near.add(region(city));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", BackendServer.json(result));
        page.put("hasNext", false);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("hotCity", BackendServer.json(hot));
        reply.put("nearCity", BackendServer.json(near));
        reply.put("page", page);
        return Reply.json(reply);
    }

    static Map<String, Object> cityById(String cityId) {
        for (Map<String, Object> city : cities) {
            if (city.get("cityId").equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    /** A pseudo-random but repeatable number in [0, 1) for a city, a day and a slot. */
    static double vary(String cityId, LocalDate day, int slot) {
        long seed = (cityId + day + slot).hashCode() * 2862933555777941757L + 3037000493L;
        return ((seed >>> 11) % 1000000) / 1000000.0;
    }

    static String clock(double hours) {
        int minutes = (int) Math.round(((hours % 24) + 24) % 24 * 60) % (24 * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Sunrise and sunset, in China standard time hours, for the day and place. */
    static double[] sunTimes(LocalDate day, double lat, double lng) {
        int n = day.getDayOfYear();
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double equationMinutes = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 12 - (lng - 120) / 15 - equationMinutes / 60;
        double halfDay = Math.toDegrees(Math.acos(-Math.tan(Math.toRadians(lat)) * Math.tan(declination))) / 15;
        return new double[] {noon - halfDay, noon + halfDay};
    }

    /** The moon's age in days at the given epoch hour. */
    static double moonAge(double epochHours) {
        double age = ((epochHours - NEW_MOON_HOURS) / 24) % LUNAR_MONTH;
        return age < 0 ? age + LUNAR_MONTH : age;
    }

    static double dayStartHours(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() / 3600.0;
    }

    /** The moon's phase, 0 (new) to 7, for its age. */
    static int phase(double age) {
        return (int) Math.round(age / LUNAR_MONTH * 8) % 8;
    }

    static String tideName(double age) {
        double fromSpring = Math.min(age % (LUNAR_MONTH / 2), LUNAR_MONTH / 2 - age % (LUNAR_MONTH / 2));
        return fromSpring < 2.5 ? "大潮" : fromSpring < 5 ? "中潮" : "小潮";
    }

    /** Mean daily temperature for the latitude and season. */
    static double meanTemperature(Map<String, Object> city, LocalDate day) {
        double lat = number(city, "lat");
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 15) / 365.0);
        return 27 - 0.5 * (lat - 18) - (4 + 0.45 * (lat - 18)) * season + (vary((String) city.get("cityId"), day, 0) - 0.5) * 4;
    }

    /** One day of a city's forecast, in WeatherForecastDailyEntity's fields. */
    static Map<String, Object> daily(Map<String, Object> city, LocalDate day, Map<String, Object> harbor) throws Exception {
        String cityId = (String) city.get("cityId");
        double mean = meanTemperature(city, day);
        double[] sun = sunTimes(day, number(city, "lat"), number(city, "lng"));
        double age = moonAge(dayStartHours(day) + 12);
        double moonrise = 6 + age * 24.8 / LUNAR_MONTH;
        Map<String, Object> daily = new LinkedHashMap<>();
        daily.put("weatherDate", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        daily.put("weekDay", WEEK[day.getDayOfWeek().getValue() - 1]);
        daily.put("tmpMax", String.valueOf(Math.round(mean + 4)));
        daily.put("tmpMin", String.valueOf(Math.round(mean - 4)));
        daily.put("condTxt", CONDITIONS[(int) (vary(cityId, day, 1) * CONDITIONS.length)]);
        daily.put("sunrise", clock(sun[0]));
        daily.put("sunset", clock(sun[1]));
        daily.put("moonrise", clock(moonrise));
        daily.put("moonset", clock(moonrise + 12.4));
        daily.put("moonPhase", phase(age));
        daily.put("phaseName", PHASES[phase(age)]);
        daily.put("phaseUrl", "http://www.app.example/weather/moon/" + phase(age));
        daily.put("tideName", tideName(age));
        daily.put("valid", true);
        List<Map<String, Object>> hourly = new ArrayList<>();
        StringBuilder presTimes = new StringBuilder();
        StringBuilder presValues = new StringBuilder();
        for (int slot = 0; slot < 8; slot++) {
            int hour = 2 + slot * 3;
            int pressure = 1005 + (int) (vary(cityId, day, 10 + slot) * 20);
            Map<String, Object> hours = new LinkedHashMap<>();
            hours.put("gap", String.format("%02d:00", hour));
            hours.put("tmp", String.valueOf(Math.round(mean - 4 * Math.cos(2 * Math.PI * (hour - 2) / 24))));
            hours.put("hum", String.valueOf(40 + (int) (vary(cityId, day, 20 + slot) * 50)));
            hours.put("pres", String.valueOf(pressure));
            hours.put("pop", String.valueOf((int) (vary(cityId, day, 1) * 100) / 2));
            hours.put("windSpd", String.valueOf(5 + (int) (vary(cityId, day, 30 + slot) * 25)));
            hours.put("windSc", (1 + (int) (vary(cityId, day, 30 + slot) * 5)) + "级");
            hours.put("windDir", WINDS[(int) (vary(cityId, day, 40) * WINDS.length)]);
            hourly.add(hours);
            if (slot % 3 == 1) {
                presTimes.append(presTimes.length() == 0 ? "" : ",").append(hours.get("gap"));
                presValues.append(presValues.length() == 0 ? "" : ",").append(pressure);
            }
        }
        daily.put("forecastHourly", hourly);
        daily.put("presTime", presTimes.toString());
        daily.put("presValue", presValues.toString());
        daily.put("tideInfo", harbor == null ? null : tideDay(harbor, day));
        return daily;
    }

    /**
     * A harbor's tides of one day (TideInfoAllOfOneDayEntity): high water comes the harbor's
     * interval after each moon transit, low water half a tide later; the range is widest at new
     * and full moon.
     */
    static Map<String, Object> tideDay(Map<String, Object> harbor, LocalDate day) {
        double start = dayStartHours(day);
        double interval = number(harbor, "interval");
        double mean = 1.5 + Math.abs(((String) harbor.get("hid")).hashCode() % 10) / 10.0;
        double first = NEW_MOON_HOURS + interval;
        double half = TIDE_HOURS / 2;
        long k = (long) Math.floor((start - first) / half);
        List<String> times = new ArrayList<>();
        List<String> heights = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (double t = first + k * half; t < start + 24; t += half, k++) {
            if (t < start) {
                continue;
            }
            double age = moonAge(t);
            double range = 1.0 + 0.6 * Math.cos(2 * Math.PI * age / (LUNAR_MONTH / 2));
            boolean high = Math.floorMod(k, 2) == 0;
            ZonedDateTime at = Instant.ofEpochSecond((long) (t * 3600)).atZone(ZoneId.systemDefault());
            times.add(String.format("%02d:%02d", at.getHour(), at.getMinute()));
            heights.add(String.format("%.2f", high ? mean + range : mean - range));
            names.add(high ? "满潮" : "干潮");
        }
        double age = moonAge(start + 12);
        Map<String, Object> tide = new LinkedHashMap<>();
        tide.put("harborName", harbor.get("districtZh"));
        tide.put("infoDate", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        tide.put("tideTimepoint", String.join(",", times));
        tide.put("tideHeight", String.join(",", heights));
        tide.put("tideNames", String.join(",", names));
        tide.put("tideName", tideName(age));
        tide.put("moonPhase", phase(age));
        tide.put("phaseName", PHASES[phase(age)]);
        return tide;
    }

    static Map<String, Object> harborById(String hid) {
        for (Map<String, Object> city : cities) {
            for (Map<String, Object> harbor : harbors(city)) {
                if (harbor.get("hid").equals(hid)) {
                    return harbor;
                }
            }
        }
        return null;
    }

    /**
     * Seven days of forecast for the city (cityId), with the current weather and the city's
     * harbors; each day carries the tides of the harbor hid when one is given.
     */
    static Reply forecast(Call call) throws Exception {
        Map<String, Object> city = cityById(call.param("cityId", ""));
        if (city == null) {
            return Reply.status(404, "no city " + call.param("cityId"));
        }
        Map<String, Object> harbor = harborById(call.param("hid", ""));
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(daily(city, today.plusDays(i), harbor));
        }
        Map<String, Object> now = days.get(0);
        @SuppressWarnings("unchecked")
        Map<String, Object> hours = ((List<Map<String, Object>>) now.get("forecastHourly"))
                .get(Math.min(7, ZonedDateTime.now().getHour() / 3));
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("tmp", hours.get("tmp"));
        current.put("windDir", hours.get("windDir"));
        current.put("windSc", hours.get("windSc"));
        current.put("condTxt", now.get("condTxt"));
        current.put("iconUrl", "http://www.app.example/weather/icon/" + now.get("condTxt"));
        current.put("fishIndex", Math.max(0, 100 - Math.abs(Integer.parseInt((String) hours.get("pres")) - 1013) * 4
                - (((String) now.get("condTxt")).contains("雨") ? 30 : 0)));
        List<Map<String, Object>> harbors = new ArrayList<>();
        for (Map<String, Object> each : harbors(city)) {
            harbors.add(Map.of("hid", each.get("hid"), "districtZh", each.get("districtZh")));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("shareTips", city.get("districtZh") + "今日" + now.get("condTxt") + "，识别图中二维码查看钓鱼天气");
        reply.put("shareQRCodeString", "http://share.example/weather/" + city.get("cityId"));
        reply.put("current", BackendServer.json(current));
        reply.put("forecastDaily", BackendServer.json(days));
        reply.put("harbors", BackendServer.json(harbors));
        return Reply.json(reply);
    }

    /** A harbor's tides from the day before today to a week on, day by day. */
    static Reply tidePoints(Call call) throws Exception {
        Map<String, Object> harbor = harborById(call.param("hid", ""));
        if (harbor == null) {
            return Reply.status(404, "no harbor " + call.param("hid"));
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = -1; i <= 7; i++) {
            days.add(tideDay(harbor, LocalDate.now().plusDays(i)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("harborName", harbor.get("districtZh"));
        reply.put("result", BackendServer.json(days));
        return Reply.json(reply);
    }
}
