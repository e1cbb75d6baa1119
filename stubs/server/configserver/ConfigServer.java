// Stand-in for the ad-settings server that the app's app_setting.php requests go to (that server
// can't be had here). It answers every POST to .../app_setting.php with the settings JSON file it
// is given, read anew on each request; anything else gets 404.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    public static HttpServer start(int port, Path settingsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/app_setting.php")) {
                exchange.getRequestBody().readAllBytes();
                body = Files.readAllBytes(settingsFile);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** java stubs/server/configserver/ConfigServer.java [port] [settings.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8754;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/app_setting.json");
        start(port, file);
        System.out.println("config server on http://127.0.0.1:" + port + "/ serving " + file);
    }
}
