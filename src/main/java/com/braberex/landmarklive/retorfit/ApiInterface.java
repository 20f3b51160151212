/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each method maps to
 * one relative endpoint path and returns an unexecuted Call, which the caller must execute or
 * enqueue before the response body is converted into the named response model. Lookups and deletes
 * send form-encoded fields keyed by pfc_no or by an id. Create and update actions send either a
 * caller-built RequestBody or multipart parts with file attachments. No state is held here, and
 * Retrofit generates the implementation from these annotations.
 */
package com.braberex.landmarklive.retorfit;

import com.braberex.landmarklive.model.AddMpItemResModel;
import com.braberex.landmarklive.model.ApprovedDisclaimerResModel;
import com.braberex.landmarklive.model.ChatMessageResModel;
import com.braberex.landmarklive.model.CheckDisclaimerResModel;
import com.braberex.landmarklive.model.CheckMedicalRequestExist;
import com.braberex.landmarklive.model.CommentResModelList;
import com.braberex.landmarklive.model.DashboardAllowAccessResModel;
import com.braberex.landmarklive.model.DashboardResModel;
import com.braberex.landmarklive.model.DeleteEducationResModel;
import com.braberex.landmarklive.model.DeleteImageResModel;
import com.braberex.landmarklive.model.DeleteMedicalRequestResModel;
import com.braberex.landmarklive.model.DeletePostResModel;
import com.braberex.landmarklive.model.EducationCategoryResModel;
import com.braberex.landmarklive.model.EducationDeleteFileResModel;
import com.braberex.landmarklive.model.EducationResModel;
import com.braberex.landmarklive.model.GetCommentResModelList;
import com.braberex.landmarklive.model.GetJobApplyResModel;
import com.braberex.landmarklive.model.GetJobProfileDeleteResModel;
import com.braberex.landmarklive.model.GetJobProfileDetails;
import com.braberex.landmarklive.model.GetJobProfileMemberList;
import com.braberex.landmarklive.model.GetJobProfileResModel;
import com.braberex.landmarklive.model.GetMarketPlaceCProfileResModel;
import com.braberex.landmarklive.model.GetMarketPlaceCompanyProfileDetails;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.model.GetPostedJobResModel;
import com.braberex.landmarklive.model.GetRecruiterJobDeleteResModel;
import com.braberex.landmarklive.model.GetRecruiterProfileResModel;
import com.braberex.landmarklive.model.GetRegisterRecruiterLoginResModel;
import com.braberex.landmarklive.model.HostelResModel;
import com.braberex.landmarklive.model.JobAddResModel;
import com.braberex.landmarklive.model.LoanStatusResModel;
import com.braberex.landmarklive.model.LoginResModel;
import com.braberex.landmarklive.model.MarketPlaceAddProfileResModel;
import com.braberex.landmarklive.model.MarketPlaceCategoryResModel;
import com.braberex.landmarklive.model.MasterResModel;
import com.braberex.landmarklive.model.MedicalDetailsResModel;
import com.braberex.landmarklive.model.MedicalFileDeteleResModel;
import com.braberex.landmarklive.model.MedicalInsuranceResModel;
import com.braberex.landmarklive.model.MedicalResModel;
import com.braberex.landmarklive.model.PFCModel;
import com.braberex.landmarklive.model.ReadChatCountResModel;
import com.braberex.landmarklive.model.RecruiterSignInResModel;
import com.braberex.landmarklive.model.RecruiterSignUpResModel;
import com.braberex.landmarklive.model.RecruitmentRequireDetailsResModel;
import com.braberex.landmarklive.model.SahyogLoanListResModel;
import com.braberex.landmarklive.model.SahyogLoanResModel;
import com.braberex.landmarklive.model.SearchModel;
import com.braberex.landmarklive.model.SendOTPResModel;
import com.braberex.landmarklive.model.TermsConditionResModel;
import com.braberex.landmarklive.model.UserListResModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL set where the
 * Retrofit instance is built. Editing a path or field-key string changes the request with no
 * compile-time check that the server accepts it.
 */
