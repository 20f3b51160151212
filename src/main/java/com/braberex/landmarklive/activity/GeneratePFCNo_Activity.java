/*
 * Collects a registration form for a new PFC number and posts it, with two picked images encoded
 * as Base64, to a remote registration endpoint. The Go button first looks up the entered PFC
 * number; if the lookup finds a family member whose relation is Self, that name fills the head
 * field and the other inputs are enabled. Submit checks the fields in a fixed order, then
 * UploadData sends a JSON body. On a success status the user confirms a dialog, the name and the
 * digits of the server message are saved to shared preferences, and callSendOTPApi requests an OTP
 * before moving on to OTP_Activity. Picked images come back through onActivityResult, which fills
 * per-image fields that both the submit check and the upload read, while the lookup and the upload
 * share one lazily created Volley queue that onDestroy stops.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SendOTPResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wc.widget.dialog.IosDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Form state is kept in fields that are written by listeners, dialog callbacks and network
 * responses, and read later by validation and upload, so the order in which the user acts decides
 * what gets sent.
 */
public class GeneratePFCNo_Activity extends AppCompatActivity {
    String TAG = "GeneratePFCNo_Activity";
    /**
     * edit_head is only filled by the PFC lookup response, never by the user; the rest are typed
     * or picked through dialogs.
     */
    TextInputEditText edit_name, edit_pfc, edit_address, edit_city, edit_mobile, edit_dob, edit_relation, edit_email, edit_head, edit_aadhar, edit_native;
    Button btn_go, btn_submit, btn_upload, btn_aadhar;
    TextView tv_file, tv_aadhar;
    ProgressDialog pDialog;
    ConnectionManager connectionManager;
    /**
     * Snapshot of the form text taken when Submit is pressed; str_pfc is also overwritten by the
     * lookup response with the server's pfc_no, or "-1" when that key is missing.
     */
    String str_name, str_pfc, str_address, str_city, str_mobile, str_dob, str_email, str_aadhar;
    String country, route, template;
    private String url;
    String api_url;
    String headname;
    private String str_native;
    String TEMPLATE_ID;
    String PE_ID;
    /**
     * Six-digit code produced by generateOTP and sent as the otp parameter by sendEmail, which
     * also passes it on to OTP_Activity.
     */
    String randomOTP;
    /**
     * Holds the index of the chosen relation as text ("0" or "1"), not its label; it stays null
     * until the relation dialog is used, which the submit check relies on.
     */
    String str_relation;
    /**
     * Reset to false at the start of every lookup response and set to true once the family list
     * has been scanned.
     */
    boolean isMember = false;
    /**
     * Guards sendEmail so that only the first non-null response opens OTP_Activity.
     */
    boolean isOTP = false;
    public static boolean ADD_FAMILY_DETAILS = true;
    /**
     * Despite the names, these hold the Base64-encoded bytes of the picked photo and the picked
     * Aadhar image, not file names; they are sent as file_name and adhar_img.
     */
    String filename, aadharname;
    /**
     * File extensions derived from each picked image's MIME type, sent as extension and
     * adhar_extension.
     */
    String fileext, aadharext;
    /**
     * Static, so the value outlives this activity instance; isNONPFC is set to true when the user
     * confirms a successful registration.
     */
    public static boolean isNONPFC, isFamliyMember;
    String sender;
    /**
     * String extra "OBJECT" received from the starting intent and passed unchanged to
     * OTP_Activity.
     */
    String Object;
    LandMarkApplication application;
    /**
     * Read from shared preferences once in onCreate; displayRecruiterDialog chooses its
     * destination from it.
     */
    private String strRecruiterID = "";
    /**
     * Created on first use by getVolleyQueue and released in onDestroy; the lookup and upload
     * requests share it.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generatepfcno);
        application = (LandMarkApplication) getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar_generatepfc);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Register For New PFC No.");
        getSupportActionBar().setTitle("Register For New PFC No.");
        Object = getIntent().getStringExtra("OBJECT");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The recruiter ID is read here once, so a change made elsewhere while this screen is open
        // is not seen by displayRecruiterDialog.
        strRecruiterID = SharedPrefManager.getInstance(GeneratePFCNo_Activity.this).getRecruiterStringPref("recruiterId");

        // declaration must run first, because btnOnClickListenerevent attaches listeners to the
        // views it looks up; the other order would dereference null fields.
        declaration();
        btnOnClickListenerevent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the photo picker and 101 the Aadhar picker, as started by the two
        // upload buttons; a cancelled pick or missing data leaves the previous selection
        // untouched.
        if (requestCode == 102 && resultCode == RESULT_OK && null != data) {
            String filePath = "";
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // For the photo, a result without a content Uri is ignored silently; the Aadhar branch
            // below shows a toast instead.
            if (data.getData() != null) {
                Uri mImageUri = data.getData();
                try (InputStream inputStream = getContentResolver().openInputStream(mImageUri)) {
                    // The stream is read in 10240-byte chunks and each chunk goes straight into
                    // the Base64 encoder, so only the encoded text accumulates in memory.
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Base64.DEFAULT inserts line breaks into the output, so the encoded string
                    // spans several lines.
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    // Closing the Base64 stream flushes the last partial group and its padding
                    // into output; reading output before this would lose the tail of the encoding.
                    output64.close();
                    filePath = output.toString();
                } catch (FileNotFoundException e1) {
                    // Returning here keeps any earlier selection, so the file label and encoded
                    // data still describe the previous image.
                    Log.e(TAG, "FileNotFoundException " + e1.getMessage());
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }
                // The encoded content, not a path, goes into filename; UploadData sends it as
                // file_name.
                filename = filePath;
                fileext = getExt(mImageUri);
                // The displayed name also acts as the "photo chosen" flag: the submit check only
                // tests that this label is not empty.
                tv_file.setText(queryName(getApplicationContext().getContentResolver(), mImageUri));
                Log.e(TAG, "ext" + fileext);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK && null != data) {
            String filePath = "";
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (data.getData() != null) {
                Uri mImageUri = data.getData();
                try (InputStream inputStream = getContentResolver().openInputStream(mImageUri)) {
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    output64.close();
                    filePath = output.toString();
                } catch (FileNotFoundException e1) {
                    Log.e(TAG, "FileNotFoundException " + e1.getMessage());
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }
                // The encoded Aadhar image is stored here and sent as adhar_img.
                aadharname = filePath;
                aadharext = getExt(mImageUri);
                tv_aadhar.setText(queryName(getApplicationContext().getContentResolver(), mImageUri));
            } else
                Toast.makeText(getApplicationContext(), "You have not Selected Any image File", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a fixed list of native names; the chosen label is written into edit_native, and its
     * text is what Submit reads and sends.
     */
    private void showNativeDialog() {
        final String[] nativename = {"Braberex", "Khimat", "Others"};
        final List<Map<String, String>> data = new ArrayList<>();

        // The loop bound of 3 matches the length of nativename; a longer array would show only its
        // first three entries.
        for (int i = 0; i < 3; i++) {
            Map<String, String> val = new HashMap<>();
            val.put("Native name", nativename[i]);
            data.add(val);
        }

        // Each row map holds one key, which SimpleAdapter binds to the text_alertlist view of the
        // row layout.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Native name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(GeneratePFCNo_Activity.this);
        builderSingle.setTitle("Select Native");
        builderSingle.setCancelable(false);
        // No item is preselected (-1), and because the dialog is not cancelable it closes only
        // when an item is tapped.
        builderSingle.setSingleChoiceItems(simpleAdapter, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edit_native.setText(String.valueOf(nativename[which]));
                        dialog.dismiss();
                    }
                });
        builderSingle.show();
    }

    private boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Computes whole years between the given date and now; the month is zero-based, as DatePicker
     * delivers it, and the result comes back as text.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Only the year and day-of-year of dob are read afterwards, so the time of day copied from
        // now does not matter.
        dob.set(year, month, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // The year difference is reduced by one when this year's birthday has not yet come; with
        // today at day 100 and a birth day-of-year of 150, a difference of 18 becomes 17.
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        Integer ageInt = new Integer(age);
        return ageInt.toString();

    }

    private void getStartDate() {
        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);

        // Opens a date picker starting 18 years before today; a date that gives an age of 18 or
        // more is written into edit_dob as day-month-year, otherwise a toast is shown and the
        // field keeps its previous value.
        final DatePickerDialog startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int startOfYear, int startOfMonth, int startOfDay) {
                // The month is shifted by one for display, so a picker month of 4 is written as 5.
                String date = startOfDay + "-" + (startOfMonth + 1) + "-" + startOfYear;
                // Calendar months are zero-based, as the picker delivers them
                int age = Integer.parseInt(getAge(startOfYear, startOfMonth, startOfDay));
                if (age >= 18) {
                    date = startOfDay + "-" + (startOfMonth + 1) + "-" + startOfYear;
                    edit_dob.setText(date);
                } else
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Birth Date", Toast.LENGTH_LONG).show();
            }
        }, year - 18, month, day);
        startDatePicker.show();
    }

    /**
     * Offers two relations; picking one sets both the visible text and str_relation.
     */
    private void ShowRelationDialog() {
        final String[] relations = {"Daughter", "Sister"};
        final List<Map<String, String>> data = new ArrayList<>();

        // The loop bound of 2 matches the length of relations.
        for (int i = 0; i < 2; i++) {
            Map<String, String> val = new HashMap<>();
            val.put("Relation", relations[i]);
            data.add(val);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Relation"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(GeneratePFCNo_Activity.this);
        builderSingle.setTitle("Relation");
        builderSingle.setCancelable(false);
        builderSingle.setSingleChoiceItems(simpleAdapter, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edit_relation.setText(String.valueOf(relations[which]));
                        dialog.dismiss();
                        // The index is stored rather than the label, so choosing "Sister" gives
                        // "1", and that index is what the upload sends as relation.
                        str_relation = "" + which;
                    }
                });
        builderSingle.show();
    }

    /**
     * Maps the content Uri's MIME type to a file extension through MimeTypeMap, for example
     * image/png to png.
     */
    public String getExt(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = mime.getExtensionFromMimeType(cR.getType(uri));
        return extension;
    }

    /**
     * Reads the display name from the first row of the provider's cursor; when the query gives no
     * cursor, an empty string is returned, which makes the submit check ask for an image again.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        if (returnCursor != null) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String name = returnCursor.getString(nameIndex);
            returnCursor.close();
            return name;
        }
        return "";
    }

    /**
     * Builds a JSON body from the str_ fields and the encoded images and posts it; the progress
     * dialog is shown first and hidden in both response paths.
     */
    private void UploadData() {
        getProgressDialog();
        final String request_url = "https://portal.example/apis/registers/nopfc_sahyog_user";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", str_name);
            jsonObject.put("pfc_no", str_pfc);
            jsonObject.put("relation", str_relation);
            jsonObject.put("address", str_address);
            jsonObject.put("mobile_no", str_mobile);
            jsonObject.put("city", str_city);
            jsonObject.put("email", str_email);
            jsonObject.put("birthdate", str_dob);
            // device_type is always sent as "0"; device_id comes from the static token on
            // LandMarkApplication.
            jsonObject.put("device_type", "0");
            jsonObject.put("extension", fileext);
            jsonObject.put("device_id", LandMarkApplication.token);
            jsonObject.put("native", str_native);
            jsonObject.put("adhar_no", str_aadhar);
            jsonObject.put("adhar_extension", aadharext);
            jsonObject.put("adhar_img", aadharname);
            jsonObject.put("file_name", filename);
            Log.e(TAG, "final request sent");
            // JsonObjectRequest sends the JSON object as the request body and parses the reply as
            // a JSON object.
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, request_url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        hideProgressDialog();
                        Log.e(TAG, "Responce " + response.toString());
                        VolleyLog.v("Response:%n %s", response.toString(500));
                        // The status comes back as text; Boolean.parseBoolean gives true only for
                        // "true" in any letter case, and anything else counts as a failure.
                        boolean status = Boolean.parseBoolean(response.getString("status"));
                        if (status) {
                            final String message = response.getString("message");

                            // On success, a non-cancelable dialog shows the server message; the
                            // post-registration steps run only when OK is tapped.
                            final Dialog dialog = new Dialog(GeneratePFCNo_Activity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_register);
                            Button btnOK = dialog.findViewById(R.id.btnOK);
                            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                            tvTitle.setText("Register");
                            dialog.setCancelable(false);
                            tvDescription.setText(message);
                            btnOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    isNONPFC = true;
                                    Login_Activity.isGusetlogin = false;
                                    // Every non-digit is stripped from the message, so a message
                                    // such as "Your number is 1234" is stored as "1234" under
                                    // PFC_NO.
                                    String numberonly= message.replaceAll("[^0-9]","");
                                    Log.e(TAG,"numberonly "+numberonly);
                                    Log.e(TAG,"str_name "+str_name);
                                    Log.e(TAG,"message "+message);

                                    // The name and number are written with apply, which saves
                                    // asynchronously, before the OTP request starts.
                                    SharedPreferences preferenceManager = application.getSharedPreferences();
                                    SharedPreferences.Editor edit = preferenceManager.edit();
                                    edit.putString("username", str_name);
                                    edit.putString("PFC_NO", numberonly);
                                    edit.apply();
                                    // Requests the OTP for the entered mobile and email; its own
                                    // dialog later moves the user to OTP_Activity.
                                    callSendOTPApi();
                                }
                            });
                            dialog.show();

                        } else {
                            // On a failed status, the server message is shown and the user stays
                            // on this screen to correct the form.
                            final Dialog dialog = new Dialog(GeneratePFCNo_Activity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_register);
                            Button btnOK = dialog.findViewById(R.id.btnOK);
                            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                            tvTitle.setText("Register");
                            dialog.setCancelable(false);
                            tvDescription.setText(response.getString("message"));
                            btnOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors hide the progress dialog and show a generic toast.
                    Log.e("Message from server", error.toString());
                    hideProgressDialog();
                    Toast.makeText(getApplicationContext(), "Unable to register, please try again", Toast.LENGTH_SHORT).show();
                }
            });
            // Each attempt waits up to 50000 ms (50 seconds); because retry rethrows the error,
            // the first failure goes straight to the error listener, and the count of 5 is only
            // what the policy reports.
            stringRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 5;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            // Uses the shared activity queue, so onDestroy stops this request along with the
            // lookup.
            RequestQueue requestQueue = getVolleyQueue();
            requestQueue.getCache().clear();
            requestQueue.add(stringRequest);
        } catch (JSONException e) {
            Log.e(TAG, " JSONException final request " + e.getMessage());
        }
    }

    /**
     * Asks about posting a job: No, or Yes with a stored recruiter ID, opens the job listing; Yes
     * without an ID opens recruiter sign-in; each path finishes this screen.
     */
    private void displayRecruiterDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setContentView(R.layout.dialog_donor);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        TextView tvDescription = dialog.findViewById(R.id.tv_Description);
        tvDescription.setText("Do you want to post job ?");
        dialog.setCancelable(false);
        dialog.show();
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(GeneratePFCNo_Activity.this, RecruiterPostJobListingActivity.class);
                startActivity(intent);
                finish();
            }
        });


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // An ID that is null or empty counts as not signed in.
                if (strRecruiterID != null && strRecruiterID.length() > 0) {
                    Intent intent = new Intent(GeneratePFCNo_Activity.this, RecruiterPostJobListingActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(GeneratePFCNo_Activity.this, RecruiterSignInActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * nextInt(900000) gives 0 to 899999, and adding 100000 moves that to 100000 to 999999, so the
     * code always has six digits.
     */
    private void generateOTP() {
        int randomPIN = new SecureRandom().nextInt(900000) + 100000;
        randomOTP = "" + randomPIN;
    }

    /**
     * Posts the email and randomOTP as form parameters; any non-null reply opens OTP_Activity with
     * the OTP, email and OBJECT extras. Each call builds its own request queue rather than using
     * the shared one.
     */
    private void sendEmail() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/registers/send_mail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Email Response", "" + response);
                        if (response == null) {
                            return;
                        } else {
                            // isOTP makes sure a second reply cannot start OTP_Activity again.
                            if (response != null && !isOTP) {
                                isOTP = true;
                                Intent intent = new Intent(GeneratePFCNo_Activity.this, OTP_Activity.class);
                                intent.putExtra("OTPNo", randomOTP);
                                intent.putExtra("OBJECT", Object);
                                intent.putExtra("email", str_email);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //displaying the error in toast if occurrs
                        Log.e("email error", error.getMessage());
                        Toast.makeText(getApplicationContext(), "Not Done", Toast.LENGTH_SHORT).show();
                    }
                }) {

            //adding parameters to send
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes these entries as the form body of the POST.
                Map<String, String> map = new HashMap<>();
                map.put("email", str_email);
                map.put("otp", randomOTP);
                return map;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    //send OTP Api
    private void callSendOTPApi() {
        // Sends the mobile and email through the Retrofit client; only a successful HTTP reply
        // whose body has a true status leads on, through getAlert.
        getProgressDialog();
        ApiClient.sendOTP(str_mobile, str_email, new Callback<SendOTPResModel>() {
            @Override
            public void onResponse(Call<SendOTPResModel> call, retrofit2.Response<SendOTPResModel> response) {
                hideProgressDialog();
                // An unsuccessful HTTP reply only hides the progress dialog; nothing else is
                // shown.
                if (response.isSuccessful()) {
                    SendOTPResModel sendOTPResModel = response.body();
                    // The parsed body is re-serialised with pretty printing purely for the log.
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    String jsonInString = gson.toJson(sendOTPResModel);
                    Log.e(TAG, jsonInString);
                    if (sendOTPResModel.isStatus()) {
                        getAlert(sendOTPResModel.getMessage(), GeneratePFCNo_Activity.this, true);
                    } else {
                        // A false status is only logged, so the user stays on this screen without
                        // a visible message.
                        Log.e("error", "" + sendOTPResModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOTPResModel> call, Throwable t) {
                // Cancels the call and hides the progress dialog; the failure is only logged.
                call.cancel();
                hideProgressDialog();
                Log.e(TAG, "SendOTP API onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows the message in a dialog with one Ok button; when isTrue is set, Ok opens OTP_Activity
     * with the OBJECT and Mobile extras and finishes this screen, otherwise Ok does nothing here.
     */
    public void getAlert(final String alertMessage, final Activity activity, final boolean isTrue) {
        try {
            new IosDialog.Builder(activity)
                    .setMessage(alertMessage)
                    .setMessageColor(activity.getResources().getColor(R.color.black))
                    .setMessageSize(18)
                    .setPositiveButtonColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setPositiveButtonSize(18)
                    .setPositiveButton("Ok", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View which) {
                            if (isTrue) {
                                dialog.dismiss();
                                Intent intent = new Intent(GeneratePFCNo_Activity.this, OTP_Activity.class);
                                intent.putExtra("OBJECT", Object);
                                intent.putExtra("Mobile", str_mobile);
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

    /**
     * Looks up the entered PFC number and, from the reply, fills the head name and enables the
     * rest of the form.
     */
    private void CheckPFCNo() {
        getProgressDialog();
        final String url = "https://portal.example/apis/unity/get_pfc_details";
        // The number is captured now, so getParams sends the value that was entered even though
        // the response handler overwrites str_pfc.
        final String pfcNumber = str_pfc;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String strHeadName = null;
                        // Previous lookup results are cleared before parsing, so a failed or empty
                        // reply leaves no stale head name behind.
                        headname = null;
                        isMember = false;
                        edit_head.setText("");
                        hideProgressDialog();

                        if (response == null) {
                            return;
                        } else {
                            try {
                                // Expects a data object with first_name and family_surname; if
                                // either is missing, a JSONException skips everything below.
                                JSONObject jsonObjectData = new JSONObject(response).getJSONObject("data");
                                strHeadName = jsonObjectData.getString("first_name") + " " + jsonObjectData.getString("family_surname");
                                Log.e("strHeadName","" + strHeadName);
                                // The combined name is saved under headName before the family list
                                // is read.
                                SharedPrefManager.getInstance(GeneratePFCNo_Activity.this).saveStringPref("headName", strHeadName);
                                Log.e("pfc","" + jsonObjectData.optString("pfc_no"));
                                str_pfc = jsonObjectData.has("pfc_no") ? jsonObjectData.getString("pfc_no") : "-1";
                                JSONArray jsonArray = jsonObjectData.getJSONArray("family_members");
                                // This check always passes, because the flag is reset at the start
                                // of this handler.
                                if (!isMember) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Every member whose relation is Self in any letter case
                                        // is written to the head field; if there are several, the
                                        // last one stays.
                                        if (jsonObject.getString("relation").equalsIgnoreCase("Self")) {
                                            String name1 = jsonObject.getString("first_name");
                                            String name2 = jsonObject.getString("family_surname");
                                            headname = name1 + " " + name2;
                                            edit_head.setText(headname);
                                        }
                                    }
                                    isMember = true;
                                    // The inputs are enabled only when a Self member was found;
                                    // otherwise the head field stays empty and the inputs keep
                                    // their current enabled state.
                                    if (edit_head.getText().toString().length() != 0) {
                                        edit_name.setEnabled(true);
                                        edit_relation.setEnabled(true);
                                        edit_email.setEnabled(true);
                                        edit_address.setEnabled(true);
                                        edit_dob.setEnabled(true);
                                        edit_mobile.setEnabled(true);
                                        edit_city.setEnabled(true);
                                        edit_aadhar.setEnabled(true);
                                        edit_native.setEnabled(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the Volley error message, which can be empty, and hides the
                        // progress dialog.
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            //adding parameters to send
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                Log.d(TAG, "Does it assign params?");
                map.put("pfc_no", pfcNumber);
                return map;
            }
        };
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Looks up every view used by the listeners and creates the connection checker; it must run
     * before btnOnClickListenerevent.
     */
    private void declaration() {
        edit_name = findViewById(R.id.edit_name);
        edit_pfc = findViewById(R.id.edit_pfc);
        edit_relation = findViewById(R.id.edit_relation);
        edit_address = findViewById(R.id.edit_address);
        edit_city = findViewById(R.id.edit_city);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_dob = findViewById(R.id.edit_dob);
        edit_email = findViewById(R.id.edit_email);
        edit_head = findViewById(R.id.edit_head);
        edit_aadhar = findViewById(R.id.edit_adhar);
        edit_native = findViewById(R.id.edit_native);
        btn_submit = findViewById(R.id.btn_submit);
        btn_upload = findViewById(R.id.btn_uploadphoto);
        btn_aadhar = findViewById(R.id.btn_uploadaadhar);
        tv_file = findViewById(R.id.tv_file);
        tv_aadhar = findViewById(R.id.tv_aadhar);
        btn_go = findViewById(R.id.btn_go);
        connectionManager = new ConnectionManager();
    }

    /**
     * Wires each button and picker field to its handler.
     */
    private void btnOnClickListenerevent() {
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_name = edit_name.getText().toString();
                str_pfc = edit_pfc.getText().toString();
                // The PFC number must have at least 4 characters, so "123" is rejected before any
                // network call.
                if (str_pfc.length() == 0) {
                    edit_pfc.setError("Please Your PFC No.");
                    edit_pfc.requestFocus();
                } else if (str_pfc.length() < 4) {
                    edit_pfc.setError("Please Correct PFC No.");
                    edit_pfc.requestFocus();
                } else {
                    // The lookup is sent only when the connection check passes; otherwise a toast
                    // is shown.
                    if (!connectionManager.checkInternetConnection(GeneratePFCNo_Activity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        CheckPFCNo();
                    }
                }
            }
        });
        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStartDate();
            }
        });
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both storage permissions must be granted before the picker opens; if either
                    // is missing they are requested with code 2, and this tap does not open the
                    // picker.
                    final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    int permission1 = ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS_STORAGE[0]);
                    int permission2 = ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS_STORAGE[1]);
                    if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                        // permissions granted, open the image picker
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Code 102 routes the result to the photo branch of onActivityResult.
                        startActivityForResult(intent, 102);
                    } else {
                        ActivityCompat.requestPermissions(GeneratePFCNo_Activity.this, PERMISSIONS_STORAGE, 2);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }
            }
        });
        btn_aadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    int permission1 = ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS_STORAGE[0]);
                    int permission2 = ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS_STORAGE[1]);
                    if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                        // permissions granted, open the image picker
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Code 101 routes the result to the Aadhar branch of onActivityResult.
                        startActivityForResult(intent, 101);
                    } else {
                        ActivityCompat.requestPermissions(GeneratePFCNo_Activity.this, PERMISSIONS_STORAGE, 2);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }
            }
        });
        edit_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRelationDialog();
            }
        });
        edit_native.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNativeDialog();
            }
        });
        // Reads every field, then runs the checks in order; the first failing one marks its field
        // and stops, so only one error shows at a time.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_name = edit_name.getText().toString();
                str_pfc = edit_pfc.getText().toString();
                str_native = edit_native.getText().toString();
                str_aadhar = edit_aadhar.getText().toString();
                str_address = edit_address.getText().toString();
                str_email = edit_email.getText().toString();
                str_mobile = edit_mobile.getText().toString();
                str_city = edit_city.getText().toString();
                str_dob = edit_dob.getText().toString();
                // Lengths are checked on the raw text, so spaces alone count as input.
                if (str_name.length() == 0) {
                    edit_name.setError("Please Enter Your name");
                    edit_name.requestFocus();
                } else if (str_pfc.length() == 0) {
                    edit_pfc.setError("Please Your PFC No.");
                    edit_pfc.requestFocus();
                } else if (str_relation == null || str_relation.length() == 0) {
                    edit_relation.setError("Please Enter Your Relation");
                    edit_relation.requestFocus();
                } else if (str_address.length() == 0) {
                    edit_address.setError("Please Enter Your Address");
                    edit_address.requestFocus();
                } else if (str_city.length() == 0) {
                    edit_city.setError("Please Enter Your City Name");
                    edit_city.requestFocus();
                } else if (str_mobile.length() == 0) {
                    edit_mobile.setError("Please Enter Your Mobile Number");
                    edit_mobile.requestFocus();
                } else if (str_mobile.length() < 10) {
                    edit_mobile.setError("Please Enter Valid Mobile Number");
                    edit_mobile.requestFocus();
                } else if (str_dob.length() == 0) {
                    edit_dob.setError("Please Enter Your BirthDate");
                } else if (tv_file.getText().toString().length() == 0) {
                    tv_file.setError("Please select Photo");
                } else if (str_native == null || str_native.length() == 0) {
                    edit_native.setError("Please Select Your Native");
                } else if (str_aadhar.length() == 0) {
                    edit_aadhar.setError("Please Enter Aadhar Number ");
                    edit_aadhar.requestFocus();
                } else if (str_aadhar.length() < 12) {
                    edit_aadhar.setError("Please Enter Correct Aadhar Number ");
                    edit_aadhar.requestFocus();
                } else if (tv_aadhar.getText().toString().length() == 0) {
                    tv_aadhar.setError("Please Select Aadhar image");
                } else if (str_email.length() == 0) {
                    if (!connectionManager.checkInternetConnection(GeneratePFCNo_Activity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        UploadData();
                    }
                } else if (!isValidEmail(str_email)) {
                    edit_email.setError("Please Enter Valid email");
                    edit_email.requestFocus();
                } else {
                    //Add all information
                    if (!connectionManager.checkInternetConnection(GeneratePFCNo_Activity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        UploadData();
                    }
                }
            }
        });
    }

    /**
     * Creates the queue on first use with the HTTP stack from ApiClient and returns the same
     * instance after that.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps in-flight requests from calling back into a destroyed activity;
        // clearing the field lets a later call build a fresh queue.
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
        super.onDestroy();
    }

    private void getProgressDialog() {
        // A new dialog is created only when none is showing, so back-to-back calls, such as the
        // upload followed by the OTP request, never stack two dialogs.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(GeneratePFCNo_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists or after it has already been dismissed.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
