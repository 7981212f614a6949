/*
 * Callers run load once with a GL context current, then for each frame begin, any number of draw
 * calls and end. begin binds the program and atlas texture that load built, sets the colour and
 * matrix, and enables the two vertex attributes that draw fills; end disables them again. The
 * program is built once per object, while every load replaces the texture and all glyph
 * measurements. Widths measured in load set both the letter spacing in draw and what getCharWidth
 * returns, so text measured beforehand lines up with what is drawn.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Napisy w OpenGL ES 2.0. load rysuje znaki czcionki TrueType z assets (16 komórek w wierszu) w
 * jedną teksturę, draw składa z nich napis z prostokątów w przestrzeni macierzy podanej w begin.
 * Wszystko poza konstruktorem wymaga bieżącego kontekstu GL.
 */
public class GLText {
    /**
     * A character's index here is its cell number in the atlas, read row by row with 16 cells per
     * row, and also its slot in szerokosci.
     */
    private static final String ZNAKI = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`"
            + "abcdefghijklmnopqrstuvwxyz{|}~ąćęłńóśźżĄĆĘŁŃÓŚŹŻ°";
    // rogi komórki znaku: dwa trójkąty, -1 lewo/dół, 1 prawo/góra
    private static final int[] ROGI = {-1, -1, 1, -1, -1, 1, 1, -1, 1, 1, -1, 1};

    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "attribute vec2 aTex;" +
                    "varying vec2 vTex;" +
                    "void main() {" +
                    "  gl_Position = uMVPMatrix * vPosition;" +
                    "  vTex = aTex;" +
                    "}";

    /**
     * The glyph bitmap is white, so only its alpha is used: it scales the colour's alpha, while
     * the rgb comes from the colour given to begin.
     */
    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform sampler2D uTekstura;" +
                    "uniform vec4 vColor;" +
                    "varying vec2 vTex;" +
                    "void main() {" +
                    "  gl_FragColor = vec4(vColor.rgb, vColor.a * texture2D(uTekstura, vTex).a);" +
                    "}";

    private AssetManager assets;
    /**
     * Advance width of each glyph as measured by Paint, in ZNAKI order; draw steps by these rather
     * than by the cell width, so letters sit closer than their cells.
     */
    private float[] szerokosci = new float[ZNAKI.length()];
    private float wysokosc;
    private int padX, padY, szerokoscKomorki, wysokoscKomorki, szerokoscTekstury, wysokoscTekstury;
    /**
     * GL handles, where 0 means not created yet; load checks this for both the program and the
     * texture.
     */
    private int tekstura, program, pozycja, wspolrzedneTekstury;

    public GLText(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Creates, loads and compiles one shader and returns its handle for attaching to the program.
     */
    private static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Rozmiar to wysokość czcionki w pikselach, padX i padY margines wokół każdego znaku w
     * teksturze. Każde wywołanie tworzy teksturę od nowa, a poprzednią usuwa.
     */
    public void load(String plik, int rozmiar, int padX, int padY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(assets, plik));
        paint.setTextSize(rozmiar);
        paint.setColor(0xFFFFFFFF);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height in pixels is bottom minus top of the font metrics, rounded up; e.g. top
        // -20.3 and bottom 5.1 give 26.
        wysokosc = (float) Math.ceil(fm.bottom - fm.top);
        float najszerszy = 0;
        for (int i = 0; i < ZNAKI.length(); i++) {
            szerokosci[i] = paint.measureText(ZNAKI, i, i + 1);
            najszerszy = Math.max(najszerszy, szerokosci[i]);
        }
        this.padX = padX;
        this.padY = padY;
        // Every cell is as wide as the widest glyph plus padding on both sides, e.g. widest 17.2
        // px with padX 2 gives 18 + 4 = 22.
        szerokoscKomorki = (int) Math.ceil(najszerszy) + 2 * padX;
        wysokoscKomorki = (int) wysokosc + 2 * padY;
        szerokoscTekstury = szerokoscKomorki * 16;
        // The row count is the glyph count divided by 16 and rounded up, e.g. 100 glyphs need (100
        // + 15) / 16 = 7 rows.
        wysokoscTekstury = wysokoscKomorki * ((ZNAKI.length() + 15) / 16);
        Bitmap bitmapa = Bitmap.createBitmap(szerokoscTekstury, wysokoscTekstury, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapa);
        // Glyph i goes to column i % 16 and row i / 16 (17 gives column 1, row 1); fm.top is
        // negative, so a baseline at padY - fm.top puts the glyph's top at padY inside its cell.
        for (int i = 0; i < ZNAKI.length(); i++)
            canvas.drawText(ZNAKI, i, i + 1, (i % 16) * szerokoscKomorki + padX, (i / 16) * wysokoscKomorki + padY - fm.top, paint);

        // The shader program and its attribute locations are set up only on the first load; later
        // loads keep them and change only the texture.
        if (program == 0) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
            GLES20.glLinkProgram(program);
            pozycja = GLES20.glGetAttribLocation(program, "vPosition");
            wspolrzedneTekstury = GLES20.glGetAttribLocation(program, "aTex");
        }
        // The old texture is deleted before a new one is generated, so reloading a font does not
        // leave the previous atlas in GPU memory.
        int[] id = {tekstura};
        if (tekstura != 0) GLES20.glDeleteTextures(1, id, 0);
        GLES20.glGenTextures(1, id, 0);
        tekstura = id[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tekstura);
        // Linear filtering smooths scaled text; clamping stops a cell on the atlas edge from
        // sampling texels from the opposite side.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapa, 0);
        // texImage2D has already uploaded the pixels, so the bitmap is no longer needed.
        bitmapa.recycle();
    }

    /**
     * Kolor obowiązuje dla napisów aż do end; macierz przelicza współrzędne podane w draw.
     */
    public void begin(float red, float green, float blue, float alpha, float[] mvpMatrix) {
        // Blending is required because the fragment shader carries the glyph shape only in alpha.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "vColor"), red, green, blue, alpha);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tekstura);
        // The sampler reads texture unit 0, the unit the atlas was just bound to.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTekstura"), 0);
        GLES20.glEnableVertexAttribArray(pozycja);
        GLES20.glEnableVertexAttribArray(wspolrzedneTekstury);
    }

    /**
     * x, y to lewy dolny róg napisu; napis obraca się o kat stopni (przeciwnie do zegara) wokół
     * środka komórki pierwszego znaku. Znaki spoza czcionki rysowane są jako '?'.
     */
    public void draw(String tekst, float x, float y, float kat) {
        float cos = (float) Math.cos(Math.toRadians(kat));
        float sin = (float) Math.sin(Math.toRadians(kat));
        // The cell begins padX left of x and padY below y, so the glyph drawn at padX, padY inside
        // it starts at x, y; e.g. a cell 22 wide with padX 2 and x 100 gives a centre at 100 + 11
        // - 2 = 109.
        float srodekX = x + szerokoscKomorki / 2f - padX;
        float srodekY = y + wysokoscKomorki / 2f - padY;
        // Six vertices of four floats (x, y, u, v) per character.
        float[] wierzcholki = new float[tekst.length() * 24];
        // Distance along the unrotated text line from the first glyph's centre, grown by each
        // glyph's measured width.
        float litera = 0;
        for (int i = 0; i < tekst.length(); i++) {
            int znak = indeks(tekst.charAt(i));
            float u = (float) ((znak % 16) * szerokoscKomorki) / szerokoscTekstury;
            float v = (float) ((znak / 16) * wysokoscKomorki) / wysokoscTekstury;
            for (int k = 0; k < 6; k++) {
                // Corner offset from the first cell's centre before rotation; the next two
                // assignments rotate it by kat around srodekX, srodekY.
                float dx = litera + ROGI[2 * k] * szerokoscKomorki / 2f;
                float dy = ROGI[2 * k + 1] * wysokoscKomorki / 2f;
                wierzcholki[i * 24 + k * 4] = srodekX + dx * cos - dy * sin;
                wierzcholki[i * 24 + k * 4 + 1] = srodekY + dx * sin + dy * cos;
                // Left corners take the cell's left u, while right corners add one cell width as a
                // fraction of the texture.
                wierzcholki[i * 24 + k * 4 + 2] = ROGI[2 * k] < 0 ? u : u + (float) szerokoscKomorki / szerokoscTekstury;
                // wiersz 0 bitmapy jest u góry, więc dół komórki ma większe v
                wierzcholki[i * 24 + k * 4 + 3] = ROGI[2 * k + 1] > 0 ? v : v + (float) wysokoscKomorki / wysokoscTekstury;
            }
            litera += szerokosci[znak];
        }
        // GL reads vertex data from a direct buffer in native byte order, 4 bytes per float; a new
        // buffer is allocated on each call.
        FloatBuffer bufor = ByteBuffer.allocateDirect(wierzcholki.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        bufor.put(wierzcholki).position(0);
        // A stride of 16 bytes is one vertex of four floats, with position at float 0 and texture
        // coordinates from float 2.
        GLES20.glVertexAttribPointer(pozycja, 2, GLES20.GL_FLOAT, false, 16, bufor);
        bufor.position(2);
        GLES20.glVertexAttribPointer(wspolrzedneTekstury, 2, GLES20.GL_FLOAT, false, 16, bufor);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, tekst.length() * 6);
    }

    /**
     * Blending stays enabled and the program stays bound after this.
     */
    public void end() {
        GLES20.glDisableVertexAttribArray(pozycja);
        GLES20.glDisableVertexAttribArray(wspolrzedneTekstury);
    }

    /**
     * Characters missing from ZNAKI map to the index of '?', so width and texture lookups always
     * get a valid slot.
     */
    private int indeks(char znak) {
        int i = ZNAKI.indexOf(znak);
        return i < 0 ? ZNAKI.indexOf('?') : i;
    }

    /**
     * Returns the same measured advance that draw steps by, so callers can total a string's width
     * before drawing it.
     */
    public float getCharWidth(char znak) {
        return szerokosci[indeks(znak)];
    }

    public float getCharHeight() {
        return wysokosc;
    }

    /**
     * Returns the same line height as getCharHeight.
     */
    public float getHeight() {
        return wysokosc;
    }
}
