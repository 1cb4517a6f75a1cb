/*
 * Shows the number and email of each HistoryItem in RecyclerView rows and reports taps as
 * positions through HistoryClickListener. The histories list is held by reference, so the caller
 * owns it and must notify the adapter after changing it.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.HistoryItem;

import solletro.callername.address.location.truecallerid.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    ArrayList<HistoryItem> histories;
    HistoryClickListener listener;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView emailView;
        public TextView numberView;
        public RelativeLayout clickView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.history_number);
            emailView = (TextView) itemView.findViewById(R.id.history_email);
            clickView = (RelativeLayout) itemView.findViewById(R.id.bankClick);
        }
    }


    public int getItemCount() {
        return histories.size();
    }

    public void onBindViewHolder(HistoryViewHolder historyViewHolder, final int position) {

        historyViewHolder.numberView.setText(histories.get(position).getNumber());
        historyViewHolder.emailView.setText(histories.get(position).getEmail());

        // clickView's params must be GridLayoutManager.LayoutParams or the cast throws
        // ClassCastException; the margins are 5 px at the top and bottom.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) historyViewHolder.clickView.getLayoutParams();

        layoutParams.setMargins(0, 5, 0, 5);

        historyViewHolder.clickView.setLayoutParams(layoutParams);
        // The click passes the position captured at bind time, not the HistoryItem, so the
        // listener receives only the index. A null listener throws when the row is clicked.
        historyViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HistoryAdapter.this.listener.onHistoryClick(position);
            }
        });
        // The tag holds the item's id, so code that has the row view can find its record without
        // the position.
        historyViewHolder.itemView.setTag(histories.get(position).getId());
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new HistoryViewHolder(
                LayoutInflater.from(parent.
                        getContext()).inflate(
                        R.layout.row_history_item, parent,
                        false));
    }

    public HistoryAdapter(Context context,
                          ArrayList<HistoryItem> histories, HistoryClickListener listener) {
        this.histories = histories;
        this.listener = listener;
    }


    public interface HistoryClickListener {
        void onHistoryClick(int i);
    }
}
