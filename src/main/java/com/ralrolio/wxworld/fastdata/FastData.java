/*
 * Stores the user's session and settings (token, phone, name, password, id, city, agreement flag,
 * registration id, avatar) and an app mode flag through the static putString/getString and
 * putBoolean/getBoolean helpers inherited from Remember. Each setter writes one fixed key, and its
 * matching getter reads that same key, passing "" for strings or false for booleans as the
 * fallback argument. getInstance hands the application object and the preferences name to
 * Remember's init.
 */
package com.ralrolio.wxworld.fastdata;

import com.ralrolio.wxworld.WGApp;

public class FastData extends Remember {

    /**
     * Name passed to init in getInstance; the constants below are the keys, one per stored value.
     */
    private static final String SHARED_PREFS_NAME = "app:DaoFu";
    private static final String HEADER_TOKEN = "login::header::token";
    private static final String APPMODE = "app:mode";
    private static final String PHONE = "app:user:phone";
    private static final String USERNAME = "app:user:name";
    private static final String PAWSSWROD = "app:user:password";
    private static final String USERID = "app:user:id";
    private static final String CITY = "app:user:city";
    private static final String AGREE = "app:user:agree";
    private static final String Registrationid = "app:registrationid:id";
    private static final String AVATER = "app:user:avater";

    /**
     * Static synchronized locks FastData.class, so two threads cannot run this init call at the
     * same time.
     */
    public static synchronized Remember getInstance() {
        return init(WGApp.getInstanse(), SHARED_PREFS_NAME);
    }

    /**
     * 设置Token
     *
     * @param token
     */
    public static void setToken(String token) {
        putString(HEADER_TOKEN, token);
    }

    /***
     * 获取token
     * @return
     */
    public static String getToken() {
        // The fallback argument is ""; every String getter below passes the same fallback.
        return getString(HEADER_TOKEN, "");
    }

    /**
     * app模式
     *
     * @param b
     */
    public static void setAppMode(boolean b) {
        putBoolean(APPMODE, b);
    }

    /***
     * 获取模式
     * @return
     */
    public static boolean getAppMode() {
        // The fallback argument is false, the same as in getAgree.
        return getBoolean(APPMODE, false);
    }

    public static void setPhone(String phone) {
        putString(PHONE, phone);
    }

    public static String getPhone() {
        return getString(PHONE, "");
    }

    public static void setUserName(String userName) {
        putString(USERNAME, userName);
    }

    public static String getUserName() {
        return getString(USERNAME, "");
    }

    /**
     * Writes under the PAWSSWROD key; getPawsswrod reads it back with an "" fallback.
     */
    public static void setPawsswrod(String pawsswrod) {
        putString(PAWSSWROD, pawsswrod);
    }

    public static String getPawsswrod() {
        return getString(PAWSSWROD, "");
    }

    public static void setUserid(String id) {
        putString(USERID, id);
    }

    public static String getUserid() {
        return getString(USERID, "");
    }

    public static void setCity(String city) {
        putString(CITY, city);
    }

    public static String getCity() {
        return getString(CITY, "");
    }

    /**
     * Both this setter and getAgree use the AGREE key; it reads false until set.
     */
    public static void setAgree(boolean agree) {
        putBoolean(AGREE, agree);
    }

    public static boolean getAgree() {
        return getBoolean(AGREE, false);
    }

    public static void setRegistrationid(String id) {
        // The constant is named Registrationid, unlike the upper-case names of the others, but it
        // holds a plain key string just like them.
        putString(Registrationid, id);
    }

    public static String getRegistrationid() {
        return getString(Registrationid, "");
    }

    public static void setAvater(String avater) {
        putString(AVATER, avater);
    }

    public static String getAvater() {
        return getString(AVATER, "");
    }
}
