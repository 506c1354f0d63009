// Stand-in for Minecraft 1.8.9's TileEntityItemStackRenderer: draws the stacks whose model is the
// built-in renderer (chests, banners, skulls); here it logs them.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class TileEntityItemStackRenderer {
    public static TileEntityItemStackRenderer field_147719_a = new TileEntityItemStackRenderer();

    public void func_179022_a(ItemStack stack) { GL11.log.add("vanilla built-in " + stack.func_82833_r()); }
}
