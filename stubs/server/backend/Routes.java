package backend;

import java.util.HashMap;
import java.util.Map;

/** Backend stand-in: the endpoints by path, as the app sends it (e.g. "keys/getUsedKey"); any HTTP method. */
public class Routes {

    final Map<String, Handler> handlers = new HashMap<>();

    public Routes on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }
}
