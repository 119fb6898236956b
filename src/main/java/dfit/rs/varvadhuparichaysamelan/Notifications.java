/*
 * Notification list that loads the member id from the "vv" preferences and fetches that member's
 * notifications through Jsonget under the key "noti". Each element adds one Noti, with title, date
 * and description, to a ListView adapter, which is then refreshed. The rows keep the order in
 * which the server sends the elements.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in member's notifications, newest as the server orders them.
 */
public class Notifications extends AppCompatActivity {
    ListView lst;
    ArrayList<Noti> items;
    NotiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // A missing login gives id 0, which is still sent as sid.
        int sid = getSharedPreferences("vv", Context.MODE_PRIVATE).getInt("uid", 0);
        findViewById(R.id.imgbck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lst = findViewById(R.id.lstnoti);
        items = new ArrayList<>();
        adapter = new NotiAdapter(getApplicationContext(), R.layout.noti, items);
        lst.setAdapter(adapter);
        new Jsonget("noti") {
            @Override
            protected void onPostExecute(JSONArray jarray) {
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.optJSONObject(i);
                    items.add(new Noti(object.optString("titl"), object.optString("dte"), object.optString("des")));
                }
                // Refreshing once after every row is added redraws the list a single time per
                // reply.
                adapter.notifyDataSetChanged();
            }
        }.execute("https://app.example/service/notification.php?sid=" + sid);
    }
}
