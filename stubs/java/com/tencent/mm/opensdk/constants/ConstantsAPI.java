/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves here; a
 * billing stand-in that always answers unpaid (see openapi.WXAPIFactory).
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;
}
