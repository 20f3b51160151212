/*
 * Lists chosen files, each row showing a file name and a path, with a cancel image that reports
 * the tapped row to a listener. Binding clears either text view when its value is null or empty,
 * so recycled rows do not carry old text. The listener is set after construction through
 * OnItemClickListener(...) and must be set before a cancel tap, since onClick calls it without a
 * check. The callback receives the whole backing list along with the position.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Filepaths;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    Context context;
    /**
     * Replaced in the constructor by the caller's list, held by reference; the click callback
     * hands this same list back.
     */
    private ArrayList<Filepaths> filepathsArrayList = new ArrayList<>();

    public FileAdapter(Context context, ArrayList<Filepaths> filepaths) {
        this.context = context;
        filepathsArrayList = filepaths;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String path = filepathsArrayList.get(position).getPath();
        String fileName = filepathsArrayList.get(position).getFileName();
        // The name and the path are each written when non-empty, and cleared otherwise.
        if (fileName != null && fileName.length() > 0) {
            holder.tvFileNames.setText(fileName);
        } else {
            holder.tvFileNames.setText("");
        }

        if (path != null && path.length() > 0) {
            holder.tv_file.setText(path);
        } else {
            holder.tv_file.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return filepathsArrayList.size();
    }

    /**
     * Sets the listener for the cancel image; the adapter does not set one itself, so the caller
     * must do so after construction.
     */
    public void OnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, ArrayList<Filepaths> listOfFiles);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_file, tvFileNames;
        private LinearLayout linearLayout;
        private ImageView image_cancel;

        public ViewHolder(View itemView) {
            super(itemView);
            image_cancel = itemView.findViewById(R.id.image_cancel);
            tv_file = itemView.findViewById(R.id.tv_file);
            tvFileNames = itemView.findViewById(R.id.tvFileNames);
            // Casting requires the root of item_file to be a LinearLayout, or construction of the
            // holder fails with a ClassCastException.
            linearLayout = (LinearLayout) itemView;
            // Only the cancel image gets this listener, so taps elsewhere on the row are not
            // reported.
            image_cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getPosition gives the holder's position when tapped, rather than a value captured at
            // bind time.
            onItemClickListener.onItemClick(view, getPosition(), filepathsArrayList);
        }
    }
}
