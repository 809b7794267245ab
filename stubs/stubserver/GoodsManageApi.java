/*
 * Part of the server stand-in (see StubServer): the merchant flash-sale and alliance paths: a store's goods
 * (publish, edit, the counts and lists by status, taking off sale, hiding, deleting, the red dots), the buyers
 * and helpers of a goods item and the store's flash-sale orders (read from the buyings), and the alliances
 * between stores (table alignments). Answers are computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 商户的抢购商品、抢购订单与异业结盟的接口
 * <p>
 * 抢购表 buyings（userId、goodsId、storeId、status、createTime）和帮抢表 buyingHelpers（buyingId、userId）只读。
 * <p>
 * 商品表 buyingGoods 的 status：1 上架（客户的抢购列表只列出它），2 待审核，4 已拒绝，5 已下架；
 * 商户各标签页的状态由它和时间得出：0 抢购中，1 抢购结束，2 待审核，3 已通过（未开始），4 已拒绝。
 * 结盟表 alignments：requirestore 请求方，acceptstore 接受方，status 0 待处理、1 已结盟、2 已拒绝，
 * 结盟后 expireTime 为30天后；同时最多结盟3个商家。
 */
class GoodsManageApi {

    /** 同时结盟的商家数上限 */
    private static final int MAX_ALIGNMENTS = 3;
    /** 结盟周期（毫秒） */
    private static final long ALIGNMENT_PERIOD = 30L * 24 * 3600 * 1000;

    private final StubServer server;

