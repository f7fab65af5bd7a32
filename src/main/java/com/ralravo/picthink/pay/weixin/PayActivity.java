/*
 * Starts a WeChat payment from the WeixinPayBean in the "info" extra and receives WeChat's reply
 * as IWXAPIEventHandler. onCreate copies the bean field by field into a PayReq and sends it.
 * onResp either posts the reply at once or first reports the order through UserPresenter. Every
 * reply path ends in finish.
 */
package com.ralravo.picthink.pay.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.ralravo.picthink.business.biz.bean.WeixinPayBean;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.bus.RxBus;
import com.ralravo.picthink.frame.bus.event.PayEvent;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把 "info" 里的订单交给微信。微信答已支付时先告诉服务器（服务器这时才入账），再把回答作为
 * PayEvent 发到 RxBus；未支付的回答直接发出。
 */
public class PayActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Kept so onResp can report this order's id to the server.
     */
    private WeixinPayBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (WeixinPayBean) getIntent().getSerializableExtra("info");
        IWXAPI api = WXAPIFactory.createWXAPI(this, info.getAppId());
        // Registers with the same app id the API object was created for and the request carries.
        api.registerApp(info.getAppId());
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.sign = info.getSign();
        api.sendReq(req);
        // handleIntent passes a reply carried by the launching intent on to onResp. When it
        // returns false, there is no such reply and the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(final BaseResp resp) {
        // errCode 0 marks success. Any other code is posted without contacting the server.
        if (resp.errCode != 0) {
            post(resp);
            return;
        }
        new UserPresenter(new BaseEventListener() {
            @Override
            public void onDataLoaded(String tag, Object data) {
                post(resp);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // A failed server call closes the activity without posting, so subscribers receive
                // no event for this payment.
                finish();
            }
        }).weixinPayResult("weixinPayResult", info.getOrderId());
    }

    private void post(BaseResp resp) {
        PayEvent event = new PayEvent();
        // Carries the reply's type and the reply itself, so subscribers can read errCode.
        event.type = resp.getType();
        event.resp = resp;
        RxBus.getInstance().post(event);
        finish();
    }
}
