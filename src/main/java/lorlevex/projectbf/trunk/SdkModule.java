package lorlevex.projectbf.trunk;

import android.app.Activity;

/**
 * <pre>
 *  作  用: 游戏各 SDK 模块的基类, 持有当前运行的 Activity
 * </pre>
 */
public class SdkModule {
	protected static Activity ctx = null;

	public static void setCtxAll(Activity activity) {
		ctx = activity;
	}
}
