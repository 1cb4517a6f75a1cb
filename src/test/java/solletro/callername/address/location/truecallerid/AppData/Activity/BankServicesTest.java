/*
 * Walks the bank feature screen by screen: the bank grid, the options screen a tapped row opens,
 * the service list chosen by the "bank_name" extra, and the detail screen whose button starts a
 * dial or SMS intent. Rows are bound by hand through the adapter instead of through layout, and
 * each next screen is built from the intent the shadow activity recorded. AppState carries the
 * chosen bank and service between screens, so steps must run in this order.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.BankGridAdapter;

import common.AppState;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * Bank list -> bank options -> the bank's services -> dial or SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class BankServicesTest {

    @Before
    public void storeSettings() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    /**
     * Creates a holder of view type 0 and binds it straight from the adapter, so any position can
     * be read without laying out or scrolling the list.
     */
    private static BankGridAdapter.BankGridViewHolder bindRow(RecyclerView list, int position) {
        BankGridAdapter adapter = (BankGridAdapter) list.getAdapter();
        BankGridAdapter.BankGridViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static Bank_Dial_SMS_Activity openServices(String bankName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bank_Dial_SMS_Activity.class);
        // The services screen picks which services to list from the "bank_name" extra alone.
        return Robolectric.buildActivity(Bank_Dial_SMS_Activity.class, intent.putExtra("bank_name", bankName)).setup().get();
    }

    @Test
    public void everyBankRowGoesWithItsOwnLogo() throws Exception {
        BankListing_Activity activity = Robolectric.buildActivity(BankListing_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bank_recyclerview);
        // bankLogos is private, so it is read by reflection; its order must match the adapter's
        // rows one for one.
        Field field = BankListing_Activity.class.getDeclaredField("bankLogos");
        field.setAccessible(true);
        int[] logos = (int[]) field.get(activity);
        // Logo names that do not spell the bank's name word for word, and the names they stand for.
        Map<String, String> names = new HashMap<String, String>();
        names.put("kotak_bank", "kotak_mahindra_bank");
        names.put("idfc_bank", "idfc_first_bank");
        names.put("abn_amro", "abn_amro_bank");
        names.put("allhabad_bank", "allahabad_bank");
        names.put("barclays_savings", "barclays_bank");
        names.put("janta_sahakari_bank", "janata_sahakari_bank");

        // Both counts must be 44, so a logo added without a bank, or the reverse, fails here.
        assertEquals(44, list.getAdapter().getItemCount());
        assertEquals(logos.length, list.getAdapter().getItemCount());
        for (int i = 0; i < logos.length; i++) {
            // Stripping "z_bank_" leaves a name such as "kotak_bank", which the map turns into
            // "kotak_mahindra_bank".
            String logo = activity.getResources().getResourceEntryName(logos[i]).substring("z_bank_".length());
            String name = bindRow(list, i).bankNameView.getText().toString();
            String expected = names.containsKey(logo) ? names.get(logo) : logo;
            // The shown name is lowercased and its spaces replaced by underscores, so "X Bank"
            // becomes "x_bank" and can be compared with the logo name.
            assertEquals("row " + i, expected, name.toLowerCase().replace(' ', '_'));
        }
    }

    @Test
    public void tappedBankOpensItsOptionsWhoseButtonsOpenServicesAndUpiUssd() {
        BankListing_Activity activity = Robolectric.buildActivity(BankListing_Activity.class).setup().get();
        // Row 10 must be the bank checked below; its tap stores the entry in AppState before
        // starting the options screen.
        bindRow((RecyclerView) activity.findViewById(R.id.bank_recyclerview), 10).bankClickView.performClick();
        assertEquals("Canara Bank", AppState.selectedBankEntry.getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Bank_Service_Option_Activity.class.getName(), next.getComponent().getClassName());

        // The options screen is built from the very intent the tap started, so it sees whatever
        // extras the grid put in it.
        Bank_Service_Option_Activity options = Robolectric.buildActivity(Bank_Service_Option_Activity.class, next).setup().get();
        assertEquals("Canara Bank", ((TextView) options.findViewById(R.id.bank_name)).getText().toString());
        options.findViewById(R.id.btn_dial_sms).performClick();
        Intent services = shadowOf(options).getNextStartedActivity();
        assertEquals(Bank_Dial_SMS_Activity.class.getName(), services.getComponent().getClassName());
        assertEquals("Canara Bank", services.getStringExtra("bank_name"));
        options.findViewById(R.id.btn_upi_ussd).performClick();
        // The UPI USSD button opens the USSD setup screen; no extra is checked for it.
        assertEquals(USSD_SetupPage_Activity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheBanksServicesOrNofoundWhenItHasNone() {
        Bank_Dial_SMS_Activity activity = openServices("Canara Bank");
        ListView list = activity.findViewById(R.id.lv_deatils);
        // The services list shows three services for this bank, and the empty-state view stays
        // hidden.
        assertEquals(3, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_bank_name);
        assertEquals("Balance Enquiry (Missed Call)", first.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.nofound).getVisibility());

        // A name with no services gives an empty list and shows the nofound view instead.
        Bank_Dial_SMS_Activity merged = openServices("Corporation Bank");
        assertEquals(0, ((ListView) merged.findViewById(R.id.lv_deatils)).getAdapter().getCount());
        assertEquals(View.VISIBLE, merged.findViewById(R.id.nofound).getVisibility());
    }

    /** Taps the service at position on the bank's list and opens the detail screen it starts. */
    private static Bank_Send_SMS_DetailActivity openDetail(String bankName, int position) {
        Bank_Dial_SMS_Activity activity = openServices(bankName);
        ListView list = activity.findViewById(R.id.lv_deatils);
        // The row view, its position and an id equal to the position go to the item-click
        // listener, as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Bank_Send_SMS_DetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Bank_Send_SMS_DetailActivity.class, next).setup().get();
    }

    @Test
    public void dialServiceOpensTheDialerOnItsNumber() {
        Bank_Send_SMS_DetailActivity detail = openDetail("State Bank of India", 0);
        // The tap also stores the chosen service in AppState, which the detail screen reads.
        assertEquals("Balance Enquiry (Missed Call)", AppState.selectedBankItem.getName());
        assertEquals("09223766666", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        // A call service hides the SMS button and shows the number to dial.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_sms).getVisibility());
        detail.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:09223766666"), dial.getData());
        // A dial intent carries no message body.
        assertNull(dial.getStringExtra("sms_body"));
    }

    @Test
    public void smsServiceOpensTheComposerWithItsMessage() {
        Bank_Send_SMS_DetailActivity detail = openDetail("State Bank of India", 3);
        assertEquals("Mini Statement (SMS)", ((TextView) detail.findViewById(R.id.tv_service_name)).getText().toString());
        // An SMS service hides the call button; its intent sends to the service number with the
        // keyword as the body.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_call).getVisibility());
        detail.findViewById(R.id.btn_sms).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:09223866666"), sms.getData());
        assertEquals("MSTMT", sms.getStringExtra("sms_body"));
    }
}
