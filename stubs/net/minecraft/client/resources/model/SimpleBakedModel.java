// Stand-in for Minecraft 1.8.9's SimpleBakedModel: an item model baked from its JSON.
package net.minecraft.client.resources.model;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/**
 * Unlike Minecraft, keeps only the general quads; face lists come back empty, flags false, sprite
 * and transforms null.
 */
public class SimpleBakedModel implements IBakedModel {
    private final List<BakedQuad> generalQuads;

    public SimpleBakedModel(List<BakedQuad> generalQuads, List<List<BakedQuad>> faceQuads, boolean ambientOcclusion,
                            boolean gui3d, TextureAtlasSprite texture, ItemCameraTransforms cameraTransforms) {
        this.generalQuads = generalQuads;
    }

    @Override public List<BakedQuad> func_177551_a(EnumFacing facing) { return Collections.emptyList(); }
    @Override public List<BakedQuad> func_177550_a() { return generalQuads; }
    @Override public boolean func_177555_b() { return false; }
    @Override public boolean func_177556_c() { return false; }
    @Override public boolean func_177553_d() { return false; }
    @Override public TextureAtlasSprite func_177554_e() { return null; }
    @Override public ItemCameraTransforms func_177552_f() { return null; }
}
