// Stand-in for PayTask of the Alipay SDK (a billing service, not served): answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order to Alipay. No payment can be made here: the answer is "user cancelled" (6001)
 * unless a test has set {@link #resultStatus}.
 */
public class PayTask {

    /** Tests only: the resultStatus payV2 answers ("9000" = paid). The app never sets it. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call, so it is run off the main thread; returns resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
