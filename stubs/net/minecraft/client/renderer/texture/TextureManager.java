// Stand-in for Minecraft 1.8.9's TextureManager: binds a texture by its location.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
    public void func_110577_a(ResourceLocation resource) { GL11.texture = resource.toString(); }
}
