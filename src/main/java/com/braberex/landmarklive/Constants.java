/*
 * Holds application-wide constants in one static class. These are module names that tell screens
 * apart, web addresses for pages and API calls, and key strings such as USERNAME or IS_LOGIN. Most
 * API addresses are built by appending a path to BASE_URLNEW when the class loads, so changing
 * that base moves them together. Several addresses are written out in full and must be changed one
 * by one. isRequest is the only mutable field, and it is shared across the whole process.
 */
package com.braberex.landmarklive;

public class Constants {

    /**
     * A static final boolean is a compile-time constant, so classes that read it copy its value
     * when compiled and must be rebuilt if it changes.
     */
    public static final boolean IS_LIVE = true;

    /**
     * Module names are plain strings, so comparisons against them must match case and spelling
     * exactly. Note that ROOMS holds "Hostels", not its own name.
     */
    public static final String DIRECTORY = "Directory";
    public static  final  String MEDICAL = "Medical";
    public static  final  String EDUCATION = "Education";
    public static  final  String LIFELINE = "Lifeline";
    public static  final  String NEWS = "News";
    public static  final  String MARKETPLACE = "MarketPlace";
    public static  final  String MARKETPLACEADD = "MarketPlaceAdd";
    public static  final  String MARKETPLACEPROFILE = "MarketPlaceProfile";
    public static  final  String MARKETPLACEPROFILEAPPROVED = "MarketPlaceProfileApproved";
    public static  final  String MARKETPLACEVIEW = "MarketPlaceView";
    public static  final  String JOBSEEKER = "JobSeeker";
    public static  final  String JOBSEEKERCPROFILE = "JobSeekerprofile";
    public static  final  String JOBSEEKERPOSTEDJOB = "JobSeekerPostedjob";
    public static  final  String RECRUITER = "Recruiter";
    public static  final  String MELAP = "Melap";
    public static  final  String VANITA = "Vanita";
    public static  final  String ROOMS = "Hostels";
    public static final String DARSHIKA = "Darshika";
    public static final String DONOR = "Donor";

    /**
     * Written in full rather than built from BASE_URLNEW, although it shares that prefix.
     */
    public static final String SMS_API = "https://portal.example/apis/get_otp_template";
    public static final String OBJECT = "OBJECT";

    /**
     * These page addresses are written whole and use http rather than the https of BASE_URLNEW.
     */
    public static final String PHONE_DIRECTORY = "http://portal.example/social/directory";
    public static final String DARSHIKA_BOOK  = "http://portal.example/social/darshika/search";
    public static final String BLOOD_BOOK = "http://portal.example/social/lifeline";
    public static final String DARSHIKA_ADD_FAMILY = "http://portal.example/social/darshika/add_family";
    public static final String DARSHIKA_MERGE_FAMILY = "http://portal.example/social/darshika/merge_family_login";
    public static final String DARSHIKA_SPLIT_FAMILY = "http://portal.example/social/darshika/split_family_login";
    public static final String DARSHIKA_MODIFICATION = "http://portal.example/social/darshika/modification_login";
    /**
     * The Melap and Vanita pages are on a separate host, each given as a full script address.
     */
    public static  final  String MELAP_BOOK = "https://registry.example/melap_search.php";

    public static  final  String MELAP_MODIFICATION = "https://registry.example/melap_reg_step1.php";

    public static  final  String MELAP_NEW_REG = "https://registry.example/melap_reg_new.php";

    public static  final  String VANITA_BOOK = "https://registry.example/searchvanita.php";

