/*
 * After the swipe screen's action either goes back or opens the main activity, depending on the
 * activity's swipeFlag.
 */
package app.onboarding;

import android.content.Intent;

import app.ads.ActionCallback;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_MainActivity;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SwipeScreenActivity;

public final class SwipeScreenCallback implements ActionCallback {
    public final version_Ad_SwipeScreenActivity activity;

    public SwipeScreenCallback(version_Ad_SwipeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callbackCall() {
        String flag = activity.swipeFlag;
        // A flag of "1", in any letter case, means the activity was opened to return, so it
        // performs a back press. A null or other value starts the main activity and leaves the
        // swipe activity on the stack.
        if (flag != null && flag.equalsIgnoreCase("1")) {
            activity.onBackPressed();
        } else {
            Intent intent = new Intent(activity, version_Ad_MainActivity.class);
            activity.startActivity(intent);
        }
    }
}
