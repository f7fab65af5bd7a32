/*
 * Follow-tap callbacks for search results: one for user rows, one for star rows, each with
 * position and type.
 */
package com.ralravo.picthink.business.common.listener;

import com.ralravo.picthink.business.biz.bean.SearchUserBean;
import com.ralravo.picthink.business.biz.bean.StarBean;

/**
 * 搜索结果里关注用户、关注明星的回调
 */
public interface SearchItemListener {

    void onUserAttentionClick(int position, String type, SearchUserBean user);

    void onStarAttentionClick(int position, String type, StarBean star);
}
