/*
 * Family search form that sends a PFC number, names, vatni, city and country to
 * ApiClient.getSearchDetails. onCreate sets up the toolbar with an up arrow, looks up the fields
 * and attaches listeners. Tapping the vatni field opens a single-choice dialog that writes the
 * chosen value into that field. The search button checks connectivity, then SearchDarshika reads
 * every field and sends them under a shared progress dialog. A successful reply with data is only
 * logged, and an HTTP error or network failure is shown as a toast.
 */
package com.braberex.landmarklive.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SearchModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DarshikaBookActivity extends AppCompatActivity {

    LandMarkApplication application;
    TextInputEditText etFirstName, etMiddleName, etSurname, etCity, etPFCNo, etVatni, etCountry;
    Button btn_searchfamily;
    ConnectionManager connectionManager;
    /**
     * Filled from the inputs each time a search runs, so they hold the values of the last request.
     */
    String str_firts,str_middle,str_surname,str_city,str_pfc,str_vatni,str_country;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darshikabook);
        application = (LandMarkApplication) getApplicationContext();
        connectionManager = new ConnectionManager();
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_education);
        setSupportActionBar(toolbar);
        LandMarkApplication.getGetInstance().setCurrentScreen("Education");
        getSupportActionBar().setTitle(String.valueOf("Darshika Book"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before OnClickListener, because the listeners are attached to the views it
        // looks up.
        finViewbyId();
        OnClickListener();
    }

    private void OnClickListener() {

        etVatni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVatniDialog();
            }
        });

        btn_searchfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, only a toast appears; no progress dialog is shown and no request is
                // made.
                if (!ConnectionManager.checkInternetConnection(DarshikaBookActivity.this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    return;
                }
                SearchDarshika();

            }
        });

    }

    /**
     * Reads all seven fields at call time and passes them in the order pfc, first, middle,
     * surname, vatni, country, city, with country ahead of city. Empty fields are sent as empty
     * strings.
     */
    private void SearchDarshika() {
            Utility.getProgressDialog("Please wait",DarshikaBookActivity.this);
        str_pfc = etPFCNo.getText().toString();
        str_firts = etFirstName.getText().toString();
        str_middle = etMiddleName.getText().toString();
        str_surname = etSurname.getText().toString();
        str_vatni = etVatni.getText().toString();
        str_city = etCity.getText().toString();
        str_country = etCountry.getText().toString();
        ApiClient.getSearchDetails(str_pfc, str_firts, str_middle, str_surname, str_vatni, str_country, str_city, new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                // The shared progress dialog is hidden first, whatever the outcome.
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                        // Only a true status with a non-empty data list reaches the log; any other
                        // successful reply shows nothing.
                        if (response.body().isStatus() && null != response.body().getData() && response.body().getData().size() > 0) {
                            Log.e("responce-- ", response.toString());

                        }
                } else {
                    // An unsuccessful response usually carries no parsed body
                    String message = response.body() != null ? "" + response.body().getMessage() : "" + response.message();
                    // The message falls back to response.message(), the HTTP reason text, when
                    // there is no parsed body.
                    Toast.makeText(getApplicationContext()
                            , message, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                // String concatenation turns a null throwable message into the text "null".
                Toast.makeText(getApplicationContext()
                        , "" + t.getMessage(), Toast.LENGTH_LONG).show();
                Utility.hideProgressDialog();
            }
        });
    }

    private void finViewbyId() {

        etPFCNo = findViewById(R.id.etPFC);
        etFirstName =  findViewById(R.id.etFirstName);
        etMiddleName = findViewById(R.id.etMiddleName);
        etSurname = findViewById(R.id.et_surname);
        etCity = findViewById(R.id.spin_city);
        etCountry = findViewById(R.id.spin_country);
        etVatni = findViewById(R.id.spin_vatani);
        btn_searchfamily = findViewById(R.id.btn_searchFamily);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home.
            case android.R.id.home:
                // app icon in action bar clicked; close this screen.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showVatniDialog(){
        // Each entry becomes a one-key map under "Vatni", which SimpleAdapter binds to
        // text_alertlist in the row layout.
        final String[] vatniList = { "Braberex","Khimat"};
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> item;
        // The bound 2 is written out by hand and matches vatniList's length, so adding an entry
        // means changing both.
        for (int i = 0; i < 2; i++) {
            item = new HashMap<>();
            item.put("Vatni", vatniList[i]);
            items.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, items,
                R.layout.simple_spinner_dropdown_item, new String[]{"Vatni"},
                new int[]{R.id.text_alertlist});

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (items.size() > 0) {
            builder.setTitle("Vatni");
        }
        // With -1 no item starts selected. Tapping an item writes vatniList[which] into the field
        // and closes the dialog, so the index must line up with the adapter's rows.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                etVatni.setText(vatniList[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
