/*
 * Declares a Retrofit form-encoded POST that sends a user id to the forget-request service and
 * reports the reply through a callback.
 */
package dfit.rs.varvadhuparichaysamelan;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Forreq
{
    @FormUrlEncoded
    @POST("/service/forget_request.php")
    public void forreq(@Field("uid") int uid,Callback<Response> callback);

}
