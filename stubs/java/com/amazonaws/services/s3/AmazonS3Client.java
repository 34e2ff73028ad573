// Replacement of the AWS Android SDK's S3 client: plain HTTP GETs, path-style, to the endpoint that the setting aws.s3.endpoint names (a local server), else to the region's S3 address.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Instant;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The credentials provider is ignored, so every GET goes out unsigned, while the SDK's
 * AmazonS3Client signs each request with the provider's credentials. A non-200 answer or an I/O
 * failure surfaces here as UncheckedIOException, where the SDK throws AmazonS3Exception or
 * AmazonClientException. Each listed summary holds only its key and last-modified date, where the
 * SDK's summaries also carry the size and ETag.
 */
public class AmazonS3Client {
    /** The setting (a system property) that points the client at another server, e.g. http://127.0.0.1:8080 */
    public static final String ENDPOINT_PROPERTY = "aws.s3.endpoint";

    private static final int TIMEOUT_MS = 10000;

    private final Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, Region region) {
        this.region = region;
    }

    /** GET {endpoint}/{bucket}/{key}; anything but 200 is an error. The caller closes the object. */
    public S3Object getObject(String bucketName, String key) {
        HttpURLConnection connection = get(bucketName + "/" + encodePath(key));
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(connection.getContentLengthLong());
            long lastModified = connection.getLastModified();
            metadata.setLastModified(lastModified == 0 ? null : new Date(lastModified));
            S3Object object = new S3Object();
            object.setObjectMetadata(metadata);
            object.setObjectContent(new S3ObjectInputStream(connection.getInputStream()));
            return object;
        } catch (IOException e) {
            connection.disconnect();
            throw new UncheckedIOException(e);
        }
    }

    /** GET {endpoint}/{bucket}?prefix=...: the keys and dates of an S3 ListBucketResult document (one page). */
    public ObjectListing listObjects(String bucketName, String prefix) {
        HttpURLConnection connection = get(bucketName + "?prefix=" + encode(prefix));
        try (InputStream in = connection.getInputStream()) {
            NodeList contents = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("Contents");
            ObjectListing listing = new ObjectListing();
            for (int i = 0; i < contents.getLength(); i++) {
                Element entry = (Element) contents.item(i);
                S3ObjectSummary summary = new S3ObjectSummary();
                summary.setKey(text(entry, "Key"));
                String lastModified = text(entry, "LastModified");
                summary.setLastModified(lastModified == null ? null : Date.from(Instant.parse(lastModified)));
                listing.getObjectSummaries().add(summary);
            }
            return listing;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable bucket listing of " + bucketName, e);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection get(String pathAndQuery) {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, "https://s3." + region.getName() + ".amazonaws.com");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.replaceAll("/+$", "") + "/" + pathAndQuery)
                    .openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("S3 GET " + pathAndQuery + " answered " + status);
            }
            return connection;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String encodePath(String key) {
        String[] segments = key.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = encode(segments[i]);
        }
        return String.join("/", segments);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
