package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in endpoints of the shop: banner, categories, goods (by category and keyword, in pages),
 * delivery addresses, the cart, orders and refunds. Tables: carousel, shopCategory, shopGoods,
 * shopAddress, shopCart, shopOrder (state 1 unpaid, 2 to ship, 3 to receive, 4 to review,
 * 5 after-sale), shopOrderGoods, shopAftersale.
 */
public class ShopApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.on("v1/getCarouselList", call -> Backend.where(Backend.where(call.store().table("carousel"),
                "ownedField", call.param("ownedField")), "systemType", call.param("systemType")));
        routes.on("litemallCatalog/getFirstCategory", call -> call.store().table("shopCategory"));
        routes.on("litemallGoods/list", ShopApi::goods);
        routes.on("litemallAddress/getAddressList", call -> mine(call, "shopAddress"));
        routes.on("litemallAddress/defaultAddress", call -> {
            List<JsonObject> found = Backend.where(mine(call, "shopAddress"), "isDefault", "true");
            return found.isEmpty() ? null : found.get(0);
        });
        routes.on("litemallCart/addLitemallCart", ShopApi::addCart);
        routes.on("litemallCart/getAllCartList", call -> mine(call, "shopCart"));
        routes.on("litemallOrder/list", call -> {
            String showType = call.param("showType");
            List<JsonObject> orders = mine(call, "shopOrder");
            return showType == null || showType.equals("0") ? orders : Backend.where(orders, "state", showType);
        });
        routes.on("litemallAftersale/detail", call -> {
            JsonObject order = order(call);
            JsonObject detail = new JsonObject();
            detail.add("order", order);
            JsonArray goods = new JsonArray();
            Backend.where(call.store().table("shopOrderGoods"), "orderId", order.get("id").getAsString()).forEach(goods::add);
            detail.add("orderGoods", goods);
            return detail;
        });
        routes.on("litemallAftersale/submit", ShopApi::refund);
    }

    /** The user's rows of the table. */
    private static List<JsonObject> mine(Call call, String table) {
        return Backend.where(call.store().table(table), "userId", call.user().get("id").getAsString());
    }

    /** The goods of the category and with the keyword in their name, cut by page and pageSize: {data, totalPage}. */
    private static Object goods(Call call) {
        String categoryId = call.param("categoryId");
        String keyword = call.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : call.store().table("shopGoods")) {
            if ((categoryId == null || goods.get("categoryId").getAsString().equals(categoryId))
                    && (keyword == null || goods.get("name").getAsString().contains(keyword))) {
                found.add(goods);
            }
        }
        int page = Integer.parseInt(call.param("page"));
        int size = Integer.parseInt(call.param("pageSize"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            data.add(found.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("totalPage", (found.size() + size - 1) / size);
        return list;
    }

    /** Puts the number of the good into the user's cart, adding to its row when it is there. */
    private static Object addCart(Call call) throws ApiException {
        JsonObject goods = call.store().find("shopGoods", Long.parseLong(call.param("goodsId")));
        if (goods == null) {
            throw new ApiException(Backend.ERROR, "商品不存在");
        }
        int number = Integer.parseInt(call.param("number"));
        for (JsonObject row : mine(call, "shopCart")) {
            if (row.get("goodsId").getAsString().equals(call.param("goodsId"))
                    && row.get("productId").getAsString().equals(call.param("productId"))) {
                row.addProperty("number", row.get("number").getAsInt() + number);
                return null;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", call.user().get("id").getAsLong());
        row.addProperty("goodsId", goods.get("id").getAsLong());
        row.addProperty("productId", Long.parseLong(call.param("productId")));
        row.addProperty("adminId", Long.parseLong(call.param("adminId")));
        row.addProperty("name", goods.get("name").getAsString());
        row.addProperty("price", Double.parseDouble(call.param("price")));
        row.addProperty("number", number);
        call.store().insert("shopCart", row);
        return null;
    }

    /** The user's order of the parameter orderId. */
    private static JsonObject order(Call call) throws ApiException {
        String id = call.param("orderId");
        JsonObject order = id == null ? null : call.store().find("shopOrder", Long.parseLong(id));
        if (order == null || order.get("userId").getAsLong() != call.user().get("id").getAsLong()) {
            throw new ApiException(Backend.ERROR, "订单不存在");
        }
        return order;
    }

    /** Records the refund of a paid order (state 2 to 4) and puts the order into after-sale (5). */
    private static Object refund(Call call) throws ApiException {
        JsonObject order = order(call);
        int state = order.get("state").getAsInt();
        if (state < 2 || state > 4) {
            throw new ApiException(Backend.ERROR, "该订单不能申请退款");
        }
        String reason = call.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new ApiException(Backend.ERROR, "请填写退款原因");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", call.user().get("id").getAsLong());
        row.addProperty("orderId", order.get("id").getAsLong());
        row.addProperty("type", call.param("type"));
        row.addProperty("reason", reason);
        row.addProperty("amount", call.param("amount"));
        String pictures = call.param("pictures");
        row.add("pictures", pictures == null ? new JsonArray() : new JsonParser().parse(pictures));
        call.store().insert("shopAftersale", row);
        order.addProperty("state", 5);
        return null;
    }
}
