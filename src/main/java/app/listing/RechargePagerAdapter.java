/*
 * ViewPager adapter that shows recharge plans, each given as a JSON string, as cards with a price
 * title and detail text. Tapping a card's button opens an alert dialog with the plan's fields. The
 * constructor copies the plans into its own list and fills cards with one null per plan.
 * instantiateItem puts the page's CardView in its slot and destroyItem empties it, so getCard
 * returns null for pages not currently built. The public string fields hold the last plan shown in
 * a dialog.
 */
package app.listing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import solletro.callername.address.location.truecallerid.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePagerAdapter extends PagerAdapter
        implements CardPagerSource {


    Context context;
    private List<CardView> cards;
    /**
     * Zero until the first page is built, then set to the card elevation read from that page.
     */
    private float elevation;
    public String detail = "";
    private List<Object> items = new ArrayList<>();
    public String price = "";
    public String talktime = "";
    public String updated = "";
    public String validity = "";


    @Override
    public CardView getCard(int i) {
        return cards.get(i);
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    public RechargePagerAdapter(Context context, List<Object> list) {
        this.context = context;
        items.addAll(list);

        // Prefilled with null so that cards.set(i, ...) works for any page index before that page
        // exists.
        cards = new ArrayList<CardView>();
        for (int i = 0; i < items.size(); i++) {
            cards.add(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
        cards.set(i, null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View page = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter, viewGroup, false);
        viewGroup.addView(page);
        CardView cardView = (CardView) page.findViewById(R.id.cardView);
        TextView titleView = (TextView) page.findViewById(R.id.title);
        TextView descView = (TextView) page.findViewById(R.id.desc);
        Button button = (Button) page.findViewById(R.id.button);
        try {
            // Each item must be a String holding JSON. Bad JSON is logged, and the page keeps its
            // layout's default texts.
            JSONObject plan = new JSONObject((String) this.items.get(i));
            descView.setText(plan.getString("detail"));
            // A price of 199 gives the title "Rs. 199".
            titleView.setText("Rs. " + plan.getInt("price"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showRechargeDialog(i);
            }
        });
        // If the first card has elevation 2, every card gets a max elevation of 16.
        if (elevation == 0.0f) {
            elevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(elevation * 8.0f);
        cards.set(i, cardView);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void showRechargeDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        JSONObject plan = null;
        try {
            // The item is parsed again here, not kept from instantiateItem. If parsing fails, plan
            // stays null and no dialog is shown.
            plan = new JSONObject((String) this.items.get(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setTitle("Jio Recharge");
        if (plan != null) {
            // The fields are cleared first, so a key that is absent shows as empty.
            price = validity = detail = updated = talktime = "";
            // getInt throws when price cannot be read as an int; the fields after it then stay
            // empty, because they were all cleared above.
            try {
                if (plan.has("price")) {
                    price = String.valueOf(plan.getInt("price"));
                }
                if (plan.has("validity")) {
                    validity = plan.getString("validity");
                }
                if (plan.has("detail")) {
                    detail = plan.getString("detail");
                }
                if (plan.has("updated")) {
                    updated = plan.getString("updated");
                }
                if (plan.has("talktime")) {
                    talktime = plan.getString("talktime");
                }
               
            } catch (JSONException e) {
                e.printStackTrace();
            }
            builder.setMessage("Price :₹" + price + "\nValidity :" + validity + "\n\nDetails :" + detail + "\n\nTalktime :" + talktime + "\n\nUpdated On :" + updated);
            // Both buttons only dismiss the dialog.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }
    }
}
