// Stand-in for Minecraft 1.8.9's RenderEntityItem: draws a dropped item's stack.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

/**
 * Draws the stack once, ignoring position, bobbing and count, unlike Minecraft's.
 */
public class RenderEntityItem extends Render {
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ItemStack stack = ((EntityItem) entity).func_92059_d();
        RenderItem itemRenderer = Minecraft.func_71410_x().func_175599_af();
        itemRenderer.func_180454_a(stack, itemRenderer.func_175037_a().func_178089_a(stack));
    }
}
