/*
 * Robolectric tests of the Login screen's paths: the empty-field error, a login that lands home
 * and stores the member in the "vv" preferences, and a login that opens registration. They also
 * cover refused credentials, the membership-plan link and the forgotten-password request. Replies
 * come from the stub backend, so outcomes are awaited with until or read from the next started
 * intent.
 */
package dfit.rs.varvadhuparichaysamelan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in, the membership plan and the forgotten password, all from Login. */
public class LoginTest extends Flow {
    @Test
    public void emptyUserNameIsAskedFor() {
        Login login = launch();
        click(login, R.id.btnlogin);
        assertEquals("Please Enter User Name", ((EditText) login.findViewById(R.id.edtunm)).getError().toString());
    }

    @Test
    public void memberWithProfileLandsHome() throws Exception {
        // The name is typed in lower case, yet the stored name is upper case, so what is stored is
        // not the raw typed text.
        home("vv101", "ravi@101");
        assertEquals("VV101", vv().getString("unm", null));
        assertEquals(101, vv().getInt("uid", 0));
        assertEquals("male", vv().getString("gen", null));
        assertEquals("p101.jpg", vv().getString("prof", null));
        // The token is sent in the background after login, so the test waits until the backend has
        // one before comparing it with the stored token.
        until(() -> Backend.member("VV101").has("token"));
        assertEquals(vv().getString("token", null), Backend.member("VV101").optString("token"));
    }

    @Test
    public void memberWithoutProfileOpensRegistration() throws Exception {
        Registration reg = login(launch(), "VV301", "new@301", Registration.class);
        assertEquals(301, reg.getIntent().getIntExtra("rid", 0));
        assertEquals("VV301", reg.getIntent().getStringExtra("usrnm"));
    }

    @Test
    public void wrongCredentialsAreRefused() throws Exception {
        Login login = launch();
        // A wrong password gets no answer (404); an unknown user name gets an empty "user" list.
        for (String unm : new String[]{"VV101", "VV999"}) {
            // Cleared before each attempt so the wait cannot be met by the previous attempt's
            // toast.
            ShadowToast.reset();
            type(login, R.id.edtunm, unm);
            type(login, R.id.edtpass, "ravi@102");
            click(login, R.id.btnlogin);
            until(() -> "Invalid Credential...".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void membershipPlanOpensInTheBrowser() throws Exception {
        click(launch(), R.id.btnreg);
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://profiles.example/membership-plan.php", i.getDataString());
    }

    @Test
    public void forgottenPasswordIsRequested() throws Exception {
        click(launch(), R.id.txtforg);
        Forget forget = open(Forget.class);
        click(forget, R.id.btnsub);
        assertEquals("Please Enter Member Id", ((EditText) forget.findViewById(R.id.edtid)).getError().toString());
        type(forget, R.id.edtid, "201");
        click(forget, R.id.btnsub);
        until(() -> "Request Send Successfully...".equals(ShadowToast.getTextOfLatestToast()));
        // Member id 201 is the VV201 member, whose forget flag is set once the request arrives.
        assertEquals(1, Backend.member("VV201").optInt("forget"));
    }
}
