/*
 * Displays a mixed list of request headers, member names and categories in one RecyclerView,
 * choosing a row layout from each RecyclerViewItem's type code. getItemViewType turns that code
 * into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the holder from the model the item carries for its kind. Header rows show
 * dates and status and expose edit and renew views whose clicks go to the listener registered
 * through OnItemClickListener, which must be set before either view is clicked. The constructor
 * keeps the caller's list object, so the caller's later edits to it are what the adapter displays.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.RecyclerViewItem;
import com.braberex.landmarklive.model.RequestModel;

import java.util.ArrayList;

public class SahyogRequestAdapterLatest2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes equal to the type values held by RecyclerViewItem; getItemViewType maps each
     * code to its constant and sends any other value to TYPE_HEADER.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_CATEGORY = 2;
    /**
     * Inflates the same layout and CategoryViewHolder as TYPE_CATEGORY, so a hidden item binds
     * exactly like a category row.
     */
    public static final int TYPE_HIDDEN = 4;

    /**
     * Receives edit and renew clicks from header rows; it stays null until OnItemClickListener is
     * called.
     */
    OnItemClickListener onItemClickListener;
    ArrayList<RecyclerViewItem> items = new ArrayList<>();
    Context context;
    /**
     * These hold the model of the most recently bound row of each kind; every bind of that kind
     * overwrites them.
     */
    RequestModel requestModel;
    Category category;
    MemberModel memberModel;


    /**
     * Stores the caller's list object itself, replacing the empty list created at the field.
     */
    public SahyogRequestAdapterLatest2(Context context, ArrayList<RecyclerViewItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Each branch inflates with attachToRoot false because RecyclerView attaches the view
        // itself; a distinct holder class per layout lets onBindViewHolder pick its branch by
        // class.
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sadharmirequest, parent, false);
            return new RequestViewHolder(itemView);
        }

        if (viewType == TYPE_MEMBER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membername, parent, false);
            return new MemberViewHolder(itemView);
        }
        if (viewType == TYPE_CATEGORY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(itemView);
        }
        if (viewType == TYPE_HIDDEN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(itemView);
        }

        // getItemViewType returns only the four codes above, so this is reached only when a view
        // type comes from somewhere else.
        throw new RuntimeException("there is no type that matches the type " +
                viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding dispatches on the holder's class rather than on the view type, so TYPE_CATEGORY
        // and TYPE_HIDDEN rows both go through the CategoryViewHolder branch.
        if (holder instanceof RequestViewHolder) {

            requestModel = (items.get(position)).getRequestModel();

            // renewal_show and actuals_status are numeric strings; a null or non-numeric value
            // makes Integer.parseInt throw and ends the bind. For example, renewal_show "1" with
            // actuals_status "0" shows renew and hides edit, while "1" with "1" shows both.
            if (Integer.parseInt(requestModel.getRenewal_show()) == 1) {
                Log.e("renewal 1", requestModel.getRenewal_show());

                if (Integer.parseInt(requestModel.getActuals_status()) == 0) {
                    ((RequestViewHolder) holder).iv_renew.setVisibility(View.VISIBLE);
                    ((RequestViewHolder) holder).iv_edit.setVisibility(View.GONE);
                } else if (Integer.parseInt(requestModel.getActuals_status()) == 1){
                    ((RequestViewHolder) holder).iv_renew.setVisibility(View.VISIBLE);
                    ((RequestViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
                }

            } else {
                ((RequestViewHolder) holder).iv_renew.setVisibility(View.GONE);
            }

            // Runs after the renewal block and sets edit's final visibility from actuals_status
            // alone, so renewal_show "0" with actuals_status "1" hides renew but still shows edit.
            if (Integer.parseInt(requestModel.getActuals_status()) == 0) {
                ((RequestViewHolder) holder).iv_edit.setVisibility(View.GONE);
            } else if (Integer.parseInt(requestModel.getActuals_status()) == 1){
                ((RequestViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
            }

            // Each text field is written on every bind, with an empty string for a null or empty
            // value, so a recycled holder does not keep the previous row's text.
            if (requestModel.getRequested_by() != null && requestModel.getRequested_by().length() != 0) {
                ((RequestViewHolder)holder).tv_requested.setText(requestModel.getRequested_by());
            } else {
                ((RequestViewHolder)holder).tv_requested.setText("");
            }
            if (requestModel.getStatus() != null && requestModel.getStatus().length() != 0) {
                ((RequestViewHolder)holder).tv_status.setText(requestModel.getStatus());
            } else {
                ((RequestViewHolder)holder).tv_status.setText("");
            }
            // tv_cdate shows the renewal date and tv_mdate shows the application date.
            if (requestModel.getRenewal_date() != null && requestModel.getRenewal_date().length() != 0) {
                ((RequestViewHolder)holder).tv_cdate.setText(requestModel.getRenewal_date());
            } else {
                ((RequestViewHolder)holder).tv_cdate.setText("");
            }

            if (requestModel.getApplication_date() != null && requestModel.getApplication_date().length() != 0) {
                ((RequestViewHolder)holder).tv_mdate.setText(requestModel.getApplication_date());
            } else {
                ((RequestViewHolder)holder).tv_mdate.setText("");
            }

            // An actuals_status of 1 fills tv_rdate with the approved date, and 0 with the created
            // date; an empty date clears it.
            if (Integer.parseInt(requestModel.getActuals_status()) == 1) {
                if (requestModel.getApproved_date() != null && requestModel.getApproved_date().length() != 0) {
                    Log.e("app actual status", requestModel.getActuals_status() + requestModel.getStatus());

                    ((RequestViewHolder)holder).tv_rdate.setText(requestModel.getApproved_date());
                    ((RequestViewHolder)holder).tv_closd_label.setText("Approved Date :");
                } else {
                    ((RequestViewHolder)holder).tv_rdate.setText("");
                }
            } else if (Integer.parseInt(requestModel.getActuals_status()) == 0) {
                // This branch writes the same label text, "Approved Date :", but pairs it with the
                // created date.
                if (requestModel.getCreated_date() != null && requestModel.getCreated_date().length() != 0) {
                    ((RequestViewHolder)holder).tv_rdate.setText(requestModel.getCreated_date());
                    ((RequestViewHolder)holder).tv_closd_label.setText("Approved Date :");
                } else {
                    ((RequestViewHolder)holder).tv_rdate.setText("");
                }
            }

            // the field is overwritten by later binds, so keep this row's model for the clicks
            final RequestModel rowModel = requestModel;

            ((RequestViewHolder)holder).iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the position captured at bind time and this row's own model to the
                    // registered listener.
                    onItemClickListener.onItemClick(v, position, rowModel);
                }
            });

            ((RequestViewHolder)holder).iv_renew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Works like the edit handler but reports through onRenewClick.
                    onItemClickListener.onRenewClick(v, position, rowModel);
                }
            });

        } else if (holder instanceof MemberViewHolder) {
            // Member rows show only the member name.
            memberModel = (items.get(position)).getMemberModel();
            if (memberModel.getName() != null && memberModel.getName().length() != 0) {
                ((MemberViewHolder)holder).tv_member.setText(memberModel.getName());
            } else {
                ((MemberViewHolder)holder).tv_member.setText("");
            }

        } else if (holder instanceof CategoryViewHolder) {
            Log.e("item1",items.get(position).getType()+"");
            ((CategoryViewHolder)holder).ll_category.setVisibility(View.VISIBLE);

            category = (items.get(position)).getCategory();

            if (category.getApplication_date() != null && category.getApplication_date().length() != 0) {
                ((CategoryViewHolder)holder).tv_create.setText(category.getApplication_date());
            } else {
                ((CategoryViewHolder)holder).tv_create.setText("");
            }

            // actual_status picks both the label and the date. Values 1 and 0 show "Approved Date
            // :" with the approved date, 5 shows "Renewed Date :" with the closed date, and 2
            // shows "Closed Date :" with the closed date. For example, "5" with an empty
            // closed_date gives the renewed label and an empty date. A non-numeric value throws
            // from Integer.parseInt.
            if (Integer.parseInt(category.getActual_status()) == 1) {

                ((CategoryViewHolder)holder).tv_closedlabel.setText("Approved Date :");
                if (category.getApproved_date() != null && category.getApproved_date().length() != 0) {
                    ((CategoryViewHolder)holder).tv_closed.setText(category.getApproved_date());
                } else {
                    ((CategoryViewHolder)holder).tv_closed.setText("");
                }

            } else if (Integer.parseInt(category.getActual_status()) == 0) {
                ((CategoryViewHolder)holder).tv_closedlabel.setText("Approved Date :");

                    if (category.getApproved_date() != null && category.getApproved_date().length() != 0) {
                        ((CategoryViewHolder)holder).tv_closed.setText(category.getApproved_date());
                    } else {
                        ((CategoryViewHolder)holder).tv_closed.setText("");
                    }
                }else if (Integer.parseInt(category.getActual_status()) == 5) {
                ((CategoryViewHolder)holder).tv_closedlabel.setText("Renewed Date :");

                if (category.getClosed_date() != null && category.getClosed_date().length() != 0) {
                    ((CategoryViewHolder)holder).tv_closed.setText(category.getClosed_date());
                } else {
                    ((CategoryViewHolder)holder).tv_closed.setText("");
                }

            }else if (Integer.parseInt(category.getActual_status()) == 2) {
                ((CategoryViewHolder)holder).tv_closedlabel.setText("Closed Date :");

                    if (category.getClosed_date() != null && category.getClosed_date().length() != 0) {
                        ((CategoryViewHolder)holder).tv_closed.setText(category.getClosed_date());
                    } else {
                        ((CategoryViewHolder)holder).tv_closed.setText("");
                    }
                }

            // Name and status are written for every category row, whatever its actual_status.
            if (category.getName() != null && category.getName().length() != 0) {
                ((CategoryViewHolder)holder).tv_category.setText(category.getName());
            } else {
                ((CategoryViewHolder)holder).tv_category.setText("");
            }
            if (category.getStatus() != null && category.getStatus().length() != 0) {
                ((CategoryViewHolder)holder).tv_status.setText(category.getStatus());
            } else {
                ((CategoryViewHolder)holder).tv_status.setText("");
            }

        }


    }


    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks for the count.
        Log.e("items---",items.size()+"");
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {


        // Maps the item's type code to a view type. For example, code 4 gives TYPE_HIDDEN, and a
        // code outside 0, 1, 2 and 4 gives TYPE_HEADER, so such an item is bound as a request
        // header and has to carry a RequestModel.
        if (items.get(position).getType() == 0) {
            return TYPE_HEADER;
        }
        if (items.get(position).getType() == 1) {
            return TYPE_MEMBER;
        }
        if (items.get(position).getType() == 2) {
            return TYPE_CATEGORY;
        }
        if (items.get(position).getType() == 4) {
            return TYPE_HIDDEN;
        }

        return TYPE_HEADER;
    }

    /**
     * A setter that shares the interface's name; it registers the receiver of edit and renew
     * clicks and has to run before any such click.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    private RecyclerViewItem getItem(int position) {
        return items.get(position);
    }



    /**
     * Holds a header row's views; iv_edit and iv_renew are TextViews that act as the clickable
     * edit and renew controls.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {

        TextView tv_requested,tv_mdate,tv_cdate,tv_rdate,tv_status;
        TextView iv_view,tv_closd_label;
        TextView iv_edit,iv_renew;

        public RequestViewHolder(View itemView) {
            super(itemView);

            tv_requested = itemView.findViewById(R.id.tvRequetedby);
            tv_status = itemView.findViewById(R.id.tvStatus);
            tv_cdate = itemView.findViewById(R.id.tvCdate);
            tv_mdate = itemView.findViewById(R.id.tvmodifieddate);
            // tv_rdate is found by the id tvexpiry but shows the approved or created date.
            tv_rdate = itemView.findViewById(R.id.tvexpiry);
            tv_closd_label = itemView.findViewById(R.id.tv_closd_label);

            iv_edit = itemView.findViewById(R.id.ivEdit);
            iv_renew = itemView.findViewById(R.id.ivRenew);

        }
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_member;

        public MemberViewHolder(View itemView) {
            super(itemView);
            tv_member = itemView.findViewById(R.id.tvMemberName);

        }
    }

    /**
     * Used for both category and hidden rows; tv_closedlabel is looked up by the same id name,
     * tv_closd_label, as the header layout's label.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_category,tv_update,tv_status,tv_closed,tv_create,tv_closedlabel;
        LinearLayout ll_category,ll_closed,ll_approved;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tvCategory);
            tv_create = itemView.findViewById(R.id.tvCreatedddate);
            tv_update = itemView.findViewById(R.id.tvUpdateddate);
            tv_status = itemView.findViewById(R.id.tvStatus);
            tv_closed = itemView.findViewById(R.id.tvcloseddate);
            ll_category = itemView.findViewById(R.id.ll_category);
            tv_closedlabel = itemView.findViewById(R.id.tv_closd_label);
            ll_closed = itemView.findViewById(R.id.ll_closed);
        }
    }

    /**
     * Callback for header-row actions. The edit view fires onItemClick and the renew view fires
     * onRenewClick, each with the bound position and that row's RequestModel.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, RequestModel requestModel);
        public void onRenewClick(View view, int position, RequestModel requestModel);
    }


}