public interface ApiInterface {
    //register
    @FormUrlEncoded
    @POST("requests/send_otp")
    Call<SendOTPResModel> sendOTP(@Field("mobile_no") String mobile_no, @Field("email") String email);

    //otp verification
    @FormUrlEncoded
    @POST("requests/verify_otp")
    Call<LoginResModel> verifyOTP(@Field("mobile_no") String mobile_no, @Field("otp") String otp);

    //dashboard
    @FormUrlEncoded
    @POST("dboard")
    Call<DashboardResModel> dashboardDetails(@Field("pfc_no") String pfc_no);

    /**
     * Takes the same single pfc_no field as dashboardDetails but posts to a separate endpoint with
     * its own response model, so callers parse the two results differently.
     */
    @FormUrlEncoded
    @POST("dboard/allow_access")
    Call<DashboardAllowAccessResModel> dashboardAllowAccess(@Field("pfc_no") String pfc_no);

    //term and conditions
    @GET("requests/hostel_terms_conditions")
    Call<TermsConditionResModel> getTermsConditions();

    /**
     * approvedDisclaimer and checkDisclaimer post the identical pair pfc_no and is_from to
     * different paths. is_from is passed through as free text, so both calls for one screen need
     * the same value to refer to the same disclaimer.
     */
    @FormUrlEncoded
    @POST("dboard/approve_disclaimer")
    Call<ApprovedDisclaimerResModel> approvedDisclaimer(@Field("pfc_no") String pfc_no, @Field("is_from") String is_from);

    @FormUrlEncoded
    @POST("dboard/check_disclaimer")
    Call<CheckDisclaimerResModel> checkDisclaimer(@Field("pfc_no") String pfc_no, @Field("is_from") String is_from);

    @POST("requests/sahyog_loan")
    Call<SahyogLoanResModel> addSahyogLoan(@Body RequestBody requestBody);

    /**
     * Lists loans for one pfc_no and parses them into a model separate from the one addSahyogLoan
     * returns.
     */
    @FormUrlEncoded
    @POST("requests/get_sahyog_loans")
    Call<SahyogLoanListResModel> sahyogLoanListing(@Field("pfc_no") String pfc_no);


    //loan status
    @FormUrlEncoded
    @POST("requests/loan_status")
    Call<LoanStatusResModel> loanStatus(@Field("pfc_no") String pfc_no);

    //medical
    @FormUrlEncoded
    @POST("medical/get_requests")
    Call<MedicalDetailsResModel> medicalListing(@Field("pfc_no") String pfc_no);

    @FormUrlEncoded
    @POST("medical/check_request_exists")
    Call<CheckMedicalRequestExist> checkRequest(@Field("pfc_no") String pfc_no, @Field("member_name") String member_name, @Field("expense_type") String expense_type);


    /**
     * Named parts are RequestBody values the caller creates, while photo and the eight document
     * lists are unnamed parts, so each MultipartBody.Part must carry its own form-data name.
     * Retrofit adds every list element as a separate part and adds nothing for an empty list, so
     * the uploaded file count per category equals that list's size.
     */
    @Multipart
    @POST("medical/add_request")
    Call<MedicalResModel> addMedicalData(@Part("pfc_no") RequestBody pfc_no, @Part("member_name") RequestBody member_name, @Part("expense_type") RequestBody expense_type, @Part("mobile_no") RequestBody mobile_no, @Part("applicant_no") RequestBody applicant_no,
                                         @Part("hospital_name") RequestBody hospital_name, @Part("insurance_company") RequestBody insurance_company, @Part("policy_date") RequestBody policy_date, @Part("account_no") RequestBody account_no, @Part("account_name") RequestBody account_name,
                                         @Part("bank_name") RequestBody bank_name, @Part("branch_name") RequestBody branch_name, @Part("ifsc_code") RequestBody ifsc_code, @Part("have_mediclaim") RequestBody have_mediclaim, @Part("medical_amt") RequestBody medical_amt, @Part("is_add") RequestBody is_add, @Part("request_id") RequestBody request_id, @Part("total_amount") RequestBody total_amount, @Part("gst_amount") RequestBody gst_amount, @Part("gross_total") RequestBody gross_total, @Part MultipartBody.Part photo,
                                         @Part ArrayList<MultipartBody.Part> multiphotossmediclaim, @Part ArrayList<MultipartBody.Part> multiphotossmbankpassbook, @Part ArrayList<MultipartBody.Part> multiphotossmquatation, @Part ArrayList<MultipartBody.Part> multiphotossdoctordesh, @Part ArrayList<MultipartBody.Part> multiphotossinvoice,
                                         @Part ArrayList<MultipartBody.Part> multiphotossmedicalreport, @Part ArrayList<MultipartBody.Part> multiphotossotherbills, @Part ArrayList<MultipartBody.Part> multiphotossnomination

    );

