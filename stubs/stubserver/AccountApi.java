/*
 * Part of the server stand-in (see StubServer): the account paths: password login, WeChat sign-in (a code maps
 * to a WeChat identity of the seed's wechatIdentities), SMS codes (printed instead of sent), binding a phone and
 * resetting the password, the session's user, the mine tab's user view, the spoken-notice switch and feedback.
 * Answers are computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 账号相关的接口
 */
class AccountApi {

    private final StubServer server;
    private final Random random = new Random();

    private AccountApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountApi api = new AccountApi(server);
        server.route("wxLogin-passwordLogin", api::passwordLogin);
        server.route("zbUser-getSessionUser", api::getSessionUser);
        server.route("zbUser-getUserInfo", api::getUserInfo);
        server.route("wxLogin-getWxUserInfo", api::getWxUserInfo);
        server.route("wxLogin-sendValidateCode", api::sendValidateCode);
        server.route("wxLogin-registerWx", api::registerWx);
        server.route("zbUser-updateReceiptNotice", api::updateReceiptNotice);
        server.route("sysFeedback-save", api::saveFeedback);
    }

    /**
     * 手机号加密码登录：成功时返回新的 sessionKey
     */
    private Reply passwordLogin(Request request) {
        JsonObject user = server.find("users", "cellphone", request.param("cellphone"));
        if (user == null) {
            return Reply.fail(1001, "该手机号尚未注册");
        }
        String password = StubServer.str(user, "loginPassword");
        if (password == null || !password.equals(request.param("loginPassword"))) {
            return Reply.fail(1002, "密码错误");
        }
        user.addProperty("lastLoginTime", System.currentTimeMillis());
        return Reply.ok(server.newSession(StubServer.str(user, "id")));
    }

    /**
     * 微信登录：code 对应种子中的一个微信身份；首次登录的身份新建一个没有手机号的用户。
     * 返回用户的 id、手机号和新的 sessionKey，没有手机号时客户端转去注册（绑定手机号）
     */
    private Reply getWxUserInfo(Request request) {
        JsonObject identity = server.find("wechatIdentities", "code", request.param("code"));
        if (identity == null) {
            return Reply.fail(1004, "微信授权失败，请重试");
        }
        JsonObject user = server.find("users", "openid", StubServer.str(identity, "openid"));
        if (user == null) {
            String id;
            for (int n = server.table("users").size() + 1; ; n++) {
                id = "u" + n;
                if (server.find("users", "id", id) == null) {
                    break;
                }
            }
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("openid", StubServer.str(identity, "openid"));
            user.addProperty("nickname", StubServer.str(identity, "nickname"));
            user.addProperty("headimgurl", StubServer.str(identity, "headimgurl"));
            user.addProperty("cellphone", "");
            user.addProperty("userType", 1);
            user.addProperty("storeId", "");
            user.addProperty("balance", 0);
            user.addProperty("integral", 0);
            user.addProperty("receiptNotice", "1");
            for (String read : new String[]{"incomeChangeRead", "buyingOneRead", "buyingTwoRead", "buyingThreeRead", "buyingFourRead"}) {
                user.addProperty(read, "0");
            }
            user.addProperty("status", "1");
            user.addProperty("createTime", System.currentTimeMillis());
            server.table("users").add(user);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", StubServer.str(user, "id"));
        answer.addProperty("cellphone", StubServer.str(user, "cellphone"));
        answer.addProperty("request_HEADER_sessionKey", server.newSession(StubServer.str(user, "id")));
        return Reply.ok(answer);
    }

    /**
     * 发送短信验证码：生成6位验证码保存在状态中，并打印出来代替短信
     */
    private Reply sendValidateCode(Request request) {
        String cellphone = request.param("cellphone");
        if (cellphone == null || !cellphone.matches("1\\d{10}")) {
            return Reply.fail(1005, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = server.find("smsCodes", "cellphone", cellphone);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("cellphone", cellphone);
            server.table("smsCodes").add(sms);
        }
        sms.addProperty("code", code);
        sms.addProperty("createTime", System.currentTimeMillis());
        System.out.println("stub server: SMS to " + cellphone + ": 验证码 " + code);
        return Reply.ok((JsonElement) null);
    }

    /**
     * 验证码正确时设置手机号和密码：会话的用户还没有手机号时绑定该手机号（微信注册），
     * 否则重设该手机号用户的密码（忘记密码）。返回该用户的 sessionKey
     */
    private Reply registerWx(Request request) {
        String cellphone = request.param("cellphone");
        String password = request.param("loginPassword");
        JsonObject sms = server.find("smsCodes", "cellphone", cellphone);
        if (sms == null || !StubServer.str(sms, "code").equals(request.param("verifyCode"))) {
            return Reply.fail(1003, "验证码错误");
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(1006, "密码至少6位");
        }
        JsonObject owner = server.find("users", "cellphone", cellphone);
        JsonObject user = server.user(request);
        String sessionKey = request.header("sessionKey");
        if (user != null && StubServer.str(user, "cellphone").isEmpty()) {
            if (owner != null) {
                return Reply.fail(1007, "该手机号已被其他账号绑定");
            }
            user.addProperty("cellphone", cellphone);
        } else if (owner == null) {
            return Reply.fail(1001, "该手机号尚未注册");
        } else {
            user = owner;
            sessionKey = server.newSession(StubServer.str(user, "id"));
        }
        user.addProperty("loginPassword", password);
        server.table("smsCodes").remove(sms);
        return Reply.ok(sessionKey);
    }

    /**
     * 语音播报开关：receiptNotice 为 1 开，0 关
     */
    private Reply updateReceiptNotice(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        String notice = request.param("receiptNotice");
        if (!"0".equals(notice) && !"1".equals(notice)) {
            return Reply.fail(1000, "参数错误");
        }
        user.addProperty("receiptNotice", notice);
        return Reply.ok((JsonElement) null);
    }

    /**
     * 意见反馈：内容、联系方式和已上传的截图路径
     */
    private Reply saveFeedback(Request request) {
        JsonObject body = request.body();
        String content = StubServer.str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(1000, "请填写反馈内容");
        }
        JsonArray screens = body.has("printScreenList") && body.get("printScreenList").isJsonArray()
                ? body.getAsJsonArray("printScreenList") : new JsonArray();
        for (JsonElement path : screens) {
            if (!server.file(path.getAsString()).isFile()) {
                return Reply.fail(1000, "截图不存在");
            }
        }
        JsonObject user = server.user(request);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", "f" + (server.table("feedbacks").size() + 1));
        feedback.addProperty("userId", user == null ? null : StubServer.str(user, "id"));
        feedback.addProperty("content", content);
        feedback.addProperty("contact", StubServer.str(body, "contact"));
        feedback.add("printScreenList", screens);
        feedback.addProperty("createTime", System.currentTimeMillis());
        server.table("feedbacks").add(feedback);
        return Reply.ok((JsonElement) null);
    }

    /**
     * 当前会话的用户
     */
    private Reply getSessionUser(Request request) {
        JsonObject user = server.user(request);
        return user == null ? Reply.fail(401, "请先登录") : Reply.ok(userCopy(user));
    }

    /**
     * 我的页面：pageType 1 为个人视图，2 为商家视图；没有审核通过且未过期的门店的用户只有个人视图；个人的收益 lastIncomeAmount 为今日的推广收入
     */
    private Reply getUserInfo(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        String userId = StubServer.str(user, "id");
        JsonObject store = server.find("stores", "id", StubServer.str(user, "storeId"));
        int userType = (int) StubServer.num(user, "userType");
        JsonObject info = new JsonObject();
        info.addProperty("pageType", MerchantApi.open(store) && "2".equals(request.param("pageType")) ? "2" : "1");
        info.addProperty("userType", userType);
        info.addProperty("cardCount", String.valueOf(count("userVipcards", "userId", userId)));
        info.addProperty("buyingCount", String.valueOf(count("buyings", "userId", userId)));
        JsonObject userView = userCopy(user);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        double todayIncome = 0;
        for (JsonElement e : server.table("receipts")) {
            JsonObject receipt = e.getAsJsonObject();
            if (userId.equals(StubServer.str(receipt, "userId")) && "1".equals(StubServer.str(receipt, "receiptType"))
                    && StubServer.num(receipt, "tranTime") >= today) {
                todayIncome += StubServer.num(receipt, "actualAmount");
            }
        }
        userView.addProperty("lastIncomeAmount", String.valueOf(Math.round(todayIncome * 100) / 100.0));
        info.add("user", userView);
        info.add("store", store == null ? new JsonObject() : MerchantApi.storeView(server, request, store));
        JsonArray roleTags = new JsonArray();
        String[] roles = {null, null, "店主", "管理员", "店员"};
        if (userType >= 2 && userType < roles.length) {
            roleTags.add(roles[userType]);
        }
        if (count("userVipcards", "userId", userId) > 0) {
            roleTags.add("VIP会员");
        }
        info.add("roleTags", roleTags);
        return Reply.ok(info);
    }

    /** 用户的副本：不含密码，userId 同 id */
    static JsonObject userCopy(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("loginPassword");
        copy.addProperty("userId", StubServer.str(user, "id"));
        return copy;
    }

    /** 门店的副本：LOGO 换成下载地址 */
    static JsonObject storeCopy(Request request, JsonObject store) {
        JsonObject copy = store.deepCopy();
        copy.addProperty("logoImg", StubServer.fileUrl(request, StubServer.str(store, "logoImg")));
        return copy;
    }

    /** 表中 key 等于 value 的记录数 */
    private int count(String table, String key, String value) {
        int count = 0;
        for (JsonElement e : server.table(table)) {
            if (value.equals(StubServer.str(e.getAsJsonObject(), key))) {
                count++;
            }
        }
        return count;
    }
}
