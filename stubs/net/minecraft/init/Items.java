// Stand-in for Minecraft 1.8.9's Items: the vanilla items that the start and the tests hold.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static Item field_151055_y;
}
