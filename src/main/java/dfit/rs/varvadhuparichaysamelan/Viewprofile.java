/*
 * Profile screen for the member id passed as the "rid" extra. It fetches the profile for that rid
 * and the logged-in sid through Jsonget under key "prof". It then shows the user name, an HTML
 * block of detail lines, the favourite flag, the main photo through Picasso, and up to two other
 * photos in a horizontal list. Only the first array element is read. The delete button hands rid
 * to Delreq, which starts as a separate screen.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One profile by the "rid" extra: its photo, details, other photos and whether it is among the
 * logged-in member's favourites, with a button that removes it from them through Delreq.
 */
public class Viewprofile extends AppCompatActivity {
    /** Label and server field of each detail line. */
    static final String[][] DETAILS = {{"Surname", "sernm"}, {"Birthdate", "bdte"}, {"Marital Status", "mstus"},
            {"Caste", "cast"}, {"Birth Place", "bplce"}, {"Birth Time", "btme"}, {"Height", "hei"}, {"Weight", "weig"},
            {"Yearly Income", "yinc"}, {"Father", "fathr"}, {"Father's Occupation", "fathroccu"}, {"Mother", "moth"},
            {"Native Place", "natplce"}, {"About", "whoam"}, {"Family Background", "fambck"}};
    SharedPreferences sp;
    int sid;
    int rid;
    ShapeableImageView img;
    TextView vv, det, fav;
    ArrayList<Othpro> items;
    OthproAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewprofile);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        sid = sp.getInt("uid", 0);
        // Defaults to 0 when the extra is absent, and the fetch and the delete request then use
        // rid 0.
        rid = getIntent().getIntExtra("rid", 0);
        findViewById(R.id.imgbck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btndel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Delreq.class);
                i.putExtra("rid", rid);
                startActivity(i);
            }
        });
        img = findViewById(R.id.imgpro);
        vv = findViewById(R.id.txtvv);
        det = findViewById(R.id.txtdet);
        fav = findViewById(R.id.txtfav);
        RecyclerView lst = findViewById(R.id.rvothpro);
        lst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        items = new ArrayList<>();
        adapter = new OthproAdapter(items, Viewprofile.this);
        lst.setAdapter(adapter);
        new Jsonget("prof") {
            @Override
            protected void onPostExecute(JSONArray jarray) {
                // An empty array, whether from a failed request, unreadable JSON or an unknown
                // rid, leaves every view as laid out.
                JSONObject object = jarray.optJSONObject(0);
                if (object == null) {
                    return;
                }
                vv.setText(object.optString("unm"));
                StringBuilder html = new StringBuilder();
                // Adds one bold label line per DETAILS row, in table order, and a missing field
                // prints an empty value because optString returns "". For example, {"Surname",
                // "sernm"} with sernm Mehta gives "<b>Surname :</b> Mehta<br/>", which shows as
                // "Surname : Mehta" followed by a line break.
                for (String[] d : DETAILS) {
                    html.append("<b>").append(d[0]).append(" :</b> ").append(object.optString(d[1])).append("<br/>");
                }
                det.setText(Html.fromHtml(html.toString()));
                fav.setText(Html.fromHtml("<b>Favourite :</b> " + object.optString("fval")));
                Picasso.with(Viewprofile.this).load("https://profiles.example/image/prof/" + object.optString("pho1")).into(img);
                // Only pho2 and pho3 are offered as other photos, and an empty or absent one is
                // skipped, so the list holds zero to two items.
                for (String pho : new String[]{"pho2", "pho3"}) {
                    if (!object.optString(pho).isEmpty()) {
                        items.add(new Othpro(object.optString(pho)));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }.execute(Login.ROOT_URL + "/service/view-profile.php?rid=" + rid + "&sid=" + sid);
    }
}
