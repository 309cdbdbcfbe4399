package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in, area "login": login against the seed's users (seed/login.json,
 * table "user"), the user's own data, and file upload.
 */
public class LoginApi implements Api {

    /** The paths that need no login token. */
    static final Set<String> PUBLIC = Set.of("v1/login");

    private final Backend backend;

    LoginApi(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Routes routes) {
        routes.on("v1/login", this::login);
        routes.on("user/getUserInfo", call -> Backend.without(call.user(), "password"));
        routes.on("user/updateUser", LoginApi::updateUser);
        routes.on("v1/file/upload", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", call.upload());
            return data;
        });
        routes.on("v1/file/sign", this::sign);
    }

    /** phone + password → the user's data with a new "token". */
    private Object login(Call call) throws ApiException {
        String phone = call.param("phone");
        String password = call.param("password");
        List<JsonObject> users = Backend.where(call.store().table("user"), "phone", String.valueOf(phone));
        if (users.isEmpty() || !users.get(0).get("password").getAsString().equals(password)) {
            throw new ApiException(Backend.ERROR, "账号或密码错误");
        }
        JsonObject user = Backend.without(users.get(0), "password");
        user.addProperty("token", backend.login(user.get("id").getAsLong()));
        return user;
    }

    /** Sets the fields sent (except id, phone and password) on the logged-in user. */
    private static Object updateUser(Call call) throws ApiException {
        if (call.body() == null || !call.body().isJsonObject()) {
            throw new ApiException(Backend.ERROR, "没有要修改的资料");
        }
        for (Map.Entry<String, JsonElement> field : call.body().getAsJsonObject().entrySet()) {
            if (!Set.of("id", "phone", "password").contains(field.getKey())) {
                call.user().add(field.getKey(), field.getValue());
            }
        }
        // A saved real name and ID number certify the user: status "10C" is what the Mine tab shows as 已实名.
        if (call.param("realName") != null && !call.param("realName").isEmpty()
                && call.param("idCard") != null && !call.param("idCard").isEmpty()) {
            call.user().addProperty("status", "10C");
        }
        return null;
    }

    /** Keeps a signature picture and makes the signed agreement page that shows it. */
    private Object sign(Call call) throws ApiException {
        String signUrl = call.upload();
        String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>授权协议</h3><p>"
                + call.user().get("phone").getAsString() + "</p><img src=\"" + signUrl + "\"/></body></html>";
        JsonObject data = new JsonObject();
        data.addProperty("signUrl", signUrl);
        data.addProperty("url", backend.keep("agreement.html", page.getBytes(StandardCharsets.UTF_8)));
        return data;
    }
}
