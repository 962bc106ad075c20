/*
 * Shows a read-only list of ordered cart items in a RecyclerView. Each row gets the product name,
 * a price line, a quantity with its unit, and an image loaded through Glide. The adapter holds the
 * caller's list by reference and reads it on every bind, so changes to that list appear only after
 * the owner notifies the adapter.
 */
package com.talvotra.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talvotra.cart.R;
import com.talvotra.cart.model.CartItemModel;

import java.util.ArrayList;

public class OrderHistoryItemAdapter extends RecyclerView.Adapter<OrderHistoryItemAdapter.ItemHolder> {

    /**
     * The caller's list. Its size is the row count, and each adapter position maps to the entry at
     * the same index.
     */
    private ArrayList<CartItemModel> arrayList;
    /**
     * Supplies the currency string resource and is the context Glide loads images with.
     */
    private Context context;

    public OrderHistoryItemAdapter(Context context,ArrayList<CartItemModel> arrayList){
        this.arrayList = arrayList;
        this.context = context;
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_order_history_items, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CartItemModel cartItemModel = arrayList.get(position);

        holder.tv_item_name.setText(String.valueOf(cartItemModel.getProduct_name()));
        // The price text is the currency resource, then a dot, then the total price exactly as the
        // model returns it.
        holder.tv_item_price.setText(context.getString(R.string.Rs) + "." + cartItemModel.getTotal_price());
        // With no unit symbol the quantity falls back to " Kg", so a quantity of 2 and a null
        // symbol reads "2 Kg".
        String unit = cartItemModel.getSymbol();
        if (unit!=null){
            holder.tv_item_qty.setText(cartItemModel.getCart_qty()+" "+unit);
        }
        else{
            holder.tv_item_qty.setText(cartItemModel.getCart_qty()+" Kg");
        }
        // The image is only loaded when a path is present; otherwise an earlier row's image is cleared.
        if(cartItemModel.getProduct_image()!=null){
            Glide.with(context).load(cartItemModel.getProduct_image()).asBitmap().into(new BitmapImageViewTarget(holder.im_product));
        }
        else{
            Glide.clear(holder.im_product);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does no findViewById
     * calls.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_item_name,tv_item_qty,tv_item_price;
        ImageView im_product;
        public ItemHolder(View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            tv_item_qty = itemView.findViewById(R.id.tv_item_qty);
            tv_item_price = itemView.findViewById(R.id.tv_product_price);
            im_product = itemView.findViewById(R.id.im_product);
        }
    }
}
