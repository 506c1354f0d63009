// Stand-in for Minecraft 1.8.9's ItemStack: an item with a count and a meta.
package net.minecraft.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int amount, int meta) { this.item = item; }

    public Item func_77973_b() { return item; }

    public String func_82833_r() { return item.unlocalizedName; }
}
