/*
 * Static entry points called from the injected bytecode. Each returns true only after drawing the
 * Thaumometer itself, which makes the patched vanilla method return early.
 */
package belderex.asm;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;

import thaumcraft.api.items.ItemsTC;

import belderex.proxy.ClientProxy;
import belderex.render.ThaumometerItemRenderer;

public class ThaumometerHook {
    /**
     * Returns false when the client, the player or a held Thaumometer is missing, and on any
     * exception, so vanilla rendering continues instead of the frame failing.
     */
    public static boolean onRenderItemInFirstPerson(float partialTicks) {
        try {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc == null) return false;
            EntityPlayerSP player = mc.field_71439_g;
            if (player == null) return false;
            ItemStack held = player.field_71071_by.func_70448_g();
            if (held == null || held.func_77973_b() != ItemsTC.thaumometer) return false;
            ClientProxy.renderThaumometerFirstPerson(partialTicks);
            return true;
        } catch (Exception e) {
            BeldeRexSetup.log("ERROR in onRenderItemInFirstPerson: " + e.getMessage());
            return false;
        }
    }

    public static boolean onRenderItemIntoGUI(ItemStack stack, int x, int y) {
        try {
            // Other items and null stacks fall through to the normal GUI renderer.
            if (stack == null || stack.func_77973_b() != ItemsTC.thaumometer) return false;
            ThaumometerItemRenderer.renderGUI(x, y);
            return true;
        } catch (Exception e) {
            BeldeRexSetup.log("ERROR in onRenderItemIntoGUI: " + e.getMessage());
            return false;
        }
    }
}
