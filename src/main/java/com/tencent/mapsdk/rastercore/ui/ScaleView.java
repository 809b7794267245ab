/*
 * Draws a map scale bar at the bottom of the map and fades it in and out. Each draw reads the
 * current meters per pixel and zoom level from the map context, picks a round distance from a
 * per-zoom table, and doubles or halves it until the bar fits the view width. It then places the
 * bar by alignment and paints it as a gray outline with a black left half and a white or black
 * right half. It also labels the start, the midpoint and the end. The paints made in the
 * constructor are reused on every draw; after release() nulls them, drawing would fail.
 */
package com.tencent.mapsdk.rastercore.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.tencent.mapsdk.rastercore.map.MapContext;

/**
 * 比例尺.
 */
public final class ScaleView extends View {

	private MapContext mapView;
	
	//对齐方式 注意与LogoView一致
	private int alignment = 0;
	
	//最小距离（像素）
	private double minBarWidth = 80;	
	//裕量 文字距离屏幕边沿
	private int margin = 10;
	
	//距离文字
	private String distanceText = "";
	//比例尺的像素宽度
	private int scaleWidth = 0;
	
	//屏幕宽度
	private int viewWidth = 0;
	
	//基准线的绘制位置！
	private int baseY = 0;
	/**
	 * Set again on every draw from the alignment and scaleWidth, so these initial values only
	 * matter before the first draw.
	 */
	private int startX = margin;
	private int endX = 0;
	private int midX = 0;
	
	//画笔实例
	private Paint grayPaint;
	private Paint blackPaint;
	private Paint textPaint;
	private Paint whitePaint;
	private Rect textBounds;
	
	//动画
	private AlphaAnimation fadeInAnimation = null;
	private AlphaAnimation fadeOutAnimation = null;
	
	//中点距离数值
	private int halfMeters = 0;
	private String halfLabel;
	
	public static void prepareResources() {

	}
	
	public static void releaseResources() {

	}
	
	/**
	 * Nulls the paints that onDraw uses, so the view must not be drawn after this call.
	 */
	public final void release() {
		//结束所有动画效果
		this.clearAnimation();
		//释放画笔资源
		blackPaint = null;
		textPaint = null;
		textBounds = null;
		distanceText = null;
		grayPaint = null;
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	
	public ScaleView(MapContext mapView) {
		super(MapContext.getAppContext());
		this.mapView = mapView;
		
		blackPaint = new Paint();
		blackPaint.setAntiAlias(true);
		blackPaint.setColor(Color.BLACK);
		blackPaint.setStrokeWidth(6 * mapView.getMapConfig().getDensity());
		blackPaint.setStyle(Paint.Style.STROKE);
		
		grayPaint = new Paint();
		grayPaint.setAntiAlias(true);
		grayPaint.setColor(Color.rgb(100, 100, 100));
		grayPaint.setStrokeWidth(10*mapView.getMapConfig().getDensity());
		grayPaint.setStyle(Paint.Style.STROKE);
		
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.rgb(255, 255, 255));
		whitePaint.setStrokeWidth(7*mapView.getMapConfig().getDensity());
		whitePaint.setStyle(Paint.Style.STROKE);
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(25*mapView.getMapConfig().getDensity());
		textBounds = new Rect();
	}

	/**
	 * Does nothing while the view is not shown. Fill-after keeps the view at alpha 0 once the
	 * two-second fade ends, until fadeIn runs.
	 */
	public final void fadeOut() {
		if (!isShown()) {
			return;
		}
		clearAnimation();
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(2000);
		fadeOutAnimation.setFillAfter(true);
		startAnimation(fadeOutAnimation);
	}	
	
	/**
	 * Clears any running fade first, so a fade-out in progress is cut off and the view fades up
	 * from 0 over half a second.
	 */
	public final void fadeIn() {
		clearAnimation();
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(500);
		fadeInAnimation.setFillAfter(true);
		startAnimation(fadeInAnimation);
	}
	
