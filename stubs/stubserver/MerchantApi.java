/*
 * Part of the server stand-in (see StubServer): the merchant set-up paths: store types, applying for a store or a
 * branch (a store under review), the store's profile, logo and figure image, its VIP card, its payment QR code,
 * its activity messages with the weekly free count, the yearly fee (payment business type 4) and the merchant view
 * of the mine tab (the store's figures and red dots). Approving an application is the back office's work and is not
 * rebuilt: the seed holds stores in each state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;

import stubserver.StubServer.Part;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 商家相关的接口：入驻申请、门店资料、会员卡、收款码、活动消息、年费
 */
class MerchantApi {

    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer server;

    private MerchantApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        MerchantApi api = new MerchantApi(server);
        server.route("sysConfig-findStoreType", request -> Reply.ok(server.table("storeTypes").deepCopy()));
        server.route("store-saveByStore", api::saveByStore);
        server.route("store-updateIncomeRead", api::updateIncomeRead);
        server.route("store-getBranchStore", api::getBranchStore);
        server.route("store-getPayInfo", api::getPayInfo);
        server.route("store-update", api::update);
        server.route("store-updateLogoImg", request -> api.updateImage(request, "logoImg"));
        server.route("store-updateVisualImg", request -> api.updateImage(request, "visualImg"));
        server.route("storesDynamic-getUsableDynamicCount", api::getUsableDynamicCount);
        server.route("storesDynamic-saveDynamic", api::saveDynamic);
        server.route("vipcard-save", api::saveCard);
        server.route("vipcard-generatePaymentCode", api::generatePaymentCode);
        server.payBiz.put("4", new PayApi.Biz() {
            @Override
            public Reply order(Request request, JsonObject user, JsonObject order) {
                return api.orderFee(user, order);
            }

            @Override
            public void paid(JsonObject order) {
                api.feePaid(order);
            }
        });
    }

    /**
     * 门店审核通过且未过期时才有商家视图
     */
    static boolean open(JsonObject store) {
        return store != null && StubServer.num(store, "auditResult") == 1
                && StubServer.num(store, "expireTime") > System.currentTimeMillis();
    }

    /**
     * 商家视图中的门店：LOGO 和形象图换成下载地址，带会员卡、今日（实时）收入、昨日笔数与收入，
     * 以及上次查看收入之后有无新收入（increaseIncomeRead 为 "1" 时显示红点）
     */
    static JsonObject storeView(StubServer server, Request request, JsonObject store) {
        JsonObject copy = AccountApi.storeCopy(request, store);
        copy.addProperty("visualImg", StubServer.fileUrl(request, StubServer.str(store, "visualImg")));
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        double todayIncome = 0;
        double yesterdayIncome = 0;
        int yesterdayCount = 0;
        boolean unread = false;
        for (JsonElement e : server.table("receipts")) {
            JsonObject receipt = e.getAsJsonObject();
            if (!StubServer.str(store, "id").equals(StubServer.str(receipt, "storeId")) || !"2".equals(StubServer.str(receipt, "receiptType"))) {
                continue;
            }
            double time = StubServer.num(receipt, "tranTime");
            if (time >= today) {
                todayIncome += StubServer.num(receipt, "actualAmount");
            } else if (time >= today - DAY) {
                yesterdayIncome += StubServer.num(receipt, "actualAmount");
                yesterdayCount++;
            }
            unread |= time > StubServer.num(store, "incomeReadTime");
        }
        copy.addProperty("lastIncomeAmount", Math.round(todayIncome * 100) / 100.0);
        copy.addProperty("yesterdayIncomeAmount", String.format("%.2f", yesterdayIncome));
        copy.addProperty("yesterdayOrderCount", String.valueOf(yesterdayCount));
        copy.addProperty("increaseIncomeRead", unread ? "1" : "0");
        JsonObject card = server.find("vipcards", "storeId", StubServer.str(store, "id"));
        copy.add("vipcard", card == null ? null : card.deepCopy());
        return copy;
    }

    /**
     * 申请开店或分店（isAdd 为 "1"）：storeId 为空时新建，否则重新提交被驳回或已过期的门店；提交后为审核中（auditResult 0），
     * 审核通过后需缴年费（payStatus "1"）
     */
    private Reply saveByStore(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject body = request.body();
        JsonObject type = server.find("storeTypes", "value", StubServer.str(body, "type"));
        if (blank(body, "name") || blank(body, "phone") || blank(body, "address") || type == null) {
            return Reply.fail(1000, "请填写完整的门店资料");
        }
        if (blank(body, "licenseImgTempPath")) {
            return Reply.fail(1000, "请上传营业执照");
        }
        boolean branch = "1".equals(StubServer.str(body, "isAdd"));
        JsonObject own = server.find("stores", "id", StubServer.str(user, "storeId"));
        JsonObject store;
        if (!blank(body, "storeId")) {
            store = managed(request, StubServer.str(body, "storeId"));
            if (store == null) {
                return Reply.fail(1000, "门店不存在");
            }
            if (StubServer.num(store, "auditResult") == 0) {
                return Reply.fail(1000, "已在审核中");
            }
            if (open(store)) {
                return Reply.fail(1000, "门店已通过审核");
            }
        } else if (branch && !open(own)) {
            return Reply.fail(1000, "请先开通门店");
        } else if (!branch && own != null) {
            return Reply.fail(1000, "您已申请过门店");
        } else {
            store = new JsonObject();
            String id = "s" + UUID.randomUUID().toString().substring(0, 8);
            store.addProperty("id", id);
            store.addProperty("storeId", id);
            store.addProperty("owner", StubServer.str(user, "id"));
            if (branch) {
                store.addProperty("parentId", StubServer.str(own, "id"));
            } else {
                user.addProperty("storeId", id);
                user.addProperty("userType", 2);
            }
            store.addProperty("status", "1");
            store.addProperty("alignstatus", "1");
            server.table("stores").add(store);
        }
        store.addProperty("storename", StubServer.str(body, "name").trim());
        store.addProperty("storeType", StubServer.str(type, "value"));
        store.addProperty("typeText", StubServer.str(type, "name"));
        store.addProperty("contactphone", StubServer.str(body, "phone"));
        store.addProperty("address", StubServer.str(body, "address").trim());
        store.addProperty("latitude", StubServer.parseDouble(StubServer.str(body, "latitude")));
        store.addProperty("longitude", StubServer.parseDouble(StubServer.str(body, "longitude")));
        store.addProperty("bisinessLicense", StubServer.str(body, "licenseImgTempPath"));
        store.addProperty("auditResult", 0);
        store.addProperty("payStatus", "1");
        store.addProperty("singintime", System.currentTimeMillis());
        store.remove("rejectCause");
        return Reply.ok(StubServer.str(store, "id"));
    }

    /**
     * 查看过门店收入：此后的收入才显示红点（门店 id 在 buyingType 字段中；收入页的调用不带它，为用户自己的门店）
     */
    private Reply updateIncomeRead(Request request) {
        JsonObject user = server.user(request);
        String storeId = request.param("buyingType");
        JsonObject store = managed(request, storeId == null && user != null ? StubServer.str(user, "storeId") : storeId);
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        store.addProperty("incomeReadTime", System.currentTimeMillis());
        return Reply.ok((JsonElement) null);
    }

    /**
     * 用户所管理的一家门店（本店或分店）的商家视图
     */
    private Reply getBranchStore(Request request) {
        JsonObject store = managed(request, request.param("storeId"));
        return store == null ? Reply.fail(1000, "门店不存在") : Reply.ok(storeView(server, request, store));
    }

    /**
     * 门店年费：每年的价格和门店
     */
    private Reply getPayInfo(Request request) {
        JsonObject store = managed(request, request.param("id"));
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("price", StubServer.str(server.state.getAsJsonObject("merchantConfig"), "annualFee"));
        info.addProperty("status", StubServer.str(store, "payStatus"));
        info.add("store", AccountApi.storeCopy(request, store));
        return Reply.ok(info);
    }

    /**
     * 修改门店的电话、地址和位置
     */
    private Reply update(Request request) {
        JsonObject store = managed(request, request.param("storeId"));
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        String phone = request.param("contactphone");
        String address = request.param("address");
        if (phone == null || phone.trim().isEmpty() || address == null || address.trim().isEmpty()) {
            return Reply.fail(1000, "请填写电话和地址");
        }
        store.addProperty("contactphone", phone.trim());
        store.addProperty("address", address.trim());
        store.addProperty("latitude", StubServer.parseDouble(request.param("latitude")));
        store.addProperty("longitude", StubServer.parseDouble(request.param("longitude")));
        return Reply.ok("");
    }

    /**
     * 换门店的 LOGO 或形象图：图片为先上传的临时文件
     */
    private Reply updateImage(Request request, String field) {
        JsonObject body = request.body();
        JsonObject store = managed(request, StubServer.str(body, "storeId"));
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        String path = StubServer.str(body, field);
        if (path == null || !server.file(path).isFile()) {
            return Reply.fail(1000, "请先上传图片");
        }
        store.addProperty(field, path);
        return Reply.ok((JsonElement) null);
    }

    /**
     * 本周（周一起）还可以免费发布的活动消息次数
     */
    private Reply getUsableDynamicCount(Request request) {
        JsonObject store = managed(request, request.param("storeId"));
        return store == null ? Reply.fail(1000, "门店不存在") : Reply.ok(String.valueOf(freeDynamics(store)));
    }

    /**
     * 发布活动消息（multipart：storeId、content 和图片 fileName），占用本周的一次免费次数
     */
    private Reply saveDynamic(Request request) {
        JsonObject store = managed(request, request.param("storeId"));
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(1000, "说点什么吧");
        }
        if (freeDynamics(store) <= 0) {
            return Reply.fail(1000, "本周的免费发布次数已用完");
        }
        JsonArray images = new JsonArray();
        for (Part part : request.parts()) {
            if (part.filename != null) {
                images.add(server.save(part));
            }
        }
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        dynamic.addProperty("storeId", StubServer.str(store, "id"));
        dynamic.addProperty("content", content.trim());
        dynamic.add("images", images);
        dynamic.addProperty("createTime", System.currentTimeMillis());
        server.table("storesDynamics").add(dynamic);
        return Reply.ok(StubServer.str(dynamic, "id"));
    }

    /**
     * 保存门店的会员卡：四个等级的折扣、升级金额和佣金比例；门店没有会员卡时新建
     */
    private Reply saveCard(Request request) {
        JsonObject body = request.body();
        JsonObject store = managed(request, StubServer.str(body, "storeId"));
        if (store == null) {
            return Reply.fail(1000, "门店不存在");
        }
        JsonObject card = server.find("vipcards", "storeId", StubServer.str(store, "id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", "v" + UUID.randomUUID().toString().substring(0, 8));
            card.addProperty("storeId", StubServer.str(store, "id"));
            card.addProperty("status", "1");
            card.addProperty("createtime", System.currentTimeMillis());
            server.table("vipcards").add(card);
        }
        String[] keys = {"discount", "discountLow", "discountMiddle", "discountHigh", "lowVipThreshold",
                "middleVipThreshold", "highVipThreshold", "brokerage"};
        for (String key : keys) {
            card.addProperty(key, StubServer.num(body, key));
        }
        card.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok((JsonElement) null);
    }

    /**
     * 会员卡的收款码：扫码（b=5）即向该卡的门店付款；返回二维码图片的文件路径
     */
    private Reply generatePaymentCode(Request request) {
        JsonObject card = server.find("vipcards", "id", request.param("id"));
        if (card == null || managed(request, StubServer.str(card, "storeId")) == null) {
            return Reply.fail(1000, "VIP卡不存在");
        }
        byte[] png = StubServer.qrPng("http://scan-portal.example/q?b=5&v=" + StubServer.str(card, "id"));
        return Reply.ok(server.save(new Part("file", "paycode-" + StubServer.str(card, "id") + ".png", png)));
    }

    /**
     * 年费订单（cardId 为门店 id）：只有审核通过、未缴年费的门店可以下单，金额为每年的价格
     */
    private Reply orderFee(JsonObject user, JsonObject order) {
        JsonObject store = server.find("stores", "id", StubServer.str(order, "cardId"));
        if (store == null || !manages(user, store)) {
            return Reply.fail(1000, "门店不存在");
        }
        if (StubServer.num(store, "auditResult") != 1 || !"1".equals(StubServer.str(store, "payStatus"))) {
            return Reply.fail(1000, "该门店无需缴纳年费");
        }
        order.addProperty("amount", StubServer.num(server.state.getAsJsonObject("merchantConfig"), "annualFee"));
        return null;
    }

    /**
     * 年费已付：门店可用，有效期延长一年
     */
    private void feePaid(JsonObject order) {
        JsonObject store = server.find("stores", "id", StubServer.str(order, "cardId"));
        store.addProperty("payStatus", "0");
        long from = Math.max(System.currentTimeMillis(), (long) StubServer.num(store, "expireTime"));
        store.addProperty("expireTime", from + 365 * DAY);
    }

    /** 门店本周剩余的免费发布次数 */
    private int freeDynamics(JsonObject store) {
        long weekStart = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int used = 0;
        for (JsonElement e : server.table("storesDynamics")) {
            JsonObject dynamic = e.getAsJsonObject();
            if (StubServer.str(store, "id").equals(StubServer.str(dynamic, "storeId")) && StubServer.num(dynamic, "createTime") >= weekStart) {
                used++;
            }
        }
        return Math.max(0, (int) StubServer.num(server.state.getAsJsonObject("merchantConfig"), "freeDynamicsPerWeek") - used);
    }

    /** 请求者所管理的门店；未登录、门店不存在或不归其管理时为 null */
    private JsonObject managed(Request request, String storeId) {
        JsonObject user = server.user(request);
        JsonObject store = server.find("stores", "id", storeId);
        return user == null || store == null || !manages(user, store) ? null : store;
    }

    /** 用户能否管理这家门店：店主（含总店的店主管理分店），或所属门店的店长、营业员 */
    private boolean manages(JsonObject user, JsonObject store) {
        String userId = StubServer.str(user, "id");
        JsonObject parent = server.find("stores", "id", StubServer.str(store, "parentId"));
        return userId.equals(StubServer.str(store, "owner")) || parent != null && userId.equals(StubServer.str(parent, "owner"))
                || StubServer.str(store, "id").equals(StubServer.str(user, "storeId"));
    }

    private static boolean blank(JsonObject body, String key) {
        String value = StubServer.str(body, key);
        return value == null || value.trim().isEmpty();
    }
}