    /**
     * Sends a single caller-built body instead of the separate multipart fields that
     * addMedicalData uses.
     */
    @POST("medical/add_insurance_request")
    Call<MedicalInsuranceResModel> addInsuranceMemberData(@Body RequestBody requestBody);

    /**
     * Removes one uploaded file by file_id, whereas deleteMedicalRequest removes a whole request
     * by request_id.
     */
    @FormUrlEncoded
    @POST("medical/medical_delete_files")
    Call<MedicalFileDeteleResModel> medicalFileDelete(@Field("file_id") String file_id);

    @FormUrlEncoded
    @POST("medical/delete_requests")
    Call<DeleteMedicalRequestResModel> deleteMedicalRequest(@Field("request_id") String request_id);

    //hostel
    @FormUrlEncoded
    @POST("requests/hostel_view")
    Call<HostelResModel> hostelListing(@Field("pfc_no") String pfc_no);

    //education
    @FormUrlEncoded
    @POST("requests/get_my_education_requests")
    Call<EducationResModel> educationLOanListing(@Field("pfc_no") String pfc_no);


    /**
     * Education follows the medical pattern: single files are removed by file_id here, and whole
     * requests by request_id in deleteEducationRequest.
     */
    @FormUrlEncoded
    @POST("requests/education_delete_files")
    Call<EducationDeleteFileResModel> educationFileDelete(@Field("file_id") String file_id);

    @FormUrlEncoded
    @POST("requests/delete_education_requests")
    Call<DeleteEducationResModel> deleteEducationRequest(@Field("request_id") String request_id);

    /**
     * Returns PFCModel, whose nested FamilyMembers type is also the response of both family add
     * and update calls.
     */
    @FormUrlEncoded
    @POST("unity/get_pfc_details")
    Call<PFCModel> getpfcdetails(@Field("pfc_no") String pfc_no);
    /**
     * SAHYOGMODEL sits in this same package, which is why it needs no import; its member list is
     * read through getSahyogModels.
     */
    @FormUrlEncoded
    @POST("sahyog/get_sahyog_pfc_members")
    Call<SAHYOGMODEL> getSahyogDetails(@Field("pfc_no") String pfc_no);

    //Family
    @Multipart
    @POST("unity/update_family_member")
    Call<PFCModel.PFCResModel.FamilyMembers> updateFamilymember(@Part("pfc_no") RequestBody pfcNo, @Part("first_name") RequestBody firstName, @Part("middle_name") RequestBody middleName,
                                                                @Part("family_surname") RequestBody surname, @Part("relation_head") RequestBody relationhead, @Part("marital_status") RequestBody material_status, @Part("bloodgroup") RequestBody bloodgroup,
                                                                @Part("degree") RequestBody degree, @Part("study_details") RequestBody study_details, @Part("birthdate") RequestBody birthdate, @Part("mobile") RequestBody mobile, @Part("sendsms") RequestBody sendoms,
                                                                @Part("haswatsapp") RequestBody watsapp, @Part("gender") RequestBody gender, @Part("presentactivity") RequestBody presentactivity, @Part("fil_name") RequestBody fil_name, @Part("fil_vatni") RequestBody fil_vatni, @Part("active") RequestBody isActive, @Part MultipartBody.Part photo);

