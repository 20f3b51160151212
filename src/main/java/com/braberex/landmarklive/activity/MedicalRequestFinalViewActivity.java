/*
 * Shows a read-only summary of a medical reimbursement request and submits it to the server.
 * `declaration` copies every value from the serialized `MedicalTempDataModel` extra into fields,
 * fills the views and picks a layout. Expense type id "1" uses the health-insurance layout; any
 * other id uses the normal layout with bills and prescriptions. On submit, `callMedicalApi` turns
 * those same fields into multipart parts and posts them through `ApiClient.addMedicalData`. When
 * the request carried per-member policy amounts with a policy total, a successful post is followed
 * by `callMedicalInsuranceApi`, which sends those amounts as a JSON array.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.MedicalPolicyViewAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MedicalFileModel;
import com.braberex.landmarklive.model.MedicalInsuranceResModel;
import com.braberex.landmarklive.model.MedicalPolicyAmountModel;
import com.braberex.landmarklive.model.MedicalResModel;
import com.braberex.landmarklive.model.MedicalTempDataModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound in `loadUiElements`, and request values are held in fields filled by
 * `declaration`, so both must run before `callMedicalApi` reads them.
 */
public class MedicalRequestFinalViewActivity extends AppCompatActivity {

    private static final String TAG = "MedicalRequestFinalViewActivity";

    /**
     * View references stay null until `loadUiElements` binds them from
     * `activity_medical_final_view`.
     */
    TextView tvTotalBillAmount;
    Button btnSubmit;
    LinearLayout llTotalAmount;
    LinearLayout llPolicyTotalAmount;
    TextView tvMedicalPolicyAmount;
    TextView tvPolicyTotalAmount;
    LinearLayout llMedicalPolicyAmount;
    LinearLayout llNoraml;
    LinearLayout llHealth;
    LinearLayout llPolicydate;
    LinearLayout llAcName;
    TextView tvAcHolderName;
    LinearLayout llBankName;
    TextView tvBankName;
    LinearLayout llAcNo;
    TextView tvAcNo;
    LinearLayout llBranch;
    TextView tvBranch;
    TextView tvIfsc;
    LinearLayout llIFSCCode;

    LinearLayout llApplicantName;
    TextView tvApplicantName;
    LinearLayout llExpenseType;
    TextView tvExpenseType;
    TextView tvMobileNo;
    LinearLayout llMobile;
    LinearLayout llApplicantNo;
    TextView tvApplicantNo;
    TextView tvPolicydate;
    LinearLayout llPolicyAmount;
    TextView tvPolicyAmount;

    TextView tvDoctorName;
    LinearLayout llDoctorName;

    TextView tvHealthCompany;
    LinearLayout llHealthCompany;


    /**
     * Expense type id from the model: "1" selects the health path, "0" and "3" add discharge files
     * to the normal path, and any other value, including null, takes the plain normal path.
     */
    private String strExpenseTypeId;
    /**
     * Display and form values copied from the model in `declaration`; they are sent as text parts
     * by `callMedicalApi`.
     */
    String strExpenseType;
    String strMemberName;
    String strApplicantNo;
    String strMobNo;
    String strAccountName;
    String strAcountNo;
    String strBankName;
    String strBranch;
    String strIFSCCode;
    String strDoctorName;
    private String strTotalAmount;
    String strMediclaimPolicyAmount;
    String strHealthMedicalAmount;
    String strHealthIsurance;
    String strPolicydate;
    String haveMediclaim;

    String strPfcNo;
    String strRequestId;
    String strIsAdd;
    /**
     * These start as empty lists but `declaration` may replace them with whatever the model
     * returns, so every later use checks for null first.
     */
    ArrayList<MedicalFileModel> billList = new ArrayList<>();
    ArrayList<MedicalFileModel> prescriptionList = new ArrayList<>();
    ArrayList<MedicalFileModel> dischargedList = new ArrayList<>();
    ArrayList<MedicalFileModel> policyList = new ArrayList<>();
    ArrayList<MedicalFileModel> mediclaimPolicyCopyFileList = new ArrayList<>();
    /**
     * True only when the expense type id equals "1" ignoring case; it switches the `llHealth` and
     * `llNoraml` sections.
     */
    boolean isHealthInsurance = false;
    /**
     * Replaced by the intent extra in `declaration`; `callMedicalApi` and `showGstDialog` read the
     * GST figures from it at the time they run.
     */
    MedicalTempDataModel medicalTempDataModel = new MedicalTempDataModel();

    private File chequeFile;
    private MedicalPolicyViewAdapter medicalPolicyAdapter;
    /**
     * Per-member policy amounts on the health path; the same list feeds the `RecyclerView`, the
     * `member_data` parts and the JSON array of the insurance call.
     */
    private ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountList = new ArrayList<>();
    private RecyclerView rvPolicyAmount;
    private LinearLayout llPolicy;


