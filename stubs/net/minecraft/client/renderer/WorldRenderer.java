// Stand-in for Minecraft 1.8.9's WorldRenderer: counts the vertices of the draw being built.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class WorldRenderer {
    int drawMode, vertexCount;

    public void func_181668_a(int mode, VertexFormat format) {
        drawMode = mode;
        vertexCount = 0;
    }

    public WorldRenderer func_181662_b(double x, double y, double z) { return this; }
    public WorldRenderer func_181666_a(float r, float g, float b, float a) { return this; }
    public WorldRenderer func_181673_a(double u, double v) { return this; }
    public void func_181675_d() { vertexCount++; }
}
