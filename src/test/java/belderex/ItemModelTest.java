/*
 * Tests the thaumometer's item model in a fresh game for each case. Each covers one part: the
 * shared stack renderer, the entity and GUI renderers, texture stitching, the model bake and the
 * baked quads. Each test passes a scene name to Game.run, which calls that public static method
 * inside the game's class loader. The scene returns draw logs, flags or class names that the test
 * compares by equals. Game.withoutListIds strips display list ids from draw lines, so the expected
 * lines do not depend on list numbering.
 */
package belderex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IRegistry;
import net.minecraft.util.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import thaumcraft.api.items.ItemsTC;

class ItemModelTest {
    /**
     * Key of Thaumcraft's thaumometer inventory model in the model registry. The bake scenes look
     * it up to see what the bake left there.
     */
    private static final ModelResourceLocation INVENTORY = new ModelResourceLocation("thaumcraft:thaumometer", "inventory");

    /**
     * Expected draw log of the lens model, made of 20 frame vertices and then 4 glass vertices.
     * Each line ends in the number that follows "x" in the log; for example,
     * frameAndGlass("1.000", "2.500") expects the frame line with x1.000 and the glass line with
     * x2.500.
     */
    private static List<String> frameAndGlass(String frame, String glass) {
        return Arrays.asList("QUADS 20 belderex:textures/models/thaumometer.png x" + frame,
            "QUADS 4 belderex:textures/models/scanscreen.png x" + glass);
    }

    @Test
    void stackRendererDrawsAThaumometerForTheViewAndHandsOtherStacksOn() throws Exception {
        // The thaumometer stack draws the frame and the glass at x1.000 and x2.500. The stick
        // stack is passed to the vanilla built-in draw, which logs a single line.
        assertEquals(Arrays.asList(frameAndGlass("1.000", "2.500"), Collections.singletonList("vanilla built-in Stick")), Game.withoutListIds(Game.run(ItemModelTest.class, "stackRenderer")));
    }

    public static Object stackRenderer() {
        Game.start();
        // This is the shared instance that the client load replaces with another class (LoadTest
        // checks this), so the two stacks go through the mod's renderer.
        TileEntityItemStackRenderer renderer = TileEntityItemStackRenderer.field_147719_a;
        return Arrays.asList(Game.drawn(() -> renderer.func_179022_a(new ItemStack(ItemsTC.thaumometer))),
            Game.drawn(() -> renderer.func_179022_a(new ItemStack(Items.field_151055_y))));
    }

    @Test
    void viewFollowsTheRendererThatDrawsTheStackEvenBehindAScreenAndIsGuiOnAScreenWithoutOne() throws Exception {
        // There are five draws. The dropped item is drawn at 1.000/2.500. The player, the
        // held-item layer, and the player again with a screen open are each drawn at 0.240/0.672.
        // The bare stack renderer with a screen open is drawn at 0.087/0.280.
        assertEquals(Arrays.asList(frameAndGlass("1.000", "2.500"), frameAndGlass("0.240", "0.672"), frameAndGlass("0.240", "0.672"),
            frameAndGlass("0.240", "0.672"), frameAndGlass("0.087", "0.280")), Game.withoutListIds(Game.run(ItemModelTest.class, "views")));
    }

    public static Object views() {
        Minecraft mc = Game.start();
        RenderManager renderers = mc.func_175598_ae();
        // Index 0 of the scene's entity list is the dropped item and index 1 the other entity. The
        // cast in the held-item layer call needs the second one to be an EntityLivingBase.
        Entity dropped = mc.field_71441_e.field_72996_f.get(0), other = mc.field_71441_e.field_72996_f.get(1);
        // Reused before and after the screen opens, so both player draws go through the same
        // renderer the manager picks for that entity.
        Runnable player = () -> renderers.func_78713_a(other).func_76986_a(other, 0, 0, 0, 0f, 0f);
        List<Object> out = new ArrayList<Object>();
        out.add(Game.drawn(() -> renderers.func_78713_a(dropped).func_76986_a(dropped, 0, 0, 0, 0f, 0f)));
        out.add(Game.drawn(player));
        out.add(Game.drawn(() -> new LayerHeldItem().func_177141_a((EntityLivingBase) other, 0f, 0f, 0f, 0f, 0f, 0f, 0f)));
        // With a screen open, the player draw keeps the player sizes. Only the stack renderer,
        // called with no entity renderer around it, switches to the GUI sizes.
        mc.field_71462_r = new GuiScreen();
        out.add(Game.drawn(player));
        out.add(Game.drawn(() -> TileEntityItemStackRenderer.field_147719_a.func_179022_a(new ItemStack(ItemsTC.thaumometer))));
        return out;
    }

    @Test
    void textureStitchPutsTheThreeSpritesInTheAtlas() throws Exception {
        assertEquals(Arrays.asList(true, true, true), Game.run(ItemModelTest.class, "sprites"));
    }

    public static Object sprites() {
        Minecraft mc = Game.start();
        List<Object> out = new ArrayList<Object>();
        for (String s : new String[]{"belderex:items/thaumometer_lens", "belderex:models/thaumometer", "belderex:models/scanscreen"}) {
            TextureAtlasSprite sprite = mc.func_147117_R().func_110572_b(s);
            // The null check comes first, so a sprite that was never registered gives false
            // instead of throwing; true needs the sprite's max U to lie past its min U in the
            // atlas.
            out.add(sprite != null && sprite.func_94212_f() > sprite.func_94209_e());
        }
        return out;
    }

