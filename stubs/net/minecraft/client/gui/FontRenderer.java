// Stand-in for Minecraft 1.8.9's FontRenderer: logs each text and its position.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    public int func_78256_a(String text) { return text.length() * 6; }

    public int func_78276_b(String text, int x, int y, int color) {
        GL11.log.add("text \"" + text + "\" at " + x + "," + y);
        return x + func_78256_a(text);
    }
}
