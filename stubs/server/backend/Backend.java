package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backend stand-in for the app's server, which can't be had here: the JDK's HTTP server on this
 * machine (127.0.0.1), data in memory (Store) loaded from stubs/server/seed/*.json. It answers
 * every call as {"code": 200, "message", "data"}; a handler's ApiException gives its code and
 * message, a missing or unknown login token gives code 401 (the app then ends the login).
 * Uploaded files are kept in memory and served under files/NAME.
 * <p>
 * Run alone: {@code Backend.main(new String[]{"8080"})} (the port of the app's setting
 * R.string.base_url); tests and AppHost call {@code Backend.start(0)} on a free port.
 */
public class Backend {

    public static final int OK = 200;
    public static final int TOKEN_FAIL = 401;
    public static final int ERROR = 500;

    /** The areas' endpoint classes. */
    private static List<Api> apis(Backend backend) {
        List<Api> apis = new ArrayList<>();
        apis.add(new LoginApi(backend));
        apis.add(new HomeApi());
        apis.add(new KeysApi(backend));
        apis.add(new ThridApi());
        apis.add(new CardApi());
        apis.add(new CarApi());
        apis.add(new FriendApi());
        apis.add(new ShopApi());
        apis.add(new MineApi());
        return apis;
    }

    private static final Gson GSON = new Gson();
    private static final File SEED = new File("stubs/server/seed");
    /** Pages the app opens in its web view (e.g. protocol/CLbaoxian.html). */
    private static final File WEB = new File("stubs/server/web");

    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Loads the seed and listens on 127.0.0.1 at the port (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.seed();
        for (Api api : apis(backend)) {
            api.register(backend.routes);
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.executor = Executors.newFixedThreadPool(4);
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Address of this server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** A new login token for the user. */
    public String login(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Ends the login of the token. */
    public void logout(String token) {
        tokens.remove(token);
    }

    /** Keeps an uploaded file and returns its URL. */
    String keep(String name, byte[] data) {
        String kept = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(kept, data);
        return url() + "files/" + kept;
    }

    private void seed() throws IOException {
        File[] seeds = SEED.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed in " + SEED.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File file : seeds) {
            JsonObject tables = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.insert(table.getKey(), row.getAsJsonObject());
                }
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] data = files.get(path.substring("files/".length()));
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, data == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        data == null ? new byte[0] : data);
                return;
            }
            File page = new File(WEB, path);
            if (page.isFile()) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Call call = new Call(this, exchange);
                Handler handler = routes.handlers.get(path);
                if (handler == null) {
                    throw new ApiException(404, "没有这个接口: " + path);
                }
                if (!LoginApi.PUBLIC.contains(path)) {
                    Long userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                    call.user = userId == null ? null : store.find("user", userId);
                    if (call.user == null) {
                        throw new ApiException(TOKEN_FAIL, "登录已失效，请重新登录");
                    }
                }
                Object data;
                synchronized (store) {
                    data = handler.handle(call);
                }
                answer.addProperty("code", OK);
                answer.addProperty("message", "操作成功");
                answer.add("data", GSON.toJsonTree(data));
            } catch (ApiException e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
                answer.add("data", GSON.toJsonTree(e.data));
            } catch (Exception e) {
                e.printStackTrace();
                answer.addProperty("code", ERROR);
                answer.addProperty("message", String.valueOf(e));
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** A copy of the row without the given fields (e.g. a user without its password). */
    public static JsonObject without(JsonObject row, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    /** The rows of the table whose field equals the value (compared as text). */
    public static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonElement element = row.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }
}