    public static  final  String VANITA_NEW_ENTRY = "https://registry.example/vanita_registration.php";
    /**
     * Base for the API addresses below. The trailing slash matters because each suffix is appended
     * with no separator: "registers/add" yields BASE_URLNEW followed directly by that path.
     */
    public static final String BASE_URLNEW = "https://portal.example/apis/";
    public static final String URL_REGISTER_USER = BASE_URLNEW + "registers/add";
    public static final String URL_DEVICE = BASE_URLNEW + "device/add";
    public static final String URL_NEWS = BASE_URLNEW + "news/get_news";
    /**
     * Written in full with http rather than built from BASE_URLNEW. The trailing slash lets a file
     * name be appended directly.
     */
    public static final String URL_IMAGE = "http://portal.example/apis/uploads/news/";
    public static final String URL_SUBMIT_REQUEST_EDUCATION = BASE_URLNEW + "requests/education_add";
    public static final String URL_SUBMIT_REQUEST_DONOR = BASE_URLNEW + "donation/add";
    /**
     * Ends with an empty pfc= query value, so the caller appends the value.
     */
    public static final String URL_EDUCATION_MY_REQUEST = "http://portal.example/demo/api/myeducationrequest.php?pfc=";
    public static final String URL_EDUCATION_MY_REQUESTS = BASE_URLNEW + "requests/my_education_request";
    public static final String URL_CATEGORYS = BASE_URLNEW + "category/get";
    public static final String URL_EVENTS = BASE_URLNEW + "event/get";
    public static final String URL_PFCDETAILS = BASE_URLNEW + "unity/get_pfc_details";
    public static final String URL_GET_NON_PFC = BASE_URLNEW + "registers/get_nonpfc_no";
    /**
     * Ends with PFC=, so the number is appended by the caller.
     */
    public static final String URL_HEAD_DETAILS = "https://unitydata.example/landmarkdata.asmx/GetPFCDetails?UserName=demo_account&APIKey=YOUR_API_KEY&PFC=";
    public static final String URL_ALL_FAMILY_MEMBER_DETAILS = BASE_URLNEW + "registers/get_non_pfc_user_details";
    public static final String URL_SAHYOG = BASE_URLNEW + "sahyog/get_sahyog_pfc_members";
    public static final String URL_SAHYOG_SUBMIT_REQUEST = BASE_URLNEW + "sahyog/sahyog_add";
    public static final String URL_SAHYOG_MY_REQUEST = BASE_URLNEW + "sahyog/sahyog_get";
    public static final String URL_SAHYOG_MY_REQUEST_BANK = BASE_URLNEW + "sahyog/sahyog_get_bank";
    public static final String URL_SAHYOG_LOAN_MY_REQUEST_BANK = BASE_URLNEW + "requests/sahyog_loan";
    public static final String URL_SAHYOG_CHANGE_STATUS = BASE_URLNEW + "requests/change_status";
    public static final String URL_SAHYOG_REQUEST_LIST = BASE_URLNEW + "requests/lists";
    public static final String URL_SAHYOG_PFC_BANK = BASE_URLNEW + "sahyog/sahyog_get_bank_pfc";
    public static final String URL_ADD_FAMILY_MEMBER = BASE_URLNEW + "registers/nonpfc_sahyog_member";
    public static final String URL_NONPFC_LOG = BASE_URLNEW + "registers/nopfc_login";
    public static final String URL_GENERATE_NON_PFC_NO = BASE_URLNEW + "registers/nopfc_sahyog_user";
    public static final String URL_RECRUITER_REGISTER_USER = BASE_URLNEW + "recruiter/register_user";
    public static final String URL_NEWSGROP = BASE_URLNEW + "news/get_newsgroup";
    /**
     * Uses a different path from BASE_URLNEW and is written whole.
     */
    public static final String URL_GETVERSION = "https://portal.example/demo/apis/requests/get_version";
    public static final String URL_HOSTELS_SUBMITREQUEST = BASE_URLNEW + "requests/hostel_add";
    public static final String URL_EMAIL = BASE_URLNEW + "registers/send_mail";

    /**
     * Ends with a slash so that a further path segment can be appended.
     */
    public static final String MODULE_URL = BASE_URLNEW + "requests/get_module_url/";

    public static final String POST_NEWS = "http://portal.example/social/news/post_news_login";

    public static final String APP_PREFERNCE = "landmarklive";

    public static final String USERNAME = "username";
    public static final String LINK = "LINK";
    public static final String TITLE = "TITLE";
    public static final String LOGIN = "LOGIN";
    public static final String UID = "UID";

    public static final String IS_MARKETPLACE = "isMarketPlace";
    public static final String IS_RECRUITMENT = "isRecruitment";

    public static final String SMS_URL = "http://login.shortmsgservice.com/api/sendhttp.php?authkey=YOUR_AUTH_KEY&mobiles=" + "\" + mobileNo + \"" + "&message=" + "\" + message + \"" + "&sender=LNDMRK&route=4\";\n";


    /**
     * The stored key is the value string, not the constant name, so the two need not match.
     * Changing the value detaches anything already kept under the old one.
     */
    public static final String EMAIL = "EAMIL";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String MOBILENO = "MOBILENO";
    public static final String IS_SAHYOG_REQUEST = "IS_SAHYOG_REQUEST";
    public static final String IS_SAHYOG_LOAN_REQUEST = "IS_SAHYOG_LOAN_REQUEST";
    public static final String IS_EDUCATION_LOAN_REQUEST = "IS_EDUCTAION_LOAN_REQUEST";
    public static final String IS_PENDING_REQUEST = "IS_PENDING_REQUEST";
    public static final String KEY_PFC_NO = "PFC_NO";
    public static final String KEY_NON_PFC = "KEY_NON_PFC";
    public static final String IS_NONPFC = "IS_NONPFC";
    public static final String ISTOKEN_UPLOADED_LOGIN = "ISTOKEN_UPLOADED_LOGIN";
    public static final String ISTOKEN_UPLOADED_GUEST = "ISTOKEN_UPLOADED_GUEST";
    public static final String GENERATE_PFC = "GENERATE_PFC";
    public static final String IS_GUEST = "isguest";
    public static final String IS_LOGIN = "islogin";
    /**
     * This is a String holding the text "true", not a boolean flag.
     */
    public static final String IS_NOTIFICATION_SOUND  = "true";
    /**
     * Starts false in each process and is visible to every caller, so any code that sets it
     * affects the rest until it is cleared.
     */
    public static boolean isRequest = false;
    /**
     * Like IS_LIVE, this is inlined into reading classes at compile time.
     */
    public static final boolean IS_FOR_ADMIN = false;

    //Seller holder
    public static final String SELLER_CHAT_ROOM = "SellerChatRoom";
    public static final String SELLER_CREATE_PROFILE = "SellerCreateProfile";
    public static final String SELLER_MY_PRODUCTS = "SellerMyProducts";
}
