package app.symbols;

import android.content.Context;
import android.content.SharedPreferences;

import ef.h_2;
import ef.m_2;

import app.model.EmoticonItem;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saves and loads the favorite list under one private preferences key.
 */
public final class FavoritesStore {


    public static void saveFavorites(Context context, ArrayList favorites) {


        // Mode 0 is MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences("PRODUCT_APP", 0).edit();
        h_2 serializer = new h_2();
        Class listType = favorites.getClass();
        StringWriter writer = new StringWriter();

        // An IOException here stops the method before anything is written to preferences.
        try {
            serializer.f(favorites, listType, serializer.e(writer));
        } catch (IOException e) {
            throw new m_2(e);
        }

        editor.putString("Product_Favorite", writer.toString());
        editor.apply();
    }


    /**
     * Returns null, not an empty list, when nothing has been saved; callers must handle it.
     */
    public static ArrayList loadFavorites(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PRODUCT_APP", 0);
        if (!preferences.contains("Product_Favorite")) {
            return null;
        } else {
            // Elements come back as EmoticonItem whatever type was saved.
            EmoticonItem[] items = (EmoticonItem[]) new h_2().b(EmoticonItem[].class, preferences.getString("Product_Favorite", null));
            return new ArrayList(Arrays.asList(items));
        }
    }
}
