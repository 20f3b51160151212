/*
 * Shows the bill files of a medical claim passed in the "medicalModel" extra, lets the user enter
 * each bill's amount, totals them and passes the claim on to MedicalBankDetailsActivity. onCreate
 * binds views and listeners, reads the extra and builds the list, then sets the header; the
 * adapter reports row taps through the onEventListener callbacks. billList is shared by the
 * adapter setup, the row callbacks, the Calculate link and Next, and the running total lives both
 * in sum and in the text of tvTotalAmount. Next forwards the claim only when every bill has a
 * non-empty amount.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.Adapter.MedicalBillViewAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MedicalFileModel;
import com.braberex.landmarklive.model.MedicalTempDataModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MedicalBillViewActivity extends AppCompatActivity implements MedicalBillViewAdapter.onEventListener {
    /**
     * Bills of the claim; replaced in declaration by the list the model holds, and updated entry
     * by entry in onEventClick.
     */
    ArrayList<MedicalFileModel> billList = new ArrayList<>();
    ArrayList<MedicalFileModel> prescriptionList = new ArrayList<>();
    ArrayList<MedicalFileModel> dischargedList = new ArrayList<>();
    ArrayList<MedicalFileModel> medicalPolicyCopyFileList = new ArrayList<>();
    RecyclerView rvBill;
    MedicalBillViewAdapter mBillAdapter;
    LinearLayout llTotalAmount;
    TextView tvTotalAmount, tvCalculate;
    Button btnNext;
    /**
     * Integer total of all non-empty bill amounts, reset to zero and rebuilt from the whole list
     * on every recount rather than adjusted per edit.
     */
    int sum = 0;
    String strDoctorName, strExpenseType;
    String strMemberName;
    String strApplicantNo;
    String strMobNo, strMedicalPolicyAmount;
    /**
     * Defaults to "0" and is replaced by the model's expense type id when the intent carries a
     * model.
     */
    private String strExpenseTypeId = "0";
    /**
     * Starts as an empty model but is replaced by the deserialized intent extra in declaration;
     * Next writes the bill list and total back into it before forwarding it.
     */
    MedicalTempDataModel medicalTempDataModel = new MedicalTempDataModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_view);
        // Views must be bound before declaration runs, because declaration may build the adapter
        // and attach it to rvBill.
        loadUiElements();
        declaration();
        setHeader();
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        final ImageView btnBack, btnRefresh;
        LinearLayout llAddItem;
        btnBack = header.findViewById(R.id.ivBack);
        btnRefresh = header.findViewById(R.id.ivRefresh);
        llAddItem = header.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnRefresh.setVisibility(View.GONE);
        TextView tvTitle = header.findViewById(R.id.tvPage);
        TextView tvAdd = header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvTitle.setText("Medical Bill View");
    }

    private void declaration() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra gives null when the extra is absent, and then billList keeps
            // its empty initial list and no adapter is set.
            medicalTempDataModel = (MedicalTempDataModel) intent.getSerializableExtra("medicalModel");
            if (medicalTempDataModel != null) {
                strExpenseTypeId = medicalTempDataModel.getExpenseTypeId();
                billList = medicalTempDataModel.getBillFileList();
            }
        }
        // With no bills the RecyclerView gets no adapter, so the screen shows an empty list.
        if (billList != null && billList.size() > 0) {
            setAdapterData(billList);
        }
    }

    private void setAdapterData(ArrayList<MedicalFileModel> BillList) {
        // This activity is passed twice: once as the context and once as the listener for the
        // rows' save, edit and image taps.
        mBillAdapter = new MedicalBillViewAdapter(this, BillList, this);
        rvBill.setHasFixedSize(true);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(mBillAdapter);
    }

    private void loadUiElements() {
        rvBill = findViewById(R.id.rvBill);
        btnNext = findViewById(R.id.btnNext);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvCalculate = findViewById(R.id.tvCalculate);

        llTotalAmount = findViewById(R.id.llTotalAmount);
        // OR-ing in the underline flag keeps the view's existing paint flags while underlining the
        // Calculate text.
        tvCalculate.setPaintFlags(tvCalculate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCalculate.setVisibility(View.GONE);
        // Recounts every amount in billList; for amounts "500", "" and "250" the empty one is
        // skipped and sum is 750, so the link hides and the total row shows " 750". A zero sum
        // leaves both views as they were.
        tvCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sum = 0;
                for (int i = 0; i < billList.size(); i++) {
                    String strAmount = billList.get(i).getAmount();
                    if (strAmount != null && strAmount.length() > 0) {
                        sum = sum + Integer.valueOf(strAmount);
                    }
                    Log.e("strAmount---", "strAmount---" + strAmount);
                }
                Log.e("sum---", "sum---" + sum);
                if (sum != 0) {
                    tvCalculate.setVisibility(View.GONE);
                    llTotalAmount.setVisibility(View.VISIBLE);
                    tvTotalAmount.setText(" " + sum);
                }

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is read from the displayed text, so it carries the leading space added
                // when it was set, or the layout's text if no total was ever shown.
                String strFinalAmount = "";
                strFinalAmount = tvTotalAmount.getText().toString();
                medicalTempDataModel.setBillFileList(billList);
                medicalTempDataModel.setTotalAmount(strFinalAmount);

                if (medicalTempDataModel != null) {
                    // Set when any bill still has a null or empty amount; one missing amount
                    // blocks the whole step.
                    boolean billAmount = false;
                    ArrayList<MedicalFileModel> billList = new ArrayList<>();
                    billList = medicalTempDataModel.getBillFileList();
                    if (billList != null && billList.size() > 0) {
                        for (int i = 0; i < billList.size(); i++) {
                            String strBillAmount = billList.get(i).getAmount();
                            Log.e("billAmount", "" + strBillAmount);

                            if (strBillAmount == null || strBillAmount.length() == 0) {
                                billAmount = true;
                            }
                        }
                    }
                    if (billAmount) {
                        Toast.makeText(MedicalBillViewActivity.this, "Please fill the all bill amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // Every amount is filled: the updated model travels on under the same
                        // extra key, and this screen is finished so back does not return to it.
                        Intent intent = new Intent(MedicalBillViewActivity.this, MedicalBankDetailsActivity.class);
                        intent.putExtra("medicalModel", medicalTempDataModel);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(MedicalBillViewActivity.this, "Please enter bill amount", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Called by the adapter when a row's amount is saved (flag true) or reopened (flag false); the
     * entry at position is changed in place and stored back into billList at the same index.
     */
    @Override
    public void onEventClick(final ArrayList<MedicalFileModel> medicalFileModels, final int position, String strAmount, ImageView imgEdit, final ImageView imgSave, EditText edtAmount, boolean flag) {
        String strPath = "";
        File file = null;
        strPath = medicalFileModels.get(position).getPath();
        file = medicalFileModels.get(position).getFile();


        if (flag) {
            // An empty amount on save is ignored, leaving the row's views and the total unchanged.
            if (strAmount != null && strAmount.length() > 0) {

                // The existing entry is updated in place, so fields other than id, amount, file and
                // path keep their current values.
                MedicalFileModel medicalFileModel = medicalFileModels.get(position);
                medicalFileModel.setId(medicalFileModels.get(position).getId());
                medicalFileModel.setAmount(strAmount);
                medicalFileModel.setFile(file);
                medicalFileModel.setAmount(strAmount);
                medicalFileModel.setPath(strPath);
                billList.set(position, medicalFileModel);

                // Saving locks the row: the field is disabled, imgEdit is hidden and imgSave
                // shown.
                imgEdit.setVisibility(View.GONE);
                imgSave.setVisibility(View.VISIBLE);
                edtAmount.setEnabled(false);


                // The total is rebuilt from all of billList, not from this row alone, so earlier
                // saves stay counted; saving 300 next to a saved 200 shows " 500".
                sum = 0;
                for (int i = 0; i < billList.size(); i++) {
                    String strFinalAmount = billList.get(i).getAmount();
                    if (strFinalAmount != null && strFinalAmount.length() > 0) {
                        sum = sum + Integer.valueOf(strFinalAmount);
                    }
                    Log.e("strAmount---", "strAmount---" + strFinalAmount);
                }
                Log.e("sum---", "sum---" + sum);
                if (sum != 0) {
                    llTotalAmount.setVisibility(View.VISIBLE);
                    tvTotalAmount.setText(" " + sum);
                }
            }

        } else {
            // Reopening a row clears its stored amount to "" (the second setAmount overrides the
            // first), so Next refuses until the row is saved again; the shown total is not
            // recomputed here.
            imgEdit.setVisibility(View.VISIBLE);
            imgSave.setVisibility(View.GONE);
            edtAmount.setEnabled(true);
            MedicalFileModel medicalFileModel = medicalFileModels.get(position);
            medicalFileModel.setId(medicalFileModels.get(position).getId());
            medicalFileModel.setAmount(strAmount);
            medicalFileModel.setFile(file);
            medicalFileModel.setAmount("");
            medicalFileModel.setPath(strPath);
            billList.set(position, medicalFileModel);
        }
    }

    /**
     * Opens the tapped bill image in a zoomable PhotoView dialog that closes on a touch outside
     * it.
     */
    @Override
    public void onImageclick(ArrayList<MedicalFileModel> medicalFileModels, int position) {
        File file = medicalFileModels.get(position).getFile();

        final Dialog dialogPhoto = new Dialog(this);
        dialogPhoto.setContentView(R.layout.dialogphotoview);
        dialogPhoto.setCanceledOnTouchOutside(true);
        PhotoView imageview = dialogPhoto.findViewById(R.id.imageView);
        // Server entries are loaded by Picasso from their path; local entries are decoded from the
        // file only when it exists and is non-empty, otherwise the dialog opens with no image.
        if (medicalFileModels.get(position).isServer()) {
            String strImagePath = medicalFileModels.get(position).getPath();
            if (strImagePath != null && strImagePath.length() > 0) {
                Picasso.get().load(strImagePath).into(imageview);
            }
        } else {
            if (file != null && file.length() > 0 && file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imageview.setImageBitmap(bitmap);
            }
        }

        // A transparent window background leaves the dialog layout alone to define what is drawn
        // around the photo.
        dialogPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPhoto.show();
    }

    @Override
    public void onDeleteClick(ArrayList<MedicalFileModel> medicalFileModels, int position) {
    }
}
