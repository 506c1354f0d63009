// Stand-in for Minecraft 1.8.9's BakedQuad: four vertices of packed data and the face it looks to.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BakedQuad {
    protected final int[] vertexData;
    protected final EnumFacing face;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face) {
        this.vertexData = vertexData;
        this.face = face;
    }

    public int[] func_178209_a() { return vertexData; }
    public EnumFacing func_178210_d() { return face; }
}
