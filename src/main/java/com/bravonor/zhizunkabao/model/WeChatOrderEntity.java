/*
 * Read-only result of creating a payment order: a trade number and a nested set of payment
 * parameters. The nested fields are all strings, the timestamp included, and none has a setter, so
 * this class never alters them.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 微信支付下单结果
 */

public class WeChatOrderEntity implements Serializable {

    private String outTradeNo;
    private PayParamsBean payParams;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public PayParamsBean getPayParams() {
        return payParams;
    }

    /**
     * Seven string fields; sign is stored next to the others, and nothing here checks it against
     * them.
     */
    public static class PayParamsBean implements Serializable {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
