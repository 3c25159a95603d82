package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the ad-configuration server, which is not to be had. GET /ads/{appId} answers with
 * the configuration stored for that app id in {dir}/{appId}.json, and 404 for an id it does not
 * hold. Run: java stubs/adserver/adserver/AdServer.java [port] [dir], by default 8089 and
 * stubs/adserver.
 */
public class AdServer {

    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ads/", exchange -> {
            String appId = exchange.getRequestURI().getPath().substring("/ads/".length());
            Path file = dir.resolve(appId + ".json");
            byte[] body = appId.matches("\\w+") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/adserver"));
        System.out.println("Ad-configuration server on http://127.0.0.1:" + port + "/ads/{appId}");
    }
}
