/*
 * Collects a job seeker's profile in a form and sends it to the server, either as a new profile or
 * as an update to an existing one. onCreate binds the views, reads the stored PFC_NO value,
 * pre-fills the form from intent extras when a profile is being edited, and attaches the click
 * listeners. Each onResume fetches the selectable family members and a master listing of sectors,
 * skills, languages and experiences. Those lists feed the pick dialogs, which write the visible
 * text into the fields and the chosen ids into shared fields such as strSectorId and
 * strExperienceId. On submit, the checkbox selections become JSON arrays, every field is read and
 * checked in a fixed order, and then the add or the update call is made; the result dialog's OK
 * button leaves the screen.
 */
package com.braberex.landmarklive.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.braberex.landmarklive.Adapter.AdapterCheckBox;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DataResModel;
import com.braberex.landmarklive.model.GetJobProfileResModel;
import com.braberex.landmarklive.model.JobAddResModel;
import com.braberex.landmarklive.model.MasterResModel;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.SectorDetails;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.FileUtils;
import com.braberex.landmarklive.utils.Utility;
import com.braberex.landmarklive.utils.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerAddProfileActivity extends AppCompatActivity {

    TextInputEditText et_first, et_dob, et_gender, et_address, et_mobile, et_llNumber, etEmail, et_education_details, et_hobbies;
    TextInputEditText et_experiencefrom, et_experienceto, et_cmpName, et_profile_summary, et_designation, et_jobProfile, et_core_competencies;
    TextInputEditText et_sector, et_experience, et_education_other_degree, et_sector_other;
    TextInputLayout tl_education_details, tl_education_other_degree, tl_sector_other;
    CheckBox cb, cb_english, cb_hindi, cb_marathi, cb_gujarati;
    CheckBox cb_communicator, cb_team_player, cb_collaborative, cb_intuitive, cb_innovative, cb_thinker;
    Button btn_chooseResume, btnAddPRofile;
    TextView tv_pdf;
    LandMarkApplication application;
    ImageView ivImage;
    /**
     * Set only from the "profileId" extra in edit mode; it is the first argument to the update
     * call and plays no part in a new profile.
     */
    private String jobProfileId;
    /**
     * Request code given to the file chooser; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int SELECT_PDF_FILE = 123;
    /**
     * Filesystem path that FileUtils resolves from the chosen document's Uri; it is written into
     * tv_pdf.
     */
    private String SelectedPDF;
    ConnectionManager connectionManager;
    /**
     * Each flag becomes true when the matching "Other" entry is picked in its dialog.
     */
    boolean isOtherDegree = false, isOtherSector = false;
    /**
     * One progress dialog shared by every network call; getProgressDialog builds a new one only
     * when none is currently showing, so overlapping calls end up sharing a single dialog.
     */
    private ProgressDialog pDialog;
    private static final String TAG = "JobsActivity";
    /**
     * Replaced with a fresh list at the start of each member fetch and filled by the response;
     * showMemberDialog reads it by position, so dialog row i is memberList.get(i).
     */
    private List<MemberModel> memberList = new ArrayList<>();
    /**
     * Indexed directly by the position clicked in showGender, so the row order is the order shown.
     */
    String[] gender = {"Male", "Female"};
    /**
     * The last label, "Other Degree", is the one that reveals the extra degree input in
     * showEducationDetails.
     */
    String[] educationQualification = {"Undergraduate", "Graduate", "Post graduate", "Non-graduate diploma",
            "Post Graduate Diploma", "Other Degree"};
    String[] experience = {" 0-3 years (Entry level)", " 4-8 years (Middle level)", " 8-15 years (Senior level)", "15 years and above (Executive level)"};
    ArrayList<SectorDetails> mSectorDetailsList = new ArrayList<>();
    ArrayList<SectorDetails> mSectorArrayList = new ArrayList<>();
    /**
     * Each master list is replaced as a whole when its section of the master listing comes back
     * with data, and otherwise keeps its earlier contents; dialog positions and checkbox positions
     * index straight into these lists.
     */
    ArrayList<DataResModel> mSectorDataList = new ArrayList<>();
    ArrayList<DataResModel> mExperienceDataList = new ArrayList<>();
    ArrayList<DataResModel> mLanguageDataList = new ArrayList<>();
    ArrayList<DataResModel> mSkillsDataList = new ArrayList<>();
    /**
     * Null until the master listing returns non-empty skills or languages; a new adapter replaces
     * the old one on every such response.
     */
    AdapterCheckBox mAdapterLanguageBox;
    AdapterCheckBox mAdapterSkillsBox;
    RecyclerView rv_sector, rv_languages, rv_skills;
    /**
     * Copied from Utility's static lists when the screen is set up.
     */
    ArrayList<GetJobProfileResModel.LanguageArray> mTempLANguageArrayList = new ArrayList<>();
    ArrayList<GetJobProfileResModel.LanguageArray> mTempSkillsArrayList = new ArrayList<>();
    ArrayList<GetJobProfileResModel.JobProfileList> SkillsArray = new ArrayList<>();
    /**
     * Filled from the "skills" and "languages" extras in edit mode, and left as "" otherwise.
     */
    String mStrLanguage = "";
    String mStrSkills = "";
    ArrayList<String> mLanguageIDList = new ArrayList<>();
    ArrayList<String> mSkillsIDList = new ArrayList<>();
    /**
     * Static, so the values outlive a single instance. pfc_No comes from shared preferences with
     * "" as its default, and its length (4 or 5) decides which member fetch runs and whether
     * gender and birth date can be picked by hand. profile_pic_url comes from the "image" extra or
     * from a member pick, and is sent with the profile.
     */
    private static String pfc_No, profile_pic_url;
    private static String strUserName;
    /**
     * Seeded from intent extras in edit mode, then overwritten with the fields' current text on
     * every submit, so the text on screen always wins.
     */
    String strName, strAddress, strHobbies, strCmpName, strEmail, strEduDetails, strExperience, strDesignation, strGender, strJobProfile, strLlNumber, strProfile;
    String strExMonth, strExYear, strMobile, strCore, strDob, strSector;
    /**
     * strDate holds the birth date extra used to pre-fill et_dob; strExDate holds the
     * "experiencedate" extra.
     */
    private String strDate, strExDate;
    /**
     * Reset to today's date each time showCalender opens, so the picker always starts on the
     * current day.
     */
    private int mYear, mMonth, mDay;
    public String strSectorName;
    /**
     * Both ids stay "" until a sector or experience is picked in its dialog or seeded from the
     * intent; submit validation rejects an empty id, whatever text the field shows.
     */
    public String strSectorId = "";
    public String strExperienceId = "";
    public String strSName;
    /**
     * Defaults to true and is replaced by the "isEdit" extra in edit mode. It is sent with the
     * profile and chooses the mode string given to each checkbox adapter: "0" for skills and "1"
     * for languages when false, "2" for both when true.
     */
    private boolean status = true;
    /**
     * True only when the intent carries "profileId"; it chooses the update call over the add call
     * and the header title.
     */
    public boolean updateProfile = false;
    private String str_photo;
    /**
     * Rebuilt from the checkbox states on every submit; each element is an object of the form
     * {"id": <id>}.
     */
    JSONArray jsonSkills, jsonLanguage;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection nothing is fetched, so the member list and master lists keep
        // whatever they held before, which is empty on a first launch.
        if (!ConnectionManager.checkInternetConnection(JobSeekerAddProfileActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        // Four-digit numbers belong to PFC members, five-digit numbers to non-PFC users
        if (pfc_No.length() == 4) {
            getMemberName();
        }
        // A number of any other length, including the "" default, triggers neither fetch, and the
        // member dialog then shows "No Member Found".
        if (pfc_No.length() == 5) {
            getNonPFCMEmbers();
        }
        // The master listing is fetched on every resume whatever the number's length. When the
        // non-PFC fetch has already shown the progress dialog, this call reuses it, and whichever
        // response arrives first dismisses it.
        getMasterListingApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs);
        // Must follow setContentView, because declaration looks up every view in the inflated
        // layout.
        declaration();
    }

    /**
     * Attaches every click handler. It is called at the end of declaration, after edit-mode values
     * have been written into the fields.
     */
    private void onItemClickListenerEvent() {
        btnAddPRofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both selection readers leave their arrays empty until the checkbox adapters
                // exist, which are created only when the master listing returns non-empty skills
                // and language data.
                getSelectedCheckBox();
                getSelectedLanguageCheckBox();
                // All fields are read again on each click, so edits made after pre-filling replace
                // the values that came from the intent.
                strName = et_first.getText().toString();
                strDob = et_dob.getText().toString();
                strAddress = et_address.getText().toString();
                strMobile = et_mobile.getText().toString();
                strLlNumber = et_llNumber.getText().toString();
                strEmail = etEmail.getText().toString();
                strEduDetails = et_education_details.getText().toString();
                strHobbies = et_hobbies.getText().toString();
                strSector = et_sector.getText().toString();
                strExperience = et_experience.getText().toString();
                strProfile = et_profile_summary.getText().toString();
                strExYear = et_experiencefrom.getText().toString();
                strExMonth = et_experienceto.getText().toString();
                strCmpName = et_cmpName.getText().toString();
                strDesignation = et_designation.getText().toString();
                strJobProfile = et_jobProfile.getText().toString();
                strCore = et_core_competencies.getText().toString();
                strSectorName = et_sector_other.getText().toString();
                strSName = et_sector.getText().toString();
                // For four-digit numbers the gender field is not read; strGender keeps the value
                // set by a member pick ("0" or "1") or by the "gender" extra, and if neither
                // happened it stays null and the gender check fails.
                if (pfc_No.length() == 5) {
                    strGender = et_gender.getText().toString();
                }

                // Only the first failing check reports, in this order: name, birth date, gender,
                // address, mobile, education, language, hobbies, sector id, experience id,
                // summary, experience year, experience month, skills. Landline, email, company,
                // designation, job profile and core competencies are never checked and may be
                // empty.
                if (strName.equalsIgnoreCase("") || strName.length() == 0) {
                    et_first.setError("Plesae Select Name");
                    et_first.requestFocus();
                } else if (strDob.equalsIgnoreCase("") || strDob.length() == 0) {
                    et_dob.setError("Plesae Select Dob");
                    et_dob.requestFocus();
                } else if (strGender == null || strGender.equalsIgnoreCase("") || strGender.length() == 0) {
                    et_gender.setError("Plesae Enter Gender");
                    et_gender.requestFocus();
                } else if (strAddress.equalsIgnoreCase("") || strAddress.length() == 0) {
                    et_address.setError("Plesae enter address");
                    et_address.requestFocus();
                } else if (strMobile.equalsIgnoreCase("") || strMobile.length() == 0) {
                    et_mobile.setError("Plesae enter mobile");
                    et_mobile.requestFocus();
                } else if (strEduDetails.equalsIgnoreCase("") || strEduDetails.length() == 0) {
                    et_education_details.setError("Plesae enter education details");
                    et_education_details.requestFocus();
                } else if (jsonLanguage == null || jsonLanguage.length() == 0) {
                    Toast.makeText(JobSeekerAddProfileActivity.this, "Please select any one language", Toast.LENGTH_SHORT).show();
                } else if (strHobbies.equalsIgnoreCase("") || strHobbies.length() == 0) {
                    et_hobbies.setError("Plesae enter hobbies");
                    et_hobbies.requestFocus();
                } else if (strSectorId.equalsIgnoreCase("") || strSectorId.length() == 0) {
                    Toast.makeText(JobSeekerAddProfileActivity.this, "Plesae select sector", Toast.LENGTH_SHORT).show();
                    et_sector.requestFocus();
                } else if (strExperienceId.equalsIgnoreCase("") || strExperienceId.length() == 0) {
                    Toast.makeText(JobSeekerAddProfileActivity.this, "Please select experience", Toast.LENGTH_SHORT).show();
                    et_experience.requestFocus();
                } else if (strProfile.equalsIgnoreCase("") || strProfile.length() == 0) {
                    et_profile_summary.setError("Plesae enter profile summary");
                    et_profile_summary.requestFocus();
                } else if (strExYear.equalsIgnoreCase("") || strExYear.length() == 0) {
                    et_experiencefrom.setError("Plesae Select Experience Year");
                    et_experiencefrom.requestFocus();
                } else if (strExMonth.equalsIgnoreCase("") || strExMonth.length() == 0) {
                    et_experienceto.setError("Plesae Select Experience Month");
                    et_experienceto.requestFocus();
                } else if (jsonSkills == null || jsonSkills.length() == 0) {
                    Toast.makeText(JobSeekerAddProfileActivity.this, "Please select any one skills", Toast.LENGTH_SHORT).show();
                } else if (strSName.equalsIgnoreCase("Other")) {
                    if (strSectorName.equalsIgnoreCase("") || strSectorName.length() == 0) {
                        et_sector_other.setError("Plesae enter sector details");
                        et_sector_other.requestFocus();
                    } else {
                        // The connection is checked again right before sending, because it may
                        // have dropped since onResume.
                        if (!ConnectionManager.checkInternetConnection(JobSeekerAddProfileActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.e("Outstatus--", "" + updateProfile);
                        if (updateProfile) {
                            Log.e("status--", "" + updateProfile);
                            callUpdateProfileApi();
                        } else {
                            Log.e("statusAdd--", "" + updateProfile);
                            callAddProfileApi();
                        }
                    }
                } else {
                    if (!ConnectionManager.checkInternetConnection(JobSeekerAddProfileActivity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Log.e("Outstatus--", "" + updateProfile);
                    if (updateProfile) {
                        Log.e("status--", "" + updateProfile);
                        callUpdateProfileApi();
                    } else {
                        Log.e("statusAdd--", "" + updateProfile);
                        callAddProfileApi();
                    }
                }
            }
        });
        // The name field opens the member picker, which lists whatever the last member fetch
        // produced.
        et_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMemberDialog();
            }
        });
        et_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExperience();
            }
        });


        // Gender can be picked by hand only for five-digit numbers; for four-digit numbers it
        // comes from the chosen member's record.
        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pfc_No.length() == 5) {
                    showGender();
                }
            }
        });

        // Birth date can likewise be picked by hand only for five-digit numbers; four-digit users
        // get it from the member pick.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pfc_No.length() == 5) {
                    showCalender("dob");
                }
            }
        });

        // The "from" field opens the year list (0–50) and the "to" field opens the month list
        // (0–12), so together they hold a duration rather than two dates.
        et_experiencefrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYear();
            }
        });

        et_experienceto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonth();
            }
        });

        et_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSector();
            }
        });


        btn_chooseResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request does not wait for the user's answer; the file chooser
                // opens straight away.
                utils.checkAndRequestPermissions(JobSeekerAddProfileActivity.this);
                ChoosePdf();
            }
        });
    }

    /**
     * Shows the progress dialog and sends every collected value plus the two JSON arrays. A
     * successful HTTP response shows the server's message as a success or an alert, based on its
     * status flag. A non-successful response only hides the progress dialog, and a failure is
     * logged.
     */
    private void callAddProfileApi() {
        getProgressDialog();
        ApiClient.addJob(pfc_No, profile_pic_url, strName, strDob, strGender, strAddress, strMobile, strLlNumber, strEmail, strEduDetails, strHobbies, strSectorId, strSectorName, strExperienceId, strProfile, strExYear, strExMonth, strCmpName, strDesignation, strJobProfile, strCore, status, jsonLanguage, jsonSkills, new Callback<JobAddResModel>() {
            @Override
            public void onResponse(Call<JobAddResModel> call, Response<JobAddResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Log.e("true---", "" + response.body().getMessage());
                        displayAlertDialog("" + response.body().getMessage(), true);
                    } else {
                        Log.e("false---", "" + response.body().getMessage());
                        displayAlertDialog("" + response.body().getMessage(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<JobAddResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds a one-button dialog from the dialog_responce layout and titles it by the success
     * flag. Pressing OK dismisses it and then calls onBackPressed, so the screen closes after a
     * failure message as well as a success. Cancelling the dialog by back or an outside tap only
     * closes the dialog and leaves the form open.
     */
    private void displayAlertDialog(String msg, boolean success) {
        final Dialog dialog = new Dialog(JobSeekerAddProfileActivity.this);
        dialog.setContentView(R.layout.dialog_responce);
        final Button btnOk = dialog.findViewById(R.id.btnOK);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        dialog.setCancelable(true);
        if (success) {
            tvTitle.setText("Success!!");
        } else {
            tvTitle.setText("Alert!!");
        }
        tvDescription.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Works like callAddProfileApi but sends jobProfileId first so the server updates that
     * profile. The message shown is prefixed with a space instead of an empty string.
     */
    private void callUpdateProfileApi() {
        getProgressDialog();
        ApiClient.updateJobProfile(jobProfileId, pfc_No, profile_pic_url, strName, strDob, strGender, strAddress, strMobile, strLlNumber, strEmail, strEduDetails, strHobbies, strSectorId, strSectorName, strExperienceId, strProfile, strExYear, strExMonth, strCmpName, strDesignation, strJobProfile, strCore, status ,jsonLanguage, jsonSkills, new Callback<JobAddResModel>() {
            @Override
            public void onResponse(Call<JobAddResModel> call, Response<JobAddResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        displayAlertDialog(" " + response.body().getMessage(), true);
                    } else {
                        displayAlertDialog(" " + response.body().getMessage(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<JobAddResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Binds the views and reads PFC_NO, with "" as the fallback when it has never been stored. In
     * edit mode it copies the extras into fields and widgets, then sets the header title and
     * attaches the listeners.
     */
    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        ivImage = findViewById(R.id.ivImage);
        tv_pdf = findViewById(R.id.tv_pdf);
        btn_chooseResume = findViewById(R.id.btn_chooseResume);
        btnAddPRofile = findViewById(R.id.btnAddPRofile);
        et_first = findViewById(R.id.et_first);
        et_dob = findViewById(R.id.et_dob);
        et_gender = findViewById(R.id.et_gender);
        et_address = findViewById(R.id.et_address);
        et_mobile = findViewById(R.id.et_mobile);
        et_llNumber = findViewById(R.id.et_llNumber);
        etEmail = findViewById(R.id.etEmail);
        et_education_details = findViewById(R.id.et_education_details);
        et_hobbies = findViewById(R.id.et_hobbies);
        et_experience = findViewById(R.id.et_experience);
        et_profile_summary = findViewById(R.id.et_profile_summary);
        et_experiencefrom = findViewById(R.id.et_experiencefrom);
        et_experienceto = findViewById(R.id.et_experienceto);
        et_cmpName = findViewById(R.id.et_cmpName);
        et_sector = findViewById(R.id.et_sector);
        et_designation = findViewById(R.id.et_designation);
        et_jobProfile = findViewById(R.id.et_jobProfile);
        et_core_competencies = findViewById(R.id.et_core_competencies);
        et_education_other_degree = findViewById(R.id.et_education_other_degree);
        et_sector_other = findViewById(R.id.et_sector_other);
        tl_education_other_degree = findViewById(R.id.tl_education_other_degree);
        tl_education_details = findViewById(R.id.tl_education_details);
        tl_sector_other = findViewById(R.id.tl_sector_other);
        rv_sector = findViewById(R.id.rv_sector);
        rv_skills = findViewById(R.id.rv_skills);
        rv_languages = findViewById(R.id.rv_languages);
        // These come from Utility's static getters; the form's checkboxes themselves are built
        // later from the master listing.
        mTempLANguageArrayList = Utility.getmLanguageArrayist();
        mTempSkillsArrayList = Utility.getmSkillsArrayList();

        Intent intent = getIntent();
        // Only the listing's edit action passes a profile's extras; without them a new profile is
        // created.
        if (intent.hasExtra("profileId")) {
            updateProfile = true;
            profile_pic_url = intent.getStringExtra("image");
            jobProfileId = intent.getStringExtra("profileId");
            strName = intent.getStringExtra("pName");
            strDate = intent.getStringExtra("dob");
            strGender = intent.getStringExtra("gender");
            strAddress = intent.getStringExtra("address");
            strMobile = intent.getStringExtra("mobile");
            strLlNumber = intent.getStringExtra("landline");
            strEmail = intent.getStringExtra("email");
            strEduDetails = intent.getStringExtra("education");
            strHobbies = intent.getStringExtra("hobbies");
            strSector = intent.getStringExtra("sector");
            strExperience = intent.getStringExtra("experience");
            strProfile = intent.getStringExtra("profile");
            strExDate = intent.getStringExtra("experiencedate");
            strCmpName = intent.getStringExtra("company");
            strDesignation = intent.getStringExtra("designation");
            strJobProfile = intent.getStringExtra("jobprofile");
            strCore = intent.getStringExtra("core");
            strExYear = intent.getStringExtra("expFrom");
            strExMonth = intent.getStringExtra("expTo");
            strExperienceId = intent.getStringExtra("experienceId");
            strSectorId = intent.getStringExtra("sectorId");
            strSectorId = intent.getStringExtra("sectorId");
            mStrSkills = intent.getStringExtra("skills");
            mStrLanguage = intent.getStringExtra("languages");
            // A missing "isEdit" extra leaves status true, the same as a new profile.
            status = intent.getBooleanExtra("isEdit", true);
            // Glide loads the stored picture URL into the profile image asynchronously.
            Glide.with(getApplicationContext()).load(profile_pic_url).into(ivImage);
            et_first.setText(strName);
            et_dob.setText(strDate);
            et_gender.setText(strGender);
            et_address.setText(strAddress);
            et_mobile.setText(strMobile);
            et_llNumber.setText(strLlNumber);
            etEmail.setText(strEmail);
            et_education_details.setText(strEduDetails);
            et_hobbies.setText(strHobbies);
            et_sector.setText(strSector);
            et_profile_summary.setText(strProfile);
            et_cmpName.setText(strCmpName);
            et_designation.setText(strDesignation);
            et_jobProfile.setText(strJobProfile);
            et_core_competencies.setText(strCore);
            et_experiencefrom.setText(strExYear);
            et_experienceto.setText(strExMonth);
            et_experience.setText(strExperience);
            et_sector.setText(strSector);

        }

        // The title follows updateProfile, so it reads "Update Profile" only when a "profileId"
        // extra was present.
        if (updateProfile) {
            setHeader("Update Profile");
        } else {
            setHeader("Create Profile");
        }
        onItemClickListenerEvent();
    }

    /**
     * Offers the strings "0" to "50" (51 entries), so the clicked position equals the number of
     * years; tapping position 7 writes "7" into the field.
     */
    public void showYear() {
        final List<String> year = new ArrayList<String>();
        for (int i = 0; i <= 50; i++) {
            year.add(Integer.toString(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_textview, year);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Experience Year");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_experiencefrom.setText("" + year.get(i));
                dialogInterface.dismiss();
                Log.e("TAG", "exYear--" + et_experiencefrom.getText().toString());
            }
        });
        builder.show();
    }

    /**
     * Offers "0" to "12" (13 entries), so position and month count match; position 0 writes "0".
     */
    public void showMonth() {
        final List<String> month = new ArrayList<String>();
        for (int i = 0; i <= 12; i++) {
            month.add(Integer.toString(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_textview, month);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Experience Month");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_experienceto.setText("" + month.get(i));
                dialogInterface.dismiss();
                Log.e("TAG", "exMonth--" + et_experienceto.getText().toString());
            }
        });
        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Maps each sector to a one-key map so SimpleAdapter can put its name into text_alertlist.
     * Before the master listing arrives the list is empty and the dialog has no rows. A pick
     * copies the name into et_sector and the id into strSectorId.
     */
    private void showSector() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        int length = mSectorDataList.size();
        Map<String, String> datum;
        for (int i = 0; i < length; i++) {
            datum = new HashMap<String, String>();
            datum.put("SectorName", mSectorDataList.get(i).getName());
            data.add(datum);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"SectorName"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sector");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mSectorDataList != null && mSectorDataList.size() > 0) {
                    // Picking "Other" (matched without regard to case) reveals the extra sector
                    // input and moves focus to it. Any other pick hides that input again, but text
                    // already typed there stays in et_sector_other.
                    if (mSectorDataList.get(which).getName().equalsIgnoreCase("Other")) {
                        isOtherSector = true;
                        tl_sector_other.setVisibility(View.VISIBLE);
                        et_sector.setText("" + mSectorDataList.get(which).getName());
                        strSectorId = mSectorDataList.get(which).getId();
                        et_sector_other.requestFocus();
                    } else {
                        tl_sector_other.setVisibility(View.GONE);
                        et_sector.setText("" + mSectorDataList.get(which).getName());
                        strSectorId = mSectorDataList.get(which).getId();
                    }
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * The action chooses the target field: "to" writes the experience-to field, "from" writes the
     * experience-from field, and any other value writes the birth date. The only call here passes
     * "dob".
     */
    private void showCalender(final String action) {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(JobSeekerAddProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set day of month , month and year value in the edit text
                String strDate = dayOfMonth + "-"
                        + (monthOfYear + 1) + "-" + year;
                if (action.equalsIgnoreCase("to")) {
                    Log.e("et_experienceto---", "" + strDate);
                    et_experienceto.setText(strDate);
                } else if (action.equalsIgnoreCase("from")) {
                    Log.e("et_experiencefrom---", "" + strDate);
                    et_experiencefrom.setText(strDate);
                } else {
                    Log.e("et_experiencefrom---", "" + strDate);
                    et_dob.setText(strDate);
                }
            }
        }, mYear, mMonth, mDay);
        // Capping the picker at the current moment keeps future dates out of reach.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Fills the shared header view: the back arrow acts like the system back button, the refresh
     * icon is hidden, and the title shows the given text.
     */
    private void setHeader(String name) {

        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = header.findViewById(R.id.tvPage);
        tvPage.setText(name);
    }

    /**
     * Writes "Male" or "Female" into the gender field; for five-digit numbers the submit handler
     * later reads that text as strGender.
     */
    public void showGender() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_textview, gender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Gender");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_gender.setText("" + gender[i]);
                dialogInterface.dismiss();
                Log.e("TAG", "selected Gender" + et_gender.getText().toString());
            }
        });
        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Picking "Other Degree" reveals and focuses the extra degree input, and any other pick hides
     * it; the label itself always goes into the education field.
     */
    public void showEducationDetails() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_textview, educationQualification);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Education Details");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (educationQualification[i].equalsIgnoreCase("Other Degree")) {
                    isOtherDegree = true;
                    tl_education_other_degree.setVisibility(View.VISIBLE);
                    et_education_details.setText("" + educationQualification[i]);
                    et_education_other_degree.requestFocus();
                } else {
                    tl_education_other_degree.setVisibility(View.GONE);
                    et_education_details.setText("" + educationQualification[i]);
                }
                dialogInterface.dismiss();
                Log.e("TAG", "selected et_education_details" + et_education_details.getText().toString());
            }
        });
        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Lists the experience levels from the master listing, not the local experience array. A pick
     * writes the name into the field and its id into strExperienceId, which is the value validated
     * and sent.
     */
    public void showExperience() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        int length = mExperienceDataList.size();
        Map<String, String> datum;
        for (int i = 0; i < length; i++) {
            datum = new HashMap<String, String>();
            datum.put("ExperienceName", mExperienceDataList.get(i).getName());
            data.add(datum);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"ExperienceName"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Experience");
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mExperienceDataList != null && mExperienceDataList.size() > 0) {
                    et_experience.setText("" + mExperienceDataList.get(which).getName());
                    strExperienceId = mExperienceDataList.get(which).getId();
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Builds one row per fetched member. With an empty list the builder gets the message "No
     * Member Found" instead of a title, and no rows to choose from.
     */
    private void showMemberDialog() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        int length = memberList.size();
        Map<String, String> datum;
        for (int i = 0; i < length; i++) {
            datum = new HashMap<String, String>();
            datum.put("Member name", memberList.get(i).getName());
            data.add(datum);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Member name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (data.size() > 0) {
            builder.setTitle("Member Name");
        } else {
            builder.setMessage("No Member Found");
        }
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (memberList != null && memberList.size() > 0) {
                    // The server's dd/MM/yyyy birth dates are rewritten as dd-MM-yyyy, the pattern
                    // the date picker also produces; "07/03/1990" becomes "07-03-1990". A date
                    // that cannot be parsed yields null from parseDate.
                    SimpleDateFormat inputFormatter1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    SimpleDateFormat outputFormatter1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    String date = memberList.get(which).getBirthdate();
                    String str = null;
                    if (date != null && date.length() > 0) {
                        str = parseDate(date, inputFormatter1, outputFormatter1);
                    } else {
                        str = date;
                    }
                    et_first.setText(memberList.get(which).getName() + "");
                    et_mobile.setText(memberList.get(which).getMobile() + "");
                    et_address.setText(memberList.get(which).getPermenentAddress());
                    et_dob.setText(str);
                    et_education_details.setText(memberList.get(which).getDegree());
                    // Only four-digit records carry a gender: "M", in any case, maps to Male with
                    // code "0", and every other value maps to Female with code "1". Members built
                    // by the non-PFC fetch have no gender set, so their branch is skipped.
                    if (pfc_No.length() == 4) {
                        if (memberList.get(which).getGender().equalsIgnoreCase("M")) {
                            et_gender.setText("Male");
                            strGender = "0";
                        } else {
                            et_gender.setText("Female");
                            strGender = "1";
                        }
                    }
                    // Stored so the chosen member's picture URL is sent with the profile as well
                    // as shown.
                    profile_pic_url = memberList.get(which).getPhoto();
                    Glide.with(getApplicationContext()).load(memberList.get(which).getPhoto()).into(ivImage);
                }
                dialog.dismiss();
                Log.e("TAG", "selected item" + et_first.getText().toString());
            }
        });

        // Create and show the alert dialog
        builder.show();
    }

    /**
     * Converts a date string from one pattern to another. If parsing fails, it prints the stack
     * trace and returns null. SimpleDateFormat is lenient by default, so an out-of-range value is
     * rolled over instead of rejected; "31/02/1990" comes back as "03-03-1990".
     */
    public static String parseDate(String inputDate, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {

        Date parsed = null;
        String outputDate = null;

        // Parse the string into date object
        try {

            parsed = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(parsed);
        } catch (ParseException pe) {
            pe.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }


    // To get pfc family members
    private void getMemberName() {
        // Volley POST whose form parameter pfc_no is the stored number; the response's
        // data.family_members array becomes memberList. This request shows no progress dialog, and
        // a network error is shown as a toast.
        memberList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/unity/get_pfc_details", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    return;
                }
                Log.e("Response", response + "");
                try {

                    // Any missing key makes getString throw a JSONException that ends parsing;
                    // members added before that point stay in memberList.
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObj = object.getJSONObject("data");

                    JSONArray array = dataObj.getJSONArray("family_members");

                    // Every member receives the same address: the household's eight address parts
                    // joined by single spaces. An empty part leaves a doubled space behind.
                    String addressPerm = dataObj.getString("address1");
                    addressPerm += " " + dataObj.getString("address2");
                    addressPerm += " " + dataObj.getString("address3");
                    addressPerm += " " + dataObj.getString("sub_city");
                    addressPerm += " " + dataObj.getString("city");
                    addressPerm += " " + dataObj.getString("pincode");
                    addressPerm += " " + dataObj.getString("state");
                    addressPerm += " " + dataObj.getString("country");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // The full name joins first, middle and surname with spaces, so "Asha", ""
                        // and "Rao" become "Asha  Rao" with two spaces.
                        String name = obj.getString("first_name");
                        name += " " + obj.getString("middle_name");
                        name += " " + obj.getString("family_surname");

                        MemberModel memberModel = new MemberModel();
                        memberModel.setName(name);
                        memberModel.setBirthdate(obj.getString("birthdate"));
                        memberModel.setOccupation(obj.getString("present_activity"));
                        memberModel.setMobile(obj.getString("mobile_no"));
                        memberModel.setPhoto(obj.getString("file_name"));
                        memberModel.setDegree(obj.getString("degree"));
                        memberModel.setGender(obj.getString("gender_name"));
                        memberModel.setPermenentAddress(addressPerm);
                        // Only living members are listed
                        if (obj.isNull("death_date") || obj.getString("death_date").length() == 0) {
                            memberList.add(memberModel);
                        }
                        Log.e(TAG, name);
                    }


                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                Log.d(TAG, "Does it assign params?");
                params.put("pfc_no", pfc_No);
                return params;
            }

        };
        // The activity's single queue is reused, and its cache is cleared before the request is
        // added.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    // To get non pfc member
    private void getNonPFCMEmbers() {
        // Fetches the non-PFC household, placing the head first (position 0) and then each entry
        // in data.members. The status value is read as a string and passed to
        // Boolean.parseBoolean, so only "true" in any case fills the list; anything else leaves it
        // empty.
        memberList = new ArrayList<>();
        getProgressDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/apis/registers/get_non_pfc_user_details",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null) {
                            return;
                        }
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject response1 = new JSONObject(response);
                            if (Boolean.parseBoolean(response1.getString("status"))) {
                                JSONObject data1 = response1.getJSONObject("data");

                                MemberModel headModel = new MemberModel();
                                headModel.setName(data1.getString("name"));
                                headModel.setBirthdate(data1.getString("birthdate"));
                                headModel.setMobile(data1.getString("mobile_no"));
                                headModel.setPermenentAddress(data1.getString("address"));
                                headModel.setPhoto(data1.getString("file_name"));
                                memberList.add(headModel);
                                JSONArray array = data1.getJSONArray("members");

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    MemberModel memberModel = new MemberModel();
                                    memberModel.setName(object.getString("name"));
                                    memberModel.setBirthdate(object.getString("birthdate"));
                                    memberModel.setMobile(object.getString("mobile_no"));
                                    // Members take the head's address, not an address of their
                                    // own.
                                    memberModel.setPermenentAddress(data1.getString("address"));
                                    memberModel.setPhoto(object.getString("file_name"));
                                    memberList.add(memberModel);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "voll " + error.getMessage());
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringHashMap = new HashMap<>();
                // The number is sent under the key non_pfc_no, unlike the pfc_no key used for
                // four-digit numbers.
                stringStringHashMap.put("non_pfc_no", pfc_No);
                Log.e(TAG, "" + stringStringHashMap.toString());
                return stringStringHashMap;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        // The cache is cleared before every fetch, so a cached earlier response is never served in
        // place of fresh household data.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Creates the queue on first use with the HTTP stack supplied by ApiClient; later calls get
     * the same instance until the activity is destroyed.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still waiting are not
            // processed after the activity is gone.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private void ChoosePdf() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword"});
        startActivityForResult(chooseFile, SELECT_PDF_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as after a cancelled chooser, is ignored and leaves the previous
        // path in place.
        if (requestCode == SELECT_PDF_FILE && data != null) {
            SelectedPDF = FileUtils.getPath(JobSeekerAddProfileActivity.this, data.getData());
            Log.e("FilePDfPath", "" + SelectedPDF);
            tv_pdf.setText(SelectedPDF);
        }
    }

    /**
     * Each of the four sections (sectors, skills, languages, experiences) is tested on its own, so
     * one section can fail while the others still load. A list is replaced only when its section's
     * status is true and its data is non-empty; in any other case the previous list stays.
     * Non-successful HTTP responses and failures are only logged, after the progress dialog is
     * hidden.
     */
    private void getMasterListingApi() {
        getProgressDialog();
        ApiClient.masterListing(new Callback<MasterResModel>() {
            @Override
            public void onResponse(Call<MasterResModel> call, Response<MasterResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSectors() != null && response.body().getSectors().getStatus()) {
                            if (response.body().getSectors().getData() != null) {
                                if (response.body().getSectors().getData().size() > 0) {
                                    mSectorDataList = response.body().getSectors().getData();
                                }
                            }
                        }
                        // This block and the two after it each test their own entry's status flag
                        // before skills, languages or experiences are taken from a response.
                        if (response.body().getSkills() != null && response.body().getSkills().getStatus()) {
                            if (response.body().getSkills().getData() != null) {
                                if (response.body().getSkills().getData().size() > 0) {
                                    mSkillsDataList = response.body().getSkills().getData();
                                    if (!status) {
                                        mAdapterSkillsBox = new AdapterCheckBox(mSkillsDataList, JobSeekerAddProfileActivity.this, "0");
                                    } else {
                                        mAdapterSkillsBox = new AdapterCheckBox(mSkillsDataList, JobSeekerAddProfileActivity.this, "2");
                                    }
                                    // A new layout manager and adapter are attached on every
                                    // successful response, which happens on each onResume.
                                    rv_skills.setLayoutManager(new LinearLayoutManager(JobSeekerAddProfileActivity.this));
                                    rv_skills.setAdapter(mAdapterSkillsBox);
                                }
                            }
                        }
                        if (response.body().getLanguages() != null && response.body().getLanguages().getStatus()) {
                            if (response.body().getLanguages().getData() != null) {
                                if (response.body().getLanguages().getData().size() > 0) {
                                    mLanguageDataList = response.body().getLanguages().getData();
                                    if (!status) {
                                        mAdapterLanguageBox = new AdapterCheckBox(mLanguageDataList, JobSeekerAddProfileActivity.this, "1");
                                    } else {
                                        mAdapterLanguageBox = new AdapterCheckBox(mLanguageDataList, JobSeekerAddProfileActivity.this, "2");
                                    }
                                    rv_languages.setLayoutManager(new LinearLayoutManager(JobSeekerAddProfileActivity.this));
                                    rv_languages.setAdapter(mAdapterLanguageBox);
                                }
                            }
                        }
                        if (response.body().getExperiences() != null && response.body().getExperiences().getStatus()) {
                            if (response.body().getExperiences().getData() != null) {
                                if (response.body().getExperiences().getData().size() > 0) {
                                    mExperienceDataList = response.body().getExperiences().getData();
                                }
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "JobMasterListing--" + response.message());
                }
            }

            @Override
            public void onFailure(Call<MasterResModel> call, Throwable t) {
                Log.e(TAG, "JobMasterListingFailure--" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * A new dialog is shown only when none exists or the current one has been dismissed; a call
     * made while one is showing does nothing.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * The dialog is dismissed only if it is showing, so one call from each overlapping response is
     * harmless.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Turns the skills adapter's per-position flags into JSON objects carrying the matching skill
     * ids. For example, flags [false, true, true] over ids "4", "9", "12" give
     * [{"id":"9"},{"id":"12"}]. With no adapter the array stays empty, which fails the skills
     * check on submit.
     */
    public void getSelectedCheckBox() {
        jsonSkills = new JSONArray();
        if (mAdapterSkillsBox == null) {
            return;
        }
        boolean[] checkBoxStates = mAdapterSkillsBox.getSelectedPositions();
        for (int i = 0; i < checkBoxStates.length; i++) {
            if (checkBoxStates[i]) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", mSkillsDataList.get(i).getId());
                    jsonSkills.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Works the same way for languages: each checked position i contributes
     * mLanguageDataList.get(i)'s id, and with no adapter the array stays empty and the language
     * check fails.
     */
    private void getSelectedLanguageCheckBox() {
        jsonLanguage = new JSONArray();
        if (mAdapterLanguageBox == null) {
            return;
        }
        boolean[] checkBoxStates = mAdapterLanguageBox.getSelectedPositions();
        for (int i = 0; i < checkBoxStates.length; i++) {
            if (checkBoxStates[i]) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", mLanguageDataList.get(i).getId());
                    jsonLanguage.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
