// Stand-in for Minecraft 1.8.9's MovingObjectPosition: what the player looks at.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public static enum MovingObjectType { MISS, BLOCK, ENTITY }

    public MovingObjectType field_72313_a = MovingObjectType.MISS;
    public Entity field_72308_g;
    public BlockPos field_178783_e;
}
