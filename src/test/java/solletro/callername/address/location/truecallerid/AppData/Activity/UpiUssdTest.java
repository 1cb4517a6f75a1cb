/*
 * Tests the *99# USSD screens. The setup page stays until setup has been completed and the menu
 * opened; after that it forwards straight to the menu and finishes. Menu tiles either copy a fixed
 * code to the clipboard or start USSD_DetailPageActivity with an int "serv" extra. On the detail
 * page, clicking a numbered option copies a code built from serv and the row number. copied reads
 * the clipboard's first item.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * *99# setup page (shown until the menu has been opened), the menu and its detail pages.
 */
@RunWith(RobolectricTestRunner.class)
public class UpiUssdTest {
    private Application app;
    private ClipboardManager clipboard;

    @Before
    public void settings() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app);
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        // The application's clipboard service, which the asserts read after each copy.
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String copied() {
        // Fails with an exception if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void setupShownOnceThenSkipped() {
        USSD_SetupPage_Activity setup = Robolectric.buildActivity(USSD_SetupPage_Activity.class).setup().get();
        // On a first visit the setup page stays open and starts nothing.
        assertFalse(setup.isFinishing());
        assertNull(shadowOf(setup).getNextStartedActivity());
        setup.findViewById(R.id.dialLin).performClick();
        assertEquals("*99#", copied());
        setup.findViewById(R.id.alreadydone).performClick();
        assertEquals(USSD_MainPage_Activity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // By this point the already-done button has been clicked and the menu has been opened. The
        // next setup page must finish at once and start the menu itself.
        Robolectric.buildActivity(USSD_MainPage_Activity.class).setup();
        USSD_SetupPage_Activity again = Robolectric.buildActivity(USSD_SetupPage_Activity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(USSD_MainPage_Activity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuCopiesItsCodesAndOpensServices1_4_7() {
        USSD_MainPage_Activity menu = Robolectric.buildActivity(USSD_MainPage_Activity.class).setup().get();
        // The tiles and the codes are parallel arrays. Each click must leave exactly its own code
        // on the clipboard.
        int[] copyTiles = {R.id.bank_balance_lin, R.id.receive_money, R.id.pend_req, R.id.trans};
        String[] codes = {"*99*3#", "*99*2#", "*99*5#", "*99*6#"};
        for (int i = 0; i < copyTiles.length; i++) {
            menu.findViewById(copyTiles[i]).performClick();
            assertEquals(codes[i], copied());
        }
        int[] pageTiles = {R.id.send_money, R.id.my_profile, R.id.upi_pin};
        // The serv values the three page tiles must pass, in tile order.
        int[] services = {1, 4, 7};
        for (int i = 0; i < pageTiles.length; i++) {
            menu.findViewById(pageTiles[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(USSD_DetailPageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(services[i], next.getIntExtra("serv", 0));
        }
    }

    @Test
    public void detailRowCopiesItsCodeWithTrailingHash() {
        // serv 4 picks the option set, and the title extra is shown as given.
        Intent intent = new Intent(app, USSD_DetailPageActivity.class).putExtra("serv", 4).putExtra("title", "My Profile");
        USSD_DetailPageActivity detail = Robolectric.buildActivity(USSD_DetailPageActivity.class, intent).setup().get();
        assertEquals("My Profile", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        ListView list = detail.findViewById(R.id.listview);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("3. My Bank Link Detail", ((TextView) list.getChildAt(2).findViewById(R.id.option_text)).getText().toString());
        // Clicking position 2 copies "*99*4*3#": the serv value 4, then position plus one (3),
        // then the trailing hash.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("*99*4*3#", copied());
    }
}
