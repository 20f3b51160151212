/*
 * Lists the signed-in member's own marketplace posts, loaded from the server by the PFC number
 * kept in shared preferences, and lets the user search them, add, edit or delete a post, and open
 * details, images, chats and profiles. The full list is cached in mMarketPlacePostList and the
 * last search result in mSearchList; setData builds a fresh adapter for whichever list should be
 * shown. The search box's text watcher puts the cached full list back whenever the box becomes
 * empty. Each of the three ApiClient calls here shows the shared progress dialog before starting
 * and hides it in its callbacks. The adapter reports row taps back through the onBtnClickListener
 * methods, and most of these only start another activity with extras.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.MarketPlaceAdapter;
import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DeletePostResModel;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.model.MarketPlaceResModelList;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to MarketPlaceAdapter as the row-click listener, and acts as the
 * DisclaimerInterface that receives the disclaimer check result.
 */
public class MarketPlaceMyPostActivity extends AppCompatActivity implements MarketPlaceAdapter.onBtnClickListener,DisclaimerInterface {

    private static final String TAG = "MarketPlaceMyPostActivity";
    RecyclerView rvMarketPlace;
    TextView tvData;
    ArrayList<MarketPlaceResModelList> marketPlaceResModelLists = new ArrayList<>();
    MarketPlaceResModelList mResModel = new MarketPlaceResModelList();
    private LandMarkApplication application;
    /**
     * Read once in declaration with an empty-string default, then used as the owner key for the
     * list request and passed to every adapter built in setData.
     */
    private String strPFCNo;
    private boolean isMarketPlaceProfile;
    private EditText etSearchView;
    private LinearLayout llClose;
    private ImageView ivClose;
    private ImageView ivSend;
    private String strSearchtext;
    private Button btnAddNewProduct;
    private ProgressDialog pDialog;
    private boolean isMarketPlaceProfileApproved;


    String strHeadName;
    /**
     * Replaced by a new instance on every setData call, so it always belongs to the list currently
     * on screen.
     */
    private MarketPlaceAdapter marketPlaceAdapter;

