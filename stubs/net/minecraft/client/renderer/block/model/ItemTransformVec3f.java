// Stand-in for Minecraft 1.8.9's ItemTransformVec3f: rotation, translation and scale of an item view.
package net.minecraft.client.renderer.block.model;

import org.lwjgl.util.vector.Vector3f;

public class ItemTransformVec3f {
    public ItemTransformVec3f(Vector3f rotation, Vector3f translation, Vector3f scale) {}
}
