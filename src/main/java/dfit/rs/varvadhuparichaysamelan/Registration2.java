/*
 * Collects nine free-text profile fields on one screen and, when the next button is tapped, copies
 * their text into the private "vv" preferences and opens Registration3. Registration4 later reads
 * these same keys back in its onCreate, so each key string here must stay identical to the one
 * read there; "othass" and "vysa", for instance, feed that screen's othpro and vysan fields. No
 * field is validated, so an empty box is stored as an empty string.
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

import androidx.appcompat.app.AppCompatActivity;

/**
 * Third registration step. Collects nine text fields and stores them in the shared "vv"
 * preferences for Registration4 to read and submit. Nothing is sent to the server from this
 * screen.
 */
public class Registration2 extends AppCompatActivity implements View.OnClickListener {

    Button nxt;
    TextView titl;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    ImageView bck;
    EditText edtweig,edtboysdet,edtyinc,edthme,edtshp;
    EditText edtothass,edtvysa,edtrog,edtfathr;
    String weig,boysdet,yinc,hme,shp;
    String othass,vysa,rog,fathr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration2);
        // Every registration screen opens the same "vv" file in private mode, which is how values
        // pass between them without intent extras.
        sp= getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt=sp.edit();

        bck=findViewById(R.id.imgbck);
        bck.setOnClickListener(this);
        // Initializing Font
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");

        // Setting Font to TextView & Buttons
        titl=findViewById(R.id.txttitl);
        titl.setTypeface(rob);

        // Initializing Edittext
        edtweig=findViewById(R.id.edtweig);
        edtboysdet=findViewById(R.id.edtboysdet);
        edtyinc=findViewById(R.id.edtyinc);
        edthme=findViewById(R.id.edthme);
        edtshp=findViewById(R.id.edtshp);
        edtothass=findViewById(R.id.edtothass);
        edtvysa=findViewById(R.id.edtvysa);
        edtrog=findViewById(R.id.edtrog);
        edtfathr=findViewById(R.id.edtfathr);
        nxt=findViewById(R.id.btnner3);
        nxt.setOnClickListener(this);

        // Setting Font to Edittext
        edtweig.setTypeface(ror);
        edtboysdet.setTypeface(ror);
        edtyinc.setTypeface(ror);
        edthme.setTypeface(ror);
        edtshp.setTypeface(ror);
        edtothass.setTypeface(ror);
        edtvysa.setTypeface(ror);
        edtrog.setTypeface(ror);
        edtfathr.setTypeface(ror);
    }

    @Override
    public void onClick(View view) {
        // Clicklistener for Back Arrow
        if(view.getId()==R.id.imgbck){
            finish();
        }

        // Clicklistener to Submit Data
        if(view.getId()==R.id.btnner3){
            weig = edtweig.getText().toString();
            boysdet=edtboysdet.getText().toString();
            yinc=edtyinc.getText().toString();
            hme=edthme.getText().toString();
            shp=edtshp.getText().toString();
            othass=edtothass.getText().toString();
            vysa=edtvysa.getText().toString();
            rog=edtrog.getText().toString();
            fathr=edtfathr.getText().toString();
            // Passing Data to Shared Preferance
            edt.putString("weig",weig);
            edt.putString("boysdet",boysdet);
            edt.putString("yinc",yinc);
            edt.putString("hme",hme);
            edt.putString("shp",shp);
            edt.putString("othass",othass);
            edt.putString("vysa",vysa);
            edt.putString("rog",rog);
            edt.putString("fathr",fathr);
            // commit writes synchronously before Registration3 is started, so later screens
            // reading "vv" already see these values.
            edt.commit();
            // This activity is not finished, so the back arrow on Registration3, which calls
            // finish, returns here.
            Intent i = new Intent(getApplicationContext(),Registration3.class);
            startActivity(i);
        }
    }
}
