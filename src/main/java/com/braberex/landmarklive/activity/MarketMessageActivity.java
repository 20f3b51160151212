/*
 * Shows the chat thread between the signed-in user and one other party about a single ad, and
 * posts new messages to it. The ad id, the other party's PFC number and the seller flag come from
 * the launching intent, while the user's own PFC number and name come from the application's
 * shared preferences. Each resume fetches the thread behind a blocking progress dialog, and each
 * non-empty fetch replaces the adapter through setData. A successful send clears the input and
 * fetches again without a dialog. Leaving by back or by the header arrow returns the other party's
 * number as returnId.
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

import com.braberex.landmarklive.Adapter.MarketMessageAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.ChatMessageResModel;
import com.braberex.landmarklive.model.MarketMessageResModelList;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketMessageActivity extends AppCompatActivity {

    RecyclerView rvMessage;
    MarketMessageResModelList mResModel ;
    /**
     * Replaced wholesale by each non-empty fetch, so an empty or failed fetch leaves the previous
     * list and adapter on screen.
     */
    ArrayList<ChatMessageResModel.ChatMessageResModelList> mMarketMessageList =new ArrayList<ChatMessageResModel.ChatMessageResModelList>();

    private ImageView btnSendMessage;
    private EditText etMessage;
    /**
     * strPreviousPfcNO is the other party's PFC number from the intent and strCurrentPfcNo is the
     * signed-in user's; the send handler maps them to the seller and buyer roles according to
     * isSeller.
     */
    private String strAd_id,strPreviousPfcNO ,strCurrentPfcNo,strComment,sentFrom;


    private String strBuyerPfcNo,strSellerPFcNo,strSenderId,strReceiverId,strCurrentUserName;
    /**
     * Read from the intent's isSeller extra and false when absent; it decides which PFC number
     * counts as the seller's and which sentFrom code a message carries.
     */
    private boolean isSeller;
    /**
     * Shared by the fetch and send calls, and only replaced by getProgressDialog when no dialog is
     * showing.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_message);
        // Views and intent values are read here before setHeader wires the refresh button, because
        // that button fetches using them.
        declaration();
        setHeader();


    }

    private void declaration()
    {
        Intent intent = getIntent();
        // With no intent, the id and pfc_no extras stay null and isSeller stays false.
        if(intent != null)
        {
            strAd_id = intent.getStringExtra("id");
            strPreviousPfcNO = intent.getStringExtra("pfc_no");
            isSeller =intent.getBooleanExtra("isSeller",false);
            Log.e("strPreviousPfcNO--",""+strPreviousPfcNO);
        }

        LandMarkApplication application = (LandMarkApplication) getApplicationContext();
        // Empty string when no PFC number was saved.
        strCurrentPfcNo = application.getSharedPreferences().getString("PFC_NO","");
        strCurrentUserName = application.getSharedPreferences().getString("username","");
        Log.e("strPfcNo--",""+strCurrentPfcNo);


        rvMessage = findViewById(R.id.rvMessage);
        etMessage = findViewById(R.id.etMessage);
        btnSendMessage = findViewById(R.id.btnSendMessage);

        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strComment =etMessage.getText().toString();
                // Example: a seller sending sets seller to their own PFC number, buyer to the
                // other party and sentFrom to "0"; a buyer gets the reverse, with sentFrom "1".
                if(isSeller )
                {
                    strSellerPFcNo =strCurrentPfcNo ;
                    strBuyerPfcNo =strPreviousPfcNO ;
                    sentFrom ="0" ;
                }
                else {
                    strSellerPFcNo =strPreviousPfcNO ;
                    strBuyerPfcNo =strCurrentPfcNo ;
                    sentFrom ="1" ;
                }
                // Only a non-empty message is sent, but a message made only of spaces still has a
                // length above zero and goes through.
                if(strComment != null && strComment.length() > 0)
                {
                    callAddCommentApi(strCurrentUserName,strSellerPFcNo,strBuyerPfcNo,sentFrom,strComment);
                }
                else {
                    Toast.makeText(MarketMessageActivity.this, "Please enter message", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The thread is fetched on every resume, including the first one after onCreate, so
        // returning to the screen picks up new messages.
        boolean isInternetConnection =ConnectionManager.checkInternetConnection(this) ;
        if(!isInternetConnection)
        {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        else
        {
            callGetCommentApi(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed with the screen, so a late reply's dismiss below finds it closed already.
        if (pDialog != null)
            pDialog.dismiss();
        super.onDestroy();
    }

    private void hideProgressDialog()
    {
        // Expects a dialog to have been created earlier by getProgressDialog.
        pDialog.dismiss();
    }
    private void getProgressDialog()
    {
        // Reuses a dialog that is already showing instead of stacking a second one; otherwise it
        // builds a fresh non-cancelable one, so back cannot close it while a call is pending.
        if(pDialog == null ||(pDialog != null && !pDialog.isShowing()) )
        {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }

    private void callGetCommentApi(boolean isDisplayProgress)
    {

        // The sender is always the current user and the receiver the other party, whatever
        // isSeller is; strReceiverId is also the value the back handlers return.
        strSenderId = strCurrentPfcNo;
        strReceiverId = strPreviousPfcNO;

        // After a send this is called with false, so the follow-up fetch runs without blocking the
        // screen.
        if(isDisplayProgress)
        {
            getProgressDialog();
        }
        ApiClient.getChatList(strSenderId,strReceiverId,strAd_id, new Callback<ChatMessageResModel>() {
            @Override
            public void onResponse(Call<ChatMessageResModel> call, Response<ChatMessageResModel> response) {
                // Dismissed before any check, so the dialog also closes for unsuccessful replies
                // and replies with a false status.
                hideProgressDialog();
                if(response.isSuccessful())
                {
                    if(response.body().isStatus())
                    {
                       Log.e("getMessage---","getMessage--"+response.body().getMessage());

                        // An empty list keeps the messages already on screen instead of clearing
                        // them.
                        if(response.body().getData() != null && response.body().getData().size() > 0)
                        {
                            mMarketMessageList = response.body().getData();
                            setData(mMarketMessageList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatMessageResModel> call, Throwable t) {

                Log.e("error",""+t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * The click handler passes the user name, the seller PFC number, the buyer PFC number, the
     * sentFrom code and the text, and these are forwarded to addChatMessage in that order,
     * followed by the ad id.
     */
    private void callAddCommentApi(String strCurrentPfcNo,String strPreviousPfcNO,String sentFrom,String senderType,String strComment)
    {
        getProgressDialog();
        // Returns without calling the API when the first argument is null.
        if(strCurrentPfcNo == null)
            return;

        ApiClient.addChatMessage(strCurrentPfcNo,strPreviousPfcNO,sentFrom,senderType,strComment, strAd_id, new Callback<ChatMessageResModel>() {
            @Override
            public void onResponse(Call<ChatMessageResModel> call, Response<ChatMessageResModel> response) {
                hideProgressDialog();
                if(response.isSuccessful())
                {
                    if(response.body().isStatus())
                    {
                        // On success the input is cleared, the keyboard is hidden and the thread
                        // is fetched again without a dialog, so the new message appears.
                        Toast.makeText(MarketMessageActivity.this, "Sent Message", Toast.LENGTH_SHORT).show();
                        etMessage.getText().clear();
                        Utility.hideKeyBoard(MarketMessageActivity.this,etMessage);
                        callGetCommentApi(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatMessageResModel> call, Throwable t) {
                Log.e("error",""+t.getMessage());
                hideProgressDialog();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // returnId carries the other party's PFC number as set by the last fetch, the same value
        // the header back arrow returns.
        Intent intent = new Intent();
        intent.putExtra("returnId", strReceiverId);
        setResult(RESULT_OK, intent);
        finish();//finishing activity
    }

    private void setHeader()
    {
        View view = findViewById(R.id.header);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivRefresh = view.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = view.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.VISIBLE);



        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("returnId", strReceiverId);
                setResult(RESULT_OK, intent);
                finish();//finishing activity
            }
        });
        ivRefresh.setVisibility(View.VISIBLE);
        TextView tvPage = view.findViewById(R.id.tvPage);
        TextView tvAdd = view.findViewById(R.id.tvAdd);

        tvPage.setText("Chat Room");

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A manual refresh shows the progress dialog, unlike the fetch that follows a
                // send.
                callGetCommentApi(true);

            }
        });
    }

    public void setData(ArrayList<ChatMessageResModel.ChatMessageResModelList> mMarketMessage)
    {
        // A new adapter is built for every fetched list rather than updated in place, and it also
        // receives the current PFC number and isSeller.
        MarketMessageAdapter marketMessageAdapter = new MarketMessageAdapter(this,mMarketMessage,strCurrentPfcNo,isSeller);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(marketMessageAdapter);

    }
}
