// Stand-in for WXAPIFactory of the WeChat OpenSDK (a billing service, not served): its IWXAPI
// accepts requests and never delivers a payment.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Makes the IWXAPI. registerApp and sendReq answer true; no WeChat answers, so a payment request
 * stays unpaid.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return true;
            }
        };
    }
}
