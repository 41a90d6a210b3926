/*
 * Shows a draggable floating ball that sits inside a RelativeLayout and is positioned only through
 * its left, top and right margins, measured against a cached screen size. A drag moves those
 * margins within the screen bounds, and on release the ball snaps to the nearer side edge. A tap
 * opens a menu popup beside the ball, and dragging the finger into the centre of the screen hides
 * the ball's container and registers a shake callback instead. A handler message, queued five
 * seconds after creation, after a drag and after the menu closes, pushes the ball half off its
 * edge; each touch-down cancels it.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODensityUtil;
import com.ixtano.util.log.SOLogUtil;
import com.valtavo.msdk.listener.XPSensorEventListener;
import com.valtavo.msdk.util.ParamUtil;

/**
 * @Description 圆点view
 */
public class MenuBallImageView extends ImageView {

	private static final String TAG = MenuBallImageView.class.getName();
	private MenuBallImageView mMenuBallImageView;

	/*
	 * 悬浮球显示默认位置
	 */
	public static final int LEFT_TOP = 100;
	/**
	 * Only these six values, 100 to 105, are accepted by initCoordinate; any other position makes
	 * the constructor throw.
	 */
	public static final int LEFT_CENTER = 101;
	public static final int LEFT_BOTTOM = 102;
	public static final int RIGHT_TOP = 103;
	public static final int RIGHT_CENTER = 104;
	public static final int RIGHT_BOTTOM = 105;
	/**
	 * Resource ids resolved by name in initView, with "rw" or "yw" variants replacing the defaults
	 * for those SDK types.
	 */
	int xp_bubble_normal;
	int xp_bubble_press;

	
	Drawable drawableLeft;
	Drawable drawableRight;

	// 菜单弹窗
	public PopupWindow popupWindow = null;

	private Paint mPaint;
	/* 悬浮球宽高 */
	private int mBallsize = 0;
	/* 悬浮球当前外边距 */
	private int mMarginLeft = 0;
	private int mMarginTop = 0;
	private int mMarginRight = 0;
	/**
	 * Raw screen coordinates of the finger at ACTION_DOWN; every move is measured from here and
	 * not from the previous move.
	 */
	private int mFirstX;
	private int mFirstY;
	/**
	 * Margins at touch-down; each move adds its offset to these, so clamping at an edge never
	 * builds up over several moves.
	 */
	private int mLastMarginLeft = 0;
	private int mLastMarginTop = 0;
	private int mLastX;
	private int mLastY;
	/**
	 * Starts as the display size, then is replaced by the size of the ball's grandparent on each
	 * touch-down and in autoEdge.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	private Context mContext;
	private float mRadius = 12f;
	private float pointX = mRadius;
	private float pointY = mRadius;
	private int mBadgeCount = 0;
	private LinearLayout mMenuLayout;
	protected int mMenuLayoutWidth;
	private OnBallMoveListener mOnballMoveListener;
	/**
	 * Lets sayGoodbye run once; only the constructor sets it back to true.
	 */
	private boolean isSay = true;
	
