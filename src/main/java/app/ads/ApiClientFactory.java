/*
 * Builds a Retrofit client whose base URL is host, then path, then a trailing slash, with Gson
 * converting bodies.
 */
package app.ads;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static Retrofit createClient(String path, String host) {
        // Host must carry its own separator; for example host "h/" and path "api" give "h/api/".
        String baseUrl = host + path + "/";
        // baseUrl throws unless the URL ends in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }
}
