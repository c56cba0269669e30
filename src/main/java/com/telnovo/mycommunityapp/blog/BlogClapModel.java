package com.telnovo.mycommunityapp.blog;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One user's clap on a blog post, stored under "BLOG_CLAP" with key blogClapID (blog id + user).
 */
@IgnoreExtraProperties
@Keep
public class BlogClapModel {

    private String blogClapID;
    private String blogId;
    private String createdDate;
    private String uid;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public BlogClapModel() {
    }

    public String getBlogClapID() {
        return blogClapID;
    }

    public void setBlogClapID(String blogClapID) {
        this.blogClapID = blogClapID;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
