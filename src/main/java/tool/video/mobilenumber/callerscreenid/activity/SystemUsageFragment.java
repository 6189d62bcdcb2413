/*
 * Fills a system-info page with memory and internal-storage use. onCreateView reads a total and a
 * free amount from the activity service's memory info and from StatFs on the data directory, and
 * showUsage writes each pair as three formatted sizes.
 */
package tool.video.mobilenumber.callerscreenid.activity;

import android.app.ActivityManager;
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

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Second system page: memory and internal storage use, each as total, used and free.
 */
public class SystemUsageFragment extends Fragment {

    /**
     * Used is derived, not read: with total 4,000,000,000 and free 1,500,000,000 bytes, the used
     * view shows 2,500,000,000 bytes in formatted form.
     */
    private void showUsage(View rootView, int totalId, int usedId, int freeId, long total, long free) {
        ((TextView) rootView.findViewById(totalId)).setText(Formatter.formatFileSize(getActivity(), total));
        ((TextView) rootView.findViewById(usedId)).setText(Formatter.formatFileSize(getActivity(), total - free));
        ((TextView) rootView.findViewById(freeId)).setText(Formatter.formatFileSize(getActivity(), free));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.hgch__fragment_system_info_page2, container, false);
        // getMemoryInfo fills the object passed in; free memory here is availMem, what the system
        // reports as available.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        showUsage(rootView, R.id.ram_total_val, R.id.ram_used_val, R.id.ram_free_val,
                memoryInfo.totalMem, memoryInfo.availMem);
        // Measures the data partition; getAvailableBytes is the space available to apps there.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        showUsage(rootView, R.id.storage_total_val, R.id.storage_used_val, R.id.storage_free_val,
                statFs.getTotalBytes(), statFs.getAvailableBytes());
        return rootView;
    }
}
