/*
 * Displays education requests as rows, copying each request's date, member, category, amount,
 * school, bank details, status and remark straight into TextViews. The subcategory and file-name
 * lines sit in their own containers, shown only when the value is non-empty and hidden otherwise.
 * The adapter holds the caller's list by reference and has no click handling; getItemCount reports
 * the list size.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MyEducationRequest;

import java.util.ArrayList;

public class EducationRequest_Adapter extends RecyclerView.Adapter<EducationRequest_Adapter.ViewHolder> {
    /**
     * Public and shared by reference with the caller, so changes made to it appear after the
     * adapter is notified.
     */
    public ArrayList<MyEducationRequest> educationRequestArrayList;
    public Context context;

    public EducationRequest_Adapter(Context context, ArrayList<MyEducationRequest> arrayList) {
        this.context = context;
        educationRequestArrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_educationrequest, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tv_date.setText(educationRequestArrayList.get(position).getDateTime());
        holder.tv_member.setText(educationRequestArrayList.get(position).getMember());
        holder.tv_category.setText(educationRequestArrayList.get(position).getCategory());
        // getSubcategory() must be non-null because length() is called on it directly. An empty
        // string hides the whole subcategory container rather than showing a blank value.
        if (!(educationRequestArrayList.get(position).getSubcategory().length()==0)){
            holder.lv_subcat.setVisibility(View.VISIBLE);
            holder.tv_subcategory.setText(educationRequestArrayList.get(position).getSubcategory());
        } else {
            holder.lv_subcat.setVisibility(View.GONE);
        }

        // Fields set without a check are overwritten on every bind, unlike the two optional
        // containers whose visibility is toggled.
        holder.tv_amount.setText(educationRequestArrayList.get(position).getAmuont());

        // Same rule as for the subcategory: a non-empty filename shows ln_filename with the name,
        // and an empty one hides it; the value must be non-null.
        if (!(educationRequestArrayList.get(position).getFilename().length()==0)){
            holder.lv_filename.setVisibility(View.VISIBLE);
            holder.tv_files.setText(educationRequestArrayList.get(position).getFilename());
        } else {
            holder.lv_filename.setVisibility(View.GONE);
        }
        holder.tv_school.setText(educationRequestArrayList.get(position).getSchoolname());
        holder.tv_bank.setText(educationRequestArrayList.get(position).getBank());
        holder.tv_status.setText(educationRequestArrayList.get(position).getStatus());
        holder.tv_message.setText(educationRequestArrayList.get(position).getRemark());


        holder.tv_ifsc.setText(educationRequestArrayList.get(position).getIfsc());
        holder.tv_accountno.setText(educationRequestArrayList.get(position).getAccount_no());
        holder.tv_accountname.setText(educationRequestArrayList.get(position).getAccount_name());
        holder.tv_branch.setText(educationRequestArrayList.get(position).getBranch());
    }

    @Override
    public int getItemCount() {
        return educationRequestArrayList.size();
    }

    /**
     * Looks up each row view once; the subcategory and filename texts live inside lv_subcat and
     * lv_filename, whose visibility onBindViewHolder toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_member, tv_category, tv_amount, tv_school, tv_bank, tv_message;
        private TextView tv_date, tv_status, tv_year1, tv_year2,tv_ifsc,tv_accountno,tv_branch,tv_accountname,tv_subcategory,tv_files;
        private LinearLayout lv_subcat,lv_filename;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_member = itemView.findViewById(R.id.tv_member);
            tv_category = itemView.findViewById(R.id.tv_category);
            // tv_files is bound to the tv_filenames id, so the field name and the id differ.
            tv_files = itemView.findViewById(R.id.tv_filenames);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_school = itemView.findViewById(R.id.tv_school);
            tv_subcategory = itemView.findViewById(R.id.tv_subcategory);
            tv_bank = itemView.findViewById(R.id.tv_bank);
            tv_message = itemView.findViewById(R.id.tv_message);

            lv_subcat=itemView.findViewById(R.id.ln_subcat);
            lv_filename=itemView.findViewById(R.id.ln_filename);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_accountname = itemView.findViewById(R.id.tv_accountname);
            tv_accountno = itemView.findViewById(R.id.tv_accountno);
            tv_branch = itemView.findViewById(R.id.tv_branch);
            tv_year1 = itemView.findViewById(R.id.tv_year1);
            tv_year2 = itemView.findViewById(R.id.tv_year2);
            tv_ifsc = itemView.findViewById(R.id.tv_ifsc);

        }
    }
}