	/**
	 * Starting distance in meters for each zoom level, indexed directly by the zoom level, so the
	 * zoom must be a valid index into this array.
	 */
	private final int[] scaleLevels = {
			12000000, 6000000, 3000000, 1500000, 800000, 400000, 200000, 100000, 50000, 25000, 12000, 6000, 3000, 1500, 800,
			400, 200, 100, 50, 25, 17, 8, 4
	};
	
	private static String formatDistance(double value) {
		if (value == (long) value) {
			return String.valueOf((long) value);
		}
		return String.valueOf(value);
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
		double scaleMeters = 100;

		double mapMeterPerPixel = mapView.getProjection().getMetersPerPixel();
		int index = mapView.getMapView().getMapState().getZoomLevel();

		//检查比例尺区间
		viewWidth = mapView.getMapView().getWidth();				
		// Leaves the bar undrawn when the view cannot hold both margins plus the minimum bar
		// width, because the fitting loops below need a positive upper bound.
		if( viewWidth-2*margin-minBarWidth < 0) {
			return;
		}
		
		int scaleTextMeters = scaleLevels[index];
		double ratio = scaleTextMeters / mapMeterPerPixel;
		
		// Doubles the distance while the bar is under a fifth of the view, then halves it while it
		// is wider than the view minus margins and the minimum width. Example: width 1080 gives
		// bounds 216 to 990; 1500 m at 10 m per pixel is 150 px, which doubles to 300 px for 3000
		// m.
		while(ratio < viewWidth/5.0) {
			ratio *= 2;
			scaleTextMeters *= 2;
		}
		while(ratio > viewWidth-2*margin-minBarWidth) {
			ratio /= 2;
			scaleTextMeters = (int)(scaleTextMeters/2);
		}
		scaleMeters = ratio;
		
		scaleWidth = (int) scaleMeters;	
		
		String unit = "m";
		// Only values above 2000 m switch to km, keeping the fraction, so 3000 m becomes 3km
		// with a mid label of 1.5.
		double labelValue = scaleTextMeters;
		if(scaleTextMeters > 2000) {
			labelValue = scaleTextMeters/1000.0;
			unit = "km";
		} 
		
		distanceText = formatDistance(labelValue)+unit;
		
		//获取中点距离
		double mid = labelValue/2;
		halfLabel = formatDistance(mid);
		halfMeters = (int) mid;
		
		if ( distanceText.equals("") || scaleWidth == 0) {
			return;
		}
		
		textPaint.getTextBounds(distanceText, 0, distanceText.length(), textBounds);
		baseY = (int) (getHeight()-8-blackPaint.getStrokeWidth());
		
		viewWidth = mapView.getMapView().getWidth();
			
		// 比例尺及文本的对齐方式
		if (alignment == 1) {
			startX = viewWidth/2 - scaleWidth/2;
			endX = viewWidth/2 + scaleWidth/2;
		} else if (alignment == 2) {
			startX = viewWidth -margin - scaleWidth;
			endX = viewWidth -margin;
		} else {
			startX = margin;
			endX = startX + scaleWidth;
		}
		midX = (startX+endX)/2;
		
		//画灰色底线及黑色左半段
		canvas.drawLine(startX, baseY, endX, baseY, grayPaint);
		canvas.drawLine(startX+4*mapView.getMapConfig().getDensity(), baseY, midX, baseY, blackPaint);
		
		canvas.drawText("0", startX - 6*mapView.getMapConfig().getDensity(), baseY-margin, textPaint);
		canvas.drawText(distanceText, endX - distanceText.length()*6*mapView.getMapConfig().getDensity(), baseY-margin, textPaint);
		
		// A mid value of 0 (labels of 0 or 1) gets no mid label, and the right half is drawn black
		// instead of white.
		if(halfMeters != 0) {
			canvas.drawText(halfLabel, midX - halfLabel.length()*6*mapView.getMapConfig().getDensity(), baseY-10, textPaint);
			canvas.drawLine(midX, baseY, endX-4*mapView.getMapConfig().getDensity(), baseY, whitePaint);
		} else {
			canvas.drawLine(midX, baseY, endX-4*mapView.getMapConfig().getDensity(), baseY, blackPaint);			
		}
	}

}
