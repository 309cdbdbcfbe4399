package backend;

/**
 * Backend stand-in: one endpoint. The returned object becomes the answer's "data" (JsonElement,
 * List, Map, String, Number or null, serialized with Gson).
 */
@FunctionalInterface
public interface Handler {
    Object handle(Call call) throws Exception;
}
