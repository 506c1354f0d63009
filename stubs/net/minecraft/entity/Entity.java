// Stand-in for Minecraft 1.8.9's Entity: its world, name, size, position and rotation.
package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * Unlike Minecraft, the name is only the custom tag, default empty.
 */
public class Entity {
    public World field_70170_p;
    public int field_70173_aa;
    public float field_70125_A, field_70177_z;
    public float field_70130_N = 0.6f, field_70131_O = 1.8f;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    private String customNameTag = "";

    public Entity(World world) { field_70170_p = world; }

    public void func_96094_a(String name) { customNameTag = name; }

    public String func_70005_c_() { return customNameTag; }
}
