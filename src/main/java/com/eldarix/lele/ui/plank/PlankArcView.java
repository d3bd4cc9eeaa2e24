/*
 * Draws a circular progress ring. setup fixes the center, radius and paints, and updateProgress
 * turns a stopwatch reading into a color level and a sweep angle. onDraw paints a full background
 * circle and then lays the progress arc over it. setColor swaps the progress shader for one row of
 * the color table, and invalidate triggers the redraw after each update.
 */
package com.eldarix.lele.ui.plank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class PlankArcView extends View {
	/**
	 * One row per level, each passed whole to a SweepGradient with even spacing. A row holding the
	 * same color twice gives a solid arc, and a row with two different colors blends around the
	 * center.
	 */
	private static final int[][] gradientColors = new int[][] {
			new int[] { 0xFFCCCCCC, 0xFFCCCCCC }, // first
			new int[] { 0xFF00FF00, 0xFF00FF00 }, // second
			new int[] { 0xFF0000FF, 0xFF0000FF }, // third
			new int[] { 0xFF9400D3, 0xFF9400D3 }, // fourth
			new int[] { 0xFFFFA500, 0xFFFF5500 }, // fifth
			new int[] { 0xFFFF0000, 0xFFFF0000 }, // sixth
			new int[] { 0xFF000000, 0xFF000000 } // seventh
	};

	private RectF progressRect;
	private RectF backgroundRect;
	private Paint arcPaint;
	private Paint backgroundPaint;
	private Shader progressShader;
	private Shader backgroundShader;

	private float centerX;
	private float centerY;

	/**
	 * Never changed, so every progress arc starts at angle 0, which the rotation in onDraw moves
	 * from the right-hand side to the top.
	 */
	private float startAngle = 0f;
	private float sweepAngle;

	private int colorIndex = 0;

	public PlankArcView(Context context) {
		super(context);
	}

	public PlankArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlankArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must run before setColor or updateProgress, since those use the paints built here. Both
	 * rectangles are the square around the circle: for example, center 240,240 and radius 150 give
	 * 90,90 to 390,390.
	 */
	public void setup(float centerX, float centerY, float radius) {
		progressRect = new RectF();

		arcPaint = new Paint();
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(6f);
		arcPaint.setAntiAlias(true);

		backgroundRect = new RectF();
		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(6f);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(0xFFCCCCCC);

		this.centerX = centerX;
		this.centerY = centerY;

		backgroundRect = new RectF(centerX - radius, centerY - radius, centerX
				+ radius, centerY + radius);
		progressRect = new RectF(centerX - radius, centerY - radius, centerX
				+ radius, centerY + radius);
		progressShader = new SweepGradient(this.centerX, this.centerY,
				gradientColors[0], null);
		arcPaint.setShader(progressShader);
	}

	private void drawArc(Canvas canvas, RectF rect, boolean useCenter,
			Paint paint) {
		canvas.drawArc(rect, startAngle, sweepAngle, useCenter, paint);
	}

	/**
	 * Levels at or past the table length fall back to the last row. The background shader is also
	 * rebuilt here with the same solid grey that setup sets.
	 */
	public void setColor(int level) {
		if (level >= gradientColors.length) {
			level = gradientColors.length - 1;
			colorIndex = level;
		}

		progressShader = new SweepGradient(centerX, centerY,
				gradientColors[level], null);
		arcPaint.setShader(progressShader);
		int[] backgroundColors = new int[] { 0xFFCCCCCC, 0xFFCCCCCC };
		backgroundShader = new SweepGradient(centerX, centerY,
				backgroundColors, null);
		backgroundPaint.setShader(backgroundShader);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// If setup has not been called yet, fall back to a ring of radius 150 centered at 240,240.
		if (progressRect == null) {
			setup(240, 240, 150);
		}

		canvas.drawColor(0xFFFFFFFF);
		// save and restore keep the rotation from leaking into later drawing on this canvas.
		canvas.save();
		// rotate canvas 90 degrees anti-clockwise
		canvas.rotate(-90, centerX, centerY);
		// draw background arc:
		canvas.drawArc(backgroundRect, 0, 360, false, backgroundPaint);
		// draw the progress arc
		drawArc(canvas, progressRect, false, arcPaint);
		canvas.restore();
	}

	public void updateProgress(long minutes, long seconds, long hundredths) {
		// The cast applies to minutes before the division, so the level is half the minutes
		// plus one; e.g. 5 gives 3. Levels past the table are clamped in setColor.
		setColor((int) minutes / 2 + 1);
		// Long arithmetic with truncation, so one minute is one full lap. For example, 30 s and 0
		// hundredths give 3000 * 360 / 6000 = 180 degrees, and 15 s and 50 hundredths give 1550 *
		// 360 / 6000 = 93 degrees.
		sweepAngle = (seconds * 100 + hundredths) * 360 / 6000;
		invalidate();
	}
}
