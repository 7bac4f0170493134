/*
 * Lazily builds one shared Retrofit with a Gson converter. The base URL comes from the
 * pacarita.api system property, or a built-in default, and stays fixed after the first call.
 */
package com.daltavio.pacarita.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("pacarita.api", "http://203.0.113.10/pacarita/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
