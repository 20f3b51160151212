/*
 * Lays out a buyer–seller chat in a RecyclerView, drawing each message with either the
 * row_rv_comment (left) or the row_rv_right_comment (right) layout. getItemViewType picks the side
 * from the message's sent_from value and whether the viewer is the seller, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills in the sender name, the message text and a
 * relative time built by setTime. The cast in onBindViewHolder relies on getItemViewType returning
 * the same type that was used to create the holder.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.ChatMessageResModel;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MarketMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private ArrayList<ChatMessageResModel.ChatMessageResModelList> mMessageModelList = new ArrayList<>();
    /**
     * TYPE_CURRENT_USER marks messages sent by the viewer and uses the right-hand layout;
     * TYPE_USER uses the left-hand one.
     */
    private final static int TYPE_CURRENT_USER = 1;
    private final static int TYPE_USER = 0;
    String strCurrentPfcNo;
    private static final String TAG = "MarketMessageAdapter";
    /**
     * Decides which sent_from value counts as the viewer's own message; it is set once in the
     * constructor.
     */
    boolean isSeller=false;

    public MarketMessageAdapter( Context context,ArrayList<ChatMessageResModel.ChatMessageResModelList> mMessageModelList,String strCurrentPfcNo,boolean isSeller) {
        this.context = context;
        this.mMessageModelList = mMessageModelList;
        this.strCurrentPfcNo = strCurrentPfcNo;
        this.isSeller=isSeller;

        Log.e("strCurrentPfcNo----","strCurrentPfcNo--"+strCurrentPfcNo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_USER gets the right-hand layout, so each of the two types maps
        // to exactly one holder class.
        if (viewType == TYPE_USER) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.row_rv_comment, parent, false);
            PageViewHolder mPageViewHolder = new PageViewHolder(rootView);
            return mPageViewHolder;
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.row_rv_right_comment, parent, false);
            OtheViewPageHolder mOtherPageViewHolder = new OtheViewPageHolder(rootView);
            return mOtherPageViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatMessageResModel.ChatMessageResModelList getCommentResModelList = mMessageModelList.get(position);
        String strMessage = mMessageModelList.get(position).getMessage();
        String strbuyerId = mMessageModelList.get(position).getBuyer_pfc_no();
        String strSellerId = mMessageModelList.get(position).getSeller_pfc_no();
        String strSellerName = mMessageModelList.get(position).getSeller_name();
        String strBuyerName = mMessageModelList.get(position).getBuyer_name();
        String strSentFrom = mMessageModelList.get(position).getSent_from();
        String strSentAt = mMessageModelList.get(position).getSent_at();

        Log.e("strSentAt--","strSentAt--"+strSentAt);
        // The sender's name follows sent_from: "1" picks the buyer name, and any other value,
        // including null, picks the seller name. This choice does not depend on which side the row
        // is drawn on.
        String username="";
        if(strSentFrom!=null && strSentFrom.equalsIgnoreCase("1")){
            username=strBuyerName;
        }else {
            username=strSellerName;
        }

        // The view type is recomputed here instead of read from the holder. Both give the same
        // answer because they read the same entry and the same isSeller.
        if (getItemViewType(position) == TYPE_USER) {
            PageViewHolder pageHolder = ((PageViewHolder) holder);
            pageHolder.tvMessage.setText(strMessage);
            pageHolder.tvName.setText(username);

            // The time is set only when setTime returns text. Otherwise the time view is cleared
            // so a recycled holder does not keep its previous time.
            String time = setTime(strSentAt);
            if (time != null && time.length() > 0) {
                pageHolder.tvTime.setText(time);
            } else {
                pageHolder.tvTime.setText("");
            }
        } else if (getItemViewType(position) == TYPE_CURRENT_USER) {
            OtheViewPageHolder otherHolder = ((OtheViewPageHolder) holder);
            otherHolder.tvMessage.setText(strMessage);
            otherHolder.tvName.setText(username);

            String time = setTime(strSentAt);
            if (time != null && time.length() > 0) {
                otherHolder.tvTime.setText(time);
            } else {
                otherHolder.tvTime.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessageModelList.size();
    }

    @Override
    public int getItemViewType(int position) {

        String strbuyerId = mMessageModelList.get(position).getBuyer_pfc_no();
        String strSellerId = mMessageModelList.get(position).getSeller_pfc_no();
        String strSentFrom = mMessageModelList.get(position).getSent_from();

        // sent_from is "1" for buyer messages and "0" for seller messages
        if(isSeller){
            // For a seller viewer, "0" (the seller's own message) gives the right-hand row, and
            // any other value, including null, gives the left-hand row.
            if (strSentFrom!=null && strSentFrom.equalsIgnoreCase("0")) {
                return TYPE_CURRENT_USER;
            } else {
                return TYPE_USER;
            }
        }else {
            // For a buyer viewer the test flips to "1". For example, a message with sent_from "0"
            // is drawn on the right for a seller and on the left for a buyer.
            if (strSentFrom!=null && strSentFrom.equalsIgnoreCase("1")) {
                return TYPE_CURRENT_USER;
            } else {
                return TYPE_USER;
            }
        }
    }

    /**
     * Holder for the right-hand layout used by TYPE_CURRENT_USER; it has the same fields as
     * PageViewHolder, but they come from a different layout.
     */
    public class OtheViewPageHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvMessage, tvTime;
        CircularImageView ivProfile;

        public OtheViewPageHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivProfile = itemView.findViewById(R.id.ivProfile);
        }
    }

    /**
     * Holder for the left-hand layout used by TYPE_USER.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvMessage, tvTime;
        CircularImageView ivProfile;

        public PageViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivProfile = itemView.findViewById(R.id.ivProfile);
        }
    }



    /**
     * Turns a "dd/MM/yyyy HH:mm" timestamp into a relative label that names only the largest
     * non-zero unit, truncated, checking days, hours, minutes and then seconds. It returns null
     * when parsing fails or when the difference is under one second, and callers then clear the
     * time view.
     */
    public String setTime(String strSentAt) {

        String timeresult = null;

        // Parsing uses the device's default time zone and locale, so the difference from the
        // current time is measured in that zone.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        Date address_time = null;
        try {
            address_time = simpleDateFormat1.parse(strSentAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null tells callers to clear the time view.
        if (address_time == null) {
            return timeresult;
        }

        Log.e("date--", simpleDateFormat1.format(address_time));



        Date currentTime = Calendar.getInstance().getTime();
        Log.e("resultdate---", address_time + "");
        Log.e("currentTime---", currentTime + "");
        // The milliseconds between now and the sent time are split into whole days, hours, minutes
        // and seconds by repeated division and remainder. For example, 90,061,000 ms gives 1 day
        // with 3,661,000 ms left, which is 1 hour, 1 minute and 1 second, so the label is "1 days
        // ago".
        long difference = currentTime.getTime() - address_time.getTime();
        long days = difference / (24 * 60 * 60 * 1000);
        long rhours = difference % (24 * 60 * 60 * 1000);
        long hours = rhours / (60 * 60 * 1000);
        long rminutes = rhours % (60 * 60 * 1000);
        long minutes = rminutes / (60 * 1000);
        long rseconds = rminutes % (60 * 1000);
        long seconds = rseconds / (1000);

        System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                days, hours, minutes, seconds);

        String strDays = ((Long) days).toString();
        String strHours = ((Long) hours).toString();
        String strMins = ((Long) minutes).toString();
        String strSeconds = ((Long) seconds).toString();

        // Units are compared as strings from largest to smallest, and the first that is not "0"
        // gives the label. For example, 0 days, 0 hours and 5 minutes gives "5 minutes ago", while
        // all zeros leaves timeresult null.
        if (strDays.equalsIgnoreCase("0")) {
            if (strHours.equalsIgnoreCase("0")) {
                if (strMins.equalsIgnoreCase("0")) {
                    if (!strSeconds.equalsIgnoreCase("0")) {
                        timeresult = strSeconds + " seconds ago";
                    }

                } else {
                    timeresult = strMins + " minutes ago";
                }
            } else {
                timeresult = strHours + " hours ago";
            }
        } else {
            timeresult = strDays + " days ago";
        }
        return timeresult;
    }

}
