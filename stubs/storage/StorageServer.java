// Stand-in for the image storage server that the app's links name, which these machines can't
// reach. It serves GET /v0/b/{bucket}/o/{object}?alt=media from a folder, whatever the bucket and
// token: the object is URL-decoded to a path below the folder. A missing object is 404.
package storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageServer implements AutoCloseable {

    private static final Pattern OBJECT = Pattern.compile("/v0/b/[^/]+/o/([^/?]+)");

    private final Path folder;
    private final HttpServer server;
    /** The decoded object of every request served or refused, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();

    /** Starts serving folder on 127.0.0.1 at a free port. */
    public StorageServer(Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The origin to give the app's "storage.origin" setting. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The raw path keeps %2F inside the object name, so the object is decoded as a whole.
        Matcher m = OBJECT.matcher(exchange.getRequestURI().getRawPath());
        Path file = null;
        if (exchange.getRequestMethod().equals("GET") && m.matches()) {
            String object = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
            requested.add(object);
            file = folder.resolve(object);
        }
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        // This stub sends no Content-Type header, unlike Firebase Storage, which answers a
        // download with the object's stored content type.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
