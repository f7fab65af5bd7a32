/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** Answer of a call that returns nothing. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
