/*
 * Binds a list of BankEntry objects into RecyclerView rows. Each row shows the bank name and an
 * image that Glide loads from a drawable id in a parallel int array. A tap on a row goes back to
 * the caller through BankClickListener with the bound entry. The banks list and the images array
 * are both held by reference, and position indexes both, so images must have at least as many
 * elements as banks.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import model.BankEntry;

import solletro.callername.address.location.truecallerid.R;

import java.util.ArrayList;

public class BankGridAdapter extends RecyclerView.Adapter<BankGridAdapter.BankGridViewHolder> {
    private ArrayList<BankEntry> banks;
    BankClickListener listener;
    private Context context;
    /**
     * Indexed by the same position as banks, so images[2] is the icon for banks.get(2).
     */
    int[] images;

    public class BankGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankIcon;
        public TextView bankNameView;
        public RelativeLayout bankClickView;
        public RelativeLayout cardLeftView;

    

        public BankGridViewHolder(View itemView) {
            super(itemView);
            bankIcon = (ImageView) itemView.findViewById(R.id.bank_icon);
            bankNameView = (TextView) itemView.findViewById(R.id.bank_name);
            bankClickView = (RelativeLayout) itemView.findViewById(R.id.bankClick);
            cardLeftView = (RelativeLayout) itemView.findViewById(R.id.card_left);
        }
    }

    public int getItemCount() {
        return banks.size();
    }

    public void onBindViewHolder(BankGridViewHolder bankGridViewHolder, int position) {
        final BankEntry bankEntry = banks.get(position);
        bankGridViewHolder.bankNameView.setText(bankEntry.getName());

        // The cast works only when bankClickView's params are GridLayoutManager.LayoutParams, that
        // is when it is the row's root under a GridLayoutManager; otherwise it throws
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)
                bankGridViewHolder.bankClickView.getLayoutParams();

        // Margins are in pixels: 5 above and below, none at the sides.
        layoutParams.setMargins(0, 5, 0, 5);

        bankGridViewHolder.bankClickView.setLayoutParams(layoutParams);

        // Glide shows the launcher icon until the drawable loads, then center-crops the drawable
        // into the icon view.
        Glide.with(this.context).load(this.images[position]).centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(bankGridViewHolder.bankIcon);

        // The final local bankEntry is captured, so a click reports the entry bound here; a null
        // listener throws when the row is clicked.
        bankGridViewHolder.bankClickView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BankGridAdapter.this.listener.onBankClick(bankEntry);
            }
        });
        bankGridViewHolder.itemView.setTag(bankEntry);
    }

    /**
     * Inflating with the parent but with attachToRoot false lets the row's XML layout params
     * resolve, while RecyclerView attaches the row itself.
     */
    public BankGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BankGridViewHolder(
                LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.row_banklist_item,
                                viewGroup, false));
    }

    public BankGridAdapter(Context context,
                           ArrayList<BankEntry> banks, BankClickListener listener,
                           int[] images) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.images = images;
    }

    public interface BankClickListener {
        void onBankClick(BankEntry bankEntry);
    }
}
