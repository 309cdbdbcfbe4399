package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Backend stand-in, area "keys": the user's keys and what hangs on them. Tables (seed
 * seed/keys.json), which the home tab and the car keys read too (HomeApi serves the keys' gates and
 * the dictionaries):
 * <ul>
 * <li>"keys": one key of a user (the app's KeyUsedEntity): id, userId, keyType (1 community,
 * 2 company, 3 house, 4 car, 5 school, 10 hotel), sonName, fullName, commonlyKey ("1": on the home
 * page), status, authorizationType (0: the owner's own key), zkaId, keySort; its room estateId,
 * building, unit_id, house_id; the profile isStay, dormRoom, licensePlateNumber, type (badge),
 * emblemPhone, imei, operator, protocolStatus ("1": agreement signed), imageUrl, agreementUrl.</li>
 * <li>"keyButton": the buttons of the keys of a keyType (buttonName, iconLink, androidJumpLink,
 * reminderDisplay, countNum).</li>
 * <li>"relative": keyId, zkr_name, zkr_face_pic. "allotment": keyId, controlUserId, reaName,
 * portrait, type ("1": allotted by the owner, recalled; "2": received, given back).
 * "transfer": applications for a key: keyId, relatives1Name, keyType, applyType, handled (1
 * waiting, 2 agreed, 3 refused), createTime, approveTime, userId (the applicant).</li>
 * <li>"estate": the communities and schools: id, name, keyType, street_town and the address
 * names, status, showCarNumber, showFace, showStay, brushFace. "house": estateId, parentId (0 at
 * the top), houseName. "gate": estateId, gateName, icon. "area": code, parentCode, name.
 * "dict": dictType, dictLabel, dictValue. "config": configType, and the page (under
 * stubs/server/web) that the config's value is the address of.</li>
 * </ul>
 */
public class KeysApi implements Api {

    /** Answer code: the room already has a key (data: its id), the user may apply for it. */
    static final int ROOM_TAKEN = 1101;
    /** Answer code: the badge's package needs the signed service agreement first. */
    static final int NEEDS_AGREEMENT = 1102;

    /** Fields of a key that the add and change forms send under the same name. */
    private static final String[] PROFILE = {"isStay", "dormRoom", "licensePlateNumber", "emblemPhone", "imei",
            "operator", "imageUrl", "agreementUrl", "protocolStatus"};

    private final Backend backend;

    KeysApi(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Routes routes) {
        routes.on("keys/getUserKeys", KeysApi::userKeys);
        routes.on("keys/getTransferRecordNoReadCount", call ->
                Backend.where(transfers(call), "handled", "1").size());
        routes.on("keys/getTransferRecord", KeysApi::transfers);
        routes.on("keys/transferCommunityKey", KeysApi::decide);
        routes.on("keys/delIshandled", call -> {
            JsonObject record = application(call);
            if (record.get("handled").getAsInt() == 1) {
                throw new ApiException(Backend.ERROR, "该申请尚未审核");
            }
            call.store().delete("transfer", record.get("id").getAsLong());
            return null;
        });
        routes.on("keys/getAllotmentByKeyId", call ->
                Backend.where(call.store().table("allotment"), "keyId", String.valueOf(key(call, "keyId").get("id"))));
        routes.on("keys/retractKey", KeysApi::retract);
        routes.on("keys/isAssignKey", KeysApi::isAssign);
        routes.on("keys/updateCommonlyKey", call -> {
            key(call, "keyId").addProperty("commonlyKey", required(call, "commonlyKey"));
            return null;
        });
        routes.on("keys/delKey", KeysApi::delete);
        routes.on("carKeys/delCarKey", KeysApi::delete);
        routes.on("keys/renameKey", call -> {
            key(call, "keyId").addProperty("sonName", required(call, "sonName"));
            return null;
        });
        routes.on("keys/getKeyInfoForDetailsPage", KeysApi::info);
        routes.on("keys/toUpdateKeyInfo", KeysApi::info);
        routes.on("keys/updateFaceInformation", call -> update(call, key(call, "id")));
        routes.on("keys/updateCommunityKey", call -> update(call, key(call, "id")));
        routes.on("keys/addCommunityKey", KeysApi::add);
        routes.on("keys/addAllotmentRecord", KeysApi::apply);
        routes.on("community/getHousingInfo", call -> houses(call, required(call, "id"), "0"));
        routes.on("community/getHousingEstate", call -> Backend.where(Backend.where(call.store().table("estate"),
                "street_town", required(call, "streetCode")), "keyType", required(call, "keyType")));
        routes.on("community/getIsBrushFace", call -> estate(call, required(call, "id")).get("brushFace"));
        routes.on("v1/getUnitByParentCode", call ->
                Backend.where(call.store().table("area"), "parentCode", required(call, "parentCode")));
        routes.on("v1/getConfig", this::config);
    }

    /** A config, whose configValue is the address its page is served at (e.g. the service agreement). */
    private Object config(Call call) throws ApiException {
        List<JsonObject> rows = Backend.where(call.store().table("config"), "configType", required(call, "configType"));
        if (rows.isEmpty()) {
            throw new ApiException(Backend.ERROR, "没有这项配置");
        }
        JsonObject config = new JsonObject();
        config.addProperty("configType", call.param("configType"));
        config.addProperty("configValue", backend.url() + rows.get(0).get("page").getAsString());
        return config;
    }

    /** The user's keys of the type dictValue, whose name holds sonName when it is sent. */
    private static Object userKeys(Call call) throws ApiException {
        String type = required(call, "dictValue");
        String search = call.param("sonName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(call)) {
            if (row.get("keyType").getAsString().equals(type)
                    && (search == null || search.isEmpty() || row.get("sonName").getAsString().contains(search))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> transfers(Call call) throws ApiException {
        return Backend.where(call.store().table("transfer"), "keyId", String.valueOf(key(call, "keyId").get("id")));
    }

    /** An application (parameter id) for one of the user's keys. */
    private static JsonObject application(Call call) throws ApiException {
        JsonObject record = call.store().find("transfer", Long.parseLong(required(call, "id")));
        if (record == null || mine(call).stream().noneMatch(key -> key.get("id").equals(record.get("keyId")))) {
            throw new ApiException(Backend.ERROR, "没有这条申请");
        }
        return record;
    }

    /**
     * The owner decides a waiting application: handled 2 agrees (take over, applyType "1": the key
     * passes to the applicant; otherwise the applicant gets an allotment of it), 3 refuses.
     */
    private static Object decide(Call call) throws ApiException {
        JsonObject record = application(call);
        String handled = required(call, "handled");
        if (record.get("handled").getAsInt() != 1 || !handled.equals("2") && !handled.equals("3")) {
            throw new ApiException(Backend.ERROR, "该申请已审核");
        }
        record.addProperty("handled", Integer.parseInt(handled));
        record.addProperty("approveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (handled.equals("2") && "1".equals(record.get("applyType").getAsString())) {
            call.store().find("keys", record.get("keyId").getAsLong()).add("userId", record.get("userId"));
        } else if (handled.equals("2")) {
            JsonObject allotment = new JsonObject();
            allotment.add("keyId", record.get("keyId"));
            allotment.add("controlUserId", record.get("userId"));
            allotment.add("reaName", record.get("relatives1Name"));
            allotment.addProperty("portrait", "");
            allotment.addProperty("type", "1");
            call.store().insert("allotment", allotment);
        }
        return null;
    }

    /** Ends an allotment: the owner recalls it (type "1"), or the receiver gives the key back. */
    private static Object retract(Call call) throws ApiException {
        JsonObject key = key(call, "keyId");
        for (JsonObject row : Backend.where(call.store().table("allotment"), "keyId", String.valueOf(key.get("id")))) {
            if (row.get("controlUserId").getAsString().equals(call.param("controlUserId"))) {
                call.store().delete("allotment", row.get("id").getAsLong());
                if ("2".equals(call.param("loseEfficacyType"))) {
                    call.store().delete("keys", key.get("id").getAsLong());
                }
                return null;
            }
        }
        throw new ApiException(Backend.ERROR, "没有这条配发记录");
    }

    /** Only the owner's own key (authorizationType 0) can be allotted or handed over. */
    private static Object isAssign(Call call) throws ApiException {
        JsonObject key = key(call, "keyId");
        if (key.get("authorizationType").getAsInt() != 0) {
            throw new ApiException(Backend.ERROR, "此管家为他人配发，不能再次配发或转让");
        }
        return null;
    }

    private static Object delete(Call call) throws ApiException {
        long id = key(call, "keyId").get("id").getAsLong();
        call.store().delete("keys", id);
        call.store().table("relative").removeAll(Backend.where(call.store().table("relative"), "keyId", String.valueOf(id)));
        return null;
    }

    /** The key's details as the forms read them (the app's MenjinBean). */
    private static Object info(Call call) throws ApiException {
        JsonObject key = key(call, "keyId");
        JsonObject info = key.deepCopy();
        JsonElement estateId = key.get("estateId");
        if (estateId != null) {
            JsonObject estate = estate(call, estateId.getAsString()).deepCopy();
            estate.add("building", key.get("building"));
            estate.add("unit_id", key.get("unit_id"));
            estate.add("house_id", key.get("house_id"));
            estate.addProperty("buildingStr", houseName(call, key.get("building")));
            estate.addProperty("unit_idStr", houseName(call, key.get("unit_id")));
            estate.addProperty("house_idStr", houseName(call, key.get("house_id")));
            info.add("community", estate);
        }
        JsonArray relatives = new JsonArray();
        for (JsonObject row : Backend.where(call.store().table("relative"), "keyId", key.get("id").getAsString())) {
            relatives.add(row);
        }
        info.add("relatives", relatives);
        info.add("user", Backend.without(call.user(), "password"));
        return info;
    }

    /** A new key for the room; a room that has a key already answers ROOM_TAKEN with its id. */
    private static Object add(Call call) throws ApiException {
        String estateId = required(call, "communityId");
        String houseId = required(call, "houseId");
        for (JsonObject row : Backend.where(call.store().table("keys"), "house_id", houseId)) {
            if (row.get("estateId").getAsString().equals(estateId)) {
                if (row.get("userId").getAsLong() == call.user().get("id").getAsLong()) {
                    throw new ApiException(Backend.ERROR, "您已有此管家");
                }
                throw new ApiException(ROOM_TAKEN, "该房间已有管家，可申请配发", row.get("id").getAsString());
            }
        }
        agreement(call, null);
        JsonObject estate = estate(call, estateId);
        JsonObject key = new JsonObject();
        key.addProperty("userId", call.user().get("id").getAsLong());
        key.addProperty("keyType", Integer.parseInt(required(call, "keyType")));
        key.addProperty("sonName", estate.get("name").getAsString());
        key.addProperty("commonlyKey", "0");
        key.addProperty("status", "1");
        key.addProperty("authorizationType", 0);
        key.addProperty("zkaId", 0);
        call.store().insert("keys", key);
        return update(call, key);
    }

    /** An application for a key whose room is taken; its owner approves it. */
    private static Object apply(Call call) throws ApiException {
        JsonObject key = call.store().find("keys", Long.parseLong(required(call, "keyId")));
        if (key == null) {
            throw new ApiException(Backend.ERROR, "管家不存在");
        }
        agreement(call, null);
        JsonObject row = new JsonObject();
        row.addProperty("keyId", key.get("id").getAsLong());
        row.addProperty("userId", call.user().get("id").getAsLong());
        row.addProperty("relatives1Name", call.user().get("realName").getAsString());
        row.addProperty("keyType", key.get("keyType").getAsString());
        row.addProperty("applyType", "0");
        row.addProperty("handled", 1);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return call.store().insert("transfer", row);
    }

    /** Sets the room, the profile, the badge and the first two relatives sent on the key. */
    private static Object update(Call call, JsonObject key) throws ApiException {
        agreement(call, key);
        if (call.param("communityId") != null) {
            JsonObject estate = estate(call, call.param("communityId"));
            key.addProperty("estateId", estate.get("id").getAsLong());
            set(key, "building", call.param("floorId"));
            set(key, "unit_id", call.param("unitId"));
            set(key, "house_id", call.param("houseId"));
            key.addProperty("fullName", estate.get("name").getAsString() + houseName(call, key.get("building"))
                    + houseName(call, key.get("unit_id")) + houseName(call, key.get("house_id")));
        }
        for (String field : PROFILE) {
            if (call.param(field) != null) {
                key.addProperty(field, call.param(field));
            }
        }
        if (call.param("emblemType") != null) {
            key.addProperty("type", call.param("emblemType"));
        }
        if (call.param("face_collect") != null) {
            call.user().addProperty("faceCollect", call.param("face_collect"));
        }
        for (int i = 1; i <= 2; i++) {
            relative(call, key, call.param("relatives" + i + "Id"), call.param("relatives" + i + "Name"),
                    call.param("relatives" + i + "face"));
        }
        return null;
    }

    /** A bound badge (imei) with no signed agreement answers NEEDS_AGREEMENT until one is sent. */
    private static void agreement(Call call, JsonObject key) throws ApiException {
        String imei = call.param("imei");
        boolean signed = key != null && key.has("protocolStatus") && "1".equals(key.get("protocolStatus").getAsString());
        if (imei != null && !imei.isEmpty() && !signed && call.param("imageUrl") == null) {
            throw new ApiException(NEEDS_AGREEMENT, "绑定胸牌需先签署服务协议");
        }
    }

    private static void relative(Call call, JsonObject key, String id, String name, String face) {
        JsonObject row = id == null ? null : call.store().find("relative", Long.parseLong(id));
        boolean empty = (name == null || name.isEmpty()) && (face == null || face.isEmpty());
        if (row == null) {
            if (empty) {
                return;
            }
            row = new JsonObject();
            row.addProperty("keyId", key.get("id").getAsLong());
            call.store().insert("relative", row);
        }
        set(row, "zkr_name", name);
        set(row, "zkr_face_pic", face);
    }

    /** The levels of a housing tree below parentId, each with its own levels in "znsHouseList". */
    private static List<JsonObject> houses(Call call, String estateId, String parentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Backend.where(Backend.where(call.store().table("house"), "estateId", estateId), "parentId", parentId)) {
            JsonObject copy = row.deepCopy();
            JsonArray below = new JsonArray();
            for (JsonObject child : houses(call, estateId, row.get("id").getAsString())) {
                below.add(child);
            }
            copy.add("znsHouseList", below);
            rows.add(copy);
        }
        return rows;
    }

    private static String houseName(Call call, JsonElement id) {
        JsonObject row = id == null || id.getAsString().isEmpty() ? null : call.store().find("house", id.getAsLong());
        return row == null ? "" : row.get("houseName").getAsString();
    }

    private static List<JsonObject> mine(Call call) {
        return Backend.where(call.store().table("keys"), "userId", call.user().get("id").getAsString());
    }

    /** The logged-in user's key whose id is the parameter. */
    private static JsonObject key(Call call, String param) throws ApiException {
        String id = required(call, param);
        for (JsonObject row : mine(call)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        throw new ApiException(Backend.ERROR, "管家不存在");
    }

    private static JsonObject estate(Call call, String id) throws ApiException {
        JsonObject row = call.store().find("estate", Long.parseLong(id));
        if (row == null) {
            throw new ApiException(Backend.ERROR, "没有这个小区");
        }
        return row;
    }

    private static void set(JsonObject row, String field, String value) {
        if (value != null) {
            row.addProperty(field, value);
        }
    }

    private static String required(Call call, String name) throws ApiException {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiException(Backend.ERROR, "缺少参数 " + name);
        }
        return value;
    }
}
