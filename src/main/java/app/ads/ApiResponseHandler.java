package app.ads;

public interface ApiResponseHandler {
    /**
     * Requests app settings for the given application id, package, install time and mode.
     */
    @zi.e_2
    @zi.o_2("app_setting.php?")
    xi.b_2<ef.o_2> getAppSettings(
            @zi.c_2("application_id") String applicationId,
            @zi.c_2("package") String packageName,
            @zi.c_2("install") String installTime,
            @zi.c_2("mode") String mode
    );
}
