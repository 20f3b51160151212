/*
 * Drives the app's medical aid screens end to end under Robolectric, using MedicalTest's helpers
 * to open the form from the home screen, fill it, pass through bank details and review, and land
 * on the request listing. Each test then reads back what the server kept, either from the listing
 * rows or by reopening a request through edit. State carries across steps within a test: a request
 * stored by submit is what a later newForm, edit or delete acts on. The tests expect server data
 * for members such as Amit, Sunita, Savita, Priya and Neha.
 */
package com.braberex.landmarklive.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.MedicalActivity;
import com.braberex.landmarklive.activity.MedicalBankDetailsActivity;
import com.braberex.landmarklive.activity.MedicalRequestListingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/** The medical aid jobs, each from the home screen's medical tile against the backend stand-in. */
public class MedicalRequestTest extends MedicalTest {

    @Test
    public void covidHospitalisationIsStoredWithAllItsFilesAndBlocksASecondOne() throws Exception {
        MedicalActivity form = newForm("1234", "Amit", "COVID19 Hospitalization");
        // The applicant's mobile is already filled from the chosen member before anything is
        // typed.
        assertEquals("9876543210", text(form, R.id.etMobileNo));
        // The checkbox is ticked before the policy amount and copy are supplied.
        form.findViewById(R.id.cbMediclaimPolicy).performClick();
        type(form, R.id.etMedicalPolicyAmount, "50000");
        pick(form, R.id.btn_select_medical_policy_copy, "mediclaim.png");
        // Because this type shows llDischargedFiles, submit adds a discharge paper as well as the
        // prescription and one 1500 bill.
        MedicalRequestListingActivity list = submit(form);
        int row = rowOf(list, "Amit", "COVID19 Hospitalization");
        // tvDHName shows the doctor or hospital name that submit typed.
        assertEquals("City Hospital", text(row(list, R.id.rvMedicalLiSt, row, R.id.tvDHName)));

        // What the server kept, as the edit screen puts it back.
        MedicalActivity saved = edit(list, row);
        assertEquals(1, rows(saved, R.id.rvPrescription));
        // The row's file name is downloaded and decoded; pick wrote an 8x8 PNG, so an 8x8 result
        // shows the stored bytes round-trip.
        BufferedImage prescription = ImageIO.read(new ByteArrayInputStream(download(text(row(saved, R.id.rvPrescription, 0, R.id.tv_file)))));
        assertEquals("8x8", prescription.getWidth() + "x" + prescription.getHeight());
        assertEquals(1, rows(saved, R.id.rvDischardFiles));
        assertEquals(1, rows(saved, R.id.rvMediclaimPolicyCopy));
        assertEquals("50000", text(saved, R.id.etMedicalPolicyAmount));
        assertEquals("1500", text(row(saved, R.id.rvBillWithAmount, 0, R.id.etAmount)));

        // While it is pending, a new form for the same member and type is refused and closes.
        MedicalActivity again = newForm("1234", "Amit", "COVID19 Hospitalization");
        // message joins title and description with a space; the description uses the member's full
        // name, while choose only matched "Amit" by contains.
        assertEquals("Alert A COVID19 Hospitalization request for Amit Ramesh Shah already exists", message());
        tap(R.id.btnOK);
        // Pressing OK on this alert closes the form instead of leaving it editable.
        assertTrue(again.isFinishing());
    }

