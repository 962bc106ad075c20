package com.talvotra.cart.retrofit;

import com.talvotra.cart.Utills.OnResult;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts form fields to the backend and hands the JSON reply to an OnResult on the main thread:
 * null when no readable reply came.
 */
public class JsonRequest {

    public static void post(String path, Map<String, String> fields, final OnResult onResult) {
        ApiClient.getClient().create(ApiInterface.class).post(path, fields).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject result = null;
                try {
                    result = new JSONObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResult.onResult(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResult.onResult(null);
            }
        });
    }
}
