/*
 * Draws the logo bitmap at a corner or edge of the map, chosen by an alignment code. The bitmap is
 * reduced by the screen density when it is set and, if setScale was called, resized again on each
 * draw. The position is worked out from the map view's size on each draw and then moved up a
 * little more for non-world map sources.
 */
package com.tencent.mapsdk.rastercore.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.tencent.mapsdk.rastercore.map.MapContext;
import com.tencent.mapsdk.rastercore.tile.MapTile;
import com.tencent.mapsdk.rastercore.util.BitmapUtils;

public final class LogoView extends View {
	
	private MapContext mapView;
	private final int defaultMargin;

	private Bitmap logoBitmap;
	private Paint paint = new Paint();

	/**
	 * 对齐方式.
	 */
	private int alignment = 0;
	private int offsetX = 10;
	private int offsetY = 10;
	private int marginX = 0;
	private int marginY = 0;
	
	/**
	 * Float.MIN_VALUE marks that no scale was set, so onDraw uses the bitmap unscaled.
	 */
	private float scale = Float.MIN_VALUE;

	private float density = 1f;
	/**
	 * 构造函数.
	 */
	public LogoView(MapContext mapView) {
		super(MapContext.getAppContext());
		this.mapView = mapView;
		
	  density = getResources().getDisplayMetrics().density;
	  mapView.getMapConfig().getDensity();
	  
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);	

		//与setMargins方法保持一致
		defaultMargin = (int) (3 * density);
		marginX = defaultMargin;
		marginY = defaultMargin;
	}
	
	/**
	 * 释放资源.
	 */
	public final void recycle() {  
		// After this the bitmap is recycled, and onDraw skips drawing it through its isRecycled
		// check.
		if(logoBitmap != null)
			logoBitmap.recycle();
	}

	public final void setScale(float s) {
		// Clamps the scale to between 0.7 and 1.3.
		if (s < 0.7f) {
			s = 0.7f;
		}
		if (s > 1.3f) {
			s = 1.3f;
		}
		scale = s;
	}
	
	/**
	 * 设置LOGO的对齐方式.
	 * 
	 * @param alignment
	 *            对齐方式
	 */
	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		// If scaling fails, the old bitmap and visibility stay. A null bitmap still makes the view
		// visible but keeps any earlier bitmap.
		if (bitmap != null) {
			bitmap = BitmapUtils.scaleBitmap(bitmap, density/3);
			if (bitmap == null) {
				return;
			}
			this.logoBitmap = bitmap;
			setVisibility(View.VISIBLE);
			invalidate();
		} else {
			setVisibility(View.VISIBLE);
		}		
	}
	
	public final void setMargins(int[] p) {
		// Switches to margin alignment even when the array is null or too short; negative entries
		// fall back to the default margin.
		alignment = 1;
		if (null == p) return;
		if (p.length < 2) return;
		marginX = p[0] < 0 ? defaultMargin : p[0];
		marginY = p[1] < 0 ? defaultMargin : p[1];
		invalidate();
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		Bitmap b = logoBitmap;
		if (scale != Float.MIN_VALUE) {
			b = BitmapUtils.scaleBitmap(logoBitmap, scale);
		}
		if (b != null && !b.isRecycled()) {
			
			/**
			 * 这里的计算方式与setMargins一致
			 */
			int w = b.getWidth();
			int h = b.getHeight();
			int align = alignment;
			int width = mapView.getMapView().getWidth();
			int height = mapView.getMapView().getHeight();
			// Codes: 0 bottom-left with a fixed 10 px x, 1 bottom-right using the margins, 2
			// top-right, 3 top-left, 4 bottom-center, any other top-center.
			switch(align) {
			case 0:
				offsetX = 10;
				offsetY = height - defaultMargin - h;
				break;
			case 1:    
				// A margin that would push the bitmap past the view edge is replaced by the
				// default margin. Example: width 1080, bitmap width 100, margin 20 gives x 960.
				offsetX = marginX + w > width ? width - w - defaultMargin : width - w - marginX;
				offsetY = marginY + h > height ? height - h - defaultMargin : height - h - marginY;
				break;
			case 2:
				offsetX = width - defaultMargin - w;
				offsetY = defaultMargin;
				break;
			case 3:
				offsetX = defaultMargin;
				offsetY = defaultMargin;
				break;
			case 4:
				offsetX = (width - w - defaultMargin)/2;
				offsetY = height - defaultMargin - h;
				break;
			default:
				offsetX = (width - w - defaultMargin)/2;
				offsetY = defaultMargin;
				break;
			}			

			//调整Logo垂直位置
			offsetY = mapView.getMapConfig().getMapSource() == MapTile.MapSource.WORLD ? offsetY - 2 : offsetY - 8;
			
			//绘制图片
			canvas.drawBitmap(b, offsetX - 5, offsetY, paint);
		}
	}
}
