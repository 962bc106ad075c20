/*
 * Backs a spinner with a list of strings, showing one text row per item, and offers lookups from a
 * string back to its index.
 */
package com.talvotra.cart.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotra.cart.R;

import java.util.List;

public class SpinnerUserAdapter extends BaseAdapter
{

    Activity context;
    List<String> userlist;

    public SpinnerUserAdapter(Activity context, List<String> name_list)
    {

        this.context = context;
        userlist = name_list;

    }

    @Override
    public int getCount()
    {
        // Reads the list passed at construction, so its size is the spinner's item count.
        return this.userlist.size();
    }

    @Override
    public Object getItem(int i)
    {
        return userlist.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        // Inflates a new row on every call; the recycled view argument is not reused.
        View rowView = context.getLayoutInflater().inflate(R.layout.adapter_row_spinner, null, true);

        TextView tv_name = rowView.findViewById(R.id.name);

        String itemName = userlist.get(i);

        tv_name.setText(itemName);

        return rowView;

    }

    /**
     * Searches case-insensitively and returns the first match, or 1 when nothing matches. For
     * ["North","south"], getPosition("SOUTH") gives 1, and getPosition("east") also gives 1. A
     * null argument throws NullPointerException.
     */
    public int getPosition(String mRegion)
    {
        int position = 1;

        for (int i = 0; i < userlist.size(); i++)
        {
            if (mRegion.equalsIgnoreCase(userlist.get(i)))
            {

                position = i;
                break;
            }
        }


        return position;


    }
    /**
     * Uses the same case-insensitive first-match search with the same fallback of 1 as
     * getPosition.
     */
    public int getMoneyPosition(String money_type)
    {
        int position = 1;

        for (int i = 0; i < userlist.size(); i++)
        {
            if (money_type.equalsIgnoreCase(userlist.get(i)))
            {

                position = i;
                break;
            }
        }


        return position;


    }
}
