/*
 * Exit screen offering a rate prompt, yes/no/more choices and a two-column grid of other apps. The
 * grid reads a static cache of MoreAppModel entries in AdConfig. On most visits it shuffles and
 * shows that cache; otherwise loadMoreApps fetches JSON through Volley, keeps the entries whose
 * ids appear in the comma-separated AdConfig.moreAppIds, and refills the cache. Whether the rate
 * prompt appears is stored as a boolean in shared preferences named after the package.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AppClass;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.MoreAppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moreapps.MoreAppsAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdExitActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    public String requestTag = "string_req";
    List<String> appIds = new ArrayList<>();
    private MoreAppsAdapter adapter;

    private RelativeLayout rateDialog, exitDialog;

    private GridLayoutManager layoutManager;
    public ArrayList<MoreAppModel> apps = new ArrayList<>();
    private ImageView yesButton, moreButton, noButton;
    ImageView rateIcon, cancelIcon;
    List<String> moreAppIds;

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so Back leaves the app instead of returning to the previous screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_exit);

        String idList = AdConfig.moreAppIds;
        // "a,b" gives ["a","b"], but spaces are kept, so "a, b" yields " b", which does not equal
        // the id "b" in the later contains check.
        String[] separated = idList.split(",");


        moreAppIds = Arrays.asList(separated);


        rateDialog = (RelativeLayout) findViewById(R.id.ratedialog);
        exitDialog = (RelativeLayout) findViewById(R.id.exit_dialog);
        yesButton = (ImageView) findViewById(R.id.ad_exit_yes);
        moreButton = (ImageView) findViewById(R.id.ad_exit_more);
        noButton = (ImageView) findViewById(R.id.ad_exit_no);
        rateIcon = (ImageView) findViewById(R.id.ic_rate);
        cancelIcon = (ImageView) findViewById(R.id.ic_cancel);
        // Registering a listener makes these panels clickable, so taps on them are consumed there
        // and do not reach the views beneath.
        exitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rateDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The prompt shows on every visit until the rate icon is tapped; the cancel icon hides it
        // only for the current screen.
        Boolean rateStatus = sharedPreferences.getBoolean("ratedialog", false);
        if (!rateStatus) {
            rateDialog.setVisibility(View.VISIBLE);
        } else {
            rateDialog.setVisibility(View.GONE);
        }
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.setVisibility(View.GONE);
            }
        });
        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory value at once and writes it to disk in the
                // background, and the next onCreate reads the flag.
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("ratedialog", true).apply();
                rateDialog.setVisibility(View.GONE);
                openStore("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this and the no button start the next screen without finishing this one.
                Intent thanks = new Intent(getApplicationContext(), AdThankActivity.class);
                startActivity(thanks);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getApplicationContext(), AdMainActivity.class);
                startActivity(main);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.splash_recyclerview);
        recyclerView.setFocusable(false);
        layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        // This counter is static, so it persists across visits while the process lives. If it was
        // 9 it becomes 10 here, and 10 % 10 == 0 forces a fetch even when the cache is full.
        AdConfig.exitCount++;

        // The list is fetched again when empty or on every tenth visit
        if (AdConfig.showMoreApps) {
            if (AdConfig.moreAppsList.size() == 0 || AdConfig.exitCount % 10 == 0) {
                loadMoreApps();
            } else {
                // The shared list is shuffled in place, so anything else that reads
                // AdConfig.moreAppsList sees the new order too.
                Collections.shuffle(AdConfig.moreAppsList);
                adapter = new MoreAppsAdapter(AdExitActivity.this, AdConfig.moreAppsList);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }

        }


    }

    private void loadMoreApps() {
        // The URL is baseUrl, urlPath and urlFile joined with no separator added. Volley delivers
        // the response on the main thread, so the listener can update views directly.
        final String s = AppClass.baseUrl + AdConfig.urlPath + AdConfig.urlFile;
        StringRequest request = new StringRequest(Request.Method.GET, s
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {

                    try {
                        JSONObject jObj = new JSONObject(response);
                        // The cache is cleared only after "moreapp" is found, so a response
                        // without that key throws into the catch and leaves the old cache intact.
                        JSONArray jsonArray = jObj.getJSONArray("moreapp");
                        // The static cache is refilled from this fetch, so it keeps one copy of
                        // each app.
                        AdConfig.moreAppsList.clear();
                        // Parsing json
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing. The catch then ends the
                            // loop, and the entries added before the bad item are kept.
                            String app_id = obj.getString("id");
                            String app_name = obj.getString("appname");
                            String app_opt = obj.getString("appimage");
                            String app_link = obj.getString("applink");
                            appIds.add(app_id);
                            // Only apps whose id appears in AdConfig.moreAppIds, other than this
                            // one, are shown and cached.
                            if (moreAppIds.contains(app_id)) {
                                MoreAppModel bmodel = new MoreAppModel();
                                bmodel.setId(app_id);
                                bmodel.setName(app_name);
                                bmodel.setImage(app_opt);
                                bmodel.setLink(app_link);
                                apps.add(bmodel);
                                if (getPackageName().equalsIgnoreCase(app_opt)) {
                                    apps.remove(bmodel);
                                } else {
                                    AdConfig.moreAppsList.add(bmodel);
                                }

                            }
                            Collections.shuffle(apps);
                            adapter = new MoreAppsAdapter(AdExitActivity.this, apps);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged. The grid keeps whatever adapter it already had, which
                // on a fresh fetch is none.
                VolleyLog.d("", "Error: " + error.getMessage());
            }
        });


        AppClass.getInstance().addToRequestQueue(request, requestTag);
    }

    public void openStore(String check) {
        Uri uri = Uri.parse(check);
        Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {

            startActivity(goToPlayStore);
        } catch (ActivityNotFoundException e) {

            // An ACTION_VIEW intent fails with ActivityNotFoundException when no app can open the
            // URL; the user then sees a toast instead of a crash.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
