/*
 * Lists USSD codes with their names in RecyclerView rows. Tapping a row's icon copies that code to
 * the clipboard and shows a short toast. The list is held by reference and read on each bind and
 * each click.
 */
package app.listing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import model.UssdCode;

import solletro.callername.address.location.truecallerid.R;

import java.util.List;

public class UssdAdapter extends RecyclerView.Adapter<UssdAdapter.UssdViewHolder> {
    Context context;
    List<UssdCode> ussdList;

    public class UssdViewHolder extends RecyclerView.ViewHolder {
        ImageView callIcon;
        TextView codeView;
        TextView detailView;

        public UssdViewHolder(View itemView) {
            super(itemView);
            detailView = (TextView) itemView.findViewById(R.id.txtUSSD_Detail);
            codeView = (TextView) itemView.findViewById(R.id.txtUSSD_code);
            callIcon = (ImageView) itemView.findViewById(R.id.call_ussd);
        }
    }

    public int getItemCount() {
        return ussdList.size();
    }

    public void onBindViewHolder(UssdViewHolder ussdViewHolder, final int position) {
        ussdViewHolder.detailView.setText(ussdList.get(position).getName());
        // The selected state lets a marquee-ellipsized TextView scroll its text, when the layout
        // sets that ellipsize mode.
        ussdViewHolder.detailView.setSelected(true);
        ussdViewHolder.codeView.setText(ussdList.get(position).getCode());
        // The click reads ussdList at the position captured at bind time, so the code copied is
        // whatever sits at that index when tapped. Only the code text goes into the clip, under
        // the label "label".
        ussdViewHolder.callIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", ussdList.get(position).getCode()));
                Toast.makeText(context, "Copied Number", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public UssdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UssdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ussd_layout, null));
    }

    public UssdAdapter(Context context, List<UssdCode> list) {
        this.context = context;
        this.ussdList = list;
    }
}
