/*
 * Final screen after a profile is created: shows a completion message and offers a WhatsApp link
 * carrying the user's id, which is read from the "usrnm" key of the "vv" preferences. Its back
 * arrow opens Login, while the system back button leaves for the home screen instead of returning
 * to the submit screen.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Registration5 extends AppCompatActivity {
    ImageButton wp;
    TextView titl,note;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    String unm;
    ImageView bck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration5);
        sp= getSharedPreferences("vv", Context.MODE_PRIVATE);
        edt=sp.edit();
        // If "usrnm" was never stored, unm is "" and the WhatsApp text carries an empty id.
        unm = sp.getString("usrnm","");

        // Initializing Font
        Typeface rob = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");

        // Setting Font to TextView & Buttons
        titl=findViewById(R.id.txttitl);
        note=findViewById(R.id.txtnote);
        titl.setTypeface(rob);
        note.setTypeface(ror);
        // fromHtml turns each <br/> into a line break, giving a blank line between the two
        // sentences.
        note.setText(Html.fromHtml("Wooh 99% your profile complete !!! <br/><br/> Send your Good looking pics on our WhatsApp to complete your profile"));

        // ClickListener for Back Button
        bck = findViewById(R.id.imgbck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts Login on top without finishing this screen.
                Intent i = new Intent(getApplicationContext(),Login.class);
                startActivity(i);
            }
        });

        wp = findViewById(R.id.imgwp);
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is appended without encoding; the part after "&" is read as a separate
                // phone query parameter, not as part of the text.
                String url = "https://api.whatsapp.com/send?text=" +"Profileid : " +unm+"&"+ "phone=" + "+910000000000";

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    // When user Press System back button user is sent to the home screen
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; it stays in its
        // task behind the launcher.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }
}
