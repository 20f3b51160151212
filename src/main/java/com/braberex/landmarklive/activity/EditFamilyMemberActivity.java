/*
 * Lets the user add a new family member or edit an existing one, with an optional image attached.
 * onCreate binds the views, then Declaration reads the "PFC" string and an optional serialized
 * FamilyMembers model from the launching intent and pre-fills the form. Choice fields are filled
 * through single-choice dialogs, and the image picker copies the chosen image into a cache file.
 * On submit, the field texts are copied into the str_ fields and checked in a fixed order. If they
 * pass and the device is online, everything goes as multipart parts to the update endpoint when a
 * model was passed, or to the add endpoint when none was.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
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
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.PFCModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditFamilyMemberActivity extends AppCompatActivity {
    /**
     * Tag used for this activity's own log lines; the network callbacks log under separate tags.
     */
    public String TAG = "EditFamilyMemberActivity";
    Button btn_submit, btn_upload;
    LandMarkApplication application;
    ConnectionManager connectionManager;
    /**
     * Snapshot of each input's text. The submit handler refreshes all of them just before
     * validation, and the dialog handlers also update their own field on selection. str_pfc comes
     * from the intent alone and is never read from a view.
     */
    String str_first, str_middle, str_surname, str_relation, str_maritalstatus, str_bloodgroup, str_mobilenumber, str_degree, str_birthdate,
            str_gender , str_sendsms, str_active, str_watsapp, str_fatherinlawname, str_presentactivity, str_studydetails, str_fatherinlawvatni, str_pfc;
    /**
     * Every member of the form is a TextInputEditText. The eight wired in onClicKlisteners
     * (relation, marital status, blood group, degree, SMS, WhatsApp, gender, active) take their
     * values from dialogs opened on click rather than from typing.
     */
    TextInputEditText   et_relation, et_maritalstatus, et_first, et_middle, et_bithdate, et_surname, et_bloodgroup, et_mobile, et_degree, et_studydetails, et_sendsms,
           et_gender, et_active, et_watsapp, et_fatherinlaw, et_presentactivity, et_vatni;
    /**
     * Request code passed to the image picker; onActivityResult handles the returned image only
     * when this code comes back.
     */
    private static final int RESULT_LOAD_IMAGE_MULTIPLE_PROFILEPIC = 102;
    /**
     * Shows the display name of the picked image, or is cleared when reading the image fails.
     */
    private TextView tv_file;
    /**
     * Cache copy of the picked image, set only after a full successful read. When it is null, no
     * file part is built for the request.
     */
    File file;
    /**
     * filename becomes the multipart file name of the upload. ext is only written to the log.
     */
    String filename, ext;
    /**
     * Model passed in by the caller. When present, the form is pre-filled and submit calls the
     * update endpoint; when null, submit calls the add endpoint.
     */
    PFCModel.PFCResModel.FamilyMembers members;




    /**
     * The order of the three calls at the end matters: FindViewIds must run first, because
     * Declaration writes into the bound views and onClicKlisteners attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editfamilymember);

        application = (LandMarkApplication) getApplicationContext();
        connectionManager = new ConnectionManager();
        Toolbar toolbar = findViewById(R.id.toolbar_education);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar exists after setSupportActionBar, so the
        // later getSupportActionBar calls can assume one.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Edit Family Member");
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // closes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FindViewIds();
        Declaration();
        onClicKlisteners();
    }

    /**
     * Binds each field and button to its view in activity_editfamilymember. Ids prefixed spin_ are
     * still held as TextInputEditText, so the layout must give those ids that type or the
     * assignment fails at runtime.
     */
    private void FindViewIds() {
        et_first = findViewById(R.id.etFirstName);
        et_middle = findViewById(R.id.etMiddleName);
        et_maritalstatus = findViewById(R.id.spin_maritalstatus);
        et_surname = findViewById(R.id.et_surname);
        et_relation = findViewById(R.id.spin_relation);
        et_bloodgroup = findViewById(R.id.spin_bloodgroup);
        et_degree = findViewById(R.id.spin_degree);
        et_studydetails = findViewById(R.id.et_studydetail);
        et_bithdate = findViewById(R.id.et_birthdate);
        et_mobile = findViewById(R.id.et_mobilenumber);
        et_sendsms = findViewById(R.id.spin_sendsms);
        et_watsapp = findViewById(R.id.spin_haswatsapp);
        et_gender = findViewById(R.id.spin_gender);
        et_fatherinlaw = findViewById(R.id.et_fatherinlawname);
        et_vatni = findViewById(R.id.et_fatherinlawvatni);
        et_presentactivity = findViewById(R.id.et_presentactivity);
        et_active = findViewById(R.id.spin_active);
        btn_submit = findViewById(R.id.btn_submit);
        btn_upload = findViewById(R.id.btn_upload);
        tv_file = findViewById(R.id.tv_file);
    }

    /**
     * Attaches a click listener to each choice field so that it opens its dialog, plus the upload
     * and submit handlers. Tapping a choice field again reopens the dialog, and the new choice
     * replaces the old value.
     */
    private void onClicKlisteners() {
        et_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRelationDialog();
            }
        });

        et_maritalstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMaritalStatusDialog();
            }
        });

        et_watsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatsappDialog();
            }
        });

        et_sendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendSMSDialog();
            }
        });

        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });

        et_bloodgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBloodGroupDialog();
            }
        });

        et_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActiveDialog();
            }
        });

        et_degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDegreeDialog();
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The picker opens only if both storage permissions are already granted.
                    // Checking just one is not enough for this branch.
                    String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    String STORAGE1 = Manifest.permission.READ_EXTERNAL_STORAGE;

                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getApplicationContext(), STORAGE1) == PackageManager.PERMISSION_GRANTED) {
                        // The picker targets the external media store. The result comes back in
                        // onActivityResult under RESULT_LOAD_IMAGE_MULTIPLE_PROFILEPIC.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE_MULTIPLE_PROFILEPIC);

                    } else {
                        // If either permission is missing, both are requested under code 2, which
                        // differs from the picker's code. No picker opens on this tap, so the user
                        // taps upload again after granting.
                        String[] PERMISSIONS = {STORAGE, STORAGE1};
                        ActivityCompat.requestPermissions(EditFamilyMemberActivity.this, PERMISSIONS, 2);
                    }
                } catch (Exception e) {
                    // Any exception while checking permissions or starting the picker is only
                    // logged, and the tap has no visible effect.
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading every field again here means typed edits and dialog choices are both
                // picked up at the moment of submit, whatever the str_ fields held before.
                str_first = et_first.getText().toString();
                str_middle = et_middle.getText().toString();
                str_surname = et_surname.getText().toString();
                str_relation = et_relation.getText().toString();
                str_gender = et_gender.getText().toString();
                str_maritalstatus = et_maritalstatus.getText().toString();
                str_degree = et_degree.getText().toString();
                str_bloodgroup = et_bloodgroup.getText().toString();
                str_studydetails = et_studydetails.getText().toString();
                str_birthdate = et_bithdate.getText().toString();
                str_mobilenumber = et_mobile.getText().toString();
                str_sendsms = et_sendsms.getText().toString();
                str_watsapp = et_watsapp.getText().toString();
                str_presentactivity = et_presentactivity.getText().toString();
                str_fatherinlawname = et_fatherinlaw.getText().toString();
                str_fatherinlawvatni = et_vatni.getText().toString();
                str_active=et_active.getText().toString();


                // Each test is true only for an empty string, so a value of spaces such as "  "
                // (length 2) passes. Checks run top to bottom and stop at the first failure. For
                // example, with the first name filled and the middle name empty, only the middle
                // field gets the error and the focus. Birthdate is checked only for emptiness, not
                // for format.
                if (str_first.equalsIgnoreCase("") && str_first.length() <= 0) {
                    et_first.setError("Please enter Your First Name");
                    et_first.requestFocus();
                } else if (str_middle.equalsIgnoreCase("") && str_middle.length() <= 0) {
                    et_middle.setError("Please enter Your Last Name");
                    et_middle.requestFocus();
                } else if (str_surname.equalsIgnoreCase("") && str_surname.length() <= 0) {
                    et_surname.setError("Please enter Your Surname");
                    et_surname.requestFocus();
                } else if (str_relation.equalsIgnoreCase("") && str_relation.length() <= 0) {
                    et_relation.setError("Please select Your Relation With head");
                    et_relation.requestFocus();
                }
                else if (str_maritalstatus.equalsIgnoreCase("") && str_maritalstatus.length() <= 0) {
                    et_maritalstatus.setError("Please select Your Marital Status");
                    et_maritalstatus.requestFocus();
                }
                else if (str_bloodgroup.equalsIgnoreCase("") && str_bloodgroup.length() <= 0) {
                    et_bloodgroup.setError("Please select Your Bloodgroup ");
                    et_bloodgroup.requestFocus();
                } else if (str_degree.equalsIgnoreCase("") && str_degree.length() <= 0) {
                    et_degree.setError("Please select Your Degree");
                    et_degree.requestFocus();
                } else if (str_birthdate.equalsIgnoreCase("") && str_birthdate.length() <= 0) {
                    et_bithdate.setError("Please Enter Your Birthdate");
                    et_bithdate.requestFocus();
                } else if (str_mobilenumber.equalsIgnoreCase("") && str_mobilenumber.length() <= 0) {
                    et_mobile.setError("Please Enter Your Mobile Number ");
                    et_mobile.requestFocus();
                } else if (str_mobilenumber.length() < 10) {
                    et_mobile.setError("Please Enter Valid Mobile Number ");
                    et_mobile.requestFocus();
                } else if (str_sendsms.equalsIgnoreCase("") && str_sendsms.length() <= 0) {
                    et_sendsms.setError("Send sms?");
                    et_sendsms.requestFocus();
                } else if (str_watsapp.equalsIgnoreCase("") && str_watsapp.length() <= 0) {
                    et_watsapp.setError("Mobile Number has Whatsapp?");
                    et_watsapp.requestFocus();
                } else if (str_gender.equalsIgnoreCase("") && str_gender.length() <= 0) {
                    et_gender.setError("Please enter salary");
                    et_gender.requestFocus();
                }
                else if (str_active.equalsIgnoreCase("") && str_active.length() <= 0) {
                    et_active.setError("Please Select Gender");
                    et_active.requestFocus();
                }

                else {
                    // Mode comes from whether Declaration found a model. Both modes check
                    // connectivity first and only show a toast when offline, so no request is
                    // queued.
                    if (members == null) {
                        if (!ConnectionManager.checkInternetConnection(EditFamilyMemberActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        } else {
                            AddFamilyMember();
                        }
                    } else {
                        if (!ConnectionManager.checkInternetConnection(EditFamilyMemberActivity.this)) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                        } else {
                            UpdateFamilyMember();
                        }
                    }

                }

            }
        });

    }

    private void UpdateFamilyMember() {
        ApiClient.editfamilyMember(
                RequestBody.create(MediaType.parse("text/*"), str_pfc),
                RequestBody.create(MediaType.parse("text/*"), str_first),
                RequestBody.create(MediaType.parse("text/*"), str_middle),
                RequestBody.create(MediaType.parse("text/*"), str_surname),
                RequestBody.create(MediaType.parse("text/*"), str_relation),
                RequestBody.create(MediaType.parse("text/*"), str_maritalstatus),
                RequestBody.create(MediaType.parse("text/*"), str_bloodgroup),
                RequestBody.create(MediaType.parse("text/*"), str_degree),
                RequestBody.create(MediaType.parse("text/*"), str_studydetails),
                RequestBody.create(MediaType.parse("text/*"), str_birthdate),
                RequestBody.create(MediaType.parse("text/*"), str_mobilenumber),
                RequestBody.create(MediaType.parse("text/*"), str_sendsms),
                RequestBody.create(MediaType.parse("text/*"), str_watsapp),
                RequestBody.create(MediaType.parse("text/*"), str_gender),
                RequestBody.create(MediaType.parse("text/*"), str_presentactivity),
                RequestBody.create(MediaType.parse("text/*"), str_fatherinlawname),
                RequestBody.create(MediaType.parse("text/*"), str_fatherinlawvatni),
                RequestBody.create(MediaType.parse("text/*"), str_active),
                file == null ? null : MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/*"), file)),
                new Callback<PFCModel.PFCResModel.FamilyMembers>() {
                    // Only a successful HTTP response whose body reports status true is logged.
                    // Other responses do nothing, a network failure shows a message, and the
                    // activity stays open either way.
                    @Override
                    public void onResponse(Call<PFCModel.PFCResModel.FamilyMembers> call, Response<PFCModel.PFCResModel.FamilyMembers> response) {
                        // Reading response.body() only after isSuccessful matters, because the
                        // body is parsed only for successful HTTP codes.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Log.e("Respone", response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PFCModel.PFCResModel.FamilyMembers> call, Throwable t) {
                        // The failure is shown to the user and logged. getMessage() on the
                        // throwable is expected to be non-null here.
                        Toast.makeText(getApplicationContext(), "Unable to update family member. Please try again", Toast.LENGTH_LONG).show();
                        Log.e("error", t.getMessage().toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker result reaches this method. The else branch below shows its "not selected"
        // toast whenever the request code differs, the user cancels, or no intent came back.
        super.onActivityResult(requestCode, resultCode, data);

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        if (requestCode == RESULT_LOAD_IMAGE_MULTIPLE_PROFILEPIC && resultCode == RESULT_OK && null != data) {
            // A result with no data URI falls through without a message and without changing the
            // current selection.
            if (data.getData() != null) {
                final Uri imageUri = data.getData();
                // The picked image is read through the resolver and copied into a cache file,
                // and that copy is what the upload sends.
                File imageFile = new File(getCacheDir(), "family_member_image");
                String encodedImage = "";
                // Read the picked image and encode it as Base64
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri);
                     FileOutputStream fileOutput = new FileOutputStream(imageFile)) {
                    // The image is read in chunks of up to 10240 bytes. Each chunk is written both
                    // to the Base64 stream and to the cache file, so the copy and the encoded
                    // length come from a single pass over the input.
                    byte[] buffer = new byte[10240];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                        fileOutput.write(buffer, 0, bytesRead);
                    }
                    // Closing the Base64 stream flushes its last partial group. Without it, a tail
                    // of 1 or 2 bytes would not be encoded. For example, 3 input bytes become 4
                    // characters, and 4 bytes become 8 only after this close.
                    output64.close();
                    encodedImage = output.toString();
                    // file is set only as the last step of a read that fully succeeded. Any
                    // exception earlier in the block skips this line and leaves encodedImage
                    // empty.
                    file = imageFile;
                } catch (FileNotFoundException e1) {
                    Log.e(TAG, "FileNotFoundException " + e1.getMessage());
                    encodedImage = "";
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    encodedImage = "";
                }
                // A failed read leaves no usable copy, so no image is selected.
                if (encodedImage.length() == 0) {
                    file = null;
                    tv_file.setText("");
                    return;
                }
                // filename holds the provider's display name of the picked image.
                filename = queryName(getApplicationContext().getContentResolver(), imageUri);
                // The extension comes from the MIME type the resolver reports, for example
                // "image/png" gives "png". It is used here only for the log line.
                ext = getExt(imageUri);
                Log.e(TAG, "ext" + ext);


                // The second query returns the same display name already stored in filename. That
                // name is what the user sees as the selected file.
                tv_file.setText(queryName(getApplicationContext().getContentResolver(), imageUri));

            }

        } else {
            Toast.makeText(getApplicationContext(), "You have not Selected Any image File", Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Queries the URI with a null projection so every available column returns, looks up the
     * DISPLAY_NAME column and reads it from the first row. The cursor is closed before returning.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }


    /**
     * Maps the resolver's MIME type to a file extension through the platform's shared MimeTypeMap.
     * When the type is unknown to the map, the result comes from that lookup rather than from the
     * URI itself.
     */
    public String getExt(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Used only when no model came with the intent. The image part follows the same rule as in the
     * update call: a null part when nothing was picked.
     */
    private void AddFamilyMember() {
        // This sends the same parts in the same order as UpdateFamilyMember, to the add endpoint.
        ApiClient.addFamilyMember(
                RequestBody.create(MediaType.parse("text/*"), str_pfc),
                RequestBody.create(MediaType.parse("text/*"), str_first),
                RequestBody.create(MediaType.parse("text/*"), str_middle),
                RequestBody.create(MediaType.parse("text/*"), str_surname),
                RequestBody.create(MediaType.parse("text/*"), str_relation),
                RequestBody.create(MediaType.parse("text/*"), str_maritalstatus),
                RequestBody.create(MediaType.parse("text/*"), str_bloodgroup),
                RequestBody.create(MediaType.parse("text/*"), str_degree),
                RequestBody.create(MediaType.parse("text/*"), str_studydetails),
                RequestBody.create(MediaType.parse("text/*"), str_birthdate),
                RequestBody.create(MediaType.parse("text/*"), str_mobilenumber),
                RequestBody.create(MediaType.parse("text/*"), str_sendsms),
                RequestBody.create(MediaType.parse("text/*"), str_watsapp),
                RequestBody.create(MediaType.parse("text/*"), str_gender),
                RequestBody.create(MediaType.parse("text/*"), str_presentactivity),
                RequestBody.create(MediaType.parse("text/*"), str_fatherinlawname),
                RequestBody.create(MediaType.parse("text/*"), str_fatherinlawvatni),
                RequestBody.create(MediaType.parse("text/*"), str_active),
                file == null ? null : MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/*"), file)),
                new Callback<PFCModel.PFCResModel.FamilyMembers>() {
                    @Override
                    public void onResponse(Call<PFCModel.PFCResModel.FamilyMembers> call, Response<PFCModel.PFCResModel.FamilyMembers> response) {
                        // A success status in the body is only logged. The form stays filled and
                        // the activity stays open after adding.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Log.e("Respone", response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PFCModel.PFCResModel.FamilyMembers> call, Throwable t) {
                        // The failure toast names the add action, so the user can tell which
                        // request failed.
                        Toast.makeText(getApplicationContext(), "Unable to add family member. Please try again", Toast.LENGTH_LONG).show();
                        Log.e("error", t.getMessage().toString());
                    }
                });
    }


    /**
     * str_pfc is read whenever the intent carries any extras. The model is read only when the
     * "Model" extra exists. Without it, members stays null, the form starts empty and submit adds
     * a new member.
     */
    private void Declaration() {
        Intent i = getIntent();
        if (i.getExtras() != null) {
            str_pfc = i.getStringExtra("PFC");
            if (i.getSerializableExtra("Model") != null) {
                // The cast requires the serialized extra to be a FamilyMembers instance; any other
                // Serializable stored under "Model" fails here with a ClassCastException.
                members = (PFCModel.PFCResModel.FamilyMembers) i.getSerializableExtra("Model");
                if (members != null) {
                    // Each of the seventeen inputs is pre-filled from the model, including the
                    // dialog-driven fields. An unedited field therefore submits the model's
                    // original value.
                    et_first.setText(members.getFirst_name());
                    et_middle.setText(members.getMiddle_name());
                    et_maritalstatus.setText(members.getMarital_status());
                    et_gender.setText(members.getGender());
                    et_active.setText(members.getActive());
                    et_presentactivity.setText(members.getPresent_activity());
                    et_vatni.setText(members.getFil_vatani());
                    et_fatherinlaw.setText(members.getFil_name());
                    et_bloodgroup.setText(members.getBlood_group());
                    et_bithdate.setText(members.getBirthdate());
                    et_watsapp.setText(members.getWhatsapp());
                    et_sendsms.setText(members.getSend_sms());
                    et_studydetails.setText(members.getStudy_detail());
                    et_mobile.setText(members.getMobile_no());
                    et_relation.setText(members.getRelation());
                    et_surname.setText(members.getFamily_surname());
                    et_degree.setText(members.getDegree());
                }
            }
        }
    }



    /**
     * The same pattern repeats in each dialog helper below. The options array is wrapped into
     * single-key maps for a SimpleAdapter, where the key is also the title and is shown in
     * R.id.text_alertlist. The selected row index then maps back to the array.
     */
    private void showRelationDialog() {
        final String[] relation= {"Self","Wife","Son","Daughter","Grand Son","Grand daughter","Brother","Sister","Nephew","Niece","Mother","Grand Daughter in Law","Brother in Law","Sister in Law","Father","Father in Law","Uncle"};
        // The list keeps the array's order, so the row index passed to onClick is also the index
        // into relation.
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Relation with Head", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Relation with Head"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        // The options array is a fixed non-empty literal, so this test always passes and the title
        // is always set.
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Relation with Head");
        }

        // Checked item -1 means no row starts selected, even when the field already holds one of
        // these values.
        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, tapping the third row gives which = 2, so the field becomes
                        // "Son". str_relation is kept in step, and the dialog closes at once
                        // without a confirm button.
                        et_relation.setText(relation[which]);
                        str_relation = et_relation.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for marital status. The array is named relation but holds the six
     * marital options, and the chosen text goes into et_maritalstatus and str_maritalstatus.
     */
    private void showMaritalStatusDialog() {
        final String[] relation={"Unmarried","Married","Separate","Divorce","Widower","Widow"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Marital Status", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Marital Status"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Marital Status");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Row index 1 gives "Married".
                        et_maritalstatus.setText(relation[which]);
                        str_maritalstatus = et_maritalstatus.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for blood group, with the eight groups plus a "Don't know" option as the
     * last row.
     */
    private void showBloodGroupDialog() {
        final String[] relation={"A+","A-","B+","B-","AB+","AB-","O+","O-","Don't know"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Blood Group", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Blood Group"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Blood Group");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The last row, index 8, stores the text "Don't know", which passes the
                        // later empty check like any other choice.
                        et_bloodgroup.setText(relation[which]);
                        str_bloodgroup = et_bloodgroup.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for the highest degree. The list runs from "Post Graduate" down to
     * "Illiterate".
     */
    private void showDegreeDialog() {
        final String[] relation={"Post Graduate","Graduate","HSC (12th Std)","SSC (10th std)","Below SSC","Yet to Begin","Illiterate"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Degree", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Degree"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Degree");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The text stored is the label itself, for example index 2 gives "HSC
                        // (12th Std)", and that string is sent to the server unchanged.
                        et_degree.setText(relation[which]);
                        str_degree = et_degree.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for gender with two options. Index 0 gives "Male" and index 1 gives
     * "Female".
     */
    private void showGenderDialog() {
        final String[] relation={"Male","Female"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Gender", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Gender"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Gender");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        et_gender.setText(relation[which]);
                        str_gender = et_gender.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for the SMS preference. The stored value is the literal "Yes" or "No".
     */
    private void showSendSMSDialog() {
        final String[] relation={"Yes","No"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Send SMS?", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Send SMS?"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Send SMS?");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        et_sendsms.setText(relation[which]);
                        str_sendsms = et_sendsms.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for whether the mobile number has WhatsApp, also stored as "Yes" or
     * "No".
     */
    private void showWatsappDialog() {
        final String[] relation={"Yes","No"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Mobile number has Whatsapp?", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Mobile number has Whatsapp?"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Mobile number has Whatsapp?");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        et_watsapp.setText(relation[which]);
                        str_watsapp = et_watsapp.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }
    /**
     * Same dialog pattern for the active flag, stored as "Yes" or "No" in et_active and
     * str_active.
     */
    private void showActiveDialog() {
        final String[] relation={"Yes","No"};
        List<Map<String, String>> datalist_gender = new ArrayList<>();
        for (int i = 0; i < relation.length; i++) {
            Map<String, String> item_gender = new HashMap<>();
            item_gender.put("Active", relation[i]);
            datalist_gender.add(item_gender);
        }
        SimpleAdapter dataAdapter_gender = new SimpleAdapter(EditFamilyMemberActivity.this, datalist_gender, R.layout.simple_spinner_dropdown_item,
                new String[]{"Active"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder business_alertDialog = new AlertDialog.Builder(EditFamilyMemberActivity.this);
        if (datalist_gender.size() > 0) {
            business_alertDialog.setTitle("Active");
        }

        business_alertDialog.setSingleChoiceItems(dataAdapter_gender, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        et_active.setText(relation[which]);
                        str_active = et_active.getText().toString();
                        dialog.dismiss();
                    }
                });
        // show dialog
        business_alertDialog.show();
    }

    /**
     * Handles only the toolbar's up arrow, which closes the activity without saving. Any other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
