/*
 * Like-tap callback for a list row, given its position and untyped item.
 */
package com.ralravo.picthink.business.common.listener;

/**
 * 列表条目的点赞回调
 */
public interface ItemActionListener {

    void onLikeClick(int position, Object item);
}
