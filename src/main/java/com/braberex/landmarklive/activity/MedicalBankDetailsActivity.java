/*
 * Collects bank details and a cheque image for a medical request, prefilled from a
 * MedicalTempDataModel passed in the intent, and forwards the updated model to
 * MedicalRequestFinalViewActivity. onCreate sets the header and binds the views, then fills them
 * from the model, so binding must come before declaration. Submit runs isValid, which reads every
 * field into the string fields and stops at the first empty or mismatched one. Only then does
 * sendDataToFinalView copy those strings into the model and finish this screen, while the cheque
 * is picked through a content chooser and kept as a File.
 */
package com.braberex.landmarklive.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MedicalTempDataModel;
import com.braberex.landmarklive.utils.FileUtils;

import java.io.File;

public class MedicalBankDetailsActivity extends AppCompatActivity {

    TextInputEditText etAccountHolderName, etBankName, etAccountNo, etConfirmNo, etBranch, etIFSCCode;
    TextView tvChequeName;
    Button btnUploadCheque, btnSubmit;
    /**
     * Request code for the cheque picker, matched in onActivityResult.
     */
    public int SELECT_CHEQUE = 0;
    /**
     * Picked cheque image; it stays null until the user chooses one, and in that case isValid
     * falls back to the cheque name label when editing.
     */
    public File chequeFile;
    private String strExpenseTypeId = "0";
    /**
     * Replaced in declaration by the model from the intent, so fields not set in
     * sendDataToFinalView, such as the server cheque name and isAdd, travel on unchanged.
     */
    MedicalTempDataModel medicalTempDataModel = new MedicalTempDataModel();
    String strAcountNo, strAccountName, strBranch, strBankName, strIFSCCode,strConfirmNo,strChequeFileServer;
    /**
     * Defaults to "1" and is overwritten from the model in declaration; only the value "0" takes
     * the label-based cheque check in isValid.
     */
    private String isAdd="1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_bank_details);
        setHeader();
        loadUiElements();
        // declaration writes into the edit texts and the cheque label, so it must run after
        // loadUiElements has bound them.
        declaration();
        clickEventListenet();
    }

    private void clickEventListenet() {
        btnUploadCheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChequefromGallery();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    sendDataToFinalView();
                }
            }
        });
    }

    private void sendDataToFinalView() {

        // Stores the confirmation entry, which isValid has matched to the account number ignoring
        // case; for example "ab12" and "AB12" pass, and "AB12" is what gets sent.
        medicalTempDataModel.setAcNo(strConfirmNo);
        medicalTempDataModel.setAcHolderName(strAccountName);
        medicalTempDataModel.setBankName(strBankName);
        medicalTempDataModel.setBranchName(strBranch);
        medicalTempDataModel.setIfscCode(strIFSCCode);
        medicalTempDataModel.setChequeFile(chequeFile);
        Intent intent = new Intent(MedicalBankDetailsActivity.this, MedicalRequestFinalViewActivity.class);
        intent.putExtra("medicalModel", medicalTempDataModel);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the final view
        // skips it.
        finish();
    }

    /**
     * Reads all six inputs first, then checks them in screen order; the first failure sets an
     * error on that field, moves focus to it and returns false.
     */
    public boolean isValid() {
        strAccountName = etAccountHolderName.getText().toString();
        strAcountNo = etAccountNo.getText().toString();
        strBankName = etBankName.getText().toString();
        strBranch = etBranch.getText().toString();
        strConfirmNo = etConfirmNo.getText().toString();
        strIFSCCode = etIFSCCode.getText().toString();

        if (strAccountName == null || strAccountName.length() == 0) {
            etAccountHolderName.setError("Please enter account holder name");
            etAccountHolderName.requestFocus();
            return false;
        } else if (strBankName == null || strBankName.length() == 0) {
            etBankName.setError("Please enter bank name");
            etBankName.requestFocus();
            return false;
        } else if (strAcountNo == null || strAcountNo.length() == 0) {
            etAccountNo.setError("Please enter account no");
            etAccountNo.requestFocus();
            return false;
        } else if (strConfirmNo == null || !strConfirmNo.equalsIgnoreCase(strAcountNo)) {
            etConfirmNo.setError("Confirm account no does not match!");
            etConfirmNo.requestFocus();
            return false;
        }
        else if (strBranch == null || strBranch.length() == 0) {
            etBranch.setError("Please enter branch name");
            etBranch.requestFocus();
            return false;
        }
        else if (strIFSCCode == null || strIFSCCode.length() == 0) {
            etIFSCCode.setError("Please enter IFSC code");
            etIFSCCode.requestFocus();
            return false;
        }
        else if (chequeFile == null || chequeFile.length()==0) {
            // When editing, a cheque already stored on the server is enough
            if (isAdd!=null&& isAdd.equalsIgnoreCase("0"))
            {
                // In edit mode the label holds either the server file name set in declaration or a
                // picked path, so any text there counts as a cheque.
                if (tvChequeName.getText().toString()==null || tvChequeName.getText().toString().length()==0)
                {
                    Toast.makeText(this, "Please select cheque file", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            else
            {
                // Outside edit mode a missing or zero-length file fails, since File.length gives 0
                // for a file that does not exist.
                Toast.makeText(this, "Please select cheque file", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Also reached when editing with a cheque name already in the label and no new file
        // picked.
        return true;
    }

    /**
     * Asks for a single image through a chooser with ACTION_GET_CONTENT; the image type and
     * single-selection extra are set only on API 18 and above, so older devices get an untyped
     * request.
     */
    private void selectChequefromGallery() {

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "select"), SELECT_CHEQUE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching chequeFile or the label.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CHEQUE) {
                // FileUtils turns the returned Uri into a file path, which becomes the File that
                // isValid checks and the model carries.
                String filePath = FileUtils.getPath(this, data.getData());
                chequeFile = new File(filePath);

                // Showing the path also fills the label that the edit-mode check in isValid reads.
                tvChequeName.setText("" + chequeFile.getAbsolutePath());

            }
        }

    }

    private void loadUiElements() {
        etAccountHolderName = findViewById(R.id.etAccountHolderName);
        etBankName = findViewById(R.id.etBankName);
        etAccountNo = findViewById(R.id.etAccountNo);
        etConfirmNo = findViewById(R.id.etConfirmNo);
        etBranch = findViewById(R.id.etBranch);
        etIFSCCode = findViewById(R.id.etIFSCCode);

        tvChequeName = findViewById(R.id.tv_cheque);

        btnUploadCheque = findViewById(R.id.btnUploadCheque);
        btnSubmit = findViewById(R.id.btnSubmit);

    }

    /**
     * Copies the incoming model's values into the string fields and puts only the non-empty ones
     * into the views, leaving the layout's own text for empty ones.
     */
    private void declaration() {
        Intent intent = getIntent();
        if (intent != null) {
            medicalTempDataModel =(MedicalTempDataModel)intent.getSerializableExtra("medicalModel");
            strAcountNo=medicalTempDataModel.getAcNo();
            strAccountName=medicalTempDataModel.getAcHolderName();
            strBranch=medicalTempDataModel.getBranchName();
            strBankName=medicalTempDataModel.getBankName();
            strIFSCCode=medicalTempDataModel.getIfscCode();
            strChequeFileServer=medicalTempDataModel.getChequeFilesServer();
            isAdd=medicalTempDataModel.getIsAdd();

            if (strAcountNo!=null && strAcountNo.length()>0)
            {
                etAccountNo.setText(strAcountNo);
            }
            if (strBankName!=null && strBankName.length()>0)
            {
                etBankName.setText(strBankName);
            }
            if (strAccountName!=null && strAccountName.length()>0)
            {
                etAccountHolderName.setText(strAccountName);
            }
            if (strIFSCCode!=null && strIFSCCode.length()>0)
            {
                etIFSCCode.setText(strIFSCCode);
            }
            if (strBranch!=null && strBranch.length()>0)
            {
                etBranch.setText(strBranch);
            }
            // A server cheque name fills the label, which is what lets an edit pass isValid
            // without picking a new file.
            if (strChequeFileServer!=null && strChequeFileServer.length()>0)
            {
                tvChequeName.setText(strChequeFileServer);
            }
        }
    }

    /**
     * Same header setup as the other screens: the back arrow and title are shown, and the add
     * area, add label and refresh icon are hidden.
     */
    private void setHeader() {

        View headerView;
        headerView = findViewById(R.id.header);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerView.findViewById(R.id.ivRefresh);
        LinearLayout llAdd = headerView.findViewById(R.id.llAddItem);

        llAdd.setVisibility(View.GONE);

        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);

        TextView tvHeading = headerView.findViewById(R.id.tvPage);
        TextView tvAdd = headerView.findViewById(R.id.tvAdd);

        tvAdd.setVisibility(View.GONE);
        tvHeading.setText("Medical Bank Details");

    }


}
