/*
 * Holds a payment callback's type and its BaseResp response as public fields.
 */
package com.ralravo.picthink.frame.bus.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调：type 为回调类型（5 为支付），resp.errCode 0 为支付成功
 */
public class PayEvent {
    public int type;
    public BaseResp resp;
}
