/*
 * Runs the recruiter's side of Jobs end to end against the backend: sign-up, sign-in, posting,
 * editing and deleting jobs, the recruiter profile, and logout. Most tests first put a recruiter
 * and its jobs straight into the backend with addRecruiter and addJob. They then store its id as a
 * signed-in session with signInRecruiter, so the screens open on that recruiter's data. postJobs
 * is the shared way in: with no id stored it ends on the sign-in screen, and with one it ends on
 * the posted-jobs list. Every name is made unique, because the backend keeps its store across
 * tests.
 */
package com.braberex.landmarklive.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.RecruiterAddRequireActivity;
import com.braberex.landmarklive.activity.RecruiterPostJobListingActivity;
import com.braberex.landmarklive.activity.RecruiterProfileActivity;
import com.braberex.landmarklive.activity.RecruiterProfileViewActivity;
import com.braberex.landmarklive.activity.RecruiterSignInActivity;
import com.braberex.landmarklive.activity.RecruiterSignupActivity;
import com.braberex.landmarklive.utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The recruiter's jobs (Jobs > Recruiter > View Uploaded Profile): sign-up, sign-in, posted jobs, profile, logout. */
public class RecruiterTest extends JobsTest {

    /** View Uploaded Profile, "Do you want to post job ?" Yes: the screen it opens. */
    static <T extends android.app.Activity> T postJobs(DashboardActivity home, Class<T> screen) {
        // jobsSheet has already tapped tvMyProducts on the first dialog to pick Recruiter; this
        // second tap hits the row with the same id on the Recruiter sheet that then opened.
        tap(jobsSheet(home, false).findViewById(R.id.tvMyProducts));
        confirm("Do you want to post job ?");
        // The class passed in must match what the app starts: RecruiterSignInActivity when no
        // recruiter id is stored, RecruiterPostJobListingActivity once signInRecruiter has stored
        // one.
        return follow(home, screen);
    }

    /**
     * Needs a recruiter id already stored, otherwise postJobs ends on the sign-in screen and the
     * cast fails.
     */
    static RecruiterPostJobListingActivity myJobs() {
        return postJobs(home(), RecruiterPostJobListingActivity.class);
    }

