// Replacement of the AWS Android SDK: one entry of a bucket listing.
package com.amazonaws.services.s3.model;

import java.util.Date;

public class S3ObjectSummary {
    private String key;
    private Date lastModified;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
