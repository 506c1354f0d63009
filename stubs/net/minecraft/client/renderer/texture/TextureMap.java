// Stand-in for Minecraft 1.8.9's TextureMap: the block and item atlas. Registered sprites each get
// their own cell when it is stitched, and are found by name.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new LinkedHashMap<String, TextureAtlasSprite>();

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        if (!mapRegisteredSprites.containsKey(location.toString()))
            mapRegisteredSprites.put(location.toString(), new TextureAtlasSprite());
        return mapRegisteredSprites.get(location.toString());
    }

    public TextureAtlasSprite func_110572_b(String iconName) { return mapRegisteredSprites.get(iconName); }

    /** The stitch: with n sprites, sprite i spans i/n to (i+1)/n in both U and V. */
    public void func_110571_b(IResourceManager resourceManager) {
        float n = mapRegisteredSprites.size(), i = 0;
        for (TextureAtlasSprite s : mapRegisteredSprites.values()) {
            s.minU = s.minV = i / n;
            s.maxU = s.maxV = ++i / n;
        }
    }
}
