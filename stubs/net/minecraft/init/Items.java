// Stand-in for Minecraft 1.8.9's Items: a vanilla item that the tests hold instead of a thaumometer.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static Item field_151055_y;
}
