/*
 * Shows image cells for a MarketPlaceFilePath list. Each entry is either a server image that
 * Picasso loads from its path, or a local file that is decoded and rotated from its EXIF data.
 * Each cell has an add area and a delete icon, and their clicks are handed, with the cell
 * position, to the OnItemClickListener set through OnItemClickListener(...). The delete callback
 * also receives the backing list itself.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MarketPlaceFilePath;
import com.braberex.landmarklive.utils.ExifUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {
    OnItemClickListener onItemClickListener;
    public Context context;
    public ArrayList<MarketPlaceFilePath> MarketPlaceFilePaths = new ArrayList<>();


    public AddImageAdapter(Context context, ArrayList<MarketPlaceFilePath> MarketPlaceFilePaths) {
        this.context = context;
        this.MarketPlaceFilePaths = MarketPlaceFilePaths;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_marketplaceadd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The file is decoded and rotated on every bind, for server entries too, before isServer
        // decides which image to show. decodeFile returns null when the path cannot be read as an
        // image.
        Bitmap myBitmap = BitmapFactory.decodeFile(MarketPlaceFilePaths.get(position).getPath());
        Bitmap correctBmp = ExifUtil.rotateBitmap(MarketPlaceFilePaths.get(position).getPath(), myBitmap);
        if(MarketPlaceFilePaths.get(position).isServer()){
            if(MarketPlaceFilePaths.get(position).getPath()!=null){
                // Picasso loads asynchronously, so the image fills in after bind has returned.
                Picasso.get().load(MarketPlaceFilePaths.get(position).getPath()).into(holder.imageView);
            }
        } else {
            holder.imageView.setImageBitmap(correctBmp);
        }
        holder.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this cell was bound, so the list must be
                // rebound after a removal for indexes to stay in step.
                onItemClickListener.onAddItem(v,position);
            }
        });
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(v, position,MarketPlaceFilePaths);
            }
        });
    }
    /**
     * Must be set before the first click, since both click handlers call onItemClickListener
     * directly.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        Log.e("MarketPlaceSize---", "" + MarketPlaceFilePaths.size());

        return MarketPlaceFilePaths.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView ivPost;
        public ImageView img_cancel;
        RelativeLayout rlAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivCamera);
            img_cancel = itemView.findViewById(R.id.image_delete);
            rlAdd = itemView.findViewById(R.id.rlAdd);
        }
    }

    /**
     * onAddItem comes from the rlAdd area and OnItemClick from the delete icon. Both receive the
     * clicked view and its bound position.
     */
    public interface OnItemClickListener {
        void onAddItem(View v, int position);
        void OnItemClick(View v, int position, ArrayList<MarketPlaceFilePath> marketPlaceFilePaths);


    }
}
