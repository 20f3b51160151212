package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.model.NewsGroupModel;

import java.util.ArrayList;

public class NewsGroupAdapter extends RecyclerView.Adapter<NewsGroupAdapter.ViewHolder> {
         Context context;
         String TAG  ="NewsGroupAdapter";
         ArrayList<NewsGroupModel> newsModelArrayList;
    private SharedPreferences sharedPreferences;


    LandMarkApplication application;

    public NewsGroupAdapter(Context context, ArrayList<NewsGroupModel> newsModelArrayList, LandMarkApplication application) {
        this.context = context;
        this.newsModelArrayList = newsModelArrayList;
        this.application = application;

        sharedPreferences = context.getSharedPreferences("landmarklive", Context.MODE_PRIVATE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_newsgroup, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.text_newsgroup.setText(newsModelArrayList.get(i).getNewsGroup().toString());
        String strTextColor = newsModelArrayList.get(i).getTextColor();
        Log.e("strTextColor---", "" + strTextColor);
        if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 0) {
            viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.BLUE));
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.BLUE), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.allnews);
        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 1) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.BLACK));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.BLACK), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.sadnews);

        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 2) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.DarkRed));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.DarkRed), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.goodnews);

        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 3) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.GREEN));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.GREEN), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.market_place);



        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 4) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.ORANGE));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.ORANGE), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.educationalnews);

        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 5) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.PINK));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.PINK), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.donationnews);

        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 6) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.BLUE));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.BLUE), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.sportsnews);

        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 7) {
           if(strTextColor!=null&&strTextColor.length()>0) {
               viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
           }else{
               viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.DarkRed));
           }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.DarkRed), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.sanghnews);
        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 8) {
            if(strTextColor!=null&&strTextColor.length()>0) {
                viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
            }else{
                viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.GREEN));
            }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.GREEN), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.general);
        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 9) {
            if(strTextColor!=null&&strTextColor.length()>0) {
                viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
            }else{
                viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.PINK));
            }
            viewHolder.imageiconnews.setColorFilter(ContextCompat.getColor(context, R.color.PINK), PorterDuff.Mode.SRC_IN);
            viewHolder.imageiconnews.setImageResource(R.drawable.imp);
        } else if (Integer.parseInt(newsModelArrayList.get(i).getID()) == 15) {
            if(strTextColor!=null&&strTextColor.length()>0) {
                viewHolder.text_newsgroup.setTextColor(Color.parseColor(strTextColor));
            }else{
                viewHolder.text_newsgroup.setTextColor(context.getResources().getColor(R.color.BLACK));
            }
            viewHolder.imageiconnews.setImageResource(R.mipmap.braberex_logo_crop);
        }

        int newVal = sharedPreferences.getInt(newsModelArrayList.get(i).getNewsGroup().toLowerCase().trim() + " has new message.", 0);
        if (newVal > 0) {
            Log.e(TAG, "cat " + newsModelArrayList.get(i).getNewsGroup().toLowerCase().trim() + " count " + newVal);
            viewHolder.textCartItemCount.setText(newVal + "");
            viewHolder.textCartItemCount.setVisibility(View.VISIBLE);

        } else {
            viewHolder.textCartItemCount.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return newsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text_newsgroup;
        public ImageView imageiconnews, imagenextnews;
        public LinearLayout linearLayout;
        public CardView cardView;
        public RelativeLayout relativeLayout;
        private TextView textCartItemCount;


        public ViewHolder(View view) {
            super(view);
            text_newsgroup = view.findViewById(R.id.text_newsgroups);
            imageiconnews = view.findViewById(R.id.imagenewsgroup);
            linearLayout = view.findViewById(R.id.layout_news);
            cardView = view.findViewById(R.id.cardview);
            imagenextnews = view.findViewById(R.id.imagenextnews);
            textCartItemCount = view.findViewById(R.id.text_cartnotification);
            relativeLayout = view.findViewById(R.id.news_relativelayout);

            linearLayout.setOnClickListener(this);
            imagenextnews.setOnClickListener(this);
            imageiconnews.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            onItemClickListener.OnItemClick(v, getPosition());
        }
    }

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View v, int postion);
    }
}