    /**
     * Set to true only when the policy amount list is non-empty and the policy total is a
     * non-empty string; it decides whether a successful submit continues to the insurance request.
     */
    private boolean isGstData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_final_view);
        // Must precede `declaration`, which writes text and visibility into the views bound here
        // and calls `setPolicyViewData` on `rvPolicyAmount`.
        loadUiElements();
        declaration();
        setHeader();


    }

    /**
     * Configures the shared header include so that only the back arrow and the page title show;
     * the refresh icon, the add item and the add text are hidden.
     */
    private void setHeader() {
        View header_layout = findViewById(R.id.header);
        ImageView ivBack = header_layout.findViewById(R.id.ivBack);
        ImageView ivRefresh = header_layout.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = header_layout.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through `onBackPressed`, so it behaves the same as the system back
                // key.
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = header_layout.findViewById(R.id.tvPage);
        TextView tvAdd = header_layout.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Medical Request View");
    }


    /**
     * Reads the request from the intent, copies it into fields, then fills the labels and chooses
     * which section is visible. Each label is written only for a non-empty value, so the layout's
     * own text stays otherwise. Finally it wires the submit button.
     */
    private void declaration() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, the cast yields null, the copy block is skipped, and every
            // string field stays null, so none of the labels below are changed.
            medicalTempDataModel = (MedicalTempDataModel) intent.getSerializableExtra("medicalModel");
            if (medicalTempDataModel != null) {
                strPfcNo = medicalTempDataModel.getPfc_no();
                strExpenseTypeId = medicalTempDataModel.getExpenseTypeId();
                strExpenseType = medicalTempDataModel.getExpenseType();
                strMemberName = medicalTempDataModel.getApplicantName();
                strApplicantNo = medicalTempDataModel.getApplicantMobNo();
                strMobNo = medicalTempDataModel.getMobNo();
                strAcountNo = medicalTempDataModel.getAcNo();
                strAccountName = medicalTempDataModel.getAcHolderName();
                strBranch = medicalTempDataModel.getBranchName();
                strBankName = medicalTempDataModel.getBankName();
                strIFSCCode = medicalTempDataModel.getIfscCode();
                chequeFile = medicalTempDataModel.getChequeFile();
                strIsAdd = medicalTempDataModel.getIsAdd();
                strRequestId = medicalTempDataModel.getRequestId();
                chequeFile = medicalTempDataModel.getChequeFile();

                // Example: an id of "1" takes this branch and reads the policy date, the company,
                // the amount and the policy copies. An id of "0", "3" or "2" takes the else branch
                // instead.
                if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")) {
                    isHealthInsurance = true;
                    strPolicydate = medicalTempDataModel.getPolicydate();
                    strHealthIsurance = medicalTempDataModel.getHealthInsuranceCompany();
                    strHealthMedicalAmount = medicalTempDataModel.getHealthMedicalAmount();
                    policyList = medicalTempDataModel.getHealthPolicyCopyFileList();

                    medicalPolicyAmountList = medicalTempDataModel.getMedicalPolicyAmountModelArrayList();
                    // The member amounts are only displayed when the list is non-empty. The total
                    // row additionally needs a non-empty total string, and only that case sets
                    // `isGstData`.
                    if (medicalPolicyAmountList != null && medicalPolicyAmountList.size() > 0) {
                        String strPolicyTotalAmount = medicalTempDataModel.getPolicyTotalAmount();
                        if (strPolicyTotalAmount != null && strPolicyTotalAmount.length() > 0) {
                            llPolicyTotalAmount.setVisibility(View.VISIBLE);
                            tvPolicyTotalAmount.setText(strPolicyTotalAmount);
                            isGstData = true;
                        }
                        // Binds the list to `rvPolicyAmount`; the same list object stays in the
                        // field, so later submits send what the adapter shows.
                        setPolicyViewData(medicalPolicyAmountList);
                    }


                } else {
                    isHealthInsurance = false;
                    // Normal path: the total, the doctor or hospital name, the mediclaim flag and
                    // amount, and the bill, prescription and policy copy lists are copied here.
                    strTotalAmount = medicalTempDataModel.getTotalAmount();
                    strDoctorName = medicalTempDataModel.getDocHospitalName();
                    strMediclaimPolicyAmount = medicalTempDataModel.getMediclaimPolicyAmount();
                    mediclaimPolicyCopyFileList = medicalTempDataModel.getMediclaimPolicyCopyFileList();
                    prescriptionList = medicalTempDataModel.getPrescriptionFileList();
                    billList = medicalTempDataModel.getBillFileList();
                    strDoctorName = medicalTempDataModel.getDocHospitalName();
                    haveMediclaim = medicalTempDataModel.getHaveMediclaim();

                    // The discharge list is copied only for ids "0" and "3"; for other ids it
                    // keeps its initial empty list, so no discharge files are sent.
                    if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("0")) {
                        dischargedList = medicalTempDataModel.getDischargedFileList();

                    }
                    if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("3")) {
                        dischargedList = medicalTempDataModel.getDischargedFileList();
                    }

                }
            }
            // Each text is set only when non-empty; null or "" leaves the view as the layout
            // defines it.
            if (strMemberName != null && strMemberName.length() > 0) {
                tvApplicantName.setText(strMemberName);
            }
            if (strExpenseType != null && strExpenseType.length() > 0) {
                tvExpenseType.setText(strExpenseType);
            }
            if (strMobNo != null && strMobNo.length() > 0) {
                tvMobileNo.setText(strMobNo);
            }
            if (strApplicantNo != null && strApplicantNo.length() > 0) {
                tvApplicantNo.setText(strApplicantNo);
            }

            if (strAcountNo != null && strAcountNo.length() > 0) {
                tvAcNo.setText(strAcountNo);
            }
            if (strBankName != null && strBankName.length() > 0) {
                tvBankName.setText(strBankName);
            }
            if (strAccountName != null && strAccountName.length() > 0) {
                tvAcHolderName.setText(strAccountName);
            }
            if (strIFSCCode != null && strIFSCCode.length() > 0) {
                tvIfsc.setText(strIFSCCode);
            }
            if (strBranch != null && strBranch.length() > 0) {
                tvBranch.setText(strBranch);
            }


            // The health path shows `llHealth` and the policy date and hides `llNoraml`; the else
            // branch does the reverse.
            if (isHealthInsurance) {
                llHealth.setVisibility(View.VISIBLE);
                llPolicydate.setVisibility(View.VISIBLE);
                llNoraml.setVisibility(View.GONE);
                if (strHealthMedicalAmount != null && strHealthMedicalAmount.length() > 0) tvPolicyAmount.setText(strHealthMedicalAmount);
                if (strPolicydate != null && strPolicydate.length() > 0) {
                    tvPolicydate.setText(strPolicydate);
                }

                if (strHealthMedicalAmount != null && strHealthMedicalAmount.length() > 0) {
                    tvPolicyAmount.setText(strHealthMedicalAmount);
                }
                if (strHealthIsurance != null && strHealthIsurance.length() > 0) {
                    tvHealthCompany.setText(strHealthIsurance);
                }
            } else {
                if (strDoctorName != null && strDoctorName.length() > 0) {
                    tvDoctorName.setText(strDoctorName);
                }
                // The mediclaim amount row is shown only when the flag is "1" ignoring case; any
                // other value, including null, hides it.
                if (haveMediclaim != null && haveMediclaim.equalsIgnoreCase("1")) {
                    llMedicalPolicyAmount.setVisibility(View.VISIBLE);
                    if (strMediclaimPolicyAmount != null && strMediclaimPolicyAmount.length() > 0) {
                        tvMedicalPolicyAmount.setText(strMediclaimPolicyAmount);
                    }
                } else {
                    llMedicalPolicyAmount.setVisibility(View.GONE);
                }

                // The total bill amount appears only on the normal path; health requests show the
                // policy amount instead.
                if (strTotalAmount != null && strTotalAmount.length() > 0) {
                    tvTotalBillAmount.setText(strTotalAmount);
                }

                llPolicydate.setVisibility(View.GONE);
                llHealth.setVisibility(View.GONE);
                llNoraml.setVisibility(View.VISIBLE);


            }


        }


        // The submit listener is attached even when the intent carried no model.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMedicalApi();
            }
        });


    }

    /**
     * Binds every view field by id, which requires each id to exist in
     * `activity_medical_final_view`.
     */
    private void loadUiElements() {
        llApplicantName = findViewById(R.id.llApplicantName);
        tvApplicantName = findViewById(R.id.tvApplicantName);
        llExpenseType = findViewById(R.id.llExpenseType);
        tvExpenseType = findViewById(R.id.tvExpenseType);
        tvMobileNo = findViewById(R.id.tvMobile);
        llMobile = findViewById(R.id.llMobile);
        llApplicantNo = findViewById(R.id.llApplicantNo);
        tvApplicantNo = findViewById(R.id.tvApplicantNo);
        tvPolicydate = findViewById(R.id.tvPolicydate);
        llPolicydate = findViewById(R.id.llPolicydate);
        llPolicyAmount = findViewById(R.id.llPolicyAmount);
        tvPolicyAmount = findViewById(R.id.tvPolicyAmount);
        tvDoctorName = findViewById(R.id.tvDoctorName);
        llDoctorName = findViewById(R.id.llDoctorName);
        tvHealthCompany = findViewById(R.id.tvHealthCompanys);
        llHealthCompany = findViewById(R.id.llHealthCompany);
        llMedicalPolicyAmount = findViewById(R.id.llMedicalPolicyAmount);
        llNoraml = findViewById(R.id.llNoraml);
        llHealth = findViewById(R.id.llHealth);
        tvMedicalPolicyAmount = findViewById(R.id.tvMedicalPolicyAmount);
        tvPolicyTotalAmount = findViewById(R.id.tvPolicyTotalAmount);
        tvTotalBillAmount = findViewById(R.id.tvTotalBillAmount);
        llTotalAmount = findViewById(R.id.llTotalAmount);
        llPolicyTotalAmount = findViewById(R.id.llPolicyTotalAmount);
        llAcName = findViewById(R.id.llAcName);
        llPolicydate = findViewById(R.id.llPolicydate);
        tvAcHolderName = findViewById(R.id.tvAcHolderName);
        llBankName = findViewById(R.id.llBankName);
        tvBankName = findViewById(R.id.tvBankName);
        llAcNo = findViewById(R.id.llAcNo);
        tvAcNo = findViewById(R.id.tvAcNo);
        llBranch = findViewById(R.id.llBranch);
        tvBranch = findViewById(R.id.tvBranch);
        tvIfsc = findViewById(R.id.tvIfsc);
        llIFSCCode = findViewById(R.id.llIFSCCode);
        rvPolicyAmount = findViewById(R.id.rvPolicyAmount);
        llPolicy = findViewById(R.id.llPolicy);
        btnSubmit = findViewById(R.id.btnSubmit);

    }

    /**
     * Builds the multipart request from the fields copied in `declaration`, checks connectivity,
     * shows a progress dialog and posts everything in one call. Parts that do not apply to the
     * chosen path stay as empty lists or null bodies. The callback either shows a success dialog,
     * hands off to `callMedicalInsuranceApi` when `isGstData` is set, or reports the failure.
     */
    private void callMedicalApi() {

        // The GST figures are read from the model at submit time and reused as arguments to the
        // insurance call if it follows.
        String gstPolicyAmount = medicalTempDataModel.getPolicyTotalAmount();
        String strTotalGstAmount = medicalTempDataModel.getTotalGstAmount();
        String strGstAmount = medicalTempDataModel.getGstAmount();
        // All part lists begin empty, so a path that never fills a list still passes an empty list
        // rather than null.
        ArrayList<MultipartBody.Part> memberDataAmountList = new ArrayList<>();
        ArrayList<MultipartBody.Part> memberDataIdList = new ArrayList<>();
        ArrayList<MultipartBody.Part> prescriptionFile = new ArrayList<>();
        ArrayList<MultipartBody.Part> dischargedFile = new ArrayList<>();
        ArrayList<MultipartBody.Part> billFile = new ArrayList<>();
        ArrayList<MultipartBody.Part> policyFile = new ArrayList<>();
        ArrayList<MultipartBody.Part> amountFile = new ArrayList<>();
        ArrayList<MultipartBody.Part> fileids = new ArrayList<>();

        RequestBody rbPfcNo = RequestBody.create(MediaType.parse("text/*"), strPfcNo);
        // The add flag is sent only when present; otherwise a null body is passed.
        RequestBody rbIsAdd = strIsAdd != null ? RequestBody.create(MediaType.parse("text/*"), strIsAdd) : null;
        RequestBody rbAccountName = RequestBody.create(MediaType.parse("text/*"), strAccountName);
        RequestBody rbAccountNo = RequestBody.create(MediaType.parse("text/*"), strAcountNo);
        RequestBody rbBranchName = RequestBody.create(MediaType.parse("text/*"), strBranch);
        RequestBody rbIfscCode = RequestBody.create(MediaType.parse("text/*"), strIFSCCode);
        RequestBody rbBankName = RequestBody.create(MediaType.parse("text/*"), strBankName);
        RequestBody rbMemberName = RequestBody.create(MediaType.parse("text/*"), strMemberName);
        RequestBody rbExpenseType = RequestBody.create(MediaType.parse("text/*"), strExpenseTypeId);
        RequestBody rbMobNo = RequestBody.create(MediaType.parse("text/*"), strMobNo);
        RequestBody rbApplicantNo = RequestBody.create(MediaType.parse("text/*"), strApplicantNo);


        Log.e(TAG, "rbPfcNo-" + rbPfcNo);
        Log.e(TAG, "rbIsAdd-" + rbIsAdd);
        Log.e(TAG, "rbAccountName-" + rbAccountName);
        Log.e(TAG, "rbAccountNo-" + rbAccountNo);
        Log.e(TAG, "rbBranchName-" + rbBranchName);
        Log.e(TAG, "rbIfscCode-" + rbIfscCode);
        Log.e(TAG, "rbBankName-" + rbBankName);
        Log.e(TAG, "rbMemberName-" + rbMemberName);
        Log.e(TAG, "rbExpenseType-" + rbExpenseType);
        Log.e(TAG, "rbMobNo-" + rbMobNo);
        Log.e(TAG, "rbApplicantNo-" + rbApplicantNo);


        RequestBody rbRequestId = null;

        // The request id is attached only when `strIsAdd` is "0", which marks an edit; for a new
        // request `rbRequestId` stays null.
        if (strIsAdd != null && strIsAdd.equalsIgnoreCase("0")) {
            rbRequestId = RequestBody.create(MediaType.parse("text/*"), strRequestId);
            Log.e(TAG, "rbRequestId-" + rbRequestId);
        }

        MultipartBody.Part mChequeFile = null;
        if (chequeFile != null) {
            // The cheque image goes under `bank_files[]` with its own file name as the upload
            // name.
            mChequeFile = MultipartBody.Part.createFormData("bank_files[]", chequeFile.getName(), RequestBody.create(MediaType.parse("image/*"), chequeFile));
            Log.e(TAG, "mChequeFile-" + mChequeFile);
        }

        // These bodies stay null unless the matching path below fills them; the doctor name and
        // mediclaim flag belong to the normal path, and the policy and GST values to the health
        // path.
        RequestBody rbDoctorName = null;
        RequestBody rbHaveMediclaim = null;
        RequestBody rbMedicalAmount = null;
        RequestBody rbisHealthInsurance = null;

        RequestBody rbPolicyAmount = null;
        RequestBody rbGrossTotal = null;
        RequestBody rbGstAmount = null;
        RequestBody rbPolicyDate = null;

        // Health path: the amount, the company, the policy date, the three GST figures, the policy
        // copies and the per-member amounts.
        if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")) {

            rbMedicalAmount = strHealthMedicalAmount != null ? RequestBody.create(MediaType.parse("text/*"), strHealthMedicalAmount) : null;
            rbisHealthInsurance = RequestBody.create(MediaType.parse("text/*"), strHealthIsurance);
            rbPolicyDate = RequestBody.create(MediaType.parse("text/*"), strPolicydate);

            Log.e(TAG, "rbMedicalAmount-" + rbMedicalAmount);
            Log.e(TAG, "rbisHealthInsurance-" + rbisHealthInsurance);
            Log.e(TAG, "policyListFile-" + (policyList != null ? policyList.size() : 0));

            // The policy total, gross total and GST amount come from the model values read at the
            // top of the method.
            rbPolicyAmount = RequestBody.create(MediaType.parse("text/*"), gstPolicyAmount);
            rbGrossTotal = RequestBody.create(MediaType.parse("text/*"), strTotalGstAmount);
            rbGstAmount = RequestBody.create(MediaType.parse("text/*"), strGstAmount);

            // Only copies not already on the server (`isServer` false) are uploaded. For example,
            // three copies where one came from the server give two `policy_files[]` parts.
            if (policyList != null && policyList.size() > 0) {
                policyFile = new ArrayList<>();
                for (int i = 0; i < policyList.size(); i++) {
                    File mFile = policyList.get(i).getFile();
                    boolean isServer = policyList.get(i).isServer();

                    if (!isServer) {
                        policyFile.add(MultipartBody.Part.createFormData("policy_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                    }
                }
            }

            if (medicalPolicyAmountList != null && medicalPolicyAmountList.size() > 0) {
                memberDataIdList = new ArrayList<>();
                memberDataAmountList = new ArrayList<>();

                if (memberDataIdList.size() == memberDataAmountList.size()) {

                    // Each member with a usable amount adds one `member_data_amt[]` part, followed
                    // by its `member_data_id[]` part when the id is non-empty.
                    for (int i = 0; i < medicalPolicyAmountList.size(); i++) {
                        String strId = medicalPolicyAmountList.get(i).getId();
                        String strAmount = medicalPolicyAmountList.get(i).getAmount();
                        // Empty or exactly "0" amounts are skipped. For example, amounts "500",
                        // "0" and "" yield a single amount part, "500".
                        if (strAmount != null && strAmount.length() > 0 && !strAmount.equals("0")) {
                            memberDataAmountList.add(MultipartBody.Part.createFormData("member_data_amt[]", strAmount));
                            Log.e("member_data_amt{{", strAmount);

                            // An id is added only together with its amount. An entry with an
                            // amount but an empty id therefore adds an amount part without an id
                            // part.
                            if (strId != null && strId.length() != 0) {
                                memberDataIdList.add(MultipartBody.Part.createFormData("member_data_id[]", strId));
                                Log.e("member_data_id{{", strId);

                            }
                        }
                    }


                } else {

                    for (int i = 0; i < memberDataIdList.size(); i++) {
                        String strId = medicalPolicyAmountList.get(i).getId();
                        String strAmount = medicalPolicyAmountList.get(i).getAmount();

                        if (strAmount != null && strAmount.length() > 0 && !strAmount.equals("0")) {
                            memberDataAmountList.add(MultipartBody.Part.createFormData("member_data_amt[]", strAmount));
                            Log.e("member_data_amt{{", strAmount);

                            if (strId != null && strId.length() != 0) {
                                memberDataIdList.add(MultipartBody.Part.createFormData("member_data_id[]", strId));
                                Log.e("member_data_id{{", strId);

                            }
                        }

                    }

                }
            }


            Log.e(TAG, "policyFile-" + policyFile.size());
            Log.e(TAG, "memberDataAmountList-" + memberDataAmountList.size());
            Log.e(TAG, "memberDataIdList-" + memberDataIdList.size());
        } else {

            // Normal path. The doctor or hospital name and the mediclaim flag are built here
            // when present in the model.
            rbDoctorName = strDoctorName != null ? RequestBody.create(MediaType.parse("text/*"), strDoctorName) : null;
            rbHaveMediclaim = haveMediclaim != null ? RequestBody.create(MediaType.parse("text/*"), haveMediclaim) : null;

            // The mediclaim amount and policy copies are sent only when the flag is "1"; otherwise
            // `rbMedicalAmount` stays null and `policyFile` stays empty.
            if (haveMediclaim != null && haveMediclaim.equalsIgnoreCase("1")) {
                rbMedicalAmount = RequestBody.create(MediaType.parse("text/*"), strMediclaimPolicyAmount);

                if (mediclaimPolicyCopyFileList != null && mediclaimPolicyCopyFileList.size() > 0) {
                    // Mediclaim copies reuse the `policy_files[]` name that the health path uses,
                    // and server-side copies are again skipped.
                    policyFile = new ArrayList<>();
                    for (int i = 0; i < mediclaimPolicyCopyFileList.size(); i++) {
                        File mFile = mediclaimPolicyCopyFileList.get(i).getFile();
                        boolean isServer = mediclaimPolicyCopyFileList.get(i).isServer();

                        if (!isServer) {
                            policyFile.add(MultipartBody.Part.createFormData("policy_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                        }
                    }

                    Log.e(TAG, "medicalPolicyFile-" + policyFile.size());
                }
            }


            // Only prescription images not yet on the server are uploaded, under
            // `prescription_files[]`.
            if (prescriptionList != null && prescriptionList.size() > 0) {
                prescriptionFile = new ArrayList<>();

                for (int i = 0; i < prescriptionList.size(); i++) {
                    File mFile = prescriptionList.get(i).getFile();
                    boolean isServer = prescriptionList.get(i).isServer();

                    if (!isServer) {

                        prescriptionFile.add(MultipartBody.Part.createFormData("prescription_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));

                    }


                }

                Log.e(TAG, "prescriptionFile-" + prescriptionFile.size());
            }


            // Each bill that qualifies can add three parallel parts: the image, the amount and the
            // file id. The amount and the image are each skipped when missing, so the three lists
            // need not stay the same length.
            if (billList != null && billList.size() > 0) {
                amountFile = new ArrayList<>();
                billFile = new ArrayList<>();
                for (int i = 0; i < billList.size(); i++) {
                    File mFile = billList.get(i).getFile();
                    // A bill without a model id is sent with file id "0".
                    String mFileId = "0";
                    if (billList.get(i).getId() != null) {
                        mFileId = billList.get(i).getId();
                    }

                    String strAmount = billList.get(i).getAmount();

                    boolean isServer = billList.get(i).isServer();
                    String strPrevMedicalAmount = billList.get(i).getPrev_medical_amt();
                    String strfilePath = billList.get(i).getPath();

                    // New bills are always sent; bills already on the server only when their amount changed
                    if (!isServer) {
                        if (mFile != null) {
                            // For a new bill, the image part is skipped when no local file is
                            // attached, but its amount and id can still be sent.
                            billFile.add(MultipartBody.Part.createFormData("bill_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                            Log.e("bill_files{{", mFile.toString());

                        }

                        if (strAmount != null && strAmount.length() > 0) {
                            amountFile.add(MultipartBody.Part.createFormData("bill_medical_amt[]", strAmount));
                            Log.e("bill_medical_amt{{", strAmount);

                        }

                        if (mFileId != null && mFileId.length() != 0) {

                            fileids.add(MultipartBody.Part.createFormData("bill_file_id[]", mFileId));
                            Log.e("bill_file_id{{", mFileId);

                        }
                    } else {
                        // A server bill is re-sent when the previous amount differs from the
                        // current one. Example: previous "1000" and current "1200" send all three
                        // parts, while previous "1200" and current "1200" send nothing. A null
                        // previous amount sends nothing, and a null current amount counts as
                        // different.
                        if (strPrevMedicalAmount != null && !strPrevMedicalAmount.equalsIgnoreCase(strAmount)) {
                            if (mFile != null) {
                                billFile.add(MultipartBody.Part.createFormData("bill_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                                Log.e("bill_files{{", mFile.toString());

                            }

                            if (strAmount != null && strAmount.length() > 0) {
                                amountFile.add(MultipartBody.Part.createFormData("bill_medical_amt[]", strAmount));
                                Log.e("bill_medical_amt{{", strAmount);

                            }

                            if (mFileId != null && mFileId.length() != 0) {

                                fileids.add(MultipartBody.Part.createFormData("bill_file_id[]", mFileId));
                                Log.e("bill_file_id{{", mFileId);

                            }

                        }
                    }
                }
                Log.e(TAG, "billFile-" + billFile.size());
                Log.e(TAG, "amountFile-" + amountFile.size());
            }


            // Discharge summaries are uploaded only for expense ids "0" and "3", and only entries
            // not already on the server.
            if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("0")) {

                if (dischargedList != null && dischargedList.size() > 0) {
                    dischargedFile = new ArrayList<>();
                    for (int i = 0; i < dischargedList.size(); i++) {
                        File mFile = dischargedList.get(i).getFile();
                        boolean isServer = dischargedList.get(i).isServer();

                        if (!isServer) {
                            dischargedFile.add(MultipartBody.Part.createFormData("discharge_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                        }
                    }

                    Log.e(TAG, "dischargedFile-" + dischargedFile.size());
                }


            }
            // The same discharge upload as the "0" case, using the same `discharge_files[]` part
            // name.
            if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("3")) {

                if (dischargedList != null && dischargedList.size() > 0) {
                    dischargedFile = new ArrayList<>();
                    for (int i = 0; i < dischargedList.size(); i++) {
                        File mFile = dischargedList.get(i).getFile();
                        boolean isServer = dischargedList.get(i).isServer();

                        if (!isServer) {
                            dischargedFile.add(MultipartBody.Part.createFormData("discharge_files[]", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile)));
                        }
                    }

                    Log.e(TAG, "dischargedFile-" + dischargedFile.size());
                }


            }
        }


        // Connectivity is checked only after all parts are built; when offline, a toast is shown
        // and no progress dialog or request is started.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }


        Log.e(TAG, "Medical billFile-" + billFile.size());
        Log.e(TAG, "Medical amountFile-" + amountFile.size());
        Log.e(TAG, "Medical policyFile-" + policyFile.size());
        Log.e(TAG, "Medical dischargedFile-" + dischargedFile.size());
        Log.e(TAG, "Medical prescriptionFile-" + prescriptionFile.size());
        Log.e(TAG, "Medical fileids-" + fileids.size());


        // The progress dialog stays up across the request. Every branch of the callback hides it,
        // except the hand-off to `callMedicalInsuranceApi`, which hides it itself.
        Utility.getProgressDialog("Please Wait", MedicalRequestFinalViewActivity.this);
        ApiClient.addMedicalData(rbPfcNo, rbMemberName, rbExpenseType, rbMobNo, rbApplicantNo, rbDoctorName, rbisHealthInsurance, rbPolicyDate, rbAccountNo, rbAccountName, rbBankName, rbBranchName, rbIfscCode, rbHaveMediclaim, rbMedicalAmount, rbIsAdd, rbRequestId,rbPolicyAmount,rbGstAmount,rbGrossTotal, mChequeFile, prescriptionFile, dischargedFile, billFile, policyFile, amountFile, fileids,memberDataIdList,memberDataAmountList, new Callback<MedicalResModel>() {
            @Override
            public void onResponse(Call<MedicalResModel> call, Response<MedicalResModel> response) {
                if (response.isSuccessful()) {
                    // Success requires both an HTTP success and `isStatus()` true in the body; the
                    // returned request id is used only by the insurance hand-off.
                    if (response.body().isStatus()) {
                        String request_id = response.body().getRequest_id();
                        Log.e(TAG, "status true request id :" + request_id);
                        // With GST data the amounts go on to the insurance request (arguments in
                        // ApiClient.addInsuranceMemberData's order), which shows the result.
                        if (isGstData) {
                            // Example: a health request whose member list is non-empty and whose
                            // policy total is "25000" has `isGstData` true. It does not get this
                            // dialog and continues to the second request instead.
                            callMedicalInsuranceApi(request_id, strPfcNo, gstPolicyAmount, strGstAmount, strTotalGstAmount);
                            return;
                        }
                        Utility.hideProgressDialog();
                        final Dialog dialog = new Dialog(MedicalRequestFinalViewActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        // The dialog cannot be cancelled, so OK is the only exit. OK opens the
                        // request listing and finishes this screen, so back does not return here.
                        dialog.setCancelable(false);

                        tvDescription.setText(response.body().getMessage());
                        tvTitle.setText("Success!");
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(MedicalRequestFinalViewActivity.this, MedicalRequestListingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();

                    } else {
                        Utility.hideProgressDialog();
                        // The server refused the request: its message is shown, and the screen
                        // stays open for another attempt.
                        Toast.makeText(MedicalRequestFinalViewActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Utility.hideProgressDialog();
                    // HTTP error: `response.message()` is shown instead of a body message.
                    Toast.makeText(MedicalRequestFinalViewActivity.this, "" + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MedicalResModel> call, Throwable t) {
                // Network or conversion failure: the message is only logged and the progress
                // dialog closed, with nothing shown to the user.
                String message = t.getMessage();
                Log.e(TAG, "MedicalRequest OnFailure - " + message);
                Utility.hideProgressDialog();
            }


        });

    }

    /**
     * Builds a JSON array with one object per member entry, holding "name" and "amount" only when
     * they are non-empty. An entry with neither still adds an empty object, so the array length
     * equals the list size. Example: entries (Asha, "500") and (null, "") give
     * [{"name":"Asha","amount":"500"},{}]. The five string arguments are checked for null and sent
     * in the order received.
     */
    private void callMedicalInsuranceApi(String strRequestId, String strExpenseTypeId, String strInsuranceCompany, String strGrossTotal, String strTotalAmount) {
        JSONArray memberDataArray = new JSONArray();

        if (medicalPolicyAmountList != null && medicalPolicyAmountList.size() > 0) {
            for (int i = 0; i < medicalPolicyAmountList.size(); i++) {

                JSONObject jsonObjects = new JSONObject();
                String strName = medicalPolicyAmountList.get(i).getStrName();
                String strAmount = medicalPolicyAmountList.get(i).getAmount();

                try {
                    if (strName != null && strName.length() > 0) {
                        jsonObjects.put("name", strName);

                    }
                    if (strAmount != null && strAmount.length() > 0) {
                        jsonObjects.put("amount", strAmount);

                    }

                    // A `JSONException` from a `put` is only printed, and that entry is then not
                    // added to the array.
                    memberDataArray.put(jsonObjects);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }


        // When editing an existing request, the stored request id takes precedence
        if (strIsAdd != null && strIsAdd.equalsIgnoreCase("0")) {
            if (this.strRequestId != null && this.strRequestId.length() > 0) {
                strRequestId = this.strRequestId;
            }
        }

        Log.e(TAG, "request Id : " + strRequestId + ", memberDataArray :" + memberDataArray.length() + " , strPfcNo : " + strExpenseTypeId + ", strGrossTotal :" + strTotalAmount + ", strTotalAmount " + strInsuranceCompany + ", strGrossTotal :" + strTotalAmount);

        // If any of the five values is null, the call is skipped silently after the progress
        // dialog from `callMedicalApi` is hidden.
        if (strRequestId == null || strExpenseTypeId == null || strTotalAmount == null || strInsuranceCompany == null || strGrossTotal == null) {
            Log.e(TAG, "return");
            Utility.hideProgressDialog();
            return;

        }
        ApiClient.addInsuranceMemberData(strRequestId, strExpenseTypeId, strInsuranceCompany, strGrossTotal, strTotalAmount, memberDataArray, new Callback<MedicalInsuranceResModel>() {
            @Override
            public void onResponse(Call<MedicalInsuranceResModel> call, Response<MedicalInsuranceResModel> response) {
                // The progress dialog is hidden first, so every response branch leaves it closed.
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A non-successful HTTP response here shows nothing beyond hiding the progress
                    // dialog; a body with false status shows its message in a toast.
                    if (response.body().isStatus()) {
                        final Dialog dialog = new Dialog(MedicalRequestFinalViewActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(false);
                        tvDescription.setText(response.body().getMessage());
                        tvTitle.setText("Success!");
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(MedicalRequestFinalViewActivity.this, MedicalRequestListingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        Toast.makeText(MedicalRequestFinalViewActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<MedicalInsuranceResModel> call, Throwable t) {
                String message = t.getMessage();
                Log.e(TAG, "MedicalInsuranceRequest OnFailure - " + message);
                Utility.hideProgressDialog();
            }


        });
    }


    /**
     * Shows the per-member amounts in a vertical list. The adapter wraps the list passed in, and
     * `rvPolicyAmount` is made visible here because it may be hidden by the layout.
     */
    private void setPolicyViewData(ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountList) {
        medicalPolicyAdapter = new MedicalPolicyViewAdapter(this, medicalPolicyAmountList);
        rvPolicyAmount.setHasFixedSize(true);
        rvPolicyAmount.setVisibility(View.VISIBLE);
        rvPolicyAmount.setLayoutManager(new LinearLayoutManager(this));
        rvPolicyAmount.setAdapter(medicalPolicyAdapter);

    }

    /**
     * Shows the GST breakdown (policy amount, GST amount and total) from the model in a
     * non-cancellable dialog. Cancel only closes it, and OK closes it and submits through
     * `callMedicalApi`.
     */
    public void showGstDialog() {
        final Dialog dialog = new Dialog(MedicalRequestFinalViewActivity.this);
        dialog.setContentView(R.layout.dialog_gst_view);
        dialog.setCancelable(false);

        TextView tvAmountGst = dialog.findViewById(R.id.tvAmountGst);
        TextView tvGstAmount = dialog.findViewById(R.id.tvGSTAmount);
        TextView tvTotalAmountForGst = dialog.findViewById(R.id.tvTotalAmountForGst);


        String strGstAmount = medicalTempDataModel.getGstAmount();
        String strTotalGstAmount = medicalTempDataModel.getTotalGstAmount();
        String strPolicyAmount = medicalTempDataModel.getPolicyTotalAmount();

        // Each figure is written only when non-empty; the `+ ""` leaves the string unchanged.
        if (strGstAmount != null && strGstAmount.length() > 0) {

            tvGstAmount.setText(strGstAmount + "");
        }

        if (strTotalGstAmount != null && strTotalGstAmount.length() > 0) {

            tvTotalAmountForGst.setText(strTotalGstAmount + "");
        }


        if (strPolicyAmount != null && strPolicyAmount.length() > 0) {

            tvAmountGst.setText(strPolicyAmount + "");
        }


        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Submitting from here follows the same path as the submit button, including the
                // GST hand-off when `isGstData` is set.
                callMedicalApi();

            }
        });

        dialog.show();
    }


}
