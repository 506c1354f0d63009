// Stand-in for Minecraft 1.8.9's Tessellator: draws what its WorldRenderer built.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Unlike Minecraft, drawing here never resets the builder.
 */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final WorldRenderer worldRenderer = new WorldRenderer();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public WorldRenderer func_178180_c() { return worldRenderer; }

    public void func_78381_a() { GL11.glDrawArrays(worldRenderer.drawMode, 0, worldRenderer.vertexCount); }
}
