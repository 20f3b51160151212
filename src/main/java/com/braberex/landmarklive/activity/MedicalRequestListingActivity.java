/*
 * Lists the medical requests filed under the PFC number kept in shared preferences and lets the
 * user edit or delete them. onCreate reads the PFC number and user name first, since both the
 * header fields and the listing request use them, then getMedicalListing fetches the list through
 * ApiClient and hands it to a new adapter. The adapter calls back into onClickEdit, which opens
 * MedicalActivity with the request, and onClickDelete, which asks for confirmation before
 * deleteMedicalApi. A successful delete reloads the list; a false status from either call ends in
 * an alert whose OK opens MedicalActivity and finishes this screen.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.braberex.landmarklive.Adapter.MedicalRequestListingAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DeleteMedicalRequestResModel;
import com.braberex.landmarklive.model.MedicalDetailsResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalRequestListingActivity extends AppCompatActivity implements MedicalRequestListingAdapter.onBtnClickListener {
    private final String TAG = getClass().getSimpleName();
    RecyclerView rvMedicalLiSt;
    TextView tv_member, tv_pfc, tv_message, tvHeadName;
    private MedicalRequestListingAdapter mMedicalListingAdapter;
    /**
     * Holds the last fetched list; replaced on each load by the response data, which may be null.
     */
    ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mMedicalList = new ArrayList<>();
    LandMarkApplication application;
    private ProgressDialog pDialog;
    private String strPfcNo;
    private String strHeadName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_request_listing);
        application = (LandMarkApplication) getApplicationContext();
        // A missing preference yields "", so the header shows a blank value and the listing
        // request carries an empty PFC number.
        strPfcNo = application.getSharedPreferences().getString("PFC_NO","");
        strHeadName = application.getSharedPreferences().getString("username","");
        // The header is set before declaration, which binds the views and starts the first network
        // load.
        setHeader();
        declaration();
    }

    private void declaration() {
        rvMedicalLiSt = findViewById(R.id.rvMedicalLiSt);
        tv_member = findViewById(R.id.tv_member);
        tv_message = findViewById(R.id.tv_message);
        tv_pfc = findViewById(R.id.tv_pfc);
        tvHeadName = findViewById(R.id.tvHeadName);
        tv_pfc.setText(strPfcNo);
        tvHeadName.setText(strHeadName);
        // The list is fetched on every creation of this screen, and again after each successful
        // delete.
        getMedicalListing();
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        final ImageView btnBack, btnRefresh;
        LinearLayout llAddItem;
        btnBack = header.findViewById(R.id.ivBack);
        btnRefresh = header.findViewById(R.id.ivRefresh);
        llAddItem = header.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnRefresh.setVisibility(View.GONE);
        TextView tvTitle = header.findViewById(R.id.tvPage);
        TextView tvAdd = header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvTitle.setText("My Medical Requests");
    }

    /**
     * Builds a fresh adapter for every load, so each response fully replaces what the list showed;
     * this activity is passed in as the listener for edit and delete taps.
     */
    private void setAdapterData(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mMedicalList) {
        mMedicalListingAdapter = new MedicalRequestListingAdapter(mMedicalList, this, this);
        rvMedicalLiSt.setHasFixedSize(true);
        rvMedicalLiSt.setLayoutManager(new LinearLayoutManager(this));
        rvMedicalLiSt.setAdapter(mMedicalListingAdapter);
    }

    /**
     * Opens MedicalActivity for the tapped row with its request id, an "isEdit" value of "0" and
     * the whole row model; this screen stays on the back stack.
     */
    @Override
    public void onClickEdit(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> list, MedicalDetailsResModel.MedicalDetailsModel mEvnets, int position) {
        MedicalDetailsResModel.MedicalDetailsModel medicalDetailsModel = new MedicalDetailsResModel.MedicalDetailsModel();
        // The row is taken from list by position; the mEvnets argument is not read, and a null
        // entry opens nothing.
        medicalDetailsModel = list.get(position);
        String reqId = list.get(position).getId();
        if (medicalDetailsModel != null) {
            Intent intent = new Intent(MedicalRequestListingActivity.this, MedicalActivity.class);
            intent.putExtra("reqId", reqId);
            intent.putExtra("isEdit", "0");
            intent.putExtra("medicalModel", medicalDetailsModel);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before deleting; rows with a null or empty id return at once because
     * there is no id to send.
     */
    @Override
    public void onClickDelete(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> list, MedicalDetailsResModel.MedicalDetailsModel mEvents, int position) {

        final String strReqId = list.get(position).getId();
        if (strReqId == null || strReqId.length() == 0) {
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete);
        Button btnConfirm = dialog.findViewById(R.id.btn_delete);
        Button btnDialogCancel = dialog.findViewById(R.id.btn_cancel);
        TextView tvDialogDeatils = dialog.findViewById(R.id.tv_Description);
        // Non-cancelable, so only the two buttons close the dialog and back cannot dismiss it.
        dialog.setCancelable(false);
        tvDialogDeatils.setText("Are you sure want to remove this request?");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.dismiss();
                // The id was captured as final above so this click handler can pass it to the
                // delete call.
                deleteMedicalApi(strReqId);

            }
        });
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Fetches the requests for strPfcNo when a connection is available, otherwise only shows a
     * toast. A true status fills or empties the list; a false status shows a "No Request Found"
     * alert whose OK opens MedicalActivity.
     */
    private void getMedicalListing() {

        if (ConnectionManager.checkInternetConnection(this)) {
            Utility.getProgressDialog("Please Wait...", this);

            ApiClient.medicalListing(strPfcNo, new Callback<MedicalDetailsResModel>() {
                @Override
                public void onResponse(Call<MedicalDetailsResModel> call, Response<MedicalDetailsResModel> response) {
                    // The progress dialog is hidden before any branch, so it closes for every HTTP
                    // response, error codes included.
                    Utility.hideProgressDialog();

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            mMedicalList = new ArrayList<>();
                            mMedicalList = response.body().getData();
                            // A true status with an empty or null list shows the message and
                            // detaches any adapter from an earlier load.
                            if (mMedicalList != null && mMedicalList.size() > 0) {
                                tv_message.setVisibility(View.GONE);
                                setAdapterData(mMedicalList);

                            } else {
                                rvMedicalLiSt.setAdapter(null);
                                tv_message.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A false status is treated as no requests: the non-cancelable alert
                            // offers only OK, which replaces this screen with MedicalActivity.
                            final Dialog dialog = new Dialog(MedicalRequestListingActivity.this);
                            dialog.setContentView(R.layout.dialog_thanks);
                            Button btnOK = dialog.findViewById(R.id.btnOK);
                            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                            tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                            dialog.setCancelable(false);
                            tvTitle.setText("Alert!!");
                            tvDescription.setText("No Request Found");
                            btnOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MedicalRequestListingActivity.this, MedicalActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // A non-2xx response is only logged; the list and message keep whatever
                        // they showed before.
                        Log.e(TAG, "EducationLoanListing---" + response.message());
                    }
                }

                // A transport failure is logged and the progress dialog hidden, with no message to
                // the user.
                @Override
                public void onFailure(Call<MedicalDetailsResModel> call, Throwable t) {
                    Log.e("error", "" + t.getMessage());
                    Utility.hideProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the delete for one request id, with the progress dialog shown until either callback
     * runs.
     */
    private void deleteMedicalApi(String strReqId) {
        Utility.getProgressDialog("Please wait...", this);
        ApiClient.deleteMedicalRequest(strReqId, new Callback<DeleteMedicalRequestResModel>() {
            @Override
            public void onResponse(Call<DeleteMedicalRequestResModel> call, Response<DeleteMedicalRequestResModel> response) {
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    // The server's message is shown as-is in both dialogs; the "" + prefix turns a
                    // null message into the text "null".
                    if (response.body().isStatus()) {
                        final Dialog dialog = new Dialog(MedicalRequestListingActivity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);
                        tvTitle.setText("Success!!");
                        tvDescription.setText("" + response.body().getMessage());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Reloading after OK fetches the list from the server again, so
                                // the list shown matches the server once more.
                                getMedicalListing();

                            }
                        });
                        dialog.show();
                    } else {
                        final Dialog dialog = new Dialog(MedicalRequestListingActivity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);
                        tvTitle.setText("Alert!!");
                        tvDescription.setText("" + response.body().getMessage());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // A refused delete leaves this screen: OK opens MedicalActivity
                                // and finishes the listing.
                                Intent intent = new Intent(MedicalRequestListingActivity.this, MedicalActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Non-2xx delete responses are only logged; no dialog appears and the list is
                    // not reloaded.
                    Log.e(TAG, "DeleteEducationLoanRequest---" + response.message());

                }
            }

            // A network failure keeps the list as it was and tells the user to try again.
            @Override
            public void onFailure(Call<DeleteMedicalRequestResModel> call, Throwable t) {
                Log.e(TAG, "DeleteEducationLoanOnFailure---" + t.getMessage());
                Utility.hideProgressDialog();
                Toast.makeText(MedicalRequestListingActivity.this, "Unable to delete request, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
