/*
 * Collects a medical expense claim on one screen and hands it to MedicalBankDetailsActivity as a
 * MedicalTempDataModel. On start it loads the member list with a Volley POST; which request runs
 * depends on whether the stored PFC_NO value has 4 or 5 characters. In edit mode it refills the
 * form from a serialized request. The chosen expense type sets which sections are visible and
 * which checks btnNext runs. Type "1" collects an insurer, policy files, a policy date and one
 * amount row per member, with a GST total. The other types collect a doctor or hospital name,
 * prescription, bill and discharge images, and optional mediclaim data. Picked images are
 * compressed and kept in five lists keyed by request codes 1 to 5, each drawn by its own adapter.
 * Adapter callbacks come back here to delete files, locally or through the API, and to record bill
 * and policy amounts, which feed the running totals in sum and policySum.
 */
package com.braberex.landmarklive.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Adapter.MedicalBillViewAdapter;
import com.braberex.landmarklive.Adapter.MedicalFileAdapter;
import com.braberex.landmarklive.Adapter.MedicalPolicyAmountAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.CheckMedicalRequestExist;
import com.braberex.landmarklive.model.MedicalDetailsResModel;
import com.braberex.landmarklive.model.MedicalFileDeteleResModel;
import com.braberex.landmarklive.model.MedicalFileModel;
import com.braberex.landmarklive.model.MedicalPolicyAmountModel;
import com.braberex.landmarklive.model.MedicalTempDataModel;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.FileUtils;
import com.braberex.landmarklive.utils.Utility;
import com.braberex.landmarklive.utils.utils;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The three adapters receive this activity as their listener and report file taps, previews,
 * deletions and amount save or edit events through the overridden callback methods further down.
 * Those callbacks write into the same list fields that the adapters display.
 */
