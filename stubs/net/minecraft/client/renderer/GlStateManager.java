// Stand-in for Minecraft 1.8.9's GlStateManager: the matrix stack and scale go to GL; other state
// is not kept.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Translation, rotation, colour, blend and enable or disable calls are empty here, while Minecraft
 * passes them to OpenGL.
 */
public class GlStateManager {
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
    public static void func_179096_D() { GL11.glLoadIdentity(); }
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) { GL11.glScalef(x, y, z); }
    public static void func_179131_c(float r, float g, float b, float a) {}
    public static void func_179112_b(int src, int dst) {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_179141_d() {}
    public static void func_179118_c() {}
    public static void func_179098_w() {}
    public static void func_179090_x() {}
    public static void func_179126_j() {}
    public static void func_179097_i() {}
    public static void func_179132_a(boolean flag) {}
    public static void func_179145_e() {}
    public static void func_179140_f() {}
    public static void func_179091_B() {}
}
