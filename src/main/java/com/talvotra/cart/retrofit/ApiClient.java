package com.talvotra.cart.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the backend. Its address is the system property "cart.api.url", by
 * default the stub backend on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "cart.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8765/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
