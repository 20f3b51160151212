/*
 * Loads every image path from the media store into an in-memory list once, in onCreate, and shows
 * that list in a grid where a tap toggles one Image's isSelected flag. The selection lives only in
 * those Image objects. getSelectedImages rebuilds the ticked subset by scanning the whole list
 * each time, both for the limit check and for the result. Done packs that subset into the result
 * Intent and closes the screen.
 */
package com.braberex.landmarklive.MultiImageSelectFromGallery.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.braberex.landmarklive.MultiImageSelectFromGallery.models.Image;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.tools.Tools;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the device's images, newest first, for the user to tick up to the "limit" extra. Done
 * returns the ticked ones as a list of Image under "images" with RESULT_OK.
 */
public class AlbumSelectActivity extends AppCompatActivity {

    /**
     * Filled by loadImages before the adapter is created; a grid position is an index into this
     * list.
     */
    private ArrayList<Image> images = new ArrayList<>();
    private int limit;
    /**
     * Kept as a field so the item click listener can call notifyDataSetChanged on it.
     */
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        // The caller sends no "limit" once it holds its maximum of images, so then none can be
        // ticked.
        limit = getIntent().getIntExtra("limit", 0);
        Tools.setBackHeader(this, "Select Images");
        loadImages();

        GridView gridView = findViewById(R.id.gridView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A row is inflated only when the grid has no recycled view to reuse; a reused
                    // row gets its image and check box reset below, so it shows no earlier image's
                    // state.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false);
                }
                ImageView ivImage = convertView.findViewById(R.id.ivImage);
                CheckBox cbSelected = convertView.findViewById(R.id.cbSelected);
                // Decoding at 300 by 300 with a centre crop keeps each thumbnail small instead of
                // loading full-size photos.
                Picasso.get().load(new File(images.get(position).path)).resize(300, 300).centerCrop().into(ivImage);
                cbSelected.setChecked(images.get(position).isSelected);
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Image image = images.get(position);
                // Unticking is always allowed, but a new tick is refused once the count reaches
                // limit: with limit 3 and three ticked, tapping a fourth shows the toast and
                // changes nothing, while tapping a ticked one drops the count to 2.
                if (!image.isSelected && getSelectedImages().size() >= limit) {
                    Toast.makeText(AlbumSelectActivity.this, "You can select maximum " + limit + " images", Toast.LENGTH_SHORT).show();
                    return;
                }
                image.isSelected = !image.isSelected;
                // Redraws the grid so each check box follows its flag.
                adapter.notifyDataSetChanged();
            }
        });

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Image is Parcelable, which lets the list travel in the Intent; only ticked
                // entries are sent, each with isSelected true.
                data.putParcelableArrayListExtra("images", getSelectedImages());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadImages() {
        // Only the file path column is requested, so column 0 below is that path.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(new Image(cursor.getString(0)));
        }
        // Releases the cursor once every row has been copied into images.
        cursor.close();
    }

    /**
     * Returns a new list holding the same Image objects in gallery order, so adding to or removing
     * from it does not change the grid.
     */
    private ArrayList<Image> getSelectedImages() {
        ArrayList<Image> selected = new ArrayList<>();
        for (Image image : images) {
            if (image.isSelected) {
                selected.add(image);
            }
        }
        return selected;
    }

}
