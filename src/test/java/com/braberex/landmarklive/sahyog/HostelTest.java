/*
 * Covers a hostel application by a family member. Picking the third member fills the occupation
 * and mobile fields, and the office and reference details are typed by hand. Next leads to the
 * terms screen, where the checkbox and submit send the request. The thanks then leads to the
 * request listing, which must show the new row as Pending. A second test builds the listing,
 * closes it before its list answer arrives, and checks that no dialog is left showing.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.HostelRequestListingActivity;
import com.braberex.landmarklive.activity.Hostels_Activity;
import com.braberex.landmarklive.activity.TermsConditionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** H1-H2: a hostel application through its terms, and my hostel requests. */
public class HostelTest extends AreaTest {

    @Test
    public void applicationThroughTheTermsIsListed() {
        signIn("4101", "Harish Mohan Desai", "4111", "Harish Desai");
        Hostels_Activity hostel = answered(() -> tile(home(), R.id.ll_hostel, Hostels_Activity.class), "unity/get_pfc_details");
        click(hostel, R.id.edit_first);
        // Choice 2 is the third member. The screen fills in that member's occupation and mobile
        // from the family answer.
        choose(2);
        assertEquals("Karan Harish Desai", text(hostel, R.id.edit_first));
        assertEquals("Student", text(hostel, R.id.edit_occupation));
        assertEquals("9824100003", text(hostel, R.id.edit_mobile));
        type(hostel, R.id.edit_officename, "Desai Traders");
        type(hostel, R.id.edit_addressoffice, "Ring Road, Surat");
        type(hostel, R.id.edit_officePhone, "0261240000");
        type(hostel, R.id.edit_refe, "Mahesh Trivedi");
        click(hostel, R.id.btn_next);
        // The terms screen is followed together with the terms path, which it asks for once it
        // opens.
        TermsConditionsActivity terms = answered(() -> follow(hostel, TermsConditionsActivity.class), "requests/hostel_terms_conditions");
        click(terms, R.id.checkbox1);
        click(terms, R.id.btn_submit);
        Dialog thanks = dialogWith(R.id.btnOK);
        assertEquals("Your hostel request has been submitted", ((TextView) thanks.findViewById(R.id.tvDescription)).getText().toString());
        thanks.findViewById(R.id.btnOK).performClick();
        HostelRequestListingActivity mine = follow(terms, HostelRequestListingActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_hostel);
        // The rows are read only once the list has an adapter.
        waitUntil(() -> list.getAdapter() != null);
        String rows = texts(list);
        assertTrue(rows, rows.contains("Karan Harish Desai") && rows.contains("Desai Traders") && rows.contains("Mahesh Trivedi")
                && rows.contains("9824100003") && rows.contains("Pending"));
    }

    @Test
    public void noRequestsAnswerForAClosedScreenShowsNothing() {
        signIn("4103", "Nilesh Jagdish Vyas", "4141", "Nilesh Vyas");
        // Closed before the looper runs again, so the answer always comes after onDestroy.
        answered(() -> Robolectric.buildActivity(HostelRequestListingActivity.class).create().start().resume().pause().stop().destroy(),
                "requests/hostel_view");
        // The no-requests answer arrives after the screen was destroyed, so no dialog may be
        // showing afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