    private GoodsManageApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        GoodsManageApi api = new GoodsManageApi(server);
        server.route("sysConfig-getBuyingDiscountOptions", request -> Reply.ok(server.table("buyingDiscountOptions").deepCopy()));
        server.route("buying_goods_save", request -> api.saveGoods(request, null));
        server.route("buying_goods_updateGoods", request -> api.saveGoods(request, StubServer.str(request.body(), "id")));
        server.route("buying_goods_queryStatusCount", api::statusCount);
        server.route("buying_goods_queryList", api::goodsList);
        server.route("buying_goods_soldout", request -> api.changeGoods(request, "status", 5));
        server.route("buying_goods_conceal", request -> api.changeGoods(request, "conceal", 1));
        server.route("buying_goods_delete", request -> api.changeGoods(request, null, 0));
        server.route("store-updateBuyingRead", api::updateBuyingRead);
        server.route("buyingOrder_queryGoodsOrderList", request -> api.goodsUsers(request, "order"));
        server.route("buying_queryGoodsPersonInfo", request -> api.goodsUsers(request, "buyer"));
        server.route("buying_person_queryPersonInfo", request -> api.goodsUsers(request, "helper"));
        server.route("storeOrder_queryList", api::storeOrders);
        server.route("store-nearByStores", api::nearByStores);
        server.route("storeAlignment-myAlignmentRequests", request -> api.alignments(request, false));
        server.route("storeAlignment-getAlignments", request -> api.alignments(request, true));
        server.route("storeAlignment-startAlignment", api::startAlignment);
        server.route("storeAlignment-processAlignmentRequest", api::processAlignment);
        server.route("storeAlignment-deleteAlignment", api::deleteAlignment);
        server.route("store-updatePendingAlignment", api::updatePendingAlignment);
        server.route("store-saveAlignment", api::saveAlignment);
    }

    /**
     * 发布（id 为 null）或修改商品：保存页面发来的全部字段；新的或修改过的商品待审核，库存即剩余数量，主图的第一张为 LOGO
     */
    private Reply saveGoods(Request request, String id) {
        JsonObject body = request.body();
        JsonObject goods = id == null ? new JsonObject() : myGoods(request, id);
        if (goods == null || myStore(request, id == null ? StubServer.str(body, "storeId") : StubServer.str(goods, "storeId")) == null) {
            return Reply.fail(1001, "无权操作该商品");
        }
        if (id != null && tab(goods) != 2 && tab(goods) != 4) {
            return Reply.fail(1001, "只能修改待审核或已拒绝的商品");
        }
        if (StubServer.num(body, "endTime") <= StubServer.num(body, "startTime")) {
            return Reply.fail(1001, "结束时间须晚于开始时间");
        }
        if (StubServer.num(body, "orderEndTime") < StubServer.num(body, "endTime")) {
            return Reply.fail(1001, "预约截止时间不能早于结束时间");
        }
        for (String key : new String[]{"id", "status", "residueNum", "personNumber", "buyingBO", "storeBO", "buyingPersonList"}) {
            body.remove(key);
        }
        for (String key : body.keySet()) {
            goods.add(key, body.get(key));
        }
        JsonArray images = goods.has("goodsImages") && goods.get("goodsImages").isJsonArray() ? goods.getAsJsonArray("goodsImages") : new JsonArray();
        goods.addProperty("logo", images.size() > 0 ? images.get(0).getAsString() : null);
        goods.addProperty("status", 2);
        goods.addProperty("residueNum", StubServer.num(goods, "inventory"));
        if (id == null) {
            goods.addProperty("id", "g" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            goods.addProperty("createTime", System.currentTimeMillis());
            server.table("buyingGoods").add(goods);
        }
        return Reply.ok(StubServer.str(goods, "id"));
    }

    /**
     * 门店各标签页的商品数（隐藏的不计）
     */
    private Reply statusCount(Request request) {
        if (myStore(request, request.param("storeId")) == null) {
            return Reply.fail(1001, "无权查看该门店");
        }
        int[] counts = new int[5];
        for (JsonObject goods : storeGoods(request.param("storeId"))) {
            counts[tab(goods)]++;
        }
        JsonArray answer = new JsonArray();
        for (int count : counts) {
            answer.add(count);
        }
        return Reply.ok(answer);
    }

    /**
     * 门店某一标签页的商品，新发布的在前，分页；status 为标签页的状态，buyingBO 带已抢件数和参与人数
     */
    private Reply goodsList(Request request) {
        if (myStore(request, request.param("storeId")) == null) {
            return Reply.fail(1001, "无权查看该门店");
        }
        int status = StubServer.parseInt(request.param("status"), -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : storeGoods(request.param("storeId"))) {
            if (tab(goods) == status) {
                rows.add(goods);
            }
        }
        rows.sort(Comparator.comparingDouble(goods -> -Math.max(StubServer.num(goods, "createTime"), StubServer.num(goods, "startTime"))));
        JsonArray answer = new JsonArray();
        for (JsonObject goods : rows) {
            JsonObject copy = goods.deepCopy();
            copy.addProperty("status", status);
            copy.addProperty("logo", StubServer.fileUrl(request, StubServer.str(goods, "logo")));
            copy.add("goodsImages", fileUrls(request, goods.get("goodsImages")));
            copy.add("masterMap", fileUrls(request, goods.get("masterMap")));
            int orders = 0;
            List<JsonObject> buyings = buyings(StubServer.str(goods, "id"));
            for (JsonObject buying : buyings) {
                orders += payStatus(buying) >= 0 ? 1 : 0;
            }
            JsonObject buyingBO = new JsonObject();
            buyingBO.addProperty("goodsId", StubServer.str(goods, "id"));
            buyingBO.addProperty("haveNumber", orders);
            buyingBO.addProperty("participationPersonNum", buyings.size());
            copy.add("buyingBO", buyingBO);
            answer.add(copy);
        }
        return StubServer.page(answer, StubServer.parseInt(request.param("index"), 1), StubServer.parseInt(request.param("limit"), 10));
    }

    /**
     * 改变门店的一件商品：下架（status 5，离开客户的抢购列表）、隐藏（conceal）或删除（key 为 null）
     */
    private Reply changeGoods(Request request, String key, int value) {
        JsonObject goods = myGoods(request, request.param("id"));
        if (goods == null) {
            return Reply.fail(1001, "商品不存在");
        }
        if (key == null) {
            server.table("buyingGoods").remove(goods);
        } else {
            goods.addProperty(key, value);
        }
        return Reply.ok(StubServer.str(goods, "id"));
    }

    /**
     * 清除门店抢购管理的红点：buyingType 1 为已通过，2 为已拒绝
     */
    private Reply updateBuyingRead(Request request) {
        JsonObject store = myStore(request, request.param("id"));
        if (store == null) {
            return Reply.fail(1001, "无权操作该门店");
        }
        store.addProperty("2".equals(request.param("buyingType")) ? "buyingGoodsTwoRead" : "buyingGoodsOneRead", "0");
        return Reply.ok(new JsonObject());
    }

    /**
     * 门店一件商品的用户：order 为某一付款状态（payStatus）的订单的用户，buyer 为参与抢购的用户，helper 为帮抢的好友
     */
    private Reply goodsUsers(Request request, String kind) {
        JsonObject goods = myGoods(request, request.param("goodsId"));
        if (goods == null) {
            return Reply.fail(1001, "商品不存在");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject buying : buyings(StubServer.str(goods, "id"))) {
            List<String> userIds = new ArrayList<>();
            if ("helper".equals(kind)) {
                for (JsonObject helper : RushBuyApi.helpers(server, StubServer.str(buying, "id"))) {
                    userIds.add(StubServer.str(helper, "userId"));
                }
            } else if ("buyer".equals(kind) || "order".equals(kind)
                    && String.valueOf(payStatus(buying)).equals(request.param("payStatus"))) {
                userIds.add(StubServer.str(buying, "userId"));
            }
            for (String userId : userIds) {
                JsonObject row = new JsonObject();
                JsonObject user = server.find("users", "id", userId);
                row.add("zbUserBO", user == null ? new JsonObject() : AccountApi.userCopy(user));
                answer.add(row);
            }
        }
        return Reply.ok(answer);
    }

    /**
     * 门店的抢购订单（抢到的抢购），可按付款状态筛选，按天分组，新的在前，按天分页；每天带已付和待付的单数
     */
    private Reply storeOrders(Request request) {
        JsonObject body = request.body();
        if (myStore(request, StubServer.str(body, "storeId")) == null) {
            return Reply.fail(1001, "无权查看该门店");
        }
        String payStatus = StubServer.str(body, "payStatus");
        List<JsonObject> buyings = new ArrayList<>();
        for (JsonElement e : server.table("buyings")) {
            JsonObject buying = e.getAsJsonObject();
            int status = payStatus(buying);
            if (StubServer.str(body, "storeId").equals(StubServer.str(buying, "storeId")) && status >= 0
                    && (payStatus == null || payStatus.equals(String.valueOf(status)))) {
                buyings.add(buying);
            }
        }
        buyings.sort(Comparator.comparingDouble(buying -> -StubServer.num(buying, "createTime")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        JsonArray days = new JsonArray();
        JsonObject group = null;
        for (JsonObject buying : buyings) {
            Date created = new Date((long) StubServer.num(buying, "createTime"));
            if (group == null || !day.format(created).equals(StubServer.str(group, "date"))) {
                group = new JsonObject();
                group.addProperty("date", day.format(created));
                group.addProperty("payCount", 0);
                group.addProperty("notPayCount", 0);
                group.add("orderList", new JsonArray());
                days.add(group);
            }
            JsonObject user = server.find("users", "id", StubServer.str(buying, "userId"));
            JsonObject goods = server.find("buyingGoods", "id", StubServer.str(buying, "goodsId"));
            JsonObject order = new JsonObject();
            order.addProperty("goodsId", StubServer.str(buying, "goodsId"));
            order.addProperty("goodsName", goods == null ? "" : StubServer.str(goods, "name"));
            order.addProperty("goodsLogo", goods == null ? null : StubServer.fileUrl(request, StubServer.str(goods, "logo")));
            order.addProperty("sellingPrinc", goods == null ? "" : String.format(Locale.CHINA, "%.2f",
                    StubServer.num(goods, "price") * StubServer.num(goods, "discount") / 10));
            order.addProperty("payStatus", payStatus(buying));
            order.addProperty("createTime", time.format(created));
            JsonObject info = new JsonObject();
            info.addProperty("nickName", user == null ? "" : StubServer.str(user, "nickname"));
            info.addProperty("headImgUrl", user == null ? "" : StubServer.str(user, "headimgurl"));
            info.addProperty("orderType", RushBuyApi.helpers(server, StubServer.str(buying, "id")).isEmpty() ? "0" : "1");
            info.add("buyingOrderBO", order);
            group.getAsJsonArray("orderList").add(info);
            String count = payStatus(buying) == 0 ? "notPayCount" : payStatus(buying) == 1 ? "payCount" : null;
            if (count != null) {
                group.addProperty(count, group.get(count).getAsInt() + 1);
            }
        }
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        return StubServer.page(days, (int) StubServer.num(page, "index"), (int) StubServer.num(page, "limit"));
    }

    /**
     * 结盟大厅：发布了结盟（alignstatus 1）且有会员卡的门店，离 storeId 的门店由近到远，分页；peopleCount 为持卡会员数
     */
    private Reply nearByStores(Request request) {
        JsonObject mine = myStore(request, request.param("storeId"));
        if (mine == null) {
            return Reply.fail(1001, "无权查看该门店");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject card = server.find("vipcards", "storeId", StubServer.str(store, "id"));
            if (card != null && "1".equals(StubServer.str(store, "alignstatus"))) {
                JsonObject copy = allianceStore(request, store);
                copy.add("vipcard", card.deepCopy());
                copy.addProperty("sort", StubServer.distance(StubServer.num(mine, "latitude"), StubServer.num(mine, "longitude"),
                        StubServer.num(store, "latitude"), StubServer.num(store, "longitude")));
                rows.add(copy);
            }
        }
        rows.sort(Comparator.comparingInt(row -> row.get("sort").getAsInt()));
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return StubServer.page(answer, StubServer.parseInt(request.param("pageIndex"), 1), StubServer.parseInt(request.param("pageSize"), 10));
    }

    /**
     * 结盟消息（发给 storeId 的待处理请求，带请求方 requestPartStore）或结盟合作（storeId 未到期的结盟，
     * 带请求方 offerStoreEntity 和接受方 alignStoreEntity）；peopleCount 为对方的持卡会员数
     */
    private Reply alignments(Request request, boolean aligned) {
        String storeId = request.param("storeId");
        if (myStore(request, storeId) == null) {
            return Reply.fail(1001, "无权查看该门店");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : server.table("alignments")) {
            JsonObject alignment = e.getAsJsonObject();
            String require = StubServer.str(alignment, "requirestore");
            String accept = StubServer.str(alignment, "acceptstore");
            if (aligned ? active(alignment) && (storeId.equals(require) || storeId.equals(accept))
                    : "0".equals(StubServer.str(alignment, "status")) && storeId.equals(accept)) {
                JsonObject copy = alignment.deepCopy();
                JsonObject other = allianceStore(request, server.find("stores", "id", storeId.equals(require) ? accept : require));
                copy.addProperty("peopleCount", StubServer.num(other, "peopleCount"));
                if (aligned) {
                    copy.add("offerStoreEntity", allianceStore(request, server.find("stores", "id", require)));
                    copy.add("alignStoreEntity", allianceStore(request, server.find("stores", "id", accept)));
                } else {
                    copy.add("requestPartStore", other);
                }
                answer.add(copy);
            }
        }
        return StubServer.page(answer, StubServer.parseInt(request.param("pageIndex"), 1), StubServer.parseInt(request.param("pageSize"), 10));
    }

    /**
     * 向 acceptstore 请求结盟：已结盟或已请求的不能再请求，已有3个结盟时不能请求；对方得到红点
     */
    private Reply startAlignment(Request request) {
        String storeId = request.param("storeId");
        JsonObject target = server.find("stores", "id", request.param("acceptstore"));
        if (myStore(request, storeId) == null || target == null || storeId.equals(StubServer.str(target, "id"))) {
            return Reply.fail(1001, "不能向该商家请求结盟");
        }
        for (JsonElement e : server.table("alignments")) {
            JsonObject alignment = e.getAsJsonObject();
            List<String> stores = Arrays.asList(StubServer.str(alignment, "requirestore"), StubServer.str(alignment, "acceptstore"));
            if (stores.contains(storeId) && stores.contains(StubServer.str(target, "id"))
                    && (active(alignment) || "0".equals(StubServer.str(alignment, "status")))) {
                return Reply.fail(1001, "已与该商家结盟或已发出请求");
            }
        }
        if (activeCount(storeId) >= MAX_ALIGNMENTS) {
            return Reply.fail(1001, "最多只能同时结盟" + MAX_ALIGNMENTS + "个商家");
        }
        JsonObject alignment = new JsonObject();
        alignment.addProperty("id", "a" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        alignment.addProperty("requirestore", storeId);
        alignment.addProperty("acceptstore", StubServer.str(target, "id"));
        alignment.addProperty("status", "0");
        alignment.addProperty("createTime", System.currentTimeMillis());
        server.table("alignments").add(alignment);
        target.addProperty("pendingAlignment", "1");
        return Reply.ok(StubServer.str(alignment, "id"));
    }

    /**
     * 处理发给 storeId 的结盟请求：result 1 接受（双方都未满3个结盟时，结盟30天），0 拒绝
     */
    private Reply processAlignment(Request request) {
        String storeId = request.param("storeId");
        JsonObject alignment = server.find("alignments", "id", request.param("id"));
        if (myStore(request, storeId) == null || alignment == null || !"0".equals(StubServer.str(alignment, "status"))
                || !storeId.equals(StubServer.str(alignment, "acceptstore"))) {
            return Reply.fail(1001, "结盟请求不存在");
        }
        if ("1".equals(request.param("result"))) {
            if (activeCount(storeId) >= MAX_ALIGNMENTS || activeCount(StubServer.str(alignment, "requirestore")) >= MAX_ALIGNMENTS) {
                return Reply.fail(1001, "最多只能同时结盟" + MAX_ALIGNMENTS + "个商家");
            }
            long now = System.currentTimeMillis();
            alignment.addProperty("alignTime", now);
            alignment.addProperty("expireTime", now + ALIGNMENT_PERIOD);
        }
        alignment.addProperty("status", "1".equals(request.param("result")) ? "1" : "2");
        return Reply.ok(StubServer.str(alignment, "id"));
    }

    /**
     * 解除 storeId 的一个结盟
     */
    private Reply deleteAlignment(Request request) {
        String storeId = request.param("storeId");
        JsonObject alignment = server.find("alignments", "id", request.param("id"));
        if (myStore(request, storeId) == null || alignment == null || !active(alignment)
                || !storeId.equals(StubServer.str(alignment, "requirestore")) && !storeId.equals(StubServer.str(alignment, "acceptstore"))) {
            return Reply.fail(1001, "结盟不存在");
        }
        server.table("alignments").remove(alignment);
        return Reply.ok(StubServer.str(alignment, "id"));
    }

    /**
     * 设置门店结盟消息的红点
     */
    private Reply updatePendingAlignment(Request request) {
        JsonObject store = myStore(request, request.param("storeId"));
        if (store == null) {
            return Reply.fail(1001, "无权操作该门店");
        }
        store.addProperty("pendingAlignment", request.param("status"));
        return Reply.ok(new JsonObject());
    }

    /**
     * 发布结盟：门店进入结盟大厅，带结盟条款和发布时间
     */
    private Reply saveAlignment(Request request) {
        JsonObject body = request.body();
        JsonObject store = myStore(request, StubServer.str(body, "storeId"));
        if (store == null) {
            return Reply.fail(1001, "无权操作该门店");
        }
        store.addProperty("alignstatus", StubServer.str(body, "alignstatus"));
        store.addProperty("alimentClause", StubServer.str(body, "alimentClause"));
        store.addProperty("alignmentPublishTime", System.currentTimeMillis());
        return Reply.ok(StubServer.str(store, "id"));
    }

    /** 当前用户所属的门店；未登录或不属于 storeId 时为 null */
    private JsonObject myStore(Request request, String storeId) {
        JsonObject user = server.user(request);
        return user == null || storeId == null || !storeId.equals(StubServer.str(user, "storeId"))
                ? null : server.find("stores", "id", storeId);
    }

    /** 当前用户所属门店的一件商品，没有时为 null */
    private JsonObject myGoods(Request request, String id) {
        JsonObject goods = server.find("buyingGoods", "id", id);
        return goods == null || myStore(request, StubServer.str(goods, "storeId")) == null ? null : goods;
    }

    /** 门店未隐藏的商品 */
    private List<JsonObject> storeGoods(String storeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("buyingGoods")) {
            JsonObject goods = e.getAsJsonObject();
            if (storeId.equals(StubServer.str(goods, "storeId")) && StubServer.num(goods, "conceal") == 0) {
                rows.add(goods);
            }
        }
        return rows;
    }

    /** 商品在商户标签页中的状态：0 抢购中，1 抢购结束（含已下架），2 待审核，3 已通过（未开始），4 已拒绝 */
    static int tab(JsonObject goods) {
        int status = (int) StubServer.num(goods, "status");
        long now = System.currentTimeMillis();
        if (status != 1) {
            return status == 5 ? 1 : status;
        }
        return StubServer.num(goods, "startTime") > now ? 3 : StubServer.num(goods, "endTime") <= now ? 1 : 0;
    }

    /** 一件商品的抢购 */
    private List<JsonObject> buyings(String goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("buyings")) {
            if (goodsId.equals(StubServer.str(e.getAsJsonObject(), "goodsId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * 抢购的订单付款状态（0 待付款，1 已付款，2 已退款，3 退款中），由抢购的状态得出：1 抢到待付款，2、3 已付款
     * （已预约、已消费），4 退款中，5 已退款；还没抢到的抢购没有订单，为 -1
     */
    static int payStatus(JsonObject buying) {
        switch ((int) StubServer.num(buying, "status")) {
            case 1:
                return 0;
            case 2:
            case 3:
                return 1;
            case 4:
                return 3;
            case 5:
                return 2;
            default:
                return -1;
        }
    }

    /** 未到期的结盟 */
    private static boolean active(JsonObject alignment) {
        return "1".equals(StubServer.str(alignment, "status")) && StubServer.num(alignment, "expireTime") > System.currentTimeMillis();
    }

    /** 门店未到期的结盟数 */
    private int activeCount(String storeId) {
        int count = 0;
        for (JsonElement e : server.table("alignments")) {
            JsonObject alignment = e.getAsJsonObject();
            if (active(alignment) && (storeId.equals(StubServer.str(alignment, "requirestore"))
                    || storeId.equals(StubServer.str(alignment, "acceptstore")))) {
                count++;
            }
        }
        return count;
    }

    /** 结盟列表中的门店：LOGO 为下载地址，peopleCount 为门店会员卡的持卡会员数 */
    private JsonObject allianceStore(Request request, JsonObject store) {
        JsonObject copy = AccountApi.storeCopy(request, store);
        int people = 0;
        for (JsonElement e : server.table("userVipcards")) {
            JsonObject card = server.find("vipcards", "id", StubServer.str(e.getAsJsonObject(), "vipcardId"));
            people += card != null && StubServer.str(store, "id").equals(StubServer.str(card, "storeId")) ? 1 : 0;
        }
        copy.addProperty("peopleCount", people);
        return copy;
    }

    /** 文件路径的数组换成下载地址 */
    private static JsonArray fileUrls(Request request, JsonElement paths) {
        JsonArray urls = new JsonArray();
        if (paths != null && paths.isJsonArray()) {
            for (JsonElement path : paths.getAsJsonArray()) {
                urls.add(StubServer.fileUrl(request, path.getAsString()));
            }
        }
        return urls;
    }
}
