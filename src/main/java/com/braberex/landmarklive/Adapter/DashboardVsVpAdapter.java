/*
 * Shows dashboard entries in a RecyclerView, one rv_details row per entry, with each entry's
 * message in that row's single TextView. The caller supplies the list and context through the
 * constructor. RecyclerView then calls getItemCount to size the list, onCreateViewHolder to
 * inflate rows and onBindViewHolder to fill a row by position. The nested listener interface
 * declares reply, details and image callbacks over marketplace posts.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.DashboardResModel;
import com.braberex.landmarklive.model.MarketPlaceResModelList;

import java.util.ArrayList;

public class DashboardVsVpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DashboardVsAdapter";
    Context mContext;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which is
     * kept by reference rather than copied.
     */
    ArrayList<DashboardResModel.DashboardVSVpReModel> dashboardVsVpResList = new ArrayList<>();
    DashboardVsVpAdapter.onBtnClickListener onBtnClickListener;

    public DashboardVsVpAdapter(ArrayList<DashboardResModel.DashboardVSVpReModel> dashboardVsVpResList, Context mContext) {
        this.dashboardVsVpResList = dashboardVsVpResList;
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_details, parent, false);
        return new DashboardVsVpAdapter.OriginalViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns OriginalViewHolder, so this check always passes
        // here; it guards the cast on the next line.
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            //get All Data
            String msg = dashboardVsVpResList.get(position).getMsg();

            //Set All Data
            if (msg != null && msg.length() > 0) {
                // Reached only for a non-empty message; a null or empty msg clears tvDetails
                // below.
                originalViewHolder.tvDetails.setText(msg);
            } else {
                // Rows are recycled, so without this clear a reused row would keep the previous
                // entry's message.
                originalViewHolder.tvDetails.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Logs the list size each time RecyclerView asks for the count, which happens on every
        // layout pass.
        Log.e(TAG, "Sizee----" + dashboardVsVpResList.size());
        return dashboardVsVpResList.size();
    }

    /**
     * Looks up tvDetails once per row so that binding does not search the row's views again.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView tvDetails;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            tvDetails = itemView.findViewById(R.id.tvDetails);
        }
    }

    /**
     * The reply callback receives the whole post list, while the details and image callbacks
     * receive a single post; each also receives its position.
     */
    public interface onBtnClickListener {
        void onReplyClick(ArrayList<MarketPlaceResModelList> mPostList, int position);

        void onDetailsClick(MarketPlaceResModelList mPostList, int position);

        void onImageClick(MarketPlaceResModelList mPostList, int position);
    }
}