    @Test
    void modelBakeReplacesThaumcraftsModelWithTheLensModel() throws Exception {
        assertEquals("belderex.render.ThaumometerBakedModel", Game.run(ItemModelTest.class, "baked"));
    }

    public static Object baked() {
        // Reads back what the bake stored under the thaumometer's inventory key after startGame.
        return Game.start().func_175599_af().func_175037_a().modelRegistry.func_82594_a(INVENTORY).getClass().getName();
    }

    @Test
    void modelBakeKeepsTheModelWithoutTheItemTheModelTheMeshOrASprite() throws Exception {
        assertEquals(Arrays.asList(true, true, true), Game.run(ItemModelTest.class, "bakeKeeps"));
        // The mesh in brokenMesh does not load, so the bake leaves the plain model that startGame
        // registered.
        assertEquals("net.minecraft.client.resources.model.SimpleBakedModel", Game.run(ItemModelTest.class, "brokenMesh"));
    }

    public static Object bakeKeeps() {
        Game.start();
        // An empty model; the identity checks below show whether the bake kept this very object.
        IBakedModel thaumcraft = new SimpleBakedModel(Collections.emptyList(), null, false, false, null, null);
        Item thaumometer = ItemsTC.thaumometer;
        // The item is cleared only for this bake and restored right after, so the next two bakes
        // see it again.
        ItemsTC.thaumometer = null;
        boolean withoutItem = bake(thaumcraft) == thaumcraft;
        ItemsTC.thaumometer = thaumometer;
        // With no entry under the key, the bake must not add one, so the lookup stays null.
        boolean withoutModel = bake(null) == null;
        // The constructor also makes this the client that func_71410_x returns.
        new Minecraft(); // its atlas was never stitched, so it has no sprites
        return Arrays.asList(withoutItem, withoutModel, bake(thaumcraft) == thaumcraft);
    }

    /**
     * Posts ModelBakeEvent on a fresh registry holding at most the given model. It returns
     * whatever is under the key afterwards, so a handler that replaced the entry shows up as a
     * different object.
     */
    private static IBakedModel bake(IBakedModel model) {
        IRegistry<ModelResourceLocation, IBakedModel> registry = new RegistrySimple<ModelResourceLocation, IBakedModel>();
        if (model != null) registry.func_82595_a(INVENTORY, model);
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(registry));
        return registry.func_82594_a(INVENTORY);
    }

    public static Object brokenMesh() {
        Minecraft mc = new Minecraft();
        // Every resource, the thaumometer mesh included, reads as the single line "v 1 2", a
        // vertex with only two coordinates.
        mc.mcResourceManager = location -> () -> new ByteArrayInputStream("v 1 2\n".getBytes());
        mc.func_71384_a();
        return mc.func_175599_af().func_175037_a().modelRegistry.func_82594_a(INVENTORY).getClass().getName();
    }

    @Test
    void bakedModelHasAQuadPerFaceAndTheGlassFrontAndBackAndIsBuiltInOnlyUnderTheEntityRenderers() throws Exception {
        List<?> out = (List<?>) Game.run(ItemModelTest.class, "quads");
        // There are 7 quads: five frame quads facing east, one west quad whose packed normal is
        // the byte-wise negation of the east one, and one more east quad. Outside an entity
        // renderer the model draws all 7 × 4 = 28 vertices as quads on the blocks atlas.
        List<Object> frame = Arrays.asList("EAST", (byte) 109, (byte) 46, (byte) -44, true);
        assertEquals(Arrays.asList(frame, frame, frame, frame, frame, Arrays.asList("WEST", (byte) -109, (byte) -46, (byte) 44, true), frame,
            Collections.singletonList("QUADS 28 minecraft:textures/atlas/blocks.png x1.000")), out);
    }

    /** Each quad's facing, packed normal and whether its UVs lie in its sprite; then a draw outside any entity renderer. */
    public static Object quads() {
        Minecraft mc = Game.start();
        IBakedModel model = mc.func_175599_af().func_175037_a().modelRegistry.func_82594_a(INVENTORY);
        List<Object> out = new ArrayList<Object>();
        List<BakedQuad> quads = model.func_177550_a();
        for (BakedQuad q : quads) {
            // With 7 quads, quads.size() - 2 is 5, so quads 0–4 are checked against the frame
            // sprite and the last two, the glass front and back, against the screen sprite.
            TextureAtlasSprite sprite = mc.func_147117_R().func_110572_b(out.size() < quads.size() - 2 ? "belderex:models/thaumometer" : "belderex:models/scanscreen");
            // Each vertex takes 7 ints. Ints 4 and 5 hold U and V as float bits, so vertex 2's U
            // is at d[18]. Int 6 is the first vertex's packed normal.
            int[] d = q.func_178209_a();
            boolean inside = true;
            for (int v = 0; v < 4; v++) {
                float u = Float.intBitsToFloat(d[v * 7 + 4]), w = Float.intBitsToFloat(d[v * 7 + 5]);
                inside &= u >= sprite.func_94209_e() && u <= sprite.func_94212_f() && w >= sprite.func_94206_g() && w <= sprite.func_94210_h();
            }
            // The normal's x, y and z sit in the low three bytes of int 6, and the byte casts give
            // back their signed values.
            out.add(Arrays.asList(q.func_178210_d().name(), (byte) d[6], (byte) (d[6] >> 8), (byte) (d[6] >> 16), inside));
        }
        // Calls the model draw directly with the baked model, with no entity renderer around it,
        // to test the built-in-only rule.
        out.add(Game.drawn(() -> mc.func_175599_af().func_180454_a(new ItemStack(ItemsTC.thaumometer), model)));
        return out;
    }
}
