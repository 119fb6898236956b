/*
 * Signs a user in by posting the typed name and password to the login service on a background
 * AsyncTask, then acts on the returned record. An empty gender sends the user to Registration;
 * otherwise the session is saved in the "vv" preferences and MainActivity opens. In onCreate, a
 * Firebase instance-id request fills the token field asynchronously, and updtoken later sends that
 * token to the server and the session stores it. Loginchk writes userid, usernm, gen and prof on
 * its worker thread, and onPostExecute reads them back on the main thread. The register button
 * opens the membership page in a browser, and the forgot-password text opens Forget.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Login extends AppCompatActivity implements View.OnClickListener
{
    ImageButton login,reg;
    EditText unm,pwd;
    String unmval;
    String pwdval;
    int userid;
    String usernm;
    String userstatus;
    String gen;
    /**
     * token keeps its initial value unless the Firebase request succeeds. prof holds the pho1
     * field from the login reply.
     */
    String token="",prof="";
    TextView forg,lg,lg1;
    CheckBox rem;

    /**
     * The editor is taken once in onCreate and reused; values are written only after a successful
     * login with a non-empty gender.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edt;

    public static final String ROOT_URL = "https://profiles.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sp=getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt=sp.edit();

        login = findViewById(R.id.btnlogin);

        reg = findViewById(R.id.btnreg);
        unm = findViewById(R.id.edtunm);
        pwd=findViewById(R.id.edtpass);

        login.setOnClickListener(this);
        reg.setOnClickListener(this);
        forg = findViewById(R.id.txtforg);
        lg = findViewById(R.id.txtlg);
        lg1 = findViewById(R.id.txtlg2);
        rem = findViewById(R.id.chkrem);

        forg.setOnClickListener(this);

        Typeface rob= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        lg.setTypeface(rob);
        lg1.setTypeface(rob);
        forg.setTypeface(ror);
        rem.setTypeface(rob);

        // The callback may arrive after the user has already logged in; a failed task leaves token
        // unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    token = task.getResult().getToken();
                }
            }
        });

    }
    /**
     * super is not called, so this activity is not finished; the home-screen intent moves the
     * whole app to the background instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent); // minimise your application
    }

    /**
     * The three checks are separate ifs, and each view id matches at most one of them, so a single
     * branch runs per click.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btnreg){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://profiles.example/membership-plan.php"));
            startActivity(browserIntent);
        }
        if(view.getId()==R.id.btnlogin)
        {
            // Both values are trimmed, so input made only of spaces becomes empty and fails the
            // checks below; for example, "  ab " is sent as "ab".
            unmval = unm.getText().toString().trim();
            pwdval = pwd.getText().toString().trim();
            // matches("") is true only for the empty string, so it works as an emptiness test.
            if(unmval.matches(""))
            {
                unm.setError("Please Enter User Name");
                unm.requestFocus();
            }
            else if(pwdval.matches(""))
            {
                pwd.setError("Please Enter Password");
                pwd.requestFocus();
            }
            else
            {
                // The params are URL, name and password in that order; doInBackground reads them
                // at indexes 0, 1 and 2.
                new Loginchk().execute("https://profiles.example/service/login.php", unmval, pwdval);
            }
        }
        if(view.getId()==R.id.txtforg)
        {
            Intent i =new Intent(getApplicationContext(), Forget.class);
            startActivity(i);
        }
    }

    /**
     * Sends usernm and the current token through the Updtoken Retrofit interface. The call returns
     * at once, the reply arrives later in the callback, and failures are ignored.
     */
    private void updtoken() {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(ROOT_URL).build();
        Updtoken api = adapter.create(Updtoken.class);
        api.updtoken(usernm, token, new Callback<Response>() {
            @Override
            public void success(Response s, Response response) {
                BufferedReader reader = null;

                // Only the first line of the reply is read, and it is discarded; nothing from it
                // is used.
                try {
                    //initializing buffered reader
                    reader = new BufferedReader(new InputStreamReader(s.getBody().in()));

                    //reading the server response
                    reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {


            }
        });
    }

    /**
     * Runs the login request. onPreExecute shows a progress dialog, doInBackground posts the form
     * and parses the reply, and onPostExecute closes the dialog and acts on the result.
     */
    class Loginchk extends AsyncTask<String,Void,Boolean>
    {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Login.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // While the request runs, the dialog cannot be dismissed with back or by touching
            // outside it.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try{
                HttpPost httppost = new HttpPost(params[0]);
                // Sends unm and pwd as a UTF-8 form-encoded body.
                httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("unm", params[1]), new BasicNameValuePair("pwd", params[2])), "UTF-8"));
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);

                int status=response.getStatusLine().getStatusCode();
                // Any status other than 200 skips parsing and falls through to return false.
                if(status==200)
                {
                    HttpEntity e=response.getEntity();
                    String data=EntityUtils.toString(e);
                    JSONObject jo=new JSONObject(data);
                    // The reply must be an object with a "user" array; a missing key or malformed
                    // JSON throws JSONException, and the task returns false.
                    JSONArray jarray=jo.getJSONArray("user");
                    // Each entry overwrites the same fields, so when there are several entries the
                    // last one wins.
                    for (int i=0;i<jarray.length();i++)
                    {
                        JSONObject c=jarray.getJSONObject(i);
                        userid=c.getInt("rid");
                        usernm=c.getString("unm");
                        gen=c.getString("gen");
                        prof=c.getString("pho1");
                    }
                    // True only when at least one user entry came back; an empty array is treated
                    // the same as invalid credentials.
                    return jarray.length()>0;
                }
            }catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            dialog.cancel();
            // false covers wrong credentials, a non-200 status, I/O errors and malformed JSON
            // alike, and all of them show the same toast.
            if(result==false)
            {
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();
            }
            else
            {
                // The returned name must equal the typed one, ignoring case; if it does not,
                // nothing further happens and no message is shown.
                if(usernm.equalsIgnoreCase(unmval))
                {
                    // An empty gender sends the user to Registration with the id and name, and no
                    // session is saved.
                    if(gen.equalsIgnoreCase(""))
                    {
                        Intent i =new Intent(getApplicationContext(), Registration.class);
                        i.putExtra("rid",userid);
                        i.putExtra("usrnm",usernm);
                        startActivity(i);
                    }
                    else
                    {
                        // updtoken runs before the preferences write and does not wait for the
                        // server; it sends whatever token the Firebase callback has set so far.
                        updtoken();
                        edt.putString("unm",usernm);
                        edt.putString("token",token);
                        edt.putInt("uid",userid);
                        edt.putString("gen",gen);
                        edt.putString("prof",prof);
                        // commit writes synchronously, so the values are saved before MainActivity
                        // starts.
                        edt.commit();
                        // Clearing the fields means that returning to this screen shows empty
                        // inputs.
                        unm.setText("");
                        pwd.setText("");

                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }

                }
            }
        }
    }
}
