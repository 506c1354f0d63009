// Stand-in for Minecraft 1.8.9's Render: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class Render {
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {}
}
