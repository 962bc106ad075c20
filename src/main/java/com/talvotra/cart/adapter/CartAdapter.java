/*
 * Shows cart lines and lets the user change a quantity in steps of 3 or remove a line. Each change
 * goes to the OrderTable database first: the new quantity is computed from the stored value, not
 * from the on-screen text. The change is then copied into the ProductModel and the row's views. A
 * removal takes the item out of both the table and the backing list. When the list becomes empty,
 * the hosting Activity is finished.
 */
package com.talvotra.cart.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talvotra.cart.R;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.ProductModel;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

    private Activity              context;
    private ArrayList<ProductModel> arrayList;
    private OrderTable orderTable;

    public CartAdapter(Activity context, ArrayList<ProductModel> arrayList) {

        this.context   = context;
        this.arrayList = arrayList;

        // One OrderTable per adapter, built from the Activity, serves every click handler below.
        orderTable = new OrderTable(context);
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {
        final ProductModel productModel = arrayList.get(position);

        String unit=productModel.getSymbol();
        // Uses the product's own unit symbol when it has one and falls back to "Kg", so quantity 6
        // with symbol "pcs" shows "6 pcs".
        if(unit!=null){
            holder.tv_item_qty.setText(String.valueOf(productModel.getCart_qty())+" "+unit);
        }
        else {
            holder.tv_item_qty.setText(String.valueOf(productModel.getCart_qty())+" Kg");
        }

        holder.tv_item_name.setText(String.valueOf(productModel.getProduct_name()));
        // The price text is the Rs string resource, a dot, then the total price string, so a total
        // of "240.0" shows the currency text followed by ".240.0".
        holder.tv_item_price.setText(context.getString(R.string.Rs) + "." +productModel.getTotal_price());
        holder.et_qty.setText(String.valueOf(productModel.getCart_qty()));

        holder.im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTable != null) {
                    orderTable.deleteItemFromCart(productModel.getProduct_id());
                }

                // Removes the item at the position captured when this row was bound. When the list
                // becomes empty, the screen is closed instead of refreshed.
                arrayList.remove(position);
                if (arrayList.size() == 0) {
                    context.finish();
                } else {
                    notifyDataSetChanged();
                }
            }
        });

        holder.im_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Compares against the quantity text currently in the row's EditText. Only an
                // exact "0" deletes the item straight away; any other value goes through
                // remove_from_cart.
                if(holder.et_qty.getText().toString().contentEquals("0")){
                    orderTable.deleteItemFromCart(productModel.getProduct_id());
                    arrayList.remove(position);

                    if (arrayList.size() == 0) {
                        context.finish();
                    } else {
                        notifyDataSetChanged();
                    }

                }
                else {

                    remove_from_cart(productModel,holder,position);
                }
            }
        });

        holder.im_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_to_cart(productModel,holder,position);
            }
        });

        if (productModel.getProduct_image() != null) {
            Glide.with(context).load(productModel.getProduct_image()).
                    asBitmap().
                    into(new BitmapImageViewTarget(holder.im_product));
        } else {
            // Clears any image a recycled row may still be loading or showing when this product
            // has no image.
            Glide.clear(holder.im_product);
        }

    }

    /**
     * Reads the stored quantity from the table, adds 3, and saves the result. It then sets the
     * total to quantity times discounted price; for example, a stored 6 becomes 9, and at a
     * discounted price of "40" the total becomes "360.0". The discounted price must parse as a
     * double.
     */
    private void add_to_cart(ProductModel productModel, CartHolder holder, int position) {
        int current_qty=orderTable.getCartItemQty(productModel.getProduct_id());
        int qty=current_qty+3;
        orderTable.addToCart(productModel, qty);
        productModel.setCart_qty(qty);
        productModel.setTotal_price(String.valueOf(qty * Double.parseDouble(productModel.getDiscounted_price())));
        holder.tv_item_price.setText(context.getString(R.string.Rs) + "." + productModel.getTotal_price());

        holder.tv_item_qty.setText(String.valueOf(qty)+" Kg");
        holder.et_qty.setText(String.valueOf(qty));
    }

    private void remove_from_cart(ProductModel productModel, CartHolder holder, int position) {
        int current_qty=orderTable.getCartItemQty(productModel.getProduct_id());
        // Subtracts 3 from the stored quantity. Only a result above zero is saved. A stored 3
        // gives 0, so the item is deleted from the table and the list instead.
        int qty=current_qty-3;

        if(qty>0){
            orderTable.addToCart(productModel, qty);
            productModel.setCart_qty(qty);
            productModel.setTotal_price(String.valueOf(qty * Double.parseDouble(productModel.getDiscounted_price())));
            holder.tv_item_price.setText(context.getString(R.string.Rs) + "." + productModel.getTotal_price());
            holder.tv_item_qty.setText(String.valueOf(qty)+" Kg");
            holder.et_qty.setText(String.valueOf(qty));
        }
        else {
            if (orderTable != null) {
                orderTable.deleteItemFromCart(productModel.getProduct_id());
            }

            arrayList.remove(position);
            if (arrayList.size() == 0) {
                context.finish();
            } else {
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        TextView  tv_item_name, tv_item_qty, tv_item_price;
        EditText et_qty;
        ImageView im_product, im_delete, im_minus, im_plus;

        public CartHolder(View itemView) {
            super(itemView);

            tv_item_name  = itemView.findViewById(R.id.tv_item_name);
            tv_item_qty   = itemView.findViewById(R.id.tv_item_qty);
            tv_item_price = itemView.findViewById(R.id.tv_product_price);
            et_qty        = itemView.findViewById(R.id.et_qty);
            im_delete     = itemView.findViewById(R.id.im_delete);
            im_minus      = itemView.findViewById(R.id.im_minus);
            im_plus       = itemView.findViewById(R.id.im_plus);
            im_product    = itemView.findViewById(R.id.im_product);
        }
    }
}
