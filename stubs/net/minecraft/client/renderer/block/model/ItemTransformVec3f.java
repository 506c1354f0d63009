// Stand-in for Minecraft 1.8.9's ItemTransformVec3f: rotation, translation and scale of an item view.
package net.minecraft.client.renderer.block.model;

import org.lwjgl.util.vector.Vector3f;

public class ItemTransformVec3f {
    public final Vector3f field_178364_b;
    public final Vector3f field_178365_c;
    public final Vector3f field_178363_d;

    public ItemTransformVec3f(Vector3f rotation, Vector3f translation, Vector3f scale) {
        field_178364_b = rotation;
        field_178365_c = translation;
        field_178363_d = scale;
    }
}
