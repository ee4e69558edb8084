/*
 * Starts the Cocos engine activity, then has SDKWrapper start the platform, payment and ad
 * managers.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

//游戏的启动Activity，启动后初始化各平台SDK
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKWrapper.getInstance().init(this);
	}
}
