package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dordalor.cloud.R;
import com.dordalor.cloud.ui.PrefixSwitcher;
import com.dordalor.cloud.ui.ToastUtils;

/**
 * Single sign-on: the server's address is handed to the browser, where the identity provider
 * takes over.
 */
public class ShibbolethActivity extends FragmentActivity {
    private EditText serverText;
    private CheckBox httpsCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shibboleth);
        serverText = (EditText) findViewById(R.id.shib_server);
        httpsCheckBox = (CheckBox) findViewById(R.id.shib_https);
        httpsCheckBox.setChecked(true);
        serverText.setText("https://");
        serverText.setOnFocusChangeListener(new ShibbolethActivity$2(this));
        serverText.addTextChangedListener(new ShibbolethActivity$3(this));
        httpsCheckBox.setOnCheckedChangeListener(new PrefixSwitcher(serverText));
        findViewById(R.id.shib_next).setOnClickListener(new ShibbolethActivity$1(this));
    }

    static String getUrl(ShibbolethActivity activity) {
        return activity.serverText.getText().toString().trim();
    }

    /** A URL with a host is accepted; otherwise the user is told why not. */
    static boolean checkUrl(ShibbolethActivity activity, String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && host.length() > 0) return true;
        ToastUtils.show(activity, R.string.invalid_url);
        return false;
    }

    static void openInBrowser(ShibbolethActivity activity, String url) {
        // ACTION_VIEW hands the URI to whatever app handles it, and no result comes back to this
        // activity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static EditText getServerText(ShibbolethActivity activity) {
        return activity.serverText;
    }

    static CheckBox getHttpsCheckBox(ShibbolethActivity activity) {
        return activity.httpsCheckBox;
    }
}
