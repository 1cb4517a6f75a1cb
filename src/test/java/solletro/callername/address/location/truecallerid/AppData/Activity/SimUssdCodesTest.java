/*
 * Checks the carrier USSD screens. SimUSSDCodesActivity starts SimUSSDDetailActivity with a
 * "Which" extra naming the carrier. The detail screen loads that carrier's array from the asset
 * all_ussd_codes.json into ussdCodes and a RecyclerView. One test reads the same asset through
 * AssetReader and compares every entry, in order, with both the list and the rendered rows. open
 * builds the detail screen directly for any key, including a key the asset lacks.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import location.pincode.AssetReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * Carrier cards -> SimUSSDDetailActivity, codes read from all_ussd_codes.json, copy icon.
 */
@RunWith(RobolectricTestRunner.class)
public class SimUssdCodesTest {
    /**
     * Taken from Robolectric in settings before every test. It is used to build intents, read the
     * asset and reach the clipboard.
     */
    private Application app;

    @Before
    public void settings() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app);
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    private SimUSSDDetailActivity open(String which) {
        // The "Which" extra is the only input the detail screen is given.
        Intent intent = new Intent(app, SimUSSDDetailActivity.class).putExtra("Which", which);
        return Robolectric.buildActivity(SimUSSDDetailActivity.class, intent).setup().get();
    }

    @Test
    public void eachCardOpensItsCarrierAndCopyPutsTheCodeOnTheClipboard() throws Exception {
        SimUSSDCodesActivity list = Robolectric.buildActivity(SimUSSDCodesActivity.class).setup().get();
        // The card ids and the expected keys are parallel arrays, and index i must match. In one
        // case the key differs from the id's wording, so each key is read from the extra rather
        // than derived from the id.
        int[] cards = {R.id.card_airtel, R.id.card_idea, R.id.card_vodafone, R.id.card_telenor,
                R.id.card_aircel, R.id.card_docomo, R.id.card_bsnl, R.id.card_reliance};
        String[] keys = {"Airtel", "Idea", "Vodafone", "Telenor", "Aircel", "Tata Docomo", "BSNL", "Reliance"};
        for (int i = 0; i < cards.length; i++) {
            list.findViewById(cards[i]).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(SimUSSDDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(keys[i], next.getStringExtra("Which"));
        }

        SimUSSDDetailActivity detail = open("BSNL");
        RecyclerView rows = detail.findViewById(R.id.recycl_ussd);
        // Child 1 is the carrier's second row. Its copy icon must put that row's code on the
        // clipboard and show a toast.
        rows.getChildAt(1).findViewById(R.id.call_ussd).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("*888#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyCarrierListsItsAssetCodesOnceInOrder() throws Exception {
        JSONObject all = new JSONObject(AssetReader.readAsset(app, "all_ussd_codes.json"));
        // The asset holds eight carriers, one for each card.
        assertEquals(8, all.length());
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray codes = all.getJSONArray(key);
            SimUSSDDetailActivity detail = open(key);
            RecyclerView rows = detail.findViewById(R.id.recycl_ussd);
            assertEquals(key + " USSD Codes", ((TextView) detail.findViewById(R.id.which_ussd_txt)).getText().toString());
            // The message is the key, so a failure names the carrier whose count is off.
            assertEquals(key, codes.length(), rows.getAdapter().getItemCount());
            assertEquals(key, codes.length(), detail.ussdCodes.size());
            for (int i = 0; i < codes.length(); i++) {
                assertEquals(codes.getJSONObject(i).getString("code"), detail.ussdCodes.get(i).getCode());
                assertEquals(codes.getJSONObject(i).getString("name"), detail.ussdCodes.get(i).getName());
            }
            // The rows on screen show each code with the name the screen read.
            assertTrue(rows.getChildCount() > 0);
            // Only the rows laid out on screen are checked. Row i is compared with asset entry i,
            // so the order must match the asset.
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.txtUSSD_Detail);
                TextView code = rows.getChildAt(i).findViewById(R.id.txtUSSD_code);
                assertEquals(codes.getJSONObject(i).getString("name"), name.getText().toString());
                assertEquals(codes.getJSONObject(i).getString("code"), code.getText().toString());
            }
        }
    }

    @Test
    public void unknownCarrierGivesAnEmptyList() {
        // A key the asset lacks gives an empty list, while the title is still built from the key
        // plus " USSD Codes".
        SimUSSDDetailActivity detail = open("Jio");
        RecyclerView rows = detail.findViewById(R.id.recycl_ussd);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("Jio USSD Codes", ((TextView) detail.findViewById(R.id.which_ussd_txt)).getText().toString());
    }
}
