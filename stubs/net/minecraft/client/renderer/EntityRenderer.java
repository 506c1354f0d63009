// Stand-in for Minecraft 1.8.9's EntityRenderer: holds the first-person item renderer.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public final ItemRenderer field_78516_c = new ItemRenderer();
}