    /**
     * Takes the same nineteen parts in the same order as updateFamilymember and differs only in
     * the path, so a change to one signature does not reach the other. photo is unnamed and must
     * carry its own part name.
     */
    @Multipart
    @POST("unity/add_family_member")
    Call<PFCModel.PFCResModel.FamilyMembers> addFamilymember(@Part("pfc_no") RequestBody pfcNo, @Part("first_name") RequestBody firstName, @Part("middle_name") RequestBody middleName,
                                                             @Part("family_surname") RequestBody surname, @Part("relation_head") RequestBody relationhead, @Part("marital_status") RequestBody material_status, @Part("bloodgroup") RequestBody bloodgroup,
                                                             @Part("degree") RequestBody degree, @Part("study_details") RequestBody study_details, @Part("birthdate") RequestBody birthdate, @Part("mobile") RequestBody mobile, @Part("sendsms") RequestBody sendoms,
                                                             @Part("haswatsapp") RequestBody watsapp, @Part("gender") RequestBody gender, @Part("presentactivity") RequestBody presentactivity, @Part("fil_name") RequestBody fil_name, @Part("fil_vatni") RequestBody fil_vatni, @Part("active") RequestBody isActive, @Part MultipartBody.Part photo);


    //Search
    @FormUrlEncoded
    @POST("unity/get_search_results")
    Call<SearchModel> getSearchDetails(@Field("pfc_no") String pfc_no, @Field("first_name") String first_name, @Field("middle_name") String middle_name, @Field("family_surname") String family_surname,
                                       @Field("vatni") String vatni, @Field("country") String country, @Field("city") String city);

    //market place profile
    @FormUrlEncoded
    @POST("marketplace/check_profile")
    Call<GetMarketPlaceCProfileResModel> getMarketPlaceCProfileApi(@Field("pfc_no") String pfc_no);

    /**
     * Profile creation posts a prebuilt body, while check_profile above sends a single form field,
     * so the caller serialises the profile data itself.
     */
    @POST("marketplace/add")
    Call<MarketPlaceAddProfileResModel> marketPlaceAddProfile(@Body RequestBody requestBody);

    /**
     * The only GET in the marketplace group; it sends nothing beyond the path.
     */
    @GET("marketplace/get_trade_center_categories")
    Call<MarketPlaceCategoryResModel> getMarketPlaceCategory();

    /**
     * getMarketPlacePostList, getMarketPlacePostDetails, getMarketPlacePfcPostList,
     * sellerPostedList, searchList and getChatedProductList all return
     * GetMarketPlacePostListResModel, so one parsing path in the caller covers lists, single-ad
     * details and search results.
     */
    @FormUrlEncoded
    @POST("marketplace/ads_lists")
    Call<GetMarketPlacePostListResModel> getMarketPlacePostList(@Field("category_id") String category_id, @Field("pfc_no") String pfc_no);

    /**
     * pfc_no comes first here but second in getMarketPlacePostList; the form keys are named, so
     * only the Java argument order differs.
     */
    @FormUrlEncoded
    @POST("marketplace/ad_details")
    Call<GetMarketPlacePostListResModel> getMarketPlacePostDetails(@Field("pfc_no") String pfc_no, @Field("ad_id") String ad_id);


