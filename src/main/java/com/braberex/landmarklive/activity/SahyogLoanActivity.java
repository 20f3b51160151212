/*
 * Lets a family pick an applicant from its members and enter a loan amount before going on to the
 * bank-details screen. The PFC number saved in the app's shared preferences decides, by its
 * length, which Volley POST loads the family into the static memberList. Both requests run on a
 * single queue that is created on first use and stopped in onDestroy. The applicant field opens a
 * single-choice dialog built from memberList. Next checks the amount and the applicant, passes
 * both to AddLoanBankDetailsActivity and closes this screen, while pressing Done on the amount
 * field shows the amount in words.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Adapter.SahyogLoanAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.NumbersToWordConvert;
import com.braberex.landmarklive.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SahyogLoanActivity extends AppCompatActivity implements SahyogLoanAdapter.onBtnClickListener {
    RecyclerView rv_sahyog_loan;
    private Toolbar toolbar1;
    Button btn_next;
    private TextView tvDesc, tv_amount;
    private CheckBox cb_head_name;
    private TextInputEditText et_loan_amount;
    String strLoanAmount;
    private TextInputEditText spn_member;
    TextInputLayout tl_member;
    /**
     * Stays null until a name is picked in showMemberDialog, which blocks Next until then.
     */
    private String strSpinnerMember = null;
    SahyogLoanAdapter mSahyogAdapter;
    private ProgressDialog pDialog;
    /**
     * Static and public, so it outlives this activity; each fetch replaces it with a new list
     * rather than appending to the old one.
     */
    public static ArrayList<MemberModel> memberList = new ArrayList<>();
    private LandMarkApplication mLandMarkApplication;
    private String pfc_No;
    private static final String TAG = "SabhyogLoan";
    private String birthdate;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahyog_loan);

        //Shared preferences object
        mLandMarkApplication = (LandMarkApplication) getApplicationContext();
        SharedPreferences appSharedPrefs = mLandMarkApplication.getSharedPreferences();
        // With no saved value the default "" has length 0, so getMembersName sends no request.
        pfc_No = appSharedPrefs.getString("PFC_NO", "");

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setHeader();

        declaration();
    }

    private void onClickListenerEvent() {

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strLoanAmount = et_loan_amount.getText().toString();
                // Only emptiness is checked here; the text is passed on as typed, without being
                // parsed as a number.
                if (strLoanAmount == null || strLoanAmount.length() == 0) {
                    et_loan_amount.setError("Please enter loan amount");
                    et_loan_amount.requestFocus();
                } else if (strSpinnerMember == null || strSpinnerMember.length() == 0) {
                    spn_member.setError("Please select applicant");
                    spn_member.requestFocus();
                } else {
                    // The extra keys "isAmount" and "isApplicantName" are what the bank-details
                    // screen has to read.
                    Intent intent = new Intent(SahyogLoanActivity.this, AddLoanBankDetailsActivity.class);
                    intent.putExtra("isAmount", strLoanAmount);
                    intent.putExtra("isApplicantName", strSpinnerMember);
                    startActivity(intent);
                    finish();
                }
            }
        });
        spn_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMemberDialog();
            }
        });
    }


    private void declaration() {
        rv_sahyog_loan = findViewById(R.id.rv_sahyog_loan);
        toolbar1 = findViewById(R.id.toolbar1);
        btn_next = findViewById(R.id.btn_next);
        tvDesc = findViewById(R.id.tvDesc);
        tv_amount = findViewById(R.id.tv_amount);
        cb_head_name = findViewById(R.id.cb_head_name);
        tvDesc = findViewById(R.id.tvDesc);
        et_loan_amount = findViewById(R.id.et_loan_amount);
        spn_member = findViewById(R.id.spn_member);
        tl_member = findViewById(R.id.tl_member);

        // The fetch is asynchronous, so a tap on the applicant field before the response arrives
        // finds an empty list and shows "No Family Member Found".
        getMembersName();//add members
        onClickListenerEvent();

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml("<font color='grey'>To,</font><br/><h4>Community Support Foundation</h4><h5><font color='grey'>We wish to apply for a loan.</font></h5>", Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
        } else {
            tvDesc.setText(Html.fromHtml("<font color='grey'>To,</font><br/><h4>Community Support Foundation</h4><h5><font color='grey'>We wish to apply for a loan.</font></h5>")); // or for older api
        }

        et_loan_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed by returning true; any other action
                // returns false and keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        strLoanAmount = et_loan_amount.getText().toString();
                        Log.e("amoubnt--", "" + strLoanAmount);
                        // For "25000" this parses 25000L and shows its word form in tv_amount;
                        // empty text, non-digits or a value above Long.MAX_VALUE throw
                        // NumberFormatException, which the catch block only logs, leaving
                        // tv_amount as it was and the keyboard open.
                        String strNumber = NumbersToWordConvert.convert(Long.parseLong(strLoanAmount));
                        Log.e("strNumber--", "" + strNumber);
                        tv_amount.setText(strNumber);

                        //hide keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    } catch (NumberFormatException e) {
                        Log.e("getMessage--", "" + e.getMessage());
                    }

                    return true;
                }

                return false;
            }
        });
        // The checkbox keeps its label from the layout unless a non-empty "headName" is stored.
        String isHeadName = SharedPrefManager.getInstance(SahyogLoanActivity.this).getStringPref("headName");
        if (isHeadName != null && isHeadName.length() > 0) {
            cb_head_name.setText(isHeadName);
        }
    }

    @Override
    public void onCheckboxClick(ArrayList<MemberModel> memberModels, boolean isSelected, int selectedPosition) {
        if (isSelected) {
            et_loan_amount.setEnabled(true);
            strLoanAmount = et_loan_amount.getText().toString();
        } else {
            et_loan_amount.setEnabled(false);
        }
    }

    private void getMembersName() {
        if (!ConnectionManager.checkInternetConnection(SahyogLoanActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            //internet is working

            if (pfc_No.length() == 4) {
                getMemberName();
            }

            if (pfc_No.length() == 5) {
                //run non PFCM Apis
                getNonPFCMEmbers();
            }

        }
    }
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(SahyogLoanActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private RequestQueue getRequestQueue() {
        // Built once, using ApiClient's HurlStack, and shared by both member requests so that
        // onDestroy can stop them together.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue stops it from handling requests after the screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getMemberName() {
        // A new list is set up before each fetch so that a second fetch does not duplicate
        // members.
        memberList = new ArrayList<>();
        getProgressDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/unity/get_pfc_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                       // The dialog is hidden before parsing, so it closes even if the JSON below
                       // fails to parse.
                       hideProgressDialog();
                        if (strResponse == null) {
                            return;
                        }
                        Log.e("Response", "" + strResponse);

                        try {

                            Log.e("getmembername", "dialog dismis");
                            JSONObject result = new JSONObject(strResponse);
                            JSONObject jsonObject = result.getJSONObject("data");
                            Log.e("pfc_no", "" + jsonObject.optString("pfc_no"));
                            // The number from the response replaces the stored one. If the key is
                            // missing, "-1" is saved; it has length 2, so getMembersName will send
                            // no request on later visits.
                            pfc_No = jsonObject.has("pfc_no") ? jsonObject.getString("pfc_no") : "-1";
                            //saving pfc No
                            SharedPreferences appSharedPrefs = mLandMarkApplication.getSharedPreferences();
                            SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                            prefsEditor.putString("PFC_NO", pfc_No);
                            Log.e(TAG,pfc_No);
                            prefsEditor.apply();

                            JSONArray jsonArray = jsonObject.getJSONArray("family_members");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // The three name parts are joined with single spaces. A missing
                                // key throws JSONException, which ends the loop; members added
                                // before that point stay in the list.
                                String strName = jsonObject1.getString("first_name") + " " + jsonObject1.getString("middle_name") + " " + jsonObject1.getString("family_surname");
                                MemberModel mMemberModel = new MemberModel();
                                mMemberModel.setName(strName);
                                birthdate = jsonObject1.getString("birthdate");
                                mMemberModel.setBirthdate(birthdate);
                                // Only members whose death_date is an empty string are added;
                                // every member is logged either way.
                                if(jsonObject1.getString("death_date") == null ||jsonObject1.getString("death_date").length() == 0) {
                                    memberList.add(mMemberModel);
                                }
                                Log.e("TAG", strName);
                            }
                            // Holds the birthdate of the last member in the array, whether or not
                            // that member was added.
                            Log.e(TAG,"" + birthdate);

                        } catch (JSONException e) {
                            Log.e(TAG,"json error"+e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       hideProgressDialog();
                        Log.e(TAG,"voll "+error.getMessage());

                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                final Map<String, String> map = new HashMap<String, String>();
                Log.d(TAG,"Does it assign params?");
                // getParams runs when Volley builds the request body, so it sends whatever pfc_No
                // holds at that moment.
                map.put("pfc_no", pfc_No);
                return map;
            }
        };
        // One queue is reused by this screen, and its cache is cleared before the request is
        // added.
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        queue.add(postRequest);
    }

    private void getNonPFCMEmbers() {
        memberList = new ArrayList<>();
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/registers/get_non_pfc_user_details", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                if (response == null) {
                    return;
                }
                Log.e(TAG, response);

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    MemberModel model;
                    // The status string goes through Boolean.parseBoolean, so only "true" in any
                    // letter case counts; any other value leaves the list empty with no message.
                    if (Boolean.parseBoolean(jsonObj.getString("status"))) {
                        JSONObject mainObj = jsonObj.getJSONObject("data");
                        model = new MemberModel();
                        model.setName(mainObj.getString("name"));
                        model.setBirthdate(mainObj.getString("birthdate"));
                        // The head of the family is always added first, so the list is head
                        // followed by members. An empty members array shows a toast, but the head
                        // can still be picked.
                        memberList.add(model);

                        JSONArray jsonArray = mainObj.getJSONArray("members");

                        if (jsonArray == null || jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "There are no any members found for this PFC number", Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                model = new MemberModel();
                                model.setName(childObj.getString("name"));
                                model.setBirthdate(childObj.getString("birthdate"));

                                memberList.add(model);
                            }
                        }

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
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This endpoint takes the number under "non_pfc_no", while the PFC endpoint uses
                // "pfc_no".
                params.put("non_pfc_no", pfc_No);
                Log.e(TAG, params.toString());
                return params;
            }
        };

        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    private void setAdapterData() {
        // The activity acts as the adapter's click listener, so checkbox taps in the list come
        // back to onCheckboxClick.
        mSahyogAdapter = new SahyogLoanAdapter(memberList, this, this);
        rv_sahyog_loan.setHasFixedSize(true);
        rv_sahyog_loan.setLayoutManager(new LinearLayoutManager(this));
        rv_sahyog_loan.setAdapter(mSahyogAdapter);
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = header.findViewById(R.id.llAddItem);

        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = header.findViewById(R.id.tvPage);
        TextView tvAdd = header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);

        tvPage.setText("Sahyog Loan");
    }

    private void showMemberDialog() {
        // Rows are added in the same order as memberList, so the position picked in the dialog
        // indexes memberList directly.
        List<Map<String, String>> data = new ArrayList<>();
        if (memberList != null && memberList.size() > 0) {

            int size = memberList.size();
            for (int i = 0; i < size; i++) {
                Map<String, String> datum = new HashMap<String, String>(2);
                datum.put("Member name", memberList.get(i).getName());
                data.add(datum);
            }
        }

        SimpleAdapter adapter = new SimpleAdapter(this,
                data,
                R.layout.simple_spinner_dropdown_item, new String[]{"Member name"}, new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // With no members the dialog has a message and no title, and the list it shows is empty.
        if (data.size() > 0) {
            builder.setTitle("Family Member");
        } else {
            builder.setMessage("No Family Member Found");
        }
        // -1 means no row starts out selected; any tap picks a row and closes the dialog at once.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                spn_member.setText(String.valueOf(memberList.get(position).getName()));

                dialog.dismiss();
                Log.e(TAG, "selected item--" + spn_member.getText().toString());
                // Read back from the field, so it always equals the name that was just picked.
                strSpinnerMember = spn_member.getText().toString();
                Log.e(TAG, "strSpinMember--" + strSpinnerMember);
            }
        });
        builder.show();
    }
}
