package com.braberex.landmarklive.sahyog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braberex.landmarklive.AppTest;
import com.braberex.landmarklive.PickedFile;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.utils.SharedPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The Sahyog/education/donor/hostel/family jobs' common steps: sign-in state, the home screen, picked files. */
public abstract class AreaTest extends AppTest {

    /** The session a member's (4 digits) or non-PFC user's (5 digits) sign-in leaves behind. */
    static void signIn(String number, String name, String uid, String head) {
        session().edit().putBoolean(number.length() == 4 ? "islogin" : "IS_NONPFC", true)
                .putString("PFC_NO", number).putString("username", name).putString("UID", uid).commit();
        SharedPrefManager.getInstance(LandMarkApplication.getGetInstance()).saveStringPref("headName", head);
    }

    /** The home screen, once the refresh it starts for a signed-in user has been answered. */
    static DashboardActivity home() {
        boolean signedIn = session().getBoolean("islogin", false) || session().getBoolean("IS_NONPFC", false);
        return answered(() -> Robolectric.buildActivity(DashboardActivity.class).setup().get(),
                signedIn ? new String[]{"sahyog/sahyog_get", "requests/loan_status", "dboard/allow_access"} : new String[0]);
    }

    /** Runs the step, then waits until the stand-in has answered each of these paths once more. */
    static <T> T answered(Supplier<T> step, String... paths) {
        int[] before = new int[paths.length];
        for (int i = 0; i < paths.length; i++) {
            before[i] = requests(paths[i]);
        }
        T result = step.get();
        for (int i = 0; i < paths.length; i++) {
            int path = i;
            waitUntil(() -> requests(paths[path]) > before[path]);
        }
        settle();
        return result;
    }

    /** Taps a home tile (they wait 2 s behind the splash) and follows the screen it starts. */
    static <T extends Activity> T tile(DashboardActivity home, int id, Class<T> screen) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow(home, screen);
    }

    /** Taps a drawer item and follows the screen it starts. */
    static <T extends Activity> T drawer(DashboardActivity home, int item, Class<T> screen) {
        NavigationView nav = home.findViewById(com.braberex.landmarklive.R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        return follow(home, screen);
    }

    /** Fills a bank details form (Sahyog's, the loan's or the education form's part) and picks the cheque image. */
    static void fillBank(Activity form, String name, String account) throws Exception {
        boolean education = form.findViewById(R.id.edit_confirmaccountno) != null;
        type(form, R.id.edit_accountname, name);
        type(form, R.id.textInput_bank, "State Bank");
        type(form, R.id.edit_accountno, account);
        type(form, education ? R.id.edit_confirmaccountno : R.id.edit_confrmaccountno, account);
        type(form, R.id.edit_bankbranch, "Athwa");
        type(form, R.id.edit_bankIFSCcode, "SBIN0001");
        click(form, education ? R.id.btn_uploadCheque : R.id.btn_uploadCheque1);
        pick(form, "cheque.png", "image/png");
    }

    /** Lets the pickers open: the storage permissions they ask for. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** How many requests to this path the stand-in has answered so far. */
    static int requests(String path) {
        int n = 0;
        for (String line : log()) {
            if (!line.startsWith("OTP") && line.contains("/apis/" + path + " ")) {
                n++;
            }
        }
        return n;
    }

    /** Lets the answers already on their way reach the main thread. */
    static void settle() {
        long until = System.nanoTime() + 300_000_000L;
        waitUntil(() -> System.nanoTime() > until);
    }

    /** Waits until a dialog holding this view id shows, and returns it. */
    static android.app.Dialog dialogWith(int id) {
        waitUntil(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The row at this adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text the list's rows show, row after row. */
    static String texts(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), all);
            all.append('\n');
        }
        return all.toString();
    }

    static void collect(View v, StringBuilder all) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            all.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), all);
            }
        }
    }

    /** The checkbox of a row of a sectioned list (its header or child). */
    static CheckBox box(RecyclerView list, int position) {
        View row = row(list, position);
        return row instanceof CheckBox ? (CheckBox) row : (CheckBox) row.findViewById(list.getAdapter().getItemViewType(position) == 0 ? R.id.section : R.id.child);
    }

    /** The rows of the single-choice list dialog on screen. */
    static List<String> items() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            items.add(item instanceof Map ? ((Map<?, ?>) item).values().iterator().next().toString() : item.toString());
        }
        return items;
    }

    /** Picks a row of the single-choice list dialog on screen. */
    static void choose(int index) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    /** Hands the screen a picked file as the gallery/file picker would, through a content provider. */
    static void pick(Activity a, String name, String type) throws Exception {
        File file = File.createTempFile("pick", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Intent data = new Intent().setData(PickedFile.of(file, name, type));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }
}
