/*
 * A floating close button that sits in its own WindowManager window and can be dragged. A tap with
 * no movement removes both this close view and the float view through FloatViewManager. The
 * constructor inflates a layout found by name at runtime and writes its root size into static
 * fields, so the most recently built instance sets them. setLayoutParams must receive the params
 * the view was added with before any drag, because ACTION_MOVE writes x and y into them and passes
 * them to updateViewLayout.
 */
package com.zenbelia.sdkkit.framework.channel.plugins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * <pre>
 * 作  用：漂浮在屏幕顶层的关闭浮标 View，可拖动，点击后关闭浮标
 * </pre>
 */
public final class FloatCloseView extends LinearLayout {
	/**
	 * 整个浮标的宽度
	 */
	public static int floatWidth;
	/**
	 * 整个浮标的高度
	 */
	public static int floatHeight;
	/**
	 * 存储状态栏高度的变量
	 */
	private static int statusBarHeight = 0;
	/**
	 * WindowManager
	 */
	private WindowManager windowManager;
	/**
	 * X的偏移量
	 */
	private float touchOffsetX;
	/**
	 * Y的偏移量
	 */
	private float touchOffsetY;
	/**
	 * 按下时 X的位置
	 */
	private float downRawX;
	/**
	 * 按下时 Y的位置
	 */
	private float downRawY;
	/**
	 * 当前 X的位置
	 */
	private float currentRawX;
	/**
	 * 当前 Y的位置
	 */
	private float currentRawY;
	/**
	 * 显示位置
	 */
	private WindowManager.LayoutParams layoutParams;

	/**
	 * 构造方法
	 */
	public FloatCloseView(Context context) {
		super(context);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The layout and the id below are looked up by name with getIdentifier, so the resource
		// must exist in the host package under exactly these names.
		LayoutInflater.from(context).inflate(
				getResources().getIdentifier("sdk_framework_channel_float_close",
						"layout", context.getPackageName()), this);
		View view = findViewById(getResources().getIdentifier(
				"sdk_framework_channel_float_close_layout", "id", context.getPackageName()));
		// These are the root's LayoutParams values, so they are pixel sizes or the negative
		// MATCH_PARENT or WRAP_CONTENT constants.
		floatWidth = view.getLayoutParams().width;
		floatHeight = view.getLayoutParams().height;
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @return 状态栏高度
	 */
	private int getStatusBarHeight() {
		// A value of 0 means not yet read. A failed lookup leaves it at 0, so the lookup is tried
		// again on the next call.
		if (statusBarHeight == 0) {
			try {
				// The status bar height id is read by reflection from the platform's internal
				// R$dimen class. Any failure is caught and logged, and the height stays 0.
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimen = dimenClass.newInstance();
				Field field = dimenClass.getField("status_bar_height");
				int resourceId = (Integer) field.get(dimen);
				statusBarHeight = getResources()
						.getDimensionPixelSize(resourceId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 设置 LayoutParams 用来决定 位置信息
	 */
	public final void setLayoutParams(WindowManager.LayoutParams params) {
		layoutParams = params;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps where the finger touched inside the view, so during a drag the window's corner
			// keeps that same offset from the finger instead of jumping to it.
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			downRawX = event.getRawX();
			// Raw Y is reduced by the status bar height. Every later Y, including the one written
			// into layoutParams, uses the same reference.
			downRawY = event.getRawY() - getStatusBarHeight();
			currentRawX = event.getRawX();
			currentRawY = event.getRawY() - getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			currentRawX = event.getRawX();
			currentRawY = event.getRawY() - getStatusBarHeight();
			// For example, a touch 30 px from the view's left edge followed by a move to raw X 500
			// gives window x = 470.
			layoutParams.x = (int) (currentRawX - touchOffsetX);
			layoutParams.y = (int) (currentRawY - touchOffsetY);
			windowManager.updateViewLayout(this, layoutParams);
			break;
		case MotionEvent.ACTION_UP:
			// 没有移动则视为点击
			if ((downRawX == currentRawX) && (downRawY == currentRawY)) {
				// The test uses exact float equality. Any move event that changed the raw position
				// turns the gesture into a drag, so nothing is removed.
				FloatViewManager.removeCloseView(getContext());
				FloatViewManager.removeFloatView(getContext());
			}
			break;
		default:
			break;
		}
		// Returns true for every action so the view keeps receiving the MOVE and UP events that
		// follow a DOWN.
		return true;
	}

}
