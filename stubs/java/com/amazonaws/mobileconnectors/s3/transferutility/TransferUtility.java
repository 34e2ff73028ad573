// Replacement of the AWS Android SDK's TransferUtility: downloads S3 objects into files on a background thread through the AmazonS3Client replacement, reporting progress and state to each transfer's listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3Object;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads run on a shared daemon thread pool, and the running transfers are kept only in memory;
 * the AWS Android SDK's TransferUtility instead records each transfer in a local database. The
 * builder's context is ignored here and is never required. The SDK's build throws
 * IllegalArgumentException when no context has been set, just as this one does when no S3 client
 * is set.
 */
public class TransferUtility {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TransferUtility");
        thread.setDaemon(true);
        return thread;
    });
    private static final int BUFFER_SIZE = 8192;
    private static final long PROGRESS_STEP = 64 * 1024;

    private final AmazonS3Client s3Client;
    private final Map<TransferObserver, TransferType> running = new ConcurrentHashMap<>();

    private TransferUtility(AmazonS3Client s3Client) {
        this.s3Client = s3Client;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts fetching bucket/key into file (its folders are made) and returns at once. The listener
     * hears IN_PROGRESS, the bytes as they arrive, then COMPLETED; or the error, then FAILED.
     */
    public TransferObserver download(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        running.put(observer, TransferType.DOWNLOAD);
        EXECUTOR.execute(() -> {
            try {
                run(observer, bucket, key, file);
            } finally {
                running.remove(observer);
            }
        });
        return observer;
    }

    /** Cancels the running transfers of that type (ANY: all); their listeners hear CANCELED. */
    public void cancelAllWithType(TransferType type) {
        for (Map.Entry<TransferObserver, TransferType> entry : running.entrySet()) {
            if (type == TransferType.ANY || entry.getValue() == type) {
                entry.getKey().changeState(TransferState.CANCELED);
            }
        }
    }

    private void run(TransferObserver observer, String bucket, String key, File file) {
        if (!observer.changeState(TransferState.IN_PROGRESS)) {
            return;
        }
        try (S3Object object = s3Client.getObject(bucket, key)) {
            File folder = file.getAbsoluteFile().getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot make " + folder);
            }
            long total = object.getObjectMetadata().getContentLength();
            long done = 0;
            long reported = 0;
            observer.progress(0, total);
            try (InputStream in = object.getObjectContent(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (observer.hasEnded()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (done - reported >= PROGRESS_STEP) {
                        observer.progress(done, total);
                        reported = done;
                    }
                }
            }
            observer.progress(done, total < 0 ? done : total);
            observer.changeState(TransferState.COMPLETED);
        } catch (Exception e) {
            if (!observer.hasEnded()) {
                observer.error(e);
                observer.changeState(TransferState.FAILED);
            }
        }
    }

    public static class Builder {
        private AmazonS3Client s3Client;

        Builder() {
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public Builder context(Context context) {
            return this;
        }

        public TransferUtility build() {
            if (s3Client == null) {
                throw new IllegalArgumentException("TransferUtility needs an S3 client");
            }
            return new TransferUtility(s3Client);
        }
    }
}
