/*
 * Checks SnackbarUtils.show inside a Robolectric activity. The first case confirms that the
 * snackbar shows the given message and action label, and that a tap on the action runs the click
 * listener and then the dismissal callback with the action event. The second case confirms that a
 * view with no parent layout makes show throw IllegalArgumentException. Both cases read the
 * outcome after idling the main looper, because showing and dismissing are posted to it.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    @Test
    public void showsTheMessageWithItsActionAndReportsTheDismissal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The child is put in a FrameLayout that becomes the content, so the snackbar finds a
        // parent by walking up from it.
        FrameLayout inner = new FrameLayout(activity);
        View child = new View(activity);
        inner.addView(child);
        activity.setContentView(inner);
        // Collects callback and click events in the order they arrive.
        List<String> events = new ArrayList<>();
        SnackbarUtils.show(child, "Storage permission is needed", Snackbar.LENGTH_INDEFINITE, "Settings",
                v -> events.add("action"), new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        events.add("shown");
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        events.add("dismissed:" + event);
                    }
                });
        // Idles the looper so the posted show runs and the snackbar views join the hierarchy.
        shadowOf(Looper.getMainLooper()).idle();

        // The search starts at the content frame, because the snackbar can attach above inner
        // rather than inside it.
        View content = activity.findViewById(android.R.id.content);
        TextView message = content.findViewById(R.id.snackbar_text);
        assertEquals("Storage permission is needed", message.getText().toString());
        Button action = content.findViewById(R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        action.performClick();
        // Dismissal after the action click is posted, so the looper is idled again before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last two events are read, so a "shown" event before them does not matter. The
        // listener must run before the dismissal.
        assertEquals("action", events.get(events.size() - 2));
        assertEquals("dismissed:" + BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION,
                events.get(events.size() - 1));
    }

    @Test
    public void aViewOutsideAnyLayoutHasNoParent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A fresh View that was never added to a layout gives show no parent to attach the
        // snackbar to.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new View(activity), "x", Snackbar.LENGTH_SHORT, null, null, null));
    }
}
