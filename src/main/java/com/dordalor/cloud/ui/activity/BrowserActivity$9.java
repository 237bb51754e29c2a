/*
 * Reacts to a pick in an app-choice dialog when sharing a file or folder. Both paths first fetch a
 * share link with a GetShareLinkDialog set up from the held repo ID, path, directory flag and the
 * activity's account. A custom action then copies the link to the clipboard through $9$1, while
 * picking an app points the share intent at it and lets $9$2 send the link. The nested listeners
 * reach val$shareIntent and the activity through this instance.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dordalor.cloud.ui.dialog.AppChoiceDialog;
import com.dordalor.cloud.ui.dialog.GetShareLinkDialog;

public class BrowserActivity$9 implements AppChoiceDialog.OnItemSelectedListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    public final /* synthetic */ String val$repoID;
    public final /* synthetic */ String val$path;
    public final /* synthetic */ boolean val$isdir;
    public final /* synthetic */ Intent val$shareIntent;
    
    public BrowserActivity$9(final BrowserActivity this$0, final String val$repoID, final String val$path, final boolean val$isdir, final Intent val$shareIntent) {
        this.this$0 = this$0;
        this.val$repoID = val$repoID;
        this.val$path = val$path;
        this.val$isdir = val$isdir;
        this.val$shareIntent = val$shareIntent;
    }
    
    @Override
    public void onCustomActionSelected(final AppChoiceDialog.CustomAction action) {
        // Every custom action takes this path; the action argument is never inspected.
        final GetShareLinkDialog gdialog = new GetShareLinkDialog();
        gdialog.init(this.val$repoID, this.val$path, this.val$isdir, this.this$0.getAccount());
        gdialog.setTaskDialogListener(new BrowserActivity$9$1(this, gdialog));
        gdialog.show(this.this$0.getSupportFragmentManager(), "DialogFragment");
    }
    
    @Override
    public void onAppSelected(final ResolveInfo appInfo) {
        final String className = appInfo.activityInfo.name;
        final String packageName = appInfo.activityInfo.packageName;
        // The intent is pointed at the chosen app before the link exists; $9$2 adds the link and
        // launches it once the task succeeds.
        this.val$shareIntent.setClassName(packageName, className);
        
        final GetShareLinkDialog gdialog = new GetShareLinkDialog();
        gdialog.init(this.val$repoID, this.val$path, this.val$isdir, this.this$0.getAccount());
        gdialog.setTaskDialogListener(new BrowserActivity$9$2(this, gdialog));
        // Each pick builds a new dialog and shows it under the same "DialogFragment" tag.
        gdialog.show(this.this$0.getSupportFragmentManager(), "DialogFragment");
    }
}
