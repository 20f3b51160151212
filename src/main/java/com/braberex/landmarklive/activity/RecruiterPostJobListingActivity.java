/*
 * Shows the job postings returned by the server in a RecyclerView and handles the edit, delete and
 * apply actions that the row adapter reports back. `onCreate` reads the recruiter ID, PFC number
 * and recruitment flag from preferences, then sets up the header and the Add Job button. Each
 * `onResume` starts two requests: one for the posted jobs and one for the job-profile members,
 * which the apply flow later uses. Both requests share one `ProgressDialog` field, so the first
 * response to arrive hides it. Delete and apply each go through a yes/no confirmation dialog
 * before any network call or navigation.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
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

import com.braberex.landmarklive.Adapter.RecruiterPostedJobAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.GetJobProfileMemberList;
import com.braberex.landmarklive.model.GetPostedJobResModel;
import com.braberex.landmarklive.model.GetRecruiterJobDeleteResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the adapter as its button-click listener, so the adapter's edit, delete
 * and apply callbacks land in the methods at the end of this class.
 */
public class RecruiterPostJobListingActivity extends AppCompatActivity implements RecruiterPostedJobAdapter.onBtnClickListener {
    private RecruiterPostedJobAdapter recruiterPostedJobAdapter;
    private RecyclerView rvPostedJobsDetails;
    private ProgressDialog pDialog;
    private Button btnAddJob;
    /**
     * Null until `declaration` reads it from `SharedPrefManager`; a null or empty value selects
     * the non-recruiter header and hides the Add Job button.
     */
    private String strRecruiterID = null;
    TextView tvNoData;
    /**
     * Replaced wholesale by each successful, non-empty listing response; the adapter is built from
     * this reference.
     */
    ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> mPostedJobListing = new ArrayList<>();
    /**
     * Stays empty until a profile-member response returns a non-empty list; the apply flow's
     * profile picker builds its choices from it.
     */
    ArrayList<GetJobProfileMemberList.GetJobProfileMember> mProfielMemberListing = new ArrayList<>();
    private boolean isJob;
    /**
     * Read from application preferences with an empty-string default, and sent as-is to the
     * profile-member request.
     */
    private String strPFCNo;
    /**
     * Defaults to false when the "isRecruitment" preference is missing; it is only forwarded to
     * the adapter.
     */
    private boolean isRecruitmentLogin = false;
    private LandMarkApplication application;


