// Replacement of the AWS Android SDK: the headers of an S3 object.
package com.amazonaws.services.s3.model;

import java.util.Date;

public class ObjectMetadata {
    private long contentLength = -1;
    private Date lastModified;

    /** -1 when the server did not give it. */
    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /** null when the server did not give it. */
    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
