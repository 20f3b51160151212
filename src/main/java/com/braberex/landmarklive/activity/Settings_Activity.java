/*
 * Lets the user turn notifications and notification sound on or off, and saves both only when the
 * save button is pressed. declaration() binds the views and loads the stored values into
 * isnotification and isSound. onClickListenerEvent() makes each checkbox copy its checked state
 * into its field, and the save handler writes the fields to preferences and closes the screen. The
 * fields also survive activity recreation through the saved instance state.
 */
package com.braberex.landmarklive.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.utils.SharedPrefManager;

/**
 * Edits two stored booleans: NOTIFICATION, and the sound setting stored under the key "true".
 * NOTIFICATION defaults to true and the sound to false when never saved.
 */
public class Settings_Activity extends AppCompatActivity {
    CheckBox checkBox_noti;
    CheckBox checkBox_sound;
    LandMarkApplication application;
    /**
     * Read in declaration() to decide whether the stored values are shown in the checkboxes.
     */
    boolean islogin,isguest,isnonpfc;

    boolean isnotification=false;
    /**
     * isNotiSound is the sound value as loaded; isSound is the editable copy that is saved.
     */
    boolean isNotiSound=false;
    boolean isSound=false;
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinbg);
        declaration();
        onClickListenerEvent();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps unsaved choices when the activity is recreated.
        outState.putBoolean("isnotification", isnotification);
        outState.putBoolean("isSound", isSound);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so the restored values replace those just
        // loaded from preferences; a missing key keeps the current value.
        isnotification = savedInstanceState.getBoolean("isnotification", isnotification);
        isSound = savedInstanceState.getBoolean("isSound", isSound);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void onClickListenerEvent() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //saving the notification settings in the SharedPreferences
                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                // NOTIFICATION is written through the application's preferences editor, while the
                // sound value goes through SharedPrefManager instead.
                editor.putBoolean("NOTIFICATION",isnotification);
                if(isSound){
                    // The sound setting lives under the literal key "true" of SharedPrefManager,
                    // which declaration() and NotificationUtils read back. The if/else amounts to
                    // storing isSound.
                    SharedPrefManager.getInstance(Settings_Activity.this).setBooleanPreference("true",true);
                }else{
                    SharedPrefManager.getInstance(Settings_Activity.this).setBooleanPreference("true", false);
                }
                // apply() writes asynchronously, so finish() below does not wait for the disk
                // write.
                editor.apply();
                Toast.makeText(getApplicationContext(),"Changes Saved SuccessFully",Toast.LENGTH_LONG).show();
                finish();


            }
        });
        checkBox_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the save button persists anything; these listeners just mirror the box into
                // its field.
                if(checkBox_noti.isChecked()){
                    isnotification=true;
                }else{
                    isnotification=false;
                }
            }
        });
        checkBox_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox_sound.isChecked()){
                    isSound=true;
                }else{
                    isSound=false;
                }
            }
        });
    }

    //initialize all the views
    private void declaration() {
        //setting up the Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar_myReq);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        checkBox_noti=findViewById(R.id.checkbox_noti);
        checkBox_sound=findViewById(R.id.checkbox_sound);
        button=findViewById(R.id.bt_NOTIR);
        application = (LandMarkApplication) getApplicationContext();
        isnotification = application.getSharedPreferences().getBoolean("NOTIFICATION",true);
        isNotiSound = SharedPrefManager.getInstance(this).getBooleanPreference("true");
        // start from the stored sound setting so saving without a change keeps it
        isSound = isNotiSound;
        // These flags come from the application preferences and default to false when never
        // stored.
        islogin = application.getSharedPreferences().getBoolean("islogin", false);
        isguest = application.getSharedPreferences().getBoolean("isguest", false);
        isnonpfc = application.getSharedPreferences().getBoolean("IS_NONPFC", false);
      // Stored values are shown only for a logged-in, guest or non-PFC user; otherwise both boxes
      // start unchecked, while isnotification and isSound still hold the stored values.
      if(islogin||isnonpfc||isguest){
        if(isnotification){
            checkBox_noti.setChecked(true);
        }else {
            checkBox_noti.setChecked(false);
        }
        if(isNotiSound){
            checkBox_sound.setChecked(true);
        }else{
            checkBox_sound.setChecked(false);
        }

        }else {
          checkBox_sound.setChecked(false);
          checkBox_noti.setChecked(false);
      }
    }


    private void checkLogin(){
    }
}
