/*
 * Renders education-loan applications as cards in a RecyclerView and forwards edit and delete taps
 * on each card to a listener given at construction. For the bound position, onBindViewHolder reads
 * every field of the entry and picks the institute label from fee_type. It fills each TextView
 * only when its value is non-empty, and shows the edit area when the status is "1" or the entry
 * allows editing. Click handlers capture the bound position and pass the full list, the entry at
 * that position and the position to onClickEdit or onClickDelete. The listener must be non-null
 * before any tap, since the handlers call it without a check.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.EducationResModel;

import java.util.ArrayList;

public class EducationLoanListingAdapter extends RecyclerView.Adapter<EducationLoanListingAdapter.ViewHolder> {
    Context mContext;
    ArrayList<EducationResModel.EducationLoanListingModel> educationLoanList = new ArrayList<>();
    /**
     * Overwritten with the bound entry on every onBindViewHolder call, so it holds whichever row
     * was bound last, not a selected row.
     */
    EducationResModel.EducationLoanListingModel mEducationModel = new EducationResModel.EducationLoanListingModel();
    EducationLoanListingAdapter.onBtnClickListener onBtnClickListener;

    /**
     * The list is kept by reference, so the caller's changes to it are what the adapter shows once
     * notified.
     */
    public EducationLoanListingAdapter(ArrayList<EducationResModel.EducationLoanListingModel> educationLoanList, Context mContext, onBtnClickListener listener) {
        this.educationLoanList = educationLoanList;
        this.mContext = mContext;
        onBtnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_education_loan_listing, parent, false);
        return new EducationLoanListingAdapter.ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mEducationModel = educationLoanList.get(position);

        String cdate = educationLoanList.get(position).getCdate();
        String status = educationLoanList.get(position).getStatus();
        String status_text = educationLoanList.get(position).getStatus_text();
        boolean can_edit = educationLoanList.get(position).isCan_edit();
        String institute_amount = educationLoanList.get(position).getInstitute_amount();
        String approved_amt = educationLoanList.get(position).getApproved_amt();
        String remarks = educationLoanList.get(position).getRemarks();
        String applicant_name = educationLoanList.get(position).getApplicant_name();
        String institute_name = educationLoanList.get(position).getInstitute_name();
        String category_name = educationLoanList.get(position).getCategory_name();
        String fee_type = educationLoanList.get(position).getFee_type();
        String paid_amt = educationLoanList.get(position).getPaid_amt();
        String pay_remarks = educationLoanList.get(position).getPay_remarks();

        // fee_type "1" labels the institute as a school or college and "2" as a tuition. Any other
        // value, or null, leaves tvSTName, tvCollageName and tvAmount untouched. Within each
        // branch, the label and name change only when institute_name is non-empty.
        if (fee_type!=null&&fee_type.equalsIgnoreCase("1")){
            if (institute_name != null && institute_name.length() > 0) {
                holder.tvSTName.setText("School /Collage Name");
                holder.tvCollageName.setText(institute_name);
            }
            if (institute_amount != null && institute_amount.length() > 0) {
                holder.tvAmount.setText(institute_amount);
            }
        }else if (fee_type!=null&&fee_type.equalsIgnoreCase("2")) {
            if (institute_name != null && institute_name.length() > 0) {
                holder.tvSTName.setText("Tution Name");
                holder.tvCollageName.setText(institute_name);
            }
            if (institute_amount != null && institute_amount.length() > 0) {
                holder.tvAmount.setText(institute_amount);
            }
        }

        // This field and each one below is set only when non-empty, with no else branch, so an
        // empty value leaves whatever the recycled view already shows.
        if (cdate != null && cdate.length() > 0) {
            holder.tvDate.setText(cdate);
        }

        if (status_text != null && status_text.length() > 0) {
            holder.tvStatus.setText(status_text);
        }
        // The edit area shows when status is "1" or can_edit is true. For example, status "2" with
        // can_edit false hides llEdit. status must be non-null here, as it is compared without a
        // null check.
        if (status.equalsIgnoreCase("1") || can_edit == true) {
            holder.llEdit.setVisibility(View.VISIBLE);
        } else {
            holder.llEdit.setVisibility(View.GONE);
        }

        if (approved_amt != null && approved_amt.length() > 0) {
            holder.tvApprovedAmount.setText(approved_amt);
        }
        if (remarks != null && remarks.length() > 0) {
            holder.tvRemarks.setText(remarks);
        }
        if (applicant_name != null && applicant_name.length() > 0) {
            holder.tvApplicantName.setText(applicant_name);
        }
        if (category_name != null && category_name.length() > 0) {
            holder.tvCategoryName.setText(category_name);
        }
        // With both values present the text combines them: paid_amt "5000" and pay_remarks "NEFT"
        // give "5000 (NEFT)". With no remarks only the amount is shown, and with no amount the
        // view is left as it was.
        if (paid_amt != null && paid_amt.length() > 0) {
            if (pay_remarks != null && pay_remarks.length() > 0) {
                String account =paid_amt +" "+"("+pay_remarks+")";
                holder.tvPaidAmount.setText(account);
            } else {
                holder.tvPaidAmount.setText(paid_amt);
            }
        }
        // The handler uses the position captured at bind time and looks the entry up again from
        // the list when tapped, so the list must still hold that index then.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnClickListener.onClickEdit(educationLoanList, educationLoanList.get(position), position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnClickListener.onClickDelete(educationLoanList, educationLoanList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the list size each time RecyclerView asks for the count.
        Log.e("ListSize--", educationLoanList.size() + "");
        return educationLoanList.size();
    }

    /**
     * Both callbacks receive the backing list, the entry at the tapped position and that position,
     * which gives the caller both the list to change and the index to notify.
     */
    public interface onBtnClickListener {
        void onClickEdit(ArrayList<EducationResModel.EducationLoanListingModel> educationLoanlList, EducationResModel.EducationLoanListingModel educationModel, int position);

        void onClickDelete(ArrayList<EducationResModel.EducationLoanListingModel> educationLoanlList, EducationResModel.EducationLoanListingModel educationModel, int position);
    }

    /**
     * Looks up every row view once per holder. llEdit is the container whose visibility follows
     * the edit rule, while ivEdit and ivDelete carry the click handlers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSTName, tvDate, tvStatus, tvAmount, tvApprovedAmount, tvRemarks, tvApplicantName, tvCategoryName, tvCollageName, tvPaidAmount;
        LinearLayout llEdit;
        ImageView ivDelete, ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSTName = itemView.findViewById(R.id.tvSTName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvApprovedAmount = itemView.findViewById(R.id.tvApprovedAmount);
            tvApplicantName = itemView.findViewById(R.id.tvApplicantName);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvCollageName = itemView.findViewById(R.id.tvCollageName);
            tvPaidAmount = itemView.findViewById(R.id.tvPaidAmount);
            llEdit = itemView.findViewById(R.id.llEdit);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivEdit = itemView.findViewById(R.id.ivEdit);
        }
    }
}
