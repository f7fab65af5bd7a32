/*
 * Click callback for a star row, given its position and the star bean.
 */
package com.ralravo.picthink.business.common.listener;

import com.ralravo.picthink.business.biz.bean.StarBean;

/**
 * 明星条目的点击回调
 */
public interface StarItemClickListener {

    void onStarClick(int position, StarBean star);
}
