/*
 * Saves a favorites list as one JSON string under "Product_Favorite" in the "PRODUCT_APP" shared
 * preferences, and reads it back as EmoticonItem objects. Each save overwrites the previous value.
 */
package app.symbols;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import model.EmoticonItem;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

public final class FavoritesStore {


    public static void saveFavorites(Context context, ArrayList favorites) {


        SharedPreferences.Editor editor = context.getSharedPreferences("PRODUCT_APP", 0).edit();
        Gson serializer = new Gson();
        Class listType = favorites.getClass();
        StringWriter writer = new StringWriter();

        try {
            serializer.toJson(favorites, listType, serializer.newJsonWriter(writer));
        } catch (IOException e) {
            // The checked IOException is rewrapped as Gson's unchecked JsonIOException, so callers
            // need no catch.
            throw new JsonIOException(e);
        }

        editor.putString("Product_Favorite", writer.toString());
        editor.apply();
    }


    public static ArrayList loadFavorites(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PRODUCT_APP", 0);
        // Returns null rather than an empty list when nothing was ever saved, so callers must
        // check.
        if (!preferences.contains("Product_Favorite")) {
            return null;
        } else {
            EmoticonItem[] items = new Gson().fromJson(preferences.getString("Product_Favorite", null), EmoticonItem[].class);
            // Copied into a new ArrayList because Arrays.asList returns a fixed-size list that
            // cannot grow.
            return new ArrayList(Arrays.asList(items));
        }
    }
}
