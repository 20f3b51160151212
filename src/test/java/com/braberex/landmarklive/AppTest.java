package com.braberex.landmarklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.Login_Activity;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app under Robolectric, run against the backend stand-in, which
 * BackendStarter starts once per JVM, outside Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * What a new process of the app starts with: the manifest's content providers (Robolectric
     * leaves them to the test), and none of the state an earlier test left in static fields.
     */
    @Before
    public void newProcess() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        clear(SharedPrefManager.class, "mInstance");
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        Login_Activity.isGusetlogin = Login_Activity.isRecruitmentlogin = Login_Activity.isMarketPlace = false;
        Constants.isRequest = false;
    }

    /**
     * Lets the answers to this test's requests reach it: the main looper outlives the test, and a
     * late answer would otherwise land in the next one.
     */
    @After
    public void quiet() {
        long[] seen = {-1, 0};
        waitUntil(() -> {
            if (log().size() != seen[0]) {
                seen[0] = log().size();
                seen[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - seen[1] > 300;
        });
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        field(type, name).set(null, null);
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The text of the TextView in the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Every row of the list, laid out at once. */
    public static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Opens the home screen drawer's item. */
    public static void drawer(DashboardActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's log: a line per answered request, and the OTPs it made. */
    public static List<String> log() {
        try {
            return Files.readAllLines(Paths.get(System.getProperty("backend.log", "target/backend.log")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A request to the stand-in from outside the app (another user, the admin, a browser); json null is a GET. */
    public static String http(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes the stand-in serves at this address, as a browser would fetch them. */
    public static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The last OTP the stand-in made for this mobile number, read from its log. */
    public static String otpFor(String mobile) {
        String last = null;
        for (String line : log()) {
            if (line.startsWith("OTP " + mobile + " ")) {
                last = line.substring(("OTP " + mobile + " ").length()).trim();
            }
        }
        assertNotNull("no OTP logged for " + mobile, last);
        return last;
    }

    /** The app's session preferences, as the sign-in screens write them. */
    public static SharedPreferences session() {
        return LandMarkApplication.getGetInstance().getSharedPreferences();
    }

    /** Starts the screen that the given one asked for, as Android would, and checks its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
