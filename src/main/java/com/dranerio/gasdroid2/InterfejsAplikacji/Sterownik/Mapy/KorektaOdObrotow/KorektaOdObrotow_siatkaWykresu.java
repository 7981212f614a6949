package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the chart grid with OpenGL ES 2.0: opaque major lines, faint minor lines, then two border
 * lines. shiftX and shiftY shift the grid origin within the -1..1 clip space.
 */
public class KorektaOdObrotow_siatkaWykresu {

    GasDroid2Activity gasDroid2Activity;

    private FloatBuffer vertexBuffer;
    private int shaderProgram;

    private final String vertexShaderCode =
            "attribute vec4 vPosition;"+
                    "void main() {"+
                    "  gl_Position = vPosition;"+
                    "}";

    private final String fragmentShaderCode =
            "precision mediump float;"+
                    "uniform vec4 vColor;"+
                    "void main() {"+
                    "  gl_FragColor = vColor;"+
                    "}";

    private float color[];
    int count=0;
    Context context;

    /**
     * The GLES20 calls here require a current GL context on the calling thread, so this must be
     * built on the GL thread, for example from a renderer callback.
     */
    public KorektaOdObrotow_siatkaWykresu(Context context){

        this.context=context;

        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        // enable transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Shader compile and link status are not checked. A failed link would leave draw() using
        // an unusable program.
        shaderProgram=GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderProgram,vertexShader);
        GLES20.glAttachShader(shaderProgram,fragmentShader);
        GLES20.glLinkProgram(shaderProgram);

    }

    /**
     * Returns the shader handle without checking the compile status.
     */
    public static int loadShader(int type, String shaderCode){

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }


    /**
     * Must be called on the GL thread after the constructor. New direct buffers are allocated on
     * every call.
     */
    public void draw(float shiftX, float shiftY) {

        // Major grid spacing along x, derived from shiftY: the span 2 - shiftY is split into 5
        // steps. For example, shiftY = 0 gives 0.4, so the vertical lines sit at x = -0.6, -0.2,
        // 0.2, 0.6.
        float skokRzedneNaDlugosci = (2f-shiftY)/10f*2f;
        // Major grid spacing along y, derived from shiftX in the same way. For example, shiftX = 0
        // gives 0.4, so the horizontal lines sit at y = -1, -0.6, -0.2, 0.2, 0.6.
        float skokRzedneSzerokosci = (2f-shiftX)/10f*2f;

        // Six floats per line: two vertices of x, y, z each, matching the size 3 passed to
        // glVertexAttribPointer. Room is made for 10 lines, and the loop fills 9 of them.
        float[] triangleCoords = new float[(int) (10*6)];

        // Passes 1 to 4 emit vertical lines spanning y = -1 to 1. Passes 5 to 9 emit horizontal
        // lines spanning x = -1 to 1. kordynata - 6 is the first float of line i.
        for(float i=1f; i<=9f; i++){
            if((int) i<5){
                int kordynata = 6*(int) i;
                triangleCoords[kordynata-6]=skokRzedneNaDlugosci* i+shiftY-1;triangleCoords[kordynata-5]=-1f;triangleCoords[kordynata-4]=0;
                triangleCoords[kordynata-3]=skokRzedneNaDlugosci* i+shiftY-1;triangleCoords[kordynata-2]=1f;triangleCoords[kordynata-1]=0;
            }
            else {
                int kordynata = 6*(int) i;
                triangleCoords[kordynata-6]=-1f;triangleCoords[kordynata-5]=skokRzedneSzerokosci*(i-5)-1;triangleCoords[kordynata-4]=0;
                triangleCoords[kordynata-3]=1f;triangleCoords[kordynata-2]=skokRzedneSzerokosci*(i-5)-1;triangleCoords[kordynata-1]=0;
            }
        }

        // Major lines are drawn opaque black.
        color = new float[] { 0.0f, 0.0f, 0.0f, 1f };

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(triangleCoords.length*4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());


        // enable transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // create a floating point buffer from the ByteBuffer
        vertexBuffer=bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(triangleCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // Add program to OpenGL environment
        GLES20.glUseProgram(shaderProgram);

        // get handle to vertex shader's vPosition member
        int mPositionFactor=GLES20.glGetAttribLocation(shaderProgram,"vPosition");

        // Enable a handle to the line vertices
        GLES20.glEnableVertexAttribArray(mPositionFactor);

        // Prepare the line coordinate data
        GLES20.glVertexAttribPointer(mPositionFactor,3,GLES20.GL_FLOAT,false,0,vertexBuffer);

        int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
        // Set color for drawing the lines
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The vertex count is the float count divided by 3, so every pair of vertices becomes one
        // GL_LINES segment.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0 ,triangleCoords.length/3  );

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionFactor);


        // Minor grid spacing: 20 steps along x and 25 steps along y. For example, with shiftX =
        // shiftY = 0 the steps are 0.1 and 0.08.
        float skokRzedneNaDlugosci2 = (2f-shiftY)/20f;
        float skokRzedneSzerokosci2 = (2f-shiftX)/25f;

        // Room for 45 lines of 6 floats, 270 floats in all. The loop fills lines 1 to 44.
        float[] triangleCoords2 = new float[(int) (25f+20f)*6];

        // Passes 1 to 19 emit vertical lines from y = -1 to 1 - shiftX. The other passes emit
        // horizontal lines from x = shiftY - 1 to 1, starting at y = -1 when i = 20.
        for(float i=1f; i<=(24f+20f); i++){
            if((int) i<20){
                int kordynata = 6*(int) i;
                triangleCoords2[kordynata-6]=skokRzedneNaDlugosci2* i+shiftY-1;triangleCoords2[kordynata-5]=-1f;triangleCoords2[kordynata-4]=0;
                triangleCoords2[kordynata-3]=skokRzedneNaDlugosci2* i+shiftY-1;triangleCoords2[kordynata-2]=1f-shiftX;triangleCoords2[kordynata-1]=0;
            }
            else {
                int kordynata = 6*(int) i;
                triangleCoords2[kordynata-6]=shiftY-1f;triangleCoords2[kordynata-5]=skokRzedneSzerokosci2*(i-20)-1;triangleCoords2[kordynata-4]=0;
                triangleCoords2[kordynata-3]=1f;triangleCoords2[kordynata-2]=skokRzedneSzerokosci2*(i-20)-1;triangleCoords2[kordynata-1]=0;
            }
        }


        // Minor lines use alpha 0.2. They only show faded because GL_BLEND with SRC_ALPHA /
        // ONE_MINUS_SRC_ALPHA is enabled before the draw.
        color = new float[] { 0.0f, 0.0f, 0.0f, 0.2f };


        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb2 = ByteBuffer.allocateDirect(triangleCoords2.length*4);
        // use the device hardware's native byte order
        bb2.order(ByteOrder.nativeOrder());


        // enable transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // create a floating point buffer from the ByteBuffer
        vertexBuffer=bb2.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(triangleCoords2);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // Add program to OpenGL environment
        GLES20.glUseProgram(shaderProgram);

        // get handle to vertex shader's vPosition member
        mPositionFactor=GLES20.glGetAttribLocation(shaderProgram,"vPosition");

        // Enable a handle to the line vertices
        GLES20.glEnableVertexAttribArray(mPositionFactor);

        // Prepare the line coordinate data
        GLES20.glVertexAttribPointer(mPositionFactor,3,GLES20.GL_FLOAT,false,0,vertexBuffer);

        mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
        // Set color for drawing the lines
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glDrawArrays(GLES20.GL_LINES, 0 ,triangleCoords2.length/3  );
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionFactor);




        /***LINIA DOLNA I GORNA ****/
        float[] vertices = {shiftY-1f,1f-shiftX,0,1f,1f-shiftX,0,shiftY-1f,1f-shiftX,0,shiftY-1f,-1f,0};
        // Two opaque lines sharing the corner (shiftY - 1, 1 - shiftX). One runs right to x = 1
        // and the other runs down to y = -1.
        color = new float[] { 0.0f, 0.0f, 0.0f, 1f };


        // initialize vertex byte buffer for shape coordinates vertices.length*4
        ByteBuffer bb3 = ByteBuffer.allocateDirect(vertices.length*4);
        // use the device hardware's native byte order
        bb3.order(ByteOrder.nativeOrder());

        // enable transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // create a floating point buffer from the ByteBuffer
        vertexBuffer=bb3.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // Add program to OpenGL environment
        GLES20.glUseProgram(shaderProgram);

        // get handle to vertex shader's vPosition member
        mPositionFactor=GLES20.glGetAttribLocation(shaderProgram,"vPosition");

        // Enable a handle to the line vertices
        GLES20.glEnableVertexAttribArray(mPositionFactor);

        // Prepare the line coordinate data
        GLES20.glVertexAttribPointer(mPositionFactor,3,GLES20.GL_FLOAT,false,0,vertexBuffer);

        // get handle to fragment shader's vColor member

        mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

        // Set color for drawing the lines
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        /** DOLNA LINIA**/
        GLES20.glDrawArrays(GLES20.GL_LINES, 0,vertices.length/3);
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionFactor);

        GLES20.glDisableVertexAttribArray(mPositionFactor);

        // count is only incremented here and is not read anywhere in this class.
        count++;
    }


    /**
     * Renders a fixed text into a 256x256 ARGB_4444 bitmap by laying out views off-screen.
     */
    private Bitmap drawTextToBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // The bitmap is cleared to fully transparent so that only the text pixels remain.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(10f);

        // this is a TextView but any custom Layout can be used
        TextView textView  = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(10f);
        textView.setText("DEMO TEXT");
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(4);
        textView.setGravity(Gravity.BOTTOM);

        textView.setPadding(8,8,8,50);
        textView.setDrawingCacheEnabled(true);

        // Measuring with EXACTLY at the canvas size forces the view to fill the whole 256x256
        // bitmap. Bottom gravity with 50 px of bottom padding places the text above the lower
        // edge.
        textView.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());


        LinearLayout linearLayout=null;

        if (bitmap != null && !bitmap.isRecycled()){
            linearLayout = new LinearLayout(context);

            linearLayout.setDrawingCacheEnabled(true);

            // The layout is measured and laid out before its child is added.
            linearLayout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());



            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(textView);

        }

        // Relies on linearLayout having been created above, which only happens when the bitmap is
        // not recycled.
        canvas.drawBitmap(linearLayout.getDrawingCache(), 0, 0, paint);

        //clear after function called
        textView.setDrawingCacheEnabled(false);
        linearLayout.setDrawingCacheEnabled(false);

        return bitmap;
    }

}
