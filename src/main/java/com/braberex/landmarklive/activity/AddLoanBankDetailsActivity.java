/*
 * Collects a borrower's bank account details and a cheque image, then submits them with the loan
 * amount and applicant name as one loan request. onCreate reads the PFC number from shared
 * preferences and the amount and applicant name from intent extras. The upload button opens the
 * gallery picker once storage permissions are granted, and onActivityResult Base64-encodes the
 * picked image and stores its name, path, extension and encoded text in fields. The submit button
 * checks amount, name and the form, then asks for confirmation. Yes checks connectivity and calls
 * uploadItem, which sends every stored field and routes the user by the server's reply.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SahyogLoanResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLoanBankDetailsActivity extends AppCompatActivity {
    public String TAG = AddLoanBankDetailsActivity.class.getSimpleName();
    LandMarkApplication application;
    TextInputEditText edit_bank,edit_accountname,edit_branch,edit_ifsccode,edit_acountno,edit_confrmac;
    Button btn_uploadcheque1, btn_submit;
    TextView tv_cheque1, tv_category1;
    LinearLayout linearLayout1;
    String strCheckFilePath;
    String strCheckExtention;
    String strCheckEncodedFile;
    ImageView image_check1;
    private Bitmap bitmap1;

    String str_bank,str_accountname,str_branch,str_account_no,str_IFSC,str_checkext2,str_checkstring2,str_check2;
    /**
     * isChanged1 becomes true once a cheque image has been read successfully in onActivityResult.
     */
    boolean isChanged1 = false, isChanged2 = false;
    ProgressDialog pDialog;
    String pfc_No;
    /**
     * Both stay null when the starting intent lacks the extras, and submit is then blocked with a
     * toast.
     */
    String strAmount = null, strApplicantName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_bank_details);
        // Must follow setContentView, because setHeader looks up the header view inside the
        // inflated layout.
        setHeader();
        application = (LandMarkApplication) getApplicationContext();
        // Falls back to an empty string when nothing is stored under "PFC_NO", and that empty
        // value is still sent with the request.
        pfc_No = application.getSharedPreferences().getString("PFC_NO","");

        Intent intent = getIntent();
        if (intent != null) {

           strAmount = intent.getStringExtra("isAmount");
           strApplicantName = intent.getStringExtra("isApplicantName");
        }
        // declaration must run first, because the listeners are attached to the views it looks up;
        // the fields are null until then.
        declaration();
        OnItemClicklistenerEvents();

    }

    private void declaration() {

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
        btn_submit = findViewById(R.id.btn_submit_bank);
    }

    private void OnItemClicklistenerEvents() {
        btn_uploadcheque1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadCheque();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount is checked before applicant name, and the form is validated only when
                // both are non-empty; for example an empty strAmount gives "Please enter amount"
                // and nothing else runs.
                if (strAmount != null && strAmount.length() > 0) {
                    if (strApplicantName != null && strApplicantName.length() > 0) {
                        if (getValidation1() == true) {
                            getpDialog();
                            Log.e(TAG, getValidation1() + "");
                        }
                    } else {
                        Toast.makeText(AddLoanBankDetailsActivity.this, "Please enter applicant name", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddLoanBankDetailsActivity.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the inputs into the str_ fields that uploadItem later sends, then checks them in a
     * fixed order (account name, bank, account number, confirmation match, branch, IFSC, cheque
     * name), marking only the first failure and returning false. When layout1 is not visible it
     * returns true without reading anything, so the str_ fields keep their earlier values, or null
     * on a first submit.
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
            }
        }
        return true;
    }

    private void UploadCheque() {

        try {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // The picker opens only when both storage permissions are granted; otherwise they are
            // requested with code 2 and no picker is shown on this tap.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(pickImageIntent, 101);
            } else {
              ActivityCompat.requestPermissions(this, PERMISSIONS, 2);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }

    }

    /**
     * Shows a confirmation dialog that only its buttons can close. No just dismisses it, and Yes
     * dismisses it, checks connectivity and only then calls uploadItem, so nothing is sent while
     * offline.
     */
    public void getpDialog() {

        final Dialog dialogView = new Dialog(this);
        dialogView.setContentView(R.layout.dialog_confirm);

        TextView DialogTitle = dialogView.findViewById(R.id.tvTitle);
        TextView DialogDescription = dialogView.findViewById(R.id.tv_Description);
        DialogTitle.setText(R.string.aapni_Seva);
        DialogDescription.setText(R.string.bank_details_fill);

        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);

        dialogView.setCancelable(false);
        dialogView.show();

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                if (!ConnectionManager.checkInternetConnection(AddLoanBankDetailsActivity.this)) {

                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    return;
                }
                uploadItem();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any other request code, a cancelled pick or missing data all fall to the "not selected"
        // toast.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // A result whose data has no URI is ignored without any message.
            if (data.getData() != null) {
                String encodedFile = "";
                Uri imageUri = data.getData();

                // try-with-resources closes the input stream on both success and exception.
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {

                    // The buffer only sets the chunk size, not a size limit; a 25,000-byte image
                    // might be read as 10240 + 10240 + 4520 bytes before read returns -1, and each
                    // chunk is written as exactly bytesRead bytes.
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Base64OutputStream output = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        // Base64.DEFAULT wraps the output with line breaks, and the text is about
                        // four thirds the input size; 25,000 bytes become 33,336 characters plus
                        // newlines.
                        output = new Base64OutputStream(baos, Base64.DEFAULT);
                    }
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    // Closing flushes the final partial group and padding into baos, so it must
                    // come before baos.toString or the encoded tail would be lost.
                    output.close();
                    encodedFile = baos.toString();
                    // The image is decoded again only for the preview; the upload uses the raw
                    // bytes encoded above.
                    bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    if (bitmap1 != null) {
                        image_check1.setImageBitmap(bitmap1);

                    }
                    Log.e("bitmap", String.valueOf(bitmap1));
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                    // Returning here leaves the name, path, extension and encoded text from any
                    // earlier pick untouched.
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }

                // Runs only when reading succeeded, so the name, path and extension are set
                // together with encodedFile.
                String extension = getExt(imageUri);
                // The display name shown here is also what getValidation1 checks to confirm a
                // cheque was chosen.
                tv_cheque1.setText(queryName(getApplicationContext().getContentResolver(), imageUri));
                isChanged1 = true;

                // Joins the external storage directory with the content URI's path, so a URI path
                // such as /external/images/media/42 is simply appended to that directory.
                strCheckFilePath = Environment.getExternalStorageDirectory() + imageUri.getPath();
                strCheckExtention = extension;
                strCheckEncodedFile = encodedFile.toString();
                Log.e(TAG, "EncodedFile--- " + strCheckEncodedFile.toString());
            }
        } else {
            Toast.makeText(getApplicationContext(), "You have not selected any image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Queries the provider for the URI and returns the DISPLAY_NAME column of the first row.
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
     * Maps the MIME type the content resolver reports to a file extension, for example
     * "image/jpeg" to "jpg".
     */
    public String getExt(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Shows the progress dialog, then sends eleven values: the form fields from the last
     * getValidation1 and the cheque fields from the last successful pick.
     */
    private void uploadItem() {
        getProgressDialog();
        ApiClient.sahyogLoan(pfc_No, strAmount, strApplicantName, str_bank, strCheckFilePath, str_accountname, str_account_no, str_branch, str_IFSC, strCheckExtention,strCheckEncodedFile, new Callback<SahyogLoanResModel>() {
            @Override
            public void onResponse(Call<SahyogLoanResModel> call, final Response<SahyogLoanResModel> response) {

                // The progress dialog is hidden on both the response and the failure path.
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A true status opens a success dialog with the server message, a false status
                    // shows that message as a toast, and a non-2xx reply is only logged.
                    if (response.body().isStatus()) {
                        Log.e("status--", response.body().isStatus() + "");

                        final Dialog dialog = new Dialog(AddLoanBankDetailsActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button Ok = dialog.findViewById(R.id.btnOK);
                        final TextView Msg = dialog.findViewById(R.id.tvDescription);
                        TextView Title = dialog.findViewById(R.id.tvTitle);
                        // Dismissing with back leaves the user on this screen, because navigation
                        // happens only in the OK handler.
                        dialog.setCancelable(true);
                        Title.setText("Success!!");


                        Msg.setText("" + response.body().getMessage());

                        Ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                // Only this exact server message (compared ignoring case) sends
                                // the user back to SahyogLoanActivity; every other message opens
                                // SahyogLoanListingActivity, and both paths finish this screen.
                                if (response.body().getMessage().equalsIgnoreCase("Sorry, you can not request for loan more than 25000 Rs.")) {
                                    Intent intent = new Intent(AddLoanBankDetailsActivity.this, SahyogLoanActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(AddLoanBankDetailsActivity.this, SahyogLoanListingActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                        dialog.show();


                    } else {
                        Toast.makeText(AddLoanBankDetailsActivity.this, " " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG,"addLoan--"+ response.message());
                }
            }

            @Override
            public void onFailure(Call<SahyogLoanResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    //show progress dialog
    private void getProgressDialog() {
        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    //hide progress dialog
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    //Header Action
    private void setHeader() {
        // Hides the add item, refresh and counter views, wires back to onBackPressed, and titles
        // the header "Bank Details".
        View _header = findViewById(R.id.header);
        ImageView img_back = _header.findViewById(R.id.ivBack);
        ImageView iv_syncBtn = _header.findViewById(R.id.ivRefresh);
        LinearLayout AddItem = _header.findViewById(R.id.llAddItem);
        AddItem.setVisibility(View.GONE);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        iv_syncBtn.setVisibility(View.GONE);
        TextView title = _header.findViewById(R.id.tvPage);
        TextView addCounter = _header.findViewById(R.id.tvAdd);
        addCounter.setVisibility(View.GONE);
        title.setText("Bank Details");
    }
}
