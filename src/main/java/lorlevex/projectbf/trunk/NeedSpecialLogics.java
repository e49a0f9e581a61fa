/*
 * Answers whether a channel needs one of four special behaviours. getSpecailLogicIsNeeded first
 * runs needSpecialLogic to update the static flags for a GetPlatformId id, then returns the flag
 * chosen by whichOne. The flags are shared static state that lasts between calls, and only the
 * default branch resets one of them. A result can therefore depend on earlier calls made with
 * other ids.
 */
package lorlevex.projectbf.trunk;

import android.util.Log;

/**
 * <pre>
 *  作  用: 需要特殊逻辑的根据渠道编号判断, 例如支付屏蔽, 登录屏蔽等
 * </pre>
 */
public class NeedSpecialLogics {
	/** 需要屏蔽支付功能 */
	public static final int PAYLOCK = 1;
	/** 需要屏蔽登录按钮 */
	public static final int LOGINLOCK = 2;
	/**需要屏蔽快捷方式之类的特权 */
	public static final int SHORTCUT = 3;
	/**用户中心提示方式*/
	public static final int USERCENTERTOAST = 4;
	
	/**
	 * Starting values: only the shortcut flag is true. A platform case can change them, and they
	 * stay changed for later calls.
	 */
	private static boolean needPayLock = false;
	private static boolean needShortCut = true;
	private static boolean needLoginLock = false;
	private static boolean needNoUserCenterToast = false;
	
	/**
	 * 得到当前渠道是否需要某项特殊逻辑
	 * 
	 * @param platformId 渠道号
	 * @param whichOne 需要获取的属性(1-4)
	 * @return 是否需要
	 */
	public static boolean getSpecailLogicIsNeeded(int platformId,int whichOne){
		boolean isNeeded = false;
		// This logs the toast flag left by the previous call, before this call's update.
		Log.e("cocos2d-x Android----->", "设置账户中心提示初始值:" + needNoUserCenterToast);
		needSpecialLogic(platformId);
		
		// A whichOne outside 1 to 4 matches no case and returns false without logging.
		switch(whichOne){
		case PAYLOCK:
			isNeeded = needPayLock;
			Log.i("cocos2d-x Android----->","支付需要特殊逻辑"+isNeeded);
			break;
		case LOGINLOCK:
			isNeeded = needLoginLock;
			Log.i("cocos2d-x Android----->","登录需要特殊逻辑"+isNeeded);
			break;
		case SHORTCUT:
			isNeeded = needShortCut;
			Log.i("cocos2d-x Android----->","快捷方式需要特殊逻辑"+isNeeded);
			break;
		case USERCENTERTOAST :
			isNeeded = needNoUserCenterToast;
			Log.i("cocos2d-x Android----->","用户中心提示需要特殊逻辑"+isNeeded);
		}
		return isNeeded;
	}
	
	/**
	 * 根据渠道号设置特殊逻辑标记
	 * 
	 * @param platformId 渠道号
	 */
	public static void needSpecialLogic(int platformId){
		// Each case sets only the flags it names and keeps the rest. Example: a call with 21 sets
		// the shortcut flag to false. A later call with 9 goes to default and resets the toast
		// flag, but the shortcut flag stays false, so SHORTCUT still answers false.
		switch (platformId) {

		case GetPlatformId.LIANXIANG:
			needShortCut = false;
			needNoUserCenterToast = true;
			Log.e("cocos2d-x Android----->", "联想设置账户中心提示:" + needNoUserCenterToast);
			break;
		case GetPlatformId.SOUGOU:
			needShortCut = false;
			needNoUserCenterToast = true;
			Log.e("cocos2d-x Android----->", "搜狗设置账户中心提示:" + needNoUserCenterToast);
			break;
			//VIVO
		case GetPlatformId.VIVO :
			needNoUserCenterToast = true;
			Log.e("cocos2d-x Android----->", "VIVO设置账户中心提示:" + needNoUserCenterToast);
			break;
		case GetPlatformId.SHUNWANG:
			needPayLock = false;
			needShortCut = false;
			needNoUserCenterToast = true;
			
			break;
		case GetPlatformId.GUOPAN:
			needNoUserCenterToast = true;
			break;
		case GetPlatformId.M4399:
			needNoUserCenterToast = true;
			break;
		case GetPlatformId.MEIZU:
			needNoUserCenterToast = true;
			break;
		case GetPlatformId.KAOPU:
			needNoUserCenterToast = true;
			needShortCut = false;
			break;
		case GetPlatformId.CHONGCHONG:
			needNoUserCenterToast = true;
			break;
		case GetPlatformId.ZHUOYI:
			needPayLock = false;
			needNoUserCenterToast = true;
			break;
		case GetPlatformId.XINLANG:
			needNoUserCenterToast = true;
			break;
		// The default branch clears only the toast flag and leaves the pay, login and shortcut
		// flags as earlier calls set them.
		default:
			needNoUserCenterToast = false;
			Log.e("cocos2d-x Android----->", "没有特殊需求设置的渠道:" + needNoUserCenterToast);
			break;
		}
	}
}
