/*
 * The main game activity, built on Cocos2dxActivity. It forwards lifecycle steps to SdkCommon and
 * TalkingDataGA and turns a first back press into SdkCommon.ExitGame. It also offers helpers that
 * download an update package, install an APK and restart the app. The latest instance is kept in a
 * static field so static code can reach it. TalkingData is set up in onCreate with an app id from
 * manifest meta-data and the package name as channel.
 */
package lorlevex.projectbf.trunk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ActivityApp extends Cocos2dxActivity{
	
	/**
	 * Created on the first toUpdate call and reused by later calls.
	 */
	private UpdateModule updateModule = null;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		
		SdkCommon.onConfigurationChanged();
	}
	static Cocos2dxActivity m_pCurrentInstance = null;
    static  Cocos2dxActivity getCurrentInstance()
    {
        return m_pCurrentInstance;
    }
    
    public ActivityApp() {
		// Set in the constructor, before onCreate runs. Each new instance replaces it, and it is
		// never cleared.
		m_pCurrentInstance = this; //在构造时，给全局变量赋值。这样就保证可以在静态函数中使用其实例
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkModule.setCtxAll(this);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SdkCommon.init();
		//TDGA
		initTalkingData();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		SdkCommon.onSaveInstanceState();
	}	
	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkCommon.onNewIntent();
    }
	@Override
	protected void onStop() {
		super.onStop();
		SdkCommon.onStop();
	}
	@Override
	protected void onDestroy() {
		// SDK teardown runs before super.onDestroy, while the other hooks call super first.
		SdkCommon.onDestroy();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		SdkCommon.onPause();
		TalkingDataGA.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		SdkCommon.onResume();
		TalkingDataGA.onResume(this);
}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Only a key event with repeat count 0 triggers exit, so holding the key does not repeat
		// it. The event still reaches super, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SdkCommon.ExitGame();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/** 
	 * TDGA 初始化
	 */
	protected void initTalkingData() {
		String appId = "YOUR_TALKINGDATA_APP_ID";
        String channelId = "";
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The meta-data value replaces the default. If the package lookup fails, the default
            // id and an empty channel are passed to init.
            appId = applicationInfo.metaData.getString("TD_APP_ID");
            channelId = getContext().getPackageName();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TalkingDataGA.init(this, appId, channelId);
	}
	
	public void installApk(String absolutePath)throws IOException{
		// Mode 644 makes the file readable by other users, such as the installer that the intent
		// opens.
		Runtime.getRuntime().exec("chmod 644 "+absolutePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(absolutePath);
		// A missing file is only logged; the install intent is still sent.
		if (!file.exists()) {
		    Log.d("FILE_NOTE_EXIST:",absolutePath);
		}
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		getContext().startActivity(intent);
	}
	
	public void reboot() {
		
	    // Starts a fresh instance in a new task, then kills this process so the app comes back
	    // from scratch.
	    Intent intent = new Intent(ActivityApp.this, ActivityApp.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    ActivityApp.this.startActivity(intent);

	    android.os.Process.killProcess(android.os.Process.myPid());

	}
	
	public void toUpdate(String packageUrl){
		Log.d("package_url",packageUrl);
		// The package is saved to the external storage root as <package name>.apk.
		String newApkPath = Environment.getExternalStorageDirectory()+"/"+getContext().getPackageName()+".apk";
		if(null==updateModule)
		{
			updateModule =  new UpdateModule();
			// The message handler is set up once, right after creation and before the first
			// download.
			updateModule.initMsgHandler();
		}
		updateModule.downloadPackage(packageUrl, newApkPath);
	}
}
