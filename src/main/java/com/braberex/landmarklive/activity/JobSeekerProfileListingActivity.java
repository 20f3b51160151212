/*
 * Fetches the job seeker profiles for the stored PFC number, shows them in a list with an optional
 * sector filter, and sends each row's details, edit and delete actions to other screens or API
 * calls. onCreate builds the header and views and reads the stored PFC number and recruitment
 * flag. onResume then requests both the profile list and the master sector list every time the
 * screen becomes visible. The sector picked in the filter dialog is kept in strSectorId and
 * applied on the device when the profile list arrives, so every refetch applies it again. All
 * three network calls share one progress dialog through getProgressDialog and hideProgressDialog.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.JobAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DataResModel;
import com.braberex.landmarklive.model.GetJobProfileDeleteResModel;
import com.braberex.landmarklive.model.GetJobProfileResModel;
import com.braberex.landmarklive.model.MasterResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each JobAdapter gets this activity as its button listener, so row buttons call back into
 * onDetailsClick, onEditClick and onDeleteClick with the list that adapter was built from and the
 * row position.
 */
public class JobSeekerProfileListingActivity extends AppCompatActivity implements JobAdapter.onBtnClickListener {
    private static final String TAG = "JObsActivity";
    RecyclerView rvJobs;
    Button btnAddItems;
    JobAdapter jobAdapter;
    /**
     * Read from shared preferences under "PFC_NO", defaulting to an empty string, and sent as the
     * key of every profile listing request.
     */
    private String pfc_No;
    private LandMarkApplication application;
    private ProgressDialog pDialog;
    ArrayList<GetJobProfileResModel.JobProfileList> jobProfileList = new ArrayList<>();

    /**
     * Read from shared preferences under "isRecruitment" and passed unchanged to each new
     * JobAdapter.
     */
    private boolean isRecruitmentLogin = false;
    TextView tvData;
    String strHeadName;

    /**
     * Holds the sectors exactly as the server returned them; the picker uses mTempSectorDataList,
     * which copies these behind an "All" entry.
     */
    private ArrayList<DataResModel> mSectorDataList = new ArrayList<>();
    /**
     * An empty value means no sector filter; showSector sets it, and getJobListing keeps only
     * profiles whose sector id matches it ignoring case.
     */
    private String strSectorId = "";
    /**
     * Rebuilt from scratch on every filtered fetch and handed to the adapter in place of the full
     * list.
     */
    ArrayList<GetJobProfileResModel.JobProfileList> tempJobList=new ArrayList<>();


