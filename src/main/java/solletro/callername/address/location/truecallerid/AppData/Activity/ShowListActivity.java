/*
 * Shows a searchable list of place names read from a bundled SQLite database and returns the
 * tapped one to the calling screen. onCreate binds the views. Next, loadItems chooses a database
 * query from the intent's listName extra and fills items. Then setupList wraps items in
 * ListAdapter and wires up the search controls. Typing in the search box runs ListAdapter.filter,
 * which rebuilds the shown rows from a separate copy of all loaded names. Tapping a row returns
 * RESULT_OK with that row's text and finishes, while leaving through back or the header arrow may
 * first show an interstitial ad.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import parser.ConfigParser;
import location.pincode.LocationDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;

public class ShowListActivity extends AppCompatActivity {
    ImageView searchIcon, searchCloseIcon;
    EditText searchEditText;
    TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Holds the loaded names. loadItems replaces it with the query result, and ListAdapter keeps
     * this same list object as its visible list, so filtering changes its contents in place.
     */
    ArrayList<String> items = new ArrayList<>();
    public ListAdapter adapter;
    /**
     * Empties the list and swaps in a new one only when it has entries, so any earlier holder of
     * the old list object sees it empty afterwards.
     */
    private void clearItems()
    {
        if(!items.isEmpty()) {
            items.clear();
            items = new ArrayList<>();
        }
    }
    /**
     * Opens codes.sqlite, sets the header title from the title extra and chooses a query by
     * listName. The stdArea, pinDistrict and pinLocation cases need their state and district
     * extras to be present. A null or unmatched listName leaves items empty.
     */
    private void loadItems() throws IOException {
        LocationDatabaseHelper db = new LocationDatabaseHelper(this, "codes.sqlite", null, 1);
        clearItems();
        if(adapter != null)
        {
            clearItems();
            adapter.notify();
        }
        Intent rec= getIntent();
        String title = rec.getStringExtra("title");
        titleView.setText(title);
        String listName = rec.getStringExtra("listName");
        if (listName != null) {
            switch (listName) {
                case "isdCountries":
                    items = db.getCountryNames();
                    break;
                case "stdState":
                    items = db.getStdStates();
                    break;
                case "stdArea":
                    // The state extra is uppercased before lookup, so a passed "kerala" is queried
                    // as "KERALA".
                    items = db.getAreasByState(rec.getStringExtra("stateStd").toUpperCase());
                    break;
                case "pinState":
                    items = db.getStates();
                    break;
                case "pinDistrict":
                    items = db.getDistrictsByState(rec.getStringExtra("statePin").toUpperCase());
                    break;
                case "pinLocation":
                    items = db.getLocationsByStateAndDistrict(rec.getStringExtra("statePin").toUpperCase(), rec.getStringExtra("districtPin").toUpperCase());
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The header arrow goes through onBackPressed, so both ways out share the same ad check.
     */
    private void bindBackButton(){
        ImageView ivBackButton = findViewById(R.id.ivBackHeader);
        BackClickListener backClickListener = new BackClickListener();
        ivBackButton.setOnClickListener(backClickListener);
    }
    private void bindViews(){
        searchEditText = findViewById(R.id.etSearch);
        searchIcon = findViewById(R.id.ivSearch);
        searchCloseIcon = findViewById(R.id.ivCloseSearch);
        titleView = findViewById(R.id.tvTitleHeader);
        recyclerView = findViewById(R.id.rvShowList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Must run after loadItems, because the adapter captures whichever items list object exists at
     * this point.
     */
    private void setupList()
    {
        adapter = new ListAdapter(this, items);
        recyclerView.setAdapter(adapter);
        searchCloseIcon.setOnClickListener(new SearchCloseListener());
        searchIcon.setOnClickListener(new SearchOpenListener());
        searchEditText.addTextChangedListener(new SearchTextWatcher());
    }

    @Override
    public void onBackPressed() {

        // Store the current ad click counter, then increment it
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        // The login user string is the input that ConfigParser turns into the ad settings below.
        String user = AppPreferences.getLoginUser();

        // Parse ad configuration
        ConfigParser parser = new ConfigParser();
        // The config's click counter is the divisor below. With 3, stored counts 0, 3 and 6 show
        // the ad and the others just finish. A value of 0 shows no ad.
        AdConfig adConfig = parser.parse(user, AdConfig.class);

        // Show ad if the count matches the counter, otherwise just finish
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            // finish runs only from the ad's completion callback, so the activity stays open until
            // the ad reports it is done.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The order matters. bindViews must set titleView and recyclerView before loadItems writes the
     * title, and loadItems must fill items before setupList hands them to the adapter. An
     * IOException from loading is only printed, and setupList still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindBackButton();
        bindViews();
        try {
            loadItems();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setupList();
    }
    public class BackClickListener implements View.OnClickListener{
        BackClickListener() {}

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
    /**
     * Swaps the header: the title and search icon are hidden while the search box and close icon
     * are shown.
     */
    public class SearchOpenListener implements View.OnClickListener{
        SearchOpenListener() {}

        @Override
        public void onClick(View view) {
            searchEditText.setVisibility(View.VISIBLE);
            searchCloseIcon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
        }
    }
    public class SearchCloseListener implements View.OnClickListener{
        SearchCloseListener() {}

        @Override
        public void onClick(View view) {
            // Clearing the text fires afterTextChanged with an empty string, which restores the
            // full list before the box is hidden.
            searchEditText.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when it is accepting text. The window token comes from
            // whichever view currently has focus.
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchEditText.setVisibility(View.GONE);
            searchCloseIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
        }
    }
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // adapter is null only before setupList runs. Any exception thrown while filtering is
            // logged instead of being passed up.
            if (adapter != null) {
                try {
                    adapter.filter(editable.toString()); // Filter the list by the search text
                } catch (Exception e) {
                    Log.e("AA", "Error : " + e);
                }
            }
        }
    }
    /**
     * Keeps two lists. visibleItems drives the rows, and allItems is a copy taken at construction
     * that filter always reads from, so narrowing the view never loses entries.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemHolder> {
        ArrayList<String> visibleItems = new ArrayList<>(); // The list that is displayed
        ArrayList<String> allItems = new ArrayList<>();


        /**
         * visibleItems shares the caller's list object, while allItems is a separate copy of its
         * contents.
         */
        public ListAdapter(Context context, ArrayList<String> items) {
            visibleItems = items;
            allItems = new ArrayList<>(visibleItems);
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        /**
         * A non-empty query keeps the items that contain the query in any of five case forms, and
         * an empty query resets visibleItems to a copy of allItems. Either way the RecyclerView is
         * redrawn. This is not a full case-insensitive match: for "dELHI" the forms are "delhi",
         * "DELHI" and "dELHI", then "DELHI" twice, so an item "Delhi" is not kept.
         */
        public void filter(String charText) {
            Log.e("InsideFilter", "Start");
            if (charText.length() != 0) {
                Log.e("InsideFilter", "Search Not Empty");
                Log.e("InsideFilter", "Contacts Buff  = " + allItems);
                // This also empties the activity's items list, since both names refer to the same
                // object until an empty query replaces visibleItems.
                visibleItems.clear();
                Log.e("InsideFilter", "Contacts Cleared" + visibleItems);
                String name = charText.toLowerCase();
                String name2 = charText.toUpperCase();
                // Taking character 0 relies on this branch running only for non-empty text.
                String name3 = (charText.substring(0, 1).toUpperCase()) + charText.substring(1);
                String name4 = capitalizeWords(charText);
                for (int i = 0; i < allItems.size(); i++) {
                    Log.e("InsideFilter", "Inside Loop of  Buff  = " + i);
                    if (
                            allItems.get(i).contains(charText) || allItems.get(i).contains(name) || allItems.get(i).contains(name2) || allItems.get(i).contains(name3) || allItems.get(i).contains(name4)
                    ) {
                        visibleItems.add(allItems.get(i));
                        Log.e("InsideFilter", "Data Added " + visibleItems);
                    }

                }
                if (visibleItems.isEmpty()) {
                    new ArrayList<>(allItems);
                }
            }
            Log.e("InsideFilter", "Data Added Else Part ");
            if (charText.length() == 0 && allItems != null) {
                Log.e("InsideFilter", "Buff Not  Null " + allItems);
                // After an empty query, visibleItems is a fresh copy of allItems and no longer the
                // list passed in from the activity.
                visibleItems = new ArrayList<>(allItems);
            }
            notifyDataSetChanged();

        }

        /**
         * Uppercases the first character and every character that follows a space, leaving all the
         * others unchanged. For example, "new delhi" becomes "New Delhi" and "nEW" becomes "NEW".
         */
        public String capitalizeWords(String str) {
            StringBuffer res = new StringBuffer(str);
            for (int i = 0; i < res.length(); i++) {
                if (i == 0 || res.charAt(i - 1) == ' ') {
                    res.setCharAt(i, Character.toUpperCase(res.charAt(i)));
                }
            }
            return res.toString();
        }

        /**
         * Title-cases each space-separated word for display but keeps "and" lowercase, so "JAMMU
         * AND KASHMIR" shows as "Jammu and Kashmir". The trailing space left by the join is
         * trimmed.
         */
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            String temp = visibleItems.get(position);
            String[] tempNames = temp.split(" ");
            for (int i = 0; i < tempNames.length; i++) {
                if(tempNames[i].toLowerCase().equals("and"))
                    tempNames[i] = tempNames[i].toLowerCase();
                else
                    tempNames[i] = tempNames[i].substring(0,1).toUpperCase()+tempNames[i].substring(1).toLowerCase();
            }

            String finalString = "";
            for (int i = 0; i < tempNames.length; i++) {
                finalString = finalString + tempNames[i] + " ";
            }
            holder.itemText.setText(finalString.trim());
            // A new listener is attached on every bind. It reads the holder's text at click time,
            // so it returns whatever the row shows when tapped.
            holder.itemText.setOnClickListener(new ItemClickListener(holder));
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_list, parent, false);
            return new ItemHolder(view);
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            TextView itemText;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                itemText = itemView.findViewById(R.id.tvItemShowList);
            }
        }

        public class ItemClickListener implements View.OnClickListener {
            final ItemHolder holder;
            ItemClickListener(ItemHolder holder) {
                this.holder = holder;
            }
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // The result carries the displayed, title-cased text rather than the raw string
                // from the database.
                data.putExtra("selItem", holder.itemText.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
