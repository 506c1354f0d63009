// Stand-in for Minecraft 1.8.9's ItemCameraTransforms: an item's transform for each view.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public final ItemTransformVec3f field_178355_b, field_178356_c, field_178353_d, field_178354_e, field_181699_o, field_181700_p;

    public ItemCameraTransforms(ItemTransformVec3f thirdPerson, ItemTransformVec3f firstPerson, ItemTransformVec3f head,
                                ItemTransformVec3f gui, ItemTransformVec3f ground, ItemTransformVec3f fixed) {
        field_178355_b = thirdPerson;
        field_178356_c = firstPerson;
        field_178353_d = head;
        field_178354_e = gui;
        field_181699_o = ground;
        field_181700_p = fixed;
    }
}
