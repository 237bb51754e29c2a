/*
 * Lists the transfer service's downloads, then its uploads, as one text row each, rebuilt from
 * scratch every second from onResume until onPause. Redraw posts itself again on the handler after
 * each pass, so removeCallbacks in onPause is what ends the loop.
 */
package com.dordalor.cloud.ui.fragment;

import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.dordalor.cloud.R;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TransferService;
import com.dordalor.cloud.transfer.UploadTaskInfo;
import com.dordalor.cloud.ui.activity.BrowserActivity;

import java.io.File;

/**
 * Page 1 of the browser: the transfer service's downloads and uploads with their state, redrawn
 * every second while shown.
 */
public class TransferFragment extends ListFragment {
    private final Handler handler = new Handler();
    private final Redraw redraw = new Redraw();
    private ArrayAdapter<String> adapter;

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            // Created on the first resume only and kept across pause and resume.
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
            setListAdapter(adapter);
        }
        // Runs once right away so the list is filled at once; each run then schedules the next.
        redraw.run();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(redraw);
        super.onPause();
    }

    private class Redraw implements Runnable {
        public void run() {
            TransferService tx = ((BrowserActivity) getActivity()).txService;
            adapter.clear();
            // Without a bound service the list stays empty and is tried again on the next tick.
            if (tx != null) {
                for (DownloadTaskInfo info : tx.getAllDownloadTaskInfos())
                    adapter.add(getString(R.string.download_row, info.pathInRepo, info.state));
                for (UploadTaskInfo info : tx.getAllUploadTaskInfos())
                    adapter.add(getString(R.string.upload_row, new File(info.localFilePath).getName(), info.state));
            }
            handler.postDelayed(this, 1000);
        }
    }
}
