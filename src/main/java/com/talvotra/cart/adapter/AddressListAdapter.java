/*
 * Shows a list of saved addresses and marks one row as the chosen delivery address. The choice
 * lives only in selected_id: a row tap or a setDefault call first reports the AddressModel through
 * CallbackAddress, then stores its numeric id and rebinds every row. The bind step then compares
 * each row's id with selected_id to pick the green or gray marker.
 */
package com.talvotra.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotra.cart.R;
import com.talvotra.cart.callbacks.CallbackAddress;
import com.talvotra.cart.model.AddressModel;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {

    private Context             context;
    private ArrayList<AddressModel> arrayList;
    /**
     * Holds the parsed id of the chosen address. It starts at 0, so no row is marked until a
     * choice is made, unless an address id is itself "0".
     */
    private int selected_id=0;
    private CallbackAddress callbackAddress;

    public AddressListAdapter(Context context, ArrayList<AddressModel> arrayList, CallbackAddress callbackAddress) {
        this.context       = context;
        this.arrayList     = arrayList;
        this.callbackAddress = callbackAddress;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_list, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {

        final AddressModel addressModel=arrayList.get(position);
        String title = addressModel.getTitle();
        String address = addressModel.getFull_address();
        String location = addressModel.getCity_name();

        if (title != null) {
            // The landmark is added after the title, so title "Home" with landmark "Near Park"
            // shows as "Home, Near Park".
            holder.tv_address_title.setText(title + ", " + addressModel.getLandmark());
        }

        if (address != null) {
            holder.tv_address.setText(address);
        }
        if (location != null) {
            holder.tv_locality.setText(location);
        }
        String address_id=addressModel.getAddress_id();
        if(address_id!=null){
            // Address ids are held as strings and must parse as integers here; a non-numeric id
            // throws NumberFormatException while binding.
            int address_int=Integer.parseInt(address_id);
            if(address_int==selected_id){
                holder.im_selected.setImageDrawable(context.getResources().getDrawable(R.drawable.select_add_green));
            }
            else {
                holder.im_selected.setImageDrawable(context.getResources().getDrawable(R.drawable.select_add_gray));
            }
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the choice before updating selected_id. For example, with rows "4" and
                // "7", tapping row 7 sets selected_id to 7; the full rebind then paints row 7
                // green and row 4 gray.
                callbackAddress.select_address(addressModel);
                selected_id=Integer.valueOf(addressModel.getAddress_id());
                notifyDataSetChanged();
            }
        });



    }

    /**
     * Sets the chosen address from code rather than from a tap, with the same callback, id update
     * and rebind as a row click. The model's address id must be a numeric string.
     */
    public void setDefault(AddressModel addressModel){

        callbackAddress.select_address(addressModel);
        selected_id=Integer.valueOf(addressModel.getAddress_id());
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView tv_address_title, tv_address, tv_locality;
        ImageView im_selected;
        LinearLayout ll_parent;

        public AddressHolder(View view) {
            super(view);
            tv_address_title = view.findViewById(R.id.tv_address_title);
            tv_address = view.findViewById(R.id.tv_address);
            tv_locality = view.findViewById(R.id.tv_locality);
            im_selected = view.findViewById(R.id.im_selected);
            ll_parent= view.findViewById(R.id.ll_address);
        }
    }
}
