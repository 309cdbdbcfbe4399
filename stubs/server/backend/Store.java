package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the data, in memory, as tables of JSON rows with a numeric "id". Loaded from
 * the seed files at start; the handlers change it (they run one at a time).
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    /** The live list of the table's rows (created empty). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, long id) {
        for (JsonObject row : table(table)) {
            JsonElement rowId = row.get("id");
            if (rowId != null && !rowId.isJsonNull() && rowId.getAsLong() == id) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row, giving it the next free id when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject other : table(table)) {
                if (other.has("id")) {
                    max = Math.max(max, other.get("id").getAsLong());
                }
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, long id) {
        return table(table).remove(find(table, id));
    }
}
