/*
 * Callback a content row fires on a like tap, with position, kind and item.
 */
package com.ralravo.picthink.business.common.listener;

import com.ralravo.picthink.business.biz.bean.InfoListBean;

/**
 * 内容条目的点赞回调，kind 为内容类别（如 "images"）
 */
public interface ContentActionListener {

    void onLikeClick(int position, String kind, InfoListBean info);
}
