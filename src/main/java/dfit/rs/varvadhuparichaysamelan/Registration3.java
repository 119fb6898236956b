/*
 * Reached from Registration2, this screen reads eight family and address text fields and, on the
 * next button, writes them under fixed keys into the shared "vv" preferences before opening
 * Registration4. Registration4 reads them back in its onCreate, with "bro" ending up in its broth
 * field, so the keys here and there must stay in step. Nothing is checked, so blank boxes become
 * empty strings.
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
 * Fourth registration step. Stores family and address fields in "vv", and Registration4 reads them
 * back and sends them with the rest.
 */
public class Registration3 extends AppCompatActivity implements View.OnClickListener {

    Button nxt;
    TextView titl;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    ImageView bck;
    EditText edtfathroccu,edtmoth,edtmothoccu,edtbro,edtsis,edtaddr;
    EditText edtnatplce,edtcaddr;
    String fathroccu,moth,mothoccu,bro,sis,addr;
    String natplce,caddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration3);
        sp= getSharedPreferences("vv", Context.MODE_PRIVATE);
        // The editor is created once and reused for each click; repeated taps simply overwrite the
        // same keys.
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
        edtfathroccu=findViewById(R.id.edtfathroccu);
        edtmoth=findViewById(R.id.edtmoth);
        edtmothoccu=findViewById(R.id.edtmothoccu);
        edtbro=findViewById(R.id.edtbro);
        edtsis=findViewById(R.id.edtsis);
        edtaddr=findViewById(R.id.edtaddr);
        edtnatplce=findViewById(R.id.edtnatplce);
        edtcaddr=findViewById(R.id.edtcaddr);
        nxt=findViewById(R.id.btnner4);
        nxt.setOnClickListener(this);

        // Setting Font to Edittext
        edtfathroccu.setTypeface(ror);
        edtmoth.setTypeface(ror);
        edtmothoccu.setTypeface(ror);
        edtbro.setTypeface(ror);
        edtsis.setTypeface(ror);
        edtaddr.setTypeface(ror);
        edtnatplce.setTypeface(ror);
        edtcaddr.setTypeface(ror);
        nxt.setTypeface(rob);
    }

    @Override
    public void onClick(View view) {
        // Clicklistener for Back Arrow
        if(view.getId()==R.id.imgbck){
            finish();
        }

        // Clicklistener to Submit Data
        if(view.getId()==R.id.btnner4){
            // Text is read at click time, not in onCreate, so whatever is in the boxes when next
            // is tapped is what gets stored.
            fathroccu=edtfathroccu.getText().toString();
            moth=edtmoth.getText().toString();
            mothoccu=edtmothoccu.getText().toString();
            bro=edtbro.getText().toString();
            sis=edtsis.getText().toString();
            addr=edtaddr.getText().toString();
            natplce=edtnatplce.getText().toString();
            caddr=edtcaddr.getText().toString();

            // Passing Data to Shared Preferance
            edt.putString("fathroccu",fathroccu);
            edt.putString("moth",moth);
            edt.putString("mothoccu",mothoccu);
            edt.putString("bro",bro);
            edt.putString("sis",sis);
            edt.putString("addr",addr);
            edt.putString("natplce",natplce);
            edt.putString("caddr",caddr);
            // commit writes the file synchronously, so the values are in place before
            // Registration4's onCreate reads them with getString.
            edt.commit();
            // Registration4 is where these values, together with those from earlier screens, are
            // actually sent to the server.
            Intent i = new Intent(getApplicationContext(),Registration4.class);
            startActivity(i);
        }
    }
}
