/*
 * Shows posted jobs in a RecyclerView, one row per job from the list the caller passes in. Each
 * bind reads one job, fills the row's text views, and hides most sections whose value is null or
 * empty. The job's can_edit flag decides whether the row offers edit and delete icons or an apply
 * button. Whether a recruiter is logged in, and whether a recruiter id is known, refines that
 * choice. Taps on those controls go to the caller's onBtnClickListener with the shared job list
 * and the row's position, and the caller does the work.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetPostedJobResModel;

import java.util.ArrayList;

public class RecruiterPostedJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "JobAdapter";
    /**
     * Context kept from the constructor; binding and view creation use the parent's context
     * instead.
     */
    Context context;
    /**
     * Replaced by the caller's list in the constructor, so the caller and this adapter share one
     * list object. Changes the caller makes show up only after a notify call.
     */
    ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> jobLIst = new ArrayList<>();
    ArrayList<GetPostedJobResModel.GetPostedJobListingResModel>tempPostedJobList=new ArrayList<>();
    /**
     * Caller's callback for edit, delete and apply taps; each bound click listener calls it.
     */
    onBtnClickListener onBtnClickListener;

    /**
     * True when a recruiter is the logged-in user. Together with strRecruiterID and a job's
     * can_edit flag, it picks which controls a row shows.
     */
    boolean isRecruitmentLogin=false;
    /**
     * Recruiter id from the caller. Only its null or empty state is checked, and only when
     * isRecruitmentLogin is true.
     */
    String strRecruiterID;


    /**
     * Stores the given references as they are, without copying; every later bind and count reads
     * that same list.
     */
    public RecruiterPostedJobAdapter(Context context, ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> jobLIst,
                                     onBtnClickListener onBtnClickListener,boolean isRecruitmentLogin,
                                     String strRecruiterID) {
        this.context = context;
        this.jobLIst = jobLIst;
        this.onBtnClickListener = onBtnClickListener;
        this.isRecruitmentLogin=isRecruitmentLogin;
        this.strRecruiterID=strRecruiterID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself; the
        // parent is passed only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_posted_job, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Only one holder type is ever created, so this check always passes here; it keeps the
        // cast below from throwing.
        if (holder instanceof ViewHolder) {
            final ViewHolder jobHolder =
                    (ViewHolder) holder;

            final String company_name = jobLIst.get(position).getCompany_name();
            final String landline_no = jobLIst.get(position).getLandline_no();
            final String designation = jobLIst.get(position).getDesignation();
            final String qualification = jobLIst.get(position).getQualification();
            final String work_profile = jobLIst.get(position).getWork_profile();
            final String contact_person = jobLIst.get(position).getContact_person();

            // Built by string concatenation from the month and year values, so exp_month 3 and
            // exp_year 2 give "3 Months And 2 Years".
            final String experience = jobLIst.get(position).getExp_month() + " Months" +
                    " And "+jobLIst.get(position).getExp_year()+" Years";
            final String required = jobLIst.get(position).getRequired();
            final String salary_offered = jobLIst.get(position).getSalary_offered();
            // Per-job flag that selects the edit/delete branch or the apply branch below.
            final boolean can_edit=jobLIst.get(position).isCan_edit();


            // Each field sets visibility in both branches because holders are recycled. A row
            // reused from a job with no company name would otherwise stay hidden.
            if (company_name != null && company_name.length() > 0) {
                jobHolder.tvName.setText(company_name);
                jobHolder.tvName.setVisibility(View.VISIBLE);
            } else {
                jobHolder.tvName.setVisibility(View.GONE);
            }

            if (landline_no != null && landline_no.length() > 0) {
                jobHolder.tvNumber.setText(landline_no);
                jobHolder.tvNumber.setVisibility(View.VISIBLE);

            } else {
                jobHolder.tvNumber.setVisibility(View.GONE);
            }

            // For this and the following fields the whole label-and-value layout is hidden, not
            // only the text view.
            if (designation != null && designation.length() > 0) {
                jobHolder.tvdesignation.setText(designation);
                jobHolder.llDesignation.setVisibility(View.VISIBLE);

            } else {
                jobHolder.llDesignation.setVisibility(View.GONE);
            }


            if (qualification != null && qualification.length() > 0) {
                jobHolder.tvQualification.setText(qualification);
                jobHolder.llQualification.setVisibility(View.VISIBLE);
            } else {
                jobHolder.llQualification.setVisibility(View.GONE);
            }

            if (work_profile != null && work_profile.length() > 0) {
                jobHolder.tvWorkProfile.setText(work_profile);
                jobHolder.llWorkProfile.setVisibility(View.VISIBLE);

            } else {
                jobHolder.llWorkProfile.setVisibility(View.GONE);
            }

            if (contact_person != null && contact_person.length() > 0) {
                jobHolder.tvContactPerson.setText(contact_person);
                jobHolder.llContactPerson.setVisibility(View.VISIBLE);

            } else {
                jobHolder.llContactPerson.setVisibility(View.GONE);
            }

            if (experience != null && experience.length() > 0) {
                jobHolder.tvExperince.setText(experience);

            } else {
                jobHolder.llExperince.setVisibility(View.GONE);
            }


            if (required != null && required.length() > 0) {
                jobHolder.tvRequired.setText(required);
                jobHolder.llRequired.setVisibility(View.VISIBLE);

            } else {
                jobHolder.llRequired.setVisibility(View.GONE);
            }


            if (salary_offered != null && salary_offered.length() > 0) {
                jobHolder.tvSalary.setText(salary_offered);
                jobHolder.llSalary.setVisibility(View.VISIBLE);

            } else {
                jobHolder.llSalary.setVisibility(View.GONE);
            }


              // Edit branch: apply is always hidden. Edit icons are shown for a non-recruiter
              // login, and for a recruiter login only when the id is non-empty.
              if(can_edit){
                  // A recruiter login only gets edit controls when a recruiter id is known
                  if(isRecruitmentLogin && strRecruiterID!=null && strRecruiterID.length()>0){
                      jobHolder.lledit.setVisibility(View.VISIBLE);
                  }else if(isRecruitmentLogin){
                      jobHolder.lledit.setVisibility(View.GONE);
                  }else{
                      jobHolder.lledit.setVisibility(View.VISIBLE);
                  }
                  jobHolder.llApply.setVisibility(View.GONE);
                  // The listener captures the position given at bind time, and the callback
                  // receives the shared list plus that index, so the caller looks the job up
                  // itself.
                  jobHolder.ivEditProfile.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          onBtnClickListener.onEditClick(jobLIst, position);
                      }
                  });

                  jobHolder.ivDeleteProfile.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          onBtnClickListener.onDeleteClick(jobLIst,position);
                      }
                  });

    }else{
                  // Non-editable job: edit controls are hidden, and apply is shown only when a
                  // recruiter is not logged in.
                  jobHolder.lledit.setVisibility(View.GONE);
                  if(isRecruitmentLogin){
                      jobHolder.llApply.setVisibility(View.GONE);

                  }else{
                      jobHolder.llApply.setVisibility(View.VISIBLE);

                  }

                  // The apply listener is set even when llApply is hidden. A hidden button takes
                  // no taps, so it fires only for non-recruiter logins.
                  jobHolder.btn_apply.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                      onBtnClickListener.onApplyClick(jobLIst, position);
                      }
                  });
              }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's size directly.
        return jobLIst.size();
    }


    /**
     * Looks up every view of rv_posted_job once per holder, so binds only set text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvNumber,tvdesignation,tvWorkProfile,tvQualification,tvExperince,
                tvRequired,tvSalary,tvContactPerson;
        LinearLayout lledit;
        public ImageView ivImage;
        LinearLayout llDesignation,llWorkProfile,llQualification,llExperince,llRequired,
                llSalary,llContactPerson;
        ImageView ivEditProfile,ivDeleteProfile;
        LinearLayout llApply;
        Button btn_apply;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);
            tvdesignation = view.findViewById(R.id.tvdesignation);
            tvWorkProfile = view.findViewById(R.id.tvWorkProfile);
            tvQualification = view.findViewById(R.id.tvQualification);
            tvExperince = view.findViewById(R.id.tvExperince);
            tvRequired = view.findViewById(R.id.tvRequired);
            tvSalary = view.findViewById(R.id.tvSalary);
            tvContactPerson = view.findViewById(R.id.tvContactPerson);
            lledit = view.findViewById(R.id.lledit);
            ivImage = view.findViewById(R.id.ivImage);
            llDesignation = view.findViewById(R.id.llDesignation);
            llWorkProfile = view.findViewById(R.id.llWorkProfile);
            llQualification = view.findViewById(R.id.llQualification);
            llExperince = view.findViewById(R.id.llExperince);
            llRequired = view.findViewById(R.id.llRequired);
            llSalary = view.findViewById(R.id.llSalary);
            llContactPerson = view.findViewById(R.id.llContactPerson);
            ivEditProfile = view.findViewById(R.id.ivEditProfile);
            ivDeleteProfile = view.findViewById(R.id.ivDeleteProfile);
            llApply = view.findViewById(R.id.llApply);
            btn_apply = view.findViewById(R.id.btn_apply);
        }
    }

    /**
     * Callbacks receive the whole job list and the position rather than the single job; the index
     * is the bind-time position.
     */
    public interface onBtnClickListener {
        void onEditClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> jobList, int position);
        void onDeleteClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> jobList, int position);
        void onApplyClick(ArrayList<GetPostedJobResModel.GetPostedJobListingResModel> jobList, int position);
    }

}
