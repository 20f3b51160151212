/*
 * Shows one card per family member, with eleven text fields and an edit button, all read from
 * PFCModel family member entries. onBindViewHolder reads every field of the element at the bound
 * position, writes each one to its TextView and wires the button to the OnItemClickListener passed
 * to the constructor. The list is kept by reference, so changes the caller makes to it appear once
 * the RecyclerView rebinds.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.PFCModel;

import java.util.ArrayList;

public class ViewFamilyMemberAdapter extends RecyclerView.Adapter<ViewFamilyMemberAdapter.ViewHolder> {

    Context mContext;
    ArrayList<PFCModel.PFCResModel.FamilyMembers> familyMembers;
    OnItemClickListener onItemClickListener;

    /**
     * The listener is taken at construction because the edit button's handler calls it with no
     * null check.
     */
    public ViewFamilyMemberAdapter(Context mContext, ArrayList<PFCModel.PFCResModel.FamilyMembers> familyMembers,ViewFamilyMemberAdapter.OnItemClickListener onItemClickListener) {

        this.mContext = mContext;
        this.familyMembers = familyMembers;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_familymember, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // All eleven values come from the same element and are read before any view is written.
        String first_name = familyMembers.get(position).getFirst_name();
        String middle_name = familyMembers.get(position).getMiddle_name();
        String family_surname = familyMembers.get(position).getFamily_surname();
        String fil_name = familyMembers.get(position).getFil_name();
        String fil_vatani = familyMembers.get(position).getFil_vatani();
        String active = familyMembers.get(position).getActive();
        String marital_status = familyMembers.get(position).getMarital_status();
        String relation = familyMembers.get(position).getRelation();
        String birthdate = familyMembers.get(position).getBirthdate();
        String gender = familyMembers.get(position).getGender();
        String mobile_no = familyMembers.get(position).getMobile_no();


        // Only non-null values are written. A null value clears that view, so no text from a
        // previously bound row remains.
        if(first_name!=null){
            // Only null is tested here; an empty string is written as it is, which gives the same
            // empty text.
            holder.tv_firstname.setText(first_name);
        }else{ holder.tv_firstname.setText(""); }

        if(middle_name!=null){
            holder.tv_middlename.setText(middle_name);
        }else{ holder.tv_middlename.setText(""); }
        if(family_surname!=null){
            holder.tv_familysurname.setText(family_surname);
        }else{ holder.tv_familysurname.setText(""); }
        if(fil_name!=null){
            holder.tv_fatherinlawname.setText(fil_name);
        }else{ holder.tv_fatherinlawname.setText(""); }
        if(fil_vatani!=null){
            holder.tv_fatherinlawvatni.setText(fil_vatani);
        }else{ holder.tv_fatherinlawvatni.setText(""); }
        if(active!=null){
            // active is shown as the raw string from the model, without any translation of its
            // value.
            holder.tv_active.setText(active);
        }else{ holder.tv_active.setText(""); }
        if(marital_status!=null){
            holder.tv_marriedstatus.setText(marital_status);
        }else{ holder.tv_marriedstatus.setText(""); }
        if(relation!=null){
            holder.tv_relationwithhead.setText(relation);
        }else{ holder.tv_relationwithhead.setText(""); }
        if(birthdate!=null){
            holder.tv_birthdate.setText(birthdate);
        }else{ holder.tv_birthdate.setText(""); }
        if(gender!=null){
            holder.tv_gender.setText(gender);
        }else{ holder.tv_gender.setText(""); }
        if(mobile_no!=null){
            holder.tv_mobilenumber.setText(mobile_no);
        }else{ holder.tv_mobilenumber.setText(""); }


        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The member is fetched from the list when the button is clicked, while position
                // is the value captured at bind time, so the callback receives whatever element
                // sits at that index at click time.
                onItemClickListener.OnItemClick(familyMembers.get(position),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return familyMembers.size();

    }

    /**
     * Holds one TextView per displayed field plus the edit Button, each looked up once when the
     * holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_firstname;
        TextView tv_middlename;
        TextView tv_familysurname;
        TextView tv_fatherinlawname;
        TextView tv_fatherinlawvatni;
        TextView tv_marriedstatus;
        TextView tv_relationwithhead;
        TextView tv_birthdate;
        TextView tv_gender;
        TextView tv_active;
        TextView tv_mobilenumber;
        Button btn_edit;



        public ViewHolder(View itemView) {
            super(itemView);
            tv_firstname= itemView.findViewById(R.id.tv_firstname);
            tv_middlename=itemView.findViewById(R.id.tv_middlename);
            tv_familysurname=itemView.findViewById(R.id.tv_familysurname);
            tv_fatherinlawname=itemView.findViewById(R.id.tv_fatherinlawname);
            tv_fatherinlawvatni=itemView.findViewById(R.id.tv_fatherinlawvatni);



            tv_marriedstatus=itemView.findViewById(R.id.tv_marriedstatus);



            // The relation view is found by the id tv_relationhead.
            tv_relationwithhead=itemView.findViewById(R.id.tv_relationhead);

            tv_birthdate=itemView.findViewById(R.id.tv_birthdate);
            tv_gender=itemView.findViewById(R.id.tv_gender);
            tv_active=itemView.findViewById(R.id.tv_active);
            tv_mobilenumber=itemView.findViewById(R.id.tv_mobilenumber);

            btn_edit=itemView.findViewById(R.id.btn_edit);



        }
    }

    /**
     * Callback for the edit button, given the member entry and its list position.
     */
    public interface  OnItemClickListener {
        public void  OnItemClick(PFCModel.PFCResModel.FamilyMembers familyMember,int Pos);
    }
}
