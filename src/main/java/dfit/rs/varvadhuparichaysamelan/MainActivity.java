/*
 * Home screen for the logged-in member. It reads the member id stored under "uid" in the "vv"
 * preferences and fetches the latest profiles the server returns for that id into a vertical list.
 * Five buttons route to their screens. The fetch runs through Jsonget, whose onPostExecute fills
 * the list and refreshes the adapter. A failed fetch yields an empty array, so the list stays
 * empty.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home after a login: the latest profiles of the other gender, and the buttons that open the
 * searches, the favourites, the notifications and the contact form.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sp;
    int sid;
    RecyclerView lst;
    ArrayList<Latestprof> items;
    Latestproadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        // Defaults to 0 when no login is stored, and the request is still sent with sid=0.
        sid = sp.getInt("uid", 0);
        findViewById(R.id.btnsearchbio).setOnClickListener(this);
        findViewById(R.id.btnsearchprof).setOnClickListener(this);
        findViewById(R.id.btnfav).setOnClickListener(this);
        findViewById(R.id.btnnoti).setOnClickListener(this);
        findViewById(R.id.btncontact).setOnClickListener(this);
        lst = findViewById(R.id.rvlatest);
        lst.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        // The activity itself is the adapter's context: Latestproadapter starts Viewprofile
        // through it without FLAG_ACTIVITY_NEW_TASK.
        adapter = new Latestproadapter(items, MainActivity.this);
        lst.setAdapter(adapter);
        // The key "latest" names the array Jsonget pulls from the reply. Each element becomes one
        // Latestprof with its rid, first photo, user name, birthdate, surname and marital status,
        // in that constructor order.
        new Jsonget("latest") {
            @Override
            protected void onPostExecute(JSONArray jarray) {
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.optJSONObject(i);
                    items.add(new Latestprof(object.optInt("rid"), object.optString("pho1"), object.optString("unm"),
                            object.optString("bdte"), object.optString("sernm"), object.optString("mstus")));
                }
                adapter.notifyDataSetChanged();
            }
        }.execute(Login.ROOT_URL + "/service/latest-profile.php?sid=" + sid);
    }

    @Override
    public void onClick(View view) {
        // Contact is the fallback, so the contact button and any other view that reaches here open
        // it.
        Class<?> screen = Contact.class;
        if (view.getId() == R.id.btnsearchbio) {
            screen = Searchbio.class;
        } else if (view.getId() == R.id.btnsearchprof) {
            screen = Searchprof.class;
        } else if (view.getId() == R.id.btnfav) {
            screen = Favourite.class;
        } else if (view.getId() == R.id.btnnoti) {
            screen = Notifications.class;
        }
        Intent i = new Intent(getApplicationContext(), screen);
        startActivity(i);
    }
}
