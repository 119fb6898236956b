/*
 * Robolectric tests of the profile wizard: Registration's spinners, four text pages, and
 * Registration5 with its WhatsApp link. The main test walks every page for a member without a
 * profile. It then checks what the stub backend stored and that a new login now lands home. Two
 * more tests build single pages directly to check a missing surname and a refused post.
 */
package dfit.rs.varvadhuparichaysamelan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The five-step wizard of a member without a profile, and the WhatsApp link. */
public class RegistrationTest extends Flow {
    /** Picks position at of the spinner id, once its list has loaded. */
    static void pick(Registration reg, int id, int at) throws InterruptedException {
        Spinner spinner = reg.findViewById(id);
        // Spinner lists load asynchronously, so selecting before the position exists would fall
        // outside the list.
        until(() -> spinner.getCount() > at);
        spinner.setSelection(at);
    }

    @Test
    public void wizardStoresTheProfileAndLinksWhatsApp() throws Exception {
        Login login = launch();
        Registration reg = login(login, "VV301", "new@301", Registration.class);
        pick(reg, R.id.spgen, 1);
        pick(reg, R.id.spnri, 1);
        pick(reg, R.id.spfod, 1);
        pick(reg, R.id.spmrg, 2);
        pick(reg, R.id.spcste, 1);
        pick(reg, R.id.spage, 2);
        pick(reg, R.id.spedu, 3);
        pick(reg, R.id.spprof, 4);
        pick(reg, R.id.spphy, 1);
        // The physical spinner's pick is turned into an id after selection, and waiting for 17
        // makes sure that id is set before the next page opens.
        until(() -> reg.phyid == 17);
        click(reg, R.id.btnner1);
        Registration1 r1 = open(Registration1.class);
        type(r1, R.id.edtser, "Vyas");
        // The ampersand checks that a form value with a reserved character reaches the backend
        // unchanged.
        type(r1, R.id.edtcste, "Brahmin & Co");
        type(r1, R.id.edtbdte, "01-01-2000");
        type(r1, R.id.edtadhar, "1234 5678 9012");
        type(r1, R.id.edthei, "5.6");
        // This radio button is where the stored grah value mangal comes from.
        click(r1, R.id.rbgraman);
        click(r1, R.id.btnner2);
        Registration2 r2 = open(Registration2.class);
        type(r2, R.id.edtweig, "60");
        type(r2, R.id.edtothass, "Farm");
        type(r2, R.id.edtfathr, "Nilesh");
        click(r2, R.id.btnner3);
        Registration3 r3 = open(Registration3.class);
        type(r3, R.id.edtbro, "One");
        type(r3, R.id.edtcaddr, "Vadodara");
        click(r3, R.id.btnner4);
        Registration4 r4 = open(Registration4.class);
        type(r4, R.id.edtwhoam, "Teacher");
        click(r4, R.id.btnner5);
        Registration5 r5 = open(Registration5.class);

        // Registration5 opens only after the profile post is accepted, so the stored profile can
        // be read at this point.
        JSONObject prof = Backend.member("VV301").getJSONObject("profile");
        assertEquals(39, prof.length());
        // Spinner picks arrive as server ids, not positions. For example, position 2 of the
        // marital spinner is sent as mrgid 6, and position 1 of the physical spinner as phys 17.
        // Fields left blank, such as note, are sent as empty strings.
        String[][] sent = {{"rid", "301"}, {"gen", "female"}, {"nri", "Yes"}, {"food", "nonveg"}, {"mrgid", "6"},
                {"cste", "13"}, {"age", "3"}, {"educ", "15"}, {"prof", "6"}, {"phys", "17"}, {"sernm", "Vyas"},
                {"cast", "Brahmin & Co"}, {"bdte", "01-01-2000"}, {"aadhar", "1234 5678 9012"}, {"hei", "5.6"},
                {"grah", "mangal"}, {"weig", "60"}, {"othpro", "Farm"}, {"fathr", "Nilesh"}, {"broth", "One"},
                {"caddr", "Vadodara"}, {"whoam", "Teacher"}, {"note", ""}};
        for (String[] field : sent) {
            assertEquals(field[0], field[1], prof.getString(field[0]));
        }

        click(r5, R.id.imgwp);
        Intent wp = started();
        assertEquals(Intent.ACTION_VIEW, wp.getAction());
        assertEquals("https://api.whatsapp.com/send?text=Profileid : VV301&phone=+910000000000", wp.getDataString());
        click(r5, R.id.imgbck);
        // Logging in again lands home now that a profile exists, and stores the gender chosen on
        // the first page.
        login(open(Login.class), "VV301", "new@301", MainActivity.class);
        assertEquals("female", vv().getString("gen", null));
    }

    @Test
    public void surnameIsRequired() throws Exception {
        // Built without an intent or login, since only the page's own field check runs.
        Registration1 r1 = Robolectric.buildActivity(Registration1.class).setup().get();
        type(r1, R.id.edtcste, "Patel");
        click(r1, R.id.btnner2);
        assertEquals("Please Enter Sername", ((EditText) r1.findViewById(R.id.edtser)).getError().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedProfileIsReported() throws Exception {
        // No rid stored: the backend knows no such member and refuses the post.
        click(Robolectric.buildActivity(Registration4.class).setup().get(), R.id.btnner5);
        until(() -> "Profile Not Created, Please Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
