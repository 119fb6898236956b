/*
 * Lists matching biodata in a grid. onCreate starts two background requests. Status checks the
 * logged-in user's account state; when it reads "deactive", it clears the stored login and opens
 * Login. Lstbio fetches the list using the filters from the launching Intent, which onCreate also
 * saves under the same keys in the "vv" preferences for BioAdapter's favourite buttons. Parsed
 * rows are appended to the adapter's backing list on the main thread, and the grid is then
 * refreshed.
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

public class Biodata extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    /**
     * uid from preferences, 0 when absent; sent as the sid parameter of the list query.
     */
    int sid;
    String unm;
    GridView lst;
    TextView titl;
    ImageView bck;
    ArrayAdapter<Bio> adapter;
    ArrayList<Bio> items;
    String gen;
    String nri;
    String mrgsta;
    String cste;
    String age;
    String edu;
    String prof;
    String phy;
    /**
     * Set on the Status worker thread and read in its onPostExecute; if "user" has several
     * entries, the last one's value stays.
     */
    String stus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biodata);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        sid = sp.getInt("uid", 0);
        unm = sp.getString("unm", "");
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uri.encode escapes the stored name, so spaces or & in it stay inside the unm parameter.
        new Status().execute("https://matrimony.example/service/stus.php?unm=" + Uri.encode(unm));
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        titl = findViewById(R.id.txttitl);
        titl.setTypeface(rob);
        gen = getIntent().getStringExtra("rbval");
        nri = getIntent().getStringExtra("nri");
        mrgsta = getIntent().getStringExtra("mrgsta");
        cste = getIntent().getStringExtra("cste");
        age = getIntent().getStringExtra("age");
        edu = getIntent().getStringExtra("edu");
        prof = getIntent().getStringExtra("prof");
        phy = getIntent().getStringExtra("phy");
        // Saved before the null defaults below, so a missing extra is passed to putString as null,
        // which removes that key; BioAdapter then reads it back as "".
        edt.putString("rbval", gen);
        edt.putString("nri", nri);
        edt.putString("mrgsta", mrgsta);
        edt.putString("cste", cste);
        edt.putString("age", age);
        edt.putString("edu", edu);
        edt.putString("prof", prof);
        edt.putString("phy", phy);
        // commit writes synchronously, so the values are stored before the adapter and its click
        // handlers exist.
        edt.commit();
        // Missing filters become "", so the query gets for example "&cste=" instead of
        // "&cste=null"; gen and nri are not defaulted, and string concatenation writes "null" for
        // them when absent.
        if (mrgsta == null) {
            mrgsta = "";
        }
        if (cste == null) {
            cste = "";
        }
        if (age == null) {
            age = "";
        }
        if (edu == null) {
            edu = "";
        }
        if (prof == null) {
            prof = "";
        }
        if (phy == null) {
            phy = "";
        }
        // Started before items and adapter are assigned below. This works because execute runs
        // only onPreExecute at once, and onPostExecute is posted to the main thread, which cannot
        // run it until onCreate has returned.
        new Lstbio().execute("https://matrimony.example/service/biodataall.php?gen=" + gen + "&nri=" + nri + "&mrgid=" + mrgsta + "&cste=" + cste + "&age=" + age + "&educ=" + edu + "&prof=" + prof + "&phys=" + phy+"&sid="+sid);
        lst = findViewById(R.id.grlst);
        items = new ArrayList<>();
        // The application context is passed, which is why BioAdapter adds FLAG_ACTIVITY_NEW_TASK
        // when it starts activities.
        adapter = new BioAdapter(getApplicationContext(), R.layout.proflst, items);
        lst.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    class Status extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Biodata.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Not cancelable, so the user cannot dismiss the dialog while the request is in
            // flight; onPostExecute closes it.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                HttpGet get = new HttpGet(strings[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                // Only status 200 is parsed; any other status skips the body and falls through to
                // return false.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jobj = new JSONObject(data);
                    // Expects {"user":[{"stus":...}]}; an empty array leaves stus unchanged and
                    // still returns true, so no logout happens.
                    JSONArray jarray = jobj.getJSONArray("user");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        stus = object.getString("stus");

                    }
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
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
            if (!result) {
                // Shown for every failed case alike: network error, non-200 status or unparseable
                // JSON.
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();
            } else {
                // a deactivated account is logged out and sent back to the login screen
                if ("deactive".equals(stus)) {
                    // Clearing the name, token and uid (0 is also sent as sid when uid is missing)
                    // leaves no stored login for the next screens.
                    edt.putString("unm", "");
                    edt.putString("uststus", "");
                    edt.putString("token", "");
                    edt.putInt("uid", 0);
                    edt.putString("gen", "");
                    edt.commit();
                    Intent i = new Intent(getApplicationContext(), Login.class);
                    startActivity(i);
                }
            }
        }
    }

    class Lstbio extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        ArrayList<Bio> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Biodata.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                HttpGet get = new HttpGet(strings[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jobj = new JSONObject(data);
                    // Each object needs rid, pho1, unm, bdte, sernm, mstus and fval. A missing key
                    // throws JSONException, which ends the loop, but rows already in loaded are
                    // kept.
                    JSONArray jarray = jobj.getJSONArray("biodata");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        Bio item = new Bio();
                        // strip trailing </br> tags from the status text
                        String msta=object.getString("mstus").replaceAll("(</br>)*$", "");
                        // org.json's getInt also accepts a numeric string such as "42", and this
                        // id is later sent to Viewprofile and Fav as "rid".
                        item.setId(object.getInt("rid"));
                        item.setImg(object.getString("pho1"));
                        item.setUnm(object.getString("unm"));
                        // The server's bdte string is stored as age unchanged; BioAdapter shows it
                        // in txtsern.
                        item.setAge(object.getString("bdte"));
                        item.setSernm(object.getString("sernm"));
                        item.setMstus(msta);
                        item.setFval(object.getString("fval"));

                        // Rows are collected here and go into the adapter's backing list on the
                        // main thread in onPostExecute.
                        loaded.add(item);
                    }
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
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
            // Runs on success and failure alike: after a JSON error partway through, the rows
            // parsed so far still appear, and a failed request adds nothing.
            items.addAll(loaded);
            adapter.notifyDataSetChanged();
            if (result == false)
            return;
        }
    }
}
