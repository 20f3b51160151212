/*
 * Lists policy amount entries, each with a name and an amount field, and puts each row in one of
 * two states from its model. With an amount, the field is disabled and the edit icon shown;
 * without one, the field is enabled and the save icon shown. Tapping either icon reads the field's
 * current text. When that text is non-empty, the list, position, text, the row's icon and field
 * views and a save-or-edit flag go to the listener; empty text shows a toast instead. A text
 * watcher tints the save icon by whether the field has text.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MedicalPolicyAmountModel;

import java.util.ArrayList;

public class MedicalPolicyAmountAdapter extends RecyclerView.Adapter<MedicalPolicyAmountAdapter.OriginalViewHolder> {

    private ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountList = new ArrayList<>();
    Context context;
    onEventListener mBtnListener;
    /**
     * Used only as the log tag in onBindViewHolder.
     */
    private static final String TAG = "MedicalBillViewAdapter";


    public MedicalPolicyAmountAdapter(Context context, ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountList, onEventListener btnListener) {
        this.context = context;
        this.medicalPolicyAmountList = medicalPolicyAmountList;
        this.mBtnListener=btnListener;
    }

    public interface onEventListener {
        /**
         * status is true from the save icon and false from the edit icon. The row's views are
         * passed so the receiver can switch the row between states itself, since the adapter never
         * changes visibility or enabled state after binding.
         */
        void onAmountEventClick(ArrayList<MedicalPolicyAmountModel> mList, int pos, String strAmount, ImageView ivSave, ImageView ivEdit, EditText etRetest, boolean status);
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_policy_amount, parent, false);
        OriginalViewHolder viewHolder = new OriginalViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OriginalViewHolder holder, final int position) {

        final MedicalPolicyAmountModel medicalPolicyAmountModel=medicalPolicyAmountList.get(position);
        // Logs each bound amount at error level.
        Log.e(TAG,"adapter amount--"+medicalPolicyAmountModel.getAmount());

        String strAmount=medicalPolicyAmountModel.getAmount();
        String strUserName=medicalPolicyAmountModel.getStrName();

        if (strUserName != null && strUserName.length() > 0){
            holder.tvUserName.setText(strUserName);
        } else {
            holder.tvUserName.setText("");
        }

        // Both branches set the save icon, the edit icon and the field's enabled state and text,
        // so a reused row takes its state from this model. The name above is cleared when it
        // is empty.
        if (strAmount != null && strAmount.length() > 0){
            holder.ivSave.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.etAmount.setEnabled(false);
            holder.etAmount.setText(strAmount);
        } else {
            holder.ivSave.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.etAmount.setEnabled(true);
            holder.etAmount.setText("");
        }

        // addTextChangedListener adds rather than replaces, so a reused row runs one watcher per
        // bind it has had. All of them tint the same holder's icon from the same text, so the
        // outcome is unchanged. The setText calls above also fire the watchers left from earlier
        // binds.
        holder.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString() == null || editable.toString().length() == 0) {
                    holder.ivSave.setColorFilter(context.getResources().getColor(R.color.Grey_5));
                } else {
                    if (editable.toString() != null && editable.toString().length() > 0) {
                        // Below Lollipop the icon stays Grey_5 even when the field has text, so
                        // the colour hint only appears on API 21 and up.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.ivSave.setColorFilter(context.getResources().getColor(R.color.colorBlueJeans));
                        } else {
                            holder.ivSave.setColorFilter(context.getResources().getColor(R.color.Grey_5));
                        }
                    }
                }
            }
        });

        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field's current text, not the model's amount, so an edit typed but not
                // yet saved is what reaches the listener.
                String strAmount=holder.etAmount.getText().toString();
                if (strAmount != null && strAmount.length() > 0){
                    mBtnListener.onAmountEventClick(medicalPolicyAmountList,position,strAmount,holder.ivSave,holder.ivEdit,holder.etAmount,true);
                } else {
                    Toast.makeText(context,"Please enter amount",Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strAmount=holder.etAmount.getText().toString();
                if (strAmount != null && strAmount.length() > 0){
                    // Same empty check as save, but with status false. In the locked state the
                    // field holds the model's amount, so this normally passes.
                    mBtnListener.onAmountEventClick(medicalPolicyAmountList,position,strAmount,holder.ivSave,holder.ivEdit,holder.etAmount,false);
                } else {
                    Toast.makeText(context,"Please enter amount",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return medicalPolicyAmountList.size();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        EditText etAmount;
        ImageView ivSave,ivEdit;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            tvUserName=itemView.findViewById(R.id.tvUserName);
            etAmount=itemView.findViewById(R.id.etAmount);
            ivSave =itemView.findViewById(R.id.ivSave);
            ivEdit =itemView.findViewById(R.id.ivEdit);

        }
    }

}
