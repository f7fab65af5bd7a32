/*
 * Objects are stored as JSON strings through the shared Gson, and simple values as plain
 * preferences. Each is read back with the same key and type. Every getter goes to the preferences
 * again, so nothing is cached in this class. saveUser(null) clears the user together with the
 * values tied to them.
 */
package com.ralravo.picthink.frame.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.ralravo.picthink.business.biz.bean.LocationInfo;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.base.app.AppContext;
import com.ralravo.picthink.frame.base.app.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and what goes with them, kept in SharedPreferences: the user, the followed
 * stars, the star shown on the centre tab, the theme ("men", "women" or "normal"), the level that
 * may publish, the last location and a few flags. Each value is read under the key it is saved
 * under.
 */
public class UserManager {
    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_STARS = "attention_stars";
    private static final String KEY_CURRENT_STAR = "current_star";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_INFO_LEVEL = "info_level";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_UNREAD = "has_unread_message";
    private static final String KEY_NEED_ATTENTION = "need_attention";
    private static final String KEY_REFRESH = "refresh_flag";
    private static final String KEY_DETAIL = "detail_flag";

    /**
     * Uses the application context, so no activity is held.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written or was removed; otherwise Gson parses the stored
     * JSON into the given type.
     */
    private static <T> T read(String key, java.lang.reflect.Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : JsonUtils.gson.<T>fromJson(json, type);
    }

    private static void write(String key, Object value) {
        // A null value stores null, which removes the key, so the next read returns null. apply
        // updates memory at once and writes to disk in the background.
        prefs().edit().putString(key, value == null ? null : JsonUtils.gson.toJson(value)).apply();
    }

    public static UserBean getUser() {
        return read(KEY_USER, UserBean.class);
    }

    /**
     * Saving null signs the user out and forgets what belonged to them.
     */
    public static void saveUser(UserBean user) {
        write(KEY_USER, user);
        // Sign-out clears the stars, the current star, the theme and the unread flag. The
        // location, the publish level and the other flags stay.
        if (user == null) {
            write(KEY_STARS, null);
            write(KEY_CURRENT_STAR, null);
            prefs().edit().remove(KEY_GENDER).remove(KEY_UNREAD).apply();
        }
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * The signed-in user's id as text, or "" when signed out.
     */
    public static String getUserId() {
        UserBean user = getUser();
        // Example: a user with id 42 gives "42".
        return user == null ? "" : "" + user.getUserId();
    }

    public static List<StarBean> getAttentionStars() {
        // The type token keeps the element type, which a plain class literal would lose to
        // erasure, so the elements come back as StarBean.
        List<StarBean> stars = read(KEY_STARS, new TypeToken<List<StarBean>>() {
        }.getType());
        // Missing data gives a new empty list that is not stored; adding to it saves nothing.
        return stars == null ? new ArrayList<StarBean>() : stars;
    }

    public static void saveStars(List<StarBean> stars) {
        write(KEY_STARS, stars);
    }

    public static StarBean getCurrentStar() {
        return read(KEY_CURRENT_STAR, StarBean.class);
    }

    public static void setCurrentStar(StarBean star) {
        write(KEY_CURRENT_STAR, star);
    }

    public static String getGender() {
        // Defaults to "normal" when no theme is saved, as after sign-out.
        return prefs().getString(KEY_GENDER, "normal");
    }

    public static void setSexFilter(String gender) {
        prefs().edit().putString(KEY_GENDER, gender).apply();
    }

    public static void saveInfoLevel(Integer level) {
        // level must be non-null, since it is unboxed for putInt.
        prefs().edit().putInt(KEY_INFO_LEVEL, level).apply();
    }

    /**
     * The level from which a user may publish, as the server last said.
     */
    public static int getPublishLevel() {
        // Defaults to Integer.MAX_VALUE until a level is saved.
        return prefs().getInt(KEY_INFO_LEVEL, Integer.MAX_VALUE);
    }

    public static void saveLocation(LocationInfo location) {
        write(KEY_LOCATION, location);
    }

    public static LocationInfo getLocation() {
        return read(KEY_LOCATION, LocationInfo.class);
    }

    public static void setHasUnreadMessage(boolean hasUnread) {
        prefs().edit().putBoolean(KEY_UNREAD, hasUnread).apply();
    }

    public static boolean hasUnreadMessage() {
        return prefs().getBoolean(KEY_UNREAD, false);
    }

    public static boolean isNeedAttention() {
        return prefs().getBoolean(KEY_NEED_ATTENTION, false);
    }

    public static void setNeedAttention(boolean needAttention) {
        prefs().edit().putBoolean(KEY_NEED_ATTENTION, needAttention).apply();
    }

    public static void setRefreshFlag(boolean refresh) {
        prefs().edit().putBoolean(KEY_REFRESH, refresh).apply();
    }

    public static void setDetailFlag(boolean detail) {
        prefs().edit().putBoolean(KEY_DETAIL, detail).apply();
    }
}
