/*
 * Builds the storage tab's view once: reads the data partition through StatFs and writes its total
 * and app-available bytes as size text. As on the memory tab, the values are taken when the view
 * is created and are not refreshed.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import solletro.callername.address.location.truecallerid.R;

/**
 * Second tab of the system usage screen: the size of the internal storage and the part of it
 * still free for apps, as StatFs reports them for the data partition.
 */
public class SystemInfoSecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info_second, container, false);
        Context context = inflater.getContext();
        // The data directory is the internal partition that holds app data.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) view.findViewById(R.id.total_storage_tv)).setText(Formatter.formatFileSize(context, statFs.getTotalBytes()));
        ((TextView) view.findViewById(R.id.free_storage_tv)).setText(Formatter.formatFileSize(context, statFs.getAvailableBytes()));
        return view;
    }
}
