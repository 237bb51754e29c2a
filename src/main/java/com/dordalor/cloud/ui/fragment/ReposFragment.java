/*
 * Shows either the account's repos or one folder of a repo, depending on whether the browser's
 * shared navigation context is inside a repo. Taps move that navigation context and then redraw,
 * and long presses hand the item to the browser's action menu. Lists come from the data manager's
 * cache when it has them. Otherwise LoadTask fetches them off the main thread and then shows them,
 * asks for a password on a 423 answer, or shows the error as a toast.
 */
package com.dordalor.cloud.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafDirent;
import com.dordalor.cloud.data.SeafRepo;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.NavContext;
import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.activity.BrowserActivity;
import com.dordalor.cloud.ui.activity.BrowserActivity$3;
import com.dordalor.cloud.ui.dialog.PasswordDialog;
import com.dordalor.cloud.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of the browser: the repos, or the folder that the navigation context points at.
 */
public class ReposFragment extends ListFragment {
    /**
     * The cast assumes the host is BrowserActivity and fails under any other activity.
     */
    private BrowserActivity getBrowser() {
        return (BrowserActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the ListView exists only once the fragment's view has been created.
        getListView().setOnItemLongClickListener(new LongClick());
        refreshView();
    }

    /** Reloads the current list from the server. */
    public void refresh() {
        new LoadTask(true).execute();
    }

    /** Redraws the current list from the cache, loading it when there is none. */
    public void refreshView() {
        NavContext nav = getBrowser().navContext;
        DataManager dm = getBrowser().getDataManager();
        // A null from the cache means nothing is cached yet and starts a load, while an empty list
        // is shown as it is.
        List<?> items = nav.inRepo() ? dm.getCachedDirents(nav.getRepoID(), nav.getDirPath()) : dm.getCachedRepos();
        // Passes forceRefresh false, unlike refresh(), so the data manager decides whether to
        // reach the server.
        if (items == null) new LoadTask(false).execute();
        else show(items);
    }

    private void show(List<?> items) {
        NavContext nav = getBrowser().navContext;
        // Inside a repo the title is the repo name followed by the folder path, e.g. "Docs" and
        // "/notes" give "Docs/notes"; at the top level it is the account email.
        getBrowser().setTitle(nav.inRepo() ? nav.getRepoName() + nav.getDirPath() : getBrowser().getAccount().email);
        // ArrayAdapter changes the list it is given, so the copy keeps the caller's list, possibly
        // the cached one, apart from the adapter.
        setListAdapter(new ItemAdapter(new ArrayList<Object>(items)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        BrowserActivity browser = getBrowser();
        NavContext nav = browser.navContext;
        // At the top level the item is a SeafRepo; anything else is treated as a SeafDirent by the
        // cast below.
        Object item = getListAdapter().getItem(position);
        if (item instanceof SeafRepo) {
            SeafRepo repo = (SeafRepo) item;
            nav.setRepo(repo.id, repo.name);
            browser.enableUpButton();
            // Showing an empty list first replaces the old repo list under the new repo title
            // before the dialog appears.
            if (browser.getDataManager().needsPassword(repo.id)) {
                show(new ArrayList<Object>());
                showPasswordDialog();
            } else {
                refreshView();
            }
        } else {
            SeafDirent dirent = (SeafDirent) item;
            // Joins with one slash: "/" and "a.txt" give "/a.txt", "/notes" and "a.txt" give
            // "/notes/a.txt".
            String path = Utils.pathJoin(nav.getDirPath(), dirent.name);
            if (dirent.dir) {
                nav.setDir(path);
                refreshView();
            } else {
                browser.openFile(path);
            }
        }
        // Runs after every branch so the menu matches the new location.
        browser.supportInvalidateOptionsMenu();
    }

    private void showPasswordDialog() {
        NavContext nav = getBrowser().navContext;
        PasswordDialog dialog = new PasswordDialog();
        dialog.init(nav.getRepoID(), nav.getRepoName(), getBrowser().getAccount());
        dialog.setTaskDialogListener(new BrowserActivity$3(getBrowser()));
        dialog.show(getFragmentManager(), "DialogFragment");
    }

    private class LongClick implements AdapterView.OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            getBrowser().showItemActions(getListAdapter().getItem(position));
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    private class ItemAdapter extends ArrayAdapter<Object> {
        ItemAdapter(List<Object> items) {
            // ArrayAdapter fills text1 with each item's toString; getView then overwrites both
            // text lines.
            super(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            Object item = getItem(position);
            TextView title = (TextView) view.findViewById(android.R.id.text1);
            TextView detail = (TextView) view.findViewById(android.R.id.text2);
            if (item instanceof SeafRepo) {
                SeafRepo repo = (SeafRepo) item;
                title.setText(repo.name);
                String flags = repo.encrypted ? getString(R.string.encrypted) : "";
                // Joins the labels with ", ": an encrypted repo with daily notification on shows
                // both, otherwise only the one that applies, or nothing.
                if (repo.daily) flags += (flags.length() > 0 ? ", " : "") + getString(R.string.daily_notification_on);
                detail.setText(flags);
            } else {
                SeafDirent dirent = (SeafDirent) item;
                title.setText(dirent.name);
                detail.setText(dirent.dir ? getString(R.string.folder) : getString(R.string.bytes, dirent.size));
            }
            return view;
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, Object> {
        private final boolean forceRefresh;
        private final String repoID;
        private final String dirPath;
        private final DataManager dm;

        /**
         * Repo, path and data manager are read here on the main thread, so doInBackground never
         * touches the navigation context.
         */
        LoadTask(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            this.repoID = getBrowser().navContext.getRepoID();
            this.dirPath = getBrowser().navContext.getDirPath();
            this.dm = getBrowser().getDataManager();
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // A null repo ID means the top level, so the repo list is loaded instead of a
                // folder.
                return repoID != null ? dm.getDirents(repoID, dirPath, forceRefresh) : dm.getRepos(forceRefresh);
            } catch (SeafException e) {
                // The exception is returned rather than thrown so that onPostExecute can handle it
                // on the main thread.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // Drops the result when the fragment was detached during the load, since getActivity()
            // would then be null.
            if (!isAdded()) return;
            if (result instanceof List) {
                show((List<?>) result);
            } else if (((SeafException) result).getCode() == 423) {
                showPasswordDialog();
            } else {
                ToastUtils.show(getActivity(), ((SeafException) result).getMessage());
            }
        }
    }
}
