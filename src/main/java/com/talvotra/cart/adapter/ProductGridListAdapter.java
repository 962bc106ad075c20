/*
 * Shows products in rows, each with a quantity stepper whose value lives in a local cart table
 * (OrderTable). Each bind reads the stored quantity for the product. The minus and plus buttons
 * read it again, change it by 3 and write it back, then update the row text directly instead of
 * rebinding. Removals notify an optional CallbackCartItems listener so the owner can refresh its
 * cart display; additions in this class do not call it.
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

public class ProductGridListAdapter extends RecyclerView.Adapter<ProductGridListAdapter.ProductHolder> {

    private Context context;
    private ArrayList<ProductModel> arrayList;
    /**
     * Created once per adapter from the context. Every quantity read and write in this class goes
     * through it.
     */
    private OrderTable orderTable;
    /**
     * Null when the two-argument constructor is used, which is why every call on it is guarded.
     */
    private CallbackCartItems callbackCartItems;

    public ProductGridListAdapter(Context context,ArrayList<ProductModel> arrayList,CallbackCartItems callbackCartItems) {
        this.context = context;
        this.arrayList = arrayList;
        orderTable = new OrderTable(context);
        this.callbackCartItems = callbackCartItems;
    }

    /**
     * With no callback, cart changes are still stored and shown in the row, but no other screen is
     * told about them.
     */
    public ProductGridListAdapter(Context context,ArrayList<ProductModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        orderTable = new OrderTable(context);
    }


    @Override
    public ProductHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_recent_products, viewGroup, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        final ProductModel productModel = arrayList.get(position);
        String title = productModel.getProduct_name();
        String price = productModel.getDiscounted_price();
        int qty = 0;
        if (orderTable!=null){
            // The quantity is re-read from storage on every bind. Clicks only change text, so this
            // read is what makes a recycled row show its own product's count.
            qty = orderTable.getCartItemQty(String.valueOf(productModel.getProduct_id()));
        }
        holder.tv_qty.setText(String.valueOf(qty));

        if (title!=null)
            holder.tv_title.setText(title);
        else
            holder.tv_title.setText("");
        if (price!=null)
            holder.tv_price.setText(context.getString(R.string.Rs)+"."+price);
        else
            holder.tv_price.setText("");

        String unit = productModel.getSymbol();
        if (unit!=null){
            holder.tv_unit.setText(unit);
        } else {
            holder.tv_unit.setText("");
        }
        // A recycled holder may still show the previous product's image, so a missing path clears
        // the view.
        if (productModel.getProduct_image()!=null){
            Glide.with(context).load(productModel.getProduct_image()).asBitmap().into(new BitmapImageViewTarget(holder.im_product));
        } else {
            Glide.clear(holder.im_product);
        }
        holder.im_minus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Pressing minus does nothing while the stored quantity is 0, so this button never
                // drives the cart below zero.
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
     * Each press adds 3 to the stored quantity and passes the new total to addToCart, so 0 becomes
     * 3 and 3 becomes 6. The row text is set to that same total.
     */
    private void add_to_cart(ProductModel productModel,ProductHolder holder){
        int current_qty =  orderTable.getCartItemQty(productModel.getProduct_id());
        int qty = current_qty+3;
        orderTable.addToCart(productModel,qty);
        holder.tv_qty.setText(String.valueOf(qty));
    }

    /**
     * Subtracts 3 from the stored quantity. A positive result is written back; anything else
     * deletes the product from the cart. For example, 5 becomes 2 and the product stays, while 2
     * would give -1, so the product is deleted and the row shows 0. Both branches notify the
     * callback when one is set.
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
