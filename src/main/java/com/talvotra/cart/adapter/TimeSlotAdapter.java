/*
 * Lists time slots and highlights the one whose id is stored in AppPref. Tapping a row saves its
 * id and name there, paints that row as selected, then redraws every row. The redraw lets the bind
 * step repaint the previous choice white. Selection lives only in the stored preference; the
 * adapter keeps no selected position of its own.
 */
package com.talvotra.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotra.cart.R;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.model.TimeslotModel;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotHolder> {

    private Context context;
    private ArrayList<TimeslotModel> arrayList;

    public TimeSlotAdapter(Context context, ArrayList<TimeslotModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public TimeSlotHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The RecyclerView attaches the inflated row, so attachToRoot is false.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_timeslot, viewGroup, false);
        return new TimeSlotHolder(view);
    }

    @Override
    public void onBindViewHolder(final TimeSlotHolder holder, int position) {
        final TimeslotModel timeslotmodel = arrayList.get(position);
        holder.tv_timeslot.setText(timeslotmodel.getTimeslot());
        // Selection is read from preferences on every bind rather than held in the adapter.
        String selected_timeslot = AppPref.getKeyTimeslotId(context);
        // A null id or "0" counts as no selection. In that case the colours are not set here, and
        // the row keeps whatever the layout or an earlier bind gave it.
        if (selected_timeslot!=null && !selected_timeslot.contentEquals("0")){
            // Ids are compared as strings, so the stored id must match the model's id text
            // exactly.
            if (selected_timeslot.contentEquals(timeslotmodel.getTimeslot_id())){
                holder.ll_parent.setBackgroundColor(context.getResources().getColor(R.color.selected_color));
                holder.tv_timeslot.setTextColor(Color.WHITE);
                // Binding the selected row also rewrites its name, keeping the stored name in step
                // with the slot text in the current list.
                AppPref.setKeyTimeslotName(context,timeslotmodel.getTimeslot());
            }
            else {
                holder.ll_parent.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tv_timeslot.setTextColor(Color.BLACK);
            }
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is saved before notifyDataSetChanged so that the rebind sees the new
                // choice. For example, tapping the slot with id 2 while 1 is stored repaints 1
                // white and 2 as selected.
                AppPref.setKeyTimeslotId(context,timeslotmodel.getTimeslot_id());
                holder.ll_parent.setBackgroundColor(context.getResources().getColor(R.color.selected_color));
                holder.tv_timeslot.setTextColor(Color.WHITE);
                AppPref.setKeyTimeslotName(context,timeslotmodel.getTimeslot());
                // Every row is redrawn because the previously selected row's position is not
                // tracked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the slot text and its container once per inflated row.
     */
    public class TimeSlotHolder extends RecyclerView.ViewHolder {
        TextView tv_timeslot;
        LinearLayout ll_parent;
        public TimeSlotHolder(View itemView) {
            super(itemView);
            tv_timeslot = itemView.findViewById(R.id.tv_timeslot);
            ll_parent = itemView.findViewById(R.id.ll_timeslot);
        }
    }
}
