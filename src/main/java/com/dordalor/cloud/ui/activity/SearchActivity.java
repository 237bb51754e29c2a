/*
 * Runs a name search for the account on a background thread and lists each hit as "repo: path";
 * tapping a hit queues its download with the transfer service. The activity binds to
 * TransferService in onCreate and unbinds in onDestroy with the same connection object, and
 * txService is filled in through setTxService. results holds the last JSON array, and the adapter
 * is rebuilt from it in the same order, so a row position indexes the matching object.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.transfer.TransferService;
import com.dordalor.cloud.ui.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the account's files by name; tapping a result downloads it.
 */
public class SearchActivity extends FragmentActivity {
    private TransferService txService;
    private SearchActivity$1 connection;
    private Account account;
    private EditText queryText;
    private ArrayAdapter<String> adapter;
    private JSONArray results = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getParcelableExtra("account");
        setContentView(R.layout.search);
        queryText = (EditText) findViewById(R.id.search_query);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.search_results);
        list.setAdapter(adapter);
        Clicks clicks = new Clicks();
        list.setOnItemClickListener(clicks);
        findViewById(R.id.search_button).setOnClickListener(clicks);
        connection = new SearchActivity$1(this);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection is kept in a
        // field because unbindService needs the same instance.
        bindService(new Intent(this, TransferService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    static TransferService setTxService(SearchActivity activity, TransferService txService) {
        return activity.txService = txService;
    }

    private class Clicks implements View.OnClickListener, AdapterView.OnItemClickListener {
        public void onClick(View v) {
            String query = queryText.getText().toString().trim();
            // The query is trimmed first, so a blank or spaces-only entry gives a toast and starts
            // no search.
            if (query.length() == 0) ToastUtils.show(SearchActivity.this, R.string.query_empty);
            else new SearchTask().execute(query);
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                JSONObject result = results.getJSONObject(position);
                // The row's object supplies repo_name, repo_id and path; if a key is missing,
                // getString throws JSONException, which is shown as a toast and nothing is queued.
                txService.addDownloadTask(account, result.getString("repo_name"), result.getString("repo_id"), result.getString("path"));
                ToastUtils.show(SearchActivity.this, R.string.download_queued);
            } catch (JSONException e) {
                ToastUtils.show(SearchActivity.this, e.getMessage());
            }
        }
    }

    private class SearchTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... query) {
            try {
                // A fresh DataManager is made for each search, and a failure comes back as the
                // returned exception for the UI thread to show.
                return new DataManager(account).search(query[0]);
            } catch (SeafException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof SeafException) {
                ToastUtils.show(SearchActivity.this, ((SeafException) result).getMessage());
                return;
            }
            // results is replaced before the adapter is cleared and refilled, keeping the two in
            // step. optString gives an empty string for a missing key; a hit with repo_name Docs
            // and path /a.txt shows "Docs: /a.txt".
            results = (JSONArray) result;
            adapter.clear();
            for (int i = 0; i < results.length(); i++) {
                JSONObject o = results.optJSONObject(i);
                adapter.add(o.optString("repo_name") + ": " + o.optString("path"));
            }
        }
    }
}
