/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves here. It is
 * a billing stand-in and always answers unpaid: sendReq records the last PayReq, and the next
 * handleIntent gives the handler a pay answer for it with errCode -2 (cancelled by the user).
 * Only a test's own call to setAnswerPaidForTest(true) makes it answer 0 (paid); nothing in the
 * app or in the start harness may call that method.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static PayReq lastPayReq;
    private static boolean answerPaid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                lastPayReq = (PayReq) req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (lastPayReq == null) {
                    return false;
                }
                lastPayReq = null;
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return ConstantsAPI.COMMAND_PAY_BY_WX;
                    }
                };
                resp.errCode = answerPaid ? 0 : -2;
                handler.onResp(resp);
                return true;
            }
        };
    }

    /**
     * For tests only: whether the next pay answers are paid.
     */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
