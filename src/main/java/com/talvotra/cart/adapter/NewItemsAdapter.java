/*
 * Shows a list of Ingredients rows. Tapping a row opens ProductdetailActivity with no entry
 * animation. The list can be replaced through setData, and the row count always follows the size
 * of the current list.
 */
package com.talvotra.cart.adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvotra.cart.Classes.Ingredients;
import com.talvotra.cart.ProductdetailActivity;
import com.talvotra.cart.R;

import java.util.ArrayList;

public class NewItemsAdapter extends RecyclerView.Adapter<NewItemsAdapter.MyViewHolder> {

    boolean isEditDelete;
    private final AppCompatActivity activity;
    private ArrayList<Ingredients> listItems;
    int posit = 0;


    public NewItemsAdapter(AppCompatActivity activity, ArrayList<Ingredients> listArray) {
        this.activity = activity;
        this.listItems = listArray;

    }

    /**
     * Swaps in the new list and refreshes only when a different list object is passed. Passing the
     * same list that was changed in place does not refresh anything, so the caller must notify the
     * adapter itself.
     */
    public void setData(ArrayList<Ingredients> data) {
        if (listItems != data) {
            listItems = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_new_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            Ingredients ingredientItems = listItems.get(position);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_whole;

        public MyViewHolder(View itemView) {
            super(itemView);


            ll_whole = itemView.findViewById(R.id.ll_parent);
            // Each holder is its own click listener, registered once when the holder is created
            // rather than on every bind.
            ll_whole.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            try {
                activity.startActivity(new Intent(activity, ProductdetailActivity.class));
                // Passing 0 for both animations shows the detail screen with no transition.
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