    @Test
    public void healthInsuranceSendsEachMembersAmountWithGst() throws Exception {
        MedicalActivity form = newForm("1234", "Sunita", "Health insurance");
        type(form, R.id.etApplicantMobileNo, "9876500002");
        type(form, R.id.etHealthInsurance, "Star Health");
        pick(form, R.id.btn_select_policy_copy, "policy.png");
        form.findViewById(R.id.etPolicydate).performClick();
        // The date field opens a DatePickerDialog; its month is zero-based, so (2024, 0, 15) is 15
        // January, shown unpadded as 15-1-2024 once idle runs the listener.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-1-2024", text(form, R.id.etPolicydate));
        form.findViewById(R.id.btnNext).performClick();
        // Next is refused while any member's policy amount row is unsaved.
        assertEquals("Please fill the policy amount", ShadowToast.getTextOfLatestToast());

        // rvPolicyAmount holds one row per member, two here.
        saveAmount(form, R.id.rvPolicyAmount, 0, "1000");
        saveAmount(form, R.id.rvPolicyAmount, 1, "2000");
        form.findViewById(R.id.btnNext).performClick();
        Dialog gst = ShadowDialog.getLatestDialog();
        // Worked: 1000 + 2000 = 3000, GST of 18% is 540, total 3540; the expected string begins
        // with a space, which this check takes as part of tvAmountGst's text.
        assertEquals(" 3000 540 3540", text(gst.findViewById(R.id.tvAmountGst)) + " " + text(gst.findViewById(R.id.tvGSTAmount))
                + " " + text(gst.findViewById(R.id.tvTotalAmountForGst)));
        tap(R.id.btnOk);
        // Health insurance goes straight to bank details, since submit assumes prescription and
        // bill uploads this form does not use.
        MedicalRequestListingActivity list = bankAndReview(follow(form, MedicalBankDetailsActivity.class), "Success! Insurance details saved");
        int row = rowOf(list, "Sunita", "Health insurance");
        // For this type the listing shows the insurer in tvDHName, next to the company label in
        // tvCName.
        assertEquals("Health Insurance Company Star Health", text(row(list, R.id.rvMedicalLiSt, row, R.id.tvCName)) + " "
                + text(row(list, R.id.rvMedicalLiSt, row, R.id.tvDHName)));

        MedicalActivity saved = edit(list, row);
        // The second member's amount survives the save and reload.
        assertEquals("2000", text(row(saved, R.id.rvPolicyAmount, 1, R.id.etAmount)));
    }

    @Test
    public void pendingRequestIsEditedAndItsBillReplaced() throws Exception {
        MedicalRequestListingActivity list = submit(newForm("1234", "Savita", "Regular medicines"));
        MedicalActivity form = edit(list, rowOf(list, "Savita", "Regular medicines"));
        // While editing, the expense type is locked, so the member and type pair checked by the
        // server cannot change.
        assertFalse(form.findViewById(R.id.etExpensesType).isEnabled());
        type(form, R.id.etDoctorName, "Care Clinic");
        // The stored bill gets a new amount and, beside a new bill, is then removed, which the server
        // must hear of; the total keeps only the new bill.
        row(form, R.id.rvBillWithAmount, 0, R.id.ivEdit).performClick();
        // The edit icon reopens the stored bill's amount so it can be saved again.
        saveAmount(form, R.id.rvBillWithAmount, 0, "1800");
        pick(form, R.id.btn_select_bill, "bill2.png");
        saveAmount(form, R.id.rvBillWithAmount, 1, "700");
        row(form, R.id.rvBillWithAmount, 0, R.id.ivCancel).performClick();
        tap(R.id.btn_delete);
        // Removing a bill the server already holds sends a request, so this waits for its progress
        // dialog to close.
        answered();
        // The total is shown as a decimal with a leading space.
        assertEquals(" 700.0", text(form, R.id.tvTotalAmount));
        form.findViewById(R.id.btnNext).performClick();
        // An edit ends with "updated", where a new request ends with "submitted".
        list = bankAndReview(follow(form, MedicalBankDetailsActivity.class), "Success! Your medical request has been updated");

        int row = rowOf(list, "Savita", "Regular medicines");
        assertEquals("Care Clinic", text(row(list, R.id.rvMedicalLiSt, row, R.id.tvDHName)));
        MedicalActivity saved = edit(list, row);
        assertEquals(1, rows(saved, R.id.rvBillWithAmount));
        assertEquals("700", text(row(saved, R.id.rvBillWithAmount, 0, R.id.etAmount)));
    }

