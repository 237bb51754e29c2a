/*
 * Click handler that shows a new CreateAccountChoiceDialog on each click, through the activity's
 * support fragment manager, tagged "Choose a server".
 */
package com.dordalor.cloud.ui.activity;

import android.view.View;

public class AccountsActivity$2 implements View.OnClickListener {

	public final AccountsActivity activity;

	public AccountsActivity$2(AccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View btn) {
		new AccountsActivity.CreateAccountChoiceDialog().show(activity.getSupportFragmentManager(), "Choose a server");
	}
}
