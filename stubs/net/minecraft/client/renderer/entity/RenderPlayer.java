// Stand-in for Minecraft 1.8.9's RenderPlayer: a player's model, and its held-item layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/**
 * Only the held-item layer runs; Minecraft also draws the body.
 */
public class RenderPlayer extends Render {
    private final ModelBiped mainModel = new ModelBiped();
    private final LayerHeldItem heldItemLayer = new LayerHeldItem();

    public ModelBiped func_177087_b() { return mainModel; }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        heldItemLayer.func_177141_a((EntityLivingBase) entity, 0f, 0f, partialTicks, 0f, 0f, 0f, 0.0625f);
    }
}
