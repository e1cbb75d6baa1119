/*
 * Retrofit service declaring one form-encoded POST to app_setting.php that sends application id,
 * package, install time and mode, and returns the reply as a Gson JsonObject.
 */
package app.ads;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiResponseHandler {
    @FormUrlEncoded
    @POST("app_setting.php?")
    Call<JsonObject> getAppSettings(
            @Field("application_id") String applicationId,
            @Field("package") String packageName,
            @Field("install") String installTime,
            @Field("mode") String mode
    );
}
