// Stand-in for Minecraft 1.8.9's client main: starts the game, sets up a plain scene, renders one
// frame through the game's own calls and prints the draw log and the matrix depth.
package net.minecraft.client.main;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.items.ItemsTC;

/**
 * Unlike the game's real client main, which parses its arguments and runs the game loop until
 * quit, this stub ignores its arguments, builds a test scene, renders a single frame and prints
 * what was drawn.
 */
public class Main {
    public static void main(String[] args) {
        Minecraft mc = new Minecraft();
        mc.func_71384_a();
        scene(mc, new ItemStack(ItemsTC.thaumometer));
        frame(mc, 0.5f);
        System.out.println("Draw log:");
        for (String line : GL11.log) System.out.println("  " + line);
        System.out.println("Matrix depth after the frame: " + GL11.depth);
    }

    /**
     * The player holding the stack and looking at a stone block that has two aspects; a dropped
     * thaumometer; another player holding one.
     */
    public static void scene(Minecraft mc, ItemStack held) {
        WorldClient world = new WorldClient();
        Block stone = new Block();
        ItemBlock stoneItem = new ItemBlock(stone);
        stoneItem.func_77655_b("Stone");
        BlockPos pos = new BlockPos(0, 64, 2);
        world.func_175656_a(pos, stone.func_176203_a(0));
        ThaumcraftApi.objectTags.put(Arrays.asList(stoneItem, 0),
            new AspectList().add(new Aspect("terra", 0x56C000, null), 3).add(new Aspect("ordo", 0xD5D4EC, null), 1));
        mc.field_71441_e = world;
        mc.field_71439_g = new EntityPlayerSP(world);
        mc.field_71439_g.field_71071_by.field_70462_a[0] = held;
        mc.field_71476_x = new MovingObjectPosition();
        mc.field_71476_x.field_72313_a = MovingObjectPosition.MovingObjectType.BLOCK;
        mc.field_71476_x.field_178783_e = pos;
        world.field_72996_f.add(new EntityItem(world, 2, 64, 0, new ItemStack(ItemsTC.thaumometer)));
        EntityPlayerSP other = new EntityPlayerSP(world);
        other.field_71071_by.field_70462_a[0] = new ItemStack(ItemsTC.thaumometer);
        world.field_72996_f.add(other);
    }

    /** One frame: the world's entities, RenderWorldLastEvent, the hand, the hotbar, the overlay. */
    public static void frame(Minecraft mc, float partialTicks) {
        for (Entity e : mc.field_71441_e.field_72996_f)
            mc.func_175598_ae().func_78713_a(e).func_76986_a(e, e.field_70165_t, e.field_70163_u, e.field_70161_v, 0f, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        mc.field_71460_t.field_78516_c.func_78440_a(partialTicks);
        ItemStack slot = mc.field_71439_g.field_71071_by.field_70462_a[0];
        ScaledResolution sr = new ScaledResolution(mc);
        if (slot != null) mc.func_175599_af().func_175042_a(slot, sr.func_78326_a() / 2 - 88, sr.func_78328_b() - 19);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
    }
}
