/*
 * Sits between Retrofit and a screen: a subclass is passed to Call.enqueue, implements show, and
 * receives only the decoded data list, while every other outcome ends in a toast. Both callback
 * methods close the dialog before branching, so it never stays up after a reply or a failure.
 */
package com.talvotra.cart.retrofit;

import android.app.ProgressDialog;
import android.content.Context;

import com.talvotra.cart.R;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.networkResponse.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen's handling of a list reply: closes its progress dialog (if any), hands a successful
 * reply's list to show, else toasts the server's message.
 */
public abstract class ListCallback<T> implements Callback<ListResponse<T>> {

    private final Context context;
    private final ProgressDialog progressDialog;

    public ListCallback(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    protected abstract void show(ArrayList<T> data);

    @Override
    public void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
        CommonUtils.cancelProgressDialog(progressDialog);
        // The HTTP status is checked before the body. A non-200 reply toasts the fixed er_server
        // string rather than anything read from the body.
        if (response.code() != 200) {
            CommonUtils.showToast(context, context.getString(R.string.er_server));
        } else if (response.body().getCode().contentEquals(ConstantUtils.CODE_SUCESS)) {
            show(response.body().getData());
        } else {
            // A 200 reply whose code differs from CODE_SUCESS is a refusal at the application
            // level, and its message is shown as sent.
            CommonUtils.showToast(context, response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<ListResponse<T>> call, Throwable t) {
        CommonUtils.cancelProgressDialog(progressDialog);
        // Network and decoding failures land here, and the toast shows the Throwable's own
        // message.
        CommonUtils.showToast(context, t.getMessage());
    }
}
