// Stand-in for Minecraft 1.8.9's Minecraft, the game client: what the mod reads of the game, and
// startGame: the items and their models, the mods for the client, then the resource reload.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import thaumcraft.api.items.ItemsTC;

public class Minecraft {
    private static Minecraft field_71432_P;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public MovingObjectPosition field_71476_x;
    public GuiScreen field_71462_r;
    /**
     * Fixed at 854 by 480 here; the real client takes its window size from its launch
     * configuration.
     */
    public int field_71443_c = 854, field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final EntityRenderer field_71460_t = new EntityRenderer();
    /** Reads assets/<domain>/<path> from the class path. */
    public IResourceManager mcResourceManager = location -> {
        // Only the class path is searched here; the real resource manager reads through the loaded
        // resource packs.
        InputStream in = Minecraft.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    };
    private final TextureMap textureMapBlocks = new TextureMap();
    private final TextureManager renderEngine = new TextureManager();
    private final SoundHandler mcSoundHandler = new SoundHandler();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();

    public Minecraft() { field_71432_P = this; }

    public static Minecraft func_71410_x() { return field_71432_P; }

    public IResourceManager func_110442_L() { return mcResourceManager; }
    public TextureMap func_147117_R() { return textureMapBlocks; }
    public TextureManager func_110434_K() { return renderEngine; }
    public SoundHandler func_147118_V() { return mcSoundHandler; }
    public RenderManager func_175598_ae() { return renderManager; }
    public RenderItem func_175599_af() { return renderItem; }

    /** startGame. Thaumcraft's item is set first, as its own pre-init would. */
    public void func_71384_a() {
        Items.field_151055_y = registerItemModel(new Item().func_77655_b("Stick"), "minecraft:stick");
        ItemsTC.thaumometer = registerItemModel(new Item().func_77655_b("Thaumometer"), "thaumcraft:thaumometer");
        Loader.instance().loadMods(Side.CLIENT);
        func_110436_a();
    }

    private Item registerItemModel(Item item, String location) {
        ModelResourceLocation inventory = new ModelResourceLocation(location, "inventory");
        renderItem.func_175037_a().func_178086_a(item, 0, inventory);
        // Each item here gets a baked model of one blank quad facing south; the real game bakes
        // item models from their model files.
        renderItem.func_175037_a().modelRegistry.func_82595_a(inventory, new SimpleBakedModel(
            Collections.singletonList(new BakedQuad(new int[28], -1, EnumFacing.SOUTH)), null, false, false, null, null));
        return item;
    }

    /** refreshResources: TextureStitchEvent.Pre, the stitch, then ModelBakeEvent. */
    public void func_110436_a() {
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(textureMapBlocks));
        textureMapBlocks.func_110571_b(mcResourceManager);
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(renderItem.func_175037_a().modelRegistry));
    }
}
