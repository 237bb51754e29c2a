package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dordalor.cloud.ui.dialog.AppChoiceDialog;
import com.dordalor.cloud.util.Utils;

import java.io.File;

/**
 * Handles the app the user picked to open a file with.
 */
public class BrowserActivity$7 implements AppChoiceDialog.OnItemSelectedListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    public final /* synthetic */ Intent val$sendIntent;
    public final /* synthetic */ File val$file;
    public final /* synthetic */ String val$repoName;
    public final /* synthetic */ String val$repoID;
    public final /* synthetic */ String val$path;
    
    public BrowserActivity$7(final BrowserActivity this$0, final Intent val$sendIntent, final File val$file, final String val$repoName, final String val$repoID, final String val$path) {
        this.this$0 = this$0;
        this.val$sendIntent = val$sendIntent;
        this.val$file = val$file;
        this.val$repoName = val$repoName;
        this.val$repoID = val$repoID;
        this.val$path = val$path;
    }
    
    @Override
    public void onCustomActionSelected(final AppChoiceDialog.CustomAction action) {
    }
    
    @Override
    public void onAppSelected(final ResolveInfo appInfo) {
        final String className = appInfo.activityInfo.name;
        final String packageName = appInfo.activityInfo.packageName;
        // The chosen app is set as the explicit target before either branch, so both the direct
        // launch and showFetchFileDialog open that same app.
        this.val$sendIntent.setClassName(packageName, className);
        
        // offline with a local copy: open it directly, otherwise fetch it first
        if (!Utils.isNetworkOn() && this.val$file.exists()) {
            this.this$0.startActivity(this.val$sendIntent);
        }
        else {
            // Reached when online, or offline with no local file; the chosen app, the intent and
            // the repo and path of the file go to showFetchFileDialog.
            BrowserActivity.showFetchFileDialog(this.this$0, appInfo, this.val$sendIntent, this.val$repoName, this.val$repoID, this.val$path);
        }
    }
}
