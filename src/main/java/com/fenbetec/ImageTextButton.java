/*
 * Draws a button with a bitmap icon centred at its top and its label pushed below it. The icon
 * comes from an "icon" attribute in a custom namespace, or else from R.drawable.logo_icon, and
 * either setIcon overload swaps it and invalidates to redraw.
 */
package com.fenbetec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.veltazo.app.R;

@SuppressLint("AppCompatCustomView")
public class ImageTextButton extends Button
{


	private final String namespace = "http://www.javaeye.com/custom";
	private int resourceId = 0;
	private Bitmap bitmap;
	
	public ImageTextButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setClickable(true);
		//首先获取资源id,如果没有使用默认资源id
		resourceId = attrs.getAttributeResourceValue(namespace, "icon", R.drawable.logo_icon);

		//用资源id获取bitmap
		bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);

		//设置字体大小
		setTextSize(12);
	}

	/**
	 * x is half the spare width: a width of 120 with a bitmap of 48 gives 36. The canvas then
	 * shifts down by half the height minus the text size in pixels, so the label that super.onDraw
	 * draws lands below the icon.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		//getMeasuredWidth()测量布局宽度，可见View宽度
		int x = (getMeasuredWidth() - bitmap.getWidth()) >> 1;
		int y = 0;

		//在顶部水平居中处画图标
		canvas.drawBitmap(bitmap, x, y, null);
		//控制文字下移多少 (可见View高度的一半-字体大小)
		canvas.translate(0, (this.getMeasuredHeight()>>1) - (int) getTextSize());
		super.onDraw(canvas);
	}
	
	public void setIcon(Bitmap bitmap){
		this.bitmap = bitmap;
		this.invalidate();   //刷新   
		
	}
	public void setIcon(int imgid){
		bitmap = BitmapFactory.decodeResource(this.getResources(),imgid);
		this.invalidate();   //刷新   
		
	}
}
