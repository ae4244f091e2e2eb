// The HTTP side the two stand-in servers share: bound to 127.0.0.1, a thread per request, and
// the data file, where "{base}" stands for the server's own url.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class StandInServer {
    protected final HttpServer server;
    protected final JsonObject data;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    StandInServer(int port, Path dataFile) throws IOException {
        String text = Files.readString(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            data = JsonParser.parseString(text.replace("{base}", url())).getAsJsonObject();
        } catch (RuntimeException e) {
            server.stop(0);
            throw e;
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    abstract void handle(HttpExchange ex) throws IOException;

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }
}
