package com.ralravo.picthink.business.biz.bean;

/**
 * 我的收藏的一行：type 0 资讯，1 应援，2 图片；data 为 InfoListBean 或 SupportListBean
 */
public class MyCollectionBean extends WrapperBean {

    public MyCollectionBean(int type, Object data) {
        super(type, data);
    }
}
