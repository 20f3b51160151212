/*
 * A non-PFC user opens the add-member screen from the drawer and sees a Self row plus the head
 * name and number already filled in. The user then adds a member with a relation, a mobile number,
 * a birth date set through the date picker, and a photo. Confirming the success dialog reloads the
 * member list, which must now show the new member as Son, and leaves the name field empty.
 */
package com.braberex.landmarklive.sahyog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.AddFamilyMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** F1: a non-PFC user adds a family member and sees the members. */
public class FamilyTest extends AreaTest {

    @Test
    public void addedMemberIsListedWithItsRelation() throws Exception {
        grantStorage();
        signIn("50901", "Alpa Shah", "4171", "Alpa Shah");
        AddFamilyMemberActivity add = answered(() -> drawer(home(), R.id.nav_add_member, AddFamilyMemberActivity.class),
                "registers/get_non_pfc_user_details");
        RecyclerView list = add.findViewById(R.id.recycler_relation);
        assertTrue(texts(list), texts(list).startsWith("Alpa Shah | Self"));
        assertEquals("Alpa Shah", text(add, R.id.edit_head));
        assertEquals("50901", text(add, R.id.edit_nonpfc));

        click(add, R.id.edit_relation);
        // Relation choice 2 is the one the reloaded list shows as Son.
        choose(2);
        type(add, R.id.edit_name, "Dev Shah");
        type(add, R.id.edit_mobile, "9824900003");
        click(add, R.id.edit_dob);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months count from zero, so month 4 appears as 5 in the field. Day and month
        // are shown without leading zeros.
        date.updateDate(2012, 4, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the picker's result reaches the field before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9-5-2012", text(add, R.id.edit_dob));
        click(add, R.id.btn_uploadphoto);
        pick(add, "dev.png", "image/png");
        click(add, R.id.btn_submit);
        Dialog done = dialogWith(R.id.btnOK);
        assertEquals("Success", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        // OK is clicked inside `answered` together with the details path, because confirming
        // reloads the member list.
        answered(() -> done.findViewById(R.id.btnOK).performClick(), "registers/get_non_pfc_user_details");
        RecyclerView reloaded = add.findViewById(R.id.recycler_relation);
        assertTrue(texts(reloaded), texts(reloaded).contains("Dev Shah | Son"));
        // An empty name field shows the form was cleared for the next member.
        assertEquals("", text(add, R.id.edit_name));
    }
}
