/*
 * Shows the marketplace posts of one category and lets the user search them by keyword. onCreate
 * sets up the header, reads the views, preferences and launch extras, and wires the search box;
 * onResume clears the box and reloads the category list from the server. Each list or search
 * response goes to setData, which builds a new MarketPlaceAdapter with this activity as its
 * listener, so row taps return through the onBtnClickListener callbacks below. The full list is
 * kept apart from the search results, so clearing the box can show it again without a new request.
 * All three network calls share one ProgressDialog.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.MarketPlaceAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DeletePostResModel;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.model.MarketPlaceResModelList;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceListingActivity extends AppCompatActivity implements MarketPlaceAdapter.onBtnClickListener{
    RecyclerView rvMarketPlace;
    TextView tvData;
    private LandMarkApplication application;
    String strHeadName;
    Button btnAddItems;
    ArrayList<MarketPlaceResModelList> marketPlaceResModelLists = new ArrayList<MarketPlaceResModelList>();
    MarketPlaceResModelList mResModel = new MarketPlaceResModelList();
    private static final String TAG = "MarketPlaceActivity";
    private ProgressDialog pDialog;
    /**
     * The last category list the server returned. The close button and an emptied search box show
     * it again, so it has to outlive any search.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList = new ArrayList<>();
    /**
     * Results of the last keyword search. Storing them here leaves mMarketPlacePostList untouched.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mSearchList = new ArrayList<>();
    /**
     * strPFCNo is read from preferences under "PFC_NO", with an empty string when it is missing.
     * It is sent with the list request and passed to every adapter.
     */
    private String strId,strPFCNo;
    /**
     * Comes from the launch extra "id". It stays null when the extra is absent, and it is sent as
     * is to the list request.
     */
    private String strCategoryId;
    private EditText etSearchView;
    private String strSearchtext;
    private boolean isMarketPlaceProfile, isMarketPlaceProfileApproved;
    private LinearLayout llClose;
    private ImageView ivClose, ivSend;
    private boolean isSearch = false;
    /**
     * Replaced on every setData call. The menu's query listener filters whichever adapter is
     * current at that moment.
     */
    private MarketPlaceAdapter marketPlaceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHeader();
        // declaration must run before the listener setup and the search box code below, because
        // they use the views it looks up. Reordering these calls would leave those fields null.
        declaration();
        onBtnClickListenerEvent();

        etSearchView.requestFocus();
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the clear() calls in onResume and in the
                // close button. Typing only toggles the close control and the send icon's tint; no
                // search happens here.
                strSearchtext = editable.toString();
                if (strSearchtext != null && strSearchtext.length() != 0) {
                    // setImageTintList exists from API 21 (Lollipop) on, so older devices keep the
                    // icon's default tint.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        ivSend.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlueJeans)));
                    }
                    llClose.setVisibility(View.VISIBLE);
                    // A new listener is set on each non-empty edit and replaces the previous one.
                    // Only the latest one is ever attached.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            strSearchtext = null;
                            etSearchView.getText().clear();
                            // Clearing the search brings back the stored full list, never
                            // mSearchList. When nothing was stored, tvData is shown instead.
                            if (mMarketPlacePostList!= null && mMarketPlacePostList.size()>0){
                                rvMarketPlace.setVisibility(View.VISIBLE);
                                setData(mMarketPlacePostList);
                            }else {
                                tvData.setVisibility(View.VISIBLE);
                            }
                            llClose.setVisibility(View.GONE);
                        }
                    });
                    // The outer condition already ensures the text is not empty, so this branch
                    // always makes llClose visible.
                    if (strSearchtext != null && strSearchtext.length() > 0) {
                        llClose.setVisibility(View.VISIBLE);
                    } else {
                        llClose.setVisibility(View.GONE);
                    }
                } else {
                    // An emptied box hides the close control and shows the stored full list again,
                    // as the close button does.
                    llClose.setVisibility(View.GONE);
                    if (mMarketPlacePostList!= null && mMarketPlacePostList.size()>0){
                        rvMarketPlace.setVisibility(View.VISIBLE);
                        setData(mMarketPlacePostList);
                    }else {
                        tvData.setVisibility(View.VISIBLE);
                    }
                } }
        });
        // A server search runs only from the send icon. The query is the box's current text.
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchQuery = etSearchView.getText().toString();
                // toString() never returns null here, so only the length check matters. An empty
                // box shows a toast and sends no request.
                if (searchQuery!= null && searchQuery.length() > 0) {
                    callSearchApi(searchQuery);
                } else {
                    Toast.makeText(MarketPlaceListingActivity.this, "Please enter any value in searchbox", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Configures the shared header layout. Back calls onBackPressed, the refresh icon is hidden,
     * and the chat icon and label are shown. Tapping the chat icon opens TradeCenterActivity with
     * isSeller false.
     */
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        ImageView ivChat = header.findViewById(R.id.ivChat);
        TextView tvChat = header.findViewById(R.id.tvChat);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvChat.setVisibility(View.VISIBLE);
        ivChat.setVisibility(View.VISIBLE);
        ivChat.setImageResource(R.mipmap.chats);
        ivRefresh.setVisibility(View.GONE);
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketPlaceListingActivity.this, TradeCenterActivity.class);
                intent.putExtra("isSeller", false);
                startActivity(intent);
            }
        });
        TextView tvPage = header.findViewById(R.id.tvPage);
        tvPage.setText("Trade Center");
    }

    private void onBtnClickListenerEvent() {
        btnAddItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Reads the application preferences, the views and the launch intent. Both marketplace profile
     * flags default to false when they are absent.
     */
    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        SharedPreferences prefs = application.getSharedPreferences();
        strPFCNo = prefs.getString("PFC_NO", "");
        strHeadName = SharedPrefManager.getInstance(this).getStringPref("headName");
        rvMarketPlace = findViewById(R.id.rvMarketPlace);
        etSearchView = findViewById(R.id.etSearchView);
        tvData = findViewById(R.id.tvData);
        btnAddItems = findViewById(R.id.btnAddItems);
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean(
                "MarketPlaceProfile",false);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean(
                "MarketPlaceProfileApproved",false);
        llClose = findViewById(R.id.llClose);
        ivClose = findViewById(R.id.ivClose);
        ivSend = findViewById(R.id.ivSend);
        Intent intent = getIntent();
        // isSearch defaults to false when the extra is missing.
        if (intent != null){
            strCategoryId = intent.getStringExtra("id");
            Log.e("strCategoryId", "strCategoryId--"+strCategoryId   );
            isSearch = intent.getBooleanExtra("isSearch",false);
        }
    }

    /**
     * Each call builds a new adapter over the given list, passing strPFCNo and false, and sets a
     * new LinearLayoutManager. A list shown here is the caller's list itself, so later filtering
     * through the adapter works on that list.
     */
    public void setData(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mPostList) {
        marketPlaceAdapter = new MarketPlaceAdapter(mPostList,
                MarketPlaceListingActivity.this,MarketPlaceListingActivity.this,strPFCNo,false);
        rvMarketPlace.setLayoutManager(new LinearLayoutManager
                (MarketPlaceListingActivity.this));
        rvMarketPlace.setAdapter(marketPlaceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getText().toString() is never null, so the box is always cleared. Returning to this
        // screen drops any search before the full list is reloaded.
        if(etSearchView.getText().toString() != null)
            etSearchView.getText().clear();
        // Without a connection, only a toast is shown and the list keeps its earlier content.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        } else {
            callMarketPlacePostListApi();
        }
    }

    private void callMarketPlacePostListApi() {
        getProgressDialog();
        // The request carries the category id from the intent and the user's PFC number. Its
        // response replaces mMarketPlacePostList.
        ApiClient.getMarketPlacePostList(strCategoryId,strPFCNo, new Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                // A non-2xx response only hides the dialog; the views keep their state.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // When status is true but the data is null or empty, neither view is
                        // changed.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mMarketPlacePostList = response.body().getData();
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                rvMarketPlace.setVisibility(View.VISIBLE);
                                tvData.setVisibility(View.GONE);
                                setData(mMarketPlacePostList);
                            } else {
                                rvMarketPlace.setVisibility(View.GONE);
                                tvData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // When status is false, the stored list takes whatever data came back,
                        // which may be null. tvData is shown only if that data is empty; otherwise
                        // the views are left as they were.
                        mMarketPlacePostList = response.body().getData();
                        if (mMarketPlacePostList == null || mMarketPlacePostList.size() == 0) {
                            rvMarketPlace.setVisibility(View.GONE);
                            tvData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMarketPlacePostListResModel> call, Throwable t) {
                // On a network failure the error is logged, the dialog is hidden and the screen
                // keeps its previous content.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Only the search text is sent, not the category id. Results go to mSearchList and are shown
     * with the same rules as the category list, so the close button can still restore the full
     * list.
     */
    private void callSearchApi(String searchtext) {
        if (searchtext != null && searchtext.length() != 0) {
            getProgressDialog();
            ApiClient.searchList(searchtext, new Callback<GetMarketPlacePostListResModel>() {
                @Override
                public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                    hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                mSearchList = response.body().getData();
                                if (mSearchList != null && mSearchList.size() > 0) {
                                    rvMarketPlace.setVisibility(View.VISIBLE);
                                    tvData.setVisibility(View.GONE);
                                    setData(mSearchList);
                                } else {
                                    rvMarketPlace.setVisibility(View.GONE);
                                    tvData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            mSearchList = response.body().getData();
                            if (mSearchList == null || mSearchList.size() == 0) {
                                rvMarketPlace.setVisibility(View.GONE);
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
    }

    /**
     * Does nothing when no dialog was created or it is already dismissed.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Makes a new dialog only when none is showing. A second request started while the dialog is
     * up shares it, and the first response to arrive hides it.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    @Override
    public void onReplyClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList, int position) {
        // The post's can_edit flag decides the target. Editable posts open UserListActivity as
        // seller; other posts open MarketMessageActivity with the post owner's PFC number as
        // buyer.
        String strId = mList.get(position).getId();
        Log.e("strId", "strAdId--" + strId);
        String strPfcNo = mList.get(position).getPfc_no();
        boolean isCanEdit = mList.get(position).isCan_edit();
        if(isCanEdit){
            Intent intent = new Intent(MarketPlaceListingActivity.this, UserListActivity.class);
            intent.putExtra("id", strId);
            // isBuyer is passed as the String "0", not a boolean, so the receiver has to read it
            // as a string extra.
            intent.putExtra("isBuyer", "0");
            intent.putExtra("isSeller",true);
            startActivity(intent);
        }else {
            Intent intent = new Intent(MarketPlaceListingActivity.this, MarketMessageActivity.class);
            intent.putExtra("id", strId);
            intent.putExtra("pfc_no", strPfcNo);
            intent.putExtra("isSeller",false);
            startActivity(intent);
        }
    }

    @Override
    public void onImageClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mViewDetailsModule,
                             ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList, int position) {
        // Only the first image URL of the post is used. Nothing opens when that URL is null or
        // empty.
        String strImgUrl = mList.get(position).getAd_images().get(0).getImg_url();
        if (strImgUrl != null && strImgUrl.length()>0){
            Intent intent = new Intent(MarketPlaceListingActivity.this, ZoomImageActivity.class);
            intent.putExtra("strImage",strImgUrl);
            intent.putExtra("Type","Market");
            startActivity(intent);
        }
    }

    @Override
    public void onDetailsClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mViewDetailsModule,
                               ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList,
                               int position) {
        // isCanEdit is sent both as "isCanEdit" and as "isSeller". The details screen opens only
        // for a non-empty post id.
        String strPostId = mList.get(position).getId();
        String strPfcNo = mList.get(position).getPfc_no();
        boolean isCanEdit = mList.get(position).isCan_edit();
        if (strPostId != null && strPostId.length() > 0){
            Intent intent = new Intent(MarketPlaceListingActivity.this, MarketPlaceItemDetailsActivity.class);
            intent.putExtra("id",strPostId);
            intent.putExtra("pfcNo",strPfcNo);
            intent.putExtra("isCanEdit",isCanEdit);
            intent.putExtra("isSeller",isCanEdit);
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mDeleteModel,
                              ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList,
                              int position) {
        // The id is final so the Yes listener can use it. The dialog cannot be cancelled, so the
        // user has to press Yes or No.
        final String strId = mList.get(position).getId();
        final Dialog dialogView = new Dialog(this,
                R.style.Theme_AppCompat_Light_Dialog);
        dialogView.setContentView(R.layout.dialog_donor);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        TextView tv_Description = dialogView.findViewById(R.id.tv_Description);
        tv_Description.setText(R.string.deletePost);
        dialogView.setCancelable(false);
        dialogView.show();
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is dismissed before the request starts, so the progress
                // dialog shows on its own.
                dialogView.dismiss();
                callDeleteApi(strId);
            }
        });
    }
    /**
     * On a successful response with status true, the server's message is shown and the category
     * list is reloaded so the deleted post disappears. A false status or an HTTP error only hides
     * the dialog; a network failure also shows a retry toast.
     */
    private void callDeleteApi(String ID) {
        getProgressDialog();
        ApiClient.deletePost(ID, new Callback<DeletePostResModel>() {
            @Override
            public void onResponse(Call<DeletePostResModel> call, Response<DeletePostResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Toast.makeText(MarketPlaceListingActivity.this, "" + response.body().getMessage()
                                , Toast.LENGTH_SHORT).show();
                        callMarketPlacePostListApi();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeletePostResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
                Toast.makeText(MarketPlaceListingActivity.this, "Unable to delete post, please try again",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onEditClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mEditModel,
                            ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList, int position) {
        // The images, files and the whole model are handed to Utility's static setters before the
        // edit screen starts. Image and file lists are passed only when they are non-empty.
        if (mEditModel.getAd_images() !=null && mEditModel.getAd_images().size() > 0){
            Utility.setImageList(mEditModel.getAd_images());
        }
        if (mEditModel.getAd_files() !=null && mEditModel.getAd_files().size() > 0){
            Utility.setFileList(mEditModel.getAd_files());
        }
        if (mEditModel != null){
            Utility.setMarketPlaceList(mEditModel);
        }
        String strId = mEditModel.getId();
        String strDesc = mEditModel.getDescription();
        String strName = mEditModel.getName();
        mEditModel.getFamily_head();
        String strKeywords = mEditModel.getKeywords();
        mEditModel.getPfc_no();
        String strPrice = mEditModel.getPrice();
        String strWebLink = mEditModel.getWeblink();
        String strVideoUrl = mEditModel.getVideo_url();
        String strCategoryId = mEditModel.getCategory_id();
        String strCategoryName = mEditModel.getCategory_name();
        // The edit screen gets the post's fields as string extras, with isAdd false.
        Intent intent = new Intent(MarketPlaceListingActivity.this,MarketPlaceAddItemActivity.class);
        intent.putExtra("strId",strId);
        intent.putExtra("strDesc",strDesc);
        intent.putExtra("strName",strName);
        intent.putExtra("strKeywords",strKeywords);
        intent.putExtra("strPrice",strPrice);
        intent.putExtra("strWebLink",strWebLink);
        intent.putExtra("strVideoUrl",strVideoUrl);
        intent.putExtra("strCategoryId",strCategoryId);
        intent.putExtra("strCategoryName",strCategoryName);
        intent.putExtra("isAdd",false);
        startActivity(intent);
    }

    @Override
    public void onProfileClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mProfileModule,
                               ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mList,
                               int position) {
        // The profile screen opens only when the post has a non-empty PFC number.
        String strPfcNo = mList.get(position).getPfc_no();
        if (strPfcNo != null && strPfcNo.length() > 0){
            Intent intent = new Intent(MarketPlaceListingActivity.this, MarketPlaceProfileViewActivity.class);
            intent.putExtra("strPfcNo",strPfcNo);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_search, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        MenuItem profileItem = menu.findItem(R.id.action_profile);
        // Both menu items are hidden, so this SearchView is reachable only if the items are made
        // visible again.
        search.setVisible(false);
        profileItem.setVisible(false);
        SearchView searchView = (SearchView) search.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search Keywords here...");
        // Submitting returns false, leaving the default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text filters the current adapter on the device without any request.
                // Empty text is not passed on, so the last filter stays in effect until a new
                // adapter is set.
                if (newText != null && newText.length() > 0
                        && marketPlaceAdapter != null) {
                    marketPlaceAdapter.getFilter()
                            .filter(newText);
                }
                return true;
            }
        });

        return true;
    }
}
