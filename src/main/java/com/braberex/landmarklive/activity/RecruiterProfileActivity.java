/*
 * Collects a recruiter's company profile, either to start a new sign-up or to update an existing
 * one, depending on the "isAdd" intent extra. On creation, declaration() binds the views and
 * prefills them from intent extras, and onItemClickListenerEvent() wires the sector picker and the
 * Next/Submit button. Each onResume() reloads the sector list from the master-listing API into
 * mSectorDataList, which showSector() turns into a pick list that sets strSectorId. The button
 * validates the fields in a fixed order. It then either forwards everything to
 * RecruiterSignupActivity (add mode) or posts an update through ApiClient (update mode).
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DataResModel;
import com.braberex.landmarklive.model.MasterResModel;
import com.braberex.landmarklive.model.RecruiterSignUpResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruiterProfileActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * The sector field opens a chooser on click, and et_sector_other is only meant to be filled
     * when the chosen sector is "Other".
     */
    TextInputEditText et_profile, et_CmpName, et_employerName, et_Address,  et_ll_number, et_mobile, et_sector, et_emailID, et_sector_other;
    Button btnNext;
    String strCompanyName, strEmployerName, strAddress,  strSector, strLLNumber, strMobile, strEmailId;
    TextInputLayout tl_sector_other;
    /**
     * Filled by getMasterListingApi(); positions in this list match the row positions shown by
     * showSector().
     */
    ArrayList<DataResModel> mSectorDataList = new ArrayList<>();
    private ProgressDialog pDialog;
    /**
     * strSectorId is set by the sector chooser or by the "sectorId" extra, and validation requires
     * it before anything is sent; strRecruiterID comes from shared preferences and is only used by
     * the update call.
     */
    private String strSectorId,strSectorName,strSName,strRecruiterID;
    /**
     * isAdd defaults to true and is overwritten from the launching intent in declaration(); it
     * selects between forwarding to sign-up and calling the update API.
     */
    boolean isOtherSector = false,isAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter);
        declaration();
        onItemClickListenerEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so returning to the screen refreshes the sector
        // choices.
        getMasterListingApi();
    }

    private void onItemClickListenerEvent() {
        et_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSector();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads every field fresh on each click, so values prefilled in declaration() are
                // replaced by whatever the user has edited.
                strCompanyName = et_CmpName.getText().toString();
                strEmployerName = et_employerName.getText().toString();
                strAddress = et_Address.getText().toString();
                strSector = et_sector.getText().toString();
                strLLNumber = et_ll_number.getText().toString();
                strMobile = et_mobile.getText().toString();
                strEmailId = et_emailID.getText().toString();
                // strSectorName always takes the "other" box's text here, even when a named sector
                // was chosen, so the prefilled sector name from the intent does not survive a
                // click.
                strSectorName = et_sector_other.getText().toString();
                strSName = et_sector.getText().toString();

                // Checks stop at the first failure: company, employer, address, then sector id,
                // then the "Other" detail, with focus moved to the offending field each time.
                if (strCompanyName.equalsIgnoreCase("") || strCompanyName.length() <= 0) {
                    et_CmpName.setError("Please enter company name");
                    et_CmpName.requestFocus();
                } else if (strEmployerName.equalsIgnoreCase("") || strEmployerName.length() <= 0) {
                    et_employerName.setError("Please enter employer name");
                    et_employerName.requestFocus();
                } else if (strAddress.equalsIgnoreCase("") || strAddress.length() <= 0) {
                    et_Address.setError("Please enter address");
                    et_Address.requestFocus();
                } else if (strSectorId == null || strSectorId.equalsIgnoreCase("") || strSectorId.length() == 0) {
                    Toast.makeText(RecruiterProfileActivity.this, "Plesae select sector", Toast.LENGTH_SHORT).show();
                    et_sector.requestFocus();
                }  else if (strSName.equalsIgnoreCase("Other")) {
                    if (strSectorName.equalsIgnoreCase("") || strSectorName.length() == 0) {
                        et_sector_other.setError("Plesae enter sector details");
                        et_sector_other.requestFocus();
                    } else {
                        // Add mode needs no network here because the data is only handed to the
                        // next screen; update mode checks connectivity first and shows a toast
                        // instead of calling the API when offline.
                        if (isAdd) {
                            passDataViewIntent();
                        } else {

                            if (ConnectionManager.checkInternetConnection(RecruiterProfileActivity.this)) {
                                callSignUpAPi();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }  else {

                    if (isAdd) {
                        passDataViewIntent();
                    } else {

                        if (ConnectionManager.checkInternetConnection(RecruiterProfileActivity.this)) {
                            callSignUpAPi();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    private void callSignUpAPi() {
        getProgressDialog();
        // The two empty strings fill positions in the shared sign-up/update call that this screen
        // does not collect; isAdd and strRecruiterID tell the API which record to update.
        ApiClient.recruiterUpdateSignUpProfile(strCompanyName,strEmployerName,strAddress,strSectorId,strSectorName, strLLNumber,strMobile,strEmailId,"","",isAdd,strRecruiterID, new Callback<RecruiterSignUpResModel>() {
            @Override
            public void onResponse(Call<RecruiterSignUpResModel> call, Response<RecruiterSignUpResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {

                    // Only a true status opens the success dialog; a false status closes the
                    // progress dialog and shows nothing.
                    if (response.body().isStatus()) {
                        final Dialog dialog = new Dialog(RecruiterProfileActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        final Button btnOk = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(true);
                        tvTitle.setText("Success!!");
                        tvDescription.setText(""+response.body().getMessage());
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Dismissing and then going back returns the user to the screen
                                // that opened this update.
                                onBackPressed();
                            }
                        });
                        dialog.show();
                    }
                }  else {
                    Log.e("errorResponse---", ""+response.message());
                }
            }

            @Override
            public void onFailure(Call<RecruiterSignUpResModel> call, Throwable t) {
                Log.e("error", ""+t.getMessage());
                hideProgressDialog();
            }
        });
    }
    public static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    private void passDataViewIntent() {
        // The outgoing keys ("companyName", "llNumber", "emailid") differ from the ones
        // declaration() reads ("cmpName", "llNo", "email"), so any receiver must use these names.
        Intent intent = new Intent(RecruiterProfileActivity.this, RecruiterSignupActivity.class);
        intent.putExtra("companyName", strCompanyName);
        intent.putExtra("employerName", strEmployerName);
        intent.putExtra("address", strAddress);
        intent.putExtra("sectorId", strSectorId);
        intent.putExtra("sectorName", strSectorName);
        intent.putExtra("llNumber", strLLNumber);
        intent.putExtra("mobile", strMobile);
        intent.putExtra("emailid", strEmailId);
        startActivity(intent);
        // Finishing removes this form from the back stack once its data has been handed on.
        finish();
    }

    private void declaration() {

        // Read before the views are bound; it is stored only for the later update request.
        strRecruiterID = SharedPrefManager.getInstance(RecruiterProfileActivity.this).getRecruiterStringPref("recruiterId");

        et_profile = findViewById(R.id.et_profile);
        et_CmpName = findViewById(R.id.et_CmpName);
        et_employerName = findViewById(R.id.et_employerName);
        et_Address = findViewById(R.id.et_Address);
        et_ll_number = findViewById(R.id.et_ll_number);
        et_mobile = findViewById(R.id.et_mobile);
        et_sector = findViewById(R.id.et_sector);
        et_emailID = findViewById(R.id.et_emailID);
        et_sector_other = findViewById(R.id.et_sector_other);
        tl_sector_other = findViewById(R.id.tl_sector_other);
        btnNext = findViewById(R.id.btnNext);

        Intent intent = getIntent();
        // Extras missing from the intent come back null and the fields are simply left empty.
        if (intent != null) {
            strCompanyName = intent.getStringExtra("cmpName");
            strEmployerName = intent.getStringExtra("employerName");
            strAddress = intent.getStringExtra("address");
            strSectorName = intent.getStringExtra("sectorName");
            strSectorId = intent.getStringExtra("sectorId");
            strMobile = intent.getStringExtra("mobile");
            strLLNumber = intent.getStringExtra("llNo");
            strEmailId = intent.getStringExtra("email");
            // Without the extra the screen behaves as a new profile (Next), and with false it
            // behaves as an edit (Submit).
            isAdd = intent.getBooleanExtra("isAdd",true);

            et_CmpName.setText(strCompanyName);
            et_employerName.setText(strEmployerName);
            et_Address.setText(strAddress);
            et_sector.setText(strSectorName);
            et_mobile.setText(strMobile);
            et_ll_number.setText(strLLNumber);
            et_emailID.setText(strEmailId);

        }

        // Button label and header text follow the mode so the user can see whether pressing the
        // button sends data now.
        if (isAdd) {
            btnNext.setText("Next");
            setHeader("Add Recruiter Profile ");
        } else {
            btnNext.setText("Submit");
            setHeader("Update Recruiter Profile ");
        }

    }

    /**
     * Reuses a shared header layout, hiding its add, refresh and tvAdd controls and leaving only
     * the back arrow and the title.
     */
    private void setHeader(String headerTitle) {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = header.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView textViewHeader = header.findViewById(R.id.tvPage);
        TextView tvAdd = header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        textViewHeader.setText(headerTitle);
    }

    private void showSector() {
        // Wraps each sector name in a one-key map under "SectorName" because SimpleAdapter binds
        // map values to view ids, here to text_alertlist.
        List<Map<String, String>> info = new ArrayList<Map<String, String>>();
        int len = mSectorDataList.size();
        for (int h = 0; h < len; ++h) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("SectorName", mSectorDataList.get(h).getName());
            info.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, info, R.layout.simple_spinner_dropdown_item, new String[]{"SectorName"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sector");
        // Passing -1 shows no row as preselected; the clicked index i is used directly against
        // mSectorDataList because the rows were built in the same order.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Guards against an empty list, e.g. when the sector fetch has not answered yet,
                // in which case the dialog just closes.
                if (mSectorDataList != null && mSectorDataList.size() > 0) {
                    if (mSectorDataList.get(i).getName().equalsIgnoreCase("Other")) {
                        isOtherSector = true;
                        // Choosing "Other" reveals the detail box and moves focus to it; any other
                        // choice hides it again.
                        tl_sector_other.setVisibility(View.VISIBLE);
                        et_sector.setText("" + mSectorDataList.get(i).getName());
                        strSectorId = mSectorDataList.get(i).getId();
                        et_sector_other.requestFocus();
                    } else {
                        tl_sector_other.setVisibility(View.GONE);
                        et_sector.setText("" + mSectorDataList.get(i).getName());
                        strSectorId = mSectorDataList.get(i).getId();
                    }
                    dialogInterface.dismiss();
                } else {
                    dialogInterface.dismiss();
                }

            }
        });
        builder.show();
    }

    private void getMasterListingApi() {
        getProgressDialog();
        ApiClient.masterListing(new Callback<MasterResModel>() {
            @Override
            public void onResponse(Call<MasterResModel> call, Response<MasterResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // The list is replaced only when the reply has a true sector status and at
                    // least one entry, so a failed or empty reply keeps the previous choices.
                    if (response.body() != null && response.body().getSectors() != null && response.body().getSectors().getStatus()) {
                        if (response.body().getSectors().getData() != null && response.body().getSectors().getData().size() > 0) {
                            mSectorDataList = response.body().getSectors().getData();
                        }
                    }

                } else {
                    Log.e(TAG,"JobMasterListing--"+response.message());
                }
            }

            @Override
            public void onFailure(Call<MasterResModel> call, Throwable t) {
                Log.e(TAG,"JobMasterListingFailure--"+t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void getProgressDialog() {
        // A new dialog is created only when none is currently showing, so a second request while
        // one is pending reuses the visible dialog instead of stacking another.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back
            // while a request is pending.
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null || pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
