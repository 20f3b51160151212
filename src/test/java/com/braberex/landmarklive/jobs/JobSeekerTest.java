/*
 * Drives the job seeker's side of Jobs: creating, editing, filtering, viewing and deleting CVs,
 * and applying to a posted job with one. CVs and jobs are usually created first through helpers
 * inherited from JobsTest (addCv, addJob, addRecruiter), then the user signs in and the screens
 * are reached from the jobs sheet through fromSheet. The static helpers tick, resumes, resumesWith
 * and fromCv are shared so other tests can reach the same lists and rows. Names come from unique
 * so rows made by other tests never match.
 */
package com.braberex.landmarklive.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.braberex.landmarklive.PickedFile;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.JobSeekerAddProfileActivity;
import com.braberex.landmarklive.activity.JobSeekerProfileDetailsActivity;
import com.braberex.landmarklive.activity.JobSeekerProfileListingActivity;
import com.braberex.landmarklive.activity.JobSeekerSelectedProfileViewActivity;
import com.braberex.landmarklive.activity.RecruiterPostJobListingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The job seeker's jobs (Jobs > Employment): CVs, and applying for posted jobs with one. */
public class JobSeekerTest extends JobsTest {

    /** Ticks the row of a checkbox list, once the masters are in. */
    static void tick(Activity form, int listId, int row) {
        // The checkbox rows arrive with the masters after the screen opens, so it waits until the
        // wanted row index exists before tapping that row's box.
        RecyclerView list = form.findViewById(listId);
        waitUntil(() -> rows(list).size() > row);
        tap(rows(list).get(row).findViewById(R.id.cb_sector));
    }

    static JobSeekerProfileListingActivity resumes() {
        // View Resume on the job seeker's sheet opens the CV list.
        return fromSheet(true, R.id.tvMyProducts, JobSeekerProfileListingActivity.class);
    }

    /** Signed in with the PFC, whose CVs these are (name, sector id, ...): View Resume. */
    static JobSeekerProfileListingActivity resumesWith(String pfc, String... cvsAndSectors) throws Exception {
        // Arguments come in pairs of name and sector id; an odd count ends in an
        // ArrayIndexOutOfBoundsException. For example ("2345", name, "4") adds one CV in sector 4
        // before signing in.
        for (int i = 0; i < cvsAndSectors.length; i += 2) {
            addCv(pfc, cvsAndSectors[i], cvsAndSectors[i + 1]);
        }
        signIn(pfc);
        return resumes();
    }

    /** The button of the CV's row in the list: the screen it opens. */
    static <T extends Activity> T fromCv(JobSeekerProfileListingActivity list, String cv, int button, Class<T> screen) {
        // Finds the row showing the CV's name and taps the given button inside it, then follows to
        // the screen it starts.
        tap(row(list, R.id.rvJobs, cv).findViewById(button));
        return follow(list, screen);
    }

    @Test
    public void createCvPrefilledFromFamilyMember() {
        signIn("1234");
        JobSeekerAddProfileActivity form = fromSheet(true, R.id.tvCreateProfile, JobSeekerAddProfileActivity.class);
        assertEquals("Create Profile", text(form, R.id.tvPage));
        choose(form.findViewById(R.id.et_first), "Amit");
        // Choosing a family member fills name, birth date, gender, mobile and education at once;
        // joining them gives one assertion for all five.
        assertEquals("Amit Ramesh Shah|21-06-2006|Male|9876543212|H.S.C.", String.join("|", text(form, R.id.et_first), text(form, R.id.et_dob),
                text(form, R.id.et_gender), text(form, R.id.et_mobile), text(form, R.id.et_education_details)));
        // Turning the phone rebuilds the form: it keeps the member's name and birth date, not the gender code.
        Bundle turned = new Bundle();
        // State is saved into a bundle and a new form is built from the same intent with it, as a
        // rotation does.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(form, turned);
        form = Robolectric.buildActivity(JobSeekerAddProfileActivity.class, form.getIntent()).setup(turned).get();
        tap(form.findViewById(R.id.btnAddPRofile));
        // After the rebuild the gender field is empty, so the first add fails on gender while name
        // and birth date survive.
        assertEquals("Amit Ramesh Shah|21-06-2006|Plesae Enter Gender", text(form, R.id.et_first) + "|" + text(form, R.id.et_dob) + "|" + error(form, R.id.et_gender));
        // Choosing the member again restores the gender before the rest of the form is filled.
        choose(form.findViewById(R.id.et_first), "Amit");
        tick(form, R.id.rv_languages, 0);
        type(form, R.id.et_hobbies, "Cricket");
        choose(form.findViewById(R.id.et_sector), "Information Technology");
        choose(form.findViewById(R.id.et_experience), "1 to 3 years");
        type(form, R.id.et_profile_summary, "Junior developer");
        choose(form.findViewById(R.id.et_experiencefrom), "2");
        choose(form.findViewById(R.id.et_experienceto), "6");
        tick(form, R.id.rv_skills, 1);
        tap(form.findViewById(R.id.btnAddPRofile));
        // answer returns the title and message of the result dialog joined by "|".
        assertEquals("Success!!|Your profile has been created", answer());

        // The new CV is listed on View Resume with its name, summary and the member's address.
        assertTrue(texts(row(resumes(), R.id.rvJobs, "Amit Ramesh Shah")).contains("Amit Ramesh Shah|Junior developer|12 Lake View Society"));
    }

