/*
 * Records whether the watched view holds focus into the activity's isServerFocused field,
 * overwriting it on every focus event and logging each change under the AccountDetailActivity tag.
 */
package com.dordalor.cloud.ui.activity;

import android.util.Log;
import android.view.View;

public class AccountDetailActivity$1 implements View.OnFocusChangeListener {

	public final AccountDetailActivity activity;

	public AccountDetailActivity$1(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d("AccountDetailActivity", "serverText has focus: " + (hasFocus?"yes":"no"));
		activity.isServerFocused = hasFocus;
	}
}
