/*
 * Drives the app's placeholder screen and its rating screen from the places that open them. Two
 * drawer entries, the Vanita sheet's modification row and the donor screen's donate button each
 * lead to the placeholder, and underConstruction checks its title and back arrow. The rating
 * screen's button hands off to the store. Vanita and donor paths sign in with a four-digit PFC
 * first.
 */
package com.braberex.landmarklive.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.DonorActivity;
import com.braberex.landmarklive.activity.RattingActivity;
import com.braberex.landmarklive.activity.UnderConstuction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The placeholder and rating screens, from the places that open them. */
public class OtherScreensTest extends JobsTest {

    /** The placeholder opens with its title, and its back arrow closes it. */
    static void underConstruction(android.app.Activity from) {
        // Takes the screen that the last tap asked `from` to start; its back arrow must finish it.
        UnderConstuction screen = follow(from, UnderConstuction.class);
        assertEquals("Under Construction", text(screen, R.id.tvPage));
        tap(screen.findViewById(R.id.ivBack));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerUtilityAndFeedbackAreUnderConstruction() {
        DashboardActivity home = home();
        drawer(home, R.id.nav_menu_utility);
        underConstruction(home);
        drawer(home, R.id.nav_menu_feedback);
        underConstruction(home);
    }

    @Test
    public void rateUsOpensTheAppsStorePage() {
        DashboardActivity home = home();
        drawer(home, R.id.nav_menu_rating);
        RattingActivity rate = follow(home, RattingActivity.class);
        tap(rate.findViewById(R.id.btnRate));
        // The rate button starts a view intent for the app's own store page; the test reads that
        // intent back and does not open it.
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.braberex.landmarklive", store.getDataString());
    }

    @Test
    public void vanitaModificationFormIsUnderConstruction() {
        signIn("1234");
        DashboardActivity home = home();
        tap(home.findViewById(R.id.ll_vanita));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_Modification));
        underConstruction(home);
    }

    @Test
    public void donorsDonateButtonIsUnderConstruction() {
        signIn("1234");
        DashboardActivity home = home();
        drawer(home, R.id.nav_menu_donor);
        DonorActivity donor = follow(home, DonorActivity.class);
        tap(donor.findViewById(R.id.btn_donateBhim));
        // The donor screen is passed, not home, because the placeholder is started from it.
        underConstruction(donor);
    }
}
