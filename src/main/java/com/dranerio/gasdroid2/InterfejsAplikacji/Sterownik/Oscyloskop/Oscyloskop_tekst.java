package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one GL texture with text drawn into it. The texture id stays -1 until loadGLTexture runs,
 * and draw is empty.
 */
public class Oscyloskop_tekst {
    private int mTextureId = -1;
    Context context;
    public Oscyloskop_tekst(Context context)
    {
        this.context=context;
    }
    
    public void draw() {
		
	}
    /**
     * Needs the current GL context. A new texture is generated on every call and older ones are
     * not deleted.
     */
    private void loadGLTexture(){
        
        int[] textureIds = new int[1];
        
        GLES20.glGenTextures (1, textureIds, 0);
        mTextureId = textureIds[0];
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,mTextureId);
        
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR );
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR );
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE );
        // The wrap is clamped along S but repeats along T, so vertically the text would tile
        // outside 0..1.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
        
        Bitmap bitmap = drawTextToBitmap();
        
        // The bitmap is uploaded to the bound texture at mip level 0; after this call the GPU
        // holds its own copy.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        
        // Safe to recycle only after texImage2D, because the bitmap is not needed once the upload
        // is done.
        bitmap.recycle();
        
    }
    
    /**
     * 256x256 is a power of two in both directions, so the GL_REPEAT wrap set above is valid under
     * ES 2.0.
     */
    private Bitmap drawTextToBitmap(){
        
        //create empty 256x256 bitmap
        Bitmap bitmap = Bitmap.createBitmap(256,256,Bitmap.Config.ARGB_4444);
        //create a canvas from the bitmap
        Canvas canvas = new Canvas(bitmap);
        //erase the bitmap and fill it with a transparent color
        bitmap.eraseColor(Color.TRANSPARENT);
        //clear the canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(0xFF000000); //the color of your text
        p.setTextSize(10f); //the size too
                            //create a simple TextView
        TextView t = new TextView(context);
        t.setTextColor(0xFF000000); //the color of your text
        t.setTextSize(10f); //the size too
        t.setText("DEMO TEXT");
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setMaxLines(4);
        t.setGravity(Gravity.BOTTOM);
        t.setPadding(8, 8, 8, 50);
        t.setDrawingCacheEnabled(true);
                                        //match parent in the canvas space
        t.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
        //lay out the TextView in the canvas space
        t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
        //create an empty LinearLayout (match parent size)
        LinearLayout lLayout = null;
        if(bitmap != null && !bitmap.isRecycled()){
            lLayout = new LinearLayout(context);
            lLayout.setDrawingCacheEnabled(true);
                                                  //match parent in the canvas space
            lLayout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
            //lay out the LinearLayout in the canvas space
            lLayout.layout(0, 0, lLayout.getMeasuredWidth(), lLayout.getMeasuredHeight());
            //add the TextView in the LinearLayout
            lLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
            lLayout.setOrientation(1);
            lLayout.addView(t);
            
        }
        // If the bitmap check fails, lLayout is still null and this line throws
        // NullPointerException.
        canvas.drawBitmap(lLayout.getDrawingCache(), 0, 0, p);
        
        //disable the drawing cache
        t.setDrawingCacheEnabled(false);
        lLayout.setDrawingCacheEnabled(false);
        
        return bitmap;
    }
}
