// Stand-in for the web sites the app reads (m.liveonlinetv247.info, autoiptv.net, bobmovies.net,
// updates.example, downloads.example): a small HTTP server on a free loopback port that serves the
// files under stubs/sites/<host>/<path>[?query] ("index.html" where the path ends in "/"), and a
// handler installed in the JVM that sends every https URL to it as its proxy.
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SiteServer {

    private static final Path ROOT = Paths.get("stubs", "sites");
    private static final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private static final byte[] NOT_FOUND = new byte[0];
    private static HttpServer server;

    private SiteServer() {
    }

    /** Starts the server, once, and sends the JVM's https URLs to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", SiteServer::answer);
        server.start();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Unlike the real sites, every https request goes as plain http to port 80 through
                // the loopback proxy, so no TLS or certificate check takes place.
                return new URL("http", url.getHost(), 80, url.getFile()).openConnection(proxy);
            }
        });
    }

    /** Serves body at host + path (query included), in place of any file there, from now on; null: a 404. */
    public static void serve(String hostAndPath, String body) {
        pages.put(hostAndPath, body == null ? NOT_FOUND : body.getBytes(StandardCharsets.UTF_8));
    }

    /** Forgets the pages that serve() set. */
    public static void reset() {
        pages.clear();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String name = uri.getHost() + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        byte[] body = pages.get(name);
        Path file = ROOT.resolve(name.endsWith("/") ? name + "index.html" : name);
        if (body == null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        if (body == null || body == NOT_FOUND) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
        // The type is guessed from the body bytes, falling back to UTF-8 plain text, and is not
        // set by each site.
        exchange.getResponseHeaders().set("Content-Type", type == null ? "text/plain; charset=utf-8" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
