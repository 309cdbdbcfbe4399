package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: one request as a handler sees it. Parameters come from the query, a
 * form-encoded body or a JSON body (RequestUtil sends lists and objects in a form as JSON text).
 */
public class Call {

    private final Backend backend;
    private final Map<String, String> params = new HashMap<>();
    private final byte[] raw;
    private final String contentType;
    private JsonElement body;
    JsonObject user;

    Call(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = contentType == null ? "" : contentType;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        parseForm(exchange.getRequestURI().getRawQuery());
        if (this.contentType.contains("json") && raw.length > 0) {
            body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
        } else if (this.contentType.contains("x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The parameter from the query, the form or the JSON body (objects and lists as JSON text); null if absent. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        if (body != null && body.isJsonObject()) {
            JsonElement value = body.getAsJsonObject().get(name);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return null;
    }

    /** The logged-in user's row (live). */
    public JsonObject user() {
        return user;
    }

    public Store store() {
        return backend.store();
    }

    /** The JSON body, when there is one. */
    public JsonElement body() {
        return body;
    }

    /** Keeps the file of a multipart request and returns the URL it is served at. */
    public String upload() throws ApiException {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new ApiException(Backend.ERROR, "没有上传文件");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=\"");
        if (part < 0) {
            throw new ApiException(Backend.ERROR, "没有上传文件");
        }
        String name = text.substring(part + 10, text.indexOf('"', part + 10));
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        byte[] data = new byte[end - start];
        System.arraycopy(raw, start, data, 0, data.length);
        return backend.keep(name, data);
    }

    /** Cuts the rows by the parameters pageNum (from 1) and pageSize: {"rows": [...], "total": n, "pages": p}. */
    public JsonObject page(List<JsonObject> rows) {
        int size = number("pageSize", 10);
        int num = number("pageNum", 1);
        JsonArray cut = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < rows.size() && i < num * size; i++) {
            cut.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("rows", cut);
        page.addProperty("total", rows.size());
        page.addProperty("pages", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        return page;
    }

    private int number(String name, int otherwise) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
