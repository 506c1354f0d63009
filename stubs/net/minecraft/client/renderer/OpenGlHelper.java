// Stand-in for Minecraft 1.8.9's OpenGlHelper: the lightmap texture unit and its coordinates.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b;

    public static void func_77475_a(int target, float u, float v) {}
}
