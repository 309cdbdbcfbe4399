package com.norvitec.wisdomlock.model.info.login;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lcusky.bluetoothapp.CustomApplication;

/**
 * The logged-in user, kept in the app's default shared preferences so that it survives a
 * restart: the user's data as the server sends it ("loginInfo") and the login token
 * ("loginToken"). No user means no one is logged in.
 */
public class LoginInfo {

    private static final String KEY_INFO = "loginInfo";
    private static final String KEY_TOKEN = "loginToken";
    private static final LoginInfo instance = new LoginInfo();

    public static LoginInfo getInstance() {
        return instance;
    }

    /** The logged-in user, or null when no one is logged in. */
    public UserBean getLoginInfo() {
        String json = prefs().getString(KEY_INFO, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
    }

    /** Keeps the user's data (the "data" of v1/login or user/getUserInfo). */
    public static void setLoginInfo(String json) {
        prefs().edit().putString(KEY_INFO, json).apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void login(String json, String token) {
        prefs().edit().putString(KEY_INFO, json).putString(KEY_TOKEN, token).apply();
    }

    public void logout() {
        prefs().edit().remove(KEY_INFO).remove(KEY_TOKEN).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CustomApplication.getInstance());
    }

    /** The user's fields that the screens read. */
    public static class UserBean {
        private int id;
        private String phone;
        private String realName;
        private String portrait;
        private String status;
        private String idCard;
        private String faceCollect;
        private String idAnnualPersonnel;
        private String idRepairPersonnel;
        private int integralNum;
        private String protocolCarInsurance;
        private String protocolCarAnnualReview;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getStatus() {
            return status;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getFaceCollect() {
            return faceCollect;
        }

        public String getIdAnnualPersonnel() {
            return idAnnualPersonnel;
        }

        public String getIdRepairPersonnel() {
            return idRepairPersonnel;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public String getProtocolCarInsurance() {
            return protocolCarInsurance;
        }

        public String getProtocolCarAnnualReview() {
            return protocolCarAnnualReview;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
