/*
 * Connects the game to Google Play Games sign-in and leaderboards, Firebase Analytics, Play Store
 * rating, text sharing, a support email and app signing fingerprints. init stores the context,
 * creates the analytics instance and then tries to sign in, and it must run before the instance
 * methods that use mainActive or mFirebaseAnalytics. Most static entry points post to the UI
 * thread through SDKWrapper.mainActivity before calling the matching instance method. Leaderboard
 * actions fall back to sign-in when no account is recorded.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.osramgame.xcrdmx.R;

import java.util.Timer;
import java.util.TimerTask;

//这个类负责各种平台接口
public class SDKMgr{
	private final static String DEUBGTAG="jswrapper";
	private static SDKMgr mInstace = null;
	/**
	 * Context from init, null until then; every instance method that starts an intent or a Google
	 * client uses it.
	 */
	private Context mainActive = null;
	/**
	 * Set only by initFirebase during init; logEvent relies on it.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;
	
	/**
	 * Request code that tags the leaderboard screen's result when it returns to the activity.
	 */
	private static final int RC_LEADERBOARD_UI = 9004;
	
	//SDKMgr是全局单例
	public static SDKMgr getInstance(){
		if (mInstace == null){
			mInstace = new SDKMgr();
		}
		return mInstace;
	}
	
	//初始化SDK
	public void init(Context curActive){
		// Assigned before sign-in starts, because signInSilently reads it.
		mainActive = curActive;
		Log.d(DEUBGTAG,"初始化SDK");
		//初始化firebase
		initFirebase();
		//启动登陆Google
		signInSilently();
	}
	
	//延时显示一次提示
	public void showToast(String msg,int second){
		// One-shot timer: after second*1000 ms (3 gives 3000 ms) it cancels itself and posts the
		// toast to the UI thread, since TimerTask runs on the timer's own thread.
		Timer timer = new Timer();//初始化一个定时器
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run(){
						Toast.makeText(SDKWrapper.mainActivity,msg,Toast.LENGTH_SHORT).show();
					}});
			}
		}, second*1000);
	}
	
	//Google-无感知登陆
	public void signInSilently(){
		Log.d(DEUBGTAG,"开始登录");
		
		//检测是否已经登录过
		GoogleSignInOptions options=GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
		
		// An existing account that already holds the games scopes needs nothing more.
		if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(mainActive),options.getScopeArray())) {
		    //最后已登录
			Log.d(DEUBGTAG,"登陆成功");
		} else {
			Log.d(DEUBGTAG,"显示登陆");
		    //未登录，尝试无提示登录
			GoogleSignIn.getClient(mainActive, options).silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
		        @Override
		        public void onComplete(Task<GoogleSignInAccount> task) {
		            if (task.isSuccessful()) {
		                // 安静的登录成功，可以使用响应的GoogleSignInAccount对象
		                GoogleSignInAccount signedInAccount = task.getResult();
		            } else {
		                // 静默登录失败，改为有提示登录
		                googleSignIn();
		            }
		        }
		    });
				
		}
	}
	
	//Google-显示登陆
	private void googleSignIn(){
		//获取登录提示的Intent并显示
		mainActive.startActivity(GoogleSignIn.getClient(mainActive, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent());
	}

	//Google-提交成绩
	public void activitySubmitScore(int value,String Uuid){
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mainActive);
		// With no account, sign-in is started and this score is not sent; the caller has to submit
		// it again.
		if(account==null) {
			signInSilently();
		}else {
			Log.d(DEUBGTAG,"上传分数="+value+" "+Uuid);
			// Takes the leaderboard id first and then the score.
			Games.getLeaderboardsClient(mainActive, account).submitScore(Uuid,value);
		}
	}
	
	//static-启动成绩上传
	public static void submitScore(int value,String Uuid){
		Log.d(DEUBGTAG,"开始上传分数="+value+" "+Uuid);
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				SDKMgr.getInstance().activitySubmitScore(value,Uuid);
			}});
	}
	
	//Google-显示排行榜
	public void activityShowLeaderboard(String Uuid){
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mainActive);
		if(account==null)  {
			signInSilently();
		}else {
			// The leaderboard screen opens only from the success listener of the intent request.
			Games.getLeaderboardsClient(mainActive, account).getLeaderboardIntent(Uuid).addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override public void onSuccess(Intent intent) {
					SDKWrapper.mainActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
				}
			});
		}
	}
	
	//static-显示排行榜
	public static void showLeaderboard(String Uuid){
		Log.d(DEUBGTAG,"显示排行榜:"+Uuid);
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				SDKMgr.getInstance().activityShowLeaderboard(Uuid);
			}});
	}
	
	//Google-应用评价
	public void activityAppraiseApp(String str){
		try {
			// Opens the store page for the given package id, limited to the Play Store app; a
			// failure such as a missing store app is shown as a toast with the exception text.
			Uri uri = Uri.parse("market://details?id="+str);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
			goToMarket.setPackage("com.android.vending");
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainActive.startActivity(goToMarket);
		} catch (Exception e) {
			Toast.makeText(mainActive,e.toString(),Toast.LENGTH_SHORT).show();
		}
	}
	
	//static-应用评价
	public static void appraiseApp(String appid){
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				SDKMgr.getInstance().activityAppraiseApp(appid);
			}});
	}
	
	//Google-分享应用链接
	public void activityShareAppURL(String str){
		try {
		    Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    sendIntent.setType("text/plain");
		    sendIntent.putExtra(Intent.EXTRA_TEXT, str);
		    // The chooser title is the localized text for the key given to
		    // SDKWrapper.getOSLanguage.
		    mainActive.startActivity(Intent.createChooser(sendIntent, SDKWrapper.getOSLanguage("COMMON_SHARE_GAME")));
		} catch (Exception e) {
			Toast.makeText(mainActive,e.toString(),Toast.LENGTH_SHORT).show();
		}
	}
	
	//static-分享应用链接
	public static void shareAppURL(String url){
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				SDKMgr.getInstance().activityShareAppURL(url);
			}});
	}
	
	//FireBase-初始化
	private void initFirebase(){
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(SDKWrapper.mainActivity);
	}
	
	//FireBase-统计日志信息
	public void logEvent(String str,int count){
		Bundle bundle = new Bundle();
		// The count goes out as a string parameter named "count", so 5 is sent as "5".
		bundle.putString("count", count+"");
		Log.d(DEUBGTAG,"开始统计"+str+"_"+bundle.toString());
		mFirebaseAnalytics.logEvent(str,bundle);
	}
	
	//static-统计日志信息
	public static void appLogEvent(String str,int count){
		// Unlike the other static entry points, this one does not switch to the UI thread, and
		// init must have run first.
		getInstance().logEvent(str,count);
	}
	
	//static-联系客服
	public static void sendCustomerMsg(){
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				SDKMgr.getInstance().sendPlayerMsg();
			}});
	}
	
	//发给客服邮件
	private void sendPlayerMsg(){
		Resources res = SDKWrapper.mainActivity.getResources();
        // 启动系统邮件
        Intent i = new Intent(Intent.ACTION_SEND); 
        // The message/rfc822 type narrows the chooser to mail apps; the subject is the app name
        // and the body is empty.
        i.setType("message/rfc822");
        String[] tos = { "support@mail.example"};
        i.putExtra(Intent.EXTRA_EMAIL, tos);
        i.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name));   
        i.putExtra(Intent.EXTRA_TEXT, "");
        SDKWrapper.mainActivity.startActivity(Intent.createChooser(i, SDKWrapper.getOSLanguage("COMMON_CHOOSE_EMAIL_APP_TIP")));
	}
	
	//获取签名信息
	public static String getAppSignInfo(String type){
		// compareTo gives exact, case-sensitive matching; any other value, such as "SHA1" or an
		// unknown name, returns the SHA-1 fingerprint.
		if(type.compareTo("MD5")==0){
			return AppSigning.getMD5(SDKWrapper.getInstance().getContext());
		}else if(type.compareTo("SHA256")==0){
			return AppSigning.getSHA256(SDKWrapper.getInstance().getContext());
		}else{
			return AppSigning.getSha1(SDKWrapper.getInstance().getContext());
		}	
	}
}
