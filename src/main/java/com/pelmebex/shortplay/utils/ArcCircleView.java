/*
 * Draws a circular progress ring: a full background circle, a round-capped arc sweeping clockwise
 * from the top by mAngleValue degrees, and a centred progress text with optional lines above and
 * below it. Every setter stores its value and calls invalidate so onDraw repaints with it. Color
 * setters take resource ids and resolve them through the Context saved by init, which every
 * constructor calls.
 */
package com.pelmebex.shortplay.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcCircleView extends View {
	private String mText = "0%";
	private String mTopText = "";
	private String mBottomText = "";
	/**
	 * Sweep of the progress arc in degrees, derived from a percentage by setProgress.
	 */
	private int mAngleValue = 0;
	/**
	 * Ring size in pixels; onDraw centres a box of this width horizontally and places it between
	 * 10% and 90% of this value from the top.
	 */
	private float mWidth = 100;

	// 背景圆色
	private int mCircleBackgroundColor = 0x4C11AF9C;
	// 进度颜色
	private int mProgressColor = 0xFFFFFFFF;
	// 顶部文字颜色
	private int mTopTextColor = 0xFFFFFFFF;
	private int mBottomTextColor = 0xFFFFFFFF;
	// 进度文字颜色
	private int mTextColor = 0xFFFFFFFF;
	// 圆宽度
	private int mStrokeWidth = 8;
	// 圆宽度
	private int mInnerStrokeWidth = 7;
	// 进度文字大小
	private int mTextSize = 12;
	// 顶部文字大小
	private int mTopTextSize = 10;
	/**
	 * mTextPaint is shared by all three texts, so each draw sets its own size and color before
	 * drawing.
	 */
	private Paint mTextPaint, mArcCirclePaint;
	private Context mContext;

	private void init(Context context) {
		this.mContext = context;
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setLinearText(true);

		mArcCirclePaint = new Paint();
		mArcCirclePaint.setAntiAlias(true);
		mArcCirclePaint.setStyle(Paint.Style.STROKE);
	}

	public ArcCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ArcCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ArcCircleView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Sets the ring size used by onDraw, not the view's measured width.
	 */
	public void setWidth(float width) {
		this.mWidth = width;
		invalidate();
	}

	/**
	 * 设置背景圆色，默认未0x4C11AF9C
	 *
	 * @param res
	 */
	public void setCircleBackgroundColor(int res) {
		mCircleBackgroundColor = mContext.getResources().getColor(res);
		invalidate();
	}

	/**
	 * 设置进度颜色，默认未0xFFFFFFFF
	 *
	 * @param res
	 */
	public void setProgressColor(int res) {
		mProgressColor = mContext.getResources().getColor(res);
		invalidate();
	}

	/**
	 * 设置进度文字颜色，默认未0xFFFFFFFF
	 *
	 * @param res
	 */
	public void setTextColor(int res) {
		mTextColor = mContext.getResources().getColor(res);
		invalidate();
	}

	/**
	 * 设置顶部文字颜色
	 *
	 * @param res
	 */
	public void setTopTextColor(int res) {
		mTopTextColor = mContext.getResources().getColor(res);
		invalidate();
	}

	/**
	 * 设置底部文字颜色
	 *
	 * @param res
	 */
	public void setBottomTextColor(int res) {
		mBottomTextColor = mContext.getResources().getColor(res);
		invalidate();
	}

	/**
	 * 设置背景圆圈宽度
	 *
	 * @param width
	 */
	public void setStrokeWidth(int width) {
		mStrokeWidth = width;
		invalidate();
	}

	/**
	 * 设置进度外环宽度
	 *
	 * @param width
	 */
	public void setInnerStrokeWidth(int width) {
		mInnerStrokeWidth = width;
		invalidate();
	}

	/**
	 * 设置进度文字大小
	 *
	 * @param size
	 */
	public void setTextSize(int size) {
		mTextSize = size;
		invalidate();
	}

	/**
	 * 设置顶部文字大小
	 *
	 * @param size
	 */
	public void setTopTextSize(int size) {
		mTopTextSize = size;
		invalidate();
	}

	/**
	 * 设置进度百分比
	 *
	 * @param value
	 */
	public void setProgress(float value) {
		// A percentage maps to degrees, for example 25 gives (int)(360*0.25) = 90 and 50.5 gives
		// 181.
		int tempAngle = (int) (360.0 * (value * 1.0 / 100.0));
		// Values over 100, and any value whose angle truncates to 0, leave the previous angle and
		// text in place; the label is built from the float, so 25 shows as 25.0%.
		if (tempAngle != 0 && value <= 100) {
			mAngleValue = tempAngle;
			mText = value + "%";
		}
		invalidate();
	}

	/**
	 * 设置进度文字
	 *
	 * @param text
	 */
	public void setText(String text) {
		// Only the label changes; the next setProgress call that passes its check overwrites it.
		this.mText = text;
		invalidate();
	}

	/**
	 * 设置顶部文字
	 *
	 * @param text
	 */
	public void setTopText(String text) {
		this.mTopText = text;
		invalidate();
	}

	/**
	 * 设置底部文字
	 *
	 * @param text
	 */
	public void setBottomText(String text) {
		this.mBottomText = text;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制外环背景
		mArcCirclePaint.setColor(mCircleBackgroundColor);
		mArcCirclePaint.setStrokeWidth(mStrokeWidth);
		int viewWidth = getMeasuredWidth();

		RectF arcRect = new RectF();
		// Example with mWidth 100 in a 300 wide view: left 100, right 200, top 10, bottom 90, a
		// box 100 wide by 80 high.
		arcRect.left = (viewWidth - mWidth) / 2;
		arcRect.top = mWidth * 0.1f;
		arcRect.right = (viewWidth - mWidth) / 2 + mWidth;
		arcRect.bottom = mWidth * 0.9f;

		// 左右距离应相等
		if (arcRect.right - arcRect.left > arcRect.bottom - arcRect.top) {
			float dValue = (arcRect.right - arcRect.left - (arcRect.bottom - arcRect.top)) / 2;
			arcRect.left += dValue;
			arcRect.right -= dValue;
		}

		// 旋转360度，画出圆环背景
		canvas.drawArc(arcRect, 270, 360, false, mArcCirclePaint);

		// 开始画内在圆弧有颜色的，进度环
		mArcCirclePaint.setColor(mProgressColor);
		mArcCirclePaint.setStrokeCap(Paint.Cap.ROUND);
		mArcCirclePaint.setStrokeWidth(mInnerStrokeWidth);

		// 从-90度（顶部）开始画
		canvas.drawArc(arcRect, 270, mAngleValue, false, mArcCirclePaint);

		// 画进度中间文字
		mTextPaint.setTextSize(mTextSize);
		int textXPosition = viewWidth / 2 - (int) mTextPaint.measureText(mText, 0, mText.length()) / 2;
		Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
		// The baseline centres the font box on the view height: with height 100, top -12 and
		// bottom 3, ((100-3)+(-12))/2 = 42 in integer math, minus top gives 54; this matches the
		// ring's centre only when the view height equals mWidth.
		int textYPosition = ((getMeasuredHeight() - fontMetrics.bottom) + fontMetrics.top) / 2 - fontMetrics.top;

		mTextPaint.setColor(mTextColor);
		canvas.drawText(mText, textXPosition, textYPosition, mTextPaint);

		// 画上面文字
		if (mTopText != null && !mTopText.equals("")) {
			mTextPaint.setTextSize(mTopTextSize);
			int topTextXPosition = viewWidth / 2 - (int) mTextPaint.measureText(mTopText, 0, mTopText.length()) / 2;
			mTextPaint.setColor(mTopTextColor);
			canvas.drawText(mTopText, topTextXPosition, textYPosition - 20, mTextPaint);
		}

		// 画下面文字
		if (mBottomText != null && !mBottomText.equals("")) {
			mTextPaint.setTextSize(mTopTextSize);
			int bottomTextXPosition = viewWidth / 2 - (int) mTextPaint.measureText(mBottomText, 0, mBottomText.length()) / 2;
			mTextPaint.setColor(mBottomTextColor);
			canvas.drawText(mBottomText, bottomTextXPosition, textYPosition + 20, mTextPaint);
		}
	}
}
