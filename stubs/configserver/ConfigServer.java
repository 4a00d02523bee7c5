package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's config server https://cdn.example (not reachable here): serves
 * config/category.json, config/background.json, config/sticker.json and the images they name from
 * the files under stubs/configserver/www, on loopback. The JSON files name their images under
 * https://cdn.example; they are served with that prefix replaced by this server's own address.
 * Usage: ConfigServer [port [folder]]; port 0 or none takes a free port. Point the app at it with
 * the system property config.server = baseUrl.
 */
public final class ConfigServer implements HttpHandler {
    public static final String CONFIG_SERVER = "https://cdn.example";
    public final File root;
    public final HttpServer server;
    public final String baseUrl;

    private ConfigServer(File root, int port) throws IOException {
        this.root = root;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this);
        this.baseUrl = "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public static ConfigServer start(File root, int port) throws IOException {
        ConfigServer configServer = new ConfigServer(root, port);
        configServer.server.start();
        return configServer;
    }

    public void stop() {
        this.server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(this.root, path);
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (path.endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace(CONFIG_SERVER, this.baseUrl).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
        }
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File root = new File(args.length > 1 ? args[1] : "stubs/configserver/www");
        System.out.println(start(root, port).baseUrl);
    }
}
