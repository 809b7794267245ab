/*
 * Part of the server stand-in (see StubServer): the wallet and points paths: promotion income and fans,
 * income records (the user's and a store's), the balance and withdrawals, points and their records, gifts
 * for points and their orders, delivery addresses. Answers are computed from the in-memory state and the
 * request. Times are kept as milliseconds ("now-3d" in the seed) and answered as text where the app's model
 * reads text.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 钱包、积分与收货地址的接口
 */
class WalletApi {

    /** 收款类型：推广佣金 */
    private static final int PROMOTION = 1;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final StubServer server;

    /** 需要登录的处理方法：user 为会话的用户 */
    private interface UserHandler {
        Reply handle(Request request, JsonObject user);
    }

    private WalletApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        WalletApi api = new WalletApi(server);
        api.route("integralRecord-adGeneralInfo", api::adGeneralInfo);
        api.route("receiptDetail-loadMoreDetail", api::loadMoreDetail);
        api.route("receiptDetail-get", api::getReceipt);
        api.route("receiptDetail-getAdAmountCountOnToday", api::adAmountCountOnToday);
        api.route("userUnder-findList", api::fans);
        api.route("zbUser-updateIncomeChangeRead", api::updateIncomeChangeRead);
        api.route("withdrawApply-doWithdraw", api::doWithdraw);
        api.route("withdrawApply-queryAmountCount", api::withdrawAmountCount);
        api.route("withdrawApply-findList", api::withdrawList);
        api.route("integralRecord-queryIntegralCount", api::integralCount);
        api.route("integralRecord-findList", api::integralList);
        api.route("integralGoods-findList", api::gifts);
        api.route("integralOrder-save", api::saveGiftOrder);
        api.route("integralOrder-findList", api::giftOrders);
        api.route("address-findList", api::addresses);
        api.route("address-save", api::saveAddress);
        api.route("address-update", api::saveAddress);
        api.route("address-delete", api::deleteAddress);
    }

    private void route(String path, UserHandler handler) {
        server.route(path, request -> {
            JsonObject user = server.user(request);
            return user == null ? Reply.fail(401, "请先登录") : handler.handle(request, user);
        });
    }

    /**
     * 分享赚钱的统计：昨日与累计推广收入（到账金额之和）、粉丝数
     */
    private Reply adGeneralInfo(Request request, JsonObject user) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        BigDecimal yesterdayIncome = BigDecimal.ZERO;
        BigDecimal totalIncome = BigDecimal.ZERO;
        for (JsonObject receipt : promotions(user, null)) {
            BigDecimal amount = money(receipt, "actualAmount");
            totalIncome = totalIncome.add(amount);
            if (date(receipt, "tranTime").equals(yesterday)) {
                yesterdayIncome = yesterdayIncome.add(amount);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("yesterdayIncome", yesterdayIncome);
        info.addProperty("totalIncome", totalIncome);
        info.addProperty("underCount", String.valueOf(rowsOf("fans", user, "createTime").size()));
        return Reply.ok(info);
    }

    /**
     * 今日推广收入：tranAmount 为今日到账金额之和，orderCount 为笔数
     */
    private Reply adAmountCountOnToday(Request request, JsonObject user) {
        LocalDate today = LocalDate.now();
        BigDecimal amount = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject receipt : promotions(user, null)) {
            if (date(receipt, "tranTime").equals(today)) {
                amount = amount.add(money(receipt, "actualAmount"));
                count++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("tranAmount", amount);
        info.addProperty("orderCount", count);
        return Reply.ok(info);
    }

    /**
     * 收入明细，由新到旧：有 storeId 时为该门店的收款（可按 receiptType 筛选），否则为用户的收入；
     * notReceiptType 排除一种类型；id 为上一页最后一条
     */
    private Reply loadMoreDetail(Request request, JsonObject user) {
        String storeId = request.param("storeId");
        int receiptType = StubServer.parseInt(request.param("receiptType"), -1);
        int notReceiptType = StubServer.parseInt(request.param("notReceiptType"), -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject receipt : newestFirst(server.table("receipts"), "tranTime")) {
            int type = (int) StubServer.num(receipt, "receiptType");
            boolean owner = empty(storeId) ? id(user).equals(StubServer.str(receipt, "userId"))
                    : storeId.equals(StubServer.str(receipt, "storeId"));
            if (owner && (receiptType < 0 || type == receiptType) && type != notReceiptType) {
                rows.add(receiptCopy(request, receipt));
            }
        }
        return Reply.ok(after(rows, request.param("id"), request.param("pageSize")));
    }

    /**
     * 一条收入记录：交易金额、服务费、佣金、到账金额；只答用户自己的或其门店的记录
     */
    private Reply getReceipt(Request request, JsonObject user) {
        JsonObject receipt = server.find("receipts", "id", request.param("id"));
        if (receipt == null || !id(user).equals(StubServer.str(receipt, "userId"))
                && !String.valueOf(StubServer.str(user, "storeId")).equals(StubServer.str(receipt, "storeId"))) {
            return Reply.fail(1000, "无此收入记录");
        }
        return Reply.ok(receiptCopy(request, receipt));
    }

    /**
     * 我的粉丝：每人带来的推广收入笔数和金额，分页
     */
    private Reply fans(Request request, JsonObject user) {
        JsonArray all = new JsonArray();
        for (JsonObject fan : rowsOf("fans", user, "createTime")) {
            JsonObject under = server.find("users", "id", StubServer.str(fan, "underUserId"));
            if (under == null) {
                continue;
            }
            List<JsonObject> brought = promotions(user, id(under));
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject receipt : brought) {
                amount = amount.add(money(receipt, "actualAmount"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("userName", StubServer.str(under, "nickname"));
            row.addProperty("userPicture", StubServer.str(under, "headimgurl"));
            row.addProperty("incomeCount", String.valueOf(brought.size()));
            row.addProperty("incomeAmount", amount.toPlainString());
            all.add(row);
        }
        return StubServer.page(all, StubServer.parseInt(request.param("pageNum"), 1),
                StubServer.parseInt(request.param("pageSize"), 10));
    }

    /**
     * 清除个人收入的红点
     */
    private Reply updateIncomeChangeRead(Request request, JsonObject user) {
        user.addProperty("incomeChangeRead", "0");
        return Reply.ok((String) null);
    }

    /**
     * 申请提现：从余额中扣除并记下申请；超过余额的不受理
     */
    private Reply doWithdraw(Request request, JsonObject user) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount").trim());
        } catch (RuntimeException e) {
            return Reply.fail(1000, "提现金额不正确");
        }
        BigDecimal balance = money(user, "balance");
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return Reply.fail(1000, "提现金额超过账户余额");
        }
        user.addProperty("balance", balance.subtract(amount));
        JsonObject apply = newRow("withdrawals", user);
        apply.addProperty("amount", amount);
        apply.addProperty("alipayAccountName", request.param("realName"));
        apply.addProperty("clientType", request.param("clientType"));
        apply.addProperty("applyTime", System.currentTimeMillis());
        apply.addProperty("status", "0");
        return Reply.ok(StubServer.str(apply, "id"));
    }

    /**
     * 累计提现金额
     */
    private Reply withdrawAmountCount(Request request, JsonObject user) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject apply : rowsOf("withdrawals", user, "applyTime")) {
            total = total.add(money(apply, "amount"));
        }
        return Reply.ok(new JsonPrimitive(total));
    }

    /**
     * 提现记录，由新到旧，id 为上一页最后一条
     */
    private Reply withdrawList(Request request, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject apply : rowsOf("withdrawals", user, "applyTime")) {
            JsonObject copy = apply.deepCopy();
            copy.addProperty("applyTime", time(apply, "applyTime"));
            rows.add(copy);
        }
        return Reply.ok(after(rows, request.param("id"), request.param("pageSize")));
    }

    /**
     * 积分合计：用户全部积分记录之和
     */
    private Reply integralCount(Request request, JsonObject user) {
        int total = 0;
        for (JsonObject record : rowsOf("integralRecords", user, "createTime")) {
            total += (int) StubServer.num(record, "integral");
        }
        return Reply.ok(new JsonPrimitive(total));
    }

    /**
     * 积分记录，由新到旧，id 为上一页最后一条
     */
    private Reply integralList(Request request, JsonObject user) {
        return Reply.ok(after(rowsOf("integralRecords", user, "createTime"), request.param("id"), request.param("pageSize")));
    }

    /**
     * 可兑换的礼品
     */
    private Reply gifts(Request request, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("gifts")) {
            rows.add(giftCopy(request, e.getAsJsonObject()));
        }
        return Reply.ok(rows);
    }

    /**
     * 兑换礼品：积分不够时不受理、不扣分；否则扣积分、记一条负的积分记录，订单带上收货地址
     */
    private Reply saveGiftOrder(Request request, JsonObject user) {
        JsonObject body = request.body();
        JsonObject address = own("addresses", StubServer.str(body, "addressId"), user);
        if (address == null) {
            return Reply.fail(1000, "请选择收货地址");
        }
        JsonArray goods = new JsonArray();
        int points = 0;
        int count = 0;
        for (JsonElement e : body.has("goodsList") ? body.getAsJsonArray("goodsList") : new JsonArray()) {
            JsonObject gift = server.find("gifts", "id", StubServer.str(e.getAsJsonObject(), "goodsId"));
            int number = StubServer.parseInt(StubServer.str(e.getAsJsonObject(), "goodNumber"), 0);
            if (gift == null || number <= 0) {
                return Reply.fail(1000, "礼品不存在");
            }
            points += number * (int) StubServer.num(gift, "integral");
            count += number;
            JsonObject item = new JsonObject();
            item.addProperty("goodNumber", number);
            item.add("goods", gift.deepCopy());
            goods.add(item);
        }
        if (count == 0) {
            return Reply.fail(1000, "请选择礼品");
        }
        int integral = (int) StubServer.num(user, "integral");
        if (points > integral) {
            return Reply.fail(1000, "可用积分不足");
        }
        user.addProperty("integral", integral - points);
        JsonObject record = newRow("integralRecords", user);
        record.addProperty("integral", -points);
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("description", "兑换礼品");
        JsonObject order = newRow("giftOrders", user);
        for (String key : new String[]{"contactName", "contactPhone", "district", "detailAddress"}) {
            order.add(key, address.get(key));
        }
        order.addProperty("addressId", StubServer.str(address, "id"));
        order.addProperty("expressCompany", "");
        order.addProperty("trackingNumber", "");
        order.addProperty("integral", points);
        order.addProperty("orderGoodsCount", count);
        order.add("orderGoodsList", goods);
        order.addProperty("createTime", System.currentTimeMillis());
        return Reply.ok(StubServer.str(order, "id"));
    }

    /**
     * 礼品订单，由新到旧；startRow 为页序号（从0开始），与调用方一致
     */
    private Reply giftOrders(Request request, JsonObject user) {
        int pageSize = StubServer.parseInt(request.param("pageSize"), 10);
        int from = StubServer.parseInt(request.param("startRow"), 0) * pageSize;
        List<JsonObject> orders = rowsOf("giftOrders", user, "createTime");
        JsonArray rows = new JsonArray();
        for (int i = Math.max(from, 0); i < orders.size() && i < from + pageSize; i++) {
            JsonObject copy = orders.get(i).deepCopy();
            for (JsonElement item : copy.getAsJsonArray("orderGoodsList")) {
                JsonObject goods = item.getAsJsonObject().getAsJsonObject("goods");
                item.getAsJsonObject().add("goods", giftCopy(request, goods));
            }
            rows.add(copy);
        }
        return Reply.ok(rows);
    }

    /**
     * 收货地址：默认地址在前，其余由新到旧
     */
    private Reply addresses(Request request, JsonObject user) {
        List<JsonObject> rows = rowsOf("addresses", user, "createTime");
        rows.sort(Comparator.comparingInt(row -> -(int) StubServer.num(row, "isDefault")));
        return Reply.ok(toArray(rows));
    }

    /**
     * 新增（save）或修改（update）收货地址；设为默认时，用户原来的默认地址不再是默认
     */
    private Reply saveAddress(Request request, JsonObject user) {
        String[] keys = {"contactName", "contactPhone", "district", "detailAddress"};
        for (String key : keys) {
            if (empty(request.param(key))) {
                return Reply.fail(1000, "请填写完整的收货地址");
            }
        }
        JsonObject address;
        if (request.path.endsWith("update")) {
            address = own("addresses", request.param("id"), user);
            if (address == null) {
                return Reply.fail(1000, "收货地址不存在");
            }
        } else {
            address = newRow("addresses", user);
            address.addProperty("createTime", System.currentTimeMillis());
        }
        for (String key : keys) {
            address.addProperty(key, request.param(key).trim());
        }
        address.addProperty("postalCode", request.param("postalCode"));
        int isDefault = StubServer.parseInt(request.param("isDefault"), 0);
        if (isDefault == 1) {
            for (JsonObject other : rowsOf("addresses", user, "createTime")) {
                other.addProperty("isDefault", 0);
            }
        }
        address.addProperty("isDefault", isDefault);
        return Reply.ok(StubServer.str(address, "id"));
    }

    /**
     * 删除用户的一个收货地址
     */
    private Reply deleteAddress(Request request, JsonObject user) {
        JsonObject address = own("addresses", request.param("id"), user);
        if (address == null) {
            return Reply.fail(1000, "收货地址不存在");
        }
        server.table("addresses").remove(address);
        return Reply.ok(StubServer.str(address, "id"));
    }

    /** 用户的推广收入记录；payUser 不为 null 时只要该粉丝带来的 */
    private List<JsonObject> promotions(JsonObject user, String payUser) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("receipts")) {
            JsonObject receipt = e.getAsJsonObject();
            if (StubServer.num(receipt, "receiptType") == PROMOTION && id(user).equals(StubServer.str(receipt, "userId"))
                    && (payUser == null || payUser.equals(StubServer.str(receipt, "payUser")))) {
                rows.add(receipt);
            }
        }
        return rows;
    }

    /** 收入记录的副本：交易时间为文本，带上付款用户和门店 */
    private JsonObject receiptCopy(Request request, JsonObject receipt) {
        JsonObject copy = receipt.deepCopy();
        copy.addProperty("tranTime", time(receipt, "tranTime"));
        JsonObject payer = server.find("users", "id", StubServer.str(receipt, "payUser"));
        if (payer != null && !copy.has("payuserObj")) {
            JsonObject payuser = new JsonObject();
            for (String key : new String[]{"id", "nickname", "headimgurl"}) {
                payuser.add(key, payer.get(key));
            }
            copy.add("payuserObj", payuser);
        }
        JsonObject store = server.find("stores", "id", StubServer.str(receipt, "storeId"));
        if (store != null && !copy.has("payStoreObj")) {
            copy.add("payStoreObj", AccountApi.storeCopy(request, store));
        }
        return copy;
    }

    /** 礼品的副本：图片换成下载地址 */
    private static JsonObject giftCopy(Request request, JsonObject gift) {
        JsonObject copy = gift.deepCopy();
        copy.addProperty("picture", StubServer.fileUrl(request, StubServer.str(gift, "picture")));
        return copy;
    }

    /** 表中属于用户的记录，按 timeKey 由新到旧 */
    private List<JsonObject> rowsOf(String table, JsonObject user, String timeKey) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (id(user).equals(StubServer.str(e.getAsJsonObject(), "userId"))) {
                rows.add(e);
            }
        }
        return newestFirst(rows, timeKey);
    }

    /** 表中 id 为 id 且属于用户的记录 */
    private JsonObject own(String table, String id, JsonObject user) {
        JsonObject row = server.find(table, "id", id);
        return row != null && id(user).equals(StubServer.str(row, "userId")) ? row : null;
    }

    /** 在表中新加一条用户的记录 */
    private JsonObject newRow(String table, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        row.addProperty("userId", id(user));
        server.table(table).add(row);
        return row;
    }

    private static List<JsonObject> newestFirst(JsonArray rows, String timeKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject row) -> millis(row, timeKey)).reversed());
        return list;
    }

    /** 游标分页：id 为空时从第一条起，否则从 id 那条之后起，取 pageSize 条 */
    private static JsonArray after(List<JsonObject> rows, String id, String pageSize) {
        int from = 0;
        if (!empty(id)) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (id.equals(StubServer.str(rows.get(i), "id"))) {
                    from = i + 1;
                }
            }
        }
        int limit = StubServer.parseInt(pageSize, 20);
        return toArray(rows.subList(from, Math.min(rows.size(), from + Math.max(limit, 1))));
    }

    /** 时间（毫秒数，或 yyyy-MM-dd HH:mm:ss 文本）的毫秒数 */
    private static long millis(JsonObject row, String key) {
        String value = StubServer.str(row, key);
        if (value == null) {
            return 0;
        }
        try {
            return new BigDecimal(value).longValue();
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(TIME_FORMAT).parse(value).getTime();
            } catch (ParseException notATime) {
                return 0;
            }
        }
    }

    /** 时间的 yyyy-MM-dd HH:mm:ss 文本 */
    private static String time(JsonObject row, String key) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis(row, key)));
    }

    private static LocalDate date(JsonObject row, String key) {
        return Instant.ofEpochMilli(millis(row, key)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static BigDecimal money(JsonObject row, String key) {
        String value = StubServer.str(row, key);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String id(JsonObject user) {
        return StubServer.str(user, "id");
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
