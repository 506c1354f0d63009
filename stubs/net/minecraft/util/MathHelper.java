// Stand-in for Minecraft 1.8.9's MathHelper: float square root, sine and cosine.
package net.minecraft.util;

public class MathHelper {
    public static float func_76129_c(float value) { return (float) Math.sqrt(value); }
    public static float func_76126_a(float value) { return (float) Math.sin(value); }
    public static float func_76134_b(float value) { return (float) Math.cos(value); }
}
