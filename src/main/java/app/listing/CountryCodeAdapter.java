/*
 * List adapter for CountryCode entries with a text filter. The constructor keeps the caller's list
 * as the shown list and copies its elements into allCountries. filter clears the shown list,
 * refills it from that copy and then notifies the view, so the caller's list is changed in place.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.CountryCode;

import solletro.callername.address.location.truecallerid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends BaseAdapter {

    /**
     * Snapshot of the entries taken at construction; later edits to the caller's list made outside
     * filter do not reach it.
     */
    private ArrayList<CountryCode> allCountries;
    private List<CountryCode> countries = null;

    LayoutInflater inflater;

    public class CountryCodeViewHolder {
        TextView countryCodeView;
        TextView numberCodeView;
    }

    public CountryCodeAdapter(Context context, List<CountryCode> countries) {
        this.countries = countries;
        inflater = LayoutInflater.from(context);
        allCountries = new ArrayList<>();
        allCountries.addAll(countries);
    }

    public void filter(String str) {
        // Matching ignores case under the default locale; a null query throws NullPointerException
        // here.
        String lowerCase = str.toLowerCase(Locale.getDefault());
        countries.clear();
        // An empty query restores every entry from the snapshot, in its original order.
        if (lowerCase.length() == 0) {
            countries.addAll(allCountries);
        } else {
            // The else-if adds each entry at most once. For the query "91", an entry whose code
            // contains "91" is added by the first test, and the name test is skipped.
            for (CountryCode next : allCountries) {
                // A plain substring match against the code, else against the country name.
                if (next.getCode().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    countries.add(next);
                } else if (next.getCountry().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    countries.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return countries.size();
    }

    public CountryCode getItem(int i) {
        return countries.get(i);
    }

    public long getItemId(int i) {
        return i;
    }


    public View getView(int i, View view, ViewGroup viewGroup) {
        CountryCodeViewHolder countryCodeViewHolder;
        if (view == null) {
            countryCodeViewHolder = new CountryCodeViewHolder();
            view = inflater.inflate(R.layout.custom_isd_codes_n, null);
            countryCodeViewHolder.numberCodeView = (TextView) view.findViewById(R.id.number_code);
            countryCodeViewHolder.countryCodeView = (TextView) view.findViewById(R.id.country_code);
            view.setTag(countryCodeViewHolder);
        } else {
            countryCodeViewHolder = (CountryCodeViewHolder) view.getTag();
        }
        countryCodeViewHolder.numberCodeView.setText(countries.get(i).getCode());
        countryCodeViewHolder.countryCodeView.setText(countries.get(i).getCountry());
        return view;
    }
}
