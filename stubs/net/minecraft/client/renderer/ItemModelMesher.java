// Stand-in for Minecraft 1.8.9's ItemModelMesher: each item's model location, and the item model
// registry that ModelBakeEvent hands out.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IRegistry;
import net.minecraft.util.RegistrySimple;

/**
 * Unlike Minecraft, this ignores meta and gives null, not the missing model, for an unregistered
 * item.
 */
public class ItemModelMesher {
    public final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry = new RegistrySimple<ModelResourceLocation, IBakedModel>();
    private final Map<Item, ModelResourceLocation> locations = new HashMap<Item, ModelResourceLocation>();

    public void func_178086_a(Item item, int meta, ModelResourceLocation location) { locations.put(item, location); }

    public IBakedModel func_178089_a(ItemStack stack) { return modelRegistry.func_82594_a(locations.get(stack.func_77973_b())); }
}
