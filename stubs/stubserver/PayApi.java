/*
 * Part of the server stand-in (see StubServer): the payment orders behind WeChat Pay and Alipay. A call makes an
 * unpaid order in the state and answers what the app hands to the payment service; the services themselves are
 * billing services that answer unpaid here. Only test code marks an order paid (StubServer.paid), and then the
 * business the order belongs to (its bizType) takes effect.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 支付订单：微信支付与支付宝的下单接口
 */
class PayApi {

    /** 一种业务（bizType）的订单：下单时定金额，付款后生效 */
    interface Biz {
        /** 填写订单（金额 amount 等）；不能下单时返回失败的回复，否则返回 null */
        Reply order(Request request, JsonObject user, JsonObject order);

        /** 订单已付款 */
        void paid(JsonObject order);
    }

    private final StubServer server;

    private PayApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        PayApi api = new PayApi(server);
        server.route("wechatPay-weChatPay", request -> api.order(request, "1"));
        server.route("alibabaPay-aliPay", request -> api.order(request, "2"));
    }

    /**
     * 下单：payChannel 1 微信，2 支付宝；订单未付款
     */
    private Reply order(Request request, String payChannel) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        Biz biz = server.payBiz.get(request.param("bizType"));
        if (biz == null) {
            return Reply.fail(1000, "不支持的业务类型");
        }
        JsonObject order = new JsonObject();
        order.addProperty("payNo", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("bizType", request.param("bizType"));
        order.addProperty("payChannel", payChannel);
        order.addProperty("userId", StubServer.str(user, "id"));
        order.addProperty("cardId", request.param("cardId"));
        order.addProperty("amount", StubServer.parseDouble(request.param("amount")));
        order.addProperty("payStatus", "0");
        order.addProperty("createTime", System.currentTimeMillis());
        Reply refused = biz.order(request, user, order);
        if (refused != null) {
            return refused;
        }
        server.table("payOrders").add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("outTradeNo", StubServer.str(order, "payNo"));
        if ("1".equals(payChannel)) {
            JsonObject params = new JsonObject();
            params.addProperty("appId", "YOUR_WECHAT_APP_ID");
            params.addProperty("partnerId", "stub-partner");
            params.addProperty("prepayId", "prepay-" + StubServer.str(order, "payNo"));
            params.addProperty("packageValue", "Sign=WXPay");
            params.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            params.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "stub");
            answer.add("payParams", params);
        } else {
            answer.addProperty("payParams", "out_trade_no=" + StubServer.str(order, "payNo")
                    + "&total_amount=" + StubServer.num(order, "amount"));
        }
        return Reply.ok(answer);
    }
}
