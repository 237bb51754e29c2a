/*
 * Lets the user walk from the account's repo list into one repo's folders and pick a folder.
 * NavContext holds the current location; list taps and Back change it and then start a LoadTask.
 * The task captures the repo and folder when it is built, fetches them from DataManager in the
 * background, and rebuilds the list on the UI thread. items and the adapter are filled side by
 * side, so a row position finds its object. After each load, OK and new folder are enabled only
 * inside a repo.
 */
package com.dordalor.cloud.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafDirent;
import com.dordalor.cloud.data.SeafRepo;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.NavContext;
import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.dialog.NewDirDialog;
import com.dordalor.cloud.ui.dialog.PasswordDialog;
import com.dordalor.cloud.ui.dialog.TaskDialog;
import com.dordalor.cloud.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a folder of the account: its repos, then their folders. OK returns repoNAME, repoID,
 * dir and account.
 */
public class SeafilePathChooserActivity extends FragmentActivity {
    private final NavContext navContext = new NavContext();
    private Account account;
    private DataManager dataManager;
    /**
     * The objects behind the rows, in adapter order: repos at the top level, and only folder
     * entries inside a repo.
     */
    private final List<Object> items = new ArrayList<Object>();
    private ArrayAdapter<String> adapter;
    private TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account comes from the launching intent's "account" extra, and one DataManager built
        // from it serves the password check and every load.
        account = getIntent().getParcelableExtra("account");
        dataManager = new DataManager(account);
        setContentView(R.layout.chooser);
        pathText = (TextView) findViewById(R.id.current_path);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.chooser_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SeafilePathChooserActivity$1(this));
        findViewById(R.id.ok).setOnClickListener(new SeafilePathChooserActivity$2(this));
        findViewById(R.id.cancel).setOnClickListener(new SeafilePathChooserActivity$3(this));
        findViewById(R.id.new_folder).setOnClickListener(new NewFolderClick());
        loadList(this, false);
    }

    public void onListItemClick(View v, int position, long id) {
        Object item = items.get(position);
        if (item instanceof SeafRepo) {
            SeafRepo repo = (SeafRepo) item;
            // A repo that still needs a password is not entered yet: the password dialog opens and
            // navContext is left unchanged.
            if (dataManager.needsPassword(repo.id)) {
                showPasswordDialog(repo.id, repo.name, new SeafilePathChooserActivity$4(this, v, position, id));
                return;
            }
            navContext.setRepo(repo.id, repo.name);
        } else {
            // Inside a repo items holds only folders, so a tap descends by joining the folder name
            // onto the current path.
            navContext.setDir(Utils.pathJoin(navContext.getDirPath(), ((SeafDirent) item).name));
        }
        loadList(this, false);
    }

    @Override
    public void onBackPressed() {
        // At the repo list there is nothing to go up to, so Back falls through to the default
        // handling; inside a repo it calls goUp and reloads instead.
        if (!navContext.inRepo()) {
            super.onBackPressed();
            return;
        }
        navContext.goUp();
        loadList(this, false);
    }

    private void showPasswordDialog(String repoID, String repoName, TaskDialog.TaskDialogListener listener) {
        PasswordDialog dialog = new PasswordDialog();
        dialog.init(repoID, repoName, account);
        dialog.setTaskDialogListener(listener);
        dialog.show(getSupportFragmentManager(), "DialogFragment");
    }

    static NavContext getNavContext(SeafilePathChooserActivity activity) {
        return activity.navContext;
    }

    static Account getAccount(SeafilePathChooserActivity activity) {
        return activity.account;
    }

    /** Loads the repos, or the folders of the current folder. */
    static void loadList(SeafilePathChooserActivity activity, boolean forceRefresh) {
        activity.new LoadTask(forceRefresh).execute();
    }

    static void reload(SeafilePathChooserActivity activity) {
        loadList(activity, false);
    }

    private class NewFolderClick implements View.OnClickListener {
        public void onClick(View v) {
            NewDirDialog dialog = new NewDirDialog();
            dialog.init(navContext.getRepoID(), navContext.getDirPath(), account);
            dialog.setTaskDialogListener(new SeafilePathChooserActivity$6(SeafilePathChooserActivity.this));
            dialog.show(getSupportFragmentManager(), "DialogFragment");
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, Object> {
        private final boolean forceRefresh;
        /**
         * repoID and dir are captured on the UI thread when the task is built, so the fetch and a
         * password retry use that location even if navContext moves meanwhile.
         */
        private final String repoID = navContext.getRepoID();
        private final String dir = navContext.getDirPath();

        LoadTask(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // A null repoID means the top level, so repos are listed; otherwise the entries of
                // the captured folder. The exception is returned, not thrown, so onPostExecute
                // handles it on the UI thread.
                return repoID == null ? dataManager.getRepos(forceRefresh) : dataManager.getDirents(repoID, dir, forceRefresh);
            } catch (SeafException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof SeafException) {
                SeafException e = (SeafException) result;
                // Code 423 opens the password dialog for the captured repo and hands forceRefresh
                // to its listener; any other error is only toasted, and the list stays as it was.
                if (e.getCode() == 423)
                    showPasswordDialog(repoID, navContext.getRepoName(), new SeafilePathChooserActivity$5(SeafilePathChooserActivity.this, forceRefresh));
                else ToastUtils.show(SeafilePathChooserActivity.this, e.getMessage());
                return;
            }
            items.clear();
            adapter.clear();
            // Files are skipped in both lists, which keeps positions aligned. Example: entries
            // [file a.txt, folder photos] give one row, "photos", with items[0] holding that
            // folder's dirent.
            for (Object item : (List<?>) result) {
                if (item instanceof SeafRepo) adapter.add(((SeafRepo) item).name);
                else if (((SeafDirent) item).dir) adapter.add(((SeafDirent) item).name);
                else continue;
                items.add(item);
            }
            boolean inRepo = navContext.inRepo();
            // Inside a repo the header is the repo name followed directly by the dir path, with no
            // separator added here; at the top level it is the libraries label.
            pathText.setText(inRepo ? navContext.getRepoName() + navContext.getDirPath() : getString(R.string.libraries));
            findViewById(R.id.ok).setEnabled(inRepo);
            findViewById(R.id.new_folder).setEnabled(inRepo);
        }
    }
}
