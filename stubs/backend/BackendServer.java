package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's backend server (pledge data and purchase verification), which can't be
 * had: a small HTTP server on this machine. POST /pledges answers with the pledges in pledges.json
 * beside this file; POST /verifyPurchase refuses every purchase token (purchaseState 404, not
 * found) unless a test's own call registered it (purchaseState 0, purchased). Point the app at it
 * with the system property backend.url set to url().
 */
public final class BackendServer {
    private final HttpServer server;
    private final Set<String> purchaseTokens = ConcurrentHashMap.newKeySet();
    private volatile boolean failing;

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pledges", exchange -> answer(exchange, false));
        server.createContext("/verifyPurchase", exchange -> answer(exchange, true));
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** Makes verifyPurchase accept this token as a completed purchase. */
    public void registerPurchase(String token) {
        purchaseTokens.add(token);
    }

    /** While on, every request fails with HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean verify) throws IOException {
        int code = 200;
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (failing) {
                code = 500;
                body = "";
            } else if (!"POST".equals(exchange.getRequestMethod()) || !request.has("signature")) {
                code = 400;
                body = "";
            } else if (verify) {
                boolean known = request.has("token") && purchaseTokens.contains(request.get("token").getAsString());
                body = "{\"purchaseState\":" + (known ? 0 : 404) + "}";
            } else {
                try (InputStream data = BackendServer.class.getResourceAsStream("pledges.json")) {
                    body = new String(data.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
