/*
 * Retrofit form post to the favourite service carrying the sid and rid members and a stus value,
 * with the reply handed asynchronously to the callback.
 */
package dfit.rs.varvadhuparichaysamelan;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Favrequest {
    @FormUrlEncoded
    @POST("/service/fav-request.php")
    void favReq(
            @Field("sid") String sid,
            @Field("rid") String rid,
            @Field("stus") String stus,
            Callback<Response> callback);
}
