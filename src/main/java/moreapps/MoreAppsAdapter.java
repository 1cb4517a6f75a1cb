/*
 * Binds a list of app entries to grid cells. onCreateViewHolder inflates item_more_app, ViewHolder
 * keeps its image and name views, and onBindViewHolder fills them and sets a click listener on
 * each bind. The list is held by reference, so changes to it show only after the owner notifies
 * the adapter. Images load through Glide, with the launcher icon shown while loading.
 */
package moreapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.MoreAppModel;

/**
 * The more-apps grid of the exit screen: each cell shows an app's name and image, and a tap opens
 * its link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MoreAppModel> apps;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is final, so the click listener captures the one bound now; a recycled cell
        // gets a new listener on its next bind.
        final MoreAppModel app = apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(context).load(app.getImage()).placeholder(R.mipmap.ic_launcher).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The link opens with ACTION_VIEW, so any app that handles its scheme may take
                    // it; when none does, the catch shows a toast instead of crashing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.more_app_image);
            name = itemView.findViewById(R.id.more_app_name);
        }
    }
}
