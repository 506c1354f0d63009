// Stand-in for Minecraft 1.8.9's LayerHeldItem: draws the item in an entity's hand.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * Draws the stack without Minecraft's move to the right arm or item-specific transforms.
 */
public class LayerHeldItem {
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack stack = entity.func_70694_bm();
        if (stack == null) return;
        RenderItem itemRenderer = Minecraft.func_71410_x().func_175599_af();
        itemRenderer.func_180454_a(stack, itemRenderer.func_175037_a().func_178089_a(stack));
    }
}
