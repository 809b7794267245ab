/*
 * Part of the server stand-in (see StubServer): stores and their VIP cards. The cards users hold (table
 * userVipcards), getting a card (free, or bought with a payment order of bizType 2), paying a bill with a card
 * (bizType 1: the amount times the holder's level discount; once paid, the total spent and the level rise and the
 * store's income goes to table receipts), the payment history (table payments), the card bag, sharing a card and the
 * answers to scanned QR codes. Answers are computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 门店、会员卡、买单与扫码的接口
 */
class StoreCardApi {

    /** 二维码中的扫码地址：主机与 MainPresenter 检查的一致 */
    static final String SCAN_URL = "https://scan-portal.example" + StubServer.PREFIX + "pf/qrcode/scan";

    /** 已登录用户的请求 */
    private interface UserHandler {
        Reply handle(Request request, JsonObject user);
    }

    private final StubServer server;

    private StoreCardApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        StoreCardApi api = new StoreCardApi(server);
        server.route("userVipcard-isHoldCard", api.loggedIn(api::isHoldCard));
        server.route("store-findAlignStore", api::findAlignStore);
        server.route("userVipcard-getSysCardPaymentNeed", api.loggedIn(api::paymentNeed));
        server.route("userVipcard-gainSysCard", api.loggedIn(api::gainSysCard));
        server.route("vipcard-calculateDiscount", api.loggedIn(api::calculateDiscount));
        server.route("paymentDetail-getByPayNo", api.loggedIn(api::getByPayNo));
        server.route("paymentDetail-queryAmountCount", api.loggedIn(api::queryAmountCount));
        server.route("paymentDetail-findList", api.loggedIn(api::paymentList));
        server.route("pf/qrcode/scan", api::scan);
        server.route("vipcard-get", api::getCard);
        server.route("userVipcard-findList", api.loggedIn(api::cardList));
        server.route("userVipcard-delete", api.loggedIn(api::deleteCard));
        server.route("vipcard-findMultiStoreCardList", api::multiStoreCardList);
        server.route("vipcard-vipcardShareQRCode", api.loggedIn(api::shareQRCode));
        server.payBiz.put("1", new PayApi.Biz() {
            @Override
            public Reply order(Request request, JsonObject user, JsonObject order) {
                return api.billOrder(user, order);
            }

            @Override
            public void paid(JsonObject order) {
                api.billPaid(order);
            }
        });
        server.payBiz.put("2", new PayApi.Biz() {
            @Override
            public Reply order(Request request, JsonObject user, JsonObject order) {
                return api.cardOrder(user, order);
            }

            @Override
            public void paid(JsonObject order) {
                api.cardPaid(order);
            }
        });
    }

    private Handler loggedIn(UserHandler handler) {
        return request -> {
            JsonObject user = server.user(request);
            return user == null ? Reply.fail(401, "请先登录") : handler.handle(request, user);
        };
    }

    /**
     * 用户是否持有该卡：持有时返回持卡记录（含等级 cardLevel），否则 data 为空
     */
    private Reply isHoldCard(Request request, JsonObject user) {
        JsonObject hold = hold(user, request.param("vipcardId"));
        return Reply.ok(hold == null ? null : hold.deepCopy());
    }

    /**
     * 相似店铺：与该店结盟（alignments 中 status 为 1 且未过期）的店铺在前，其后为同类型的店铺；只列有会员卡的店铺
     */
    private Reply findAlignStore(Request request) {
        JsonObject store = server.find("stores", "id", request.param("id"));
        if (store == null) {
            return Reply.fail(1000, "店铺不存在");
        }
        String storeId = id(store);
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : server.table("alignments")) {
            JsonObject alliance = e.getAsJsonObject();
            if ("1".equals(StubServer.str(alliance, "status")) && StubServer.num(alliance, "expireTime") > System.currentTimeMillis()) {
                if (storeId.equals(StubServer.str(alliance, "requirestore"))) {
                    ids.add(StubServer.str(alliance, "acceptstore"));
                } else if (storeId.equals(StubServer.str(alliance, "acceptstore"))) {
                    ids.add(StubServer.str(alliance, "requirestore"));
                }
            }
        }
        String storeType = StubServer.str(store, "storeType");
        for (JsonElement e : server.table("stores")) {
            if (storeType != null && storeType.equals(StubServer.str(e.getAsJsonObject(), "storeType"))) {
                ids.add(id(e.getAsJsonObject()));
            }
        }
        ids.remove(storeId);
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject card = server.find("vipcards", "storeId", id);
            if (card != null && "1".equals(StubServer.str(card, "status"))) {
                JsonObject row = new JsonObject();
                row.addProperty("storeId", id);
                row.addProperty("advertisingimg", StubServer.fileUrl(request, StubServer.str(card, "advertisingimg")));
                row.addProperty("discount", StubServer.str(card, "discount"));
                row.add("store", AccountApi.storeCopy(request, server.find("stores", "id", id)));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /**
     * 领卡是否需要付费：免费时为 "false"，否则为需支付的金额
     */
    private Reply paymentNeed(Request request, JsonObject user) {
        JsonObject card = server.find("vipcards", "id", request.param("vipcardId"));
        if (card == null) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        return Reply.ok(StubServer.num(card, "cardPrice") > 0 ? StubServer.str(card, "cardPrice") : "false");
    }

    /**
     * 领取免费的会员卡，返回持卡记录的 id
     */
    private Reply gainSysCard(Request request, JsonObject user) {
        Reply refused = gain(user, server.find("vipcards", "id", request.param("vipcardId")));
        return refused != null ? refused : Reply.ok(id(hold(user, request.param("vipcardId"))));
    }

    /** 把免费的卡加入用户的卡包；卡不存在、已持有或需付费时返回失败的回复 */
    private Reply gain(JsonObject user, JsonObject card) {
        if (card == null || !"1".equals(StubServer.str(card, "status"))) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        if (hold(user, id(card)) != null) {
            return Reply.fail(1001, "您已持有该店铺的会员卡");
        }
        if (StubServer.num(card, "cardPrice") > 0) {
            return Reply.fail(1002, "该卡需付费领取，请在店铺主页领取");
        }
        addHold(user, card);
        return null;
    }

    /**
     * 买单金额：金额乘以用户持卡等级的折扣，保留两位
     */
    private Reply calculateDiscount(Request request, JsonObject user) {
        JsonObject card = server.find("vipcards", "id", request.param("cardId"));
        double amount = StubServer.parseDouble(request.param("amount"));
        if (card == null) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        if (!(amount > 0)) {
            return Reply.fail(1001, "请输入正确的金额");
        }
        return Reply.ok(String.format("%.2f", money(amount * discount(card, hold(user, id(card))) / 10)));
    }

    /**
     * 按支付单号查询用户的支付记录
     */
    private Reply getByPayNo(Request request, JsonObject user) {
        JsonObject payment = server.find("payments", "id", request.param("payNo"));
        if (payment == null || !id(user).equals(StubServer.str(payment, "userId"))) {
            return Reply.fail(1000, "无此支付记录");
        }
        return Reply.ok(paymentCopy(request, payment));
    }

    /**
     * 用户已付款的总金额
     */
    private Reply queryAmountCount(Request request, JsonObject user) {
        double sum = 0;
        for (JsonObject payment : payments(user)) {
            sum += StubServer.num(payment, "tranAmount");
        }
        return Reply.ok(new JsonPrimitive(money(sum)));
    }

    /**
     * 用户已付款的支付记录：由新到旧，从 id 为参数 id 的记录之后取 pageSize 条
     */
    private Reply paymentList(Request request, JsonObject user) {
        List<JsonObject> rows = payments(user);
        rows.sort(Comparator.comparingDouble((JsonObject row) -> StubServer.num(row, "tranTime")).reversed());
        return Reply.ok(after(rows, request, row -> paymentCopy(request, row)));
    }

    private List<JsonObject> payments(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("payments")) {
            JsonObject payment = e.getAsJsonObject();
            if (id(user).equals(StubServer.str(payment, "userId")) && "1".equals(StubServer.str(payment, "payType"))) {
                rows.add(payment);
            }
        }
        return rows;
    }

    /** 支付记录的副本：金额保留两位，时间为文本，带收款门店 receiptStore */
    private JsonObject paymentCopy(Request request, JsonObject payment) {
        JsonObject copy = payment.deepCopy();
        copy.addProperty("tranAmount", String.format("%.2f", StubServer.num(payment, "tranAmount")));
        copy.addProperty("originalAmount", String.format("%.2f", StubServer.num(payment, "originalAmount")));
        copy.addProperty("discount", new DecimalFormat("0.##").format(StubServer.num(payment, "discount")));
        copy.addProperty("tranTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date((long) StubServer.num(payment, "tranTime"))));
        copy.add("receiptStore", AccountApi.storeCopy(request, server.find("stores", "id", StubServer.str(payment, "storeId"))));
        return copy;
    }

    /**
     * 扫码：f=json 时按 b 执行二维码的动作并返回 b、v；否则返回本地址的二维码图片
     */
    private Reply scan(Request request) {
        String b = String.valueOf(request.param("b"));
        String v = request.param("v");
        if (!"json".equals(request.param("f"))) {
            return Reply.image(StubServer.qrPng(SCAN_URL + "?b=" + b + "&v=" + v));
        }
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        Reply refused = scanned(user, b, v);
        if (refused != null) {
            return refused;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("b", b);
        answer.addProperty("v", v);
        return Reply.ok(answer);
    }

    /**
     * 二维码的动作：1 领取门店的卡（v 为会员卡 id），2 领取分享的卡（v 为分享者的持卡记录 id），3 门店入驻的邀请
     * （v 为邀请人），4 确认网页登录（v 为登录令牌），5 向门店付款（v 为会员卡 id），6 店员核销中奖的抢购（v 为抢购 id），
     * 7 好友分享的抢购（v 为抢购 id），8 抢购商品（v 为商品 id）；不能执行时返回失败的回复
     */
    private Reply scanned(JsonObject user, String b, String v) {
        switch (b) {
            case "1":
                return gain(user, server.find("vipcards", "id", v));
            case "2":
                JsonObject shared = server.find("userVipcards", "id", v);
                return gain(user, shared == null ? null : server.find("vipcards", "id", StubServer.str(shared, "vipcardId")));
            case "3":
                return server.find("users", "id", v) == null ? Reply.fail(1000, "二维码已失效") : null;
            case "4":
                if (v == null || server.find("webLogins", "token", v) != null) {
                    return Reply.fail(1000, "二维码已失效");
                }
                JsonObject login = new JsonObject();
                login.addProperty("token", v);
                login.addProperty("userId", id(user));
                login.addProperty("loginTime", System.currentTimeMillis());
                server.table("webLogins").add(login);
                return null;
            case "5":
                JsonObject card = server.find("vipcards", "id", v);
                return card == null || !"1".equals(StubServer.str(card, "status")) ? Reply.fail(1000, "该会员卡不存在") : null;
            case "6":
                return redeem(user, server.find("buyings", "id", v));
            case "7":
                return server.find("buyings", "id", v) == null ? Reply.fail(1000, "该抢购不存在") : null;
            case "8":
                return server.find("buyingGoods", "id", v) == null ? Reply.fail(1000, "该抢购不存在") : null;
            default:
                return Reply.fail(1000, "二维码数据错误");
        }
    }

    /** 核销中奖的抢购：须是该门店的店主、店长或店员扫码，抢购须待核销（status 2），核销后为已核销（3） */
    private Reply redeem(JsonObject user, JsonObject buying) {
        if (buying == null) {
            return Reply.fail(1000, "核销码无效");
        }
        if (StubServer.num(user, "userType") < 2 || !StubServer.str(buying, "storeId").equals(StubServer.str(user, "storeId"))) {
            return Reply.fail(403, "您不是该门店的店员，不能核销");
        }
        int status = (int) StubServer.num(buying, "status");
        if (status != 2) {
            return Reply.fail(1001, status == 3 ? "该抢购券已核销" : "该抢购券不能核销");
        }
        buying.addProperty("status", 3);
        buying.addProperty("consumeTime", System.currentTimeMillis());
        return null;
    }

    /**
     * 会员卡（带门店和当前用户的持卡状态）
     */
    private Reply getCard(Request request) {
        JsonObject card = server.find("vipcards", "id", request.param("id"));
        JsonObject store = card == null ? null : server.find("stores", "id", StubServer.str(card, "storeId"));
        if (store == null) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        return Reply.ok(HomeApi.cardCopy(server, request, card, store, server.user(request), -1));
    }

    /**
     * 卡包：用户持有的卡，由新到旧，可按店铺名称搜索，从 id 为参数 id 的记录之后取 pageSize 条
     */
    private Reply cardList(Request request, JsonObject user) {
        String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("userVipcards")) {
            JsonObject hold = e.getAsJsonObject();
            JsonObject card = server.find("vipcards", "id", StubServer.str(hold, "vipcardId"));
            JsonObject store = card == null ? null : server.find("stores", "id", StubServer.str(card, "storeId"));
            if (id(user).equals(StubServer.str(hold, "userId")) && store != null
                    && StubServer.str(store, "storename").contains(keyword)) {
                JsonObject copy = hold.deepCopy();
                copy.add("card", HomeApi.cardCopy(server, request, card, store, user, -1));
                rows.add(copy);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> StubServer.num(row, "createtime")).reversed());
        return Reply.ok(after(rows, request, row -> row));
    }

    /**
     * 从卡包删除一张卡：只能删除自己的卡
     */
    private Reply deleteCard(Request request, JsonObject user) {
        JsonObject hold = server.find("userVipcards", "id", request.param("id"));
        if (hold == null) {
            return Reply.fail(1000, "该卡不存在");
        }
        if (!id(user).equals(StubServer.str(hold, "userId"))) {
            return Reply.fail(403, "不能删除他人的会员卡");
        }
        server.table("userVipcards").remove(hold);
        return Reply.ok(id(hold));
    }

    /**
     * 多店通用的会员卡可用的门店：卡所属的门店在前，其后为它的分店（parentId 为该店），sort 为距离（米）
     */
    private Reply multiStoreCardList(Request request) {
        JsonObject card = server.find("vipcards", "id", request.param("vipcardId"));
        JsonObject store = card == null ? null : server.find("stores", "id", StubServer.str(card, "storeId"));
        if (store == null) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        JsonObject user = server.user(request);
        double lat = StubServer.parseDouble(request.param("lat"));
        double lng = StubServer.parseDouble(request.param("lon"));
        List<JsonObject> stores = new ArrayList<>();
        stores.add(store);
        for (JsonElement e : server.table("stores")) {
            if (id(store).equals(StubServer.str(e.getAsJsonObject(), "parentId"))) {
                stores.add(e.getAsJsonObject());
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject branch : stores) {
            rows.add(HomeApi.cardCopy(server, request, card, branch, user, StubServer.distance(lat, lng,
                    StubServer.num(branch, "latitude"), StubServer.num(branch, "longitude"))));
        }
        return Reply.ok(rows);
    }

    /**
     * 分享会员卡的二维码：扫码可领取同一张卡；返回下载路径的 filePath
     */
    private Reply shareQRCode(Request request, JsonObject user) {
        JsonObject hold = server.find("userVipcards", "id", request.param("id"));
        if (hold == null || !id(user).equals(StubServer.str(hold, "userId"))) {
            return Reply.fail(1000, "该卡不存在");
        }
        byte[] png = StubServer.qrPng(SCAN_URL + "?b=2&v=" + id(hold));
        return Reply.ok(server.save(new StubServer.Part("qrcode", "share-" + id(hold) + ".png", png)));
    }

    /**
     * 买单下单：金额为输入金额乘以持卡等级的折扣，同时记下待付款的支付记录
     */
    private Reply billOrder(JsonObject user, JsonObject order) {
        JsonObject card = server.find("vipcards", "id", StubServer.str(order, "cardId"));
        double original = StubServer.num(order, "amount");
        if (card == null) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        if (!(original > 0)) {
            return Reply.fail(1001, "请输入正确的金额");
        }
        double discount = discount(card, hold(user, id(card)));
        order.addProperty("amount", money(original * discount / 10));
        addPayment(order, card, original, discount);
        return null;
    }

    /** 买单付款后：累计消费增加，等级随卡的门槛升级，门店收入记入 receipts（买单 receiptType 2） */
    private void billPaid(JsonObject order) {
        JsonObject card = paid(order, 2);
        JsonObject hold = hold(server.find("users", "id", StubServer.str(order, "userId")), id(card));
        if (hold != null) {
            double payAmount = money(StubServer.num(hold, "payAmount") + StubServer.num(order, "amount"));
            hold.addProperty("payAmount", payAmount);
            hold.addProperty("cardLevel", level(card, payAmount, StubServer.parseInt(StubServer.str(hold, "cardLevel"), 0)));
        }
    }

    /**
     * 购卡下单：需付费的卡，金额为卡的价格；已持有或免费的卡不能购买
     */
    private Reply cardOrder(JsonObject user, JsonObject order) {
        JsonObject card = server.find("vipcards", "id", StubServer.str(order, "cardId"));
        if (card == null || !"1".equals(StubServer.str(card, "status"))) {
            return Reply.fail(1000, "该会员卡不存在");
        }
        if (hold(user, id(card)) != null) {
            return Reply.fail(1001, "您已持有该店铺的会员卡");
        }
        if (!(StubServer.num(card, "cardPrice") > 0)) {
            return Reply.fail(1002, "该卡可免费领取");
        }
        order.addProperty("amount", StubServer.num(card, "cardPrice"));
        addPayment(order, card, StubServer.num(card, "cardPrice"), 10);
        return null;
    }

    /** 购卡付款后：卡加入用户的卡包，门店收入记入 receipts（购卡 receiptType 4） */
    private void cardPaid(JsonObject order) {
        JsonObject card = paid(order, 4);
        JsonObject user = server.find("users", "id", StubServer.str(order, "userId"));
        if (hold(user, id(card)) == null) {
            addHold(user, card);
        }
    }

    /** 待付款的支付记录，id 为支付单号 */
    private void addPayment(JsonObject order, JsonObject card, double original, double discount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", StubServer.str(order, "payNo"));
        payment.addProperty("userId", StubServer.str(order, "userId"));
        payment.addProperty("storeId", StubServer.str(card, "storeId"));
        payment.addProperty("vipcardId", id(card));
        payment.addProperty("bizType", StubServer.str(order, "bizType"));
        payment.addProperty("originalAmount", original);
        payment.addProperty("tranAmount", StubServer.num(order, "amount"));
        payment.addProperty("discount", discount);
        payment.addProperty("payType", "0");
        payment.addProperty("tranTime", System.currentTimeMillis());
        server.table("payments").add(payment);
    }

    /** 支付记录标为已付款，并把门店的收入记入 receipts；返回订单的会员卡 */
    private JsonObject paid(JsonObject order, int receiptType) {
        JsonObject payment = server.find("payments", "id", StubServer.str(order, "payNo"));
        payment.addProperty("payType", "1");
        payment.addProperty("tranTime", StubServer.num(order, "payTime"));
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        receipt.addProperty("payUser", StubServer.str(order, "userId"));
        receipt.addProperty("storeId", StubServer.str(payment, "storeId"));
        receipt.addProperty("receiptType", receiptType);
        receipt.addProperty("tranAmount", StubServer.num(order, "amount"));
        receipt.addProperty("serviceFee", 0);
        receipt.addProperty("brokerage", 0);
        receipt.addProperty("actualAmount", StubServer.num(order, "amount"));
        receipt.addProperty("tranTime", StubServer.num(order, "payTime"));
        receipt.addProperty("payReceiptId", id(payment));
        server.table("receipts").add(receipt);
        return server.find("vipcards", "id", StubServer.str(order, "cardId"));
    }

    /** 用户持有该卡的记录，没有为 null */
    private JsonObject hold(JsonObject user, String vipcardId) {
        for (JsonElement e : server.table("userVipcards")) {
            JsonObject hold = e.getAsJsonObject();
            if (id(user).equals(StubServer.str(hold, "userId")) && vipcardId != null
                    && vipcardId.equals(StubServer.str(hold, "vipcardId"))) {
                return hold;
            }
        }
        return null;
    }

    /** 把卡加入用户的卡包：普通会员，累计消费为0 */
    private void addHold(JsonObject user, JsonObject card) {
        JsonObject hold = new JsonObject();
        hold.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        hold.addProperty("userId", id(user));
        hold.addProperty("vipcardId", id(card));
        hold.addProperty("cardLevel", "0");
        hold.addProperty("payAmount", 0);
        hold.addProperty("holdType", "1");
        hold.addProperty("createtime", System.currentTimeMillis());
        server.table("userVipcards").add(hold);
    }

    /** 持卡等级的折扣：普通会员（或未持卡）discount，1 白银 discountLow，2 黄金 discountMiddle，3 钻石 discountHigh */
    static double discount(JsonObject card, JsonObject hold) {
        String[] keys = {"discount", "discountLow", "discountMiddle", "discountHigh"};
        int level = hold == null ? 0 : StubServer.parseInt(StubServer.str(hold, "cardLevel"), 0);
        double discount = StubServer.num(card, keys[level >= 0 && level < keys.length ? level : 0]);
        return discount > 0 && discount < 10 ? discount : 10;
    }

    /** 累计消费达到的等级：门槛为0的等级不能靠消费达到，等级只升不降 */
    static String level(JsonObject card, double payAmount, int level) {
        String[] thresholds = {null, "lowVipThreshold", "middleVipThreshold", "highVipThreshold"};
        for (int i = 1; i < thresholds.length; i++) {
            double threshold = StubServer.num(card, thresholds[i]);
            if (threshold > 0 && payAmount >= threshold) {
                level = Math.max(level, i);
            }
        }
        return String.valueOf(level);
    }

    /** 金额保留两位（四舍五入） */
    static double money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 按上一条的 id 分页：从 id 为参数 id 的记录之后取 pageSize 条 */
    private static JsonArray after(List<JsonObject> rows, Request request, Function<JsonObject, JsonObject> copy) {
        int start = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (id(rows.get(i)).equals(request.param("id"))) {
                start = i + 1;
            }
        }
        int size = StubServer.parseInt(request.param("pageSize"), 20);
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            page.add(copy.apply(rows.get(i)));
        }
        return page;
    }

    private static String id(JsonObject row) {
        return StubServer.str(row, "id");
    }
}
