package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in, area "friend": friends and friend requests between the users of the
 * table "user". Table "friend": one row per direction {userId, friendId, remark (the name the user
 * gave the friend)}. Table "friendApply": {userId (who asks), friendId (who is asked), status: 0
 * waiting, 1 accepted, 2 ignored}.
 */
public class FriendApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.on("user/searchUserByAdd", FriendApi::searchUser);
        routes.on("user/addFriend", FriendApi::addFriend);
        routes.on("user/searchFriend", call -> friends(call));
        routes.on("user/getFriendApplyCount", call -> waiting(call).size());
        routes.on("user/searchFriendApply", call -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject apply : waiting(call)) {
                people.add(person(call.store().find("user", apply.get("userId").getAsLong()), null));
            }
            return people;
        });
        routes.on("user/agreeFriend", FriendApi::agree);
        routes.on("user/delFriend", call -> {
            JsonObject row = friendRow(call, me(call), friendId(call));
            call.store().delete("friend", row.get("id").getAsLong());
            JsonObject back = find(call, "friend", friendId(call), me(call));
            if (back != null) {
                call.store().delete("friend", back.get("id").getAsLong());
            }
            return null;
        });
        routes.on("user/renameFriend", call -> {
            JsonObject row = friendRow(call, me(call), friendId(call));
            String remark = call.param("remark");
            if (remark == null || remark.trim().isEmpty()) {
                throw new ApiException(Backend.ERROR, "请输入亲友名称");
            }
            row.addProperty("remark", remark.trim());
            return null;
        });
        // The friends a key can be allotted or handed to: those who don't hold it yet (table
        // "allotment" of the keys area).
        routes.on("user/forwardOrAllocateFriendList", call -> {
            List<JsonObject> friends = friends(call);
            for (JsonObject held : Backend.where(call.store().table("allotment"), "keyId", call.param("keyId"))) {
                friends.removeIf(friend -> friend.get("id").getAsString().equals(held.get("controlUserId").getAsString()));
            }
            return friends;
        });
    }

    /** Users whose id or phone is the keyword, or whose name holds it. */
    private static Object searchUser(Call call) {
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : call.store().table("user")) {
            String name = user.has("realName") ? user.get("realName").getAsString() : "";
            if (!keyword.isEmpty() && (keyword.equals(user.get("id").getAsString())
                    || keyword.equals(user.get("phone").getAsString()) || name.contains(keyword))) {
                found.add(person(user, null));
            }
        }
        return found;
    }

    private static Object addFriend(Call call) throws ApiException {
        long friendId = friendId(call);
        if (call.store().find("user", friendId) == null) {
            throw new ApiException(Backend.ERROR, "不存在该用户");
        }
        if (friendId == me(call)) {
            throw new ApiException(Backend.ERROR, "不能添加自己为亲友");
        }
        if (find(call, "friend", me(call), friendId) != null) {
            throw new ApiException(Backend.ERROR, "对方已是您的亲友");
        }
        JsonObject apply = find(call, "friendApply", me(call), friendId);
        if (apply != null && apply.get("status").getAsInt() == 0) {
            throw new ApiException(Backend.ERROR, "已发送过申请，请等待对方同意");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", me(call));
        row.addProperty("friendId", friendId);
        row.addProperty("status", 0);
        call.store().insert("friendApply", row);
        return null;
    }

    /** agreeType 1 accepts the request of friendId (both become friends), 2 ignores it. */
    private static Object agree(Call call) throws ApiException {
        JsonObject apply = null;
        for (JsonObject row : waiting(call)) {
            if (row.get("userId").getAsLong() == friendId(call)) {
                apply = row;
            }
        }
        if (apply == null) {
            throw new ApiException(Backend.ERROR, "没有该亲友申请");
        }
        int agreeType = Integer.parseInt(String.valueOf(call.param("agreeType")));
        apply.addProperty("status", agreeType);
        if (agreeType == 1) {
            for (long[] pair : new long[][]{{me(call), friendId(call)}, {friendId(call), me(call)}}) {
                if (find(call, "friend", pair[0], pair[1]) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", pair[0]);
                    row.addProperty("friendId", pair[1]);
                    call.store().insert("friend", row);
                }
            }
        }
        return null;
    }

    /** The user's friends, each as the friend's user with the name the user gave. */
    private static List<JsonObject> friends(Call call) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject row : Backend.where(call.store().table("friend"), "userId", String.valueOf(me(call)))) {
            JsonObject user = call.store().find("user", row.get("friendId").getAsLong());
            if (user != null) {
                people.add(person(user, row.has("remark") ? row.get("remark").getAsString() : null));
            }
        }
        return people;
    }

    /** The requests waiting for the user's answer. */
    private static List<JsonObject> waiting(Call call) {
        return Backend.where(Backend.where(call.store().table("friendApply"), "friendId", String.valueOf(me(call))),
                "status", "0");
    }

    private static JsonObject person(JsonObject user, String remark) {
        JsonObject person = new JsonObject();
        person.add("id", user.get("id"));
        person.addProperty("realName", remark != null && !remark.isEmpty() ? remark
                : user.has("realName") ? user.get("realName").getAsString() : "");
        person.add("phone", user.get("phone"));
        return person;
    }

    private static JsonObject find(Call call, String table, long userId, long friendId) {
        List<JsonObject> rows = Backend.where(Backend.where(call.store().table(table), "userId", String.valueOf(userId)),
                "friendId", String.valueOf(friendId));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JsonObject friendRow(Call call, long userId, long friendId) throws ApiException {
        JsonObject row = find(call, "friend", userId, friendId);
        if (row == null) {
            throw new ApiException(Backend.ERROR, "该亲友不存在");
        }
        return row;
    }

    private static long me(Call call) {
        return call.user().get("id").getAsLong();
    }

    private static long friendId(Call call) throws ApiException {
        try {
            return Long.parseLong(call.param("friendId"));
        } catch (NumberFormatException e) {
            throw new ApiException(Backend.ERROR, "缺少亲友");
        }
    }
}
