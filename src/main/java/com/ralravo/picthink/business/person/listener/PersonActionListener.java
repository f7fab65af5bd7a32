package com.ralravo.picthink.business.person.listener;

/**
 * Row actions of the personal lists.
 */
public interface PersonActionListener {
    /**
     * The row's menu was tapped. type is the list the row belongs to.
     */
    void onMenuClick(int position, int type, Object item);
}
