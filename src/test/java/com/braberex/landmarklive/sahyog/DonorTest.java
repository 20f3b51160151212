/*
 * Drives the donation screen through the three ways a person can donate: a signed-in family member
 * who picks a relative, a non-PFC user, and a guest who first declines to sign in. The `donor`
 * helper opens the screen from the dashboard drawer, along with the backend paths the screen asks
 * for. The `donate` helper then finishes the shared part of the form and checks the thanks dialog.
 * So each test only does the part that belongs to the member, the non-PFC user or the guest, and
 * then hands over to `donate`.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.DonorActivity;
import com.braberex.landmarklive.activity.Login_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** D1: a donation by a member, by a non-PFC user and by a guest. */
public class DonorTest extends AreaTest {

    /**
     * The guest test passes no paths here. For a guest, `event/get` is only passed later, with the
     * click on No that lets the guest go on without signing in.
     */
    static DonorActivity donor(DashboardActivity home, String... loads) {
        return answered(() -> drawer(home, R.id.nav_menu_donor, DonorActivity.class), loads);
    }

    /** Picks the event, types the amount, submits and returns the thanks' text. */
    static String donate(DonorActivity donor, String name, String amount) {
        type(donor, R.id.edit_doner, name);
        click(donor, R.id.spinner_event);
        assertEquals(Arrays.asList("General Donation", "Education Fund", "Medical Relief Fund"), items());
        // Choice 1 is the second of the three events checked just above.
        choose(1);
        type(donor, R.id.edit_amount, amount);
        click(donor, R.id.btn_submit_donar);
        Dialog thanks = dialogWith(R.id.btnOK);
        assertEquals(donor.getString(R.string.Thanks), ((TextView) thanks.findViewById(R.id.tvTitle)).getText().toString());
        // The message is read before OK is clicked, so it is taken from the dialog as it was
        // shown.
        String message = ((TextView) thanks.findViewById(R.id.tvDescription)).getText().toString();
        thanks.findViewById(R.id.btnOK).performClick();
        // Confirming the thanks must close the donation screen.
        assertTrue(donor.isFinishing());
        return message;
    }

    @Test
    public void memberDonatesForAFamilyMember() {
        signIn("4102", "Mahesh Dinkar Trivedi", "4121", "Mahesh Trivedi");
        DonorActivity donor = donor(home(), "unity/get_pfc_details", "event/get");
        click(donor, R.id.spinner_member);
        assertEquals(Arrays.asList("Mahesh Trivedi", "Kavita Trivedi"), items());
        choose(1);
        // Only the start of the message is compared, so any text after the recorded amount does
        // not affect the result.
        assertTrue(donate(donor, "Mahesh Trivedi", "501").startsWith("Thank you Mahesh Trivedi. Your donation of Rs. 501 has been recorded"));
    }

    @Test
    public void nonPfcUserDonates() {
        signIn("50901", "Alpa Shah", "4171", "Alpa Shah");
        DonorActivity donor = donor(home(), "registers/get_non_pfc_user_details", "event/get");
        click(donor, R.id.spinner_member);
        assertEquals("Alpa Shah", items().get(0));
        choose(0);
        assertTrue(donate(donor, "Alpa Shah", "251").startsWith("Thank you Alpa Shah. Your donation of Rs. 251"));
    }

    @Test
    public void guestSignsInOrDonatesWithFullContact() {
        DashboardActivity home = home();
        DonorActivity donor = donor(home);
        // Yes dismisses the dialog with a toast and starts the login screen with `OBJECT` set to
        // "Donor".
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        assertEquals("Dismissed..!!", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(donor).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals("Donor", login.getStringExtra("OBJECT"));

        donor = donor(home);
        // No keeps the guest on the screen, and only then are the events asked for. So the contact
        // fields are typed after this click.
        answered(() -> dialogWith(R.id.btn_no).findViewById(R.id.btn_no).performClick(), "event/get");
        type(donor, R.id.edit_guestname, "Vimal Mehta");
        type(donor, R.id.edit_email, "vimal@mail.example");
        // A five-digit phone number makes submit set an error on the phone field and stop there.
        // The ten-digit number typed afterwards passes that check.
        type(donor, R.id.edit_phone, "98240");
        type(donor, R.id.edit_address, "9 Hill Road");
        type(donor, R.id.edit_city, "Pune");
        type(donor, R.id.edit_state, "Maharashtra");
        type(donor, R.id.edit_country, "India");
        type(donor, R.id.edit_pincode, "411001");
        type(donor, R.id.edit_doner, "Vimal Mehta");
        type(donor, R.id.edit_amount, "1001");
        click(donor, R.id.spinner_event);
        choose(0);
        click(donor, R.id.btn_submit_donar);
        assertEquals("Enter Valid Phone no.", ((EditText) donor.findViewById(R.id.edit_phone)).getError().toString());
        type(donor, R.id.edit_phone, "9824011111");
        // `donate` types the name and amount again and reselects an event. From this guest part,
        // the contact fields are what carry over.
        assertTrue(donate(donor, "Vimal Mehta", "1001").startsWith("Thank you Vimal Mehta. Your donation of Rs. 1001"));
    }
}
