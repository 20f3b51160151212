/*
 * Loads marketplace posts for the stored PFC number, asking the server for the buyer or seller
 * view according to an intent flag, and shows them in a RecyclerView or an empty-state text.
 * declaration reads the PFC_NO preference and the isSeller extra, starts a disclaimer check and,
 * when online, loads the list through callChatedPostList. setHeader runs after it, so isSeller is
 * already set when the header is built. The loaders share one progress dialog and store the server
 * list in mMarketPlacePostList, and setData binds that list to a new adapter whose taps arrive at
 * onBtnClick, which opens UserListActivity.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.braberex.landmarklive.Adapter.TradeCenterProductListAdapter;
import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradeCenterActivity extends AppCompatActivity implements TradeCenterProductListAdapter.onBtnClickListener, DisclaimerInterface {
    RecyclerView rvProductList;
    TextView tvData;
    private LandMarkApplication application;
    private ProgressDialog pDialog;
    private String strPFCNo;
    private TradeCenterProductListAdapter productListAdapter;
    /**
     * Replaced by the server's list on each response rather than appended to; a status-false reply
     * can leave it null.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList = new ArrayList<>();
    /**
     * Read from the "isSeller" extra in declaration and false when absent; it drives the isBuyer
     * value sent to the server and to UserListActivity.
     */
    private boolean isSeller = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_center_product_list);
        declaration();
        setHeader();
    }

    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        strPFCNo = application.getSharedPreferences().getString("PFC_NO", "");
        rvProductList = findViewById(R.id.rvProductList);
        tvData = findViewById(R.id.tvData);

        // The disclaimer check runs only when a PFC number is stored; the activity passes itself,
        // and it implements DisclaimerInterface.
        if (strPFCNo != null && strPFCNo.length() > 0) {
            Utility.callCheckDisclaimerApi(this, strPFCNo, "1");
        }
        Intent intent = getIntent();
        if (intent != null) {
            isSeller = intent.getBooleanExtra("isSeller", false);
        }

        // When offline, only a toast appears and no list request is made, so neither the list nor
        // the empty-state text changes.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        // The argument is the isBuyer flag: a seller asks with "0" and a buyer with "1".
        if(isSeller){
            callChatedPostList("0");
        }else{
            callChatedPostList("1");
        }


    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Shows a new non-cancelable dialog only when none is showing, so overlapping loads share one
     * dialog and the first response to arrive hides it.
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
     * Fetches posts with an empty first argument and the PFC number. Status true with a non-empty
     * list shows and binds the RecyclerView. Status false with a null or empty list shows the
     * empty-state text. Status true with an empty list, or status false with data, leaves the
     * views as they were. A non-2xx reply or a transport failure only hides the dialog.
     */
    private void callMarketPlacePostListApi() {
        getProgressDialog();
        ApiClient.getMarketPlacePostList("", strPFCNo, new Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mMarketPlacePostList = new ArrayList<>();
                            mMarketPlacePostList = response.body().getData();
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                rvProductList.setVisibility(View.VISIBLE);
                                tvData.setVisibility(View.GONE);
                                setData(mMarketPlacePostList);
                            } else {
                                rvProductList.setVisibility(View.GONE);
                                tvData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mMarketPlacePostList = response.body().getData();
                        if (mMarketPlacePostList == null || mMarketPlacePostList.size() == 0) {
                            rvProductList.setVisibility(View.GONE);
                            tvData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMarketPlacePostListResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * Same response handling as callMarketPlacePostListApi, but asks ApiClient.getSellerPostedList
     * with only the PFC number.
     */
    private void callSellerPostList() {
        getProgressDialog();
        ApiClient.getSellerPostedList(strPFCNo, new Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mMarketPlacePostList = new ArrayList<>();
                            mMarketPlacePostList = response.body().getData();
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                rvProductList.setVisibility(View.VISIBLE);
                                tvData.setVisibility(View.GONE);
                                setData(mMarketPlacePostList);
                            } else {
                                rvProductList.setVisibility(View.GONE);
                                tvData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mMarketPlacePostList = response.body().getData();
                        if (mMarketPlacePostList == null || mMarketPlacePostList.size() == 0) {
                            rvProductList.setVisibility(View.GONE);
                            tvData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMarketPlacePostListResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * Same response handling as callMarketPlacePostListApi, sending the PFC number and the isBuyer
     * string chosen in declaration; declaration calls this loader.
     */
    private void callChatedPostList(String isBuyer) {
        getProgressDialog();
        ApiClient.getChatedProductList(strPFCNo, isBuyer, new Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mMarketPlacePostList = new ArrayList<>();
                            mMarketPlacePostList = response.body().getData();
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                rvProductList.setVisibility(View.VISIBLE);
                                tvData.setVisibility(View.GONE);
                                setData(mMarketPlacePostList);
                            } else {
                                rvProductList.setVisibility(View.GONE);
                                tvData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mMarketPlacePostList = response.body().getData();
                        if (mMarketPlacePostList == null || mMarketPlacePostList.size() == 0) {
                            rvProductList.setVisibility(View.GONE);
                            tvData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMarketPlacePostListResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * Builds a new adapter and a new layout manager on every call instead of updating the old
     * adapter. The activity is passed as the third argument, matching the onBtnClickListener it
     * implements.
     */
    public void setData(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList) {
        productListAdapter = new TradeCenterProductListAdapter(this, mMarketPlacePostList, this);
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        rvProductList.setAdapter(productListAdapter);
    }

    /**
     * Hides the add container, the refresh icon and the add label, leaving the back arrow and the
     * page title, which reads "Product Chat List" whichever way isSeller is set.
     */
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivHeaderBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        LinearLayout llContainer = header.findViewById(R.id.llAddItem);
        llContainer.setVisibility(View.GONE);
        ivHeaderBack.setVisibility(View.VISIBLE);
        ivHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = header.findViewById(R.id.tvPage);
        TextView tvLabel = header.findViewById(R.id.tvAdd);
        tvLabel.setVisibility(View.GONE);
        if (isSeller)
            tvPage.setText("Product Chat List");
        else
            tvPage.setText("Product Chat List");
    }

    @Override
    public void onBtnClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> arrayList, int pos) {
        String strAdId = arrayList.get(pos).getId();
        String strUserId = arrayList.get(pos).getPfc_no();
        Log.e("strId", "strAdId--" + strAdId);
        Intent intent = new Intent(this, UserListActivity.class);
        intent.putExtra("id", strAdId);
        intent.putExtra("isSeller", isSeller);
        if(isSeller)
            intent.putExtra("isBuyer", "0");
        else
            intent.putExtra("isBuyer", "1");
        startActivity(intent);
    }

    @Override
    public void checkDisclaimerApproved(boolean isCheckDisclaimer) {
        // An unaccepted disclaimer closes this screen through the back action; acceptance changes
        // nothing.
        if (!isCheckDisclaimer) {
            onBackPressed();
        }
    }
}
