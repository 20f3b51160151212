/*
 * Walks every sign-in path through the real screens: PFC and non-PFC login, registration as guest
 * or recruiter, and getting a new non-PFC number. The private helpers chain in a fixed order:
 * sendCode fills the login form and asks for the code, codeSent accepts the "OTP has been sent"
 * notice and returns the code screen, and enterCode types a code taken from otpFor. Outcomes are
 * checked in the shared session preferences (islogin, isguest, IS_NONPFC, PFC_NO, UID) and in
 * which screen opens next.
 */
package com.braberex.landmarklive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braberex.landmarklive.PickedFile;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.AddFamilyMemberActivity;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.GeneratePFCNo_Activity;
import com.braberex.landmarklive.activity.Login_Activity;
import com.braberex.landmarklive.activity.NewsGroupActivity;
import com.braberex.landmarklive.activity.OTP_Activity;
import com.braberex.landmarklive.activity.Register_Activity;
import com.wc.widget.dialog.IosDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Sign-in by PFC and non-PFC number, the one-time code, registration and a new non-PFC number. */
public class SignInTest extends HomeTest {

    /** A mobile number no other test uses. */
    private static String newMobile(String prefix) {
        // Prefix plus the first eight digits of System.nanoTime, so a two-digit prefix gives ten
        // digits: "97" and 1234567890123 give "9712345678".
        return prefix + String.valueOf(System.nanoTime()).substring(0, 8);
    }

    /** Taps OK on the "code sent" notice; the screen that sent the code opens the code screen. */
    private static OTP_Activity codeSent(Activity from, String message) {
        // The notice appears asynchronously, so the test waits for it and only then fetches it
        // again to read its message.
        waitUntil(() -> showing(IosDialog.class) != null);
        IosDialog sent = showing(IosDialog.class);
        assertEquals(message, shadowOf(sent).getMessage().toString());
        // Pressing the positive button is what starts the code screen; idle then runs the posted
        // work so follow can find the started activity.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return follow(from, OTP_Activity.class);
    }

    private static OTP_Activity sendCode(Login_Activity login, String number, String member, String mobile) {
        type(login, R.id.etPFCNo, number);
        int mark = mark();
        tap(login, R.id.btn_go);
        // Four-digit numbers are PFC family numbers looked up through the sahyog request; longer
        // ones, such as "50001", are non-PFC numbers with their own details request.
        await(mark, number.length() == 4 ? "sahyog/sahyog_get" : "registers/get_non_pfc_user_details");
        tap(login, R.id.et_membername);
        pick(member);
        tap(login, R.id.btnSend);
        // Choosing the member and sending must not sign the user in yet; only a right code does.
        assertFalse("signed in before the code", session().getBoolean("islogin", false));
        return codeSent(login, "OTP has been sent to " + mobile);
    }

    /** Enters the code; a right one leads on (to a screen, or back). */
    private static void enterCode(OTP_Activity otp, String code, boolean right) {
        type(otp, R.id.et_OTP, code);
        int mark = mark();
        tap(otp, R.id.btnLogin);
        await(mark, "requests/verify_otp");
        if (right) {
            // A right code either starts the next screen or finishes the code screen, so both are
            // awaited; a wrong one waits for nothing, leaving the caller to check that nothing
            // happened.
            waitUntil(() -> shadowOf(otp).peekNextStartedActivity() != null || otp.isFinishing());
        }
    }

    /** Jobs, Recruiter, View Resume: a visitor is sent to register as recruiter. */
    private static Register_Activity recruiterRegistration(DashboardActivity home) {
        // Goes from the Jobs tile through the Recruitment sheet and the View Resume and Create
        // Profile items to the OK of the notice, returning the intent that would open
        // registration.
        Intent register = through(home, R.id.llJobs, Register_Activity.class, "Recruitment", R.id.tvMyProducts, R.id.tvCreateProfile, R.id.btnOK);
        // The registration screen is built from that intent, so it carries whatever recruiter
        // extras the dashboard put on it.
        return Robolectric.buildActivity(Register_Activity.class, register).setup().get();
    }

