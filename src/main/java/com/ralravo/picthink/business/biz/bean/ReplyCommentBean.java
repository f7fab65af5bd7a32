/*
 * Bundles the location of a comment that is being replied to or deleted with its parent comment.
 * All values are set once through the constructor and are read-only afterwards.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 正在回复或删除的评论：第 position 条父评论，replyPos 为其子评论下标，-1 为父评论本身
 */
public class ReplyCommentBean {
    private int position;
    /**
     * For example, replyPos 2 with position 0 means the third reply under the first parent
     * comment; replyPos -1 targets that parent itself.
     */
    private int replyPos;
    private CommentParentBean commentParentBean;

    public ReplyCommentBean(int position, int replyPos, CommentParentBean commentParentBean) {
        this.position = position;
        this.replyPos = replyPos;
        this.commentParentBean = commentParentBean;
    }

    public int getPosition() {
        return position;
    }

    public int getReplyPos() {
        return replyPos;
    }

    public CommentParentBean getCommentParentBean() {
        return commentParentBean;
    }
}
