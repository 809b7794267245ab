/*
 * Part of the server stand-in (see StubServer): the paths that the app's start and its first screens
 * reach: session renewal, app version, goods types, home slideshow, buying goods list (the picked district's goods
 * first), the stores near the user and a store's VIP card. Answers are computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 启动与首页用到的接口
 */
class HomeApi {

    private final StubServer server;

    private HomeApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        HomeApi api = new HomeApi(server);
        server.route("wxLogin-updateSession", api::updateSession);
        server.route("sysConfig-getAppVersions", api::getAppVersions);
        server.route("sysConfig-findBuyingGoodsType", api::findBuyingGoodsType);
        server.route("slideshow_queryList", api::slideshowList);
        server.route("buying_goods_buyTimeList", api::buyTimeList);
        server.route("vipcard-findNearStore", api::findNearStore);
        server.route("vipcard-getByStore", api::getByStore);
    }

    /**
     * 更新会话：已登录的用户得到新的 sessionKey
     */
    private Reply updateSession(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "登录已失效，请重新登录");
        }
        return Reply.ok(server.newSession(StubServer.str(user, "id")));
    }

    /**
     * 系统配置（如版本信息），以 JSON 文本返回
     */
    private Reply getAppVersions(Request request) {
        JsonObject config = server.state.getAsJsonObject("sysConfig");
        String key = request.param("key");
        JsonElement value = config == null || key == null ? null : config.get(key);
        if (value == null || value.isJsonNull()) {
            return Reply.fail(1000, "无此配置");
        }
        return Reply.ok(value.isJsonPrimitive() ? value.getAsString() : server.gson.toJson(value));
    }

    /**
     * 抢购商品分类
     */
    private Reply findBuyingGoodsType(Request request) {
        return Reply.ok(server.table("goodsTypes").deepCopy());
    }

    /**
     * 某一分组的轮播图，按 sort 排序
     */
    private Reply slideshowList(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("slideshows")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("group").getAsString().equals(request.param("group"))) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("image", StubServer.fileUrl(request, StubServer.str(row, "image")));
                rows.add(copy);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> StubServer.num(row, "sort")));
        return Reply.ok(toArray(rows));
    }

    /**
     * 抢购商品列表：已开始的上架商品，按分类、城市、名称、门店筛选；给出区县时该区县的商品在前，其后是更远的，
     * 有坐标时各自按距离由近到远，分页
     */
    private Reply buyTimeList(Request request) {
        JsonObject body = request.body();
        String goodsType = text(body, "goodsType");
        String area = text(body, "area");
        String city = text(body, "city");
        String name = text(body, "name");
        String storeId = text(body, "storeId");
        double lat = StubServer.parseDouble(text(body, "lat"));
        double lng = StubServer.parseDouble(text(body, "lon"));
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("buyingGoods")) {
            JsonObject goods = e.getAsJsonObject();
            JsonObject store = server.find("stores", "id", StubServer.str(goods, "storeId"));
            if (store == null || StubServer.num(goods, "status") != 1 || StubServer.num(goods, "startTime") > now
                    || goodsType != null && !goodsType.equals(StubServer.str(goods, "goodsType"))
                    || city != null && !city.equals(StubServer.str(store, "city"))
                    || name != null && !StubServer.str(goods, "name").contains(name)
                    || storeId != null && !storeId.equals(StubServer.str(goods, "storeId"))) {
                continue;
            }
            JsonObject copy = goods.deepCopy();
            int distance = StubServer.distance(lat, lng, StubServer.num(store, "latitude"), StubServer.num(store, "longitude"));
            copy.addProperty("distance", distance < 0 ? null : String.valueOf(distance));
            copy.addProperty("area", StubServer.str(store, "districtCounty"));
            copy.addProperty("logo", StubServer.fileUrl(request, StubServer.str(goods, "logo")));
            copy.add("storeBO", storeCopy(request, store, distance));
            rows.add(copy);
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> area != null && !area.equals(StubServer.str(row, "area")));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            order = order.thenComparingInt(row -> Integer.parseInt(row.get("distance").getAsString()));
        }
        rows.sort(order);
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        return StubServer.page(toArray(rows), (int) StubServer.num(page, "index"), (int) StubServer.num(page, "limit"));
    }

    /**
     * 附近门店的会员卡：按距离由近到远，store.sort 为距离（米）；已登录时带上用户的持卡状态、等级和累计消费
     */
    private Reply findNearStore(Request request) {
        double lat = StubServer.parseDouble(request.param("lat"));
        double lng = StubServer.parseDouble(request.param("lon"));
        JsonObject user = server.user(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("vipcards")) {
            JsonObject card = e.getAsJsonObject();
            JsonObject store = server.find("stores", "id", StubServer.str(card, "storeId"));
            if (store == null || !"1".equals(StubServer.str(card, "status"))) {
                continue;
            }
            rows.add(cardCopy(server, request, card, store, user, StubServer.distance(lat, lng,
                    StubServer.num(store, "latitude"), StubServer.num(store, "longitude"))));
        }
        rows.sort(Comparator.comparingInt(row -> row.getAsJsonObject("store").get("sort").getAsInt()));
        return StubServer.page(toArray(rows), StubServer.parseInt(request.param("pageIndex"), 1),
                StubServer.parseInt(request.param("pageSize"), 20));
    }

    /**
     * 门店的会员卡（带门店和当前用户的持卡状态）；门店没有会员卡时失败
     */
    private Reply getByStore(Request request) {
        JsonObject store = server.find("stores", "id", request.param("storeId"));
        JsonObject card = server.find("vipcards", "storeId", request.param("storeId"));
        if (store == null || card == null) {
            return Reply.fail(1000, "该门店尚未设置VIP卡");
        }
        return Reply.ok(cardCopy(server, request, card, store, server.user(request), -1));
    }

    /** 会员卡的副本：带门店（sort 为距离）和用户的持卡状态 holdType、等级 cardLevel、累计消费 payAmount */
    static JsonObject cardCopy(StubServer server, Request request, JsonObject card, JsonObject store, JsonObject user, int distance) {
        JsonObject copy = card.deepCopy();
        copy.add("store", storeCopy(request, store, distance));
        copy.addProperty("holdType", "0");
        copy.addProperty("cardLevel", "");
        copy.addProperty("payAmount", 0);
        for (JsonElement h : server.table("userVipcards")) {
            JsonObject hold = h.getAsJsonObject();
            if (user != null && StubServer.str(user, "id").equals(StubServer.str(hold, "userId"))
                    && StubServer.str(card, "id").equals(StubServer.str(hold, "vipcardId"))) {
                copy.addProperty("holdType", "1");
                copy.addProperty("cardLevel", StubServer.str(hold, "cardLevel"));
                copy.addProperty("payAmount", StubServer.num(hold, "payAmount"));
            }
        }
        return copy;
    }

    /** 门店的副本：LOGO 换成下载地址，sort 为距离（米，无坐标时为0） */
    private static JsonObject storeCopy(Request request, JsonObject store, int distance) {
        JsonObject copy = store.deepCopy();
        copy.addProperty("logoImg", StubServer.fileUrl(request, StubServer.str(store, "logoImg")));
        copy.addProperty("sort", Math.max(distance, 0));
        return copy;
    }

    /** JSON 请求体中的文本参数，空串视为未给出 */
    private static String text(JsonObject body, String key) {
        String value = StubServer.str(body, key);
        return value == null || value.trim().isEmpty() || "null".equals(value) ? null : value.trim();
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
