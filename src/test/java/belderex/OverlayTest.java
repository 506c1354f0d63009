/*
 * Checks what the mod draws on the HUD overlay and at the end of the world render, and when it
 * plays a sound. In each scene one game is started, the looked-at hit and the held stack are
 * changed step by step, and the draws or played sounds are collected after each step. Draw lines
 * pass through a local filter that hides texture names, so only the primitive, the vertex count
 * and the size are compared.
 */
package belderex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class OverlayTest {
    /**
     * Expected lines once texture names are hidden: an 82-vertex strip, and 8 quad vertices that
     * make up the crosshair.
     */
    private static final String VIGNETTE = "TRIANGLE_STRIP 82 none x1.000", CROSSHAIR = "QUADS 8 none x1.000";

    private static void overlay(RenderGameOverlayEvent.ElementType type) {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(type));
    }

    private static List<String> drawn(Runnable action) {
        List<String> out = new ArrayList<String>();
        // Replaces the first " domain:path" token with " none"; for example, "QUADS 8
        // belderex:textures/a.png x1.000" becomes "QUADS 8 none x1.000".
        for (String line : Game.drawn(action)) out.add(line.replaceFirst(" [a-z]+:\\S+", " none"));
        return out;
    }

    @Test
    void overlayDrawsVignetteRimAndCrosshairOnTheAllPassWhileHoldingAThaumometer() throws Exception {
        List<String> lens = Arrays.asList(VIGNETTE, VIGNETTE);
        // Expected order: stone looked at gives vignette, rim and crosshair; the HOTBAR pass draws
        // nothing; looking at nothing gives the two strips only; a living entity brings back the
        // crosshair; a dropped item gives the strips only; a held stick draws nothing.
        assertEquals(Arrays.asList(Arrays.asList(VIGNETTE, VIGNETTE, CROSSHAIR), Collections.emptyList(), lens,
            Arrays.asList(VIGNETTE, VIGNETTE, CROSSHAIR), lens, Collections.emptyList()), Game.run(OverlayTest.class, "overlay"));
    }

    public static Object overlay() {
        Minecraft mc = Game.start();
        Runnable all = () -> overlay(RenderGameOverlayEvent.ElementType.ALL);
        List<Object> out = new ArrayList<Object>();
        out.add(drawn(all));
        out.add(drawn(() -> overlay(RenderGameOverlayEvent.ElementType.HOTBAR)));
        // A null hit means nothing is looked at.
        mc.field_71476_x = null;
        out.add(drawn(all));
        mc.field_71476_x = Game.lookAt(new EntityLivingBase(mc.field_71441_e));
        out.add(drawn(all));
        mc.field_71476_x = Game.lookAt(new EntityItem(mc.field_71441_e, 0, 0, 0, null));
        out.add(drawn(all));
        // Slot 0 holds the scene's thaumometer, and a stick there ends every lens draw.
        mc.field_71439_g.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151055_y);
        out.add(drawn(all));
        return out;
    }

    @Test
    void milkDragonPlaysOncePerLookAtAMatchingName() throws Exception {
        // Of the six looks, four are at a matching name, but the second "NaiLong" comes straight
        // after the first and adds no sound. After that, "Pig" and "小奶龙" interrupt the run, and
        // "NaiLong" plays again, which gives three in all.
        assertEquals(Arrays.asList("belderex:milkdragon", "belderex:milkdragon", "belderex:milkdragon"),
            Game.run(OverlayTest.class, "milkDragon"));
    }

    public static Object milkDragon() {
        Minecraft mc = Game.start();
        for (String name : new String[]{"NaiLong", "NaiLong", "Pig", "小奶龙", null, "NaiLong"}) {
            EntityLivingBase entity = new EntityLivingBase(mc.field_71441_e);
            entity.func_96094_a(name);
            // A null name here means looking at nothing, not an unnamed entity.
            mc.field_71476_x = name == null ? null : Game.lookAt(entity);
            overlay(RenderGameOverlayEvent.ElementType.ALL);
        }
        // The sound handler's record of the sounds played.
        return mc.func_147118_V().played;
    }

    @Test
    void outlineBoxesOnlyALookedAtLivingEntityWhileHoldingAThaumometer() throws Exception {
        // Only the second step, a living entity with the thaumometer held, draws the 24-vertex
        // line box. The stone hit, the dropped item and the held stick draw nothing.
        assertEquals(Arrays.asList(Collections.emptyList(), Collections.singletonList("LINES 24 none x1.000"),
            Collections.emptyList(), Collections.emptyList()), Game.run(OverlayTest.class, "outline"));
    }

    public static Object outline() {
        Minecraft mc = Game.start();
        Runnable worldLast = () -> MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.5f));
        List<Object> out = new ArrayList<Object>();
        out.add(drawn(worldLast));
        mc.field_71476_x = Game.lookAt(new EntityLivingBase(mc.field_71441_e));
        out.add(drawn(worldLast));
        // Swaps only the hit's entity and keeps its ENTITY type, so just the entity's kind
        // changes.
        mc.field_71476_x.field_72308_g = new EntityItem(mc.field_71441_e, 0, 0, 0, null);
        out.add(drawn(worldLast));
        mc.field_71476_x = Game.lookAt(new EntityLivingBase(mc.field_71441_e));
        mc.field_71439_g.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151055_y);
        out.add(drawn(worldLast));
        return out;
    }
}
