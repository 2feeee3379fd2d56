/*
 * Keeps two JSON strings under fixed keys in one private preferences file and rebuilds the objects
 * with Gson on every read. The user entry is replaced whole on each save, and savedNews likewise
 * replaces the entire stored list, so changing one saved item means writing the whole list back.
 * Writes use apply, which updates the in-memory values at once, so a read straight after a write
 * already sees the change while the disk write finishes later.
 */
package telmebex.sigmanews.ContentManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.Models.UserCheckModel;

/**
 * Keeps the registered user and the saved news in the app's SharedPreferences, each as JSON
 * written by Gson.
 */
public class SharedPrefrences {
    private static final String PREFS_NAME = "SigmaNewsPrefs";
    private static final String USER_KEY = "UserCheck";
    private static final String SAVED_NEWS_KEY = "SavedNews";

    private static SharedPreferences getPrefs(Context mCtx) {
        // MODE_PRIVATE limits the file to this app; every method goes through this one file name.
        return mCtx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a user has registered.
     */
    public static UserCheckModel getUserCheckedPrefrence(Context mCtx) {
        String json = getPrefs(mCtx).getString(USER_KEY, null);
        return json == null ? null : new Gson().fromJson(json, UserCheckModel.class);
    }

    public static void saveUserCheckedPrefrence(UserCheckModel mModel, Context mCtx) {
        getPrefs(mCtx).edit().putString(USER_KEY, new Gson().toJson(mModel)).apply();
    }

    /**
     * Returns null when nothing has been saved, or after deleteUserSavedNews.
     */
    public static ArrayList<NewsItemsModel> getUserSavedNews(Context mCtx) {
        String json = getPrefs(mCtx).getString(SAVED_NEWS_KEY, null);
        // The TypeToken keeps the element type, so the items come back as NewsItemsModel objects
        // rather than generic maps.
        return json == null ? null : new Gson().<ArrayList<NewsItemsModel>>fromJson(json, new TypeToken<ArrayList<NewsItemsModel>>() {
        }.getType());
    }

    public static void savedNews(ArrayList<NewsItemsModel> mNewsList, Context mCtx) {
        getPrefs(mCtx).edit().putString(SAVED_NEWS_KEY, new Gson().toJson(mNewsList)).apply();
    }

    public static void deleteUserSavedNews(Context mCtx) {
        getPrefs(mCtx).edit().remove(SAVED_NEWS_KEY).apply();
    }
}
