// Stand-in for Minecraft 1.8.9's RenderManager: the camera's position and each entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Only players and dropped items have renderers here; others give null.
 */
public class RenderManager {
    public double field_78730_l, field_78731_m, field_78728_n;
    private final RenderPlayer playerRenderer = new RenderPlayer();
    private final RenderEntityItem itemRenderer = new RenderEntityItem();

    public Render func_78713_a(Entity entity) {
        if (entity instanceof EntityPlayer) return playerRenderer;
        return entity instanceof EntityItem ? itemRenderer : null;
    }
}
