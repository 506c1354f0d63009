// Stand-in for Minecraft 1.8.9's RenderItem: draws a stack's model, in a GUI slot or for an entity.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ISmartItemModel;

public class RenderItem {
    private final ItemModelMesher itemModelMesher = new ItemModelMesher();

    public void func_175042_a(ItemStack stack, int x, int y) { func_180454_a(stack, itemModelMesher.func_178089_a(stack)); }

    public ItemModelMesher func_175037_a() { return itemModelMesher; }

    /** A smart model picks the stack's model; a built-in one goes to the stack renderer. */
    public void func_180454_a(ItemStack stack, IBakedModel model) {
        if (model instanceof ISmartItemModel) model = ((ISmartItemModel) model).handleItemState(stack);
        if (model.func_177553_d()) {
            TileEntityItemStackRenderer.field_147719_a.func_179022_a(stack);
            return;
        }
        Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110575_b);
        WorldRenderer wr = Tessellator.func_178181_a().func_178180_c();
        wr.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        for (BakedQuad quad : model.func_177550_a())
            for (int v = 0; v < 4; v++) wr.func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }
}
