// Stand-in for Minecraft 1.8.9's EntityPlayerSP: the client's own player.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world) { super(world); }
}
