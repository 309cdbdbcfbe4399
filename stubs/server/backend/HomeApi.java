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
 * Backend stand-in, area "home": the home tab's key strip and its order, the key's
 * buttons, gates, property phone and car commands, the message feed and banner, one feed or user's message (marked read), the user's
 * messages (table "message", seed/mine.json: type, keyId, title, content, createDate, flag 1 read) by page of a type
 * (and key), and the dictionaries. It reads the tables of seed/keys.json ("keys", "keyButton", "transfer", "gate" and
 * "dict", see KeysApi); seed/home.json adds the feed ("homeType": typeName, isNotice, keyType for
 * the groups of one key type; "homeMessage": typeId, keyId for a key's notices, title, content,
 * createDate, pic, picUrl, operateType, flag 1 read), the banner ("carousel"), the property phones
 * by estate ("property"), the car positions by key ("carLocation"), the gates of car keys (car
 * commands by jumpLink) and hotels, and buttons and dictionary entries of its own.
 */
public class HomeApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.on("keys/getUsedKey", HomeApi::usedKeys);
        routes.on("keys/userKeySort", HomeApi::sort);
        routes.on("keys/getKeyButton", call -> buttons(call, key(call)));
        routes.on("homeList/selectTypeList", HomeApi::feed);
        routes.on("homeList/selectCarouselList", call -> rows(call.store().table("carousel"),
                "ownedField", call.param("ownedField"), "systemType", call.param("systemType")));
        routes.on("v1/getDictDataByType", HomeApi::dict);
        routes.on("message/searchMessageForPage", call -> call.page(rows(call.store().table("message"),
                "userId", id(call.user()), "type", call.param("type"), "keyId", call.param("keyId"))));
        routes.on("message/messageDetail", call -> {
            long id = Long.parseLong(call.param("id"));
            JsonObject message = call.store().find("homeMessage", id);
            if (message == null) {
                message = call.store().find("message", id);
                message = message == null || !id(message, "userId").equals(id(call.user())) ? null : message;
            }
            if (message == null) {
                throw new ApiException(Backend.ERROR, "消息不存在");
            }
            message.addProperty("flag", 1);
            return message;
        });
        routes.on("property/getPropertyPhone", call -> rows(call.store().table("property"),
                "estateId", id(key(call), "estateId")));
        routes.on("community/getCommunityGate", call -> gates(call, key(call)));
        routes.on("community/openCommunityGate", call -> open(call, "gate"));
        routes.on("community/openHotelRoom", call -> open(call, "hotelRoom"));
        routes.on("carKeys/openDoor", call -> car(call, "doorOpen", true));
        routes.on("carKeys/closeDoor", call -> car(call, "doorOpen", false));
        routes.on("carKeys/trunk", call -> car(call, "trunkOpen", true));
        routes.on("carKeys/startUp", call -> car(call, "started", true));
        routes.on("carKeys/getLocation", call -> {
            List<JsonObject> found = rows(call.store().table("carLocation"), "keyId",
                    String.valueOf(carKey(call).get("id").getAsLong()));
            if (found.isEmpty()) {
                throw new ApiException(Backend.ERROR, "暂无车辆位置");
            }
            return found.get(0);
        });
    }

    /** The user's own key named by the parameter keyId; refused when it is not the user's. */
    static JsonObject key(Call call) throws ApiException {
        String id = call.param("keyId");
        JsonObject key = null;
        try {
            key = id == null ? null : call.store().find("keys", (long) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            key = null;
        }
        if (key == null || key.get("userId").getAsLong() != call.user().get("id").getAsLong()) {
            throw new ApiException(Backend.ERROR, "管家不存在");
        }
        return key;
    }

    private static JsonObject carKey(Call call) throws ApiException {
        JsonObject key = key(call);
        if (key.get("keyType").getAsInt() != 4) {
            throw new ApiException(Backend.ERROR, "该管家不是车辆管家");
        }
        return key;
    }

    /**
     * The user's keys on the home strip (commonlyKey "1"), in the user's order, each with the count
     * of its applications waiting for approval (noReadCount).
     */
    private static Object usedKeys(Call call) {
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject key : Backend.where(call.store().table("keys"), "userId", id(call.user()))) {
            if ("1".equals(text(key, "commonlyKey"))) {
                JsonObject copy = key.deepCopy();
                copy.addProperty("noReadCount", waiting(call, key));
                keys.add(copy);
            }
        }
        keys.sort(Comparator.comparingInt(key -> key.has("keySort") ? key.get("keySort").getAsInt() : 0));
        return keys;
    }

    /** informationList: the strip's entries with their new keySort; the user's keys take it. */
    private static Object sort(Call call) {
        String list = call.param("informationList");
        if (list == null) {
            return null;
        }
        for (JsonElement entry : new JsonParser().parse(list).getAsJsonArray()) {
            JsonObject item = entry.getAsJsonObject();
            if (!item.has("id") || !item.has("keySort")) {
                continue;
            }
            JsonObject key = call.store().find("keys", item.get("id").getAsLong());
            if (key != null && id(key, "userId").equals(id(call.user()))) {
                key.addProperty("keySort", item.get("keySort").getAsInt());
            }
        }
        return null;
    }

    /** The key's applications waiting for approval (transfer records with handled 1). */
    private static int waiting(Call call, JsonObject key) {
        return Backend.where(Backend.where(call.store().table("transfer"), "keyId", id(key)), "handled", "1").size();
    }

    /** The gates of the key: those of its estate, and those of the key itself (a car's commands). */
    private static List<JsonObject> gates(Call call, JsonObject key) {
        List<JsonObject> gates = new ArrayList<>();
        for (JsonObject gate : call.store().table("gate")) {
            if (key.has("estateId") && id(gate, "estateId").equals(id(key, "estateId"))
                    || id(gate, "keyId").equals(id(key))) {
                gates.add(gate);
            }
        }
        return gates;
    }

    /**
     * The buttons of the key's type. A button that opens the message list counts (countNum) the
     * user's unread messages of the key's type for the key.
     */
    private static Object buttons(Call call, JsonObject key) {
        List<JsonObject> buttons = new ArrayList<>();
        for (JsonObject button : Backend.where(call.store().table("keyButton"), "keyType", text(key, "keyType"))) {
            if (text(button, "androidJumpLink").endsWith(".NoticeListActivity")) {
                button = button.deepCopy();
                button.addProperty("countNum", String.valueOf(rows(call.store().table("message"), "userId", id(call.user()),
                        "type", text(key, "keyType"), "keyId", id(key), "flag", "0").size()));
            }
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * The message groups for the key's type (groups without a keyType are for every key), each
     * with its page of messages (notices: only those of the key), its page count and its unread
     * count. Without a key, the groups for every key.
     */
    private static Object feed(Call call) throws ApiException {
        JsonObject key = call.param("keyId") == null ? null : key(call);
        JsonArray groups = new JsonArray();
        for (JsonObject type : call.store().table("homeType")) {
            if (type.has("keyType") && (key == null || !text(type, "keyType").equals(text(key, "keyType")))) {
                continue;
            }
            List<JsonObject> messages = new ArrayList<>();
            int unread = 0;
            for (JsonObject message : Backend.where(call.store().table("homeMessage"), "typeId", id(type))) {
                if ("1".equals(text(type, "isNotice")) && (key == null || !id(message, "keyId").equals(id(key)))) {
                    continue;
                }
                messages.add(message);
                if (!"1".equals(text(message, "flag"))) {
                    unread++;
                }
            }
            JsonObject page = call.page(messages);
            JsonObject group = new JsonObject();
            group.addProperty("typeId", type.get("id").getAsLong());
            group.addProperty("typeName", text(type, "typeName"));
            group.addProperty("isNotice", type.get("isNotice").getAsInt());
            group.addProperty("pages", page.get("pages").getAsInt());
            group.addProperty("unReadCount", unread);
            group.add("lists", page.get("rows"));
            groups.add(group);
        }
        return groups;
    }

    /**
     * The entries of a dictionary (dictType). For "key_type", each type also counts the
     * applications waiting for approval on the user's keys of that type (transferCount).
     */
    private static Object dict(Call call) {
        List<JsonObject> entries = Backend.where(call.store().table("dict"), "dictType",
                String.valueOf(call.param("dictType")));
        if (!"key_type".equals(call.param("dictType"))) {
            return entries;
        }
        List<JsonObject> counted = new ArrayList<>();
        for (JsonObject entry : entries) {
            int count = 0;
            for (JsonObject key : Backend.where(call.store().table("keys"), "userId", id(call.user()))) {
                if (text(key, "keyType").equals(text(entry, "dictValue"))) {
                    count += waiting(call, key);
                }
            }
            JsonObject copy = entry.deepCopy();
            copy.addProperty("transferCount", count);
            counted.add(copy);
        }
        return counted;
    }

    /** Opens a gate or hotel room (gateId) of the user's key, and logs the opening. */
    private static Object open(Call call, String kind) throws ApiException {
        JsonObject key = key(call);
        JsonObject gate = null;
        for (JsonObject row : gates(call, key)) {
            if (id(row).equals(call.param("gateId"))) {
                gate = row;
            }
        }
        if (gate == null || "hotelRoom".equals(text(gate, "type")) != "hotelRoom".equals(kind)) {
            throw new ApiException(Backend.ERROR, "门禁不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("gateId", gate.get("id").getAsLong());
        log.addProperty("keyId", key.get("id").getAsLong());
        log.addProperty("userId", call.user().get("id").getAsLong());
        log.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        call.store().insert("gateOpenLog", log);
        return null;
    }

    /** A car command: sets the car key's state (door open, trunk open, started). */
    private static Object car(Call call, String state, boolean value) throws ApiException {
        carKey(call).addProperty(state, value);
        return null;
    }

    /** The rows whose fields equal the values (pairs of field name and value; a null value matches all). */
    private static List<JsonObject> rows(List<JsonObject> table, String... pairs) {
        List<JsonObject> found = table;
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                found = Backend.where(found, pairs[i], pairs[i + 1]);
            }
        }
        return found;
    }

    private static String id(JsonObject row) {
        return id(row, "id");
    }

    private static String id(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? String.valueOf(row.get(field).getAsLong()) : "";
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
