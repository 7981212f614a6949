package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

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
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the background grid of the chart: fine vertical lines first, then stronger lines and a
 * bottom edge. Every GL call needs the current GL context, so it must run on the GL thread.
 */
public class Oscyloskop_siatkaWykresu{
    final private String vertexShaderCode =
    "attribute vec4 vPosition;" +
    "void main() {" +
    "  gl_Position = vPosition;" +
    "}";
    final private String fragmentShaderCode =
    "precision mediump float;" +
    "uniform vec4 vColor;" +
    "void main() {" +
    "  gl_FragColor = vColor;" +
    "}";
    private FloatBuffer vertexBuffer;
    private int shaderProgram;
    private int vertexShader;
    private int fragmentShader;
    private float[] color;
    int count=0;
    
    Context context;
    GasDroid2Activity gasDroid2Activity;
    public Oscyloskop_siatkaWykresu(Context context){
        this.context=context;
        // The constructor links a program of its own, but draw builds and deletes a fresh one on
        // every call, so this one is not used by draw.
        int vShader = Oscyloskop_siatkaWykresu.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);//bezposrednio laduje z kodu vertex shadera
        int fShader = Oscyloskop_siatkaWykresu.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);//to samo dla frag shadera
        // create empty OpenGL ES Program
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        shaderProgram = GLES20.glCreateProgram();
        // add the vertex shader to program
        GLES20.glAttachShader(shaderProgram, vShader);
        // add the frag shader to program
        GLES20.glAttachShader(shaderProgram, fShader);
        // creates OpenGL ES program executables
        GLES20.glLinkProgram(shaderProgram);
    }
    
    public static int loadShader(int type, String shaderCode){
        int shader = GLES20.glCreateShader(type);// create shader based on type
        GLES20.glShaderSource(shader, shaderCode);// add the source code
        GLES20.glCompileShader(shader);// compile SHADER
        return shader;// return shader to caller
    }
    
    public void draw(){
        this.vertexShader = Oscyloskop_siatkaWykresu.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);//bezposrednio laduje z kodu vertex shadera
        this.fragmentShader = Oscyloskop_siatkaWykresu.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);//to samo dla frag shadera
        // create empty OpenGL ES Program
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        shaderProgram = GLES20.glCreateProgram();
        // add the vertex shader to program
        GLES20.glAttachShader(shaderProgram, vertexShader);
        // add the frag shader to program
        GLES20.glAttachShader(shaderProgram, fragmentShader);
        // creates OpenGL ES program executables
        GLES20.glLinkProgram(shaderProgram);
        // 100 slots with a step of 0.02 in clip space; the loop fills slots 1 to 99, giving x from
        // -0.98 to 0.98. The last 6 floats stay zero, so one zero-length line is drawn at the
        // origin.
        int dx2=100;
        float odstep2=0.02f;
        // fine vertical lines, one pair of points (x,y,z) per line
        float[] vertices=new float[dx2*6];
        for (int i=1;i<dx2;i++) {
            float x=odstep2*i-1.0f;
            vertices[i*6-6]=x;
            vertices[i*6-5]=-1;
            vertices[i*6-4]=0;
            vertices[i*6-3]=x;
            vertices[i*6-2]=1;
            vertices[i*6-1]=0;
        }
        // Black at 20% alpha; with the blend function set above, the lines come out as a light
        // grey over the background.
        color=new float[]{0.0f,0.0f,0.0f,0.2f};
        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
        // (number of coordinate values * 4 bytes per float)
        vertices.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);
        GLES20.glUseProgram(shaderProgram);
        // get handle to vertex shader's vPosition member
        int mPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
        // Enable a handle to the line vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Prepare the line coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, 3,
        GLES20.GL_FLOAT, false,
        0, vertexBuffer);
        // get handle to fragment shader's vColor member
        int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
        // Set color for drawing the lines
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // vertices.length/3 = 600/3 = 200 vertices, that is 100 line segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertices.length/3);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        // The shaders and the program are deleted after the first pass, yet the second pass below
        // still binds and draws with the same handles.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(shaderProgram);
        // 20 lines with a step of 0.1, at x = -0.9, -0.8 ... 1.0. The last one lies on the right
        // edge of clip space.
        int dy2=20;
        float odstep=0.1f;
        // dy2+2 slots: slots 1 to 20 hold the vertical lines and slot 21 the bottom line. The last
        // slot stays zero and adds one degenerate line at the origin.
        float[] vertices2=new float[(dy2+2)*6];
        for (int i=1;i<=dy2;i++) {
            vertices2[i*6-6]=-1.0f+odstep*i;
            vertices2[i*6-5]=-1;
            vertices2[i*6-4]=0;
            vertices2[i*6-3]=-1.0f+odstep*i;
            vertices2[i*6-2]=1;
            vertices2[i*6-1]=0;
        }
        // bottom horizontal line
        vertices2[(dy2+1)*6-6]=-1f;
        vertices2[(dy2+1)*6-5]=-1f;
        vertices2[(dy2+1)*6-4]=0;
        
        vertices2[(dy2+1)*6-3]=1f;
        vertices2[(dy2+1)*6-2]=-1f;
        vertices2[(dy2+1)*6-1]=0;
        // Black at 40% alpha. This array is never passed to glUniform4fv, so the lines keep the
        // colour set for the first pass.
        color=new float[]{0f,0f,0f,0.4f};
        ByteBuffer bb2 = ByteBuffer.allocateDirect(
        // (number of coordinate values * 4 bytes per float)
        vertices2.length * 4);
        // use the device hardware's native byte order
        bb2.order(ByteOrder.nativeOrder());
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb2.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(vertices2);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);
        GLES20.glUseProgram(shaderProgram);
        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
        // Enable a handle to the line vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Prepare the line coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, 3,
        GLES20.GL_FLOAT, false,
        0, vertexBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertices2.length/3);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(shaderProgram);
        // Counts finished draw calls; it is only incremented here.
        count++;
    }
    
    /**
     * Renders a TextView into a 256x256 ARGB_4444 bitmap. It is private and not called anywhere in
     * this class.
     */
    private Bitmap drawTextToBitmap(){
        Bitmap bitmap = Bitmap.createBitmap(256,256, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(0xFF000000); //the color of your text
        p.setTextSize(10f);
        TextView t = new TextView(context);
        t.setTextColor(0xFF000000); //the color of your text
        t.setTextSize(10f);
        t.setText("DEMO TEXT");
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setMaxLines(4);
        t.setGravity(Gravity.BOTTOM);
        t.setPadding(8, 8, 8, 50);
        t.setDrawingCacheEnabled(true);
        
        // Both the TextView and the layout are measured EXACTLY to the 256x256 bitmap, so the text
        // area fills the whole bitmap.
        t.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
        
        t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
        
        LinearLayout lLayout = null;
        if(bitmap != null && !bitmap.isRecycled()){
            lLayout = new LinearLayout(context);
            lLayout.setDrawingCacheEnabled(true);
            lLayout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
            
            lLayout.layout(0, 0, lLayout.getMeasuredWidth(), lLayout.getMeasuredHeight());
            
            lLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
            lLayout.setOrientation(1);
            lLayout.addView(t);
            
        }
        // lLayout is only null if the bitmap check above fails, and in that case this line throws
        // NullPointerException.
        canvas.drawBitmap(lLayout.getDrawingCache(), 0, 0, p);
        
        t.setDrawingCacheEnabled(false);
        lLayout.setDrawingCacheEnabled(false);
        
        return bitmap;
    }
}
