/*
 * Handles a pick in CreateAccountChoiceDialog by starting AccountDetailActivity with a "status"
 * extra that says which of the two list entries was chosen.
 */
package com.dordalor.cloud.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

public class AccountsActivity$CreateAccountChoiceDialog$1 implements DialogInterface.OnClickListener {

	public final AccountsActivity.CreateAccountChoiceDialog fragment;

	public AccountsActivity$CreateAccountChoiceDialog$1(AccountsActivity.CreateAccountChoiceDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The 'which' argument contains the index position
		// of the selected item
		switch (which){
			case 0:
				// getActivity() supplies the Context, and it returns null if the fragment is no
				// longer attached.
				Intent one = new Intent(fragment.getActivity(), AccountDetailActivity.class);
				one.putExtra("status", "one");
				fragment.startActivity(one);
				break;
			case 1:
				Intent two = new Intent(fragment.getActivity(), AccountDetailActivity.class);
				two.putExtra("status", "two");
				fragment.startActivity(two);
				// Any index other than 0 or 1 leaves the switch without starting anything.
				break;
		}
	}
}