    @Test
    public void nonPfcUsersRequestIsDeletedAndTheEmptyListLeadsBackToTheForm() throws Exception {
        // A five-digit number signs in through the non-PFC session flag rather than the member
        // one.
        MedicalRequestListingActivity list = submit(newForm("50001", "Neha", "COVID19 Home Isolation"));
        row(list, R.id.rvMedicalLiSt, rowOf(list, "Neha", "COVID19 Home Isolation"), R.id.ivDelete).performClick();
        // The delete icon only asks for confirmation; btn_delete carries out the removal.
        assertEquals("Are you sure want to remove this request?", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Description)));
        tap(R.id.btn_delete);
        answered();
        assertEquals("Success!! Request deleted successfully", message());
        tap(R.id.btnOK);
        // After the success dialog the listing reloads, and an empty result raises this alert.
        answered();
        assertEquals("Alert!! No Request Found", message());
        tap(R.id.btnOK);
        // follow fails unless OK on the empty-list alert starts the form.
        follow(list, MedicalActivity.class);
    }

    @Test
    public void formAndBankChecksRefuseWhatIsMissing() throws Exception {
        MedicalActivity form = openForm("1234");
        form.findViewById(R.id.btnNext).performClick();
        // Each check reports one problem at a time, here as an error on the member field.
        assertEquals("Please select member name", error(form, R.id.etMemberName));
        form.findViewById(R.id.etMemberName).performClick();
        choose("Priya");
        form.findViewById(R.id.etExpensesType).performClick();
        choose("Hospitalization Expense");
        // Choosing the type sends the pair to the server, and the form waits for that answer.
        answered();
        type(form, R.id.etDoctorName, "City Hospital");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter 10 digit applicant mobile no", error(form, R.id.etApplicantMobileNo));
        type(form, R.id.etApplicantMobileNo, "9876500003");
        pick(form, R.id.btn_select_prescription, "prescription.png");
        pick(form, R.id.btn_select_bill, "bill.png");
        // A second bill cannot be picked while the first row's amount is unsaved.
        form.findViewById(R.id.btn_select_bill).performClick();
        assertEquals("Please enter bill amount", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btnNext).performClick();
        // Hospitalization Expense needs a discharge file.
        assertEquals("Please select minimum one discharged file", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.btn_select_discharged, "discharge.png");
        row(form, R.id.rvPrescription, 0, R.id.image_cancel).performClick();
        tap(R.id.btn_delete);
        form.findViewById(R.id.btnNext).performClick();
        // With the only prescription removed, Next asks for one again.
        assertEquals("Please select minimum one prescription file", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.btn_select_prescription, "prescription.png");
        form.findViewById(R.id.btnNext).performClick();
        // Picked bills without a saved amount stop the form here.
        assertEquals("Please fill the all bill amount", ShadowToast.getTextOfLatestToast());
        saveAmount(form, R.id.rvBillWithAmount, 0, "1500");
        // A second bill picked here and removed again leaves the total at the first one's amount.
        pick(form, R.id.btn_select_bill, "bill2.png");
        saveAmount(form, R.id.rvBillWithAmount, 1, "700");
        row(form, R.id.rvBillWithAmount, 1, R.id.ivCancel).performClick();
        tap(R.id.btn_delete);
        assertEquals(" 1500.0", text(form, R.id.tvTotalAmount));
        form.findViewById(R.id.btnNext).performClick();

        MedicalBankDetailsActivity bank = follow(form, MedicalBankDetailsActivity.class);
        // The confirm field differs from the typed account number 123456789 in its last digit.
        fillBank(bank, "123456780");
        bank.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Confirm account no does not match!", error(bank, R.id.etConfirmNo));
        type(bank, R.id.etConfirmNo, "123456789");
        bank.findViewById(R.id.btnSubmit).performClick();
        // Once the numbers match, a cheque file is the next requirement.
        assertEquals("Please select cheque file", ShadowToast.getTextOfLatestToast());
    }
}
