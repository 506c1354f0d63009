// Stand-in for Minecraft 1.8.9's TextureAtlasSprite: a sprite's UV corners in the atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    float minU, maxU, minV, maxV;

    public float func_94209_e() { return minU; }
    public float func_94212_f() { return maxU; }
    public float func_94206_g() { return minV; }
    public float func_94210_h() { return maxV; }
}
