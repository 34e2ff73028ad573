// Replacement of the AWS Android SDK: an S3 object fetched by AmazonS3Client, its content still to be read.
package com.amazonaws.services.s3.model;

import java.io.Closeable;
import java.io.IOException;

public class S3Object implements Closeable {
    private S3ObjectInputStream objectContent;
    private ObjectMetadata objectMetadata = new ObjectMetadata();

    public S3ObjectInputStream getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(S3ObjectInputStream objectContent) {
        this.objectContent = objectContent;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    /** Closes the content stream, and with it the connection. */
    @Override
    public void close() throws IOException {
        if (objectContent != null) {
            objectContent.close();
        }
    }
}
