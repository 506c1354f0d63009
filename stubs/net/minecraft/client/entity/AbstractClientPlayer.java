// Stand-in for Minecraft 1.8.9's AbstractClientPlayer: a player on the client, with its skin.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world) { super(world); }

    public ResourceLocation func_110306_p() { return new ResourceLocation("textures/entity/steve.png"); }
}
