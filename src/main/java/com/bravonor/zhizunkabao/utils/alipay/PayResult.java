/*
 * Parses an Alipay result string of ";"-separated key={value} parts, keeping only the resultStatus
 * and result values. For example, "resultStatus={9000};memo={};result={ok}" yields "9000" and
 * "ok". Empty or null input leaves both fields null, and any other key, such as memo, is ignored.
 */
package com.bravonor.zhizunkabao.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始格式：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // "resultStatus" must be tested first, because "result" is also a prefix of it.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Returns the text between "key={" and the last "}" of the part. For example,
        // "resultStatus={9000}" gives "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
