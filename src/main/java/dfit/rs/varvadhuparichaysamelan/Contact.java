/*
 * Shows a help form that wraps the user's typed message, prefixed with the stored user id, into an
 * email send intent, and checks the account's status with a server call when the screen opens.
 * onCreate reads the id from the "vv" preferences, starts the Status task, and wires the back
 * image and the submit button. Status fetches a JSON status record in the background. If the
 * status it reads is "deactive", it clears the stored login values and opens Login. The id held in
 * unm feeds both the status URL and the email body.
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
import android.widget.ListView;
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

public class Contact extends AppCompatActivity {
    EditText edtmsg;
    ImageView bck;
    Button sub;
    String msg;
    TextView titl;
    ListView lst;
    /**
     * Defaults to "" so that a missing preference puts an empty id into the URL and email body
     * rather than the text "null".
     */
    String unm = "";
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    /**
     * Written by Status on its background thread and read in onPostExecute, which runs on the main
     * thread only after doInBackground has returned.
     */
    String stus;
    String val = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        unm = sp.getString("unm","");
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uri.encode escapes the id so characters such as spaces or & cannot break the query
        // string; the result only reaches the main thread after onCreate returns, so the views set
        // up below are ready by then.
        new Status().execute("https://app.example/service/stus.php?unm="+Uri.encode(unm));
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Roboto-Bold.ttf");
        titl = findViewById(R.id.txttitl);
        titl.setTypeface(rob);
        edtmsg = findViewById(R.id.edtmsg);
        sub = findViewById(R.id.btnsub);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = edtmsg.getText().toString();
              // matches("") is true only for the empty string, so a message made only of spaces
              // passes and is sent.
              if(msg.matches("")){
                   edtmsg.setError("Please Write Text");
                   edtmsg.requestFocus();
               }else{
                  // Example: id "VV12" and message "Hi" give "Varvadhu Id : VV12", a blank line,
                  // "Message From User : " and then "Hi" on its own line.
                  val = "Varvadhu Id : "+unm+"\n\n"+"Message From User : \n"+msg;
                  String mailto = "help@app.example";
                  String subject = "Register App Customer Help";
                  Intent emailIntent = new Intent(Intent.ACTION_SEND);
                  emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
                  emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                  emailIntent.putExtra(Intent.EXTRA_TEXT, val);
                  //need this to prompts email client only
                  emailIntent.setType("message/rfc822");
                  startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
               }
            }
        });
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
            dialog = new ProgressDialog(Contact.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Not cancelable, so Back cannot dismiss the dialog while the request is still
            // running.
            dialog.setCancelable(false);
        }
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet get = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                int statusCode = response.getStatusLine().getStatusCode();
                // Any status other than 200, and any of the three caught exceptions, falls through
                // to return false.
                if(statusCode == 200){
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("user");
                    // Each pass overwrites stus, so only the last element's value counts; an empty
                    // array leaves stus unchanged and still returns true.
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
            // false covers network errors, non-200 replies and malformed JSON alike, and all of
            // them get the same credential toast.
            if(!result){
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();
            }else{
                // Calling equals on the constant means a null stus, left when no record came back,
                // skips logout instead of throwing.
                if("deactive".equals(stus)){
                    edt.putString("unm","");
                    edt.putString("uststus","");
                    edt.putString("token","");
                    edt.putInt("uid",0);
                    edt.putString("gen","");
                    // commit writes synchronously, so the cleared values are stored before Login
                    // starts.
                    edt.commit();
                    Intent i = new Intent(getApplicationContext(),Login.class);
                    startActivity(i);
                }
            }
        }
    }
}
