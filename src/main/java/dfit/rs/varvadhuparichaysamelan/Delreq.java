/*
 * A screen with no controls of its own: on creation it reads the stored uid and the rid extra and
 * posts them through Deleterequest. It then shows a toast and, on success, opens Viewprofile for
 * the same rid. delreq builds a Retrofit adapter on each call against ROOT_URL, and its callback
 * decides what the user sees next.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Delreq extends AppCompatActivity {
    public static final String ROOT_URL = "https://app.example";
    SharedPreferences sp;
    int sid;
    int rid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delreq);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        sid = sp.getInt("uid",0);
        // A missing extra gives 0, and a missing uid also gives 0, which are then sent as "0".
        rid = getIntent().getIntExtra("rid",0);
        delreq();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void delreq(){
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ROOT_URL)
                .build();
        Deleterequest api = adapter.create(Deleterequest.class);
        // Concatenating with "" turns the ints into decimal strings, e.g. 42 becomes "42".
        api.deleteReq(""+sid,""+rid,new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                BufferedReader reader;
                try {
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    // Reads the first line of the body and discards it; success here means only
                    // that Retrofit reported the call as successful, and the body's content is
                    // never checked.
                    reader.readLine();
                    Toast.makeText(Delreq.this, "Request Delete Successfully...", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(), Viewprofile.class);
                    // Passes the same rid back so Viewprofile opens the profile the delete was
                    // made for.
                    i.putExtra("rid",rid);
                    startActivity(i);

                } catch (IOException e) {
                    // If reading the body fails, neither the toast nor the navigation happens, and
                    // the user stays on this empty screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(Delreq.this, "Request Delete Failed, Please Try Again...", Toast.LENGTH_LONG).show();
            }
        });
    }

}
