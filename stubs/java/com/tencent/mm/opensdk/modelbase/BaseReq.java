// Stand-in for BaseReq of the WeChat OpenSDK (a billing service, not served).
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {
}
