/*
 * First step of a multi-screen sign-up form. Nine spinners collect gender, NRI status, food habit
 * and six choices whose options come from the server. The Next button saves the current selections
 * into the "vv" preferences file and opens Registration1. Three spinners use fixed string arrays.
 * The other six are backed by Spi lists that start empty; six AsyncTask subclasses started in
 * onCreate each download a JSON array, parse id/titl pairs and append them on the main thread. One
 * onItemSelected handler serves all nine spinners and keeps the current choice in fields that the
 * Next click copies out.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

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

public class Registration extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner gensp, nrisp, mrg, cste, age, edu, prof, phy, food;
    ImageView bck;
    Button nxt;
    String[] genval = {"Male", "Female"};
    String[] nrival = {"No", "Yes"};
    String[] foodval = {"શાકાહારી", "માસાહારી"};
    ArrayAdapter<String> genada, nriada, foodada;
    TextView titl, txtgen, txtnri, txtmrg, txtcste, txtage, txtedu, txtpof, txtphy, txtfood;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    /**
     * gen, nri and fod hold the values set by onItemSelected. gen and fod are normalized; nri is
     * kept as shown. Each stays null until its spinner reports a selection.
     */
    String gen, nri, fod, usrnm;
    /**
     * rid comes from the launching Intent. The other six hold the server id of the current row in
     * the matching list spinner and stay 0 until a selection arrives.
     */
    int rid, mid, csid, aid, eid, pid, phyid;
    /**
     * Each list is shared by one SpiAdapter and one AsyncTask. Lists are only changed in
     * onPostExecute on the main thread, so the adapter and onItemSelected always see the same
     * contents.
     */
    ArrayList<Spi> items, itemscsid, itemsage, itemsedu, itemsprof, itemsphy;
    SpiAdapter adapter, adapcsid, adapage, adaedu, adaprof, adaphy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Registration1 writes its fields to this same "vv" file, so both steps end up in one set
        // of keys.
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        // rid falls back to 0 and usrnm to null when the Intent lacks these extras. Both travel on
        // through the preferences file, not through the next Intent.
        rid = getIntent().getIntExtra("rid", 0);
        usrnm = getIntent().getStringExtra("usrnm");
        bck = findViewById(R.id.imgbck);
        // The on-screen arrow finishes this activity and returns to the previous screen, unlike
        // the system back key handled in onBackPressed.
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        nxt = findViewById(R.id.btnner1);
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the handlers last recorded. A spinner that never reported a
                // selection contributes null or 0 here.
                edt.putString("gen", gen);
                edt.putString("nri", nri);
                edt.putString("food", fod);
                edt.putInt("mid", mid);
                edt.putInt("csid", csid);
                edt.putInt("aid", aid);
                edt.putInt("eid", eid);
                edt.putInt("pid", pid);
                edt.putInt("phyid", phyid);
                edt.putString("usrnm",usrnm);
                edt.putInt("rid", rid);
                // commit writes synchronously, so every key is stored before Registration1 starts.
                // Registration1 then adds its own keys to the same file.
                edt.commit();
                // The Intent carries no extras; the next screens get this step's data only from
                // the shared preferences.
                Intent i = new Intent(getApplicationContext(), Registration1.class);
                startActivity(i);
            }
        });
        // The font is loaded once from assets and shared by the title, all nine labels and the
        // Next button.
        Typeface tfro = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        titl = findViewById(R.id.txttitl);
        titl.setTypeface(tfro);
        txtgen = findViewById(R.id.txtgen);
        txtnri = findViewById(R.id.txtnri);
        txtmrg = findViewById(R.id.txtmrg);
        txtcste = findViewById(R.id.txtcste);
        txtage = findViewById(R.id.txtage);
        txtedu = findViewById(R.id.txtedu);
        txtpof = findViewById(R.id.txtpof);
        txtphy = findViewById(R.id.txtphy);
        txtfood = findViewById(R.id.txtfood);
        txtgen.setTypeface(tfro);
        txtnri.setTypeface(tfro);
        txtmrg.setTypeface(tfro);
        txtcste.setTypeface(tfro);
        txtage.setTypeface(tfro);
        txtedu.setTypeface(tfro);
        txtpof.setTypeface(tfro);
        txtphy.setTypeface(tfro);
        txtfood.setTypeface(tfro);
        nxt.setTypeface(tfro);
        gensp = findViewById(R.id.spgen);
        nrisp = findViewById(R.id.spnri);
        mrg = findViewById(R.id.spmrg);
        cste = findViewById(R.id.spcste);
        age = findViewById(R.id.spage);
        edu = findViewById(R.id.spedu);
        prof = findViewById(R.id.spprof);
        phy = findViewById(R.id.spphy);
        food = findViewById(R.id.spfod);
        // The fixed adapters render each string into the txtmval view of the pro row layout, the
        // same row layout the SpiAdapters use.
        genada = new ArrayAdapter<>(getApplicationContext(), R.layout.pro, R.id.txtmval, genval);
        nriada = new ArrayAdapter<>(getApplicationContext(), R.layout.pro, R.id.txtmval, nrival);
        foodada = new ArrayAdapter<>(getApplicationContext(), R.layout.pro, R.id.txtmval, foodval);
        gensp.setAdapter(genada);
        nrisp.setAdapter(nriada);
        food.setAdapter(foodada);
        // All nine spinners share this activity as their listener; onItemSelected tells them apart
        // by view id.
        gensp.setOnItemSelectedListener(this);
        nrisp.setOnItemSelectedListener(this);
        food.setOnItemSelectedListener(this);
        items = new ArrayList<>();
        itemscsid = new ArrayList<>();
        itemsage = new ArrayList<>();
        itemsedu = new ArrayList<>();
        itemsprof = new ArrayList<>();
        itemsphy = new ArrayList<>();
        // The six downloads start before their adapters are created below. This works because
        // onPostExecute runs on the main thread, which is still busy in onCreate, so adapter,
        // adapcsid and the rest are assigned before any task uses them. With plain execute,
        // AsyncTask runs these tasks one after another on a single background thread, in this
        // order.
        new Mrgval().execute("https://api.example/service/mrg.php");
        new Csteval().execute("https://api.example/service/cste.php");
        new Ageval().execute("https://api.example/service/age.php");
        new Eduval().execute("https://api.example/service/edu.php");
        new Profval().execute("https://api.example/service/profe.php");
        new Phyval().execute("https://api.example/service/phy.php");
        // Each SpiAdapter wraps the very list its task appends to. Calling notifyDataSetChanged
        // after addAll is enough to show the new rows.
        adapter = new SpiAdapter(getApplicationContext(), R.layout.pro, items);
        mrg.setAdapter(adapter);
        mrg.setOnItemSelectedListener(this);
        adapcsid=new SpiAdapter(getApplicationContext(), R.layout.pro, itemscsid);
        cste.setAdapter(adapcsid);
        cste.setOnItemSelectedListener(this);
        adapage=new SpiAdapter(getApplicationContext(), R.layout.pro, itemsage);
        age.setAdapter(adapage);
        age.setOnItemSelectedListener(this);
        adaedu=new SpiAdapter(getApplicationContext(), R.layout.pro, itemsedu);
        edu.setAdapter(adaedu);
        edu.setOnItemSelectedListener(this);
        adaprof=new SpiAdapter(getApplicationContext(), R.layout.pro, itemsprof);
        prof.setAdapter(adaprof);
        prof.setOnItemSelectedListener(this);
        adaphy=new SpiAdapter(getApplicationContext(), R.layout.pro, itemsphy);
        phy.setAdapter(adaphy);
        phy.setOnItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // System back sends the user to the home screen instead of finishing. This activity and
        // its selections stay in the task.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The branches test the spinner's id independently; only one matches per call.
        if (adapterView.getId() == R.id.spgen) {
            // Reads the selected text rather than the position. "Male" becomes "male", and the
            // only other option, "Female", becomes "female".
            gen = gensp.getSelectedItem().toString();
            if(gen.equalsIgnoreCase("Male"))
                gen="male";
            else
                gen="female";
        }
        if (adapterView.getId() == R.id.spnri) {
            // NRI status is stored exactly as displayed, "No" or "Yes".
            nri = nrisp.getSelectedItem().toString();
        }
        if (adapterView.getId() == R.id.spfod) {
            // The first food option is stored as "veg"; any other selection is stored as "nonveg".
            fod = food.getSelectedItem().toString();
            if(fod.equalsIgnoreCase("શાકાહારી"))
                fod="veg";
            else
                fod="nonveg";
        }
        if (adapterView.getId() == R.id.spmrg) {
            // position indexes the same list the adapter displays. For example, picking the third
            // row gives position 2 and stores items.get(2).getId().
            mid=items.get(position).getId();
        }
        if (adapterView.getId() == R.id.spcste) {
            csid=itemscsid.get(position).getId();
        }
        if (adapterView.getId() == R.id.spage) {
            aid=itemsage.get(position).getId();
        }
        if (adapterView.getId() == R.id.spedu) {
            eid=itemsedu.get(position).getId();
        }
        if (adapterView.getId() == R.id.spprof) {
            pid=itemsprof.get(position).getId();
        }
        if (adapterView.getId() == R.id.spphy) {
            phyid=itemsphy.get(position).getId();
        }
    }

    /**
     * Leaving nothing selected keeps whatever ids and strings were recorded before.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {


    }

    /**
     * Downloads one option list and turns each {id, titl} element into a Spi. The body must be a
     * JSON object whose "mrgid" key holds the array. Each instance gathers results in its own
     * loaded list, so the background thread never touches items directly.
     */
    class Mrgval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is built with the activity rather than the application context, because a
            // dialog window needs an activity to attach to.
            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");

            dialog.setCancelable(false);


        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {


                // Only strings[0] is read, and each request gets a new DefaultHttpClient.
                HttpGet get = new HttpGet(strings[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(get);
                // Any status other than 200 skips parsing and reaches return false with loaded
                // still empty.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();

                    // The whole response body is read into one string before JSON parsing starts.
                    String data = EntityUtils.toString(entity);
                    JSONObject jObject = new JSONObject(data);
                    JSONArray jarray = jObject.getJSONArray("mrgid");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        // The regex removes any run of "</br>" at the very end; for example,
                        // "B.Com</br></br>" becomes "B.Com", while tags elsewhere stay.
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        // A missing or non-numeric id throws JSONException, which ends the loop
                        // with the entries added so far.
                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



                        // Entries are collected here and added to items on the main thread in
                        // onPostExecute. If element 3 fails to parse, elements 0 to 2 are still
                        // added even though the task returns false.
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
        protected void onPostExecute(Boolean aBoolean) {
            // The result flag is not read. Whatever loaded holds, possibly nothing, is appended
            // and the spinner redraws; an empty list leaves the spinner blank and mid at 0.
            dialog.cancel();
            items.addAll(loaded);
            adapter.notifyDataSetChanged();

        }


    }

    /**
     * Same as Mrgval, but reads the "cste" array into itemscsid.
     */
    class Csteval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");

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
                    JSONObject jObject = new JSONObject(data);
                    JSONArray jarray = jObject.getJSONArray("cste");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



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
        protected void onPostExecute(Boolean aBoolean) {
            dialog.cancel();
            // Appending on the main thread keeps the positions used by onItemSelected in step with
            // what adapcsid shows.
            itemscsid.addAll(loaded);
            adapcsid.notifyDataSetChanged();

        }


    }

    /**
     * Same as Mrgval, but reads the "age" array into itemsage.
     */
    class Ageval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");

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
                    JSONObject jObject = new JSONObject(data);
                    // The reply for this request must carry its array under "age"; a missing key
                    // throws JSONException and leaves itemsage unchanged.
                    JSONArray jarray = jObject.getJSONArray("age");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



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
        protected void onPostExecute(Boolean aBoolean) {
            dialog.cancel();
            // Entries keep the server's order, so a position in the age spinner maps directly to
            // the same index in itemsage.
            itemsage.addAll(loaded);
            adapage.notifyDataSetChanged();

        }


    }

    /**
     * Same as Mrgval, but reads the "edu" array into itemsedu.
     */
    class Eduval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");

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
                    JSONObject jObject = new JSONObject(data);
                    JSONArray jarray = jObject.getJSONArray("edu");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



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
        protected void onPostExecute(Boolean aBoolean) {
            dialog.cancel();
            // A failed download leaves itemsedu empty, and eid then stays 0 when Next is pressed.
            itemsedu.addAll(loaded);
            adaedu.notifyDataSetChanged();

        }


    }

    /**
     * Same as Mrgval, but reads the "profe" array into itemsprof.
     */
    class Profval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");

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
                    JSONObject jObject = new JSONObject(data);
                    JSONArray jarray = jObject.getJSONArray("profe");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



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
        protected void onPostExecute(Boolean aBoolean) {
            dialog.cancel();
            // Same hand-off as the other tasks: the parsed batch is added in one step, then the
            // adapter is told to redraw.
            itemsprof.addAll(loaded);
            adaprof.notifyDataSetChanged();

        }


    }

    /**
     * Same as Mrgval, but reads the "phy" array into itemsphy. This is the one task that
     * shows its dialog.
     */
    class Phyval extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;
        ArrayList<Spi> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Registration.this);
            dialog.setMessage("Please wait...");
            // Phyval is executed last, and tasks run one after another, so this dialog stays up
            // while all six downloads complete.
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
                    JSONObject jObject = new JSONObject(data);
                    JSONArray jarray = jObject.getJSONArray("phy");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Spi item = new Spi();
                        String mval = object.getString("titl").replaceAll("(</br>)*$", "");

                        item.setId(object.getInt("id"));
                        item.setTitl(mval);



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
        protected void onPostExecute(Boolean aBoolean) {
            // Closes the dialog shown in onPreExecute whether or not the download succeeded.
            dialog.cancel();
            itemsphy.addAll(loaded);
            adaphy.notifyDataSetChanged();

        }


    }
}
