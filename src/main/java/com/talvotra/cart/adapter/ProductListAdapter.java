/*
 * Shows products in list rows, each with a quantity stepper backed by a local cart table
 * (OrderTable). Each bind reads the stored quantity. The minus and plus buttons re-read it, move
 * it by 3, store the result and set the row text directly. Both additions and removals notify an
 * optional CallbackCartItems listener, so the owner can refresh cart totals after every change.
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
import com.talvotra.cart.callbacks.CallbackCartItems;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.ProductModel;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductHolder> {

    private int type;
    private Context context;
    private ArrayList<ProductModel> arrayList;
    /**
     * Built once per adapter. All quantity reads and writes in this class pass through it.
     */
    private OrderTable orderTable;
    /**
     * Stays null when the three-argument constructor is used, so each call is guarded.
     */
    private CallbackCartItems callbackCartItems;

    public ProductListAdapter(int type,Context context,ArrayList<ProductModel> arrayList,CallbackCartItems callbackCartItems) {
        this.type = type;
        this.context = context;
        this.arrayList = arrayList;
        orderTable = new OrderTable(context);
        this.callbackCartItems = callbackCartItems;
    }

    /**
     * Without a callback, changes are stored and shown in the row only.
     */
    public ProductListAdapter(int type,Context context,ArrayList<ProductModel> arrayList) {
        this.type = type;
        this.context = context;
        this.arrayList = arrayList;
        orderTable = new OrderTable(context);
    }


    @Override
    public ProductHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_products_list, viewGroup, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        final ProductModel productModel = arrayList.get(position);
        String title = productModel.getProduct_name();
        String price = productModel.getDiscounted_price();
        int qty = 0;
        if (orderTable!=null){
            // Read on every bind so that a recycled row shows the stored count for its new
            // product, not the last one typed into it.
            qty = orderTable.getCartItemQty(String.valueOf(productModel.getProduct_id()));
        }
        String unit = productModel.getSymbol();
        if (unit!=null){
            holder.tv_unit.setText(unit);
        } else {
            holder.tv_unit.setText("");
        }
        holder.tv_qty.setText(String.valueOf(qty));

        if (title!=null)
            holder.tv_title.setText(title);
        else
            holder.tv_title.setText("");
        // The price is shown as the raw string, with no currency prefix.
        if (price!=null)
            holder.tv_price.setText(price);
        else
            holder.tv_price.setText("");

        // Glide is given the path on every bind, and loading into the same view replaces any
        // earlier request for it, so a recycled row does not keep loading an old image.
        Glide.with(context).load(productModel.getProduct_image()).asBitmap().into(new BitmapImageViewTarget(holder.im_product));

        holder.im_minus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Minus is ignored while the stored quantity is 0.
                if (orderTable.getCartItemQty(productModel.getProduct_id())>0) {
                    remove_from_cart(productModel, holder);
                }
            }
        });
        holder.im_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_to_cart(productModel, holder);
            }
        });
    }

    /**
     * Adds 3 to the stored quantity and stores the new total, e.g. 3 becomes 6, then tells the
     * listener so the cart totals can follow.
     */
    private void add_to_cart(ProductModel productModel,ProductHolder holder){
        int current_qty =  orderTable.getCartItemQty(productModel.getProduct_id());
        int qty = current_qty+3;
        orderTable.addToCart(productModel,qty);
        holder.tv_qty.setText(String.valueOf(qty));
        if (callbackCartItems!=null)
            callbackCartItems.update_cart_items();
    }

    /**
     * Takes 3 off the stored quantity. If the result is still positive it is written back;
     * otherwise the product is removed and the row shows 0. For example, 4 gives 1 and is kept,
     * while 3 gives 0 and is removed. The listener is told in both cases.
     */
    private void remove_from_cart(ProductModel productModel,ProductHolder holder){
        int current_qty =  orderTable.getCartItemQty(productModel.getProduct_id());
        int qty = current_qty-3;
        if (qty>0) {
            orderTable.addToCart(productModel, qty);
            holder.tv_qty.setText(String.valueOf(qty));
            if (callbackCartItems!=null)
                callbackCartItems.update_cart_items();
        }
        else{
            if (orderTable!=null)
                orderTable.deleteItemFromCart(productModel.getProduct_id());
            holder.tv_qty.setText("0");
            if (callbackCartItems!=null)
                callbackCartItems.update_cart_items();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds the row's views once per inflated layout and keeps them for every later bind.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_price,tv_qty,tv_unit;
        ImageView im_product,im_minus,im_plus;
        public ProductHolder(View itemView) {
            super(itemView);
            im_product = itemView.findViewById(R.id.im_product);
            im_minus = itemView.findViewById(R.id.im_minus);
            im_plus = itemView.findViewById(R.id.im_plus);
            tv_title = itemView.findViewById(R.id.tv_product_title);
            tv_price = itemView.findViewById(R.id.tv_product_price);
            tv_qty = itemView.findViewById(R.id.tv_qty);
            tv_unit = itemView.findViewById(R.id.tv_unit);
        }
    }
}
