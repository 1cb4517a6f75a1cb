/*
 * Supplies country rows to a spinner in two forms: a compact flag and "+dial (name)" view for the
 * closed spinner, and full rows with flag, name and dial code for the open drop-down. Both forms
 * read the Country at the given position and take the flag from getFlagResId and the name from
 * getCountryName.
 */
package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import solletro.callername.address.location.truecallerid.R;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> implements SpinnerAdapter {
    private final LayoutInflater inflater;

    public CountryAdapter(Context context, List<Country> countryList) {
        super(context, R.layout.item_country, R.id.name, countryList);
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Only the drop-down uses this method. A recycled row keeps its ViewHolder in its tag, so the
     * three view lookups happen once per inflated row. Any view passed back in must have been
     * inflated here, because its tag is cast to ViewHolder.
     */
    private View bindView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_country, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.dialCode = view.findViewById(R.id.dial_code);
            viewHolder.flag = view.findViewById(R.id.flag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Country item = getItem(i);
        viewHolder.flag.setImageResource(item.getFlagResId(getContext()));
        viewHolder.name.setText(item.getCountryName());
        // The dial code is shown without a plus sign, e.g. "44"; getView adds the "+" for the
        // closed spinner.
        viewHolder.dialCode.setText(String.valueOf(item.getDialCode()));
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindView(i, view, viewGroup);
    }

    /**
     * For a Country with code "US" and dial code 1 this reads "+1 (United States)", because
     * getCountryName gives the US English display name. There is no holder here, so the views are
     * looked up on every call.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Country item = getItem(i);
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_value, viewGroup, false);
        }
        ((ImageView) view.findViewById(R.id.flag)).setImageResource(item.getFlagResId(getContext()));
        ((TextView) view.findViewById(R.id.name)).setText("+" + item.getDialCode() + " (" + item.getCountryName() + ")");
        return view;
    }

    private static class ViewHolder {
        TextView dialCode;
        ImageView flag;
        TextView name;

        private ViewHolder() {
        }
    }
}