    /**
     * Source of the sector picker rows: a synthetic "All" entry at index 0 followed by the server
     * sectors, and empty until a master listing succeeds.
     */
    ArrayList<DataResModel> mTempSectorDataList=new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run at once; the shared progress dialog is created only by the first call,
        // and whichever response arrives first dismisses it. Refetching here means the list is
        // current after returning from the add, edit or details screens.
        getJobListing();
        getMasterListingApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first because setHeader and declaration look up views in this
        // layout, and declaration must run before onItemClickLIstenerEvent because it assigns
        // btnAddItems.
        setContentView(R.layout.activity_job);
        setHeader();
        declaration();
        onItemClickLIstenerEvent();
    }

    /**
     * Configures the shared header layout: back arrow, title text, and the filter icon that opens
     * the sector picker.
     */
    private void setHeader() {
        View headerview = findViewById(R.id.header);
        headerview.setVisibility(View.VISIBLE);
        ImageView ivBack = headerview.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerview.findViewById(R.id.ivRefresh);
        ImageView ivFilter = headerview.findViewById(R.id.ivFilter);
        LinearLayout llAddItem = headerview.findViewById(R.id.llAddItem);
        TextView tvSector = headerview.findViewById(R.id.tvSector);

        llAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);
        ivRefresh.setImageResource(R.drawable.ic_filter_list_black_24dp);

        TextView tvPage = headerview.findViewById(R.id.tvPage);
        TextView tvAdd = headerview.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvAdd.setText("Add Profile");
        tvPage.setText("View Resume");


        // The filter icon and the sector label are shown on this screen; tapping the icon opens
        // showSector.
        ivFilter.setVisibility(View.VISIBLE);
        tvSector.setVisibility(View.VISIBLE);
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSector();
            }
        });
    }

    /**
     * Builds one SimpleAdapter row per entry of mTempSectorDataList, mapping each name under the
     * key "SectorName" into the text_alertlist view, so row index and list index always line up.
     */
    private void showSector() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < mTempSectorDataList.size(); i++) {
            Map<String, String> hm = new HashMap<String, String>();
            hm.put("SectorName", mTempSectorDataList.get(i).getName());
            list.add(hm);
        }

        final SimpleAdapter adapter = new SimpleAdapter(JobSeekerProfileListingActivity.this, list, R.layout.simple_spinner_dropdown_item, new String[]{"SectorName"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(JobSeekerProfileListingActivity.this);
        builder.setTitle("Select Sector");
        // Passing -1 means no row is pre-checked, even when a filter is already active.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a non-empty list, `which` indexes the same list the rows were built from;
                // both branches end by dismissing the dialog.
                if (mTempSectorDataList != null && mTempSectorDataList.size()>0) {
                    // For example, choosing "All" at index 0 sets strSectorId to "", which
                    // getJobListing treats as no filter, while choosing index 2 takes the id of
                    // the second server sector.
                    strSectorId = mTempSectorDataList.get(which).getId();
                    Log.e("SectorId--", strSectorId + "");
                    // The list is fetched again rather than filtered in memory, so the filter is
                    // applied to fresh server data.
                    getJobListing();
                }
                else {
                    dialog.dismiss();
                }
                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Loads the sector list for the picker; only the sectors part of the master response is used
     * here.
     */
    private void getMasterListingApi() {
        getProgressDialog();
        ApiClient.masterListing(new Callback<MasterResModel>() {
            @Override
            public void onResponse(Call<MasterResModel> call, Response<MasterResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // The picker list is replaced only when the sectors block reports status true
                    // and has at least one entry; otherwise the previous list stays, which before
                    // the first success is empty, so the picker shows no rows.
                    if(response.body()!=null && response.body().getSectors()!=null && response.body().getSectors().getStatus() && response.body().getSectors().getData() !=null && response.body().getSectors().getData().size()>0){
                        // A new list is built on each success so that repeated onResume calls do
                        // not append the "All" entry and the sectors again.
                        mTempSectorDataList=new ArrayList<>();
                        // Synthetic "All" entry with an empty id, which clears the filter when
                        // picked.
                        DataResModel dataResModel=new DataResModel();
                        dataResModel.setChecked(false);
                        dataResModel.setId("");
                        dataResModel.setName("All");
                        mTempSectorDataList.add(dataResModel);
                        mSectorDataList = response.body().getSectors().getData();
                        mTempSectorDataList.addAll(mSectorDataList);
                    }
                }
                else {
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
     * Reads the stored login values and looks up the list, the empty-state text and the add
     * button; must run before any listing call because getJobListing sends pfc_No.
     */
    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        pfc_No = application.getSharedPreferences().getString("PFC_NO","");
        isRecruitmentLogin = application.getSharedPreferences().getBoolean("isRecruitment",false);
        strHeadName = SharedPrefManager.getInstance(JobSeekerProfileListingActivity.this).getStringPref("headName");
        rvJobs = findViewById(R.id.rvJobs);
        tvData = findViewById(R.id.tvData);
        btnAddItems = findViewById(R.id.btnAddItems);

        if (pfc_No != null && pfc_No.length() > 0) {
            btnAddItems.setVisibility(View.GONE);
        }else {
            btnAddItems.setVisibility(View.GONE);
        }

    }

    private void onItemClickLIstenerEvent() {
        btnAddItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobSeekerProfileListingActivity.this, JobSeekerAddProfileActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Creates and shows a new non-cancelable dialog only when no dialog is currently showing, so
     * overlapping calls share one dialog instead of stacking several.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    //Hide progrssDialog method
    private void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling it twice or before any
        // dialog was made does nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Fetches all profiles for pfc_No, filters them by strSectorId when one is set, and rebuilds
     * the adapter with the result.
     */
    private void getJobListing() {
        getProgressDialog();
        ApiClient.getJobListing(pfc_No, new Callback<GetJobProfileResModel>() {
            @Override
            public void onResponse(Call<GetJobProfileResModel> call, Response<GetJobProfileResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A missing or empty list skips the filter and shows an alert whose OK button
                    // also leaves the screen.
                    if (response.body().getList_jobs() != null && response.body().getList_jobs().size() > 0) {
                        jobProfileList.clear();
                        jobProfileList = response.body().getList_jobs();
                        if (strSectorId != null && strSectorId.length() > 0) {
                            // Copy only the profiles that belong to the selected sector
                            tempJobList = new ArrayList<>();
                            for (int i = 0; i < jobProfileList.size(); i++) {
                                String sectorid=jobProfileList.get(i).getSector_id();
                                // For example, with strSectorId "3" and profiles whose sector ids
                                // are "3", "5" and "3", two profiles are copied, and a profile
                                // with a null sector id is skipped.
                                if (sectorid != null && sectorid.equalsIgnoreCase(strSectorId)) {
                                    // Each match is copied field by field into a new
                                    // JobProfileList, so tempJobList holds separate objects rather
                                    // than references into jobProfileList.
                                    GetJobProfileResModel.JobProfileList jobProfileList1=new GetJobProfileResModel.JobProfileList();
                                    jobProfileList1.setAddress(jobProfileList.get(i).getAddress());
                                    jobProfileList1.setArrLanguages(jobProfileList.get(i).getArrLanguages());
                                    jobProfileList1.setArrSkills(jobProfileList.get(i).getArrSkills());
                                    jobProfileList1.setBirthdate(jobProfileList.get(i).getBirthdate());
                                    jobProfileList1.setCan_edit(jobProfileList.get(i).getCan_edit());
                                    jobProfileList1.setCompany_name(jobProfileList.get(i).getCompany_name());
                                    jobProfileList1.setCore_competence(jobProfileList.get(i).getCore_competence());
                                    jobProfileList1.setDesignation(jobProfileList.get(i).getDesignation());
                                    jobProfileList1.setEdu_details(jobProfileList.get(i).getEdu_details());
                                    jobProfileList1.setEmail(jobProfileList.get(i).getEmail());
                                    jobProfileList1.setExp_from(jobProfileList.get(i).getExp_from());
                                    jobProfileList1.setExp_to(jobProfileList.get(i).getExp_to());
                                    jobProfileList1.setExperience(jobProfileList.get(i).getExperience());
                                    jobProfileList1.setExperience_id(jobProfileList.get(i).getExperience_id());
                                    jobProfileList1.setGender(jobProfileList.get(i).getGender());
                                    jobProfileList1.setHobbies(jobProfileList.get(i).getHobbies());
                                    jobProfileList1.setJob_profile(jobProfileList.get(i).getJob_profile());
                                    jobProfileList1.setJob_profile_id(jobProfileList.get(i).getJob_profile_id());
                                    jobProfileList1.setLandline_no(jobProfileList.get(i).getLandline_no());
                                    jobProfileList1.setLanguages(jobProfileList.get(i).getLanguages());
                                    jobProfileList1.setName(jobProfileList.get(i).getName());
                                    jobProfileList1.setMobile_no(jobProfileList.get(i).getMobile_no());
                                    jobProfileList1.setPfc_no(jobProfileList.get(i).getPfc_no());
                                    jobProfileList1.setProfile(jobProfileList.get(i).getProfile());
                                    jobProfileList1.setProfile_pic_url(jobProfileList.get(i).getProfile_pic_url());
                                    jobProfileList1.setSector_id(jobProfileList.get(i).getSector_id());
                                    jobProfileList1.setSector_name(jobProfileList.get(i).getSector_name());
                                    jobProfileList1.setSkills(jobProfileList.get(i).getSkills());
                                    tempJobList.add(jobProfileList1);
                                }
                            }
                            // Both branches rebuild the adapter; with no matches the empty list
                            // replaces any earlier rows and tvData is shown as the empty-state
                            // message.
                            if (tempJobList != null && tempJobList.size() > 0) {
                                tvData.setVisibility(View.GONE);
                                setAdapterData(tempJobList);
                            } else {
                                tvData.setVisibility(View.VISIBLE);
                                setAdapterData(tempJobList);
                            }
                        } else {
                            // Without a filter the full server list goes straight to the adapter.
                            if (jobProfileList != null && jobProfileList.size() > 0) {
                                tvData.setVisibility(View.GONE);
                                setAdapterData(jobProfileList);
                            }
                            else {
                                tvData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Alert used when the server returns no profiles at all.
                        final Dialog dialog = new Dialog(JobSeekerProfileListingActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnok = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(true);
                        tvTitle.setText("Alert!!");
                        tvDescription.setText("Looks like no job profile added yet");
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // After dismissing, the activity is closed, since there is nothing
                                // to list.
                                onBackPressed();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // A non-2xx response is only logged; the rows shown earlier stay in place.
                    Log.e(TAG, "JobListing---" + response.message());
                }

            }

            @Override
            public void onFailure(Call<GetJobProfileResModel> call, Throwable t) {
                // Network or parsing failures are logged and only the progress dialog is cleared.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * A new adapter and layout manager are created on every call, so no earlier rows are kept;
     * this activity is passed as the row button listener.
     */
    private void setAdapterData(ArrayList<GetJobProfileResModel.JobProfileList> jobProfileList) {
        jobAdapter = new JobAdapter(JobSeekerProfileListingActivity.this, jobProfileList, JobSeekerProfileListingActivity.this, isRecruitmentLogin);
        // Tells RecyclerView that its own size does not depend on adapter contents, so it can skip
        // relayout when items change.
        rvJobs.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(JobSeekerProfileListingActivity.this);
        rvJobs.setLayoutManager(mLayoutManager);
        rvJobs.setAdapter(jobAdapter);
    }

    @Override
    public void onDetailsClick(ArrayList<GetJobProfileResModel.JobProfileList> jobProfileLists, int position) {
        Intent mIntent = new Intent(getApplicationContext(), JobSeekerProfileDetailsActivity.class);
        mIntent.putExtra("ProfileId", jobProfileLists.get(position).getJob_profile_id());
        startActivity(mIntent);
    }

    @Override
    public void onEditClick(ArrayList<GetJobProfileResModel.JobProfileList> jobProfileLists, int position) {
        // Language and skill lists are handed over through Utility's static setters rather than as
        // extras; a null or empty list means the setter is not called at all.
        if (jobProfileLists.get(position).getArrLanguages() != null && jobProfileLists.get(position).getArrLanguages().size() > 0) {
            Utility.setmLanguageArrayist(jobProfileLists.get(position).getArrLanguages());
        }
        if (jobProfileLists.get(position).getArrSkills() != null && jobProfileLists.get(position).getArrSkills().size() > 0) {
            Utility.setmSkillsArrayList(jobProfileLists.get(position).getArrSkills());
        }
        // Every other row field travels to the add-profile screen as its own string extra, keyed
        // by the names below.
        Intent intent = new Intent(getApplicationContext(), JobSeekerAddProfileActivity.class);
        intent.putExtra("profileId", jobProfileLists.get(position).getJob_profile_id());
        intent.putExtra("image", jobProfileLists.get(position).getProfile_pic_url());
        intent.putExtra("pName", jobProfileLists.get(position).getName());
        intent.putExtra("dob", jobProfileLists.get(position).getBirthdate());
        intent.putExtra("gender", jobProfileLists.get(position).getGender());
        intent.putExtra("address", jobProfileLists.get(position).getAddress());
        intent.putExtra("mobile", jobProfileLists.get(position).getMobile_no());
        intent.putExtra("landline", jobProfileLists.get(position).getLandline_no());
        intent.putExtra("email", jobProfileLists.get(position).getEmail());
        intent.putExtra("education", jobProfileLists.get(position).getEdu_details());
        intent.putExtra("languages", jobProfileLists.get(position).getLanguages());
        intent.putExtra("hobbies", jobProfileLists.get(position).getHobbies());
        intent.putExtra("sector", jobProfileLists.get(position).getSector_name());
        intent.putExtra("experience", jobProfileLists.get(position).getExperience());
        intent.putExtra("profile", jobProfileLists.get(position).getProfile());
        intent.putExtra("company", jobProfileLists.get(position).getCompany_name());
        intent.putExtra("designation", jobProfileLists.get(position).getDesignation());
        intent.putExtra("jobprofile", jobProfileLists.get(position).getJob_profile());
        intent.putExtra("core", jobProfileLists.get(position).getCore_competence());
        intent.putExtra("skills", jobProfileLists.get(position).getSkills());
        intent.putExtra("expFrom", jobProfileLists.get(position).getExp_from());
        intent.putExtra("expTo", jobProfileLists.get(position).getExp_to());
        intent.putExtra("sectorId", jobProfileLists.get(position).getSector_id());
        intent.putExtra("experienceId", jobProfileLists.get(position).getExperience_id());

        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(ArrayList<GetJobProfileResModel.JobProfileList> jobProfileLists, int position) {
        if (jobProfileLists != null && jobProfileLists.size() > 0) {

            final String strJobProfileId = jobProfileLists.get(position).getJob_profile_id();
            // Rows without a profile id cannot be deleted, so no dialog appears for them.
            if (strJobProfileId != null && strJobProfileId.length() > 0) {
                final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                dialogView.setContentView(R.layout.dialog_donor);
                Button btnYes = dialogView.findViewById(R.id.btn_yes);
                Button btnNo = dialogView.findViewById(R.id.btn_no);
                TextView tvDescription = dialogView.findViewById(R.id.tv_Description);
                tvDescription.setText("Are you sure want to delete for this profile ?");
                // Non-cancelable, so the user must press Yes or No to close it.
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
                        dialogView.dismiss();

                        // Connectivity is checked only after Yes; when offline a toast is shown
                        // and no request is sent.
                        if (!ConnectionManager.checkInternetConnection(JobSeekerProfileListingActivity.this)) {
                            Toast.makeText(JobSeekerProfileListingActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                        } else {
                            deleteJobProfileApi(strJobProfileId);
                        }
                    }
                });
            }
        }

    }


    /**
     * Sends the delete request and, on a confirmed success, shows the server's message and
     * refreshes the list once it is acknowledged.
     */
    private void deleteJobProfileApi(String strJobProfileId) {
        getProgressDialog();
        ApiClient.deleteJobProfile(strJobProfileId, new Callback<GetJobProfileDeleteResModel>() {
            @Override
            public void onResponse(Call<GetJobProfileDeleteResModel> call, Response<GetJobProfileDeleteResModel> response) {
                hideProgressDialog();
                // The success dialog appears only for an HTTP success whose body reports status
                // true with a non-empty message; any other response just clears the progress
                // dialog.
                if (response.isSuccessful() && response.body().isStatus() && response.body().getMessage() != null && response.body().getMessage().length() > 0) {
                    final Dialog dialog = new Dialog(JobSeekerProfileListingActivity.this);
                    dialog.setContentView(R.layout.dialog_responce);
                    Button btnok = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    dialog.setCancelable(true);
                    tvTitle.setText("Success!!");
                    tvDescription.setText("" + response.body().getMessage());
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Refetching after OK removes the deleted row and applies the current
                            // sector filter again.
                            getJobListing();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<GetJobProfileDeleteResModel> call, Throwable t) {
                // Failures are only logged, and the list is not refetched.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }
}
