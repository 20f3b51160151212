/*
 * Covers the education aid form in three tests: filing a new request with a fee document and
 * finding it in the listing, editing a listed request and then deleting it, and the form's rules
 * on age limits and on documents for both kinds of fee. The `form` helper opens the form from its
 * dashboard tile together with a family path and the category path. `applicant` fills the
 * category, sub-category and applicant choosers in that order, and `submit` and `description` read
 * the result dialog. `rows` waits until the listing has an adapter before any row is read.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.EducationActivity;
import com.braberex.landmarklive.activity.EducationLoanListingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** E1-E2: an education aid request with its category, fees and documents, editing one, and my education requests. */
public class EducationTest extends AreaTest {

    /** The education form from its home tile, once the family and the categories have arrived. */
    static EducationActivity form(String family) {
        // The `family` argument chooses the family answer. Member families use
        // `unity/get_pfc_details` and the non-PFC user uses `registers/get_non_pfc_user_details`.
        return answered(() -> tile(home(), R.id.ll_education, EducationActivity.class), family, "category/get");
    }

    /** Picks the category, the sub-category (or none) and the applicant, in that order. */
    static void applicant(EducationActivity edu, int category, int sub, int member) {
        click(edu, R.id.spin_category);
        choose(category);
        // A negative `sub` leaves the sub-category chooser untouched.
        if (sub >= 0) {
            click(edu, R.id.spin_subcategory);
            choose(sub);
        }
        click(edu, R.id.spin_membername);
        choose(member);
    }

    /** Submits the form and returns the answer's dialog. */
    static Dialog submit(EducationActivity edu) {
        click(edu, R.id.btn_submit_education);
        return dialogWith(R.id.btnOK);
    }

    static String description(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString();
    }

    static RecyclerView rows(EducationLoanListingActivity mine) {
        RecyclerView list = mine.findViewById(R.id.rv_education_listing);
        // Rows are read only after the list has an adapter. Reading earlier would find nothing to
        // check.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void newRequestWithItsDocumentsIsListed() throws Exception {
        // Storage permission is granted first because the form picks a file further down.
        grantStorage();
        signIn("4101", "Harish Mohan Desai", "4111", "Harish Desai");
        EducationActivity edu = form("unity/get_pfc_details");
        // Category 1, sub-category 0 and the first member. The asserts below and the listing show
        // which applicant and which category these indexes resolve to.
        applicant(edu, 1, 0, 0);
        assertEquals("Karan Harish Desai", text(edu, R.id.spin_membername));
        // The head's mobile number is filled in by the form. Only the applicant's own number is
        // typed.
        assertEquals("9824100001", text(edu, R.id.etMobileNo));
        type(edu, R.id.etApplicantMobileNo, "9824100003");
        // Fee choice 0 asks only for school fees. Choice 2, in the rules test, also asks for
        // tuition fees.
        click(edu, R.id.et_fess);
        choose(0);
        type(edu, R.id.edit_school_amount, "12000");
        type(edu, R.id.textInput_schoolcollege, "City Science School");
        type(edu, R.id.et_schoolFileName, "Fee receipt");
        click(edu, R.id.btn_select_schoolFile);
        pick(edu, "receipt.pdf", "application/pdf");
        fillBank(edu, "Harish Desai", "55667788");
        type(edu, R.id.edit_year1, "2026");
        type(edu, R.id.edit_year2, "2027");
        Dialog answer = submit(edu);
        // The leading space is part of the expected text.
        assertEquals(" Your education request has been submitted", description(answer));
        answer.findViewById(R.id.btnOK).performClick();
        // Confirming the answer opens the listing. Its rows must show the applicant, the category,
        // the school, the amount and the Pending status.
        String rows = texts(rows(follow(edu, EducationLoanListingActivity.class)));
        assertTrue(rows, rows.contains("Karan Harish Desai") && rows.contains("Higher Secondary (Std 11 and 12)")
                && rows.contains("City Science School") && rows.contains("12000") && rows.contains("Pending"));
    }

