/*
 * Drives three screens reached from the home dashboard as a user would: the details tile, the
 * hostel request with its terms, and the search for a non-PFC number by mobile. Each test signs in
 * or opens the dashboard through helpers inherited from HomeTest, then taps views, follows the
 * activity each tap starts and asserts on the texts, toasts and dialogs shown. Some data is first
 * written straight to the backend with http, so the screens show records made by the test itself.
 */
package com.braberex.landmarklive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.DashboardDetailsActivity;
import com.braberex.landmarklive.activity.FindPFCNoActivity;
import com.braberex.landmarklive.activity.HostelRequestListingActivity;
import com.braberex.landmarklive.activity.Hostels_Activity;
import com.braberex.landmarklive.activity.TermsConditionsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The screens the home screen leads to: dashboard details, hostel terms, the PFC number search. */
public class ScreensTest extends HomeTest {

    /**
     * Base of the backend endpoints that the test calls directly to create a user and requests,
     * outside the app's own screens.
     */
    private static final String API = "https://backend.example/apis/";

    @Test
    public void theDetailsTileShowsOnceTheUserHasRequests() throws Exception {
        // A non-PFC number of its own, so that no other test's requests show here.
        String mobile = "96" + String.valueOf(System.nanoTime()).substring(0, 8);
        // The registration reply's message holds the new number; the next line keeps only its
        // digits, so that number must be the only digits in the message.
        String made = http(API + "registers/nopfc_sahyog_user", new JSONObject().put("name", "Meena Desai").put("mobile_no", mobile).toString());
        String number = new JSONObject(made).getString("message").replaceAll("[^0-9]", "");
        signIn("IS_NONPFC", "PFC_NO", number, "Meena Desai");
        // The mark is taken before start, so await is given a point from before the dashboard's
        // own request and can find it.
        int mark = mark();
        ActivityController<DashboardActivity> start = start();
        await(mark, "dboard");
        // With no requests yet for this fresh number, the details tile stays hidden.
        assertEquals(View.GONE, start.get().findViewById(R.id.ll_dashboard).getVisibility());

        // A loan and a monthly-support help request are added straight to the backend for this
        // number, so the tile should appear without using the app's forms.
        http(API + "requests/sahyog_loan", new JSONObject().put("pfc_no", number).put("loan_amt", "20000").put("applicant_name", "Meena Desai").toString());
        JSONObject member = new JSONObject().put("member", "Meena Desai").put("category_list", new JSONArray().put(new JSONObject().put("category", "1")));
        http(API + "sahyog/sahyog_add", new JSONObject().put("pfc", number).put("member_list", new JSONArray().put(member)).toString());
        // The same activity is paused and resumed rather than rebuilt, so the test checks that the
        // open dashboard picks up the new requests when resumed.
        start.pause().resume();
        waitUntil(() -> start.get().findViewById(R.id.ll_dashboard).getVisibility() == View.VISIBLE);
        tap(start.get(), R.id.ll_dashboard);
        DashboardDetailsActivity details = follow(start.get(), DashboardDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tvLoanDetails).length() > 0);
        assertEquals("Sahyog Loan", text(screen, R.id.tvTitleSahyogLoan));
        // The regex lets the application date be anything, and the actual text is the failure
        // message so a mismatch shows what was displayed.
        assertTrue(text(screen, R.id.tvLoanDetails), text(screen, R.id.tvLoanDetails).matches("Meena Desai: Rs. 20000 applied on .* - Pending"));
        List<View> helps = rows(details.findViewById(R.id.rv_vp_vs));
        assertEquals(1, helps.size());
        // Category "1" sent above is displayed as "Monthly Support" with its pending status.
        assertEquals("Meena Desai: Monthly Support - Pending", text(helps.get(0), R.id.tvDetails));
        tap(details, R.id.tvSahyogHelpUrl);
        // The help link is expected to hand off to a browser through a VIEW intent rather than
        // open a screen of the app.
        Intent help = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://portal.example/social/sahyog_help", help.getDataString());
    }

    @Test
    public void hostelTermsMustBeAcceptedBeforeTheRequestIsSent() {
        signIn("islogin", "PFC_NO", "6208", "Dinesh Patel");
        DashboardActivity home = home();
        tile(home, R.id.ll_hostel);
        int mark = mark();
        Hostels_Activity form = follow(home, Hostels_Activity.class);
        // Waits for the form's PFC-details request before opening the member picker, so that pick
        // has names to choose from.
        await(mark, "unity/get_pfc_details");
        tap(form, R.id.edit_first);
        pick("Manju");
        type(form, R.id.edit_officename, "City Library");
        type(form, R.id.edit_addressoffice, "3 Main Road, Rajkot");
        type(form, R.id.edit_officePhone, "0281245000");
        tap(form, R.id.btn_next);
        TermsConditionsActivity terms = follow(form, TermsConditionsActivity.class);
        CheckBox agree = terms.findViewById(R.id.checkbox1);
        waitUntil(() -> agree.getVisibility() == View.VISIBLE);
        assertEquals("Hostel terms and conditions", text(terms.getWindow().getDecorView(), R.id.tvTitle));
        // A first submit without the tick is refused with a toast; only the second, after the
        // checkbox is clicked, brings the thanks dialog.
        tap(terms, R.id.btn_submit);
        assertEquals("Please Check agree With terms & conditions", ShadowToast.getTextOfLatestToast());
        agree.performClick();
        tap(terms, R.id.btn_submit);
        Dialog thanks = awaitDialog(R.id.btnOK);
        assertEquals(terms.getString(R.string.Thanks), text(thanks, R.id.tvTitle));
        assertEquals("Your hostel request has been submitted", text(thanks, R.id.tvDescription));
        tap(thanks, R.id.btnOK);
        // OK on the thanks dialog leads on to the hostel request listing.
        next(terms, HostelRequestListingActivity.class, null);
    }

    /** Searches by the mobile number: the dialog with the answer. */
    private static Dialog search(FindPFCNoActivity find, String mobile) {
        type(find, R.id.edit_mobile, mobile);
        tap(find, R.id.btn_search);
        return awaitDialog(R.id.btnOK);
    }

    @Test
    public void aNonPfcNumberIsFoundByMobile() {
        DashboardActivity home = home();
        drawer(home, R.id.nav_search);
        FindPFCNoActivity find = follow(home, FindPFCNoActivity.class);
        // A five-digit mobile is refused on the field itself before any search is sent.
        type(find, R.id.edit_mobile, "98989");
        tap(find, R.id.btn_search);
        assertEquals("Please Enter Valid Mobile No.", ((TextView) find.findViewById(R.id.edit_mobile)).getError().toString());
        Dialog found = search(find, "9898989898");
        assertEquals("Success", text(found, R.id.tvTitle));
        assertEquals("Your PFC No. is 50001", text(found, R.id.tvDescription));
        tap(found, R.id.btnOK);
        // OK on the success dialog closes the search screen.
        assertTrue(find.isFinishing());

        // A new search screen is built because the first one is already finishing; an unknown
        // mobile yields the failure dialog naming that number.
        Dialog failed = search(Robolectric.buildActivity(FindPFCNoActivity.class).setup().get(), "9111111111");
        assertEquals("Failed", text(failed, R.id.tvTitle));
        assertEquals("No Non PFC number found for mobile number 9111111111", text(failed, R.id.tvDescription));
    }
}
