package com.dordalor.cloud.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DatabaseHelper;
import com.dordalor.cloud.monitor.FileMonitorService;

/**
 * The start screen: the saved accounts, and a button that adds one.
 */
public class AccountsActivity extends FragmentActivity {
    public FileMonitorService monitorService;
    private AccountsActivity$1 monitorConnection;
    private ListView accountList;

    /** Asks whether the new account's server is reached over https or http. */
    public static class CreateAccountChoiceDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.choose_server)
                    .setItems(R.array.create_account_choices, new AccountsActivity$CreateAccountChoiceDialog$1(this)).create();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts);
        accountList = (ListView) findViewById(R.id.account_list);
        accountList.setOnItemClickListener(new AccountClick());
        findViewById(R.id.add_account).setOnClickListener(new AccountsActivity$2(this));
        monitorConnection = new AccountsActivity$1(this);
        bindService(new Intent(this, FileMonitorService.class), monitorConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountList.setAdapter(new ArrayAdapter<Account>(this, android.R.layout.simple_list_item_1,
                DatabaseHelper.getInstance(this).getAccounts()));
    }

    @Override
    protected void onDestroy() {
        unbindService(monitorConnection);
        super.onDestroy();
    }

    private class AccountClick implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Account account = (Account) parent.getItemAtPosition(position);
            startActivity(new Intent(AccountsActivity.this, BrowserActivity.class).putExtra("account", account));
        }
    }
}
