/*
 * Binds each CategoryModel's name and image into a row. A tap passes the category's id to
 * ProductsActivity as an Intent extra. The extra's key comes from the category_id string resource,
 * so the receiving screen must read it with the same key.
 */
package com.talvotra.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talvotra.cart.R;
import com.talvotra.cart.ProductsActivity;
import com.talvotra.cart.model.CategoryModel;

import java.util.ArrayList;

/**
 * Shows product categories. Tapping a row opens ProductsActivity for that category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context                 context;
    private ArrayList<CategoryModel> arrayList;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> arrayList) {
        this.context    = context;
        this.arrayList  = arrayList;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final CategoryModel categoryModel = arrayList.get(position);
        String category_name     = categoryModel.getCategory_name();
        String category_image    = categoryModel.getCategory_image();


        // A null name leaves the row's text view unchanged.
        if (category_name != null) {
            holder.tv_category_name.setText(category_name);
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the Intent from the adapter's Context and the category captured at bind
                // time.
                context.startActivity(new Intent(context, ProductsActivity.class)
                        .putExtra(context.getString(R.string.category_id), categoryModel.getCategory_id()));
            }
        });

        // Glide loads the image as a Bitmap into the row's ImageView. Nothing is loaded when the
        // image value is null.
        if (category_image != null) {
            Glide.with(context).load(category_image).asBitmap().into(new BitmapImageViewTarget(holder.im_category));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        TextView tv_category_name;
        ImageView im_category;
        LinearLayout ll_parent;

        public CategoryHolder(View itemView) {
            super(itemView);
            tv_category_name    = itemView.findViewById(R.id.tv_category_name);
            im_category         = itemView.findViewById(R.id.im_category);
            ll_parent           = itemView.findViewById(R.id.ll_parent);
        }
    }
}
