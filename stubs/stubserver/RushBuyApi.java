/*
 * Part of the server stand-in (see StubServer): the customer's flash-sale paths. A user joins a goods item's
 * flash sale (a row of `buyings`, status 0), friends help (`buyingHelpers`) until the goods' personNumber is
 * reached (status 1, one item of stock taken), the user pays (bizType 3 through PayApi; status 2), books a
 * visit (`bookings`, within the goods' daily caps) and redeems it with the booking's QR code. Answers are
 * computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 用户抢购：参与、好友帮抢、支付、预约、核销与我的抢购
 */
class RushBuyApi {

    /** 各状态（0 抢购中、1 待支付、2 待核销、3 已核销）对应的用户红点字段 */
    private static final String[] READ_FIELDS = {"buyingOneRead", "buyingTwoRead", "buyingThreeRead", "buyingFourRead"};

    /** 核销二维码的内容：商家用应用扫码（MainPresenter 只认这个域名），b=6 为核销，v 为抢购 id */
    private static final String HX_CODE_HEAD = "https://scan-portal.example/Platform/pf/qrcode/scan?b=6&v=";

    private final StubServer server;

    private RushBuyApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        RushBuyApi api = new RushBuyApi(server);
        server.route("buying_details_data", api::details);
        server.route("buying_share_details_data", api::shareDetails);
        server.route("buying_save", api::save);
        server.route("friend_buying_save", api::friendSave);
        server.route("buying_goods_getDateSpareOrderCount", api::spareOrderCount);
        server.route("buying_updateOrderTime", api::updateOrderTime);
        server.route("buyingOrder_consumption", api::consumption);
        server.route("buying_queryOrderStatusTotal", api::statusTotal);
        server.route("buying_queryList", api::queryList);
        server.route("zbUser-updateBuyingRead", api::updateBuyingRead);
        server.route("pf/qrcode/generate", request -> request.param("content") == null
                ? Reply.fail(1000, "缺少二维码内容") : Reply.image(StubServer.qrPng(request.param("content"))));
        server.payBiz.put("3", new PayApi.Biz() {
            @Override
            public Reply order(Request request, JsonObject user, JsonObject order) {
                return api.payOrder(user, order);
            }

            @Override
            public void paid(JsonObject order) {
                JsonObject buying = server.find("buyings", "id", StubServer.str(order, "cardId"));
                buying.addProperty("payNo", StubServer.str(order, "payNo"));
                buying.addProperty("payTime", System.currentTimeMillis());
                api.moveTo(buying, 2);
            }
        });
    }

    /**
     * 商品的抢购详情，带当前用户对它的抢购（没有时 buyingBO 无 id）
     */
    private Reply details(Request request) {
        JsonObject goods = server.find("buyingGoods", "id", request.param("goodsId"));
        if (goods == null) {
            return Reply.fail(1000, "该抢购商品不存在");
        }
        JsonObject user = server.user(request);
        JsonObject buying = user == null ? null : buyingOf(StubServer.str(user, "id"), StubServer.str(goods, "id"));
        return Reply.ok(view(request, goods, buying, user));
    }

    /**
     * 好友打开分享的抢购：按抢购 id，buying 表示当前用户是否发起人
     */
    private Reply shareDetails(Request request) {
        JsonObject buying = server.find("buyings", "id", request.param("id"));
        JsonObject goods = buying == null ? null : server.find("buyingGoods", "id", StubServer.str(buying, "goodsId"));
        if (goods == null) {
            return Reply.fail(1000, "该抢购不存在");
        }
        return Reply.ok(view(request, goods, buying, server.user(request)));
    }

    /**
     * 发起抢购：商品须在抢购时间内、有库存，同一商品只能参与一次；新的抢购为状态0
     */
    private Reply save(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject goods = server.find("buyingGoods", "id", request.param("goodsId"));
        Reply refused = onSale(goods);
        if (refused != null) {
            return refused;
        }
        String userId = StubServer.str(user, "id");
        if (buyingOf(userId, StubServer.str(goods, "id")) != null) {
            return Reply.fail(1000, "您已参与过该商品的抢购");
        }
        JsonObject buying = new JsonObject();
        buying.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        buying.addProperty("userId", userId);
        buying.addProperty("goodsId", StubServer.str(goods, "id"));
        buying.addProperty("storeId", StubServer.str(goods, "storeId"));
        buying.addProperty("createTime", System.currentTimeMillis());
        server.table("buyings").add(buying);
        moveTo(buying, 0);
        helped(buying, goods);
        return Reply.ok(buying.deepCopy());
    }

    /**
     * 帮好友抢购：每人帮一次，不能帮自己；帮抢人数达到商品所需人数时抢购成功（状态1，占用一件库存）
     */
    private Reply friendSave(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject buying = server.find("buyings", "id", request.param("buyingId"));
        if (buying == null) {
            return Reply.fail(1000, "该抢购不存在");
        }
        String userId = StubServer.str(user, "id");
        if (userId.equals(StubServer.str(buying, "userId"))) {
            return Reply.fail(1000, "不能帮自己抢购");
        }
        if (StubServer.num(buying, "status") != 0) {
            return Reply.fail(1000, "好友的抢购已完成");
        }
        for (JsonObject helper : helpers(server, StubServer.str(buying, "id"))) {
            if (userId.equals(StubServer.str(helper, "userId"))) {
                return Reply.fail(1000, "您已帮好友抢过了");
            }
        }
        JsonObject goods = server.find("buyingGoods", "id", StubServer.str(buying, "goodsId"));
        Reply refused = onSale(goods);
        if (refused != null) {
            return refused;
        }
        JsonObject helper = new JsonObject();
        helper.addProperty("buyingId", StubServer.str(buying, "id"));
        helper.addProperty("userId", userId);
        helper.addProperty("createTime", System.currentTimeMillis());
        server.table("buyingHelpers").add(helper);
        helped(buying, goods);
        return Reply.ok(buying.deepCopy());
    }

    /**
     * 某天剩余可预约数：商品的工作日或节假日（周六、周日）预约总数，减去当天已有的预约
     */
    private Reply spareOrderCount(Request request) {
        JsonObject goods = server.find("buyingGoods", "id", request.param("id"));
        long day = day(request.param("date"));
        if (goods == null || day < 0) {
            return Reply.fail(1000, goods == null ? "该抢购商品不存在" : "日期格式不对");
        }
        return Reply.ok(String.valueOf(spare(goods, day)));
    }

    /**
     * 预约到店：已支付、未预约的抢购，日期不晚于商品的预约截止时间，当天还有余量
     */
    private Reply updateOrderTime(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject buying = server.find("buyings", "id", request.param("id"));
        if (buying == null || !StubServer.str(user, "id").equals(StubServer.str(buying, "userId"))) {
            return Reply.fail(1000, "该抢购不存在");
        }
        if (StubServer.num(buying, "status") != 2 || StubServer.str(buying, "orderTime") != null) {
            return Reply.fail(1000, StubServer.num(buying, "status") != 2 ? "该抢购还不能预约" : "该抢购已预约");
        }
        JsonObject goods = server.find("buyingGoods", "id", StubServer.str(buying, "goodsId"));
        long day = day(request.param("date"));
        if (day < 0) {
            return Reply.fail(1000, "日期格式不对");
        }
        if (day > StubServer.num(goods, "orderEndTime")) {
            return Reply.fail(1000, "已超过预约截止日期");
        }
        if (spare(goods, day) <= 0) {
            return Reply.fail(1000, "该日预约已满，请选择其他日期");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        booking.addProperty("buyingId", StubServer.str(buying, "id"));
        booking.addProperty("goodsId", StubServer.str(goods, "id"));
        booking.addProperty("storeId", StubServer.str(buying, "storeId"));
        booking.addProperty("userId", StubServer.str(buying, "userId"));
        booking.addProperty("orderTime", day);
        booking.addProperty("hxQrCode", server.save(new StubServer.Part("file", "hx.png", StubServer.qrPng(
                HX_CODE_HEAD + StubServer.str(buying, "id")))));
        booking.addProperty("createTime", System.currentTimeMillis());
        server.table("bookings").add(booking);
        buying.addProperty("orderTime", String.valueOf(day));
        return Reply.ok(request.param("date"));
    }

    /**
     * 核销页：抢购的预约，带它的状态与核销二维码
     */
    private Reply consumption(Request request) {
        JsonObject buying = server.find("buyings", "id", request.param("buyingId"));
        JsonObject booking = server.find("bookings", "buyingId", request.param("buyingId"));
        JsonObject user = server.user(request);
        if (buying == null || user == null || !StubServer.str(user, "id").equals(StubServer.str(buying, "userId"))) {
            return Reply.fail(1000, "该抢购不存在");
        }
        if (booking == null) {
            return Reply.fail(1000, "还未预约");
        }
        JsonObject order = new JsonObject();
        order.addProperty("status", (int) StubServer.num(buying, "status"));
        order.addProperty("hxQrCode", StubServer.str(booking, "hxQrCode"));
        order.addProperty("createTime", time((long) StubServer.num(booking, "createTime")));
        order.addProperty("consumeTime", buying.has("consumeTime") ? time((long) StubServer.num(buying, "consumeTime")) : null);
        return Reply.ok(order);
    }

    /**
     * 我的抢购各状态（抢购中、待支付、待核销、已核销）的数量
     */
    private Reply statusTotal(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonArray counts = new JsonArray();
        for (int status = 0; status < READ_FIELDS.length; status++) {
            counts.add(mine(user, status).size());
        }
        return Reply.ok(counts);
    }

    /**
     * 我的某一状态的抢购，新的在前，分页
     */
    private Reply queryList(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject body = request.body();
        JsonArray rows = new JsonArray();
        for (JsonElement e : mine(user, (int) StubServer.num(body, "status"))) {
            JsonObject buying = e.getAsJsonObject();
            rows.add(view(request, server.find("buyingGoods", "id", StubServer.str(buying, "goodsId")), buying, user));
        }
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        return StubServer.page(rows, (int) StubServer.num(page, "index"), (int) StubServer.num(page, "limit"));
    }

    /**
     * 看过某一状态的抢购后去掉它的红点
     */
    private Reply updateBuyingRead(Request request) {
        JsonObject user = server.user(request);
        int type = StubServer.parseInt(request.param("buyingType"), -1);
        if (user == null || type < 0 || type >= READ_FIELDS.length) {
            return Reply.fail(user == null ? 401 : 1000, user == null ? "请先登录" : "类型不对");
        }
        user.addProperty(READ_FIELDS[type], "0");
        return Reply.ok((String) null);
    }

    /**
     * 抢购的支付订单（bizType 3，cardId 为抢购 id）：只有本人状态为1的抢购可付，金额为抢购价
     */
    private Reply payOrder(JsonObject user, JsonObject order) {
        JsonObject buying = server.find("buyings", "id", StubServer.str(order, "cardId"));
        if (buying == null || !StubServer.str(user, "id").equals(StubServer.str(buying, "userId"))) {
            return Reply.fail(1000, "该抢购不存在");
        }
        if (StubServer.num(buying, "status") != 1) {
            return Reply.fail(1000, StubServer.num(buying, "status") == 0 ? "还差好友帮抢，暂不能支付" : "该抢购已支付");
        }
        JsonObject goods = server.find("buyingGoods", "id", StubServer.str(buying, "goodsId"));
        order.addProperty("amount", Math.round(StubServer.num(goods, "price") * StubServer.num(goods, "discount") * 10) / 100.0);
        order.addProperty("storeId", StubServer.str(buying, "storeId"));
        return null;
    }

    /** 商品不能抢购时的回复：不存在、未上架、未开始、已结束或已售罄 */
    private static Reply onSale(JsonObject goods) {
        long now = System.currentTimeMillis();
        if (goods == null || StubServer.num(goods, "status") != 1) {
            return Reply.fail(1000, "该抢购商品不存在或已下架");
        }
        if (StubServer.num(goods, "startTime") > now) {
            return Reply.fail(1000, "抢购尚未开始");
        }
        if (StubServer.num(goods, "endTime") < now) {
            return Reply.fail(1000, "抢购已结束");
        }
        return StubServer.num(goods, "residueNum") <= 0 ? Reply.fail(1000, "已售罄") : null;
    }

    /** 帮抢人数达到商品所需人数时抢购成功：状态1，库存减一，卖完时记下售罄时间 */
    private void helped(JsonObject buying, JsonObject goods) {
        if (helpers(server, StubServer.str(buying, "id")).size() < StubServer.num(goods, "personNumber")) {
            return;
        }
        int residue = (int) StubServer.num(goods, "residueNum") - 1;
        goods.addProperty("residueNum", residue);
        if (residue <= 0) {
            goods.addProperty("sellOutTime", String.valueOf(System.currentTimeMillis()));
        }
        moveTo(buying, 1);
    }

    /** 抢购进入新状态，并给发起人在该状态上亮红点 */
    private void moveTo(JsonObject buying, int status) {
        buying.addProperty("status", status);
        server.find("users", "id", StubServer.str(buying, "userId")).addProperty(READ_FIELDS[status], "1");
    }

    /** 用户对商品的抢购 */
    private JsonObject buyingOf(String userId, String goodsId) {
        for (JsonElement e : server.table("buyings")) {
            JsonObject buying = e.getAsJsonObject();
            if (userId.equals(StubServer.str(buying, "userId")) && goodsId.equals(StubServer.str(buying, "goodsId"))) {
                return buying;
            }
        }
        return null;
    }

    /** 用户某一状态的抢购，新的在前 */
    private JsonArray mine(JsonObject user, int status) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("buyings")) {
            JsonObject buying = e.getAsJsonObject();
            if (StubServer.str(user, "id").equals(StubServer.str(buying, "userId")) && StubServer.num(buying, "status") == status) {
                rows.add(buying);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return newest;
    }

    /** 抢购的帮抢记录（buyingHelpers：buyingId、帮抢的好友 userId） */
    static List<JsonObject> helpers(StubServer server, String buyingId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("buyingHelpers")) {
            if (buyingId.equals(StubServer.str(e.getAsJsonObject(), "buyingId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * 抢购商品的副本（RushBuyEntity）：图片换成下载地址，带门店 storeBO、抢购 buyingBO、参与人 buyingPersonList
     * （发起人在前），buying 表示当前用户是否发起人
     */
    private JsonObject view(Request request, JsonObject goods, JsonObject buying, JsonObject user) {
        JsonObject copy = goods.deepCopy();
        JsonObject store = server.find("stores", "id", StubServer.str(goods, "storeId"));
        copy.addProperty("logo", StubServer.fileUrl(request, StubServer.str(goods, "logo")));
        copy.addProperty("area", StubServer.str(store, "districtCounty"));
        copy.add("storeBO", AccountApi.storeCopy(request, store));
        for (String key : new String[]{"masterMap", "goodsImages", "descImages"}) {
            JsonArray urls = new JsonArray();
            for (JsonElement e : goods.has(key) ? goods.getAsJsonArray(key) : new JsonArray()) {
                urls.add(StubServer.fileUrl(request, e.getAsString()));
            }
            copy.add(key, urls);
        }
        if (copy.getAsJsonArray("masterMap").size() == 0) {
            copy.getAsJsonArray("masterMap").add(copy.get("logo"));
        }
        JsonObject buyingBO = new JsonObject();
        JsonArray persons = new JsonArray();
        if (buying != null) {
            for (String key : new String[]{"id", "goodsId", "orderTime", "status"}) {
                buyingBO.add(key, buying.get(key));
            }
            persons.add(person(request, StubServer.str(buying, "userId")));
            for (JsonObject helper : helpers(server, StubServer.str(buying, "id"))) {
                persons.add(person(request, StubServer.str(helper, "userId")));
            }
        }
        copy.add("buyingBO", buyingBO);
        copy.add("buyingPersonList", persons);
        copy.addProperty("buying", buying != null && user != null && StubServer.str(user, "id").equals(StubServer.str(buying, "userId")));
        return copy;
    }

    /** 参与人：userId、昵称与头像地址（没有头像时用占位图） */
    private JsonObject person(Request request, String userId) {
        JsonObject user = server.find("users", "id", userId);
        String head = StubServer.str(user, "headimgurl");
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("nickname", StubServer.str(user, "nickname"));
        person.addProperty("headPortrait", head != null && head.startsWith("http") ? head
                : StubServer.fileUrl(request, head == null || head.isEmpty() ? "/img/logo.png" : head));
        return person;
    }

    /** 某天（当天零点的毫秒数）商品剩余的预约数 */
    private int spare(JsonObject goods, long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        boolean holiday = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        int spare = StubServer.parseInt(StubServer.str(goods, holiday ? "orderHolidayCount" : "orderWorkdayCount"), 0);
        for (JsonElement e : server.table("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (StubServer.str(goods, "id").equals(StubServer.str(booking, "goodsId"))
                    && day == day(new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) StubServer.num(booking, "orderTime"))))) {
                spare--;
            }
        }
        return Math.max(spare, 0);
    }

    /** yyyy-MM-dd 当天零点的毫秒数，格式不对时为 -1 */
    private static long day(String date) {
        try {
            return date == null ? -1 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
