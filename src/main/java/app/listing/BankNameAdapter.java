/*
 * List adapter that shows the name of each BankItem in a row, reusing recycled rows through a
 * holder kept in the view's tag.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.BankItem;

import solletro.callername.address.location.truecallerid.R;

import java.util.List;

public class BankNameAdapter extends BaseAdapter {

    Context context;
    List<BankItem> items;

    public BankNameAdapter(Context context, List<BankItem> list) {
        this.context = context;
        this.items = list;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the boxed position, not the BankItem; getView reads items directly.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }




    private class BankNameViewHolder {
        TextView bankNameView;

        public BankNameViewHolder(View view) {
            bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BankNameViewHolder viewHolder;
        View view = convertView;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored in its tag. A recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.smsdial_list_item, null);
            viewHolder = new BankNameViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BankNameViewHolder)view.getTag();
        }

        viewHolder.bankNameView.setText(items.get(position).getName());
        return view;
    }
}
