/*
 * Robolectric tests of searching and favourites. Searchbio sends checked filter codes to Biodata,
 * whose grid rows open profiles and toggle favourites through Fav. Favourite lists a member's
 * favourites, Searchprof finds a profile by user name, and Viewprofile shows details and starts
 * Delreq. Helpers open each screen from a fresh login and wait for its data. Grids are read by
 * asking the adapter for each row rather than relying on what is laid out.
 */
package dfit.rs.varvadhuparichaysamelan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Search by filters, favourites, find by id, a profile and removing a favourite. */
public class SearchTest extends Flow {
    /** Ticks the boxes on Searchbio, searches, and returns the Biodata screen once its grid loaded. */
    static Biodata search(Searchbio bio, int... boxes) throws InterruptedException {
        for (int box : boxes) {
            ((CheckBox) bio.findViewById(box)).setChecked(true);
        }
        click(bio, R.id.btnserch);
        return biodata();
    }

    /** The Biodata screen the app opens next, once its grid has loaded. */
    static Biodata biodata() throws InterruptedException {
        Biodata data = open(Biodata.class);
        // Waits for at least one row, so this helper cannot be used for a search that returns
        // nothing.
        until(() -> data.items.size() > 0);
        return data;
    }

    static Searchbio searchbio(String unm, String pwd) throws InterruptedException {
        click(home(unm, pwd), R.id.btnsearchbio);
        return open(Searchbio.class);
    }

    /** The row views of a grid, made by its own adapter. */
    static List<View> rows(Activity a, int grid) {
        GridView lst = a.findViewById(grid);
        List<View> rows = new ArrayList<>();
        // Every row is made with no recycled view, so each one reflects its own item alone.
        for (int i = 0; i < lst.getAdapter().getCount(); i++) {
            rows.add(lst.getAdapter().getView(i, null, lst));
        }
        return rows;
    }

    static List<String> ids(List<View> rows) {
        List<String> ids = new ArrayList<>();
        for (View row : rows) {
            ids.add(((TextView) row.findViewById(R.id.txtvvlst)).getText().toString());
        }
        return ids;
    }

    @Test
    public void filtersFindExactlyTheMatchingProfiles() throws Exception {
        Biodata data = search(searchbio("VV101", "ravi@101"), R.id.chkm1, R.id.chkm2);
        // The marital codes of the two boxes are joined with a comma, and only the two matching
        // profiles come back.
        assertEquals("4,6", data.getIntent().getStringExtra("mrgsta"));
        List<View> rows = rows(data, R.id.grlst);
        assertEquals(List.of("VV201", "VV202"), ids(rows));
        rows.get(1).findViewById(R.id.imgviewproflst).performClick();
        assertEquals(202, open(Viewprofile.class).getIntent().getIntExtra("rid", 0));
    }

    @Test
    public void noBoxCheckedFindsTheWholeGenderAndNri() throws Exception {
        Biodata data = search(searchbio("VV101", "ravi@101"));
        // With no box ticked, the code string is empty and the search returns every profile of the
        // other gender that matches the nri choice.
        assertEquals("", data.getIntent().getStringExtra("mrgsta"));
        assertEquals(List.of("VV201", "VV202", "VV203"), ids(rows(data, R.id.grlst)));
    }