    /** Fills the registration form; the pickers are tapped as a user does. */
    private static void fill(Register_Activity register, String name, String mobile) {
        // Each picker field is tapped before pick, as a user would open it; the mobile is typed
        // last so a test can then replace it with another value.
        type(register, R.id.edit_name, name);
        tap(register, R.id.edit_native);
        pick("Braberex");
        tap(register, R.id.edit_age);
        pick("18 - 40 Years");
        tap(register, R.id.edit_gender);
        pick("Male");
        tap(register, R.id.edit_city);
        pick("Surat");
        type(register, R.id.edit_mobile, mobile);
    }

    @Test
    public void aMemberSignsInWithTheCodeAndReachesTheNewsHeCameFor() throws Exception {
        DashboardActivity home = home();
        // The news tile first asks whether the user is a member; yes leads to the login screen.
        tap(home, R.id.ll_news);
        answer(R.id.btn_yes);
        Login_Activity login = follow(home, Login_Activity.class);
        type(login, R.id.etPFCNo, "1234");
        int mark = mark();
        tap(login, R.id.btn_go);
        await(mark, "sahyog/sahyog_get");
        tap(login, R.id.et_membername);
        // Every row of the member picker is read out, so the test can check both who is offered
        // and who is left out.
        ListAdapter rows = showing(AlertDialog.class).getListView().getAdapter();
        List<String> members = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            members.add(String.valueOf(rows.getItem(i)));
        }
        assertTrue(members.toString(), members.toString().contains("Sunita Shah"));
        assertFalse("the late father is not offered", members.toString().contains("Kantilal"));
        pick("Sunita Shah");
        tap(login, R.id.btnSend);
        OTP_Activity otp = codeSent(login, "OTP has been sent to 9876543211");
        // The "News" extra on the code screen is what sends the user on to the news screen after
        // the code.
        assertEquals("News", otp.getIntent().getStringExtra("OBJECT"));
        enterCode(otp, otpFor("9876543211"), true);
        follow(otp, NewsGroupActivity.class);
        assertTrue(session().getBoolean("islogin", false));
        assertEquals("1234", session().getString("PFC_NO", ""));
        assertEquals("Sunita Shah", session().getString("username", ""));
        // The session keeps the chosen member's user id as well as the family number and name.
        assertEquals("102", session().getString("UID", ""));
    }

    @Test
    public void signInRefusesBadNumbersUnknownFamiliesAndAWrongCode() throws Exception {
        // Opened directly with the "LOGIN" extra, as from the menu, rather than from a tile.
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, new Intent().putExtra("OBJECT", "LOGIN")).setup().get();
        // An empty number and a three-digit number each get their own field error before any
        // request is made.
        tap(login, R.id.btn_go);
        assertEquals(login.getString(R.string.error_empty_pfcno), ((TextView) login.findViewById(R.id.etPFCNo)).getError().toString());
        type(login, R.id.etPFCNo, "123");
        tap(login, R.id.btn_go);
        assertEquals(login.getString(R.string.error_invalid_pfcno), ((TextView) login.findViewById(R.id.etPFCNo)).getError().toString());
        type(login, R.id.etPFCNo, "4321");
        int mark = mark();
        tap(login, R.id.btn_go);
        await(mark, "sahyog/sahyog_get");
        tap(login, R.id.et_membername);
        // An unknown family number fails only when the member picker is opened, with a toast
        // rather than a field error.
        assertEquals(login.getString(R.string.pfcerror), ShadowToast.getTextOfLatestToast());

        // 6208 too must go through the code.
        OTP_Activity otp = sendCode(login, "6208", "Manju Patel", "9811122234");
        // A wrong code starts nothing, leaves the code screen open and keeps the user signed out;
        // the right code afterwards still works on the same screen.
        enterCode(otp, "000000", false);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
        assertFalse(session().getBoolean("islogin", false));
        enterCode(otp, otpFor("9811122234"), true);
        assertTrue(session().getBoolean("islogin", false));
    }

    @Test
    public void aNonPfcUserSignsInAfterLeavingRegistrationAndGoesOnToAddMembers() throws Exception {
        DashboardActivity home = home();
        tap(home, R.id.ll_news);
        answer(R.id.btn_no);
        // Answering no opens registration; leaving it must not stop the later login from working.
        follow(home, Register_Activity.class).finish();
        tile(home, R.id.ll_sahyog);
        answer(R.id.btn_yes);
        // A non-PFC number goes through the same login screen but uses the non-PFC details lookup
        // chosen in sendCode.
        OTP_Activity otp = sendCode(follow(home, Login_Activity.class), "50001", "Neha Joshi", "9898989898");
        enterCode(otp, otpFor("9898989898"), true);
        // A signed-in non-PFC user is led on to adding family members.
        next(otp, AddFamilyMemberActivity.class, null);
        assertTrue(session().getBoolean("IS_NONPFC", false));
        assertFalse(session().getBoolean("isguest", false));
        assertEquals("50001", session().getString("PFC_NO", ""));
        assertEquals("402", session().getString("UID", ""));
    }

    @Test
    public void resendGivesANewCodeOnARestartedCodeScreen() throws Exception {
        DashboardActivity home = home();
        drawer(home, R.id.nav_menu_login);
        // Signing in from the drawer uses the "LOGIN" purpose, checked again on the restarted code
        // screen.
        OTP_Activity otp = sendCode(follow(home, Login_Activity.class), "2345", "Hema Mehta", "9822001101");
        int mark = mark();
        tap(otp, R.id.acbtnResend);
        await(mark, "requests/send_otp");
        // Resend starts a new code screen from the old one, so codeSent follows from the old
        // screen; the purpose extra must be passed on.
        OTP_Activity again = codeSent(otp, "OTP has been sent to 9822001101");
        assertEquals("LOGIN", again.getIntent().getStringExtra("OBJECT"));
        enterCode(again, otpFor("9822001101"), true);
        assertTrue(session().getBoolean("islogin", false));
        // With the "LOGIN" purpose the right code finishes the screen instead of opening another
        // one.
        assertTrue("back where the user asked to sign in", again.isFinishing());
    }

    @Test
    public void aVisitorRegistersAsGuestAndOpensTheDirectory() throws Exception {
        DashboardActivity home = home();
        // A recruiter registration opened and left first must not carry over.
        recruiterRegistration(home).finish();
        tap(home, R.id.ll_directory);
        answer(R.id.btn_no);
        Register_Activity register = follow(home, Register_Activity.class);
        // Sending with an empty form is refused on the name field first.
        tap(register, R.id.btn_sendOTP);
        assertEquals("Enter Name", ((TextView) register.findViewById(R.id.edit_name)).getError().toString());
        // A five-digit mobile passes the other fields but is refused on the mobile field.
        fill(register, "Vipul Soni", "98765");
        tap(register, R.id.btn_sendOTP);
        assertEquals("Enter Valid Mobile Number.", ((TextView) register.findViewById(R.id.edit_mobile)).getError().toString());
        String mobile = newMobile("97");
        type(register, R.id.edit_mobile, mobile);
        int mark = mark();
        tap(register, R.id.btn_sendOTP);
        OTP_Activity otp = codeSent(register, "OTP has been sent to " + mobile);
        // Exactly one guest registration request is made since the mark, so the earlier recruiter
        // form left nothing that registered again.
        assertEquals(1, hits(mark, "registers/add"));
        enterCode(otp, otpFor(mobile), true);
        // A guest who entered the directory through registration lands on the in-app web page for
        // that module.
        DashboardActivity.Book_activity page = follow(otp, DashboardActivity.Book_activity.class);
        assertTrue(session().getBoolean("isguest", false));
        assertEquals(mobile, session().getString("MOBILENO", ""));
        WebView web = page.findViewById(R.id.webview);
        // The page's address is built from the guest's mobile and the module name.
        assertEquals("https://api.example/apis/requests/get_module_url/" + mobile + "/directory", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's client is asked directly about links: a phone link becomes a dial intent, and
        // a mail link is sent on with the address as its EXTRA_TEXT.
        client.shouldOverrideUrlLoading(web, "tel:+919876543210");
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "mailto:help@community.example");
        assertEquals("mailto:help@community.example", shadowOf(page).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRecruiterRegistersAndIsBackHomeAsRecruiter() throws Exception {
        Register_Activity register = recruiterRegistration(home());
        String mobile = newMobile("95");
        fill(register, "Nilesh Vora", mobile);
        int mark = mark();
        tap(register, R.id.btn_sendOTP);
        OTP_Activity otp = codeSent(register, "OTP has been sent to " + mobile);
        // The recruiter form sends one recruiter registration request instead of the guest one.
        assertEquals(1, hits(mark, "recruiter/register_user"));
        enterCode(otp, otpFor(mobile), true);
        // After the code a recruiter is brought back to the dashboard, whose drawer header shows
        // the new name.
        DashboardActivity back = follow(otp, DashboardActivity.class);
        assertTrue(session().getBoolean("isRecruitment", false));
        assertFalse(session().getBoolean("isguest", false));
        assertEquals("Nilesh Vora", text(((android.support.design.widget.NavigationView) back.findViewById(R.id.nav_view)).getHeaderView(0), R.id.text_uname));
    }

    @Test
    public void aVisitorGetsANewNonPfcNumberAndIsSignedInWithIt() throws Exception {
        // The png mapping lets the picked picture be typed as an image, and the storage
        // permissions are granted up front so the form does not stop to ask for them.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity home = home();
        tile(home, R.id.ll_sahyog);
        answer(R.id.btn_no);
        GeneratePFCNo_Activity form = follow(home, GeneratePFCNo_Activity.class);
        type(form, R.id.edit_pfc, "1234");
        tap(form, R.id.btn_go);
        // Entering an existing family number fills the head of family from the backend; the test
        // waits until that name appears.
        waitUntil(() -> text(form.getWindow().getDecorView(), R.id.edit_head).equals("Ramesh Shah"));
        type(form, R.id.edit_name, "Kavita Shah");
        tap(form, R.id.edit_relation);
        pick("Daughter");
        type(form, R.id.edit_address, "4 Hill Road");
        type(form, R.id.edit_city, "Pune");
        String mobile = newMobile("93");
        type(form, R.id.edit_mobile, mobile);
        tap(form, R.id.edit_dob);
        DatePickerDialog dob = showing(DatePickerDialog.class);
        // DatePicker months count from zero, so month 4 is May and the field shows "10-5-1995".
        dob.updateDate(1995, 4, 10);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("10-5-1995", text(form.getWindow().getDecorView(), R.id.edit_dob));
        choosePicture(form, R.id.btn_uploadphoto, "kavita.png");
        tap(form, R.id.edit_native);
        pick("Others");
        type(form, R.id.edit_adhar, "123456789012");
        choosePicture(form, R.id.btn_uploadaadhar, "aadhaar.png");
        tap(form, R.id.btn_submit);
        String message = text(awaitDialog(R.id.tvDescription), R.id.tvDescription);
        // The new non-PFC number is five digits starting with 5, and the only digits in the
        // message, so the next line can extract it.
        assertTrue(message, message.matches("Your Non PFC No. is 5\\d{4}. Please use it to sign in."));
        String number = message.replaceAll("[^0-9]", "");
        answer(R.id.btnOK);
        // After OK the form itself asks for the code for the new mobile, so the user is signed in
        // without using the login screen.
        OTP_Activity otp = codeSent(form, "OTP has been sent to " + mobile);
        enterCode(otp, otpFor(mobile), true);
        next(otp, AddFamilyMemberActivity.class, null);
        assertTrue(session().getBoolean("IS_NONPFC", false));
        assertFalse(session().getBoolean("isguest", false));
        assertEquals(number, session().getString("PFC_NO", ""));
        // The backend's record for the new number is read directly to check that the uploaded
        // picture kept its png extension.
        JSONObject kept = new JSONObject(http("https://backend.example/apis/registers/get_non_pfc_user_details",
                new JSONObject().put("non_pfc_no", number).toString())).getJSONObject("data");
        assertTrue(kept.getString("file_name"), kept.getString("file_name").endsWith(".png"));
    }

    /** The picker the button opens answers with a picture of the gallery. */
    private static void choosePicture(Activity form, int button, String name) {
        // A picture from the stub backend's files is offered under the given display name and
        // image type.
        Uri picture = PickedFile.of(new File("stubs/backend/files/uploads/people/member.png"), name, "image/png");
        tap(form, button);
        // The button must start a pick intent for a result; the test answers it with the picture's
        // uri as a gallery would.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }
}
