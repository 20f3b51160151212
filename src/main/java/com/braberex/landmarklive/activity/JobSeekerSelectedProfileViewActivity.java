/*
 * Shows one job seeker's profile, fetched by the id passed in the launching intent, and lets a
 * user who is not a recruiter apply that profile to a job. onCreate binds the views, reads the
 * recruiter flag and the two intent extras, and wires the header and the apply button. onResume
 * then reloads the details whenever the activity returns to the foreground and a connection check
 * passes. The details callback fills the views and decides the apply button's visibility, and the
 * confirm dialog leads to the apply request, whose success dialog closes the screen. Both requests
 * share one progress dialog field.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.GetJobApplyResModel;
import com.braberex.landmarklive.model.GetJobProfileDetails;
import com.braberex.landmarklive.retorfit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerSelectedProfileViewActivity extends AppCompatActivity {
    /**
     * Copies of the last detail response's values, overwritten on each successful load in
     * getJobDetails just before they are pushed into the matching text views.
     */
    String profile, name, birthdate, gender, address, mobile, landline, email, education, languages, hobbies, experience, experiencedate, designation,
            jobprofile, core, skills,attchResume,profession,contactNo,city,country;
    private String company;
    TextView tvName, tvDob, tvGender, tvAddress, tvMobile, tvLandLineNO, tvEmail, tvEduationDetails, tvLanguages, tvHobbies, tvSector, tvExperience,tvProfile,
            tvExperienceDate, tvCompanyName, tvDesignation, tvJobProfile, tvCoreCompetencies, tvSkills,tv;
    ImageView ivImage;
    /**
     * One progress dialog is shared by the details and apply requests; getProgressDialog only
     * replaces it when it is not already showing.
     */
    private ProgressDialog pDialog;
    /**
     * Read from the "strJobId" extra and sent only with the apply request.
     */
    private String strJobId;
    /**
     * Read from the "strId" extra and used both to fetch details and to apply; it stays null if
     * the extra is absent.
     */
    private String profileId;
    private String profileSummary;
    Button btnSendEmail;
    String emailId;
    private LandMarkApplication application;
    /**
     * Starts as a single space, which never equals "1", so until details arrive only the recruiter
     * flag decides the button state.
     */
    String isApplied = " ";
    /**
     * Set once in declaration from the "isRecruitment" preference, defaulting to false when the
     * key is missing.
     */
    private boolean isRecruitmentLogin = false;
    String dob,sector,expMonth, expYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before declaration runs, because every findViewById there
        // resolves against it.
        setContentView(R.layout.actiivty_job_profile_details);

        // Binds views and reads profileId before onResume, which runs after onCreate and needs
        // that id for the first request.
        declaration();
        setHeader();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details load here rather than in onCreate, so they are fetched again each time the
        // activity comes back to the foreground. When offline, only a toast appears and the views
        // keep whatever text they already had.
        if (!ConnectionManager.checkInternetConnection(JobSeekerSelectedProfileViewActivity.this)) {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        } else {
            getJobDetails();
        }
    }

    private void setHeader() {

        // The header is an included layout, so its back button, refresh icon and title are looked
        // up through that view.
        View view = findViewById(R.id.header);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivRefresh = view.findViewById(R.id.ivRefresh);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The refresh icon is hidden, so reloading happens only through onResume.
        ivRefresh.setVisibility(View.GONE);
        TextView tvHeaderName = view.findViewById(R.id.tvPage);
        tvHeaderName.setText("Profile Details");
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
        btnSendEmail = findViewById(R.id.btnSendEmail);
        // This visible state is overwritten just below by the recruiter check.
        btnSendEmail.setVisibility(View.VISIBLE);

        application = (LandMarkApplication) getApplicationContext();
        isRecruitmentLogin = application.getSharedPreferences().getBoolean("isRecruitment", false);
        Log.e("isRecruitmentLogin--",""+isRecruitmentLogin);
        // This is only the state until details load. For non-recruiters a successful detail
        // response sets the button's visibility again from is_applied.
        if (isRecruitmentLogin == true) {
            btnSendEmail.setVisibility(View.GONE);
        } else {
            btnSendEmail.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave these fields null, and they are passed on to ApiClient
            // unchanged.
            profileId = intent.getStringExtra("strId");
            strJobId = intent.getStringExtra("strJobId");
        }

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh confirmation dialog is built on each tap. Because it is not cancelable,
                // the user has to press Yes or No to close it.
                final Dialog dialogView = new Dialog(JobSeekerSelectedProfileViewActivity.this,R.style.Theme_AppCompat_Light_Dialog);
                dialogView.setContentView(R.layout.dialog_donor);
                final Button btnYes = dialogView.findViewById(R.id.btn_yes);
                final Button btnNo = dialogView.findViewById(R.id.btn_no);
                final TextView tvDes = dialogView.findViewById(R.id.tv_Description);
                tvDes.setText("Are you sure want to applied for this job ?");
                dialogView.setCancelable(false);
                dialogView.show();
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogView.dismiss();
                    }
                });


                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the connection check, so when offline the user
                        // sees only the toast and can tap apply again.
                        dialogView.dismiss();
                        if (!ConnectionManager.checkInternetConnection(JobSeekerSelectedProfileViewActivity.this)) {
                            Toast.makeText(JobSeekerSelectedProfileViewActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                        } else {
                            jobApplyApi();

                        }

                    }
                });


            }
        });


    }

    private void getJobDetails() {
        // The spinner is shown before the request, and each callback hides it as its first step.
        getProgressDialog();
        ApiClient.getJobProfileDetails(profileId, new Callback<GetJobProfileDetails>() {
            @Override
            public void onResponse(Call<GetJobProfileDetails> call, Response<GetJobProfileDetails> response) {
                hideProgressDialog();
                // Only a successful HTTP status with non-null details changes anything. In every
                // other case the views and button stay as they were and no message is shown.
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
                    // From value F and to value T give "F To T". A null side is concatenated as
                    // the literal text "null".
                    experiencedate = response.body().getDetails().getExp_from() + " To " + response.body().getDetails().getExp_to();
                    company = response.body().getDetails().getCompany_name();
                    profileSummary = response.body().getDetails().getProfile();
                    designation = response.body().getDetails().getDesignation();
                    jobprofile = response.body().getDetails().getJob_profile();
                    core = response.body().getDetails().getCore_competence();
                    skills = response.body().getDetails().getSkills();
                    isApplied = response.body().getDetails().getIs_applied();

                    // "1" means the seeker has already applied for this job
                    if ("1".equalsIgnoreCase(isApplied)) {
                        btnSendEmail.setVisibility(View.GONE);
                        Toast.makeText(JobSeekerSelectedProfileViewActivity.this, "You have already applied for this job..", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other is_applied value, including null, shows the apply button to
                        // non-recruiters, because equalsIgnoreCase on the literal is null-safe.
                        btnSendEmail.setVisibility(isRecruitmentLogin ? View.GONE : View.VISIBLE);
                    }

                    // The image loads only for a non-empty URL; otherwise ivImage keeps the
                    // layout's default. DiskCacheStrategy.ALL caches both the source and the
                    // resized result.
                    if (profile != null && profile.length() != 0) {
                        Glide.with(JobSeekerSelectedProfileViewActivity.this)
                                .load(profile).fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivImage);
                    }

                    // Each field is pushed to its view in one pass. A null value shows as empty
                    // text, because TextView treats null as an empty string.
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
                    tvSector.setText(sector);
                    tvExperience.setText(experience);
                    tvProfile.setText(profileSummary);
                    tvExperienceDate.setText(experiencedate);
                    tvCompanyName.setText(company);
                    tvDesignation.setText(designation);
                    tvJobProfile.setText(jobprofile);
                    tvCoreCompetencies.setText(core);
                    tvSkills.setText(skills);

                }
            }

            @Override
            public void onFailure(Call<GetJobProfileDetails> call, Throwable t) {
                // A network failure only logs and hides the spinner; the user gets no message.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void jobApplyApi() {
        getProgressDialog();
        // Sends the seeker's profile id with the job id, and the body's status flag decides
        // whether the user sees anything.
        ApiClient.applyJob(profileId, strJobId, new Callback<GetJobApplyResModel>() {
            @Override
            public void onResponse(Call<GetJobApplyResModel> call, Response<GetJobApplyResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A false status on a successful HTTP response shows nothing more, since the
                    // spinner is already hidden by this point.
                    if (response.body().isStatus()) {

                        final Dialog dialog = new Dialog(JobSeekerSelectedProfileViewActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(true);
                        tvTitle.setText("Success!!");
                        // The server message is shown with a leading space prepended.
                        tvDescription.setText(" " + response.body().getMessage());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Pressing OK closes the dialog and leaves the screen through the
                                // back action. Cancelling the dialog instead keeps the user on
                                // this screen.
                                onBackPressed();
                            }
                        });

                        dialog.show();

                    }
                } else {
                    Log.e("Response error", "" + response.message());

                }

            }

            @Override
            public void onFailure(Call<GetJobApplyResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void getProgressDialog() {

        // A new dialog is made only when none exists or the current one is not showing. A second
        // request started while one is running reuses the visible spinner, and the first callback
        // to finish hides it.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(JobSeekerSelectedProfileViewActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * The null check covers a callback that arrives before any dialog was created, and isShowing
     * keeps an already closed dialog from being dismissed again.
     */
    private void hideProgressDialog() {
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Uses the same layout as the apply success dialog, choosing the "Success!!" or "Alert!!"
     * title from isSuccess. Its OK button also leaves the screen through the back action.
     */
    private void displayAlertDialog(String message, boolean isSuccess) {
        final Dialog dialog = new Dialog(JobSeekerSelectedProfileViewActivity.this);
        dialog.setContentView(R.layout.dialog_responce);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        dialog.setCancelable(true);
        if (isSuccess) {
            tvTitle.setText("Success!!");
        } else {
            tvTitle.setText("Alert!!");
        }

        tvDescription.setText(message);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        dialog.show();
    }
}
