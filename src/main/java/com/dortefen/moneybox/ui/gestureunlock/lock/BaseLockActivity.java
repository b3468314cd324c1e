/*
 * Base for lock screens. It reports the app start to the push agent on create. It also sets
 * GestureLockManager's shared visibility flag to true on create and back to false on destroy.
 */
package com.dortefen.moneybox.ui.gestureunlock.lock;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.message.PushAgent;

public class BaseLockActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
		GestureLockManager.setActivityVisible(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GestureLockManager.setActivityVisible(false);
	}
}
