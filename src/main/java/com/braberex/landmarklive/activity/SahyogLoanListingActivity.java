/*
 * Shows the signed-in member's Sahyog loan requests in a list. onCreate reads the PFC number from
 * the application's shared preferences and sets up the header. declaration() then checks
 * connectivity and starts one asynchronous fetch through ApiClient. The callback fills the PFC and
 * family-head labels from the first returned entry, hands the whole list to a RecyclerView adapter
 * and records in preferences whether loan requests exist. A progress dialog covers the fetch, and
 * the mDestroyed flag set in onDestroy stops late callbacks from touching the screen.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.SahyogLoanListingAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SahyogLoanListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SahyogLoanListingActivity extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();
    RecyclerView rv_loan_listing;
    TextView tv_member, tv_message, tv_pfc, tvHeadName;
    private SahyogLoanListingAdapter mSahyogListingAdapter;
    private ProgressDialog pDialog;
    /**
     * Set only in onDestroy; both network callbacks return early when it is true, since a response
     * can arrive after the activity is gone.
     */
    private boolean mDestroyed;
    private String strPfcNo;
    private String strHeadName;
    /**
     * PFC number sent with the request; it is the empty string when PFC_NO was never stored, and
     * it is still sent that way.
     */
    String pfc_No;
    LandMarkApplication application;

    /**
     * The response handler replaces this wholesale with the body's list, so the initial empty list
     * is never bound to the adapter.
     */
    ArrayList<SahyogLoanListResModel.SahyogLoanListModel> mSahyogList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_request_list);
        application = (LandMarkApplication) getApplicationContext();
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        setHeader();
        declaration();
    }

    private void declaration() {
        rv_loan_listing = findViewById(R.id.rv_loan_listing);

        tv_member = findViewById(R.id.tv_member);
        tv_message = findViewById(R.id.tv_message);
        tv_pfc = findViewById(R.id.tv_pfc);
        tvHeadName = findViewById(R.id.tvHeadName);

        // Without a connection only a toast appears: no request is made, no dialog is shown and
        // the list stays empty until the screen is opened again.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            getLoanRequestList();
        }
    }

    private void getLoanRequestList() {
        getProgressDialog();
        ApiClient.sahyogLoanListing(pfc_No, new Callback<SahyogLoanListResModel>() {
            @Override
            public void onResponse(Call<SahyogLoanListResModel> call, Response<SahyogLoanListResModel> response) {
                // Checked before hiding the dialog because onDestroy has already dismissed it, and
                // the view updates below would act on a finished activity.
                if (mDestroyed) {
                    return;
                }
                hideProgressDialog();
               if (response.isSuccessful()) {
                    // A true status with a null or empty list changes nothing: the flag keeps its
                    // earlier value and tv_message stays as the layout left it.
                    if (response.body().isStatus()) {
                        mSahyogList = response.body().getmSahyogLoanListModel();
                        if (mSahyogList != null && mSahyogList.size() > 0) {
                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("IS_SAHYOG_LOAN_REQUEST", true);
                            editor.apply();
                            // The header labels come from the first entry only; for example, with
                            // three loans for one family, the second and third appear only as list
                            // rows.
                            strHeadName = mSahyogList.get(0).getFamily_head();
                            strPfcNo = mSahyogList.get(0).getPfc_no();
                            tv_pfc.setText(" " + strPfcNo);
                            tvHeadName.setText(strHeadName);
                            tv_message.setVisibility(View.GONE);
                            setAdapterData(mSahyogList);
                        }
                    }else {
                        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                        editor.putBoolean("IS_SAHYOG_LOAN_REQUEST", false);
                        editor.apply();
                        Toast.makeText(SahyogLoanListingActivity.this, " "+ response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG,"LoanListing--"+ response.message());
                }
            }

            @Override
            public void onFailure(Call<SahyogLoanListResModel> call, Throwable t) {
                // Logged before the destroyed check, so a failure is recorded even when the
                // activity is already gone.
                Log.e("error", t.getMessage() + "");
                if (mDestroyed) {
                    return;
                }
                hideProgressDialog();
                Toast.makeText(SahyogLoanListingActivity.this, "Unable to load loan requests, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and each call builds a new adapter rather
     * than updating an existing one.
     */
    private void setAdapterData(ArrayList<SahyogLoanListResModel.SahyogLoanListModel> mSahyogList) {
        mSahyogListingAdapter = new SahyogLoanListingAdapter(mSahyogList, SahyogLoanListingActivity.this);
        rv_loan_listing.setHasFixedSize(true);
        rv_loan_listing.setLayoutManager(new LinearLayoutManager(SahyogLoanListingActivity.this));
        rv_loan_listing.setAdapter(mSahyogListingAdapter);
    }

    private void getProgressDialog() {
        // A new dialog is created only when none is showing, so two calls in a row do not stack
        // two dialogs.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is dismissed, so any callback still on its way returns
        // early. Dismissing here keeps the dialog's window from outliving the activity.
        mDestroyed = true;
        hideProgressDialog();
        super.onDestroy();
    }

    private void setHeader() {
        View incHeader = findViewById(R.id.header);
        ImageView ivBack = incHeader.findViewById(R.id.ivBack);
        ImageView ivRefresh = incHeader.findViewById(R.id.ivRefresh);
        // The shared header layout carries add and refresh controls that this screen hides; only
        // back stays active, and it goes through onBackPressed.
        LinearLayout llAddItems = incHeader.findViewById(R.id.llAddItem);
        llAddItems.setVisibility(View.GONE);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = incHeader.findViewById(R.id.tvPage);
        TextView tvAdd = incHeader.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("My Sahyog Loan Requests");
    }

}
