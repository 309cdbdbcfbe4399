package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Backend stand-in: the car services of a car key (violation, insurance, repair, annual check,
 * driving, car application), newest first, the annual-check payment order, and the communities and
 * agreements that their forms use (their dictionaries are served by HomeApi).
 */
public class CarApi implements Api {
    /** Form fields each service stores, as the app sends them. */
    private static final String[][] SERVICES = {
            {"carIllegal", "phone", "beginTime", "type"},
            {"carInsurance", "phone", "beginTime", "type"},
            {"carRepairs", "phone", "beginTime", "repairsType", "content", "address", "latitude", "longitude"},
            {"carAnnualReview", "phone", "beginTime", "type", "companyId"},
            {"carChauffeur", "phone", "startAddress", "startLatitude", "startLongitude",
                    "endAddress", "endLatitude", "endLongitude", "licensePlateNumber", "content", "beginTime",
                    "communityId"},
    };

    @Override
    public void register(Routes routes) {
        for (String[] service : SERVICES) {
            String table = service[0];
                routes.on(table + "/getForPage", call -> {
                List<JsonObject> rows = Backend.where(Backend.where(call.store().table(table),
                        "userId", call.user().get("id").getAsString()), "keyId", call.param("keyId"));
                Collections.reverse(rows);
                return call.page(rows);
            });
            routes.on(table + "/add", call -> add(call, service));
            routes.on(table + "/remove", call -> {
                JsonObject row = call.store().find(table, Long.parseLong(call.param("id")));
                if (row == null || !mine(call, row)) {
                    throw new ApiException(Backend.ERROR, "记录不存在");
                }
                call.store().delete(table, row.get("id").getAsLong());
                return null;
            });
        }
        routes.on("carRental/vehicleApplication", call -> {
            JsonObject row = owned(call);
            row.addProperty("remark", required(call, "remark"));
            row.addProperty("content", required(call, "content"));
            return call.store().insert("carRental", row);
        });
        routes.on("carApply/getAnnualCompanyList", call -> call.store().table("annualCompany"));
        routes.on("carApply/orderPayment", CarApi::orderPayment);
        routes.on("community/getCommunityByUserId", call -> Backend.where(Backend.where(call.store().table("community"),
                "userId", call.user().get("id").getAsString()), "keyType", call.param("keyType")));
        routes.on("v1/agreeToPaymentAgreement", call -> {
            // The user flags that the insurance (7) and annual-check (4) screens read back.
            String type = required(call, "type");
            if ("7".equals(type)) {
                call.user().addProperty("protocolCarInsurance", "1");
            } else if ("4".equals(type)) {
                call.user().addProperty("protocolCarAnnualReview", "1");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.user().get("id").getAsLong());
            row.addProperty("type", type);
            return call.store().insert("agreement", row);
        });
    }

    private static Object add(Call call, String[] service) throws ApiException {
        JsonObject row = owned(call);
        for (int i = 1; i < service.length; i++) {
            String value = call.param(service[i]);
            if (value != null) {
                row.addProperty(service[i], value);
            }
        }
        if (!row.has("phone")) {
            throw new ApiException(Backend.ERROR, "请输入手机号");
        }
        JsonElement picture = call.body() != null && call.body().isJsonObject()
                ? call.body().getAsJsonObject().get("picture") : null;
        row.add("picture", picture != null && picture.isJsonArray() ? picture : new JsonArray());
        String type = row.has("repairsType") ? "repairsType" : "type";
        if (row.has(type)) {
            row.addProperty("typeName", label(call, type.equals("type") ? "car_key_type" : "car_repairs_type",
                    row.get(type).getAsString()));
        }
        if (row.has("companyId")) {
            JsonObject company = call.store().find("annualCompany", row.get("companyId").getAsLong());
            if (company == null) {
                throw new ApiException(Backend.ERROR, "请选择代办公司");
            }
            row.addProperty("companyName", company.get("companyName").getAsString());
            row.addProperty("totalAmt", company.get("price").getAsString());
            row.addProperty("payStatus", 0);
        }
        return call.store().insert(service[0], row);
    }

    /**
     * Opens a payment for an unpaid annual-check order. Payment itself is made in the payment app,
     * which is not here: the order stays unpaid.
     */
    private static Object orderPayment(Call call) throws ApiException {
        JsonObject order = call.store().find("carAnnualReview", Long.parseLong(required(call, "id")));
        if (order == null || !mine(call, order)) {
            throw new ApiException(Backend.ERROR, "订单不存在");
        }
        if (order.get("payStatus").getAsInt() == 1) {
            throw new ApiException(Backend.ERROR, "订单已支付");
        }
        JsonObject payment = owned(call);
        payment.addProperty("orderId", order.get("id").getAsLong());
        payment.addProperty("totalAmt", order.get("totalAmt").getAsString());
        payment.addProperty("payType", required(call, "payType"));
        payment.addProperty("reqSeqId", UUID.randomUUID().toString().replace("-", ""));
        payment.addProperty("status", 0);
        call.store().insert("carPayment", payment);
        JsonObject data = new JsonObject();
        data.addProperty("qrCode", payment.get("reqSeqId").getAsString());
        if ("1".equals(payment.get("payType").getAsString())) {
            data.addProperty("reqSeqId", payment.get("reqSeqId").getAsString());
            data.addProperty("zpId", payment.get("id").getAsLong());
        } else {
            data.addProperty("payChannel", "2");
        }
        return data;
    }

    /** A new row of the logged-in user for the given key. */
    private static JsonObject owned(Call call) throws ApiException {
        JsonObject row = new JsonObject();
        row.addProperty("userId", call.user().get("id").getAsLong());
        row.addProperty("keyId", required(call, "keyId"));
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return row;
    }

    private static boolean mine(Call call, JsonObject row) {
        return row.get("userId").getAsLong() == call.user().get("id").getAsLong()
                && (call.param("keyId") == null || row.get("keyId").getAsString().equals(call.param("keyId")));
    }

    private static String required(Call call, String name) throws ApiException {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiException(Backend.ERROR, "缺少参数" + name);
        }
        return value;
    }

    private static String label(Call call, String dictType, String value) {
        for (JsonObject row : call.store().table("dict")) {
            if (row.get("dictType").getAsString().equals(dictType) && row.get("dictValue").getAsString().equals(value)) {
                return row.get("dictLabel").getAsString();
            }
        }
        return value;
    }
}
