/*
 * Keeps the gender boxes exclusive: each change of the watched box sets maleCheckBox to the
 * opposite state, so checking it clears male and unchecking it checks male.
 */
package com.brisania.fish.activity;

import android.widget.CompoundButton;

class RegisterSecondToggleListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final RegisterActivity activity;

	RegisterSecondToggleListener(RegisterActivity registeractivity)
	{
		activity = registeractivity;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if(flag)
		{
			activity.maleCheckBox.setChecked(false);
			return;
		} else
		{
			activity.maleCheckBox.setChecked(true);
			return;
		}
	}
}
