/*
 * Shows medical bill images in a RecyclerView, each with an amount field and save, edit and cancel
 * icons. A bill's image comes from a server URL or from a local file, chosen by the model's
 * isServer flag. A bill that already has an amount is shown read-only with the edit icon. A bill
 * without one gets an empty, editable field and the save icon. Save and edit pass a non-empty
 * typed amount, the row's views and a flag to onEventListener.onEventClick. Cancel calls
 * onDeleteClick, and tapping the image calls onImageclick, each with the list and the position.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MedicalFileModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MedicalBillViewAdapter extends RecyclerView.Adapter<MedicalBillViewAdapter.OriginalViewHolder> {
    private static final String TAG = "MedicalBillViewAdapter";
    onEventListener mBtnListener;
    /**
     * Rows are read from this list and it is passed to every callback. The constructor replaces it
     * with the caller's list.
     */
    private ArrayList<MedicalFileModel> medicalFileList = new ArrayList<>();
    Context context;

    public MedicalBillViewAdapter(Context context, ArrayList<MedicalFileModel> medicalFileList, MedicalBillViewAdapter.onEventListener mListener) {
        this.context = context;
        this.medicalFileList = medicalFileList;
        this.mBtnListener = mListener;
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_medical_bill_view, parent, false);
        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OriginalViewHolder holder, final int position) {
        MedicalFileModel mModel = medicalFileList.get(position);

        // Server bills are loaded by URL through Picasso. Local bills are decoded straight from
        // the file.
        if (mModel.isServer()) {
            String imgPath = mModel.getPath();
            if (imgPath != null && imgPath.length() > 0) {
                Picasso.get().load(imgPath).into(holder.ivBill);
            }
        } else {
            File file = mModel.getFile();

            // A local file is decoded only when it exists and is not empty. It is decoded at full
            // size on the UI thread.
            if (file != null && file.length() > 0 && file.exists()) {
                Bitmap myBitmap2 = BitmapFactory.decodeFile(file.getAbsolutePath());
                holder.ivBill.setImageBitmap(myBitmap2);
            }
        }


        final String amount = mModel.getAmount();

        // A non-empty stored amount locks the field and shows edit instead of save. An empty or
        // null amount unlocks the field and shows save.
        if (amount != null && amount.length() > 0) {

            holder.ivSave.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.etAmount.setEnabled(false);

            holder.etAmount.setText(amount);
        } else {

            holder.ivSave.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.etAmount.setEnabled(true);
            // The field is emptied so that no text from an earlier bill carries over to this
            // recycled row.
            holder.etAmount.setText("");
        }


        holder.ivBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnListener.onImageclick(medicalFileList, position);
            }
        });


        // The watcher only changes the save icon's tint and does not write the typed value to the
        // model.
        holder.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() == null || s.toString().length() == 0) {
                    holder.ivSave.setColorFilter(context.getResources().getColor(R.color.Grey_5));
                } else {

                    if (s.toString() != null && s.toString().length() > 0) {
                        // Typed text turns the save icon blue on API 21 and above, while older
                        // devices keep it grey. An empty field is always grey.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.ivSave.setColorFilter(context.getResources().getColor(R.color.colorBlueJeans));
                        } else {
                            holder.ivSave.setColorFilter(context.getResources().getColor(R.color.Grey_5));
                        }
                    }
                }
            }
        });


        // Save reads the field's current text, not the amount stored in the model. An empty field
        // only shows a toast and calls nothing.
        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = holder.etAmount.getText().toString();
                if (strAmount != null && strAmount.length() > 0) {
                    // The row's views are handed over with the flag set to true. The edit path
                    // passes false.
                    mBtnListener.onEventClick(medicalFileList, position, strAmount, holder.ivSave, holder.ivEdit, holder.etAmount, true);
                } else {
                    Toast.makeText(context, "Please enter amount", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnListener.onDeleteClick(medicalFileList, position);
            }
        });


        // Edit checks for a non-empty field the same way as save, and sends the flag as false.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = holder.etAmount.getText().toString();
                if (strAmount != null && strAmount.length() > 0) {
                    mBtnListener.onEventClick(medicalFileList, position, strAmount, holder.ivSave, holder.ivEdit, holder.etAmount, false);
                } else {
                    Toast.makeText(context, "Please enter amount", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is logged each time RecyclerView asks for the count.
        Log.e("medicalFileList---", "medicalFileList---" + medicalFileList.size());
        return medicalFileList.size();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBill, ivCancel, ivEdit, ivSave;
        EditText etAmount;

        public OriginalViewHolder(View view) {
            super(view);
            ivBill = view.findViewById(R.id.ivBill);
            etAmount = view.findViewById(R.id.etAmount);
            ivSave = view.findViewById(R.id.ivSave);
            ivEdit = view.findViewById(R.id.ivEdit);
            ivCancel = view.findViewById(R.id.ivCancel);
        }
    }

    /**
     * Callbacks for bill rows, each given the bill list and the row's index in it. onEventClick
     * also gets the typed amount, the row's views and a flag that is true from save and false from
     * edit.
     */
    public interface onEventListener {

        void onEventClick(ArrayList<MedicalFileModel> doctorsModel, int pos, String strAmount, ImageView ivSave, ImageView ivEdit, EditText etAmount, boolean isEdit);

        void onImageclick(ArrayList<MedicalFileModel> doctorsModel, int pos);

        void onDeleteClick(ArrayList<MedicalFileModel> doctorsModel, int pos);
    }
}
