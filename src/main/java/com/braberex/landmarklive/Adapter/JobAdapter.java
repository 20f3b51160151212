/*
 * Shows job profiles as rv_job_profile_list rows, each with a picture, six optional text fields
 * and a details link. The constructor keeps the given list and a listener. onBindViewHolder fills
 * each row from the entry at its position and routes taps on details, edit and delete to that
 * listener, passing the list and the position. Whether a row shows its edit and delete controls
 * depends on the entry's can_edit flag and on whether the recruitment team is logged in.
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

import com.bumptech.glide.Glide;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetJobProfileResModel;

import java.util.ArrayList;

public class JobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<GetJobProfileResModel.JobProfileList> jobLIst = new ArrayList<>();
    /**
     * A separate ArrayList copied in the constructor, so later changes to jobLIst do not alter it.
     */
    ArrayList<GetJobProfileResModel.JobProfileList> tempJobList = new ArrayList<>();
    onBtnClickListener onBtnClickListener;
    /**
     * When true, even editable rows hide their edit controls; see the can_edit branch in
     * onBindViewHolder.
     */
    boolean isRecruitmentLogin;
    private static final String TAG = "JobAdapter";

    public JobAdapter(Context context, ArrayList<GetJobProfileResModel.JobProfileList> mGetMemberResModel, onBtnClickListener onBtnClickListener, boolean isRecruitmentTeamLogin) {

        this.context = context;
        // Kept by reference, so the adapter reads the caller's list directly and reflects its
        // changes on the next bind.
        this.jobLIst = mGetMemberResModel;
        tempJobList = new ArrayList<>(jobLIst);

        this.onBtnClickListener = onBtnClickListener;
        this.isRecruitmentLogin = isRecruitmentTeamLogin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_job_profile_list, parent, false);
        // There is only one view type, so every holder created here is a JobAdapter.ViewHolder;
        // onBindViewHolder still checks with instanceof before casting.
        RecyclerView.ViewHolder view_holder = new ViewHolder(view);
        return view_holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final String strImage = jobLIst.get(position).getProfile_pic_url();

            String strName = jobLIst.get(position).getName();
            String strProfile = jobLIst.get(position).getProfile();
            String strAddress = jobLIst.get(position).getAddress();
            String strEducation = jobLIst.get(position).getEdu_details();
            String strExperience = jobLIst.get(position).getExperience();
            String strMobile = jobLIst.get(position).getMobile_no();

            // The image loads only for a non-empty URL. Otherwise ivImage is cleared, so a
            // recycled view never shows the previous item's picture.
            if (strImage != null && strImage.length() > 0) {
                Glide.with(context).load(strImage).into(viewHolder.ivImage);
            } else {
                Glide.with(context).load((String) null).into(viewHolder.ivImage);
            }

            // Each text field is filled and shown only when its value is non-empty, and is hidden
            // with GONE otherwise. The VISIBLE call is needed because a recycled row may have
            // hidden that view for an earlier item. For example, an entry with no address
            // collapses the address line, and the next entry bound to the same view makes it
            // visible again.
            if (strName != null && strName.length() > 0) {
                viewHolder.tvName.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText(strName);
            } else {
                viewHolder.tvName.setVisibility(View.GONE);
            }
            if (strProfile != null && strProfile.length() > 0) {
                viewHolder.tv_profile.setVisibility(View.VISIBLE);
                viewHolder.tv_profile.setText(strProfile);
            } else {
                viewHolder.tv_profile.setVisibility(View.GONE);
            }

            if (strAddress != null && strAddress.length() > 0) {
                viewHolder.tvAddress.setVisibility(View.VISIBLE);
                viewHolder.tvAddress.setText(strAddress);
            } else {
                viewHolder.tvAddress.setVisibility(View.GONE);
            }

            if (strEducation != null && strEducation.length() > 0) {
                viewHolder.tvEducation.setVisibility(View.VISIBLE);
                viewHolder.tvEducation.setText(strEducation);
            } else {
                viewHolder.tvEducation.setVisibility(View.GONE);
            }

            if (strExperience != null && strExperience.length() > 0) {
                viewHolder.tvExperience.setVisibility(View.VISIBLE);
                viewHolder.tvExperience.setText(strExperience);
            } else {
                viewHolder.tvExperience.setVisibility(View.GONE);
            }

            if (strMobile != null && strMobile.length() > 0) {
                viewHolder.tvMobileNo.setVisibility(View.VISIBLE);
                viewHolder.tvMobileNo.setText(strMobile);
            } else {
                viewHolder.tvMobileNo.setVisibility(View.GONE);
            }

            // The listener captures the position as it was at bind time. The callback gets the
            // whole list plus that index, so the receiver looks up the entry itself.
            viewHolder.tvMoreDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnClickListener.onDetailsClick(jobLIst, position);
                }
            });

            // Edit and delete controls appear only when the entry is editable and the recruitment
            // team is not logged in. An entry with can_edit true under a recruitment login still
            // hides lledit, although the click listeners below are attached in both of these
            // cases.
            if (jobLIst.get(position).getCan_edit()) {
                if (isRecruitmentLogin) {
                    viewHolder.lledit.setVisibility(View.GONE);
                } else {
                    viewHolder.lledit.setVisibility(View.VISIBLE);
                }
                viewHolder.ivEditProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onEditClick(jobLIst, position);
                    }
                });
                viewHolder.ivDeleteProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onDeleteClick(jobLIst, position);
                    }
                });
            } else {
                // Hiding lledit here is needed because a recycled view may have been shown earlier
                // for an editable item.
                viewHolder.lledit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Logs the list size at error level each time RecyclerView asks for the count.
        Log.e("JobList---", jobLIst.size() + "");
        return jobLIst.size();
    }

    /**
     * Holds one row's views. They are looked up once when the row is created, so binding does not
     * search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAddress, tvExperience, tv_profile, tvEducation, tvMobileNo, tvMoreDetails;
        public ImageView ivImage;
        ImageView ivEditProfile, ivDeleteProfile;
        LinearLayout lledit;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivImage = view.findViewById(R.id.ivImage);
            ivEditProfile = view.findViewById(R.id.ivEditProfile);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvExperience = view.findViewById(R.id.tvExperience);
            tv_profile = view.findViewById(R.id.tv_profile);
            tvEducation = view.findViewById(R.id.tvEducation);
            tvMobileNo = view.findViewById(R.id.tvMobileNo);
            tvMoreDetails = view.findViewById(R.id.tvMoreDetails);
            lledit = view.findViewById(R.id.lledit);
            ivDeleteProfile = view.findViewById(R.id.ivDeleteProfile);

        }
    }

    /**
     * Receives the three row actions. Each method gets the adapter's list and the tapped row's
     * position, not the entry itself.
     */
    public interface onBtnClickListener {

        void onEditClick(ArrayList<GetJobProfileResModel.JobProfileList> get_member_res_model, int Position);

        void onDetailsClick(ArrayList<GetJobProfileResModel.JobProfileList> get_member_res_model, int Position);

        void onDeleteClick(ArrayList<GetJobProfileResModel.JobProfileList> get_member_res_model, int Position);
    }
}
