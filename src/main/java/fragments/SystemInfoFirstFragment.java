/*
 * Builds the memory tab's view once: inflates the layout, fills a MemoryInfo from ActivityManager,
 * and writes the total and available bytes into two text views. The values are a snapshot and
 * change only when the view is created again.
 */
package fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import solletro.callername.address.location.truecallerid.R;

/**
 * First tab of the system usage screen: the device's total RAM and the RAM still available, as
 * ActivityManager reports them when the tab is created.
 */
public class SystemInfoFirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info_first, container, false);
        Context context = inflater.getContext();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        ((TextView) view.findViewById(R.id.total_ram_tv)).setText(Formatter.formatFileSize(context, memoryInfo.totalMem));
        ((TextView) view.findViewById(R.id.available_ram_tv)).setText(Formatter.formatFileSize(context, memoryInfo.availMem));
        return view;
    }
}
