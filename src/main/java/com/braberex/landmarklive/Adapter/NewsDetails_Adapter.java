/*
 * Shows news items as RecyclerView rows, coloring each row by its group name and picking a picture
 * or icon by its post type. onBindViewHolder fills a ViewHolder from the NewsModel at a position
 * and adds a click handler that passes the item's post type to setDetailsImages. That method sends
 * photo taps to the registered OnItemClickListener and opens the file URL of audio, video and PDF
 * items with an ACTION_VIEW intent. Photo rows also get a download button whose handler calls
 * downloadFile, which queues the image with the system DownloadManager. A listener must be
 * registered through OnItemClickListener(...) before a photo row is tapped.
 */
package com.braberex.landmarklive.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.NewsModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class NewsDetails_Adapter extends RecyclerView.Adapter<NewsDetails_Adapter.ViewHolder> {
    /**
     * Used for color resources, for starting activities and for getting the DownloadManager
     * service.
     */
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's current
     * list.
     */
    private ArrayList<NewsModel> newsModelArrayList;




    public NewsDetails_Adapter(Context context, ArrayList<NewsModel> newsModelArrayList) {
        this.context = context;
        this.newsModelArrayList = newsModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsdetails, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Group names are matched exactly and case-sensitively against nine fixed strings, and a
        // name matching none of them changes neither color. Some groups share a color: "GOOD NEWS"
        // and "SANGS NEWS" both use DarkRed, and "LANDMARK NEWS" and "GENERAL NEWS" both use
        // green.
        if (newsModelArrayList.get(position).getNewsGroupname().equals("SAD NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.BLACK));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.BLACK));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("GOOD NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.DarkRed));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.DarkRed));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("LANDMARK NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.GREEN));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.GREEN));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("EDUCATIONAL NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.ORANGE));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.ORANGE));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("CHARITY NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.PINK));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.PINK));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("SPORT NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.BLUE));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.BLUE));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("SANGS NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.DarkRed));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.DarkRed));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("GENERAL NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.GREEN));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.GREEN));

        } else if (newsModelArrayList.get(position).getNewsGroupname().equals("IMPORTANT NEWS")) {
            viewHolder.text_newsdetails.setTextColor(context.getResources().getColor(R.color.PINK));
            viewHolder.text_newsgroup.setBackgroundColor(context.getResources().getColor(R.color.PINK));
        }
        viewHolder.text_newsgroup.setText(newsModelArrayList.get(position).getNewsGroupname());
        viewHolder.text_posteddate.setText(newsModelArrayList.get(position).getPostTime());
        viewHolder.text_postedby.setText(newsModelArrayList.get(position).getPostBy());
        // The type is captured as final so the click handler below can use the value that was
        // bound for this row.
        final String type = newsModelArrayList.get(position).getPostTypeId();
        final String strImageUrl =newsModelArrayList.get(position).getFileUpload();
        // The download button starts hidden, and only the photo branch with a non-empty URL shows
        // it again.
        viewHolder.ivDownloadImage.setVisibility(View.GONE);
        // Post types are compared ignoring case, so "photo" and "PHOTO" both take the photo
        // branch.
        if (type.equalsIgnoreCase("Text")) {
            viewHolder.image_news.setImageResource(R.drawable.text);
            // Text posts set the text drawable but then hide the image, so no icon shows.
            viewHolder.image_news.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("Photo")) {


            // A null or empty file URL hides the image, the iv_sad view and the download button,
            // so the row shows only text.
            if (strImageUrl != null && strImageUrl.length() > 0) {
                viewHolder.image_news.setVisibility(View.VISIBLE);
                viewHolder.iv_sad.setVisibility(View.GONE);
                // Picasso loads the image asynchronously, and the progress bar is hidden only once
                // the load succeeds.
                Picasso.get()
                        .load(strImageUrl)
                        .into(viewHolder.image_news, new Callback() {
                            @Override
                            public void onSuccess() {
                                viewHolder.progress.setVisibility(View.GONE);

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    viewHolder.ivDownloadImage.setVisibility(View.VISIBLE);
                    viewHolder.ivDownloadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Downloads the URL that was bound for this row, because strImageUrl
                            // is captured as final.
                            downloadFile(strImageUrl);
                        }
                    });
                    Log.e("FirstStringImage--", "" + strImageUrl);
                } else {
                    viewHolder.ivDownloadImage.setVisibility(View.GONE);
                    viewHolder.image_news.setVisibility(View.GONE);
                    viewHolder.iv_sad.setVisibility(View.GONE);
                }

        } else if (type.equalsIgnoreCase("Audio")) {
            viewHolder.image_news.setImageResource(R.drawable.speaker);
            viewHolder.image_news.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("Video")) {
            viewHolder.image_news.setImageResource(R.drawable.video);
            viewHolder.image_news.setVisibility(View.VISIBLE);

        } else if (type.equalsIgnoreCase("PDF")) {
            viewHolder.image_news.setImageResource(R.drawable.pdf);
            viewHolder.image_news.setVisibility(View.VISIBLE);

        }
        // The description is parsed as HTML first, and Linkify then turns web addresses, email
        // addresses, phone numbers and map addresses in the result into clickable links.
        viewHolder.text_newsdetails.setText(Html.fromHtml(newsModelArrayList.get(position).getDescription()));
        Linkify.addLinks(viewHolder.text_newsdetails, Linkify.WEB_URLS |
                Linkify.EMAIL_ADDRESSES |
                Linkify.PHONE_NUMBERS |
                Linkify.MAP_ADDRESSES);
        // The click passes the type and position from bind time, along with the holder, to
        // setDetailsImages.
        viewHolder.image_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDetailsImages(type,v,position,viewHolder);
            }
        });


    }

    /**
     * Text taps do nothing and photo taps go to the registered listener. Audio, video and PDF taps
     * each parse the item's file URL and start an ACTION_VIEW intent, so the system picks the app
     * that opens it.
     */
    private void setDetailsImages(final String string, View v, int position, ViewHolder viewHolder) {
        if (string.equalsIgnoreCase("Text")) {

        } else if (string.equalsIgnoreCase("Photo")) {

                   onItemClickListener.onItemClick(v, position);

        } else if (string.equalsIgnoreCase("Audio")) {

            String filePath = newsModelArrayList.get(position).getFileUpload();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(filePath));
            context.startActivity(i);
        } else if (string.equalsIgnoreCase("Video")) {

            String filePath = newsModelArrayList.get(position).getFileUpload();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(filePath));
            context.startActivity(i);

        } else if (string.equalsIgnoreCase("PDF")) {
            String filePath = newsModelArrayList.get(position).getFileUpload();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(filePath));
            context.startActivity(i);
            // After the viewer starts, the PDF row's image is set to the pdf drawable again.
            viewHolder.image_news.setImageResource(R.drawable.pdf);
        }
    }

    /**
     * Finds each child view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_newsgroup, text_posteddate, text_postedby, text_newsdetails;
        private ImageView image_news, iv_sad, ivDownloadImage;
        private WebView webView;
        private LinearLayout linearLayout;
        ProgressBar progress = null;



        public ViewHolder(View view) {
            super(view);
            progress = view.findViewById(R.id.progress);
            image_news = view.findViewById(R.id.image_news);
            iv_sad = view.findViewById(R.id.iv_sad);
            ivDownloadImage = view.findViewById(R.id.ivDownloadImage);
            text_postedby =view.findViewById(R.id.text_postedby);
            text_newsgroup =  view.findViewById(R.id.text_newsgroup);
            text_newsdetails =  view.findViewById(R.id.text_newsdetails);
            text_posteddate =  view.findViewById(R.id.text_postdate);
            // Casts the row's root view, so item_newsdetails must have a LinearLayout as its root,
            // or creating the holder throws ClassCastException.
            linearLayout = (LinearLayout) view;
        }
    }
     /**
      * Stores the listener that setDetailsImages calls for photo taps, and a later call replaces
      * the earlier listener.
      */
     public void OnItemClickListener(OnItemClickListener onItemClickListener){
         this.onItemClickListener=onItemClickListener;
     }
    NewsDetails_Adapter.OnItemClickListener onItemClickListener;



    /**
     * Receives the tapped view and the adapter position of a photo row.
     */
    public interface  OnItemClickListener{
        void onItemClick(View v, int position);
    }
/**
 * Queues the image at the given URL for download over Wi-Fi or mobile data, but not while roaming,
 * then opens the system downloads screen.
 */
public void downloadFile(String strImageUrl){

        String filePath = strImageUrl;
        Uri uri;

        File destinationFolder = new File(Environment.getExternalStorageDirectory() + "/LandMarkLive" + System.currentTimeMillis());
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs();
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        uri = Uri.parse(filePath);
       // Each call takes a new timestamp, so every download gets its own name, for example
       // Pictures/LandMarkLiveNews/LandMarkLive1700000000000.jpg. The ".jpg" suffix is added
       // whatever the file type is.
       String destinationPath = "/LandMarkLiveNews/LandMarkLive" + System.currentTimeMillis();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("LandMark" + System.currentTimeMillis())
                .setDescription("LandmarkLive News")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,destinationPath+".jpg");

        // enqueue returns at once, and the DownloadManager carries out the transfer in the
        // background.
        manager.enqueue(request);
        Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        context.startActivity(i);

    }


    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return newsModelArrayList.size();
    }
}
