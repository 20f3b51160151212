/*
 * Runs the app's home screen: checksLogin reads the stored session flags (islogin, isguest,
 * IS_NONPFC, and isRecruitment or isMarketPlace), and tile clicks, drawer items and bottom-sheet
 * options test those flags to choose what to show. That can be a feature activity, a browser URL
 * from getSocialModuleUrl, a notice or blocked dialog, or a login or register prompt. Each
 * onResume checks the server version, uploads the Firebase push token once per session type, and
 * for PFC or non-PFC sessions starts Volley and Retrofit calls. Their callbacks set permission
 * fields (isAllowSahyog, isAllowLoan, isLoanApply, marketplace profile flags) that later clicks
 * read, and most of them share the one pDialog progress dialog. A swipe gesture detector steps the
 * banner ViewFlipper, and the nested Book_activity shows a page from a LINK extra in a WebView.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.braberex.landmarklive.Constants;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.DashboardAllowAccessResModel;
import com.braberex.landmarklive.model.DashboardResModel;
import com.braberex.landmarklive.model.GetMarketPlaceCProfileResModel;
import com.braberex.landmarklive.model.GetRegisterRecruiterLoginResModel;
import com.braberex.landmarklive.model.LoanStatusResModel;
import com.braberex.landmarklive.model.SahyogLoanListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements both listener interfaces so that drawer selections arrive in onNavigationItemSelected
 * and seller popup choices arrive in onMenuItemClick, both on this activity.
 */
