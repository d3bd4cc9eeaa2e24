/*
 * Main screen; all its behavior comes from NavigationDrawerActivity, since onCreate adds nothing.
 */
package com.eldarix.lele.ui.sport.activity;

import android.os.Bundle;

import com.eldarix.lele.ui.NavigationDrawerActivity;

public class MainActivity extends NavigationDrawerActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
