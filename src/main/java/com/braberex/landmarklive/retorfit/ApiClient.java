/*
 * Builds one shared Retrofit client over OkHttp and offers static wrappers that turn app-level
 * arguments into asynchronous backend calls. Each wrapper either passes its strings straight to
 * the matching ApiInterface method, or first packs them into a JSON object (Gson JsonObject or
 * org.json JSONObject) that is sent as an application/json RequestBody; multipart wrappers forward
 * parts the caller has already built. Every wrapper goes through getApiClient, which builds the
 * Retrofit instance on first use and keeps it in mRetrofit, then enqueues the call so the parsed
 * result reaches the caller's Callback. getHurlStack gives Volley HTTPS connections that use the
 * same kind of TLS socket factory.
 */
package com.braberex.landmarklive.retorfit;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.HurlStack;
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
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Stays null until the first getRetrofitInstance call and holds that instance afterwards, so
     * the timeouts, interceptor, converter and base URL chosen on that first call apply to every
     * later request in the process.
     */
    public static Retrofit mRetrofit = null;
    /**
     * Media type for every JSON body built in this class; RequestBody.create encodes the string
     * with the charset named here, so non-ASCII names and messages go out as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * The returned stack casts every connection it creates to HttpsURLConnection, so it expects
     * https URLs; an http URL would yield a plain HttpURLConnection and the cast would throw
     * ClassCastException before any request is sent.
     */
    public static HurlStack getHurlStack() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // super.createConnection opens the connection object without connecting, so socket
                // factory and verifier can still be changed before Volley starts the request.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    // If either setter throws, the stack trace is printed and the connection is
                    // still returned, keeping whatever settings were applied before the failure.
                    httpsURLConnection.setSSLSocketFactory(getSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };
    }

    /**
     * Delegates every check to the platform default verifier, fetched anew on each verify call, so
     * hostname matching behaves as HttpsURLConnection does by default and picks up any later
     * change to that default.
     */
    private static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(s, sslSession);
            }
        };
    }

    /**
     * Creates a new TLS SSLContext on each call and returns its socket factory;
     * getRetrofitInstance calls it once, while the Volley stack calls it once per connection.
     */
    public static SSLSocketFactory getSocketFactory() {
        SSLContext sc = null;
        // If the TLS algorithm is unavailable, the exception is only printed and sc stays null, so
        // the following init call throws NullPointerException to the caller.
        try {
            sc = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Null trust managers make the context use the platform's default certificate validation
            sc.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return sc.getSocketFactory();
    }

    /**
     * Lazily builds the Retrofit instance: an OkHttp client with TLS, timeouts and a logging
     * interceptor, a base URL, and a Gson converter; later calls return the cached instance.
     */
    public static Retrofit getRetrofitInstance() {
        if (mRetrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Uses the same default-initialized TLS factory as the Volley stack, so both HTTP
            // paths negotiate TLS with the platform's default trust.
            httpClient.sslSocketFactory(getSocketFactory());
            // Connect and read each allow up to 100 seconds, which covers slow endpoints that take
            // long before replying.
            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);
            // OkHttp applies the write timeout to each single write on the socket, not to the
            // whole body, so a large multipart upload fails only when one write stalls for more
            // than 15 seconds.
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            // Added as an application interceptor, so ApiLogInterceptor sees each call once,
            // before OkHttp's own retries and redirects.
            httpClient.interceptors().add(new ApiLogInterceptor());
            OkHttpClient client = httpClient.build();
            Retrofit.Builder builder = new Retrofit.Builder();

            TextUtils.isEmpty("https://backend.example/apis/");
            // Retrofit requires a base URL that ends in "/", and resolves each relative endpoint
            // path declared in ApiInterface against it.
            builder.baseUrl("https://backend.example/apis/");

            // The Gson converter turns JSON responses into the model type named in each Callback
            // and also serializes any object bodies; Retrofit uses the first registered factory
            // that accepts a type.
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(client);

            builder.build();

            // Storing the instance here lets every wrapper reuse one OkHttpClient and its
            // connection pool instead of opening new connections per call.
            mRetrofit = builder.build();

        }
        return mRetrofit;
    }

    /**
     * Retrofit.create returns a proxy that implements ApiInterface; each wrapper asks for one, and
     * Retrofit keeps parsed method metadata inside the shared instance so repeated creation reuses
     * it.
     */
    private static ApiInterface getApiClient() {
        return ApiClient.getRetrofitInstance().create(ApiInterface.class);
    }


    /**
     * Sends a loan application as JSON; the extention argument goes out under the key "extension",
     * base64String under "checkString", and created_by is fixed to the string "0".
     */
    public static void sahyogLoan(String pfc_no, String loan_amt, String applicant_name, String bank, String bank_detail,
                                  String account_name, String account_no, String branch_name,
                                  String ifsc_code, String extention, String base64String, Callback<SahyogLoanResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null argument as JsonNull, and JsonObject.toString writes it
        // as "key":null, so null fields still reach the server as explicit nulls.
        jsonObject.addProperty("pfc_no", pfc_no);
        jsonObject.addProperty("loan_amt", loan_amt);
        jsonObject.addProperty("applicant_name", applicant_name);
        jsonObject.addProperty("bank", bank);
        jsonObject.addProperty("account_name", account_name);
        jsonObject.addProperty("account_no", account_no);
        jsonObject.addProperty("branch_name", branch_name);
        jsonObject.addProperty("ifsc_code", ifsc_code);
        jsonObject.addProperty("extension", extention);
        jsonObject.addProperty("created_by", "0");
        jsonObject.addProperty("checkString", base64String);
        // The body is the compact string form of the JSON object, for example
        // {"pfc_no":"12","loan_amt":"5000",...}, labelled with the JSON media type.
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<SahyogLoanResModel> call = getApiClient().addSahyogLoan(body);
        // enqueue runs the request on OkHttp's dispatcher threads; on Android, Retrofit delivers
        // onResponse or onFailure to the callback on the main thread, so callers may update views
        // there directly.
        call.enqueue(callback);
    }

    /**
     * Plain wrappers like this one pass their strings unchanged; whether each ends up as a query,
     * form field or path segment is set by the annotations on the matching ApiInterface method.
     */
    public static void sendOTP(String mobile_no, String otp_type, Callback<SendOTPResModel> callback) {
        Call<SendOTPResModel> call = getApiClient().sendOTP(mobile_no, otp_type);
        call.enqueue(callback);
    }

    /**
     * Verification returns a LoginResModel, so the OTP check and the login result come back in one
     * response.
     */
    public static void verifyOTP(String mobile_no, String otp, Callback<LoginResModel> callback) {
        Call<LoginResModel> call = getApiClient().verifyOTP(mobile_no, otp);
        call.enqueue(callback);
    }

    /**
     * Lists loan requests for one PFC number; the argument is passed unchanged, so an empty or
     * null value reaches the server as given.
     */
    public static void sahyogLoanListing(String pfc_no, Callback<SahyogLoanListResModel> callback) {
        Call<SahyogLoanListResModel> call = getApiClient().sahyogLoanListing(pfc_no);
        call.enqueue(callback);
    }

    /**
     * Dashboard data and the access check below are separate calls keyed by the same PFC number,
     * each with its own callback.
     */
    public static void dashboardDetails(String pfc_no, Callback<DashboardResModel> callback) {
        Call<DashboardResModel> call = getApiClient().dashboardDetails(pfc_no);
        call.enqueue(callback);
    }

    public static void dashboardAllowAccess(String pfc_no, Callback<DashboardAllowAccessResModel> callback) {
        Call<DashboardAllowAccessResModel> call = getApiClient().dashboardAllowAccess(pfc_no);
        call.enqueue(callback);
    }

    /**
     * Loan status is fetched separately from the loan listing, with its own response model.
     */
    public static void loanStatus(String pfc_no, Callback<LoanStatusResModel> callback) {
        Call<LoanStatusResModel> call = getApiClient().loanStatus(pfc_no);
        call.enqueue(callback);
    }

    /**
     * Delegates to the interface method spelled educationLOanListing; the wrapper name and the
     * interface name differ only in case.
     */
    public static void educationLoanListing(String pfc_no, Callback<EducationResModel> callback) {
        Call<EducationResModel> call = getApiClient().educationLOanListing(pfc_no);
        call.enqueue(callback);
    }

    /**
     * Removes a whole education request by id, while educationFileDelete below removes one
     * attached file by its own id.
     */
    public static void deleteEducationRequest(String request_id, Callback<DeleteEducationResModel> callback) {
        Call<DeleteEducationResModel> call = getApiClient().deleteEducationRequest(request_id);
        call.enqueue(callback);
    }

    public static void educationFileDelete(String file_id, Callback<EducationDeleteFileResModel> callback) {
        Call<EducationDeleteFileResModel> call = getApiClient().educationFileDelete(file_id);
        call.enqueue(callback);
    }

    /**
     * Takes no arguments, so the master data returned does not depend on the user.
     */
    public static void masterListing(Callback<MasterResModel> callback) {
        Call<MasterResModel> call = getApiClient().masterListing();
        call.enqueue(callback);
    }

    /**
     * Job profiles are listed by PFC number, while the member listing and profile details below
     * take a result string passed through unchanged.
     */
    public static void getJobListing(String pfc_no, Callback<GetJobProfileResModel> callback) {
        Call<GetJobProfileResModel> call = getApiClient().getJobListing(pfc_no);
        call.enqueue(callback);
    }

    public static void getJobProfileMemberListing(String result, Callback<GetJobProfileMemberList> callback) {
        Call<GetJobProfileMemberList> call = getApiClient().getJobProfileMemberListing(result);
        call.enqueue(callback);
    }

    /**
     * Recruiter-side calls take a recruiter id rather than a PFC number.
     */
    public static void getPostedJobListing(String recruiterId, Callback<GetPostedJobResModel> callback) {
        Call<GetPostedJobResModel> call = getApiClient().getPostedJobListing(recruiterId);
        call.enqueue(callback);
    }

    public static void getRecruiterProfile(String recruiterId, Callback<GetRecruiterProfileResModel> callback) {
        Call<GetRecruiterProfileResModel> call = getApiClient().getRecruiterProfile(recruiterId);
        call.enqueue(callback);
    }

    public static void getJobProfileDetails(String result, Callback<GetJobProfileDetails> callback) {
        Call<GetJobProfileDetails> call = getApiClient().getJobProfileDetails(result);
        call.enqueue(callback);
    }

    /**
     * Sends both the job profile id and the applicant's PFC number, in that order, to the
     * interface method.
     */
    public static void applyJob(String jobProfileId, String pfcNo, Callback<GetJobApplyResModel> callback) {
        Call<GetJobApplyResModel> call = getApiClient().applyJob(jobProfileId, pfcNo);
        call.enqueue(callback);
    }

    public static void deleteJobProfile(String jobProfileId, Callback<GetJobProfileDeleteResModel> callback) {
        Call<GetJobProfileDeleteResModel> call = getApiClient().deleteJobProfile(jobProfileId);
        call.enqueue(callback);
    }

    /**
     * Despite its parameter name, the id here is given to the recruiter-job delete endpoint, not
     * the job-profile one above.
     */
    public static void deleteRecruiterJob(String jobProfileId, Callback<GetRecruiterJobDeleteResModel> callback) {
        Call<GetRecruiterJobDeleteResModel> call = getApiClient().deleteRecruiterJob(jobProfileId);
        call.enqueue(callback);
    }


    /**
     * Credentials are passed as plain arguments to the interface method; how they are encoded in
     * the request is decided there.
     */
    public static void recruiterRegisterLogin(String username, String password, Callback<GetRegisterRecruiterLoginResModel> callback) {
        Call<GetRegisterRecruiterLoginResModel> call = getApiClient().recruiterRegisterLogin(username, password);
        call.enqueue(callback);
    }

    /**
     * Fetches the marketplace company profile for a PFC number into
     * GetMarketPlaceCProfileResModel; getMarketPlaceProfile further down uses a different endpoint
     * and model.
     */
    public static void getMarketPlaceCProfileApi(String pfc, Callback<GetMarketPlaceCProfileResModel> callback) {
        Call<GetMarketPlaceCProfileResModel> call = getApiClient().getMarketPlaceCProfileApi(pfc);
        call.enqueue(callback);
    }

    /**
     * Builds the recruiter registration body; add is written as a JSON boolean, while created_by
     * is the string "0".
     */
    public static void recruiterSignUp(String company_name, String employer_name, String address, String sectorId, String sectorName, String landline_no,
                                       String mobile_no, String email, String username, String password, boolean add, Callback<RecruiterSignUpResModel> callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("username", username);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("company_name", company_name);
        jsonObject.addProperty("employer_name", employer_name);
        jsonObject.addProperty("address", address);
        jsonObject.addProperty("sector_id", sectorId);
        jsonObject.addProperty("sector_name", sectorName);
        jsonObject.addProperty("landline_no", landline_no);
        jsonObject.addProperty("mobile_no", mobile_no);
        jsonObject.addProperty("email", email);
        // addProperty(String, Boolean) makes "add" a JSON true/false, not a string, so the server
        // receives a different type here than for the other fields.
        jsonObject.addProperty("add", add);
        jsonObject.addProperty("created_by", "0");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<RecruiterSignUpResModel> call = getApiClient().recruiterSignUp(body);
        call.enqueue(callback);
    }

    /**
     * Same keys as recruiterSignUp plus recruiter_id, sent to a separate update endpoint; the body
     * is created inline in the call.
     */
    public static void recruiterUpdateSignUpProfile(String company_name, String employer_name, String address, String sectorId,
                                                    String sectorName, String landline_no, String mobile_no, String email, String username,
                                                    String password, boolean add, String recruiterId, Callback<RecruiterSignUpResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("company_name", company_name);
        jsonObject.addProperty("employer_name", employer_name);
        jsonObject.addProperty("address", address);
        jsonObject.addProperty("sector_id", sectorId);
        jsonObject.addProperty("sector_name", sectorName);
        jsonObject.addProperty("landline_no", landline_no);
        jsonObject.addProperty("mobile_no", mobile_no);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("add", add);
        jsonObject.addProperty("recruiter_id", recruiterId);
        jsonObject.addProperty("created_by", "0");
        Call<RecruiterSignUpResModel> call = getApiClient().recruiterUpdateSignUpProfile(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Creates a job requirement; job_id is always sent as an empty string, while
     * recruitementUpdateDetails sends the caller's job_id and is otherwise identical.
     */
    public static void recruitementAddDetails(String designation, String work_profile, String qualification, String exp_month,
                                              String exp_year, String required, String salary_offered, String contact_person, boolean add,
                                              String recruiter_id, Callback<RecruitmentRequireDetailsResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("designation", designation);
        jsonObject.addProperty("work_profile", work_profile);
        jsonObject.addProperty("qualification", qualification);
        jsonObject.addProperty("exp_month", exp_month);
        jsonObject.addProperty("exp_year", exp_year);
        jsonObject.addProperty("required", required);
        jsonObject.addProperty("salary_offered", salary_offered);
        jsonObject.addProperty("contact_person", contact_person);
        jsonObject.addProperty("add", add);
        jsonObject.addProperty("recruiter_id", recruiter_id);
        jsonObject.addProperty("job_id", "");
        jsonObject.addProperty("created_by", "0");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<RecruitmentRequireDetailsResModel> call = getApiClient().recruitementAddDetails(body);
        call.enqueue(callback);
    }

    /**
     * Keeps the same key set and order as recruitementAddDetails so the server reads add and
     * update bodies the same way; only job_id and the endpoint differ.
     */
    public static void recruitementUpdateDetails(String designation, String work_profile, String qualification, String exp_month,
                                                 String exp_year, String required, String salary_offered, String contact_person, boolean add,
                                                 String recruiter_id, String job_id, Callback<RecruitmentRequireDetailsResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("designation", designation);
        jsonObject.addProperty("work_profile", work_profile);
        jsonObject.addProperty("qualification", qualification);
        jsonObject.addProperty("exp_month", exp_month);
        jsonObject.addProperty("exp_year", exp_year);
        jsonObject.addProperty("required", required);
        jsonObject.addProperty("salary_offered", salary_offered);
        jsonObject.addProperty("contact_person", contact_person);
        jsonObject.addProperty("add", add);
        jsonObject.addProperty("recruiter_id", recruiter_id);
        jsonObject.addProperty("job_id", job_id);
        jsonObject.addProperty("created_by", "0");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<RecruitmentRequireDetailsResModel> call = getApiClient().recruitementUpdateDetails(body);
        call.enqueue(callback);
    }

    /**
     * Sign-in with username and password, separate from recruiterRegisterLogin above and parsed
     * into its own response model.
     */
    public static void recruiterSignIn(String username, String password, Callback<RecruiterSignInResModel> callback) {
        Call<RecruiterSignInResModel> call = getApiClient().recruiterSignIn(username, password);
        call.enqueue(callback);
    }


    /**
     * Passes the PFC number unchanged and parses the reply into SAHYOGMODEL.
     */
    public static void getSahyogDetails(String pfc_no, Callback<SAHYOGMODEL> callback) {
        Call<SAHYOGMODEL> call = getApiClient().getSahyogDetails(pfc_no);
        call.enqueue(callback);
    }

    /* Add Job CV Details -------------------------*/
    public static void addJob(String pfcNo, String profilePicUrl, String name, String birthdate, String gender, String address, String mobileNo, String landlineNo, String email, String eduDetails, String hobbies, String sectorId, String sectorName, String experience, String profile, String expYear, String expMonth, String companyName, String designation, String jobProfile, String coreCompetence, boolean isAdd, JSONArray languages, JSONArray skills, Callback<JobAddResModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put can throw JSONException; the catch only logs it, so the body keeps the
        // keys put before the failure and the request is still sent. On org.json, put with a null
        // value removes the key, so null arguments are left out of the body rather than sent as
        // null.
        try {
            jsonObject.put("pfc_no", pfcNo);
            jsonObject.put("member_name", name);
            jsonObject.put("profile_pic_url", profilePicUrl);
            jsonObject.put("name", name);
            jsonObject.put("birthdate", birthdate);
            jsonObject.put("gender", gender);
            jsonObject.put("address", address);
            jsonObject.put("mobile_no", mobileNo);
            jsonObject.put("landline_no", landlineNo);
            jsonObject.put("email", email);
            jsonObject.put("edu_details", eduDetails);
            jsonObject.put("hobbies", hobbies);
            jsonObject.put("sector_id", sectorId);
            jsonObject.put("sector_name", sectorName);
            jsonObject.put("experience", experience);
            jsonObject.put("profile", profile);
            jsonObject.put("exp_year", expYear);
            jsonObject.put("exp_month", expMonth);
            jsonObject.put("company_name", companyName);
            jsonObject.put("designation", designation);
            jsonObject.put("job_profile", jobProfile);
            jsonObject.put("core_competence", coreCompetence);
            jsonObject.put("languages", languages);
            jsonObject.put("skills", skills);
            jsonObject.put("created_by", "0");
            jsonObject.put("add", isAdd);
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<JobAddResModel> call = getApiClient().addJob(body);
        call.enqueue(callback);
    }

    /* Update Job Profile Details --------------- */
    public static void updateJobProfile(String jobProfile, String pfcNo, String profilePicUrl, String name, String birthdate, String gender, String address, String mobileNo, String landlineNo, String email, String eduDetails, String hobbies, String sectorId, String sectorName, String experience, String profile, String expYear, String expMonth, String companyName, String designation, String jobProfile1, String coreCompetence, boolean isAdd, JSONArray languages, JSONArray skills, Callback<JobAddResModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("job_profile_id", jobProfile);
            jsonObject.put("member_name", name);
            jsonObject.put("pfc_no", pfcNo);

            jsonObject.put("profile_pic_url", profilePicUrl);
            jsonObject.put("name", name);
            jsonObject.put("birthdate", birthdate);
            jsonObject.put("gender", gender);
            jsonObject.put("address", address);
            jsonObject.put("mobile_no", mobileNo);
            jsonObject.put("landline_no", landlineNo);
            jsonObject.put("email", email);
            jsonObject.put("edu_details", eduDetails);
            jsonObject.put("hobbies", hobbies);
            jsonObject.put("sector_id", sectorId);
            jsonObject.put("sector_name", sectorName);
            jsonObject.put("experience", experience);
            jsonObject.put("profile", profile);
            jsonObject.put("exp_year", expYear);
            jsonObject.put("exp_month", expMonth);
            jsonObject.put("company_name", companyName);
            jsonObject.put("designation", designation);
            jsonObject.put("job_profile", jobProfile1);
            jsonObject.put("core_competence", coreCompetence);
            jsonObject.put("languages", languages);
            jsonObject.put("skills", skills);
            jsonObject.put("created_by", "0");
            jsonObject.put("add", isAdd);
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<JobAddResModel> call = getApiClient().updateJobProfile(body);
        call.enqueue(callback);
    }

    /* MarketPlace -----------------*/
    public static void marketPlaceAddProfile(String pfc, String companyName, String employer_name, String address,
                                             String landline_no, String mobile_no, String email, boolean isAdd, String mpId,
                                             Callback<MarketPlaceAddProfileResModel> callback) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("company_name", companyName);
        jsonObject.addProperty("employer_name", employer_name);
        jsonObject.addProperty("address", address);
        jsonObject.addProperty("pfc_no", pfc);
        jsonObject.addProperty("landline_no", landline_no);
        jsonObject.addProperty("mobile_no", mobile_no);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("add", isAdd);
        jsonObject.addProperty("mp_id", mpId);
        jsonObject.addProperty("created_by", "0");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<MarketPlaceAddProfileResModel> call = getApiClient().marketPlaceAddProfile(body);
        call.enqueue(callback);
    }

    /**
     * Multipart upload where the caller builds every text part and image part; the list is sent as
     * one repeated part, so an empty list sends only the text parts.
     */
    public static void addMarketPlaceItem(RequestBody paramsName, RequestBody name, RequestBody price, RequestBody category_id, ArrayList<MultipartBody.Part> imageList,
                                          Callback<AddMpItemResModel> callback) {
        Call<AddMpItemResModel> call = getApiClient().addMarketPlaceItem(paramsName, name, price, category_id, imageList);
        call.enqueue(callback);
    }

    /**
     * Posts a marketplace ad as JSON; this endpoint reads the flag as "is_add" and the id as
     * "ad_id", unlike the "add" key used by the other builders.
     */
    public static void addMarketPlaceItems(String posted_by, String pfc_no, String name, String description, String keywords,
                                           boolean isAdd, String addId, JSONArray adImagesList, JSONArray adDocsList, String price,
                                           String catId, String catName, String webLink, String videoCheckString, String videoExtension,
                                           Callback<AddMpItemResModel> callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("posted_by", posted_by);
            jsonObject.put("name", name);
            jsonObject.put("pfc_no", pfc_no);
            jsonObject.put("price", price);
            jsonObject.put("description", description);
            jsonObject.put("keywords", keywords);
            jsonObject.put("is_add", isAdd);
            jsonObject.put("ad_id", addId);
            jsonObject.put("category_id", catId);
            jsonObject.put("category_name", catName);
            jsonObject.put("weblink", webLink);
            jsonObject.put("created_by", "0");
            jsonObject.put("video_extension", videoExtension);
            jsonObject.put("video_checkString", videoCheckString);
            // Image and document lists are nested as arrays, with the documents under the key
            // "ad_files" and the video data under "video_checkString" in that exact spelling and
            // case.
            jsonObject.put("ad_images_list", adImagesList);
            jsonObject.put("ad_files", adDocsList);
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<AddMpItemResModel> call = getApiClient().addMarketPlaceItems(body);
        call.enqueue(callback);
    }

    /**
     * Reads the company profile details for a PFC number into GetMarketPlaceCompanyProfileDetails.
     */
    public static void getMarketPlaceProfile(String pfc, Callback<GetMarketPlaceCompanyProfileDetails> callback) {
        Call<GetMarketPlaceCompanyProfileDetails> call = getApiClient().getMarketPlaceProfile(pfc);
        call.enqueue(callback);
    }

    /**
     * The post list, search, per-PFC list, details, seller list and chatted-product calls all
     * parse into GetMarketPlacePostListResModel, so one adapter can render any of them.
     */
    public static void getMarketPlacePostList(String pfcNo, String adId, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().getMarketPlacePostList(pfcNo, adId);
        call.enqueue(callback);
    }

    /**
     * Sends the search text as given; no trimming or empty check happens here.
     */
    public static void searchList(String search, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().searchList(search);
        call.enqueue(callback);
    }

    public static void getMarketPlacePfcPostList(String pfc, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().getMarketPlacePfcPostList(pfc);
        call.enqueue(callback);
    }

    /**
     * Argument order is ad id then PFC number, the reverse of getMarketPlacePostList, and is
     * passed to the interface positionally.
     */
    public static void getMarketPlacePostDetails(String adId, String pfc_no, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().getMarketPlacePostDetails(adId, pfc_no);
        call.enqueue(callback);
    }

    /**
     * Comments are read by ad id into GetCommentResModelList, while addComment below replies with
     * CommentResModelList.
     */
    public static void getCommentList(String adId, Callback<GetCommentResModelList> callback) {
        Call<GetCommentResModelList> call = getApiClient().getCommentList(adId);
        call.enqueue(callback);
    }

    /**
     * Post and image deletes each take only an id, so the same id value must come from the
     * matching list response.
     */
    public static void deletePost(String adId, Callback<DeletePostResModel> callback) {
        Call<DeletePostResModel> call = getApiClient().deletePost(adId);
        call.enqueue(callback);
    }

    public static void deleteImage(String imageId, Callback<DeleteImageResModel> callback) {
        Call<DeleteImageResModel> call = getApiClient().deleteImage(imageId);
        call.enqueue(callback);
    }

    /**
     * Education categories are fetched by category id, while marketplace categories below need no
     * argument.
     */
    public static void getEducationCategory(String catId, Callback<EducationCategoryResModel> callback) {
        Call<EducationCategoryResModel> call = getApiClient().getEducationCategory(catId);
        call.enqueue(callback);
    }

    public static void getMarketPlaceCategory(Callback<MarketPlaceCategoryResModel> callback) {
        Call<MarketPlaceCategoryResModel> call = getApiClient().getMarketPlaceCategory();
        call.enqueue(callback);
    }

    /**
     * The commenter's PFC number goes under the key "commentor_pfc" in that spelling; the server
     * matches keys exactly.
     */
    public static void addComment(String adId, String commenter_pfc, String comment, Callback<CommentResModelList> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id", adId);
            jsonObject.put("commentor_pfc", commenter_pfc);
            jsonObject.put("comment", comment);
            jsonObject.put("created_by", "0");
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Call<CommentResModelList> call = getApiClient().addComment(requestBody);
        call.enqueue(callback);
    }

    public static void getSellerPostedList(String pfc, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().sellerPostedList(pfc);
        call.enqueue(callback);
    }

    /**
     * Delegates to userList with the PFC number, ad id and search type in that order.
     */
    public static void geUserList(String pfc, String adId, String search_type, Callback<UserListResModel> callback) {
        Call<UserListResModel> call = getApiClient().userList(pfc, adId, search_type);
        call.enqueue(callback);
    }


    /**
     * Chat messages carry both seller and buyer PFC numbers plus sent_from, so one endpoint serves
     * messages in either direction for a given ad.
     */
    public static void addChatMessage(String sender_name, String seller_pfc_no, String buyer_pfc_no, String sentFrom, String message, String adId,
                                      Callback<ChatMessageResModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("seller_pfc_no", seller_pfc_no);
            jsonObject.put("sender_name", sender_name);
            jsonObject.put("buyer_pfc_no", buyer_pfc_no);
            jsonObject.put("sent_from", sentFrom);
            jsonObject.put("message", message);
            jsonObject.put("ad_id", adId);
            jsonObject.put("created_by", "0");
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<ChatMessageResModel> call = getApiClient().chatMessage(body);
        call.enqueue(callback);
    }

    /**
     * Receiver PFC, sender PFC and sender name go to the interface in this order; mixing up the
     * two PFC strings fetches the other side's view of the chat.
     */
    public static void getChatList(String receiverPfc, String senderPfc, String senderName, Callback<ChatMessageResModel> callback) {
        Call<ChatMessageResModel> call = getApiClient().getChatList(receiverPfc, senderPfc, senderName);
        call.enqueue(callback);
    }


    /**
     * Lists products the user has chatted about with one counterpart, by PFC number and receiver
     * PFC.
     */
    public static void getChatedProductList(String pfc_no, String receiverPfc, Callback<GetMarketPlacePostListResModel> callback) {
        Call<GetMarketPlacePostListResModel> call = getApiClient().getChatedProductList(pfc_no, receiverPfc);
        call.enqueue(callback);
    }

    /**
     * Takes the same seller, buyer, direction and ad values as addChatMessage so the read count
     * refers to the same conversation.
     */
    public static void readChatCount(String seller_pfc_no, String buyerPfc, String sentFrom, String adId, Callback<ReadChatCountResModel> callback) {
        Call<ReadChatCountResModel> call = getApiClient().readChatCount(seller_pfc_no, buyerPfc, sentFrom, adId);
        call.enqueue(callback);
    }


    /**
     * Checking and approving a disclaimer use the same PFC number and type pair, so a type value
     * that worked for the check must be reused for the approval.
     */
    public static void checkDisclaimer(String pfcNo, String type, Callback<CheckDisclaimerResModel> callback) {
        Call<CheckDisclaimerResModel> call = getApiClient().checkDisclaimer(pfcNo, type);
        call.enqueue(callback);
    }

    public static void approvedDisclaimer(String pfcNo, String type, Callback<ApprovedDisclaimerResModel> callback) {
        Call<ApprovedDisclaimerResModel> call = getApiClient().approvedDisclaimer(pfcNo, type);
        call.enqueue(callback);
    }

    /**
     * Hostel records are listed by PFC number into HostelResModel.
     */
    public static void hostelListing(String pfc_no, Callback<HostelResModel> callback) {
        Call<HostelResModel> call = getApiClient().hostelListing(pfc_no);
        call.enqueue(callback);
    }

    /**
     * Forwards a multipart medical request positionally; the order here must match
     * ApiInterface.addMedicalData, because Retrofit binds each argument to the part declared at
     * the same position. title is one part, while each file list may hold any number of parts.
     */
    public static void addMedicalData(RequestBody pfc_no, RequestBody created_by, RequestBody extension,
                                      RequestBody check_string, RequestBody hospital_name, RequestBody ref_by_dr,
                                      RequestBody other_detail, RequestBody file_type, RequestBody cat_id,
                                      RequestBody sub_cat_id, RequestBody doctor_name, RequestBody total_amount,
                                      RequestBody insurance_detail, RequestBody against_med_pol_no, RequestBody deposited_amt,
                                      RequestBody disease, RequestBody remark_1, RequestBody remark_2, RequestBody challan_no,
                                      RequestBody remark_3, MultipartBody.Part title, ArrayList<MultipartBody.Part> file1,
                                      ArrayList<MultipartBody.Part> file3, ArrayList<MultipartBody.Part> file4,
                                      ArrayList<MultipartBody.Part> file5, ArrayList<MultipartBody.Part> file6,
                                      ArrayList<MultipartBody.Part> file7, ArrayList<MultipartBody.Part> file8,
                                      ArrayList<MultipartBody.Part> file9,
                                      Callback<MedicalResModel> callback) {
        Call<MedicalResModel> call = getApiClient().addMedicalData(pfc_no, created_by, extension, check_string, hospital_name, ref_by_dr, other_detail, file_type,
                cat_id, sub_cat_id, doctor_name, total_amount, insurance_detail, against_med_pol_no, deposited_amt, disease, remark_1, remark_2, challan_no, remark_3, title,
                file1, file3, file4, file5, file6, file7, file8, file9);
        call.enqueue(callback);
    }


    /**
     * Listing, request delete and file delete below mirror the education calls, with
     * medical-specific models.
     */
    public static void medicalListing(String pfc_no, Callback<MedicalDetailsResModel> callback) {
        Call<MedicalDetailsResModel> call = getApiClient().medicalListing(pfc_no);
        call.enqueue(callback);
    }

    public static void deleteMedicalRequest(String request_id, Callback<DeleteMedicalRequestResModel> callback) {
        Call<DeleteMedicalRequestResModel> call = getApiClient().deleteMedicalRequest(request_id);
        call.enqueue(callback);
    }

    public static void medicalFileDelete(String file_id, Callback<MedicalFileDeteleResModel> callback) {
        Call<MedicalFileDeteleResModel> call = getApiClient().medicalFileDelete(file_id);
        call.enqueue(callback);
    }

    /**
     * Sends insurance totals as strings alongside the member array; the amounts are not computed
     * or checked here, so the caller must supply consistent total, GST and gross values.
     */
    public static void addInsuranceMemberData(String requestId, String pfcNo, String totalAmt, String gstAmt, String grossTotal, JSONArray memberData, Callback<MedicalInsuranceResModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("pfc_no", pfcNo);
            jsonObject.put("total_amount", totalAmt);
            jsonObject.put("gst_amount", gstAmt);
            jsonObject.put("gross_total", grossTotal);
            jsonObject.put("member_data", memberData);
            jsonObject.put("created_by", "0");
        } catch (Exception e) {
            Log.e("ApiClient--", "" + e.getMessage());
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Call<MedicalInsuranceResModel> call = getApiClient().addInsuranceMemberData(requestBody);
        call.enqueue(callback);

    }

    /**
     * Returns PFCModel, whose nested FamilyMembers type is also the callback type of the
     * family-member calls below.
     */
    public static void getpfcdetails(String pfc, Callback<PFCModel> callback) {
        Call<PFCModel> call = getApiClient().getpfcdetails(pfc);
        call.enqueue(callback);
    }

    /**
     * Forwards PFC number, category id and sub-category id to checkRequest, whose reply tells
     * whether a matching medical request is already stored.
     */
    public static void checkrequest(String pfc, String cat_id, String subCat_id, Callback<CheckMedicalRequestExist> callback) {
        Call<CheckMedicalRequestExist> call = getApiClient().checkRequest(pfc, cat_id, subCat_id);
        call.enqueue(callback);
    }

    /**
     * All seven filters, including the page number, are strings passed unchanged in this order.
     */
    public static void getSearchDetails(String pfc, String search, String date, String keyword,String page,String type,String status,Callback<SearchModel> callback) {
        Call<SearchModel> call = getApiClient().getSearchDetails(pfc, search, date, keyword,page,type,status);
        call.enqueue(callback);
    }



    /**
     * Multipart family-member request: the 18 text parts of ApiInterface.addFamilymember in its
     * order, then the picture part.
     */
    public static void addFamilyMember(RequestBody pfcno, RequestBody firstName, RequestBody middleName, RequestBody surname,
                                       RequestBody relationhead, RequestBody maritalStatus, RequestBody bloodgroup, RequestBody degree, RequestBody studyDetails,
                                       RequestBody birthdate, RequestBody mobile, RequestBody sendsms,
                                       RequestBody haswatsapp, RequestBody gender, RequestBody presentactivity, RequestBody filName,
                                       RequestBody filVatni, RequestBody active, MultipartBody.Part profilepic, Callback<PFCModel.PFCResModel.FamilyMembers> callback) {
        Call<PFCModel.PFCResModel.FamilyMembers> call = getApiClient().addFamilymember(pfcno, firstName, middleName, surname, relationhead, maritalStatus, bloodgroup, degree,
                studyDetails, birthdate, mobile, sendsms, haswatsapp, gender, presentactivity, filName, filVatni, active, profilepic);
        call.enqueue(callback);
    }

    /**
     * Takes exactly the same parts as addFamilyMember and differs only in calling
     * updateFamilymember.
     */
    public static void editfamilyMember(RequestBody pfcno, RequestBody firstName, RequestBody middleName, RequestBody surname,
                                       RequestBody relationhead, RequestBody maritalStatus, RequestBody bloodgroup, RequestBody degree, RequestBody studyDetails,
                                       RequestBody birthdate, RequestBody mobile, RequestBody sendsms,
                                       RequestBody haswatsapp, RequestBody gender, RequestBody presentactivity, RequestBody filName,
                                       RequestBody filVatni, RequestBody active, MultipartBody.Part profilepic, Callback<PFCModel.PFCResModel.FamilyMembers> callback) {
        Call<PFCModel.PFCResModel.FamilyMembers> call = getApiClient().updateFamilymember(pfcno, firstName, middleName, surname, relationhead, maritalStatus, bloodgroup, degree,
                studyDetails, birthdate, mobile, sendsms, haswatsapp, gender, presentactivity, filName, filVatni, active, profilepic);
        call.enqueue(callback);
    }


    /**
     * Has no parameters; the same terms text is fetched for every user.
     */
    public static void getTermsConditions(Callback<TermsConditionResModel> callback) {
        Call<TermsConditionResModel> call = getApiClient().getTermsConditions();
        call.enqueue(callback);
    }


}
