/*
 * Shows one row per file entry, writing each entry's path into the row and passing taps on the
 * row's cancel icon to a listener. The listener also gets the row's position, the whole backing
 * list and the type value given at construction. The adapter keeps the caller's list by reference,
 * so the row count and contents follow whatever the caller does to that list.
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
import com.braberex.landmarklive.model.MedicalFileModel;

import java.util.ArrayList;

public class MedicalFileAdapter extends RecyclerView.Adapter<MedicalFileAdapter.ViewHolder> {

     private ArrayList<MedicalFileModel> medicalFileModelArrayList=new ArrayList<>();
    Context context;
    private onFileClickListener mOnFileClickListener;
    /**
     * Not read here except to hand back, unchanged, in every click callback.
     */
    int typeOfFile =0;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_cancel;
        private TextView tv_file;
        private TextView tvFileNames;

        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            image_cancel = itemView.findViewById(R.id.image_cancel);
            tv_file = itemView.findViewById(R.id.tv_file);
            tvFileNames = itemView.findViewById(R.id.tvFileNames);
            // The cast needs item_file's root view to be a LinearLayout; any other root throws
            // ClassCastException when a holder is created.
            linearLayout = (LinearLayout) itemView;
        }
    }

    public MedicalFileAdapter(Context context, ArrayList<MedicalFileModel> medicalFileModelArrayList,onFileClickListener onFileClickListener,int typeOfFile) {

        this.context = context;
        this.medicalFileModelArrayList = medicalFileModelArrayList;
        this.mOnFileClickListener=onFileClickListener;
        this.typeOfFile=typeOfFile;
    }

    public interface onFileClickListener{
        /**
         * Receives the position captured when the row was bound, the live list, and the adapter's
         * typeOfFile.
         */
        void onFileClick(int position , ArrayList<MedicalFileModel> medicalFileModels,int typeOfFile);
    }

    @Override
    public MedicalFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        MedicalFileAdapter.ViewHolder viewHolder = new MedicalFileAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MedicalFileAdapter.ViewHolder holder, final int position) {

        String strFilePath = medicalFileModelArrayList.get(position).getPath();

        // Only a non-empty path is written. A null or empty path clears tv_file's text.
        if (strFilePath != null && strFilePath.length() > 0){
            holder.tv_file.setText(strFilePath);
        } else {
            holder.tv_file.setText("");
        }

        // The position is the one captured at bind time, so it matches the list only as long as
        // the list is not changed without the adapter being told to rebind.
        holder.image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnFileClickListener.onFileClick(position,medicalFileModelArrayList,typeOfFile);
            }
        });

    }

    @Override
    public int getItemCount() {
        return medicalFileModelArrayList.size();
    }

}
