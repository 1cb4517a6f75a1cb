/*
 * Feeds the labels into rows of item_ussd_option, putting each string into option_text; the array
 * is set at construction.
 */
package app.listing;

import android.content.Context;
import android.widget.ArrayAdapter;

import solletro.callername.address.location.truecallerid.R;

/**
 * Rows of the UPI USSD detail page, one menu label each. The page copies the row's code on a tap.
 */
public class UssdOptionAdapter extends ArrayAdapter<String> {

    public UssdOptionAdapter(Context context, String[] labels) {
        super(context, R.layout.item_ussd_option, R.id.option_text, labels);
    }
}
