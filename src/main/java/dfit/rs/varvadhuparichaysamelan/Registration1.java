/*
 * Second registration step. Eight text fields and a radio group collect personal details. The Next
 * button checks four required fields in turn, writes all values to the "vv" preferences file
 * shared with Registration, and opens Registration2. The activity is its own click and radio
 * listener, so onClick and onCheckedChanged dispatch on view ids. onCheckedChanged only updates
 * grahv, which onClick saves later.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Registration1 extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    Button nxt;
    ImageView bck;
    TextView  titl;
    RadioGroup grah;
    EditText edtser,edtcste,edtbdte,edtadhar,edtalt,edtbtme,edtbplce,edthei;
    /**
     * grahv starts empty, so saving without checking any radio button stores "". The other strings
     * are refilled on each Next click.
     */
    String sernm,cste,bdte,adhar,alt,btme,bplce,hei,grahv="";
     SharedPreferences sp;
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration1);
        sp = getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt = sp.edit();
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(this);
        Typeface tfro = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface tfrr = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        titl=findViewById(R.id.txttitl);
        titl.setTypeface(tfro);
        edtser=findViewById(R.id.edtser);
        edtcste=findViewById(R.id.edtcste);
        edtbdte=findViewById(R.id.edtbdte);
        edtadhar=findViewById(R.id.edtadhar);
        edtalt=findViewById(R.id.edtalt);
        edtbtme=findViewById(R.id.edtbtme);
        edtbplce=findViewById(R.id.edtbplce);
        edthei=findViewById(R.id.edthei);
        grah=findViewById(R.id.rbgrah);
        grah.setOnCheckedChangeListener(this);
        nxt=findViewById(R.id.btnner2);
        nxt.setOnClickListener(this);
        edtser.setTypeface(tfrr);
        edtcste.setTypeface(tfrr);
        edtbdte.setTypeface(tfrr);
        edtadhar.setTypeface(tfrr);
        edtalt.setTypeface(tfrr);
        edtbtme.setTypeface(tfrr);
        edtbplce.setTypeface(tfrr);
        edthei.setTypeface(tfrr);
        nxt.setTypeface(tfro);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by their view ids.
        if(view.getId()==R.id.imgbck){
            finish();
        }
        if(view.getId()==R.id.btnner2){
            sernm=edtser.getText().toString();
            cste=edtcste.getText().toString();
            bdte=edtbdte.getText().toString();
            adhar=edtadhar.getText().toString();
            alt=edtalt.getText().toString();
            btme=edtbtme.getText().toString();
            bplce=edtbplce.getText().toString();
            hei=edthei.getText().toString();
            // matches("") is true only for an empty string, so a field holding just spaces passes.
            // The checks run in order and stop at the first empty field; with surname and
            // birthdate both empty, only the surname error shows.
            if(sernm.matches("")){
                edtser.setError("Please Enter Sername");
                edtser.requestFocus();
            }
            else if(cste.matches("")){
                edtcste.setError("Please Enter Caste");
                edtcste.requestFocus();
            }
            else if(bdte.matches("")){
                edtbdte.setError("Please Enter Birthdate");
                edtbdte.requestFocus();
            }
            else if(adhar.matches("")){
                edtadhar.setError("Please Enter Aadhar Number");
                edtadhar.requestFocus();
            }

            else {
                // alt, btme, bplce and hei are not checked and are saved even when empty. These
                // keys sit beside those written by Registration.
                edt.putString("sernm",sernm);
                edt.putString("cste",cste);
                edt.putString("bdte",bdte);
                edt.putString("adhar",adhar);
                edt.putString("alt",alt);
                edt.putString("btme",btme);
                edt.putString("bplce",bplce);
                edt.putString("hei",hei);
                edt.putString("grahv",grahv);
                // commit finishes writing before Registration2 is started.
                edt.commit();
                Intent i=new Intent(getApplicationContext(),Registration2.class);
                startActivity(i);
            }
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id matching none of the three buttons, such as -1 after clearCheck, leaves grahv
        // unchanged.
        if(i==R.id.rbgrasu){
            grahv="sunny";
        }
        if(i==R.id.rbgraman){
            grahv="mangal";
        }
        if(i==R.id.rbgrano){
            grahv="";
        }
    }
}
