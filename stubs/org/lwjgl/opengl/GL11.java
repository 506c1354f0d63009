// Stand-in for LWJGL 2's GL11, the GPU renderer: keeps a plain draw log (primitive, vertex count,
// bound texture, the matrix's scale along x), the display lists' vertices and the matrix stack.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GL11 {
    public static final int GL_ONE = 1;
    public static final int GL_LINES = 1;
    public static final int GL_TRIANGLE_STRIP = 5;
    public static final int GL_QUADS = 7;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_COMPILE = 0x1300;
    private static final String[] MODES = {"POINTS", "LINES", "LINE_LOOP", "LINE_STRIP", "TRIANGLES", "TRIANGLE_STRIP", "TRIANGLE_FAN", "QUADS"};

    /** What was drawn, in order. */
    public static final List<String> log = new ArrayList<String>();
    /** The bound texture, as the texture manager names it. */
    public static String texture = "none";
    public static int depth;

    private static final Map<Integer, String> lists = new HashMap<Integer, String>();
    private static int nextList = 1, compiling, mode, vertices;
    private static float scale = 1;
    private static final Deque<Float> scales = new ArrayDeque<Float>();

    public static int glGenLists(int range) {
        nextList += range;
        return nextList - range;
    }

    public static void glNewList(int list, int mode) { compiling = list; }
    public static void glBegin(int m) { mode = m; vertices = 0; }
    public static void glNormal3f(float x, float y, float z) {}
    public static void glTexCoord2f(float u, float v) {}
    public static void glVertex3f(float x, float y, float z) { vertices++; }
    public static void glEnd() { lists.put(compiling, MODES[mode] + " " + vertices); }
    public static void glEndList() { compiling = 0; }
    public static void glDeleteLists(int list, int range) { lists.remove(list); }
    public static void glCallList(int list) { draw("list " + list + " " + lists.get(list)); }
    public static void glDrawArrays(int mode, int first, int count) { draw(MODES[mode] + " " + count); }
    public static void glPushMatrix() { depth++; scales.push(scale); }
    public static void glPopMatrix() { depth--; scale = scales.isEmpty() ? 1 : scales.pop(); }
    public static void glLoadIdentity() { scale = 1; }
    public static void glScalef(float x, float y, float z) { scale *= Math.abs(x); }

    /** While a list is being compiled, a draw goes into it and not to the screen. */
    private static void draw(String what) { if (compiling == 0) log.add(what + " " + texture + String.format(Locale.ROOT, " x%.3f", scale)); }
}
