/*
 * Robolectric tests of the home screen and the screens opened from it, run against the stub
 * backend that Flow starts. Each test logs in through the launcher's Login screen. It waits with
 * until for anything that loads asynchronously before asserting, and checks screen changes by
 * reading the next started intent.
 */
package dfit.rs.varvadhuparichaysamelan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home, notifications, contact and the deactivated account. */
public class HomeTest extends Flow {
    @Test
    public void homeListsTheOtherGenderAndOpensEachScreen() throws Exception {
        MainActivity home = home("VV101", "ravi@101");
        RecyclerView lst = home.findViewById(R.id.rvlatest);
        // Waits for the first row to be bound, which only happens after the latest-profile fetch
        // has filled the adapter.
        until(() -> lst.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, lst.getAdapter().getItemCount());
        Latestproadapter.ViewHolder first = (Latestproadapter.ViewHolder) lst.findViewHolderForAdapterPosition(0);
        assertEquals("VV204", first.txtvv.getText().toString());
        assertEquals("Surname : Trivedi", first.txtagv.getText().toString());
        first.viewpro.performClick();
        assertEquals(204, open(Viewprofile.class).getIntent().getIntExtra("rid", 0));

        int[] buttons = {R.id.btnsearchbio, R.id.btnsearchprof, R.id.btnfav, R.id.btnnoti, R.id.btncontact};
        Class<?>[] screens = {Searchbio.class, Searchprof.class, Favourite.class, Notifications.class, Contact.class};
        // started() consumes each intent, so every click is matched to exactly the screen it
        // opened, in button order.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void notificationsListTheMembersOwn() throws Exception {
        click(home("VV101", "ravi@101"), R.id.btnnoti);
        Notifications noti = open(Notifications.class);
        ListView lst = noti.findViewById(R.id.lstnoti);
        until(() -> lst.getCount() == 2);
        // Builds row 0 through the adapter with no recycled view, so the check does not depend on
        // which rows are laid out.
        TextView title = (TextView) lst.getAdapter().getView(0, null, lst).findViewById(R.id.txtntitl);
        assertEquals("Samelan 2027", title.getText().toString());
    }

    @Test
    public void contactMailsTheOffice() throws Exception {
        click(home("VV101", "ravi@101"), R.id.btncontact);
        Contact contact = open(Contact.class);
        // Waits for the status check to report the member active before using the form.
        until(() -> "active".equals(contact.stus));
        click(contact, R.id.btnsub);
        assertEquals("Please Write Text", ((EditText) contact.findViewById(R.id.edtmsg)).getError().toString());
        type(contact, R.id.edtmsg, "Please call me");
        click(contact, R.id.btnsub);
        // The mail is wrapped in a chooser, so its action and text are read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Varvadhu Id : VV101\n\nMessage From User : \nPlease call me", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deactivatedMemberIsLoggedOut() throws Exception {
        click(home("VV103", "jay@103"), R.id.btnfav);
        open(Favourite.class);
        open(Login.class);
        // The defaults null and -1 differ from the expected values, so these asserts prove the
        // logout wrote empty values rather than leaving the keys absent.
        assertEquals("", vv().getString("unm", null));
        assertEquals(0, vv().getInt("uid", -1));
        assertEquals("", vv().getString("token", null));
    }

    @Test
    public void statusOfNoStoredMemberKeepsEachScreen() throws Exception {
        // No login stored: stus.php answers an empty "user" list.
        for (Class<? extends Activity> screen : List.of(Contact.class, Fav.class, Favourite.class, Biodata.class, Searchbio.class)) {
            // Each screen is built directly without a login. settle lets its background status
            // check finish and deliver before the test checks that nothing was started.
            Robolectric.buildActivity(screen).setup();
            settle();
            assertNull(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
