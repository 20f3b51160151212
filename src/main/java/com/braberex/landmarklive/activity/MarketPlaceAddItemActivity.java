/*
 * Runs the screen that creates a new marketplace listing or updates an existing one. The listing
 * has text fields, a category, up to five images, an optional video and up to four attached
 * product files. onCreate calls declaration, which finds the views, starts the category download,
 * fills the form from the launching intent and, in update mode, loads the images and files already
 * on the server, flagged as server entries. onResume calls onBtnClickListenerEvent, which wires
 * every button. onActivityResult reads each picked image, file or video, Base64-encodes it and
 * stores it in filepathsArrayList, selectFilepathsArrayList or videoChecksString. On submit,
 * addMarketPlaceItem or updateMarketPlaceItem turns those lists into JSON arrays and sends one
 * ApiClient.addMarketPlaceItems request. Deleting a server entry calls callDeleteApi at once,
 * apart from the submit.
 */
package com.braberex.landmarklive.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.braberex.landmarklive.Adapter.AddImageAdapter;
import com.braberex.landmarklive.Adapter.FileAdapter;
import com.braberex.landmarklive.MultiImageSelectFromGallery.activities.AlbumSelectActivity;
import com.braberex.landmarklive.MultiImageSelectFromGallery.models.Image;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.AddMpItemResModel;
import com.braberex.landmarklive.model.DeleteImageResModel;
import com.braberex.landmarklive.model.Filepaths;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.model.MarketPlaceCategoryResModel;
import com.braberex.landmarklive.model.MarketPlaceFilePath;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.ExifUtil;
import com.braberex.landmarklive.utils.FileUtils;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.braberex.landmarklive.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MarketPlaceAddItemActivity extends AppCompatActivity {

    private static final String TAG = "AddItemActivity";
    private static final int RC_CAMERA_AND_GALLERY = 5;
    /**
     * Request code for the video picker started by selectVideo; onActivityResult matches it to
     * read, size-check and encode the chosen video.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 7;
    /**
     * Request code passed by UploadFiles when it asks for storage permissions.
     */
    private static final int REQUEST_CODE_PERMISSION = 3;
    RelativeLayout rlItem;
    RecyclerView rvImage;
    Button btnChatRoom, btnMyPost;
    ImageView ivCamera;
    EditText etDescription, etName;
    CardView cvImageView;
    /**
     * Horizontal once declaration sets its orientation; used by the image strip in rvImage. Every
     * image adapter that is built reuses this same instance.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Set to vertical in declaration and used only for the list of server files shown in update
     * mode. getFileList later gives recyclerView_file a new manager of its own.
     */
    LinearLayoutManager dataLinearLayoutManager = new LinearLayoutManager(this);
    TextInputEditText etItemName, etItemDesc, etKeywords, etWebLink, etItemPrice, et_product_file_name, etCategory;
    /**
     * Set by getPictureFile to the temp file the camera app writes into, and read back in the
     * REQUEST_CAMERA branch. Both result branches then overwrite it with the MediaStore path of
     * the rotated copy.
     */
    String pictureFilePath;
    /**
     * Request codes for the camera and for the multi-select album. They differ from 10, the file
     * picker code used in UploadFiles, and from REQUEST_TAKE_GALLERY_VIDEO (7), so each result
     * reaches only one branch.
     */
    public int REQUEST_CAMERA = 0, REQUEST_GALLERY = 1;
    Button btnSubmit, btnSelctImage, btnSelectVideo;
    /**
     * Text values copied from the form or the intent. strPfcNo and strPostedByName come from
     * shared preferences and are sent with every add or update request.
     */
    private String strItemName, strItemDesc, strItemKeywords, strPfcNo, strPostTime, strCategory, strHeadName, strCategoryId, strPostedByName;
    private ArrayList<File> mFile = new ArrayList<>();
    /**
     * Holds the listing's images, both newly picked ones (server false, Base64 in stringfile) and
     * ones already on the server (server true, with an id). The five-image limit is checked before
     * the pickers open.
     */
    private ArrayList<MarketPlaceFilePath> filepathsArrayList = new ArrayList<>();
    private VideoView videoView;
    private String fileImagepath;
    private String videoFilePath;
    /**
     * Base64 text of the whole chosen video. It stays null until a video is picked, and the
     * delete-video icon sets it back to null, so the request then carries no video.
     */
    private String videoChecksString;
    private String strVideoExtension;
    private MultipartBody.Part ImagePart;
    Button btn_select_product_file;
    /**
     * Captured from et_product_file_name when the file button is tapped. It becomes the
     * description of every file returned by the next pick, because getFileList clears the field
     * straight afterwards.
     */
    private String strProductFileName;
    LinearLayout lv_filenames;
    RecyclerView recyclerView_file;
    private ProgressDialog pd;
    LandMarkApplication application;
    /**
     * Attached product files. New entries carry Base64 content, and server entries carry only id,
     * URL and description. The four-file limit is checked before the picker is opened.
     */
    private ArrayList<Filepaths> selectFilepathsArrayList = new ArrayList<>();
    private FileAdapter productFileAdapter;
    GetMarketPlacePostListResModel.GetMarketPlacePostResModel mMarketPlaceDataModel = new GetMarketPlacePostListResModel.GetMarketPlacePostResModel();
    private String strVideoUrl;
    private String strPrice, strWebLink;
    /**
     * Defaults to true; the intent extra isAdd set to false switches the screen to update mode.
     * That affects the header text, the loading of server media, which API path is built and what
     * happens after a successful submit.
     */
    boolean isAdd = true;
    /**
     * Id of the listing being updated, passed as the id argument in update mode; add mode sends an
     * empty string instead.
     */
    private String strID;
    private ImageView ivDeleteVideo;

    /**
     * Server images of the listing being edited, taken from Utility in update mode and copied into
     * filepathsArrayList as server entries.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageResModelsList = new ArrayList<>();

    private ArrayList<GetMarketPlacePostListResModel.FileList> filListModelsList = new ArrayList<>();
    private Uri videoUri;

    /**
     * Filled when getCategoryApi returns. Until then showCategory returns without showing
     * anything.
     */
    private ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> mainCategoryResModelsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before declaration, because declaration looks up every view with
        // findViewById.
        setContentView(R.layout.activity_addmarketplaceitem);
        declaration();
    }

    /**
     * Lets the user pick any video through a chooser. The result comes back to onActivityResult
     * under REQUEST_TAKE_GALLERY_VIDEO.
     */
    public void selectVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
    }

    /**
     * Rebuilds the file list display from selectFilepathsArrayList. Each call creates a new
     * FileAdapter and layout manager, clears the file-name field and relabels the button to "Add
     * File". With an empty list it only relabels the button to "Select File" and leaves the list
     * view as it is. It runs after each picked file and also on every tap of the file button.
     */
    public void getFileList() {
        if (selectFilepathsArrayList.size() != 0) {
            et_product_file_name.getText().clear();
            btn_select_product_file.setText("Add File");
            Log.e(TAG, selectFilepathsArrayList.size() + "");

            productFileAdapter = new FileAdapter(MarketPlaceAddItemActivity.this, selectFilepathsArrayList);
            lv_filenames.setVisibility(View.VISIBLE);
            recyclerView_file.setHasFixedSize(true);
            recyclerView_file.setLayoutManager(new LinearLayoutManager(MarketPlaceAddItemActivity.this));
            recyclerView_file.setAdapter(productFileAdapter);
            Log.e(TAG, "resume");
            productFileAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position, ArrayList<Filepaths> filepathsArrayList) {
                    final Dialog dialogView = new Dialog(MarketPlaceAddItemActivity.this);
                    dialogView.setContentView(R.layout.dialog_delete);
                    dialogView.setCancelable(false);
                    Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    Button btnDelete = dialogView.findViewById(R.id.btn_delete);
                    dialogView.show();
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.cancel();
                        }
                    });
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only entries that came from the server trigger a remote delete with
                            // their string id. A file picked in this session is just dropped from
                            // the list.
                            if (selectFilepathsArrayList.get(position).isServer()) callDeleteApi(selectFilepathsArrayList.get(position).getId());
                            productFileAdapter.notifyItemRemoved(position);
                            productFileAdapter.notifyDataSetChanged();
                            selectFilepathsArrayList.remove(position);
                            dialogView.cancel();

                        }
                    });
                }
            });
        } else
            btn_select_product_file.setText("Select File");
    }

    /**
     * The whole body runs only for RESULT_OK; any other result code is only logged. The
     * request-code tests are separate ifs, except that gallery and camera form an else-if pair, so
     * one result can enter only one branch.
     */
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 10 is the request code UploadFiles uses for the product file picker.
            if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // A single picked file arrives in getData(). Several files arrive in
                    // getClipData(), which the else branch handles.
                    if (data != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        if (data.getData() != null) {
                            Uri mImageUri = data.getData();
                            Cursor cursor = getApplicationContext().getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            cursor.close();
                            String checkString = "";
                            // Reads the whole file in 10240-byte chunks into memory through a
                            // Base64OutputStream. Closing that stream writes the final padded
                            // block, so toString must come after close. For example, a 30,000-byte
                            // file reads as 10240, 10240 and 9520 bytes and encodes to 40,000
                            // Base64 characters, plus the line breaks that Base64.DEFAULT inserts.
                            // If opening or reading fails, checkString stays "" and the entry is
                            // still added.
                            try (InputStream inputStream = getContentResolver().openInputStream(mImageUri)) {

                                byte[] mBytes = new byte[10240];
                                ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                                Base64OutputStream mBase64OutputStream = new Base64OutputStream(mByteArrayOutputStream, Base64.DEFAULT);

                                int i;

                                while ((i = inputStream.read(mBytes)) != -1) {

                                    mBase64OutputStream.write(mBytes, 0, i);

                                }
                                mBase64OutputStream.close();
                                checkString = mByteArrayOutputStream.toString();

                            } catch (FileNotFoundException e) {
                                Log.e(TAG, "FileNotFoundException " + e.getMessage());

                            } catch (IOException e) {
                                Log.e(TAG, "IOException " + e.getMessage());
                            }


                            // The File is built from the URI's path component and is not resolved
                            // through the content resolver. The upload uses only the Base64 string
                            // set below.
                            final File imgFile = new File(mImageUri.getPath());
                            Filepaths filepaths = new Filepaths();
                            // The shown name is the provider's DISPLAY_NAME, looked up with
                            // queryName.
                            filepaths.setPath(queryName(getApplicationContext().getContentResolver(), mImageUri));
                            filepaths.setFile(imgFile);
                            filepaths.setServer(false);
                            filepaths.setImagefiles(mImageUri.getPath());
                            Uri uri = Uri.fromFile(imgFile);
                            filepaths.setStringfile(checkString);
                            Log.e(TAG, "string" + checkString);
                            Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + mImageUri.getPath());
                            Log.e(TAG, "path" + Environment.getDataDirectory() + imgFile.getPath());
                            // The extension is derived from the MIME type the resolver reports, so
                            // it has no leading dot, for example "pdf".
                            String ext = getExt(mImageUri);
                            filepaths.setExtention(ext);
                            // Every file from one pick gets the name typed before the picker
                            // opened.
                            filepaths.setFileName(strProductFileName);
                            Log.e("exe", "" + ext);

                            selectFilepathsArrayList.add(filepaths);
                            Log.e(TAG, selectFilepathsArrayList.size() + "file");
                            getFileList();
                        } else {
                            // Each ClipData item gets the same read, encode and record steps as a
                            // single file, with the same file name. All returned items are added,
                            // because the four-file count is checked only when the picker is
                            // launched.
                            if (data.getClipData() != null) {
                                ClipData mClipData = data.getClipData();
                                ArrayList<Uri> mArrayUri = new ArrayList<>();
                                for (int i = 0; i < mClipData.getItemCount(); i++) {
                                    Uri uri = mClipData.getItemAt(i).getUri();
                                    mArrayUri.add(uri);
                                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                                    cursor.moveToFirst();
                                    cursor.close();
                                    String checkString = "";
                                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {

                                        byte[] mBytes = new byte[10240];
                                        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                                        Base64OutputStream mBase64OutputStream = new Base64OutputStream(mByteArrayOutputStream, Base64.DEFAULT);

                                        int mInt;

                                        while ((mInt = inputStream.read(mBytes)) != -1) {

                                            mBase64OutputStream.write(mBytes, 0, mInt);

                                        }
                                        mBase64OutputStream.close();
                                        checkString = mByteArrayOutputStream.toString();


                                    } catch (FileNotFoundException e) {
                                        Log.e(TAG, "FileNotFoundException " + e.getMessage());

                                    } catch (IOException e) {
                                        Log.e(TAG, "IOException " + e.getMessage());

                                    }
                                    Log.e(TAG, " Uri path" + uri.getPath());
                                    final File imgFile = new File(uri.getPath());
                                    Filepaths filepaths = new Filepaths();

                                    filepaths.setPath(queryName(getApplicationContext().getContentResolver(), uri));
                                    filepaths.setFile(imgFile);
                                    filepaths.setServer(false);
                                    filepaths.setImagefiles(uri.getPath());
                                    filepaths.setStringfile(checkString);
                                    String ext = getExt(uri);
                                    filepaths.setExtention(ext);
                                    filepaths.setFileName(strProductFileName);
                                    Log.e("exe", "" + ext);

                                    Uri uri1 = Uri.fromFile(imgFile);
                                    Log.e(TAG, "uri" + uri1.toString());
                                    Log.e(TAG, "string" + checkString);
                                    Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                                    Log.e(TAG, "path" + Environment.getDataDirectory() + imgFile.getPath());

                                    Log.e("ex", "" + getExt(uri));

                                    selectFilepathsArrayList.add(filepaths);

                                    Log.e(TAG, selectFilepathsArrayList.size() + "file");
                                    // Called once per item, so the adapter is rebuilt each time
                                    // and ends up showing the full list.
                                    getFileList();
                                }

                            }
                        }
                    }
                }
            }
            // The video is resolved to a file path only to measure its size and to play it. The
            // uploaded content is read through the content URI.
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
                videoUri = data.getData();
                String videoPath = FileUtils.getPath(MarketPlaceAddItemActivity.this, data.getData());
                Log.e("filemanagerstring----", "" + videoPath);
                File file = new File(videoPath != null ? videoPath : "");

                long fileSizeInBytes = file.length();
                // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                long fileSizeInKB = fileSizeInBytes / 1024;
                // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                long fileSizeInMB = fileSizeInKB / 1024;

                Log.e("fileSizeInMB----", "" + fileSizeInMB);

                // Both divisions truncate, so up to 27,262,975 bytes (26,623 KB, then 25 MB) pass.
                // A path that does not exist makes File.length() return 0, so this same test
                // rejects it.
                if (fileSizeInBytes == 0 || fileSizeInMB > 25) {
                    Toast.makeText(MarketPlaceAddItemActivity.this, "Please select file less than 25mb", Toast.LENGTH_SHORT).show();
                    return;
                }


                // videoUri has already been replaced by the new selection before any check below
                // can return early.
                if (videoUri != null) {

                    String[] filePathColumn = {MediaStore.Video.Media.SIZE};
                    Cursor videoCursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
                    videoCursor.moveToFirst();
                    // The SIZE column is only logged; the limit itself was applied above using
                    // File.length().
                    long size = videoCursor.getLong(videoCursor.getColumnIndex(filePathColumn[0]));
                    videoCursor.close();
                    Log.e("fileSize----", size + "");

                    String encodeFile = "";

                    // Encodes the whole video in memory. A 25 MB file (26,214,400 bytes) becomes
                    // about 35 million Base64 characters.
                    try (InputStream inputStream = getContentResolver().openInputStream(videoUri)) {

                        byte[] mBytes = new byte[10240];
                        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                        Base64OutputStream mBase64OutputStream = new Base64OutputStream(mByteArrayOutputStream, Base64.DEFAULT);

                        int i;

                        while ((i = inputStream.read(mBytes)) != -1) {

                            mBase64OutputStream.write(mBytes, 0, i);

                        }
                        mBase64OutputStream.close();
                        encodeFile = mByteArrayOutputStream.toString();


                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "FileNotFoundException " + e.getMessage());

                    } catch (IOException e) {
                        Log.e(TAG, "IOException " + e.getMessage());
                    }

                    // An empty result means the read failed or the stream was empty. The method
                    // returns before replacing videoChecksString, so an earlier video's data stays
                    // in place.
                    if (encodeFile != null && encodeFile.length() > 0) {
                        videoChecksString = encodeFile;
                    } else {
                        Toast.makeText(MarketPlaceAddItemActivity.this, "Unable to read video", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    strVideoExtension = getExt(videoUri);
                }
                // This path is played back here (the one looked up above: a picked file is copied only once).
                videoFilePath = videoPath;
                if (videoFilePath != null) {
                    // playVideo loops the chosen video muted as a preview.
                    playVideo(videoFilePath);
                }
            }
            // AlbumSelectActivity returns the chosen images as a parcelable "images" list. Each
            // one is decoded, rotated to match its EXIF orientation and saved through
            // FileUtils.getImageUri. It is then resolved back to a file path with getImageRealPath
            // and Base64-encoded from that path.
            if (requestCode == REQUEST_GALLERY && data != null) {

                ArrayList<Image> images = data.getParcelableArrayListExtra("images");

                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        pictureFilePath = images.get(i).path;
                        if (pictureFilePath != null) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(pictureFilePath);
                            Bitmap rotatedBitmap = ExifUtil.rotateBitmap(pictureFilePath, myBitmap);
                            Uri uri = FileUtils.getImageUri(this, rotatedBitmap);
                            // If the rotated copy cannot be saved, only that image is skipped, and
                            // the loop moves on to the rest.
                            if (uri == null) {
                                Toast.makeText(MarketPlaceAddItemActivity.this, "Unable to store image", Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            // getImageRealPath returns "" when the URI has no MediaStore row, so
                            // encodeImage may then get an empty path.
                            pictureFilePath = getImageRealPath(getContentResolver(), uri, null);

                            String encodeFile = FileUtils.encodeImage(pictureFilePath);

                            final File imgFile = new File(uri.getPath());
                            MarketPlaceFilePath marketPlaceFilePath = new MarketPlaceFilePath();
                            marketPlaceFilePath.setPath(pictureFilePath);
                            marketPlaceFilePath.setFile(imgFile);
                            marketPlaceFilePath.setImagefiles(uri.getPath());
                            marketPlaceFilePath.setStringfile(encodeFile);
                            marketPlaceFilePath.setServer(false);
                            // The extension is derived from the saved image's MIME type and has no
                            // leading dot. If no extension is known it is null, and
                            // updateMarketPlaceItem then leaves the image out.
                            String ext = FileUtils.getExt(uri, MarketPlaceAddItemActivity.this);
                            Log.e(TAG, "stringGallery" + encodeFile);
                            Log.e(TAG, "pathGallery" + Environment.getExternalStorageDirectory() + uri.getPath());
                            Log.e(TAG, "pathGallery" + Environment.getDataDirectory() + imgFile.getPath());
                            Log.e("exe", "" + ext);
                            marketPlaceFilePath.setExtention(ext);
                            filepathsArrayList.add(marketPlaceFilePath);

                        }
                    }
                }
                // A new adapter is built over the whole list, including earlier images, and the
                // page indicator is attached again to the refreshed RecyclerView.
                if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                    rvImage.setLayoutManager(linearLayoutManager);
                    rvImage.setHasFixedSize(true);
                    Log.e("mFileGallery", "" + filepathsArrayList.size());
                    final AddImageAdapter addImageAdapter = new AddImageAdapter(MarketPlaceAddItemActivity.this, filepathsArrayList);
                    rvImage.setAdapter(addImageAdapter);

                    ScrollingPagerIndicator recyclerIndicator = findViewById(R.id.indicator);
                    recyclerIndicator.attachToRecyclerView(rvImage);

                    addImageAdapter.OnItemClickListener(new AddImageAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View v, int position, ArrayList<MarketPlaceFilePath> path) {


                            // Images added in this session exist only locally; a server image is
                            // deleted on the server at once. onBtnClickListenerEvent is re-run so
                            // the camera placeholder returns when the last image goes.
                            if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                                if (path.get(position).isServer()) callDeleteApi(String.valueOf(path.get(position).getId()));
                                filepathsArrayList.remove(position);
                                addImageAdapter.notifyItemRemoved(position);
                            }
                            addImageAdapter.notifyDataSetChanged();

                            onBtnClickListenerEvent();
                        }

                        // Tapping the add tile only brings the image strip into view; it does not
                        // open a picker here.
                        @Override
                        public void onAddItem(View v, int position) {
                            ivCamera.setVisibility(View.GONE);
                            rvImage.setVisibility(View.VISIBLE);
                            rlItem.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else if (requestCode == REQUEST_CAMERA) {

                Bitmap myBitmap = BitmapFactory.decodeFile(pictureFilePath);
                Bitmap rotatedBitmap = ExifUtil.rotateBitmap(pictureFilePath, myBitmap);
                Uri uri = FileUtils.getImageUri(this, rotatedBitmap);
                if (uri == null) {
                    Toast.makeText(MarketPlaceAddItemActivity.this, "Unable to store image", Toast.LENGTH_SHORT).show();
                    return;
                }
                pictureFilePath = getImageRealPath(getContentResolver(), uri, null);
                String encodeFile = FileUtils.encodeImage(pictureFilePath);
                Log.e(TAG, "pictureFilePath--------------" + pictureFilePath);

                final File imgFile = new File(pictureFilePath);
                MarketPlaceFilePath marketPlaceFilePath = new MarketPlaceFilePath();
                marketPlaceFilePath.setPath(pictureFilePath);
                marketPlaceFilePath.setFile(imgFile);
                marketPlaceFilePath.setImagefiles(pictureFilePath);
                marketPlaceFilePath.setStringfile(encodeFile);
                marketPlaceFilePath.setServer(false);
                Log.e(TAG, "string" + encodeFile);
                Log.e(TAG, "path" + Environment.getExternalStorageDirectory() + uri.getPath());
                Log.e(TAG, "path" + Environment.getDataDirectory() + imgFile.getPath());
                String ext = FileUtils.getExt(uri, MarketPlaceAddItemActivity.this);
                // The camera branch always records ".jpg" with a leading dot; ext is only logged.
                // Gallery and file entries have no dot.
                marketPlaceFilePath.setExtention(".jpg");
                Log.e("exe", "" + ext);
                filepathsArrayList.add(marketPlaceFilePath);
                Log.e("mFileCamera", "" + filepathsArrayList.size());


                rvImage.setLayoutManager(linearLayoutManager);
                rvImage.setHasFixedSize(true);
                Log.e("mFileCamera", "" + filepathsArrayList.size());
                final AddImageAdapter addImageAdapter = new AddImageAdapter(MarketPlaceAddItemActivity.this, filepathsArrayList);
                rvImage.setAdapter(addImageAdapter);

                ScrollingPagerIndicator recyclerIndicator = findViewById(R.id.indicator);
                recyclerIndicator.attachToRecyclerView(rvImage);

                addImageAdapter.OnItemClickListener(new AddImageAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View v, int position, ArrayList<MarketPlaceFilePath> path) {

                        // Unlike the gallery listener, this one notifies the removal before
                        // changing the list; notifyDataSetChanged then redraws every row.
                        addImageAdapter.notifyItemRemoved(position);

                        if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                            if (path.get(position).isServer()) callDeleteApi(String.valueOf(path.get(position).getId()));
                            filepathsArrayList.remove(position);
                        }
                        addImageAdapter.notifyDataSetChanged();

                        onBtnClickListenerEvent();
                    }

                    @Override
                    public void onAddItem(View v, int position) {
                        ivCamera.setVisibility(View.GONE);
                        rvImage.setVisibility(View.VISIBLE);
                        showPictureDialog();
                    }
                });
            }
        } else {
            Log.e("exception", "" + resultCode);
        }
    }

    /**
     * Maps the resolver's MIME type to an extension without a dot, for example "image/png" to
     * "png". It returns null when the type is null or unknown.
     */
    public String getExt(Uri uri) {
        ContentResolver c = getContentResolver();
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(c.getType(uri));
    }

    /**
     * Returns DISPLAY_NAME from the first row. This assumes the provider returns a cursor with at
     * least one row.
     */
    private String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor = resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String fileName = returnCursor.getString(nameIndex);
        returnCursor.close();
        return fileName;
    }

    /**
     * Looks up the DATA column of the first matching row. Returns "" when the cursor is null or
     * empty, and whatever the column holds otherwise.
     */
    private String getImageRealPath(ContentResolver contentResolver, Uri uri, String whereClause) {
        String ret = "";

        // Query the uri with condition.
        Cursor cursor = contentResolver.query(uri, null, whereClause, null, null);

        if (cursor != null) {
            boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                Log.d("UriTest: ", "uri: " + uri);

                String columnName = MediaStore.Images.Media.DATA;

                // Get column index.
                int imageColumnIndex = cursor.getColumnIndex(columnName);

                // Get column value which is the uri related file local path.
                ret = cursor.getString(imageColumnIndex);
            }
            cursor.close();
        }

        return ret;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code", "" + requestCode);

        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    /**
     * Sets the screen up in a fixed order. It reads the user identity from preferences, finds the
     * views, sets both layout orientations and starts the category download. It then fills the
     * form from the intent and, in update mode, lists the existing server media. Last come the
     * header and the permission request.
     */
    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        strHeadName = SharedPrefManager.getInstance(this).
                getStringPref("headName");
        strPfcNo = application.getSharedPreferences().getString("PFC_NO", "");

        strPostedByName = application.getSharedPreferences().getString("username", "");

        et_product_file_name = findViewById(R.id.et_product_file_name);
        etCategory = findViewById(R.id.etCategory);
        etItemPrice = findViewById(R.id.etItemPrice);
        btn_select_product_file = findViewById(R.id.btn_select_product_file);
        lv_filenames = findViewById(R.id.lv_filenames);
        recyclerView_file = findViewById(R.id.recyclerView_file);

        videoView = findViewById(R.id.videoView);

        etItemName = findViewById(R.id.etItemName);
        etItemDesc = findViewById(R.id.etItemDesc);
        etKeywords = findViewById(R.id.etKeywords);
        etWebLink = findViewById(R.id.etWebLink);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivCamera = findViewById(R.id.ivCamera);
        rvImage = findViewById(R.id.rvImage);
        rlItem = findViewById(R.id.rlItem);
        btnChatRoom = findViewById(R.id.btnChatRoom);
        ivDeleteVideo = findViewById(R.id.ivDeleteVideo);
        btnMyPost = findViewById(R.id.btnMyPost);
        btnSelctImage = findViewById(R.id.btnSelctImage);
        btnSelectVideo = findViewById(R.id.btnSelectVideo);

        // The orientations must be set before any adapter is attached, since both managers are
        // reused by the image strip and the server file list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dataLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The download is asynchronous and shows the shared progress dialog until it answers.
        // Until then, tapping the category field does nothing.
        getCategoryApi();

        Intent intent = getIntent();
        if (intent != null) {
            strItemName = intent.getStringExtra("strName");
            strItemDesc = intent.getStringExtra("strDesc");
            strItemKeywords = intent.getStringExtra("strKeywords");
            strWebLink = intent.getStringExtra("strWebLink");
            strPrice = intent.getStringExtra("strPrice");
            strVideoUrl = intent.getStringExtra("strVideoUrl");
            strCategoryId = intent.getStringExtra("strCategoryId");
            strCategory = intent.getStringExtra("strCategoryName");
            // With no isAdd extra, the screen stays in add mode.
            isAdd = intent.getBooleanExtra("isAdd", true);
            Log.e("isAdds---", "" + isAdd);
            strID = intent.getStringExtra("strId");
            if (strItemName != null && strItemName.length() > 0) {
                etItemName.setText(strItemName);
            }
            if (strItemKeywords != null && strItemKeywords.length() > 0) {
                etKeywords.setText(strItemKeywords);
            }
            if (strItemDesc != null && strItemDesc.length() > 0) {
                etItemDesc.setText(strItemDesc);
            }
            if (strCategory != null && strCategory.length() > 0) {
                etCategory.setText(strCategory);
            }
            if (strWebLink != null && strWebLink.length() > 0) {
                etWebLink.setText(strWebLink);
            }
            if (strPrice != null && strPrice.length() > 0) {
                etItemPrice.setText(strPrice);
            }
            if (strVideoUrl != null && strVideoUrl.length() > 0) {
                // A listing's existing video is only played from its URL, not downloaded or
                // encoded. Unless a new video is picked, videoChecksString stays null in the
                // update request.
                playVideo(strVideoUrl);
            }
            // Update mode copies the listing's server images and files out of Utility into the
            // shared lists as server entries. These entries have no local file and no Base64
            // content.
            if (!isAdd) {
                imageResModelsList = Utility.getImageList();
                filListModelsList = Utility.getFileList();
                mMarketPlaceDataModel = Utility.getMarketPlaceList();
                if (imageResModelsList != null && imageResModelsList.size() > 0) {
                    for (int i = 0; i < imageResModelsList.size(); i++) {
                        MarketPlaceFilePath path = new MarketPlaceFilePath();

                        String imgUrl = imageResModelsList.get(i).getImg_url();
                        // Image ids must be decimal integer strings, since Integer.parseInt throws
                        // NumberFormatException on anything else.
                        int id = Integer.parseInt(imageResModelsList.get(i).getId());
                        path.setId(id);
                        path.setPath(imgUrl);

                        path.setFile(null);
                        path.setImagefiles("");
                        path.setStringfile("");
                        // The server flag keeps these images out of the update's image array and
                        // sends their deletion to callDeleteApi.
                        path.setServer(true);
                        path.setExtention("");
                        filepathsArrayList.add(path);

                    }
                    final AddImageAdapter addImageAdapter = new AddImageAdapter(MarketPlaceAddItemActivity.this, filepathsArrayList);
                    rvImage.setLayoutManager(linearLayoutManager);
                    rvImage.setHasFixedSize(true);
                    rvImage.setAdapter(addImageAdapter);
                    ScrollingPagerIndicator recyclerIndicator = findViewById(R.id.indicator);
                    recyclerIndicator.attachToRecyclerView(rvImage);


                    addImageAdapter.OnItemClickListener(new AddImageAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View v, int position, ArrayList<MarketPlaceFilePath> path) {

                            // This listener acts only on server entries. It deletes remotely
                            // first, then removes the row and re-runs onBtnClickListenerEvent so
                            // the camera placeholder returns when the strip empties.
                            boolean isServer = path.get(position).isServer();
                            if (isServer) {
                                int id = path.get(position).getId();
                                callDeleteApi(String.valueOf(id));
                                if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                                    filepathsArrayList.remove(position);
                                    addImageAdapter.notifyItemRemoved(position);

                                }
                                addImageAdapter.notifyDataSetChanged();
                                onBtnClickListenerEvent();

                            }

                        }

                        @Override
                        public void onAddItem(View v, int position) {
                            ivCamera.setVisibility(View.GONE);
                            rvImage.setVisibility(View.VISIBLE);
                            rlItem.setVisibility(View.VISIBLE);
                            // In this listener the add tile also opens the camera or gallery
                            // choice dialog.
                            showPictureDialog();
                        }
                    });
                }
                if (filListModelsList != null && filListModelsList.size() > 0) {
                    for (int i = 0; i < filListModelsList.size(); i++) {
                        Filepaths filepaths = new Filepaths();

                        String imgUrl = filListModelsList.get(i).getImg_url();
                        String id = filListModelsList.get(i).getId();
                        // The server's description becomes the file name shown in the list.
                        String fileName = filListModelsList.get(i).getDescription();
                        filepaths.setFileName(fileName);
                        filepaths.setId(id);
                        filepaths.setPath(imgUrl);

                        filepaths.setFile(null);
                        filepaths.setImagefiles("");
                        filepaths.setStringfile("");
                        filepaths.setServer(true);
                        filepaths.setExtention("");
                        selectFilepathsArrayList.add(filepaths);

                    }

                    if (selectFilepathsArrayList == null || selectFilepathsArrayList.size() == 0) {
                        Log.e("selectFilepathsList-", "null");
                        return;
                    }

                    // This adapter stays until a new file is picked; after that, getFileList
                    // replaces it with one over the same list.
                    final FileAdapter mFileAdapter = new FileAdapter(MarketPlaceAddItemActivity.this, selectFilepathsArrayList);
                    recyclerView_file.setLayoutManager(dataLinearLayoutManager);
                    recyclerView_file.setHasFixedSize(true);
                    recyclerView_file.setAdapter(mFileAdapter);
                    mFileAdapter.OnItemClickListener(new FileAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, final int position, final ArrayList<Filepaths> filepathsArrayList) {

                            final Dialog dialogView = new Dialog(MarketPlaceAddItemActivity.this);
                            dialogView.setContentView(R.layout.dialog_delete);
                            dialogView.setCancelable(false);
                            Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                            Button btnDelete = dialogView.findViewById(R.id.btn_delete);
                            dialogView.show();
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogView.cancel();
                                }
                            });
                            btnDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only server files are deleted in this listener; for any
                                    // other row, Delete just closes the dialog.
                                    boolean isServer = filepathsArrayList.get(position).isServer();
                                    if (isServer) {
                                        String id = filepathsArrayList.get(position).getId();
                                        callDeleteApi(id);
                                        filepathsArrayList.remove(position);
                                        mFileAdapter.notifyDataSetChanged();
                                        mFileAdapter.notifyItemRemoved(position);

                                        dialogView.cancel();

                                        onBtnClickListenerEvent();

                                    }
                                    dialogView.cancel();
                                }
                            });
                        }
                    });
                }
            }
        }
        // The header text is the only visible sign of the mode; the same form and submit button
        // serve both modes.
        if (isAdd) {
            setHeader("Add New Product");
        } else {
            setHeader("Update Product");
        }
        // Permission handling lives in Utility; see UploadFiles for the storage check made before
        // the file picker opens.
        Utility.checkAndRequestPermissions(this);
    }

    /**
     * The call shows no progress dialog of its own but dismisses any that is showing. The outcome
     * is logged, and a failed call also shows a toast.
     */
    private void callDeleteApi(String id) {
        ApiClient.deleteImage(id, new Callback<DeleteImageResModel>() {
            @Override
            public void onResponse(Call<DeleteImageResModel> call, Response<DeleteImageResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response with status false is ignored silently. In every case
                    // the caller has already removed the row locally, whatever the server answers.
                    if (response.body().isStatus()) {
                        Log.e("DeleteId---", "" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteImageResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
                Toast.makeText(MarketPlaceAddItemActivity.this, "Unable to delete file, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Configures the shared header. The back arrow calls onBackPressed, and the ivRefresh icon is
     * reused as a profile button that opens MarketPlaceProfileViewActivity.
     */
    private void setHeader(String header) {
        View headerView = findViewById(R.id.header);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerView.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = headerView.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setImageResource(R.drawable.ic_profile_svg);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketPlaceAddItemActivity.this, MarketPlaceProfileViewActivity.class);
                startActivity(intent);
            }
        });
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        TextView tvAdd = headerView.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText(header);

    }

    /**
     * Opens the file picker only when both storage permissions are granted. Otherwise it asks for
     * them with REQUEST_CODE_PERMISSION and returns, so the user must tap the button again
     * afterwards. Any exception, such as no activity to handle the intent, is only logged.
     */
    private void UploadFiles() {
        try {
            Intent intent;
            String[] mStringArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), mStringArray[0]) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getApplicationContext(), mStringArray[1]) == PackageManager.PERMISSION_GRANTED) {

                intent = new Intent();
                // From API 18 the picker accepts any MIME type and allows a single selection;
                // below that no type is set on the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM, true);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                }
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 10 routes the result to the file branch of onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "select"), 10);
            } else {
                ActivityCompat.requestPermissions(MarketPlaceAddItemActivity.this, mStringArray, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception" + ex.getMessage());
        }

    }

    /**
     * Re-registers every button listener, replacing earlier ones, and shows either the image strip
     * or the camera placeholder depending on the image count. It runs on each onResume and after
     * every image deletion, so the placeholder stays in step with filepathsArrayList.
     */
    private void onBtnClickListenerEvent() {

        btnChatRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketPlaceAddItemActivity.this, TradeCenterActivity.class);
                intent.putExtra("isSeller", true);
                startActivity(intent);
            }
        });


        btn_select_product_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strProductFileName = et_product_file_name.getText().toString();
                Log.e(TAG, "" + selectFilepathsArrayList.size() + "BTnFile--");

                // Up to three files the picker opens, as long as a name has been typed. At four
                // files a toast appears instead.
                if (selectFilepathsArrayList != null && selectFilepathsArrayList.size() < 4) {
                    if (strProductFileName != null && strProductFileName.length() > 0) {
                        UploadFiles();
                    } else {
                        et_product_file_name.setError("Please enter file name");
                    }
                } else {
                    Toast.makeText(MarketPlaceAddItemActivity.this, " You can select upload maximum 4 files", Toast.LENGTH_SHORT).show();
                }

                // Runs at once, before any picker result arrives. When files already exist it
                // clears the name field, which is why the name was saved into strProductFileName
                // first.
                getFileList();

            }

        });
        if (filepathsArrayList != null && filepathsArrayList.size() >= 1) {
            ivCamera.setVisibility(View.GONE);
            rvImage.setVisibility(View.VISIBLE);
            rlItem.setVisibility(View.VISIBLE);
        } else {
            rvImage.setVisibility(View.GONE);
            rlItem.setVisibility(View.GONE);
            ivCamera.setVisibility(View.VISIBLE);
        }
        btnSelctImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows a pick while fewer than five images are held; galleryIntent then caps the
                // album selection at the remaining slots.
                if ((filepathsArrayList != null && filepathsArrayList.size() < 5)) {
                    showPictureDialog();
                } else {
                    Toast.makeText(MarketPlaceAddItemActivity.this, "You can upload maximum 5 images", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Clears all four video fields so the next submit sends no video, and stops the preview.
        // videoFilePath is set to "" rather than null.
        ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoUri = null;
                videoFilePath = "";
                videoChecksString = null;
                strVideoExtension = null;
                videoView.stopPlayback();
            }
        });

        btnSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVideo();
            }
        });

        btnMyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketPlaceAddItemActivity.this, MarketPlaceMyPostActivity.class);
                startActivity(intent);
            }
        });

        etCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategory();
            }
        });

        // Checks the form in order: name, description, keywords, category, connectivity and at
        // least one image. Only the first failure is reported. Price and web link are optional.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strItemName = etItemName.getText().toString();
                strItemDesc = etItemDesc.getText().toString();
                strItemKeywords = etKeywords.getText().toString();
                strPostTime = String.valueOf(System.currentTimeMillis());
                strCategory = etCategory.getText().toString();
                strPrice = etItemPrice.getText().toString();
                strWebLink = etWebLink.getText().toString();

                Log.e("strPostTime--", "" + strPostTime);

                if (strItemName == null || strItemName.length() == 0) {
                    etItemName.setError("Please Enter Item Name");
                    etItemName.requestFocus();
                } else if (strItemDesc == null || strItemDesc.length() == 0) {
                    etItemDesc.setError("Please Enter Item Desc");
                    etItemDesc.requestFocus();
                } else if (strItemKeywords == null || strItemKeywords.length() == 0) {
                    etKeywords.setError("Please Enter Item Keyword");
                    etKeywords.requestFocus();
                } else if (strCategory == null || strCategory.length() == 0) {
                    etCategory.setError("Please Select Category");
                    etCategory.setFocusable(true);
                    etCategory.requestFocus();
                } else if (!ConnectionManager.checkInternetConnection(MarketPlaceAddItemActivity.this)) {
                    Toast.makeText(MarketPlaceAddItemActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                } else if ((filepathsArrayList != null && filepathsArrayList.size() >= 1)) {
                    try {
                        Log.e("callIsAdd--", "" + isAdd);
                        if (isAdd) {
                            addMarketPlaceItem();
                        } else {
                            updateMarketPlaceItem();
                        }
                    } catch (JSONException e) {
                        Log.e("JSONException", e.getMessage());
                    }
                } else {
                    Toast.makeText(MarketPlaceAddItemActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-wiring here also refreshes the placeholder after returning from a picker or another
        // screen.
        onBtnClickListenerEvent();
    }


    /**
     * Builds the add request. Each image becomes an object with checkString and extension, and a
     * key is left out when its value is empty. Each local file becomes an object with extension,
     * description and checkString, and is added only when all three values are non-null. A
     * JSONException is logged and the request is still sent with the arrays built so far. A
     * successful answer restarts the screen with an empty form.
     */
    public void addMarketPlaceItem() {
        JSONArray saveImageArray = new JSONArray();
        JSONArray productsArray = new JSONArray();
        ArrayList<String> checkStrings = new ArrayList<>();
        ArrayList<String> extensions = new ArrayList<>();

        try {
            if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
                for (int i = 0; i < filepathsArrayList.size(); i++) {
                    JSONObject holder = new JSONObject();
                    String extention = filepathsArrayList.get(i).getExtention();
                    String checkString = filepathsArrayList.get(i).getStringfile();

                    // The image array here includes every entry without checking the server flag,
                    // since in add mode every image is newly picked.
                    if (checkString != null && checkString.length() > 0) {
                        holder.put("checkString", filepathsArrayList.get(i).getStringfile());

                    }
                    if (extention != null && extention.length() > 0) {
                        holder.put("extension", filepathsArrayList.get(i).getExtention());

                    }
                    saveImageArray.put(holder);
                }
            }
            String extention1;
            String description = "";

          if (selectFilepathsArrayList!=null&& selectFilepathsArrayList.size()>0){
                for (int i = 0; i < selectFilepathsArrayList.size(); i++) {
                    String checkString1 = selectFilepathsArrayList.get(i).getStringfile();
                    extention1 = selectFilepathsArrayList.get(i).getExtention();
                    description = selectFilepathsArrayList.get(i).getFileName();
                    boolean isProductFile = selectFilepathsArrayList.get(i).isServer();
                    JSONObject arrayObj = new JSONObject();

                    if (!isProductFile) {
                        Log.e("CheckString-", "" + checkString1);
                        if (extention1 != null && extention1.length() > 0) {
                            arrayObj.put("extension", extention1);

                        }
                        // The description is written only when an extension exists. For example, a
                        // file with extension "pdf" named "Manual" yields
                        // {"extension":"pdf","description":"Manual","checkString":...}.
                        if (extention1 != null && extention1.length() > 0) {
                            arrayObj.put("description", description);

                        }
                        if (checkString1 != null && checkString1.length() > 0) {
                            arrayObj.put("checkString", checkString1);

                        }
                        // A file whose MIME type maps to no extension has a null extension and is
                        // left out of productsArray.
                        if (checkString1 != null && extention1 != null && description != null) {
                            productsArray.put(arrayObj);
                        }

                    } else {
                        Log.e(TAG, "isProductFile");
                    }
                }
            }
            Log.e("strCategoryId---", "strCategoryIdCalll-" + strCategoryId);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        getProgressDialog();

        // Add mode sends isAdd true and an empty id. The video fields are null when no video was
        // picked.
        ApiClient.addMarketPlaceItems(strPostedByName, strPfcNo, strItemName, strItemDesc, strItemKeywords, isAdd, "", saveImageArray, productsArray, strPrice, strCategoryId, strCategory, strWebLink, videoChecksString, strVideoExtension, new Callback<AddMpItemResModel>() {
            @Override
            public void onResponse(Call<AddMpItemResModel> call, Response<AddMpItemResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        // isEdit false, so pressing OK restarts this activity for a new entry.
                        displayAlertDialog(" " + response.body().getMessage(), true, false);
                    } else {
                        displayAlertDialog(" " + response.body().getMessage(), false, false);
                    }

                } else {
                    Log.e("error--", "ResultError--" + response.message());
                }

            }

            @Override
            public void onFailure(Call<AddMpItemResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();

            }
        });

    }

    /**
     * Same request as addMarketPlaceItem, but server images and files are skipped, so only newly
     * picked media is uploaded and existing media is left to the server. An image is added only
     * when both checkString and extension are non-null. A JSONException propagates to the submit
     * handler, which logs it.
     */
    public void updateMarketPlaceItem() throws JSONException {
        JSONArray saveImageArray = new JSONArray();
        JSONArray productsnArray = new JSONArray();
        ArrayList<String> checkStrings = new ArrayList<>();
        ArrayList<String> extensions = new ArrayList<>();

        if (filepathsArrayList != null && filepathsArrayList.size() > 0) {
            for (int i = 0; i < filepathsArrayList.size(); i++) {
                JSONObject holder = new JSONObject();

                String extention = filepathsArrayList.get(i).getExtention();
                String checkString = filepathsArrayList.get(i).getStringfile();
                boolean isServer = filepathsArrayList.get(i).isServer();
                if (!isServer) {
                    Log.e("CheckString-", "" + checkString);
                    if (checkString != null && checkString.length() > 0) {
                        holder.put("checkString", checkString);
                    }
                    if (extention != null && extention.length() > 0) {
                        holder.put("extension", extention);
                    }

                    // A gallery image whose MIME type gave no extension is left out of the update.
                    // Camera images always carry ".jpg".
                    if (checkString != null && extention != null) {
                        saveImageArray.put(holder);
                    }
                } else {
                    Log.e(TAG, "isServer");
                }
            }
        }

        String extension;
        String description="";
        if (selectFilepathsArrayList != null  &&selectFilepathsArrayList.size() > 0){

            for (int i = 0; i < selectFilepathsArrayList.size(); i++) {
                String checkString1 = selectFilepathsArrayList.get(i).getStringfile();
                extension = selectFilepathsArrayList.get(i).getExtention();
                description = selectFilepathsArrayList.get(i).getFileName();
                boolean isProductFile = selectFilepathsArrayList.get(i).isServer();
                JSONObject arrayOb = new JSONObject();

                if (!isProductFile) {
                    Log.e("CheckString-", "" + checkString1);
                    if (extension != null && extension.length() > 0) {
                        arrayOb.put("extension", extension);

                    }
                    if (extension != null && extension.length() > 0) {
                        arrayOb.put("description", description);

                    }
                    if (checkString1 != null && checkString1.length() > 0) {
                        arrayOb.put("checkString", checkString1);

                    }
                    if (checkString1 != null && extension != null && description != null) {
                        productsnArray.put(arrayOb);
                    }

                } else {
                    Log.e(TAG, "isProductFile");
                }
            }
        }

        Log.e(TAG, "SizeArray--" + saveImageArray.length());
        getProgressDialog();

        // Update mode sends strID as the id along with isAdd false.
        ApiClient.addMarketPlaceItems(strPostedByName, strPfcNo, strItemName, strItemDesc, strItemKeywords, isAdd, strID, saveImageArray, productsnArray, strPrice, strCategoryId, strCategory, strWebLink, videoChecksString, strVideoExtension, new Callback<AddMpItemResModel>() {
            @Override
            public void onResponse(Call<AddMpItemResModel> call, Response<AddMpItemResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // isEdit true, so pressing OK returns to the previous screen. A failed
                        // update passes false, so OK restarts the screen instead.
                        displayAlertDialog(" " + response.body().getMessage(), true, true);

                    } else {
                        displayAlertDialog(" " + response.body().getMessage(), false, false);

                    }
                } else {
                    Log.e("error--", "ResultError--" + response.message());

                }

            }

            @Override
            public void onFailure(Call<AddMpItemResModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the server's message under a success or alert title. On OK, edit mode goes back;
     * otherwise the activity finishes and starts again with its original intent. That clears the
     * form after a new post and also after any failure.
     */
    private void displayAlertDialog(String message, boolean isSuccess, final boolean isEdit) {
        final Dialog dialog = new Dialog(MarketPlaceAddItemActivity.this);
        dialog.setContentView(R.layout.dialog_responce);
        Button btnOk = dialog.findViewById(R.id.btnOK);
        TextView tvMessage = dialog.findViewById(R.id.tvDescription);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        dialog.setCancelable(true);
        if (isSuccess) {
            tvTitle.setText("Success!!");
        } else {
            tvTitle.setText("Alert!!");
        }
        tvMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isEdit) {
                    onBackPressed();
                } else {
                    finish();
                    startActivity(getIntent());
                }

            }
        });
        dialog.show();

    }

    /**
     * Offers camera or gallery; each button closes the dialog before launching its intent.
     */
    public void showPictureDialog() {
        final Dialog dialog = new Dialog(MarketPlaceAddItemActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setContentView(R.layout.dialog_selection_image);
        Button btnCamera = dialog.findViewById(R.id.btnCamera);
        Button btnGallery = dialog.findViewById(R.id.btnGallery);
        dialog.setCancelable(true);
        dialog.show();
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                dialog.dismiss();
                cameraIntent();
            }
        });

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                dialog.dismiss();
                galleryIntent();
            }
        });

    }

    /**
     * Creates an empty JPEG in the app's external Pictures directory. The name is "LandMarkLive"
     * plus a yyyyMMddHHmmss stamp, and createTempFile adds random digits before ".jpg". The path
     * is also stored in pictureFilePath, which the REQUEST_CAMERA result branch reads.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "LandMarkLive" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        pictureFilePath = image.getAbsolutePath();

        return image;
    }

    private void cameraIntent() {

        try {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = getPictureFile();
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app, or getUriForFile throws. The exception is then only printed
            // and the camera does not open.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(i, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the album picker a limit equal to the free slots out of five. For example, with two
     * images it passes 3. At five or more images no limit extra is set, but the image button
     * blocks that case.
     */
    private void galleryIntent() {

        Intent intent = new Intent(this, AlbumSelectActivity.class);
        if (filepathsArrayList!=null && filepathsArrayList.size()==0){
            intent.putExtra("limit", 5);
        }else if (filepathsArrayList!=null && filepathsArrayList.size()==1){
            intent.putExtra("limit",4);
        }else if (filepathsArrayList!=null&& filepathsArrayList.size()==2){
            intent.putExtra("limit",3);
        }else if (filepathsArrayList!=null&& filepathsArrayList.size()==3){
            intent.putExtra("limit",2);
        }else if (filepathsArrayList!=null&& filepathsArrayList.size()==4){
            intent.putExtra("limit",1);
        }

        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Only dismisses; the field keeps the old dialog, which getProgressDialog replaces when it is
     * not showing.
     */
    private void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * A new dialog is created only when none is showing. Overlapping calls, such as the category
     * load and a submit, share one dialog, and the first response to return dismisses it.
     */
    private void getProgressDialog() {
        if (pd == null || !pd.isShowing()) {
            pd = new ProgressDialog(MarketPlaceAddItemActivity.this);
            pd.setCancelable(true);
            pd.setMessage("Please wait");
            pd.show();
        }
    }

    private ProgressDialog bufferingDialog;

    /**
     * Plays a local path or a remote URL, muted and in a loop: on completion it calls itself,
     * which sets the same URI again. A null argument only shows a toast.
     */
    public void playVideo(final String videoLive) {

        if (videoLive == null) {
            Toast.makeText(MarketPlaceAddItemActivity.this, "Please select video", Toast.LENGTH_SHORT).show();
        } else {
            Uri videoUri = Uri.parse(videoLive);
            // Keeping the video from taking focus leaves focus on the form fields.
            videoView.setFocusable(false);
            if (Build.VERSION.SDK_INT >= 26) {
                videoView.setFocusedByDefault(false);
            }

            videoView.setVideoURI(videoUri);

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playVideo(videoLive);
                }
            });


            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.setVolume(0, 0);
                    videoView.start();

                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.d("video", "setOnErrorListener ");
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog and the failure is only logged.
                    return true;
                }
            });
        }
    }

    /**
     * Lists the loaded category names in a single-choice dialog with nothing preselected (-1).
     * Choosing one sets both the visible text and strCategoryId, which the submit sends with the
     * name.
     */
    public void showCategory() {
        if (mainCategoryResModelsList == null || mainCategoryResModelsList.size() == 0) {
            Log.e("mainCategoryResList--", "null");
            return;
        }

        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < mainCategoryResModelsList.size(); i++) {
            Map<String, String> datum = new HashMap<>();
            datum.put("Category name", mainCategoryResModelsList.get(i).getName());
            data.add(datum);

        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, new String[]{"Category name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Select Product Category");
        alertDialog.setSingleChoiceItems(simpleAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                etCategory.setText(mainCategoryResModelsList.get(which).getName() + "");
                strCategoryId = mainCategoryResModelsList.get(which).getId();
                Log.e("strCategoryId---", "strCategoryId-" + strCategoryId);


                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Downloads the categories behind the progress dialog. The list is replaced only when the
     * response has status true and non-empty data; otherwise the earlier list, empty at first, is
     * kept and the message is logged.
     */
    private void getCategoryApi() {
        getProgressDialog();
        ApiClient.getMarketPlaceCategory(new Callback<MarketPlaceCategoryResModel>() {
            @Override
            public void onResponse(Call<MarketPlaceCategoryResModel> call, Response<MarketPlaceCategoryResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            Log.e("CategoruySize--", "" + mainCategoryResModelsList.size());
                            mainCategoryResModelsList = response.body().getData();
                        }

                    } else {
                        if (response.body().getMessage() != null) {
                            Log.e("categoryApirerror----", "" + response.body().getMessage());

                        }
                    }


                } else {
                    Log.e(TAG, "TradeCenterCategory----" + response.message());

                }
            }

            @Override
            public void onFailure(Call<MarketPlaceCategoryResModel> call, Throwable t) {
                Log.e("categoryApierror---", "" + t.getMessage());
                hideProgressDialog();

            }
        });

    }

}
