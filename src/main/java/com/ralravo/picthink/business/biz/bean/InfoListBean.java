/*
 * Holds one entry of an information list, with its author, related star and counters. Nearly every
 * field is read-only through getters. Only the like flag and the like count have setters, so those
 * two can be changed on the object after it is built. The nested AuthorBean describes the
 * publisher, and SupportDetailBean, SupportListBean and VoteListBean reuse it for their author
 * field.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 资讯列表的一条：type 1 图文，2 图片
 */
public class InfoListBean {
    private int id;
    private int type;
    private AuthorBean author;
    private String title;
    private String content;
    private String coverImage;
    private long createTime;
    private int likeCount;
    private int readCount;
    private int commentCount;
    private RelationStarBean relationStar;
    /**
     * Paired with likeCount. These two setters are the only way to change this object, so a toggle
     * should update both to keep the flag and the count in agreement.
     */
    private boolean like;
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public RelationStarBean getRelationStar() {
        return relationStar;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 发布者，role 1 为站长，0、3 为普通用户
     */
    public static class AuthorBean {
        private long userId;
        private String headUrl;
        private String nickname;
        private int role;
        /**
         * Read-only here, with no setter, so a follow change made elsewhere is not reflected on
         * this object.
         */
        private boolean follow;

        public long getUserId() {
            return userId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        public boolean isFollow() {
            return follow;
        }
    }
}
