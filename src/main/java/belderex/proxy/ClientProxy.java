/*
 * Client-side setup for the Thaumometer. It wraps the global tile-entity item stack renderer so
 * Thaumometer stacks go to the custom renderer. It also listens for texture stitching to request
 * three sprites, and on model bake it swaps the Thaumometer's inventory model for a baked model
 * built from those sprites. The stitch handler must run before baking for the sprite lookups to
 * succeed. It also exposes the first-person render entry used by the bytecode hook.
 */
package belderex.proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.api.items.ItemsTC;

import belderex.BeldeRex;
import belderex.render.LayerThaumometerOverlay;
import belderex.render.RenderThaumometer3D;
import belderex.render.ThaumometerBakedModel;
import belderex.render.ThaumometerItemRenderer;
import belderex.render.ThaumometerModel;

public class ClientProxy extends CommonProxy {
  private static final ResourceLocation ITEM_TEX = new ResourceLocation("belderex", "items/thaumometer_lens");
  private static final ResourceLocation FRAME_TEX = new ResourceLocation("belderex", "models/thaumometer");
  private static final ResourceLocation GLASS_TEX = new ResourceLocation("belderex", "models/scanscreen");
  @Override
  public void registerModel() {
    MinecraftForge.EVENT_BUS.register(this);
    // Override TileEntityItemStackRenderer to intercept Thaumometer rendering
    TileEntityItemStackRenderer orig = TileEntityItemStackRenderer.field_147719_a;
    TileEntityItemStackRenderer.field_147719_a =
      new TileEntityItemStackRenderer() {
        @Override
        public void func_179022_a(ItemStack s) {
          if (s != null && BeldeRex.isThaumometer(s)) {
            ThaumometerItemRenderer.render("any");
          } else {
            orig.func_179022_a(s);
          }
        }
      };
  }
  @Override public void registerEvents() {
    MinecraftForge.EVENT_BUS.register(new LayerThaumometerOverlay());
  }
  @SubscribeEvent
  public void onTextureStitchPre(TextureStitchEvent.Pre event) {
    TextureMap map = event.map;
    map.func_174942_a(ITEM_TEX);
    map.func_174942_a(FRAME_TEX);
    map.func_174942_a(GLASS_TEX);
  }
  @SubscribeEvent
  public void onModelBake(ModelBakeEvent event) {
    // The bake step is skipped when Thaumcraft's item is absent or no inventory model is
    // registered for it, which leaves the registry unchanged.
    if (ItemsTC.thaumometer == null) return;
    ModelResourceLocation loc = new ModelResourceLocation("thaumcraft:thaumometer", "inventory");
    if (event.modelRegistry.func_82594_a(loc) == null) return;
    try {
      // Sprites are looked up by the full location string, for example
      // "belderex:models/thaumometer".
      TextureAtlasSprite fs = Minecraft.func_71410_x().func_147117_R().func_110572_b(FRAME_TEX.toString());
      TextureAtlasSprite gs = Minecraft.func_71410_x().func_147117_R().func_110572_b(GLASS_TEX.toString());
      ThaumometerModel mdl = ThaumometerModel.getInstance();
      mdl.load();
      // The registry entry is replaced only when the model file loaded and both sprites were
      // found; otherwise the existing model stays.
      if (mdl.isLoaded() && fs != null && gs != null) {
        event.modelRegistry.func_82595_a(loc, new ThaumometerBakedModel(mdl, fs, gs));
        BeldeRex.logger.info("Thaumometer \u2192 GUI quads model");
      }
    } catch (Exception e) {
      // Exceptions here are logged as a warning, and the existing model is kept.
      BeldeRex.logger.warn("Bake: " + e.getMessage());
    }
  }
  public static void renderThaumometerFirstPerson(float partialTicks) {
    Minecraft mc = FMLClientHandler.instance().getClient();
    EntityPlayerSP player = mc.field_71439_g;
    if (player == null) return;
    // The held item is checked again here, so callers other than the hook get the same guard.
    ItemStack held = player.field_71071_by.func_70448_g();
    if (!BeldeRex.isThaumometer(held)) return;
    RenderThaumometer3D.renderFirstPerson(mc,player,held,partialTicks);
  }
}
