// Stand-in for Minecraft 1.8.9's EntityPlayer: a player holds its inventory's current item.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();

    public EntityPlayer(World world) { super(world); }

    @Override public ItemStack func_70694_bm() { return field_71071_by.func_70448_g(); }
}
