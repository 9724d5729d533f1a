/*
 * Stand-in for the maker's promoted-apps servers, app-links.example and images.example, which
 * can't be had here: a small HTTP file server on this machine that serves the files of one folder
 * by name (link1.txt to link5.txt, one.jpg to five.jpg), 404 for what is missing. The app reaches
 * it through the JVM's http.proxyHost and http.proxyPort settings; its URLs stay as they are.
 *
 * java -cp target/classes example.PromoServer FOLDER PORT
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PromoServer {
    private PromoServer() {
    }

    /** Starts serving folder on the loopback port (0 picks a free one). */
    public static HttpServer start(final File folder, int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A proxied request names the whole URL; the file is its last path segment.
                final File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    final byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        final HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
