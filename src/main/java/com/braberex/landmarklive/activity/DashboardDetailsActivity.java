/*
 * Shows a dashboard of loan and help details for the value stored under PFC_NO in the
 * application's shared preferences. onCreate first configures the included header, then
 * declaration binds views and, only when a connection is present, getDashboardDetailsApi fetches
 * the data through ApiClient while a non-cancelable progress dialog is shown. The Retrofit
 * callback fills titles, shows or hides three cards depending on whether their data is non-empty,
 * stores the help link for the click listener and passes the helps list to setAdapterData. The
 * pDialog field is shared by the request start, both callbacks and onDestroy.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.DashboardVsVpAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DashboardResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardDetailsActivity extends AppCompatActivity {

    /**
     * Resolved from the runtime class, so it names the actual subclass if one exists; used when
     * logging a non-2xx response.
     */
    private final String TAG = this.getClass().getSimpleName();

    private ProgressDialog pDialog;
    private LandMarkApplication application;

    /**
     * Falls back to an empty string when the preference is missing, and that value is still sent
     * to the API.
     */
    private String pfc_no;

    private TextView tvTitleSahyogLoan, tvTitleVSVp, tvTitleTM;

    private TextView tvSahyogHelpUrl, tvLoanDetails, tvNoRequest;

    private RecyclerView rv_vp_vs;

    LinearLayout llFamilyHead, llApplicantName, llLoanAmount, llApprovedAmount, llStatus, llSahyogUrl;

    private Button btn_close;

    String url = "https://mindorks.s3.ap-south-1.amazonaws.com/courses/MindOrks_Android_Online_Professional_Course-Syllabus.pdf";

    /**
     * Assigned only when the response carries a non-empty sahyog_tm; until then the click listener
     * ignores taps.
     */
    private String strHelpUrl;

    CardView cv_vatsalyaPurti, cv_sahyogLoan, cv_sahyogHelp;

    DashboardVsVpAdapter mDashBoardAdapter;

    /**
     * Starts empty and is replaced by the response's helps list after a successful call with a
     * true status.
     */
    ArrayList<DashboardResModel.DashboardVSVpReModel> mDashboardVSVpReModelsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_details);
        setHeader();
        declaration();
    }

    private void declaration() {

        // The cast throws ClassCastException unless the application object is a
        // LandMarkApplication.
        application = (LandMarkApplication) getApplication();

        pfc_no = application.getSharedPreferences().getString("PFC_NO", "");

        btn_close = findViewById(R.id.btn_close);
        tvSahyogHelpUrl = findViewById(R.id.tvSahyogHelpUrl);
        tvLoanDetails = findViewById(R.id.tvLoanDetails);
        tvNoRequest = findViewById(R.id.tvNoRequest);
        rv_vp_vs = findViewById(R.id.rv_vp_vs);
        cv_sahyogLoan = findViewById(R.id.cv_sahyogLoan);
        cv_vatsalyaPurti = findViewById(R.id.cv_vatsalyaPurti);
        cv_sahyogHelp = findViewById(R.id.cv_sahyogHelp);
        tvTitleVSVp = findViewById(R.id.tvTitleVSVp);
        tvTitleTM = findViewById(R.id.tvTitleTM);
        tvTitleSahyogLoan = findViewById(R.id.tvTitleSahyogLoan);
        llSahyogUrl = findViewById(R.id.llSahyogUrl);

        // Both this button and the header's back icon call onBackPressed, so they behave the same
        // way.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //check network
        if (!ConnectionManager.checkInternetConnection(this)) {
            // No request is made offline, so the cards and titles keep whatever state the layout
            // defines.
            Toast.makeText(DashboardDetailsActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            getDashboardDetailsApi();
        }

        // Registered regardless of network state. It asks the system for any app that can view a
        // PDF at strHelpUrl; if none is installed, startActivity throws ActivityNotFoundException
        // and a toast appears instead.
        tvSahyogHelpUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strHelpUrl != null && strHelpUrl.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Setting both the data and the PDF MIME type restricts the match to apps that
                    // declare PDF viewing for that URI.
                    intent.setDataAndType(Uri.parse(strHelpUrl), "application/pdf");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DashboardDetailsActivity.this, "No application found to open PDF", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    /**
     * The header is a shared included layout, so this screen hides the add item, the refresh icon
     * and tvAdd, and shows only the back icon and the page title.
     */
    private void setHeader() {

        View headerView = findViewById(R.id.header);

        ImageView ivBack, ivRefresh;
        TextView tvPage, tvAdd;
        LinearLayout llAddItem;

        ivBack = headerView.findViewById(R.id.ivBack);
        ivRefresh = headerView.findViewById(R.id.ivRefresh);
        llAddItem = headerView.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);
        tvPage = headerView.findViewById(R.id.tvPage);
        tvAdd = headerView.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Dashboard Details");
    }

    /**
     * The dialog is shown before the call is queued; each callback dismisses it, so it stays up
     * only while the request is pending.
     */
    private void getDashboardDetailsApi() {
        getProgressDialog();
        ApiClient.dashboardDetails(pfc_no, new Callback<DashboardResModel>() {
            @Override
            public void onResponse(Call<DashboardResModel> call, Response<DashboardResModel> response) {

                // Dismissed first, so every branch below leaves no dialog on screen.
                hideProgressDialog();

                // isSuccessful covers HTTP 2xx only; getStatus is a separate flag inside the body
                // that selects between filling the data and showing the message.
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {

                        Log.e("ResponseMessage---", "" + response.message());

                        mDashboardVSVpReModelsList = response.body().getHelps();

                        String sahyog_tm = response.body().getSahyog_tm();
                        String loan_details = response.body().getLoan_details();
                        String loan_title = response.body().getLoan_title();
                        String tm_title = response.body().getTm_title();
                        String vs_vp_title = response.body().getVs_vp_title();

                        // Each title is replaced only when the server sends non-empty text;
                        // otherwise the layout's text remains.
                        if (loan_title != null && loan_title.length() > 0) {
                            tvTitleSahyogLoan.setText(loan_title);
                        }

                        if (tm_title != null && tm_title.length() > 0) {
                            tvTitleTM.setText(tm_title);
                        }

                        if (vs_vp_title != null && vs_vp_title.length() > 0) {
                            tvTitleVSVp.setText(vs_vp_title);
                        }

                        // Visibility follows the data: a loan_details of "" or null hides the loan
                        // card, while any text shows the card with that text.
                        if (loan_details != null && loan_details.length() > 0) {
                            cv_sahyogLoan.setVisibility(View.VISIBLE);
                            tvLoanDetails.setText(loan_details);
                        } else {
                            cv_sahyogLoan.setVisibility(View.GONE);
                        }

                        if (sahyog_tm != null && sahyog_tm.length() > 0) {

                            cv_sahyogHelp.setVisibility(View.VISIBLE);
                            tvSahyogHelpUrl.setText(sahyog_tm);
                            // OR-ing in the underline flag keeps the view's existing paint flags,
                            // such as bold, and only adds the underline.
                            tvSahyogHelpUrl.setPaintFlags(tvSahyogHelpUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // Read back from the view, so it equals sahyog_tm; this value is what
                            // the PDF intent opens.
                            strHelpUrl = tvSahyogHelpUrl.getText().toString();

                        } else {
                            cv_sahyogHelp.setVisibility(View.GONE);
                        }

                        // A null or empty helps list hides the card and leaves the RecyclerView
                        // without a new adapter.
                        if (mDashboardVSVpReModelsList != null && mDashboardVSVpReModelsList.size() > 0) {
                            cv_vatsalyaPurti.setVisibility(View.VISIBLE);
                            setAdapterData(mDashboardVSVpReModelsList);
                        } else {
                            cv_vatsalyaPurti.setVisibility(View.GONE);
                        }

                    } else {

                        // When status is false, only a non-empty message is shown in tvNoRequest;
                        // the cards keep their layout state.
                        if (response.body().getMessage() != null && response.body().getMessage().length() > 0) {
                            tvNoRequest.setVisibility(View.VISIBLE);
                            tvNoRequest.setText("" + response.body().getMessage());
                        }
                    }

                } else {
                    // A non-2xx response is only logged, so the user sees the screen with no error
                    // message.
                    Log.e(TAG, "LoanDashboardDetails---" + response.message());
                }

            }

            @Override
            public void onFailure(Call<DashboardResModel> call, Throwable t) {
                // The failure is logged and a message is shown to the user.
                Log.e("error", "" + t.getMessage());
                // Dismissed before the toast, so the toast is not shown under a blocking dialog.
                hideProgressDialog();
                Toast.makeText(DashboardDetailsActivity.this, "Unable to load dashboard details, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A new adapter and layout manager are attached on each call. setHasFixedSize tells the
     * RecyclerView that item changes do not change its own size.
     */
    private void setAdapterData(ArrayList<DashboardResModel.DashboardVSVpReModel> dashboardVSVpReModelsList) {

        mDashBoardAdapter = new DashboardVsVpAdapter(dashboardVSVpReModelsList, DashboardDetailsActivity.this);
        rv_vp_vs.setHasFixedSize(true);
        rv_vp_vs.setLayoutManager(new LinearLayoutManager(DashboardDetailsActivity.this));
        rv_vp_vs.setAdapter(mDashBoardAdapter);
    }

    /**
     * A new dialog is created only when none is showing, so repeated calls do not stack dialogs.
     * Because it is not cancelable, the back key cannot dismiss it; only hideProgressDialog can.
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
     * Guarding on null and isShowing makes this safe to call before any dialog exists and to call
     * more than once.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy ensures a request still pending when the activity is
        // destroyed does not leave the dialog's window attached to a finished activity.
        hideProgressDialog();
        super.onDestroy();
    }
}
