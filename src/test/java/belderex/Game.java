package belderex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.util.MovingObjectPosition;

import org.lwjgl.opengl.GL11;

import thaumcraft.api.items.ItemsTC;

/**
 * Runs a test's scene inside a fresh game: the launch class loader with the coremod's
 * transformers, as the start makes it. The draw log (GL) is shared with the test.
 */
final class Game {
    static LaunchClassLoader loader;
    /** The classes that the last game loaded, in order. */
    static final List<String> loaded = new ArrayList<String>();

    /** Calls the public static method {@code scene} of {@code test} in a fresh game. */
    static Object run(Class<?> test, String scene) throws Exception {
        loader = Launch.launch("belderex.asm.BeldeRexSetup");
        loaded.clear();
        loader.getTransformers().add((name, transformedName, bytes) -> { loaded.add(name); return bytes; });
        GL11.depth = 0;
        Method method = loader.loadClass(test.getName()).getMethod(scene);
        method.setAccessible(true);
        return method.invoke(null);
    }

    /** The client started as the start does, with its scene: a thaumometer held, stone looked at. */
    static Minecraft start() {
        Minecraft mc = new Minecraft();
        mc.func_71384_a();
        Main.scene(mc, new ItemStack(ItemsTC.thaumometer));
        return mc;
    }

    static MovingObjectPosition lookAt(Entity entity) {
        MovingObjectPosition hit = new MovingObjectPosition();
        hit.field_72313_a = MovingObjectPosition.MovingObjectType.ENTITY;
        hit.field_72308_g = entity;
        return hit;
    }

    /** The draws, nested in lists, without the display lists' ids. */
    static Object withoutListIds(Object drawn) {
        List<Object> out = new ArrayList<Object>();
        for (Object d : (List<?>) drawn) out.add(d instanceof List ? withoutListIds(d) : d.toString().replaceFirst("list \\d+ ", ""));
        return out;
    }

    /** What the action drew. */
    static List<String> drawn(Runnable action) {
        GL11.log.clear();
        action.run();
        return new ArrayList<String>(GL11.log);
    }
}
