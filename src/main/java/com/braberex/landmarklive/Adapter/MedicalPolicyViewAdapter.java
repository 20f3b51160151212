/*
 * Shows a read-only list of names and amounts, inflating medical_policy_view for each entry of the
 * list passed to the constructor. Binding only writes the two text views of each row. The row
 * count follows the caller's list, which the adapter keeps by reference.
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
import com.braberex.landmarklive.model.MedicalPolicyAmountModel;

import java.util.ArrayList;

public class MedicalPolicyViewAdapter extends RecyclerView.Adapter<MedicalPolicyViewAdapter.ViewHolder> {

    /**
     * Always replaced by the constructor's argument, since the only constructor assigns it.
     */
    private ArrayList<MedicalPolicyAmountModel> medicalPolicyList=new ArrayList<>();
    Context context;
    private onFileClickListener mOnFileClickListener;


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUserName;
        private TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }

    public MedicalPolicyViewAdapter(Context context, ArrayList<MedicalPolicyAmountModel> medicalPolicyList) {

        this.context = context;
        this.medicalPolicyList = medicalPolicyList;
    }

    public interface onFileClickListener{
        void onFileClick(int position , ArrayList<MedicalPolicyAmountModel> medicalFileModels, int typeOfFile);
    }

    @Override
    public MedicalPolicyViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_policy_view, parent, false);
        MedicalPolicyViewAdapter.ViewHolder viewHolder = new MedicalPolicyViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MedicalPolicyViewAdapter.ViewHolder holder, final int position) {

        String strAmount = medicalPolicyList.get(position).getAmount();
        String strUserName = medicalPolicyList.get(position).getStrName();
        // Logs each bound name at error level.
        Log.e("MEdical000---","username---"+strUserName);

        // Clearing the name when it is empty keeps a reused row from showing the name of the entry
        // it held before.
        if (strUserName != null && strUserName.length() > 0){
            holder.tvUserName.setText(strUserName);
        } else {
            holder.tvUserName.setText("");
        }

        // A null or empty amount is shown as "0", so every row always gets an amount written. The
        // name, by contrast, is cleared when it is null or empty.
        if (strAmount != null && strAmount.length() > 0){
            holder.tvAmount.setText(strAmount);
        } else {
            holder.tvAmount.setText("0");
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so after changing that list the caller must notify
        // the adapter for the rows to match.
        return medicalPolicyList.size();
    }

}
