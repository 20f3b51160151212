/*
 * Collects a recruiter's username and password, checks them, and submits them together with
 * company details handed over through the launching Intent. onCreate sets up the header, binds the
 * views and reads those extras in declaration(), then attaches the sign-up click handler. The
 * handler's checks run in a fixed order and stop at the first failure; only a click that passes
 * all of them reaches callSignUpAPi. That call shows a non-cancelable progress dialog, and a
 * successful HTTP response opens a result dialog whose OK button moves to RecruiterSignInActivity
 * and closes this screen.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.RecruiterSignUpResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruiterSignupActivity extends AppCompatActivity {

    TextInputEditText et_userName,et_password,et_cPassword;

    String strUserName,strCPassword;

    /**
     * Sent unchanged as the last flag of every sign-up request; nothing in this class sets it to
     * false.
     */
    boolean isAdd=true;
    private ProgressDialog pDialog;
    Button btnSignUp;
    /**
     * Filled only from Intent extras in declaration(), so each one is null when the caller did not
     * supply that key.
     */
    String strCompanyName,strEmployerName, strAddress, strSectorId, strSectorName, strLlNumber, strMobile, strEmailId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_recruiter);
        setHeader();
        declaration();
        onItemClickListenerEvent();
    }

    private void onItemClickListenerEvent() {

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strUserName=et_userName.getText().toString();
                String strPassword=et_password.getText().toString();
                strCPassword=et_cPassword.getText().toString();

                // An empty username fails this check, but a username made only of spaces passes
                // it.
                if (strUserName.equalsIgnoreCase("")&&strUserName.length()<=0){
                    et_userName.setError("Please enter username");
                    et_userName.requestFocus();
                }
                else if (strPassword.equalsIgnoreCase("")&&strPassword.length()<=0){
                    et_password.setError("Please enter valid password");
                    et_password.requestFocus();
                }
                else if (!strCPassword.equals(strPassword)){
                    et_cPassword.setError("Password does not match!!");
                    et_cPassword.requestFocus();
                }
                else if (!ConnectionManager.checkInternetConnection(RecruiterSignupActivity.this)){
                    Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                }
                else{
                    //internet is working
                    callSignUpAPi();
                }
            }


        });
    }
    private void callSignUpAPi() {
        getProgressDialog();
        // The confirmation text is sent as the password; it equals the password field here because
        // the mismatch branch has already been ruled out.
        ApiClient.recruiterSignUp(strCompanyName, strEmployerName, strAddress, strSectorId, strSectorName, strLlNumber, strMobile, strEmailId, strUserName, strCPassword, isAdd,
                new Callback<RecruiterSignUpResModel>() {
                    @Override
                    public void onResponse(Call<RecruiterSignUpResModel> call, Response<RecruiterSignUpResModel> signUpResModelResponse) {
                        // The progress dialog is dismissed before the response is read, so it
                        // closes on both the success path and the error path.
                        hideProgressDialog();
                        if (signUpResModelResponse.isSuccessful()) {
                            // The body's status flag only chooses the title, "Success!!" or
                            // "Alert!!"; the server message is shown and OK leads to the sign-in
                            // screen in both cases.
                            if (signUpResModelResponse.body().isStatus()){

                                final Dialog dialog=new Dialog(RecruiterSignupActivity.this);
                                dialog.setContentView(R.layout.dialog_responce);

                                Button button=dialog.findViewById(R.id.btnOK);
                                TextView tvDescription=dialog.findViewById(R.id.tvDescription);
                                TextView tvTitle=dialog.findViewById(R.id.tvTitle);
                                dialog.setCancelable(true);

                                tvTitle.setText("Success!!");
                                tvDescription.setText(""+signUpResModelResponse.body().getMessage());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // finish() after starting sign-in removes this screen, so
                                        // Back from sign-in does not return to the filled-in form.
                                        Intent intent=new Intent(RecruiterSignupActivity.this,RecruiterSignInActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                dialog.show();

                            }else {
                                final Dialog dialog=new Dialog(RecruiterSignupActivity.this);
                                dialog.setContentView(R.layout.dialog_responce);

                                Button button=dialog.findViewById(R.id.btnOK);
                                TextView tvDescription=dialog.findViewById(R.id.tvDescription);
                                TextView tvTitle=dialog.findViewById(R.id.tvTitle);
                                dialog.setCancelable(true);

                                tvTitle.setText("Alert!!");
                                tvDescription.setText(""+signUpResModelResponse.body().getMessage());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        Intent intent=new Intent(RecruiterSignupActivity.this,RecruiterSignInActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                        else{
                            Log.e("errorResponse---",""+signUpResModelResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<RecruiterSignUpResModel> call, Throwable t) {
                        // A transport failure (no response at all) is logged and the progress
                        // dialog is closed, leaving the form as it was.
                        Log.e("error",""+t.getMessage());
                        hideProgressDialog();
                    }
                });
    }

    private void declaration() {
        et_userName = findViewById(R.id.et_userName);
        et_password = findViewById(R.id.et_password);
        et_cPassword = findViewById(R.id.et_cPassword);
        btnSignUp = findViewById(R.id.btnSignUP);

        // Keys must match the names the previous screen used; for example, a missing "emailid"
        // extra sends null as the email.
        Intent intent=getIntent();
        if (intent!=null){
            strCompanyName=intent.getStringExtra("companyName");
            strEmployerName=intent.getStringExtra("employerName");
            strAddress=intent.getStringExtra("address");
            strSectorId=intent.getStringExtra("sectorId");
            strSectorName=intent.getStringExtra("sectorName");
            strLlNumber=intent.getStringExtra("llNumber");
            strMobile=intent.getStringExtra("mobile");
            strEmailId=intent.getStringExtra("emailid");

        }
    }
    private void setHeader() {
        View header=findViewById(R.id.header);
        ImageView ivBack=header.findViewById(R.id.ivBack);
        ImageView ivRefresh=header.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem=header.findViewById(R.id.llAddItem);

        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // Back in the header behaves like the system Back key and returns to the previous screen
        // with no confirmation.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage=header.findViewById(R.id.tvPage);
        TextView tvAdd=header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);

        tvPage.setText("Sign Up");
    }
    private void getProgressDialog() {
        // A new dialog is created only when none is showing, so a second call during a request
        // does not open a second dialog.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(RecruiterSignupActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Safe to call when no dialog was ever created, because of the null check.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
