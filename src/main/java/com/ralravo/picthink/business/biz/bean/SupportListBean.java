/*
 * One row of the support list: id, title, cover, end time, raised and target money as doubles, the
 * author and a status. All fields are read-only. The status is a String here, unlike
 * InfoListBean's int status, so it must be compared as text.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 应援列表的一条
 */
public class SupportListBean {
    private int id;
    private String title;
    private String coverImage;
    private long endTime;
    private double raisedMoney;
    private double targetMoney;
    private InfoListBean.AuthorBean author;
    private String status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getRaisedMoney() {
        return raisedMoney;
    }

    public double getTargetMoney() {
        return targetMoney;
    }

    public InfoListBean.AuthorBean getAuthor() {
        return author;
    }

    public String getStatus() {
        return status;
    }
}
