// Stand-in for Minecraft 1.8.9's EntityLivingBase: a living entity and what it holds.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) { super(world); }

    public ItemStack func_70694_bm() { return null; }
}
