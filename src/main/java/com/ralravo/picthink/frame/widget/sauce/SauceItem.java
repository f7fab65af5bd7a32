package com.ralravo.picthink.frame.widget.sauce;

import com.ralravo.picthink.business.biz.bean.SauceBean;

/**
 * One sauce choice of the picker and whether it is the chosen one.
 */
public class SauceItem {
    private final SauceBean data;
    private boolean selected;

    public SauceItem(SauceBean data) {
        this.data = data;
    }

    public SauceBean getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
