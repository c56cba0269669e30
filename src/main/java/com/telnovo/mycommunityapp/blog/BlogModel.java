/*
 * Data holder for one blog post that moves in two ways. Firestore fills it through its getter and
 * setter pairs when reading a document, and the same object is sent whole inside an intent through
 * Java serialization. Every field must stay Serializable for that hand-off; all are String apart
 * from one long.
 */
package com.telnovo.mycommunityapp.blog;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Blog post of the Firestore collection "BLOG" (document id = blogID). Serializable, because
 * BlogViewHolder passes it to BlogDetailsActivity under "blog".
 */
@Keep
public class BlogModel implements Serializable {

    private String blogID;
    private String name;
    private String description;
    private String mobile;
    private String createdDate;
    private String status;
    private String authorImageId;
    private String blogImageId;
    private String createdBy;
    /**
     * A primitive long, so a document without this field reads as 0 rather than null.
     */
    private long lastUpdateDate;

    /**
     * Firestore needs a public no-argument constructor to build instances when reading documents.
     */
    public BlogModel() {
    }

    /**
     * Property names come from these accessor pairs, so renaming getBlogID and setBlogID changes
     * which document field fills blogID.
     */
    public String getBlogID() {
        return blogID;
    }

    public void setBlogID(String blogID) {
        this.blogID = blogID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * authorImageId and blogImageId are passed straight to Glide by BlogDetailsActivity as the
     * image sources.
     */
    public String getAuthorImageId() {
        return authorImageId;
    }

    public void setAuthorImageId(String authorImageId) {
        this.authorImageId = authorImageId;
    }

    public String getBlogImageId() {
        return blogImageId;
    }

    public void setBlogImageId(String blogImageId) {
        this.blogImageId = blogImageId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
