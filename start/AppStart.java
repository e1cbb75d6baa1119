/*
 * The start: boots the app under Robolectric the way Robolectric runs it (the manifest's Application,
 * then the launcher Activity) and replays user steps, printing the screen after each one.
 * Call it through ./run.sh (builds, then runs `java ... AppStart <steps>`):
 *   ./run.sh [step ...]   steps: click:<viewId>  type:<viewId>=<text>  back  wait  open:<fully.qualified.Activity>
 *                                pick:<folder>  menu:<n>  allow  install:<package>  shake  frame:<image>  home
 * After the boot and after each step it prints the current Activity, each visible view with an id or
 * text, and writes target/start/step-<n>.png. The stand-in ad-settings server runs on port 8754 meanwhile.
 * `wait` runs the main looper for about 2 s (real time, and the same on Robolectric's clock).
 * `pick:<folder>` answers the system folder picker the app opened (ACTION_OPEN_DOCUMENT_TREE) as a user
 * would: the folder (on disk) is copied into the device's external storage and its tree URI, served by
 * the stand-in documents provider (stubs/java/documents), goes back to the app.
 * `click:<id>` also finds the buttons of a showing AlertDialog by the framework's ids (button1, button2); on a
 * view that takes no clicks it taps what a finger there would: the nearest enclosing view that does, or the
 * row of a list or grid through its AdapterView.
 * `menu:<n>` taps item n (from 0) of the popup menu that is showing, else of the list in the showing dialog.
 * `allow` answers the system permission request of the current screen by granting what it asked for; after the
 * app opened the "display over other apps" screen it grants that and returns to the app as that screen would.
 * `install:<package>` puts an app with that package id on the device: a launcher screen that also opens
 * http(s) links, so the app's links to it go out (outside intents are printed).
 * `shake` sends the accelerometer listeners half a second of strong readings; `frame:<image>` shows the open camera
 * the picture (its luminance, fitted into the preview size, to the preview callback).
 * `home` sends the app to the background and brings it back (the screen stops, then starts and resumes).
 * The device's clock starts an hour after boot; it has an accelerometer and a camera. The manifest's content
 * providers start with the app; services that the app starts run (and are destroyed when stopped); a screen
 * started for a result hands it back when it finishes; windows over other apps are printed after each step.
 * Screens are numbered by step: step-0.png is the launcher after the boot, step-1.png after the first step.
 * Exit code 0 when the run went through, 1 when it failed; if the app calls System.exit the process
 * ends right there with the app's code (a line says so).
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPackageManager;

public class AppStart {

    public static void main(String[] args) throws Exception {
        // JUnitCore builds Run itself and passes it no arguments, so the steps travel in a system
        // property. They are joined by newlines so a step may hold spaces.
        System.setProperty("appstart.steps", String.join("\n", args));
        Thread onExit = new Thread(() -> System.out.println("(the app called System.exit: the process ended, as it would on a device)"));
        // This hook prints only when the app ends the process. It is removed before this class's
        // own System.exit, so a normal end prints nothing.
        Runtime.getRuntime().addShutdownHook(onExit); // the app may exit the process itself (e.g. on back)
        HttpServer server = configserver.ConfigServer.start(8754, Paths.get("stubs/server/app_setting.json"));
        Result result;
        try {
            result = new JUnitCore().run(Run.class);
        } finally {
            // The server is stopped even when the run throws.
            server.stop(0);
        }
        for (Failure f : result.getFailures()) {
            String[] trace = f.getTrace().split("\n");
            // Each failure's trace is cut to its first 15 lines.
            System.out.println("FAILED: " + String.join("\n", Arrays.copyOf(trace, Math.min(trace.length, 15))));
        }
        System.out.println(result.wasSuccessful() ? "run ok" : "run failed");
        Runtime.getRuntime().removeShutdownHook(onExit);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp", shadows = AppStart.DeviceCamera.class)
    public static class Run {
        /**
         * The head (peek) is the screen in front. Screens underneath were paused and stopped,
         * never destroyed.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        /**
         * Maps the screen that was started to the intent its caller used, so its result can be
         * handed back when it finishes.
         */
        private final Map<Activity, Intent> requests = new HashMap<>(); // screens started for a result
        /**
         * Surface views that were already given their surface, so surfaceChanged is sent once per
         * view.
         */
        private final Set<SurfaceView> surfaces = new HashSet<>();
        /**
         * The last intent that went out of the app. Only allow reads it, for the overlay-settings
         * screen.
         */
        private Intent outside;
        /**
         * The step number in the PNG name: 0 after the boot, n after the nth step.
         */
        private int shot;
        /**
         * A toast is printed only on the first step that sees it.
         */
        private Toast lastToast;

        @Test
        public void start() throws Exception {
            String joined = System.getProperty("appstart.steps", "");
            // Splitting an empty string gives one empty step, which would fail as unknown. No
            // steps are given instead.
            List<String> steps = joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\n"));

            Application app = RuntimeEnvironment.getApplication();
            DocumentsStandIn.install();
            // GET_PROVIDERS is needed for the providers array to be filled. The providers are
            // created before any screen, as the process creates them.
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p); // as the process starts them
            }
            // The clock moves before anything reads it, so elapsedRealtime starts at one hour.
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            SensorManager sensors = app.getSystemService(SensorManager.class);
            // The accelerometer is added before the launch, so the app's getDefaultSensor finds
            // it.
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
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
                // Without the launcher class the run continues only when the first step opens a
                // screen itself. Otherwise it ends here as a success.
                if (steps.isEmpty() || !steps.get(0).startsWith("open:")) {
                    if (!steps.isEmpty()) System.out.println("(steps skipped: start with open:<Activity> to run them)");
                    return;
                }
            }
            for (String step : steps) {
                // Counted before the step runs, so step-n.png is the screen after step n.
                shot++;
                System.out.println("\n> " + step);
                if (step.startsWith("open:")) {
                    String cls = step.substring(5);
                    push(Class.forName(cls).asSubclass(Activity.class), new Intent().setClassName(app, cls));
                } else if (step.equals("wait")) {
                    // 100 × 20 ms is 2 s, both on the looper's clock and in real time for
                    // background threads.
                    for (int i = 0; i < 100; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        Thread.sleep(20);
                        follow();
                    }
                } else if (step.startsWith("pick:")) {
                    pick(new File(step.substring(5)));
                } else if (step.equals("back")) {
                    current().onBackPressed();
                } else if (step.equals("home")) {
                    ActivityController<? extends Activity> top = stack.peek();
                    top.pause().stop();
                    // A 1 s idle lets work posted 0.7 s after the stop run before the screen comes
                    // back.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app's ON_STOP comes 0.7 s later
                    top.restart().resume();
                } else if (step.equals("allow")) {
                    allow();
                } else if (step.startsWith("install:")) {
                    install(step.substring(8));
                } else if (step.equals("shake")) {
                    long now = SystemClock.elapsedRealtimeNanos();
                    // Timestamps run from now to now + 440 ms. The alternating sign gives swings
                    // of 40 m/s² on x, while z keeps gravity.
                    for (int i = 0; i < 12; i++) { // half a second of readings, 40 ms apart, swinging ±20 m/s² sideways
                        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                                .setValues(new float[] {i % 2 == 0 ? 20f : -20f, 0f, 9.81f}).setTimestamp(now + i * 40_000_000L).build());
                    }
                } else if (step.startsWith("frame:")) {
                    frame(step.substring(6));
                } else if (step.startsWith("menu:")) {
                    int n = Integer.parseInt(step.substring(5));
                    ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    List<ListView> lists = dialog == null || !dialog.isShowing() ? List.of() : all(dialog.getWindow().getDecorView(), ListView.class);
                    // A showing popup menu wins over a dialog list. Only visible rows are
                    // children: with the first visible row 3, item 5 is child 2.
                    if (menu != null && menu.isShowing()) menu.performItemClick(n);
                    else if (!lists.isEmpty()) lists.get(0).performItemClick(lists.get(0).getChildAt(n - lists.get(0).getFirstVisiblePosition()), n, n);
                    else throw new AssertionError("no popup menu or dialog list is showing");
                } else if (step.startsWith("click:")) {
                    View v = view(step.substring(6));
                    // The climb stops at the root and at a row's AdapterView, so a row is not
                    // replaced by its list.
                    while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                        v = (View) v.getParent(); // the tap goes to the nearest view that takes it
                    }
                    // A row of a list or grid is clicked through its AdapterView, as a tap does.
                    if (!v.performClick() && v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        list.performItemClick(v, list.getPositionForView(v), 0);
                    }
                } else if (step.startsWith("type:") && step.contains("=")) {
                    // The text is everything after the first '=', so it may itself contain '='.
                    String id = step.substring(5, step.indexOf('='));
                    ((TextView) view(id)).setText(step.substring(step.indexOf('=') + 1));
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                settle();
                show();
            }
        }

        /** Grants what the current screen asked the system for, and hands the result back to it. */
        private void allow() {
            Activity a = current();
            // A pending overlay-settings screen is answered before any permission request.
            if (outside != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
                ShadowSettings.setCanDrawOverlays(true); // the user turns the switch on, then goes back to the app
                outside = null;
                ActivityController<? extends Activity> top = stack.peek();
                // The screen stops while the settings screen would be in front. The result arrives
                // between stop and restart, and only if the app asked for one.
                top.pause().stop();
                ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
                if (asked != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(asked.intent.getAction())) {
                    shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
                }
                top.restart().resume();
                return;
            }
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request == null) throw new AssertionError("no permission request is open");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A zeroed array reports every permission as PERMISSION_GRANTED, which is 0.
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }

        private Activity current() {
            if (stack.isEmpty()) throw new AssertionError("no activity is open");
            return stack.peek().get();
        }

        private View view(String name) {
            Activity a = current();
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            // Falls back to the framework's ids when the app has no id of that name.
            if (id == 0) id = a.getResources().getIdentifier(name, "id", "android"); // e.g. an AlertDialog's button1
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The showing dialog is searched first, then overlay windows, then the screen. The
            // first match wins.
            View v = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
            for (View window : windows()) {
                if (v == null && id != 0) v = window.findViewById(id);
            }
            if (v == null && id != 0) v = a.getWindow().getDecorView().findViewById(id);
            if (v == null) throw new AssertionError("no view with id " + name + " in " + a.getClass().getName());
            return v;
        }

        private void pick(File folder) throws Exception {
            // This call consumes the request, so a second pick needs the app to open the picker
            // again.
            ShadowActivity.IntentForResult picker = shadowOf(current()).getNextStartedActivityForResult();
            if (picker == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction())) {
                throw new AssertionError("no folder picker is open");
            }
            if (!folder.isDirectory()) throw new AssertionError("no folder " + folder);
            Path from = folder.toPath().toAbsolutePath();
            // The folder is copied into external storage under its own name, overwriting files
            // already there.
            Path to = Environment.getExternalStorageDirectory().toPath().resolve(from.getFileName());
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk visits a directory before its contents, so each directory exists
                // before its files are copied in.
                for (Path f : (Iterable<Path>) files::iterator) {
                    // Resolving the relative path as a string keeps it valid if the two paths
                    // belong to different filesystems.
                    Path target = to.resolve(from.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(target);
                    else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowOf(current()).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(FolderDocumentsProvider.treeUri(to.getFileName().toString())));
        }

        /** Installs an app with a launcher screen that also opens http(s) links. */
        private void install(String pkg) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            pm.installPackage(info);
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);
            IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
            links.addCategory(Intent.CATEGORY_DEFAULT);
            links.addCategory(Intent.CATEGORY_BROWSABLE);
            links.addDataScheme("http");
            links.addDataScheme("https");
            pm.addIntentFilterForActivity(main, links);
        }

        /** The open camera sees the picture: its luminance (NV21's Y plane), fitted into the preview size. */
        private void frame(String file) {
            Camera camera = DeviceCamera.opened;
            if (camera == null) throw new AssertionError("no camera is open");
            Bitmap picture = BitmapFactory.decodeFile(file);
            if (picture == null) throw new AssertionError("no picture " + file);
            Camera.Size size = camera.getParameters().getPreviewSize();
            Bitmap seen = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(seen);
            canvas.drawColor(Color.WHITE);
            // Fits the picture inside and centres it. For example, 1000×500 into 640×480 gives
            // scale 0.64, so 640×320 at y = 80, with white bars above and below.
            float scale = Math.min((float) size.width / picture.getWidth(), (float) size.height / picture.getHeight());
            float w = picture.getWidth() * scale, h = picture.getHeight() * scale;
            canvas.drawBitmap(picture, null, new RectF((size.width - w) / 2, (size.height - h) / 2, (size.width + w) / 2, (size.height + h) / 2), null);
            // NV21 is a full-size Y plane plus interleaved V/U at quarter size: 640×480 gives
            // 460800 bytes.
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            // 128 is neutral chroma, so the camera sees a grey image carrying only the luminance.
            Arrays.fill(nv21, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    int c = seen.getPixel(x, y);
                    // BT.601 luma weights in thousandths: pure red 255 gives 76, and white gives
                    // 255.
                    nv21[y * size.width + x] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
                }
            }
            shadowOf(camera).invokePreviewCallback(nv21);
        }

        private void push(Class<? extends Activity> cls, Intent intent) {
            // The previous screen is only paused and stopped, so finishing the new one can resume
            // it.
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Runs what is due on the main looper, giving background threads (HTTP) short real-time slices. */
        private void settle() throws Exception {
            // The real 20 ms sleeps let background threads post their results for the next idle.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                follow();
            }
        }

        /** Starts the activities the app asked for and drops the finished ones, until nothing changes. */
        private void follow() throws Exception {
            // Repeats until a pass changes nothing, since a started screen or service may start
            // another.
            boolean changed = true;
            while (changed) {
                changed = false;
                shadowOf(Looper.getMainLooper()).idle();
                Application app = RuntimeEnvironment.getApplication();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    changed = true;
                    // An intent with no component, or one for another package, is recorded and
                    // printed, never launched.
                    if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                        System.out.println("(app started an outside intent: " + next.toUri(0) + ")");
                        outside = next;
                    } else {
                        System.out.println("(app started " + next.getComponent().getClassName() + ")");
                        push(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                        ShadowActivity.IntentForResult asked = shadowOf(current()).peekNextStartedActivityForResult();
                        if (asked != null && asked.intent.filterEquals(next)) {
                            requests.put(current(), shadowOf(current()).getNextStartedActivityForResult().intent);
                        }
                    }
                }
                ActivityController<? extends Activity> top = stack.peek();
                // Iterates over a copy because finished screens are removed from the stack inside
                // the loop.
                for (ActivityController<? extends Activity> c : List.copyOf(stack)) {
                    if (c.get().isFinishing()) {
                        System.out.println("(" + c.get().getClass().getName() + " finished)");
                        stack.remove(c);
                        // Only the top screen was still resumed. The others were already stopped
                        // when covered.
                        if (c == top) c.pause().stop();
                        Intent request = requests.remove(c.get());
                        // The result goes to the new top before the finished screen is destroyed.
                        if (request != null && !stack.isEmpty()) { // its result goes back to the screen underneath
                            shadowOf(stack.peek().get()).receiveResult(request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        }
                        c.destroy();
                        changed = true;
                    }
                }
                // The screen underneath resumes only when the one in front finished.
                if (top != null && top.get().isFinishing() && !stack.isEmpty()) {
                    stack.peek().restart().resume(); // back to the one underneath
                }
                Intent start = shadowOf(app).getNextStartedService();
                if (start != null) { // the service runs as on a device: created once, then started
                    changed = true;
                    String cls = start.getComponent().getClassName();
                    System.out.println("(app started service " + cls + ")");
                    // A service is created once per class, and later starts reuse it with startId
                    // 1.
                    if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), start).create());
                    services.get(cls).withIntent(start).startCommand(0, 1);
                }
                Intent stop = shadowOf(app).getNextStoppedService();
                for (String cls : List.copyOf(services.keySet())) {
                    // A service goes when the app stopped it (one stop per pass) or it stopped
                    // itself.
                    if ((stop != null && stop.getComponent().getClassName().equals(cls)) || shadowOf(services.get(cls).get()).isStoppedBySelf()) {
                        System.out.println("(service " + cls + " stopped)");
                        services.remove(cls).destroy();
                        changed = true;
                    }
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
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
            View decor = a.getWindow().getDecorView();
            DisplayMetrics dm = a.getResources().getDisplayMetrics();
            // Before the first layout the decor is 0 × 0, so the display size from the configured
            // qualifiers is used instead.
            int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
            int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            print(decor, 1);
            for (SurfaceView surface : all(decor, SurfaceView.class)) {
                if (surfaces.add(surface)) { // the device gives a new surface view its surface
                    shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, surface.getWidth(), surface.getHeight());
                }
            }
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp)); // starts the layout animations, which don't advance off-screen:
            endAnimations(decor);        // they are ended and the screen drawn as it looks after them
            decor.draw(new Canvas(bmp));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is drawn, and only while it shows.
            if (dialog != null && dialog.isShowing()) { // a dialog is drawn over the screen
                View top = dialog.getWindow().getDecorView();
                top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                top.layout(0, 0, w, h);
                System.out.println("dialog:");
                print(top, 1);
                top.draw(new Canvas(bmp));
            }
            for (View window : windows()) { // a window over other apps, at the top of the screen
                // Overlay windows get at most the screen height and sit at the top.
                window.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, w, window.getMeasuredHeight());
                System.out.println("window:");
                print(window, 1);
                window.draw(new Canvas(bmp));
            }
            ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
            if (menu != null && menu.isShowing()) {
                ListAdapter items = menu.getListView().getAdapter();
                for (int i = 0; i < items.getCount(); i++) System.out.println("menu:" + i + " " + items.getItem(i));
            }
            File png = new File("target/start/step-" + shot + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getPath() + " (" + w + "x" + h + ")");
        }

        /** The windows that the app added over other apps. */
        private List<View> windows() {
            WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
            List<View> found = new ArrayList<>();
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
                // Only TYPE_APPLICATION_OVERLAY windows count. Other windows the manager holds are
                // left out.
                if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) found.add(v);
            }
            return found;
        }

        /**
         * Collects v itself and its whole subtree in pre-order.
         */
        private static <T extends View> List<T> all(View v, Class<T> type) {
            List<T> found = new ArrayList<>();
            if (type.isInstance(v)) found.add(type.cast(v));
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
            }
            return found;
        }

        private void endAnimations(View v) {
            if (v.getAnimation() != null) v.clearAnimation();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
            }
        }

        private void print(View v, int depth) {
            // A view that is not visible hides its whole subtree from the listing.
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    // An id with no resource name is printed in hex.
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

    /** The device's camera: Robolectric's, remembering the one the app opened so that `frame:` can show it a picture. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The last camera the app opened. It is static because the shadowed open methods are
         * static.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            return opened = ShadowCamera.open();
        }

        @Implementation
        protected static Camera open(int id) {
            return opened = ShadowCamera.open(id);
        }
    }
}
