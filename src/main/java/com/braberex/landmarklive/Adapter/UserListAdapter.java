/*
 * Lists commenters by name, using the rv_chat_list layout and one holder type for every row. A tap
 * on a row passes the whole list and the tapped position to the onEventListener given to the
 * constructor. The constructor keeps the caller's list object rather than a copy, so changes the
 * caller makes to it appear after the RecyclerView rebinds.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.UserListResModel;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
   private static  final String TAG = "ChatListAdapter";
    onEventListener mBtnListener;
    private ArrayList<UserListResModel.CommenterList>mUserList = new ArrayList<>();

    public UserListAdapter(Context context, ArrayList<UserListResModel.CommenterList> mUserList,

                           onEventListener mBtnListener) {
        this.context = context;
        this.mUserList = mUserList;
        this.mBtnListener = mBtnListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_chat_list, parent, false);
        return new OriginalViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {


            final OriginalViewHolder holder1 = (OriginalViewHolder) holder;
            String strName = mUserList.get(position).getName();

            // A null or empty name is written as empty text so a recycled row does not keep the
            // previous name.
            if (strName != null && strName.length() > 0) {
                holder1.tvName.setText(strName);
            } else {
                holder1.tvName.setText("");
            }


            holder1.rlChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the receiver reads the
                    // commenter from the list it is given.
                    mBtnListener.onEventClick(mUserList,position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mUserList.size();

    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvCount;
        RelativeLayout rlChat;

        ImageView ivProfile;


        public OriginalViewHolder(View itemView) {
            super(itemView);

           tvName = itemView.findViewById(R.id.tvName);
            tvCount= itemView.findViewById(R.id.tvCount);
            // The whole row, found by the id rlChat, is the click target.
            rlChat= (RelativeLayout)itemView. findViewById(R.id.rlChat);
            ivProfile= itemView.findViewById(R.id.ivProfile);

        }
    }

    /**
     * Callback for row taps; Pos indexes into mUserList.
     */
    public interface onEventListener {
        public void onEventClick(ArrayList<UserListResModel.CommenterList> mUserList,int Pos);

    }

}
