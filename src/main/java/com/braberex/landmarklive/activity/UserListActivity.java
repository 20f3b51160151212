/*
 * Reads the PFC_NO value from shared preferences and the ad's extras in onCreate, then fetches the
 * commenter list on every onResume, so coming back to the screen reloads it. The API callback
 * shows either the RecyclerView or the tvData text, depending on whether any users came back. The
 * activity is also the adapter's listener: onEventClick forwards the ad id, the tapped user's
 * pfc_no and the isSeller flag to MarketMessageActivity.
 */
package com.braberex.landmarklive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.UserListAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.UserListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.tools.Tools;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the users who messaged about one ad (extras "id", "isBuyer" as the string "0"/"1", and
 * "isSeller"). A tapped user opens MarketMessageActivity for that ad and that user.
 */
public class UserListActivity extends AppCompatActivity implements UserListAdapter.onEventListener {

    private RecyclerView rvUserList;
    private TextView tvData;
    /**
     * isBuyer stays a String because it is passed as it is to the API call.
     */
    private String strPFCNo, strAdId, isBuyer;
    private boolean isSeller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        LandMarkApplication application = (LandMarkApplication) getApplicationContext();
        // Falls back to an empty string when nothing is stored under PFC_NO.
        strPFCNo = application.getSharedPreferences().getString("PFC_NO", "");
        Intent intent = getIntent();
        strAdId = intent.getStringExtra("id");
        isBuyer = intent.getStringExtra("isBuyer");
        isSeller = intent.getBooleanExtra("isSeller", false);
        rvUserList = findViewById(R.id.rvUserList);
        tvData = findViewById(R.id.tvData);
        rvUserList.setLayoutManager(new LinearLayoutManager(this));
        Tools.setBackHeader(this, "Chat Users");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection only the toast shows, and the list keeps whatever it showed before.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        callUserListApi();
    }

    private void callUserListApi() {
        // Both callbacks hide this dialog, so every path closes it.
        Utility.getProgressDialog("Please wait...", this);
        ApiClient.geUserList(strPFCNo, strAdId, isBuyer, new Callback<UserListResModel>() {
            @Override
            public void onResponse(Call<UserListResModel> call, Response<UserListResModel> response) {
                Utility.hideProgressDialog();
                // An unsuccessful HTTP response changes nothing on screen; neither view's
                // visibility is touched.
                if (response.isSuccessful()) {
                    ArrayList<UserListResModel.CommenterList> userList = response.body().getData();
                    // A false status, a null list or an empty list all show the tvData message
                    // instead of the list.
                    if (response.body().isStatus() && userList != null && userList.size() > 0) {
                        rvUserList.setVisibility(View.VISIBLE);
                        tvData.setVisibility(View.GONE);
                        // Each successful load builds a new adapter instead of updating the old
                        // one.
                        rvUserList.setAdapter(new UserListAdapter(UserListActivity.this, userList, UserListActivity.this));
                    } else {
                        rvUserList.setVisibility(View.GONE);
                        tvData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResModel> call, Throwable t) {
                // A failure only logs and hides the dialog, leaving the screen as it was.
                Log.e("error", "" + t.getMessage());
                Utility.hideProgressDialog();
            }
        });
    }

    @Override
    public void onEventClick(ArrayList<UserListResModel.CommenterList> mUserList, int Pos) {
        Intent intent = new Intent(this, MarketMessageActivity.class);
        intent.putExtra("id", strAdId);
        intent.putExtra("pfc_no", mUserList.get(Pos).getPfc_no());
        // isSeller is passed on unchanged from this screen's own extras.
        intent.putExtra("isSeller", isSeller);
        startActivity(intent);
    }

}