public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Cast from getApplication in onCreate; it supplies the shared preferences file that holds the
     * session flags and the two Volley request queues used below.
     */
    LandMarkApplication application;
    String uname;
    LinearLayout llJobs, llMedical, llRecruitment, ll_braberex, ll_scroll;
    LinearLayout ll_dashboard, ll_darshika, ll_directory, ll_lifeline, ll_melap;
    LinearLayout ll_news, ll_education, ll_sahyog, ll_vanita;
    LinearLayout ll_hostel, ll_sahyog_donor, llMarketPlace, llMpTradeCenter;
    private static int currentpage;
    private static int numpages = 0;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * A horizontal fling counts as a banner swipe only when the finger travels more than 120
     * pixels and moves faster than 200 pixels per second; SwipeGestureDetector.onFling applies
     * both limits.
     */
    private static final int SWIPE_MIN_DISTANCE = 120, SWIPE_THRESHOLD_VELOCITY = 200;
    ViewFlipper mViewFlipper;
    int[] img;
    Context mContext;
    SharedPreferences sharedPreferences;
    /**
     * Read from the PFC_NO preference before requests and URL building; getMedical and similar
     * methods parse it as an int, so for a PFC login it must hold digits, and uploadDEVICEID
     * overwrites it with "0" for guests.
     */
    String pfc_no;
    /**
     * Copies of stored preferences that checksLogin refreshes; between refreshes they can lag
     * behind what another screen wrote, which is why most click handlers call checksLogin first.
     */
    boolean isguest, islogin, isnonpfc;
    /**
     * Set once checkNonPFCLogin gets any non-null response, so checksLogin sends that guest check
     * at most once for the life of this activity instance.
     */
    private boolean isNONPFCLOG = false;
    /**
     * Set with blockmessage when the nopfc_login response has status "false"; guest paths in
     * getNews, getDarshikas, getMelap, getVanita, getLifeLine and getDirectory then show
     * blockeddialog instead of the feature.
     */
    private boolean isBLOCKED = false;
    FrameLayout frameLayout;

    ConnectionManager connectionManager;
    /**
     * Restored from IS_SAHYOG_REQUEST by checksLogin and recomputed by getMySahyogRequests;
     * getSahyog uses it to pick SahyogRequestActivity2 when true or Sahyog2_Activity when false.
     */
    boolean isSahyogRequest = false;
    boolean isSahyogLoanRequest = false;
    /**
     * Filled by checksLogin from MOBILENO and EAMIL (keys as spelled there); guests identify
     * themselves by these in getSocialModuleUrl, and str_mobile is also sent by checkNonPFCLogin
     * and getRecruiterLoginApi.
     */
    String str_mobile, email;

    public String TAG = "DashboardActivity";
    Context context = this;
    Toolbar toolbar;
    /**
     * Shared progress dialog for the PFC requests: getProgressDialog shows it only if none is
     * showing, so concurrent calls share one dialog and the first callback to finish hides it for
     * all of them.
     */
    ProgressDialog pDialog;

    /**
     * Stored as a float so it can be compared directly with the server's updated_version string
     * after Float.parseFloat in getVersion, and so it prints with a decimal in updateApp.
     */
    float current_versionCode;
    String version_name;
    TextView text_news, text_sahyog, text_education, text_donor, text_darshika;
    TextView text_melap, text_bloodbook, text_vanita, text_directory;
    TextView text_rooms, text_donor2;

    ImageView image_news, image_saharmic, image_education, image_donor, image_darshika;
    ImageView image_melap, image_bloodbook, image_vanita, image_directory;
    ImageView image_rooms, image_donor2;
    ImageView image_market;
    NavigationView navigationView;
    TextView text_uname;
    /**
     * token is the Firebase instance ID token; it stays null until the success listener set up in
     * declaration fires, and the device upload, the guest login check and the recruiter check all
     * wait for it to be non-null.
     */
    String token, updatedVersion, updatedDate, strMarketlaceMessage;
    private String updatedVersionname, blockmessage = null;

    /**
     * Per-session-type upload markers read from the "landmarklive" preferences: 0 means the token
     * still has to be sent, 1 means uploadDeviceId already got a response for that session type.
     */
    int isUploadedLogin, isUploadedGuest;

    /**
     * One detector receives events from both the banner's touch listener and dispatchTouchEvent,
     * and forwards flings to SwipeGestureDetector.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    public static final int REQUEST_CODE_PERMISSION = 2; //used to check multiple permission for Android 6.0

    //Recruiter----
    boolean isRecruitmentLogin;
    /**
     * Recruiter block state from getRecruiterLoginApi: a false status sets the flag and keeps the
     * server message, and recruiter paths in the job and trade screens then show blockeddialog
     * with it.
     */
    private boolean isRecruiterBLOCKED = false;
    private String strRecruiterBlockMessage = null;
    private boolean isNONRECRUITER = false;

    /**
     * The next six flags are filled by asynchronous callbacks and start false, so a click that
     * arrives before the responses takes the not-allowed or default branch.
     */
    private boolean isAllowLoan = false;
    private boolean isAllowSahyog = false;
    /**
     * Public static, so the value outlives this instance; getMarketPlace and SellerChatAndProducts
     * reload both from MarketPlaceProfile and MarketPlaceProfileApproved before deciding.
     */
    public static boolean isMarketPlaceProfile = false;
    public static boolean isMarketPlaceProfileApproved = false;
    private boolean isDashboardAllowed = false;
    private boolean isLoanApply = false;

    /**
     * The recruiterId value from SharedPrefManager; a non-empty value lets
     * displayExternalRecruiterDialog go straight to the recruiter job listing without signing in
     * again.
     */
    private String strRecruiterID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is installed as the action bar before declaration runs, because
        // getDrawerLayout builds its drawer toggle from this toolbar field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        application = (LandMarkApplication) getApplication();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        declaration();
    }

    @Override
    protected void onStart() {
        // Refreshes the session flags and the drawer header each time the screen becomes visible,
        // for example after returning from login or logout in another activity.
        super.onStart();
        checksLogin();
    }

    /**
     * Maps a drawer item id to its action; called from onNavigationItemSelected before the drawer
     * closes, and ids not listed do nothing.
     */
    private void displaySelectedScreen(int itemId) {
        switch (itemId) {

            case R.id.nav_add_member:
                startActivity(new Intent(getApplicationContext(), AddFamilyMemberActivity.class));
                break;

            case R.id.nav_menu_utility:
                startActivity(new Intent(this, UnderConstuction.class));
                break;

            case R.id.nav_menu_postnews:
                // The URL is built for the current session by getSocialModuleUrl and is an empty
                // string when no mobile, email or PFC number is stored for it.
                String postNewsUrl = getSocialModuleUrl("post_news");
                Intent postNewsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(postNewsUrl));
                startActivity(postNewsIntent);
                break;

            case R.id.nav_menu_education:
                getEducation();
                break;

            case R.id.nav_menu_sahyog:
                getSahyog();
                break;
            case R.id.nav_menu_loan:
                getSahyogLoan();
                break;
            case R.id.nav_menu_donor:
                getDonor("Sahyog");
                break;
            case R.id.nav_menu_rooms:
                getRooms();
                break;

            case R.id.nav_menu_aboutus1:
                startActivity(new Intent(this, AboutUs_A_Activity.class));
                break;

            case R.id.nav_menu_aboutus2:
                startActivity(new Intent(this, BraberexAboutUsActivity.class));
                break;

            case R.id.nav_search:
                startActivity(new Intent(getApplicationContext(), FindPFCNoActivity.class));
                break;

            case R.id.nav_menu_Settings1:
                startActivity(new Intent(getApplicationContext(), Settings_Activity.class));
                break;

            case R.id.nav_menu_rating:
                startActivity(new Intent(getApplicationContext(), RattingActivity.class));
                break;

            case R.id.nav_menu_feedback:
                startActivity(new Intent(this, UnderConstuction.class));
                break;

            case R.id.nav_menu_share:
                // The shared text carries a store link built from this app's own package name, so
                // it stays correct across build variants.
                String appName = "Village Network";
                String postMsg = "Please Install " + appName + " app using this link : https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, postMsg);
                shareintent.putExtra(Intent.EXTRA_TEXT, postMsg);
                startActivity(Intent.createChooser(shareintent, postMsg));
                break;

            case R.id.nav_menu_login:
                // Flags are re-read first so the logout-or-login choice reflects what is stored
                // now rather than the last refresh.
                checksLogin();
                if (islogin || isnonpfc || isguest || isRecruitmentLogin) {
                    final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialogView.setContentView(R.layout.dialog_delete);
                    final TextView tv_Description = dialogView.findViewById(R.id.tv_Description);
                    Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btn_delete = dialogView.findViewById(R.id.btn_delete);
                    btn_delete.setText(getString(R.string.logout));
                    tv_Description.setText(getString(R.string.logouts));
                    dialogView.show();
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.cancel();
                        }
                    });
                    btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logout clears every session flag and the stored PFC number, mobile
                            // and email; ISTOKEN_UPLOADED_LOGIN goes back to 0 so the next PFC
                            // login sends the push token again, while ISTOKEN_UPLOADED_GUEST is
                            // left as it is.
                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("islogin", false);
                            editor.putBoolean("IS_NONPFC", false);
                            editor.putBoolean("isRecruitment", false);
                            editor.putBoolean("isguest", false);
                            editor.putBoolean("isMarketPlace", false);
                            editor.putBoolean("NOTIFICATION", false);
                            editor.putBoolean("IS_SAHYOG_REQUEST", false);
                            editor.remove("PFC_NO");
                            editor.remove("MOBILENO");
                            editor.remove("EAMIL");
                            editor.putString("username", "");
                            editor.putInt("ISTOKEN_UPLOADED_LOGIN", 0);
                            editor.apply();
                            // The in-memory islogin and related fields keep their old values until
                            // the next checksLogin call, so only the visible widgets are reset
                            // here.
                            ll_dashboard.setVisibility(View.GONE);
                            text_uname.setText("");
                            navigationView.getMenu().findItem(R.id.nav_menu_login).setTitle("Login");
                            dialogView.cancel();
                        }
                    });
                } else {
                    // With no session at all, the drawer entry opens the login screen with OBJECT
                    // set to LOGIN, the extra the login screen receives to know who asked.
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "LOGIN");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    //back arrow on toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the dashboard; any other options item only shows its own title in
        // a toast before the default handling runs.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to each fragment currently held by the support fragment manager,
        // so fragments that started activities through this activity still get their results.
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
            Log.e(TAG, "on activity result");
        }
    }

    //Check permission used for - (Android 6.0)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code", "" + requestCode);
        // Only the answer to the five-permission request made in getPermissions is examined, and
        // the grant results are checked in the same order as the perms array there.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length == 5) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recruiter ID is reloaded on every resume because a recruiter sign-in done in another
        // activity stores it in SharedPrefManager.
        strRecruiterID = SharedPrefManager.getInstance(this).getRecruiterStringPref("recruiterId");
        // getVersion shows its own progress dialog and may open updateApp; it runs before
        // checksLogin and the requests below.
        getVersion();
        checksLogin();
        // For users with a session, a stored NOTIFICATION value of false is kept. An absent or
        // true value is written as true; the sound setting stays as Settings saved it. Without
        // any session the flag and the sound setting in SharedPrefManager are forced to false.
        if (islogin || isnonpfc || isguest) {
            if (application.getSharedPreferences("landmarklive", Context.MODE_PRIVATE).getBoolean("NOTIFICATION", true)) {
                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                editor.putBoolean("NOTIFICATION", true);
                editor.apply();
                editor.commit();
            }
        } else {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("NOTIFICATION", false);
            editor.apply();
            editor.commit();
            SharedPrefManager.getInstance(this).setBooleanPreference("true", false);
        }
        // token is often still null on the first resume because the Firebase listener is
        // asynchronous; the upload then happens on a later resume once it has arrived.
        if (islogin) {
            pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
            if (token != null) {
                uploadDEVICEID();
            }
        } else if (isguest) {
            if (token != null) {
                uploadDEVICEID();
            }
        }
        // PFC and non-PFC sessions start the same six requests whose callbacks fill the profile,
        // dashboard, access, loan and Sahyog flags; if both flags were stored true the six
        // requests would run twice.
        if (islogin) {
            pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
            if (!ConnectionManager.checkInternetConnection(this)) {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                getMarketPlaceCompanyProfileApi();
                getDashboardDetailsApi();
                getDashboardAlloAccessApi();
                getLoanStatus();
                getMySahyogRequests();
                getLoanRequestList();
            }
        }
        if (isnonpfc) {
            pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
            if (!ConnectionManager.checkInternetConnection(this)) {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            } else {

                getMarketPlaceCompanyProfileApi();
                getDashboardDetailsApi();
                getDashboardAlloAccessApi();
                getLoanStatus();
                getMySahyogRequests();
                getLoanRequestList();
            }
        }
    }

    //Clicking back button
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer shut does it ask whether to leave
        // the app.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            final TextView tv_Description = dialogView.findViewById(R.id.tv_Description);
            tv_Description.setText(R.string.exitmessage);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes finishes the activity and then calls System.exit(0), which ends the
                    // whole app process rather than returning to an earlier screen.
                    dialogView.dismiss();
                    finish();
                    System.exit(0);
                }
            });
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        if (item.isChecked()) {
            item.setChecked(false);
        } else {
            item.setChecked(true);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        if (item.isChecked()) {
            item.setChecked(false);
        }
        return true;
    }

    /**
     * Marks the current screen as "home" on the application, binds all views, then runs
     * permissions, drawer setup, a first flag refresh and the click listeners in that order.
     */
    private void declaration() {
        LandMarkApplication.getGetInstance().setCurrentScreen("home");
        connectionManager = new ConnectionManager();
        sharedPreferences = getSharedPreferences("landmarklive", Context.MODE_PRIVATE);
        //    CHECK IS RECRUITER ID ALERADY CREATED OR NOT
        strRecruiterID = SharedPrefManager.getInstance(this).getRecruiterStringPref("recruiterId");

        //BOTTOM TEXT
        text_news = findViewById(R.id.text_news);
        text_sahyog = findViewById(R.id.text_sadharmic);
        text_education = findViewById(R.id.text_education);
        text_donor = findViewById(R.id.text_donor);
        text_darshika = findViewById(R.id.text_darshika);
        text_melap = findViewById(R.id.text_melap);
        text_bloodbook = findViewById(R.id.text_bloodbook);
        text_vanita = findViewById(R.id.text_vanita);
        text_directory = findViewById(R.id.text_directory);
        text_rooms = findViewById(R.id.text_rooms);

        //BOTTOM IMAGE
        image_news = findViewById(R.id.image_news);
        image_saharmic = findViewById(R.id.image_sadharmic);
        image_education = findViewById(R.id.image_education);
        image_donor = findViewById(R.id.image_donor);
        image_darshika = findViewById(R.id.image_darshika);
        image_melap = findViewById(R.id.image_melap);
        image_bloodbook = findViewById(R.id.image_bloodbook);
        image_vanita = findViewById(R.id.image_vanita);
        image_directory = findViewById(R.id.image_directory);
        image_rooms = findViewById(R.id.image_rooms);
        image_market = findViewById(R.id.image_market);

        llJobs = findViewById(R.id.llJobs);
        llMedical = findViewById(R.id.llMedical);
        llRecruitment = findViewById(R.id.llRecruitment);
        ll_braberex = findViewById(R.id.ll_braberex);
        ll_scroll = findViewById(R.id.ll_scroll);

        ll_dashboard = findViewById(R.id.ll_dashboard);
        ll_darshika = findViewById(R.id.ll_darshika);
        ll_directory = findViewById(R.id.ll_directory);
        ll_melap = findViewById(R.id.ll_melap);
        ll_lifeline = findViewById(R.id.ll_lifeline);
        ll_news = findViewById(R.id.ll_news);
        ll_education = findViewById(R.id.ll_education);
        ll_hostel = findViewById(R.id.ll_hostel);
        ll_sahyog_donor = findViewById(R.id.ll_sahyog_donor);
        ll_sahyog = findViewById(R.id.ll_sahyog);
        ll_vanita = findViewById(R.id.ll_vanita);

        llMarketPlace = findViewById(R.id.llMarketPlace);
        llMpTradeCenter = findViewById(R.id.llMpTradeCenter);

        //NAVIGATION VIEW On-CLICK
        navigationView = findViewById(R.id.nav_view);
        // navigationView must be assigned before checksLogin below, since checksLogin reads the
        // drawer header and menu from it.
        TextView text_version = navigationView.findViewById(R.id.text_version);//VERSION IS IN NAVIGATION VIEW
        getPermissions();
        getDrawerLayout();
        checksLogin();
        onClickListenerEvent();

        // Reads this app's own version code and name; the name is appended to the drawer's version
        // text and the code is later compared with the server version.
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        current_versionCode = pinfo.versionCode;
        version_name = pinfo.versionName;
        text_version.append("" + version_name);
        Log.e("version", "" + current_versionCode);

        //   PUSH NOTIFICATION CODE
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                token = instanceIdResult.getToken();
                Log.e(TAG, "PushToken --- " + token);
            }
        });
        mContext = this;
        mViewFlipper = findViewById(R.id.simpleViewFlipper);
        // Every touch on the banner is passed to the gesture detector and reported as consumed, so
        // flings on it change the banner pages.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        // Auto-advance starts at once with a 6000 ms interval and slides in from the right;
        // SwipeGestureDetector and getFlipping restore these same settings after a manual swipe.
        mViewFlipper.startFlipping();
        mViewFlipper.setFlipInterval(6000);
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.from_right));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_left));
    }

    /**
     * Attaches the dashboard tile listeners: the feature tiles use the timed transition described
     * below, and the lower tiles call their feature method straight away.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void onClickListenerEvent() {
        // Each tile below uses the same transition. The action bar is hidden and ll_braberex
        // replaces ll_scroll for 2000 ms. The layout is then restored before the tile's feature is
        // opened.
        llJobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        // After the pause the Jobs tile opens the Employment or Recruiter bottom
                        // sheet from displayEmployementDialog.
                        displayEmployementDialog();
                    }
                }, 2000);
            }
        });

        llMedical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        getMedical();
                    }
                }, 2000);
            }
        });

        llRecruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Recruitment tile only plays the transition and restores the layout;
                        // it opens nothing after the delay.
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                    }
                }, 2000);
            }
        });

        llMarketPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Market Place tile likewise only plays the transition and restores
                        // the layout.
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                    }
                }, 2000);
            }
        });

        llMpTradeCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        // The trade center tile opens the Seller or Buyer bottom sheet once the
                        // layout is restored.
                        getTradeCenterDialog();
                    }
                }, 2000);
            }
        });

        ll_sahyog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        getSahyog();
                    }
                }, 2000);
            }
        });

        ll_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().hide();
                ll_braberex.setVisibility(View.VISIBLE);
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        getEducation();
                    }
                }, 2000);
            }
        });

        ll_hostel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same transition as the other tiles, with the first two steps swapped; the result
                // is identical because both happen before the screen redraws.
                ll_braberex.setVisibility(View.VISIBLE);
                getSupportActionBar().hide();
                ll_scroll.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().show();
                        ll_braberex.setVisibility(View.GONE);
                        ll_scroll.setVisibility(View.VISIBLE);
                        getRooms();
                    }
                }, 2000);
            }
        });

        ll_sahyog_donor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tiles from here on have no transition and call their feature method at once.
                getNews();
            }
        });

        ll_darshika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDarshikas();
            }
        });

        ll_melap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMelap();
            }
        });

        ll_vanita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVanita();
            }
        });

        ll_lifeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifeLine();
            }
        });

        ll_directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDirectory();
            }
        });
        ll_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile is visible only when getDashboardDetailsApi has made it visible for a
                // PFC or non-PFC session.
                Intent intent = new Intent(DashboardActivity.this, DashboardDetailsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Routes the Medical feature by session: a PFC login opens MedicalActivity, a non-PFC login
     * opens it with OBJECT GENERATE_PFC, and anyone else is asked to log in or generate a number.
     */
    private void getMedical() {

        checksLogin();
        if (islogin) {
            // PFC numbers strictly between 9000 and 9999 get the getDialog notice instead of the
            // feature: 9001 through 9998 are stopped, while 9000 and 9999 pass; parseInt throws if
            // pfc_no is not numeric.
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                Intent intent = new Intent(getApplicationContext(), MedicalActivity.class);
                startActivity(intent);
            }
        } else if (isnonpfc) {
            Intent intent = new Intent(getApplicationContext(), MedicalActivity.class);
            intent.putExtra("OBJECT", "GENERATE_PFC");
            startActivity(intent);
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    // In the dialog_donor prompt, No leads to the number-generation screen and Yes
                    // to login; both pass OBJECT so the next screen knows which feature asked.
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "Medical");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Medical");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Buyer path of the trade center; no checksLogin here, so it acts on the flags from the last
     * refresh. PFC and non-PFC users open the category list directly.
     */
    private void getTradeCenter() {

        if (!islogin && !isnonpfc) {
            // Recruiter or marketplace logins reach the category list unless getRecruiterLoginApi
            // reported them blocked with a message.
            if (isRecruitmentLogin) {
                if (isRecruiterBLOCKED && strRecruiterBlockMessage != null) {
                    blockeddialog(strRecruiterBlockMessage);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MarketPlaceCategoryActivity.class);
                    startActivity(intent);
                }
            } else {
                final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                // Without any usable session a notice is shown and OK sends the user to
                // registration with OBJECT MarketPlace.
                dialogView.setContentView(R.layout.dialog_responce);
                Button btn_ok = dialogView.findViewById(R.id.btnOK);
                dialogView.setCancelable(false);
                dialogView.show();
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogView.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                        intent.putExtra("OBJECT", "MarketPlace");
                        startActivity(intent);
                    }
                });
            }
        } else if (islogin) {
            Intent intent = new Intent(this, MarketPlaceCategoryActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MarketPlaceCategoryActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Seller profile entry: decides between the profile view, an approval alert and profile
     * creation from the cached flags. The lookup started below is asynchronous, so this decision
     * uses stored values, not its result.
     */
    private void getMarketPlace() {
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean("MarketPlaceProfile", false);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved", false);
        // checksLogin itself starts the same profile lookup for any session, so PFC and non-PFC
        // users send it twice in this method.
        checksLogin();
        if (islogin || isnonpfc) {
            if (islogin) {
                pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
                if (!ConnectionManager.checkInternetConnection(this)) {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    getMarketPlaceCompanyProfileApi();
                }
            } else {
                pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
                if (!ConnectionManager.checkInternetConnection(this)) {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    getMarketPlaceCompanyProfileApi();
                }
            }
        }
        // The flags just read are written back unchanged, so these writes keep the stored values
        // as they were before the asynchronous response lands.
        if (isMarketPlaceProfile) {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfile", true);
            editor.apply();
            editor.commit();
        } else {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfile", false);
            editor.apply();
            editor.commit();
        }
        if (isMarketPlaceProfileApproved) {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfileApproved", true);
            editor.apply();
            editor.commit();
        } else {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfileApproved", false);
            editor.apply();
            editor.commit();
        }

        // Neither a PFC nor a non-PFC login: guests and recruiters are also sent to the
        // generate-or-login prompt, tagged SellerCreateProfile.
        if (!islogin && !isnonpfc) {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "SellerCreateProfile");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "SellerCreateProfile");
                    startActivity(intent);
                }
            });
        } else {
            if (isMarketPlaceProfile) {
                // An approved profile opens its view; an unapproved one shows the server message
                // saved by getMarketPlaceCompanyProfileApi, or the default text when no message
                // was kept.
                if (isMarketPlaceProfileApproved) {
                    Intent intent = new Intent(this, MarketPlaceProfileViewActivity.class);
                    startActivity(intent);
                } else {
                    final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_responce);
                    Button button = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    dialog.setCancelable(true);
                    if (strMarketlaceMessage != null && strMarketlaceMessage.length() > 0) {
                        tvDescription.setText(strMarketlaceMessage);
                    } else {
                        tvDescription.setText("Your profile is not approved by admin. Please Contact for Admin");
                    }
                    tvTitle.setText("Alert!!!");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } else {
                // With no stored profile the creation screen opens with isAdd true.
                Intent intent = new Intent(this, MarketPlaceCompanyProfileActivity.class);
                intent.putExtra("isAdd", true);
                startActivity(intent);
            }
        }
    }

    /**
     * News opens for a PFC login and for an unblocked guest; a blocked guest sees the block
     * message, and every other state is asked to register (No) or log in (Yes) with OBJECT News.
     */
    private void getNews() {
        checksLogin();
        if (islogin) {
            startActivity(new Intent(getApplicationContext(), NewsGroupActivity.class));
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                startActivity(new Intent(getApplicationContext(), NewsGroupActivity.class));
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "News");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "News");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same gate as getNews, opening the Darshika options dialog instead of an activity.
     */
    private void getDarshikas() {
        checksLogin();
        if (islogin) {
            getDialogDarshika();
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                getDialogDarshika();
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "Darshika");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Darshika");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same gate as getNews, opening the Melap options dialog.
     */
    private void getMelap() {
        checksLogin();
        if (islogin) {
            getDialogMelap();
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                getDialogMelap();
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "Melap");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Melap");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same gate as getNews, opening the Vanita options dialog.
     */
    private void getVanita() {
        checksLogin();
        if (islogin) {
            getDialogVanita();
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                getDialogVanita();
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "Vanita");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Vanita");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens the lifeline module page in a browser. This method does not call checksLogin, so it
     * relies on the flags from the last refresh, and the URL is built before the session is
     * checked.
     */
    private void getLifeLine() {
        String Lifeline = getSocialModuleUrl("lifeline");
        if (islogin) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Lifeline));
            startActivity(intent);
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Lifeline));
                startActivity(intent);
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "Lifeline");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Lifeline");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same gate and browser flow as getLifeLine, for the directory module.
     */
    private void getDirectory() {
        String direc = getSocialModuleUrl("directory");
        if (islogin) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(direc));
            startActivity(intent);
        } else if (isguest) {
            if (isBLOCKED && blockmessage != null) {
                blockeddialog(blockmessage);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(direc));
                startActivity(intent);
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                    intent.putExtra("OBJECT", "Directory");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Directory");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sahyog entry: PFC numbers in the 9001–9998 range get the notice, and otherwise isAllowSahyog
     * from getDashboardAlloAccessApi decides access.
     */
    private void getSahyog() {
        checksLogin();
        if (islogin) {
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                if (isAllowSahyog) {
                    // isSahyogRequest has just been reloaded from IS_SAHYOG_REQUEST by
                    // checksLogin; true, meaning a member has a category entry, opens
                    // SahyogRequestActivity2, and false opens Sahyog2_Activity.
                    if (isSahyogRequest) {
                        startActivity(new Intent(this, SahyogRequestActivity2.class));
                    } else {
                        startActivity(new Intent(this, Sahyog2_Activity.class));
                    }
                } else {
                    // The notice reuses the R.string.functions text that getDialog shows, here
                    // built inline.
                    final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_register);
                    Button btnOK = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    tvDescription.setText(getString(R.string.functions));
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        } else if (isnonpfc) {
            if (isAllowSahyog) {
                if (isSahyogRequest) {
                    startActivity(new Intent(this, SahyogRequestActivity2.class));
                } else {
                    startActivity(new Intent(this, Sahyog2_Activity.class));
                }
            } else {
                final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
                dialog.setContentView(R.layout.dialog_register);
                Button btnOK = dialog.findViewById(R.id.btnOK);
                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                tvDescription.setText(getString(R.string.functions));
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            final Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "Sahyog");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Sahyog");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Education follows the same routing as getMedical, including the 9001–9998 PFC range check
     * and the GENERATE_PFC extra for non-PFC users.
     */
    private void getEducation() {
        checksLogin();
        if (islogin) {
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                Intent intent = new Intent(getApplicationContext(), EducationActivity.class);
                startActivity(intent);
            }
        } else if (isnonpfc) {
            Intent intent = new Intent(getApplicationContext(), EducationActivity.class);
            intent.putExtra("OBJECT", "GENERATE_PFC");
            startActivity(intent);
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "Education");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "Education");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Hostels require a PFC or non-PFC login; everyone else gets a single-button dialog that leads
     * to login with OBJECT Hostels.
     */
    private void getRooms() {
        checksLogin();
        if (!islogin && !isnonpfc) {
            final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
            dialog.setContentView(R.layout.dialog_login);
            Button btnOK = dialog.findViewById(R.id.btnOK);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(DashboardActivity.this, Login_Activity.class);
                    intent.putExtra("OBJECT", "Hostels");
                    startActivity(intent);
                }
            });
            dialog.show();
        } else if (islogin) {
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                startActivity(new Intent(getApplicationContext(), Hostels_Activity.class));
            }
        } else {
            startActivity(new Intent(getApplicationContext(), Hostels_Activity.class));
        }
    }

    /**
     * Loan entry mirrors getSahyog, but uses isAllowLoan for access and isLoanApply from
     * getLoanStatus to choose the screen.
     */
    private void getSahyogLoan() {
        checksLogin();
        if (islogin) {
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                if (isAllowLoan) {
                    // isLoanApply true, for request status 3, 4, none or a false status, opens the
                    // application screen; false, for status 0, 1 or 2, opens the listing.
                    if (isLoanApply) {
                        startActivity(new Intent(this, SahyogLoanActivity.class));
                    } else {
                        startActivity(new Intent(this, SahyogLoanListingActivity.class));
                    }
                } else {
                    final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_register);
                    Button btnOK = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    tvDescription.setText(getString(R.string.functions));
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        } else if (isnonpfc) {
            if (isAllowLoan) {
                if (isLoanApply) {
                    startActivity(new Intent(this, SahyogLoanActivity.class));
                } else {
                    startActivity(new Intent(this, SahyogLoanListingActivity.class));
                }
            } else {
                final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
                dialog.setContentView(R.layout.dialog_register);
                Button btnOK = dialog.findViewById(R.id.btnOK);
                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                tvDescription.setText(getString(R.string.functions));
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            final Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "SahyogLoan");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "SahyogLoan");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * isFor is matched case-insensitively: "Sahyog" opens DonorActivity and any other value opens
     * PanjarapoleDonorActivity, and the value is passed on as the isFor extra.
     */
    private void getDonor(String isFor) {
        checksLogin();
        Intent intent;
        if (isFor.equalsIgnoreCase("Sahyog")) {
            intent = new Intent(this, DonorActivity.class);
        } else {
            intent = new Intent(this, PanjarapoleDonorActivity.class);
        }
        // Only a PFC login in the 9001–9998 range is stopped; non-PFC users and users with no
        // session at all open the donor screen the same way.
        if (islogin) {
            if (Integer.parseInt(pfc_no) > 9000 && Integer.parseInt(pfc_no) < 9999) {
                getDialog();
            } else {
                intent.putExtra("isFor", isFor);
                startActivity(intent);
            }
        } else if (isnonpfc) {
            intent.putExtra("isFor", isFor);
            startActivity(intent);
        } else {
            intent.putExtra("isFor", isFor);
            startActivity(intent);
        }
    }

    //    get jobs(PFC Employment) start
    private void getJobs() {
        getDialogPFCEmployement();
    }

    //    get jobs(PFC Employment) end
    //get recruitment start
    private void getRecruitment() {
        getDialogRecruitment();
    }

    /**
     * Asks whether to post a job. Both answers go to the recruiter job listing when a recruiterId
     * is stored, and No otherwise just closes.
     */
    private void displayExternalRecruiterDialog() {

        checksLogin();

        final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
        dialogView.setContentView(R.layout.dialog_donor);
        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        Button btn_no = dialogView.findViewById(R.id.btn_no);
        TextView tv_Description = dialogView.findViewById(R.id.tv_Description);
        tv_Description.setText("Do you want to post job ?");
        dialogView.setCancelable(false);
        dialogView.show();
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                if (strRecruiterID != null && strRecruiterID.length() > 0) {
                    Intent intent = new Intent(DashboardActivity.this, RecruiterPostJobListingActivity.class);
                    startActivity(intent);
                } else {
                    dialogView.dismiss();
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();

                if (strRecruiterID != null && strRecruiterID.length() > 0) {
                    Intent intent = new Intent(DashboardActivity.this, RecruiterPostJobListingActivity.class);
                    startActivity(intent);
                } else if (!islogin && !isnonpfc) {
                    Intent intent = new Intent(DashboardActivity.this, RecruiterSignInActivity.class);
                    startActivity(intent);
                } else {
                    // A PFC or non-PFC user is logged out of those two sessions first, clearing
                    // their flags, PFC number, username and token marker and resetting the header
                    // and menu, and then sent to recruiter sign-in; guest and recruiter flags stay
                    // as stored.
                    SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                    editor.putBoolean("islogin", false);
                    editor.putBoolean("IS_NONPFC", false);

                    editor.remove("PFC_NO");
                    editor.putString("username", "");
                    editor.putInt("ISTOKEN_UPLOADED_LOGIN", 0);
                    editor.apply();
                    ll_dashboard.setVisibility(View.GONE);
                    text_uname.setText("");
                    navigationView.getMenu().findItem(R.id.nav_menu_login).setTitle("Login");

                    Intent intent = new Intent(DashboardActivity.this, RecruiterSignInActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Job list entry for job seekers. It uses the flags from the last refresh, and both PFC and
     * non-PFC logins open the recruiter listing with IsJob true.
     */
    private void displayPfcRecruiterDialog() {

        if (islogin) {
            Intent intent = new Intent(DashboardActivity.this, RecruiterPostJobListingActivity.class);
            intent.putExtra("IsJob", true);
            startActivity(intent);
        } else if (isnonpfc) {
            Intent intent = new Intent(DashboardActivity.this, RecruiterPostJobListingActivity.class);
            intent.putExtra("IsJob", true);
            startActivity(intent);
        } else {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    intent.putExtra("OBJECT", "JobSeekerPostedjob");
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    intent.putExtra("OBJECT", "JobSeekerPostedjob");
                    startActivity(intent);
                }
            });
        }

    }

    //Bottom dialog at dashboard click to jobs
    public void getDialogPFCEmployement() {
        checksLogin();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_market_place, findViewById(R.id.bottomSheetContainer));

        TextView tvCreateProfile = view.findViewById(R.id.tvCreateProfile);
        TextView tvMyProducts = view.findViewById(R.id.tvMyProducts);
        TextView tvChatRoom = view.findViewById(R.id.tvChatRoom);

        tvCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // Create Profile opens the job seeker profile form for PFC and non-PFC users
                // alike; others are prompted with OBJECT JobSeekerprofile.
                if (islogin || isnonpfc) {
                    if (islogin) {
                        pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
                        Intent intent = new Intent(DashboardActivity.this, JobSeekerAddProfileActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, JobSeekerAddProfileActivity.class);
                        startActivity(intent);
                    }
                } else {
                    final Dialog dialogView = new Dialog(DashboardActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                    dialogView.setContentView(R.layout.dialog_donor);
                    Button btn_yes = dialogView.findViewById(R.id.btn_yes);
                    Button btn_no = dialogView.findViewById(R.id.btn_no);
                    dialogView.setCancelable(false);
                    dialogView.show();
                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.dismiss();
                            Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                            intent.putExtra("OBJECT", "JobSeekerprofile");
                            startActivity(intent);
                        }
                    });
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            intent.putExtra("OBJECT", "JobSeekerprofile");
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        tvMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (islogin || isnonpfc) {
                    if (islogin) {
                        pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
                        Intent intent = new Intent(DashboardActivity.this, JobSeekerProfileListingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, JobSeekerProfileListingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // View Resume also admits recruiter or marketplace logins unless they are
                    // blocked; guests and users with no session are prompted with OBJECT
                    // JobSeeker.
                    if (isRecruitmentLogin) {
                        if (isRecruiterBLOCKED && strRecruiterBlockMessage != null) {
                            blockeddialog(strRecruiterBlockMessage);
                        } else {
                            Intent intent = new Intent(DashboardActivity.this, JobSeekerProfileListingActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        final Dialog dialogView = new Dialog(DashboardActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialogView.setContentView(R.layout.dialog_donor);
                        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
                        Button btn_no = dialogView.findViewById(R.id.btn_no);
                        dialogView.setCancelable(false);
                        dialogView.show();
                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                                Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                                intent.putExtra("OBJECT", "JobSeeker");
                                startActivity(intent);
                            }
                        });
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                intent.putExtra("OBJECT", "JobSeeker");
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
        tvChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                displayPfcRecruiterDialog();
            }
        });
        view.findViewById(R.id.btn_Dcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        tvCreateProfile.setText("Create Profile");
        tvMyProducts.setText("View Resume");
        tvChatRoom.setText("View Jobs");

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    //Bottom dialog at dashboard click to Recruitment
    public void getDialogRecruitment() {
        checksLogin();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_market_place, findViewById(R.id.bottomSheetContainer));

        TextView tvCreateProfile = view.findViewById(R.id.tvCreateProfile);
        TextView tvMyProducts = view.findViewById(R.id.tvMyProducts);
        TextView tvChatRoom = view.findViewById(R.id.tvChatRoom);
        tvCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (islogin || isnonpfc) {
                    if (islogin) {
                        pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
                        Intent intent = new Intent(getApplicationContext(), JobSeekerProfileListingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), JobSeekerProfileListingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Recruiter logins see the profile listing unless blocked; a user with no
                    // qualifying session gets a notice whose OK opens registration with OBJECT
                    // Recruitment.
                    if (isRecruitmentLogin) {
                        if (isRecruiterBLOCKED && strRecruiterBlockMessage != null) {
                            blockeddialog(strRecruiterBlockMessage);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), JobSeekerProfileListingActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        final Dialog dialogView = new Dialog(DashboardActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                        dialogView.setContentView(R.layout.dialog_register);
                        Button btn_ok = dialogView.findViewById(R.id.btnOK);
                        dialogView.setCancelable(false);
                        dialogView.show();
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogView.dismiss();
                                Intent intent = new Intent(getApplicationContext(), Register_Activity.class);
                                intent.putExtra("OBJECT", "Recruitment");
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        tvMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                displayExternalRecruiterDialog();
            }
        });

        view.findViewById(R.id.btn_Dcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        tvCreateProfile.setText("View Resume");
        tvMyProducts.setText("View Uploaded Profile");
        tvChatRoom.setVisibility(View.GONE);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Darshika options: all five rows are made visible, and each one dismisses the dialog and
     * opens the page that getSocialModuleUrl builds for its own module key in the browser.
     */
    private void getDialogDarshika() {
        Dialog dialog = new Dialog(context, R.style.Mythemwwww);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_darshika);
        Button btn_Dcancel = dialog.findViewById(R.id.btn_Dcancel);
        TextView dialog_text_book = dialog.findViewById(R.id.dialog_text_book);
        TextView dialog_text_Modification = dialog.findViewById(R.id.dialog_text_Modification);
        TextView dialog_text_new = dialog.findViewById(R.id.dialog_text_new);
        TextView dialog_text_spilt = dialog.findViewById(R.id.dialog_text_spilt);
        TextView dialog_text_addfamily = dialog.findViewById(R.id.dialog_text_addfamily);

        View view1 = dialog.findViewById(R.id.view1);
        View view2 = dialog.findViewById(R.id.view2);
        dialog_text_new.setVisibility(View.VISIBLE);
        dialog_text_spilt.setVisibility(View.VISIBLE);
        dialog_text_addfamily.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);

        dialog.setCancelable(false);
        dialog_text_book.setText("View Darshika Book");
        dialog_text_Modification.setText("Darshika Modification Form");
        dialog_text_new.setText("Darshika Merge Family Request");
        dialog_text_spilt.setText("Darshika Split Family Request");
        dialog_text_addfamily.setText("Darshika Add Family");

        dialog_text_Modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = getSocialModuleUrl("darshika_modification");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        dialog_text_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String darshikabook = getSocialModuleUrl("darshika_book");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(darshikabook));
                startActivity(intent);
            }
        });
        dialog_text_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String darshikabook = getSocialModuleUrl("darshika_merge_family");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(darshikabook));
                startActivity(intent);
            }
        });
        dialog_text_spilt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String darshikaSpiltFamily = getSocialModuleUrl("darshika_split_family");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(darshikaSpiltFamily));
                startActivity(intent);
            }
        });
        dialog_text_addfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String addFamily = getSocialModuleUrl("darshika_add_family");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addFamily));
                startActivity(intent);
            }
        });

        btn_Dcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a module URL from the endpoint, one identifier and the module name. A guest is
     * identified by mobile first and email second; any other session uses pfc_no, so pfc_no "1234"
     * with "lifeline" ends the URL in 1234/lifeline.
     */
    public String getSocialModuleUrl(String moluleName) {
        String url = "";
        if (isguest) {
            if (str_mobile != null && str_mobile.length() > 0) {
                url = "https://portal.example/apis/requests/get_module_url/" + str_mobile + "/" + moluleName;
            } else if (email != null && email.length() > 0) {
                url = "https://portal.example/apis/requests/get_module_url/" + email + "/" + moluleName;
            }
        } else {
            if (pfc_no != null && pfc_no.length() > 0) {
                url = "https://portal.example/apis/requests/get_module_url/" + pfc_no + "/" + moluleName;
            }
        }
        Log.e(TAG, "mobile : " + str_mobile);
        Log.e(TAG, "email : " + email);
        Log.e(TAG, "pfc_no : " + pfc_no);
        Log.e(TAG, "moduleUrl : " + url);
        return url;
    }

    /**
     * Seller bottom sheet with the layout's own labels: the first row opens getMarketPlace, the
     * second the seller's products and the third the chat room, both through
     * SellerChatAndProducts.
     */
    public void getMarketPlaceDialogs() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_market_place,
                        findViewById(R.id.bottomSheetContainer)
                );
        view.findViewById(R.id.tvCreateProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                getMarketPlace();
            }
        });
        view.findViewById(R.id.tvMyProducts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                SellerChatAndProducts(false);
            }
        });
        view.findViewById(R.id.tvChatRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                SellerChatAndProducts(true);
            }
        });
        view.findViewById(R.id.btn_Dcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Trade center chooser: Seller dismisses this sheet and opens the seller sheet from
     * getMarketPlaceDialogs, Buyer goes to getTradeCenter, and the third row is hidden.
     */
    public void getTradeCenterDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_market_place,
                        findViewById(R.id.bottomSheetContainer)
                );
        TextView tvCreateProfile = view.findViewById(R.id.tvCreateProfile);
        TextView tvMyProducts = view.findViewById(R.id.tvMyProducts);
        TextView tvChatRoom = view.findViewById(R.id.tvChatRoom);
        tvCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                getMarketPlaceDialogs();
            }
        });

        tvMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                getTradeCenter();
            }
        });

        view.findViewById(R.id.btn_Dcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        tvCreateProfile.setText("Seller");
        tvMyProducts.setText("Buyer");
        tvChatRoom.setVisibility(View.GONE);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

    }

    /**
     * Shown after the Jobs tile transition: Employment leads to the job seeker sheet through
     * getJobs, and Recruiter to the recruiter sheet through getRecruitment.
     */
    public void displayEmployementDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_market_place,
                        findViewById(R.id.bottomSheetContainer)
                );
        TextView tvCreateProfile = view.findViewById(R.id.tvCreateProfile);
        TextView tvMyProducts = view.findViewById(R.id.tvMyProducts);
        TextView tvChatRoom = view.findViewById(R.id.tvChatRoom);

        tvCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                getJobs();
            }
        });

        tvMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                getRecruitment();
            }
        });

        view.findViewById(R.id.btn_Dcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        tvCreateProfile.setText("Employment");
        tvMyProducts.setText("Recruiter");
        tvChatRoom.setVisibility(View.GONE);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Same three seller routes as getMarketPlaceDialogs, shown in a plain non-cancelable Dialog
     * with the Mythemwwwws style instead of a bottom sheet.
     */
    private void getMarketPlaceDialog() {

        Dialog dialog = new Dialog(context, R.style.Mythemwwwws);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_market_place);
        Button btn_Dcancel = dialog.findViewById(R.id.btn_Dcancel);
        TextView tvCreateProfile = dialog.findViewById(R.id.tvCreateProfile);
        TextView tvMyProducts = dialog.findViewById(R.id.tvMyProducts);
        TextView tvChatRoom = dialog.findViewById(R.id.tvChatRoom);

        dialog.setCancelable(false);
        //Button tvCreateProfile click for create profile
        tvCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getMarketPlace();
            }
        });

        //Click for My Products
        tvMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SellerChatAndProducts(false);
            }
        });

        //Click for Chat room
        tvChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SellerChatAndProducts(true);
            }
        });

        btn_Dcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Vanita options reuse the Darshika layout and show three rows; the fourth and fifth rows keep
     * the visibility the layout gives them.
     */
    private void getDialogVanita() {
        Dialog dialog = new Dialog(context, R.style.Mythemwwww);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_darshika);
        Button btn_Dcancel = dialog.findViewById(R.id.btn_Dcancel);
        TextView dialog_text_book = dialog.findViewById(R.id.dialog_text_book);
        TextView dialog_text_Modification = dialog.findViewById(R.id.dialog_text_Modification);
        TextView dialog_text_new = dialog.findViewById(R.id.dialog_text_new);
        dialog_text_book.setText("View Vanita Book");
        dialog_text_Modification.setText("Vanita Modification Form");
        dialog_text_new.setText("Vanita New Entry Form");
        dialog_text_new.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog_text_Modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The modification row calls getSocialModuleUrl, whose result is not kept here,
                // and opens the UnderConstuction screen instead of a URL.
                getSocialModuleUrl("vanita_modification");
                Intent intent = new Intent(getApplicationContext(), UnderConstuction.class);
                startActivity(intent);
            }
        });
        dialog_text_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String vanita_book = getSocialModuleUrl("vanita_book");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vanita_book));
                startActivity(intent);
            }
        });
        dialog_text_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String vanitaModification = getSocialModuleUrl("vanita_new_entry");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vanitaModification));
                startActivity(intent);
            }
        });
        btn_Dcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shared notice with the R.string.functions text; feature methods show it for PFC numbers in
     * the 9001–9998 range.
     */
    private void getDialog() {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setContentView(R.layout.dialog_register);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(getString(R.string.functions));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Melap options: the same layout and three-row pattern as Vanita, each row opening its melap
     * module URL in the browser.
     */
    private void getDialogMelap() {
        Dialog dialog = new Dialog(context, R.style.Mythemwwww);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_darshika);
        Button btn_Dcancel = dialog.findViewById(R.id.btn_Dcancel);
        TextView dialog_text_book = dialog.findViewById(R.id.dialog_text_book);
        TextView dialog_text_Modification = dialog.findViewById(R.id.dialog_text_Modification);
        TextView dialog_text_new = dialog.findViewById(R.id.dialog_text_new);
        dialog_text_book.setText("View Melap Book");
        dialog_text_Modification.setText("Melap Modification Form");
        dialog_text_new.setText("Melap New Entry Form");
        dialog_text_new.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog_text_Modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String melap_modification = getSocialModuleUrl("melap_modification");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(melap_modification));
                startActivity(intent);
            }
        });
        dialog_text_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String melap_book = getSocialModuleUrl("melap_book");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(melap_book));
                startActivity(intent);
            }
        });
        dialog_text_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String melap_new_entry = getSocialModuleUrl("melap_new_entry");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(melap_new_entry));
                startActivity(intent);
            }
        });
        btn_Dcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    //Update Version start
    private void getVersion() {
        // A local progress dialog that hides the pDialog field, so the version check's spinner is
        // shown and dismissed separately from the shared dialog.
        final ProgressDialog pDialog = new ProgressDialog(DashboardActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://portal.example/demo/apis/requests/get_version", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (response == null) {
                    Log.e(TAG, "responce null");
                } else {
                    Log.e(TAG, "" + response);

                    try {
                        String status = response.getString("status");
                        // Only status "1" is acted on; the version object is the first entry of
                        // data.version-data, and a missing key throws JSONException, which is only
                        // logged.
                        if (status != null && status.equalsIgnoreCase("1")) {
                            Log.e(TAG, "updateTrue--" + response.getString("message"));
                            JSONArray dataArray = response.getJSONObject("data").getJSONArray("version-data");
                            JSONObject versionJson = dataArray.getJSONObject(0);

                            updatedVersion = versionJson.getString("updated_version");
                            updatedVersionname = versionJson.getString("updated_version_name");
                            if (updatedVersionname != null) {
                                Log.e(TAG, "updatedVersionname---" + updatedVersionname);
                            }
                            Log.e(TAG, "updatedVersion---" + updatedVersion);
                            if (updatedVersion != null) {
                                Log.e(TAG, "app");
                                float updated_Ver = Float.parseFloat(updatedVersion);
                                // Compares server and installed version codes as floats: with
                                // installed code 17 and updated_version "18", 18.0 > 17.0 opens
                                // updateApp, while "17" leaves the screen alone.
                                if (updated_Ver > current_versionCode) {
                                    updateApp();
                                }
                            } else {
                                Log.e(TAG, "updatefalse--" + response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("JSON error", e.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.e(TAG, "responce error " + error.toString());
            }
        });
        // Waits up to 50000 ms; retry rethrows the error it receives, so the first timeout or
        // failure ends the request and the returned retry count never causes a repeat.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        RequestQueue requestQueue = application.getRequestQueue();
        // The queue cache is cleared before the request is added, so Volley cannot answer this GET
        // from an earlier cached response.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Full-screen, non-cancelable update prompt; the only way forward is the update button.
     */
    private void updateApp() {
        final Dialog dialogView = new Dialog(this, android.R.style.Theme_Light);
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.setContentView(R.layout.dialog_update);
        Button btn_updateapp = dialogView.findViewById(R.id.btn_updateapp);
        TextView text_currentversion = dialogView.findViewById(R.id.text_currentversion);
        TextView text_updateversion = dialogView.findViewById(R.id.text_updateversion);
        dialogView.setCancelable(false);
        // Installed version codes below 20 are shown as numbers and codes of 20 and above by
        // version name; a float code of 15 prints as "15.0" next to the raw server value.
        if (current_versionCode < 20) {
            text_currentversion.append("" + current_versionCode);
            text_updateversion.append(updatedVersion);
        } else {
            text_currentversion.append("" + version_name);
            if (updatedVersionname != null) {
                text_updateversion.append(updatedVersionname);
            }
        }
        btn_updateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                Log.e(TAG, "package " + getPackageName());
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.setComponent(new ComponentName(getPackageName(), "com.google.android.finsky.activities.LaunchUrlHandlerActivity")); // package name and activity, which will be open
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Log.e(TAG, anfe.getMessage());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(intent);
                    dialogView.dismiss();
                }
            }
        });
        dialogView.show();
    }

    /**
     * Posts pfc_no to sahyog_get on the Hurl queue and, when status is true, recomputes whether
     * any member in any request has a category entry, storing the result in IS_SAHYOG_REQUEST and
     * Constants.isRequest.
     */
    private void getMySahyogRequests() {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/apis/sahyog/sahyog_get", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    hideProgressDialog();
                    Log.e(TAG, "Responce sahyog_get null" + response.toString());
                } else {
                    try {
                        Log.e(TAG, "Responce " + response.toString());
                        // Closes the shared pDialog directly, which can also hide the spinner
                        // started by another pending request.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        JSONObject jsonobj = new JSONObject(response);
                        // With status false, or an empty requests array, the loop never runs, so
                        // isSahyogRequest and the stored flag keep whatever value they had from
                        // preferences.
                        if (jsonobj.getBoolean("status")) {
                            JSONArray jsonArray = jsonobj.getJSONArray("requests");
                            // Trace of the nested loops: the flag is reset to false once before
                            // the first request and set to true for each entry in any member's
                            // category_list, so it ends true when any member has a category
                            // entry. For requests [{members: [{category_list: [a]},
                            // {category_list: []}]}] it ends true, as it does with the two
                            // members swapped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (i == 0) {
                                    isSahyogRequest = false;
                                }
                                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                                editor.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                                editor.apply();
                                Constants.isRequest = false;
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                JSONArray categoryArray = jsonObject1.getJSONArray("members");

                                Log.e("array", "1");
                                for (int j = 0; j < categoryArray.length(); j++) {
                                    Log.e("array", "2");
                                    JSONObject jsonObject = categoryArray.getJSONObject(j);
                                    SharedPreferences.Editor editor2 = application.getSharedPreferences().edit();
                                    editor2.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                                    editor2.apply();
                                    JSONArray categoryList = jsonObject.getJSONArray("category_list");
                                    for (int k = 0; k < categoryList.length(); k++) {
                                        categoryList.getJSONObject(k);
                                        isSahyogRequest = true;
                                        SharedPreferences.Editor editor1 = application.getSharedPreferences().edit();
                                        editor1.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                                        editor1.apply();
                                        Constants.isRequest = true;
                                    }
                                }
                            } //end for
                        }
                    } catch (JSONException e) {
                        // A malformed response shows a short toast, and the flag keeps whatever
                        // value the loop had reached before the exception.
                        Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "JSON error" + e.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Message from server", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                // pfc_no is read when Volley builds the body, so it holds whatever value the field
                // has at send time.
                map.put("pfc_no", pfc_no);
                Log.e(TAG, map.toString());
                return map;
            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // Sent on the application's Hurl queue; the cache is cleared first, the same way as in
        // getVersion.
        RequestQueue requestQueue = application.getHurlRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }


    /**
     * Asks the Retrofit API for this PFC number's loan requests and stores IS_SAHYOG_LOAN_REQUEST,
     * which checksLogin reads back into isSahyogLoanRequest.
     */
    private void getLoanRequestList() {
        getProgressDialog();
        ApiClient.sahyogLoanListing(pfc_no, new Callback<SahyogLoanListResModel>() {
            @Override
            public void onResponse(Call<SahyogLoanListResModel> call, retrofit2.Response<SahyogLoanListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        ArrayList mSahyogLoanListModel;
                        mSahyogLoanListModel = response.body().getmSahyogLoanListModel();
                        // Status true with a non-empty list marks a loan request as present;
                        // status true with a null or empty list writes nothing and leaves the
                        // previous value.
                        if (mSahyogLoanListModel != null && mSahyogLoanListModel.size() > 0) {
                            Log.e("sizeArray---", "" + mSahyogLoanListModel.size());
                            isSahyogLoanRequest = true;
                            Log.e("isSahyogLotRes---", "" + isSahyogLoanRequest);
                            SharedPreferences.Editor editor2 = application.getSharedPreferences().edit();
                            editor2.putBoolean("IS_SAHYOG_LOAN_REQUEST", isSahyogLoanRequest);
                            editor2.apply();

                        }
                    } else if (!response.body().isStatus()) {
                        isSahyogLoanRequest = false;
                        SharedPreferences.Editor editor2 = application.getSharedPreferences().edit();
                        editor2.putBoolean("IS_SAHYOG_LOAN_REQUEST", isSahyogLoanRequest);
                        editor2.apply();
                    }
                } else
                    Log.e(TAG, "LoanListing--" + response.message());
            }

            @Override
            public void onFailure(Call<SahyogLoanListResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Creates and shows a new dialog only when none is showing, so overlapping calls share one
     * spinner and a dismissed dialog is replaced rather than shown again.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Null-safe dismiss; any finishing callback may call it, so the spinner closes when the first
     * of several concurrent requests returns.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen is dispatched normally first and then given to the swipe
        // detector, whose answer becomes the return value; touches on the banner also reach the
        // detector through its own listener.
        super.dispatchTouchEvent(ev);
        return detector.onTouchEvent(ev);
    }

    /**
     * Turns horizontal flings into manual banner steps and then resumes automatic flipping.
     */
    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Right-to-left: start x minus end x must exceed 120 pixels, for example 400 to
                // 250 gives 150, with speed above 200 pixels per second. The banner then steps to
                // the next page with forward animations.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {//from right to left
                    mViewFlipper.stopFlipping();
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.from_right));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_left));
                    mViewFlipper.startFlipping();
                    mViewFlipper.setFlipInterval(6000);
                    mViewFlipper.showNext();
                    // Flipping is stopped after the manual step and getFlipping restarts it, so
                    // the 6000 ms auto-advance interval starts over from the page just shown.
                    mViewFlipper.stopFlipping();
                    getFlipping();
                }

                // Left-to-right mirrors the test and uses reverse animations to show the previous
                // page; getFlipping then restores the forward animations for auto-advance.
                if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {//from left to right
                    mViewFlipper.stopFlipping();
                    mViewFlipper.setFlipInterval(6000);
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.from_left));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_right));
                    mViewFlipper.startFlipping();
                    mViewFlipper.showPrevious();
                    mViewFlipper.stopFlipping();
                    getFlipping();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Restarts auto-advance with the forward animations, undoing the reverse animations a
     * left-to-right swipe installed.
     */
    private void getFlipping() {
        mViewFlipper.startFlipping();
        mViewFlipper.setFlipInterval(6000);
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.from_right));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_left));
    }

    /**
     * Sends the push token once per session type: a PFC login uses ISTOKEN_UPLOADED_LOGIN and a
     * guest uses ISTOKEN_UPLOADED_GUEST, both read from the "landmarklive" file, and a value of 0
     * means not sent yet.
     */
    private void uploadDEVICEID() {
        isUploadedLogin = sharedPreferences.getInt("ISTOKEN_UPLOADED_LOGIN", 0);
        isUploadedGuest = sharedPreferences.getInt("ISTOKEN_UPLOADED_GUEST", 0);
        if (islogin) {
            if (isUploadedLogin == 0) {
                if (!ConnectionManager.checkInternetConnection(this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                } else if (token != null) {
                    uploadDeviceId();
                }
            }
        } else if (isguest) {
            // Guests have no PFC number, so "0" is sent as the identifier; this overwrites the
            // pfc_no field for the rest of the guest session.
            pfc_no = "0";
            Log.e("pfc_no", "" + pfc_no);
            Log.e("token--", "token--" + token);
            if (isUploadedGuest == 0) {
                if (!ConnectionManager.checkInternetConnection(this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                } else if (token != null) {
                    uploadDeviceId();
                }
            }
        }
    }

    /**
     * Non-cancelable dialog showing the server's block message; OK only closes it.
     */
    private void blockeddialog(String message) {
        final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
        dialogView.setContentView(R.layout.dialog_block);
        TextView tv_Description = dialogView.findViewById(R.id.tvDescription);
        tv_Description.setText(message);
        Button btn_ok = dialogView.findViewById(R.id.btnOK);
        dialogView.setCancelable(false);
        dialogView.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });
    }

    /**
     * Posts device_id (the token), pfc_no and device_type "0" on the default queue. Any non-null
     * response stores 1 for the current session type, and an error stores 0 so the next resume
     * tries again.
     */
    public void uploadDeviceId() {
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/device/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null) {
                            Log.e(TAG, "responce null");
                        } else {
                            Log.e("Responce", " Responce" + response);
                            if (islogin) {
                                sharedPreferences.edit().putInt("ISTOKEN_UPLOADED_LOGIN", 1).apply();
                            } else if (isguest) {
                                sharedPreferences.edit().putInt("ISTOKEN_UPLOADED_GUEST", 1).apply();

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.e(TAG, "VolleyError" + error.getMessage());
                if (islogin) {
                    sharedPreferences.edit().putInt("ISTOKEN_UPLOADED_LOGIN", 0).apply();
                } else if (isguest) {
                    sharedPreferences.edit().putInt("ISTOKEN_UPLOADED_GUEST", 0).apply();

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("device_id", token);
                map.put("pfc_no", pfc_no);
                map.put("device_type", "0");
                Log.e(TAG, map.toString());
                return map;
            }
        };
        RequestQueue requestQueue = application.getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Links the toolbar hamburger to the drawer, unchecks every menu item so none starts
     * highlighted, and routes selections to onNavigationItemSelected.
     */
    private void getDrawerLayout() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            navigationView.getMenu().getItem(i).setChecked(false);
        }
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Reloads every session flag and identifier from preferences and updates the drawer to match.
     * It also starts network checks, so each of its many callers can trigger requests.
     */
    private void checksLogin() {
        islogin = application.getSharedPreferences().getBoolean("islogin", false);
        isguest = application.getSharedPreferences().getBoolean("isguest", false);
        isnonpfc = application.getSharedPreferences().getBoolean("IS_NONPFC", false);
        isRecruitmentLogin = application.getSharedPreferences().getBoolean("isRecruitment", false);
        // A stored isMarketPlace login counts as a recruiter-type login too, so recruiter paths
        // cover both kinds of account.
        if (!isRecruitmentLogin) {
            isRecruitmentLogin = application.getSharedPreferences().getBoolean("isMarketPlace", false);
        }

        str_mobile = application.getSharedPreferences().getString("MOBILENO", "");
        email = application.getSharedPreferences().getString("EAMIL", "");

        isSahyogRequest = application.getSharedPreferences().getBoolean("IS_SAHYOG_REQUEST", false);
        isSahyogLoanRequest = application.getSharedPreferences().getBoolean("IS_SAHYOG_LOAN_REQUEST", false);

        text_uname = navigationView.getHeaderView(0).findViewById(R.id.text_uname);
        Log.e("Login---", "isLogin---" + islogin + "--isNonPfc--" + isnonpfc + "---isRecruitmewnt---" + isRecruitmentLogin);
        Menu menu = navigationView.getMenu();
        MenuItem nav_menu_login = menu.findItem(R.id.nav_menu_login);
        MenuItem nav_add_member = menu.findItem(R.id.nav_add_member);
        MenuItem nav_search = menu.findItem(R.id.nav_search);

        Log.e(TAG, "isNONPFC " + isnonpfc);
        // Add Member shows only for non-PFC logins; the two checks together set it visible or
        // hidden on every call.
        if (isnonpfc) {
            nav_add_member.setVisible(true);
        }

        if (!isnonpfc) {
            nav_add_member.setVisible(false);
        }
        if (islogin || isnonpfc || isguest || isRecruitmentLogin) {
            if (islogin || isnonpfc || isguest || isRecruitmentLogin) {
                // Any session starts the marketplace profile lookup on every call, which happens
                // on start, resume and most feature clicks.
                getMarketPlaceCompanyProfileApi();
                nav_menu_login.setTitle("Logout");
                uname = application.getSharedPreferences().getString("username", "");
                text_uname.setText(uname);
            }
        } else if (!islogin && !isnonpfc && !isguest && !isRecruitmentLogin) {
            nav_menu_login.setTitle("Login");
        }
        if (isguest) {
            uname = application.getSharedPreferences().getString("username", "");
            text_uname.setText(uname);
            if (token != null) {
                // Guests get the nopfc_login check only once per activity, after the token has
                // arrived.
                if (!isNONPFCLOG) {
                    checkNonPFCLogin();
                }
            }
        }
        if (isRecruitmentLogin) {
            uname = application.getSharedPreferences().getString("username", "");
            text_uname.setText(uname);
            // Recruiter logins are checked on every call once the token exists, so the block state
            // follows the latest server answer.
            if (token != null) {
                getRecruiterLoginApi();
            }
        }

    }

    /**
     * Checks a guest's mobile number and token with nopfc_login; a status of "false" blocks the
     * guest features and keeps the message shown later.
     */
    public void checkNonPFCLogin() {
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/registers/nopfc_login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null) {
                            Log.e(TAG, "responce null");
                        } else {
                            // Any non-null response marks the check as done, even one that fails
                            // to parse, and nothing here clears isBLOCKED on a later true status.
                            isNONPFCLOG = true;
                            try {
                                isNONPFCLOG = true;
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("false")) {
                                    isBLOCKED = true;
                                    blockmessage = jsonObject.getString("message");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("NONPFC Log", " Responce" + response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.e(TAG, "VolleyError" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile_no", str_mobile);
                map.put("device_id", token);
                Log.e(TAG, map.toString());
                return map;
            }
        };
        RequestQueue requestQueue = application.getHurlRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * If any one of the five permissions is missing, all five are requested together under
     * REQUEST_CODE_PERMISSION; the array order matches the indices checked in
     * onRequestPermissionsResult.
     */
    private void getPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        try {
            //Check Permissions
            if (ActivityCompat.checkSelfPermission(this, perms[0]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, perms[1]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, perms[2]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, perms[3]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, perms[4]) != PackageManager.PERMISSION_GRANTED) {
                //Request Permissions

                ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_PERMISSION);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the Sahyog and loan access switches for this PFC number: allow_loan becomes
     * isAllowLoan and allow_request becomes isAllowSahyog. A null body or failed call leaves the
     * previous values.
     */
    private void getDashboardAlloAccessApi() {
        getProgressDialog();
        ApiClient.dashboardAllowAccess(pfc_no, new Callback<DashboardAllowAccessResModel>() {
            @Override
            public void onResponse(Call<DashboardAllowAccessResModel> call, retrofit2.Response<DashboardAllowAccessResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        isAllowLoan = response.body().isAllow_loan();
                        isAllowSahyog = response.body().isAllow_request();
                    }
                } else
                    Log.e(TAG, "DashboardAllowAccess---" + response.message());
            }

            @Override
            public void onFailure(Call<DashboardAllowAccessResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the ll_dashboard tile only when the server status is true and the session is PFC or
     * non-PFC; a false status hides the tile.
     */
    private void getDashboardDetailsApi() {
        getProgressDialog();
        ApiClient.dashboardDetails(pfc_no, new Callback<DashboardResModel>() {
            @Override
            public void onResponse(Call<DashboardResModel> call, retrofit2.Response<DashboardResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        Log.e("statusDashboard--", "" + response.body().getStatus());
                        isDashboardAllowed = true;
                        if (!islogin && !isnonpfc) {
                            ll_dashboard.setVisibility(View.GONE);
                        } else {
                            if (isDashboardAllowed) {
                                ll_dashboard.setVisibility(View.VISIBLE);
                            } else {
                                ll_dashboard.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        isDashboardAllowed = false;
                        ll_dashboard.setVisibility(View.GONE);
                    }
                } else
                    Log.e(TAG, "LoanDashboardDetails---" + response.message());
            }

            @Override
            public void onFailure(Call<DashboardResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }


    /**
     * Turns the loan request status into isLoanApply for getSahyogLoan. For example "3" opens the
     * application screen on the next loan click, and "1" opens the listing.
     */
    private void getLoanStatus() {
        getProgressDialog();
        ApiClient.loanStatus(pfc_no, new Callback<LoanStatusResModel>() {
            @Override
            public void onResponse(Call<LoanStatusResModel> call, retrofit2.Response<LoanStatusResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String strRequestStatus = "";
                        strRequestStatus = response.body().getRequest();
                        // Codes 0, 1 and 2 set false and codes 3 and 4 set true; a null or empty
                        // code sets true, and any other code leaves the previous value.
                        if (strRequestStatus != null && strRequestStatus.length() > 0) {
                            if (strRequestStatus.equalsIgnoreCase("0")) {
                                isLoanApply = false;
                            } else if (strRequestStatus.equalsIgnoreCase("1")) {
                                isLoanApply = false;
                            } else if (strRequestStatus.equalsIgnoreCase("2")) {
                                isLoanApply = false;
                            } else if (strRequestStatus.equalsIgnoreCase("3")) {
                                isLoanApply = true;
                            } else if (strRequestStatus.equalsIgnoreCase("4")) {
                                isLoanApply = true;
                            }
                        } else {
                            isLoanApply = true;
                        }
                    } else {
                        isLoanApply = true;
                    }
                } else
                    Log.e(TAG, "LoanStatus---" + response.message());
            }

            @Override
            public void onFailure(Call<LoanStatusResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Checks a recruiter's mobile and token: a true status clears the block, and a false one
     * blocks with the server message. This call never shows the progress dialog.
     */
    private void getRecruiterLoginApi() {
        ApiClient.recruiterRegisterLogin(str_mobile, token, new retrofit2.Callback<GetRegisterRecruiterLoginResModel>() {
            @Override
            public void onResponse(Call<GetRegisterRecruiterLoginResModel> call, retrofit2.Response<GetRegisterRecruiterLoginResModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        isRecruiterBLOCKED = false;
                    } else {
                        isRecruiterBLOCKED = true;
                        strRecruiterBlockMessage = response.body().getMessage();
                    }
                    Log.e("Success---", "");

                } else
                    Log.e(TAG, "RecruiterRegisterLogin---" + response.message());
            }

            @Override
            public void onFailure(Call<GetRegisterRecruiterLoginResModel> call, Throwable t) {
                Log.e(TAG, "RecruiterRegisterLogin OnFailure--" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Looks up the seller profile for the stored PFC_NO, defaulting to an empty string. It keeps
     * the profile and approval flags in the static fields and in preferences, where getMarketPlace
     * and SellerChatAndProducts read them later.
     */
    private void getMarketPlaceCompanyProfileApi() {
        getProgressDialog();
        ApiClient.getMarketPlaceCProfileApi(application.getSharedPreferences().getString("PFC_NO", ""), new retrofit2.Callback<GetMarketPlaceCProfileResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlaceCProfileResModel> call, retrofit2.Response<GetMarketPlaceCProfileResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        GetMarketPlaceCProfileResModel.GetMarketPlaceCProfileResModelList mList = response.body().getData();
                        if (mList != null) {
                            Log.e("DataNotNull---", "" + mList.getIs_approved());
                            isMarketPlaceProfile = true;

                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("MarketPlaceProfile", true);
                            editor.apply();
                            editor.commit();
                            // Status true with data: approval needs both the body's is_approved
                            // flag and the data's is_approved value "1"; anything else stores not
                            // approved. Status true without data changes nothing.
                            if (response.body().isIs_approved()) {
                                if (mList.getIs_approved().equalsIgnoreCase("1")) {
                                    isMarketPlaceProfileApproved = true;
                                    SharedPreferences.Editor editor2 = application.getSharedPreferences().edit();
                                    editor2.putBoolean("MarketPlaceProfileApproved", isMarketPlaceProfileApproved);
                                    editor2.apply();
                                    editor2.commit();
                                } else {
                                    isMarketPlaceProfileApproved = false;
                                    SharedPreferences.Editor editor3 = application.getSharedPreferences().edit();
                                    editor3.putBoolean("MarketPlaceProfileApproved", isMarketPlaceProfileApproved);
                                    editor3.apply();
                                    editor3.commit();
                                }
                            } else {
                                isMarketPlaceProfileApproved = false;
                                SharedPreferences.Editor editor4 = application.getSharedPreferences().edit();
                                editor4.putBoolean("MarketPlaceProfileApproved", isMarketPlaceProfileApproved);
                                editor4.apply();
                                editor4.commit();
                            }
                        } else {
                            Log.e("DataNull---", "mDataNull----");
                        }
                    } else {
                        // Status false: no data means no profile; with data the profile exists,
                        // and data is_approved "0" marks it unapproved and keeps the server
                        // message for the alert dialogs.
                        if (response.body().getData() == null) {
                            isMarketPlaceProfile = false;
                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("MarketPlaceProfile", isMarketPlaceProfile);
                            editor.apply();
                            editor.commit();
                        }
                        if (response.body().getData() != null) {
                            isMarketPlaceProfile = true;
                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("MarketPlaceProfile", isMarketPlaceProfile);
                            editor.apply();
                            editor.commit();
                            if (!response.body().isIs_approved()) {
                                String status = response.body().getData().getIs_approved();
                                if (status != null && status.equalsIgnoreCase("0")) {
                                    isMarketPlaceProfileApproved = false;
                                    SharedPreferences.Editor editor5 = application.getSharedPreferences().edit();
                                    editor5.putBoolean("MarketPlaceProfileApproved", isMarketPlaceProfileApproved);
                                    editor5.apply();
                                    editor5.commit();
                                    strMarketlaceMessage = response.body().getMessage();
                                }
                            }

                        }
                    }
                } else
                    Log.e(TAG, "marketPlaceCompanyProfile---" + response.message());
            }

            @Override
            public void onFailure(Call<GetMarketPlaceCProfileResModel> call, Throwable t) {
                Log.e(TAG, "marketPlaceCompanyProfile OnFailure--" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the seller options as a themed popup anchored to the tapped view; choices go to
     * onMenuItemClick.
     */
    private void showSellerMenu(View v) {
        /*   OVERFLOW MENU    */
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.show_seller_menu);
        popup.show();
    }

    /**
     * Routes the three seller popup items like the seller bottom sheet and returns false for any
     * other id so the item is left to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.iv_create_profile:
                getMarketPlace();
                return true;
            case R.id.iv_products:
                SellerChatAndProducts(false);
                return true;
            case R.id.iv_chat_room:
                SellerChatAndProducts(true);
                return true;
            default:
                return false;
        }
    }


    /**
     * Seller products (false) or chat room (true): uses the cached profile flags, with the same
     * write-back as getMarketPlace, and a PFC or non-PFC login also refreshes them in the
     * background.
     */
    private void SellerChatAndProducts(boolean isChatRoom) {
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean("MarketPlaceProfile", false);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved", false);
        checksLogin();
        if (islogin) {
            pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
            if (!ConnectionManager.checkInternetConnection(this)) {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                getMarketPlaceCompanyProfileApi();
            }
        }
        if (isnonpfc) {
            pfc_no = application.getSharedPreferences().getString("PFC_NO", "");
            if (!ConnectionManager.checkInternetConnection(this)) {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                getMarketPlaceCompanyProfileApi();
            }
        }

        if (isMarketPlaceProfile) {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfile", true);
            editor.apply();
            editor.commit();
        } else {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfile", false);
            editor.apply();
            editor.commit();
        }
        if (isMarketPlaceProfileApproved) {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfileApproved", true);
            editor.apply();
            editor.commit();
        } else {
            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("MarketPlaceProfileApproved", false);
            editor.apply();
            editor.commit();
        }

        // Without a PFC or non-PFC login, the prompt tags OBJECT as SellerChatRoom or
        // SellerMyProducts depending on isChatRoom.
        if (!islogin && !isnonpfc) {
            final Dialog dialogView = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), GeneratePFCNo_Activity.class);
                    if (isChatRoom) {
                        intent.putExtra("OBJECT", "SellerChatRoom");
                    } else {
                        intent.putExtra("OBJECT", "SellerMyProducts");
                    }
                    startActivity(intent);
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    if (isChatRoom) {
                        intent.putExtra("OBJECT", "SellerChatRoom");
                    } else {
                        intent.putExtra("OBJECT", "SellerMyProducts");
                    }
                    startActivity(intent);
                }
            });

        } else {
            if (isMarketPlaceProfile) {
                if (isMarketPlaceProfileApproved) {
                    // An approved seller opens the trade center with isSeller true for chat, or
                    // their own posts otherwise.
                    if (isChatRoom) {
                        Intent intent = new Intent(this, TradeCenterActivity.class);
                        intent.putExtra("isSeller", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, MarketPlaceMyPostActivity.class);
                        startActivity(intent);
                    }
                } else {
                    final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_responce);
                    Button button = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    dialog.setCancelable(true);
                    if (strMarketlaceMessage != null && strMarketlaceMessage.length() > 0) {
                        tvDescription.setText(strMarketlaceMessage);
                    } else {
                        tvDescription.setText("Your profile is not approved by admin. Please Contact for Admin");
                    }
                    tvTitle.setText("Alert!!!");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } else {

                // With no stored profile the alert says Register Your Profile unless a server
                // message was kept, and it does not open the creation screen.
                final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                dialog.setContentView(R.layout.dialog_responce);
                Button button = dialog.findViewById(R.id.btnOK);
                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                dialog.setCancelable(true);
                if (strMarketlaceMessage != null && strMarketlaceMessage.length() > 0) {
                    tvDescription.setText(strMarketlaceMessage);
                } else {
                    tvDescription.setText("Register Your Profile");
                }
                tvTitle.setText("Alert!!!");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Nested activity that shows the TITLE extra in its toolbar and loads the LINK extra in a
     * JavaScript-enabled WebView, with a progress dialog until a page finishes or a link is
     * tapped.
     */
    public static class Book_activity extends AppCompatActivity {

        ProgressDialog pDialog;
        LandMarkApplication application;
        ConnectionManager connectionManager;
        String title;
        private WebView webView;
        private ProgressDialog progressDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_book);
            title = getIntent().getStringExtra("TITLE");
            Toolbar toolbar = findViewById(R.id.toolbar_newsDetails);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
            declaration();
        }

        /**
         * Offline, only a toast appears and nothing loads; online, loadWebview shows the progress
         * dialog and starts loading.
         */
        private void declaration() {
            application = (LandMarkApplication) getApplicationContext();
            connectionManager = new ConnectionManager();
            if (!ConnectionManager.checkInternetConnection(this)) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            } else {
                loadWebview();
            }
        }

        //Go back activity by back arrow on toolbar
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // handle arrow click here
            int id = item.getItemId();

            if (id == android.R.id.home) {
                // onBackPressed already finishes the activity, so the extra finish changes nothing
                // and the home arrow behaves exactly like back.
                onBackPressed();
                finish(); // close this activity and return to preview activity (if there is any)
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }

        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }


        /**
         * Only a non-null LINK is loaded; the progress dialog is shown before the WebView is set
         * up and is closed by the client callbacks below.
         */
        private void loadWebview() {
            String link = getIntent().getStringExtra("LINK");
            getProgressDialog();
            webView = findViewById(R.id.webview);
            webView.setWebViewClient(new MyWebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setBackgroundColor(Color.WHITE);
            if (link != null) {
                webView.loadUrl(link);
            }
        }

        public class MyWebViewClient extends WebViewClient {

            /**
             * Handles every link itself and returns true, so the WebView never navigates on its
             * own. The checks run in order: a URL with "+" dials, http or https loads in place,
             * and one with "@" is shared as text.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                hideProgressDialog();
                // Tested first, so even an http link containing "+" goes to the dialer; tel:+12345
                // opens it with that number.
                if (url.contains("+")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (!ConnectionManager.checkInternetConnection(Book_activity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        view.loadUrl(url);
                    }
                } else if (url.contains("@")) {
                    String emailAddresses = url;
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailAddresses);
                    startActivity(emailIntent);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("on finish");
                hideProgressDialog();
            }
        }

        /**
         * Same show-once logic as the dashboard's getProgressDialog, scoped to this activity.
         */
        private void getProgressDialog() {
            if (pDialog == null || !pDialog.isShowing()) {
                pDialog = new ProgressDialog(Book_activity.this);
                pDialog.setMessage("Please wait...");
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }

        private void hideProgressDialog() {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

}
