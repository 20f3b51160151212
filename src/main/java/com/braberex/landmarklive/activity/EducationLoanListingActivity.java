/*
 * Shows the member's education loan requests and lets them edit or delete each one. onCreate reads
 * PFC_NO from shared preferences, builds the header, then binds views and, when online, fetches
 * the list for that number. A true status with a non-empty list saves IS_EDUCTAION_LOAN_REQUEST as
 * true, labels the screen from the first entry and hands the list to the adapter, which calls back
 * onClickEdit and onClickDelete. A false status saves the flag as false and shows a dialog that
 * leads to EducationActivity. A confirmed delete calls the delete API and, on success, relaunches
 * this screen so the list is fetched again; pDialog and mDestroyed are shared by both network
 * calls.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.EducationLoanListingAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DeleteEducationResModel;
import com.braberex.landmarklive.model.EducationResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationLoanListingActivity extends AppCompatActivity implements EducationLoanListingAdapter.onBtnClickListener {

    /**
     * Taken from the runtime class's simple name and used as the tag for this screen's log lines.
     */
    private final String TAG=this.getClass().getSimpleName();

    LandMarkApplication application;
    RecyclerView rv_education_listing;
    TextView tv_member;
    TextView tv_message;
    TextView tv_pfc;
    TextView tvHeadName;
    private ProgressDialog pDialog;
    /**
     * Set only in onDestroy; the network callbacks check it before building dialogs, because
     * showing a dialog for a destroyed activity throws.
     */
    private boolean mDestroyed;
    /**
     * Starts empty and is replaced, not filled, by the list from the listing response.
     */
    ArrayList<EducationResModel.EducationLoanListingModel> mEducationList =new ArrayList<>();
    private EducationLoanListingAdapter mEducationListingAdapter;

    /**
     * The stored PFC number, or "" when the key is missing; it is sent as is to the listing API.
     */
    String pfc_No;


    /**
     * Both come from the first entry of the list and label the whole screen.
     */
    private String strPfcNo, strHeadName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_loan_listing);
        application = (LandMarkApplication) getApplicationContext();

        SharedPreferences sp = application.getSharedPreferences();
        // Read before declaration(), because declaration() may start the request that needs it.
        pfc_No = sp.getString("PFC_NO", "");
        setHeader();
        declaration();
    }

    private void declaration() {
        rv_education_listing = findViewById(R.id.rv_education_listing);
        tv_member = findViewById(R.id.tv_member);
        tv_message = findViewById(R.id.tv_message);
        tv_pfc = findViewById(R.id.tv_pfc);
        tvHeadName = findViewById(R.id.tvHeadName);
        // When offline only a toast is shown; the list stays empty and nothing retries.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            getEducationLoanReqApi();
        }
    }
    private void getEducationLoanReqApi() {
        // Shown before the call and hidden at the start of both callbacks.
        getProgressDialog();
        ApiClient.educationLoanListing(pfc_No, new Callback<EducationResModel>() {
            @Override
            public void onResponse(Call<EducationResModel> call, Response<EducationResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A true status with a null or empty list shows nothing, leaves the preference
                    // flag unchanged and keeps tv_message as the layout sets it.
                    if (response.body().getStatus()) {
                        mEducationList=response.body().getData();
                        if (mEducationList != null && mEducationList.size() > 0) {
                            SharedPreferences.Editor ed = application.getSharedPreferences().edit();
                            ed.putBoolean("IS_EDUCTAION_LOAN_REQUEST", true);
                            // apply() exists from API 9, so on older devices this edit is not
                            // saved.
                            if (Build.VERSION.SDK_INT >= 9) {
                                ed.apply();
                            }
                            strHeadName  = mEducationList.get(0).getFamily_head();
                            strPfcNo = mEducationList.get(0).getPfc_no();
                            // The leading space separates the number from the label beside it in
                            // the layout.
                            tv_pfc.setText(" " + strPfcNo);
                            tvHeadName.setText(strHeadName);

                            tv_message.setVisibility(View.GONE);

                            setAdapterData(mEducationList);
                        }
                    } else {
                        SharedPreferences.Editor ed = application.getSharedPreferences().edit();
                        ed.putBoolean("IS_EDUCTAION_LOAN_REQUEST", false);
                        if (Build.VERSION.SDK_INT >= 9) {
                            ed.apply();
                        }
                        // Checked after the flag is written, so the false flag is still saved when
                        // the activity is already gone.
                        if (mDestroyed) {
                            return;
                        }
                        final Dialog dialog = new Dialog(EducationLoanListingActivity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button button = dialog.findViewById(R.id.btnOK);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        // Not cancelable, so the OK button is the only way out; it opens
                        // EducationActivity and finishes this screen.
                        dialog.setCancelable(false);

                            tvTitle.setText("Alert!!");
                            tvDescription.setText("No Request Found");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(EducationLoanListingActivity.this,EducationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // A non-2xx reply is only logged; no dialog appears and the list stays as it
                    // was.
                    Log.e(TAG, "EducationLoanListing---" + response.message());
                }
            }

            @Override
            public void onFailure(Call<EducationResModel> call, Throwable t) {
                // A network failure is only logged, with no message to the user.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }
    private void deleteEducationLoanApi(String req_Id) {
        getProgressDialog();
        ApiClient.deleteEducationRequest(req_Id, new Callback<DeleteEducationResModel>() {
            @Override
            public void onResponse(Call<DeleteEducationResModel> call, Response<DeleteEducationResModel> response) {
                hideProgressDialog();
                // The progress dialog is hidden first, then the return skips every dialog once the
                // activity is destroyed.
                if (mDestroyed) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        final Dialog dialog = new Dialog(EducationLoanListingActivity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button button = dialog.findViewById(R.id.btnOK);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);

                        tvTitle.setText("Success!!");
                        tvDescription.setText("" + response.body().getMessage());

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Finishing and then starting the same intent relaunches this
                                // screen, whose onCreate fetches the list again without the
                                // deleted request.
                                finish();
                                startActivity(getIntent());
                            }
                        });
                        dialog.show();

                    } else {
                        final Dialog dialog = new Dialog(EducationLoanListingActivity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button button = dialog.findViewById(R.id.btnOK);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);

                        tvTitle.setText("Alert!!");
                        // A false status shows the server's message, and OK sends the user to
                        // EducationActivity instead of reloading the list.
                        tvDescription.setText("" + response.body().getMessage());

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent=new Intent(EducationLoanListingActivity.this,EducationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();

                    }
                } else {
                    Log.e(TAG, "DeleteEducationLoanRequest---" + response.message());
                }
            }

            @Override
            public void onFailure(Call<DeleteEducationResModel> call, Throwable t) {
                Log.e(TAG, "DeleteEducationLoanOnFailure---" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Hides the add item, add text and refresh icon; the back icon goes through onBackPressed so
     * it behaves like the system back key.
     */
    private void setHeader() {
        View headerView = findViewById(R.id.header);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerView.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = headerView.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        TextView tvAdd = headerView.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("My Education Loan Requests");
    }

    private void getProgressDialog() {
        // A new dialog is made only when none is showing, so a second call while one is up does
        // not stack a second dialog.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(EducationLoanListingActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Calling it when nothing is showing does nothing, so both callbacks and onDestroy can
        // call it freely.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        // Dismissed before super.onDestroy() so the dialog's window is not left attached to a
        // destroyed activity.
        hideProgressDialog();
        super.onDestroy();
    }


    /**
     * The parameter shadows the field; a fresh adapter is built on each call, with this activity
     * as its click listener.
     */
    private void setAdapterData(ArrayList<EducationResModel.EducationLoanListingModel> mEducationList) {

        mEducationListingAdapter = new EducationLoanListingAdapter(mEducationList,
                EducationLoanListingActivity.this,this);
        rv_education_listing.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_education_listing.setLayoutManager(layoutManager);
        rv_education_listing.setAdapter(mEducationListingAdapter);
    }
    public static EducationLoanListingActivity educationLoanListingActivity;

    public static EducationLoanListingActivity getInstance() {
        return educationLoanListingActivity;
    }

    /**
     * Opens EducationActivity with the chosen request's id and isEdit set to "0", after storing
     * the entry in Utility for that screen to read.
     */
    @Override
    public void onClickEdit(ArrayList<EducationResModel.EducationLoanListingModel> mEducationList,
                            final EducationResModel.EducationLoanListingModel educationLoanModel,
                            int position) {
        EducationResModel.EducationLoanListingModel model = new EducationResModel.EducationLoanListingModel();
        // The entry is taken from the passed list by position; educationLoanModel is used only for
        // the null check below.
        model = mEducationList.get(position);
        String reqId;
        reqId = mEducationList.get(position).getId();

        // When the adapter passes a null model, nothing is stored and no screen opens.
        if (educationLoanModel != null) {
            Utility.setmEducationLoanListing(model);

            Intent intent = new Intent(EducationLoanListingActivity.this, EducationActivity.class);
            intent.putExtra("reqId", reqId);
            intent.putExtra("isEdit", "0");
            startActivity(intent);
        }
    }

    @Override
    public void onClickDelete(ArrayList<EducationResModel.EducationLoanListingModel> mEducationList,
                              final EducationResModel.EducationLoanListingModel educationLoanModel,
                              int position) {

        // position indexes the list the adapter passed in, not the field.
        final String str_req_id = mEducationList.get(position).getId();

        // A null or empty id shows no dialog, so no delete can start.
        if (str_req_id != null && str_req_id.length() != 0) {
            final Dialog dialog = new Dialog(EducationLoanListingActivity.this);
            dialog.setContentView(R.layout.dialog_delete);
            Button btnDelete = dialog.findViewById(R.id.btn_delete);
            Button btnCancel = dialog.findViewById(R.id.btn_cancel);
            TextView tvDescription = dialog.findViewById(R.id.tv_Description);
            dialog.setCancelable(false);

            tvDescription.setText("Are you sure want to remove this request?");

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog is closed first, so only the progress dialog is on screen
                    // during the call.
                    dialog.dismiss();
                    deleteEducationLoanApi(str_req_id);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
