/*
 * Shows the full details of one marketplace post and lets the user call or message the poster,
 * open its images, download its attached files and jump to related posts. The post id, pfc number
 * and the edit and seller flags arrive in the launching Intent and are read once in onCreate. Each
 * onResume fetches the details again through ApiClient behind a progress dialog. The first entry
 * of the returned list fills the text rows, image pager, file list and phone number, and every
 * later entry is shown as a related product. Taps from the pager and related-product adapters come
 * back through the two listener interfaces the activity implements, and a related-product tap
 * replaces this screen with a new instance for that post.
 */
package com.braberex.landmarklive.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.braberex.landmarklive.Adapter.FileListadapter;
import com.braberex.landmarklive.Adapter.MarketPlaceAdapter;
import com.braberex.landmarklive.Adapter.RelatedProductAdapter;
import com.braberex.landmarklive.Adapter.ViewPagerAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as the click listener for both the image pager adapter and the related-product adapter, so
 * the two onImageClick overloads are told apart only by their parameter lists.
 */
public class MarketPlaceItemDetailsActivity extends AppCompatActivity implements ViewPagerAdapter.onBtnClickListener, RelatedProductAdapter.onBtnClickListener {
    private static final String TAG = "MarketPlaceItemDetails";
    private ProgressDialog pDialog;
    RelativeLayout rlVideo;
    /**
     * strId comes from the Intent and is what the details request and both reply screens use;
     * strMobile and strAdId are filled only after a details response arrives, so strMobile is null
     * if Call is tapped before then.
     */
    private String strId, strMobile, strAdId;
    private LandMarkApplication application;
    String strImage, strItemName, strItemDesc, strPostedName;
    TextView tvItemDesc, tvItemName, tvKeywords, tvPostedName;
    private RecyclerView recyclerView_file, rvRelatedProducts;
    private FileListadapter productFileAdapter;
    private RelatedProductAdapter RelatedProductAdapter;
    LinearLayout llItemKeywords, llItemName, llPostedBy, llItemDesc, llPrice, llWebLink, llCall, llReply;
    private TextView tvwebLink;
    private TextView tvPrice;
    /**
     * Starts as the Intent's "pfcNo" extra and is overwritten by each details response; onResume
     * uses it to decide whether Reply is shown.
     */
    public String strPFCNo;
    private MarketPlaceAdapter marketPlaceAdapter;
    private VideoView videoView;
    /**
     * Holds the details response; after each successful load its first entry has been removed, so
     * from then on it holds only the related posts.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList = new ArrayList<>();
    ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> mImageList = new ArrayList<>();
    ArrayList<GetMarketPlacePostListResModel.FileList> mFileList = new ArrayList<>();
    /**
     * Once a response is processed this refers to the same list object as mMarketPlacePostList,
     * not a copy.
     */
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlaceProductList = new ArrayList<>();
    ImageView ivProductImage;
    CardView cvProductFiles, cvRelatedProducts;
    /**
     * Both flags come from the Intent, default to false, and are passed on unchanged when another
     * post is opened, so they stay fixed while browsing related products.
     */
    private boolean isCanEdit = false;
    private boolean isSeller = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before setHeader and declaration look up views, and
        // declaration must bind llCall and llReply before listeners are attached to them; the data
        // itself loads later in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_itemdetails);
        setHeader();
        declaration();
        onBtnClickListenerEvent();
    }

    private void onBtnClickListenerEvent() {
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallBtnClick();
            }
        });
        llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("strId", "strAdId--" + strId);
                // Users with edit rights go to the list of users who messaged about this post;
                // others open the message thread directly, with the pfc number under the key
                // "pfc_no" and isSeller forced to false.
                if (isCanEdit) {
                    Intent intent = new Intent(MarketPlaceItemDetailsActivity.this, UserListActivity.class);
                    intent.putExtra("id", strId);
                    // The isBuyer extra is the inverse of isSeller as a string: a seller sends
                    // "0", anyone else sends "1".
                    if (isSeller)
                        intent.putExtra("isBuyer", "0");
                    else
                        intent.putExtra("isBuyer", "1");
                    intent.putExtra("isSeller", isSeller);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MarketPlaceItemDetailsActivity.this, MarketMessageActivity.class);
                    intent.putExtra("id", strId);
                    intent.putExtra("pfc_no", strPFCNo);
                    intent.putExtra("isSeller", false);
                    startActivity(intent);
                }
            }
        });
    }

    private void onCallBtnClick() {
        // Opening the dialer needs no runtime permission.
        phoneCall();
    }

    private void phoneCall() {
        // ACTION_DIAL only pre-fills the number from the latest details response; the user still
        // places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", strMobile, null)));
    }

    /**
     * Binds the views the response handler fills and reads the launch parameters; missing extras
     * leave strId and strPFCNo null and both flags false.
     */
    private void declaration() {

        llItemKeywords = findViewById(R.id.llItemKeywords);
        llItemDesc = findViewById(R.id.llItemDesc);
        llItemName = findViewById(R.id.llItemName);
        llPostedBy = findViewById(R.id.llPostedBy);
        tvItemName = findViewById(R.id.tvItemName);
        tvItemDesc = findViewById(R.id.tvItemDesc);
        tvKeywords = findViewById(R.id.tvKeywords);
        tvPostedName = findViewById(R.id.tvPostedName);
        recyclerView_file = findViewById(R.id.recyclerView_file);
        llPrice = findViewById(R.id.llPrice);
        tvPrice = findViewById(R.id.tvPrice);
        llWebLink = findViewById(R.id.llWebLink);
        cvProductFiles = findViewById(R.id.cvProductFiles);
        tvwebLink = findViewById(R.id.tvwebLink);
        videoView = findViewById(R.id.videoView);
        rlVideo = findViewById(R.id.rlVideo);
        llReply = findViewById(R.id.llReply);
        llCall = findViewById(R.id.llCall);
        cvRelatedProducts = findViewById(R.id.cvRelatedProducts);
        rvRelatedProducts = findViewById(R.id.rvRelatedProducts);
        application = (LandMarkApplication) getApplicationContext();
        final Intent intent = getIntent();
        if (intent != null) {
            strId = intent.getStringExtra("id");
            strPFCNo = intent.getStringExtra("pfcNo");
            isCanEdit = intent.getBooleanExtra("isCanEdit", false);
            isSeller = intent.getBooleanExtra("isSeller", false);
        }
    }

    /**
     * Builds a new ViewPagerAdapter on every call, so each reload replaces the pager contents
     * instead of adding to them; the adapter gets this activity as its listener, which is where
     * onImageClick with a list and position comes from.
     */
    public void setImageData(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> list) {
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(MarketPlaceItemDetailsActivity.this, list, this);
        viewPager.setAdapter(mViewPagerAdapter);
        ScrollingPagerIndicator recyclerIndicator = findViewById(R.id.indicator);

        recyclerIndicator.attachToPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reply is shown only for a non-empty pfc number: on the first resume this is the Intent's
        // value, afterwards the one from the last response.
        if (strPFCNo != null && strPFCNo.length() > 0)
            llReply.setVisibility(View.VISIBLE);
        else
            llReply.setVisibility(View.GONE);
        // Runs on every resume, so coming back from the dialer, a message screen or the zoom view
        // reloads the whole screen.
        callDetailsApi();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so both response paths can
     * call it without checks.
     */
    private void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void getProgressDialog() {
        // A new non-cancelable dialog is made only when none is showing, so a load started while
        // one is visible does not stack a second dialog.
        if (pDialog == null || (pDialog != null && !pDialog.isShowing())) {
            pDialog = new ProgressDialog(MarketPlaceItemDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * The dialog opens before the request and the first step of both onResponse and onFailure
     * closes it, so it does not outlive the call.
     */
    private void callDetailsApi() {
        getProgressDialog();
        // On the first load strPFCNo may still be the Intent's value or null; strId always comes
        // from the Intent.
        ApiClient.getMarketPlacePostDetails(strPFCNo, strId, new retrofit2.Callback<GetMarketPlacePostListResModel>() {
            @Override
            public void onResponse(Call<GetMarketPlacePostListResModel> call, Response<GetMarketPlacePostListResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A successful HTTP reply whose body status is false hides only the
                    // related-products card, and a non-success HTTP code or an empty data list
                    // changes nothing on screen.
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Clearing here also empties mMarketPlaceProductList, because after a
                            // previous load both fields refer to this same list.
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0)
                                mMarketPlacePostList.clear();
                            mMarketPlacePostList = new ArrayList<>();
                            mMarketPlacePostList = response.body().getData();
                            Log.e("mMarketPlacePostList---", "" + mMarketPlacePostList.size());
                            if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                // Index 0 is the post being viewed; its id, pfc number and phone
                                // number replace the fields, so later Reply and Call taps use the
                                // server's values.
                                strAdId = mMarketPlacePostList.get(0).getId();
                                strPFCNo = mMarketPlacePostList.get(0).getPfc_no();
                                strMobile = mMarketPlacePostList.get(0).getMobile_no();
                                mImageList = mMarketPlacePostList.get(0).getAd_images();
                                if (mImageList == null)
                                    mImageList = new ArrayList<>();
                                String video_url = mMarketPlacePostList.get(0).getVideo_url();
                                if (video_url != null && video_url.length() > 0) {
                                    // A video URL becomes an extra pager entry with id "-1" and
                                    // name "video", appended after the images; for example three
                                    // images plus a video give a four-page pager.
                                    GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel mMarketPlaceImageResModel = new GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel();
                                    mMarketPlaceImageResModel.setId("-1");
                                    mMarketPlaceImageResModel.setImg_name("video");
                                    mMarketPlaceImageResModel.setImg_url(video_url);
                                    mImageList.add(mMarketPlaceImageResModel);
                                }
                                // With no images and no video the pager keeps whatever adapter it
                                // had before.
                                if (mImageList != null && mImageList.size() > 0) {
                                    setImageData(mImageList);
                                } else
                                    Log.e("ImageLIst---", "" + mImageList.size());
                                String name = mMarketPlacePostList.get(0).getName();
                                String desc = mMarketPlacePostList.get(0).getDescription();
                                String keywords = mMarketPlacePostList.get(0).getKeywords();
                                String family_head = mMarketPlacePostList.get(0).getFamily_head();
                                String posted_by = mMarketPlacePostList.get(0).getPosted_by();
                                String weblink = mMarketPlacePostList.get(0).getWeblink();
                                String price = mMarketPlacePostList.get(0).getPrice();
                                if (desc != null && desc.length() > 0) {
                                    llItemDesc.setVisibility(View.VISIBLE);
                                    tvItemDesc.setText(desc);
                                } else
                                    llItemDesc.setVisibility(View.GONE);
                                if (name != null && name.length() > 0) {
                                    llItemName.setVisibility(View.VISIBLE);
                                    tvItemName.setText(name);
                                } else
                                    llItemName.setVisibility(View.GONE);
                                // posted_by wins over family_head; family_head only sets the text
                                // and leaves the row's visibility as it was, and the row is hidden
                                // only when both are empty.
                                if (posted_by != null && posted_by.length() > 0) {
                                    llPostedBy.setVisibility(View.VISIBLE);
                                    tvPostedName.setText(posted_by);
                                } else if (family_head != null && family_head.length() > 0)
                                    tvPostedName.setText(family_head);
                                else
                                    llPostedBy.setVisibility(View.GONE);
                                if (keywords != null && keywords.length() > 0) {
                                    llItemKeywords.setVisibility(View.VISIBLE);
                                    tvKeywords.setText(keywords);
                                } else
                                    llItemKeywords.setVisibility(View.GONE);
                                // Unlike the rows above, the price and web-link rows are only ever
                                // hidden here and nothing in this class makes them visible again,
                                // so once hidden they stay hidden for this activity instance.
                                if (price != null && price.length() > 0)
                                    tvPrice.setText(price);
                                else
                                    llPrice.setVisibility(View.GONE);
                                if (weblink != null && weblink.length() > 0)
                                    tvwebLink.setText(weblink);
                                else
                                    llWebLink.setVisibility(View.GONE);
                                // A null or empty file list hides the files card, and as with the
                                // price row nothing in this class shows it again.
                                mFileList = mMarketPlacePostList.get(0).getAd_files();
                                if (mFileList != null && mFileList.size() > 0) {
                                    getFileList(mFileList);
                                } else
                                    cvProductFiles.setVisibility(View.GONE);
                                // For example a response of four posts shows one as the item and
                                // three in the related row, while a single-post response leaves
                                // nothing and hides the card.
                                if (mMarketPlacePostList != null && mMarketPlacePostList.size() > 0) {
                                    // the remaining entries after the first are the related products
                                    mMarketPlacePostList.remove(0);
                                    mMarketPlaceProductList = new ArrayList<>();
                                    // Both fields now refer to one list, so the clear at the start
                                    // of the next successful load empties mMarketPlaceProductList
                                    // as well.
                                    mMarketPlaceProductList = mMarketPlacePostList;
                                    if (mMarketPlaceProductList != null && mMarketPlaceProductList.size() > 0) {
                                        Log.e("mMarketPlacePostList---", "" + mMarketPlacePostList.size());
                                        Log.e("mMarketPlaceProdList---", "" + mMarketPlaceProductList.size());
                                        cvRelatedProducts.setVisibility(View.VISIBLE);
                                        setRelatedProductData(mMarketPlaceProductList);
                                    } else
                                        cvRelatedProducts.setVisibility(View.GONE);
                                } else
                                    cvRelatedProducts.setVisibility(View.GONE);
                            }
                        }
                    } else
                        cvRelatedProducts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetMarketPlacePostListResModel> call, Throwable t) {
                // A network failure only logs and closes the dialog; all views keep their previous
                // content.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    /**
     * A null URL only shows a toast; any other string is parsed and played in the VideoView, with
     * the listeners attached right after start.
     */
    public void playVideo(final String url) {
        if (url == null) {
            Toast.makeText(this, "Please select video", Toast.LENGTH_SHORT).show();
        } else {
            Uri video = Uri.parse(url);
            videoView.setVideoURI(video);
            videoView.start();
            // On completion the listener calls playVideo again with the same URL, so the clip
            // restarts from the beginning each time it ends.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playVideo(url);
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    Log.d("video", "setOnErrorListener ");
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog and does not call the completion listener, which keeps a failing URL
                    // from restarting in a loop.
                    return true;
                }
            });
        }

    }

    /**
     * Rebuilds the file adapter on each load; tapping a row downloads that file's URL, and a row
     * with no URL only logs.
     */
    public void getFileList(final ArrayList<GetMarketPlacePostListResModel.FileList> fileList) {
        if (fileList.size() != 0) {
            productFileAdapter = new FileListadapter(MarketPlaceItemDetailsActivity.this, fileList, true);
            recyclerView_file.setHasFixedSize(true);
            recyclerView_file.setLayoutManager(new LinearLayoutManager(MarketPlaceItemDetailsActivity.this));
            recyclerView_file.setAdapter(productFileAdapter);
            Log.e(TAG, "resume");
            productFileAdapter.OnItemClickListener(new FileListadapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, ArrayList<GetMarketPlacePostListResModel.FileList> fileList) {
                    // Reads the list the adapter passes back rather than the field, so it uses
                    // whatever list that adapter was built with.
                    String img_url = fileList.get(position).getImg_url();
                    if (img_url != null && img_url.length() > 0) {
                        downloadFile(img_url);
                    } else
                        Log.e("Details---", "File not found");
                }
            });
        }
    }

    /**
     * Configures the shared header for this screen: the back arrow goes through onBackPressed, the
     * add-item block and add label are hidden, and the title reads "Product Details".
     */
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivRefresh = header.findViewById(R.id.ivRefresh);
        LinearLayout llAddItem = header.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setImageResource(R.mipmap.addicon);
        TextView tvPage = header.findViewById(R.id.tvPage);
        TextView tvAdd = header.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvAdd.setText("Add Items");
        tvPage.setText("Product Details");
    }

    /**
     * Opens the zoom screen on the tapped entry's URL and passes the whole pager list, which
     * includes the video entry with id "-1" when the post has a video.
     */
    @Override
    public void onImageClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> modelArrayList, int position) {
        String imgUrl = modelArrayList.get(position).getImg_url();
        Intent intent = new Intent(MarketPlaceItemDetailsActivity.this, ZoomImageActivity.class);
        intent.putExtra("strImage", imgUrl);
        intent.putExtra("Type", "MarketPlaceDetails");
        // An ArrayList goes in as a Serializable extra, so the image model must stay serializable
        // for this Intent to be delivered.
        intent.putExtra("imageList", modelArrayList);
        startActivity(intent);

    }


    /**
     * Queues the URL with the system DownloadManager over Wi-Fi or mobile data but not while
     * roaming, then opens the system downloads screen so the user can follow it.
     */
    public void downloadFile(String downloadUrl) {
        // Each call creates a new directory under the external storage root, named "LandMarkLive"
        // followed directly by the current time in milliseconds, with no separator. The download
        // itself goes to "LandMarkImageFiles" in the public Download directory, not to this one.
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/LandMarkLive"
                + System.currentTimeMillis());

        if (!direct.exists()) {
            direct.mkdirs();
        }

        DownloadManager mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Every download keeps the extension from its URL, or ".jpg" when the URL has none. The
        // name, title and directory each read the clock separately, so their digits can differ.
        String strFileName = "LandMarkLive" + System.currentTimeMillis();
        String strExt = MimeTypeMap.getFileExtensionFromUrl(downloadUrl);
        if (strExt == null || strExt.length() == 0)
            strExt = "jpg";
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("LandMark" + System.currentTimeMillis())
                .setDescription("Something useful. No, really.")

                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "LandMarkImageFiles/" + strFileName + "." + strExt);

        // enqueue returns at once; the download runs in the system service and continues after
        // this activity closes.
        mgr.enqueue(request);

        Intent startIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(startIntent);
    }

    /**
     * Uses a horizontal LinearLayoutManager to give a side-scrolling row; a null or empty list
     * leaves the row's previous adapter in place.
     */
    public void setRelatedProductData(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList) {
        if (mMarketPlacePostList != null && mMarketPlacePostList.size() != 0) {
            RelatedProductAdapter = new RelatedProductAdapter(mMarketPlacePostList, this, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvRelatedProducts.setLayoutManager(mLayoutManager);
            rvRelatedProducts.setAdapter(RelatedProductAdapter);
        }
    }

    /**
     * Opens this same activity for the tapped related post, carrying over isCanEdit and isSeller,
     * and finishes the current instance so Back skips the post that was left; a post with an empty
     * id is ignored.
     */
    @Override
    public void onImageClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel obj, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList, int position) {
        String id = mMarketPlacePostList.get(position).getId();
        String pfcNo = mMarketPlacePostList.get(position).getPfc_no();
        if (id != null && id.length() > 0) {
            Intent intent = new Intent(MarketPlaceItemDetailsActivity.this, MarketPlaceItemDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pfcNo", pfcNo);
            intent.putExtra("isCanEdit", isCanEdit);
            intent.putExtra("isSeller", isSeller);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Same navigation as the related-product image tap, so tapping either the image or the details
     * area of a related post leads to the same screen.
     */
    @Override
    public void onDetailsClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel obj, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mMarketPlacePostList, int position) {

        String id = mMarketPlacePostList.get(position).getId();
        String pfcNo = mMarketPlacePostList.get(position).getPfc_no();
        if (id != null && id.length() > 0) {
            Intent intent = new Intent(MarketPlaceItemDetailsActivity.this, MarketPlaceItemDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pfcNo", pfcNo);
            intent.putExtra("isCanEdit", isCanEdit);
            intent.putExtra("isSeller", isSeller);
            startActivity(intent);
            finish();
        }
    }
}
