/*
 * Displays a list of hostel request records in a RecyclerView, one rv_hostel_request_list row per
 * entry. The adapter keeps a reference to the list given to its constructor, so the row count and
 * contents follow that list. onCreateViewHolder inflates a row, and its ViewHolder looks up the
 * text views once. onBindViewHolder then copies seven string fields of the entry at the given
 * position into those views, and getItemCount logs and returns the list size.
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
import com.braberex.landmarklive.model.HostelResModel;

import java.util.ArrayList;

public class HostelRequestAdapter extends RecyclerView.Adapter<HostelRequestAdapter.ViewHolder> {
    Context mContext;
    ArrayList<HostelResModel.HostelDetailsModel> educationLoanList = new ArrayList<>();
    /**
     * Reassigned to the entry being bound on each onBindViewHolder call, so it holds the most
     * recently bound entry rather than the entry of any particular row.
     */
    HostelResModel.HostelDetailsModel mHostelModel = new HostelResModel.HostelDetailsModel();
    onBtnClickListener onBtnClickListener;

    /**
     * Stores the given list by reference, not as a copy, so later changes the caller makes to it
     * show up once RecyclerView rebinds.
     */
    public HostelRequestAdapter(ArrayList<HostelResModel.HostelDetailsModel> educationLoanList, Context mContext) {
        this.educationLoanList = educationLoanList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets the right layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_hostel_request_list, viewGroup, false);
        HostelRequestAdapter.ViewHolder view_holder = new HostelRequestAdapter.ViewHolder(view);
        return view_holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position comes from RecyclerView and runs from 0 to getItemCount() - 1, so the entry
        // at that index must exist in the list.
        mHostelModel = educationLoanList.get(position);

        String cdate = educationLoanList.get(position).getCdate();
        String status = educationLoanList.get(position).getStatus();
        String office_name = educationLoanList.get(position).getOffice_name();
        String applicant_name = educationLoanList.get(position).getApplicant_name();
        String occupation = educationLoanList.get(position).getOccupation();
        String mobile_no = educationLoanList.get(position).getMobile_no();
        String reference = educationLoanList.get(position).getReference();

        // Each text is set only when the value is non-empty. A null or empty value clears the text
        // so a recycled row view does not keep an earlier value.
        if (office_name != null && office_name.length() > 0) {
            holder.tvOfficeName.setText(office_name);
        } else {
            holder.tvOfficeName.setText("");
        }

        if (occupation != null && occupation.length() > 0) {
            holder.tvOccupation.setText(occupation);
        } else {
            holder.tvOccupation.setText("");
        }

        if (cdate != null && cdate.length() > 0) {
            holder.tvDate.setText(cdate);
        } else {
            holder.tvDate.setText("");
        }

        if (mobile_no != null && mobile_no.length() > 0) {
            holder.tvMobileNo.setText(mobile_no);
        } else {
            holder.tvMobileNo.setText("");
        }

        if (status != null && status.length() > 0) {
            holder.tvStatus.setText(status);
        } else {
            holder.tvStatus.setText("");
        }

        if (reference != null && reference.length() > 0) {
            holder.tvReference.setText(reference);
        } else {
            holder.tvReference.setText("");
        }
        // Only the applicant name gets a prefix: a name N is shown as ": N". A null or empty name
        // shows nothing at all, not a bare ": ".
        if (applicant_name != null && applicant_name.length() > 0) {
            holder.tvApplicantName.setText(": " + applicant_name);
        } else {
            holder.tvApplicantName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Logs the list size at error level on every call, and RecyclerView calls this often.
        Log.e("ListSize--", ((Integer) educationLoanList.size()).toString() + "");
        return educationLoanList.size();
    }

    /**
     * Caches a row's views so that onBindViewHolder does not search the layout each time a row is
     * bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOfficeName, tvReference, tvOccupation, tvMobileNo, tvStatus, tvDate, tvApplicantName, tvPaidAmount,
                tvApprovedAmount, tvCollageName, tvSTName, tvAmount, tvRemarks, tvCategoryName;
        ImageView ivEdit, ivDelete;
        LinearLayout llEdit;

        /**
         * Looks up the seven text views that onBindViewHolder fills. findViewById returns null for
         * an id missing from rv_hostel_request_list, and binding would then fail on that view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvOfficeName = itemView.findViewById(R.id.tvOfficeName);
            tvReference = itemView.findViewById(R.id.tvReference);
            tvOccupation = itemView.findViewById(R.id.tvOccupation);
            tvMobileNo = itemView.findViewById(R.id.tvMobileNo);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvApplicantName = itemView.findViewById(R.id.tvApplicantName);
        }
    }

    /**
     * Callback for edit and delete actions. Each method receives the whole list, the chosen entry
     * and its position, which gives the receiver both the entry and its index.
     */
    public interface onBtnClickListener {
        void onClickEdit(ArrayList<HostelResModel.HostelDetailsModel> educationLoanList, HostelResModel.HostelDetailsModel lymModel, int Position);

        void onClickDelete(ArrayList<HostelResModel.HostelDetailsModel> educationLoanList, HostelResModel.HostelDetailsModel lymModel, int Position);
    }
}
