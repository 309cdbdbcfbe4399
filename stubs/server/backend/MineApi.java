package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the Mine tab: unread message counts, app feedback and the app version.
 */
public class MineApi implements Api {

    @Override
    public void register(Routes routes) {
        // count0: all of the user's unread messages; countN: those of type N.
        routes.on("message/notReadMessageCount", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject counts = new JsonObject();
            counts.addProperty("count0", 0);
            for (JsonObject message : call.store().table("message")) {
                if (message.get("userId").getAsLong() != userId || message.get("flag").getAsInt() == 1) {
                    continue;
                }
                String type = "count" + message.get("type").getAsInt();
                counts.addProperty("count0", counts.get("count0").getAsInt() + 1);
                counts.addProperty(type, counts.has(type) ? counts.get(type).getAsInt() + 1 : 1);
            }
            return counts;
        });
        routes.on("feedback/addFeedbackApp", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiException(Backend.ERROR, "请输入描述");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.user().get("id").getAsLong());
            row.addProperty("content", content);
            row.addProperty("phone", call.param("phone"));
            row.addProperty("picture", call.param("picture"));
            call.store().insert("appFeedback", row);
            return null;
        });
        // The newest version on record, or null when there is none.
        routes.on("v1/appVersion", call -> {
            JsonObject newest = null;
            for (JsonObject version : call.store().table("appVersion")) {
                if (newest == null || version.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = version;
                }
            }
            return newest;
        });
    }
}
