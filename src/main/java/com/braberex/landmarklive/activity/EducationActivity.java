package com.braberex.landmarklive.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.provider.DocumentFile;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Adapter.FileAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.EducationCategoryResModel;
import com.braberex.landmarklive.model.EducationDeleteFileResModel;
import com.braberex.landmarklive.model.EducationResModel;
import com.braberex.landmarklive.model.Filepaths;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.SubCategory2;
import com.braberex.landmarklive.model.SubCategory3;
import com.braberex.landmarklive.model.SubCategory4;
import com.braberex.landmarklive.model.SubCategory5;
import com.braberex.landmarklive.model.SubCategorys;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.braberex.landmarklive.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationActivity extends AppCompatActivity {
    Button btn_submit, btn_request, btnMyRequest;
    Button btnTutionFile;
    Button btn_select_schoolFile;
    ConnectionManager connectionManager;
    public String TAG = "EducationActivity";
    String[] mainCategory = {"Std 1 - 8", "Std 9 - 12", "UnderGraduation", "Post Graduation / Professional course"};
    String[] subCategory1 = {"Std 1", "Std 2", "Std 3", "Std 4", "Std 5", "Std 6", "Std 7", "Std 8"};
    String[] subCategory2 = {"Std 9", "Std 10", "Std 11", "Std 12"};
    /**
     * The labels are matched by text in showFees, which maps them to fee types 1, 2 and 3.
     */
    String[] fees = {"School Fees / Collage Fees", "Tution Fees", "Both"};
    /**
     * strFees stays "0" until a fee option is chosen or setData loads one. "1" means school, "2"
     * tuition and "3" both.
     */
    String strCategory = "0", strFees = "0";
    private List<MemberModel> memberModelList = new ArrayList<>();
    private ArrayList<Category> categoryList = new ArrayList<>();
    private ArrayList<SubCategorys> subcatagoryList = new ArrayList<>();
    private ArrayList<SubCategory2> subcatagoryList2 = new ArrayList<>();
    private ArrayList<SubCategory3> subcatagoryList3 = new ArrayList<>();
    private ArrayList<SubCategory4> subcatagoryList4 = new ArrayList<>();
    private ArrayList<SubCategory5> subcatagoryList5 = new ArrayList<>();
    private LandMarkApplication application;
    private LinearLayout lv_filename1;
    LinearLayout lv_tution_filenames;
    private ProgressDialog pDialog;
    private ArrayList<String> selectedmember;
    private TextInputEditText spin_category;
    private TextInputEditText spin_member;
    private TextInputEditText spin_subcategory;
    private TextInputLayout textInput_sub, textInput_sub2, textInput_sub3, textInput_sub4, textInput_sub5;
    private TextInputEditText spin_subcat5;
    private TextInputEditText spin_subcat2;
    private TextInputEditText spin_subcat3;
    private TextInputEditText spin_subcat4;
    private List<String> subcatname, subcatname2, subcatname3;
    private List<String> catname;
    private String CatID, SubCatId;
    private TextView tv_cheque;
    Button btn_uploadfile, btn_uploadcheque;
    private RecyclerView recyclerView_file, recyclerView_file2;
    /**
     * filename holds the Base64 text of the chosen cheque image and ext its extension, as set in
     * onActivityResult.
     */
    private String filename, ext;
    private String str_IFSC, str_year1, str_year2, str_school, str_category, str_filename, str_bank, str_accountname, str_account_no, str_branch, str_amount, str_member;
    private FileAdapter schoolAdapter;
    private boolean[] checkedItems;
    private ArrayList<Filepaths> filepathsArrayList = new ArrayList<>();
    private String pfc_No;
    /**
     * Sent as is_minority, either "0" or "1".
     */
    private String isMinority = "0";
    private String strMobileNo;
    private String strApplicantMobileNo;
    ArrayList<EducationCategoryResModel.EducationMainCategoryResModel> mainCategoryResModelsList = new ArrayList<>();
    ArrayList<EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel>
            subCategoryResModelsList = new ArrayList<>();
    private ArrayList<String> membername = new ArrayList<>();
    private ArrayList<String> subcategoryall = new ArrayList<>();
    LinearLayout llSchool, llSchoolCollage;
    private TextInputEditText edit_amount, edit_school, edit_bank, edit_branch, edit_accountname, edit_acountno, edit_ifsccode,
            edit_confirmaccount, edit_year1, edit_year2;
    private TextInputEditText edit_filename;
    private CheckBox checkBox_minority;
    TextInputLayout tlCustomSubCategory, tlFeesOption;
    TextInputEditText edit_customSubCategory;
    LinearLayout lv_filenames;
    private String strSchoolFileName;
    TextInputEditText et_schoolFileName;
    TextInputEditText et_fess, edit_school_amount;
    /**
     * Empty for a new request; set from the reqId extra when editing.
     */
    private String strRequestId = "";
    private String strSubCategoryDetails = "";
    LinearLayout llTutionnSelectFile, lltution;
    RecyclerView recyclerView_file_tution;
    private FileAdapter tutionFileAdapter;
    private ArrayList<Filepaths> tutionFilePathArrayList = new ArrayList<>();
    TextInputEditText etTutionName, edit_tutionamount, etTutionFileName;
    private TextInputEditText etApplicantMobileNo, etMobileNo;
    private String strSchoolAmount;
    String strFileName;
    private String strTutionAmount;
    private String strTutionFileName;
    private String strTutionName;
    private String strSchoolName;
    private String strMaincategoryId;
    private String strStatus;
    private String strFeesType;
    /**
     * "0" goes with a typed sub-category; showSubcategory replaces it with the picked entry's id.
     */
    private String strSubCategoryId = "0";
    EducationResModel.EducationLoanListingModel mEducationModel = new EducationResModel.EducationLoanListingModel();
    /**
     * "1" for a new request, and "0" when the screen was opened with isEdit "0".
     */
    private String strAdd = "1";
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        // Must be set before finViewbyId, which reads the stored PFC_NO through it.
        application = (LandMarkApplication) getApplicationContext();
        connectionManager = new ConnectionManager();
        setSupportActionBar(findViewById(R.id.toolbar_education));
        LandMarkApplication.getGetInstance().setCurrentScreen("Education");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Order matters: views first, then declaration(), which may fill them through setData,
        // then the click listeners.
        finViewbyId();
        declaration();
        btnOnClickListenerEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only one adapter is refreshed per resume; the school one takes precedence whenever its
        // list has entries.
        if (filepathsArrayList.size() != 0) {
            schoolAdapter.notifyDataSetChanged();
        } else if (tutionFilePathArrayList.size() != 0) {
            tutionFileAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fills the form from an existing request for editing. Fee type "1" shows the school section,
     * "2" the tuition section and "3" both. A sub_category_id of "0" means the sub-category was
     * typed, so the custom field is shown instead of the picker.
     */
    public void setData(EducationResModel.EducationLoanListingModel mEducationModel) {
        if (mEducationModel == null) {
            Log.e("nullsss-", "null");
            return;
        }

        ArrayList<EducationResModel.EducationFilesResModel> schoolFileList = new ArrayList<>();
        ArrayList<EducationResModel.EducationFilesResModel> tutionFileList = new ArrayList<>();

        strFees = mEducationModel.getFee_type();
        strStatus = mEducationModel.getStatus();
        strMaincategoryId = mEducationModel.getCategory_id();
        strSubCategoryId = mEducationModel.getSub_category_id();

        // Status "1" makes these fields read-only.
        if (strStatus != null && strStatus.equalsIgnoreCase("1")) {
            spin_subcategory.setEnabled(false);
            spin_category.setEnabled(false);
            spin_member.setEnabled(false);
            etMobileNo.setEnabled(false);
            etApplicantMobileNo.setEnabled(false);
            edit_tutionamount.setEnabled(false);
            edit_school_amount.setEnabled(false);
            edit_accountname.setEnabled(false);
            edit_acountno.setEnabled(false);
            edit_bank.setEnabled(false);
            edit_branch.setEnabled(false);
            edit_confirmaccount.setEnabled(false);
            edit_ifsccode.setEnabled(false);
            btn_uploadcheque.setEnabled(false);
            edit_year1.setEnabled(false);
            edit_year2.setEnabled(false);
            checkBox_minority.setEnabled(false);
            etTutionName.setEnabled(false);
            edit_school.setEnabled(false);

        }

        if (mEducationModel.getSub_category_name() != null) {
            strSubCategoryDetails = mEducationModel.getSub_category_name();
        }


        // The fee option of an existing request is fixed, and the selector is disabled whatever
        // the status.
        if (mEducationModel.getFee_type().equalsIgnoreCase("1")) {
            et_fess.setText("School Fees / Collage Fees");
            et_fess.setEnabled(false);
            et_fess.setClickable(false);
            llSchool.setVisibility(View.VISIBLE);
            lltution.setVisibility(View.GONE);
        } else if (mEducationModel.getFee_type().equalsIgnoreCase("2")) {
            et_fess.setText("Tution Fees");
            et_fess.setEnabled(false);
            et_fess.setClickable(false);
            llSchool.setVisibility(View.GONE);
            lltution.setVisibility(View.VISIBLE);
        } else if (mEducationModel.getFee_type().equalsIgnoreCase("3")) {
            et_fess.setText("Both");
            et_fess.setEnabled(false);
            et_fess.setClickable(false);
            llSchool.setVisibility(View.VISIBLE);
            lltution.setVisibility(View.VISIBLE);
        }


        if (mEducationModel.getCategory_name() != null) {
            spin_category.setText(mEducationModel.getCategory_name());
            spin_category.setClickable(false);
            spin_category.setEnabled(false);
        }

        if (mEducationModel.getSub_category_id() != null) {

            if (mEducationModel.getSub_category_id().equalsIgnoreCase("0")) {
                if (mEducationModel.getSub_category_name() != null) {
                    tlCustomSubCategory.setVisibility(View.VISIBLE);
                    textInput_sub.setVisibility(View.GONE);
                    edit_customSubCategory.setText(mEducationModel.getSub_category_name());
                    edit_customSubCategory.setEnabled(false);
                    edit_customSubCategory.setClickable(false);
                }
            } else {
                if (mEducationModel.getSub_category_name() != null) {
                    tlCustomSubCategory.setVisibility(View.GONE);
                    textInput_sub.setVisibility(View.VISIBLE);
                    spin_subcategory.setText(mEducationModel.getSub_category_name());
                    spin_subcategory.setEnabled(false);
                    spin_subcategory.setClickable(false);
                }

            }

        }


        if (mEducationModel.getApplicant_name() != null) {
            spin_member.setText(mEducationModel.getApplicant_name());
            spin_member.setEnabled(false);
            spin_member.setClickable(false);
        }

        if (mEducationModel.getFamily_head_no() != null) {
            etMobileNo.setText(mEducationModel.getFamily_head_no());
        }
        if (mEducationModel.getApplicant_no() != null) {
            etApplicantMobileNo.setText(mEducationModel.getApplicant_no());
        }

        // For a single fee type, the one institute name and amount go to that section's fields.
        // For "3" they are not filled here.
        if (strFees.equalsIgnoreCase("1")) {

            if (mEducationModel.getInstitute_amount() != null) {
                edit_school_amount.setText(mEducationModel.getInstitute_amount());
            }
            if (mEducationModel.getInstitute_name() != null) {
                edit_school.setText(mEducationModel.getInstitute_name());
            }

        } else if (strFees.equalsIgnoreCase("2")) {

            if (mEducationModel.getInstitute_amount() != null) {
                edit_tutionamount.setText(mEducationModel.getInstitute_amount());
            }
            if (mEducationModel.getInstitute_name() != null) {
                etTutionName.setText(mEducationModel.getInstitute_name());
            }

        }
        if (mEducationModel.getAccount_name() != null) {
            edit_accountname.setText(mEducationModel.getAccount_name());
        }
        if (mEducationModel.getBank() != null) {
            edit_bank.setText(mEducationModel.getBank());
        }
        if (mEducationModel.getAccount_no() != null) {
            edit_acountno.setText(mEducationModel.getAccount_no());
        }
        // The confirmation field gets the same number, so the submit check comparing the two
        // passes unchanged.
        if (mEducationModel.getAccount_no() != null) {
            edit_confirmaccount.setText(mEducationModel.getAccount_no());
        }
        if (mEducationModel.getBranch_name() != null) {
            edit_branch.setText(mEducationModel.getBranch_name());
        }
        if (mEducationModel.getIfsc_code() != null) {
            edit_ifsccode.setText(mEducationModel.getIfsc_code());
        }
        if (mEducationModel.getFile_name() != null) {
            tv_cheque.setText(mEducationModel.getFile_name());
        }
        if (mEducationModel.getYear_1() != null) {
            edit_year1.setText(mEducationModel.getYear_1());
        }
        if (mEducationModel.getYear_2() != null) {
            edit_year2.setText(mEducationModel.getYear_2());
        }

        // isMinority mirrors the stored flag, so an untouched checkbox still submits the saved
        // value.
        if (mEducationModel.getIs_minority() != null) {
            if (mEducationModel.getIs_minority().equalsIgnoreCase("1")) {
                isMinority = "1";
                checkBox_minority.setChecked(true);
            } else {
                isMinority = "0";
                checkBox_minority.setChecked(false);
            }
        }

        if (strFees.equalsIgnoreCase("1")) {

            ArrayList<EducationResModel.EducationFilesResModel> educationFilesResModelList = new ArrayList<>();

            educationFilesResModelList = mEducationModel.getSchool_files();

            // Fee types 1 and 2 build the adapter whenever the list is non-null, even if it is
            // empty; type 3 below requires at least one file.
            if (educationFilesResModelList != null) {

                for (int i = 0; i < educationFilesResModelList.size(); i++) {

                    String path = educationFilesResModelList.get(i).getFile_path();
                    String filename = educationFilesResModelList.get(i).getDescription();
                    String id = educationFilesResModelList.get(i).getFile_id();
                    Filepaths filepaths = new Filepaths();
                    filepaths.setFileName(filename);
                    filepaths.setPath(path);
                    filepaths.setId(id);
                    filepaths.setStringfile("");
                    // Server files carry an empty payload and isServer true. uploaddata skips
                    // them, and the delete dialogs remove them through the server.
                    filepaths.setServer(true);
                    filepaths.setImagefiles("");
                    filepaths.setFile(null);

                    filepathsArrayList.add(filepaths);
                }

                // This replaces the adapter built in declaration(), wrapping the same
                // filepathsArrayList object.
                schoolAdapter = new FileAdapter(this, filepathsArrayList);
                lv_filename1.setVisibility(View.VISIBLE);
                recyclerView_file.setHasFixedSize(true);
                recyclerView_file.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_file.setAdapter(schoolAdapter);

                schoolFileOnDelete();

            }

        } else if (strFees.equalsIgnoreCase("2")) {
            ArrayList<EducationResModel.EducationFilesResModel> educationFilesResModelList1 = new ArrayList<>();

            educationFilesResModelList1 = mEducationModel.getTution_files();

            if (educationFilesResModelList1 != null) {

                for (int i = 0; i < educationFilesResModelList1.size(); i++) {

                    String path = educationFilesResModelList1.get(i).getFile_path();
                    String filename = educationFilesResModelList1.get(i).getDescription();
                    String id = educationFilesResModelList1.get(i).getFile_id();
                    Filepaths filepaths = new Filepaths();
                    filepaths.setFileName(filename);
                    filepaths.setPath(path);
                    filepaths.setId(id);
                    filepaths.setStringfile("");
                    filepaths.setServer(true);
                    filepaths.setImagefiles("");
                    filepaths.setFile(null);

                    tutionFilePathArrayList.add(filepaths);
                }

                tutionFileAdapter = new FileAdapter(this, tutionFilePathArrayList);
                lv_tution_filenames.setVisibility(View.VISIBLE);
                recyclerView_file_tution.setHasFixedSize(true);
                recyclerView_file_tution.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_file_tution.setAdapter(tutionFileAdapter);

                tutionFileOnDelete();

            }
        } else if (strFees.equalsIgnoreCase("3")) {

            ArrayList<EducationResModel.EducationFilesResModel> educationFilesResModelList = new ArrayList<>();
            ArrayList<EducationResModel.EducationFilesResModel> educationFilesResModelList1 = new ArrayList<>();

            educationFilesResModelList = mEducationModel.getSchool_files();
            educationFilesResModelList1 = mEducationModel.getTution_files();

            if (educationFilesResModelList != null && educationFilesResModelList.size() > 0) {

                for (int i = 0; i < educationFilesResModelList.size(); i++) {

                    String path = educationFilesResModelList.get(i).getFile_path();
                    String filename = educationFilesResModelList.get(i).getDescription();
                    String id = educationFilesResModelList.get(i).getFile_id();
                    Filepaths filepaths = new Filepaths();
                    filepaths.setFileName(filename);
                    filepaths.setPath(path);
                    filepaths.setId(id);
                    filepaths.setStringfile("");
                    filepaths.setServer(true);
                    filepaths.setImagefiles("");
                    filepaths.setFile(null);

                    filepathsArrayList.add(filepaths);
                }

                schoolAdapter = new FileAdapter(this, filepathsArrayList);
                lv_filename1.setVisibility(View.VISIBLE);
                recyclerView_file.setHasFixedSize(true);
                recyclerView_file.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_file.setAdapter(schoolAdapter);


                schoolFileOnDelete();
            }

            if (educationFilesResModelList1 != null && educationFilesResModelList1.size() > 0) {

                for (int i = 0; i < educationFilesResModelList1.size(); i++) {

                    String path = educationFilesResModelList1.get(i).getFile_path();
                    String filename = educationFilesResModelList1.get(i).getDescription();
                    String id = educationFilesResModelList1.get(i).getFile_id();
                    Filepaths filepaths = new Filepaths();
                    filepaths.setFileName(filename);
                    filepaths.setPath(path);
                    filepaths.setId(id);
                    filepaths.setStringfile("");
                    filepaths.setServer(true);
                    filepaths.setImagefiles("");
                    filepaths.setFile(null);

                    tutionFilePathArrayList.add(filepaths);
                }

                tutionFileAdapter = new FileAdapter(this, tutionFilePathArrayList);
                lv_tution_filenames.setVisibility(View.VISIBLE);
                recyclerView_file_tution.setHasFixedSize(true);
                recyclerView_file_tution.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_file_tution.setAdapter(tutionFileAdapter);

                tutionFileOnDelete();

            }


        }

    }

    /**
     * Delete handler for files loaded from the server. Ok asks the server to delete the file, and
     * the list changes only after a successful reply. For a local file Ok does nothing and the
     * dialog stays open.
     */
    private void schoolFileOnDelete() {
        schoolAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ArrayList<Filepaths> filepathsArrayList) {
                final Dialog dialogView = new Dialog(EducationActivity.this);
                dialogView.setContentView(R.layout.dialog_delete);
                dialogView.setCancelable(false);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                Button btn_Ok = dialogView.findViewById(R.id.btn_delete);
                dialogView.show();
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogView.cancel();
                    }
                });
                btn_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filepathsArrayList.get(position).isServer()) {

                            String strId = filepathsArrayList.get(position).getId();
                            // Type "0" tells callDeleteFileApi to update the school list;
                            // tutionFileOnDelete passes "1".
                            callDeleteFileApi(strId, position, "0");
                            dialogView.cancel();

                        }

                    }
                });
            }
        });
    }

    /**
     * position is the index captured when the dialog opened. The list changes only when the
     * response is successful, status is true and a message is present. A failed call only hides
     * the progress dialog and logs.
     */
    private void callDeleteFileApi(String strId, int position, String type) {
        Log.e("strId--Delete", "" + strId);
        getProgressDialog();
        ApiClient.educationFileDelete(strId, new Callback<EducationDeleteFileResModel>() {
            @Override
            public void onResponse(Call<EducationDeleteFileResModel> call, Response<EducationDeleteFileResModel> response) {

                hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().isStatus() && response.body().getMessage() != null) {

                        if (type.equalsIgnoreCase("0")) {
                            schoolAdapter.notifyItemRemoved(position);
                            schoolAdapter.notifyDataSetChanged();
                            filepathsArrayList.remove(position);
                        } else {
                            tutionFileAdapter.notifyItemRemoved(position);
                            tutionFileAdapter.notifyDataSetChanged();
                            tutionFilePathArrayList.remove(position);
                        }

                        Log.e("SuccessDelete--", "" + response.body().getMessage());
                    }

                } else {
                    Log.e(TAG, "EducationFileDelete---" + response.message());
                }

            }

            @Override
            public void onFailure(Call<EducationDeleteFileResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Tuition counterpart of schoolFileOnDelete: only server files are deleted, and the server
     * call passes type "1".
     */
    private void tutionFileOnDelete() {
        tutionFileAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ArrayList<Filepaths> filepathsArrayList) {
                final Dialog dialogView = new Dialog(EducationActivity.this);
                dialogView.setContentView(R.layout.dialog_delete);
                dialogView.setCancelable(false);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                Button btn_Ok = dialogView.findViewById(R.id.btn_delete);
                dialogView.show();
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogView.cancel();
                    }
                });
                btn_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filepathsArrayList.get(position).isServer()) {

                            String strId = filepathsArrayList.get(position).getId();
                            callDeleteFileApi(strId, position, "1");
                            dialogView.cancel();

                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Request Code", "" + requestCode);
        // Request code 2 here is the permission prompt shared by all three pickers. The cheque
        // picker's activity result also uses 2, but it arrives through onActivityResult, so the
        // two never meet. A grant only logs, and the user has to tap the button again to open the
        // picker.
        if (requestCode == 2) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                Log.e(TAG, "permission granted");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries school files, 3 carries tuition files and 2 carries the cheque
        // image, matching UploadFiles, UploadTutionFiles and UploadCheques. Each file is read
        // fully into memory as Base64 text and kept on its Filepaths entry until submit.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String f = "";
            if (data.getData() != null) {
                Uri uri = data.getData();
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    // Closing the Base64 stream writes the last partial 3-byte group and its
                    // padding, so output must be read only after the close. Every 3 input bytes
                    // become 4 characters, and a trailing 1- or 2-byte group is padded to 4. A 10
                    // 000-byte file is 3333 full groups plus 1 byte, giving 3334 × 4 = 13 336
                    // characters. Base64.DEFAULT also inserts a line break every 76 characters.
                    output64.close();
                    f = output.toString();

                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }
                File file = new File(uri.getPath());
                Filepaths filepaths = new Filepaths();
                filepaths.setPath(queryName(getApplicationContext().getContentResolver(), uri));
                filepaths.setFile(file);
                filepaths.setServer(false);
                filepaths.setImagefiles(uri.getPath());
                Uri myUri = Uri.fromFile(file);
                filepaths.setStringfile(f);


                Log.e(TAG, "string" + f);
                Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                Log.e(TAG, "path" + Environment.getDataDirectory() + file.getPath());

                // The extension comes from the content type the resolver reports, not from the
                // display name. A file whose name has no extension still gets one when its type is
                // known.
                String fileSelect = getExt(uri);
                filepaths.setExtention(fileSelect);
                // The label the user typed before picking becomes the file's name. The provider's
                // display name goes into path instead.
                filepaths.setFileName(strSchoolFileName);

                Log.e("exe", "" + fileSelect);

                filepathsArrayList.add(filepaths);
                Log.e(TAG, filepathsArrayList.size() + "file");


                getFileList();

            } else if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                ArrayList<Uri> arrayList = new ArrayList<Uri>();


                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    arrayList.add(uri);
                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                    assert cursor != null;
                    cursor.moveToFirst();
                    String s = "";
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[10240];//specify the size to allow
                        int bytesRead;
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            output64.write(buffer, 0, bytesRead);
                        }
                        output64.close();
                        s = output.toString();

                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "FileNotFoundException " + e.getMessage());
                        continue;
                    } catch (IOException e) {
                        Log.e(TAG, "IOException " + e.getMessage());
                        continue;
                    }
                    Log.e(TAG, " Uri path" + uri.getPath());
                    File file = new File(uri.getPath());
                    Filepaths filepaths = new Filepaths();
                    filepaths.setPath(queryName(getApplicationContext().getContentResolver(), uri));
                    filepaths.setFile(file);
                    filepaths.setServer(false);
                    filepaths.setImagefiles(uri.getPath());
                    filepaths.setStringfile(s);

                    String fileSelect = getExt(uri);
                    filepaths.setExtention(fileSelect);
                    filepaths.setFileName(strSchoolFileName);


                    Log.e("exe", "" + fileSelect);

                    Uri myUri = Uri.fromFile(file);
                    Log.e(TAG, "uri" + myUri.toString());
                    Log.e(TAG, "string" + s);
                    Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                    Log.e(TAG, "path" + Environment.getDataDirectory() + file.getPath());
                    Log.e("ex", getExt(uri));
                    filepathsArrayList.add(filepaths);
                    Log.e(TAG, filepathsArrayList.size() + "file");

                    getFileList();

                }

            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && null != data) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String f = "";
            if (data.getData() != null) {
                Uri uri = data.getData();
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    output64.close();
                    f = output.toString();

                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }
                File file = new File(uri.getPath());
                Filepaths filepaths = new Filepaths();
                filepaths.setPath(queryName(getApplicationContext().getContentResolver(), uri));
                filepaths.setFile(file);
                filepaths.setServer(false);
                filepaths.setImagefiles(uri.getPath());
                Uri myUri = Uri.fromFile(file);
                filepaths.setStringfile(f);


                Log.e(TAG, "string" + f);
                Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                Log.e(TAG, "path" + Environment.getDataDirectory() + file.getPath());

                String fileSelect = getExt(uri);
                filepaths.setExtention(fileSelect);
                // The tuition label typed before picking names the file, as with school files.
                filepaths.setFileName(strTutionFileName);

                Log.e("exe", "" + fileSelect);

                tutionFilePathArrayList.add(filepaths);
                Log.e(TAG, tutionFilePathArrayList.size() + "file");


                getTutionFileList();

            } else if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                ArrayList<Uri> arrayList = new ArrayList<Uri>();


                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    arrayList.add(uri);
                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                    assert cursor != null;
                    cursor.moveToFirst();
                    String s = "";
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[10240];//specify the size to allow
                        int bytesRead;
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            output64.write(buffer, 0, bytesRead);
                        }
                        output64.close();
                        s = output.toString();

                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "FileNotFoundException " + e.getMessage());
                        continue;
                    } catch (IOException e) {
                        Log.e(TAG, "IOException " + e.getMessage());
                        continue;
                    }
                    Log.e(TAG, " Uri path" + uri.getPath());
                    File file = new File(uri.getPath());
                    Filepaths filepaths = new Filepaths();
                    filepaths.setPath(queryName(getApplicationContext().getContentResolver(), uri));
                    filepaths.setFile(file);
                    filepaths.setServer(false);
                    filepaths.setImagefiles(uri.getPath());
                    filepaths.setStringfile(s);

                    String fileSelect = getExt(uri);
                    filepaths.setExtention(fileSelect);
                    filepaths.setFileName(strTutionFileName);


                    Log.e("exe", "" + fileSelect);

                    Uri myUri = Uri.fromFile(file);
                    Log.e(TAG, "uri" + myUri.toString());
                    Log.e(TAG, "string" + s);
                    Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                    Log.e(TAG, "path" + Environment.getDataDirectory() + file.getPath());
                    Log.e("ex", getExt(uri));
                    tutionFilePathArrayList.add(filepaths);
                    Log.e("filesSize--", "+" + filepathsArrayList.size());
                    Log.e(TAG, tutionFilePathArrayList.size() + "file");

                    getTutionFileList();

                }

            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String f = "", path;
            if (data.getData() != null) {
                Uri uri = data.getData();
                DocumentFile documentFile = DocumentFile.fromSingleUri(this, uri);
                path = documentFile.getName();
                Cursor cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);

                assert cursor != null;
                cursor.moveToFirst();
                cursor.close();

                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[10240];//specify the size to allow
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output64.write(buffer, 0, bytesRead);
                    }
                    output64.close();
                    f = output.toString();
                    tv_cheque.setText(path);

                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FileNotFoundException " + e.getMessage());
                    return;
                } catch (IOException e) {
                    Log.e(TAG, "IOException " + e.getMessage());
                    return;
                }
                // For the cheque, filename keeps the Base64 text and ext keeps the extension;
                // uploaddata sends them as the top-level checkString and extension. tv_cheque
                // shows the display name, and the submit check looks only at whether it is
                // non-empty.
                filename = f;
                ext = getExt(uri);
                getFileList();

            }
        } else {
            // This is shown for any cancelled pick, whatever the request code.
            Toast.makeText(getApplicationContext(), "You dont selected any image", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens an image picker for the cheque. Request code 2 is used both for the result and for the
     * permission prompt.
     */
    private void UploadCheques() {

        try {

            // Both storage permissions must already be held. If either is missing, the permission
            // prompt is shown instead of the picker and the tap ends there.
            String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[0]) ==
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[1]) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent();
                // EXTRA_ALLOW_MULTIPLE exists from API 18. Below that no type is set either, so
                // the picker offers any content.
                if (Build.VERSION.SDK_INT >= 18) {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                }
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "select"), 2);
            } else {
                ActivityCompat.requestPermissions(this, permissionArray, 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Opens a picker for any content type for a school document; the result arrives in
     * onActivityResult with request code 1.
     */
    private void UploadFiles() {

        try {

            String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[0]) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[1]) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= 18) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM, true);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                }
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "select"), 1);

            } else {
                ActivityCompat.requestPermissions(this, permissionArray, 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Same as UploadFiles, but the result comes back with request code 3 and goes to the tuition
     * list.
     */
    private void UploadTutionFiles() {

        try {

            String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[0]) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), permissionArray[1]) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= 18) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM, true);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                }
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "select"), 3);

            } else {
                ActivityCompat.requestPermissions(this, permissionArray, 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Builds one JSON body holding the applicant, bank and fee fields, the cheque, and the newly
     * picked files of the chosen section(s), then posts it. s selects which file lists are
     * included.
     */
    private void uploaddata(String s) {
        getProgressDialog();
        String url = "https://portal.example/apis/requests/education_add";

        Log.e("URL---", "" + url);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject = new JSONObject();

            jsonObject.put("pfc_no", pfc_No);
            jsonObject.put("applicant_name", str_member);
            jsonObject.put("category_id", strMaincategoryId);
            // sub_category_id "0" goes together with the typed name in sub_category_name.
            jsonObject.put("sub_category_id", strSubCategoryId);
            jsonObject.put("sub_category_name", strSubCategoryDetails);
            jsonObject.put("fee_type", strFees);
            jsonObject.put("school_amount", strSchoolAmount);
            jsonObject.put("school_name", strSchoolName);
            jsonObject.put("tution_amount", strTutionAmount);
            jsonObject.put("tution_name", strTutionName);
            jsonObject.put("family_head_no", strMobileNo);
            jsonObject.put("applicant_no", strApplicantMobileNo);
            jsonObject.put("bank", str_bank);
            jsonObject.put("account_name", str_accountname);
            jsonObject.put("account_no", str_account_no);
            jsonObject.put("branch_name", str_branch);
            jsonObject.put("ifsc_code", str_IFSC);
            jsonObject.put("extension", ext);
            jsonObject.put("is_minority", isMinority);
            jsonObject.put("year_1", str_year1);
            jsonObject.put("year_2", str_year2);
            // is_add carries strAdd: "1" for a new request and "0" for an edit. For an edit,
            // request_id names the request being changed.
            jsonObject.put("is_add", strAdd);
            jsonObject.put("request_id", strRequestId);
            jsonObject.put("created_by", "0");

            // This still reads the field filename, which onActivityResult filled with the Base64
            // text of the cheque image. The local String filename declared a few lines below
            // shadows the field only from its own declaration onward. Moving that declaration
            // above this check would make checkString always empty.
            if (filename != null && filename.length() > 0) {
                jsonObject.put("checkString", filename);
            } else {
                jsonObject.put("checkString", "");
            }

            JSONArray schoolFiles = new JSONArray();
            JSONArray tutionFiles = new JSONArray();
            String stringfile = "";
            String extension = "";
            String filename = "";
            boolean isServer = false;

            ArrayList<Filepaths> tmppathList = new ArrayList<>();
            ArrayList<Filepaths> tmpTutionFilePath = new ArrayList<>();


            // s follows strFees: "1" sends only the school list, "2" only the tuition list, and
            // anything else (from callUploadData, "3") sends both. The list not chosen stays an
            // empty array, so its key is still sent as [].
            if (s.equalsIgnoreCase("1")) {
                tmppathList = filepathsArrayList;
            } else {
                if (s.equalsIgnoreCase("2")) {
                    tmpTutionFilePath = tutionFilePathArrayList;
                } else {
                    tmppathList = filepathsArrayList;
                    tmpTutionFilePath = tutionFilePathArrayList;
                }
            }

            if (tmppathList != null && tmppathList.size() > 0) {
                for (int i = 0; i < tmppathList.size(); i++) {

                    stringfile = tmppathList.get(i).getStringfile();
                    extension = tmppathList.get(i).getExtention();
                    filename = tmppathList.get(i).getFileName();
                    isServer = tmppathList.get(i).isServer();

                    JSONObject object = new JSONObject();
                    // Files loaded by setData carry isServer true and an empty payload. They are
                    // not sent again, so school_files lists only files picked during this visit.
                    if (isServer) {

                        Log.e(TAG, "isSchoolServer");

                    } else {
                        Log.e("CheckString-", "" + stringfile);

                        if (extension != null && extension.length() > 0) {
                            object.put("extension", extension);
                        }

                        if (extension != null && extension.length() > 0) {
                            object.put("description", filename);
                        }

                        if (stringfile != null && stringfile.length() > 0) {
                            object.put("checkString", stringfile);
                        }

                        // An entry is added only when payload, extension and label are all
                        // non-null. getExt returns null for a content type it cannot map, so such
                        // a file is left out of school_files entirely. description is guarded by
                        // the extension check, not by a check on the label.
                        if (stringfile != null && extension != null && filename != null) {
                            schoolFiles.put(object);
                        }
                    }

                }

            }

            if (tmpTutionFilePath != null && tmpTutionFilePath.size() > 0) {
                for (int i = 0; i < tmpTutionFilePath.size(); i++) {

                    stringfile = tmpTutionFilePath.get(i).getStringfile();
                    extension = tmpTutionFilePath.get(i).getExtention();
                    filename = tmpTutionFilePath.get(i).getFileName();
                    isServer = tmpTutionFilePath.get(i).isServer();

                    JSONObject object = new JSONObject();
                    if (isServer) {

                        Log.e(TAG, "isTutionServer");

                    } else {
                        Log.e("CheckString-", "" + stringfile);

                        if (extension != null && extension.length() > 0) {
                            object.put("extension", extension);
                        }

                        if (extension != null && extension.length() > 0) {
                            object.put("description", filename);
                        }

                        if (stringfile != null && stringfile.length() > 0) {
                            object.put("checkString", stringfile);
                        }

                        // Same rule as the school list: a file whose type has no known extension
                        // is left out of tution_files.
                        if (stringfile != null && extension != null && filename != null) {
                            tutionFiles.put(object);
                        }
                    }

                }

            }
            jsonObject.put("school_files", schoolFiles);
            Log.e("school_files--", "" + schoolFiles);
            jsonObject.put("tution_files", tutionFiles);
            Log.e("tution_files--", "" + tutionFiles);

            Log.e(TAG, "final request " + jsonObject.toString());
        } catch (JSONException e) {
            // On a JSON error the request is still posted, carrying whatever had been put before
            // the failure.
            Log.e(TAG, "Exception " + e.getMessage());
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responce) {
                hideProgressDialog();
                // parseNetworkResponse turns an empty body into a null object. In that case the
                // only effect is that the progress dialog closes.
                if (responce == null) {
                    return;
                }
                try {
                    Log.e(TAG, "Responce " + responce.toString());
                    VolleyLog.v("Response:%n %s", responce.toString(500));
                    boolean response = responce.getBoolean("status");
                    String message = responce.getString("message");

                    if (response == true) {

                        // These resets clear the form state after a successful submit; the dialog
                        // below then leaves the screen.
                        selectedmember = new ArrayList<>();
                        subcategoryall = new ArrayList<>();
                        filepathsArrayList = new ArrayList<>();
                        tutionFilePathArrayList = new ArrayList<>();
                        // Sixteen false entries, the same size that declaration() uses.
                        checkedItems = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};

                        final Dialog dialog = new Dialog(EducationActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_register);
                        Button dialogButton = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);

                        if (message != null && message.length() > 0) {
                            tvDescription.setText(" " + message);
                        } else {
                            tvDescription.setText(getString(R.string.submitsuccess));
                        }

                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // strAdd "1" is a new request, so open the listing and close this
                                // screen. For an edit ("0"), going back returns to the screen that
                                // opened this one.
                                if (strAdd != null && strAdd.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(EducationActivity.this, EducationLoanListingActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    onBackPressed();
                                }

                            }
                        });
                        dialog.show();
                    } else {

                        // A false status still shows the server message and always leads to the
                        // listing, for new requests and edits alike. With an empty message the
                        // dialog keeps the layout's own text.
                        final Dialog dialog = new Dialog(EducationActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_register);
                        Button dialogButton = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);

                        if (message != null && message.length() > 0) {
                            tvDescription.setText(" " + message);
                        }

                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(EducationActivity.this, EducationLoanListingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.e("Message from server", error.toString());
                Toast.makeText(getApplicationContext(), "Unable to submit request, please try again", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the response headers and falls back to UTF-8 when
                    // none is given.
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));


                    return com.android.volley.Response.success(jsonString.length() > 0 ?
                            new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }
        };

        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50 000 ms, that is 50 seconds, before timing out.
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
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsObjRequest);
    }

    /**
     * Loads the applicant and their listed members for a non-PFC number. Each entry carries its
     * own mobile number.
     */
    private void getNonPFCMEmbers() {
        getProgressDialog();
        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/registers/get_non_pfc_user_details",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null) {
                            return;
                        }
                        // The list is rebuilt on every response, so the account holder is always
                        // the first entry and the members follow in server order.
                        memberModelList = new ArrayList<>();
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is read as text and then parsed, so both true and "true"
                            // count as success. Any other value leaves the list empty.
                            boolean res = Boolean.parseBoolean(jsonObject.getString("status"));
                            if (res) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                MemberModel root = new MemberModel();
                                root.setName(jsonObject1.getString("name"));
                                root.setBirthdate(jsonObject1.getString("birthdate"));
                                root.setMobile(jsonObject1.getString("mobile_no"));
                                memberModelList.add(root);

                                JSONArray jsonArray = jsonObject1.getJSONArray("members");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    MemberModel memberModel = new MemberModel();
                                    memberModel.setName(jsonObject2.getString("name"));
                                    memberModel.setBirthdate(jsonObject2.getString("birthdate"));
                                    memberModel.setMobile(jsonObject2.getString("mobile_no"));
                                    memberModelList.add(memberModel);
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
                hideProgressDialog();

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // The stored number is sent as non_pfc_no, a form field in the POST body.
                params.put("non_pfc_no", pfc_No);

                Log.e(TAG, params.toString());

                return params;

            }
        };

        RequestQueue rQueue = application.getRequestQueue();
        rQueue.getCache().clear();
        rQueue.add(stringRequest);
    }

    /**
     * Loads the family of a PFC number. It stores the head's name and the number itself, then adds
     * each listed member, with the head's mobile number, to memberModelList.
     */
    private void getMemberName() {
        getProgressDialog();
        // The number is captured before the request is queued. The response below overwrites
        // pfc_No, but the params use this copy.
        final String pfc_no = pfc_No;
        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/unity/get_pfc_details",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            JSONObject mainArray = responseObject.getJSONObject("data");
                            String headName = mainArray.getString("first_name") + " " + mainArray.getString("family_surname");
                            Log.e("strHeadName", "" + headName);
                            SharedPrefManager.getInstance(EducationActivity.this).saveStringPref("headName",
                                    headName);

                            Log.e("pfc", "" + mainArray.optString("pfc_no"));
                            // The number from the response replaces the stored PFC_NO preference.
                            // It is saved as "-1" when the response has no pfc_no key.
                            pfc_No = mainArray.has("pfc_no") ? mainArray.getString("pfc_no") : "-1";
                            SharedPreferences prefs = application.getSharedPreferences();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("PFC_NO", pfc_No);
                            Log.e("oooooooo", pfc_No);
                            editor.apply();

                            JSONArray mobileArray = mainArray.getJSONArray("mobile_numbers");
                            String headMobileNo = null;
                            // There is no break, so if several entries are named "Head" the last
                            // one wins. The comparison is case-sensitive.
                            for (int i = 0; i < mobileArray.length(); i++) {
                                JSONObject mobileObject = mobileArray.getJSONObject(i);

                                if (mobileObject.getString("mobile_name").equals("Head")) {
                                    headMobileNo = mobileObject.getString("mobile_no");
                                }

                            }

                            // Without a head number no family member is added. Every member that
                            // is added gets the head's number, so picking that member later fills
                            // etMobileNo with it.
                            if (headMobileNo != null && headMobileNo.length() != 0) {


                                // Members are appended to memberModelList, which this response
                                // does not clear first.
                                JSONArray fjsonArray = mainArray.getJSONArray("family_members");
                                for (int i = 0; i < fjsonArray.length(); i++) {
                                    JSONObject famObject = fjsonArray.getJSONObject(i);
                                    String memberName = famObject.getString("first_name") + " " + famObject.getString("middle_name") + " " + famObject.getString("family_surname");
                                    MemberModel root = new MemberModel();
                                    root.setName(memberName);
                                    root.setMobile(headMobileNo);
                                    root.setBirthdate(famObject.getString("birthdate"));

                                    // Only members with an empty death_date are offered.
                                    if (famObject.getString("death_date") == null || famObject.getString("death_date").length() == 0) {
                                        memberModelList.add(root);
                                    }
                                    Log.e(TAG, memberName);
                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                Log.d(TAG, "Does it assign params?");
                params.put("pfc_no", pfc_no);


                return params;

            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }

    private void getCategoryApi() {
        getProgressDialog();
        ApiClient.getEducationCategory("0", new Callback<EducationCategoryResModel>() {
            @Override
            public void onResponse(Call<EducationCategoryResModel> call, Response<EducationCategoryResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {

                    if (response.body().isStatus()) {

                        // An empty or missing data list keeps the earlier categories. showCategory
                        // returns silently while the list is empty.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            Log.e("CategoruySize--", "" + mainCategoryResModelsList.size());
                            mainCategoryResModelsList = response.body().getData();
                        }


                    } else {
                        Log.e("categoryApirerror----", "" + response.body().getMessage());
                    }
                }


            }

            @Override
            public void onFailure(Call<EducationCategoryResModel> call, Throwable t) {
                Log.e("categoryApierror---", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Lists only the names left in membername by the last category or sub-category filter, so it
     * is empty until a category is chosen.
     */
    private void showMemberDialog() {

        List<Map<String, String>> data = new ArrayList<>();
        int len = membername.size();

        Log.e("MemberName--", "" + membername.size());

        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Member name", membername.get(i));
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(EducationActivity.this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Member name"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        if (data.size() > 0) {
            myDialog.setTitle("Member Name");
        } else {
            myDialog.setMessage("No Member Found");
        }
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spin_member.setText(membername.get(which));

                // Names are matched case-insensitively against the full member list. With
                // duplicate names the last match decides the mobile number. A member without a
                // mobile number leaves etMobileNo unchanged.
                for (int j = 0; j < memberModelList.size(); j++) {
                    String name = memberModelList.get(j).getName();
                    if (membername.get(which).equalsIgnoreCase(name)) {
                        String strMobileNo = memberModelList.get(j).getMobile();
                        if (strMobileNo != null && strMobileNo.length() > 0) {
                            Log.e(TAG, "strMobileNo--" + memberModelList.get(j).getName());
                            Log.e(TAG, "strMobileNo--" + strMobileNo);
                            etMobileNo.setText(strMobileNo);
                        } else {
                            Log.e(TAG, "strMobileNonul-----" + strMobileNo);
                        }
                    }
                }
                dialog.dismiss();
                Log.e(TAG, "selected item" + spin_member.getText().toString());
            }
        });
        myDialog.show();
    }

    public void showCategorydialog() {

        List<Map<String, String>> data = new ArrayList<>();
        int len = mainCategoryResModelsList.size();

        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Category name", mainCategoryResModelsList.get(i).getName());
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(EducationActivity.this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Category name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Category Name");
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                spin_category.setText(String.valueOf(mainCategoryResModelsList.get(which).getName()));
                spin_member.setText("");
                CatID = mainCategoryResModelsList.get(which).getId();
                Log.e("catid", CatID);

                dialog.dismiss();

                Log.e(TAG, "selected item" + spin_category.getText().toString());

                subcatname.clear();

                membername = new ArrayList<>();


                for (int i = 0; i < memberModelList.size(); i++) {
                    String birthdate = memberModelList.get(i).getBirthdate();

                    // Birthdates are split on '/' and '-' and read as day, month and year. Fewer
                    // than three numeric parts throws from inside the click handler.
                    StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");

                    int day = Integer.parseInt(stringTokenizer.nextToken());
                    int month = Integer.parseInt(stringTokenizer.nextToken());
                    int year = Integer.parseInt(stringTokenizer.nextToken());

                    Log.e(TAG, day + " day " + month + " month " + year + " year ");

                    int age = getAge(year, month, day);

                    Log.e(TAG, "" + age);

                    Log.e(TAG, "memberList" + memberModelList.get(i).getName());

                    // Age cut-off: 34 is kept, 35 is not.
                    if (age < 35) {
                        membername.add(memberModelList.get(i).getName());
                    }
                }

                if (categoryList == null) {
                    textInput_sub.setVisibility(View.GONE);
                    textInput_sub2.setVisibility(View.GONE);
                    textInput_sub3.setVisibility(View.GONE);
                    textInput_sub4.setVisibility(View.GONE);
                    textInput_sub5.setVisibility(View.GONE);
                    spin_subcategory.setText("");
                } else {
                    if (categoryList.get(which).getSubCategorySArrayList() == null) {
                        textInput_sub.setVisibility(View.GONE);
                        textInput_sub2.setVisibility(View.GONE);
                        textInput_sub3.setVisibility(View.GONE);
                        textInput_sub4.setVisibility(View.GONE);
                        textInput_sub5.setVisibility(View.GONE);
                        spin_subcategory.setText("");

                    } else {
                        ArrayList<SubCategorys> arrayList = new ArrayList<>();
                        arrayList = categoryList.get(which).getSubCategorySArrayList();

                        for (int j = 0; j < arrayList.size(); j++) {
                            Log.e("Sub cat name", " : " + arrayList.get(j).getSubname());
                            subcatname.add(arrayList.get(j).getSubname());
                        }
                        Log.e("subcatname---", "" + String.valueOf(subcatname));

                        textInput_sub.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
        myDialog.show();
    }

    private void showSubCategorydialog() {
        spin_member.setText("");
        subcategoryall = new ArrayList<>();
        List<Map<String, String>> data = new ArrayList<>();
        int len = subcatname.size();
        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Sub Category Name", subcatname.get(i));
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(getApplicationContext(), data, R.layout.simple_spinner_dropdown_item, new String[]{"Sub Category Name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Sub Category Name");
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spin_subcategory.setText(subcatname.get(which));
                Log.e("iiiii-", "" + subcatname.get(which));
                dialog.dismiss();
                // which indexes subcatagoryList as well as subcatname, so the two lists must stay
                // in the same order.
                subcategoryall.add(subcatagoryList.get(which).getSubname());
                SubCatId = subcatagoryList.get(which).getId();
                Log.e(TAG, "selected item" + spin_subcategory.getText().toString());
                // Sub-category position 0 keeps ages 3 to 15 and every other position keeps 15 to
                // 35, both ends inclusive. A 15-year-old therefore appears under every position.
                if (which == 0) {
                    membername = new ArrayList<>();
                    for (int i = 0; i < memberModelList.size(); i++) {
                        String birthdate = memberModelList.get(i).getBirthdate();

                        StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");

                        int day = Integer.parseInt(stringTokenizer.nextToken());
                        int month = Integer.parseInt(stringTokenizer.nextToken());
                        int year = Integer.parseInt(stringTokenizer.nextToken());

                        Log.e(TAG, day + " day " + month + " month " + year + " year ");

                        int age = getAge(year, month, day);

                        Log.e(TAG, "" + age);

                        Log.e(TAG, "memberList" + memberModelList.get(i).getName());

                        if (age >= 3 && age <= 15) {
                            membername.add(memberModelList.get(i).getName());
                        }
                    }
                } else {
                    if (which == 1) {
                        membername = new ArrayList<>();
                        for (int i = 0; i < memberModelList.size(); i++) {
                            String birthdate = memberModelList.get(i).getBirthdate();

                            StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");

                            int day = Integer.parseInt(stringTokenizer.nextToken());
                            int month = Integer.parseInt(stringTokenizer.nextToken());
                            int year = Integer.parseInt(stringTokenizer.nextToken());

                            Log.e(TAG, day + " day " + month + " month " + year + " year ");

                            int age = getAge(year, month, day);

                            Log.e(TAG, "" + age);

                            Log.e(TAG, "memberList" + memberModelList.get(i).getName());

                            if (age >= 15 && age <= 35) {
                                membername.add(memberModelList.get(i).getName());
                            }
                        }

                    } else {
                        membername = new ArrayList<>();
                        for (int i = 0; i < memberModelList.size(); i++) {
                            String birthdate = memberModelList.get(i).getBirthdate();
                            StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");
                            int day = Integer.parseInt(stringTokenizer.nextToken());
                            int month = Integer.parseInt(stringTokenizer.nextToken());
                            int year = Integer.parseInt(stringTokenizer.nextToken());
                            Log.e(TAG, day + " day " + month + " month " + year + " year ");
                            int age = getAge(year, month, day);
                            Log.e(TAG, "" + age);
                            Log.e(TAG, "memberList" + memberModelList.get(i).getName());
                            if (age >= 15 && age <= 35) {
                                membername.add(memberModelList.get(i).getName());
                            }
                        }
                    }

                }

                subcatname2.clear();

                if (subcatagoryList == null) {
                    textInput_sub2.setVisibility(View.GONE);
                    textInput_sub3.setVisibility(View.GONE);
                    textInput_sub4.setVisibility(View.GONE);
                    textInput_sub5.setVisibility(View.GONE);
                    spin_subcat2.setText("");
                    spin_subcat3.setText("");
                    spin_subcat4.setText("");
                    spin_subcat5.setText("");
                } else if (subcatagoryList.get(which).getSub_subCategoryArrayList() == null) {
                    textInput_sub2.setVisibility(View.GONE);
                    textInput_sub3.setVisibility(View.GONE);
                    textInput_sub4.setVisibility(View.GONE);
                    textInput_sub5.setVisibility(View.GONE);
                    spin_subcat2.setText("");
                    spin_subcat3.setText("");
                    spin_subcat4.setText("");
                    spin_subcat5.setText("");
                } else {
                    if (subcatagoryList.get(which).getSub_subCategoryArrayList() != null) {
                        textInput_sub2.setVisibility(View.VISIBLE);
                        ArrayList<SubCategory2> arrayList = new ArrayList<>();
                        arrayList = subcatagoryList.get(which).getSub_subCategoryArrayList();
                        for (int j = 0; j < arrayList.size(); j++) {
                            Log.e("Sub cat name2", " : " + arrayList.get(j).getSub_subCategory());
                            subcatname2.add(arrayList.get(j).getSub_subCategory());
                        }
                        Log.e("subcatname2---", "" + String.valueOf(subcatname2));
                    }
                }

            }
        });
        myDialog.show();
    }

    private void showSubCategorydialog2(View v) {

        List<Map<String, String>> data = new ArrayList<>();
        int len = subcatname2.size();
        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Sub Category Name", subcatname2.get(i));
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(getApplicationContext(), data, R.layout.simple_spinner_dropdown_item, new String[]{"Sub Category Name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Sub Category Name");
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spin_subcat2.setText(subcatname2.get(which));
                // subcategoryall collects each level's choice in the order picked. It is rebuilt
                // whenever the first-level dialog opens.
                subcategoryall.add(subcatagoryList2.get(which).getSub_subCategory());
                dialog.dismiss();

                Log.e(TAG, "selected item" + spin_subcat2.getText().toString());

                subcatname3.clear();
                if (subcatagoryList2 == null) {
                    textInput_sub3.setVisibility(View.GONE);
                    textInput_sub4.setVisibility(View.GONE);
                    textInput_sub5.setVisibility(View.GONE);
                    spin_subcat3.setText("");
                    spin_subcat5.setText("");
                    spin_subcat4.setText("");
                } else {
                    if (subcatagoryList2.get(which).getSubCategory3ArrayList() == null) {
                        textInput_sub3.setVisibility(View.GONE);
                        textInput_sub4.setVisibility(View.GONE);
                        textInput_sub5.setVisibility(View.GONE);
                        spin_subcat4.setText("");
                        spin_subcat5.setText("");
                        spin_subcat3.setText("");
                    } else {
                        if (subcatagoryList2.get(which).getSubCategory3ArrayList() != null) {
                            textInput_sub5.setVisibility(View.VISIBLE);
                            ArrayList<SubCategory3> arrayList = new ArrayList<>();
                            arrayList.clear();
                            arrayList = subcatagoryList2.get(which).getSubCategory3ArrayList();

                            for (int j = 0; j < arrayList.size(); j++) {
                                Log.e("Sub cat name1", " : " + arrayList.get(j).getSubcategory3());
                                subcatname3.add(arrayList.get(j).getSubcategory3());
                            }
                            Log.e("subcatname3", "" + String.valueOf(subcatname3));
                        }

                    }
                }

            }
        });
        myDialog.show();

    }


    /**
     * Returns null when the resolver reports no type or MimeTypeMap has no extension for it. For
     * example, "application/pdf" gives "pdf" and "image/png" gives "png".
     */
    public String getExt(Uri uri) {
        ContentResolver resver = getContentResolver();
        MimeTypeMap m = MimeTypeMap.getSingleton();
        return m.getExtensionFromMimeType(resver.getType(uri));
    }

    /**
     * Reads the provider's DISPLAY_NAME from the first row, such as "report.pdf", and closes the
     * cursor before returning.
     */
    private String queryName(ContentResolver resolver, Uri uri) {

        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        returnCursor.close();
        return name;
    }

    /**
     * Shows the school file list once it has entries and attaches a delete handler. That handler
     * asks the server to delete a server file and removes a local file from the in-memory list only.
     */
    public void getFileList() {

        if (filepathsArrayList.size() != 0) {

            // Clearing the name field here is what lets callUploadData go ahead, because it treats
            // a non-empty label field as a file that was named but never picked. This branch runs
            // only when the list already holds at least one file, so the label is cleared only
            // after a pick has landed.
            et_schoolFileName.getText().clear();
            btn_uploadfile.setText("Add File");

            Log.e(TAG, "" + filepathsArrayList.size());
            lv_filename1.setVisibility(View.VISIBLE);
            recyclerView_file.setHasFixedSize(true);
            recyclerView_file.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_file.setAdapter(schoolAdapter);

            Log.e(TAG, "resume");
            schoolAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position, ArrayList<Filepaths> list) {
                    final Dialog dialogView = new Dialog(EducationActivity.this);
                    dialogView.setContentView(R.layout.dialog_delete);
                    dialogView.setCancelable(false);
                    Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btn_Ok = dialogView.findViewById(R.id.btn_delete);
                    dialogView.show();
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.cancel();
                        }
                    });
                    btn_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (filepathsArrayList.get(position).isServer()) {
                                callDeleteFileApi(filepathsArrayList.get(position).getId(), position, "0");
                                dialogView.cancel();
                                return;
                            }

                            schoolAdapter.notifyItemRemoved(position);
                            schoolAdapter.notifyDataSetChanged();

                            if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                                filepathsArrayList.remove(position);
                            }

                            dialogView.cancel();
                        }
                    });
                }
            });
        } else {
            // With no files the button reads Select File again.
            btn_uploadfile.setText("Select File");
        }
    }

    /**
     * Tuition counterpart of getFileList: it shows the list once it has entries and deletes a
     * server file through the server and a local file from memory only.
     */
    public void getTutionFileList() {

        if (tutionFilePathArrayList.size() != 0) {

            // Clearing the tuition label here is what lets callUploadData accept the tuition
            // section, for the same reason as the school list in getFileList.
            etTutionFileName.getText().clear();
            btnTutionFile.setText("Add File");

            Log.e(TAG, "" + tutionFilePathArrayList.size());
            lv_tution_filenames.setVisibility(View.VISIBLE);
            recyclerView_file_tution.setHasFixedSize(true);
            recyclerView_file_tution.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_file_tution.setAdapter(tutionFileAdapter);

            Log.e(TAG, "resume");
            tutionFileAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position, ArrayList<Filepaths> filepathsArrayList) {
                    final Dialog dialogView = new Dialog(EducationActivity.this);
                    dialogView.setContentView(R.layout.dialog_delete);
                    dialogView.setCancelable(false);
                    Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btn_Ok = dialogView.findViewById(R.id.btn_delete);
                    dialogView.show();
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.cancel();
                        }
                    });
                    btn_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (tutionFilePathArrayList.get(position).isServer()) {
                                callDeleteFileApi(tutionFilePathArrayList.get(position).getId(), position, "1");
                                dialogView.cancel();
                                return;
                            }

                            tutionFileAdapter.notifyItemRemoved(position);
                            tutionFileAdapter.notifyDataSetChanged();

                            if (tutionFilePathArrayList != null && tutionFilePathArrayList.size() > 0) {
                                tutionFilePathArrayList.remove(position);
                            }

                            dialogView.cancel();
                        }
                    });
                }
            });
        } else {
            btnTutionFile.setText("Select File");
        }
    }

    /**
     * Returns whole years from the given birth fields to today. It takes the year difference and
     * subtracts one when this year's month and day have not yet been reached. For example, a year
     * difference of 16 with the birthday still ahead this year gives 15. A birth date after today
     * gives a negative value and throws IllegalArgumentException, which the callers do not catch.
     */
    public int getAge(final int year, final int month, final int day) {
        final Calendar dob = new GregorianCalendar();
        final Calendar now = new GregorianCalendar();

        final int nowYear = now.get(Calendar.YEAR);
        final int nowMonth = now.get(Calendar.MONTH);
        final int nowDay = now.get(Calendar.DAY_OF_MONTH);

        dob.set(year, month - 1, day);
        final int dobYear = dob.get(Calendar.YEAR);
        final int dobMonth = dob.get(Calendar.MONTH);
        final int dobDay = dob.get(Calendar.DAY_OF_MONTH);

        int age = nowYear - dobYear;

        if ((nowMonth < dobMonth) || (nowMonth == dobMonth && nowDay < dobDay)) {
            age--;
        }

        if (age < 0) {
            throw new IllegalArgumentException("age < 0");
        }
        return age;
    }

    private void btnOnClickListenerEvent() {

        spin_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Changing the category invalidates the chosen sub-category, so its text is
                // cleared and its id reset to "0" before the category list opens.
                if (spin_subcategory.getText().toString() != null && spin_subcategory.getText().toString().length() > 0) {
                    spin_subcategory.getText().clear();
                    strSubCategoryId = "0";

                }

                showCategory();

            }
        });

        spin_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("subCategory--", "subCategory");
                // The size check comes first on purpose. strMaincategoryId stays null until a
                // category is picked or setData fills it, and subCategoryResModelsList is empty
                // until showCategory sets it. The short circuit therefore keeps the null from
                // being read.
                if (subCategoryResModelsList != null && subCategoryResModelsList.size() != 0 && !strMaincategoryId.equalsIgnoreCase("0")) {
                    ArrayList<EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel> list = getSubCategoryFromArrayList(strMaincategoryId);
                    if (list != null && list.size() > 0) {

                        Log.e("subCategory--", "subCategoryINNN");

                        showSubcategory(list);
                    }


                } else {
                    Toast.makeText(EducationActivity.this, "Please Select Category... ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        spin_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberDialog();

            }
        });
        et_fess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFees();
            }
        });
        spin_subcat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubCategorydialog2(v);
            }
        });
        btn_select_schoolFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strSchoolFileName = et_schoolFileName.getText().toString();

                Log.e(TAG, filepathsArrayList.size() + "BTnFile--");

                // At most five files per list: the button refuses once five are held. The count is
                // checked only here, before the picker opens.
                if (filepathsArrayList == null || filepathsArrayList.size() >= 5) {
                    Toast.makeText(EducationActivity.this, "You are not supposed to add more than 5 files to upload", Toast.LENGTH_SHORT).show();
                } else {

                    // A label is required before picking, because the label typed now is attached
                    // to the file when the result comes back.
                    if (strSchoolFileName != null && strSchoolFileName.length() > 0) {
                        UploadFiles();
                    } else {
                        et_schoolFileName.setError("Please enter file name");
                    }
                }

                // This runs straight after the picker is launched, before any result arrives, so
                // it only redraws the current list. onActivityResult calls getFileList again once
                // the picked file has been added.
                getFileList();


            }
        });


        btnTutionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strTutionFileName = etTutionFileName.getText().toString();

                Log.e(TAG, tutionFilePathArrayList.size() + "BTnFile--");

                // The same five-file limit applies to the tuition list.
                if (tutionFilePathArrayList == null || tutionFilePathArrayList.size() >= 5) {
                    Toast.makeText(EducationActivity.this, "You are not supposed to add more than 5 files to upload", Toast.LENGTH_SHORT).show();
                } else {

                    if (strTutionFileName != null && strTutionFileName.length() > 0) {
                        UploadTutionFiles();
                    } else {
                        etTutionFileName.setError("Please enter file name");
                    }
                }

                // As with the school button, this redraws the list before the picker result
                // arrives; onActivityResult refreshes it again after the add.
                getTutionFileList();


            }
        });

        btn_uploadcheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadCheques();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strApplicantMobileNo = etApplicantMobileNo.getText().toString();
                strMobileNo = etMobileNo.getText().toString();
                str_category = spin_category.getText().toString();
                strSubCategoryDetails = edit_customSubCategory.getText().toString();

                strSchoolAmount = edit_school_amount.getText().toString();
                strSchoolName = edit_school.getText().toString();
                strSchoolFileName = et_schoolFileName.getText().toString();

                strTutionAmount = edit_tutionamount.getText().toString();
                strTutionName = etTutionName.getText().toString();
                strTutionFileName = etTutionFileName.getText().toString();

                str_member = spin_member.getText().toString();
                str_bank = edit_bank.getText().toString();
                str_school = edit_school.getText().toString();
                str_branch = edit_branch.getText().toString();
                str_accountname = edit_accountname.getText().toString();
                str_account_no = edit_acountno.getText().toString();
                str_IFSC = edit_ifsccode.getText().toString();
                str_year1 = edit_year1.getText().toString();
                str_year2 = edit_year2.getText().toString();

                // Checks run in this order and stop at the first failure, so only one error shows
                // at a time. The fee-specific checks run only after the applicant, bank and cheque
                // fields pass.
                if (str_category.length() == 0) {
                    spin_category.requestFocus();
                    spin_category.setError("Please select category name ");
                } else if (spin_member.getText().toString().length() == 0) {
                    spin_member.setError("Please select member name");
                } else if (etMobileNo.getText().toString().length() == 0) {
                    etMobileNo.setError("Please select mobile no.");
                    etApplicantMobileNo.requestFocus();
                } else if (etApplicantMobileNo.getText().toString().length() == 0) {
                    etApplicantMobileNo.setError("Please enter applicant mobile no");
                    etApplicantMobileNo.requestFocus();
                } else if (edit_accountname.getText().toString().length() == 0) {
                    edit_accountname.setError("Please enter account holder name.");
                    edit_accountname.requestFocus();
                } else if (str_bank.length() == 0) {
                    edit_bank.setError("Please enter bank name");
                    edit_bank.requestFocus();
                } else if (str_account_no.length() == 0) {
                    edit_acountno.setError("Please enter account no");
                    edit_acountno.requestFocus();
                } else if (!str_account_no.equalsIgnoreCase(edit_confirmaccount.getText().toString())) {
                    edit_confirmaccount.setError("Please, enter A/c no as above.");
                } else if (str_branch.length() == 0) {
                    edit_branch.setError("Please enter branch name");
                    edit_branch.requestFocus();
                } else if (str_IFSC.length() == 0) {
                    edit_ifsccode.setError("Please enter IFSC code");
                    edit_ifsccode.requestFocus();
                } else if (tv_cheque.getText().toString().length() == 0) {
                    tv_cheque.setError("Please Select Cheque image");
                    Toast.makeText(getApplicationContext(), "Please Select Cheque image", Toast.LENGTH_LONG).show();
                } else {

                    // While strFees is still "0" (no fee option chosen), none of these branches
                    // runs and nothing is shown.
                    if (strFees.equalsIgnoreCase("1")) {

                        if (strSchoolAmount.length() == 0) {
                            edit_school_amount.requestFocus();
                            edit_school_amount.setError("Please enter school / collage fees amount");
                        } else if (strSchoolName.length() == 0) {
                            edit_school.requestFocus();
                            edit_school.setError("Please enter school / collage name");

                        } else if (checkBox_minority.isChecked()) {
                            // isMinority follows the box: "1" when ticked, "0" when not.
                            isMinority = "1";
                            callUploadData();
                        } else {
                            isMinority = "0";
                            callUploadData();
                        }

                    } else if (strFees.equalsIgnoreCase("2")) {

                        if (strTutionAmount.length() == 0) {
                            edit_tutionamount.requestFocus();
                            edit_tutionamount.setError("Please enter tution fees amount");
                        } else if (strTutionName.length() == 0) {
                            etTutionName.requestFocus();
                            etTutionName.setError("Please enter tution name");

                        } else if (checkBox_minority.isChecked()) {
                            isMinority = "1";
                            callUploadData();
                        } else {
                            isMinority = "0";
                            callUploadData();
                        }

                    } else if (strFees.equalsIgnoreCase("3")) {

                        if (strSchoolAmount.length() == 0) {
                            edit_school_amount.requestFocus();
                            edit_school_amount.setError("Please enter school / collage fees amount");
                        } else if (strSchoolName.length() == 0) {
                            edit_school.requestFocus();
                            edit_school.setError("Please enter school / collage name");

                        } else if (strTutionAmount.length() == 0) {
                            edit_tutionamount.requestFocus();
                            edit_tutionamount.setError("Please enter tution fees amount");
                        } else if (strTutionName.length() == 0) {
                            etTutionName.requestFocus();
                            etTutionName.setError("Please enter tution name");

                        } else if (checkBox_minority.isChecked()) {
                            isMinority = "1";
                            callUploadData();
                        } else {
                            isMinority = "0";
                            callUploadData();

                        }

                    }

                }

            }
        });
        btnMyRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EducationLoanListingActivity.class);
                intent.putExtra("MyReq", "Education");
                startActivity(intent);
            }
        });
    }

    /**
     * Checks connectivity, then checks the selected fee section(s): for fee types 1 and 2 the
     * matching list must be non-empty and its label field empty. It then submits with the fee type
     * as the list selector.
     */
    private void callUploadData() {

        if (!ConnectionManager.checkInternetConnection(EducationActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else
        {
           if (strFees != null && strFees.equalsIgnoreCase("1")) {

                if (filepathsArrayList == null || filepathsArrayList.size() == 0) {

                    et_schoolFileName.setError("Please upload document file");
                    et_schoolFileName.requestFocus();

                    Toast.makeText(EducationActivity.this, "Please upload school document file", Toast.LENGTH_SHORT).show();

                } else {

                    // a typed name without a picked file means the file was not selected yet
                    if (strSchoolFileName != null && strSchoolFileName.length() > 0) {
                        et_schoolFileName.setError("Please select school document file");
                        et_schoolFileName.requestFocus();
                    } else {


                        uploaddata("1");
                    }

                }
            } else {
                if (strFees != null && strFees.equalsIgnoreCase("2")) {
                    if (tutionFilePathArrayList == null || tutionFilePathArrayList.size() == 0) {

                        etTutionFileName.setError("Please upload document file");
                        etTutionFileName.requestFocus();

                        Toast.makeText(EducationActivity.this, "Please upload tution document file", Toast.LENGTH_SHORT).show();

                    } else {
                        if (strTutionFileName != null && strTutionFileName.length() > 0) {
                            etTutionFileName.setError("Please select tution document file");
                            etTutionFileName.requestFocus();
                        } else {
                            uploaddata("2");
                        }
                    }
                } else {

                    if (strFees != null && strFees.equalsIgnoreCase("3")) {

                        if (filepathsArrayList.size() == 0 || tutionFilePathArrayList.size() == 0) {
                            Toast.makeText(EducationActivity.this, "Please upload school/collage & tution documents files", Toast.LENGTH_SHORT).show();
                        } else {
                            if (strSchoolFileName != null && strSchoolFileName.length() > 0) {
                                et_schoolFileName.setError("Please select school document file");
                                et_schoolFileName.requestFocus();
                            } else {

                                if (strTutionFileName != null && strTutionFileName.length() > 0) {
                                    etTutionFileName.setError("Please select tution document file");
                                    etTutionFileName.requestFocus();
                                } else {
                                    uploaddata("3");
                                }

                            }

                        }

                    } else {
                        Toast.makeText(EducationActivity.this, "Please select fees option", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    private void declaration() {
        categoryList = new ArrayList<>();
        memberModelList = new ArrayList<>();
        subcatagoryList = new ArrayList<>();
        subcatagoryList2 = new ArrayList<>();
        subcatagoryList3 = new ArrayList<>();
        subcatagoryList4 = new ArrayList<>();
        subcatagoryList5 = new ArrayList<>();
        filepathsArrayList = new ArrayList<>();
        tutionFilePathArrayList = new ArrayList<>();
        // The adapters hold these list objects. Code that mutates the lists in place (add, remove,
        // clear) is what the adapters see.
        schoolAdapter = new FileAdapter(this, filepathsArrayList);
        tutionFileAdapter = new FileAdapter(this, tutionFilePathArrayList);
        catname = new ArrayList<>();
        selectedmember = new ArrayList<>();
        membername = new ArrayList<>();
        subcatname = new ArrayList<>();
        subcatname2 = new ArrayList<>();
        subcatname3 = new ArrayList<>();
        subcategoryall = new ArrayList<>();

        checkedItems = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};

        // When offline at start nothing is loaded: no members, no categories, and setData does not
        // run even when editing.
        if (!ConnectionManager.checkInternetConnection(EducationActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        // a 4-digit number is a PFC member, a 5-digit number a non-PFC member
        if (pfc_No.length() == 4) {
            getMemberName();
        }

        if (pfc_No.length() == 5) {
            getNonPFCMEmbers();
        }

        // This runs alongside the member request and both share one progress dialog, so whichever
        // answers first hides it.
        getCategoryApi();

        Intent intent = getIntent();

        if (intent != null) {
            String isEdit = intent.getStringExtra("isEdit");

            if (isEdit != null && isEdit.length() > 0) {
                // isEdit "0" opens the screen in edit mode with the model held by Utility. When
                // the extra is absent or empty, strAdd stays "1", a new request.
                strAdd = isEdit;
            }

            String reqId = intent.getStringExtra("reqId");
            if (reqId != null && reqId.length() > 0) {
                // Sent back as request_id on submit; it stays empty for a new request.
                strRequestId = reqId;
            }

        }

        // setData runs only in edit mode and only when Utility holds a model.
        if (strAdd.equalsIgnoreCase("0") && Utility.getmEducationLoanListing() != null) {
            if (mEducationModel != null) {
                mEducationModel = null;
                mEducationModel = new EducationResModel.EducationLoanListingModel();
            }

            mEducationModel = Utility.getmEducationLoanListing();
            if (mEducationModel != null) {
                setData(mEducationModel);
            }

        }


        if (!ConnectionManager.checkInternetConnection(EducationActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Must run before declaration(). It binds every view that setData writes to, and it reads
     * pfc_No, which declaration() tests.
     */
    private void finViewbyId() {
        btnMyRequest = findViewById(R.id.btnMyRequest);
        spin_member = findViewById(R.id.spin_membername);
        spin_category = findViewById(R.id.spin_category);
        etApplicantMobileNo = findViewById(R.id.etApplicantMobileNo);
        etMobileNo = findViewById(R.id.etMobileNo);
        edit_school = findViewById(R.id.textInput_schoolcollege);
        edit_bank = findViewById(R.id.textInput_bank);
        edit_amount = findViewById(R.id.edit_amount);
        edit_branch = findViewById(R.id.edit_bankbranch);
        edit_accountname = findViewById(R.id.edit_accountname);
        edit_acountno = findViewById(R.id.edit_accountno);
        edit_ifsccode = findViewById(R.id.edit_bankIFSCcode);
        edit_confirmaccount = findViewById(R.id.edit_confirmaccountno);
        edit_year1 = findViewById(R.id.edit_year1);
        edit_year2 = findViewById(R.id.edit_year2);
        checkBox_minority = findViewById(R.id.checkbox_minority);
        lv_filename1 = findViewById(R.id.lv_filenames);
        lv_tution_filenames = findViewById(R.id.lv_tution_filenames);
        tv_cheque = findViewById(R.id.tv_cheque);
        textInput_sub = findViewById(R.id.textinput_subcat);
        textInput_sub2 = findViewById(R.id.textinput_subcat2);
        textInput_sub3 = findViewById(R.id.textinput_subcat3);
        textInput_sub4 = findViewById(R.id.textinput_subcat4);
        textInput_sub5 = findViewById(R.id.textinput_subcat5);
        spin_subcategory = findViewById(R.id.spin_subcategory);
        spin_subcat5 = findViewById(R.id.spin_subcat5);
        spin_subcat2 = findViewById(R.id.spin_subcat2);
        spin_subcat3 = findViewById(R.id.spin_subcat3);
        spin_subcat4 = findViewById(R.id.spin_subcat4);
        // btn_uploadfile and btn_select_schoolFile are the same view, so the text set by
        // getFileList shows on the school select button.
        btn_uploadfile = findViewById(R.id.btn_select_schoolFile);
        btn_uploadcheque = findViewById(R.id.btn_uploadCheque);
        btn_submit = findViewById(R.id.btn_submit_education);
        btn_request = findViewById(R.id.btn_request);
        // Empty when no number is stored, in which case declaration() starts neither member
        // request.
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        recyclerView_file = findViewById(R.id.recyclerView_file);
        tlCustomSubCategory = findViewById(R.id.tlCustomSubCategory);
        edit_customSubCategory = findViewById(R.id.edit_customSubCategory);
        tlFeesOption = findViewById(R.id.tlFeesOption);
        et_fess = findViewById(R.id.et_fess);
        llSchool = findViewById(R.id.llSchool);
        edit_school_amount = findViewById(R.id.edit_school_amount);
        et_schoolFileName = findViewById(R.id.et_schoolFileName);
        llSchoolCollage = findViewById(R.id.llSchoolCollage);
        btn_select_schoolFile = findViewById(R.id.btn_select_schoolFile);
        lv_filenames = findViewById(R.id.lv_filenames);
        lltution = findViewById(R.id.lltution);
        edit_tutionamount = findViewById(R.id.edit_tutionamount);
        etTutionFileName = findViewById(R.id.etTutionFileName);
        llTutionnSelectFile = findViewById(R.id.llTutionnSelectFile);
        btnTutionFile = findViewById(R.id.btnTutionFile);
        lv_tution_filenames = findViewById(R.id.lv_tution_filenames);
        recyclerView_file_tution = findViewById(R.id.recyclerView_file_tution);
        etTutionName = findViewById(R.id.etTutionName);


    }


    /**
     * One dialog is shared by all requests. A second call while it is showing does nothing, and
     * the first hideProgressDialog closes it for all of them.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(EducationActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return mRequestQueue;
    }

    /**
     * Category picker used on this screen. Ids 9 and 18 take the sub-category from a list; ids 8
     * and 23 take a typed sub-category. Any other id changes neither the visibility nor
     * membername. The chosen category's sub list becomes subCategoryResModelsList for the
     * sub-category picker.
     */
    public void showCategory() {
        if (mainCategoryResModelsList == null || mainCategoryResModelsList.size() == 0) {
            Log.e("mainCategoryResList--", "null");
            return;
        }
        List<Map<String, String>> data = new ArrayList<>();
        int len = mainCategoryResModelsList.size();

        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Category name", mainCategoryResModelsList.get(i).getName());
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(EducationActivity.this, data, R.layout.simple_spinner_dropdown_item,
                new String[]{"Category name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Select Category");
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spin_category.setText("" + mainCategoryResModelsList.get(which).getName());
                dialog.dismiss();
                strMaincategoryId = mainCategoryResModelsList.get(which).getId();

                if (strMaincategoryId.equalsIgnoreCase("9")) {
                    setMemberList(strMaincategoryId);
                    textInput_sub.setVisibility(View.VISIBLE);
                    tlCustomSubCategory.setVisibility(View.GONE);
                    Log.e("TAG", "selected category" + spin_category.getText().toString());
                }

                if (strMaincategoryId.equalsIgnoreCase("18")) {
                    setMemberList(strMaincategoryId);
                    textInput_sub.setVisibility(View.VISIBLE);
                    tlCustomSubCategory.setVisibility(View.GONE);
                    Log.e("TAG", "selected category" + spin_category.getText().toString());
                }

                if (strMaincategoryId.equalsIgnoreCase("8")) {
                    setMemberList(strMaincategoryId);
                    tlCustomSubCategory.setVisibility(View.VISIBLE);
                    textInput_sub.setVisibility(View.GONE);
                    Log.e("TAG", "selected category" + spin_category.getText().toString());
                }

                if (strMaincategoryId.equalsIgnoreCase("23")) {
                    setMemberList(strMaincategoryId);
                    tlCustomSubCategory.setVisibility(View.VISIBLE);
                    textInput_sub.setVisibility(View.GONE);
                    Log.e("TAG", "selected category" + spin_category.getText().toString());
                }
                // This runs for every id, so the sub-category picker always follows the latest
                // category.
                subCategoryResModelsList = mainCategoryResModelsList.get(which).getSub();

            }
        });
        myDialog.show();


    }

    /**
     * Copies only id, name and parent_id of the entries whose parent_id equals id. When none match
     * it returns an empty list, and the sub-category tap then does nothing.
     */
    public ArrayList<EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel>
    getSubCategoryFromArrayList(String id) {

        ArrayList<EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel>
                arrModel = new ArrayList<>();

        Log.e("sizeOfSubs--", "" + subCategoryResModelsList.size());
        for (int i = 0; i < subCategoryResModelsList.size(); i++) {
            if (subCategoryResModelsList.get(i).getParent_id().equalsIgnoreCase(id)) {

                EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel model =
                        new EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel();
                model.setId(subCategoryResModelsList.get(i).getId());
                model.setName(subCategoryResModelsList.get(i).getName());
                model.setParent_id(subCategoryResModelsList.get(i).getParent_id());
                arrModel.add(model);
            }
        }
        return arrModel;
    }

    /**
     * Rebuilds membername by age for the chosen category id: 9 keeps ages up to 15, 18 up to 20
     * and 8 up to 25, all inclusive, while 23 keeps everyone. Any other id leaves membername
     * untouched. A birthdate that does not split into three numbers throws from inside the loop.
     */
    public void setMemberList(String CategoryId) {
        if (CategoryId == null || CategoryId.equalsIgnoreCase("0") || CategoryId.length() == 0) {
            Toast.makeText(EducationActivity.this, "Please select category", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("category id", "category id " + CategoryId);
        if (CategoryId.equalsIgnoreCase("9")) {

            membername = new ArrayList<>();
            for (int i = 0; i < memberModelList.size(); i++) {
                String birthdate = memberModelList.get(i).getBirthdate();
                StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");
                int day = Integer.parseInt(stringTokenizer.nextToken());
                int month = Integer.parseInt(stringTokenizer.nextToken());
                int year = Integer.parseInt(stringTokenizer.nextToken());
                Log.e(TAG, day + " day " + month + " month " + year + " year ");
                int age = getAge(year, month, day);
                Log.e(TAG, "" + age);
                Log.e(TAG, "memberList" + memberModelList.get(i).getName());
                if (age <= 15) {
                    membername.add(memberModelList.get(i).getName());
                }
            }
            Log.e("Spin---", "" + membername.size());

        } else if (CategoryId.equalsIgnoreCase("18")) {
            membername = new ArrayList<>();
            for (int i = 0; i < memberModelList.size(); i++) {
                String birthdate = memberModelList.get(i).getBirthdate();
                StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");
                int day = Integer.parseInt(stringTokenizer.nextToken());
                int month = Integer.parseInt(stringTokenizer.nextToken());
                int year = Integer.parseInt(stringTokenizer.nextToken());
                Log.e(TAG, day + " day " + month + " month " + year + " year ");
                int age = getAge(year, month, day);
                Log.e(TAG, "" + age);
                Log.e(TAG, "memberList" + memberModelList.get(i).getName());
                if (age <= 20) {
                    membername.add(memberModelList.get(i).getName());
                }
            }
            Log.e("Spin---", "" + membername.size());

        } else if (CategoryId.equalsIgnoreCase("8")) {

            membername = new ArrayList<>();
            for (int i = 0; i < memberModelList.size(); i++) {
                String birthdate = memberModelList.get(i).getBirthdate();
                StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");
                int day = Integer.parseInt(stringTokenizer.nextToken());
                int month = Integer.parseInt(stringTokenizer.nextToken());
                int year = Integer.parseInt(stringTokenizer.nextToken());
                Log.e(TAG, day + " day " + month + " month " + year + " year ");
                int age = getAge(year, month, day);
                Log.e(TAG, "" + age);
                Log.e(TAG, "memberList" + memberModelList.get(i).getName());
                if (age <= 25) {
                    membername.add(memberModelList.get(i).getName());
                }
            }
            Log.e("Spin---", "" + membername.size());

        } else if (CategoryId.equalsIgnoreCase("23")) {

            membername = new ArrayList<>();
            for (int i = 0; i < memberModelList.size(); i++) {
                String birthdate = memberModelList.get(i).getBirthdate();
                StringTokenizer stringTokenizer = new StringTokenizer(birthdate, "/-");
                int day = Integer.parseInt(stringTokenizer.nextToken());
                int month = Integer.parseInt(stringTokenizer.nextToken());
                int year = Integer.parseInt(stringTokenizer.nextToken());
                Log.e(TAG, day + " day " + month + " month " + year + " year ");
                int age = getAge(year, month, day);
                Log.e(TAG, "" + age);
                Log.e(TAG, "memberList" + memberModelList.get(i).getName());
                // Age is still computed for id 23, so a birth date after today throws even though
                // no limit applies.
                membername.add(memberModelList.get(i).getName());
            }
            Log.e("Spin---", "" + membername.size());

        }

    }

    /**
     * A null or empty list opens no dialog. The choice sets strSubCategoryId, which uploaddata
     * sends.
     */
    public void showSubcategory(ArrayList<EducationCategoryResModel.EducationMainCategoryResModel.EducationSubCategoryResModel> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        List<Map<String, String>> data = new ArrayList<>();
        int len = list.size();

        for (int i = 0; i < len; i++) {
            Map<String, String> createPlanMap = new HashMap<>();
            createPlanMap.put("Category name", list.get(i).getName());
            data.add(createPlanMap);
        }
        SimpleAdapter sadapter = new SimpleAdapter(EducationActivity.this, data, R.layout.simple_spinner_dropdown_item,
                new String[]{"Category name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Select Sub Category");
        myDialog.setSingleChoiceItems(sadapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                spin_subcategory.setText("" + list.get(which).getName());
                strSubCategoryId = list.get(which).getId();
                dialog.dismiss();
                Log.e("TAG", "selected et_SubCategory" + spin_subcategory.getText().toString());
            }
        });
        myDialog.show();

    }

    /**
     * The fee type is derived from the label text. A case-insensitive match on the first two
     * entries of fees gives "1" or "2"; anything else gives "3". Renaming an entry in fees without
     * updating these checks would send that entry to "3".
     */
    public void showFees() {

        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.dropdown_textview, fees);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AlertDialog.Builder myDialog = new AlertDialog.Builder(EducationActivity.this);
        myDialog.setTitle("Select Fees Option");
        myDialog.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                et_fess.setText("" + fees[which]);

                if (et_fess != null && et_fess.getText().toString().equalsIgnoreCase("School Fees / Collage Fees")) {

                    strFees = "1";

                    llSchool.setVisibility(View.VISIBLE);
                    lltution.setVisibility(View.GONE);

                } else if (et_fess != null && et_fess.getText().toString().equalsIgnoreCase("Tution Fees")) {

                    strFees = "2";

                    llSchool.setVisibility(View.GONE);
                    lltution.setVisibility(View.VISIBLE);

                } else {

                    strFees = "3";

                    llSchool.setVisibility(View.VISIBLE);
                    lltution.setVisibility(View.VISIBLE);

                }

                // Switching the fee type drops what the hidden section held: its picked files, its
                // name and its amount. Choosing "Both" clears both sections, including the one
                // already visible.
                if (strFees != null && strFees.equalsIgnoreCase("1")) {

                    if (tutionFilePathArrayList != null && tutionFilePathArrayList.size() > 0) {
                        tutionFilePathArrayList.clear();
                        tutionFileAdapter.notifyDataSetChanged();
                    }

                    if (edit_tutionamount.getText().toString() != null) {
                        edit_tutionamount.getText().clear();
                    }
                    if (etTutionName.getText().toString() != null) {
                        etTutionName.getText().clear();
                    }

                } else if (strFees != null && strFees.equalsIgnoreCase("2")) {

                    if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                        filepathsArrayList.clear();
                        schoolAdapter.notifyDataSetChanged();
                    }

                    if (edit_school_amount.getText().toString() != null) {
                        edit_school_amount.getText().clear();
                    }
                    if (edit_school.getText().toString() != null) {
                        edit_school.getText().clear();
                    }


                } else {
                    if (strFees.equalsIgnoreCase("3")) {

                        if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                            filepathsArrayList.clear();
                            schoolAdapter.notifyDataSetChanged();
                        }

                        if (tutionFilePathArrayList != null && tutionFilePathArrayList.size() > 0) {
                            tutionFilePathArrayList.clear();
                            tutionFileAdapter.notifyDataSetChanged();
                        }

                        if (edit_school_amount.getText().toString() != null) {
                            edit_school_amount.getText().clear();
                        }
                        if (edit_school.getText().toString() != null) {
                            edit_school.getText().clear();
                        }

                        if (edit_tutionamount.getText().toString() != null) {
                            edit_tutionamount.getText().clear();
                        }
                        if (etTutionName.getText().toString() != null) {
                            etTutionName.getText().clear();

                        }

                    }
                }

                dialog.dismiss();
                Log.e("TAG", "selected fees" + et_fess.getText().toString());
            }
        });
        myDialog.show();
    }
}
