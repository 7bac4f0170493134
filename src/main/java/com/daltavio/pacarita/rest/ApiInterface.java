/*
 * Retrofit declarations for the server's form-encoded POST endpoints, each value sent under the
 * key in its @Field annotation. List calls parse into ListResponse; the others return the raw
 * ResponseBody for the caller to read.
 */
package com.daltavio.pacarita.rest;

import com.daltavio.pacarita.model.ListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Fills a ListResponse; whichever of list_outlet and list_msisdn the reply omits stays an
     * empty list.
     */
    @FormUrlEncoded
    @POST("mlist_outlet.php")
    Call<ListResponse> listOutlet(@Field("api") String api, @Field("outlet") String outlet);

    /**
     * Sends only the outlet key, and the reply shares the ListResponse shape with listOutlet.
     */
    @FormUrlEncoded
    @POST("mlist_msisdn.php")
    Call<ListResponse> listMsisdn(@Field("outlet") String outlet);

    /**
     * Returns the unparsed body, so the caller reads its content to learn the outcome.
     */
    @FormUrlEncoded
    @POST("mupdate_msisdn.php")
    Call<ResponseBody> updateMsisdn(@Field("msisdn") String msisdn, @Field("type") String type, @Field("outlet") String outlet);

    @FormUrlEncoded
    @POST("minput_profile.php")
    Call<ResponseBody> inputProfile(@Field("outlet") String outlet,
                          @Field("omset_samsung") String m1,
                          @Field("omset_oppo") String m2,
                          @Field("omset_vivo") String m3,
                          @Field("omset_iphone") String m4,
                          @Field("omset_huawei") String m5,
                          @Field("omset_lain") String m6,
                          @Field("distribusi_simpati") String d1,
                          @Field("distribusi_im3") String d2,
                          @Field("distribusi_xl") String d3,
                          @Field("distribusi_kartuas") String d4,
                          @Field("distribusi_mentari") String d5,
                          @Field("distribusi_axis") String d6,
                          @Field("distribusi_loop") String d7,
                          @Field("distribusi_tri") String d8,
                          @Field("distribusi_smartfren") String d9,
                          @Field("sales_simpati") String s1,
                          @Field("sales_im3") String s2,
                          @Field("sales_xl") String s3,
                          @Field("sales_kartuas") String s4,
                          @Field("sales_mentari") String s5,
                          @Field("sales_axis") String s6,
                          @Field("sales_loop") String s7,
                          @Field("sales_tri") String s8,
                          @Field("sales_smartfren") String s9,
                          @Field("belanja_telkomsel") String b1,
                          @Field("belanja_indosat") String b2,
                          @Field("belanja_xl") String b3,
                          @Field("belanja_tri") String b4,
                          @Field("belanja_smartfren") String b5
    );

    /**
     * Sends user, pass and the device imei as form fields; the reply is left unparsed.
     */
    @FormUrlEncoded
    @POST("phone_login.php")
    Call<ResponseBody> phone_login(@Field("user") String user, @Field("pass") String pass, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("phone_logout.php")
    Call<ResponseBody> phone_logout(@Field("user") String user);

    /**
     * Carries two MSISDN fields, outlet_msisdn and msisdn, so callers must keep them apart
     * alongside outlet_id, item_code and serial.
     */
    @FormUrlEncoded
    @POST("phone_input.php")
    Call<ResponseBody> phone_input(@Field("outlet_msisdn") String outlet_msisdn,
                               @Field("outlet_id") String outlet_id,
                               @Field("item_code") String item_code,
                               @Field("serial") String serial,
                               @Field("msisdn") String msisdn
    );
}
