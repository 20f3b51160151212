/*
 * Lets a recruiter fill in a job requirement form, either new or prefilled for editing, and send
 * it to the server through ApiClient. onCreate binds the views and prefills them from Intent
 * extras, then sets up the header, then wires pick-list dialogs for the required gender,
 * experience months and experience years. On submit, the button handler copies every field into
 * the str* fields and checks them in a fixed order, stopping at the first empty one. If a network
 * check passes, it calls the add or the update request depending on isAdd. Both requests share one
 * progress dialog field, and a reply with a true status shows a dialog whose OK button leaves the
 * screen.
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
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.RecruitmentRequireDetailsResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state between the Intent prefill, the submit handler and the two Retrofit
 * callbacks, which all run on the activity's fields.
 */
public class RecruiterAddRequireActivity extends AppCompatActivity {

    Button btnSubmit;
    /**
     * Options for the Required picker; the tapped position indexes straight into this array, so
     * position 2 writes "Either".
     */
    String[] gender = {"Male", "Female", "Either"};
    TextInputEditText et_qualification,et_workProfile , et_designation,et_experienceMonth, et_experienceYear , et_required ,et_salary , et_contact;
    /**
     * Working copies of the form values. They are filled first from Intent extras and then
     * overwritten from the text fields on each submit, and these copies are what both API calls
     * send.
     */
    String strSalary, strContact,strRequire, strExperienceMonth,strExperienceYear,strQualification ,strWorkProfile,strDesignation;
    /**
     * One progress dialog shared by both requests; getProgressDialog creates and shows it, and
     * hideProgressDialog dismisses it from the callbacks.
     */
    private ProgressDialog pDialog;
     /**
      * Chooses the request on submit: true sends an add, false sends an update that also carries
      * strJobId. It is read from the boolean extra "isEdit" and stays true when that extra is
      * absent.
      */
     boolean isAdd = true;
    /**
     * strRecruiterId goes with both requests; strJobId is passed only to the update request.
     */
    private String strRecruiterId,strJobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_require);
        // Must run before onItemClickListenerEvent, which attaches listeners to the et_ fields
        // assigned here; in the other order those fields would still be null.
        declaration();
        setHeader();
        onItemClickListenerEvent();
    }

    /**
     * These three fields are meant to be filled from fixed pick lists, so a tap opens the matching
     * dialog instead of relying on typing.
     */
    private void onItemClickListenerEvent() {

        et_required.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGender();
            }
        });

        et_experienceMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonth();
            }
        });

        et_experienceYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYear();
            }
        });
    }

    public void showGender() {
        // The adapter shows the gender array through the app's dropdown_textview row layout.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RecruiterAddRequireActivity.this, R.layout.dropdown_textview, gender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(RecruiterAddRequireActivity.this);
        dialog.setTitle("Required");
        // -1 means no item starts checked. Choosing one writes it into the field and closes the
        // dialog at once, with no confirm button.
        dialog.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_required.setText("" + gender[i]);
                dialogInterface.dismiss();
                Log.e("TAG", "selected Gender" + et_required.getText().toString());
            }
        });
        dialog.show();
    }

    public void showYear() {
        final List<String> year = new ArrayList<String>();

        // The inclusive bound gives 51 entries, "0" to "50". Because the list position equals the
        // year count, tapping position 7 writes "7".
        for (int i = 0; i <= 50; i++) {
            year.add(Integer.toString(i));
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RecruiterAddRequireActivity.this, R.layout.dropdown_textview, year);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(RecruiterAddRequireActivity.this);
        dialog.setTitle("Experience Year");
        dialog.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // year is final so the anonymous listener can read it; the chosen string replaces
                // whatever the field held.
                et_experienceYear.setText("" + year.get(i));
                dialogInterface.dismiss();
                Log.e("TAG","exYear--"+et_experienceYear.getText().toString());
            }
        });
        dialog.show();
    }

    public void showMonth() {
        final List<String> month = new ArrayList<String>();

        // The inclusive bound gives 13 entries, "0" through "12", and the position again equals
        // the value written.
        for (int i = 0; i <= 12; i++) {
            month.add(Integer.toString(i));
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RecruiterAddRequireActivity.this, R.layout.dropdown_textview, month);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(RecruiterAddRequireActivity.this);
        dialog.setTitle("Experience Month");
        dialog.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                et_experienceMonth.setText("" + month.get(i));
                dialogInterface.dismiss();
                Log.e("TAG","exMonth--"+et_experienceMonth.getText().toString());

            }
        });
        dialog.show();
    }


    private void declaration() {
        btnSubmit = findViewById(R.id.btnSubmit);
        et_contact = findViewById(R.id.et_contact);
        et_salary = findViewById(R.id.et_salary);
        et_required = findViewById(R.id.et_required);
        et_qualification = findViewById(R.id.et_qualification);
        et_workProfile = findViewById(R.id.et_workProfile);
        et_designation = findViewById(R.id.et_designation);
        et_experienceYear = findViewById(R.id.et_experienceYear);
        et_experienceMonth = findViewById(R.id.et_experienceMonth);

        // Prefills the form for editing. getStringExtra returns null for any key the caller did
        // not put, so an add launch passes null to each setText below.
        Intent intent = getIntent();
        if(intent != null){
            strSalary = intent.getStringExtra("salary");
            strContact = intent.getStringExtra("contact");
            strRequire = intent.getStringExtra("expRequired");
            strExperienceYear = intent.getStringExtra("expYear");
            strExperienceMonth = intent.getStringExtra("expMonth");
            strQualification = intent.getStringExtra("qualification");
            strWorkProfile = intent.getStringExtra("workProfile");
            strDesignation = intent.getStringExtra("designation");
            strJobId = intent.getStringExtra("jobId");
            strRecruiterId = intent.getStringExtra("recruiterId");
            // The value is stored in isAdd even though the key is "isEdit"; an absent key yields
            // true and selects the add request.
            isAdd = intent.getBooleanExtra("isEdit",true);

            et_designation.setText(strDesignation);
            et_contact.setText(strContact);
            et_salary.setText(strSalary);
            et_required.setText(strRequire);
            et_experienceMonth.setText(strExperienceMonth);
            et_experienceYear.setText(strExperienceYear);
            et_qualification.setText(strQualification);
            et_workProfile.setText(strWorkProfile);
        }

        // Runs after the Intent block, so the recruiter id saved in preferences replaces any
        // "recruiterId" extra and is the one sent.
        strRecruiterId = SharedPrefManager.getInstance(RecruiterAddRequireActivity.this).getRecruiterStringPref("recruiterId");


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are re-read on every click, so edits made after the prefill are what
                // get validated and sent.
                strDesignation = et_designation.getText().toString();
                strContact = et_contact.getText().toString();
                strSalary = et_salary.getText().toString();
                strRequire = et_required.getText().toString();
                strExperienceMonth = et_experienceMonth.getText().toString();
                strExperienceYear = et_experienceYear.getText().toString();
                strQualification = et_qualification.getText().toString();
                strWorkProfile = et_workProfile.getText().toString();

                // Each check rejects only a zero-length string, and a value of spaces passes. Only
                // the first empty field in this order gets an error and focus; for example, with
                // designation filled and both work profile and salary empty, only work profile is
                // flagged.
                if (strDesignation.equalsIgnoreCase("") && strDesignation.length() <= 0) {
                    et_designation.setError("Please enter designation");
                    et_designation.requestFocus();
                } else if (strWorkProfile.equalsIgnoreCase("") && strWorkProfile.length() <= 0) {
                    et_workProfile.setError("Please enter work profile");
                    et_workProfile.requestFocus();
                } else if (strQualification.equalsIgnoreCase("") && strQualification.length() <= 0) {
                    et_qualification.setError("Please enter Qualification");
                    et_qualification.requestFocus();
                } else if (strExperienceMonth.equalsIgnoreCase("") && strExperienceMonth.length() <= 0) {
                    et_experienceMonth.setError("Please select Experience Month");
                    et_experienceMonth.requestFocus();
                } else if (strExperienceYear.equalsIgnoreCase("") && strExperienceYear.length() <= 0) {
                    et_experienceYear.setError("Please select Experience Year");
                    et_experienceYear.requestFocus();
                } else if (strRequire.equalsIgnoreCase("") && strRequire.length() <= 0) {
                    et_required.setError("Please select Required ");
                    et_required.requestFocus();
                } else if (strSalary.equalsIgnoreCase("") && strSalary.length() <= 0) {
                    et_salary.setError("Please enter salary");
                    et_salary.requestFocus();
                } else if (strContact.equalsIgnoreCase("") && strContact.length() <= 0) {
                    et_contact.setError("Please enter contact");
                    et_contact.requestFocus();
                } else {

                    // Both branches run the same connectivity check. The return leaves the click
                    // handler before any progress dialog is shown, so the user can simply tap
                    // again.
                    if(isAdd){

                        if (!ConnectionManager.checkInternetConnection(RecruiterAddRequireActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            callRecruiterDetailsApi();
                        }
                    }
                    else{
                        if (!ConnectionManager.checkInternetConnection(RecruiterAddRequireActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            callRecruiterUpdateDetailsApi();
                        }
                    }

                }
            }
        });
    }

    /**
     * Shows the progress dialog first, then sends all eight form values plus isAdd and
     * strRecruiterId. Each callback path hides the dialog again.
     */
    private void callRecruiterDetailsApi() {
        getProgressDialog();
        ApiClient.recruitementAddDetails(strDesignation, strWorkProfile, strQualification,
                strExperienceMonth, strExperienceYear, strRequire,
                strSalary, strContact, isAdd,strRecruiterId,new Callback<RecruitmentRequireDetailsResModel>() {

            @Override
            public void onResponse(Call<RecruitmentRequireDetailsResModel> call, Response<RecruitmentRequireDetailsResModel> response) {
                hideProgressDialog();
                // Only a successful HTTP reply whose body status is true shows the result dialog.
                // A false status ends with nothing shown beyond the now-hidden progress dialog,
                // and an HTTP error is only logged with its message.
                if(response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        final Dialog dialog = new Dialog(RecruiterAddRequireActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOk = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        // Cancelable, so back or an outside touch closes the dialog without
                        // running the OK handler and keeps the user on the form.
                        dialog.setCancelable(true);
                        tvTitle.setText("Success!!");
                        // The server's own message is displayed; "" + turns a null message into
                        // the text "null" rather than throwing.
                        tvDescription.setText(""+response.body().getMessage());
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Dismisses before leaving, so the dialog does not outlive the
                                // activity's window when onBackPressed finishes the screen.
                                onBackPressed();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    Log.e("errorResponse---", "" + response.message());
                }
            }

            @Override
            public void onFailure(Call<RecruitmentRequireDetailsResModel> call, Throwable t) {
                // Covers a network failure or an unreadable reply. It logs the error and hides the
                // spinner, leaving the form filled so the user can submit again.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Same flow as callRecruiterDetailsApi, but goes through recruitementUpdateDetails and also
     * passes strJobId, which comes only from the Intent extra "jobId".
     */
    private void callRecruiterUpdateDetailsApi() {
        getProgressDialog();
        ApiClient.recruitementUpdateDetails(strDesignation, strWorkProfile, strQualification,
                strExperienceMonth, strExperienceYear, strRequire,
                strSalary, strContact, isAdd,strRecruiterId,strJobId, new Callback<RecruitmentRequireDetailsResModel>() {

                    @Override
                    public void onResponse(Call<RecruitmentRequireDetailsResModel> call, Response<RecruitmentRequireDetailsResModel> response) {
                        hideProgressDialog();
                        if(response.isSuccessful()) {
                            // Same rule as the add path: a dialog appears only for a successful
                            // reply with a true status, and a false status shows nothing.
                            if (response.body().isStatus()) {
                                final Dialog dialog = new Dialog(RecruiterAddRequireActivity.this);
                                dialog.setContentView(R.layout.dialog_responce);
                                Button btnOk = dialog.findViewById(R.id.btnOK);
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                                dialog.setCancelable(true);
                                tvTitle.setText("Success!!");
                                tvDescription.setText(""+response.body().getMessage());
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Leaves the screen once the user acknowledges the update.
                                        onBackPressed();
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            Log.e("errorResponse---", "" + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<RecruitmentRequireDetailsResModel> call, Throwable t) {
                        // Failure handling matches the add path: the error is logged, the spinner
                        // is hidden, and the form stays as entered.
                        Log.e("error", "" + t.getMessage());
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Configures the shared header include. Only the back button and the page title stay visible,
     * and back behaves like the system back key.
     */
    private void setHeader() {
        View root = findViewById(R.id.header);

        ImageView ivBack = root.findViewById(R.id.ivBack);
        ImageView ivRefresh = root.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = root.findViewById(R.id.llAddItem);

        // The add item entry and the refresh icon are hidden because this screen is itself the
        // form being added to.
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);

        TextView tvPage = root.findViewById(R.id.tvPage);
        TextView tvAdd = root.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Recruitment Details");
    }

    private void getProgressDialog() {
        // A new dialog is created only when none is showing, so a second call while one is up does
        // not stack another. It is not cancelable, so the user cannot dismiss it while a request
        // runs.
        if(pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // The null and isShowing guards make the call harmless before any dialog exists or after
        // it was already dismissed.
        if(pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
