// Replacement of the AWS Android SDK: the objects of a bucket under a prefix.
package com.amazonaws.services.s3.model;

import java.util.ArrayList;
import java.util.List;

public class ObjectListing {
    private final List<S3ObjectSummary> objectSummaries = new ArrayList<>();

    public List<S3ObjectSummary> getObjectSummaries() {
        return objectSummaries;
    }
}
