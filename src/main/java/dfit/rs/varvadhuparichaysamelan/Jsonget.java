package dfit.rs.varvadhuparichaysamelan;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a service URL in the background and hands the array named key of its JSON object to
 * onPostExecute on the main thread. A failed request or unreadable JSON gives an empty array.
 */
public abstract class Jsonget extends AsyncTask<String, Void, JSONArray> {
    String key;

    public Jsonget(String key) {
        this.key = key;
    }

    @Override
    protected JSONArray doInBackground(String... url) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(new HttpGet(url[0]));
            if (response.getStatusLine().getStatusCode() == 200) {
                return new JSONObject(EntityUtils.toString(response.getEntity())).getJSONArray(key);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    @Override
    protected abstract void onPostExecute(JSONArray jarray);
}
