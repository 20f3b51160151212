package com.braberex.landmarklive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberex.landmarklive.AppTest;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.utils.SharedPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Helpers of the home area's job tests: the session the sign-in screens leave, taps on the home
 * screen, its drawer and dialogs, and waiting for the backend stand-in's answers.
 */
public abstract class HomeTest extends AppTest {

    /** The session OTP_Activity leaves: its flag (islogin, IS_NONPFC, isguest, isRecruitment), the id and the name. */
    static void signIn(String flag, String idKey, String id, String name) {
        session().edit().putBoolean(flag, true).putString(idKey, id).putString("username", name)
                .putBoolean("NOTIFICATION", true).apply();
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).setBooleanPreference("true", true);
    }

    /** The home screen, started as the launcher is, once the version check has been answered. */
    static ActivityController<DashboardActivity> start() {
        int mark = mark();
        ActivityController<DashboardActivity> home = Robolectric.buildActivity(DashboardActivity.class).setup();
        await(mark, "requests/get_version");
        Intent permissions = shadowOf(home.get()).peekNextStartedActivity();
        if (permissions != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(permissions.getAction())) {
            shadowOf(home.get()).getNextStartedActivity();
        }
        return home;
    }

    static DashboardActivity home() {
        return start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        assertTrue("not clickable", view.performClick());
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Taps this button of the dialog on screen that holds it. */
    static void answer(int button) {
        tap(dialog(button), button);
    }

    /** A home tile: the logo shows for two seconds before the tile's action. */
    static void tile(DashboardActivity home, int id) {
        tap(home, id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the tile, answers its dialogs in turn and checks the screen that opens. */
    static Intent through(DashboardActivity home, int tile, Class<?> screen, String object, int... answers) {
        tile(home, tile);
        for (int answer : answers) {
            answer(answer);
        }
        return next(home, screen, object);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last dialog on screen that holds this view, or null. */
    static Dialog onScreen(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a dialog that holds this view. */
    static Dialog awaitDialog(int viewId) {
        waitUntil(() -> onScreen(viewId) != null);
        return onScreen(viewId);
    }

    static Dialog dialog(int viewId) {
        Dialog d = onScreen(viewId);
        assertNotNull("no dialog on screen with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId), d);
        return d;
    }

    /** The last dialog of this type on screen, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Picks the row holding this text in the list dialog on screen. */
    static void pick(String row) {
        AlertDialog list = showing(AlertDialog.class);
        assertNotNull("no list on screen", list);
        ListView view = list.getListView();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (String.valueOf(view.getAdapter().getItem(i)).contains(row)) {
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(row + " not in the list");
    }

    /** The screen this one started: its class and the OBJECT it was given. */
    static Intent next(Activity from, Class<?> expected, String object) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(object, intent.getStringExtra("OBJECT"));
        return intent;
    }

    /** Where the stand-in's log ends now. */
    static int mark() {
        return log().size();
    }

    /** How often the stand-in has answered this path since the mark. */
    static long hits(int mark, String path) {
        List<String> lines = log();
        return lines.subList(Math.min(mark, lines.size()), lines.size()).stream()
                .filter(l -> l.matches("\\S+ \\S+ \\d{3}") && l.split(" ")[1].replaceFirst("\\?.*", "").endsWith("/" + path)).count();
    }

    /** Waits until the stand-in has answered this path since the mark, then lets the app take the answer in. */
    static void await(int mark, String path) {
        waitUntil(() -> hits(mark, path) > 0);
        long settled = System.nanoTime() + 500_000_000L;
        waitUntil(() -> System.nanoTime() > settled);
    }
}
