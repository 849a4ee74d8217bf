// Stand-in for the campus captive portal (phc.prontonetworks.com), which can't be reached here: a small HTTP
// server that knows the accounts it is started with, logs a client in on POST /cgi-bin/authlogin when userId and
// password match (else answers a page with an errorText10 element) and logs it out on GET /cgi-bin/authlogout.
// Clients reach it through the JVM's http.proxyHost/http.proxyPort settings.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PortalServer {
    private final Map<String, String> accounts;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public PortalServer(Map<String, String> accounts) throws IOException {
        this.accounts = accounts;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/cgi-bin/authlogin", this::login);
        server.createContext("/cgi-bin/authlogout", this::logout);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The users logged in, by client address. */
    public Map<String, String> sessions() {
        return sessions;
    }

    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2)
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
        String user = form.getOrDefault("userId", "");
        String password = accounts.get(user);
        if (password == null || !password.equals(form.get("password"))) {
            answer(exchange, "<p class=\"errorText10\">Sorry, please check your username and password and try again.</p>");
            return;
        }
        sessions.put(exchange.getRemoteAddress().getAddress().getHostAddress(), user);
        answer(exchange, "<p>Congratulations " + user + ", you are logged in.</p>");
    }

    private void logout(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String user = sessions.remove(exchange.getRemoteAddress().getAddress().getHostAddress());
        answer(exchange, user == null ? "<p>You are not logged in.</p>" : "<p>" + user + " is logged out.</p>");
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] page = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
