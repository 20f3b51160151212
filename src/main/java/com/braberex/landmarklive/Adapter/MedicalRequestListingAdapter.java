/*
 * Fills each medical request row from one record: expense type, a name field whose label and value
 * depend on the expense type id, applicant number and name, mobile number, date, status text and
 * remarks. The status value decides whether the edit area llEdit is visible. Taps on the edit and
 * delete icons go to a listener with the live list, that row's own model and its bound position.
 * mMedicalDataModel is a shared field rewritten on every bind, which is why each click handler
 * captures a separate local copy. Fields written only when non-empty keep whatever a reused row
 * showed before.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MedicalDetailsResModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MedicalRequestListingAdapter extends RecyclerView.Adapter<MedicalRequestListingAdapter.ViewHolder> {

    ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mMedicalList = new ArrayList<>();
    /**
     * Overwritten with the current row's model at the start of every bind. Outside
     * onBindViewHolder it therefore holds whichever row was bound last, not a selected one.
     */
    MedicalDetailsResModel.MedicalDetailsModel mMedicalDataModel = new MedicalDetailsResModel.MedicalDetailsModel();
    Context mContext;
    onBtnClickListener onBtnClickListener;

    /**
     * Keeps the caller's list by reference, so getItemCount and the list handed to the listener
     * follow the caller's changes.
     */
    public MedicalRequestListingAdapter(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mMedicalList, Context mContext, MedicalRequestListingAdapter.onBtnClickListener onBtnClickListener) {
        this.mMedicalList = mMedicalList;
        this.mContext = mContext;
        this.onBtnClickListener=onBtnClickListener;
    }

    public interface onBtnClickListener {
            /**
             * Both callbacks get the live list, the model of the tapped row and its position as
             * captured at bind time.
             */
            void onClickEdit(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mList, MedicalDetailsResModel.MedicalDetailsModel mModel, int pos);
            void onClickDelete(ArrayList<MedicalDetailsResModel.MedicalDetailsModel> mList, MedicalDetailsResModel.MedicalDetailsModel mModel, int pos);
    }

    @Override
    public MedicalRequestListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_medical_listing, parent, false);
        MedicalRequestListingAdapter.ViewHolder viewHolder = new MedicalRequestListingAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MedicalRequestListingAdapter.ViewHolder holder, final int position) {

        mMedicalDataModel = mMedicalList.get(position);
        // Listeners must refer to the model of this row, not the last bound one
        final MedicalDetailsResModel.MedicalDetailsModel rowModel = mMedicalDataModel;

        String strApplicantName=mMedicalDataModel.getMember_name();
        String strInsuranceCompany=mMedicalDataModel.getInsurance_company();
        String strDoctorHospitalName=mMedicalDataModel.getHospital_name();
        String strApplicantNo=mMedicalDataModel.getApplicant_no();
        String strExpenseType=mMedicalDataModel.getExpense_type();
        String strExpenseTypeId=mMedicalDataModel.getExpense_type_id();
        String strMobNo=mMedicalDataModel.getMobile_no();
        String strStatus=mMedicalDataModel.getStatus();
        String strCreatedOn=mMedicalDataModel.getDate();
        String strRemarks=mMedicalDataModel.getRemarks();
        String strStatus_text=mMedicalDataModel.getStatus_text();

        /**
         * Check Expense Type
         */
        if (strExpenseTypeId != null && strExpenseTypeId.equalsIgnoreCase("1")){
            // Expense type id "1" gets the insurance-company label and value. Any other id,
            // including null, gets the doctor/hospital label and value. In both branches the value
            // is shown when it is non-empty, and the view is cleared otherwise.
            holder.tvSTName.setText("Health Insurance Company");

            if (strInsuranceCompany != null && strInsuranceCompany.length() > 0){
                holder.tvDHName.setText(strInsuranceCompany);
            } else {
                holder.tvDHName.setText("");
            }
        } else {
            if (strDoctorHospitalName != null && strDoctorHospitalName.length() > 0){
                holder.tvDHName.setText(strDoctorHospitalName);
            } else {
                holder.tvDHName.setText("");
            }
            // Here the label is written after the value, and in the other branch before it. The
            // two views are independent, so the order has no effect.
            holder.tvSTName.setText("Doctor/ Hospital Name");
        }

        // Each text field below is written only when its value is non-null and non-empty.
        // Otherwise the view keeps its current text, except remarks and the applicant name, which
        // are cleared.
        if (strExpenseType != null && strExpenseType.length() > 0){
            holder.tvExpenseType.setText(strExpenseType);
        }

        if (strStatus_text != null && strStatus_text.length() > 0){
            // Status text is what the row shows; the raw status value is used only to decide the
            // edit area's visibility below.
            holder.tvStatus.setText(strStatus_text);
        }

        /**
         * Check Status For Edit And Delete Button
         */


        if (strStatus != null && strStatus.equalsIgnoreCase("0")){
            // Status "0" shows the edit area, and "1", "2" and "9" hide it. Any other value,
            // including null, also hides it.
            holder.llEdit.setVisibility(View.VISIBLE);
        }else if (strStatus != null && strStatus.equalsIgnoreCase("1")){
            holder.llEdit.setVisibility(View.GONE);
        }else if (strStatus != null && strStatus.equalsIgnoreCase("2")){
            holder.llEdit.setVisibility(View.GONE);
        }else if (strStatus != null && strStatus.equalsIgnoreCase("9")){
            holder.llEdit.setVisibility(View.GONE);
        }else {
            holder.llEdit.setVisibility(View.GONE);
        }

        if (strRemarks != null && strRemarks.length() > 0){
            holder.tvRemarks.setText(strRemarks);
        } else {
            holder.tvRemarks.setText("");
        }

        if (strApplicantNo != null && strApplicantNo.length() > 0){
            holder.tvApplicantNo.setText(strApplicantNo);
        }

        if (strMobNo != null && strMobNo.length() > 0){
            holder.tvMobNo.setText(strMobNo);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        if (strCreatedOn != null && strCreatedOn.length() > 0){
            // The date string is shown as received, without parsing or reformatting.
            holder.tvDate.setText(strCreatedOn);
        }

        if (strRemarks != null && strRemarks.length() > 0){
            holder.tvRemarks.setText(strRemarks);
        }

        if (strApplicantName != null && strApplicantName.length() > 0){
            holder.tvApplicantName.setText(strApplicantName);
        } else {
            holder.tvApplicantName.setText("");
        }

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at this bind. If items are inserted or removed
                // without a rebind, it can point at a different entry in mMedicalList.
                onBtnClickListener.onClickEdit(mMedicalList,rowModel,position);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete gets the same three values as edit. Removing the item from the list and
                // notifying the adapter is left to the listener, as nothing here changes
                // mMedicalList.
                onBtnClickListener.onClickDelete(mMedicalList,rowModel,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Logs the size at error level on every call; RecyclerView calls this often during layout.
        Log.e("ListSize--",""+mMedicalList.size());
        return mMedicalList.size();
    }

    public class ViewHolder  extends RecyclerView.ViewHolder {
        TextView tvExpenseType;
        TextView tvDHName;
        TextView tvSTName;
        TextView tvApplicantNo;
        TextView tvMobNo;
        TextView tvDate;
        TextView tvStatus;
        TextView tvApplicantName;
        TextView tvRemarks;
        LinearLayout llEdit;
        ImageView ivDelete,ivEdit;
        public ViewHolder(View itemView) {
            super(itemView);

            tvExpenseType = itemView.findViewById(R.id.tvExpenseType);
            tvDHName = itemView.findViewById(R.id.tvDHName);
            // tvSTName is the view with id tvCName; the expense-type label chosen during binding
            // is written there.
            tvSTName = itemView.findViewById(R.id.tvCName);
            tvApplicantNo = itemView.findViewById(R.id.tvApplicantNo);
            tvMobNo = itemView.findViewById(R.id.tvMobNo);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvApplicantName = itemView.findViewById(R.id.tvApplicantName);
            tvRemarks=itemView.findViewById(R.id.tvRemarks);
            llEdit=itemView.findViewById(R.id.llEdit);
            ivDelete=itemView.findViewById(R.id.ivDelete);
            ivEdit=itemView.findViewById(R.id.ivEdit);
        }
    }

}
