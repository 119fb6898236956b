/*
 * Forgotten-password screen that reads a member id from one field, posts it as an int through the
 * Forreq Retrofit interface to Login.ROOT_URL, and reports the outcome with a toast. A successful
 * reply closes the screen, while a failed one leaves it open so the id can be corrected.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Forgotten password: sends the member id through Forreq, and the office answers the request.
 */
public class Forget extends AppCompatActivity {
    EditText edtid;
    String idval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        edtid = findViewById(R.id.edtid);
        findViewById(R.id.imgbck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btnsub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so an id of only spaces counts as empty and gets the
                // field error instead of sending a request.
                idval = edtid.getText().toString().trim();
                if (idval.matches("")) {
                    edtid.setError("Please Enter Member Id");
                    edtid.requestFocus();
                } else {
                    forreq(Integer.parseInt(idval));
                }
            }
        });
    }

    private void forreq(int uid) {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Login.ROOT_URL).build();
        Forreq api = adapter.create(Forreq.class);
        // Success finishes the screen. Any Retrofit failure, whether a refused id or a network
        // error, shows the same invalid-id toast.
        api.forreq(uid, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                Toast.makeText(getApplicationContext(), "Request Send Successfully...", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Invalid Member Id...", Toast.LENGTH_LONG).show();
            }
        });
    }
}
