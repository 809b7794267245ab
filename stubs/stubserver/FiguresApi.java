/*
 * Part of the server stand-in (see StubServer): the merchant figures and people paths: a store's income sums
 * (today, yesterday, a month, one row a day), its member counts and members, its staff roles and its branches.
 * Every figure is summed or counted from the records in the state (receipts, userVipcards, storeAssistants,
 * stores), none stored as a total.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 商家的收入统计、会员统计、员工与分店的接口
 */
class FiguresApi {

    /** 门店收款的收入类型 */
    private static final String STORE_RECEIPT = "2";

    private final StubServer server;

    private FiguresApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        FiguresApi api = new FiguresApi(server);
        server.route("receiptDetail-getPayAmountCountOnToday", request -> api.sums(request, 0));
        server.route("receiptDetail-getStorePayAmountCountOnYesterday", request -> api.sums(request, -1));
        server.route("receiptDetail-getStorePayAmountCountOnMonth", api::monthSums);
        server.route("storeGeneralDay-findStoreEverydayList", api::everydayList);
        server.route("achievement-getCountForReport", request -> api.memberCount(request, false));
        server.route("achievement-getCountForReportOnYesterday", request -> api.memberCount(request, true));
        server.route("achievement-queryUserVipCardList", api::memberList);
        server.route("store-updateVIPMember", request -> api.clearRed(request, "increaseVIPMember"));
        server.route("store-updatePotentiallyMember", request -> api.clearRed(request, "increasePotentiallyMember"));
        server.route("storeAssistant-findList", api::staffList);
        server.route("zbUser-get", api::getUser);
        server.route("storeAssistant-save", api::saveStaff);
        server.route("storeAssistant-delete", api::deleteStaff);
        server.route("zbUser-findSubbranch", api::findSubbranch);
    }

    /**
     * 门店某一天（day 为相对今天的天数）的收款合计
     */
    private Reply sums(Request request, int day) {
        Reply refused = refuse(request, request.param("storeId"));
        if (refused != null) {
            return refused;
        }
        LocalDate date = LocalDate.now().plusDays(day);
        return Reply.ok(storeSums(server, request.param("storeId"), date, date.plusDays(1)));
    }

    /**
     * 门店某月（month 为 yyyy-MM）的收款合计
     */
    private Reply monthSums(Request request) {
        Reply refused = refuse(request, request.param("storeId"));
        if (refused != null) {
            return refused;
        }
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(request.param("month")));
        } catch (DateTimeParseException e) {
            return Reply.fail(1000, "月份格式不正确");
        }
        JsonObject sums = storeSums(server, request.param("storeId"), month.atDay(1), month.plusMonths(1).atDay(1));
        sums.addProperty("month", month.toString());
        return Reply.ok(sums);
    }

    /**
     * 门店每天的收款统计，一天一行，由近到远；id 为上一页最后一行的 id（即日期），空为第一页
     */
    private Reply everydayList(Request request) {
        String storeId = request.param("storeId");
        Reply refused = refuse(request, storeId);
        if (refused != null) {
            return refused;
        }
        TreeMap<LocalDate, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject receipt : receipts(server, storeId, request.param("receiptType"))) {
            days.computeIfAbsent(day(receipt, "tranTime"), d -> new ArrayList<>()).add(receipt);
        }
        String lastId = request.param("id");
        int pageSize = StubServer.parseInt(request.param("pageSize"), 20);
        JsonArray rows = new JsonArray();
        for (LocalDate date : days.keySet()) {
            if (lastId != null && !lastId.isEmpty() && date.toString().compareTo(lastId) >= 0) {
                continue;
            }
            if (rows.size() == pageSize) {
                break;
            }
            double income = 0;
            double actualIncome = 0;
            for (JsonObject receipt : days.get(date)) {
                income += StubServer.num(receipt, "tranAmount");
                actualIncome += StubServer.num(receipt, "actualAmount");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", date.toString());
            row.addProperty("storeId", storeId);
            row.addProperty("statisticDate", date.toString());
            row.addProperty("orderNumber", days.get(date).size());
            row.addProperty("payIncome", money(income));
            row.addProperty("payActualIncome", money(actualIncome));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * 门店的会员数（持有门店会员卡的用户，holdType 为空时不分类型）；yesterday 时只数昨天新增的
     */
    private Reply memberCount(Request request, boolean yesterday) {
        Reply refused = refuse(request, request.param("storeId"));
        if (refused != null) {
            return refused;
        }
        LocalDate today = LocalDate.now();
        int count = 0;
        for (JsonObject hold : members(request.param("storeId"), request.param("holdType"))) {
            if (!yesterday || day(hold, "createtime").equals(today.minusDays(1))) {
                count++;
            }
        }
        return Reply.ok(String.valueOf(count));
    }

    /**
     * 门店的会员列表，新加入的在前，分页
     */
    private Reply memberList(Request request) {
        JsonObject body = request.body();
        String storeId = StubServer.str(body, "storeId");
        Reply refused = refuse(request, storeId);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> holds = members(storeId, null);
        holds.sort(Comparator.comparingDouble(hold -> -StubServer.num(hold, "createtime")));
        JsonArray rows = new JsonArray();
        for (JsonObject hold : holds) {
            JsonObject row = hold.deepCopy();
            row.add("createTime", hold.get("createtime"));
            row.add("user", AccountApi.userCopy(server.find("users", "id", StubServer.str(hold, "userId"))));
            rows.add(row);
        }
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        return StubServer.page(rows, (int) StubServer.num(page, "index"), (int) StubServer.num(page, "limit"));
    }

    /**
     * 清除门店的新会员红点（field 为 increaseVIPMember 或 increasePotentiallyMember）
     */
    private Reply clearRed(Request request, String field) {
        Reply refused = refuse(request, request.param("storeId"));
        if (refused != null) {
            return refused;
        }
        server.find("stores", "id", request.param("storeId")).addProperty(field, "0");
        return Reply.ok((String) null);
    }

    /**
     * 门店的员工：roleType 1 店长，2 店员
     */
    private Reply staffList(Request request) {
        Reply refused = refuse(request, request.param("storeId"));
        if (refused != null) {
            return refused;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("storeAssistants")) {
            JsonObject staff = e.getAsJsonObject();
            if (request.param("storeId").equals(StubServer.str(staff, "storeId"))
                    && String.valueOf(request.param("roleType")).equals(StubServer.str(staff, "roleType"))) {
                JsonObject row = staff.deepCopy();
                row.add("zbUser", AccountApi.userCopy(server.find("users", "id", StubServer.str(staff, "userId"))));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /**
     * 按 ID 查找用户
     */
    private Reply getUser(Request request) {
        if (server.user(request) == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject user = server.find("users", "id", request.param("id"));
        return user == null ? Reply.fail(1000, "未找到该用户") : Reply.ok(AccountApi.userCopy(user));
    }

    /**
     * 授予用户门店的角色（roleType 1 店长，2 店员）：用户的 userType 随之变为 3 或 4，storeId 为该门店
     */
    private Reply saveStaff(Request request) {
        String storeId = request.param("storeId");
        Reply refused = refuse(request, storeId);
        if (refused != null) {
            return refused;
        }
        String roleType = request.param("roleType");
        JsonObject user = server.find("users", "id", request.param("userId"));
        if (user == null) {
            return Reply.fail(1000, "未找到该用户");
        }
        if (StubServer.num(user, "userType") == 2) {
            return Reply.fail(1000, "该用户是店主，不能授权");
        }
        JsonObject staff = server.find("storeAssistants", "userId", StubServer.str(user, "id"));
        if (staff == null) {
            staff = new JsonObject();
            staff.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            staff.addProperty("userId", StubServer.str(user, "id"));
            server.table("storeAssistants").add(staff);
        }
        staff.addProperty("storeId", storeId);
        staff.addProperty("roleType", roleType);
        user.addProperty("userType", "1".equals(roleType) ? 3 : 4);
        user.addProperty("storeId", storeId);
        return Reply.ok(AccountApi.userCopy(user));
    }

    /**
     * 取消员工的角色：用户变回普通用户
     */
    private Reply deleteStaff(Request request) {
        if (server.user(request) == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject staff = server.find("storeAssistants", "id", request.param("id"));
        if (staff == null) {
            return Reply.fail(1000, "该员工不存在");
        }
        server.table("storeAssistants").remove(staff);
        JsonObject user = server.find("users", "id", StubServer.str(staff, "userId"));
        user.addProperty("userType", 1);
        user.addProperty("storeId", "");
        return Reply.ok((String) null);
    }

    /**
     * 当前用户门店的分店，带审核、缴费和到期状态与昨日收入
     */
    private Reply findSubbranch(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        String storeId = StubServer.str(user, "storeId");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (storeId != null && !storeId.isEmpty() && storeId.equals(StubServer.str(store, "parentId"))) {
                JsonObject row = AccountApi.storeCopy(request, store);
                row.addProperty("yesterdayIncomeAmount", StubServer.str(
                        storeSums(server, StubServer.str(store, "id"), yesterday, yesterday.plusDays(1)), "tranAmount"));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /** 未登录或门店不存在时的失败回复，否则为 null */
    private Reply refuse(Request request, String storeId) {
        if (server.user(request) == null) {
            return Reply.fail(401, "请先登录");
        }
        return server.find("stores", "id", storeId) == null ? Reply.fail(1000, "门店不存在") : null;
    }

    /** 门店在 [from, to) 这些天的门店收款合计：成交额、赏金（成交额乘佣金百分比）和笔数 */
    static JsonObject storeSums(StubServer server, String storeId, LocalDate from, LocalDate to) {
        double tranAmount = 0;
        double brokerageAmount = 0;
        int orderCount = 0;
        for (JsonObject receipt : receipts(server, storeId, STORE_RECEIPT)) {
            LocalDate day = day(receipt, "tranTime");
            if (!day.isBefore(from) && day.isBefore(to)) {
                tranAmount += StubServer.num(receipt, "tranAmount");
                brokerageAmount += StubServer.num(receipt, "tranAmount") * StubServer.num(receipt, "brokerage") / 100;
                orderCount++;
            }
        }
        JsonObject sums = new JsonObject();
        sums.addProperty("storeId", storeId);
        sums.addProperty("tranAmount", money(tranAmount));
        sums.addProperty("brokerageAmount", money(brokerageAmount));
        sums.addProperty("orderCount", orderCount);
        return sums;
    }

    /** 门店某一收入类型的收款记录 */
    private static List<JsonObject> receipts(StubServer server, String storeId, String receiptType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("receipts")) {
            JsonObject receipt = e.getAsJsonObject();
            if (storeId.equals(StubServer.str(receipt, "storeId")) && String.valueOf(receiptType).equals(StubServer.str(receipt, "receiptType"))) {
                rows.add(receipt);
            }
        }
        return rows;
    }

    /** 持有门店会员卡的记录，holdType 为空时不分类型 */
    private List<JsonObject> members(String storeId, String holdType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("userVipcards")) {
            JsonObject hold = e.getAsJsonObject();
            JsonObject card = server.find("vipcards", "id", StubServer.str(hold, "vipcardId"));
            if (card != null && storeId.equals(StubServer.str(card, "storeId"))
                    && (holdType == null || holdType.isEmpty() || holdType.equals(StubServer.str(hold, "holdType")))) {
                rows.add(hold);
            }
        }
        return rows;
    }

    /** 毫秒时间所在的那一天（本机时区） */
    private static LocalDate day(JsonObject row, String key) {
        return Instant.ofEpochMilli((long) StubServer.num(row, key)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** 金额，两位小数 */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
