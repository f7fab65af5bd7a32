/*
 * Public paging fields read by list screens. CommentMsgListActivity sets its next page to pageNo +
 * 1 and keeps load-more on while pageNo < totalPage.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 分页信息，pageNo 从 1 开始
 */
public class Page {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
}
