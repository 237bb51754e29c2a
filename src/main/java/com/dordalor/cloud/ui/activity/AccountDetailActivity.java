package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.DatabaseHelper;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.PrefixSwitcher;

/**
 * Logs in to a server with email and password; the account is saved and its files are shown.
 */
public class AccountDetailActivity extends FragmentActivity {
    public boolean isServerFocused;
    public EditText serverText;
    public CompoundButton securedConnectionSw;
    private EditText emailText;
    private EditText passwordText;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_detail);
        serverText = (EditText) findViewById(R.id.server);
        securedConnectionSw = (CompoundButton) findViewById(R.id.secured_connection);
        emailText = (EditText) findViewById(R.id.email);
        passwordText = (EditText) findViewById(R.id.password);
        statusText = (TextView) findViewById(R.id.status);
        boolean secure = "one".equals(getIntent().getStringExtra("status"));
        securedConnectionSw.setChecked(secure);
        serverText.setText(secure ? "https://" : "http://");
        serverText.setOnFocusChangeListener(new AccountDetailActivity$1(this));
        serverText.addTextChangedListener(new AccountDetailActivity$2(this));
        securedConnectionSw.setOnCheckedChangeListener(new PrefixSwitcher(serverText));
        Buttons buttons = new Buttons();
        findViewById(R.id.login).setOnClickListener(buttons);
        findViewById(R.id.single_sign_on).setOnClickListener(buttons);
    }

    private void login() {
        String server = serverText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        String password = passwordText.getText().toString();
        if (server.replaceFirst("^https?://", "").length() == 0 || email.length() == 0 || password.length() == 0) {
            statusText.setText(R.string.fields_empty);
            return;
        }
        statusText.setText(R.string.working);
        new LoginTask().execute(server.replaceAll("/+$", ""), email, password);
    }

    private class Buttons implements View.OnClickListener {
        public void onClick(View v) {
            if (v.getId() == R.id.login) login();
            else startActivity(new Intent(AccountDetailActivity.this, ShibbolethActivity.class));
        }
    }

    private class LoginTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... params) {
            try {
                return DataManager.login(params[0], params[1], params[2]);
            } catch (SeafException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof SeafException) {
                statusText.setText(((SeafException) result).getMessage());
                return;
            }
            DatabaseHelper.getInstance(AccountDetailActivity.this).saveAccount((Account) result);
            startActivity(new Intent(AccountDetailActivity.this, BrowserActivity.class).putExtra("account", (Account) result));
            finish();
        }
    }
}
