// Stand-in for Minecraft 1.8.9's Item: its name, and the item of each block.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<Block, Item>();
    String unlocalizedName = "";

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public static Item func_150898_a(Block block) { return BLOCK_TO_ITEM.get(block); }
}
