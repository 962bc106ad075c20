/*
 * A RecyclerView adapter over a list of Ingredients that inflates grid rows. Every row has two
 * click areas: the whole row opens the product detail screen, and the add-cart area opens the cart
 * screen. Neither intent carries the tapped item, so each row leads to the same screens.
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
import com.talvotra.cart.activity.CartActivity;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder> {
    int posit = 0;
    boolean isEditDelete;
    public ProductsAdapter(AppCompatActivity activity, ArrayList<Ingredients> listArray) {
        this.activity = activity;
        listItems = listArray;
    }
    /**
     * Replaces the list only when a different list object is passed, then redraws every row.
     * Passing the same list after editing it in place does not trigger a redraw.
     */
    public void setData(ArrayList<Ingredients> data )
    {
        if( listItems!= data )
        {
            listItems= data ;
            notifyDataSetChanged();
        }
    }
    private final AppCompatActivity activity;
    private ArrayList<Ingredients> listItems;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_products_grid,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads whichever list setData last stored, so the count follows the swap.
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        try {
            Ingredients ingredients = listItems.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder is the listener for both click areas, wired once when the holder is created, so
     * rebinding never stacks listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_whole,ll_add_cart;
        public MyViewHolder(View view) {
            super(view);
            ll_whole = view.findViewById(R.id.ll_parent);
            ll_whole.setOnClickListener(this);
            ll_add_cart = view.findViewById(R.id.ll_add_cart);
            ll_add_cart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try{
                // Views are compared by identity, so only the two registered areas match; a click
                // from any other view does nothing.
                if(view == ll_whole){
                    activity.startActivity(new Intent(activity,ProductdetailActivity.class));
                    // Passing 0 for both animations switches screens with no transition.
                    activity.overridePendingTransition(0, 0);
                }else if(view == ll_add_cart){
                    activity.startActivity(new Intent(activity,CartActivity.class));
                    activity.overridePendingTransition(0, 0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
