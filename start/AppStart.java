/*
 * The start: boots the app under Robolectric the way Robolectric runs it (the manifest's Application,
 * then the launcher Activity) and replays user steps, printing the screen after each one.
 * Call it through ./run.sh (builds, then runs `java ... AppStart <steps>`):
 *   ./run.sh [step ...]   steps: click:<viewId>  type:<viewId>=<text>  back  wait  open:<fully.qualified.Activity>
 *                                pick:<folder>
 * After the boot and after each step it prints the current Activity, each visible view with an id or
 * text, and writes target/start/step-<n>.png. The stand-in ad-settings server runs on port 8754 meanwhile.
 * `wait` runs the main looper for about 2 s (real time, and the same on Robolectric's clock).
 * `pick:<folder>` answers the system folder picker the app opened (ACTION_OPEN_DOCUMENT_TREE) as a user
 * would: the folder (on disk) is copied into the device's external storage and its tree URI, served by
 * the stand-in documents provider (stubs/java/documents), goes back to the app.
 * Screens are numbered by step: step-0.png is the launcher after the boot, step-1.png after the first step.
 * Exit code 0 when the run went through, 1 when it failed; if the app calls System.exit the process
 * ends right there with the app's code (a line says so).
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import documents.DocumentsStandIn;
import documents.FolderDocumentsProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AppStart {

    public static void main(String[] args) throws Exception {
        System.setProperty("appstart.steps", String.join("\n", args));
        Thread onExit = new Thread(() -> System.out.println("(the app called System.exit: the process ended, as it would on a device)"));
        Runtime.getRuntime().addShutdownHook(onExit); // the app may exit the process itself (e.g. on back)
        HttpServer server = configserver.ConfigServer.start(8754, Paths.get("stubs/server/app_setting.json"));
        Result result;
        try {
            result = new JUnitCore().run(Run.class);
        } finally {
            server.stop(0);
        }
        for (Failure f : result.getFailures()) {
            String[] trace = f.getTrace().split("\n");
            System.out.println("FAILED: " + String.join("\n", Arrays.copyOf(trace, Math.min(trace.length, 15))));
        }
        System.out.println(result.wasSuccessful() ? "run ok" : "run failed");
        Runtime.getRuntime().removeShutdownHook(onExit);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Run {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private int shot;

        @Test
        public void start() throws Exception {
            String joined = System.getProperty("appstart.steps", "");
            List<String> steps = joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\n"));

            Application app = RuntimeEnvironment.getApplication();
            DocumentsStandIn.install();
            System.out.println("application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new AssertionError("no launcher activity in the manifest");
            String launcher = launch.getComponent().getClassName();
            try {
                push(Class.forName(launcher).asSubclass(Activity.class), launch);
                System.out.println("launcher: " + launcher);
                settle();
                show();
            } catch (ClassNotFoundException e) {
                System.out.println("launcher " + launcher + " is not in the build yet; the application booted");
                if (steps.isEmpty() || !steps.get(0).startsWith("open:")) {
                    if (!steps.isEmpty()) System.out.println("(steps skipped: start with open:<Activity> to run them)");
                    return;
                }
            }
            for (String step : steps) {
                shot++;
                System.out.println("\n> " + step);
                if (step.startsWith("open:")) {
                    String cls = step.substring(5);
                    push(Class.forName(cls).asSubclass(Activity.class), new Intent().setClassName(app, cls));
                } else if (step.equals("wait")) {
                    for (int i = 0; i < 100; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        Thread.sleep(20);
                        follow();
                    }
                } else if (step.startsWith("pick:")) {
                    pick(new File(step.substring(5)));
                } else if (step.equals("back")) {
                    current().onBackPressed();
                } else if (step.startsWith("click:")) {
                    View v = view(step.substring(6));
                    // A row of a list or grid is clicked through its AdapterView, as a tap does.
                    if (!v.performClick() && v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        list.performItemClick(v, list.getPositionForView(v), 0);
                    }
                } else if (step.startsWith("type:") && step.contains("=")) {
                    String id = step.substring(5, step.indexOf('='));
                    ((TextView) view(id)).setText(step.substring(step.indexOf('=') + 1));
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                settle();
                show();
            }
        }

        private Activity current() {
            if (stack.isEmpty()) throw new AssertionError("no activity is open");
            return stack.peek().get();
        }

        private View view(String name) {
            Activity a = current();
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View v = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
            if (v == null && id != 0) v = a.getWindow().getDecorView().findViewById(id);
            if (v == null) throw new AssertionError("no view with id " + name + " in " + a.getClass().getName());
            return v;
        }

        private void pick(File folder) throws Exception {
            ShadowActivity.IntentForResult picker = shadowOf(current()).getNextStartedActivityForResult();
            if (picker == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction())) {
                throw new AssertionError("no folder picker is open");
            }
            if (!folder.isDirectory()) throw new AssertionError("no folder " + folder);
            Path from = folder.toPath().toAbsolutePath();
            Path to = Environment.getExternalStorageDirectory().toPath().resolve(from.getFileName());
            try (Stream<Path> files = Files.walk(from)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path target = to.resolve(from.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(target);
                    else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowOf(current()).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(FolderDocumentsProvider.treeUri(to.getFileName().toString())));
        }

        private void push(Class<? extends Activity> cls, Intent intent) {
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Runs what is due on the main looper, giving background threads (HTTP) short real-time slices. */
        private void settle() throws Exception {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                follow();
            }
        }

        /** Starts the activities the app asked for and drops the finished ones, until nothing changes. */
        private void follow() throws Exception {
            boolean changed = true;
            while (changed) {
                changed = false;
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    changed = true;
                    if (next.getComponent() == null) {
                        System.out.println("(app started an outside intent: " + next + ")");
                    } else {
                        System.out.println("(app started " + next.getComponent().getClassName() + ")");
                        push(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    }
                }
                ActivityController<? extends Activity> top = stack.peek();
                for (ActivityController<? extends Activity> c : List.copyOf(stack)) {
                    if (c.get().isFinishing()) {
                        System.out.println("(" + c.get().getClass().getName() + " finished)");
                        stack.remove(c);
                        if (c == top) c.pause().stop();
                        c.destroy();
                        changed = true;
                    }
                }
                if (top != null && top.get().isFinishing() && !stack.isEmpty()) {
                    stack.peek().restart().resume(); // back to the one underneath
                }
            }
        }

        private void show() throws Exception {
            if (stack.isEmpty()) {
                System.out.println("no activity left (the app closed)");
                return;
            }
            Activity a = current();
            System.out.println("activity: " + a.getClass().getName());
            View decor = a.getWindow().getDecorView();
            DisplayMetrics dm = a.getResources().getDisplayMetrics();
            int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
            int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            print(decor, 1);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) { // a dialog is drawn over the screen
                View top = dialog.getWindow().getDecorView();
                top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                top.layout(0, 0, w, h);
                System.out.println("dialog:");
                print(top, 1);
                top.draw(new Canvas(bmp));
            }
            File png = new File("target/start/step-" + shot + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getPath() + " (" + w + "x" + h + ")");
        }

        private void print(View v, int depth) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = "#" + Integer.toHexString(v.getId());
                }
            }
            String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName()
                        + (id.isEmpty() ? "" : " id=" + id) + (text.isEmpty() ? "" : " text=\"" + text + "\""));
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
            }
        }
    }
}
