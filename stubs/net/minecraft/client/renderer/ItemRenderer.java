// Stand-in for Minecraft 1.8.9's ItemRenderer: the held item in first person, drawn the vanilla way.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ItemRenderer {
    public float field_78505_b, field_78512_c;

    public void func_78440_a(float partialTicks) {
        ItemStack held = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70448_g();
        GL11.log.add("vanilla first person " + (held == null ? "hand" : held.func_82833_r()));
    }
}
