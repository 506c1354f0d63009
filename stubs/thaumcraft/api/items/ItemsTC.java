// Stand-in for Thaumcraft's API ItemsTC: Thaumcraft's items, set by its pre-init.
package thaumcraft.api.items;

import net.minecraft.item.Item;

public class ItemsTC {
    public static Item thaumometer;
}
