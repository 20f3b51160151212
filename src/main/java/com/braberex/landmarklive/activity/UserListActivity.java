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
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.UserListAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.UserListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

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
    private ProgressDialog pDialog;
    private String strPFCNo, strAdId, isBuyer;
    private boolean isSeller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        LandMarkApplication application = (LandMarkApplication) getApplicationContext();
        strPFCNo = application.getSharedPreferences().getString("PFC_NO", "");
        Intent intent = getIntent();
        strAdId = intent.getStringExtra("id");
        isBuyer = intent.getStringExtra("isBuyer");
        isSeller = intent.getBooleanExtra("isSeller", false);
        rvUserList = findViewById(R.id.rvUserList);
        tvData = findViewById(R.id.tvData);
        rvUserList.setLayoutManager(new LinearLayoutManager(this));
        setHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        callUserListApi();
    }

    private void callUserListApi() {
        getProgressDialog();
        ApiClient.geUserList(strPFCNo, strAdId, isBuyer, new Callback<UserListResModel>() {
            @Override
            public void onResponse(Call<UserListResModel> call, Response<UserListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    ArrayList<UserListResModel.CommenterList> userList = response.body().getData();
                    if (response.body().isStatus() && userList != null && userList.size() > 0) {
                        rvUserList.setVisibility(View.VISIBLE);
                        tvData.setVisibility(View.GONE);
                        rvUserList.setAdapter(new UserListAdapter(UserListActivity.this, userList, UserListActivity.this));
                    } else {
                        rvUserList.setVisibility(View.GONE);
                        tvData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onEventClick(ArrayList<UserListResModel.CommenterList> mUserList, int Pos) {
        Intent intent = new Intent(this, MarketMessageActivity.class);
        intent.putExtra("id", strAdId);
        intent.putExtra("pfc_no", mUserList.get(Pos).getPfc_no());
        intent.putExtra("isSeller", isSeller);
        startActivity(intent);
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        TextView tvPage = header.findViewById(R.id.tvPage);
        tvPage.setText("Chat Users");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }
}