    /**
     * Server copy of the user's posts, restored when the search box is emptied; may be null after
     * a status-false response, which is why every reader checks for null first.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList = new ArrayList<>();
    /**
     * Holds only the latest server search result and is never merged into the full list.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mSearchList = new ArrayList<>();

    /**
     * @param savedInstanceState onCreate() method
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_my_post);
        // declaration must run before the listeners below because it assigns etSearchView, ivSend
        // and btnAddNewProduct, which are otherwise null here.
        setHeader();
        declaration();
        etSearchView.requestFocus();
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable searchLine) {
                // Fires on every edit, including the clear() calls in the close button and
                // onResume, so those calls come back through this method with an empty Editable.
                strSearchtext = searchLine.toString();

                if (strSearchtext != null && strSearchtext.length() != 0) {

                    // setImageTintList needs API 21, so on older devices the send icon keeps its
                    // default tint.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivSend.setImageTintList(ColorStateList.valueOf(getResources().
                                getColor(R.color.colorBlueJeans)));
                    }
                    llClose.setVisibility(View.VISIBLE);

                    // A new click listener is attached on every non-empty edit, and each one
                    // replaces the last.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            strSearchtext = null;
                            // clear() re-enters afterTextChanged with empty text, which also shows
                            // the cached list and hides the close row.
                            etSearchView.getText().clear();
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                rvMarketPlace.setVisibility(View.VISIBLE);
                                setData(mMarketPlacePostList);
                            } else {
                                tvData.setVisibility(View.VISIBLE);
                            }
                            llClose.setVisibility(View.GONE);
                        }
                    });
                    if (strSearchtext != null && strSearchtext.length() > 0) {
                        llClose.setVisibility(View.VISIBLE);
                    } else {
                        llClose.setVisibility(View.GONE);
                    }

                } else {
                    // Typing does not filter the list locally; only the send button queries the
                    // server, and emptying the box brings back the cached full list.
                    llClose.setVisibility(View.GONE);
                    if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                        rvMarketPlace.setVisibility(View.VISIBLE);
                        tvData.setVisibility(View.GONE);
                        setData(mMarketPlacePostList);
                    } else {
                        tvData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed without trimming, so a single space counts as a query
                // and goes to the server.
                String strSearch = etSearchView.getText().toString();
                if (strSearch != null && strSearch.length() > 0) {
                    callSearchApi(strSearch);
                } else {
                    Toast.makeText(MarketPlaceMyPostActivity.this, "Please enter any value in searchbox", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnAddNewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addNewProduct = new Intent(MarketPlaceMyPostActivity.this, MarketPlaceAddItemActivity.class);
                // isAdd true opens the add screen for a new product; onEditClick opens the same
                // screen with false and the post's fields.
                addNewProduct.putExtra("isAdd", true);
                startActivity(addNewProduct);
            }
        });
    }

    /**
     * Search results go to the adapter through setData but never overwrite mMarketPlacePostList,
     * so clearing the box returns to the full list without a new request.
     */
    private void callSearchApi(String strSearch) {
        if (strSearch != null && strSearch.length() != 0) {
            getProgressDialog();
            ApiClient.searchList(strSearch, new Callback<GetMarketPlacePostListResModel>() {
                @Override
                public void onResponse(Call<GetMarketPlacePostListResModel> call, final Response<GetMarketPlacePostListResModel> response) {
                    hideProgressDialog();
                    // A non-2xx response only hides the spinner and leaves the current list and
                    // views unchanged.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // When status is true but data is empty or null, the no-data
                            // message is shown and mSearchList stays as it was.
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
                            } else {
                                rvMarketPlace.setVisibility(View.GONE);
                                tvData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With status false the stored result is replaced by whatever data
                            // came back, and the views change only when that data is null or
                            // empty.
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
                    // Network failure is only logged; the user sees no message and the previous
                    // list stays visible.
                    Log.e("error", "" + t.getMessage());
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Sets up the shared header layout: the back arrow finishes through onBackPressed, the refresh
     * icon is hidden, and the chat icon opens TradeCenterActivity in seller mode.
     */
    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivRefresh = view.findViewById(R.id.ivRefresh);
        ImageView ivChat = view.findViewById(R.id.ivChat);
        TextView tvChat = view.findViewById(R.id.tvChat);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        tvChat.setVisibility(View.VISIBLE);
        ivChat.setVisibility(View.VISIBLE);
        ivChat.setImageResource(R.mipmap.chats);
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chat = new Intent(MarketPlaceMyPostActivity.this, TradeCenterActivity.class);
                chat.putExtra("isSeller",true);
                startActivity(chat);
            }
        });
        TextView tvPage = view.findViewById(R.id.tvPage);
        tvPage.setText("My Products");
    }

    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        // Defaults to an empty string when no PFC number has been saved.
        strPFCNo = application.getSharedPreferences().getString("PFC_NO", "");
        // Views are bound before the list request below because its callback writes to
        // rvMarketPlace and tvData.
        rvMarketPlace = findViewById(R.id.rvMarketPlace);
        tvData = findViewById(R.id.tvData);

        etSearchView = findViewById(R.id.etSearchView);
        llClose = findViewById(R.id.llClose);
        ivClose = findViewById(R.id.ivClose);
        ivSend = findViewById(R.id.ivSend);
        btnAddNewProduct = findViewById(R.id.btnAddNewProduct);
        // With no PFC number the disclaimer check is skipped, but the list request below still
        // runs with the empty string.
        if(strPFCNo != null && strPFCNo.length() > 0) {
            Utility.callCheckDisclaimerApi(this, strPFCNo, "1");
        }
        // When offline the method returns without loading; onResume makes the same check and
        // request again.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        callMarketPlacePostListApi();
    }

