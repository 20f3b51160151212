/*
 * Covers the Sahyog request flow. The user ticks support items on the Sahyog screen, confirms into
 * bank details, submits (with a remark when editing or renewing) and lands on my requests.
 * `members` and `openRequests` wait until their lists have rows. `fromMyRequests` reaches the
 * Sahyog screen through Edit or Renew on the first open request, and `next` and `submit` carry a
 * choice through bank details back to my requests. The tests cover a new request, an edit that
 * changes only that request, a renewal dated today, and edit mode with no saved request, which
 * must load the list only once.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.BankDetailsActivity;
import com.braberex.landmarklive.activity.Sahyog2_Activity;
import com.braberex.landmarklive.activity.SahyogRequestActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** S1-S3: a new Sahyog request, editing and renewing one, with its bank details, and the list of my requests. */
public class SahyogTest extends AreaTest {

    /** The member list of the Sahyog screen, once members and categories have both arrived. */
    static RecyclerView members(Sahyog2_Activity sahyog) {
        RecyclerView list = sahyog.findViewById(R.id.recycler_view);
        // Both an adapter and at least one item are needed before any checkbox is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** My requests: the open ones' rows. */
    static RecyclerView openRequests(SahyogRequestActivity2 mine) {
        RecyclerView open = mine.findViewById(R.id.recycler_viewrequest1);
        waitUntil(() -> open.getAdapter() != null && open.getAdapter().getItemCount() > 0);
        return open;
    }

    /** The Sahyog tile leads a family with a request to my requests; the first one's edit or renew opens the Sahyog screen. */
    static Sahyog2_Activity fromMyRequests(int action) {
        // For the families signed in through this helper, the tile opens my requests and not the
        // Sahyog screen.
        SahyogRequestActivity2 mine = tile(home(), R.id.ll_sahyog, SahyogRequestActivity2.class);
        row(openRequests(mine), 0).findViewById(action).performClick();
        return follow(mine, Sahyog2_Activity.class);
    }

    /** Confirms the Sahyog screen's choice and opens the bank details. */
    static BankDetailsActivity next(Sahyog2_Activity sahyog) {
        assertEquals("Next", text(sahyog, R.id.btn_submit_sahyog));
        click(sahyog, R.id.btn_submit_sahyog);
        // Submitting on the Sahyog screen asks for a Yes before bank details open.
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        return follow(sahyog, BankDetailsActivity.class);
    }

    /** Submits the bank details (with a remark when editing) and follows the thanks to my requests. */
    static SahyogRequestActivity2 submit(BankDetailsActivity bank, String remark) {
        click(bank, R.id.btn_submit_sahyog);
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        // A new request passes null and gets no remark dialog. An edit or a renewal passes a
        // remark, which is typed into the remark dialog before Yes.
        if (remark != null) {
            Dialog remarks = dialogWith(R.id.edit_remarks);
            ((TextView) remarks.findViewById(R.id.edit_remarks)).setText(remark);
            remarks.findViewById(R.id.btn_yes).performClick();
        }
        Dialog thanks = dialogWith(R.id.btnOK);
        // The thanks title must be the app's `arji` string.
        assertEquals(bank.getString(R.string.arji), ((TextView) thanks.findViewById(R.id.tvTitle)).getText().toString());
        thanks.findViewById(R.id.btnOK).performClick();
        return follow(bank, SahyogRequestActivity2.class);
    }

    @Test
    public void newRequestWithBankDetailsIsListed() throws Exception {
        grantStorage();
        signIn("4101", "Harish Mohan Desai", "4111", "Harish Desai");
        Sahyog2_Activity sahyog = tile(home(), R.id.ll_sahyog, Sahyog2_Activity.class);
        RecyclerView list = members(sahyog);
        assertEquals("Harish Desai", box(list, 0).getText().toString());
        assertEquals("Monthly Support", box(list, 1).getText().toString());
        // Submitting with nothing ticked shows a toast and stays on the screen.
        click(sahyog, R.id.btn_submit_sahyog);
        assertEquals("Please Select Members For Sahyog Request", ShadowToast.getTextOfLatestToast());

        // Ticking box 6 leads to the Food Support row for another family member that the listing
        // checks below.
        box(list, 6).performClick();
        BankDetailsActivity bank = next(sahyog);
        fillBank(bank, "Harish Desai", "12345678");
        // The cheque field shows `cheque.png` even though this test picks no file.
        assertEquals("cheque.png", text(bank, R.id.tv_cheque1));
        String rows = texts(openRequests(submit(bank, null)));
        assertTrue(rows, rows.contains("Meena Harish Desai") && rows.contains("Food Support | Status : | Pending"));
    }

    @Test
    public void editingARequestChangesThatRequest() throws Exception {
        signIn("4102", "Mahesh Dinkar Trivedi", "4121", "Mahesh Trivedi");
        Sahyog2_Activity sahyog = fromMyRequests(R.id.ivEdit);
        RecyclerView list = members(sahyog);
        // the request being edited (not the family's later, rejected one) ticks the list
        waitUntil(() -> box(list, 1).isChecked());
        assertTrue(box(list, 0).isChecked());
        assertFalse(box(list, 6).isChecked());

        // Ticking box 2 adds the Food Support item that the edited request then lists as Pending.
        box(list, 2).performClick();
        BankDetailsActivity bank = next(sahyog);
        // The bank form is filled from the saved request. Once the account name has arrived, the
        // saved account number and cheque file are checked.
        waitUntil(() -> text(bank, R.id.edit_accountname).length() > 0);
        assertEquals("4102000111", text(bank, R.id.edit_accountno));
        assertEquals("member.png", text(bank, R.id.tv_cheque1));
        // Only the confirm-account field is typed, with the same number as the saved account.
        type(bank, R.id.edit_confrmaccountno, "4102000111");
        RecyclerView open = openRequests(submit(bank, "Food support too"));
        String rows = texts(open);
        assertTrue(rows, rows.contains("Monthly Support | Status : | In Process") && rows.contains("Food Support | Status : | Pending"));
        // Exactly five open rows show that the edit changed that one request and added no other.
        assertEquals(rows, 5, open.getAdapter().getItemCount());
    }

    @Test
    public void renewingARequest() throws Exception {
        signIn("4103", "Nilesh Jagdish Vyas", "4141", "Nilesh Vyas");
        Sahyog2_Activity sahyog = fromMyRequests(R.id.ivRenew);
        RecyclerView list = members(sahyog);
        // Ticking box 3 changes the renewed choice before bank details open.
        box(list, 3).performClick();
        BankDetailsActivity bank = next(sahyog);
        // The saved account number must arrive before the confirm field is typed to match it.
        waitUntil(() -> text(bank, R.id.edit_accountno).equals("4103000111"));
        type(bank, R.id.edit_confrmaccountno, "4103000111");
        View header = row(openRequests(submit(bank, "Renewing")), 0);
        // The first row's created date must be today in `dd/MM/yyyy` form, and its Renew button
        // must be gone.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) header.findViewById(R.id.tvCdate)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.ivRenew).getVisibility());
    }

    @Test
    public void editingWithoutASavedRequestLoadsTheListOnce() {
        signIn("6208", "Dinesh Naran Patel", "301", "Dinesh Patel");
        // The `sahyog_get` count taken here lets the last assert prove that the edit-mode screen,
        // opened with no saved request, asked only once.
        int calls = requests("sahyog/sahyog_get");
        Sahyog2_Activity sahyog = answered(() -> Robolectric.buildActivity(Sahyog2_Activity.class, new Intent().putExtra("IS_EDIT", true)).setup().get(), "sahyog/sahyog_get");
        RecyclerView list = members(sahyog);
        int items = list.getAdapter().getItemCount();
        // `settle` lets any later load run. An unchanged item count shows the list was not filled
        // a second time.
        settle();
        assertEquals(items, list.getAdapter().getItemCount());
        assertEquals(calls + 1, requests("sahyog/sahyog_get"));
    }

}