    /**
     * `declaration` must run before `onItemClickLIstenerEvent`, because it assigns `btnAddJob`,
     * which the listener setup dereferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_list);
        declaration();
        onItemClickLIstenerEvent();
    }

    /**
     * Reads `strRecruiterID`, so it is only correct after `declaration` has loaded that value. For
     * example, an ID of "12" shows the profile and logout icons with the title "View Uploaded
     * Profile", while null or "" hides both icons and shows "View Jobs".
     */
    private void setHeader() {
        View headerLayout = this.findViewById(R.id.header);
        ImageView ivBack = headerLayout.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerLayout.findViewById(R.id.ivRefresh);
        ImageView ivLogOut = headerLayout.findViewById(R.id.ivLogOut);
        LinearLayout llAddItem = headerLayout.findViewById(R.id.llAddItem);
        // Tapping this area opens the profile view and finishes this screen, so going back from
        // there does not return to this list.
        llAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileIntent = new Intent(RecruiterPostJobListingActivity.this, RecruiterProfileViewActivity.class);
                startActivity(profileIntent);
                finish();
            }
        });
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecruiterPostJobListingActivity.this.onBackPressed();
            }
        });
        // The refresh icon slot is given a profile drawable here; its visibility is decided just
        // below from the recruiter ID.
        ivRefresh.setImageResource(R.drawable.ic_profile_svg);
        TextView tvPage = headerLayout.findViewById(R.id.tvPage);
        TextView tvAdd = headerLayout.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);

        if (strRecruiterID != null && strRecruiterID.length() > 0) {
            ivRefresh.setVisibility(View.VISIBLE);
            ivLogOut.setVisibility(View.VISIBLE);
            tvPage.setText("View Uploaded Profile");
        } else {
            tvPage.setText("View Jobs");
            ivRefresh.setVisibility(View.GONE);
            ivLogOut.setVisibility(View.GONE);
        }
        ivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the preference-side logout happens in this listener; nothing here finishes
                // this activity or starts another screen.
                SharedPrefManager.getInstance(RecruiterPostJobListingActivity.this).logoutRecruiter();
            }
        });
    }

    /**
     * Loads the persisted identity values and binds the views. `setHeader` is called only after
     * `strRecruiterID` is assigned, so the header and the Add Job button use the same recruiter
     * test.
     */
    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        strPFCNo = application.getSharedPreferences().getString("PFC_NO", "");
        isRecruitmentLogin = application.getSharedPreferences().getBoolean("isRecruitment", false);
        rvPostedJobsDetails = findViewById(R.id.rvPostedJobsDetails);
        btnAddJob = findViewById(R.id.btnAddJob);
        tvNoData = findViewById(R.id.tvNoData);
        strRecruiterID = SharedPrefManager.getInstance(this).getRecruiterStringPref("recruiterId");
        setHeader();
        if (strRecruiterID != null && strRecruiterID.length() > 0) {
            btnAddJob.setVisibility(View.VISIBLE);
        } else {
            btnAddJob.setVisibility(View.GONE);
        }

    }

    /**
     * Add Job opens the form with no extras and finishes this screen. Editing, by contrast, passes
     * the job's fields and keeps this screen on the stack.
     */
    private void onItemClickLIstenerEvent() {
        btnAddJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RecruiterPostJobListingActivity.this, RecruiterAddRequireActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Creates a new dialog only when none is showing. For example, when `onResume` fires both
     * requests, the second call finds the first dialog visible and reuses it, so one spinner
     * covers both calls.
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
     * Runs after `onCreate` and again each time the user returns, so the list is reloaded after
     * the edit screen closes. When offline, only a toast is shown and the lists already held stay
     * as they are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        } else {
            getPostedJobListing(strRecruiterID);
            getJobProfileMemberApi();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /*
      Get Posted Job Listing Api
    */
    private void getPostedJobListing(String RecruiterId) {
        // The recruiter ID is forwarded unchanged, including null or "" for a non-recruiter
        // session.
        getProgressDialog();
        ApiClient.getPostedJobListing(RecruiterId, new Callback<GetPostedJobResModel>() {
            @Override
            public void onResponse(Call<GetPostedJobResModel> call, Response<GetPostedJobResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // On an HTTP success the body is dereferenced directly, and its status flag
                    // separates real data from a server-side refusal.
                    if (response.body().isStatus()) {
                        mPostedJobListing = response.body().getData();
                        // When the returned list is null or empty, neither `tvNoData` nor the
                        // adapter is touched, so the RecyclerView keeps whatever it showed before.
                        if (mPostedJobListing != null && mPostedJobListing.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            setAdapterData(mPostedJobListing, RecruiterId);
                        }
                    } else {
                        // On a false status, the server's message is shown in an alert. The
                        // no-data label appears only when OK is pressed; dismissing the dialog
                        // with back leaves the label unchanged.
                        final Dialog dialog = new Dialog(RecruiterPostJobListingActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(true);
                        tvTitle.setText("Alert!!");
                        tvDescription.setText("" + response.body().getMessage() + "");
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPostedJobResModel> call, Throwable t) {
                // Network failures are only logged and the spinner hidden; the user gets no
                // message and the previous list remains.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /*
      JObProfile Member Api
    */
    private void getJobProfileMemberApi() {
        getProgressDialog();
        // This request is keyed by the stored PFC number rather than the recruiter ID, so it runs
        // even for non-recruiter sessions.
        ApiClient.getJobProfileMemberListing(strPFCNo, new Callback<GetJobProfileMemberList>() {
            @Override
            public void onResponse(Call<GetJobProfileMemberList> call, Response<GetJobProfileMemberList> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // A null or empty data list leaves `mProfielMemberListing` holding its
                        // previous contents.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mProfielMemberListing = response.body().getData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobProfileMemberList> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /*
     Recruiter Job Delete Api
    */
    private void deleteRecruiterJob(String jobId) {
        getProgressDialog();
        // The job ID has already been checked as non-empty by `onDeleteClick` before this call is
        // reached.
        ApiClient.deleteRecruiterJob(jobId, new Callback<GetRecruiterJobDeleteResModel>() {
            @Override
            public void onResponse(Call<GetRecruiterJobDeleteResModel> call, Response<GetRecruiterJobDeleteResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // A success dialog appears only when the server returns a non-empty
                        // message; its OK button leaves the screen through `onBackPressed` instead
                        // of reloading the list. A successful delete with an empty message shows
                        // nothing and does not refresh.
                        if (response.body().getMessage() != null && response.body().getMessage().length() > 0) {
                            final Dialog dialog = new Dialog(RecruiterPostJobListingActivity.this);
                            dialog.setContentView(R.layout.dialog_responce);
                            Button btnOK = dialog.findViewById(R.id.btnOK);
                            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                            dialog.setCancelable(true);
                            tvTitle.setText("Success!!");
                            tvDescription.setText("" + response.body().getMessage() + "");
                            btnOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRecruiterJobDeleteResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds a fresh adapter on each successful load and passes this activity as the click
     * listener, so row buttons call back into `onEditClick`, `onDeleteClick` and `onApplyClick`.
     */
    private void setAdapterData(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> mPostedJobListing, String recruiterId) {
        recruiterPostedJobAdapter = new RecruiterPostedJobAdapter(this, mPostedJobListing, this, isRecruitmentLogin, recruiterId);
        rvPostedJobsDetails.setHasFixedSize(true);
        rvPostedJobsDetails.setLayoutManager(new LinearLayoutManager(this));
        rvPostedJobsDetails.setAdapter(recruiterPostedJobAdapter);
    }

    @Override
    public void onEditClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> mPostedJobListing, int position) {
        if (mPostedJobListing != null && mPostedJobListing.size() > 0) {
            Intent iEditJob = new Intent(getApplicationContext(), RecruiterAddRequireActivity.class);
            iEditJob.putExtra("recruiterId", mPostedJobListing.get(position).getRecruiter_id());
            iEditJob.putExtra("designation", mPostedJobListing.get(position).getDesignation());
            iEditJob.putExtra("workProfile", mPostedJobListing.get(position).getWork_profile());
            iEditJob.putExtra("qualification", mPostedJobListing.get(position).getQualification());
            iEditJob.putExtra("expMonth", mPostedJobListing.get(position).getExp_month());
            iEditJob.putExtra("expYear", mPostedJobListing.get(position).getExp_year());
            iEditJob.putExtra("expRequired", mPostedJobListing.get(position).getRequired());
            iEditJob.putExtra("salary", mPostedJobListing.get(position).getSalary_offered());
            iEditJob.putExtra("contact", mPostedJobListing.get(position).getContact_person());
            iEditJob.putExtra("jobId", mPostedJobListing.get(position).getJob_id());
            iEditJob.putExtra("isEdit", false);
            startActivity(iEditJob);
        }
    }

    @Override
    public void onDeleteClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> mPostedJobListing, int position) {
        if (mPostedJobListing != null && mPostedJobListing.size() > 0) {
            final String strJobId = mPostedJobListing.get(position).getJob_id();
            if (strJobId != null && strJobId.length() > 0) {
                final Dialog dialogView = new Dialog(RecruiterPostJobListingActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                dialogView.setContentView(R.layout.dialog_donor);
                Button btnyes = dialogView.findViewById(R.id.btn_yes);
                Button btnno = dialogView.findViewById(R.id.btn_no);
                TextView tvDesctext = dialogView.findViewById(R.id.tv_Description);
                tvDesctext.setText("Are you sure to delete this job?");
                dialogView.setCancelable(false);
                dialogView.show();
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogView.dismiss();

                    }
                });
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogView.dismiss();
                        // Connectivity is checked again at the moment of confirmation, because it
                        // may have changed since `onResume`.
                        if (!ConnectionManager.checkInternetConnection(RecruiterPostJobListingActivity.this)) {
                            Toast.makeText(RecruiterPostJobListingActivity.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
                        } else {
                            deleteRecruiterJob(strJobId);
                        }
                    }
                });
            }
        }

    }

    /*
     Apply Job On Click
    */
    @Override
    public void onApplyClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> mPostedJobListing, int position) {
        final String strJobId = mPostedJobListing.get(position).getJob_id();
        final Dialog dialogView = new Dialog(RecruiterPostJobListingActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        dialogView.setContentView(R.layout.dialog_donor);
        Button btnyes = dialogView.findViewById(R.id.btn_yes);
        Button btnno = dialogView.findViewById(R.id.btn_no);
        TextView tvDesctext = dialogView.findViewById(R.id.tv_Description);
        tvDesctext.setText("Are you sure want to applied for this job ?");
        dialogView.setCancelable(false);
        dialogView.show();
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView.dismiss();

            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView.dismiss();
                final Dialog dialog = new Dialog(RecruiterPostJobListingActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                dialog.setContentView(R.layout.dialog_jobseeker_profile);
                // A one-element array lets the anonymous listeners below write the chosen profile
                // ID and the submit listener read it, since captured locals must be effectively
                // final. It starts as a single space until a member is picked.
                final String strId[];
                strId = new String[]{" "};
                Button btnSubmit = dialog.findViewById(R.id.btn_submit);
                final TextInputEditText et_profile = dialog.findViewById(R.id.et_profile);
                et_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker's choices are rebuilt on every tap from the current member
                        // list, so names that arrive after the dialog opened are still offered.
                        List<Map<String, String>> SpinnerMapItem = new ArrayList<Map<String, String>>();
                        for (int i = 0; i < mProfielMemberListing.size(); i++) {
                            Map<String, String> SpinnerMap = new HashMap<String, String>();
                            SpinnerMap.put("Profile Member", mProfielMemberListing.get(i).getName());
                            SpinnerMapItem.add(SpinnerMap);
                        }
                        SimpleAdapter StateFirstAdapter = new SimpleAdapter(RecruiterPostJobListingActivity.this, SpinnerMapItem,
                                R.layout.simple_spinner_dropdown_item,
                                new String[]{"Profile Member"},
                                new int[]{R.id.text_alertlist});
                        final AlertDialog.Builder builder = new AlertDialog.Builder(RecruiterPostJobListingActivity.this);
                        builder.setTitle("Select Profile");
                        // Passing -1 leaves no item pre-checked. The `which` index matches
                        // `mProfielMemberListing`, because the adapter rows were added in the same
                        // order; for example, tapping the second row reads element 1.
                        builder.setSingleChoiceItems(StateFirstAdapter, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (mProfielMemberListing != null && mProfielMemberListing.size() > 0) {
                                    String selectedItem = mProfielMemberListing.get(which).getName();
                                    strId[0] =mProfielMemberListing.get(which).getJob_profile_id();
                                    // Put the chosen profile name into the field
                                    et_profile.setText(selectedItem);
                                } else {
                                    builder.setMessage("No Profile Found");
                                }
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();

                    }
                });
                dialog.setCancelable(true);
                dialog.show();

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submitting requires the profile field to contain text, which the picker
                        // fills with the chosen member's name. Otherwise a toast asks the user to
                        // select a profile and the dialog stays open.
                        if(et_profile.getText().toString()!=null && et_profile.getText().toString().length()>0) {
                                dialog.dismiss();
                                Intent profileViewIntent = new Intent(RecruiterPostJobListingActivity.this, JobSeekerSelectedProfileViewActivity.class);
                                profileViewIntent.putExtra("strId", strId[0]);
                                profileViewIntent.putExtra("strJobId", strJobId);
                                startActivity(profileViewIntent);
                        }else{
                            Toast.makeText(RecruiterPostJobListingActivity.this,"Please Select Profile",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
