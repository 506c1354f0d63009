/*
 * Checks the render hooks that the two transformers add to ItemRenderer and RenderItem. The
 * first-person hand draws the lens, the name and the aspects of what is looked at. The GUI slot
 * draws the frame and glass, and vanilla draws anything else. The transformers return their input
 * unchanged for other classes. The lens text looks up aspects first by item and meta, then by
 * block and meta, then by item with any meta. For an entity it looks them up by scan name.
 */
package belderex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

import belderex.asm.ItemRendererTransformer;
import belderex.asm.RenderItemTransformer;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.items.ItemsTC;

class RenderHooksTest {
    private static final String GLASS = "belderex:textures/models/scanscreen.png";
    private static final String FRAME = "QUADS 20 belderex:textures/models/thaumometer.png";

    @Test
    void firstPersonDrawsTheLensForAThaumometerAndVanillaOtherwise() throws Exception {
        List<?> drawn = (List<?>) Game.run(RenderHooksTest.class, "firstPerson");
        // First person draws the glass at x1.450 and then the frame at x0.580, the looked-at
        // block's name, two aspect icons with the count "3" between them, and two boxes with the
        // player skin.
        assertEquals(Arrays.asList("QUADS 4 " + GLASS + " x1.450", FRAME + " x0.580", "text \"Stone\" at -15,0",
            "QUADS 4 thaumcraft:textures/aspects/terra.png x0.007", "text \"3\" at -5,21",
            "QUADS 4 thaumcraft:textures/aspects/ordo.png x0.007",
            "box minecraft:textures/entity/steve.png", "box minecraft:textures/entity/steve.png"),
            Game.withoutListIds(drawn.get(0)));
        assertEquals(Collections.singletonList("vanilla first person Stick"), drawn.get(1));
        assertEquals(Collections.singletonList("vanilla first person hand"), drawn.get(2));
    }

