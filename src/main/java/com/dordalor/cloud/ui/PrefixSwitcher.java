package com.dordalor.cloud.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Rewrites the "http://" or "https://" prefix of a server field when its https control toggles.
 */
public class PrefixSwitcher implements CompoundButton.OnCheckedChangeListener {
    private final EditText serverText;

    public PrefixSwitcher(EditText serverText) {
        this.serverText = serverText;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean https) {
        String rest = serverText.getText().toString().replaceFirst("^https?://", "");
        serverText.setText((https ? "https://" : "http://") + rest);
        serverText.setSelection(serverText.getText().length());
    }
}