public class MedicalActivity extends AppCompatActivity implements MedicalFileAdapter.onFileClickListener,
        MedicalPolicyAmountAdapter.onEventListener, MedicalBillViewAdapter.onEventListener {

    private static final String TAG = MedicalActivity.class.getSimpleName();
    ConnectionManager connectionManager;
    private LandMarkApplication application;
    /**
     * Rebuilt by whichever member request answers. showMemberDialog reads it to list names and to
     * look up the mobile number of the chosen member.
     */
    private List<MemberModel> memberModelList = new ArrayList<>();
    /**
     * Rebuilt each time the member dialog opens, so index "which" in the dialog callback matches
     * this list position for position.
     */
    private ArrayList<String> membername = new ArrayList<>();
    /**
     * Form values. btnNext refreshes the first group from the views. The bank fields (account,
     * IFSC, bank, branch, cheque file) are set only by setData and are forwarded unchanged to the
     * next screen, so they stay null for a new request.
     */
    String pfc_No, strMemberName, strMobNo, strDoctorName, strExpenseType, strExpenseTypeId, strMedicalAmount, strHaveMediclaim, strAccountNo, strAccountName, strIfscCode, strBankName, strBranchName, strChequeFile;
    private String strPolicydate;
    private ProgressDialog pDialog;
    TextInputLayout tlPolicydate, tlDoctorName, tlPolicyAmount, tlHealthInsuranceName,tlMedicalPolicyAmount;
    TextInputEditText etMobileNo, etApplicantMobileNo, etPolicyDate, etBank, etBranch, etAccountName, etAccountNo, etIfscCode, etConfirmAccount, etMemberName, etExpensesType, etDoctorName, etMedicalAmount, etHealthInsurance,etMedicalPolicyAmount;
    TextView tv_cheque,tvSumAssured,tvTotalAmount,tvHealthInsuranceNote,tvPolicyTotalAmount,tvAmountGst,tvGSTAmount,tvTotalAmountForGst;
    Button btnUploadCheque, btnMyRequest, btnNext, btn_submit, btnSelectPrescription, btnSelectBill, btnSelectDischarged, btnSelectPolicyCopy,btnSelectMedicalPolicyCopy;
    LinearLayout llPrescription, llDischargedFiles, llBillFiles, llPolicyCopy,llMedicalPolicy ,llMedicalPolicyFile, llPolicydate, llGSTCalculation,llPolicyTotalAmount,llBillAmount,llTotalAmount;
    RecyclerView rvPrescription, rvDischardFiles, rvBillFiles, rvPolicyCopy, rvPolicyAmount,rvMediclaimPolicyCopy,rvBillWithAmount;
    /**
     * showExpenseType shows these labels in this order and maps each label by its text to an id:
     * index 0 to "0", 1 to "1", 2 to "2", 3 to "3", 4 to "4". A renamed label must also be renamed
     * in that mapping.
     */
    String[] strExpenseList = new String[]{"Hospitalization Expense", "Health insurance", "Regular medicines",  "COVID19 Hospitalization", "COVID19 Home Isolation"};
    private MedicalPolicyAmountAdapter mPolicyAmountAdapter;
    private MedicalBillViewAdapter mBillAdapter;
    /**
     * One row per member for the health insurance sum insured. The member request callbacks or
     * setData fill it. onAmountEventClick edits it, and calculateAmount sums the rows into
     * policySum.
     */
    ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountModelList = new ArrayList<>();
    /**
     * Each file list pairs with one request code. Entries restored from a saved request have
     * server=true, a null File and an id used by the delete API. Picked entries carry a compressed
     * File and a local path.
     */
    ArrayList<MedicalFileModel> prescriptionFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> dischargedFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> billFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> mediclaimPolicyCopyFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> policyCopyFileList = new ArrayList<>();
    /**
     * Each adapter is created by its set*Data method over the matching list object, so list
     * mutations followed by notify calls reach the visible RecyclerView. It stays null until its
     * list first receives files.
     */
    MedicalFileAdapter prescriptionAdapter;
    MedicalFileAdapter dischargedAdapter;
    MedicalFileAdapter billAdapter;
    MedicalFileAdapter policyAdapter;
    MedicalFileAdapter mediclaimPolicyAdapter;
    /**
     * Used as startActivityForResult request codes and as the typeOfFile passed to adapters.
     * onFileClick and callDeleteFileApi compare against the literals 1 to 5, so these values must
     * not change.
     */
    public int PRESCRIPTION_FILE = 1;
    public int DISCHARGED_FILE = 2;
    public int BILL_FILE = 3;
    public int POLICY_FILE = 4;
    public int MEDICAL_POLICY_FILE = 5;
    String strApplicantNo, strHealthInsuranceName, strMedicalPolicyAmount;
    /**
     * Arrives through the "medicalModel" extra and is read only when strAdd is "0".
     */
    private MedicalDetailsResModel.MedicalDetailsModel medicalEditDataModel;
    /**
     * Taken from the "reqId" extra and forwarded with the model so the next screen can tell which
     * request it concerns.
     */
    String strRequestId;
    private String strStatus;
    /**
     * Defaults to "1". A non-empty "isEdit" extra replaces it. The value "0" selects edit mode:
     * setData runs, and the member requests leave the policy rows alone.
     */
    private String strAdd = "1";
    /**
     * Total of all bill amounts. updateBillTotal and onEventClick both rebuild it from
     * billFileList.
     */
    double sum = 0;
    /**
     * Whole-number total of the policy row amounts, rebuilt by calculateAmount and used for the
     * GST figures.
     */
    int policySum = 0;
    CheckBox cbMediclaimPolicy;
    /**
     * Created lazily by getRequestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Views must be bound by finViewbyId before declaration runs, because declaration may post
     * setData, and before listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical);
        application = (LandMarkApplication) getApplicationContext();
        connectionManager = new ConnectionManager();
        setHeader();
        finViewbyId();
        declaration();
        btnOnClickListenerEvent();
    }

    /**
     * Both member requests share this one queue, built on the HurlStack from ApiClient. After
     * onDestroy clears the field, a later call would build a fresh queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return mRequestQueue;
    }

    /**
     * Stopping the queue halts its dispatchers, so a member request still waiting does not deliver
     * its callback into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Recomputes sum from every bill amount and skips null or empty ones. For example, "200", ""
     * and "50.5" give 250.5, shown as " 250.5". A zero total clears the text but leaves
     * llTotalAmount visible. A non-numeric amount makes parseDouble throw NumberFormatException.
     */
    private void updateBillTotal() {
        sum = 0;
        for (int i = 0; i < billFileList.size(); i++) {
            String amount = billFileList.get(i).getAmount();
            if (amount != null && amount.length() > 0) {
                sum += Double.parseDouble(amount);
            }
        }
        if (sum != 0) {
            llTotalAmount.setVisibility(View.VISIBLE);
            tvTotalAmount.setText(" " + sum);
        } else {
            tvTotalAmount.setText("");
        }
    }

    /**
     * Sets up the shared header include: only the back arrow and the "Medical" title stay visible,
     * and the back arrow goes through onBackPressed.
     */
    private void setHeader() {
        View headerView = findViewById(R.id.header);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerView.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = headerView.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        TextView tvAdd = headerView.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Medical");

    }

    /**
     * Binds every widget the rest of the class touches. Any new view field must be bound here, or
     * its first use throws NullPointerException.
     */
    private void finViewbyId() {
        tv_cheque = findViewById(R.id.tv_cheque);
        tvSumAssured = findViewById(R.id.tvSumAssured);
        tvHealthInsuranceNote = findViewById(R.id.tvHealthInsuranceNote);
        etMobileNo = findViewById(R.id.etMobileNo);
        etApplicantMobileNo = findViewById(R.id.etApplicantMobileNo);
        etBank = findViewById(R.id.textInput_bank);
        etBranch = findViewById(R.id.edit_bankbranch);
        etAccountName = findViewById(R.id.edit_accountname);
        etAccountNo = findViewById(R.id.edit_accountno);
        etIfscCode = findViewById(R.id.edit_bankIFSCcode);
        etConfirmAccount = findViewById(R.id.edit_confirmaccountno);
        etMemberName = findViewById(R.id.etMemberName);
        etExpensesType = findViewById(R.id.etExpensesType);
        btn_submit = findViewById(R.id.btn_submit_education);
        btnUploadCheque = findViewById(R.id.btnUploadCheque);
        btnMyRequest = findViewById(R.id.btnMyRequest);
        btnNext = findViewById(R.id.btnNext);
        etMedicalAmount = findViewById(R.id.etMedicalAmount);
        tlPolicyAmount = findViewById(R.id.tlPolicyAmount);
        etDoctorName = findViewById(R.id.etDoctorName);
        tlDoctorName = findViewById(R.id.tlDoctorName);
        etHealthInsurance = findViewById(R.id.etHealthInsurance);
        tlHealthInsuranceName = findViewById(R.id.tlHealthInsuranceName);
        etMedicalPolicyAmount = findViewById(R.id.etMedicalPolicyAmount);
        tlMedicalPolicyAmount = findViewById(R.id.tlMedicalPolicyAmount);
        llPrescription = findViewById(R.id.llPrescription);
        btnSelectPrescription = findViewById(R.id.btn_select_prescription);
        rvPrescription = findViewById(R.id.rvPrescription);
        tlPolicydate = findViewById(R.id.tlPolicydate);
        llDischargedFiles = findViewById(R.id.llDischargedFiles);
        btnSelectDischarged = findViewById(R.id.btn_select_discharged);
        rvDischardFiles = findViewById(R.id.rvDischardFiles);
        llBillFiles = findViewById(R.id.llBillFiles);
        btnSelectBill = findViewById(R.id.btn_select_bill);
        rvBillFiles = findViewById(R.id.rvBillFiles);
        rvBillWithAmount = findViewById(R.id.rvBillWithAmount);
        llPolicyCopy = findViewById(R.id.llPolicyCopy);
        btnSelectPolicyCopy = findViewById(R.id.btn_select_policy_copy);
        rvPolicyCopy = findViewById(R.id.rvPolicyCopy);
        rvPolicyAmount = findViewById(R.id.rvPolicyAmount);
        llGSTCalculation= findViewById(R.id.llGSTCalculation);
        tvAmountGst= findViewById(R.id.tvAmountGst);
        tvGSTAmount= findViewById(R.id.tvGSTAmount);
        tvTotalAmountForGst= findViewById(R.id.tvTotalAmountForGst);
        etPolicyDate = findViewById(R.id.etPolicydate);
        llMedicalPolicy = findViewById(R.id.llMedicalPolicy);
        llMedicalPolicyFile = findViewById(R.id.llMedicalPolicyFile);
        btnSelectMedicalPolicyCopy = findViewById(R.id.btn_select_medical_policy_copy);
        rvMediclaimPolicyCopy = findViewById(R.id.rvMediclaimPolicyCopy);
        cbMediclaimPolicy = findViewById(R.id.cbMediclaimPolicy);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvPolicyTotalAmount = findViewById(R.id.tvPolicyTotalAmount);
        llPolicyTotalAmount = findViewById(R.id.llPolicyTotalAmount);
        llTotalAmount = findViewById(R.id.llTotalAmount);
        llBillAmount = findViewById(R.id.llBillAmount);


    }

    /**
     * Reads PFC_NO from the application preferences with "" as default. When offline it returns at
     * once, so no member request runs, the intent extras are not read and edit data is never
     * loaded.
     */
    private void declaration() {
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        // A 4-character number loads members with getMemberName and a 5-character one with
        // getNonPFCMEmbers. Any other length, including the empty default, starts no request and
        // leaves the member list empty.
        if (pfc_No.length() == 4) {
            getMemberName();
        }
        if (pfc_No.length() == 5) {
            getNonPFCMEmbers();
        }
        Intent in = getIntent();
        if (in != null) {
            String strIsAdd = in.getStringExtra("isEdit");
            // Only non-empty extras override the defaults, so a missing "isEdit" keeps add mode
            // ("1").
            if (strIsAdd != null && strIsAdd.length() > 0) {
                strAdd = strIsAdd;
            }
            String strReqId = in.getStringExtra("reqId");
            if (strReqId != null && strReqId.length() > 0) {
                strRequestId = strReqId;
            }
            // Null when the extra is absent. The delayed runnable below checks for that before
            // calling setData.
            medicalEditDataModel = (MedicalDetailsResModel.MedicalDetailsModel) in.getSerializableExtra("medicalModel");

            // setData runs 2 seconds later, not at once. When editing, the member request started
            // above leaves medicalPolicyAmountModelList to the rows that setData fills from the
            // saved request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both conditions are needed: edit mode ("0", any case) and a model present.
                    // Otherwise the form stays blank.
                    if (strAdd != null && strAdd.equalsIgnoreCase("0")) {
                        if (medicalEditDataModel != null) {
                            setData(medicalEditDataModel);
                        }
                    }
                }
            }, 2000);


        }

    }

    /**
     * Refills the form from a saved request. Every restored file becomes a MedicalFileModel with
     * server=true and no File, so deletion goes through the API. Expense type "1" restores
     * insurance data and policy rows. All other ids restore doctor, prescription, bill, optional
     * mediclaim and, for "0" and "3", discharge data, and set visibility to match showExpenseType.
     */
    public void setData(MedicalDetailsResModel.MedicalDetailsModel medicalDetailsModel) {
        if (medicalDetailsModel == null) {
            Log.e(TAG, "medicalDetailsModel null");
            return;
        }

        ArrayList<MedicalFileModel> prescription_files = new ArrayList<>();
        ArrayList<MedicalFileModel> bill_files = new ArrayList<>();
        ArrayList<MedicalFileModel> discharge_files = new ArrayList<>();
        ArrayList<MedicalFileModel> policy_files = new ArrayList<>();
        // This local list shadows the field of the same name. Writes to the field inside this
        // method go through this.medicalPolicyAmountModelList.
        ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountModelList = new ArrayList<>();


        // Copied into fields so btnNext and sendDataToNext can forward the saved values, including
        // the bank details this screen never edits.
        strMemberName = medicalDetailsModel.getMember_name();
        strMobNo = medicalDetailsModel.getMobile_no();
        strApplicantNo = medicalDetailsModel.getApplicant_no();
        strExpenseType = medicalDetailsModel.getExpense_type();
        strExpenseTypeId = medicalDetailsModel.getExpense_type_id();
        strAccountNo = medicalDetailsModel.getAccount_no();
        strAccountName = medicalDetailsModel.getAccount_name();
        strIfscCode = medicalDetailsModel.getIfsc_code();
        strBankName = medicalDetailsModel.getBank_name();
        strBranchName = medicalDetailsModel.getBranch_name();
        strChequeFile = medicalDetailsModel.getCheck_file_name();
        strPolicydate = medicalDetailsModel.getPolicy_date();


        // Member name and expense type are shown but disabled, so an edited request keeps its
        // member and type.
        if (strMemberName != null && strMemberName.length() > 0) {
            etMemberName.setText(strMemberName);
            etMemberName.setEnabled(false);
        }
        if (strMobNo != null && strMobNo.length() > 0) {
            etMobileNo.setText(strMobNo);
        }
        if (strApplicantNo != null && strApplicantNo.length() > 0) {
            etApplicantMobileNo.setText(strApplicantNo);
        }
        if (strExpenseType != null && strExpenseType.length() > 0) {
            etExpensesType.setText(strExpenseType);
            etExpensesType.setEnabled(false);
        }
        // Health insurance branch. medical_amt is read as the insurance amount here, while the
        // other branch reads the same getter as the mediclaim policy amount.
        if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")) {
            strMedicalAmount = medicalDetailsModel.getMedical_amt();
            strHealthInsuranceName = medicalDetailsModel.getInsurance_company();
            medicalPolicyAmountModelList = medicalDetailsModel.getMemberInsuranceData();
            if (strMedicalAmount != null && strMedicalAmount.length() > 0) {
                etMedicalAmount.setText(strMedicalAmount);
            }
            if (strHealthInsuranceName != null && strHealthInsuranceName.length() > 0) {
                etHealthInsurance.setText(strHealthInsuranceName);
            }
            if (strPolicydate != null && strPolicydate.length() > 0) {
                etPolicyDate.setText(strPolicydate);
            }
            policy_files = medicalDetailsModel.getPolicy_files();
            if (policy_files != null && policy_files.size() > 0) {
                // A fresh list replaces the field, so restored policy files are not appended to
                // anything picked before the delayed setData ran.
                policyCopyFileList = new ArrayList<>();
                for (int i = 0; i < policy_files.size(); i++) {
                    String strPath = policy_files.get(i).getPath();
                    String strID = policy_files.get(i).getId();
                    MedicalFileModel medicalFileModel = new MedicalFileModel();
                    medicalFileModel.setPath(strPath);
                    medicalFileModel.setId(strID);
                    medicalFileModel.setServer(true);
                    medicalFileModel.setFile(null);
                    policyCopyFileList.add(medicalFileModel);
                }
                if (policyCopyFileList != null && policyCopyFileList.size() > 0) {
                    setPolicyData(policyCopyFileList, POLICY_FILE);
                }
            }
            if (medicalPolicyAmountModelList != null && medicalPolicyAmountModelList.size() > 0) {
                // Rows are copied into a new field list, not shared with the model.
                // setPolicyAmountData then displays them, and calculateAmount restores the totals
                // and GST figures from the saved amounts.
                this.medicalPolicyAmountModelList = new ArrayList<>();
                Log.e(TAG, "medical new arraylist  edit data ---");
                for (int i = 0; i < medicalPolicyAmountModelList.size(); i++) {
                    String strName = medicalPolicyAmountModelList.get(i).getStrName();
                    String strID = medicalPolicyAmountModelList.get(i).getId();
                    String strAmount = medicalPolicyAmountModelList.get(i).getAmount();
                    MedicalPolicyAmountModel medicalPolicyAmountModel = new MedicalPolicyAmountModel();
                    medicalPolicyAmountModel.setAmount(strAmount);
                    medicalPolicyAmountModel.setId(strID);
                    medicalPolicyAmountModel.setStrName(strName);
                    this.medicalPolicyAmountModelList.add(medicalPolicyAmountModel);
                }
                if (this.medicalPolicyAmountModelList != null && this.medicalPolicyAmountModelList.size() > 0) {
                    rvPolicyAmount.setVisibility(View.VISIBLE);
                    tvSumAssured.setVisibility(View.VISIBLE);
                    tvHealthInsuranceNote.setVisibility(View.VISIBLE);
                    Log.e(TAG, "medical edit data---" + this.medicalPolicyAmountModelList.size());
                    setPolicyAmountData(this.medicalPolicyAmountModelList);
                    calculateAmount();
                }
            }
            // Same visibility set that showExpenseType applies for id "1", so an edited request
            // opens with the insurance sections only.
            llPrescription.setVisibility(View.GONE);
            llDischargedFiles.setVisibility(View.GONE);
            llBillFiles.setVisibility(View.GONE);
            llPolicyCopy.setVisibility(View.VISIBLE);
            tlDoctorName.setVisibility(View.GONE);
            tlHealthInsuranceName.setVisibility(View.VISIBLE);
            llMedicalPolicy.setVisibility(View.GONE);
            tlPolicydate.setVisibility(View.VISIBLE);
        } else {
            // Every non-"1" id, including a null id, lands here.
            strDoctorName = medicalDetailsModel.getHospital_name();
            strMedicalPolicyAmount = medicalDetailsModel.getMedical_amt();
            strHaveMediclaim = medicalDetailsModel.getHave_mediclaim();
            if (strDoctorName != null && strDoctorName.length() > 0) {
                etDoctorName.setText(strDoctorName);
            }
            prescription_files = medicalDetailsModel.getPrescription_files();
            bill_files = medicalDetailsModel.getBill_files();
            discharge_files = medicalDetailsModel.getDischarge_files();
            policy_files = medicalDetailsModel.getPolicy_files();

            if (prescription_files != null && prescription_files.size() > 0) {
                prescriptionFileList = new ArrayList<>();
                for (int i = 0; i < prescription_files.size(); i++) {
                    String strPath = prescription_files.get(i).getPath();
                    String strID = prescription_files.get(i).getId();
                    MedicalFileModel medicalFileModel = new MedicalFileModel();
                    medicalFileModel.setPath(strPath);
                    medicalFileModel.setId(strID);
                    medicalFileModel.setServer(true);
                    medicalFileModel.setFile(null);
                    prescriptionFileList.add(medicalFileModel);
                }
                if (prescriptionFileList != null && prescriptionFileList.size() > 0) {
                    setPrescriptionData(prescriptionFileList, PRESCRIPTION_FILE);
                }
            }
            // Bill entries keep both amount and prev_medical_amt set to the saved amount. Later
            // edits through onEventClick change only amount and carry prev_medical_amt over.
            if (bill_files != null && bill_files.size() > 0) {
                billFileList = new ArrayList<>();
                for (int i = 0; i < bill_files.size(); i++) {
                    String strPath = bill_files.get(i).getPath();
                    String strID = bill_files.get(i).getId();
                    String strAmount = bill_files.get(i).getAmount();
                    MedicalFileModel medicalFileModel = new MedicalFileModel();
                    medicalFileModel.setPath(strPath);
                    medicalFileModel.setId(strID);
                    medicalFileModel.setServer(true);
                    medicalFileModel.setFile(null);
                    medicalFileModel.setAmount(strAmount);
                    medicalFileModel.setPrev_medical_amt(strAmount);
                    Log.e("ID",strID);
                    Log.e("ID",strAmount);
                    billFileList.add(medicalFileModel);
                }
                if (billFileList != null && billFileList.size() > 0) {
                    // Bills are drawn by the amount-aware MedicalBillViewAdapter, the same one
                    // onActivityResult uses for new bills.
                    setBillWithAmountAdapterData(billFileList, BILL_FILE);
                }
            }
            // With have_mediclaim "1", the checkbox is ticked, its panel is shown and the saved
            // policy files go to the mediclaim list, not to policyCopyFileList. Any other value
            // hides the panel and leaves those files out.
            if (strHaveMediclaim != null && strHaveMediclaim.equalsIgnoreCase("1")) {
                cbMediclaimPolicy.setChecked(true);
                llMedicalPolicyFile.setVisibility(View.VISIBLE);
                if (strMedicalPolicyAmount != null && strMedicalPolicyAmount.length() > 0) {
                    etMedicalPolicyAmount.setText(strMedicalPolicyAmount);
                }
                if(policy_files!=null && policy_files.size()>0) {
                    mediclaimPolicyCopyFileList  = new ArrayList<>();
                    for (int i = 0; i < policy_files.size(); i++) {
                        String strPath = policy_files.get(i).getPath();
                        String strID = policy_files.get(i).getId();
                        MedicalFileModel medicalFileModel = new MedicalFileModel();
                        medicalFileModel.setPath(strPath);
                        medicalFileModel.setId(strID);
                        medicalFileModel.setServer(true);
                        medicalFileModel.setFile(null);
                        mediclaimPolicyCopyFileList.add(medicalFileModel);
                    }
                    if (mediclaimPolicyCopyFileList != null && mediclaimPolicyCopyFileList.size() > 0) {
                        setMedicalPolicyData(mediclaimPolicyCopyFileList, MEDICAL_POLICY_FILE);
                    }
                }
            }else{
                llMedicalPolicyFile.setVisibility(View.GONE);
            }


            // Ids "0" and "3" reset dischargedFileList even when the saved request has no
            // discharge files, and show the discharge section. Ids "2" and "4" keep it hidden. An
            // id outside 0 to 4 changes no visibility here.
            if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("0")) {
                dischargedFileList = new ArrayList<>();
                if (discharge_files != null && discharge_files.size() > 0) {

                    for (int i = 0; i < discharge_files.size(); i++) {
                        String strPath = discharge_files.get(i).getPath();
                        String strID = discharge_files.get(i).getId();
                        MedicalFileModel medicalFileModel = new MedicalFileModel();
                        medicalFileModel.setPath(strPath);
                        medicalFileModel.setId(strID);
                        medicalFileModel.setServer(true);
                        medicalFileModel.setFile(null);
                        dischargedFileList.add(medicalFileModel);
                    }
                    if (dischargedFileList != null && dischargedFileList.size() > 0) {
                        setDischargedData(dischargedFileList, DISCHARGED_FILE);
                    }
                }
                llPrescription.setVisibility(View.VISIBLE);
                llDischargedFiles.setVisibility(View.VISIBLE);
                llBillFiles.setVisibility(View.VISIBLE);
                llPolicyCopy.setVisibility(View.GONE);
                tlDoctorName.setVisibility(View.VISIBLE);
                tlHealthInsuranceName.setVisibility(View.GONE);
                tlPolicyAmount.setVisibility(View.GONE);
                llMedicalPolicy.setVisibility(View.VISIBLE);
                tlPolicydate.setVisibility(View.GONE);
            } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("2")) {
                llPrescription.setVisibility(View.VISIBLE);
                llDischargedFiles.setVisibility(View.GONE);
                llBillFiles.setVisibility(View.VISIBLE);
                llPolicyCopy.setVisibility(View.GONE);
                tlDoctorName.setVisibility(View.VISIBLE);
                tlPolicydate.setVisibility(View.GONE);
                tlHealthInsuranceName.setVisibility(View.GONE);
                tlPolicyAmount.setVisibility(View.GONE);
                llMedicalPolicy.setVisibility(View.VISIBLE);
            } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("3")) {
                dischargedFileList = new ArrayList<>();
                if (discharge_files != null && discharge_files.size() > 0) {
                    for (int i = 0; i < discharge_files.size(); i++) {
                        String strPath = discharge_files.get(i).getPath();
                        String strID = discharge_files.get(i).getId();
                        MedicalFileModel medicalFileModel = new MedicalFileModel();
                        medicalFileModel.setPath(strPath);
                        medicalFileModel.setId(strID);
                        medicalFileModel.setServer(true);
                        medicalFileModel.setFile(null);
                        dischargedFileList.add(medicalFileModel);
                    }
                    if (dischargedFileList != null && dischargedFileList.size() > 0) {
                        setDischargedData(dischargedFileList, DISCHARGED_FILE);
                    }
                }
                llPrescription.setVisibility(View.VISIBLE);
                llDischargedFiles.setVisibility(View.VISIBLE);
                llBillFiles.setVisibility(View.VISIBLE);
                llPolicyCopy.setVisibility(View.GONE);
                tlDoctorName.setVisibility(View.VISIBLE);
                tlHealthInsuranceName.setVisibility(View.GONE);
                tlPolicydate.setVisibility(View.GONE);
                tlPolicyAmount.setVisibility(View.GONE);
                llMedicalPolicy.setVisibility(View.VISIBLE);
            } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("4")) {
                llPrescription.setVisibility(View.VISIBLE);
                llDischargedFiles.setVisibility(View.GONE);
                llBillFiles.setVisibility(View.VISIBLE);
                llPolicyCopy.setVisibility(View.GONE);
                tlDoctorName.setVisibility(View.VISIBLE);
                tlHealthInsuranceName.setVisibility(View.GONE);
                tlPolicyAmount.setVisibility(View.GONE);
                tlPolicydate.setVisibility(View.GONE);
                llMedicalPolicy.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Opens a date picker at today's date and blocks future days. The date argument is not read.
     * The chosen date is written as day-month-year with the zero-based month plus one and no zero
     * padding, so day 5 of the third month becomes "5-3-" followed by the year.
     */
    private void showCalender(String date) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                month = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                etPolicyDate.setText(month);
                Log.e("date", month);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Attaches every click handler. It relies on finViewbyId having bound the views first.
     */
    private void btnOnClickListenerEvent() {
        // Ticking only shows or hides the mediclaim panel. Entered files and amount stay in memory
        // while hidden, and btnNext attaches them only when the box is ticked at submit time.
        cbMediclaimPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbMediclaimPolicy.isChecked()) {
                    llMedicalPolicyFile.setVisibility(View.VISIBLE);
                } else {
                    llMedicalPolicyFile.setVisibility(View.GONE);
                }
            }
        });
        etPolicyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender("");
            }
        });
        etMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberDialog();
            }
        });
        etExpensesType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpenseType();
            }
        });
        btnSelectPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFileOption(PRESCRIPTION_FILE);
            }
        });
        btnSelectMedicalPolicyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFileOption(MEDICAL_POLICY_FILE);
            }
        });
        // A new bill can be picked only after every existing bill has an amount. Bills are
        // therefore added one at a time, each priced before the next, which the single-select
        // picker for BILL_FILE supports.
        btnSelectBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isbillAmountNull = false;
                for (int i = 0; i < billFileList.size(); i++) {
                    String strAmount = billFileList.get(i).getAmount();
                    if (strAmount == null || strAmount.length() == 0) {
                        isbillAmountNull = true;
                        break;
                    }
                }
                if (isbillAmountNull) {
                    Toast.makeText(MedicalActivity.this, "Please enter bill amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectFileOption(BILL_FILE);
            }
        });
        btnSelectDischarged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFileOption(DISCHARGED_FILE);
            }
        });
        btnSelectPolicyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFileOption(POLICY_FILE);
            }
        });
        btnMyRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MedicalActivity.this, MedicalRequestListingActivity.class);
                startActivity(in);
            }
        });
        // Reads all fields into the string fields, then runs the checks in order. The first
        // failing check shows an error or toast and stops. Type "1" builds its model here and goes
        // through the GST dialog. Every other type ends in sendDataToNext, with or without
        // mediclaim data.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strMemberName = etMemberName.getText().toString();
                strExpenseType = etExpensesType.getText().toString();
                strMobNo = etMobileNo.getText().toString();
                strDoctorName = etDoctorName.getText().toString();
                strPolicydate = etPolicyDate.getText().toString();
                strHealthInsuranceName = etHealthInsurance.getText().toString();
                strMedicalAmount = etMedicalAmount.getText().toString();
                strApplicantNo = etApplicantMobileNo.getText().toString();
                strMedicalPolicyAmount = etMedicalPolicyAmount.getText().toString();
                if (strMemberName == null || strMemberName.length() == 0) {
                    etMemberName.setError("Please select member name");
                    etMemberName.requestFocus();
                } else if (strExpenseType == null || strExpenseType.length() == 0) {
                    etExpensesType.setError("Please select expense type");
                    etExpensesType.requestFocus();
                } else if (strMobNo == null || strMobNo.length() == 0) {
                    etMobileNo.setError("Please select mobile no");
                    etMobileNo.requestFocus();
                } else if (strApplicantNo == null || strApplicantNo.length() < 10) {
                    etApplicantMobileNo.setError("Please enter 10 digit applicant mobile no");
                    etApplicantMobileNo.requestFocus();
                } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")) {
                    if (strHealthInsuranceName == null || strHealthInsuranceName.length() == 0) {
                        etHealthInsurance.setError("Please enter health insurance company name");
                        etHealthInsurance.requestFocus();
                    } else if (policyCopyFileList == null || policyCopyFileList.size() == 0) {
                        Toast.makeText(MedicalActivity.this, "Please select minimum one policy file", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (strPolicydate == null || strPolicydate.length() == 0) {
                        etPolicyDate.setError("Please Enter Your Policy date");
                        etPolicyDate.requestFocus();
                    } else {
                        MedicalTempDataModel medicalTempDataModel = new MedicalTempDataModel();
                        medicalTempDataModel.setPfc_no(pfc_No);
                        medicalTempDataModel.setApplicantName(strMemberName);
                        medicalTempDataModel.setExpenseType(strExpenseType);
                        medicalTempDataModel.setExpenseTypeId(strExpenseTypeId);
                        medicalTempDataModel.setMobNo(strMobNo);
                        medicalTempDataModel.setApplicantMobNo(strApplicantNo);
                        medicalTempDataModel.setHealthInsuranceCompany(strHealthInsuranceName);
                        medicalTempDataModel.setHealthMedicalAmount(strMedicalAmount);
                        medicalTempDataModel.setHealthPolicyCopyFileList(policyCopyFileList);
                        if (!medicalPolicyAmountModelList.isEmpty()) {
                            Log.e("MEDICAL AMOUNT >> ",""+medicalPolicyAmountModelList.get(0).getAmount());
                            Log.e("MEDICAL AMOUNT >> ",""+medicalPolicyAmountModelList.get(0).getId());
                        }
                        medicalTempDataModel.setMedicalPolicyAmountModelArrayList(medicalPolicyAmountModelList);
                        medicalTempDataModel.setIsAdd(strAdd);
                        medicalTempDataModel.setRequestId(strRequestId);
                        medicalTempDataModel.setPolicydate(strPolicydate);
                        medicalTempDataModel.setAcHolderName(strAccountName);
                        medicalTempDataModel.setAcNo(strAccountNo);
                        medicalTempDataModel.setBankName(strBankName);
                        medicalTempDataModel.setBranchName(strBranchName);
                        medicalTempDataModel.setIfscCode(strIfscCode);
                        medicalTempDataModel.setChequeFilesServer(strChequeFile);
                        // These totals are read back from the text views that calculateAmount
                        // fills, so the policy total carries its leading space, as in " 150000".
                        // They hold values only after calculateAmount has seen a non-zero sum.
                        String policyTotalAmount = tvPolicyTotalAmount.getText().toString();
                        if (policyTotalAmount != null && policyTotalAmount.length() > 0) {
                            medicalTempDataModel.setPolicyTotalAmount(policyTotalAmount);
                        }
                        String gstAmount = tvGSTAmount.getText().toString();
                        String totalGstAmount = tvTotalAmountForGst.getText().toString();
                        if (gstAmount != null && gstAmount.length() > 0) {
                            medicalTempDataModel.setGstAmount(""+gstAmount);
                        }
                        if (totalGstAmount != null && totalGstAmount.length() > 0) {
                            medicalTempDataModel.setTotalGstAmount(""+totalGstAmount);
                        }

                        Log.e("Please---","Please--"+policyTotalAmount);
                        // An empty or "0" policy total means no row amount was saved, so the GST
                        // dialog is not opened.
                        if(policyTotalAmount==null || policyTotalAmount.length()==0 || policyTotalAmount.equalsIgnoreCase("0"))
                        {
                            Toast.makeText(MedicalActivity.this, "Please fill the policy amount", Toast.LENGTH_SHORT).show();
                        }else{
                            showGstDialog(gstAmount,totalGstAmount,policyTotalAmount, medicalTempDataModel);
                        }
                    }
                } else if (strDoctorName == null || strDoctorName.length() == 0) {
                    etDoctorName.setError("Please enter doctor/hospital name");
                    etDoctorName.requestFocus();
                } else if (prescriptionFileList == null || prescriptionFileList.size() == 0) {
                    Toast.makeText(MedicalActivity.this, "Please select minimum one prescription file", Toast.LENGTH_SHORT).show();
                    return;
                } else if (billFileList == null || billFileList.size() == 0) {
                    Toast.makeText(MedicalActivity.this, "Please select minimum one bill file", Toast.LENGTH_SHORT).show();
                    return;

                } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("0")) // hospitalization expense
                {
                    if (dischargedFileList == null || dischargedFileList.size() == 0) {
                        Toast.makeText(MedicalActivity.this, "Please select minimum one discharged file", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // With the box ticked, both a mediclaim amount and at least one mediclaim
                        // policy file are required before the data is sent with isMedical true.
                        if (cbMediclaimPolicy.isChecked()) {
                            if (strMedicalPolicyAmount == null || strMedicalPolicyAmount.length() == 0) {
                                etMedicalPolicyAmount.setError("Please enter medical policy amount");
                                etMedicalPolicyAmount.requestFocus();
                            } else if (mediclaimPolicyCopyFileList == null || mediclaimPolicyCopyFileList.size() == 0) {
                                Toast.makeText(MedicalActivity.this, "Please select minimum one medical policy file", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                sendDataToNext(strExpenseTypeId, true);
                            }
                        } else {
                            sendDataToNext(strExpenseTypeId, false);
                        }
                    }
                }  else {
                    if (cbMediclaimPolicy.isChecked()) {
                        if (strMedicalPolicyAmount == null || strMedicalPolicyAmount.length() == 0) {
                            etMedicalPolicyAmount.setError("Please enter medical policy amount");
                            etMedicalPolicyAmount.requestFocus();
                        } else if (mediclaimPolicyCopyFileList == null || mediclaimPolicyCopyFileList.size() == 0) {
                            Toast.makeText(MedicalActivity.this, "Please select minimum one medical policy file", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            sendDataToNext(strExpenseTypeId, true);
                        }
                    } else {
                        sendDataToNext(strExpenseTypeId, false);
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the current fields and opens the bank details screen. Mediclaim data
     * is attached only when isMedical is true, and discharge files only for ids "0" and "3". Every bill
     * must carry a non-empty amount, or the user stays on this screen.
     */
    public void sendDataToNext(String strExpenseTypeId, boolean isMedical) {
        MedicalTempDataModel medicalTempDataModel = new MedicalTempDataModel();
        medicalTempDataModel.setPfc_no(pfc_No);
        medicalTempDataModel.setApplicantName(strMemberName);
        medicalTempDataModel.setExpenseType(strExpenseType);
        medicalTempDataModel.setExpenseTypeId(strExpenseTypeId);
        medicalTempDataModel.setMobNo(strMobNo);
        medicalTempDataModel.setApplicantMobNo(strApplicantNo);
        medicalTempDataModel.setDocHospitalName(strDoctorName);
        medicalTempDataModel.setPrescriptionFileList(prescriptionFileList);
        medicalTempDataModel.setBillFileList(billFileList);
        medicalTempDataModel.setPolicydate(strPolicydate);
        medicalTempDataModel.setIsAdd(strAdd);
        medicalTempDataModel.setRequestId(strRequestId);
        medicalTempDataModel.setAcHolderName(strAccountName);
        medicalTempDataModel.setAcNo(strAccountNo);
        medicalTempDataModel.setBankName(strBankName);
        medicalTempDataModel.setBranchName(strBranchName);
        medicalTempDataModel.setIfscCode(strIfscCode);
        medicalTempDataModel.setChequeFilesServer(strChequeFile);

        if (isMedical) {
            medicalTempDataModel.setMediclaimPolicyAmount(strMedicalPolicyAmount);
            medicalTempDataModel.setMediclaimPolicyCopyFileList(mediclaimPolicyCopyFileList);
            medicalTempDataModel.setHaveMediclaim("1");
        } else {
            medicalTempDataModel.setHaveMediclaim("0");
        }
        // Discharge files go only with ids "0" and "3", the two types whose screens show the
        // discharge section.
        if (strExpenseTypeId != null && (strExpenseTypeId.equalsIgnoreCase("0") || strExpenseTypeId.equalsIgnoreCase("3"))) {
            medicalTempDataModel.setDischargedFileList(dischargedFileList);
        }
        // The displayed bill total is passed as text, leading space included, or empty when no
        // bill amount has been saved.
        String totalAmount = tvTotalAmount.getText().toString();
        medicalTempDataModel.setTotalAmount(totalAmount);

        // The new list is replaced at once by the model's bill list. The loop repeats the per-bill
        // amount check that guards the bill picker.
        ArrayList<MedicalFileModel> billModelList = new ArrayList<>();
        billModelList = medicalTempDataModel.getBillFileList();
        boolean isbillAmountNull = false;
        if(billModelList!=null && billModelList.size()>0)
        {
            for (int i = 0; i < billModelList.size(); i++) {
                String strAmount = billModelList.get(i).getAmount();
                if (strAmount == null || strAmount.length() == 0) {
                    isbillAmountNull = true;
                }
            }
        }
        if(isbillAmountNull)
        {
            Toast.makeText(MedicalActivity.this, "Please fill the all bill amount", Toast.LENGTH_SHORT).show();
        }else{
            Intent in = new Intent(MedicalActivity.this, MedicalBankDetailsActivity.class);
            in.putExtra("medicalModel", medicalTempDataModel);
            startActivity(in);
            // Finishing removes this screen, so going back from the bank details screen does not
            // return to this form.
            finish();
        }
    }

    /**
     * Opens a content picker for images. The request code is the file type, so onActivityResult
     * knows which list gets the result. Bills allow a single pick and every other type allows
     * several. Below API 18 neither the image type nor the multiple flag is set.
     */
    private void selectFileOption(int typeOfFile) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.setType("image/*");
            if (typeOfFile == BILL_FILE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            } else {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, typeOfFile);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick changes nothing. Each branch appends
     * the new images to its list and rebuilds that list's adapter, which keeps earlier picks and
     * server files.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PRESCRIPTION_FILE) {
                getSelectedImages(data);
                ArrayList<MedicalFileModel> medicalFileModelList = getSelectedImages(data);
                prescriptionFileList.addAll(medicalFileModelList);
                if (prescriptionFileList != null && prescriptionFileList.size() > 0) {
                    setPrescriptionData(prescriptionFileList, PRESCRIPTION_FILE);
                }
            } else if (requestCode == DISCHARGED_FILE) {
                getSelectedImages(data);
                ArrayList<MedicalFileModel> medicalFileModelList = getSelectedImages(data);
                dischargedFileList.addAll(medicalFileModelList);
                if (dischargedFileList != null && dischargedFileList.size() > 0) {
                    setDischargedData(dischargedFileList, DISCHARGED_FILE);
                }
            } else if (requestCode == BILL_FILE) {
                getSelectedImages(data);
                ArrayList<MedicalFileModel> medicalFileModelList = getSelectedImages(data);
                billFileList.addAll(medicalFileModelList);
                if (billFileList != null && billFileList.size() > 0) {
                    setBillWithAmountAdapterData(billFileList, BILL_FILE);
                }
            } else if (requestCode == POLICY_FILE) {
                getSelectedImages(data);
                ArrayList<MedicalFileModel> medicalFileModelList = getSelectedImages(data);
                policyCopyFileList.addAll(medicalFileModelList);
                if (policyCopyFileList != null && policyCopyFileList.size() > 0) {
                    Log.e(TAG, "policyCopyList---" + policyCopyFileList.size());
                    setPolicyData(policyCopyFileList, POLICY_FILE);
                }
            } else if (requestCode == MEDICAL_POLICY_FILE) {
                getSelectedImages(data);
                ArrayList<MedicalFileModel> medicalFileModelList = getSelectedImages(data);
                mediclaimPolicyCopyFileList.addAll(medicalFileModelList);
                if (mediclaimPolicyCopyFileList != null && mediclaimPolicyCopyFileList.size() > 0) {
                    setMedicalPolicyData(mediclaimPolicyCopyFileList, MEDICAL_POLICY_FILE);
                }
            }
        }
    }

    /**
     * Each set*Data method builds a new MedicalFileAdapter over the given list, with this activity
     * as click listener and the type code so callbacks can name the list. It then shows the
     * RecyclerView. The list object is the field itself, so later removals plus notify calls
     * update the same view.
     */
    private void setPrescriptionData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        prescriptionAdapter = new MedicalFileAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this, typeOfFile);
        rvPrescription.setHasFixedSize(true);
        rvPrescription.setVisibility(View.VISIBLE);
        rvPrescription.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvPrescription.setAdapter(prescriptionAdapter);
    }

    private void setDischargedData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        dischargedAdapter = new MedicalFileAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this, typeOfFile);
        rvDischardFiles.setHasFixedSize(true);
        rvDischardFiles.setVisibility(View.VISIBLE);
        rvDischardFiles.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvDischardFiles.setAdapter(dischargedAdapter);
    }

    /**
     * Binds bills to the plain file adapter and rvBillFiles, keeping billAdapter for the type-3
     * local removal in onFileClick.
     */
    private void setBillData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        billAdapter = new MedicalFileAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this, typeOfFile);
        rvBillFiles.setHasFixedSize(true);
        rvBillFiles.setVisibility(View.VISIBLE);
        rvBillFiles.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvBillFiles.setAdapter(billAdapter);
    }

    private void setPolicyData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        policyAdapter = new MedicalFileAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this, typeOfFile);
        rvPolicyCopy.setHasFixedSize(true);
        rvPolicyCopy.setVisibility(View.VISIBLE);
        rvPolicyCopy.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvPolicyCopy.setAdapter(policyAdapter);
    }
    private void setMedicalPolicyData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        mediclaimPolicyAdapter = new MedicalFileAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this, typeOfFile);
        rvMediclaimPolicyCopy.setHasFixedSize(true);
        rvMediclaimPolicyCopy.setVisibility(View.VISIBLE);
        rvMediclaimPolicyCopy.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvMediclaimPolicyCopy.setAdapter(mediclaimPolicyAdapter);
    }

    /**
     * Loads the applicant and family for a 5-character number. Each person becomes both a
     * MemberModel for the member dialog and a MedicalPolicyAmountModel row with id and name. The
     * progress dialog is hidden on success, on error and before the null check.
     */
    private void getNonPFCMEmbers() {
        Utility.getProgressDialog("Please wait", MedicalActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/registers/get_non_pfc_user_details",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        if (response == null) {
                            return;
                        }
                        memberModelList = new ArrayList<MemberModel>();
                        // The policy row list is replaced on every response when adding. When
                        // editing, the rows restored by setData are kept.
                        ArrayList<MedicalPolicyAmountModel> policyRows = new ArrayList<MedicalPolicyAmountModel>();
                        if (!"0".equalsIgnoreCase(strAdd)) {
                            medicalPolicyAmountModelList = policyRows;
                        }
                        Log.e(TAG, "medical new arraylist non pfc ---");
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status arrives as a string. parseBoolean gives true only for
                            // "true" in any case, so any other value leaves the member list empty,
                            // as it was already reset above.
                            boolean status = Boolean.parseBoolean((jsonObject.getString("status")));
                            if (status) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                MemberModel memberModel = new MemberModel();
                                memberModel.setName(data.getString("name"));
                                memberModel.setBirthdate(data.getString("birthdate"));
                                memberModel.setMobile(data.getString("mobile_no"));
                                memberModelList.add(memberModel);
                                MedicalPolicyAmountModel medicalPolicyAmountModel = new MedicalPolicyAmountModel();
                                medicalPolicyAmountModel.setId(data.getString("id"));
                                medicalPolicyAmountModel.setStrName(data.getString("name"));
                                policyRows.add(medicalPolicyAmountModel);
                                // Family members are added after the applicant, so the applicant
                                // is always first in both lists, and each row carries that
                                // person's own server id.
                                JSONArray familyMember = data.getJSONArray("members");
                                for (int i = 0; i < familyMember.length(); i++) {
                                    JSONObject familyObj = familyMember.getJSONObject(i);
                                    MemberModel model = new MemberModel();
                                    model.setName(familyObj.getString("name"));
                                    model.setBirthdate(familyObj.getString("birthdate"));
                                    model.setMobile(familyObj.getString("mobile_no"));
                                    memberModelList.add(model);
                                    MedicalPolicyAmountModel familymodel = new MedicalPolicyAmountModel();
                                    familymodel.setId(familyObj.getString("id"));
                                    familymodel.setStrName(familyObj.getString("name"));
                                    policyRows.add(familymodel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "NONPFCMEMBERError--- " + error.getMessage());
                Utility.hideProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("non_pfc_no", pfc_No);
                Log.e(TAG, params.toString());
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        // Drops any cached responses in the shared queue before this request is queued.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the family for a 4-character number and replaces pfc_No with the number the server
     * returns, which is later copied into the outgoing model. The mobile number of the first
     * mobile_numbers entry is given to every member, and an empty one stops the parsing. Members
     * with a non-empty death_date are left out of both lists.
     */
    private void getMemberName() {
        Utility.getProgressDialog("Please wait", MedicalActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/unity/get_pfc_details",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        if (response == null) {
                            return;
                        }
                        memberModelList = new ArrayList<MemberModel>();
                        Log.e("Response", "" + response);
                        // In edit mode rows are collected into a throwaway list, so the rows
                        // restored by setData are left untouched.
                        ArrayList<MedicalPolicyAmountModel> policyRows = "0".equalsIgnoreCase(strAdd) ? new ArrayList<MedicalPolicyAmountModel>() : medicalPolicyAmountModelList;
                        try {
                            JSONObject result = new JSONObject(response);
                            JSONObject jsonObject = result.getJSONObject("data");
                            Log.e("pfc", "" + jsonObject.getString("pfc_no"));
                            pfc_No = jsonObject.has("pfc_no") ? jsonObject.getString("pfc_no") : "-1";

                            JSONArray mobileNo = jsonObject.getJSONArray("mobile_numbers");
                            String mobileNumber = mobileNo.getJSONObject(0).getString("mobile_no");
                            if (mobileNumber == null || mobileNumber.length() == 0) {
                                return;
                            } else {
                                JSONArray familyMember = jsonObject.getJSONArray("family_members");
                                for (int i = 0; i < familyMember.length(); i++) {
                                    JSONObject familyMemberObj = familyMember.getJSONObject(i);
                                    String strID = familyMemberObj.getString("id");
                                    // Full names are first, middle and family surname joined by
                                    // single spaces. The member dialog matches on this string when
                                    // filling the mobile number.
                                    String strName = familyMemberObj.getString("first_name") + " " + familyMemberObj.getString("middle_name") + " " + familyMemberObj.getString("family_surname");
                                    MemberModel model = new MemberModel();
                                    model.setName(strName);
                                    model.setMobile(mobileNumber);
                                    model.setBirthdate(familyMemberObj.getString("birthdate"));

                                    if ((familyMemberObj.getString("death_date") == null) || (familyMemberObj.getString("death_date").length() == 0)) {
                                        memberModelList.add(model);
                                        MedicalPolicyAmountModel familymodel = new MedicalPolicyAmountModel();
                                        familymodel.setStrName(strName);
                                        familymodel.setId(strID);
                                        // When adding, rows are appended to the existing list,
                                        // which is not reset here, unlike the non-PFC path.
                                        policyRows.add(familymodel);
                                    }
                                    Log.e(TAG, strName);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.hideProgressDialog();
                Log.e("MemberError--", "" + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                Log.d(TAG, "Does it assign params?");
                params.put("pfc_no", pfc_No);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Rebuilds the names from memberModelList on every open, so members that arrive late still
     * appear. With no members, the dialog shows "No Member Found" in place of a title.
     */
    private void showMemberDialog() {
        membername = new ArrayList<>();
        if (memberModelList != null && memberModelList.size() > 0) {
            for (int i = 0; i < memberModelList.size(); i++) {
                String name = memberModelList.get(i).getName();
                membername.add(name);
            }
        }
        List<Map<String, String>> simpleList = new ArrayList<>();
        int size = membername.size();
        Log.e("MemberName--", "" + membername.size());
        for (int i = 0; i < size; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("Member name", membername.get(i));
            simpleList.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(MedicalActivity.this, simpleList,
                R.layout.simple_spinner_dropdown_item, new String[]{"Member name"}, new int[]{R.id.text_alertlist});


        AlertDialog.Builder dialog = new AlertDialog.Builder(MedicalActivity.this);
        if (simpleList.size() > 0) {
            dialog.setTitle("Member Name");
        } else {
            dialog.setMessage("No Member Found");

        }

        // After the choice, every member whose name equals it ignoring case is checked. Each match
        // with a non-empty mobile overwrites the mobile field, so with duplicate names the last
        // such entry wins.
        dialog.setSingleChoiceItems(simpleAdapter, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                etMemberName.setText(String.valueOf(membername.get(which)));
                for (int i = 0; i < memberModelList.size(); i++) {
                    String name = memberModelList.get(i).getName();
                    if (membername.get(which).equalsIgnoreCase(name)) {
                        String strmobileNo = memberModelList.get(i).getMobile();
                        if (strmobileNo != null && strmobileNo.length() > 0) {
                            Log.e(TAG, "strMobileNo--" + memberModelList.get(i).getName());
                            Log.e(TAG, "strMobileNo--" + strmobileNo);
                            etMobileNo.setText(strmobileNo);
                        } else {
                            Log.e(TAG, "strMobileNonul-----" + strmobileNo);
                        }
                    }

                }
                dialog.dismiss();
                Log.e(TAG, "selected item" + etMemberName.getText().toString());


            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether this member already has a request of the selected type. A true
     * status only logs. A false status shows a dialog the user cannot dismiss except through OK,
     * which closes this screen. A non-success HTTP reply or a network failure only logs.
     */
    private void callCheckRequest() {
        strMemberName = etMemberName.getText().toString();
        Utility.getProgressDialog("Please Wait...", MedicalActivity.this);
        Log.e("PFC" + pfc_No + "member" + strMemberName,strExpenseTypeId);
        ApiClient.checkrequest(pfc_No, strMemberName,strExpenseTypeId, new retrofit2.Callback<CheckMedicalRequestExist>() {
            @Override
            public void onResponse(Call<CheckMedicalRequestExist> call, retrofit2.Response<CheckMedicalRequestExist> response) {
                Utility.hideProgressDialog();
                Log.e("responce", response.toString());
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Log.e("SuccessDelete--", "" + response.body().getMessage());
                    } else {

                        Dialog dialog = new Dialog(MedicalActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        Button mbtnOK = dialog.findViewById(R.id.btnOK);
                        tvTitle.setText("Alert");

                        tvDescription.setText(response.body().getMessage().toString());
                        dialog.setCancelable(false);
                        dialog.show();
                        mbtnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                } else {
                    Log.e(TAG, "EducationFileDelete---" + response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckMedicalRequestExist> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                Utility.hideProgressDialog();
            }
        });
    }

    /**
     * Shows the five expense labels. Choosing one sets strExpenseTypeId, switches the sections,
     * clears data that belongs to other types and then may run the duplicate-request check.
     */
    public void showExpenseType() {
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_textview, strExpenseList);
        arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(MedicalActivity.this);
        builderSingle.setTitle("Select Expense Type");
        builderSingle.setSingleChoiceItems(arrAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                etExpensesType.setText("" + strExpenseList[which]);
                // Matching is done on the label text just set from strExpenseList, so the ids
                // follow the array order given there.
                if (etExpensesType != null && etExpensesType.getText().toString().equalsIgnoreCase("Hospitalization Expense")) {
                    strExpenseTypeId = "0";
                    llPrescription.setVisibility(View.VISIBLE);
                    llDischargedFiles.setVisibility(View.VISIBLE);
                    llBillFiles.setVisibility(View.VISIBLE);
                    llPolicyCopy.setVisibility(View.GONE);
                    tlDoctorName.setVisibility(View.VISIBLE);
                    tlHealthInsuranceName.setVisibility(View.GONE);
                    tlPolicyAmount.setVisibility(View.GONE);
                    llMedicalPolicy.setVisibility(View.VISIBLE);
                    rvPolicyAmount.setVisibility(View.GONE);
                    tvSumAssured.setVisibility(View.GONE);
                    llGSTCalculation.setVisibility(View.GONE);
                    llPolicyTotalAmount.setVisibility(View.GONE);
                    tvHealthInsuranceNote.setVisibility(View.GONE);
                } else if (etExpensesType != null && etExpensesType.getText().toString().equalsIgnoreCase("Health insurance")) {
                    strExpenseTypeId = "1";
                    llPrescription.setVisibility(View.GONE);
                    llDischargedFiles.setVisibility(View.GONE);
                    llBillFiles.setVisibility(View.GONE);
                    llPolicyCopy.setVisibility(View.VISIBLE);
                    tlDoctorName.setVisibility(View.GONE);
                    llGSTCalculation.setVisibility(View.VISIBLE);
                    llPolicyTotalAmount.setVisibility(View.VISIBLE);
                    tlHealthInsuranceName.setVisibility(View.VISIBLE);
                    tlPolicydate.setVisibility(View.VISIBLE);
                    llMedicalPolicy.setVisibility(View.GONE);
                    // Policy rows appear only if a member request has already filled the list.
                    // Otherwise the amount section stays hidden until the type is chosen again.
                    if (medicalPolicyAmountModelList != null && medicalPolicyAmountModelList.size() > 0) {
                        rvPolicyAmount.setVisibility(View.VISIBLE);
                        tvSumAssured.setVisibility(View.VISIBLE);
                        tvHealthInsuranceNote.setVisibility(View.VISIBLE);
                        Log.e(TAG, "medical select expense type ---" + medicalPolicyAmountModelList.size());
                        setPolicyAmountData(medicalPolicyAmountModelList);
                    }
                } else if (etExpensesType != null && etExpensesType.getText().toString().equalsIgnoreCase("Regular medicines")) {
                    strExpenseTypeId = "2";
                    llPrescription.setVisibility(View.VISIBLE);
                    llDischargedFiles.setVisibility(View.GONE);
                    llBillFiles.setVisibility(View.VISIBLE);
                    llPolicyCopy.setVisibility(View.GONE);
                    tlDoctorName.setVisibility(View.VISIBLE);

                    tlHealthInsuranceName.setVisibility(View.GONE);
                    tlPolicydate.setVisibility(View.GONE);
                    tlPolicyAmount.setVisibility(View.GONE);
                    llMedicalPolicy.setVisibility(View.VISIBLE);
                    rvPolicyAmount.setVisibility(View.GONE);
                    tvSumAssured.setVisibility(View.GONE);
                    llGSTCalculation.setVisibility(View.GONE);
                    llPolicyTotalAmount.setVisibility(View.GONE);
                    tvHealthInsuranceNote.setVisibility(View.GONE);
                } else if (etExpensesType != null && etExpensesType.getText().toString().equalsIgnoreCase("COVID19 Hospitalization")) {
                    strExpenseTypeId = "3";
                    llPrescription.setVisibility(View.VISIBLE);
                    llDischargedFiles.setVisibility(View.VISIBLE);
                    llBillFiles.setVisibility(View.VISIBLE);
                    llPolicyCopy.setVisibility(View.GONE);
                    tlDoctorName.setVisibility(View.VISIBLE);
                    tlHealthInsuranceName.setVisibility(View.GONE);
                    tlPolicydate.setVisibility(View.GONE);
                    tlPolicyAmount.setVisibility(View.GONE);
                    llMedicalPolicy.setVisibility(View.VISIBLE);
                    rvPolicyAmount.setVisibility(View.GONE);
                    llGSTCalculation.setVisibility(View.GONE);
                    llPolicyTotalAmount.setVisibility(View.GONE);
                    tvSumAssured.setVisibility(View.GONE);
                    tvHealthInsuranceNote.setVisibility(View.GONE);
                } else if (etExpensesType != null && etExpensesType.getText().toString().equalsIgnoreCase("COVID19 Home Isolation")) {
                    strExpenseTypeId = "4";
                    llPrescription.setVisibility(View.VISIBLE);
                    llDischargedFiles.setVisibility(View.GONE);
                    llBillFiles.setVisibility(View.VISIBLE);
                    llPolicyCopy.setVisibility(View.GONE);
                    tlDoctorName.setVisibility(View.VISIBLE);
                    tlHealthInsuranceName.setVisibility(View.GONE);
                    tlPolicydate.setVisibility(View.GONE);
                    tlPolicyAmount.setVisibility(View.GONE);
                    llMedicalPolicy.setVisibility(View.VISIBLE);
                    rvPolicyAmount.setVisibility(View.GONE);
                    tvSumAssured.setVisibility(View.GONE);
                    llGSTCalculation.setVisibility(View.GONE);
                    llPolicyTotalAmount.setVisibility(View.GONE);
                    tvHealthInsuranceNote.setVisibility(View.GONE);
                }

                // Choosing "0" drops policy files and the insurer name. Choosing "1" drops
                // prescription, discharge, bill and mediclaim files and the doctor name. Choosing
                // "2" drops discharge and policy files and the doctor name. Choosing "3" or "4"
                // clears nothing. Each list is non-empty only after its set*Data method created
                // its adapter, so every notify call has an adapter to reach.
                if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("0")) // hospitalization expense
                {
                    if (policyCopyFileList != null && policyCopyFileList.size() > 0) {
                        policyCopyFileList.clear();
                        policyAdapter.notifyDataSetChanged();
                    }
                    if (etHealthInsurance.getText().toString() != null) {
                        etHealthInsurance.getText().clear();
                    }
                } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")) // health insurance
                {
                    if (prescriptionFileList != null && prescriptionFileList.size() > 0) {
                        prescriptionFileList.clear();
                        prescriptionAdapter.notifyDataSetChanged();
                    }
                    if (dischargedFileList != null && dischargedFileList.size() > 0) {
                        dischargedFileList.clear();
                        dischargedAdapter.notifyDataSetChanged();
                    }
                    if (billFileList != null && billFileList.size() > 0) {
                        billFileList.clear();
                        mBillAdapter.notifyDataSetChanged();
                    }

                    if (mediclaimPolicyCopyFileList != null && mediclaimPolicyCopyFileList.size() > 0) {
                        mediclaimPolicyCopyFileList.clear();
                        mediclaimPolicyAdapter.notifyDataSetChanged();
                    }
                    if (etDoctorName.getText().toString() != null) {
                        etDoctorName.getText().clear();
                    }

                } else if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("2")) // regular medicines
                {
                    if (dischargedFileList != null && dischargedFileList.size() > 0) {
                        dischargedFileList.clear();
                        dischargedAdapter.notifyDataSetChanged();
                    }
                    if (policyCopyFileList != null && policyCopyFileList.size() > 0) {
                        policyCopyFileList.clear();
                        policyAdapter.notifyDataSetChanged();
                    }
                    if (etDoctorName.getText().toString() != null) {
                        etDoctorName.getText().clear();
                    }
                }


                dialog.dismiss();
                Log.e("TAG", "selected fees" + etExpensesType.getText().toString());
                if (strExpenseTypeId != "1") {
                    callCheckRequest();
                }
            }

        });
        builderSingle.show();
    }
    /**
     * Turns a picker result into file models. Several picks arrive as ClipData and a single pick
     * as the data Uri. Each Uri is turned into a path by FileUtils.getPath, and the file at that
     * path is compressed. The returned list holds one entry per picked image.
     */
    private ArrayList<MedicalFileModel> getSelectedImages(Intent data) {

        Uri imageUri;
        ArrayList<MedicalFileModel> medicalFileModelArrayList = new ArrayList<>();
        ClipData clipData = null;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            clipData = data.getClipData();
        }


        if (clipData != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    imageUri = item.getUri();
                    String imagePath = FileUtils.getPath(this, imageUri);
                    MedicalFileModel medicalFileModel = new MedicalFileModel();
                    medicalFileModel.setFile(getCompressedFile(new File(imagePath)));
                    medicalFileModel.setPath(imagePath);
                    // Only the multi-pick branch sets server=false explicitly. The single-pick
                    // branch leaves the model's default.
                    medicalFileModel.setServer(false);
                    medicalFileModelArrayList.add(medicalFileModel);
                }

            }
        } else {

            String imagePath = FileUtils.getPath(this, data.getData());
            MedicalFileModel medicalFileModel = new MedicalFileModel();
            medicalFileModel.setFile(getCompressedFile(new File(imagePath)));
            medicalFileModel.setPath(imagePath);
            medicalFileModelArrayList.add(medicalFileModel);
        }


        return medicalFileModelArrayList;

    }

    /**
     * Confirms, then removes the file at position from the list named by typeOfFile (1 to 5).
     * Server files are only sent to callDeleteFileApi, which removes the entry once the server
     * confirms. Local files are removed at once, and the RecyclerView is hidden when the list
     * becomes empty.
     */
    @Override
    public void onFileClick(final int position, ArrayList<MedicalFileModel> medicalFileModelList, final int typeOfFile) {
        final Dialog dialog = new Dialog(MedicalActivity.this);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(false);
        TextView tvDescription = dialog.findViewById(R.id.tv_Description);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_delete = dialog.findViewById(R.id.btn_delete);
        btn_delete.setText("Yes");
        tvDescription.setText("Are you sure want to remove this file?");
        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeOfFile == 1) {
                    if (prescriptionFileList.get(position).isServer()) {
                        String strID = prescriptionFileList.get(position).getId();
                        callDeleteFileApi(strID, position, typeOfFile);
                        dialog.cancel();
                    } else {
                        prescriptionAdapter.notifyItemRemoved(position);
                        prescriptionAdapter.notifyDataSetChanged();
                        prescriptionFileList.remove(position);
                        dialog.cancel();
                        if (prescriptionFileList == null || prescriptionFileList.size() == 0) {
                            rvPrescription.setVisibility(View.GONE);
                        }
                    }
                } else if (typeOfFile == 2) {
                    if (dischargedFileList.get(position).isServer()) {
                        String strID = dischargedFileList.get(position).getId();
                        callDeleteFileApi(strID, position, typeOfFile);
                        dialog.cancel();
                    } else {
                        dischargedAdapter.notifyItemRemoved(position);
                        dischargedAdapter.notifyDataSetChanged();
                        dischargedFileList.remove(position);
                        dialog.cancel();
                        if (dischargedFileList == null || dischargedFileList.size() == 0) {
                            rvDischardFiles.setVisibility(View.GONE);
                        }
                    }
                } else if (typeOfFile == 3) {
                    if (billFileList.get(position).isServer()) {
                        String strID = billFileList.get(position).getId();
                        Log.e("strID",strID);

                        callDeleteFileApi(strID, position, typeOfFile);
                        dialog.cancel();
                    } else {
                        billAdapter.notifyItemRemoved(position);
                        billAdapter.notifyDataSetChanged();
                        billFileList.remove(position);
                        dialog.cancel();
                        if (billFileList == null || billFileList.size() == 0) {
                            rvBillFiles.setVisibility(View.GONE);
                        }
                    }
                } else if (typeOfFile == 4) {
                    if (policyCopyFileList.get(position).isServer()) {
                        String strID = policyCopyFileList.get(position).getId();
                        callDeleteFileApi(strID, position, typeOfFile);
                        dialog.cancel();
                    } else {
                        policyAdapter.notifyItemRemoved(position);
                        policyAdapter.notifyDataSetChanged();
                        policyCopyFileList.remove(position);
                        dialog.cancel();
                        if (policyCopyFileList == null || policyCopyFileList.size() == 0) {
                            rvPolicyCopy.setVisibility(View.GONE);
                        }
                    }
                } else if (typeOfFile == 5) {
                    if (mediclaimPolicyCopyFileList.get(position).isServer()) {
                        String strID = mediclaimPolicyCopyFileList.get(position).getId();
                        callDeleteFileApi(strID, position, typeOfFile);
                        dialog.cancel();
                    } else {
                        mediclaimPolicyAdapter.notifyItemRemoved(position);
                        mediclaimPolicyAdapter.notifyDataSetChanged();
                        mediclaimPolicyCopyFileList.remove(position);
                        dialog.cancel();
                        if (mediclaimPolicyCopyFileList == null || mediclaimPolicyCopyFileList.size() == 0) {
                            rvMediclaimPolicyCopy.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes a saved file by id. Only a successful HTTP reply whose status is true removes the
     * entry from the list matching typeOfFile and hides its view when empty. position is the index
     * captured when the user confirmed, so that list must not change while the call is pending. A
     * false status leaves the list as it is, and a network failure shows a retry toast.
     */
    private void callDeleteFileApi(String strId, final int position, final int typeOfFile) {
        Log.e("strId--Delete", "" + strId);
        Utility.getProgressDialog("Please Wait...", MedicalActivity.this);
        ApiClient.medicalFileDelete(strId, new retrofit2.Callback<MedicalFileDeteleResModel>() {
            @Override
            public void onResponse(Call<MedicalFileDeteleResModel> call, retrofit2.Response<MedicalFileDeteleResModel> response) {
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        if (typeOfFile == 1) {
                            prescriptionAdapter.notifyItemRemoved(position);
                            prescriptionAdapter.notifyDataSetChanged();
                            prescriptionFileList.remove(position);
                            if (prescriptionFileList == null || prescriptionFileList.size() == 0) {
                                rvPrescription.setVisibility(View.GONE);
                            }
                        } else if (typeOfFile == 2) {
                            dischargedAdapter.notifyItemRemoved(position);
                            dischargedAdapter.notifyDataSetChanged();
                            dischargedFileList.remove(position);
                            if (dischargedFileList == null || dischargedFileList.size() == 0) {
                                rvDischardFiles.setVisibility(View.GONE);
                            }
                        } else if (typeOfFile == 3) {
                            // Saved bills are shown by the amount adapter, so that adapter is
                            // notified. Emptying the list hides the amount section and clears the
                            // total, and updateBillTotal then recomputes sum from the remaining
                            // bills.
                            mBillAdapter.notifyItemRemoved(position);
                            mBillAdapter.notifyDataSetChanged();
                            billFileList.remove(position);
                            if (billFileList == null || billFileList.size() == 0) {
                                llBillAmount.setVisibility(View.GONE);
                                tvTotalAmount.setText("");
                            }
                            updateBillTotal();
                        } else if (typeOfFile == 4) {
                            policyAdapter.notifyItemRemoved(position);
                            policyAdapter.notifyDataSetChanged();
                            policyCopyFileList.remove(position);
                            if (policyCopyFileList == null || policyCopyFileList.size() == 0) {
                                rvPolicyCopy.setVisibility(View.GONE);
                            }
                        } else if (typeOfFile == 5) {
                            mediclaimPolicyAdapter.notifyItemRemoved(position);
                            mediclaimPolicyAdapter.notifyDataSetChanged();
                            mediclaimPolicyCopyFileList.remove(position);
                            if (mediclaimPolicyCopyFileList == null || mediclaimPolicyCopyFileList.size() == 0) {
                                rvMediclaimPolicyCopy.setVisibility(View.GONE);
                            }
                        }
                        Log.e("SuccessDelete--", "" + response.body().getMessage());
                    }
                } else {
                    Log.e(TAG, "EducationFileDelete---" + response.message());
                }
            }

            @Override
            public void onFailure(Call<MedicalFileDeteleResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                Utility.hideProgressDialog();
                Toast.makeText(MedicalActivity.this, "Unable to delete file, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the bill-amount section and builds a MedicalBillViewAdapter over the list with this
     * activity as listener, so amount saves, previews and deletions come back through
     * onEventClick, onImageclick and onDeleteClick.
     */
    private void setBillWithAmountAdapterData(ArrayList<MedicalFileModel> medicalFileModelList, int typeOfFile) {
        llBillAmount.setVisibility(View.VISIBLE);
        rvBillWithAmount.setVisibility(View.VISIBLE);
        mBillAdapter = new MedicalBillViewAdapter(MedicalActivity.this, medicalFileModelList, MedicalActivity.this);
        rvBillWithAmount.setHasFixedSize(true);
        rvBillWithAmount.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvBillWithAmount.setAdapter(mBillAdapter);

    }

    /**
     * The rows passed in are the field list itself in every shown call, so positions reported by
     * the adapter index the field list directly.
     */
    private void setPolicyAmountData(ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountModelList) {
        mPolicyAmountAdapter = new MedicalPolicyAmountAdapter(MedicalActivity.this, medicalPolicyAmountModelList, MedicalActivity.this);
        rvPolicyAmount.setHasFixedSize(true);
        rvPolicyAmount.setLayoutManager(new LinearLayoutManager(MedicalActivity.this));
        rvPolicyAmount.setAdapter(mPolicyAmountAdapter);
    }

    /**
     * A save with a non-empty amount other than "0" replaces the row with a new model holding id,
     * name and amount, locks the input, swaps save for edit and recalculates the totals. An empty
     * amount or exactly "0" changes nothing, though "00" or "0.0" are stored. An edit tap unlocks
     * the input and blanks the stored amount but does not recalculate, so the totals keep the old
     * value until the next save.
     */
    @Override
    public void onAmountEventClick(ArrayList<MedicalPolicyAmountModel> policyAmountModelList,
                                   int position, String strAmount, ImageView saveButton,
                                   ImageView editButton, EditText amountEdit, boolean isSaved) {
        String strName = policyAmountModelList.get(position).getStrName();
        String strID = policyAmountModelList.get(position).getId();
        for(int i = 0;i<medicalPolicyAmountModelList.size();i++)
        {
            Log.e("strAmount out---","strAmount out---"+medicalPolicyAmountModelList.get(i).getAmount());
        }
        if (isSaved) {
            if (strAmount != null && strAmount.length() > 0) {
                if(strAmount.equalsIgnoreCase("0"))
                {
                    // a zero amount is not saved
                }else {
                    MedicalPolicyAmountModel medicalPolicyAmountModel = new MedicalPolicyAmountModel();
                    medicalPolicyAmountModel.setId(strID);
                    medicalPolicyAmountModel.setStrName(strName);
                    medicalPolicyAmountModel.setAmount(strAmount);
                    medicalPolicyAmountModelList.set(position, medicalPolicyAmountModel);
                    saveButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    amountEdit.setEnabled(false);
                    for(int i = 0;i<medicalPolicyAmountModelList.size();i++)
                    {
                        Log.e("strAmount in---","strAmount in---"+medicalPolicyAmountModelList.get(i).getAmount());
                    }
                    Log.e(TAG, "if condition--" + strName);
                    calculateAmount();
                }
            }
        } else {
            Log.e(TAG, "else condition--" + strName);
            saveButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            amountEdit.setEnabled(true);
            MedicalPolicyAmountModel medicalPolicyAmountModel = new MedicalPolicyAmountModel();
            medicalPolicyAmountModel.setStrName(strName);
            medicalPolicyAmountModel.setId(strID);
            medicalPolicyAmountModel.setAmount("");
            medicalPolicyAmountModelList.set(position, medicalPolicyAmountModel);

        }
    }

    /**
     * Sums every non-empty row amount. For example, "100000" and "50000" give policySum 150000,
     * shown as " 150000". Utility.showGSTLayout(policySum, 18) gives the GST figure, and policySum
     * plus that figure gives the grand total. A zero sum updates nothing, so the views keep their
     * earlier text. A non-numeric amount makes Double.valueOf throw NumberFormatException.
     */
    private void calculateAmount()
    {
        policySum = 0;
        for (int i = 0; i < medicalPolicyAmountModelList.size(); i++) {
            String strAmount = medicalPolicyAmountModelList.get(i).getAmount();
            if (strAmount != null && strAmount.length() > 0) {
                policySum += Double.valueOf(strAmount);
            }
            Log.e("strAmount---", "strAmount---" + strAmount);
        }
        Log.e("policySum---", "policySum---" + policySum);
        if (policySum != 0) {
            llPolicyTotalAmount.setVisibility(View.VISIBLE);
            llGSTCalculation.setVisibility(View.VISIBLE);
            tvPolicyTotalAmount.setText(" " + policySum);
            int amount = Utility.showGSTLayout(policySum,18);
            tvAmountGst.setText(" "+policySum);
            tvGSTAmount.setText(""+amount);
            int totalAmount = policySum + amount;
            tvTotalAmountForGst.setText(""+totalAmount);
        }
    }

    /**
     * Handles save and edit for one bill amount. The path and file come from the adapter's list,
     * and the replacement is written into the field list at the same position. A save needs a
     * non-empty amount and recomputes sum as updateBillTotal does, but a zero total leaves the old
     * text. An edit blanks the amount without recomputing, so the shown total lags until the next
     * save.
     */
    @Override
    public void onEventClick(ArrayList<MedicalFileModel> billFileList, int position, String strAmount,
                             ImageView saveButton, ImageView editButton, EditText amountEdit, boolean isSaved) {


        String path = billFileList.get(position).getPath();
        File file = billFileList.get(position).getFile();
        if (isSaved) {
            //enter only if amount is having
            if (strAmount != null && strAmount.length() > 0) {

                // The replacement model carries id, file, amount and path, and keeps the server
                // flag and the previous amount of the old entry.
                MedicalFileModel model = new MedicalFileModel();
                model.setId(billFileList.get(position).getId());
                model.setFile(file);
                model.setAmount(strAmount);
                model.setPath(path);
                model.setServer(billFileList.get(position).isServer());
                model.setPrev_medical_amt(billFileList.get(position).getPrev_medical_amt());
                this.billFileList.set(position, model);
                saveButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                amountEdit.setEnabled(false);
                sum = 0;

                for (int i = 0; i < this.billFileList.size(); i++) {
                    String amount = this.billFileList.get(i).getAmount();
                    if (amount != null && amount.length() > 0) {
                        sum += Double.parseDouble(amount);
                    }
                    Log.e("strAmount---", "strAmount---" + amount);
                }
                Log.e("sum---", "sum---" + sum);
                if (sum != 0) {
                    llTotalAmount.setVisibility(View.VISIBLE);
                    tvTotalAmount.setText(" " + sum);
                }
            }
        } else {
            saveButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            amountEdit.setEnabled(true);

            MedicalFileModel model = new MedicalFileModel();
            model.setId(billFileList.get(position).getId());
            model.setFile(file);
            model.setAmount("");
            model.setPath(path);
            model.setServer(billFileList.get(position).isServer());
            model.setPrev_medical_amt(billFileList.get(position).getPrev_medical_amt());
            this.billFileList.set(position, model);
        }
    }


    /**
     * Compresses the picked image to a file of the same name through Compressor. When compression
     * throws IOException, the error is printed and null is returned, so that entry carries no
     * File.
     */
    private File getCompressedFile(File file) {

        File compressedFile = null;

        try {
            compressedFile = new Compressor(MedicalActivity.this).compressToFile(file, file.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "fileSize before : " + utils.getFileSize(file));
        Log.e(TAG, "fileSize after : " + utils.getFileSize(compressedFile));

        return compressedFile;


    }

    /**
     * Opens a zoomable preview. Server entries load their path with Picasso. Local entries decode
     * the compressed File only when it exists and is non-empty, so a failed compression shows an
     * empty dialog. A touch outside closes it.
     */
    @Override
    public void onImageclick(ArrayList<MedicalFileModel> billFileList, int position) {
        File file = billFileList.get(position).getFile();

        Dialog dialog = new Dialog(MedicalActivity.this);
        dialog.setContentView(R.layout.dialogphotoview);
        dialog.setCanceledOnTouchOutside(true);
        PhotoView view = dialog.findViewById(R.id.imageView);
        if (billFileList.get(position).isServer()) {
            String strPath = billFileList.get(position).getPath();
            if (strPath != null && strPath.length() > 0) {
                Picasso.get().load(strPath).into(view);
            }
        } else {
            if (file != null && file.length() > 0 && file.exists()) {
                view.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Confirms and removes a bill. It reads the field billFileList, not the adapter's list
     * argument. A server bill goes to callDeleteFileApi as type 3. A local bill is removed at
     * once. An emptied list hides the amount section and clears the total, and updateBillTotal
     * then refreshes sum for any bills left.
     */
    @Override
    public void onDeleteClick(final ArrayList<MedicalFileModel> billFileList, final int position) {
        final Dialog dialog = new Dialog(MedicalActivity.this);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(false);
        TextView tvDescription = dialog.findViewById(R.id.tv_Description);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_delete = dialog.findViewById(R.id.btn_delete);
        btn_delete.setText("Yes");
        tvDescription.setText("Are you sure want to remove this file?");
        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MedicalActivity.this.billFileList.get(position).isServer()) {
                    String strID = MedicalActivity.this.billFileList.get(position).getId();
                    callDeleteFileApi(strID, position, 3);
                    dialog.cancel();
                } else {
                    dialog.cancel();
                    mBillAdapter.notifyItemRemoved(position);
                    mBillAdapter.notifyDataSetChanged();
                    MedicalActivity.this.billFileList.remove(position);
                    if (MedicalActivity.this.billFileList == null || MedicalActivity.this.billFileList.size() == 0) {
                        llBillAmount.setVisibility(View.GONE);
                        tvTotalAmount.setText("");
                    }
                    updateBillTotal();
                }
            }
        });
    }

    /**
     * btnNext passes the GST figure, the grand total and the policy total in that order. Each
     * lands in the dialog view with the same id as on the main screen, whatever the parameter
     * names suggest. Cancel only closes the dialog. OK checks the policy total again and, when it
     * is neither empty nor "0", opens the bank details screen with the model built by btnNext and
     * finishes this one.
     */
    public void showGstDialog(String strAmountGst,String strgetGstAmount, String strgetTotalAmount,
                                 final MedicalTempDataModel medicalTempDataModel)
    {
        final Dialog dialog = new Dialog(MedicalActivity.this);
        dialog.setContentView(R.layout.dialog_gst_view);
        dialog.setCancelable(false);
        TextView tvAmountGst = dialog.findViewById(R.id.tvAmountGst);
        TextView tvGSTAmount = dialog.findViewById(R.id.tvGSTAmount);
        TextView tvTotalAmountForGst = dialog.findViewById(R.id.tvTotalAmountForGst);

        if(strAmountGst!=null && strAmountGst.length()>0)
        {
            tvGSTAmount.setText(""+strAmountGst);
        }
        if(strgetGstAmount!=null && strgetGstAmount.length()>0)
        {
            tvTotalAmountForGst.setText(""+strgetGstAmount);
        }
        if(strgetTotalAmount!=null && strgetTotalAmount.length()>0)
        {
            tvAmountGst.setText(""+strgetTotalAmount);
        }

        Button btn_cancel = dialog.findViewById(R.id.btnCancel);
        Button btn_Ok = dialog.findViewById(R.id.btnOk);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(strgetTotalAmount==null || strgetTotalAmount.length()==0 || strgetTotalAmount.equalsIgnoreCase("0"))
                {
                    Toast.makeText(MedicalActivity.this, "Please fill the policy amount", Toast.LENGTH_SHORT).show();
                }else{
                    Intent in = new Intent(MedicalActivity.this, MedicalBankDetailsActivity.class);
                    in.putExtra("medicalModel", medicalTempDataModel);
                    startActivity(in);
                    finish();
                }
            }
        });
        dialog.show();
    }

}