    public static Object firstPerson() {
        Minecraft mc = Game.start();
        // The ItemRenderer owned by the game's entity renderer; its func_78440_a takes the partial
        // tick.
        ItemRenderer hand = mc.field_71460_t.field_78516_c;
        List<String> lens = Game.drawn(() -> hand.func_78440_a(0.5f));
        mc.field_71439_g.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151055_y);
        List<String> stick = Game.drawn(() -> hand.func_78440_a(0.5f));
        // An empty slot 0 leaves nothing held, so vanilla draws the bare hand.
        mc.field_71439_g.field_71071_by.field_70462_a[0] = null;
        return Arrays.asList(lens, stick, Game.drawn(() -> hand.func_78440_a(0.5f)));
    }

    @Test
    void guiSlotDrawsTheModelAndGlassForAThaumometerAndVanillaOtherwise() throws Exception {
        List<?> drawn = (List<?>) Game.run(RenderHooksTest.class, "guiSlot");
        // In a slot the frame is drawn before the glass, the reverse of the first-person order.
        assertEquals(Arrays.asList(FRAME + " x3.600", "QUADS 4 " + GLASS + " x11.520"), Game.withoutListIds(drawn.get(0)));
        // The stick's model from startGame holds one quad, so the vanilla slot draw logs 4
        // vertices.
        assertEquals(Collections.singletonList("QUADS 4 minecraft:textures/atlas/blocks.png x1.000"), drawn.get(1));
    }

    public static Object guiSlot() {
        RenderItem items = Game.start().func_175599_af();
        return Arrays.asList(Game.drawn(() -> items.func_175042_a(new ItemStack(ItemsTC.thaumometer), 20, 20)),
            Game.drawn(() -> items.func_175042_a(new ItemStack(Items.field_151055_y), 20, 20)));
    }

    @Test
    void transformersLeaveOtherClassesAndClassesWithoutTheTargetUnchanged() throws Exception {
        byte[] itemRenderer = bytes("ItemRenderer"), renderItem = bytes("RenderItem"), other = bytes("EntityRenderer");
        // assertSame requires the very same array back. Here the bytes are ItemRenderer's but the
        // name is not the target.
        assertSame(itemRenderer, new ItemRendererTransformer().transform("x", "net.minecraft.client.renderer.EntityRenderer", itemRenderer));
        // Here the name is the target but the bytes are EntityRenderer's, so the method the
        // transformer looks for is absent.
        assertSame(other, new ItemRendererTransformer().transform("x", "net.minecraft.client.renderer.ItemRenderer", other));
        assertSame(renderItem, new RenderItemTransformer().transform("x", "net.minecraft.client.renderer.EntityRenderer", renderItem));
        assertSame(other, new RenderItemTransformer().transform("x", "net.minecraft.client.renderer.RenderItem", other));
    }

    private byte[] bytes(String renderer) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/net/minecraft/client/renderer/" + renderer + ".class")) {
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return bytes;
        }
    }

    @Test
    void lensTextFallsBackFromItemAndMetaToBlockAndMetaToAnyMetaAndFindsEntitiesByScanName() throws Exception {
        // Tags accumulate over the loop. First only the item with any meta exists and "wild"
        // shows. Then the block with meta 2 wins over it and shows "block". Then the item with
        // meta 2 wins over both and shows "item". Last, the entity is found by its name.
        assertEquals(Arrays.asList(
            Arrays.asList("text \"Ore\" at -9,0", "QUADS 4 thaumcraft:textures/aspects/wild.png x0.007"),
            Arrays.asList("text \"Ore\" at -9,0", "QUADS 4 thaumcraft:textures/aspects/block.png x0.007"),
            Arrays.asList("text \"Ore\" at -9,0", "QUADS 4 thaumcraft:textures/aspects/item.png x0.007"),
            Arrays.asList("text \"Pig\" at -9,0", "QUADS 4 thaumcraft:textures/aspects/pig.png x0.007")),
            Game.run(RenderHooksTest.class, "lensText"));
    }

    public static Object lensText() {
        Minecraft mc = Game.start();
        Block ore = new Block();
        ItemBlock oreItem = new ItemBlock(ore);
        oreItem.func_77655_b("Ore");
        BlockPos pos = new BlockPos(1, 64, 2);
        // Places the ore with meta 2, and the next line points the scene's block hit at it, so the
        // lookups use meta 2.
        mc.field_71441_e.func_175656_a(pos, ore.func_176203_a(2));
        mc.field_71476_x.field_178783_e = pos;
        List<Object> out = new ArrayList<Object>();
        for (Object[] key : new Object[][]{{oreItem, OreDictionary.WILDCARD_VALUE, "wild"}, {ore, 2, "block"}, {oreItem, 2, "item"}}) {
            // Thaumcraft keys objectTags by the list [object, meta]. No entry is removed, so each
            // later key competes with the earlier ones still present.
            ThaumcraftApi.objectTags.put(Arrays.asList(key[0], key[1]), new AspectList().add(new Aspect((String) key[2], 0, null), 1));
            out.add(lensText(mc));
        }
        EntityLivingBase pig = new EntityLivingBase(mc.field_71441_e);
        pig.func_96094_a("Pig");
        // The scan entry matches the entity by the name set with func_96094_a.
        ThaumcraftApi.scanEntities.add(new ThaumcraftApi.EntityTags("Pig", new AspectList().add(new Aspect("pig", 0, null), 1)));
        mc.field_71476_x = Game.lookAt(pig);
        out.add(lensText(mc));
        return out;
    }

    private static List<String> lensText(Minecraft mc) {
        // Keeps only the name lines and aspect icon lines, dropping the lens and hand draws.
        return Game.drawn(() -> mc.field_71460_t.field_78516_c.func_78440_a(0f)).stream()
            .filter(l -> l.startsWith("text") || l.contains("aspects")).collect(Collectors.toList());
    }
}
