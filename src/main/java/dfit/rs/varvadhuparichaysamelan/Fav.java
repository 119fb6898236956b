/*
 * Posts a favourite for the profile rid on behalf of the stored uid, then returns to Biodata with
 * the filter extras this screen received. onCreate copies those extras into fields, then starts
 * the Status task and the Favreq call one after the other; neither waits for the other. Status
 * clears the stored login and opens Login when the account status is "deactive". Favreq's success
 * opens Biodata with the forwarded extras. stus holds the value sent to the server and stusv the
 * status read back, so the two never overwrite each other.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Fav extends AppCompatActivity {
    public static final String ROOT_URL = "https://app.example";
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    int sid;
    int rid;
    String unm;
    /**
     * Account status read by Status; kept apart from stus, which Favreq sends and which must stay
     * as the caller passed it.
     */
    String stusv;
    String stus;
    String gen;
    String nri;
    String mrgsta;
    String cste;
    String age;
    String edu;
    String prof;
    String phy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        sid = sp.getInt("uid",0);
        unm = sp.getString("unm","");
        // Taken from the caller and sent as the third form field of the favourite request.
        stus = getIntent().getStringExtra("stus");
        // Read under the key "rbval" and forwarded to Biodata under the same key.
        gen = getIntent().getStringExtra("rbval");

        nri = getIntent().getStringExtra("nri");
        mrgsta = getIntent().getStringExtra("mrgsta");
        cste = getIntent().getStringExtra("cste");
        age = getIntent().getStringExtra("age");
        edu = getIntent().getStringExtra("edu");
        prof = getIntent().getStringExtra("prof");
        phy = getIntent().getStringExtra("phy");

        // Defaults to 0 when the caller passed no rid.
        rid =getIntent().getIntExtra("rid",0);
        new Status().execute("https://app.example/service/stus.php?unm="+Uri.encode(unm));
        // Runs right after Status is started, so the favourite is posted whether or not the
        // account later turns out to be "deactive".
        Favreq();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void Favreq(){
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ROOT_URL)
                .build();
        Favrequest api = adapter.create(Favrequest.class);
        // sid and rid become decimal strings, e.g. 7 gives "7".
        api.favReq(""+sid,""+rid,stus,new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                BufferedReader reader;
                try {
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    // Only the first line is read and then dropped; the body's content does not
                    // affect which branch runs.
                    reader.readLine();
                    Toast.makeText(Fav.this, "Request Favourite Successfully...", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(), Biodata.class);
                    // Each filter extra goes out under the key it arrived with, so Biodata
                    // receives exactly the values the caller passed to this screen, nulls
                    // included.
                    i.putExtra("rbval",gen);
                    i.putExtra("nri",nri);
                    i.putExtra("mrgsta",mrgsta);
                    i.putExtra("cste",cste);
                    i.putExtra("age",age);
                    i.putExtra("edu",edu);
                    i.putExtra("prof",prof);
                    i.putExtra("phy",phy);
                    startActivity(i);

                } catch (IOException e) {
                    // A read error skips both the toast and the navigation, leaving the user on
                    // this screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure there is no navigation, so the user stays here and can go back.
                Toast.makeText(Fav.this, "Request Favourite Failed, Please Try Again...", Toast.LENGTH_LONG).show();
            }
        });
    }

    class Status extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Fav.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Not cancelable, so Back cannot dismiss the dialog during the request.
            dialog.setCancelable(false);
        }
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet get = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                int statusCode = response.getStatusLine().getStatusCode();
                // Non-200 replies and the caught exceptions all end in return false.
                if(statusCode == 200){
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("user");
                    // Only the last element's status survives the loop; an empty array leaves
                    // stusv null and still returns true.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        stusv = object.getString("stus");
                    }
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog.cancel();
            if(!result){
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();
            }else{
                // Calling equals on the constant means a null stusv skips the logout instead of
                // throwing.
                if("deactive".equals(stusv)){
                    edt.putString("unm","");
                    edt.putString("uststus","");
                    edt.putString("token","");
                    edt.putInt("uid",0);
                    edt.putString("gen","");
                    // commit stores the cleared values synchronously before Login is started.
                    edt.commit();
                    Intent i = new Intent(getApplicationContext(),Login.class);
                    startActivity(i);
                }
            }
        }
    }

}
