package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in, area "card bag": the user's certificates and member cards
 * (table "userCard").
 */
public class CardApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.on("userCard/seletList", CardApi::list);
        routes.on("userCard/add", CardApi::add);
        routes.on("userCard/remove", CardApi::remove);
    }

    /** The user's cards; "cardType" may name several types, comma-separated. */
    private static Object list(Call call) {
        String types = call.param("cardType");
        List<String> wanted = types == null ? null : Arrays.asList(types.split(","));
        JsonArray cards = new JsonArray();
        for (JsonObject card : Backend.where(call.store().table("userCard"), "userId", call.user().get("id").getAsString())) {
            if (wanted == null || wanted.contains(card.get("cardType").getAsString())) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static Object add(Call call) throws ApiException {
        if (call.body() == null || !call.body().isJsonObject()) {
            throw new ApiException(Backend.ERROR, "没有证件信息");
        }
        JsonObject card = call.body().getAsJsonObject().deepCopy();
        card.remove("id");
        card.add("userId", call.user().get("id"));
        return call.store().insert("userCard", card);
    }

    private static Object remove(Call call) throws ApiException {
        String id = call.param("id");
        JsonObject card = id == null ? null : call.store().find("userCard", Long.parseLong(id));
        if (card == null || !card.get("userId").equals(call.user().get("id"))) {
            throw new ApiException(Backend.ERROR, "证件不存在");
        }
        call.store().delete("userCard", card.get("id").getAsLong());
        return null;
    }
}
