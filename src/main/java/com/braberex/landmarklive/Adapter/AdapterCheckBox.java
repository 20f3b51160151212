/*
 * Shows a list of DataResModel entries as checkboxes and records which rows are ticked in a
 * boolean array that runs parallel to the list. The constructor sizes that array to the list.
 * Unless the mode string is "2", the constructor then pre-ticks each row whose id appears in one
 * of two lists held by Utility, the language list for mode "1" or the skills list for mode "0".
 * Each bind sets the checkbox from the array and installs a click listener that writes the new
 * state back, so ticks survive view recycling. Callers read the result through
 * getSelectedPositions.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.DataResModel;
import com.braberex.landmarklive.utils.Utility;

import java.util.ArrayList;

public class AdapterCheckBox extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AdapterCheckBox";
    ArrayList<DataResModel> sectorDetailsList = new ArrayList<>();
    Context mContext;
    onBtnClickListener onBtnClickListener;
    /**
     * One flag per row, index-aligned with sectorDetailsList. It is sized once in the constructor,
     * so the list is expected to keep that length for the adapter's lifetime.
     */
    boolean[] selectedItems = null;
    /**
     * Mode string from the constructor. "1" matches rows against the language list and "0" against
     * the skills list. Any other value, including "2", pre-ticks nothing.
     */
    String language = "";


    public AdapterCheckBox(ArrayList<DataResModel> sectorDetailsList, Context context, String s) {
        this.sectorDetailsList = sectorDetailsList;
        mContext = context;
        this.onBtnClickListener = onBtnClickListener;
        // Java zero-fills a new boolean array, so every row starts unticked before setCheckBox
        // runs.
        selectedItems = new boolean[sectorDetailsList.size()];
        this.language = s;
        if(!s.equalsIgnoreCase("2"))
            setCheckBox();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_checkbox, parent, false);

        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            originalViewHolder.cb_sector.setText(sectorDetailsList.get(position).getName());

            // Restores the tick from the array rather than trusting the recycled view, which may
            // still show the previous row's state.
            originalViewHolder.cb_sector.setChecked(selectedItems[position]);

            originalViewHolder.cb_sector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The CheckBox has already toggled itself when onClick runs, so isChecked
                    // gives the new state to store.
                    if (((CheckBox) v).isChecked()) {
                        selectedItems[position] = true;
                        Log.e("SelectedItems---", "" + selectedItems.length);
                    } else {
                        selectedItems[position] = false;
                    }
                }
            });

        }
    }

    /**
     * Returns the field itself, so later clicks keep changing the array the caller holds. Index i
     * matches sectorDetailsList.get(i).
     */
    public boolean[] getSelectedPositions() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "Sizee----" + sectorDetailsList.size());
        return sectorDetailsList.size();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        final CheckBox cb_sector;

        public OriginalViewHolder(View itemView) {
            super(itemView);

            cb_sector = itemView.findViewById(R.id.cb_sector);
        }
    }

    /**
     * For each row, scans the whole chosen Utility list for a case-insensitive id match and ticks
     * the row if one is found. For example, row ids a, b, c against a stored list holding B give
     * flags false, true, false. It only sets flags to true and never clears them. It does nothing
     * when the chosen list is null or empty.
     */
    public void setCheckBox() {
        if (language.equalsIgnoreCase("1")) {

            if (Utility.getmLanguageArrayist() != null && Utility.getmLanguageArrayist().size() > 0) {
                for (int i = 0; i < sectorDetailsList.size(); i++) {
                    String cb_id = sectorDetailsList.get(i).getId();
                    boolean match = false;
                    for (int j = 0; j < Utility.getmLanguageArrayist().size(); j++) {
                        if (Utility.getmLanguageArrayist().get(j).getId().equalsIgnoreCase(cb_id)) {
                            match = true;
                        }
                    }
                    if (match) {
                        selectedItems[i] = true;
                    }
                }
            }

        } else {
            if (language.equalsIgnoreCase("0")) {
                if (Utility.getmSkillsArrayList() != null && Utility.getmSkillsArrayList().size() > 0) {
                    for (int i = 0; i < sectorDetailsList.size(); i++) {
                        String cb_id = sectorDetailsList.get(i).getId();
                        boolean match = false;
                        for (int j = 0; j < Utility.getmSkillsArrayList().size(); j++) {
                            if (Utility.getmSkillsArrayList().get(j).getId().equalsIgnoreCase(cb_id)) {
                                match = true;
                            }
                        }
                        if (match) {
                            selectedItems[i] = true;
                        }

                    }
                }
            }
        }
    }

    public interface onBtnClickListener {

    }

}
