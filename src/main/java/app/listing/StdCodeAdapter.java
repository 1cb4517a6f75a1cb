/*
 * List adapter for StdCode entries with a text filter; each row shows the code with a leading
 * zero, and the name. filter clears the list passed in at construction, refills it from the
 * allCodes copy and notifies the view, so the shown list and the caller's list are the same
 * object.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.StdCode;

import solletro.callername.address.location.truecallerid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StdCodeAdapter extends BaseAdapter {
    private ArrayList<StdCode> allCodes;
    private List<StdCode> codes = null;

    public class StdCodeViewHolder {
        TextView stdCodeView;
        TextView numberCodeView;
    }

    LayoutInflater inflater;

    public StdCodeAdapter(Context context, List<StdCode> codes) {
        this.codes = codes;
        inflater = LayoutInflater.from(context);
        allCodes = new ArrayList<>();
        allCodes.addAll(codes);
    }

    public void filter(String str) {
        // Case is ignored under the default locale; an empty query restores every code from the
        // snapshot.
        String lowerCase = str.toLowerCase(Locale.getDefault());
        codes.clear();
        if (lowerCase.length() == 0) {
            codes.addAll(allCodes);
        } else {
            // Each entry is tested against its code and then, separately, against its name.
            for (StdCode next : allCodes) {
                if (next.getCode().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    codes.add(next);
                }
                if (next.getName().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    codes.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return codes.size();
    }

    public StdCode getItem(int i) {
        return codes.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        StdCodeViewHolder stdCodeViewHolder;
        if (view == null) {
            stdCodeViewHolder = new StdCodeViewHolder();
            view = inflater.inflate(R.layout.custom_std_codes_n, null);
            stdCodeViewHolder.numberCodeView = (TextView) view.findViewById(R.id.number_code);
            stdCodeViewHolder.stdCodeView = (TextView) view.findViewById(R.id.std_code);
            view.setTag(stdCodeViewHolder);
        } else {
            stdCodeViewHolder = (StdCodeViewHolder) view.getTag();
        }
        // The leading zero is added only for display: code 22 shows as "022", while getItem still
        // returns the stored code.
        stdCodeViewHolder.numberCodeView.setText("0" + codes.get(i).getCode());
        stdCodeViewHolder.stdCodeView.setText(codes.get(i).getName());
        return view;
    }
}
