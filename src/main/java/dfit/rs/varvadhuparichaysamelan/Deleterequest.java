/*
 * Declares a form-encoded POST taking sid and rid fields, whose raw response goes asynchronously
 * to the callback.
 */
package dfit.rs.varvadhuparichaysamelan;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Deleterequest {
    @FormUrlEncoded
    @POST("/service/delete-request.php")
    void deleteReq(
            @Field("sid") String sid,
            @Field("rid") String rid,
            Callback<Response> callback);
}
