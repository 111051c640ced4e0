package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the promo server, which can't be had here. It answers the app's promotion list
 * request (promoteapi.php) with promotions.json and serves any other file of this folder by its
 * name, such as the picture that the list's imgurl names. The app reaches it as its HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port), so the app's fixed URL stays as written.
 */
public class PromoServer {
    public static final File FOLDER = new File("stubs/promo/server");

    /** Starts the server on a free loopback port (or the given one) and returns it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = new File(exchange.getRequestURI().getPath()).getName();
                File file = new File(FOLDER, name.equals("promoteapi.php") ? "promotions.json" : name);
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /** Points the JVM's HTTP proxy setting at the running server. */
    public static void useasproxy(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