    @Test
    public void recycledRowShowsTheButtonOfItsOwnProfile() throws Exception {
        Biodata data = search(searchbio("VV101", "ravi@101"));
        GridView lst = data.findViewById(R.id.grlst);
        // Row 1 is already a favourite, so its add button is hidden. Passing that view back as the
        // recycled view for row 0, which is not a favourite, checks that both buttons' visibility
        // is reset per item.
        View row = lst.getAdapter().getView(1, null, lst);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imgviewnfav).getVisibility());
        row = lst.getAdapter().getView(0, row, lst);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgviewnfav).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imgviewfav).getVisibility());
    }

    @Test
    public void checkedCodesJoinInBoxOrder() throws Exception {
        // VV202 is female, so the searched gender sent as rbval is male.
        Searchbio bio = searchbio("VV202", "neha@202");
        int[] boxes = {R.id.chkm1, R.id.chkm2, R.id.chkm3, R.id.chkc1, R.id.chkc4, R.id.chka1, R.id.chka3, R.id.chka5,
                R.id.chked2, R.id.chked3, R.id.chkpro1, R.id.chkpro3, R.id.chkphy1, R.id.chkphy2};
        for (int box : boxes) {
            ((CheckBox) bio.findViewById(box)).setChecked(true);
        }
        ((CheckBox) bio.findViewById(R.id.chkm1)).setChecked(false);
        click(bio, R.id.nriyes);
        click(bio, R.id.btnserch);
        Intent i = started();
        String[][] sent = {{"rbval", "male"}, {"nri", "YES"}, {"mrgsta", "6,5"}, {"cste", "12,15"}, {"age", "1,3,5"},
                {"edu", "13,14"}, {"prof", "2,4"}, {"phy", "12,17"}};
        for (String[] extra : sent) {
            assertEquals(extra[0], extra[1], i.getStringExtra(extra[0]));
        }
    }

    @Test
    public void favouriteButtonsAddAndRemove() throws Exception {
        Biodata data = search(searchbio("VV101", "ravi@101"), R.id.chka2);
        View row = rows(data, R.id.grlst).get(0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imgviewfav).getVisibility());
        row.findViewById(R.id.imgviewnfav).performClick();
        // Adding opens Fav with status YES, which then reopens Biodata with the same filters, here
        // age 2.
        Fav fav = open(Fav.class);
        assertEquals("YES", fav.stus);
        data = biodata();
        assertEquals("2", data.getIntent().getStringExtra("age"));
        row = rows(data, R.id.grlst).get(0);
        assertEquals("VV201", ((TextView) row.findViewById(R.id.txtvvlst)).getText().toString());
        // VV201 is now a favourite, so its add button is hidden and the backend's list holds 201.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imgviewnfav).getVisibility());
        assertTrue(Backend.member("VV101").getJSONArray("favs").toString().contains("201"));

        row.findViewById(R.id.imgviewfav).performClick();
        // Removing goes through Fav with status NO and back to Biodata before the backend is
        // checked.
        assertEquals("NO", open(Fav.class).stus);
        open(Biodata.class);
        assertFalse(Backend.member("VV101").getJSONArray("favs").toString().contains("201"));
    }

    @Test
    public void favouritesListTheMembersOwn() throws Exception {
        click(home("VV101", "ravi@101"), R.id.btnfav);
        Favourite favourite = open(Favourite.class);
        until(() -> favourite.items.size() > 0);
        List<View> rows = rows(favourite, R.id.grlstfav);
        assertEquals(List.of("VV202"), ids(rows));
        rows.get(0).findViewById(R.id.imgviewproflst).performClick();
        assertEquals(202, open(Viewprofile.class).getIntent().getIntExtra("rid", 0));
    }

    @Test
    public void memberWithoutFavouritesSeesAnEmptyGrid() throws Exception {
        click(home("VV102", "amit@102"), R.id.btnfav);
        Favourite favourite = open(Favourite.class);
        // An empty list never passes the biodata-style wait on items, so the test waits for the
        // loading dialog to close instead.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(favourite, R.id.grlstfav).size());
    }

    @Test
    public void profileIsFoundById() throws Exception {
        click(home("VV101", "ravi@101"), R.id.btnsearchprof);
        Searchprof find = open(Searchprof.class);
        click(find, R.id.btnsubpro);
        assertEquals("Please Enter Varvdhu Id", ((EditText) find.findViewById(R.id.edtproser)).getError().toString());
        // The lower-case id still finds member 203.
        type(find, R.id.edtproser, "vv203");
        click(find, R.id.btnsubpro);
        assertEquals(203, open(Viewprofile.class).getIntent().getIntExtra("rid", 0));
    }

    /** Opens the profile screen of unm through Searchprof, once its details have loaded. */
    static Viewprofile profile(String unm) throws InterruptedException {
        click(home("VV101", "ravi@101"), R.id.btnsearchprof);
        Searchprof find = open(Searchprof.class);
        type(find, R.id.edtproser, unm);
        click(find, R.id.btnsubpro);
        Viewprofile view = open(Viewprofile.class);
        // The user name line is set only once the profile reply has arrived, so a match means the
        // details are loaded.
        until(() -> text(view, R.id.txtvv).equals(unm));
        return view;
    }

    @Test
    public void profileShowsDetailsPhotosAndFavourite() throws Exception {
        Viewprofile view = profile("VV201");
        String details = text(view, R.id.txtdet);
        // Details follow the DETAILS order, one label line each.
        assertTrue(details, details.contains("Surname : Mehta\nBirthdate : 08-02-2000\nMarital Status : Unmarried\n"));
        assertTrue(details, details.contains("Native Place : Amreli"));
        assertEquals("Favourite : NO", text(view, R.id.txtfav));
        // VV201 has both extra photos, so the horizontal list holds two.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvothpro)).getAdapter().getItemCount());
        click(view, R.id.btndel);
        // Read as an intent rather than opened, so Delreq does not run here.
        Intent del = started();
        assertEquals(Delreq.class.getName(), del.getComponent().getClassName());
        assertEquals(201, del.getIntExtra("rid", 0));
    }

    @Test
    public void deleteRequestRemovesTheFavourite() throws Exception {
        Viewprofile view = profile("VV202");
        assertEquals("Favourite : YES", text(view, R.id.txtfav));
        click(view, R.id.btndel);
        open(Delreq.class);
        // Delreq starts a fresh Viewprofile after its request, and that screen's favourite line
        // turns NO once it reloads.
        Viewprofile after = open(Viewprofile.class);
        until(() -> text(after, R.id.txtfav).equals("Favourite : NO"));
        assertEquals("[]", Backend.member("VV101").getJSONArray("favs").toString());
    }
}
