/*
 * Shows the details of one job seeker profile, fetched from the server by the ID passed in the
 * launching intent. onCreate inflates the layout, binds the views, reads the login flag and ID,
 * and sets up the header. onResume then starts the request on each return to the foreground. The
 * Retrofit callback copies each detail field into a string field and a text view, and loads the
 * picture with Glide. A shared progress dialog covers the request, and the destroyed flag keeps a
 * late reply from touching a finished activity.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.model.GetJobProfileDetails;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerProfileDetailsActivity extends AppCompatActivity {
    ImageView ivImage;
    TextView tv, tvName, tvDob, tvGender, tvAddress, tvMobile, tvLandLineNO, tvEmail, tvEduationDetails, tvLanguages, tvHobbies, tvSector,tvExperience, tvExperienceDate,
            tvCompanyName, tvDesignation, tvCoreCompetencies, tvJobProfile, tvSkills, tvProfile;

    String profile, name, dob, gender, address, mobile, landline, email, education, languages, hobbies, sector, experience, experiencedate,
            designation, jobprofile, core, skills, emailId, attchResume,
            profession, birthdate, country, city, contactNo, expYear, expMonth;
    private LandMarkApplication application;
    private ProgressDialog pDialog;
    /**
     * profileId comes from the "ProfileId" intent extra and stays null if the extra is absent; it
     * is passed unchanged to the API call.
     */
    private String profileId, profileSummary;
    private Button btnSendEmail;
    private String company;
    /**
     * Read from the "isRecruitment" shared preference in declaration(), defaulting to false when
     * the key was never stored.
     */
    private boolean isRecruitmentLogin = false;
    /**
     * Set in onDestroy so a reply that arrives after the activity is gone returns before updating
     * any views.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before declaration() and setHeader(), because both look up views
        // with findViewById.
        setContentView(R.layout.actiivty_job_profile_details);
        Utility.setStatusBarColor(this);
        declaration();
        setHeader();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the details each time the screen comes
        // back to the foreground, showing the dialog again.
        getJobDetails();
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before the dialog is dismissed, so any later callback sees the
        // activity as finished.
        destroyed = true;
        // Dismissing here keeps the dialog window from outliving the activity that owns it.
        hideProgressDialog();
        super.onDestroy();
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The header layout is shared, so the refresh icon is hidden on this screen.
        ivRefresh.setVisibility(View.GONE);

        TextView tvPageTitle = header.findViewById(R.id.tvPage);
        tvPageTitle.setText("Profile Details");

    }

    private void declaration() {
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvDob = findViewById(R.id.tvDob);
        tvGender = findViewById(R.id.tvGender);
        tvAddress = findViewById(R.id.tvAddress);
        tvMobile = findViewById(R.id.tvMobile);
        tvLandLineNO = findViewById(R.id.tvLandLineNO);
        tvEmail = findViewById(R.id.tvEmail);
        tvEduationDetails = findViewById(R.id.tvEduationDetails);
        tvLanguages = findViewById(R.id.tvLanguages);
        tvHobbies = findViewById(R.id.tvHobbies);
        tvSector = findViewById(R.id.tvSectorName);
        tvExperience = findViewById(R.id.tvExperience);
        tvProfile = findViewById(R.id.tvProfile);
        tvExperienceDate = findViewById(R.id.tvExperienceDate);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        tvDesignation = findViewById(R.id.tvDesignation);
        tvJobProfile = findViewById(R.id.tvJobProfile);
        tvCoreCompetencies = findViewById(R.id.tvCoreCompetenciess);
        tvSkills = findViewById(R.id.tvSkills);

        // The application context is cast to LandMarkApplication to reach its shared preferences.
        application = (LandMarkApplication) getApplicationContext();
        isRecruitmentLogin = application.getSharedPreferences().getBoolean("isRecruitment", false);
        btnSendEmail=findViewById(R.id.btnSendEmail);

        Intent intent = getIntent();
        if (intent != null) {
            profileId = intent.getStringExtra("ProfileId");

        }
    }

    private void getJobDetails() {
        getProgressDialog();
        // The call is asynchronous; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so views can be set directly.
        ApiClient.getJobProfileDetails(profileId, new Callback<GetJobProfileDetails>() {
            @Override
            public void onResponse(Call<GetJobProfileDetails> call, Response<GetJobProfileDetails> response) {
                // The dialog is closed before the destroyed check, so it is dismissed whether or
                // not the views are updated.
                hideProgressDialog();
                if (destroyed) {
                    return;
                }
                // Views are filled only for a successful response whose details are non-null;
                // otherwise they keep whatever they showed before.
                if (response.isSuccessful() && response.body().getDetails() != null) {

                    Log.e("Address---", "" + response.body().getDetails().getProfile_pic_url());

                    profile = response.body().getDetails().getProfile_pic_url();
                    name = response.body().getDetails().getName();
                    birthdate = response.body().getDetails().getBirthdate();
                    gender = response.body().getDetails().getGender();
                    address = response.body().getDetails().getAddress();
                    mobile = response.body().getDetails().getMobile_no();
                    landline = response.body().getDetails().getLandline_no();
                    email = response.body().getDetails().getEmail();
                    education = response.body().getDetails().getEdu_details();
                    languages = response.body().getDetails().getLanguages();
                    hobbies = response.body().getDetails().getHobbies();
                    sector = response.body().getDetails().getSector_name();
                    experience = response.body().getDetails().getExperience();
                    // String concatenation, so exp_from "2015" and exp_to "2018" give "2015 To
                    // 2018", and a null part appears as the text "null".
                    experiencedate = response.body().getDetails().getExp_from() + " To " + response.body().getDetails().getExp_to();
                    company = response.body().getDetails().getCompany_name();
                    profileSummary = response.body().getDetails().getProfile();
                    designation = response.body().getDetails().getDesignation();
                    jobprofile = response.body().getDetails().getJob_profile();
                    core = response.body().getDetails().getCore_competence();
                    skills = response.body().getDetails().getSkills();


                    // Glide is called only for a non-null, non-empty URL; otherwise ivImage keeps
                    // the image it already has.
                    if (profile != null && profile.length() != 0) {


                        // fitCenter scales the picture to fit inside the view, and
                        // DiskCacheStrategy.ALL caches both the downloaded and the resized image
                        // on disk.
                        Glide.with(JobSeekerProfileDetailsActivity.this)
                                .load(profile)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivImage);
                    }


                    tvName.setText(name);
                    tvDob.setText(birthdate);
                    tvGender.setText(gender);
                    tvAddress.setText(address);
                    tvMobile.setText(mobile);
                    tvLandLineNO.setText(landline);
                    tvEmail.setText(email);
                    tvEduationDetails.setText(education);
                    tvLanguages.setText(languages);
                    tvHobbies.setText(hobbies);
                    Log.e("sectorName---", "sectorName--" + sector);
                    tvExperience.setText(experience);
                    tvProfile.setText(profileSummary);
                    tvExperienceDate.setText(experiencedate);
                    tvCompanyName.setText(company);
                    tvDesignation.setText(designation);
                    tvJobProfile.setText(jobprofile);
                    tvCoreCompetencies.setText(core);
                    tvSkills.setText(skills);
                    tvSector.setText(sector);


                }



            }

            @Override
            public void onFailure(Call<GetJobProfileDetails> call, Throwable t) {
                // A failed request only logs the message and closes the dialog; the user sees no
                // error and the views keep their earlier text.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void getProgressDialog() {
        // A new dialog is built only when none is showing, so a second request started while one
        // is loading does not stack dialogs.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // The null check covers a call before any dialog was created, for example from onDestroy.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }



}
