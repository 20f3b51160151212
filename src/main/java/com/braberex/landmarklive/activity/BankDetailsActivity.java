/*
 * Collects one bank account and a cheque image and posts them with the member and category choices
 * held in Sahyog2_Activity.sectionHeaderList. onCreate binds the views, then declaration reads the
 * intent extras and preferences and may prefill the form from the server, either by request_id
 * (getBankDetails) or by pfc_no (getBankDetailss). The upload button opens the gallery, and
 * onActivityResult Base64-encodes the chosen file into fields that UploadData later reads. Submit
 * runs getValidation1, which copies the form into the str_ fields, then a confirmation dialog,
 * then UploadData. A success dialog closes this screen and Sahyog2_Activity and opens
 * SahyogRequestActivity2. All network calls go through one lazily built Volley queue, which is
 * stopped in onDestroy.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.Child;
import com.braberex.landmarklive.model.SectionHeader;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsActivity extends AppCompatActivity {
    public String TAG = "BankDetailsActivity";
    /**
     * Single progress dialog shared by every request; getProgressDialog only replaces it when none
     * is showing, and hideProgressDialog dismisses whichever one is current.
     */
    ProgressDialog pDialog;
    ConnectionManager connectionManager;

    //create layout----------
    LinearLayout linearLayout1, linearLayout2;

    //layout1 ----------------
    TextView tv_cheque1, tv_category1;
    /**
     * Confirmation field; getValidation1 requires its text to equal edit_acountno's text exactly.
     */
    TextInputEditText edit_confrmac;
    /**
     * First account's inputs, bound in findViewbyId, filled by either server fetch and read back
     * by getValidation1.
     */
    TextInputEditText edit_bank, edit_branch, edit_accountname, edit_acountno, edit_ifsccode;
    /**
     * Second account's inputs, read only by getValidation2.
     */
    TextInputEditText edit_bank2, edit_branch2, edit_accountname2, edit_acountno2, edit_ifsccode2, edit_confrmac2;
    /**
     * btn_uploadcheque1 starts the gallery pick for slot 1; btn_submit starts validation and the
     * confirmation dialog.
     */
    Button btn_uploadcheque1, btn_submit;
    CheckBox checkBox;
    //layout ---------------
    Button btn_uploadcheque2;
    /**
     * Show the picked bitmap, or for slot 1 the cheque image Glide loads from the server.
     */
    ImageView image_check1, image_check2;
    TextView tv_cheque2, tv_category2;

    //class variable---------
    LandMarkApplication application;
    ArrayList<Category> categories;
    /**
     * pfc_No and requested_by come from shared preferences; the other strings are snapshots that
     * getValidation1 takes from the form and UploadData puts into bank_details.
     */
    String pfc_No, str_accountname, str_bank, str_branch, str_account_no, str_IFSC;
    String str_accountname2, str_bank2, str_branch2, str_account_no2, str_IFSC2;
    /**
     * Cheque slot 1: str_checkext1 is the extension from the content MIME type, str_checkstring1
     * is the whole file as Base64 text, and str_check1 is a path string built from the URI that
     * UploadData does not send.
     */
    String str_check1, str_checkext1, str_checkstring1;
    String str_check2, str_checkext2, str_checkstring2;

    String str_tvCategoryHint = null;
    String str_tvCategoryHint2 = null;
    /**
     * Set true only by a successful pick; UploadData sends it as is_changed and includes the file
     * data only when it is true.
     */
    boolean isChanged1 = false, isChanged2 = false;
    /**
     * From the IS_EDIT extra; it decides whether submit asks for remarks and which request_id,
     * remarks and renewal values are sent.
     */
    private boolean isEdit = false;
    private Bitmap bitmap1, bitmap2;
    /**
     * From the IS_RENEW extra; together with isEdit it picks the renewal value in UploadData.
     */
    private boolean isRenew = false;
    String requested_by;
    /**
     * Starts as "" but is replaced by the "request_id" extra whenever extras exist, and
     * Bundle.getString gives null if that key is absent.
     */
    private String request_id = "";
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before declaration runs, because declaration may show
        // linearLayout1 and start fetches whose callbacks write into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankdetails);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the toolbar did not become the action bar, so the unchecked
        // getSupportActionBar calls that follow can rely on it.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Sahyog");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findViewbyId();
        declaration();
        buttonOnClicklistenerEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (requestCode == 101 && resultCode == RESULT_OK && Data != null) {
            String file_data = "";
            String[] projection = {MediaStore.Images.Media.DATA};
            if (Data.getData() != null) {
                Uri returnUri = Data.getData();
                // Try-with-resources closes the input stream whether reading succeeds or throws.
                try (InputStream fis = BankDetailsActivity.this.getContentResolver().openInputStream(returnUri)) {
                    // The file is read in 10240-byte chunks and encoded as it streams. A
                    // 25,000-byte file reads as 10240, 10240 and 4520 bytes, then -1, and gives 4
                    // * ceil(25000 / 3) = 33,336 Base64 characters, plus the line breaks that
                    // Base64.DEFAULT inserts.
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead = 0;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    // Closing flushes the final partial 3-byte group and its padding into output;
                    // reading output before close would lose the tail of the encoding.
                    output64.close();
                    file_data = output.toString();
                    // The same URI is decoded a second time as a Bitmap just for the preview.
                    // Because file_data was already assigned, a failure here still leaves the slot
                    // updated with the encoded data.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), returnUri);
                    bitmap1 = bitmap;
                    if (bitmap1 != null) {
                        image_check1.setImageBitmap(bitmap);
                    }
                    // String.valueOf prints "null" instead of throwing when no bitmap was decoded.
                    Log.e("bitmap", String.valueOf(bitmap1));
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                }
                // If opening or reading throws, file_data keeps its "" value and the slot is left
                // as it was. Otherwise the name, extension, path and isChanged1 below are set.
                if (file_data.length() == 0) {
                    return;
                }
                // Can be null when the provider reports no type or MimeTypeMap knows no extension
                // for it.
                String filext = getExt(returnUri);
                // This label text is what getValidation1 checks to decide that a cheque was
                // supplied.
                tv_cheque1.setText(queryName(getApplicationContext().getContentResolver(), returnUri));
                isChanged1 = true;
                str_check1 = Environment.getExternalStorageDirectory() + returnUri.getPath();
                str_checkext1 = filext;
                str_checkstring1 = file_data;
                Log.e(TAG, "checkString 1 " + str_checkstring1);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK && Data != null) {
            String file_data = "";
            String[] projection = {MediaStore.Images.Media.DATA};
            if (Data.getData() != null) {
                Uri returnUri = Data.getData();
                try {
                    InputStream fis = BankDetailsActivity.this.getContentResolver().openInputStream(returnUri);
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead = 0;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    output64.close();
                    Bitmap bitmap3 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), returnUri);
                    bitmap2 = bitmap3;
                    if (bitmap2 != null) {
                        image_check2.setImageBitmap(bitmap3);
                    }
                    Log.e("bitmap", bitmap2.toString());
                    // Assigned only after the preview decode, so any exception before this point
                    // leaves file_data as "".
                    file_data = output.toString();
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                }
                String filext = getExt(returnUri);
                tv_cheque2.setText(queryName(getApplicationContext().getContentResolver(), returnUri));
                str_check2 = Environment.getExternalStorageDirectory() + returnUri.getPath();
                str_checkext2 = filext;
                str_checkstring2 = file_data;
                Log.e(TAG, "checkString 2 " + str_checkstring2);
                isChanged2 = true;
            }
        } else
            Toast.makeText(getApplicationContext(), "You have not selected any image", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes the screen; nothing is validated or sent.
            case android.R.id.home: {
                finish();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefills the first account from the server record for request_id. The form field is sent as
     * a POST body, and the fields are written only when the reply's status string parses as true.
     */
    private void getBankDetails() {
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-server.example/apis/sahyog/sahyog_get_bank",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        try {
                            if (response != null) {
                                Log.e(TAG, "Responce Bank" + response.toString());
                                hideProgressDialog();
                                JSONObject object = new JSONObject(response);
                                // Boolean.parseBoolean accepts only "true", ignoring case, so a
                                // status of "1" leaves the form untouched. A missing status or
                                // data key throws JSONException, which the catch below logs.
                                if (Boolean.parseBoolean(object.getString("status"))) {
                                    JSONObject jobj = object.getJSONObject("data");
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    edit_accountname.setText(jobj.getString("account_name"));
                                    edit_acountno.setText(jobj.getString("account_no"));
                                    edit_bank.setText(jobj.getString("bank_name"));
                                    edit_branch.setText(jobj.getString("branch_name"));
                                    edit_ifsccode.setText(jobj.getString("ifsc_code"));
                                    String file_path = jobj.getString("cheque_file_name");
                                    // Keeps the text after the last '/', so ".../cheques/a1.jpg"
                                    // gives "a1.jpg", and a value with no '/' is kept whole (-1 +
                                    // 1 = 0). Filling tv_cheque1 this way passes the cheque check
                                    // in getValidation1 while isChanged1 stays false.
                                    file_path = file_path.substring(file_path.lastIndexOf('/') + 1);
                                    tv_cheque1.setText(file_path);
                                    // Glide loads the full stored value, not the shortened name,
                                    // into the preview.
                                    Glide.with(BankDetailsActivity.this).load(jobj.getString("cheque_file_name")).into(image_check1);

                                }

                            } else
                                Log.e(TAG, "Responce Bank null" + response.toString());
                        } catch (JSONException e1) {
                            hideProgressDialog();
                            Log.e(TAG, "JSON error sahyog_get" + e1.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.e("Message from server", error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("request_id", request_id);
                Log.e(TAG, params.toString());
                return params;
            }

        };
        // Each attempt waits 50,000 ms. retry rethrows the error it receives, so the first timeout
        // or failure ends the request, and the retry count is never used to try again.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // One queue on ApiClient's HurlStack is shared by this screen's calls, and its cache is
        // emptied before the request is added.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    public void getpDialog() {
        // Confirmation dialog shown after a successful getValidation1. "Yes" uploads at once for a
        // new request; in edit mode it first opens a second dialog that requires remarks.
        final Dialog dialog = new Dialog(BankDetailsActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView title = dialog.findViewById(R.id.tvTitle);
        TextView dialog_title = dialog.findViewById(R.id.tv_Description);
        title.setText(R.string.aapni_Seva);
        dialog_title.setText(R.string.bank_details_fill);
        Button sendBtn = dialog.findViewById(R.id.btn_yes);
        Button cancel = dialog.findViewById(R.id.btn_no);

        // Not cancelable, so back or an outside tap cannot dismiss it; only its two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The edit path is the only one that collects remarks; a new request sends "" as
                // remarks.
                if (isEdit) {
                    if (ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
                        final Dialog dialog1 = new Dialog(BankDetailsActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog1.setContentView(R.layout.diamlog_sahyog_submit);
                        TextView title = dialog1.findViewById(R.id.tvTitle);
                        TextView dialog_title = dialog1.findViewById(R.id.tv_Description);
                        TextView tvMember = dialog1.findViewById(R.id.tv_member);
                        TextView tvCategory = dialog1.findViewById(R.id.tv_category);
                        TextInputEditText editremrk = dialog1.findViewById(R.id.edit_remarks);

                        title.setText("ચેતવણી");
                        String str = "Add Your Remarks Here \n";
                        // Appended to whatever description text the layout already holds.
                        dialog_title.append(str);
                        tvMember.setVisibility(View.GONE);
                        tvCategory.setVisibility(View.GONE);
                        Button done = dialog1.findViewById(R.id.btn_yes);
                        Button cancel = dialog1.findViewById(R.id.btn_no);
                        dialog1.setCancelable(false);
                        dialog1.show();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty remarks keep the dialog open with an error. Any non-empty
                                // text, even spaces (for example "  ", length 2), dismisses it and
                                // uploads.
                                if (editremrk.getText().toString().length() != 0) {
                                    dialog1.dismiss();
                                    // Connectivity is checked again because the user may spend
                                    // some time typing remarks.
                                    if (!ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
                                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                                    } else {
                                        UploadData(editremrk.getText().toString());
                                    }
                                } else {
                                    editremrk.setError("Please Enter Remarks Here");
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (ConnectionManager.checkInternetConnection(BankDetailsActivity.this))
                        UploadData("");
                    else
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns the DISPLAY_NAME of the first row the provider returns for the URI, for example
     * "cheque.jpg", and closes the cursor before returning.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * Maps the provider's MIME type to an extension, for example "image/jpeg" to "jpg". An unknown
     * type gives null.
     */
    public String getExt(Uri returnUri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(contentResolver.getType(returnUri));
    }

    /**
     * If either storage permission is missing, both are requested with code 2 and the picker is
     * not opened on this tap. Once they are granted, a later tap reaches the picker.
     */
    private void UploadCheques1() {
        try
        {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                //Check if Permission is Denied the Ask for Permission
                ActivityCompat.requestPermissions(this, PERMISSIONS, 2);
            } else {
                // Result code 101 routes the picked image to slot 1 in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }

    }

    /**
     * Same as UploadCheques1, except that result code 102 sends the picked image to slot 2.
     */
    private void UploadCheques2() {
        try {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                //Check if Permission is Denied the Ask for Permission
                ActivityCompat.requestPermissions(this, PERMISSIONS, 2);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 102);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Copies the form into the str_ fields before checking them, so UploadData sends exactly what
     * was validated. The first empty field, in the order account name, bank, account number,
     * confirmation, branch, IFSC and cheque label, gets an error and returns false. A hidden
     * layout also returns false.
     */
    private boolean getValidation1() {
        if (linearLayout1.getVisibility() == View.VISIBLE) {
            str_bank = edit_bank.getText().toString();
            str_branch = edit_branch.getText().toString();
            str_accountname = edit_accountname.getText().toString();
            str_account_no = edit_acountno.getText().toString();
            str_IFSC = edit_ifsccode.getText().toString();

            if (str_accountname.length() == 0) {
                edit_accountname.setError("Enter Account Name");
                edit_accountname.requestFocus();
                return false;
            } else if (str_bank.length() == 0) {
                edit_bank.setError("Enter Bank Name");
                edit_bank.requestFocus();
                return false;
            } else if (str_account_no.length() == 0) {
                edit_acountno.setError("Enter Account No");
                edit_acountno.requestFocus();
                return false;
            } else if (!str_account_no.equals(edit_confrmac.getText().toString())) {
                edit_confrmac.setError("Enter Account No As Above");
                return false;
            } else if (str_branch.length() == 0) {
                edit_branch.setError("Enter Branch Name");
                edit_branch.requestFocus();
                return false;
            } else if (str_IFSC.length() == 0) {
                edit_ifsccode.setError("Enter IFSC code");
                edit_ifsccode.requestFocus();
                return false;
            } else if (tv_cheque1.getText().toString().length() == 0) {
                tv_cheque1.setError("Please Upload Cheque image");
                return false;
            } else
                return true;
        } else
            return false;


    }

    /**
     * Same checks for the second account, except that a hidden second layout counts as valid and
     * returns true.
     */
    private boolean getValidation2() {
        if (linearLayout2.getVisibility() == View.VISIBLE) {
            str_bank2 = edit_bank2.getText().toString();
            str_branch2 = edit_branch2.getText().toString();
            str_accountname2 = edit_accountname2.getText().toString();
            str_account_no2 = edit_acountno2.getText().toString();
            str_IFSC2 = edit_ifsccode2.getText().toString();

            if (str_accountname2.length() == 0) {
                edit_accountname2.setError("Enter Account Name");
                edit_accountname2.requestFocus();
                return false;
            } else if (str_bank2.length() == 0) {
                edit_bank2.setError("Enter Bank Name");
                edit_bank2.requestFocus();
                return false;
            } else if (str_account_no2.length() == 0) {
                edit_acountno2.setError("Enter Account No");
                edit_acountno2.requestFocus();
                return false;
            } else if (!str_account_no2.equals(edit_confrmac2.getText().toString())) {
                edit_confrmac2.setError("Enter Account No As Above");
                return false;
            } else if (str_branch2.length() == 0) {
                edit_branch2.setError("Enter Branch Name ");
                edit_branch2.requestFocus();
                return false;
            } else if (str_IFSC2.length() == 0) {
                edit_ifsccode2.setError("Enter IFSC code ");
                edit_ifsccode2.requestFocus();
                return false;
            } else if (tv_cheque2.getText().toString().length() == 0) {
                tv_cheque2.setError("Please Upload Cheque image ");
                return false;
            } else
                return true;

        }
        return true;
    }

    /**
     * Builds the submission JSON and posts it. If sectionHeaderList is empty, nothing is added and
     * an empty object is still posted.
     */
    private void UploadData(String remarks) {
        if (!ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            getProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                // Every top-level key is put again on each pass through this loop with the same
                // values, so the result matches a single put. The keys are written only while the
                // list has entries.
                if (Sahyog2_Activity.sectionHeaderList.size() != 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < Sahyog2_Activity.sectionHeaderList.size(); i++) {
                        SectionHeader sectionHeader = Sahyog2_Activity.sectionHeaderList.get(i);
                        JSONObject jobj = new JSONObject();
                        List<Child> childList = sectionHeader.getChildItems();
                        // Selected headers get member_id and a category_list of their checked
                        // children; unselected ones still add an empty {} to member_list. For
                        // example, header M selected with child A checked and child B unchecked,
                        // plus an unselected header, gives
                        // [{"category_list":[{"category_id":A}],"member_id":M},{}].
                        if (Sahyog2_Activity.sectionHeaderList.get(i).isSelected()) {
                            JSONArray list = new JSONArray();
                            for (int j = 0; j < childList.size(); j++) {
                                JSONObject job2 = new JSONObject();
                                if (Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).isState()) {
                                    job2.put("category_id", Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getId());
                                    list.put(job2);
                                }
                            }
                            jobj.put("category_list", list);
                            jobj.put("member_id", Sahyog2_Activity.sectionHeaderList.get(i).getId());

                        }
                        jsonArray.put(jobj);

                        // Putting the same array object again just replaces the key, so
                        // member_list ends up holding every entry added.
                        jsonObject.put("member_list", jsonArray);

                        jsonObject.put("pfc_no", pfc_No);
                        // Edit without renew sends the typed remarks and renewal "0", edit with
                        // renew sends "" and "1", and a new request sends empty request_id and
                        // renewal "0". With isRenew true and isEdit false, no branch matches and
                        // none of these three keys is put.
                        if (isEdit && !isRenew) {
                            jsonObject.put("request_id", request_id);
                            jsonObject.put("remarks", remarks);
                            jsonObject.put("renewal", "0");
                        } else if (isEdit && isRenew) {
                            jsonObject.put("request_id", request_id);
                            jsonObject.put("remarks", "");
                            jsonObject.put("renewal", "1");
                        } else if (!isEdit && !isRenew) {
                            jsonObject.put("request_id", "");
                            jsonObject.put("remarks", "");
                            jsonObject.put("renewal", "0");
                        }
                        jsonObject.put("requested_by", requested_by);

                        // bank_details is added only when the first account's layout is showing,
                        // using the values from the last getValidation1 run.
                        if (linearLayout1.getVisibility() == View.VISIBLE) {
                            JSONObject jOBJ = new JSONObject();
                            jOBJ.put("bank_name",str_bank);
                            jOBJ.put("branch_name", str_branch);
                            jOBJ.put("account_name", str_accountname);
                            jOBJ.put("account_no", str_account_no);
                            jOBJ.put("ifsc_code", str_IFSC);

                            JSONObject checkObj = new JSONObject();

                            // A cheque picked in this session sends its extension and Base64 data.
                            // Otherwise is_changed is false and both strings are empty, as happens
                            // after a server prefill with no new pick.
                            if (isChanged1) {
                                checkObj.put("is_changed", isChanged1);
                                checkObj.put("file_extension", str_checkext1);
                                checkObj.put("file_data", str_checkstring1);
                                jOBJ.put("cheque_details", checkObj);
                            } else {
                                checkObj.put("is_changed", isChanged1);
                                checkObj.put("file_extension", "");
                                checkObj.put("file_data", "");
                                jOBJ.put("cheque_details", checkObj);
                            }
                            jsonObject.put("bank_details", jOBJ);
                        }

                    }
                }

                Log.e(TAG, "jsonObjectForBank--" + jsonObject.toString());
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://app-server.example/apis/sahyog/sahyog_add",
                        jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    hideProgressDialog();
                                    // A null response comes from parseNetworkResponse when the
                                    // body is empty. It only hides the progress dialog and shows
                                    // no thanks dialog.
                                    if (response == null) {
                                        return;
                                    } else {
                                        Log.e(TAG, "Response " + response.toString());
                                        // JSONObject.toString(int) declares JSONException, which
                                        // is the reason for the catch around this block.
                                        VolleyLog.v("Response:%n %s", response.toString(500));
                                        final Dialog dialog4 = new Dialog(BankDetailsActivity.this);
                                        dialog4.setContentView(R.layout.dialog_thanks);

                                        Button done1 = dialog4.findViewById(R.id.btnOK);
                                        TextView tvTitle = dialog4.findViewById(R.id.tvTitle);
                                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                                        TextView tvDescription = dialog4.findViewById(R.id.tvDescription);
                                        dialog4.setCancelable(false);
                                        tvTitle.setText(R.string.arji);
                                        tvDescription.setText(R.string.Thanks);
                                        done1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // OK closes this screen and, through its static
                                                // getInstance, Sahyog2_Activity, then opens
                                                // SahyogRequestActivity2.
                                                dialog4.dismiss();
                                                finish();
                                                Sahyog2_Activity.getInstance().finish();
                                                finish();
                                                Intent intent = new Intent(getApplicationContext(), SahyogRequestActivity2.class);
                                                startActivity(intent);
                                            }
                                        });
                                        dialog4.show();

                                    }
                                } catch (JSONException e) {
                                    Log.e(TAG, "JSONException" + e.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Message from server", error.toString());
                        hideProgressDialog();
                    }
                }) {
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                            return Response.success(jsonString.length() > 0 ? new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            return Response.error(new ParseError(e));
                        } catch (JSONException e) {
                            //returning parsing error because response is not in JSON format//
                            return Response.error(new ParseError(e));
                        }
                    }
                };
                // 50,000 ms per attempt. The count of 5 is only reported, because retry rethrows,
                // so the upload is attempted once.
                jsonObjReq.setRetryPolicy(new RetryPolicy() {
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
                // The same lazily built queue serves the fetches and this upload.
                RequestQueue requestQueue = getRequestQueue();
                requestQueue.getCache().clear();
                requestQueue.add(jsonObjReq);
            } catch (JSONException e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
    }

    /**
     * Binds only the first account's views and the submit button; declaration and the click wiring
     * depend on these fields.
     */
    private void findViewbyId() {
        linearLayout1 = findViewById(R.id.layout1);
        tv_category1 = findViewById(R.id.tv_category1);
        tv_cheque1 = findViewById(R.id.tv_cheque1);
        edit_bank = findViewById(R.id.textInput_bank);
        edit_branch = findViewById(R.id.edit_bankbranch);
        edit_accountname = findViewById(R.id.edit_accountname);
        edit_acountno = findViewById(R.id.edit_accountno);
        edit_ifsccode = findViewById(R.id.edit_bankIFSCcode);
        edit_confrmac = findViewById(R.id.edit_confrmaccountno);
        btn_uploadcheque1 = findViewById(R.id.btn_uploadCheque1);
        image_check1 = findViewById(R.id.image_check1);
        btn_submit = findViewById(R.id.btn_submit_sahyog);
        checkBox=findViewById(R.id.checkbox1);
    }

    /**
     * Runs only fully when the intent has extras. It reads the flags and request_id, loads PFC_NO
     * and UID from preferences, scans the selected categories, then picks which fetch to run.
     */
    private void declaration() {
        if (getIntent().getExtras() != null) {
            Log.e("getIntent", getIntent().getExtras() + "");
            isEdit = getIntent().getBooleanExtra("IS_EDIT", false);
            isRenew = getIntent().getBooleanExtra("IS_RENEW", false);
            request_id = getIntent().getExtras().getString("request_id");
            connectionManager = new ConnectionManager();
            application = (LandMarkApplication) getApplicationContext();
            pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
            requested_by = application.getSharedPreferences().getString("UID", "");
            String str = "";
            String category_name = "";
            if (Sahyog2_Activity.sectionHeaderList != null) {
                if (Sahyog2_Activity.sectionHeaderList.size() != 0) {
                    for (int i = 0; i < Sahyog2_Activity.sectionHeaderList.size(); i++) {
                        if (Sahyog2_Activity.sectionHeaderList.get(i).isSelected()) {
                            List<Child> data = Sahyog2_Activity.sectionHeaderList.get(i).getChildItems();
                            for (int j = 0; j < data.size(); j++) {
                                if (Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).isState()) {
                                    // The first account's form becomes visible as soon as any
                                    // selected header has a checked child. Without this or a
                                    // successful fetch, submit does nothing.
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    if (str != null) {
                                        Log.e("sectionHeaderList----", Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getId() + "");
                                        // Ids are joined with " / " and skipped when already
                                        // present as a substring. Checked ids "5" then "12" give
                                        // "5 / 12 / ", and a later "2" would be skipped because
                                        // "12" contains it. Names build the same way with a
                                        // leading separator, for example " / Loan / Fee".
                                        if (!str.contains(Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getId()))
                                            str = str + Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getId() + " / ";
                                    }
                                    if (category_name != null) {
                                        if (!category_name.contains(Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getName())) {
                                            category_name = category_name + " / " + Sahyog2_Activity.sectionHeaderList.get(i).getChildItems().get(j).getName();
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // A non-empty request_id fetches by request, and only in edit or renew mode; otherwise
            // a non-empty pfc_no fetches by PFC. With no connection, it toasts and returns before
            // the final edit check below.
            if (request_id != null && request_id.length() != 0) {
                if (!ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    return;
                } else if (isEdit || isRenew) {
                    getBankDetails();
                }
            } else if (pfc_No != null && pfc_No.length() != 0) {
                if (!ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    getBankDetailss();
                }
            }

        }
        // Also runs after the extras block. With IS_EDIT true and a request_id, getBankDetails was
        // already called above, so two identical fetches are posted and the later reply to arrive
        // writes the fields last.
        if (!ConnectionManager.checkInternetConnection(BankDetailsActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else if (isEdit) {
            getBankDetails();
        }
    }

    /**
     * Same prefill as getBankDetails, but keyed by pfc_no against the PFC lookup endpoint; the
     * preview is drawn with fitCenter.
     */
    private void getBankDetailss() {
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-server.example/apis/sahyog/sahyog_get_bank_pfc",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        try {
                            if (response != null) {
                                Log.e(TAG, "Responce Bank" + response.toString());
                                hideProgressDialog();
                                JSONObject object = new JSONObject(response);
                                if (Boolean.parseBoolean(object.getString("status"))) {
                                    JSONObject jobj = object.getJSONObject("data");
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    edit_accountname.setText(jobj.getString("account_name"));
                                    edit_acountno.setText(jobj.getString("account_no"));
                                    edit_bank.setText(jobj.getString("bank_name"));
                                    edit_branch.setText(jobj.getString("branch_name"));
                                    edit_ifsccode.setText(jobj.getString("ifsc_code"));

                                    String file_path = jobj.getString("cheque_file_name");
                                    file_path = file_path.substring(file_path.lastIndexOf('/') + 1);
                                    tv_cheque1.setText(file_path);
                                    Glide.with(BankDetailsActivity.this).load(jobj.getString("cheque_file_name")).fitCenter().into(image_check1);

                                }

                            } else
                                Log.e(TAG, "Responce Bank null" + response.toString());
                        } catch (JSONException e1) {
                            hideProgressDialog();
                            Log.e(TAG, "JSON error sahyog_get" + e1.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.e("Message from server", error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // pfc_No comes from preferences with a default of "", but this fetch is only
                // started when it is non-empty.
                params.put("pfc_no", pfc_No);
                Log.e(TAG, params.toString());
                return params;
            }

        };
        // Same single-attempt policy as getBankDetails: a 50,000 ms timeout, and retry rethrows.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    private void buttonOnClicklistenerEvent() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit acts only while the first account's layout is visible. Each
                // getValidation1 call re-reads the form and gives the same result, and only a true
                // result opens the confirmation dialog.
                if (linearLayout1.getVisibility() == View.VISIBLE) {
                    getValidation1();
                    if (getValidation1()) {
                        Log.e(TAG, getValidation1() + "");
                        getpDialog();

                    }
                } else if (linearLayout1.getVisibility() == View.VISIBLE) {
                    getValidation1();
                    if (getValidation1()) {
                        getpDialog();
                        Log.e(TAG, getValidation1() + "");

                    }
                }

            }
        });
        btn_uploadcheque1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadCheques1();
            }
        });
    }

    /**
     * A second call while the dialog is showing reuses it. With two fetches in flight, the first
     * reply hides the dialog while the second is still pending.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Dismissing a dialog that is not showing has no effect, so the listeners may call this more
     * than once.
     */
    private void hideProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Built with the application context so the queue does not keep a reference to this activity.
     * Volley.newRequestQueue also starts the queue.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }



}
