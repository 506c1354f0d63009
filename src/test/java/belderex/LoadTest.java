/*
 * Checks what loading the mod does on each side. On the client, the two transformers come first in
 * the loader, the proxy is ClientProxy, the shared stack renderer is replaced, an overlay listener
 * draws, and the pre-init and init lines are logged. On the server, the common proxy stays and no
 * client or render class passes through the loader. A last test calls isThaumometer directly,
 * without a game.
 */
package belderex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.Test;

import thaumcraft.api.items.ItemsTC;

class LoadTest {
    @Test
    void clientLoadRegistersTheTransformersProxyListenersAndStackRenderer() throws Exception {
        List<?> loaded = (List<?>) Game.run(LoadTest.class, "client");

        // The mod's transformers sit ahead of the recording transformer that Game.run appends.
        assertEquals(Arrays.asList("belderex.asm.ItemRendererTransformer", "belderex.asm.RenderItemTransformer"),
            Game.loader.getTransformers().stream().limit(2).map(t -> t.getClass().getName()).collect(Collectors.toList()));
        // The list holds the proxy's class name, whether the stack renderer was replaced, the
        // number of overlay draw lines, and then the logged lines in order.
        assertEquals("belderex.proxy.ClientProxy", loaded.get(0));
        assertEquals(true, loaded.get(1));
        // Three lines: the two vignette passes and the crosshair, as OverlayTest expects for the
        // scene's stone hit.
        assertEquals(3, loaded.get(2));
        assertTrue(loaded.get(3).toString().startsWith(ModProps.NAME + " pre-init"));
        assertEquals(ModProps.NAME + " init", loaded.get(4));
    }

    public static Object client() {
        List<Object> out = new ArrayList<Object>();
        AbstractAppender appender = new AbstractAppender("lines", null, null, true, null) {
            // Collects each formatted log message. Attaching the appender and setting INFO before
            // Game.start lets the pre-init and init lines reach it.
            @Override public void append(LogEvent e) { out.add(e.getMessage().getFormattedMessage()); }
        };
        appender.start();
        ((Logger) BeldeRex.logger).addAppender(appender);
        ((Logger) BeldeRex.logger).setLevel(Level.INFO);
        Game.start();
        List<String> overlay = Game.drawn(() -> MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL)));
        // Inserting at index 0 puts these three values ahead of the log lines already collected.
        out.addAll(0, Arrays.asList(BeldeRex.proxy.getClass().getName(),
            TileEntityItemStackRenderer.field_147719_a.getClass() != TileEntityItemStackRenderer.class, overlay.size()));
        return out;
    }

    @Test
    void serverLoadKeepsTheCommonProxyAndLoadsNoClientClass() throws Exception {
        assertEquals("belderex.proxy.CommonProxy", Game.run(LoadTest.class, "server"));
        // Game.loaded holds every class name the game's loader transformed. It is the failure
        // message, so a broken run shows the offending class.
        assertFalse(Game.loaded.stream().anyMatch(c -> c.startsWith("net.minecraft.client.") || c.startsWith("belderex.render.")
            || c.equals("belderex.proxy.ClientProxy")), Game.loaded.toString());
    }

    public static Object server() {
        // Loads the mods for the server side only, without startGame, so nothing in this scene
        // itself touches client classes.
        Loader.instance().loadMods(Side.SERVER);
        return BeldeRex.proxy.getClass().getName();
    }

    @Test
    void isThaumometerTakesOnlyTheThaumometer() {
        // Runs in the test's own class loader, so the item is set by hand because no game started.
        ItemsTC.thaumometer = new Item();
        assertTrue(BeldeRex.isThaumometer(new ItemStack(ItemsTC.thaumometer)));
        assertFalse(BeldeRex.isThaumometer(new ItemStack(new Item())));
        // A null stack must give false rather than throw.
        assertFalse(BeldeRex.isThaumometer(null));
    }
}
