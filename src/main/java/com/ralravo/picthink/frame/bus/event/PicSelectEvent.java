/*
 * Holds the index of a tapped picture within pics, and the whole list, so a receiver can start
 * from that picture.
 */
package com.ralravo.picthink.frame.bus.event;

import java.util.List;

/**
 * 点击的图片：pics 中的第 position 张
 */
public class PicSelectEvent {
    public int position;
    public List<String> pics;

    public PicSelectEvent(int position, List<String> pics) {
        this.position = position;
        this.pics = pics;
    }
}
