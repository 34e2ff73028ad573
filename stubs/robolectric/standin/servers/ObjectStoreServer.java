// Stand-in for the app's file hosts on 127.0.0.1: the S3 buckets (firmware store, config bucket) and the image host, as an in-memory object store over HTTP.
package standin.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * GET and HEAD /{path} answer the stored object with its Last-Modified date (404 if none);
 * GET /{bucket}?prefix=P answers an S3 ListBucketResult of the keys under P. Each instance is
 * started once per process and named by the setting (system property) it sets.
 */
public final class ObjectStoreServer {
    /** Setting of the S3 client replacement: the endpoint of the buckets. */
    public static final String S3_ENDPOINT_PROPERTY = "aws.s3.endpoint";
    /** Setting of the app's image host (ImageUrls). */
    public static final String IMAGE_HOST_PROPERTY = "image.host.url";

    private static ObjectStoreServer s3;
    private static ObjectStoreServer imageHost;

    private final HttpServer server;
    private final Map<String, StoredObject> objects = new TreeMap<>();

    private ObjectStoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The bucket store; sets aws.s3.endpoint to it. */
    public static synchronized ObjectStoreServer s3() throws IOException {
        if (s3 == null) {
            s3 = new ObjectStoreServer();
            System.setProperty(S3_ENDPOINT_PROPERTY, s3.baseUrl());
        }
        return s3;
    }

    /** The image host; sets image.host.url to it. */
    public static synchronized ObjectStoreServer imageHost() throws IOException {
        if (imageHost == null) {
            imageHost = new ObjectStoreServer();
            System.setProperty(IMAGE_HOST_PROPERTY, imageHost.baseUrl());
        }
        return imageHost;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores (or replaces) the object at path, e.g. "bucket/dir/file". */
    public synchronized void put(String path, byte[] content, Date lastModified) {
        objects.put(path, new StoredObject(content, lastModified));
    }

    public synchronized void remove(String path) {
        objects.remove(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                exchange.sendResponseHeaders(405, -1);
            } else if (query != null && query.startsWith("prefix=")) {
                String prefix = URLDecoder.decode(query.substring("prefix=".length()), StandardCharsets.UTF_8);
                send(exchange, 200, listing(path, prefix), null);
            } else {
                StoredObject object;
                synchronized (this) {
                    object = objects.get(path);
                }
                if (object == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, 200, object.content, object.lastModified);
                }
            }
        }
    }

    private synchronized byte[] listing(String bucket, String prefix) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                .append(bucket).append("</Name>");
        String start = bucket + "/" + prefix;
        objects.forEach((path, object) -> {
            if (path.startsWith(start)) {
                xml.append("<Contents><Key>").append(path.substring(bucket.length() + 1)).append("</Key><LastModified>")
                        .append(Instant.ofEpochMilli(object.lastModified.getTime())).append("</LastModified><Size>")
                        .append(object.content.length).append("</Size></Contents>");
            }
        });
        return xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, Date lastModified) throws IOException {
        if (lastModified != null) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Last-Modified", format.format(lastModified));
        }
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class StoredObject {
        final byte[] content;
        final Date lastModified;

        StoredObject(byte[] content, Date lastModified) {
            this.content = content;
            this.lastModified = lastModified;
        }
    }
}
