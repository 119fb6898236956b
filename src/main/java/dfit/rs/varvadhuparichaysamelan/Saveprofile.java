/*
 * Retrofit 1 declaration of a single profile-save request: one form-encoded POST whose thirty-nine
 * fields are filled positionally by Registration4.
 */
package dfit.rs.varvadhuparichaysamelan;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Implemented at runtime by RestAdapter.create; the POST path below is resolved against the
 * endpoint given to the builder.
 */
public interface Saveprofile {
    @FormUrlEncoded
    @POST("/service/profile.php")
    void insertprof(
            @Field("nri") String nri,
            @Field("mrgid") int mrgid,
            @Field("cste") int cste,
            @Field("age") int age,
            @Field("educ") int educ,
            @Field("prof") int prof,
            @Field("phys") int phys,
            @Field("rid") int rid,
            @Field("fathr") String fathr,
            @Field("sernm") String sernm,
            @Field("cast") String cast,
            @Field("bdte") String bdte,
            @Field("aadhar") String aadhar,
            @Field("gen") String gen,
            @Field("food") String food,
            @Field("alt") String alt,
            @Field("bplce") String bplce,
            @Field("btme") String btme,
            @Field("hei") String hei,
            @Field("weig") String weig,
            @Field("grah") String grah,
            @Field("boysdet") String boysdet,
            @Field("yinc") String yinc,
            @Field("hme") String hme,
            @Field("shp") String shp,
            @Field("othpro") String othpro,
            @Field("vysan") String vysan,
            @Field("rog") String rog,
            @Field("moth") String moth,
            @Field("fathroccu") String fathroccu,
            @Field("mothoccu") String mothoccu,
            @Field("broth") String broth,
            @Field("sis") String sis,
            @Field("addr") String addr,
            @Field("natplce") String natplce,
            @Field("caddr") String caddr,
            @Field("note") String note,
            @Field("whoam") String whoam,
            @Field("fambck") String fambck,
            Callback<Response> callback
    );
}
