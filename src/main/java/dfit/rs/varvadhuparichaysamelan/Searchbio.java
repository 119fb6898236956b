/*
 * Presents a search-filter screen: it loads stored login details from the "vv" preferences, checks
 * the account status with a background HTTP request, and turns the user's radio and checkbox
 * choices into comma-separated code strings. Every checkbox shares one listener, which recomputes
 * all six filter strings from the current state of every box, so the strings reflect the whole
 * screen rather than only the last click. Tapping the search button passes those strings, a gender
 * value derived from the stored gender, and the NRI flag to Biodata as intent extras. If the
 * server reports the status "deactive", the stored login keys are cleared and Login is started.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for both the radio group and every checkbox. The two
 * onCheckedChanged overloads are told apart only by their parameter types, RadioGroup with an id
 * versus CompoundButton with a flag.
 */
public class Searchbio extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Section headings; onCreate gives all nine of them the bold Roboto face loaded from assets.
     */
    TextView txttitl,txtgen,txtnri,txtmrgsta,txtcste,txtage,txtedu,txtprofe,txtphy;
    ImageView bck;

    /**
     * The single radio button whose label and value are chosen in onCreate from the stored gender;
     * the value it stands for is kept in rbval, not read back from the button.
     */
    RadioButton rb;
    /**
     * Yes/no group whose selection is mirrored into nrival by the RadioGroup listener.
     */
    RadioGroup rg;

    /**
     * Filter checkboxes in six groups (m, cs, ag, ed, pro, phy). Each group's checked set is
     * encoded into mrgsta, cste, age, edu, prof and phy respectively.
     */
    CheckBox m1,m2,m3,m4,cs1,cs2,cs3,cs4,ag1,ag2,ag3,ag4,ag5,ed1,ed2,ed3,ed4,
            pro1,pro2,pro3,pro4,pro5,phy1,phy2;
   /**
    * Per-box code strings. A value is set to its box's fixed code when that box is in the matched
    * combination, and it is cleared only when its whole group is unchecked, so a value can outlive
    * its box. The group strings still come out right because each branch assigns every value it
    * concatenates before joining.
    */
   String m1val,m2val,m3val,m4val,cs1val,cs2val,cs3val,cs4val,ag1val,ag2val,ag3val,ag4val,ag5val,rbval,
   ed1val,ed2val,ed3val,ed4val,pro1val,pro2val,pro3val,pro4val,pro5val,phy1val,phy2val;

    ImageButton serch;
    /**
     * Defaults matter: nrival starts at "NO" and every filter string at "", so pressing search
     * before touching any control sends "NO" and empty strings rather than null extras. gen is
     * filled from preferences in onCreate.
     */
    String gen,nrival="NO",mrgsta="",cste="",age="",edu="",prof="",phy="";
    /**
     * Stored user id, read in onCreate with 0 as the default when the key is absent.
     */
    int uid;
    /**
     * The "vv" preferences. edt is created once in onCreate and reused later by Status to wipe the
     * login keys.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    /**
     * unm is the stored username sent with the status request. stus is written by Status in the
     * background and read in onPostExecute, and it stays null if the server's user array is empty.
     */
    String unm,stus;
    /**
     * Reads the stored username, gender and id, starts the status check, then binds views, fonts
     * and listeners. execute() runs onPreExecute on the UI thread before returning, so the
     * progress dialog is already showing while the rest of this method wires up the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbio);
        // Bold face for the headings and regular face for the options; both are loaded once here
        // and shared by every view below.
        Typeface rob= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        // MODE_PRIVATE keeps the file readable only by this app; the same file and keys are
        // cleared again in Status.onPostExecute.
        sp=getSharedPreferences("vv",MODE_PRIVATE);
        edt=sp.edit();
        unm=sp.getString("unm","");
        // Uri.encode escapes the username so characters such as spaces or & cannot split the query
        // string. With no stored username the request is sent with an empty unm parameter.
        new Status().execute("https://matrimony.example/service/stus.php?unm="+Uri.encode(unm));
        // Defaults to "" when absent, which takes the else branch below.
        gen=sp.getString("gen","");
        uid=sp.getInt("uid",0);
        txttitl=findViewById(R.id.txttitl);
        txtgen=findViewById(R.id.txtgen);
        txtnri=findViewById(R.id.txtnri);
        txtmrgsta=findViewById(R.id.txtmrgsta);
        txtcste=findViewById(R.id.txtcste);
        txtage=findViewById(R.id.txtage);
        txtedu=findViewById(R.id.txtedu);
        txtprofe=findViewById(R.id.txtprofe);
        txtphy=findViewById(R.id.txtphy);

        txttitl.setTypeface(rob);
        txtgen.setTypeface(rob);
        txtnri.setTypeface(rob);
        txtmrgsta.setTypeface(rob);
        txtcste.setTypeface(rob);
        txtage.setTypeface(rob);
        txtedu.setTypeface(rob);
        txtprofe.setTypeface(rob);
        txtphy.setTypeface(rob);
        bck=findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rb=findViewById(R.id.rbgen);
        // Example: stored gen "male" gives a button reading "Girls" and rbval "female". Any other
        // value, including "female" or the empty default, gives "Boys" and rbval "male".
        if (gen.equals("male"))
        {
            rb.setText("Girls");
            rb.setTypeface(ror);
            rbval="female";
        }

        else
        {
            rb.setText("Boys");
            rb.setTypeface(ror);
            rbval="male";
        }
        rg=findViewById(R.id.rbnri);
        // From here on, changing the NRI selection updates nrival immediately; if the user never
        // touches the group, nrival keeps its "NO" default.
        rg.setOnCheckedChangeListener(this);
        m1=findViewById(R.id.chkm1);
        m2=findViewById(R.id.chkm2);
        m3=findViewById(R.id.chkm3);
        m4=findViewById(R.id.chkm4);
        // Every checkbox in every group registers this same listener. Because the listener
        // rebuilds all six strings from scratch, registration order and which box fired make no
        // difference.
        m1.setOnCheckedChangeListener(this);
        m2.setOnCheckedChangeListener(this);
        m3.setOnCheckedChangeListener(this);
        m4.setOnCheckedChangeListener(this);
        m1.setTypeface(ror);
        m2.setTypeface(ror);
        m3.setTypeface(ror);
        m4.setTypeface(ror);

        cs1=findViewById(R.id.chkc1);
        cs2=findViewById(R.id.chkc2);
        cs3=findViewById(R.id.chkc3);
        cs4=findViewById(R.id.chkc4);
        cs1.setOnCheckedChangeListener(this);
        cs2.setOnCheckedChangeListener(this);
        cs3.setOnCheckedChangeListener(this);
        cs4.setOnCheckedChangeListener(this);
        cs1.setTypeface(ror);
        cs2.setTypeface(ror);
        cs3.setTypeface(ror);
        cs4.setTypeface(ror);

        ag1=findViewById(R.id.chka1);
        ag2=findViewById(R.id.chka2);
        ag3=findViewById(R.id.chka3);
        ag4=findViewById(R.id.chka4);
        ag5=findViewById(R.id.chka5);
        ag1.setOnCheckedChangeListener(this);
        ag2.setOnCheckedChangeListener(this);
        ag3.setOnCheckedChangeListener(this);
        ag4.setOnCheckedChangeListener(this);
        ag5.setOnCheckedChangeListener(this);
        ag1.setTypeface(ror);
        ag2.setTypeface(ror);
        ag3.setTypeface(ror);
        ag4.setTypeface(ror);
        ag5.setTypeface(ror);


        ed1=findViewById(R.id.chked1);
        ed2=findViewById(R.id.chked2);
        ed3=findViewById(R.id.chked3);
        ed4=findViewById(R.id.chked4);
        ed1.setOnCheckedChangeListener(this);
        ed2.setOnCheckedChangeListener(this);
        ed3.setOnCheckedChangeListener(this);
        ed4.setOnCheckedChangeListener(this);
        ed1.setTypeface(ror);
        ed2.setTypeface(ror);
        ed3.setTypeface(ror);
        ed4.setTypeface(ror);

        pro1=findViewById(R.id.chkpro1);
        pro2=findViewById(R.id.chkpro2);
        pro3=findViewById(R.id.chkpro3);
        pro4=findViewById(R.id.chkpro4);
        pro5=findViewById(R.id.chkpro5);
        pro1.setOnCheckedChangeListener(this);
        pro2.setOnCheckedChangeListener(this);
        pro3.setOnCheckedChangeListener(this);
        pro4.setOnCheckedChangeListener(this);
        pro5.setOnCheckedChangeListener(this);
        pro1.setTypeface(ror);
        pro2.setTypeface(ror);
        pro3.setTypeface(ror);
        pro4.setTypeface(ror);
        pro5.setTypeface(ror);

        phy1=findViewById(R.id.chkphy1);
        phy2=findViewById(R.id.chkphy2);
        phy1.setOnCheckedChangeListener(this);
        phy2.setOnCheckedChangeListener(this);
        phy1.setTypeface(ror);
        phy2.setTypeface(ror);

        // The search button reads the fields at click time, so it sends whatever the latest
        // listener runs produced.
        serch=findViewById(R.id.btnserch);
        serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each filter goes out as a comma-separated code string under its own extra key;
                // an unchecked group sends "".
                Intent i=new Intent(getApplicationContext(),Biodata.class);
                i.putExtra("rbval",rbval);
                i.putExtra("nri",nrival);
                i.putExtra("mrgsta",mrgsta);
                i.putExtra("cste",cste);
                i.putExtra("age",age);
                i.putExtra("edu",edu);
                i.putExtra("prof",prof);
                i.putExtra("phy",phy);

                startActivity(i);
            }
        });



    }

    /**
     * Back simply closes this screen; no filter state is saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only the nrino and nriyes ids change nrival. Any other id, such as -1 when the group's check
     * is cleared, leaves the previous value in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i==R.id.nrino)
        {
            nrival="NO";
        }
        if (i==R.id.nriyes)
        {
            nrival="YES";
        }
    }

    // Rebuilds the comma-separated filter codes from the currently checked boxes
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each group is an else-if cascade ordered from the largest combination down to single
        // boxes, then none. The first test that passes is therefore exactly the checked set,
        // because any larger set containing it is tested earlier. Moving a smaller test above a
        // larger one would silently drop codes. Codes are always joined in box order. Example: m1
        // and m3 checked fail the four-box test, all three-box tests and m1&&m2, then match
        // m1&&m3, giving "4,5".
        if (m1.isChecked()==true&&m2.isChecked()==true&&m3.isChecked()==true&&m4.isChecked()==true)
        {
            // Fixed codes for this group: m1 "4", m2 "6", m3 "5", m4 "7". All four checked gives
            // "4,6,5,7", which is box order, not numeric order.
            m1val="4";
            m2val="6";
            m3val="5";
            m4val="7";
            mrgsta=m1val+","+m2val+","+m3val+","+m4val;
        }
        else if (m1.isChecked()==true&&m2.isChecked()==true&&m3.isChecked()==true)
        {
            m1val = "4";
            m2val = "6";
            m3val = "5";
            mrgsta = m1val + "," + m2val + "," + m3val;
        }
        else if (m1.isChecked()==true&&m2.isChecked()==true&&m4.isChecked()==true)
        {
            m1val = "4";
            m2val = "6";
            m4val = "7";
            mrgsta = m1val + "," + m2val + "," + m4val;
        }
        else if (m1.isChecked()==true&&m3.isChecked()==true&&m4.isChecked()==true)
        {
            m1val = "4";
            m3val = "5";
            m4val = "7";
            mrgsta = m1val + "," + m3val + "," + m4val;
        }
        else if (m2.isChecked()==true&&m3.isChecked()==true&&m4.isChecked()==true)
        {
            m2val = "6";
            m3val = "5";
            m4val = "7";
            mrgsta = m2val + "," + m3val + "," + m4val;
        }
        else if (m1.isChecked()==true&&m2.isChecked()==true)
        {
            m1val = "4";
            m2val = "6";

            mrgsta = m1val + "," + m2val ;
        }
        else if (m1.isChecked()==true&&m3.isChecked()==true)
        {
            m1val = "4";
            m3val = "5";
            mrgsta = m1val + "," + m3val ;
        }
        else if (m1.isChecked()==true&&m4.isChecked()==true)
        {
            m1val = "4";
            m4val = "7";
            mrgsta = m1val + "," + m4val ;
        }
        else if (m2.isChecked()==true&&m3.isChecked()==true)
        {
            m2val = "6";
            m3val = "5";
            mrgsta = m2val + "," + m3val ;
        }
        else if (m2.isChecked()==true&&m4.isChecked()==true)
        {
            m2val = "6";
            m4val = "7";
            mrgsta = m2val + "," + m4val ;
        }
        else if (m3.isChecked()==true&&m4.isChecked()==true)
        {
            m3val = "5";
            m4val = "7";
            mrgsta = m3val + "," + m4val ;
        }


       else  if (m1.isChecked()==true)
        {
            m1val = "4";
            mrgsta = m1val ;
        }
        else  if (m2.isChecked()==true)
        {
            m2val = "6";
            mrgsta = m2val ;
        }
        else  if (m3.isChecked()==true)
        {
            m3val = "5";
            mrgsta = m3val ;
        }
        else  if (m4.isChecked()==true)
        {
            m4val = "7";
            mrgsta = m4val ;
        }
        else
        {
            // No box in this group checked: the string becomes empty and all four per-box values
            // are reset.
            m1val = "";
            m2val = "";
            m3val = "";
            m4val = "";
            mrgsta = "" ;
        }

        // Same cascade shape for the cs group, with codes cs1 "12", cs2 "13", cs3 "14", cs4 "15".
        // For example, cs2 and cs4 checked give "13,15".
        if (cs1.isChecked()==true&&cs2.isChecked()==true&&cs3.isChecked()==true&&cs4.isChecked()==true)
        {
            cs1val="12";
            cs2val="13";
            cs3val="14";
            cs4val="15";
            cste=cs1val+","+cs2val+","+cs3val+","+cs4val;
        }
        else if (cs1.isChecked()==true&&cs2.isChecked()==true&&cs3.isChecked()==true)
        {
            cs1val = "12";
            cs2val = "13";
            cs3val = "14";
            cste = cs1val + "," + cs2val + "," + cs3val;
        }
        else if (cs1.isChecked()==true&&cs2.isChecked()==true&&cs4.isChecked()==true)
        {
            cs1val = "12";
            cs2val = "13";
            cs4val = "15";
            cste = cs1val + "," + cs2val + "," + cs4val;
        }
        else if (cs1.isChecked()==true&&cs3.isChecked()==true&&cs4.isChecked()==true)
        {
            cs1val = "12";
            cs3val = "14";
            cs4val = "15";
            cste = cs1val + "," + cs3val + "," + cs4val;
        }
        else if (cs2.isChecked()==true&&cs3.isChecked()==true&&cs4.isChecked()==true)
        {
            cs2val = "13";
            cs3val = "14";
            cs4val = "15";
            cste = cs2val + "," + cs3val + "," + cs4val;
        }

        else if (cs1.isChecked()==true&&cs2.isChecked()==true)
        {
            cs1val = "12";
            cs2val = "13";

            cste = cs1val + "," + cs2val ;
        }
        else if (cs1.isChecked()==true&&cs3.isChecked()==true)
        {
            cs1val = "12";
            cs3val = "14";
            cste = cs1val + "," + cs3val ;
        }
        else if (cs1.isChecked()==true&&cs4.isChecked()==true)
        {
            cs1val = "12";
            cs4val = "15";
            cste = cs1val + "," + cs4val ;
        }
        else if (cs2.isChecked()==true&&cs3.isChecked()==true)
        {
            cs2val = "13";
            cs3val = "14";
            cste = cs2val + "," + cs3val ;
        }
        else if (cs2.isChecked()==true&&cs4.isChecked()==true)
        {
            cs2val = "13";
            cs4val = "15";
            cste = cs2val + "," + cs4val ;
        }
        else if (cs3.isChecked()==true&&cs4.isChecked()==true)
        {
            cs3val = "14";
            cs4val = "15";
            cste = cs3val + "," + cs4val ;
        }
        else if (cs1.isChecked()==true)
        {
            cs1val = "12";
            cste = "12" ;
        }
        else if (cs2.isChecked()==true)
        {
            cs2val = "13";
            cste = "13" ;
        }
        else if (cs3.isChecked()==true)
        {
            cs3val = "14";
            cste = "14" ;
        }
        else if (cs4.isChecked()==true)
        {
            cs4val = "15";
            cste = "15" ;
        }
        else
        {
            cs1val = "";
            cs2val = "";
            cs3val = "";
            cs4val = "";
            cste = "" ;
        }

        // The ag cascade covers all 32 subsets of five boxes: one five-box test, five four-box,
        // ten three-box, ten two-box, five single and the empty case. Each box's code equals its
        // number, so ag2, ag4 and ag5 checked give "2,4,5".
        if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val="1";
            ag2val="2";
            ag3val="3";
            ag4val="4";
            ag5val="5";
            age=ag1val+","+ag2val+","+ag3val+","+ag4val+","+ag5val;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";
            ag3val = "3";
            ag4val = "4";
            age = ag1val + "," + ag2val + "," + ag3val + "," + ag4val;
        }
        else if (ag1.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";

            ag3val = "3";
            ag4val = "4";
            ag5val = "5";
            age = ag1val + "," + ag3val + "," + ag4val + "," + ag5val;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";

            ag4val = "4";
            ag5val = "5";
            age = ag1val + "," + ag2val + "," + ag4val + "," + ag5val;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag3.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";
            ag3val = "3";

            ag5val = "5";
            age = ag1val + "," + ag2val + "," + ag3val + "," + ag5val;
        }
        else if (ag2.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag2val = "2";
            ag3val = "3";
            ag4val = "4";
            ag5val = "5";
            age = ag2val + "," + ag3val + "," + ag4val + "," + ag5val;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag3.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";
            ag3val = "3";

            age = ag1val + "," + ag2val + "," + ag3val ;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";

            ag5val = "5";
            age = ag1val + "," + ag2val + "," + ag5val ;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true&&ag4.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";

            ag4val = "4";
            age = ag1val + "," + ag2val + "," + ag4val ;
        }
        else if (ag1.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true)
        {
            ag1val = "1";

            ag3val = "3";
            ag4val = "4";
            age = ag1val + "," + ag3val + "," + ag4val ;
        }
        else if (ag1.isChecked()==true&&ag3.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";

            ag3val = "3";
            ag5val = "5";
            age = ag1val + "," + ag3val + "," + ag5val ;
        }
        else if (ag1.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";
            ag4val = "4";
            ag5val = "5";
            age = ag1val + "," + ag4val + "," + ag5val ;
        }

        else if (ag2.isChecked()==true&&ag3.isChecked()==true&&ag4.isChecked()==true)
        {
            ag2val = "2";
            ag3val = "3";
            ag4val = "4";
            age = ag2val + "," + ag3val + "," + ag4val ;
        }

        else if (ag2.isChecked()==true&&ag3.isChecked()==true&&ag5.isChecked()==true)
        {
            ag2val = "2";
            ag3val = "3";

            ag5val = "5";
            age = ag2val + "," + ag3val + "," + ag5val ;
        }
        else if (ag2.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag2val = "2";
            ag4val = "4";
            ag5val = "5";
            age = ag2val + "," + ag4val + "," + ag5val ;
        }
        else if (ag3.isChecked()==true&&ag4.isChecked()==true&&ag5.isChecked()==true)
        {
            ag3val = "3";
            ag4val = "4";
            ag5val = "5";
            age = ag3val + "," + ag4val + "," + ag5val ;
        }
        else if (ag1.isChecked()==true&&ag2.isChecked()==true)
        {
            ag1val = "1";
            ag2val = "2";

            age = ag1val + "," + ag2val ;
        }
        else if (ag1.isChecked()==true&&ag3.isChecked()==true)
        {
            ag1val = "1";

            ag3val = "3";
            age = ag1val + "," + ag3val ;
        }
        else if (ag1.isChecked()==true&&ag4.isChecked()==true)
        {
            ag1val = "1";

            ag4val = "4";
            age = ag1val + "," + ag4val ;
        }
        else if (ag1.isChecked()==true&&ag5.isChecked()==true)
        {
            ag1val = "1";

            ag5val = "5";
            age = ag1val + "," + ag5val ;
        }


        else if (ag2.isChecked()==true&&ag3.isChecked()==true)
        {
            ag2val = "2";
            ag3val = "3";

            age = ag2val + "," + ag3val ;
        }
        else if (ag2.isChecked()==true&&ag4.isChecked()==true)
        {
            ag2val = "2";

            ag4val = "4";
            age = ag2val + "," + ag4val ;
        }
        else if (ag2.isChecked()==true&&ag5.isChecked()==true)
        {
            ag2val = "2";

            ag5val = "5";
            age = ag2val + "," + ag5val ;
        }
        else if (ag3.isChecked()==true&&ag4.isChecked()==true)
        {
            ag3val = "3";
            ag4val = "4";

            age = ag3val + "," + ag4val ;
        }
        else if (ag3.isChecked()==true&&ag5.isChecked()==true)
        {
            ag3val = "3";

            ag5val = "5";
            age = ag3val + "," + ag5val ;
        }
        else if (ag4.isChecked()==true&&ag5.isChecked()==true)
        {

            ag4val = "4";
            ag5val = "5";
            age = ag4val + "," + ag5val ;
        }

        else if (ag5.isChecked()==true)
        {
            ag5val = "5";
            age = ag5val ;
        }
        else if (ag4.isChecked()==true)
        {
            ag4val = "4";
            age = ag4val ;
        }
        else if (ag3.isChecked()==true)
        {
            ag3val = "3";
            age = ag3val ;
        }
        else if (ag2.isChecked()==true)
        {
            ag2val = "2";
            age = ag2val ;
        }
        else if (ag1.isChecked()==true)
        {
            ag1val = "1";
            age = ag1val ;
        }
        else
        {
            ag1val = "";
            ag2val = "";
            ag3val = "";
            ag4val = "";
            ag5val = "";
            age = "" ;
        }

        // The ed group uses the same code strings as cs, "12" to "15". Within this screen they are
        // told apart only by being stored in edu and sent under the "edu" key.
        if (ed1.isChecked()==true&&ed2.isChecked()==true&&ed3.isChecked()==true&&ed4.isChecked()==true)
        {
            ed1val="12";
            ed2val="13";
            ed3val="14";
            ed4val="15";
            edu=ed1val+","+ed2val+","+ed3val+","+ed4val;
        }

        else if (ed1.isChecked()==true&&ed2.isChecked()==true&&ed3.isChecked()==true)
        {
            ed1val = "12";
            ed2val = "13";
            ed3val = "14";

            edu = ed1val + "," + ed2val + "," + ed3val ;
        }
        else if (ed1.isChecked()==true&&ed2.isChecked()==true&&ed4.isChecked()==true)
        {
            ed1val = "12";
            ed2val = "13";

            ed4val = "15";
            edu = ed1val + "," + ed2val + "," + ed4val ;
        }
        else if (ed1.isChecked()==true&&ed3.isChecked()==true&&ed4.isChecked()==true)
        {
            ed1val = "12";

            ed3val = "14";
            ed4val = "15";
            edu = ed1val + "," + ed3val + "," + ed4val ;
        }
        else if (ed2.isChecked()==true&&ed3.isChecked()==true&&ed4.isChecked()==true)
        {

            ed2val = "13";
            ed3val = "14";
            ed4val = "15";
            edu = ed2val + "," + ed3val + "," + ed4val ;
        }


        else if (ed1.isChecked()==true&&ed2.isChecked()==true)
        {
            ed1val = "12";
            ed2val = "13";

            edu = ed1val + "," + ed2val ;
        }
       else if (ed1.isChecked()==true&&ed3.isChecked()==true)
        {
            ed1val = "12";

            ed3val = "14";
            edu = ed1val + "," + ed3val ;
        }
        else if (ed1.isChecked()==true&&ed4.isChecked()==true)
        {
            ed1val = "12";

            ed4val = "15";
            edu = ed1val + "," + ed4val ;
        }
        else if (ed2.isChecked()==true&&ed3.isChecked()==true)
        {
            ed2val = "13";
            ed3val = "14";
            edu = ed2val + "," + ed3val ;
        }
        else if (ed2.isChecked()==true&&ed4.isChecked()==true)
        {

            ed2val = "13";
            ed4val = "15";
            edu = ed2val + "," + ed4val ;
        }
        else if (ed3.isChecked()==true&&ed4.isChecked()==true)
        {

            ed3val = "14";
            ed4val = "15";
            edu = ed3val + "," + ed4val ;
        }


        else if (ed1.isChecked()==true)
        {
            ed1val = "12";
            edu = "12";
        }
        else if (ed2.isChecked()==true)
        {

            ed2val = "13";
            edu = "13";
        }
       else if (ed3.isChecked()==true)
        {

            ed3val = "14";
            edu = "14";
        }
        else if (ed4.isChecked()==true)
        {

            ed4val = "15";
            edu = "15";
        }
        else
        {
            ed1val = "";
            ed2val = "";
            ed3val = "";
            ed4val = "";
            edu = "";
        }

        // The pro codes are offset by one from the box number: pro1 "2", pro2 "3", pro3 "4", pro4
        // "5", pro5 "6". For example, pro1 and pro5 checked give "2,6", and all five give
        // "2,3,4,5,6".
        if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val="2";
            pro2val="3";
            pro3val="4";
            pro4val="5";
            pro5val="6";
            prof=pro1val+","+pro2val+","+pro3val+","+pro4val+","+pro5val;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";
            pro3val = "4";
            pro4val = "5";

            prof = pro1val + "," + pro2val + "," + pro3val + "," + pro4val;
        }
        else if (pro1.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";

            pro3val = "4";
            pro4val = "5";
            pro5val = "6";
            prof = pro1val + "," + pro3val + "," + pro4val + "," + pro5val;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";

            pro4val = "5";
            pro5val = "6";
            prof = pro1val + "," + pro2val + "," + pro4val + "," + pro5val;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro3.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";
            pro3val = "4";

            pro5val = "6";
            prof = pro1val + "," + pro2val + "," + pro3val + "," + pro5val;
        }
        else if (pro2.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro2val = "3";
            pro3val = "4";
            pro4val = "5";
            pro5val = "6";
            prof = pro2val + "," + pro3val + "," + pro4val + "," + pro5val;
        }

        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro3.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";
            pro3val = "4";

            prof = pro1val + "," + pro2val + "," + pro3val ;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";

            pro5val = "6";
            prof = pro1val + "," + pro2val + "," + pro5val ;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true&&pro4.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";

            pro4val = "5";
            prof = pro1val + "," + pro2val + "," + pro4val ;
        }
        else if (pro1.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true)
        {
            pro1val = "2";

            pro3val = "4";
            pro4val = "5";
            prof = pro1val + "," + pro3val + "," + pro4val ;
        }
        else if (pro1.isChecked()==true&&pro3.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";

            pro3val = "4";
            pro5val = "6";
            prof = pro1val + "," + pro3val + "," + pro5val ;
        }
        else if (pro1.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";
            pro4val = "5";
            pro5val = "6";
            prof = pro1val + "," + pro4val + "," + pro5val ;
        }

        else if (pro2.isChecked()==true&&pro3.isChecked()==true&&pro4.isChecked()==true)
        {
            pro2val = "3";
            pro3val = "4";
            pro4val = "5";
            prof = pro2val + "," + pro3val + "," + pro4val ;
        }

        else if (pro2.isChecked()==true&&pro3.isChecked()==true&&pro5.isChecked()==true)
        {
            pro2val = "3";
            pro3val = "4";

            pro5val = "6";
            prof = pro2val + "," + pro3val + "," + pro5val ;
        }
        else if (pro2.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro2val = "3";
            pro4val = "5";
            pro5val = "6";
            prof = pro2val + "," + pro4val + "," + pro5val ;
        }
        else if (pro3.isChecked()==true&&pro4.isChecked()==true&&pro5.isChecked()==true)
        {
            pro3val = "4";
            pro4val = "5";
            pro5val = "6";
            prof = pro3val + "," + pro4val + "," + pro5val ;
        }
        else if (pro1.isChecked()==true&&pro2.isChecked()==true)
        {
            pro1val = "2";
            pro2val = "3";
            prof = pro1val + "," + pro2val ;
        }
        else if (pro1.isChecked()==true&&pro3.isChecked()==true)
        {
            pro1val = "2";

            pro3val = "4";
            prof = pro1val + "," + pro3val ;
        }
        else if (pro1.isChecked()==true&&pro4.isChecked()==true)
        {
            pro1val = "2";

            pro4val = "5";
            prof = pro1val + "," + pro4val ;
        }
        else if (pro1.isChecked()==true&&pro5.isChecked()==true)
        {
            pro1val = "2";

            pro5val = "6";
            prof = pro1val + "," + pro5val ;
        }


        else if (pro2.isChecked()==true&&pro3.isChecked()==true)
        {
            pro2val = "3";
            pro3val = "4";

            prof = pro2val + "," + pro3val ;
        }
        else if (pro2.isChecked()==true&&pro4.isChecked()==true)
        {
            pro2val = "3";

            pro4val = "5";
            prof = pro2val + "," + pro4val ;
        }
        else if (pro2.isChecked()==true&&pro5.isChecked()==true)
        {
            pro2val = "3";

            pro5val = "6";
            prof = pro2val + "," + pro5val ;
        }
        else if (pro3.isChecked()==true&&pro4.isChecked()==true)
        {
            pro3val = "4";
            pro4val = "5";

            prof = pro3val + "," + pro4val ;
        }
        else if (pro3.isChecked()==true&&pro5.isChecked()==true)
        {
            pro3val = "4";

            pro5val = "6";
            prof = pro3val + "," + pro5val ;
        }
        else if (pro4.isChecked()==true&&pro5.isChecked()==true)
        {

            pro4val = "5";
            pro5val = "6";
            prof = pro4val + "," + pro5val ;
        }

        else if (pro5.isChecked()==true)
        {
            pro5val = "6";
            prof = pro5val ;
        }
        else if (pro4.isChecked()==true)
        {
            pro4val = "5";
            prof = pro4val ;
        }
        else if (pro3.isChecked()==true)
        {
            pro3val = "4";
            prof = pro3val ;
        }
        else if (pro2.isChecked()==true)
        {
            pro2val = "3";
            prof = pro2val ;
        }
        else if (pro1.isChecked()==true)
        {
            pro1val = "2";
            prof = pro1val ;
        }
        else
        {
            pro1val = "";
            pro2val = "";
            pro3val = "";
            pro4val = "";
            pro5val = "";
            prof = "" ;
        }

        // The phy group has two boxes with codes phy1 "12" and phy2 "17". Both checked gives
        // "12,17", one gives its own code, and none gives "".
        if (phy1.isChecked()==true&&phy2.isChecked()==true)
        {
            phy1val="12";
            phy2val="17";
            phy=phy1val+","+phy2val;
        }
        else   if (phy1.isChecked()==true)
        {
            phy1val="12";
            phy=phy1val;
        }
        else   if (phy2.isChecked()==true)
        {
            phy2val="17";
            phy=phy2val;
        }
        else
        {
            phy1val="";
            phy2val="";
            phy="";
        }








    }
    /**
     * Background status check for the stored username. doInBackground returns true only when the
     * server answers 200 with parseable JSON, and it leaves the last reported status in the outer
     * stus field for onPostExecute.
     */
    class Status extends AsyncTask<String,Void,Boolean>{


        /**
         * Created in onPreExecute and cancelled in onPostExecute; both run on the UI thread.
         */
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog uses the activity as its context so it appears over this screen.
            // setCancelable(false) takes effect even though it is called after show(), so back
            // cannot dismiss it while the request runs.
            dialog=new ProgressDialog(Searchbio.this);
            dialog.setMessage("Please wait...");
            dialog.show();

            dialog.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... strings) {
           try{
               // Only the first argument passed to execute is used, as the full request URL; a new
               // client is built for each run.
               HttpGet get=new HttpGet(strings[0]);
               HttpClient httpclient=new DefaultHttpClient();
               HttpResponse response=httpclient.execute(get);
               int resp=response.getStatusLine().getStatusCode();
               // Any status other than 200 skips parsing and falls through to return false.
               if (resp==200)
               {
                   HttpEntity entity=response.getEntity();
                   String data=EntityUtils.toString(entity);
                   // Expects a body shaped like {"user":[{"stus":...}]}. A non-object body, a
                   // missing "user" array or an element without "stus" throws JSONException, which
                   // is caught below.
                   JSONObject jobj=new JSONObject(data);
                   JSONArray jarray=jobj.getJSONArray("user");
                   // Each element overwrites stus, so with several entries the last one wins. An
                   // empty array leaves stus unchanged and still returns true.
                   for (int i=0;i<jarray.length();i++)
                   {
                       JSONObject j=jarray.getJSONObject(i);
                       stus=j.getString("stus");


                   }
                   return  true;
               }
           }catch (ParseException e)
           {
               e.printStackTrace();
           }catch (IOException e)
           {
               e.printStackTrace();
           }catch (JSONException e)
           {
               e.printStackTrace();
           }
            // Reached by every non-200 response and every caught exception.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is cancelled first so the toast or the next screen is not hidden behind
            // it.
            dialog.cancel();
            if (!result)
            {
                // A false result covers non-200 responses, network errors and malformed JSON
                // alike; all of them show this same message.
                Toast.makeText(getApplicationContext(), "Invalid Credential...", Toast.LENGTH_LONG).show();

            }
            else {
                // Putting the constant first makes a null stus simply compare false, so an empty
                // user array leads to no action.
                if ("deactive".equals(stus))
                {
                    // Resets each stored login key to an empty string or 0 rather than removing
                    // it. commit() writes synchronously, so the cleared values are stored before
                    // Login is started.
                    edt.putString("unm","");
                    edt.putString("uststus","");
                    edt.putString("token","");
                    edt.putInt("uid",0);
                    edt.putString("gen","");
                    edt.commit();
                    Intent i=new Intent(getApplicationContext(), Login.class);
                    startActivity(i);
                }

            }


        }
    }
}
