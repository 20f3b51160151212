/*
 * Lists files attached to a marketplace post, showing each file's description and an icon chosen
 * from its image name. When the list is shown in details mode, the cancel image is switched to a
 * download icon. Binding logs the image URL and description and writes the description only when
 * it is non-empty. It then picks the pdf, gallery or generic file icon by checking the name for
 * ".pdf" first, then ".jpg". Taps on the trailing image go to a listener set through
 * OnItemClickListener(...), which receives the position and the whole list.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;

import java.util.ArrayList;

public class FileListadapter extends RecyclerView.Adapter<FileListadapter.ViewHolder> {
    Context context;
    private ArrayList<GetMarketPlacePostListResModel.FileList> filepathsArrayList = new ArrayList<>();
    /**
     * Fixed at construction; when true, every row's trailing image shows the download icon, and
     * otherwise it keeps the image item_file gives it.
     */
    boolean isDetails = false;

    public FileListadapter(Context context, ArrayList<GetMarketPlacePostListResModel.FileList> filepaths, boolean isDetails) {
        this.context = context;
        this.filepathsArrayList = filepaths;
        this.isDetails = isDetails;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String path = filepathsArrayList.get(position).getDescription();
        String fileName = filepathsArrayList.get(position).getImg_name();
        Log.e("FileName=--", String.valueOf(filepathsArrayList.get(position).getImg_url()));
        Log.e("FilePath=---", String.valueOf(filepathsArrayList.get(position).getDescription()));

        // There is no else branch, so an empty or null description leaves whatever tv_file showed
        // before.
        if (path != null && path.length() > 0) {
            holder.tv_file.setText(path);
        }

        // contains is case-sensitive and the checks run in order, so "scan.PDF" falls to the
        // generic file icon and "a.jpg.pdf" gets the pdf icon. A null name also gets the generic
        // icon.
        if (fileName != null && fileName.contains(".pdf")) {
            holder.ivTypeIcon.setImageResource(R.drawable.pdf);
            holder.ivTypeIcon.setVisibility(View.VISIBLE);
        } else if (fileName != null && fileName.contains(".jpg")) {
            holder.ivTypeIcon.setImageResource(R.mipmap.gallery);
            holder.ivTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivTypeIcon.setImageResource(R.mipmap.file);
            holder.ivTypeIcon.setVisibility(View.VISIBLE);
        }

        // Because the flag is fixed for each adapter, every row in one adapter gets the same
        // trailing image.
        if (isDetails) {
            holder.image_cancel.setImageResource(R.mipmap.downloadimage);
        }

    }

    @Override
    public int getItemCount() {
        return filepathsArrayList.size();
    }

    /**
     * Sets the tap listener for the trailing image; it must be set before any tap, as onClick
     * calls it without a check.
     */
    public void OnItemClickListener(FileListadapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private FileListadapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, ArrayList<GetMarketPlacePostListResModel.FileList> listOfFiles);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_file, tvFileNames;
        private LinearLayout linearLayout;
        private ImageView image_cancel, ivTypeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image_cancel = itemView.findViewById(R.id.image_cancel);
            ivTypeIcon = itemView.findViewById(R.id.ivTypeIcon);
            tv_file = itemView.findViewById(R.id.tv_file);
            tvFileNames = itemView.findViewById(R.id.tvFileNames);
            // Casting requires the root of item_file to be a LinearLayout.
            linearLayout = (LinearLayout) itemView;
            image_cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped view, the holder's position at tap time and the full file list, so
            // the caller can find the entry to download or remove.
            onItemClickListener.onItemClick(view, getPosition(), filepathsArrayList);
        }
    }
}
