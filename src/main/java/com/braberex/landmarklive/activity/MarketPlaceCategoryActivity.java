/*
 * Lists marketplace categories and opens the listing screen either for a tapped category or for
 * search. On creation it reads the user's PFC number and profile flags from shared preferences.
 * For an approved profile it calls Utility.callCheckDisclaimerApi with this activity as the
 * DisclaimerInterface, and checkDisclaimerApproved closes the screen when given false. Categories
 * are fetched in loadUiElements only when a connection is available. A non-empty result is handed
 * to MarketPlaceCategoryAdapter, whose taps come back through onCategoryClick.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.MarketPlaceAdapter;
import com.braberex.landmarklive.Adapter.MarketPlaceCategoryAdapter;
import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MarketPlaceCategoryResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceCategoryActivity extends AppCompatActivity implements MarketPlaceCategoryAdapter.onBtnClickListener , DisclaimerInterface {

    /**
     * Runtime class name, used as the log tag for unsuccessful category responses.
     */
    private final String TAG = this.getClass().getSimpleName();

    private ProgressDialog pDialog;
    private RecyclerView rvCategory;
    private MarketPlaceCategoryAdapter marketPlaceCategoryAdapter;
    private MarketPlaceAdapter marketPlaceAdapter;
    /**
     * Replaced by the response list on a non-empty fetch, and stays empty otherwise.
     */
    private ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> mainCategoryResModelsList =new ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList>();
    private LandMarkApplication application;
    private EditText searchView;
    private String strPFCNo;
    /**
     * Both flags are read from shared preferences and are false when unset.
     */
    private boolean isMarketPlaceProfile,isMarketPlaceProfileApproved;
    TextView tvNoData ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_category);
        declaration();
        loadUiElements();
        setHeader();

    }

    private void declaration()
    {
        application = (LandMarkApplication) getApplicationContext();
        strPFCNo = application.getSharedPreferences().getString("PFC_NO","");
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean("MarketPlaceProfile",false);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved",false);
        // The disclaimer check runs only for a stored, non-empty PFC number and a profile that is
        // both present and approved.
        if(strPFCNo != null && strPFCNo.length()>0 ) {
            if(isMarketPlaceProfile && isMarketPlaceProfileApproved) {

                Utility.callCheckDisclaimerApi(this,strPFCNo,"2");
            }
        }
    }

    private void setHeader()
    {
        View view = findViewById(R.id.header);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivRefresh = view.findViewById(R.id.ivRefresh);
        ImageView ivLogOut = view.findViewById(R.id.ivLogOut);
        LinearLayout llAddItem = view.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        // Although hidden just above, the icon is switched to the profile image and shown again
        // further down; tapping it opens the profile view and finishes this screen.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MarketPlaceCategoryActivity.this,MarketPlaceProfileViewActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketPlaceCategoryActivity.this.onBackPressed();
            }
        });
        ivRefresh.setImageResource(R.drawable.ic_profile_svg);
        TextView tvPage = view.findViewById(R.id.tvPage);
        TextView tvAdd =view.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.VISIBLE);
        ivLogOut.setVisibility(View.GONE);

        tvPage.setText("Trade Center Categories");

    }


    private void loadUiElements()
    {
        rvCategory = findViewById(R.id.rvCategory);
        searchView = findViewById(R.id.searchView);

        // Tapping the search field does not filter here; it opens the listing screen with isSearch
        // set to true.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(MarketPlaceCategoryActivity.this,MarketPlaceListingActivity.class);
                    intent.putExtra("isSearch",true);
                    startActivity(intent);
            }
        });

        tvNoData = findViewById(R.id.tvNoData);


        // Categories are fetched once at creation only, so without a connection the list stays
        // empty until the screen is opened again.
        boolean isInternetConnection =ConnectionManager.checkInternetConnection(this) ;

        if(!isInternetConnection)
        {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        else {
            getCategoryApi();
        }

    }


    private void getCategoryApi()
    {
        getProgressDialog();
        ApiClient.getMarketPlaceCategory(new Callback<MarketPlaceCategoryResModel>() {
            @Override
            public void onResponse(Call<MarketPlaceCategoryResModel> call, Response<MarketPlaceCategoryResModel> response) {
                // Dismissed before the reply is checked, so every outcome closes the dialog.
                hideProgressDialog();
                if(response.isSuccessful())
                {
                    if(response.body().isStatus())
                    {
                        // When the data is null or empty, neither tvNoData nor the list changes
                        // visibility.
                        if(response.body().getData() != null && response.body().getData().size() > 0)
                        {
                            // Logs the size of the previous list, before the next line replaces
                            // it.
                            Log.e("CategoruySize--",""+mainCategoryResModelsList.size());
                            mainCategoryResModelsList = response.body().getData();
                            if(mainCategoryResModelsList != null && mainCategoryResModelsList.size() > 0)
                            {
                                tvNoData.setVisibility(View.GONE);
                                rvCategory.setVisibility(View.VISIBLE);
                                setData(mainCategoryResModelsList);
                            }
                            else
                            {
                                tvNoData.setVisibility(View.VISIBLE);
                                rvCategory.setVisibility(View.GONE);
                            }
                        }
                    }

                }
                else {
                    Log.e(TAG,"TradeCenterCategory----"+response.message());
                }

            }

            @Override
            public void onFailure(Call<MarketPlaceCategoryResModel> call, Throwable t) {
                Log.e("categoryApierror---",""+t.getMessage());
                hideProgressDialog();
            }
        });
    }

    public void setData(ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> mResmodel)
    {
        // Passes this activity as the click listener, so taps on a category reach onCategoryClick.
        marketPlaceCategoryAdapter = new MarketPlaceCategoryAdapter(mResmodel,this,MarketPlaceCategoryActivity.this);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvCategory.setAdapter(marketPlaceCategoryAdapter);

    }

    private void hideProgressDialog()
    {
        // Guarded so that calling it when no dialog was made, or after the dialog closed, does
        // nothing.
        if(pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }
    private void getProgressDialog()
    {
        // Creates a new non-cancelable dialog only when none is showing, so overlapping calls
        // share one dialog.
        if(pDialog == null ||(pDialog != null && !pDialog.isShowing()) )
        {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }


    @Override
    public void onCategoryClick(ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> strCategoryId, int position) {
        String strCatId = strCategoryId.get(position).getId();
        Intent intent = new Intent(this,MarketPlaceListingActivity.class);
        intent.putExtra("id",strCatId);
        intent.putExtra("isSearch",false);
        startActivity(intent);
    }

    @Override
    public void checkDisclaimerApproved(boolean status) {
        if(!status)
        {
            onBackPressed();
        }

    }
}
