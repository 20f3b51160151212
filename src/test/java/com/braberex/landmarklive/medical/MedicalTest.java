package com.braberex.landmarklive.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberex.landmarklive.AppTest;
import com.braberex.landmarklive.PickedFile;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.MedicalActivity;
import com.braberex.landmarklive.activity.MedicalBankDetailsActivity;
import com.braberex.landmarklive.activity.MedicalRequestFinalViewActivity;
import com.braberex.landmarklive.activity.MedicalRequestListingActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** What the medical jobs share: the way in from the home screen and the taps a user makes. */
abstract class MedicalTest extends AppTest {

    /**
     * Signs in with the number as the sign-in screens leave it (a 4-digit member or a 5-digit non-PFC
     * user), taps the home screen's medical tile and returns the form once its members are in.
     */
    static MedicalActivity openForm(String number) {
        session().edit().putBoolean(number.length() == 4 ? "islogin" : "IS_NONPFC", true)
                .putString("PFC_NO", number).putString("username", "Head of " + number).commit();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        home.findViewById(R.id.llMedical).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MedicalActivity form = follow(home, MedicalActivity.class);
        answered();
        return form;
    }

    /** The form with the member and the expense type picked (and the server's check of the pair answered). */
    static MedicalActivity newForm(String number, String member, String expenseType) {
        MedicalActivity form = openForm(number);
        form.findViewById(R.id.etMemberName).performClick();
        choose(member);
        form.findViewById(R.id.etExpensesType).performClick();
        choose(expenseType);
        answered();
        return form;
    }

    /**
     * Completes a form of any type but health insurance (a prescription, a discharge paper where the
     * type asks for one, one bill of 1500), the bank details with a cheque and the review, submits it
     * and returns the listing that the success dialog's OK opens.
     */
    static MedicalRequestListingActivity submit(MedicalActivity form) throws Exception {
        type(form, R.id.etApplicantMobileNo, "9876500001");
        type(form, R.id.etDoctorName, "City Hospital");
        pick(form, R.id.btn_select_prescription, "prescription.png");
        if (form.findViewById(R.id.llDischargedFiles).getVisibility() == View.VISIBLE) {
            pick(form, R.id.btn_select_discharged, "discharge.png");
        }
        pick(form, R.id.btn_select_bill, "bill.png");
        saveAmount(form, R.id.rvBillWithAmount, 0, "1500");
        form.findViewById(R.id.btnNext).performClick();
        return bankAndReview(follow(form, MedicalBankDetailsActivity.class), "Success! Your medical request has been submitted");
    }

    /** Types the bank details, with the account number confirmed as given. */
    static void fillBank(MedicalBankDetailsActivity bank, String confirmAccountNo) {
        type(bank, R.id.etAccountHolderName, "A Shah");
        type(bank, R.id.etBankName, "State Bank");
        type(bank, R.id.etAccountNo, "123456789");
        type(bank, R.id.etConfirmNo, confirmAccountNo);
        type(bank, R.id.etBranch, "Naranpura");
        type(bank, R.id.etIFSCCode, "SBIN0000001");
    }

    /** Fills the bank details and a cheque, submits the review and returns the listing its success dialog opens. */
    static MedicalRequestListingActivity bankAndReview(MedicalBankDetailsActivity bank, String success) throws Exception {
        fillBank(bank, "123456789");
        pick(bank, R.id.btnUploadCheque, "cheque.png");
        bank.findViewById(R.id.btnSubmit).performClick();
        MedicalRequestFinalViewActivity review = follow(bank, MedicalRequestFinalViewActivity.class);
        review.findViewById(R.id.btnSubmit).performClick();
        answered();
        assertEquals(success, message());
        tap(R.id.btnOK);
        MedicalRequestListingActivity list = follow(review, MedicalRequestListingActivity.class);
        answered();
        return list;
    }

    /** Taps the row's edit icon and returns the form once it has put the request back (2 s after it opens). */
    static MedicalActivity edit(MedicalRequestListingActivity list, int row) {
        row(list, R.id.rvMedicalLiSt, row, R.id.ivEdit).performClick();
        MedicalActivity form = follow(list, MedicalActivity.class);
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return form;
    }

    /** The listing's row (position) of the member's request of that expense type, or -1. */
    static int rowOf(MedicalRequestListingActivity list, String member, String expenseType) {
        RecyclerView rv = list.findViewById(R.id.rvMedicalLiSt);
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            if (text(row(list, R.id.rvMedicalLiSt, i, R.id.tvApplicantName)).startsWith(member)
                    && text(row(list, R.id.rvMedicalLiSt, i, R.id.tvExpenseType)).equals(expenseType)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the screens' requests are answered: no progress dialog of the app is open. */
    static void answered() {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Taps the row of the open list dialog whose text has the label. */
    static void choose(String label) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(label)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Taps the button and answers the image chooser it opens with a small image file the test writes,
     * through a content Uri that gives only its name and size, as document pickers do.
     */
    static void pick(Activity screen, int button, String name) throws Exception {
        File file = File.createTempFile("picked", name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(PickedFile.of(file, name, "image/png")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A view of row i of the list (scrolled to it). */
    static View row(Activity screen, int list, int i, int view) {
        RecyclerView rv = screen.findViewById(list);
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        assertTrue("no row " + i, holder != null);
        return holder.itemView.findViewById(view);
    }

    static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Types an amount into row i of the list and taps its save icon. */
    static void saveAmount(Activity screen, int list, int i, String amount) {
        ((TextView) row(screen, list, i, R.id.etAmount)).setText(amount);
        row(screen, list, i, R.id.ivSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String error(Activity screen, int field) {
        return String.valueOf(((TextView) screen.findViewById(field)).getError());
    }

    /** Taps a button of the app's latest dialog. */
    static void tap(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title and text of the app's latest message dialog (dialog_responce / dialog_thanks). */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tvTitle)).getText() + " " + ((TextView) d.findViewById(R.id.tvDescription)).getText();
    }
}
