/*
 * Drives the dashboard through Robolectric against the test backend. Each test seeds a session
 * with signIn, starts the screen with start or home, which wait for the version request, then taps
 * tiles, drawer items and dialog buttons. It checks the next started intent or the dialog on
 * screen. Backend effects are read from its log: mark() records the log's length before an action,
 * and await or hits then look only at later lines for a path. Several tests clear the shared
 * session and sign in again, so one method can contrast visitors, members, guests and recruiters.
 */
package com.braberex.landmarklive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.AboutUs_A_Activity;
import com.braberex.landmarklive.activity.AddFamilyMemberActivity;
import com.braberex.landmarklive.activity.BraberexAboutUsActivity;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.DonorActivity;
import com.braberex.landmarklive.activity.EducationActivity;
import com.braberex.landmarklive.activity.GeneratePFCNo_Activity;
import com.braberex.landmarklive.activity.Hostels_Activity;
import com.braberex.landmarklive.activity.JobSeekerAddProfileActivity;
import com.braberex.landmarklive.activity.Login_Activity;
import com.braberex.landmarklive.activity.MarketPlaceCategoryActivity;
import com.braberex.landmarklive.activity.MarketPlaceProfileViewActivity;
import com.braberex.landmarklive.activity.MedicalActivity;
import com.braberex.landmarklive.activity.RattingActivity;
import com.braberex.landmarklive.activity.Register_Activity;
import com.braberex.landmarklive.activity.Sahyog2_Activity;
import com.braberex.landmarklive.activity.SahyogRequestActivity2;
import com.braberex.landmarklive.activity.UnderConstuction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The home screen: start-up, the update check, logout, exit and the prompts of its tiles. */
public class HomeScreenTest extends HomeTest {

