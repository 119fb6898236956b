/*
 * Retrofit form post that sends a user name and push token to the token service, with the reply
 * going to the callback.
 */
package dfit.rs.varvadhuparichaysamelan;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Updtoken
{
    @FormUrlEncoded
    @POST("/service/update-token.php")
    public void updtoken(@Field("unm") String unm, @Field("token") String token, Callback<Response> callback);

}
