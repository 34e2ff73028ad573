// Stand-in for the newsletter sign-up service on 127.0.0.1: POST register, id and unregister with a JSON e-mail; the API key is accepted as given.
package standin.servers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * register answers the account id of the e-mail (a new one the first time); id answers the id of a
 * registered e-mail; unregister removes it and answers its id. An unknown e-mail gets 404, a body
 * without e-mail 400. Started once per process; sets the setting newsletter.api.url.
 */
public final class NewsletterServer {
    /** Setting of the app's newsletter service (SalesforceDefaults). */
    public static final String BASE_URL_PROPERTY = "newsletter.api.url";

    private static NewsletterServer instance;

    private final HttpServer server;
    private final Map<String, String> accounts = new HashMap<>();
    private int nextAccount = 1;

    private NewsletterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized NewsletterServer start() throws IOException {
        if (instance == null) {
            instance = new NewsletterServer();
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/");
        }
        return instance;
    }

    /** The account id of a registered e-mail, or null. */
    public synchronized String accountOf(String email) {
        return accounts.get(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JsonObject body;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                body = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            String email = body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString() : null;
            if (email == null || email.isEmpty()) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            String id;
            synchronized (this) {
                switch (exchange.getRequestURI().getPath()) {
                    case "/register":
                        id = accounts.computeIfAbsent(email, key -> "account-" + nextAccount++);
                        break;
                    case "/id":
                        id = accounts.get(email);
                        break;
                    case "/unregister":
                        id = accounts.remove(email);
                        break;
                    default:
                        exchange.sendResponseHeaders(404, -1);
                        return;
                }
            }
            if (id == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