    @Test
    public void editingThenRemovingARequest() {
        signIn("4103", "Nilesh Jagdish Vyas", "4141", "Nilesh Vyas");
        EducationActivity edu = form("unity/get_pfc_details");
        click(edu, R.id.btnMyRequest);
        EducationLoanListingActivity mine = follow(edu, EducationLoanListingActivity.class);
        // Edit on the first listed request opens a form filled from it, with the applicant, the
        // 18000 amount and a ticked minority box.
        row(rows(mine), 0).findViewById(R.id.ivEdit).performClick();
        EducationActivity edit = follow(mine, EducationActivity.class);
        assertEquals("Riya Nilesh Vyas", text(edit, R.id.spin_membername));
        assertEquals("18000", text(edit, R.id.edit_school_amount));
        CheckBox minority = edit.findViewById(R.id.checkbox_minority);
        assertTrue(minority.isChecked());
        // Unticking the box and raising the amount from 18000 to 20000 are the two changes that
        // are checked after the update.
        minority.performClick();
        type(edit, R.id.edit_school_amount, "20000");
        Dialog answer = submit(edit);
        assertEquals(" Your education request has been updated", description(answer));
        answer.findViewById(R.id.btnOK).performClick();
        // After an update the edit form closes itself, so the test goes back to the first form's
        // My Request button.
        assertTrue(edit.isFinishing());

        // the list, opened again, shows the change, and so does the form
        click(edu, R.id.btnMyRequest);
        mine = follow(edu, EducationLoanListingActivity.class);
        RecyclerView list = rows(mine);
        assertTrue(texts(list), texts(list).contains("20000"));
        row(list, 0).findViewById(R.id.ivEdit).performClick();
        assertFalse(((CheckBox) follow(mine, EducationActivity.class).findViewById(R.id.checkbox_minority)).isChecked());

        // Delete is pressed on a row of the list opened the second time. The confirm dialog and
        // the success dialog must each be answered before the listing reopens.
        row(list, 0).findViewById(R.id.ivDelete).performClick();
        Dialog confirm = dialogWith(R.id.btn_delete);
        assertEquals("Are you sure want to remove this request?", ((TextView) confirm.findViewById(R.id.tv_Description)).getText().toString());
        confirm.findViewById(R.id.btn_delete).performClick();
        Dialog done = dialogWith(R.id.btnOK);
        assertEquals("Success!!", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        done.findViewById(R.id.btnOK).performClick();
        // With the only request gone, the reopened listing shows "No Request Found", and
        // confirming that leads back to the form.
        EducationLoanListingActivity again = follow(mine, EducationLoanListingActivity.class);
        Dialog none = dialogWith(R.id.btnOK);
        assertEquals("No Request Found", description(none));
        none.findViewById(R.id.btnOK).performClick();
        follow(again, EducationActivity.class);
    }

    @Test
    public void formRulesAgeLimitsAndBothFeesNeedDocuments() throws Exception {
        grantStorage();
        // a member who turned 16 two weeks ago is past the school category's limit of 15; one who turned 15 is not
        LocalDate today = LocalDate.now();
        // Each pair holds a name and an ISO birth date. Sixteen years and two weeks back is past
        // the limit for category 0. Fifteen years and two weeks back is within it.
        for (String[] m : new String[][]{{"Tara Shah", today.minusYears(16).minusDays(14).toString()}, {"Mira Shah", today.minusYears(15).minusDays(14).toString()}}) {
            // The birth date is split into its ISO parts and sent day-month-year. `parseInt` drops
            // leading zeros, so a day or month written "03" is sent as "3".
            String[] ymd = m[1].split("-");
            // Both members are registered under the non-PFC number before sign-in, so the family
            // answer the form asks for already includes them.
            http("https://backend.example/apis/registers/nonpfc_sahyog_member", "{\"name\":\"" + m[0] + "\",\"non_pfc_no\":\"50901\",\"relation\":\"1\",\"mobile_no\":\"9824900001\",\"email\":\"\","
                    + "\"birthdate\":\"" + Integer.parseInt(ymd[2]) + "-" + Integer.parseInt(ymd[1]) + "-" + ymd[0] + "\",\"extension\":\"png\",\"file_name\":\"\"}");
        }
        signIn("50901", "Alpa Shah", "4171", "Alpa Shah");
        EducationActivity edu = form("registers/get_non_pfc_user_details");
        click(edu, R.id.spin_category);
        choose(0);
        click(edu, R.id.spin_membername);
        List<String> members = items();
        // The member chooser for category 0 lists only the member who is within the age limit.
        assertTrue(members.toString(), members.contains("Mira Shah") && !members.contains("Tara Shah"));
        choose(members.indexOf("Mira Shah"));
        assertEquals("Mira Shah", text(edu, R.id.spin_membername));

        type(edu, R.id.etApplicantMobileNo, "9824900002");
        click(edu, R.id.et_fess);
        // Fee choice 2 needs both school and tuition details. On purpose, no document is picked
        // for either.
        choose(2);
        type(edu, R.id.edit_school_amount, "5000");
        type(edu, R.id.textInput_schoolcollege, "Ring Road School");
        type(edu, R.id.edit_tutionamount, "3000");
        type(edu, R.id.etTutionName, "Bright Classes");
        fillBank(edu, "Harish Desai", "55667788");
        // The `education_add` request count is taken before submitting. It must be the same after
        // `settle`, which shows the form refused without sending the request.
        int sent = requests("requests/education_add");
        click(edu, R.id.btn_submit_education);
        assertEquals("Please upload school/collage & tution documents files", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(sent, requests("requests/education_add"));
    }
}
