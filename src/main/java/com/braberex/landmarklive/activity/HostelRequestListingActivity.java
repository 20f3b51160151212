/*
 * Shows the signed-in user's hostel requests as a list. onCreate sets up the shared header and
 * reads the PFC number from the application's shared preferences. Each time the screen is resumed
 * with a connection, onResume sends that number through ApiClient.hostelListing. A true status
 * with a non-empty list gets a fresh adapter on the RecyclerView, and a false status opens a
 * non-cancellable dialog whose OK button leaves the screen. The progress dialog and the mDestroyed
 * flag are shared between the lifecycle methods and the asynchronous callback.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import com.braberex.landmarklive.Adapter.HostelRequestAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.HostelResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelRequestListingActivity extends AppCompatActivity {
    private LandMarkApplication application;
    /**
     * Read once in declaration with an empty-string default, so it is never null; with no stored
     * number the request is sent with an empty value.
     */
    private String strPfcNo;

    private RecyclerView rv_hostel;
    private HostelRequestAdapter mHostelListAdapter;
    private static final String TAG = HostelRequestListingActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Set in onDestroy so a callback that arrives late does not build a dialog on a finished
     * activity.
     */
    private boolean mDestroyed;
    /**
     * Replaced as a whole by the response data on each load, never appended to.
     */
    private ArrayList<HostelResModel.HostelDetailsModel> mHostelDetailsList = new ArrayList<>();

    TextView tv_pfc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_listing);
        setHeader();
        declaration();
    }

    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        strPfcNo = application.getSharedPreferences().getString("PFC_NO", "");
        rv_hostel=findViewById(R.id.rv_hostel);
        tv_pfc=findViewById(R.id.tv_pfc);
        // Without a stored number the label keeps whatever text the layout gives it.
        if(strPfcNo !=null && strPfcNo.length()>0){
            tv_pfc.setText(strPfcNo);
        }
    }
    private void setHeader() {
        View includeFrm = findViewById(R.id.header);
        ImageView ivBack = includeFrm.findViewById(R.id.ivBack);
        ImageView ivRefresh = includeFrm.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = includeFrm.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = includeFrm.findViewById(R.id.tvPage);
        TextView tvAdd = includeFrm.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("My Hostel Requests");
    }

    /**
     * A new non-cancellable dialog is made only when none is showing, so overlapping loads share
     * one spinner. The field always points at the latest dialog, which is the one
     * hideProgressDialog dismisses.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * A new adapter is built on every successful load instead of updating the old one, so a resume
     * replaces the whole list.
     */
    private void setAdapterData(ArrayList<HostelResModel.HostelDetailsModel> mHostelDetailsList) {
        mHostelListAdapter = new HostelRequestAdapter(mHostelDetailsList, HostelRequestListingActivity.this);
        rv_hostel.setHasFixedSize(true);
        rv_hostel.setLayoutManager(new LinearLayoutManager(HostelRequestListingActivity.this));
        rv_hostel.setAdapter(mHostelListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and on every return from another screen, so the
        // list reloads each time. When offline, only a toast is shown and the current list stays.
        if (!ConnectionManager.checkInternetConnection(HostelRequestListingActivity.this)) {
            Toast.makeText(HostelRequestListingActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        } else {
            callHostelListingApi();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before anything else so a callback still in flight sees it.
        mDestroyed = true;
        hideProgressDialog();
        super.onDestroy();
    }

    private void callHostelListingApi() {
        getProgressDialog();
        ApiClient.hostelListing(strPfcNo, new Callback<HostelResModel>() {
            @Override
            public void onResponse(Call<HostelResModel> call, Response<HostelResModel> response) {
                // Dismissed before any branch so every server reply clears the spinner, whatever
                // the status.
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A true status with null or empty data only logs the message; the list on
                    // screen keeps its previous contents.
                    if (response.body().isStatus()) {
                        mHostelDetailsList = response.body().getData();
                        if (mHostelDetailsList != null && mHostelDetailsList.size() > 0) {
                            setAdapterData(mHostelDetailsList);

                        } else {
                            Log.e(TAG, "mHostelDetailsList--" + response.body().getMessage());
                        }
                    }
                    else {
                        // A Dialog needs a live activity window, so nothing is shown once the
                        // activity has been destroyed.
                        if (mDestroyed) {
                            return;
                        }
                        final Dialog dialog = new Dialog(HostelRequestListingActivity.this);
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
                                // The dialog cannot be cancelled, so OK is the only way out, and
                                // it closes both the dialog and this screen.
                                onBackPressed();
                            }
                        });

                        dialog.show();
                    }
                } else {
                    // A non-2xx HTTP reply is only logged; the user sees no message.
                    Log.e(TAG, "EducationLoanListing---" + response.message());
                }
            }

            @Override
            public void onFailure(Call<HostelResModel> call, Throwable t) {
                // Appending "" turns a null exception message into the text "null" instead of
                // passing null to the log.
                Log.e("error", t.getMessage() + "");
                hideProgressDialog();
            }
        });

    }
}
