/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves here; a
 * billing stand-in that always answers unpaid (see openapi.WXAPIFactory).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /**
     * 0 paid, -2 cancelled by the user.
     */
    public int errCode;
    public String errStr;

    public abstract int getType();
}
