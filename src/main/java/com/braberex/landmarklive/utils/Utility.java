/*
 * Keeps one progress dialog in a static field and forwards status bar and permission calls to
 * Tools and utils. It also computes GST and runs the two-step disclaimer exchange. In that
 * exchange, callCheckDisclaimerApi queries the server, and an acceptance goes on to
 * callApproveDisclaimerApi. Both report to the same DisclaimerInterface. The holders are plain
 * static references, shared by all screens, and are never copied or cleared here.
 */
package com.braberex.landmarklive.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.model.ApprovedDisclaimerResModel;
import com.braberex.landmarklive.model.CheckDisclaimerResModel;
import com.braberex.landmarklive.model.EducationResModel;
import com.braberex.landmarklive.model.GetJobProfileResModel;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.tools.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the screens, and the holders through which a list screen hands the
 * row to edit to the form it opens. A holder keeps its value until it is set again.
 */
public class Utility {

    /**
     * Holds the last dialog shown, and so its Context, until getProgressDialog replaces it.
     * Dismissing does not null it.
     */
    private static ProgressDialog pDialog;
    /**
     * Both lists use the LanguageArray type, the skills list as well.
     */
    private static ArrayList<GetJobProfileResModel.LanguageArray> mLanguageArrayist;
    private static ArrayList<GetJobProfileResModel.LanguageArray> mSkillsArrayList;
    private static EducationResModel.EducationLoanListingModel mEducationLoanListing;
    private static ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageList;
    private static ArrayList<GetMarketPlacePostListResModel.FileList> fileList;
    private static GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlaceList;

    /**
     * Shows one non-cancelable spinner with the message; hideProgressDialog closes it.
     */
    public static void getProgressDialog(String message, Context context) {
        // Closes any earlier spinner first. Without this, the old dialog would lose its only
        // reference while still showing, and nothing could dismiss it.
        hideProgressDialog();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(message);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public static void hideProgressDialog() {
        // Null when no dialog has been made yet. The isShowing check skips a dialog that is
        // already closed, so repeated calls do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public static void setStatusBarColor(Activity activity) {
        Tools.setSystemBarColor(activity);
    }

    public static void hideKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean checkAndRequestPermissions(Activity activity) {
        // Gives true only when every permission was already granted. Otherwise a request is
        // started and the answer arrives later.
        return utils.checkAndRequestPermissions(activity);
    }

    /**
     * The GST on amount at rate percent, rounded down to whole rupees.
     */
    public static int showGSTLayout(int amount, int rate) {
        // Multiplies before dividing so the fraction is cut only once: 999 at 18 gives 17982 / 100
        // = 179. The product must fit in an int, so at 18 percent the amount can be at most
        // 119304647.
        return amount * rate / 100;
    }

    /**
     * Asks the server whether this PFC number has accepted the disclaimer of the part isFrom
     * names. If not, the disclaimer text is shown to accept
     * or decline; an acceptance is recorded with approve_disclaimer. The outcome reaches the
     * activity through DisclaimerInterface.checkDisclaimerApproved. A failed request is only
     * logged.
     */
    public static void callCheckDisclaimerApi(final Activity activity, final String pfcNo, final String isFrom) {
        // The activity must implement DisclaimerInterface. Otherwise the cast throws here, before
        // any request is sent.
        final DisclaimerInterface listener = (DisclaimerInterface) activity;
        ApiClient.checkDisclaimer(pfcNo, isFrom, new Callback<CheckDisclaimerResModel>() {
            @Override
            public void onResponse(Call<CheckDisclaimerResModel> call, Response<CheckDisclaimerResModel> response) {
                // A non-2xx reply is logged only, and the listener receives no callback.
                if (!response.isSuccessful()) {
                    Log.e("Utility", "checkDisclaimer HTTP " + response.code());
                    return;
                }
                // Status true means this PFC number has already accepted the disclaimer, so no
                // dialog is shown.
                if (response.body().isStatus()) {
                    listener.checkDisclaimerApproved(true);
                    return;
                }
                // The server's message is the disclaimer text. The dialog cannot be cancelled, so
                // one of the two buttons always decides.
                new AlertDialog.Builder(activity)
                        .setTitle("Disclaimer")
                        .setMessage(response.body().getMessage())
                        .setCancelable(false)
                        .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result comes later, from the approve request, and not from
                                // this click.
                                callApproveDisclaimerApi(listener, pfcNo, isFrom);
                            }
                        })
                        .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A decline is reported straight away and never reaches the
                                // server.
                                listener.checkDisclaimerApproved(false);
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(Call<CheckDisclaimerResModel> call, Throwable t) {
                // On a network failure the listener receives no callback.
                Log.e("Utility", "" + t.getMessage());
            }
        });
    }

    /**
     * Private, and called only from the Accept button above.
     */
    private static void callApproveDisclaimerApi(final DisclaimerInterface listener, String pfcNo, String isFrom) {
        ApiClient.approvedDisclaimer(pfcNo, isFrom, new Callback<ApprovedDisclaimerResModel>() {
            @Override
            public void onResponse(Call<ApprovedDisclaimerResModel> call, Response<ApprovedDisclaimerResModel> response) {
                // The check short-circuits, so an error response's body is never read. True needs
                // both an HTTP success and a true status.
                listener.checkDisclaimerApproved(response.isSuccessful() && response.body().isStatus());
            }

            @Override
            public void onFailure(Call<ApprovedDisclaimerResModel> call, Throwable t) {
                Log.e("Utility", "" + t.getMessage());
                // Unlike a failed check, a failed approval still tells the activity, reporting
                // false.
                listener.checkDisclaimerApproved(false);
            }
        });
    }

    public static ArrayList<GetJobProfileResModel.LanguageArray> getmLanguageArrayist() {
        return mLanguageArrayist;
    }

    /**
     * Stores the caller's list itself, so changes made by either screen show up in the other.
     */
    public static void setmLanguageArrayist(ArrayList<GetJobProfileResModel.LanguageArray> mLanguageArrayist) {
        Utility.mLanguageArrayist = mLanguageArrayist;
    }

    public static ArrayList<GetJobProfileResModel.LanguageArray> getmSkillsArrayList() {
        return mSkillsArrayList;
    }

    public static void setmSkillsArrayList(ArrayList<GetJobProfileResModel.LanguageArray> mSkillsArrayList) {
        Utility.mSkillsArrayList = mSkillsArrayList;
    }

    public static EducationResModel.EducationLoanListingModel getmEducationLoanListing() {
        return mEducationLoanListing;
    }

    /**
     * Holds a single loan row for the next form to read. It stays set until replaced.
     */
    public static void setmEducationLoanListing(EducationResModel.EducationLoanListingModel mEducationLoanListing) {
        Utility.mEducationLoanListing = mEducationLoanListing;
    }

    public static ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> getImageList() {
        return imageList;
    }

    public static void setImageList(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageList) {
        Utility.imageList = imageList;
    }

    public static ArrayList<GetMarketPlacePostListResModel.FileList> getFileList() {
        return fileList;
    }

    public static void setFileList(ArrayList<GetMarketPlacePostListResModel.FileList> fileList) {
        Utility.fileList = fileList;
    }

    /**
     * Holds one post object, not a list, whatever the name says.
     */
    public static GetMarketPlacePostListResModel.GetMarketPlacePostResModel getMarketPlaceList() {
        return marketPlaceList;
    }

    public static void setMarketPlaceList(GetMarketPlacePostListResModel.GetMarketPlacePostResModel marketPlaceList) {
        Utility.marketPlaceList = marketPlaceList;
    }
}
