/*
 * Last data-entry step: in onCreate it loads every value that earlier screens left in the "vv"
 * preferences into fields, then on the submit tap adds three texts from this screen and sends all
 * thirty-nine values in one call through the Saveprofile Retrofit interface. The request runs
 * asynchronously; its callback shows a toast and, on success, opens Registration5, while on
 * failure the user stays here and can tap submit again.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Registration4 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Base endpoint handed to RestAdapter; Saveprofile's "/service/profile.php" path is appended
     * to it.
     */
    public static final String ROOT_URL = "https://matrimony.example";
    String nri,fathr,sernm,cast,bdte,aadhar,gen,food,alt,bplce,btme,hei,weig,grah,boysdet,yinc,hme,shp,othpro,vysan,rog,moth,fathroccu,mothoccu,broth,sis,addr,natplce,caddr,note,whoam,fambck;
    int mrgid,cste,age,educ,prof,phys,rid;
    Button nxt;
    TextView titl;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    EditText edtnote,edtwhoam,edtfambck;
    ImageView bck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration4);
        sp= getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt=sp.edit();
        // Missing keys fall back to "" for strings and 0 for ints, so a value never saved by an
        // earlier screen is still sent, as an empty or zero field.
        nri = sp.getString("nri","");
        mrgid = sp.getInt("mid",0);
        // Preference keys do not always match field names: "csid" fills cste while the string key
        // "cste" fills cast below, and "adhar", "grahv", "othass", "vysa" and "bro" fill aadhar,
        // grah, othpro, vysan and broth.
        cste = sp.getInt("csid",0);
        age = sp.getInt("aid",0);
        educ = sp.getInt("eid",0);
        prof = sp.getInt("pid",0);
        phys = sp.getInt("phyid",0);
        rid = sp.getInt("rid",0);
        fathr = sp.getString("fathr","");
        sernm = sp.getString("sernm","");
        cast = sp.getString("cste","");
        bdte = sp.getString("bdte","");
        aadhar = sp.getString("adhar","");
        gen = sp.getString("gen","");
        food = sp.getString("food","");
        alt = sp.getString("alt","");
        bplce = sp.getString("bplce","");
        btme = sp.getString("btme","");
        hei = sp.getString("hei","");
        weig = sp.getString("weig","");
        grah = sp.getString("grahv","");
        boysdet = sp.getString("boysdet","");
        yinc = sp.getString("yinc","");
        hme = sp.getString("hme","");
        shp = sp.getString("shp","");
        othpro = sp.getString("othass","");
        vysan = sp.getString("vysa","");
        rog = sp.getString("rog","");
        moth = sp.getString("moth","");
        fathroccu= sp.getString("fathroccu","");
        mothoccu = sp.getString("mothoccu","");
        broth= sp.getString("bro","");
        sis= sp.getString("sis","");
        addr= sp.getString("addr","");
        natplce= sp.getString("natplce","");
        caddr= sp.getString("caddr","");

        bck=findViewById(R.id.imgbck);
        bck.setOnClickListener(this);
        // Initializing Font
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");

        // Setting Font to TextView & Buttons
        titl=findViewById(R.id.txttitl);
        titl.setTypeface(rob);

        // Initializing Edittext
        edtnote=findViewById(R.id.edtnote);
        edtwhoam=findViewById(R.id.edtwhoam);
        edtfambck=findViewById(R.id.edtfambck);
        nxt=findViewById(R.id.btnner5);
        nxt.setOnClickListener(this);

        // Setting Font to Edittext
        edtnote.setTypeface(ror);
        edtwhoam.setTypeface(ror);
        edtfambck.setTypeface(ror);
        nxt.setTypeface(rob);

    }
    private void Insertprof(){
        // Deklaring Retrofit
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ROOT_URL)
                .build();
        Saveprofile api = adapter.create(Saveprofile.class);
        // note, whoam and fambck were set by onClick just before this call; all other values are
        // the ones loaded in onCreate.
        api.insertprof(
                nri,mrgid,cste,age,educ,prof,phys,rid,fathr,sernm,cast,bdte,aadhar,gen,food,alt,bplce,
                btme,hei,weig,grah,boysdet,yinc,hme,shp,othpro,vysan,rog,moth,fathroccu,mothoccu,broth,sis,addr,natplce,caddr,note,whoam,fambck,
                new Callback<Response>() {
                    @Override
                    public void success(Response result, Response response) {
                        BufferedReader reader = null;
                        try {
                            // The body's first line is read and discarded; success is judged only
                            // by Retrofit delivering the success callback, not by what the server
                            // wrote.
                            reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                            reader.readLine();
                            Toast.makeText(Registration4.this, "Profile Create Successfully...", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(),Registration5.class);
                            startActivity(i);
                            } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Covers network errors and, in Retrofit 1, non-2xx HTTP statuses; nothing
                        // is retried.
                        Toast.makeText(Registration4.this, "Profile Not Created, Please Try Again...", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        // Clicklistener for Back Arrow
        if(view.getId()==R.id.imgbck){
            finish();
        }

        // Clicklistener to Submit Data
        if(view.getId()==R.id.btnner5){
            // These three come straight from this screen's boxes, not from preferences, and each
            // tap sends a fresh request.
            note=edtnote.getText().toString();
            whoam=edtwhoam.getText().toString();
            fambck=edtfambck.getText().toString();
            Insertprof();
        }
    }
}
