/*
 * Part of the server stand-in (see StubServer): the account paths: password login, the session's user and
 * the mine tab's user view. Answers are computed from the in-memory state and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 账号相关的接口
 */
class AccountApi {

    private final StubServer server;

    private AccountApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountApi api = new AccountApi(server);
        server.route("wxLogin-passwordLogin", api::passwordLogin);
        server.route("zbUser-getSessionUser", api::getSessionUser);
        server.route("zbUser-getUserInfo", api::getUserInfo);
    }

    /**
     * 手机号加密码登录：成功时返回新的 sessionKey
     */
    private Reply passwordLogin(Request request) {
        JsonObject user = server.find("users", "cellphone", request.param("cellphone"));
        if (user == null) {
            return Reply.fail(1001, "该手机号尚未注册");
        }
        if (!StubServer.str(user, "loginPassword").equals(request.param("loginPassword"))) {
            return Reply.fail(1002, "密码错误");
        }
        user.addProperty("lastLoginTime", System.currentTimeMillis());
        return Reply.ok(server.newSession(StubServer.str(user, "id")));
    }

    /**
     * 当前会话的用户
     */
    private Reply getSessionUser(Request request) {
        JsonObject user = server.user(request);
        return user == null ? Reply.fail(401, "请先登录") : Reply.ok(userCopy(user));
    }

    /**
     * 我的页面：pageType 1 为个人视图，2 为商家视图；没有审核通过且未过期的门店的用户只有个人视图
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
        info.add("user", userCopy(user));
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
    JsonObject userCopy(JsonObject user) {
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
