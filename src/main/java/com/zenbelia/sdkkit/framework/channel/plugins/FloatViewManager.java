/*
 * Holds at most one float icon and one close view as overlay windows above the activity, in static
 * fields that every caller shares. A create call does nothing while its view exists, and a remove
 * call does nothing while it is null, so repeated calls add or remove nothing extra. Both windows
 * are anchored top-left; the close view sits at x 0 and the icon at x FloatCloseView.floatWidth.
 * isShowing looks only at the icon.
 */
package com.zenbelia.sdkkit.framework.channel.plugins;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * <pre>
 * 作  用：把浮标和关闭浮标作为窗口显示在游戏之上，或移除
 * </pre>
 */
public final class FloatViewManager {
	/** 浮标 */
	private static ImageView floatView;
	/** 关闭浮标 */
	private static FloatCloseView closeView;

	public static boolean isShowing() {
		return floatView != null;
	}

	public static void createFloatView(Context context) {
		if (floatView == null) {
			floatView = new ImageView(context);
			// The drawable is looked up by name in the host package at runtime; getIdentifier
			// returns 0 if no such drawable exists.
			floatView.setImageResource(context.getResources().getIdentifier(
					"sdk_framework_channel_float", "drawable", context.getPackageName()));
			// The offset puts the icon just right of the close view; for example, a floatWidth of
			// 48 places it at x 48.
			windowManager(context).addView(floatView, layoutParams(FloatCloseView.floatWidth));
		}
	}

	public static void createCloseView(Context context) {
		if (closeView == null) {
			closeView = new FloatCloseView(context);
			WindowManager.LayoutParams params = layoutParams(0);
			// The same params object is given to the view and to addView, so getLayoutParams on
			// the view returns its window params, which the drag test reads.
			closeView.setLayoutParams(params);
			windowManager(context).addView(closeView, params);
		}
	}

	public static void removeFloatView(Context context) {
		if (floatView != null) {
			windowManager(context).removeView(floatView);
			// Clearing the field makes isShowing report false and lets the next create add a new
			// view.
			floatView = null;
		}
	}

	public static void removeCloseView(Context context) {
		if (closeView != null) {
			windowManager(context).removeView(closeView);
			closeView = null;
		}
	}

	private static WindowManager.LayoutParams layoutParams(int x) {
		// Not focusable and not touch modal, so keys and touches outside the small window still
		// reach the game beneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);
		// Top-left gravity makes x and y offsets from the screen's top-left corner.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = x;
		return params;
	}

	private static WindowManager windowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