    @Test
    public void createCvRefusesAMissingChoiceWithItsMessage() {
        signIn("2345");
        JobSeekerAddProfileActivity form = fromSheet(true, R.id.tvCreateProfile, JobSeekerAddProfileActivity.class);
        choose(form.findViewById(R.id.et_first), "Rohan");
        // The checks run in a fixed order: with the member chosen, a missing language is reported
        // first, then, once a language is ticked, the missing sector.
        tap(form.findViewById(R.id.btnAddPRofile));
        assertEquals("Please select any one language", ShadowToast.getTextOfLatestToast());
        tick(form, R.id.rv_languages, 0);
        type(form, R.id.et_hobbies, "Music");
        tap(form.findViewById(R.id.btnAddPRofile));
        assertEquals("Plesae select sector", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editCvFromTheList() throws Exception {
        String name = unique("Edit Cv");
        JobSeekerAddProfileActivity form = fromCv(resumesWith("2345", name, "4"), name, R.id.ivEditProfile, JobSeekerAddProfileActivity.class);
        // A CV added in sector 4 opens in update mode with sector Education and experience from 5
        // and to 3, the values addCv stored.
        assertEquals("Update Profile|" + name + "|Education|3 to 5 years|5|3", String.join("|", text(form, R.id.tvPage), text(form, R.id.et_first),
                text(form, R.id.et_sector), text(form, R.id.et_experience), text(form, R.id.et_experiencefrom), text(form, R.id.et_experienceto)));
        RecyclerView languages = form.findViewById(R.id.rv_languages);
        // The language list has four rows, and the third is already ticked from the saved CV.
        waitUntil(() -> rows(languages).size() == 4);
        assertTrue(((CheckBox) rows(languages).get(2).findViewById(R.id.cb_sector)).isChecked());
        type(form, R.id.et_hobbies, "Chess, Music");
        tap(form.findViewById(R.id.btnAddPRofile));
        assertEquals("Success!!|Your profile has been updated", answer());

        JobSeekerProfileDetailsActivity details = fromCv(resumes(), name, R.id.tvMoreDetails, JobSeekerProfileDetailsActivity.class);
        // The details screen shows the updated hobbies once loaded, proving the update was saved.
        waitUntil(() -> text(details, R.id.tvHobbies).equals("Chess, Music"));
    }

    @Test
    public void attachResumeShowsThePickedFile() throws Exception {
        signIn("6208");
        JobSeekerAddProfileActivity form = fromSheet(true, R.id.tvCreateProfile, JobSeekerAddProfileActivity.class);
        tap(form.findViewById(R.id.btn_chooseResume));
        // Attaching a resume starts a GET_CONTENT picker for a result; the test answers with a
        // temporary PDF offered under another display name.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File resume = File.createTempFile("resume", ".pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes());
        Uri picked = PickedFile.of(resume, "Asha Resume.pdf", "application/pdf");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The field shows a file path; that file is named after the display name and holds the
        // picked bytes, so the content was copied.
        File shown = new File(text(form, R.id.tv_pdf));
        assertEquals("Asha Resume.pdf", shown.getName());
        assertEquals("%PDF-1.4 resume", new String(Files.readAllBytes(shown.toPath())));
    }

    @Test
    public void listCvsBySector() throws Exception {
        String teacher = unique("Teacher Cv");
        String coder = unique("Coder Cv");
        JobSeekerProfileListingActivity list = resumesWith("6208", teacher, "4", coder, "1");
        RecyclerView rows = list.findViewById(R.id.rvJobs);
        // Waits for the coder's row first so the filter runs on a full list.
        row(list, R.id.rvJobs, coder);
        choose(list.findViewById(R.id.ivFilter), "Education");
        // Sector 1 is not Education, so filtering by Education removes the coder's CV while the
        // teacher's stays.
        waitUntil(() -> rowOrNull(rows, coder) == null);
        assertTrue(texts(row(list, R.id.rvJobs, teacher)).contains("Teacher|1 Lake Road|B.Ed.|3 to 5 years|9000012345|"));
        choose(list.findViewById(R.id.ivFilter), "Healthcare");
        // A sector with no CVs shows the empty-data view and no rows.
        waitUntil(() -> list.findViewById(R.id.tvData).isShown());
        assertTrue(rows(rows).isEmpty());
        // "All" brings back both CVs.
        choose(list.findViewById(R.id.ivFilter), "All");
        row(list, R.id.rvJobs, coder);
        row(list, R.id.rvJobs, teacher);
    }

    @Test
    public void cvDetails() throws Exception {
        String name = unique("Details Cv");
        JobSeekerProfileDetailsActivity details = fromCv(resumesWith("6208", name, "4"), name, R.id.tvMoreDetails, JobSeekerProfileDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tvName).equals(name));
        // The details screen shows sector, language, skill, experience, company and job profile
        // that addCv stored for a sector 4 CV.
        assertEquals("Education|English|Teaching|3 to 5 years|City School|Maths", String.join("|", text(details, R.id.tvSectorName),
                text(details, R.id.tvLanguages), text(details, R.id.tvSkills), text(details, R.id.tvExperience), text(details, R.id.tvCompanyName),
                text(details, R.id.tvJobProfile)));
    }

    @Test
    public void deleteCv() throws Exception {
        String kept = unique("Kept Cv");
        String gone = unique("Deleted Cv");
        // Both CVs are in the same sector, so deleting one must leave the other in the list.
        JobSeekerProfileListingActivity list = resumesWith("50001", kept, "2", gone, "2");
        tap(row(list, R.id.rvJobs, gone).findViewById(R.id.ivDeleteProfile));
        confirm("Are you sure want to delete for this profile ?");
        assertEquals("Success!!|Profile deleted successfully", answer());
        // The deleted row goes only after the success dialog, so the test waits for it to
        // disappear.
        waitUntil(() -> rowOrNull(list.findViewById(R.id.rvJobs), gone) == null);
        row(list, R.id.rvJobs, kept);
    }

    @Test
    public void browseJobsAndApplyWithMyCv() throws Exception {
        String job = unique("Welder");
        // A fresh recruiter posts a job with a unique title, so its row is found among other
        // tests' jobs.
        addJob(addRecruiter("Apply Works"), job);
        String cv = unique("Apply Cv");
        addCv("2345", cv, "3");
        signIn("2345");
        // The chat-room item of the job seeker's sheet opens the list of posted jobs.
        RecruiterPostJobListingActivity jobs = fromSheet(true, R.id.tvChatRoom, RecruiterPostJobListingActivity.class);
        assertEquals("View Jobs", text(jobs, R.id.tvPage));
        View row = row(jobs, R.id.rvPostedJobsDetails, job);
        // The row shows the recruiter's name, experience, required gender and salary of the job
        // added above.
        assertEquals("Apply Works|2 Months And 1 Years|Either|30000", String.join("|", text(row, R.id.tvName), text(row, R.id.tvExperince),
                text(row, R.id.tvRequired), text(row, R.id.tvSalary)));
        tap(row.findViewById(R.id.btn_apply));
        confirm("Are you sure want to applied for this job ?");
        // After the apply confirmation, the latest dialog is the profile chooser, which refuses a
        // submit with no CV chosen.
        Dialog profile = ShadowDialog.getLatestDialog();
        tap(profile.findViewById(R.id.btn_submit));
        assertEquals("Please Select Profile", ShadowToast.getTextOfLatestToast());
        choose(profile.findViewById(R.id.et_profile), cv);
        tap(profile.findViewById(R.id.btn_submit));
        // Choosing a CV opens it in the selected-profile screen before the application is sent.
        JobSeekerSelectedProfileViewActivity mine = follow(jobs, JobSeekerSelectedProfileViewActivity.class);
        waitUntil(() -> text(mine, R.id.tvName).equals(cv));
        tap(mine.findViewById(R.id.btnSendEmail));
        confirm("Are you sure want to applied for this job ?");
        assertEquals("Success!!|You have applied for this job successfully", answer());

        // Opening the same profile screen again with the same intent reports that the job was
        // already applied for and hides the send button.
        JobSeekerSelectedProfileViewActivity again = Robolectric.buildActivity(JobSeekerSelectedProfileViewActivity.class, mine.getIntent()).setup().get();
        waitUntil(() -> "You have already applied for this job..".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.findViewById(R.id.btnSendEmail).isShown());
    }
}
