// Stand-in for Minecraft 1.8.9's ItemCameraTransforms: an item's transform for each view.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public ItemCameraTransforms(ItemTransformVec3f thirdPerson, ItemTransformVec3f firstPerson, ItemTransformVec3f head,
                                ItemTransformVec3f gui, ItemTransformVec3f ground, ItemTransformVec3f fixed) {}
}
