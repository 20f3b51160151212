package com.braberex.landmarklive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test (the build's test run leaves it out): runs the app as Android would, with
 * Robolectric as its host, against the backend stand-in. The application class comes first, then
 * the launcher activity that the manifest names, through create, start and resume. It prints what
 * the home screen and its drawer show and writes their screenshots to target/.
 * Run: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // The start-up's request: the forced-update check, then a moment for its answer.
        waitUntil(() -> backendLog().contains("get_version"));
        long answered = System.nanoTime() + 1_000_000_000L;
        waitUntil(() -> System.nanoTime() > answered);

        View screen = home.getWindow().getDecorView();
        System.out.println("== Home screen (" + launcher.getSimpleName() + ")");
        printTexts(screen);
        screenshot(screen, "home.png");

        DrawerLayout drawer = home.findViewById(com.braberex.landmarklive.R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== Drawer");
        printTexts(home.findViewById(com.braberex.landmarklive.R.id.nav_view));
        screenshot(screen, "drawer.png");
    }

    private static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get(System.getProperty("backend.log", "target/backend.log"))));
        } catch (Exception e) {
            return "";
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = System.getProperty("start.dir", "target") + "/" + name;
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + path);
    }
}
