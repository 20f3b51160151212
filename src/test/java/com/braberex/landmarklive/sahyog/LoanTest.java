/*
 * Applies for a Sahyog loan from the drawer in three steps. Next with no amount is refused on the
 * form itself. An amount above the cap goes through bank details but comes back as a refusal that
 * leads to a new form. An amount under the cap is submitted and listed as Pending under the head's
 * name. `apply` fills the form and follows Next to bank details, and `submit` fills the bank form,
 * confirms it and returns the result dialog, so each attempt is one `apply` and one `submit`.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.AddLoanBankDetailsActivity;
import com.braberex.landmarklive.activity.SahyogLoanActivity;
import com.braberex.landmarklive.activity.SahyogLoanListingActivity;

import org.junit.Test;

/** L1-L3: applying for a Sahyog loan, its bank details, and the list of my loans. */
public class LoanTest extends AreaTest {

    /** The loan form, filled with an amount and an applicant, handed on to the bank details. */
    static AddLoanBankDetailsActivity apply(SahyogLoanActivity loan, String amount) {
        // `memberList` is a static field of the loan screen. Waiting for its three entries keeps
        // `choose(2)` from running before the members are loaded.
        waitUntil(() -> SahyogLoanActivity.memberList.size() == 3);
        type(loan, R.id.et_loan_amount, amount);
        click(loan, R.id.spn_member);
        choose(2);
        click(loan, R.id.btn_next);
        return follow(loan, AddLoanBankDetailsActivity.class);
    }

    /** Submits the bank details and returns the answer's dialog. */
    static Dialog submit(AddLoanBankDetailsActivity bank) throws Exception {
        // Each attempt opens a new bank details screen, so the bank fields are filled again every
        // time.
        fillBank(bank, "Harish Desai", "99887766");
        click(bank, R.id.btn_submit_bank);
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        Dialog answer = dialogWith(R.id.btnOK);
        // The refusal and the accepted request both carry this title, so only the description
        // tells them apart.
        assertEquals("Success!!", ((TextView) answer.findViewById(R.id.tvTitle)).getText().toString());
        return answer;
    }

    @Test
    public void applyingForALoanListsIt() throws Exception {
        grantStorage();
        signIn("4101", "Harish Mohan Desai", "4111", "Harish Desai");
        SahyogLoanActivity loan = drawer(home(), R.id.nav_menu_loan, SahyogLoanActivity.class);
        assertEquals("Harish Desai", text(loan, R.id.cb_head_name));
        click(loan, R.id.btn_next);
        // Next with an empty amount sets an error on the amount field and stays on the form.
        assertEquals("Please enter loan amount", ((EditText) loan.findViewById(R.id.et_loan_amount)).getError().toString());

        // over the cap: the refusal comes back as a success and leads back to the form
        AddLoanBankDetailsActivity bank = apply(loan, "30000");
        Dialog answer = submit(bank);
        assertEquals("Sorry, you can not request for loan more than 25000 Rs.", ((TextView) answer.findViewById(R.id.tvDescription)).getText().toString());
        answer.findViewById(R.id.btnOK).performClick();
        // OK on the refusal opens a new loan form, and the second attempt uses that one.
        loan = follow(bank, SahyogLoanActivity.class);

        bank = apply(loan, "20000");
        answer = submit(bank);
        assertEquals("Your loan request has been submitted", ((TextView) answer.findViewById(R.id.tvDescription)).getText().toString());
        answer.findViewById(R.id.btnOK).performClick();
        SahyogLoanListingActivity mine = follow(bank, SahyogLoanListingActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_loan_listing);
        waitUntil(() -> list.getAdapter() != null);
        // The listing shows the head's name above the rows.
        assertEquals("Harish Desai", text(mine, R.id.tvHeadName));
        String rows = texts(list);
        assertTrue(rows, rows.contains("Karan Harish Desai") && rows.contains("20000") && rows.contains("Pending"));
    }
}
