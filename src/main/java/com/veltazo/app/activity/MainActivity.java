/*
 * Older host screen that places a Nearbylvyou fragment in fragment_container and keeps two account
 * flags, isConflict and isCurrentAccountRemoved, across recreation through the saved instance
 * state; both default to false.
 */
package com.veltazo.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.lvyou.Nearbylvyou;

/**
 * 旧版主界面: 放附近的人 (Nearbylvyou)
 */
public class MainActivity extends FragmentActivity {
	/** 账号在别处登录 */
	public boolean isConflict = false;
	/** 账号被删除 */
	private boolean isCurrentAccountRemoved = false;

	public boolean getCurrentAccountRemoved() {
		return isCurrentAccountRemoved;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isConflict = savedInstanceState.getBoolean("isConflict", false);
			isCurrentAccountRemoved = savedInstanceState.getBoolean(Constant.ACCOUNT_REMOVED, false);
		}
		setContentView(R.layout.activity_main);
		// After recreation the fragment manager restores the existing fragment itself, so adding
		// it again here would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new Nearbylvyou()).commit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean(Constant.ACCOUNT_REMOVED, isCurrentAccountRemoved);
		super.onSaveInstanceState(outState);
	}
}
