package com.ralravo.picthink.frame.widget.sauce;

import com.ralravo.picthink.business.biz.bean.SauceBean;

/**
 * A sauce choice was tapped.
 */
public interface SauceClickListener {
    void onSauceClick(int position, SauceBean sauce);
}
