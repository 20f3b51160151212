/*
 * Collects the details of a new family member, attaches a photo and posts the record to a remote
 * API, while listing the members already saved under the same PFC number from the app's shared
 * preferences. onCreate binds the views, loads the existing members into a RecyclerView and wires
 * the click handlers. The photo picker's result is read into a Base64 string and stored in the
 * fields that UploadData later sends. Both network calls go through one lazily created Volley
 * queue and share a single progress dialog. After a successful upload the form is cleared and the
 * member list is fetched again.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.LinearLayout;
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
import com.braberex.landmarklive.Adapter.AddFamilyNamesAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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

public class AddFamilyMemberActivity extends AppCompatActivity {
    TextInputEditText edit_name,edit_nonpfc,edit_relation,edit_head,edit_email,edit_mobile,edit_dob;
    Button btn_upload,btn_submit,btn_home;
    TextView tv_file;
    private LinearLayout lv_name;
    ConnectionManager connectionManager;
    public String TAG = "AddFamilyMemberActivity";
    ProgressDialog pDialog;
    LandMarkApplication application;
    /**
     * pfc_no is read once from preferences and used only by the member-list request. str_relation
     * is not the relation label: it holds the index picked in ShowRelationDialog, as a string.
     */
    String pfc_no,str_name,str_email,str_mobile,str_dob,str_relation,str_head,str_nonpfc;
    ArrayList<MemberModel> memberModelArrayList;
    AddFamilyNamesAdapter addFamilyNamesAdapter;
    /**
     * filename holds the Base64-encoded photo bytes, not a file name, and ext holds the extension
     * derived from the photo's MIME type. Both stay null until a photo is picked and are reset
     * after a successful upload.
     */
    String ext =null,filename;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfamilymember);

        Toolbar toolbarto = findViewById(R.id.toolbar_addmember);
        setSupportActionBar(toolbarto);
        toolbarto.setTitle("Add Family Member");
        getSupportActionBar().setTitle("Add Your Family Members");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // declaration must run first because the listeners attached next use the views it looks
        // up.
        declaration();
        buttonOnClickListenerEvent();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // 102 is the request code used by the upload button's picker. A cancelled pick or any
         // other code reaches the toast below. A 102 result whose data carries no Uri does
         // nothing.
         if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
             String[] filePathColumn = {MediaStore.Images.Media.DATA};

             Uri imageFilename = data.getData();
             if (imageFilename != null) {
                 // This stays empty if the stream cannot be opened or read; the catch blocks
                 // then log and return without using it.
                 String imageEncoded="";
                 // The image is streamed in 10 KB chunks through a Base64 encoder, so the raw
                 // bytes are never held as one array. DEFAULT flags wrap the output with line
                 // breaks.
                 try (InputStream inputStream = getContentResolver().openInputStream(imageFilename)) {
                     byte[] buffer = new byte[10240];
                     int bytesRead;
                     ByteArrayOutputStream output = new ByteArrayOutputStream();
                     Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
                     while ((bytesRead = inputStream.read(buffer)) != -1) {
                         output64.write(buffer, 0, bytesRead);
                     }
                     // Closing the Base64 stream flushes the final partial group and its padding;
                     // reading output before this would lose the tail of the image.
                     output64.close();
                     imageEncoded = output.toString();
                 }
                 catch (FileNotFoundException e){
                     Log.e(TAG, "FileNotFoundException "+ e.getMessage());
                     return;
                 }catch (IOException e){
                     Log.e(TAG, "IOException "+ e.getMessage());
                     return;
                 }
                 // Only a fully encoded image reaches this point. The display name goes into
                 // tv_file, and that text is what the submit check reads to see whether a photo
                 // was chosen.
                 filename=imageEncoded;
                 ext = getExt(imageFilename);
                 Log.e(TAG, "ext" + ext);
                 String filename1 = queryName(getApplicationContext().getContentResolver(),imageFilename);
                 tv_file.setText(filename1);
             }
         } else {
                Toast.makeText(getApplicationContext(), "You have not Selected Any image File", Toast.LENGTH_LONG).show();
         }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the PFC number and account name from shared preferences and looks up every view.
     * Without a connection it returns early, so the member list is not fetched and the head and
     * PFC fields stay blank, but the listeners still bind because the views were found first.
     */
    private void declaration()
    {
        application = (LandMarkApplication) getApplicationContext();
        pfc_no = application.getSharedPreferences().getString("PFC_NO","");
        edit_name =  findViewById(R.id.edit_name);
        edit_nonpfc =  findViewById(R.id.edit_nonpfc);
        edit_relation =  findViewById(R.id.edit_relation);
        edit_head =  findViewById(R.id.edit_head);
        edit_email =  findViewById(R.id.edit_email);
        edit_mobile =  findViewById(R.id.edit_mobile);
        edit_dob =  findViewById(R.id.edit_dob);
        btn_upload =  findViewById(R.id.btn_uploadphoto);
        btn_submit =  findViewById(R.id.btn_submit);
        btn_home =  findViewById(R.id.btn_home);
        tv_file =  findViewById(R.id.tv_file);
        memberModelArrayList = new ArrayList<>();
        connectionManager =new ConnectionManager();
        if (!ConnectionManager.checkInternetConnection(AddFamilyMemberActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        getNonPFCMEmbers();
        str_head = application.getSharedPreferences().getString("username","");
        // The PFC field is prefilled with the same stored PFC number used for the member query.
        str_nonpfc = application.getSharedPreferences().getString("PFC_NO","");
        edit_head.setText(str_head);
        edit_nonpfc.setText(str_nonpfc);
    }

    private void buttonOnClickListenerEvent() {

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Both storage permissions must be granted. If either is missing, this tap
                    // only requests them with code 2 and does not open the picker, so the user has
                    // to tap again.
                    int i = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int j = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (i != PackageManager.PERMISSION_GRANTED || j != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddFamilyMemberActivity.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, 102);
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed already finishes this activity; the explicit finish just makes
                // sure of it.
                onBackPressed();
                finish();
            }
        });

        edit_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowRelationDialog();
            }
        });

        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStartDate();
            }
        });


        // Validation runs top to bottom and stops at the first failing field. Email is optional:
        // when it is empty only a photo is required, and when present it must also pass
        // isValidEmail. Mobile numbers are checked only for a minimum of 10 characters.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_name = edit_name.getText().toString();
                str_nonpfc = edit_nonpfc.getText().toString();
                str_email = edit_email.getText().toString();
                str_mobile = edit_mobile.getText().toString();
                str_dob = edit_dob.getText().toString();
                if (str_nonpfc.length() == 0) {
                    edit_nonpfc.setError("Please Your PFC No.");
                    edit_nonpfc.requestFocus();
                } else if (edit_relation.getText().toString().length() == 0) {
                    edit_relation.setError("Please Enter Your Relation");
                    edit_relation.requestFocus();
                } else if (str_name.length() == 0) {
                    edit_name.setError("Please Enter Your name");
                    edit_name.requestFocus();
                } else if (str_mobile.length() == 0) {
                    edit_mobile.setError("Please Enter Your Mobile Number");
                    edit_mobile.requestFocus();
                } else if (str_mobile.length() < 10) {
                    edit_mobile.setError("Please Enter Valid Mobile Number");
                    edit_mobile.requestFocus();
                } else if (str_dob.length() == 0) {
                    edit_dob.setError("Please Enter Your BirthDate");
                    edit_dob.requestFocus();
                } else if (str_email.length() == 0) {
                    if (tv_file.getText().toString().length() == 0) {
                        // The missing-photo error is shown on the email field because there is no
                        // editable photo field.
                        edit_email.setError("Please Select Photo");
                    } else {
                        if (!ConnectionManager.checkInternetConnection(AddFamilyMemberActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            return;
                        }
                        UploadData();
                    }
                } else if (!isValidEmail(str_email)) {
                    edit_email.setError("Please Enter Valid email");
                    edit_email.requestFocus();
                } else if (tv_file.getText().toString().length() == 0) {
                    edit_email.setError("Please Select Photo");
                } else {
                    if (!ConnectionManager.checkInternetConnection(AddFamilyMemberActivity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        return;
                    }
                    UploadData();
                }
            }
        }); }

    /**
     * POSTs the stored PFC number as form field non_pfc_no and rebuilds the member list from the
     * reply. The list is replaced first, so a refetch never duplicates entries.
     */
    private void getNonPFCMEmbers() {
        memberModelArrayList = new ArrayList<>();
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/apis/registers/get_non_pfc_user_details", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideProgressDialog();
                if (response == null) {
                    return;
                }
                Log.e(TAG, response.toString());
                try {
                    JSONObject js = new JSONObject(response);
                    // parseBoolean returns true only for the text "true", ignoring case, so any
                    // other status value skips the list and leaves it empty.
                    Boolean isStatus = Boolean.parseBoolean(js.getString("status"));
                    if (isStatus) {
                        JSONObject data = js.getJSONObject("data");

                            // The account holder is added first with the fixed relation "Self",
                            // ahead of the members array.
                            MemberModel memberModel = new MemberModel();
                            memberModel.setName(data.getString("name"));
                            memberModel.setBirthdate(data.getString("birthdate"));
                        memberModel.setRelation("Self");
                        memberModelArrayList.add(memberModel);
                        JSONArray jsonArray = data.getJSONArray("members");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MemberModel memberModel1 = new MemberModel();
                            memberModel1.setName(jsonObject.getString("name"));
                            memberModel1.setBirthdate(jsonObject.getString("birthdate"));
                            Log.e("relation",jsonObject.getString("relation"));
                            // Codes 0 to 5 map to labels in the same order as the relationlist in
                            // ShowRelationDialog, so a member saved as "2" shows as "Son". Any
                            // other code leaves the relation unset on the model.
                            if (jsonObject.getString("relation").equals("0")){
                                memberModel1.setRelation("Husband");
                            }else if (jsonObject.getString("relation").equals("1")){
                                memberModel1.setRelation("Daughter");
                            }else if (jsonObject.getString("relation").equals("2")){
                                memberModel1.setRelation("Son");
                            }else if (jsonObject.getString("relation").equals("3")){
                                memberModel1.setRelation("Mother in Law");
                            }else if (jsonObject.getString("relation").equals("4")){
                                memberModel1.setRelation("Father in Law");
                            }else if (jsonObject.getString("relation").equals("5")){
                                memberModel1.setRelation("Daughter in Law");
                            }
                            memberModelArrayList.add(memberModel1);
                        }
                        // The adapter is rebuilt only when the whole reply parses; a JSONException
                        // partway leaves the RecyclerView showing its previous adapter.
                        getRecyclerView();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "voll " + error.getMessage());
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("non_pfc_no", pfc_no);
                Log.e(TAG, params.toString());
                return params;
            }
        };
        // Each call clears the shared queue's cache, so the member list is always fetched
        // fresh.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Creates a fresh adapter over the current list on each call rather than notifying an existing
     * one.
     */
    private void getRecyclerView(){
        RecyclerView recyclerView =findViewById(R.id.recycler_relation);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        addFamilyNamesAdapter= new AddFamilyNamesAdapter(this,memberModelArrayList);
        recyclerView.setAdapter(addFamilyNamesAdapter);
    }

    /**
     * Sends the form as a JSON body. file_name carries the Base64 photo text and extension its
     * type, both taken from onActivityResult. device_id comes from the application's static token,
     * and device_type is always "0".
     */
    private void UploadData() {
        getProgressDialog();
        try {
            JSONObject request = new JSONObject();
            request.put("name", str_name);
            request.put("non_pfc_no", str_nonpfc);
            request.put("relation", str_relation);
            request.put("mobile_no", str_mobile);
            request.put("email", str_email);
            request.put("birthdate", str_dob);
            request.put("device_type", "0");
            request.put("extension", ext);
            request.put("device_id", LandMarkApplication.token);
            request.put("file_name",filename);
            Log.e(TAG, "final request " + request.toString());
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://app.example/apis/registers/nonpfc_sahyog_member", request,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The flag on GeneratePFCNo_Activity is set for every reply that
                                // reaches this listener, before the status is checked.
                                GeneratePFCNo_Activity.isFamliyMember=true;
                                hideProgressDialog();

                                Log.e(TAG, "Responce " + response.toString());
                                VolleyLog.v("Response:%n %s", response.toString(500));
                                Boolean isStatus = Boolean.parseBoolean(response.getString("status"));
                                // A false status only hides the progress dialog, with no message
                                // to the user.
                                if (isStatus) {
                                    response.getString("message");
                                    final Dialog dialog = new Dialog(AddFamilyMemberActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_register);
                                    Button ok = dialog.findViewById(R.id.btnOK);
                                    TextView desc = dialog.findViewById(R.id.tvDescription);
                                    TextView title = dialog.findViewById(R.id.tvTitle);
                                    title.setText("Success");
                                    dialog.setCancelable(false);
                                    // The message includes the relation label the user picked,
                                    // read from the field before it is cleared.
                                    desc.setText("તમે તમારા "+ edit_relation.getText().toString() + " ની માહિતી દાખલ કરી છે.");
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // OK resets the form and the upload state so the next
                                            // member starts blank. The PFC field is kept, and the
                                            // list is fetched again so it shows the member just
                                            // added.
                                            str_email = null;
                                            str_dob = null;
                                            str_mobile = null;
                                            str_relation = null;
                                            str_name = null;
                                            ext = null;
                                            filename = null;
                                            edit_relation.setText("");
                                            edit_mobile.setText("");
                                            edit_email.setText("");
                                            edit_dob.setText("");
                                            edit_name.setText("");
                                            tv_file.setText("");
                                            getNonPFCMEmbers();
                                        }
                                    });
                                    dialog.show();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgressDialog();
                            Log.e("Message from server", error.toString());
                        }
                    });
            // Each attempt gets a 50 second timeout. Because retry rethrows the error, a failed
            // attempt is never repeated, whatever getCurrentRetryCount reports.
            req.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 5000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.getCache().clear();
            requestQueue.add(req);

        } catch (JSONException e) {
            Log.e(TAG, " JSONException final request " + e.getMessage());
        }
    }

    /**
     * Lists the six relation labels in a non-cancelable single-choice dialog. The chosen label
     * goes into the field and its index into str_relation; for example, "Mother in Law" is index 3
     * and is sent as "3".
     */
    private void ShowRelationDialog() {
        String[] relationlist = {"Husband","Daughter","Son","Mother in Law","Father in Law","Daughter in Law"};
        List<Map<String, String>> data = new ArrayList<Map<String,String>>();
        // The bound of 6 matches the length of relationlist; a longer array would need this
        // changed too.
        for(int i=0;i<6;i++){
            Map<String, String> datum = new HashMap<String, String>(1);
            datum.put("Relation", relationlist[i]);
            data.add(datum);
        }
        SimpleAdapter adapter = new SimpleAdapter(AddFamilyMemberActivity.this, data,
                R.layout.simple_spinner_dropdown_item,
                new String[] { "Relation" },
                new int[] { R.id.text_alertlist}
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Relation");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edit_relation.setText(String.valueOf(relationlist[which]));
                 str_relation = ""+which;
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The picker opens on today's day and month 21 years back. Calendar months start at 0, hence
     * the +1: 5 March 2003 is written as "5-3-2003", with no zero padding.
     */
    private void getStartDate() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(AddFamilyMemberActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        edit_dob.setText(date);

                    }
                }, year-21, month, day);

        datePickerDialog.show();
    }

    /**
     * Returns the DISPLAY_NAME of the first row the resolver reports for the picked Uri, which is
     * the name shown to the user in tv_file.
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
     * Maps the Uri's MIME type to an extension, e.g. "image/png" to "png". When no mapping exists
     * MimeTypeMap returns null, and ext stays null.
     */
    public String getExt(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri)) ;
    }

    private boolean isValidEmail(String email) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * A new dialog is created only when none is showing. Overlapping requests therefore share one
     * dialog, and whichever reply arrives first hides it.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(AddFamilyMemberActivity.this);
            // Showing progress dialog before making http request
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * The queue is created once with ApiClient's HurlStack, reused by both requests, and stopped
     * in onDestroy.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return requestQueue;
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
