/*
 * Collects a registration form, checks it on the device, posts it as JSON to one of two server
 * endpoints and, once the server accepts it, asks for an OTP and moves on to OTP_Activity.
 * onCreate reads the OBJECT extra to set the static login-type flags on Login_Activity and wires
 * four pick-list dialogs to their fields. It also wires the send button, which validates in a
 * fixed order and picks getRecruiterRegistration, getMarketPlaceRegistration or getRegistration
 * from those flags. Each registration method sends a Volley request through the application's
 * shared queue and, on a true status, calls callSendOTPApi, whose Retrofit callback shows a dialog
 * whose OK button starts OTP_Activity. The str_* fields are a snapshot taken on the button tap and
 * read later by the asynchronous callbacks, and the single pDialog field lets one progress dialog
 * span the registration and OTP calls.
 */
package com.braberex.landmarklive.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SendOTPResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wc.widget.dialog.IosDialog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class Register_Activity extends AppCompatActivity
{
    /**
     * Log tag built from the class's simple name, used by the request, parse and OTP logs; a few
     * logs use literal tags instead.
     */
    private String TAG= Register_Activity.class.getSimpleName();
    /**
     * One progress dialog shared by every network step. getProgressDialog reuses it while it is
     * showing, so the registration call and the OTP call that follows it show a single dialog
     * rather than two stacked ones.
     */
    private ProgressDialog pDialog;
    ConnectionManager connectionManager;
    LandMarkApplication application;
    /**
     * Snapshot of the form taken when the send button is tapped. The request bodies, the
     * SharedPreferences writes and the OTP_Activity extras all read these fields later, from
     * callbacks, even if the user has edited the views again by then.
     */
    public String str_email,str_name,str_mobile,str_native,str_city,str_age,str_gender;
    public Button btn_send_OTP;
    private String url;
    /**
     * Set by generateOTP as a decimal string and read by sendEmail for its form parameters and its
     * OTP_Activity extra.
     */
    public String randomOTP;
    /**
     * Raw OBJECT extra from the launching intent. Besides choosing the login-type flags, it is
     * forwarded unchanged to OTP_Activity.
     */
    private String Object;
    private String RECRUITMENT;
    public TextInputEditText edit_name,edit_native,edit_city,edit_age,edit_mobile,edit_email,edit_gender;

    String api_url,sender,route,PE_ID,TEMPLATE_ID,template,country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Starting from empty strings means the null-and-length checks in the response callbacks
        // always see a value.
        str_mobile = "";
        str_email = "";
        connectionManager=new ConnectionManager();
        // The cast requires the manifest's application class to be LandMarkApplication. That
        // instance supplies the shared Volley queue and the SharedPreferences used after
        // registration.
        application = (LandMarkApplication)this.getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar_education);
        setSupportActionBar(toolbar);

        LandMarkApplication.getGetInstance().setCurrentScreen("Register");
        getSupportActionBar().setTitle("Register Here ...!");
        // Shows the up arrow. Its tap arrives in onOptionsItemSelected as android.R.id.home and
        // acts like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getString returns null when the bundle has no OBJECT key. In that case the block below
        // is skipped, and the static flags keep whatever values earlier screens left in them.
        Object = getIntent().getExtras().getString("OBJECT");

        if(Object != null && Object.length() >0 )
        {
            // Clears all three static flags first so exactly one is set below. The comparison
            // ignores case, and any non-empty value other than Recruitment or MarketPlace counts
            // as guest; for example, "Event" sets isGusetlogin.
            Login_Activity.isRecruitmentlogin = Login_Activity.isMarketPlace = Login_Activity.isGusetlogin = false;
            if(Object.equalsIgnoreCase("Recruitment"))
            {
                Login_Activity.isRecruitmentlogin = true;
                Log.e("TRegister---","isRecruitmentlogin--"+Login_Activity.isRecruitmentlogin);
            }
            else if (Object.equalsIgnoreCase("MarketPlace"))
            {
                Login_Activity.isMarketPlace = true;
            }
            else{
                Login_Activity.isGusetlogin = true;
            }

        }

        edit_name = findViewById(R.id.edit_name);
        edit_native = findViewById(R.id.edit_native);
        edit_age = findViewById(R.id.edit_age);
        edit_gender = findViewById(R.id.edit_gender);
        edit_city = findViewById(R.id.edit_city);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_email = findViewById(R.id.edit_email);
        btn_send_OTP = findViewById(R.id.btn_sendOTP);

        // Native, age, city and gender are filled through pick-list dialogs; each dialog writes
        // the chosen label into its own field.
        edit_native.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showNativeDialog();
            }
        });
        edit_age.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showAgeDialog();
            }
        });
        edit_city.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showCityDialog();

                // Reads the field as it stands at the tap, before any choice is made in the dialog
                // just shown. The dialog's handler and the send button both refresh str_city
                // later.
                str_city = edit_city.getText().toString();
            }
        });
        edit_gender.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showGenderDialog();
            }
        });

        // Validation runs in a fixed order and stops at the first failure: name, native, age,
        // gender, city, then contact. Only the name and mobile errors also move focus to the
        // field.
        btn_send_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Every field is re-read on each tap, so corrections made after a failed
                // validation are picked up.
                str_name = edit_name.getText().toString();
                str_mobile = edit_mobile.getText().toString();
                str_email = edit_email.getText().toString();
                str_age = edit_age.getText().toString();
                str_city = edit_city.getText().toString();
                str_gender = edit_gender.getText().toString();
                str_native = edit_native.getText().toString();

                Log.e("strName--" , str_name+"");
                Log.e("strMobile--" , str_mobile+"");
                Log.e("strEmail--" , str_email+"");

                if (str_name.length() == 0)
                {
                    edit_name.setError("Enter Name");
                    edit_name.requestFocus();
                }
                else if (str_native.length() == 0)
                {
                    edit_native.setError("Select Native");
                }
                else if (str_age.length() == 0)
                {
                    edit_age.setError("Select Your Age");
                }
                else if (str_gender.length() == 0)
                {
                    edit_gender.setError("Select Gender");
                }
                else if (str_city.length() == 0)
                {
                    edit_city.setError("Select City");
                }
                else if (str_mobile != null && str_mobile.length() >0)
                {
                    boolean isConnected=connectionManager.checkInternetConnection(Register_Activity.this);
                    if (isConnected==true)
                    {

                        // Only a lower bound on length is checked here. For example, "98765" (5
                        // characters) is rejected, while any text of 10 or more characters goes on
                        // to registration.
                        if (str_mobile.length() < 10)
                        {
                            edit_mobile.setError("Enter Valid Mobile Number.");
                            edit_mobile.requestFocus();
                        }
                        else if (Login_Activity.isRecruitmentlogin)
                        {
                            getRecruiterRegistration();
                        }
                        else if (Login_Activity.isMarketPlace)
                        {
                            getMarketPlaceRegistration();
                        }
                        else
                        {
                            getRegistration();
                        }

                    }else
                    {
                        Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                    }

                }
                else if (str_email != null && str_email.length() >0)
                {
                    boolean isInternet=connectionManager.checkInternetConnection(Register_Activity.this);
                    if (isInternet==true)
                    {
                        if (!isValidEmail(str_email))
                        {
                            edit_email.setError("Enter Valid Email Address.");
                            edit_email.requestFocus();
                        }
                        else if (Login_Activity.isRecruitmentlogin)
                        {
                            getRecruiterRegistration();
                        }
                        else if (Login_Activity.isMarketPlace)
                        {
                            getMarketPlaceRegistration();
                        }
                        else
                        {
                            getRegistration();
                        }

                    }else
                    {
                        Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Both contact fields are empty, so nothing is sent.
                    Toast.makeText(getApplicationContext(),"Please enter email or mobile",Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Dismisses only a dialog that exists and is showing. It can therefore be called from every
     * callback branch, even twice in a row; the second call finds nothing showing and does
     * nothing.
     */
    private void hideProgressDialog()
    {
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }
    /**
     * Creates and shows a non-cancelable dialog only when none is showing. While one is up, the
     * call does nothing, which lets callSendOTPApi run inside a registration that already showed
     * it.
     */
    private void getProgressDialog()
    {
        if (pDialog == null || !pDialog.isShowing())
        {
            pDialog = new ProgressDialog(Register_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Registration for the guest and unset cases. It builds the JSON body from the str_* snapshot
     * and posts it to the registers endpoint. On a true status it chains into callSendOTPApi and
     * stores the contact details locally; a JSONException while building the body is only logged.
     */
    private void getRegistration()
    {
        try
        {
            getProgressDialog();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", str_name);
            jsonObject.put("native", str_native);
            jsonObject.put("city", str_city);
            jsonObject.put("age", str_age);
            // Gender is sent as a code: "Male" gives "0" and "Female" gives "1". The two checks
            // are independent ifs, and any other text leaves the gender key out of the body.
            if (str_gender.equalsIgnoreCase("male"))
            {
                jsonObject.put("gender", "0");
            }if (str_gender.equalsIgnoreCase("female"))
            {
                jsonObject.put("gender", "1");
            }
            // device_id comes from the static token held on LandMarkApplication; device_type is
            // the fixed code "0".
            jsonObject.put("device_id", LandMarkApplication.token);
            jsonObject.put("mobile", str_mobile);
            jsonObject.put("email", str_email);
            jsonObject.put("device_type", "0");

            // Logs the full request body, including name, mobile and email, at error level.
            Log.e(TAG,"final request "+jsonObject.toString());

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                    "https://events-portal.example/apis/registers/add",jsonObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                Log.e(TAG,"Responce "+response.toString());
                                // toString(500) indents each nesting level by 500 spaces; this
                                // output goes only to the verbose Volley log.
                                VolleyLog.v("Response:%n %s", response.toString(500));

                                // getString and getBoolean throw JSONException when message or
                                // status is missing. That lands in the catch below, which hides
                                // the dialog.
                                String message = response.getString("message");
                                boolean status = response.getBoolean("status");
                                if (status == true)
                                {
                                    // Repeats the button's contact check. The progress dialog is
                                    // not hidden on this path, so callSendOTPApi reuses it and
                                    // hides it when the OTP call answers.
                                    if ((str_mobile != null && str_mobile.length()>=10) || (str_email != null && str_email.length() >0))
                                    {
                                        boolean isConnected=connectionManager.checkInternetConnection(Register_Activity.this);
                                        if (isConnected==true)
                                        {
                                            callSendOTPApi();

                                        } else
                                        {
                                            Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                                            hideProgressDialog();
                                        }
                                    }

                                    // Runs right after the OTP call is queued, not after it
                                    // answers, so these values are saved as soon as registration
                                    // succeeds. The keys MOBILENO, EAMIL and username must stay
                                    // spelled this way for any reader of the landmarklive
                                    // preferences. Email is written only when non-empty, so an
                                    // earlier stored email survives an email-less registration.
                                    SharedPreferences.Editor editor = application.getSharedPreferences("landmarklive", MODE_PRIVATE).edit();
                                    editor.putString("MOBILENO", str_mobile);
                                    if (str_email != null && str_email.length() >0)
                                    {
                                        editor.putString("EAMIL", str_email);
                                    }
                                    editor.putString("username", str_name);
                                    editor.apply();

                                } else
                                {
                                    // The server refused: its message is shown as-is and the
                                    // dialog is closed.
                                    Toast.makeText(Register_Activity.this, ""+message, Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();

                                }

                            } catch (JSONException e)
                            {
                                hideProgressDialog();
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Network errors, non-2xx HTTP codes, parse errors and timeouts all
                            // arrive here; the user only sees the dialog close.
                            hideProgressDialog();

                            Log.e("Message from server",error.toString());
                        }
                    })
            {
                // Decodes the body with the charset from the response headers, falling back to
                // PROTOCOL_CHARSET. An empty body becomes a successful null result instead of a
                // parse error. Malformed JSON or an unknown charset becomes a ParseError, which
                // goes to the error listener.
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
                {
                    try
                    {
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                        return  Response.success(jsonString.length() > 0 ?
                                new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Log.e(TAG,"UnsupportedEncodingException"+e.getMessage());
                        return  Response.error(new ParseError(e));
                    }
                    catch (JSONException je)
                    {
                        Log.e(TAG,"JSONException"+je.getMessage());
                        return Response.error(new ParseError(je));
                    }

                }
            };

            // The policy reports a 50000 ms timeout and a retry count of 5, but retry rethrows the
            // error it is given. Volley therefore makes no second attempt, and the first timeout
            // or failure goes straight to the error listener.
            req.setRetryPolicy(new RetryPolicy()
                    {
                        @Override
                        public int getCurrentRetryCount() {
                            return 5;
                        }

                        @Override
                        public int getCurrentTimeout() {
                            return 50000;
                        }

                        @Override
                        public void retry(VolleyError error) throws VolleyError {
                            throw error;
                        }
                    });

            // Uses the application's shared queue. Clearing its cache drops every cached entry in
            // that queue, not only this URL's, before the request is added.
            RequestQueue mQueue = application.getRequestQueue();

            mQueue.getCache().clear();
            mQueue.add(req);

        } catch (JSONException e)
        {
            Log.e(TAG," JSONException final request "+e.getMessage());

        }
    }

    /**
     * Recruiter registration: the same body as getRegistration plus is_from "0", posted to the
     * recruiter register_user endpoint. Its response handling differs in that it calls generateOTP
     * before reading the status.
     */
    private void getRecruiterRegistration()
    {
        try
        {
            getProgressDialog();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", str_name);
            jsonObject.put("native", str_native);
            jsonObject.put("city", str_city);
            jsonObject.put("age", str_age);
            if (str_gender.equalsIgnoreCase("male"))
            {
                jsonObject.put("gender", "0");
            }if (str_gender.equalsIgnoreCase("female"))
            {
                jsonObject.put("gender", "1");
            }
            jsonObject.put("device_id", LandMarkApplication.token);
            jsonObject.put("mobile", str_mobile);
            jsonObject.put("email", str_email);
            jsonObject.put("device_type", "0");
            // is_from is the only body difference from getMarketPlaceRegistration, which posts to
            // the same URL with "1".
            jsonObject.put("is_from", "0");

            Log.e(TAG,"final request "+jsonObject.toString());

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                    "https://events-portal.example/apis/recruiter/register_user",jsonObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try {
                                Log.e(TAG, "Responce " + response.toString());
                                VolleyLog.v("Response:%n %s", response.toString(500));

                                // Runs on every parsed response, whether or not the status is
                                // true, replacing randomOTP with a fresh code before the status is
                                // read.
                                generateOTP();
                                String message = response.getString("message");
                                boolean status = response.getBoolean("status");

                                if (status == true)
                                {
                                    // The same contact check and dialog hand-off as in
                                    // getRegistration: the dialog stays up for callSendOTPApi.
                                    if ((str_mobile != null && str_mobile.length()>=10) || (str_email != null && str_email.length() >0))
                                    {
                                        boolean isConnected=connectionManager.checkInternetConnection(Register_Activity.this);
                                        if (isConnected==true)
                                        {
                                            callSendOTPApi();
                                        }
                                        else
                                        {
                                            Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                                            hideProgressDialog();
                                        }
                                    }

                                    SharedPreferences.Editor editor = application.getSharedPreferences("landmarklive", MODE_PRIVATE).edit();
                                    editor.putString("MOBILENO", str_mobile);
                                    if (str_email != null && str_email.length() >0)
                                    {
                                        editor.putString("EAMIL", str_email);
                                    }
                                    editor.putString("username", str_name);
                                    editor.apply();

                                }
                                else
                                {
                                    hideProgressDialog();
                                    Toast.makeText(Register_Activity.this, ""+message, Toast.LENGTH_SHORT).show();
                                }

                            }
                        catch (JSONException e)
                        {
                            hideProgressDialog();
                            e.printStackTrace();
                        }

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            hideProgressDialog();

                            Log.e(TAG,"RecruiterRegisterErrorResponse--"+error.toString());
                        }
                    })
            {
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
                {
                    try
                    {
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                        return  Response.success(jsonString.length() > 0 ?
                                new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Log.e(TAG,"UnsupportedEncodingException"+e.getMessage());
                        return  Response.error(new ParseError(e));
                    }
                    catch (JSONException je)
                    {
                        Log.e(TAG,"JSONException"+je.getMessage());
                        return Response.error(new ParseError(je));
                    }

                }
            };

            // The same single-attempt policy as getRegistration: a 50000 ms timeout and no retry,
            // because retry rethrows.
            req.setRetryPolicy(new RetryPolicy()
                    {
                        @Override
                        public int getCurrentRetryCount() {
                            return 5;
                        }

                        @Override
                        public int getCurrentTimeout() {
                            return 50000;
                        }

                        @Override
                        public void retry(VolleyError error) throws VolleyError {
                            throw error;
                        }
                    });

            RequestQueue mQueue = application.getRequestQueue();

            mQueue.getCache().clear();
            mQueue.add(req);

        } catch (JSONException e)
        {
            Log.e(TAG," JSONException final request "+e.getMessage());

        }
    }

    /**
     * Marketplace registration. It mirrors getRecruiterRegistration step for step, except that
     * is_from is "1" and errors are logged under a marketplace label.
     */
    private void getMarketPlaceRegistration()
    {
        try
        {
            getProgressDialog();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", str_name);
            jsonObject.put("native", str_native);
            jsonObject.put("city", str_city);
            jsonObject.put("age", str_age);
            if (str_gender.equalsIgnoreCase("male"))
            {
                jsonObject.put("gender", "0");
            }if (str_gender.equalsIgnoreCase("female"))
            {
                jsonObject.put("gender", "1");
            }
            jsonObject.put("device_id", LandMarkApplication.token);
            jsonObject.put("mobile", str_mobile);
            jsonObject.put("email", str_email);
            jsonObject.put("device_type", "0");
            jsonObject.put("is_from", "1");

            Log.e(TAG,"final request "+jsonObject.toString());

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                    "https://events-portal.example/apis/recruiter/register_user",jsonObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try {
                                Log.e(TAG, "Responce " + response.toString());
                                VolleyLog.v("Response:%n %s", response.toString(500));

                                generateOTP();
                                String message = response.getString("message");
                                boolean status = response.getBoolean("status");

                                if (status == true)
                                {
                                    if ((str_mobile != null && str_mobile.length()>=10) || (str_email != null && str_email.length() >0))
                                    {
                                        boolean isConnected=connectionManager.checkInternetConnection(Register_Activity.this);
                                        if (isConnected==true)
                                        {
                                            callSendOTPApi();
                                        }
                                        else
                                        {
                                            Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_LONG).show();
                                            hideProgressDialog();
                                        }
                                    }

                                    SharedPreferences.Editor editor = application.getSharedPreferences("landmarklive", MODE_PRIVATE).edit();
                                    editor.putString("MOBILENO", str_mobile);
                                    if (str_email != null && str_email.length() >0)
                                    {
                                        editor.putString("EAMIL", str_email);
                                    }
                                    editor.putString("username", str_name);
                                    editor.apply();

                                }
                                else
                                {
                                    hideProgressDialog();
                                    Toast.makeText(Register_Activity.this, ""+message, Toast.LENGTH_SHORT).show();
                                }

                            }
                        catch (JSONException e)
                        {
                            hideProgressDialog();
                            e.printStackTrace();
                        }

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            hideProgressDialog();

                            Log.e(TAG,"MarketplaceRegistrationErrorResponse---"+error.toString());
                        }
                    })
            {
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
                {
                    try
                    {
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                        return  Response.success(jsonString.length() > 0 ?
                                new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Log.e(TAG,"UnsupportedEncodingException"+e.getMessage());
                        return  Response.error(new ParseError(e));
                    }
                    catch (JSONException je)
                    {
                        Log.e(TAG,"JSONException"+je.getMessage());
                        return Response.error(new ParseError(je));
                    }

                }
            };

            req.setRetryPolicy(new RetryPolicy()
                    {
                        @Override
                        public int getCurrentRetryCount() {
                            return 5;
                        }

                        @Override
                        public int getCurrentTimeout() {
                            return 50000;
                        }

                        @Override
                        public void retry(VolleyError error) throws VolleyError {
                            throw error;
                        }
                    });

            RequestQueue mQueue = application.getRequestQueue();

            mQueue.getCache().clear();
            mQueue.add(req);

        } catch (JSONException e)
        {
            Log.e(TAG," JSONException final request "+e.getMessage());

        }
    }

    private boolean isValidEmail(String email)
    {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Shows a non-cancelable single-choice list of fixed native options. The tapped index selects
     * the label written into edit_native, and the dialog closes on the first tap.
     */
    private void showNativeDialog()
    {
        final String [] natives = new String[3];
        natives[0] = "Braberex";
        natives[1] = "Khimat";
        natives[2] = "Others";

        int length = natives.length;

        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i<length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("Native name", natives[i]);
            list.add(map);
        }

        // SimpleAdapter binds each map's value under the given key to the text_alertlist view of
        // the row layout. The key only has to match between the map and the from array.
        ListAdapter adapter = new SimpleAdapter(Register_Activity.this, list,
                R.layout.simple_spinner_dropdown_item, new String[]{"Native name"},
                new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
        builder.setTitle("Select Native");
        builder.setCancelable(false);
        // -1 means no row starts checked. which is the tapped row's position, and it equals the
        // array index because the list was built in array order.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                edit_native.setText(String.valueOf(natives[which]));
                dialog.dismiss();
            }
        });

        builder.show();
    }
    /**
     * Follows the same pattern as showNativeDialog with four age bands. The chosen band label, not
     * a number, is what goes into the request's age field.
     */
    private void showAgeDialog()
    {
        final String [] ages = new String[4];
        ages[0] = "Below 18 Years";
        ages[1] = "18 - 40 Years";
        ages[2] = "40 - 60 Years";
        ages[3] = "Above 60 Years";

        int length = ages.length;

        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i<length; i++)
        {
            Map<String, String> map = new HashMap<>();
            map.put("Age", ages[i]);
            list.add(map);
        }

        ListAdapter adapter = new SimpleAdapter(Register_Activity.this, list,
                R.layout.simple_spinner_dropdown_item, new String[]{"Age"},
                new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
        builder.setTitle("Select Age");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                edit_age.setText(String.valueOf(ages[which]));
                dialog.dismiss();
            }
        });

        builder.show();
    }
    /**
     * City pick list. Besides filling edit_city, it updates str_city at once and toggles the
     * contact fields; this is the only place in the class that changes whether they are enabled.
     */
    private void showCityDialog()
    {
        final String [] city = new String[6];
        city[0] = "Mumbai";
        city[1] = "Navsari";
        city[2] = "Surat";
        city[3] = "Ahmedabad";
        city[4] = "Rest India";
        city[5] = "NRI";

        int length = city.length;

        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i<length; i++)
        {
            Map<String, String> map = new HashMap<>();
            map.put("City", city[i]);
            list.add(map);
        }

        ListAdapter adapter = new SimpleAdapter(Register_Activity.this, list,
                R.layout.simple_spinner_dropdown_item, new String[]{"City"},
                new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
        builder.setTitle("Select City");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                edit_city.setText(String.valueOf(city[which]));
                str_city = edit_city.getText().toString();

                // A choice from the fixed list is never empty. Picking any city other than NRI
                // turns both contact fields back on, so switching from NRI to Surat re-enables the
                // mobile field.
                if (str_city.length() != 0)
                {
                    // Mobile number entry is disabled for NRI users
                    if (!str_city.equals("NRI"))
                    {
                        edit_email.setEnabled(true);
                        edit_mobile.setEnabled(true);
                    }

                    if (str_city.equals("NRI")) {
                        edit_email.setEnabled(true);
                        edit_mobile.setEnabled(false);
                    }
                }
                dialog.dismiss();
            }
        });

        builder.show();
    }
    /**
     * The labels must stay "Male" and "Female", because the registration methods compare against
     * them, ignoring case, to choose the gender code.
     */
    private void showGenderDialog()
    {
        final String [] gender = new String[2];
        gender[0] = "Male";
        gender[1] = "Female";

        int length = gender.length;

        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i<length; i++)
        {
            Map<String, String> map = new HashMap<>();
            map.put("Gender", gender[i]);
            list.add(map);
        }

        ListAdapter adapter = new SimpleAdapter(Register_Activity.this, list,
                R.layout.simple_spinner_dropdown_item, new String[]{"Gender"},
                new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
        builder.setTitle("Select Gender");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                edit_gender.setText(String.valueOf(gender[which]));
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Asks ApiClient to send an OTP to the snapshot mobile and email. On any answer, the Retrofit
     * callback first hides the shared dialog. It then opens the confirmation dialog on a true
     * status, toasts the server message on a false status, or toasts a retry prompt for a non-2xx
     * HTTP code.
     */
    private void callSendOTPApi()
    {
        getProgressDialog();
        ApiClient.sendOTP(str_mobile, str_email, new Callback<SendOTPResModel>() {
            @Override
            public void onResponse(Call<SendOTPResModel> call, retrofit2.Response<SendOTPResModel> response)
            {
                hideProgressDialog();
                if (response.isSuccessful())
                {
                    SendOTPResModel registrationModel = response.body();
                    // Pretty-printed Gson dump of the response model, used for the log only.
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    Log.e(TAG, gson.toJson(registrationModel));

                    if (registrationModel.isStatus()) {
                        // isTrue is passed as true, so the dialog's OK button moves on to
                        // OTP_Activity.
                        getAlert(registrationModel.getMessage(), Register_Activity.this, true);

                    } else {
                        Log.e("error", "" + registrationModel.getMessage());
                        Toast.makeText(Register_Activity.this, "" + registrationModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(Register_Activity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendOTPResModel> call, Throwable t) {

                // On a network or conversion failure, the call is cancelled, the dialog hidden and
                // a log written; the user stays on the form with no message.
                call.cancel();
                hideProgressDialog();
                Log.e(TAG, "SendOTP API onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows an IosDialog with the message in black, size-18 text and a primary-colored OK button.
     * Only when isTrue is set does OK dismiss it, start OTP_Activity and finish this activity, so
     * Back from the OTP screen does not return here. Any exception while building or showing the
     * dialog is printed and swallowed.
     */
    public void getAlert(String msg, final Activity activity, final boolean isTrue) {
        try {
            new IosDialog.Builder(activity)
                    .setMessage(msg)
                    .setMessageColor(activity.getResources().getColor(R.color.black))
                    .setMessageSize(18)
                    .setPositiveButtonColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setPositiveButtonSize(18)
                    .setPositiveButton("Ok", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View which) {
                            if (isTrue) {
                                dialog.dismiss();
                                Intent intent = new Intent(Register_Activity.this, OTP_Activity.class);
                                // Passes the values captured for this registration; on this path
                                // OTP_Activity gets the mobile number but no email extra.
                                intent.putExtra("OBJECT",Object);
                                intent.putExtra("Mobile",str_mobile);
                                startActivity(intent);
                                finish();
                            }
                        }
                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateOTP()
    {
        // Six-digit code in the range 100000..999999
        int randomOTP = new SecureRandom().nextInt(900000) + 100000;
        // Stored as a string. For example, nextInt returning 42 gives 100042, stored as "100042";
        // the largest result, 899999 + 100000, is 999999, so the code always has six digits.
        this.randomOTP =  randomOTP+"";
    }

    /**
     * Posts the email and the current randomOTP as form parameters to the send_mail endpoint. A
     * true status opens OTP_Activity with the code under OTPNo plus the OBJECT and email extras,
     * then finishes this screen. A false status toasts the server message.
     */
    private void sendEmail()
    {
        StringRequest request = new StringRequest(Request.Method.POST, "https://events-portal.example/apis/registers/send_mail",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("Email Response",""+response);

                        // A null body only hides the dialog; a parse failure also hides it and
                        // prints the trace.
                        if (response != null)
                        {
                            try {

                                // Hidden before parsing, so every branch below leaves the dialog
                                // closed; the later call in the else branch then finds nothing
                                // showing.
                                hideProgressDialog();

                                JSONObject jsonObject = new JSONObject(response);
                                String message = jsonObject.getString("message");
                                boolean status = jsonObject.getBoolean("status");
                                if (status == true)
                                {
                                    Intent intent = new Intent(Register_Activity.this,OTP_Activity.class);
                                    intent.putExtra("OTPNo",randomOTP);
                                    intent.putExtra("OBJECT",Object);
                                    intent.putExtra("email",str_email);
                                    startActivity(intent);
                                    finish();

                                } else
                                {
                                    hideProgressDialog();
                                    Toast.makeText(Register_Activity.this, ""+message, Toast.LENGTH_SHORT).show();
                                }

                            }
                            catch (JSONException e)
                            {
                                hideProgressDialog();
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            hideProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hideProgressDialog();

                        Log.e(TAG,"SendEmailErrorResponse--"+error.getMessage());
                    }
                })
        {
            // StringRequest sends this map as a URL-encoded form body. The otp value is whatever
            // generateOTP last stored in randomOTP.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email",str_email);
                params.put("otp",randomOTP);

                return params;
            }
        };

        // A new queue is started for each call rather than using the application's shared one, so
        // clearing its cache affects only this new queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    /**
     * Handles the up arrow enabled in onCreate by running the normal back behavior; every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
