/*
 * Sets the main layout and, only on a fresh start, puts a HomeFragment with an empty "param"
 * argument into frame_container.
 */
package com.nortator.engdict;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.nortator.KodePos.R;

/**
 * The start: puts HomeFragment into frame_container, with the "param" argument that it reads.
 */
public class MainActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// After a recreation the fragment manager restores the fragment itself, and a new one
		// would replace it.
		if (savedInstanceState == null) {
			Bundle bundle = new Bundle();
			bundle.putString("param", "");
			Fragment fragment = new HomeFragment();
			fragment.setArguments(bundle);
			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		}
	}
}