    @Test
    public void startShowsTheMemberAndUploadsThePushTokenOnce() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        // Taken before start, so the device/add request awaited below must come from this start
        // and its resumes.
        int mark = mark();
        ActivityController<DashboardActivity> start = start();
        DashboardActivity home = start.get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The header shows the name that signIn stored under "username".
        assertEquals("Ramesh Shah", text(nav.getHeaderView(0), R.id.text_uname));
        assertEquals("Version 7.9", text(nav, R.id.text_version));
        assertEquals("Logout", nav.getMenu().findItem(R.id.nav_menu_login).getTitle().toString());
        // Camera is among the permissions asked at start-up; start() has already taken the
        // permission intent off the queue, so it cannot pass for a started screen later.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        assertNull("version 71 is current", onScreen(R.id.btn_updateapp));
        // The push token arrives after the first resume: the next one (back from any screen) sends it, once.
        start.pause().resume();
        await(mark, "device/add");
        // After the upload the session flag reads 1; the second resume below is marked afresh and
        // must make no device/add request.
        assertEquals(1, session().getInt("ISTOKEN_UPLOADED_LOGIN", 0));
        int again = mark();
        start.pause().resume();
        // Awaiting the version request proves that the second resume reached the backend, so the
        // zero device/add count below is not merely early.
        await(again, "requests/get_version");
        assertEquals(0, hits(again, "device/add"));
    }

    @Test
    public void anOlderInstallIsHeldAtTheUpdatePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionCode to 70 puts the app below the version the backend
        // reports, so the update dialog appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 70;
        DashboardActivity home = home();
        // Polls, because the dialog only follows the backend's answer to the version check.
        Dialog update = awaitDialog(R.id.btn_updateapp);
        assertEquals("New version: 7.9", text(update, R.id.text_updateversion));
        assertFalse(shadowOf(update).isCancelable());
        tap(update, R.id.btn_updateapp);
        // The button opens the store page for this package through a market: link.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // The dialog stays up after the tap, and it is not cancelable, so the user cannot get past
        // it.
        assertTrue(update.isShowing());
    }

    @Test
    public void logoutClearsTheSessionThenTheItemOpensSignIn() {
        // Signed in as a member, the drawer item reads Logout and asks for confirmation before
        // acting.
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        DashboardActivity home = home();
        drawer(home, R.id.nav_menu_login);
        Dialog confirm = dialog(R.id.btn_delete);
        assertEquals(home.getString(R.string.logouts), text(confirm, R.id.tv_Description));
        tap(confirm, R.id.btn_delete);
        // The default of true means this passes only if islogin was written as false; a removed
        // key would return true.
        assertFalse(session().getBoolean("islogin", true));
        // The member id is removed outright, so the null default comes back.
        assertNull(session().getString("PFC_NO", null));
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Login", nav.getMenu().findItem(R.id.nav_menu_login).getTitle().toString());
        // The same item, now titled Login, opens sign-in with OBJECT "LOGIN" instead of asking.
        drawer(home, R.id.nav_menu_login);
        next(home, Login_Activity.class, "LOGIN");
    }

    @Test
    public void backAsksBeforeLeavingUnlessTheDrawerIsOpen() {
        DashboardActivity home = home();
        home.onBackPressed();
        Dialog exit = dialog(R.id.btn_yes);
        assertEquals(home.getString(R.string.exitmessage), text(exit, R.id.tv_Description));
        // The exit prompt cannot be dismissed by back or an outside tap, so only its buttons close
        // it.
        assertFalse(shadowOf(exit).isCancelable());
        // Yes ends the process (System.exit): only No is tried here.
        tap(exit, R.id.btn_no);
        assertFalse(exit.isShowing());
        // No dismisses the prompt and leaves the activity running.
        assertFalse(home.isFinishing());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the next back press sees the drawer already open.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Lets any dialog that back might post appear before the check.
        idle();
        assertNull("back only closes the open drawer", onScreen(R.id.btn_yes));
    }

    @Test
    public void aVisitorIsAskedToSignInRegisterOrGetANumberFirst() {
        DashboardActivity home = home();
        // Each tile prompts a visitor, and through() answers with the given button. The same
        // button leads to different screens per tile: for example No on News opens Register with
        // OBJECT "News", but No on Sahyog opens the number generator.
        through(home, R.id.ll_news, Register_Activity.class, "News", R.id.btn_no);
        through(home, R.id.llMedical, Login_Activity.class, "Medical", R.id.btn_yes);
        through(home, R.id.ll_sahyog, GeneratePFCNo_Activity.class, "Sahyog", R.id.btn_no);
        through(home, R.id.ll_hostel, Login_Activity.class, "Hostels", R.id.btnOK);
        through(home, R.id.ll_lifeline, Login_Activity.class, "Lifeline", R.id.btn_yes);
    }

    @Test
    public void aMemberOpensTheTilesUnlessHisNumberIsReserved() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        int mark = mark();
        DashboardActivity home = home();
        // Waits for the access answer before tapping, so the tiles act on it.
        await(mark, "dboard/allow_access");
        // With no answers listed, a member goes straight to the screen, and OBJECT is null.
        through(home, R.id.llMedical, MedicalActivity.class, null);
        through(home, R.id.ll_education, EducationActivity.class, null);
        through(home, R.id.ll_hostel, Hostels_Activity.class, null);
        tile(home, R.id.ll_sahyog);
        String sahyog = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        // Sahyog may open either of two screens, so the test accepts either class name.
        assertTrue(sahyog, Arrays.asList(Sahyog2_Activity.class.getName(), SahyogRequestActivity2.class.getName()).contains(sahyog));
        drawer(home, R.id.nav_menu_donor);
        // The donor item passes isFor "Sahyog" in its extras.
        assertEquals("Sahyog", next(home, DonorActivity.class, null).getStringExtra("isFor"));

        // Overwrites PFC_NO in the same session, so the new start sees the reserved number.
        signIn("islogin", "PFC_NO", "9500", "Reserved Member");
        ActivityController<DashboardActivity> reserved = start();
        // Each of the four tiles must show the functions notice and start nothing; OK only closes
        // it.
        for (int tile : new int[]{R.id.llMedical, R.id.ll_education, R.id.ll_hostel, R.id.ll_sahyog}) {
            tile(reserved.get(), tile);
            Dialog notice = dialog(R.id.tvDescription);
            assertEquals(home.getString(R.string.functions), text(notice, R.id.tvDescription));
            tap(notice, R.id.btnOK);
            assertNull(shadowOf(reserved.get()).getNextStartedActivity());
        }
    }

    @Test
    public void theJobsTileOffersEmploymentAndRecruiterRows() {
        DashboardActivity home = home();
        // For a visitor the jobs dialog chains rows: tvCreateProfile, then tvChatRoom, then Yes
        // ends at sign-in with OBJECT "JobSeekerPostedjob". tvMyProducts, tvCreateProfile and OK
        // end at registration with "Recruitment".
        through(home, R.id.llJobs, Login_Activity.class, "JobSeekerPostedjob", R.id.tvCreateProfile, R.id.tvChatRoom, R.id.btn_yes);
        through(home, R.id.llJobs, Register_Activity.class, "Recruitment", R.id.tvMyProducts, R.id.tvCreateProfile, R.id.btnOK);
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        // A member passes the prompt rows and reaches the add-profile screen, with no OBJECT.
        through(home(), R.id.llJobs, JobSeekerAddProfileActivity.class, null, R.id.tvCreateProfile, R.id.tvCreateProfile);
    }

    @Test
    public void theTradeCentreSendsBuyersAndSellersOn() {
        through(home(), R.id.llMpTradeCenter, Register_Activity.class, "MarketPlace", R.id.tvMyProducts, R.id.btnOK);
        signIn("islogin", "PFC_NO", "2345", "Jayesh Mehta");
        DashboardActivity home = home();
        // Waits until the app has stored the approval flag from the backend's answer; only then
        // does tvMyProducts open the category screen directly.
        waitUntil(() -> session().getBoolean("MarketPlaceProfileApproved", false));
        through(home, R.id.llMpTradeCenter, MarketPlaceCategoryActivity.class, null, R.id.tvMyProducts);
        // Tapping tvCreateProfile twice leads an approved seller to the profile view.
        through(home, R.id.llMpTradeCenter, MarketPlaceProfileViewActivity.class, null, R.id.tvCreateProfile, R.id.tvCreateProfile);
    }

    @Test
    public void moduleLinksOpenThePortalPagesOfTheUser() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        DashboardActivity home = home();
        // Module pages are this prefix plus the user's id and a module key, for example 1234 plus
        // darshika_book gives .../1234/darshika_book.
        String portal = "https://portal.example/apis/requests/get_module_url/";
        tap(home, R.id.ll_darshika);
        answer(R.id.dialog_text_book);
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, book.getAction());
        assertEquals(portal + "1234/darshika_book", book.getDataString());
        // Fetching that URL from the backend shows the page is tied to the id in the path.
        assertTrue(http(book.getDataString(), null).contains("Signed in as Ramesh Shah (1234)"));
        tap(home, R.id.ll_melap);
        answer(R.id.dialog_text_new);
        assertEquals(portal + "1234/melap_new_entry", shadowOf(home).getNextStartedActivity().getDataString());
        tap(home, R.id.ll_vanita);
        answer(R.id.dialog_text_Modification);
        // The vanita modification entry only opens the under-construction screen.
        next(home, UnderConstuction.class, null);
        drawer(home, R.id.nav_menu_postnews);
        assertEquals(portal + "1234/post_news", shadowOf(home).getNextStartedActivity().getDataString());

        // Cleared first, so the member flag does not linger beside the guest flag.
        session().edit().clear().apply();
        signIn("isguest", "MOBILENO", "9876543211", "Sunita Shah");
        home = home();
        tap(home, R.id.ll_directory);
        // A guest's id comes from MOBILENO, and the directory URL uses it in place of PFC_NO.
        assertEquals(portal + "9876543211/directory", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void blockedGuestsAndRecruitersGetTheServersMessage() {
        signIn("isguest", "MOBILENO", "9000000001", "Blocked Guest");
        ActivityController<DashboardActivity> guest = start();
        int mark = mark();
        // The check needs the push token, known from the first idle on: it runs at the next start.
        guest.pause().stop().start().resume();
        // The nopfc_login answer is what marks this guest blocked.
        await(mark, "registers/nopfc_login");
        tap(guest.get(), R.id.ll_news);
        // The server's own text is shown, and no screen opens.
        assertEquals("Your access has been blocked. Please contact the admin.", text(dialog(R.id.tvDescription), R.id.tvDescription));
        assertNull(shadowOf(guest.get()).getNextStartedActivity());

        session().edit().clear().apply();
        signIn("isRecruitment", "MOBILENO", "9000000001", "Blocked Recruiter");
        ActivityController<DashboardActivity> recruiter = start();
        tile(recruiter.get(), R.id.llJobs);
        // Marked after the tile opens, so the await sees only the login check that tvMyProducts
        // triggers.
        mark = mark();
        answer(R.id.tvMyProducts);
        await(mark, "recruiter/registered_login");
        answer(R.id.tvCreateProfile);
        // The recruiter's next row shows the same blocked message instead of a screen.
        assertEquals("Your access has been blocked. Please contact the admin.", text(dialog(R.id.tvDescription), R.id.tvDescription));
        assertNull(shadowOf(recruiter.get()).getNextStartedActivity());
    }

    @Test
    public void theDrawerOpensItsScreensAndSharesTheApp() {
        // With the IS_NONPFC flag the add-member item is visible; a member, checked at the end,
        // does not see it.
        signIn("IS_NONPFC", "PFC_NO", "50001", "Kiran Joshi");
        DashboardActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_add_member).isVisible());
        drawer(home, R.id.nav_add_member);
        next(home, AddFamilyMemberActivity.class, null);
        drawer(home, R.id.nav_menu_aboutus1);
        AboutUs_A_Activity about = follow(home, AboutUs_A_Activity.class);
        // Both about screens end their version text with the same 7.9 that the drawer shows.
        assertTrue(text(about.getWindow().getDecorView(), R.id.text_version).endsWith("7.9"));
        drawer(home, R.id.nav_menu_aboutus2);
        BraberexAboutUsActivity braberex = follow(home, BraberexAboutUsActivity.class);
        assertTrue(text(braberex.getWindow().getDecorView(), R.id.text_version).endsWith("7.9"));
        drawer(home, R.id.nav_menu_share);
        // The share goes through a chooser, so the text sits in the wrapped EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Please Install Village Network app using this link : https://play.google.com/store/apps/details?id="
                + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        drawer(home, R.id.nav_menu_utility);
        next(home, UnderConstuction.class, null);
        drawer(home, R.id.nav_menu_rating);
        next(home, RattingActivity.class, null);

        // Cleared, so only the member flag is set for the closing check.
        session().edit().clear().apply();
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        nav = home().findViewById(R.id.nav_view);
        assertFalse("members add members elsewhere", nav.getMenu().findItem(R.id.nav_add_member).isVisible());
    }
}
