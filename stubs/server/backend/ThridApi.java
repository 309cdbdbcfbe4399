package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Backend stand-in: class garden posts, feedback, repair reports (personal, equipment
 * and company) and the school badge settings. Tables: garden, feedback, repairs, equipment,
 * repairsUnit (rows carry keyId) and schoolEmblem (one row per badge, found by keyAuthId).
 */
public class ThridApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.on("gardenPlot/getGardenPlot", this::gardenList);
        routes.on("gardenPlot/addClassGarden", c -> saveGarden(c, new JsonObject()));
        routes.on("gardenPlot/updateClassGarden", c -> saveGarden(c, row(c, "garden")));

        routes.on("feedback/getFeedbacksForPage", c -> c.page(ofKey(c, "feedback")));
        routes.on("feedback/addFeedback", c -> addReport(c, "feedback"));
        routes.on("feedback/deleFeedback", c -> delete(c, "feedback"));

        for (String table : new String[]{"repairs", "equipment", "repairsUnit"}) {
            routes.on(table + "/getRepairsForPage", c -> c.page(ofKey(c, table)));
            routes.on(table + "/deleRepairs", c -> delete(c, table));
        }
        routes.on("repairs/addRepairs", c -> addReport(c, "repairs"));
        routes.on("equipment/addEquipment", c -> addReport(c, "equipment"));
        routes.on("repairsUnit/addRepairs", c -> addReport(c, "repairsUnit"));

        routes.on("schoolEmlblem/getRemoteSwitchSettings", this::emblem);
        routes.on("schoolEmlblem/getInfo", this::emblem);
        routes.on("schoolEmlblem/remoteCall", this::emblem);
        routes.on("schoolEmlblem/remoteSwitchSettings", c -> set(c, "timedStartup", "timedShutdown",
                "timedStartupFlag", "timedShutdownFlag"));
        routes.on("schoolEmlblem/sosConfig", c -> set(c, "sosPhone"));
        routes.on("schoolEmlblem/emblemPhone", c -> set(c, "emblemPhone"));
        routes.on("schoolEmlblem/find", c -> finding(c, true));
        routes.on("schoolEmlblem/stopFind", c -> finding(c, false));
        routes.on("schoolEmlblem/setWhitelist", this::whitelist);
    }

    /** The posts of a key, pinned ones first, newest first within each. */
    private Object gardenList(Call c) {
        List<JsonObject> rows = ofKey(c, "garden");
        rows.sort(Comparator.comparing(row -> !"1".equals(text(row, "isTopping"))));
        return rows;
    }

    /** Fills a post from the request; url holds the pictures joined with ",". */
    private Object saveGarden(Call c, JsonObject row) throws ApiException {
        for (String name : new String[]{"title", "content", "isTopping", "keyId", "type"}) {
            row.addProperty(name, c.param(name));
        }
        JsonArray pics = new JsonArray();
        for (String url : split(c.param("url"), ",")) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            pics.add(pic);
        }
        row.add("pics", pics);
        if (!row.has("id")) {
            row.addProperty("createTime", now());
            c.store().insert("garden", row);
        }
        return null;
    }

    /** Feedback and repair reports: every field the app sends, plus the time and the key's community. */
    private Object addReport(Call c, String table) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"keyId", "keyType", "content", "phone", "picture", "time", "type", "communityId"}) {
            if (c.param(name) != null) {
                row.addProperty(name, c.param(name));
            }
        }
        row.addProperty("community", community(c));
        row.addProperty("createTime", now());
        c.store().insert(table, row);
        return null;
    }

    private Object delete(Call c, String table) throws ApiException {
        if (!c.store().delete(table, id(c.param("id")))) {
            throw new ApiException(Backend.ERROR, "记录不存在");
        }
        return null;
    }

    /** The rows of a table with the request's keyId, newest first. */
    private static List<JsonObject> ofKey(Call c, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.store().table(table)) {
            if (String.valueOf(c.param("keyId")).equals(text(row, "keyId"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static JsonObject row(Call c, String table) throws ApiException {
        JsonObject row = c.store().find(table, id(c.param("id")));
        if (row == null) {
            throw new ApiException(Backend.ERROR, "记录不存在");
        }
        return row;
    }

    /** The badge of the request's keyAuthId. */
    private Object emblem(Call c) throws ApiException {
        for (JsonObject row : c.store().table("schoolEmblem")) {
            if (String.valueOf(c.param("keyAuthId")).equals(text(row, "keyAuthId"))) {
                return row;
            }
        }
        throw new ApiException(Backend.ERROR, "未找到该设备");
    }

    private Object set(Call c, String... names) throws ApiException {
        JsonObject row = (JsonObject) emblem(c);
        for (String name : names) {
            row.addProperty(name, c.param(name));
        }
        return null;
    }

    private Object finding(Call c, boolean on) throws ApiException {
        ((JsonObject) emblem(c)).addProperty("finding", on);
        return null;
    }

    /** The app sends the rows as "whitelistS" and reads them back as "whitelist". */
    private Object whitelist(Call c) throws ApiException {
        JsonObject row = (JsonObject) emblem(c);
        JsonElement list = c.body() != null && c.body().isJsonObject()
                ? c.body().getAsJsonObject().get("whitelistS") : new JsonParser().parse(c.param("whitelistS"));
        row.add("whitelist", list == null || !list.isJsonArray() ? new JsonArray() : list);
        return null;
    }

    /** The name of the community the request's key belongs to, "" when not known. */
    private static String community(Call c) {
        for (JsonObject key : c.store().table("keys")) {
            if (String.valueOf(c.param("keyId")).equals(text(key, "id"))) {
                return key.has("communityName") ? text(key, "communityName") : text(key, "sonName");
            }
        }
        return "";
    }

    private static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(separator)) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long id(String text) throws ApiException {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ApiException(Backend.ERROR, "参数错误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
