/*
 * Rejects any edit to the activity's serverText that leaves it without the protocol prefix chosen
 * by securedConnectionSw, by snapshotting the text before each change and restoring it afterwards.
 */
package com.dordalor.cloud.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the server address prefixed with the protocol matching the secured connection switch.
 */
public class AccountDetailActivity$2 implements TextWatcher {

	public final AccountDetailActivity activity;

	public AccountDetailActivity$2(AccountDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Holds the text from the latest beforeTextChanged and is read by the matching
	 * afterTextChanged.
	 */
	private String oldText;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		oldText = activity.serverText.getText().toString();
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void afterTextChanged(Editable s) {
		String protocol = activity.securedConnectionSw.isChecked() ? "https://" : "http://";
		if (!activity.serverText.getText().toString().startsWith(protocol)) {
			activity.serverText.setText(oldText);
			activity.serverText.setSelection(protocol.length());
		}
	}
}