    /**
     * Reads the comments for one ad. New comments go through addComment with a prebuilt body and
     * come back as a different type, CommentResModelList.
     */
    @FormUrlEncoded
    @POST("marketplace/get_comments")
    Call<GetCommentResModelList> getCommentList(@Field("ad_id") String ad_id);
    /**
     * Fetches one conversation, keyed by sender, receiver and ad. chatMessage posts a new message
     * and parses its reply into this same ChatMessageResModel.
     */
    @FormUrlEncoded
    @POST("marketplace/get_user_chats")
    Call<ChatMessageResModel> getChatList(@Field("sender_pfc") String sender_pfc, @Field("receiver_pfc") String receiver_pfc, @Field("ad_id") String ad_id);
    @FormUrlEncoded
    @POST("marketplace/post_ads_by_pfc")
    Call<GetMarketPlacePostListResModel> getMarketPlacePfcPostList(@Field("pfc_no") String pfc_no);


    /**
     * Returns company profile details as a type distinct from the GetMarketPlaceCProfileResModel
     * of check_profile.
     */
    @FormUrlEncoded
    @POST("marketplace/profile_list")
    Call<GetMarketPlaceCompanyProfileDetails> getMarketPlaceProfile(@Field("pfc_no") String pfc_no);

    /**
     * The path has no marketplace/ prefix, so it resolves directly under the base URL. posterPaths
     * elements are unnamed parts and each must carry its own part name.
     */
    @Multipart
    @POST("add_product")
    Call<AddMpItemResModel> addMarketPlaceItem(@Part("pfc_no") RequestBody pfc_no, @Part("item_name") RequestBody item_name, @Part("item_desc") RequestBody item_desc, @Part("item_keyword") RequestBody item_keyword, @Part ArrayList<MultipartBody.Part> posterPaths);


    /**
     * Posts an item as one prebuilt body to marketplace/post_ad instead of as separate multipart
     * fields.
     */
    @POST("marketplace/post_ad")
    Call<AddMpItemResModel> addMarketPlaceItems(@Body RequestBody requestBody);

    /**
     * Deletes a whole ad by ad_id, whereas deleteImage removes a single image by image_id.
     */
    @FormUrlEncoded
    @POST("marketplace/delete_ad")
    Call<DeletePostResModel> deletePost(@Field("ad_id") String ad_id);

    @FormUrlEncoded
    @POST("marketplace/delete_image")
    Call<DeleteImageResModel> deleteImage(@Field("image_id") String image_id);


    @POST("marketplace/add_comment")
    Call<CommentResModelList> addComment(@Body RequestBody requestBody);

    @POST("marketplace/add_chat_message")
    Call<ChatMessageResModel> chatMessage(@Body RequestBody requestBody);


    @FormUrlEncoded
    @POST("marketplace/seller_posted_ads_lists")
    Call<GetMarketPlacePostListResModel> sellerPostedList(@Field("pfc_no") String pfc_no);

    /**
     * Search sends only the keyword, with no pfc_no.
     */
    @FormUrlEncoded
    @POST("marketplace/search_ads")
    Call<GetMarketPlacePostListResModel> searchList(@Field("keyword") String keyword);

    /**
     * The module field selects which category set comes back; the path is the generic
     * category/get, whatever the method name.
     */
    @FormUrlEncoded
    @POST("category/get")
    Call<EducationCategoryResModel> getEducationCategory(@Field("module") String module);

    /**
     * A parameterless GET that returns MasterResModel.
     */
    @GET("job/get_masters")
    Call<MasterResModel> masterListing();

    @FormUrlEncoded
    @POST("job/get")
    Call<GetJobProfileResModel> getJobListing(@Field("pfc_no") String pfc_no);

