/*
 * Profile search screen. On opening it checks the stored login name against stus.php and, if the
 * account is reported as "deactive", wipes the login keys in "vv" and sends the user to Login.
 * Separately, the submit button queries searchprof.php with the typed id and, when a profile with
 * that same id comes back, opens Viewprofile with its numeric rid. Both requests run in AsyncTasks
 * that write results into activity fields (stus, rid, unmval) in doInBackground for onPostExecute
 * to read.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Searchprof extends AppCompatActivity {
    TextView titl;
    EditText val;
    Button sub;
    ImageView bck;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    /**
     * unm holds the stored login name at first and is replaced by the typed id on each submit;
     * unmval starts as "" until a search fills it.
     */
    String unm,stus,unmval="";
    int rid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchprof);
        sp= getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt=sp.edit();
        unm=sp.getString("unm","");
        // The status check starts before the views are looked up, and its dialog covers this
        // screen while it runs. The name is URL-encoded so characters such as "&" cannot split the
        // query.
        new Status().execute("https://matrimony.example/service/stus.php?unm="+Uri.encode(unm));

        // ClickListener for Back Button
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Initializing Font
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        titl=findViewById(R.id.txttitl);
        titl.setTypeface(rob);
        val=findViewById(R.id.edtproser);
        sub=findViewById(R.id.btnsubpro);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unm=val.getText().toString();
                // matches("") is true only for an empty string, so input of just spaces passes and
                // is searched.
                if (unm.matches("")){
                    val.setError("Please Enter Varvdhu Id");
                    val.requestFocus();
                }else{
                    // A new task is created per tap, because an AsyncTask instance can be executed
                    // only once.
                    new Profget().execute("https://matrimony.example/service/searchprof.php?unm="+Uri.encode(unm));
                }

            }
        });
    }

    /**
     * Fetches matching profiles. doInBackground returns true for a 200 response with a parsable,
     * non-empty "prof" array.
     */
    class Profget extends AsyncTask<String,Void,Boolean> {

        // Initializing progressdialog
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Deklaring Progress Dialog
            dialog = new ProgressDialog(Searchprof.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Once non-cancelable, the dialog stays until onPostExecute cancels it, blocking
            // further taps while the request runs.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                HttpGet get = new HttpGet(strings[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);

                if (response.getStatusLine().getStatusCode()==200)
                {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // A missing "prof" key or a non-JSON body throws JSONException and yields
                    // false, the same as a non-200 status or a network error.
                    JSONArray jarray = jsono.getJSONArray("prof");
                    // Only the last entry survives: for [{rid:5,unm:"A1"},{rid:9,unm:"B2"}] the
                    // loop leaves rid 9 and unmval "B2".
                    for(int i=0;i<jarray.length();i++)
                    {
                        JSONObject object = jarray.getJSONObject(i);
                        rid=object.getInt("rid");
                        unmval=object.getString("unm");
                    }
                    // An empty array finds nothing and is shown as an invalid id.
                    return jarray.length()>0;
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
           if(result==false){
               Toast.makeText(getApplicationContext(), "Please Enter Valid Id", Toast.LENGTH_LONG).show();
           }else{
               // The profile opens only when the returned id equals the typed one, ignoring case.
               if(unm.equalsIgnoreCase(unmval)){
                   Intent i = new Intent(getApplicationContext(),Viewprofile.class);
                   // Viewprofile receives the server's rid as an int extra under "rid".
                   i.putExtra("rid",rid);
                   startActivity(i);
               }
           }
        }
    }

    class Status extends AsyncTask<String,Void,Boolean> {

        // Initializing progressdialog
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Deklaring Progress Dialog
            dialog = new ProgressDialog(Searchprof.this);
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

                if (response.getStatusLine().getStatusCode()==200)
                {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // Only the last "stus" in the "user" array is kept; an empty array still
                    // returns true with stus left null, which later counts as not deactive.
                    JSONArray jarray = jsono.getJSONArray("user");
                    for(int i=0;i<jarray.length();i++)
                    {
                        JSONObject object = jarray.getJSONObject(i);
                        stus=object.getString("stus");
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
            if(result==false){
                // Shown for a non-200 status, a network error or a JSON error.
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();
            }else{
                // Comparing from the literal side avoids a NullPointerException when stus was
                // never set.
                if("deactive".equals(stus)){
                    // Blanks the login keys, including "unm", before sending the user to Login;
                    // this screen is not finished, so it remains underneath.
                    edt.putString("unm","");
                    edt.putString("uststus", "");
                    edt.putString("token","");
                    edt.putInt("uid",0);
                    edt.putString("gen","");
                    edt.commit();
                    Intent i = new Intent(getApplicationContext(),Login.class);
                    startActivity(i);
                }

            }

        }
    }
}
