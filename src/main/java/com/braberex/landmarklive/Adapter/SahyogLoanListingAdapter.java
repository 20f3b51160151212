/*
 * Shows loan requests as a list, one row per entry. Each row shows the date, status, requested
 * amount, approved amount, remarks and applicant name. Each bind copies the six values from the
 * entry at the position into text views.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.SahyogLoanListResModel;

import java.util.ArrayList;

public class SahyogLoanListingAdapter extends RecyclerView.Adapter<SahyogLoanListingAdapter.ViewHolder> {

    Context mContext;
    /**
     * Replaced by the caller's list in the constructor; both sides share that list object.
     */
    ArrayList<SahyogLoanListResModel.SahyogLoanListModel> sahyogList = new ArrayList<>();
    onBtnClickListener onBtnClickListener;


    /**
     * Takes only the list and a context; no listener is passed in.
     */
    public SahyogLoanListingAdapter(ArrayList<SahyogLoanListResModel.SahyogLoanListModel> sahyogList, Context mContext
                          ) {
        this.sahyogList = sahyogList;
        this.mContext = mContext;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_loan_request_listing,
                parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SahyogLoanListingAdapter.ViewHolder holder, final int position) {
        // Each getter call fetches the entry at this position again; all six values come from the
        // same entry.
        String date = sahyogList.get(position).getCdate();
        String loan_status = sahyogList.get(position).getSTATUS();
        String loan_amount = sahyogList.get(position).getLoan_amt();
        String loan_approved_amount = sahyogList.get(position).getApproved_amt();
        String remarks = sahyogList.get(position).getRemarks();
        String applicantName = sahyogList.get(position).getApplicant_name();



         // Unlike the other adapters, a null or empty value hides nothing. The text view is
         // cleared instead.
         if (date != null && date.length() > 0) {
            holder.tvDate.setText(date);
        } else {
            // Setting empty text matters because holders are recycled: a row reused from an
            // earlier entry would otherwise keep that entry's date.
            holder.tvDate.setText("");
        }

        if (loan_status != null && loan_status.length() > 0) {
            holder.tvStatus.setText(loan_status);
        } else {
            holder.tvStatus.setText("");
        }

        if (loan_amount != null && loan_amount.length() > 0) {
            holder.tvAmount.setText(loan_amount);
        } else {
            holder.tvAmount.setText("");
        }


        if (loan_approved_amount != null && loan_approved_amount.length() > 0) {
            holder.tvApprovedAmount.setText(loan_approved_amount);
        } else {
            holder.tvApprovedAmount.setText("");
        }

        if (remarks != null && remarks.length() > 0) {
            holder.tvRemarks.setText(remarks);
        } else {
            holder.tvRemarks.setText("");
        }

        if (applicantName != null && applicantName.length() > 0) {
            holder.tvApplicantName.setText(applicantName);
        } else {
            holder.tvApplicantName.setText("");
        }






    }


    @Override
    public int getItemCount() {
        // Logs the size on every call, which RecyclerView makes often.
        Log.e("ListSize--",""+sahyogList.size());
        return sahyogList.size();
    }


    /**
     * Holds the six text views of rv_loan_request_listing, found once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate,tvStatus,tvAmount,tvApprovedAmount,tvApplicantName,tvRemarks;



        public ViewHolder(View view) {
            super(view);
            tvDate=view.findViewById(R.id.tvDate);
            tvStatus=view.findViewById(R.id.tvStatus);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvApprovedAmount=view.findViewById(R.id.tvApprovedAmount);
            tvApplicantName=view.findViewById(R.id.tvApplicantName);
            tvRemarks=view.findViewById(R.id.tvRemarks);
        }
    }

    /**
     * Callback shape for a loan row: the whole list, a selection flag and the position.
     */
    public interface onBtnClickListener {
        void onClickLoan(ArrayList<SahyogLoanListResModel.SahyogLoanListModel> sahyogList, boolean isSelected, int position);
    }
}
