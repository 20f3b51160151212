package com.braberex.landmarklive.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braberex.landmarklive.AppTest;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.utils.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The jobs area's steps: sessions, the Jobs tile's sheets, taps, pickers, list rows and data put in the backend. */
abstract class JobsTest extends AppTest {

    /** A name no other test run in this JVM uses (the backend keeps its store across tests). */
    static String unique(String name) {
        return name + " " + Long.toString(System.nanoTime() % 1_000_000_000L, 36);
    }

    /** The session a member (4-digit PFC) or non-PFC user (5 digits) gets from the sign-in screens. */
    static void signIn(String pfc) {
        session().edit().putBoolean(pfc.length() == 4 ? "islogin" : "IS_NONPFC", true).putString("PFC_NO", pfc).putString("username", "Tester").commit();
    }

    /** What an approved recruiter's sign-in stores. */
    static void signInRecruiter(String recruiterId) {
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveRecruiterStringPref("recruiterId", recruiterId);
    }

    static DashboardActivity home() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the Jobs tile and, once its splash has gone, Employment or Recruiter: the sheet that opens. */
    static Dialog jobsSheet(DashboardActivity home, boolean employment) {
        tap(home.findViewById(R.id.llJobs));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(ShadowDialog.getLatestDialog().findViewById(employment ? R.id.tvCreateProfile : R.id.tvMyProducts));
        return ShadowDialog.getLatestDialog();
    }

    /** Employment's or Recruiter's row: taps it and starts the screen it asks for. */
    static <T extends Activity> T fromSheet(boolean employment, int row, Class<T> screen) {
        DashboardActivity home = home();
        tap(jobsSheet(home, employment).findViewById(row));
        return follow(home, screen);
    }

    /** A user's tap: the view must be on screen. */
    static void tap(View view) {
        assertNotNull(view);
        if (!view.isShown()) {
            fail("not on screen: " + view.getResources().getResourceEntryName(view.getId()));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view in a screen, a dialog or a row. */
    static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static CharSequence error(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getError();
    }

    /** The texts of the shown TextViews below the view, joined by "|". */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                b.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    b.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return b.toString();
    }

    /** Waits for a dialog that shows the view (e.g. a result's tvTitle) and returns it. */
    static Dialog awaitDialog(int id) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the result dialog, taps its OK and returns its "title|description". */
    static String answer() {
        Dialog d = awaitDialog(R.id.tvTitle);
        String shown = text(d, R.id.tvTitle) + "|" + text(d, R.id.tvDescription).trim();
        tap(d.findViewById(R.id.btnOK));
        return shown;
    }

    /** Yes on the confirmation that asks this. */
    static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, text(d, R.id.tv_Description));
        tap(d.findViewById(R.id.btn_yes));
    }

    /** Taps the field and picks the row that starts with this text; taps again while the picker's list has not loaded. */
    static void choose(View field, String row) {
        waitUntil(() -> {
            tap(field);
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = picker.getListView();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, list);
                if (("|" + texts(v)).contains("|" + row)) {
                    list.performItemClick(v, i, adapter.getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
            }
            picker.dismiss();
            return false;
        });
    }

    /** A tap on an icon that handles none itself: Android hands it to the first clickable view that holds it. */
    static void tapIcon(View icon) {
        if (!icon.isShown()) {
            fail("icon not on screen");
        }
        View v = icon;
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing this text, once the list has it. */
    static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    static View rowOrNull(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    // ---- data other users put in the backend ----

    /** Sends a JSON body to the backend stand-in and returns its answer. */
    static JSONObject api(String path, Object... keysAndValues) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(http("http://backend.example/apis/" + path, body.toString()));
    }

    /** A CV under the PFC number (3 to 5 years: 5 years 3 months, English, Teaching); its id. */
    static String addCv(String pfc, String name, String sectorId) throws Exception {
        api("job/add", "add", true, "pfc_no", pfc, "name", name, "birthdate", "01-02-1990", "gender", "0", "address", "1 Lake Road", "mobile_no", "9000012345",
                "email", "cv@mail.example", "edu_details", "B.Ed.", "hobbies", "Chess", "sector_id", sectorId, "sector_name", "", "experience", "3", "profile", "Teacher",
                "exp_year", "5", "exp_month", "3", "company_name", "City School", "designation", "Teacher", "job_profile", "Maths", "core_competence", "Patience",
                "languages", new JSONArray("[{\"id\":\"3\"}]"), "skills", new JSONArray("[{\"id\":\"4\"}]"), "created_by", "0");
        JSONArray mine = api("job/get_members", "pfc_no", pfc).getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).getString("name").equals(name)) {
                return mine.getJSONObject(i).getString("job_profile_id");
            }
        }
        throw new AssertionError("CV not stored: " + name);
    }

    /** A signed-up recruiter of the company (approved at sign-up); its recruiter_id. */
    static String addRecruiter(String company) throws Exception {
        String user = unique("rec").replace(' ', '.');
        api("recruiter/add", "add", true, "username", user, "password", "secret1", "company_name", company, "employer_name", "Asha Rao", "address", "9 Mill Road",
                "sector_id", "3", "sector_name", "", "landline_no", "", "mobile_no", "9811100011", "email", "jobs@mail.example", "created_by", "0");
        return api("recruiter/login", "username", user, "password", "secret1").getJSONObject("data").getString("recruiter_id");
    }

    /** A job the recruiter posts (2 months and 1 year, either, 30000). */
    static void addJob(String recruiterId, String designation) throws Exception {
        api("recruiter/post_job", "add", true, "recruiter_id", recruiterId, "job_id", "", "designation", designation, "work_profile", "Night shift",
                "qualification", "Diploma", "exp_month", "2", "exp_year", "1", "required", "Either", "salary_offered", "30000", "contact_person", "Asha Rao", "created_by", "0");
    }
}