    /**
     * Fetches the posts owned by strPFCNo; on success with data it caches them in
     * mMarketPlacePostList and binds them to the list view.
     */
    private void callMarketPlacePostListApi() {
        getProgressDialog();
        ApiClient.getMarketPlacePfcPostList(strPFCNo, new Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, final Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Log.e("status--", "true");
                        // When status is true but data is empty or null, the cached full list is
                        // emptied and the empty message is shown.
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
                        } else {
                            mMarketPlacePostList = new ArrayList<>();
                            rvMarketPlace.setVisibility(View.GONE);
                            tvData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e("status--", "false");
                        // The cached list becomes whatever the server returned, possibly null; the
                        // empty message shows only when it is null or empty.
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
                // Failure is only logged, so the screen keeps the last list it showed.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Does nothing when no dialog exists or it is already gone, so every callback can call it
     * unconditionally.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * A showing dialog is reused, so overlapping requests share one dialog. For example, if the
     * onCreate fetch is still running when onResume starts another, no second dialog is made, and
     * the first response to arrive dismisses it.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the back button cannot close the dialog while a request is
            // pending.
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * @param marketPlacePostList set data to the adapter
     */
    public void setData(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList) {
        // A new adapter and layout manager are set on each call rather than updating the old
        // adapter's data.
        marketPlaceAdapter = new MarketPlaceAdapter(marketPlacePostList, this, this, strPFCNo,true);
        rvMarketPlace.setLayoutManager(new LinearLayoutManager(this));
        rvMarketPlace.setAdapter(marketPlaceAdapter);
    }

    /**
     * @param postByIdList
     * @param position     implementing interface to get the clicked reply button position
     */
    @Override
    public void onReplyClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postByIdList, int position) {
        // position indexes the list the adapter was built with, which is either the full list or
        // the search result, whichever setData last received.
        String strId = postByIdList.get(position).getId();
        Intent chatList = new Intent(this, UserListActivity.class);
        chatList.putExtra("id", strId);
        // isBuyer goes as the string "0" while isSeller goes as a boolean; the receiving screen
        // reads them by these keys and types.
        chatList.putExtra("isBuyer", "0");
        chatList.putExtra("isSeller",true);
        startActivity(chatList);
    }

    /**
     * @param postByIdList
     * @param position     implementing interface to get the clicked image
     */
    @Override
    public void onImageClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlacePostModel, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postByIdList, int position) {
        // Only the first image of the post is opened in the zoom view.
        String strImageUrl = ((GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel) postByIdList.get(position)
                .getAd_images().get(0)).getImg_url();
        // The zoom screen opens only for a non-empty URL; otherwise the tap does nothing.
        if (strImageUrl != null && strImageUrl.length() > 0) {
            Intent zoomImage = new Intent(this, ZoomImageActivity.class);
            zoomImage.putExtra("strImage", strImageUrl);
            zoomImage.putExtra("Type", "Market");
            startActivity(zoomImage);
        }
    }

