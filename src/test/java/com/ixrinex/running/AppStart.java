package com.ixrinex.running;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrinex.standin.AiServer;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the app under Robolectric as a
 * user would, prints the screen's views and texts and writes a PNG screenshot. It is not a test
 * and the plain test run leaves it out. System properties:
 * activity (a class name; default: the launcher), extras (name=value,... strings, or
 * name:int=value / name:bool=value), tap (view id names, tapped in turn), png (the screenshot's
 * path, default target/screen.png). The stand-in watch is near the phone and the local servers (NetServer, AiServer) answer, with the permissions
 * the app asks for granted.
 */
@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Granted before anything starts, so the app's permission checks pass from its first
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        StandInWatch.install();
        new NetServer();
        new AiServer();
        Intent intent = launchIntent();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Starting " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Built through its lifecycle up to resumed and attached to a window, so the decor view
        // has a size for print and writePng.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        // The tap property is split on commas; an empty property yields one empty name, which is
        // skipped.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // Each name is resolved as an id resource in the app's package, so tap=a,b taps the
            // views with ids named a and then b.
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            System.out.println("Tap " + id + (view == null ? ": no such view on the screen" : ""));
            if (view != null) {
                view.performClick();
                settle();
            }
            // Checked after every name, whether or not the view was found. Robolectric only
            // records a started activity, so the next one is built here and becomes the screen for
            // later taps and for the output.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("Opens " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(nextType, next).setup().visible().get();
                settle();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(root, "  ");
        writePng(root, new File(System.getProperty("png", "target/screen.png")));
    }

    /** Two seconds of the app's time, with the background threads (Bluetooth scan, network) let run. */
    private static void settle() throws InterruptedException {
        // Twenty steps of 100 ms of looper time make two seconds. The 10 ms real sleep in each
        // step gives other threads about 0.2 s of real time in all.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private Intent launchIntent() {
        // An empty activity property means the package's launch intent; otherwise the name is
        // taken as an activity class in the app's package.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // Each comma-separated entry splits at its first '=', so a value may hold '=' but not ',';
        // entries without '=' are skipped. Example: n:int=3 strips the 4-character :int suffix and
        // puts the int extra n = 3. The entry f:bool=yes puts false, because Boolean.parseBoolean
        // is true only for "true" in any letter case.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // An id made in code has no name.
            }
        }
        // A text view with text adds it in quotes, e.g. TextView #title "Hello".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void writePng(View root, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Taken from the absolute file, so a bare name such as screen.png still has a parent
        // directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
