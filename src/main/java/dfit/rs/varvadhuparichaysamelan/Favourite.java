/*
 * Lists the user's favourite profiles in a grid and checks the account status when the screen
 * opens. onCreate starts two background tasks. Status logs out a "deactive" account by clearing
 * stored values and opening Login. Lstfav downloads the favourites for the stored uid into Favs
 * objects. The grid is backed by items through FavsAdapter. Lstfav collects its results in its own
 * list and hands them to items only on the main thread before refreshing the adapter. Each task
 * shows its own non-cancelable progress dialog, so two can be on screen at once.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favourite extends AppCompatActivity {
    ImageView bck;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    TextView titl;
    String stus;
    String unm;
    int sid;
    GridView lst;
    /**
     * The same list object is given to FavsAdapter, so adding to it and then calling
     * notifyDataSetChanged is what updates the grid.
     */
    ArrayList<Favs> items;
    ArrayAdapter<Favs> adapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        sid = sp.getInt("uid",0);
        unm = sp.getString("unm","");
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new Status().execute("https://app.example/service/stus.php?unm="+Uri.encode(unm));
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Roboto-Bold.ttf");
        titl = findViewById(R.id.txttitl);
        titl.setTypeface(rob);

        // Started before lst, items and adapter are assigned; this works because onPostExecute
        // runs on the main thread only after onCreate returns, and doInBackground never touches
        // those fields.
        new Lstfav().execute("https://app.example/service/view-favourite.php?sid="+sid);
        lst = findViewById(R.id.grlstfav);
        items = new ArrayList<Favs>();
        adapter = new FavsAdapter(
                getApplicationContext(),R.layout.fav,items);
        lst.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    class Lstfav extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        /**
         * Filled on the background thread; kept apart from items so that the adapter's list is
         * changed only on the main thread.
         */
        ArrayList<Favs> loaded = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Favourite.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            dialog.setCancelable(false);
        }
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet get = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                int statusCode = response.getStatusLine().getStatusCode();
                if(statusCode == 200){
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // A missing "fav" key throws JSONException, and the task then returns false
                    // with nothing loaded.
                    JSONArray jarray = jsono.getJSONArray("fav");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        Favs item = new Favs();
                        // Strips only a trailing run of "</br>" tags: "abc</br></br>" becomes
                        // "abc", while "a</br>b</br>" becomes "a</br>b".
                        String msta = object.getString("mstus").replaceAll("(</br>)*$", "");
                        // A non-numeric or absent rid throws and ends parsing; this id is later
                        // sent as rid to Viewprofile.
                        item.setId(object.getInt("rid"));
                        item.setImg(object.getString("pho1"));
                        item.setUnm(object.getString("unm"));
                        // The bdte value is stored as is through setAge; nothing is computed from
                        // it.
                        item.setAge(object.getString("bdte"));
                        item.setSernm(object.getString("sernm"));
                        item.setMstus(msta);
                        loaded.add(item);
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
            // Runs on both outcomes, so entries parsed before an exception still appear, alongside
            // the failure toast.
            items.addAll(loaded);
            adapter.notifyDataSetChanged();
            if(!result){
                Toast.makeText(getApplicationContext(), "Favourites Not Loaded, Please Try Again...", Toast.LENGTH_LONG).show();
            }
        }

    }
    class Status extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Favourite.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Not cancelable, so Back cannot dismiss it during the request.
            dialog.setCancelable(false);
        }
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet get = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                int statusCode = response.getStatusLine().getStatusCode();
                // Non-200 replies and the caught exceptions all return false.
                if(statusCode == 200){
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("user");
                    // Each pass overwrites stus, so only the last element counts; an empty array
                    // leaves it null and returns true.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        stus = object.getString("stus");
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
                // Calling equals on the constant means a null stus skips the logout instead of
                // throwing.
                if("deactive".equals(stus)){
                    edt.putString("unm","");
                    edt.putString("uststus","");
                    edt.putString("token","");
                    edt.putInt("uid",0);
                    edt.putString("gen","");
                    // commit writes synchronously, so the values are cleared before Login opens.
                    edt.commit();
                    Intent i = new Intent(getApplicationContext(),Login.class);
                    startActivity(i);
                }
            }
        }
    }
}
