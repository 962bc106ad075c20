/*
 * Declares the backend endpoints for Retrofit, which builds an implementation from the annotations
 * (JsonRequest gets one through ApiClient.getClient().create). Each method returns a Call that the
 * caller enqueues or executes. Form-encoded POSTs send every map entry as a form field, and the
 * two GETs send none. The list endpoints are typed as ListResponse of a model, while the generic
 * post leaves the body raw so it can be parsed into a JSONObject.
 */
package com.talvotra.cart.retrofit;

import com.talvotra.cart.model.AddressModel;
import com.talvotra.cart.model.CategoryModel;
import com.talvotra.cart.model.OrderHistoryModel;
import com.talvotra.cart.model.TimeslotModel;
import com.talvotra.cart.networkResponse.BaseResponse;
import com.talvotra.cart.networkResponse.ListResponse;
import com.talvotra.cart.networkResponse.ProductResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's calls: form fields in, JSON out.
 */
public interface ApiInterface {

    /**
     * Relative paths like this one resolve against the client's base URL. The map's keys become
     * the field names, and nothing here fixes which keys the caller must supply.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<BaseResponse> changePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("create_order")
    Call<BaseResponse> createOrder(@FieldMap Map<String, String> map);

    /**
     * Unlike the other list calls, the reply is typed as ProductResponse rather than ListResponse.
     */
    @FormUrlEncoded
    @POST("products")
    Call<ProductResponse> getProductsByCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cancel_order")
    Call<BaseResponse> cancelOrder(@FieldMap Map<String, String> map);

    /**
     * Takes no fields, so the request carries no parameters at all.
     */
    @GET("categories")
    Call<ListResponse<CategoryModel>> getCategories();

    @FormUrlEncoded
    @POST("addresses")
    Call<ListResponse<AddressModel>> getAddresses(@FieldMap Map<String, String> map);

    @GET("timeslots")
    Call<ListResponse<TimeslotModel>> getTimeslots();

    @FormUrlEncoded
    @POST("order_history")
    Call<ListResponse<OrderHistoryModel>> getOrderHistory(@FieldMap Map<String, String> map);

    /**
     * For the replies read as a plain JSONObject (see JsonRequest).
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String path, @FieldMap Map<String, String> map);
}