	// 贴边后半隐藏悬浮球
	@SuppressLint("HandlerLeak")
	private Handler ghostViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// What 0 is the only message sent. With a 1080 px width and a 126 px ball, a ball on
			// the left gets left margin -63; one on the right gets left margin 1017 and right
			// margin -63, so half the ball is off screen.
			if (msg.what == 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
				if (mMarginLeft <= mScreenWidth / 2) {
					mMarginLeft = 0 - mBallsize / 2;
				} else {
					mMarginLeft = mScreenWidth - mBallsize / 2;
					mMarginRight = 0 - mBallsize / 2;
				}
				layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight,
						0);
				setLayoutParams(layoutParams);
				setBackgroundResource(xp_bubble_normal);
			}
			super.handleMessage(msg);
		}
	};

	private DisplayMetrics metrics;

	/**
	 * 悬浮球在默认位置
	 *
	 * @param context
	 *            上下文
	 * @param position
	 *            默认位置 LEFT_TOP ~ RIGHT_BOTTOM
	 */
	public MenuBallImageView(Context context, int position, OnBallMoveListener ballMoveListener) {
		// initView queues the delayed half-hide, so that message fires five seconds after
		// construction.
		super(context);
		this.initView(context, position);
		isSay = true;

		this.mOnballMoveListener = ballMoveListener;
	}

	/**
	 * 初始化悬浮球默认位置
	 *
	 * @param position
	 */
	private void initCoordinate(int position) {
		// Margins are pixel offsets from the parent's top-left corner. For example, LEFT_CENTER
		// with a 1920 px height and a 126 px ball gives top margin 960 - 63 = 897.
		switch (position) {
		case LEFT_TOP:
			mMarginTop = 0;
			mMarginLeft = 0;
			break;
		case LEFT_CENTER:
			mMarginLeft = 0;
			mMarginTop = mScreenHeight / 2 - mBallsize / 2;
			break;
		case LEFT_BOTTOM:
			mMarginLeft = 0;
			mMarginTop = mScreenHeight - mBallsize;
			break;
		case RIGHT_TOP:
			mMarginTop = 0;
			mMarginLeft = mScreenWidth - mBallsize;
			mMarginRight = 0;
			break;
		case RIGHT_CENTER:
			mMarginTop = mScreenHeight / 2 - mBallsize / 2;
			mMarginLeft = mScreenWidth - mBallsize;
			mMarginRight = 0;
			break;
		case RIGHT_BOTTOM:
			mMarginTop = mScreenHeight - mBallsize;
			mMarginLeft = mScreenWidth - mBallsize;
			mMarginRight = 0;
			break;
		default:
			throw new RuntimeException("Params Error in position");
		}
	}

	/**
	 * 描述：初始化所有的View
	 */
	private void initView(Context context, int position) {

		mContext = context;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		/* 画笔颜色为透明 */
		mPaint.setColor(Color.TRANSPARENT);
		// 悬浮球大小
		mBallsize = SODensityUtil.dip2px(mContext, 42);
		// Screen size must be known before initCoordinate computes margins from it, and margins
		// must be set before setLocation builds the layout params.
		obtainScreenValue();
		initCoordinate(position);
		this.setLocation();

		xp_bubble_normal = SOCommonUtil.getRes4Mip(mContext,
				"xp_bubble_normal");
		drawableLeft = getResources().getDrawable(
				SOCommonUtil.getRes4Dra(mContext, "xp_bubble_bg_left"))
				.mutate();
		drawableRight = getResources().getDrawable(
				SOCommonUtil.getRes4Dra(mContext, "xp_bubble_bg_right"))
				.mutate();
		xp_bubble_press = SOCommonUtil.getRes4Mip(mContext,
				"xp_bubble_press");
		if (ParamUtil.getSdkType().equals("rw")) {
			xp_bubble_normal = SOCommonUtil.getRes4Mip(mContext,
					"xp_bubble_normal_rw");
			xp_bubble_press = SOCommonUtil.getRes4Mip(mContext,
					"xp_bubble_press_rw");
			drawableLeft = getResources().getDrawable(
					SOCommonUtil.getRes4Dra(mContext, "xp_bubble_bg_left_rw"))
					.mutate();
			drawableRight = getResources()
					.getDrawable(
							SOCommonUtil.getRes4Dra(mContext,
									"xp_bubble_bg_right_rw")).mutate();
		}else if(ParamUtil.getSdkType().equals("yw")) {
			xp_bubble_normal = SOCommonUtil.getRes4Mip(mContext,
					"xp_bubble_normal_yw");
			xp_bubble_press = SOCommonUtil.getRes4Mip(mContext,
					"xp_bubble_press_yw");
			drawableLeft = getResources().getDrawable(
					 SOCommonUtil.getRes4Dra(mContext, "xp_bubble_bg_left_yw"))
					 .mutate();
			drawableRight = getResources()
					 .getDrawable(
					 SOCommonUtil.getRes4Dra(mContext,
					 "xp_bubble_bg_right_yw")).mutate();
		}
		// Normal image first; the pressed image is shown only while the menu popup is open.
		this.setBackgroundResource(xp_bubble_normal);

		// 5s 后贴边半隐藏
		ghostViewHandler.sendEmptyMessageDelayed(0, 5000);
	}

	/**
	 * 描述：获得屏幕宽高
	 */
	private void obtainScreenValue() {
		mIsScreenLandscape = SODensityUtil.isScreenLandscape(mContext);
		mVirtualBarHeigh = SODensityUtil.getVirtualBarHeigh(mContext);
		// Display metrics are read only while a dimension is still zero, so later calls keep sizes
		// taken from the parent view.
		if (mScreenHeight == 0 || mScreenWidth == 0) {
			metrics = mContext.getResources().getDisplayMetrics();
		 	mScreenWidth = metrics.widthPixels;
		 	mScreenHeight = metrics.heightPixels;
		}
	}

	private XPSensorEventListener mXPSEListener;
	private boolean mIsScreenLandscape;
	private int mVirtualBarHeigh;

	/**
	 * 悬浮球消失后，注册摇一摇监听
	 */
	private void onMenuBallDismissing() {
		// The sensor listener is fetched once; each call replaces its shake callback with one that
		// forwards to the ball's listener.
		if (mXPSEListener == null) {
			mXPSEListener = XPSensorEventListener.getInstance(mContext);
		}
		mXPSEListener.setmOnShakeListener(new XPSensorEventListener.OnShakeListener() {
			@Override
			public void onShake() {
				mOnballMoveListener.onShake();
			}
		});
	}

	private void sayGoodbye() {
		if(!isSay) return;
		// Shows a toast, vibrates for one second, then hides the parent RelativeLayout rather than
		// the ball, so the whole container disappears.
		Toast.makeText(mContext,
				"下次再见，奴家会想你的！~", Toast.LENGTH_SHORT).show();
		// A failure to get or use the vibrator is only printed, so hiding the container and
		// registering the shake callback still go ahead.
		try {
			Vibrator virator = (Vibrator) mContext
					.getSystemService(Context.VIBRATOR_SERVICE);
			virator.vibrate(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RelativeLayout menu_ball_relative = (RelativeLayout) getParent();
		menu_ball_relative.setVisibility(View.GONE);
		menu_ball_relative.clearFocus();
		menu_ball_relative.setFocusable(false);
		isSay = false;
		onMenuBallDismissing();
	}

	/**
	 * 设置悬浮球的位置
	 */
	private void setLocation() {
		// Pinning the params to the parent's left and top makes the left and top margins act as
		// absolute coordinates within the parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mBallsize, mBallsize);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, 0);
		setLayoutParams(layoutParams);
	}

	/**
	 * 显示菜单
	 */
	@SuppressLint("NewApi")
	private void showBallMenu() {
		// With no menu layout set, a tap does nothing; the ball stays visible and in place.
		if (mMenuLayout == null) {
			return;
		}
		// A popup is built only when none exists; onDismiss clears the field, so each opening
		// after a dismissal builds a new one.
		if(null == popupWindow) {
			popupWindow = new PopupWindow(mMenuLayout,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(null);
			popupWindow.setAnimationStyle(SOCommonUtil.getRes4Sty(mContext, "xp_pop_anim_style"));
		}
		// The ball is hidden while the menu shows and made visible again in onDismiss.
		setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		
		// Snaps the ball fully onto the nearer edge first, undoing any half-hide, so the popup
		// lines up with the edge.
		if (mMarginLeft <= mScreenWidth / 2) {
			mMarginLeft = 0;
		} else {
			mMarginLeft = mScreenWidth - mBallsize;
			mMarginRight = 0;
		}
		
		layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, 0);
		setLayoutParams(layoutParams);

		int[] location = new int[2];
		this.getLocationOnScreen(location);
		SOLogUtil.e(TAG, ((location[0]) + "," + (location[1])), ParamUtil.isDebug);
		SOLogUtil.e(TAG, (mMenuLayoutWidth + "," + getWidth()), ParamUtil.isDebug);
		// Before the menu has been laid out its width is 0, so the width passed to setMenuLayout
		// is used instead.
		int width = mMenuLayout.getWidth();
		if(mMenuLayout.getWidth() == 0) {
			width = mMenuLayoutWidth;
		}
		SOLogUtil.e(TAG, (width + "," + getWidth()), ParamUtil.isDebug);
		// View.setBackground exists only from API 16; older versions use the deprecated
		// setBackgroundDrawable.
		int sdk_int = Build.VERSION.SDK_INT;
		if (mMarginLeft <= mScreenWidth / 2) {
			if (sdk_int < 16) {
				mMenuLayout.setBackgroundDrawable(drawableLeft);
			} else {
				mMenuLayout.setBackground(drawableLeft);
			}
			popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1]);
		} else {
			if (sdk_int < 16) {
				mMenuLayout.setBackgroundDrawable(drawableRight);
			} else {
				mMenuLayout.setBackground(drawableRight);
			}
			// Right-aligns the menu with the screen edge, e.g. 1080 - 400 = 680 for a 400 px menu.
			popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, mScreenWidth - width, location[1]);
		}

		setBackgroundResource(xp_bubble_press);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundResource(xp_bubble_normal);
				popupWindow = null;
				// 5s 后贴边半隐藏
				ghostViewHandler.sendEmptyMessageDelayed(0, 5000);
				setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 自动贴边
	 */
	public void autoEdge() {
		// Uses the ball's grandparent as the screen area and does nothing if there is none.
		ViewGroup parentView = (ViewGroup) ((RelativeLayout) getParent())
				.getParent();
		if (null == parentView) {
			return;
		}
		mScreenWidth = parentView.getWidth();
		mScreenHeight = parentView.getHeight();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		// Chooses the side by the ball's left margin: with width 1080 the left edge is chosen for
		// margins up to 540, otherwise the margin becomes 1080 - ball size.
		if (mMarginLeft <= mScreenWidth / 2) {
			mMarginLeft = 0;
		} else {
			mMarginLeft = mScreenWidth - mBallsize;
		}
		layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, 0);
		setLayoutParams(layoutParams);
	}

	/**
	 * 设置角标数量
	 *
	 * @param num
	 */
	public void isShowBadge(int num) {
		// Only stores the count; nothing in this class reads it.
		mBadgeCount = num;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true, so the ball consumes the whole gesture and keeps getting move and
		// up events.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a queued half-hide from moving the ball while the finger is down.
			ghostViewHandler.removeMessages(0);
			RelativeLayout view = (RelativeLayout) getParent();
			if (view != null) {
				ViewGroup parentView = (ViewGroup) view.getParent();
				mScreenWidth = parentView.getWidth();
				mScreenHeight = parentView.getHeight();
			}
			// 绑定手指放下坐标和初始预设坐标
			mFirstX = (int) event.getRawX();
			mFirstY = (int) event.getRawY();
			mLastMarginLeft = mMarginLeft;
			mLastMarginTop = mMarginTop;

			break;

		case MotionEvent.ACTION_MOVE:

			// For example, touch-down at x = 100 with a starting margin of 20 and a move to x =
			// 160 gives dx = 60 and margin 80, then clamped to between 0 and screen width minus
			// ball size.
			int dx = (int) event.getRawX() - mFirstX;
			int dy = (int) event.getRawY() - mFirstY;
			mMarginLeft = mLastMarginLeft + dx;
			mMarginTop = mLastMarginTop + dy;
			if (mMarginLeft <= 0) {
				mMarginLeft = 0;
			} else if (mMarginLeft + mBallsize >= mScreenWidth) {
				mMarginLeft = mScreenWidth - mBallsize;
			}

			if (mMarginTop <= 0) {
				mMarginTop = 0;
			} else if (mMarginTop + mBallsize >= mScreenHeight) {
				mMarginTop = mScreenHeight - mBallsize;
			}

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
			layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, 0);
			this.setLayoutParams(layoutParams);
			// 绑定最后坐标
			mLastX = (int) event.getRawX();
			mLastY = (int) event.getRawY();

			// 拖到屏幕中心区域时隐藏悬浮球
			int deleteInfBound = SODensityUtil.dip2px(mContext, 40);
			int inletInfXBoundMin = mScreenWidth / 2 - deleteInfBound;
			int inletInfXBoundMax = mScreenWidth / 2 + deleteInfBound;
			int inletInfYBoundMin = mScreenHeight / 2 - deleteInfBound;
			int inletInfYBoundMax = mScreenHeight / 2 + deleteInfBound;
			if (mLastX > inletInfXBoundMin && mLastX < inletInfXBoundMax) {
				if (mLastY > inletInfYBoundMin && mLastY < inletInfYBoundMax) {
					sayGoodbye();
				}
			}

			// Tips appear only when the finger has moved more than 8 px on both axes at once.
			if(Math.abs(mFirstX - mLastX) > 8 && Math.abs(mFirstY - mLastY) > 8){
				if(mOnballMoveListener != null)
					mOnballMoveListener.showTips();
			}

			isDraw = true;
			break;

		case MotionEvent.ACTION_UP:
			isDraw = false;
			mLastX = (int) event.getRawX();
			mLastY = (int) event.getRawY();

			// A tap needs under 8 px of travel on both axes; a release with 20 px across and 3 px
			// down counts as a drag, so the ball snaps to an edge and a half-hide is queued.
			if(Math.abs(mFirstX - mLastX) < 8 && Math.abs(mFirstY - mLastY) < 8){
				showBallMenu();
			}else{
				// 5s 后贴边半隐藏
				ghostViewHandler.sendEmptyMessageDelayed(0, 5000);
				// 自动贴边
				autoEdge();
			}
			
			// Tips are hidden on every release, even if showTips was never called.
			if(mOnballMoveListener != null){
				mOnballMoveListener.hideTips();
			}
			break;
		}
		return true;
	}

	private boolean isDraw = true;

	/**
	 * Must be called before a tap can open the menu; the width is the fallback used before the
	 * menu has been measured.
	 */
	public void setMenuLayout(LinearLayout menuLayout, int width) {
		mMenuLayout = menuLayout;
		mMenuLayoutWidth = width;
		// A click anywhere on the menu layout dismisses the popup, which triggers the onDismiss
		// reset in showBallMenu.
		mMenuLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Callbacks from the ball: showTips and hideTips follow the drag, and onShake fires once the
	 * ball has been dismissed and the device is shaken.
	 */
	public interface OnBallMoveListener {
		public void showTips();
		public void hideTips();
		public void onShake();
	}
}