    /**
     * addJob and updateJobProfile post to the same job/add path with the same response type, so
     * create versus update is decided only by what the caller puts in the body.
     */
    @POST("job/add")
    Call<JobAddResModel> addJob(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("job/get_details")
    Call<GetJobProfileDetails> getJobProfileDetails(@Field("job_profile_id") String job_profile_id);

    @FormUrlEncoded
    @POST("job/get_members")
    Call<GetJobProfileMemberList> getJobProfileMemberListing(@Field("pfc_no") String pfc_no);

    /**
     * Deletes by job_profile_id, the same key that getJobProfileDetails and applyJob take.
     */
    @FormUrlEncoded
    @POST("job/delete")
    Call<GetJobProfileDeleteResModel> deleteJobProfile(@Field("job_profile_id") String job_profile_id);

    @POST("job/add")
    Call<JobAddResModel> updateJobProfile(@Body RequestBody requestBody);

    /**
     * Sends both ids together; applyJob has no pfc_no field of its own.
     */
    @FormUrlEncoded
    @POST("job/apply_job")
    Call<GetJobApplyResModel> applyJob(@Field("job_profile_id") String job_profile_id, @Field("job_id") String job_id);

    //recruiter part
    @FormUrlEncoded
    @POST("recruiter/login")
    Call<RecruiterSignInResModel> recruiterSignIn(@Field("username") String mobile_number, @Field("password") String password);

    /**
     * The first argument goes out as mobile_no, and the second, though named password, goes out as
     * device_id. recruiterSignIn, by contrast, sends its first argument as username.
     */
    @FormUrlEncoded
    @POST("recruiter/registered_login")
    Call<GetRegisterRecruiterLoginResModel> recruiterRegisterLogin(@Field("mobile_no") String mobile_number, @Field("device_id") String password);
    /**
     * recruiterSignUp and recruiterUpdateSignUpProfile share recruiter/add and the response type,
     * so the body alone distinguishes sign-up from update.
     */
    @POST("recruiter/add")
    Call<RecruiterSignUpResModel> recruiterSignUp(@Body RequestBody requestBody);
    @POST("recruiter/add")
    Call<RecruiterSignUpResModel> recruiterUpdateSignUpProfile(@Body RequestBody requestBody);


    /**
     * Looks up by recruiter_id, the same key that getPostedJobListing sends.
     */
    @FormUrlEncoded
    @POST("recruiter/get_profile")
    Call<GetRecruiterProfileResModel> getRecruiterProfile(@Field("recruiter_id") String recruiter_id);


    /**
     * recruitementAddDetails and recruitementUpdateDetails both post to recruiter/post_job, so add
     * versus update is decided by the body contents.
     */
    @POST("recruiter/post_job")
    Call<RecruitmentRequireDetailsResModel> recruitementAddDetails(@Body RequestBody requestBody);
    @POST("recruiter/post_job")
    Call<RecruitmentRequireDetailsResModel> recruitementUpdateDetails(@Body RequestBody requestBody);


    @FormUrlEncoded
    @POST("recruiter/get_posted_jobs")
    Call<GetPostedJobResModel> getPostedJobListing(@Field("recruiter_id") String recruiter_id);


    /**
     * Although the path is recruiter/delete, the only field sent is job_id.
     */
    @FormUrlEncoded
    @POST("recruiter/delete")
    Call<GetRecruiterJobDeleteResModel> deleteRecruiterJob(@Field("job_id") String job_id);

    /**
     * The id argument is sent as pfc_no and ad_buyer as is_buyer. is_buyer is a string, so
     * whatever text the caller passes is sent verbatim.
     */
    @FormUrlEncoded
    @POST("marketplace/get_user_chat_lists")
    Call<UserListResModel> userList(@Field("pfc_no") String id,@Field("ad_id") String ad_id,@Field("is_buyer") String ad_buyer);


    /**
     * Takes the same three keys as getChatList plus is_buyer, and parses the reply into
     * ReadChatCountResModel.
     */
    @FormUrlEncoded
    @POST("marketplace/read_user_chats")
    Call<ReadChatCountResModel> readChatCount(@Field("sender_pfc") String sender_pfc, @Field("receiver_pfc") String receiver_pfc, @Field("ad_id") String ad_id, @Field("is_buyer") String ad_buyer);
    /**
     * Sends pfc_no and is_buyer and reuses the ad list model, so its result parses the same way as
     * the other ad lists.
     */
    @FormUrlEncoded
    @POST("marketplace/chats_initiated_by_pfc")
    Call<GetMarketPlacePostListResModel> getChatedProductList(@Field("pfc_no") String pfc_no, @Field("is_buyer") String is_buyer);

    }
