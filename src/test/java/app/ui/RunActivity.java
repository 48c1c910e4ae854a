/*
 * Runs one activity under Robolectric for the start command and reports what it shows, without
 * asserting anything. The single test builds an Intent from system properties and takes the
 * activity through setup. It then prints either the stack trace that stopped the start, or the
 * visible texts, any activity started next and the path of a PNG of the window drawn at 480 by
 * 800. The class hooks start a MessagingServer before the run and publish its endpoint and files
 * URL as system properties, then close it and clear them afterwards.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: opens an activity under Robolectric as a user opens it (the launcher activity unless
 * -Dactivity names another), with extras from -Dextras ("name=value;count:int=3;flag:boolean=true"), prints the texts
 * that it shows, or the exception that stopped its start, and writes a screenshot to -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunActivity {

    @Test
    public void run() throws Exception {
        // The name serves both as the component's class name inside the fixed package and as the
        // argument to Class.forName, so it must be fully qualified.
        String name = System.getProperty("activity", "com.talnovex.android.MainActivity");
        Intent intent = new Intent().setComponent(new ComponentName("com.talnovex.android", name));
        String extras = System.getProperty("extras", "");
        // An empty extras property splits into one empty pair, which is skipped. For count:int=3
        // the key becomes count, the type int, and the value 3 is parsed as an Integer.
        for (String pair : extras.split(";")) {
            if (pair.isEmpty()) continue;
            // Only the first '=' splits, so a value may itself contain '='; a pair without '='
            // makes indexOf return -1, and substring then throws.
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                // Any type other than int, long or boolean, including a misspelled one, is put as
                // a String.
                default: intent.putExtra(key, value);
            }
        }
        Activity activity;
        // Throwable is caught, so errors from the class lookup and from the lifecycle are both
        // printed instead of failing the run.
        try {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
            activity = controller.setup().get();
            // Runs the posted main-looper work, so texts set after resume are in the views before
            // they are read.
            ShadowLooper.idleMainLooper();
        } catch (Throwable t) {
            System.out.println("The start of " + name + " stopped:");
            t.printStackTrace(System.out);
            return;
        }
        System.out.println("Texts shown by " + name + (activity.isFinishing() ? " (finishing)" : "") + ":");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("It started: " + next);
        // Exact measure specs force the decor view to 480 by 800 whatever size it requests, so its
        // layout matches the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is made absolute so the printed location works from any directory; its parent
        // directory must already exist or the stream fails to open.
        File file = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its descendants, so only shown
        // texts are printed, depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The program talks to the server replacement (stubs/), started for the run on a free port of this machine. */
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        // Port 0 lets the server take a free port, and the properties are set before any test in
        // the class runs.
        server = new MessagingServer(0);
        System.setProperty("server.endpoint", server.getEndpoint());
        System.setProperty("files.server.url", server.getFilesUrl());
    }

    @AfterClass
    public static void stopServer() throws java.io.IOException {
        server.close();
        System.clearProperty("server.endpoint");
        System.clearProperty("files.server.url");
    }
}
