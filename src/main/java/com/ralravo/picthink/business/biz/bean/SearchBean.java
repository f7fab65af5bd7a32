package com.ralravo.picthink.business.biz.bean;

/**
 * 搜索结果的一条，data 按其类型再解析为 InfoListBean、StarBean 或 SearchUserBean
 */
public class SearchBean {
    /** "star", "user_info" 或 "images" */
    public String type;
    public Object data;
}
