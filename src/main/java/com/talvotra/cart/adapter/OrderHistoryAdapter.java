/*
 * Lists past orders with their id, amount, relative time and status, plus a horizontal nested list
 * of each order's items. Pending orders get a cancel button. A tap first checks connectivity, then
 * sends the order id to the cancelOrder endpoint through Retrofit while a progress dialog shows.
 * The row is removed from the list only when the server answers with HTTP 200 and the success
 * code.
 */
package com.talvotra.cart.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvotra.cart.R;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.TimeUtil;
import com.talvotra.cart.model.OrderHistoryModel;
import com.talvotra.cart.networkResponse.BaseResponse;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryHolder> {

    private Context                    context;
    private ArrayList<OrderHistoryModel> arrayList;

    public OrderHistoryAdapter(Context context, ArrayList<OrderHistoryModel> arrayList) {
        this.context   = context;
        this.arrayList = arrayList;
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_history, parent, false);
        return new OrderHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHistoryHolder holder, final int position) {
        final OrderHistoryModel orderHistoryModel = arrayList.get(position);

        holder.tv_order_id.setText("Order ID: " + orderHistoryModel.getOrder_id());
        holder.tv_billing_amount.setText("Billing Amount: " + orderHistoryModel.getTotal_price());

        // The difference from TimeUtil.findDifference and the raw created_at value are both passed
        // to TimeUtil.getTimeAgo to build the label.
        long dif = TimeUtil.findDifference(orderHistoryModel.getCreated_at());
        String ago=TimeUtil.getTimeAgo(dif,orderHistoryModel.getCreated_at());
        holder.tv_order_time.setText(ago);

        // Status codes are "0" pending (red, with a cancel button), "1" confirmed (green) and "2"
        // delivered (black). A null status throws.
        String status = orderHistoryModel.getStatus();
        if (status.contentEquals("0")) {
            holder.tv_status.setText("Pending");
            holder.tv_status.setTextColor(Color.RED);
            holder.btn_cancel.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so the button always cancels the order bound to
            // this row and position.
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ConnectionDetector.isInternetConnected(context)){
                        networkCancelOrder(orderHistoryModel,position);
                    }
                    else {
                        CommonUtils.showToast(context,context.getString(R.string.no_internet));
                    }

                }
            });
        } else {
            // Any status other than "0" hides the button with GONE. Statuses "1" and "2" then
            // switch it to INVISIBLE, which keeps its layout space.
            holder.btn_cancel.setVisibility(View.GONE);
        }
        if (status.contentEquals("1")) {
            holder.tv_status.setText("Confirmed");
            holder.btn_cancel.setVisibility(View.INVISIBLE);
            holder.tv_status.setTextColor(Color.GREEN);
        }

        if (status.contentEquals("2")) {
            holder.tv_status.setText("Delivered");
            holder.btn_cancel.setVisibility(View.INVISIBLE);
            holder.tv_status.setTextColor(Color.BLACK);
        }

        holder.rv_order_items.setAdapter(new OrderHistoryItemAdapter(context, orderHistoryModel.getItems()));
    }

    /**
     * Runs asynchronously. The progress dialog is created before the call, and both the response
     * and failure callbacks close it before doing anything else.
     */
    private void networkCancelOrder(OrderHistoryModel orderHistoryModel, final int position) {
        final ProgressDialog progressDialog=CommonUtils.showProgressDialog(context);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Map<String,String> map=new HashMap<>();
        // The request body is a single form-style field: order_id.
        map.put("order_id",orderHistoryModel.getOrder_id());

        Call<BaseResponse> call = apiService.cancelOrder(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                CommonUtils.cancelProgressDialog(progressDialog);
                // Only an HTTP 200 is read further. The body's own code must then equal
                // ConstantUtils.CODE_SUCESS for the cancel to count; otherwise the server's
                // message is shown as a toast.
                if(response.code() == 200){

                    Log.d("Response", response.body().getCode());

                    String code=response.body().getCode();
                    String message=response.body().getMessage();

                    if(code.contentEquals(ConstantUtils.CODE_SUCESS)){

                        // Removes the row by the position captured when the cancel button was
                        // bound, then rebinds the whole list.
                        arrayList.remove(position);
                        notifyDataSetChanged();

                    }
                    else {
                        CommonUtils.showToast(context,message);
                    }
                } else {
                    CommonUtils.showToast(context, context.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network or parsing failure, the Throwable's message is shown to the user.
                CommonUtils.cancelProgressDialog(progressDialog);
                CommonUtils.showToast(context,t.getMessage());
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class OrderHistoryHolder extends RecyclerView.ViewHolder {
        TextView tv_order_id, tv_order_time, tv_billing_amount, tv_status;
        Button btn_cancel;
        RecyclerView rv_order_items;

        public OrderHistoryHolder(View itemView) {
            super(itemView);

            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_billing_amount = itemView.findViewById(R.id.tv_billing_amount);
            tv_status = itemView.findViewById(R.id.tv_status);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            rv_order_items = itemView.findViewById(R.id.rv_order_items);
            // The horizontal layout manager is set once per holder. Each bind only swaps in a new
            // item adapter for that order's items.
            rv_order_items.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));

        }
    }
}