    static String recruiterId() {
        // These tests read null here when no recruiter is signed in, both before approval and
        // after logout.
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).getRecruiterStringPref("recruiterId");
    }

    static void signInWith(RecruiterSignInActivity screen, String user, String password) {
        type(screen, R.id.et_userName, user);
        type(screen, R.id.et_password, password);
        tap(screen.findViewById(R.id.btnSignIn));
    }

    @Test
    public void signUpWithProfileThenCredentialsAndSignIn() {
        // unique adds a space, which is turned into a dot for the username.
        String user = unique("new.rec").replace(' ', '.');
        RecruiterSignInActivity signIn = postJobs(home(), RecruiterSignInActivity.class);
        tap(signIn.findViewById(R.id.tvCreateAccount));
        RecruiterProfileActivity profile = follow(signIn, RecruiterProfileActivity.class);
        // In add mode the title ends with a space and the button reads Next; edit mode shows
        // "Update Recruiter Profile " and Submit instead.
        assertEquals("Add Recruiter Profile |Next", text(profile, R.id.tvPage) + "|" + text(profile, R.id.btnNext));
        type(profile, R.id.et_CmpName, "Bright Foods");
        type(profile, R.id.et_employerName, "Meera Shah");
        type(profile, R.id.et_Address, "4 Market Yard, Rajkot");
        type(profile, R.id.et_mobile, "9811100022");
        // Picking Other makes the free-text sector field required, so the first Next stops on its
        // error and the second one, with the field filled, goes on.
        choose(profile.findViewById(R.id.et_sector), "Other");
        tap(profile.findViewById(R.id.btnNext));
        assertEquals("Plesae enter sector details", error(profile, R.id.et_sector_other));
        type(profile, R.id.et_sector_other, "Food processing");
        tap(profile.findViewById(R.id.btnNext));

        RecruiterSignupActivity signUp = follow(profile, RecruiterSignupActivity.class);
        type(signUp, R.id.et_userName, user);
        type(signUp, R.id.et_password, "secret9");
        // Confirmation differs from the password on purpose, so the first submit is refused on the
        // confirm field.
        type(signUp, R.id.et_cPassword, "secret8");
        tap(signUp.findViewById(R.id.btnSignUP));
        assertEquals("Password does not match!!", error(signUp, R.id.et_cPassword));
        type(signUp, R.id.et_cPassword, "secret9");
        tap(signUp.findViewById(R.id.btnSignUP));
        assertEquals("Success!!|Your account has been created", answer());

        // After the result dialog's OK, the sign-up screen starts the sign-in screen for the new
        // account.
        RecruiterSignInActivity again = follow(signUp, RecruiterSignInActivity.class);
        signInWith(again, user, "secret9");
        // The sign-in answer comes back asynchronously, so the test waits for the screen to finish
        // before taking the list it starts.
        waitUntil(() -> again.isFinishing());
        RecruiterPostJobListingActivity jobs = follow(again, RecruiterPostJobListingActivity.class);
        assertEquals("View Uploaded Profile", text(jobs, R.id.tvPage));
        assertTrue(jobs.findViewById(R.id.btnAddJob).isShown());
    }

    @Test
    public void signInRefusedWhenNotApprovedOrWrongPassword() {
        RecruiterSignInActivity signIn = postJobs(home(), RecruiterSignInActivity.class);
        // An empty submit is refused on the username field before any request is sent.
        tap(signIn.findViewById(R.id.btnSignIn));
        assertEquals("Please enter username", error(signIn, R.id.et_userName));
        signInWith(signIn, "pending.recruiter", "wrong");
        assertEquals("Alert!!|Wrong password", answer());
        // A wrong password clears the username field, so the next signInWith types both fields
        // again.
        assertEquals("", text(signIn, R.id.et_userName));
        signInWith(signIn, "pending.recruiter", "pending123");
        assertEquals("Alert!!|Your account is not approved yet. Please wait for the admin's approval", answer());
        // An account that is not approved stays on the sign-in screen and stores no recruiter id.
        assertFalse(signIn.isFinishing());
        assertNull(recruiterId());
    }

    @Test
    public void signInClosedWhileItWaitsShowsNothingLater() {
        // Built by hand instead of through postJobs, so the test controls the lifecycle and can
        // destroy the screen mid-request.
        ActivityController<RecruiterSignInActivity> screen = Robolectric.buildActivity(RecruiterSignInActivity.class).create().start().resume();
        type(screen.get(), R.id.et_userName, "pending.recruiter");
        type(screen.get(), R.id.et_password, "pending123");
        // performClick is called directly instead of tap, which would idle the main looper and let
        // the answer arrive before the screen is destroyed.
        screen.get().findViewById(R.id.btnSignIn).performClick();
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // quiet() runs between the two checks; the second check shows that nothing later reopens a
        // dialog for the destroyed screen.
        quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void postJob() throws Exception {
        signInRecruiter(addRecruiter("Post Works"));
        String job = unique("Fitter");
        RecruiterPostJobListingActivity mine = myJobs();
        assertEquals("View Uploaded Profile", text(mine, R.id.tvPage));
        tap(mine.findViewById(R.id.btnAddJob));
        RecruiterAddRequireActivity form = follow(mine, RecruiterAddRequireActivity.class);
        assertEquals("Recruitment Details", text(form, R.id.tvPage));
        // The empty form is submitted first; designation is the field that reports the error.
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter designation", error(form, R.id.et_designation));
        type(form, R.id.et_designation, job);
        type(form, R.id.et_workProfile, "Assembly line");
        type(form, R.id.et_qualification, "ITI");
        // Each picker row is matched by its leading text, so "6" and "2" pick the month and year
        // rows.
        choose(form.findViewById(R.id.et_experienceMonth), "6");
        choose(form.findViewById(R.id.et_experienceYear), "2");
        choose(form.findViewById(R.id.et_required), "Male");
        type(form, R.id.et_salary, "25000");
        type(form, R.id.et_contact, "Asha Rao");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Success!!|Your job has been posted", answer());
        assertTrue(form.isFinishing());

        // The form has finished, so a fresh list is opened; row waits until the new job appears in
        // it.
        View row = row(myJobs(), R.id.rvPostedJobsDetails, job);
        // tvName shows the company, not the designation. Month 6 and year 2 read "6 Months And 2
        // Years", months first.
        assertEquals("Post Works|6 Months And 2 Years|Male|25000", String.join("|", text(row, R.id.tvName), text(row, R.id.tvExperince),
                text(row, R.id.tvRequired), text(row, R.id.tvSalary)));
        // On the recruiter's own list a row offers edit and hides the apply button.
        assertTrue(row.findViewById(R.id.ivEditProfile).isShown());
        assertFalse(row.findViewById(R.id.btn_apply).isShown());
    }

    @Test
    public void editPostedJob() throws Exception {
        String recruiter = addRecruiter("Edit Works");
        String job = unique("Painter");
        addJob(recruiter, job);
        signInRecruiter(recruiter);
        RecruiterPostJobListingActivity mine = myJobs();
        tap(row(mine, R.id.rvPostedJobsDetails, job).findViewById(R.id.ivEditProfile));
        RecruiterAddRequireActivity form = follow(mine, RecruiterAddRequireActivity.class);
        // The form is prefilled from addJob: month "2", year "1", required "Either" and salary
        // "30000". The shared work profile "Night shift" shows in et_workProfile.
        assertEquals(job + "|Night shift|2|1|Either|30000", String.join("|", text(form, R.id.et_designation), text(form, R.id.et_workProfile),
                text(form, R.id.et_experienceMonth), text(form, R.id.et_experienceYear), text(form, R.id.et_required), text(form, R.id.et_salary)));
        type(form, R.id.et_salary, "45000");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Success!!|Your job has been updated", answer());

        // Only the salary changed, from 30000 to 45000, and the reopened list shows the new value.
        assertEquals("45000", text(row(myJobs(), R.id.rvPostedJobsDetails, job), R.id.tvSalary));
    }

    @Test
    public void deletePostedJob() throws Exception {
        String recruiter = addRecruiter("Delete Works");
        String kept = unique("Driver");
        String gone = unique("Cleaner");
        addJob(recruiter, kept);
        addJob(recruiter, gone);
        signInRecruiter(recruiter);
        RecruiterPostJobListingActivity mine = myJobs();
        tap(row(mine, R.id.rvPostedJobsDetails, gone).findViewById(R.id.ivDeleteProfile));
        confirm("Are you sure to delete this job?");
        assertEquals("Success!!|Job deleted successfully", answer());
        // The listing closes itself after the delete, so the list is opened again.
        assertTrue(mine.isFinishing());

        RecruiterPostJobListingActivity again = myJobs();
        // Waiting for the kept job first makes sure the list has loaded, so the next null check
        // cannot pass on an empty list.
        row(again, R.id.rvPostedJobsDetails, kept);
        assertNull(rowOrNull(again.findViewById(R.id.rvPostedJobsDetails), gone));
    }

    @Test
    public void viewAndEditRecruiterProfile() throws Exception {
        signInRecruiter(addRecruiter("Profile Works"));
        RecruiterPostJobListingActivity mine = myJobs();
        // ivRefresh holds no click of its own, so tapIcon climbs to its clickable parent, which
        // starts the profile view.
        tapIcon(mine.findViewById(R.id.ivRefresh));
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(RecruiterProfileViewActivity.class.getName(), opened.getComponent().getClassName());
        // The profile view is built from the captured intent through a controller, so the test can
        // pause and resume it later.
        ActivityController<RecruiterProfileViewActivity> screen = Robolectric.buildActivity(RecruiterProfileViewActivity.class, opened).setup();
        RecruiterProfileViewActivity profile = screen.get();
        waitUntil(() -> text(profile, R.id.tvCmpName).equals("Profile Works"));
        assertEquals("Asha Rao|9 Mill Road|Manufacturing|9811100011", String.join("|", text(profile, R.id.tvEmployerName), text(profile, R.id.tvAddress),
                text(profile, R.id.tvSectorName), text(profile, R.id.tvMobile)));
        // addRecruiter stores an empty landline, so its row is hidden until one is saved.
        assertFalse(profile.findViewById(R.id.llLandLineNO).isShown());

        tap(profile.findViewById(R.id.ivEditProfile));
        RecruiterProfileActivity form = follow(profile, RecruiterProfileActivity.class);
        // The same profile form opens in update mode, prefilled with the company name.
        assertEquals("Update Recruiter Profile |Submit|Profile Works", String.join("|", text(form, R.id.tvPage), text(form, R.id.btnNext),
                text(form, R.id.et_CmpName)));
        type(form, R.id.et_Address, "10 New Road");
        type(form, R.id.et_ll_number, "0281 2400100");
        tap(form.findViewById(R.id.btnNext));
        assertEquals("Success!!|Your profile has been updated", answer());
        assertTrue(form.isFinishing());

        // After a pause and resume the view shows the new address, and the landline row appears
        // with the number just saved.
        screen.pause().resume();
        waitUntil(() -> text(profile, R.id.tvAddress).equals("10 New Road"));
        assertTrue(profile.findViewById(R.id.llLandLineNO).isShown());
        assertEquals("0281 2400100", text(profile, R.id.tvllNo));
    }

    @Test
    public void logOutFromJobsOrProfile() throws Exception {
        String recruiter = addRecruiter("Logout Works");
        signInRecruiter(recruiter);
        tap(myJobs().findViewById(R.id.ivLogOut));
        // Logout starts home through the application, with exactly NEW_TASK and CLEAR_TASK as its
        // flags.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // A home built from that intent leads to the sign-in screen, which shows the stored id was
        // cleared.
        postJobs(Robolectric.buildActivity(DashboardActivity.class, home).setup().get(), RecruiterSignInActivity.class);

        signInRecruiter(recruiter);
        RecruiterPostJobListingActivity mine = myJobs();
        tapIcon(mine.findViewById(R.id.ivRefresh));
        RecruiterProfileViewActivity profile = follow(mine, RecruiterProfileViewActivity.class);
        // On the profile view the same icon logs out as well, returning to home and clearing the
        // id.
        tapIcon(profile.findViewById(R.id.ivRefresh));
        assertEquals(DashboardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(recruiterId());
    }
}
