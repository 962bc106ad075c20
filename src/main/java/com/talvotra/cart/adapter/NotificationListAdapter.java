/*
 * Fills a ListView with NavigationItem notifications: a capitalised title, a message, and an image
 * view that is shown only when the item has an image URL. Every row fades in and slides up when it
 * is drawn. Exceptions are caught and logged, so a bad row is still returned rather than crashing
 * the list.
 */
package com.talvotra.cart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotra.cart.Classes.NavigationItem;
import com.talvotra.cart.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class NotificationListAdapter extends ArrayAdapter<NavigationItem> {
    LinearLayout mLl_whole_item;
    private Activity activity;
    private TextView mTv_name, mTv_message;
    RoundedImageView imageView;
    int size;

    public NotificationListAdapter(Activity activity, int textViewResourceId, List<NavigationItem> objects) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        // The display width minus 16, divided by 1.3 and truncated; for example, a width of 1080
        // gives 1064 / 1.3 = 818.
        size = (int) ((this.activity.getWindowManager().getDefaultDisplay().getWidth() - 16) / 1.3);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call instead of reusing convertView; the SuppressLint
            // annotation silences the lint warning about this.
            convertView = inflater.inflate(R.layout.adapter_row_notification, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }

        try {
            mLl_whole_item = convertView.findViewById(R.id.ll_whole_item);

            mTv_name = convertView.findViewById(R.id.item_name);
            mTv_message = convertView.findViewById(R.id.item_message);
            imageView = convertView.findViewById(R.id.imageView);

            // WordUtils.capitalize upper-cases only the first letter of each word. capitalizeFully
            // also lower-cases the rest, so "order SHIPPED" becomes "Order Shipped".
            mTv_name.setText(WordUtils.capitalize(getItem(position).getTitle()));
            mTv_message.setText(WordUtils.capitalizeFully(getItem(position).getMessage()));
            String strImageURL = getItem(position).getImageUrl();
            // A null image URL throws here and is caught by the outer handler, so the row is
            // returned with its remaining fields unset.
            if (strImageURL.isEmpty()) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

        try {
            //for animation
            convertView.animate().cancel();
            // Each row starts 100 pixels low and fully transparent, then moves to place over 300
            // ms. The start is delayed by position times 10 ms, so row 20 begins 200 ms after row
            // 0.
            convertView.setTranslationY(100);
            convertView.setAlpha(0.f);
            convertView.animate().alpha(1.f).translationY(0).setDuration(300).setStartDelay((long) position * 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
        return convertView;
    }

    public void removeItemAt(int adapterPosition) {
        try {
            // Removes the item at that index from the backing list. An index out of range throws
            // inside getItem, and the exception is logged instead of propagating.
            remove(getItem(adapterPosition));
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }
}