    /**
     * @param postList
     * @param position implementing interface to get the clicked details button
     */
    @Override
    public void onDetailsClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlacePostModel, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postList, int position) {
        String strId = postList.get(position).getId();
        String strPfcNo = postList.get(position).getPfc_no();
        // The edit permission comes from the post itself, not from a comparison with this user's
        // PFC number.
        boolean isCanEdit = postList.get(position).isCan_edit();
        // Posts without an id do not open the details screen.
        if (strId != null && strId.length() > 0) {
            Intent itemDetails = new Intent(this, MarketPlaceItemDetailsActivity.class);
            itemDetails.putExtra("id", strId);
            itemDetails.putExtra("pfcNo", strPfcNo);
            itemDetails.putExtra("isCanEdit", isCanEdit);
            itemDetails.putExtra("isSeller",true);
            startActivity(itemDetails);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the box triggers afterTextChanged, which redraws the cached list at once,
        // before the fresh fetch below returns.
        if(etSearchView.getText().toString() != null){
            etSearchView.getText().clear();
        }
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs on every return to the foreground, so the list is reloaded after the add, edit and
        // delete screens this activity opens.
        callMarketPlacePostListApi();
    }

    /**
     * @param postList
     * @param position implementing interface to get the clicked delete button
     */
    @Override
    public void onDeleteClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlacePostModel, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postList, int position) {
        // Captured as final so the Yes button's listener can pass it to callDeleteApi.
        final String strId = postList.get(position).getId();
        final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
        // Reuses the dialog_donor layout and swaps in the delete-confirmation text; with
        // cancelable false, the user must press Yes or No.
        dialogView.setContentView(R.layout.dialog_donor);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        TextView tvDescription = dialogView.findViewById(R.id.tv_Description);
        tvDescription.setText(R.string.deletePost);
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
                // The confirmation dialog is closed before the request starts, so only the
                // progress dialog stays on screen while it runs.
                dialogView.dismiss();
                callDeleteApi(strId);
            }
        });
    }

    private void callDeleteApi(String strId) {
        getProgressDialog();
        ApiClient.deletePost(strId, new Callback<DeletePostResModel>() {
            @Override
            public void onResponse(Call<DeletePostResModel> call, Response<DeletePostResModel> response) {
                // The spinner is hidden before the list reload below, so getProgressDialog then
                // creates a new one for that request.
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // After a successful delete the full list is fetched again rather than
                    // removing the row locally. On failure the spinner is hidden and a toast shown.
                    if (response.body().isStatus()) {
                        // The server's own message is shown; the string concatenation turns a null
                        // message into the text "null" rather than failing.
                        Toast.makeText(MarketPlaceMyPostActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        callMarketPlacePostListApi();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeletePostResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
                Toast.makeText(MarketPlaceMyPostActivity.this, "Unable to delete post, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @param postList
     * @param position implementing interface to get the clicked edit button
     */
    @Override
    public void onEditClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlacePostModel, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postList, int position) {
        // Images and files are handed to Utility setters; only the text fields below travel as
        // Intent extras.
        Utility.setImageList(marketPlacePostModel.getAd_images());
        Utility.setFileList(marketPlacePostModel.getAd_files());
        if (marketPlacePostModel != null) {
            Utility.setMarketPlaceList(marketPlacePostModel);
        }
        String strId = marketPlacePostModel.getId();
        String strDesc = marketPlacePostModel.getDescription();
        String strName = marketPlacePostModel.getName();
        String strPfcNo = marketPlacePostModel.getFamily_head();
        String strKeywords = marketPlacePostModel.getKeywords();
        String strPfc = marketPlacePostModel.getPfc_no();
        String strPrice = marketPlacePostModel.getPrice();
        String strWebLink = marketPlacePostModel.getWeblink();
        String strVideoUrl = marketPlacePostModel.getVideo_url();
        String strCategoryId = marketPlacePostModel.getCategory_id();
        String strCategoryName = marketPlacePostModel.getCategory_name();

        Intent productDetails = new Intent(MarketPlaceMyPostActivity.this, MarketPlaceAddItemActivity.class);
        productDetails.putExtra("strId", strId);
        productDetails.putExtra("strDesc", strDesc);
        productDetails.putExtra("strName", strName);
        productDetails.putExtra("strKeywords", strKeywords);
        productDetails.putExtra("strPrice", strPrice);
        productDetails.putExtra("strWebLink", strWebLink);
        productDetails.putExtra("strVideoUrl", strVideoUrl);
        productDetails.putExtra("strCategoryId", strCategoryId);
        productDetails.putExtra("strCategoryName", strCategoryName);
        // false makes the add screen work as an editor for the post identified by strId.
        productDetails.putExtra("isAdd", false);
        startActivity(productDetails);
    }

    /**
     * @param postList
     * @param position implementing interface to get the clicked profile name
     */
    @Override
    public void onProfileClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlacePostModel, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> postList, int position) {
        // This local shadows the field of the same name and holds the post owner's PFC number, not
        // the signed-in user's.
        String strPFCNo = postList.get(position).getPfc_no();
        // The profile screen opens only when the post carries a PFC number.
        if (strPFCNo != null && strPFCNo.length() > 0) {
            Intent profileView = new Intent(this, MarketPlaceProfileViewActivity.class);
            profileView.putExtra("strPfcNo", strPFCNo);
            startActivity(profileView);
        }
    }

    /**
     * @param isApproved implementing interface to check disclaimer approved or not
     */
    @Override
    public void checkDisclaimerApproved(boolean isApproved) {
        // An unapproved disclaimer closes this screen through onBackPressed; approval leaves the
        // screen as it is.
        if (!isApproved) {
            onBackPressed();
        }
    }
}
