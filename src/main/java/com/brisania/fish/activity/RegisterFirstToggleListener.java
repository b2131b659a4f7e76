/*
 * Keeps the gender boxes exclusive: each change of the watched box sets femaleCheckBox to the
 * opposite state, so checking it clears female and unchecking it checks female.
 */
package com.brisania.fish.activity;

import android.widget.CompoundButton;

class RegisterFirstToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final RegisterActivity activity;

	RegisterFirstToggleListener(final RegisterActivity activity)
	{
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if(flag)
		{
			activity.femaleCheckBox.setChecked(false);
			return;
		} else
		{
			activity.femaleCheckBox.setChecked(true);
			return;
		}
	}
}
