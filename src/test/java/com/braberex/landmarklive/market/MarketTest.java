package com.braberex.landmarklive.market;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberex.landmarklive.AppTest;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.retorfit.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The trade centre's tests: a signed-in user starts at the home screen's trade-centre tile. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class MarketTest extends AppTest {

    /** The session a family member's sign-in leaves. */
    static void signIn(String pfc, String name) {
        session().edit().putBoolean("islogin", true).putString("PFC_NO", pfc).putString("username", name).commit();
    }

    /** The home screen, once its start-up calls (the seller profile check among them) are answered. */
    static DashboardActivity home() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle();
        return home;
    }

    /** Taps the trade-centre tile and then the sheet rows with these labels ("Buyer", or "Seller" and a seller row). */
    static void tradeCentre(DashboardActivity home, String... rows) {
        home.findViewById(R.id.llMpTradeCenter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (String row : rows) {
            click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row));
        }
    }

    /** Runs the main looper until every request the app made is answered and handled. */
    static void settle() {
        waitUntil(() -> {
            if (ApiClient.mRetrofit == null) {
                return shadowOf(Looper.getMainLooper()).isIdle();
            }
            Dispatcher calls = ((OkHttpClient) ApiClient.mRetrofit.callFactory()).dispatcher();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Accepts the trade centre's disclaimer if the screen asks for it (once per user and part). */
    static void acceptDisclaimer() {
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog && dialog.findViewById(android.R.id.message) != null) {
            click(((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
        }
    }

    /** The shown view whose text is this. */
    static View find(View root, String text) {
        View found = search(root, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(root), found);
        return found;
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (search(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + texts(list));
    }

    private static View search(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
