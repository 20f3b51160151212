/*
 * Runs the one-time-password screen. onCreate takes the code, mobile number, email and a
 * destination key from the intent extras, starts a five-minute countdown and wires the verify and
 * resend buttons. Verify sends the six-character entry and the mobile number to the server. On a
 * positive status it cancels the countdown, and getLogin writes role flags to the shared
 * preferences, reads them back and opens the screen named by the destination key. Resend asks the
 * server for a new code and, once the user taps OK, relaunches this screen with the same extras;
 * when the countdown runs out the user goes back to the login screen.
 */
package com.braberex.landmarklive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Constants;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.LoginResModel;
import com.braberex.landmarklive.model.SendOTPResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wc.widget.dialog.IosDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTP_Activity extends AppCompatActivity {

    private EditText etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6;

    private CountDownTimer countDownTimer;
    private Button login;
    private AppCompatButton resend;
    /**
     * The code this screen holds, read from the "OTPNo" extra or replaced by generateOTP;
     * sendOTPSMS puts it into the SMS text and sendEmail posts it.
     */
    private String randomOTP;
    /**
     * Read from the "Mobile" extra; resend needs it to be exactly 10 characters, and
     * getSocialModuleUrl puts it in guest URLs.
     */
    private String mobile;
    private String email;
    private TextView timer;
    private LandMarkApplication application;
    private View parent_view;
    private EditText et_OTP;
    /**
     * Text read from the OTP field when login is tapped; callVerifyOTPApi sends it.
     */
    private String strOTP;
    /**
     * Read from the same "Mobile" extra as mobile, but only the verify call uses this copy.
     */
    private String strMobileNo;
    /**
     * Loaded from preferences in onResume and used only by the seller branches of getLogin.
     */
    private boolean isMarketPlaceProfileApproved = false, isMarketPlaceProfile = false;

    /**
     * Filled from the template response in sendOTPSMS and joined into the gateway URL that getURL
     * requests.
     */
    String PE_ID,TEMPLATE_ID,sender,api_url,country,route,template;

    /**
     * Preference "PFC_NO"; getLogin treats a length of 5 as the non-PFC role and a length of 4 as
     * the logged-in role, and an empty value matches neither.
     */
    String pfc;

    private ProgressDialog pDialog;
    ConnectionManager connectionManager;
    /**
     * Copies of the preference flags that getLogin reads back after writing them; they decide
     * which branch of its routing runs.
     */
    public boolean isLogin,isnonpfc,isGuest,isRecruitement,isMarketPlaceShared;

    /**
     * Set by sendOTPSMS just before getURL requests it, so getURL must not run first.
     */
    private String url;

    public String TAG=OTP_Activity.class.getSimpleName();
    /**
     * Destination key from the "OBJECT" extra; getLogin compares it with fixed names to choose the
     * next screen, and null matches none of them.
     */
    private String Object;
    /**
     * Loaded from preferences in declaration and refreshed in onResume.
     */
    boolean isSahyogLoanRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Must be set before declaration, which reads the shared preferences through it.
        application = (LandMarkApplication) getApplication();

        connectionManager = new ConnectionManager();

        // Must run before the listeners are attached, because it looks up the login and resend
        // buttons that they attach to, and it also starts the countdown.
        declaration();
        btnOnClickListenerEvent();


         strMobileNo=getIntent().getStringExtra("Mobile");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onFinish cannot open the login screen after this screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    private void btnOnClickListenerEvent() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EditText text is never null, so in practice only the length check below filters
                // the entry.
                strOTP = et_OTP.getText().toString();

                // Any entry that is not exactly six characters is ignored without a message;
                // digits are not checked.
                if (strOTP != null && strOTP.length() == 6) {

                    callVerifyOTPApi();
                }
            }
        });


        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resend needs a 10-character mobile number and does nothing silently otherwise;
                // without a connection it shows a toast before any request is made.
                if (mobile != null && mobile.length() == 10) {
                    if (!connectionManager.checkInternetConnection(OTP_Activity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        return;
                    }
                    callSendOTPApi();
                }
            }
        });
    }

    private void callSendOTPApi() {
        // A progress dialog is shown for the call; each outcome below hides it first.
        getProgressDialog();
        ApiClient.sendOTP(mobile, email, new Callback<SendOTPResModel>() {
            @Override
            public void onResponse(Call<SendOTPResModel> call, Response<SendOTPResModel> response) {
                hideProgressDialog();

                if (response.isSuccessful()) {
                    SendOTPResModel sendOTPResModel = response.body();
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    Log.e(TAG, gson.toJson(sendOTPResModel));

                    // A positive status shows the server message in a dialog whose OK button
                    // relaunches this screen, as isTrue is passed as true.
                    if (sendOTPResModel.isStatus()) {
                        getAlert(sendOTPResModel.getMessage(),OTP_Activity.this,true);

                    } else {

                        // A negative status shows the server message; a non-success HTTP code gets
                        // the generic "Please try again" toast below.
                        Log.e("error", "" + sendOTPResModel.getMessage());
                        Toast.makeText(getApplicationContext(), "" + sendOTPResModel.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SendOTPResModel> call, Throwable t) {
                // A transport failure is only logged, so the user sees nothing beyond the progress
                // dialog closing.
                call.cancel();
                hideProgressDialog();
                Log.e(TAG, "SendOTP API onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Builds a modal message with one OK button. When isTrue is true, OK closes the dialog, starts
     * a new instance of this screen and finishes the current one; when it is false, the OK handler
     * does nothing. Any exception raised while building or showing the dialog is printed and
     * swallowed.
     */
    public void getAlert(String msg ,Activity activity,boolean isTrue){
        try {
            final IosDialog dialog = new IosDialog.Builder(activity).setMessage(msg).
                    setMessageColor(activity.getResources().getColor(R.color.black))
                    .setMessageSize(18)
                    .setPositiveButtonColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setPositiveButtonSize(18)
                    .setPositiveButton("Ok", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View which) {
                            if (isTrue) {
                                dialog.dismiss();
                                // The new instance gets a copy of every current extra, so the
                                // mobile number, email and destination key carry over, and its own
                                // onCreate starts a fresh five-minute countdown.
                                Intent intent = new Intent(OTP_Activity.this, OTP_Activity.class);
                                intent.putExtras(getIntent());
                                startActivity(intent);
                                finish();
                            }
                        }
                    })
                    .build();
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void callVerifyOTPApi() {
        getProgressDialog();
        // The mobile number comes from strMobileNo and the code from strOTP, both set before this
        // call.
        ApiClient.verifyOTP(strMobileNo,strOTP, new Callback<LoginResModel>() {
            @Override
            public void onResponse(Call<LoginResModel> call, Response<LoginResModel> response) {
                hideProgressDialog();

                if (response.isSuccessful()) {
                    LoginResModel loginResModel = response.body();
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    Log.e(TAG, gson.toJson(loginResModel));

                    // Only a positive status in a successful HTTP response moves on; a non-success
                    // HTTP code just closes the progress dialog.
                    if (loginResModel.isStatus()) {
                        Log.e("isguest", "" + isGuest);
                        Log.e("islogin", "" + isLogin);
                        Log.e("object", "" + Object);
                        Log.e("OtpRegister---","isRecruitmentlogin--"+Login_Activity.isRecruitmentlogin);

                        // The countdown is cancelled first so its onFinish cannot jump to the
                        // login screen while getLogin is routing or while a dialog from getLogin
                        // is open.
                        countDownTimer.cancel();
                        getLogin();

                    } else {

                        Log.e("error", "" + loginResModel.getMessage());
                        Toast.makeText(getApplicationContext(), "" + loginResModel.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<LoginResModel> call, Throwable t) {
                call.cancel();
                hideProgressDialog();
                Log.e(TAG, "Banner API onFailure: " + t.getMessage());
            }
        });

    }

    private void sendOTPSMS() {

        // First of two chained GET requests: this one fetches the SMS gateway settings and message
        // template, and its success handler builds url and calls getURL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/apis/get_otp_template", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response SMS", "" + response);

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        // Each of the seven keys must be present in "data"; a missing one makes
                        // getString throw JSONException, which is logged below, and no SMS request
                        // is sent.
                        PE_ID = dataObject.getString("pe_id");
                        TEMPLATE_ID = dataObject.getString("template_id");
                        sender = dataObject.getString("sender_id");
                        api_url = dataObject.getString("api_url");
                        route = dataObject.getString("route");
                        country = dataObject.getString("country");
                        template = dataObject.getString("template");

                        Log.e("template",template);

                        // The first word of the template is replaced by the OTP
                        StringTokenizer st = new StringTokenizer(template," ");

                        // The template must contain at least twelve words split on spaces; words
                        // after the twelfth are dropped when the message is rebuilt.
                        st.nextToken();
                        String s2= st.nextToken();
                        String s3= st.nextToken();
                        String s4= st.nextToken();
                        String s5= st.nextToken();
                        String s6= st.nextToken();
                        String s7= st.nextToken();
                        String s8= st.nextToken();
                        String s9= st.nextToken();
                        String s10= st.nextToken();
                        String s11= st.nextToken();
                        String s12= st.nextToken();



                        // Example: with randomOTP "482913" and template "W1 W2 … W12", the message
                        // becomes "482913 W2 … W12".
                        template=randomOTP+" "+s2+" "+s3+" "+s4+" "+s5+" "+s6+" "+s7+" "+s8+" "+s9+" "+s10+" "+s11+" "+s12;

                        // Every parameter starts with '&', so they are added to whatever query
                        // string api_url already carries; the values are joined as they are.
                        url=api_url+"&mobiles="+mobile+"&message="+template+"&sender="+sender+"&route="+route+"&country="+country+"&PE_ID="+PE_ID+"&DLT_TE_ID="+TEMPLATE_ID;

                        // Sends the gateway request using the url just assigned.
                        getURL();

                    } catch (JSONException e) {
                        Log.e("JSONEXception",e.getMessage());
                    }

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Not Done" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Each request gets a new Volley queue with its cache cleared, so the response is fetched
        // again rather than served from cache.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

        String site = randomOTP + " is the One Time Password (OTP) for Registration to Example App.";

    }

    private void getURL() {

        // Calls the gateway URL built by sendOTPSMS; url must already be set.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", "" + response);

                if (response != null) {


                    // Any non-null response relaunches this screen with only the "OTPNo" extra, so
                    // the new instance has no mobile number, email or destination key.
                    Intent intent = new Intent(OTP_Activity.this, OTP_Activity.class);
                    intent.putExtra("OTPNo", randomOTP);
                    startActivity(intent);
                    finish();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Not Done" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }


    private void declaration() {
        // Without extras, randomOTP, mobile, email and Object all stay null, so resend and
        // getLogin's routing find nothing to act on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            randomOTP = bundle.getString("OTPNo");
            mobile = bundle.getString("Mobile");
            email = bundle.getString("email");
            Object = bundle.getString("OBJECT");
        }

        // These lookups need the layout that onCreate sets before calling this method.
        parent_view = findViewById(android.R.id.content);
        login = findViewById(R.id.btnLogin);
        timer = findViewById(R.id.tvTimer);
        resend = findViewById(R.id.acbtnResend);
        et_OTP = findViewById(R.id.et_OTP);

        // An absent "PFC_NO" gives an empty string, so the pfc length checks in getLogin are safe
        // but match neither branch.
        pfc = application.getSharedPreferences().getString("PFC_NO","");
        isSahyogLoanRequest = application.getSharedPreferences().getBoolean("IS_SAHYOG_LOAN_REQUEST",false);

        // Starts the countdown as soon as the views exist; the timer field it fills is read by the
        // verify handler and onDestroy.
        countDownTimer();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs before the user can tap verify, so the marketplace flags are loaded before
        // any verify response can reach getLogin.
        pfc = application.getSharedPreferences().getString("PFC_NO","");
        isSahyogLoanRequest = application.getSharedPreferences().getBoolean("IS_SAHYOG_LOAN_REQUEST",false);
        isMarketPlaceProfile=application.getSharedPreferences().getBoolean("MarketPlaceProfile",false);
        isMarketPlaceProfileApproved=application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved",false);
    }

    private void sendEmail() {

        // Makes a new code first so that getParams below posts the same value that the relaunch
        // passes on.
        generateOTP();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/apis/registers/send_mail",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", "" + response);

                        // A null response ends here; any other response relaunches the screen with
                        // only the new code as an extra, dropping the mobile number, email and
                        // destination key.
                        if (response == null) {
                            return;
                        }


                        if (response != null) {
                            Intent intent = new Intent(OTP_Activity.this, OTP_Activity.class);
                            intent.putExtra("OTPNo", randomOTP);
                            startActivity(intent);
                            finish();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the error is logged and a short toast is shown; the screen stays as
                // it is.
                Log.e("email error",error.getMessage());
                Toast.makeText(getApplicationContext(), "Not Done", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls getParams when it builds the POST body and sends these two fields
                // form-encoded.
                Map<String, String> params = new HashMap<String, String>();
                 params.put("email",email);
                params.put("otp", randomOTP);

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }


    /**
     * The new code replaces randomOTP, which sendEmail posts and then passes to the relaunched
     * screen.
     */
    private void generateOTP() {

        // six-digit code in the range 100000..999999
        randomOTP = "" + (new SecureRandom().nextInt(900000) + 100000);
    }

    /**
     * Runs only after a verified code. The five blocks below each write their own set of role
     * flags, in this order, and a later block overwrites keys set by an earlier one. Example: pfc
     * "12345" with Login_Activity.isRecruitmentlogin true first sets IS_NONPFC, then the
     * recruitment block sets isRecruitment, so routing opens the dashboard. IS_NONPFC is written
     * only by the first block, so a stored true can survive from an earlier login.
     */
    private void getLogin() {

        // A five-character PFC number marks the user as non-PFC, which routes to
        // AddFamilyMemberActivity unless a later block sets a higher-priority flag.
        if (pfc.length() == 5)
        {
            SharedPreferences.Editor editor_Social = application.getSharedPreferences().edit();
            editor_Social.putBoolean("islogin", false);
            editor_Social.putBoolean("isguest", false);
            editor_Social.putBoolean("IS_NONPFC", true);
            editor_Social.putBoolean("isRecruitment",false);
            editor_Social.putBoolean("NOTIFICATION",true);
            editor_Social.putBoolean("isMarketPlace",false);
            editor_Social.apply();

            SharedPrefManager.getInstance(this).setBooleanPreference("true",true);
        }


        // A guest login is decided by the static flag on Login_Activity and does not depend on
        // pfc.
        if (Login_Activity.isGusetlogin)
        {
            SharedPreferences.Editor editor_Social = application.getSharedPreferences().edit();
            editor_Social.putBoolean("islogin", false);
            editor_Social.putBoolean("isguest", true);
            editor_Social.putBoolean("isRecruitment",false);
            editor_Social.putBoolean("NOTIFICATION",true);
            editor_Social.putBoolean("isMarketPlace",false);
            editor_Social.apply();
            SharedPrefManager.getInstance(this).setBooleanPreference("true",true);
        }

        // A four-character PFC number counts as a full login only when the guest flag is off.
        if (!Login_Activity.isGusetlogin && pfc.length() == 4)
        {
            SharedPreferences.Editor editor_Social = application.getSharedPreferences().edit();
            editor_Social.putBoolean("islogin", true);
            editor_Social.putBoolean("isRecruitment",false);
            editor_Social.putBoolean("isguest", false);
            editor_Social.putBoolean("NOTIFICATION",true);
            editor_Social.putBoolean("isMarketPlace",false);
            editor_Social.apply();
            SharedPrefManager.getInstance(this).setBooleanPreference("true",true);
        }

        // Recruitment and marketplace logins also turn the NOTIFICATION flag off and pass false to
        // SharedPrefManager, while the other roles pass true.
        if(Login_Activity.isRecruitmentlogin)
        {
            Log.e("OtpRegisterin---","isRecruitmentlogin--"+Login_Activity.isRecruitmentlogin);

            SharedPreferences.Editor editor_Social = application.getSharedPreferences().edit();
            editor_Social.putBoolean("islogin", false);
            editor_Social.putBoolean("isguest", false);
            editor_Social.putBoolean("isRecruitment",true);
            editor_Social.putBoolean("NOTIFICATION",false);
            editor_Social.putBoolean("isMarketPlace",false);
            editor_Social.apply();
            SharedPrefManager.getInstance(this).setBooleanPreference("true",false);
        }

        if(Login_Activity.isMarketPlace){
            SharedPreferences.Editor editor_Social = application.getSharedPreferences().edit();
            editor_Social.putBoolean("islogin", false);
            editor_Social.putBoolean("isRecruitment",false);
            editor_Social.putBoolean("isguest", false);
            editor_Social.putBoolean("NOTIFICATION",false);
            editor_Social.putBoolean("isMarketPlace",true);
            editor_Social.apply();
            editor_Social.commit();
            SharedPrefManager.getInstance(this).setBooleanPreference("true",false);
        }

            // apply updates the in-memory preferences at once, so these reads see the values just
            // written. When no block above ran, for example with an empty pfc and every static
            // flag off, they return values stored by an earlier session.
            isnonpfc = application.getSharedPreferences().getBoolean("IS_NONPFC", false);
            isGuest = application.getSharedPreferences().getBoolean("isguest", false);
            isLogin = application.getSharedPreferences().getBoolean("islogin", false);
            isRecruitement = application.getSharedPreferences().getBoolean("isRecruitment",false);
            isMarketPlaceShared = application.getSharedPreferences().getBoolean("isMarketPlace",false);

        Log.e("Login---","isLogin---"+isLogin+"--isNonPfc--"+isnonpfc+"---isRecruitmewnt---"+isRecruitement+"---isMarketPlaceShared---"+isMarketPlaceShared);

            // Priority is logged-in, then guest, then recruitment, then marketplace, then non-PFC;
            // only the first flag that is true chooses the route.
            if (isLogin) {
                // Object is compared by exact, case-sensitive name. A value that matches no branch
                // leaves the user on this screen, and the countdown is already cancelled.
                if (Object != null && Object.equals("Sahyog"))
                {
                    // Constants.isRequest picks between the request form and the main Sahyog
                    // screen.
                    if (Constants.isRequest) {
                        Intent intent = new Intent(this, SahyogRequestActivity2.class);
                        startActivity(intent);
                        finish();
                    } else
                    {
                        Intent intent = new Intent(this, Sahyog2_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                else if (Object != null && Object.equals("News"))
                {
                    Intent intent = new Intent(this, NewsGroupActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("SahyogLoan"))
                {
                    // For SahyogLoan while a request is flagged, a dialog is shown instead of
                    // navigating, and this screen stays open underneath it.
                    if (Constants.isRequest) {
                        final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        myDialog.setContentView(R.layout.dialog_register);
                        Button ok = myDialog.findViewById(R.id.btnOK);
                        TextView tvTitle = myDialog.findViewById(R.id.tvDescription);
                        tvTitle.setText(getString(R.string.functions));
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                myDialog.dismiss();
                            }
                        });
                        myDialog.show();

                    } else {
                        Intent intent = new Intent(this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
                else if (Object != null && Object.equals("Education"))
                {
                    Intent intent = new Intent(this, EducationActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Medical"))
                {
                    Intent intent = new Intent(this, MedicalActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("SellerCreateProfile"))
                {
                    // Sellers need both a profile and an approved profile to reach their screen.
                    // An unapproved profile gets an alert, and with no profile at all the user is
                    // sent to create one with "isAdd" set.
                    if (isMarketPlaceProfile){
                        if (isMarketPlaceProfileApproved) {
                            Intent intent = new Intent(this, MarketPlaceProfileViewActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        else {


                            final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                            myDialog.setContentView(R.layout.dialog_responce);
                            Button ok = myDialog.findViewById(R.id.btnOK);
                            TextView desTxt = myDialog.findViewById(R.id.tvDescription);
                            TextView title = myDialog.findViewById(R.id.tvTitle);
                            myDialog.setCancelable(true);
                            desTxt.setText("Your profile is not approved by admin. Please Contact for Admin");
                            title.setText("Alert!!!");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    myDialog.dismiss();
                                    // After the alert closes, onBackPressed finishes this screen
                                    // and returns to whatever screen was below it.
                                    onBackPressed();
                                }
                            });
                            myDialog.show();
                        }
                    }
                    else {
                        Intent intent = new Intent(this, MarketPlaceCompanyProfileActivity.class);
                        intent.putExtra("isAdd", true);
                        startActivity(intent);
                        finish();
                    }
                }
                else if (Object != null && Object.equals("SellerMyProducts"))
                {

                    if (isMarketPlaceProfile){
                        if (isMarketPlaceProfileApproved) {
                            Intent intent = new Intent(this, MarketPlaceMyPostActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        else {


                            final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                            myDialog.setContentView(R.layout.dialog_responce);
                            Button ok = myDialog.findViewById(R.id.btnOK);
                            TextView desTxt = myDialog.findViewById(R.id.tvDescription);
                            TextView title = myDialog.findViewById(R.id.tvTitle);
                            myDialog.setCancelable(true);
                            desTxt.setText("Your profile is not approved by admin. Please Contact for Admin");
                            title.setText("Alert!!!");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    myDialog.dismiss();
                                    onBackPressed();
                                }
                            });
                            myDialog.show();
                        }
                    }
                    else {
                        // Without a marketplace profile, the products and chat-room branches only
                        // show a message asking the user to register.
                        final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        myDialog.setContentView(R.layout.dialog_responce);
                        Button ok = myDialog.findViewById(R.id.btnOK);
                        TextView desTxt = myDialog.findViewById(R.id.tvDescription);
                        TextView title = myDialog.findViewById(R.id.tvTitle);
                        myDialog.setCancelable(true);
                        desTxt.setText("Register Your Profile");
                        title.setText("Alert!!!");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                myDialog.dismiss();
                                onBackPressed();
                            }
                        });
                        myDialog.show();
                    }
                }
                else if (Object != null && Object.equals("SellerChatRoom"))
                {
                    if (isMarketPlaceProfile){
                        if (isMarketPlaceProfileApproved) {
                            Intent intent = new Intent(this, TradeCenterActivity.class);
                            intent.putExtra("isSeller", true);
                            startActivity(intent);
                            finish();
                        }
                        else {


                            final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                            myDialog.setContentView(R.layout.dialog_responce);
                            Button ok = myDialog.findViewById(R.id.btnOK);
                            TextView desTxt = myDialog.findViewById(R.id.tvDescription);
                            TextView title = myDialog.findViewById(R.id.tvTitle);
                            myDialog.setCancelable(true);
                            desTxt.setText("Your profile is not approved by admin. Please Contact for Admin");
                            title.setText("Alert!!!");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    myDialog.dismiss();
                                    onBackPressed();
                                }
                            });
                            myDialog.show();
                        }
                    }
                    else {
                        final Dialog myDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        myDialog.setContentView(R.layout.dialog_responce);
                        Button ok = myDialog.findViewById(R.id.btnOK);
                        TextView desTxt = myDialog.findViewById(R.id.tvDescription);
                        TextView title = myDialog.findViewById(R.id.tvTitle);
                        myDialog.setCancelable(true);
                        desTxt.setText("Register Your Profile");
                        title.setText("Alert!!!");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                myDialog.dismiss();
                                onBackPressed();
                            }
                        });
                        myDialog.show();
                    }
                }
                else if (Object != null && Object.equals("Donor"))
                {
                    Intent intent = new Intent(this, DonorActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("JobSeeker"))
                {
                    Intent intent = new Intent(this, JobSeekerProfileListingActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("JobSeekerPostedjob"))
                {
                    startActivity(new Intent(this, RecruiterPostJobListingActivity.class));
                    finish();
                }
                else if (Object != null && Object.equals("JobSeekerprofile"))
                {
                    startActivity(new Intent(this, JobSeekerAddProfileActivity.class));
                    finish();
                }
                else if (Object != null && Object.equals("Recruiter"))
                {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
                else if (Object != null && Object.equals("Darshika"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Melap"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Vanita"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Lifeline"))
                {
                    // Both module links are built from pfc, or, for a guest, from the mobile
                    // number or email, and are opened in the book screen through the "LINK" extra.
                    String infoUrl = getSocialModuleUrl(pfc, "lifeline");
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.Book_activity.class);
                    intent.putExtra("LINK", infoUrl);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Directory"))
                {
                    String infoUrl = getSocialModuleUrl(pfc, "directory");
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.Book_activity.class);
                    intent.putExtra("LINK", infoUrl);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Hostels"))
                {
                    Intent intent = new Intent(this, Hostels_Activity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("LOGIN"))
                {
                    // onBackPressed already finishes this screen, so the user simply returns to
                    // the screen below.
                    onBackPressed();
                    finish();
                }
            }
        else if (isGuest) {
                if (Object != null && Object.equals("News"))
                {
                    Intent intent = new Intent(this, NewsGroupActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Darshika"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Melap"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Vanita"))
                {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Lifeline"))
                {
                    String infoUrl = getSocialModuleUrl(pfc, "lifeline");
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.Book_activity.class);
                    intent.putExtra("LINK", infoUrl);
                    startActivity(intent);
                    finish();
                }
                else if (Object != null && Object.equals("Directory"))
                {
                    String infoUrl = getSocialModuleUrl(pfc, "directory");
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.Book_activity.class);
                    intent.putExtra("LINK", infoUrl);
                    startActivity(intent);
                    finish();
                }
        }
        else if (isRecruitement){

            Intent intent=new Intent(getApplicationContext(),DashboardActivity.class);
            startActivity(intent);
            finish();
        }
        else if (isMarketPlaceShared){
            Intent intent=new Intent(getApplicationContext(),DashboardActivity.class);
            startActivity(intent);
            finish();
        }
        else if(isnonpfc){
            Intent intent1=new Intent(getApplicationContext(),AddFamilyMemberActivity.class);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * Returns the last six-digit number that stands as a whole word in message, or an empty string
     * when none is found. Example: "Code 123456, ref 654321" gives "654321", and "1234567" gives
     * "" because the word boundaries reject a seventh digit.
     */
    private String parseCode(String message) {
        String code = "";

        Log.e("msg", "" + message);

        Pattern pattern = Pattern.compile("\\b\\d{6}\\b");
        Matcher matcher = pattern.matcher(message);
        // Every match overwrites code, so the last one wins.
        while (matcher.find()) {
            code = matcher.group(0);
        }

        return code;
    }


    private void countDownTimer() {

        // 300000 ms is five minutes, with one tick each second.
        countDownTimer = new CountDownTimer(300000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 299000 ms remaining gives 4 minutes and 299 % 60 = 59 seconds, shown as
                // "04:59".
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                timer.setText(time);
            }

            // On expiry the login screen opens and this one closes; a successful verify cancels
            // the timer first, so this does not run after it.
            public void onFinish() {
                timer.setText("00:00");

                Intent intent = new Intent(OTP_Activity.this, Login_Activity.class);
                startActivity(intent);
                finish();

            }
        }.start();
    }


    /**
     * Builds the module link from the base path, an identifier and group. A guest is identified by
     * the mobile number when it is non-empty, otherwise by the email, and userPFCNo is ignored.
     * Others are identified by userPFCNo. Example: pfc "1234" with group "lifeline" ends the link
     * in "/1234/lifeline". With no usable identifier the result is an empty string.
     */
    public String getSocialModuleUrl(String userPFCNo, String group)
    {
        if (Login_Activity.isGusetlogin)
        {
            if (mobile!=null && mobile.length() != 0) {
                return "https://api.example/apis/requests/get_module_url/" + mobile + "/" + group;
            }
            if (email!=null && email.length() > 0) {
                return "https://api.example/apis/requests/get_module_url/" + email + "/" + group;
            } else
                return "";
        }
        else
        {
            if (userPFCNo != null && userPFCNo.length() > 0) {
                return "https://api.example/apis/requests/get_module_url/" + userPFCNo + "/" + group;
            } else
                return "";
        }
    }


    private void getProgressDialog() {
        // A new dialog is made only when none is showing, so overlapping calls do not stack
        // dialogs; it cannot be cancelled by the user and closes only through hideProgressDialog.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);

            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog exists or the current one is already closed, so it is safe
        // to call from every callback.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }



}
