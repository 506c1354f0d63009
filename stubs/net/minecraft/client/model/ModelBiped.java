// Stand-in for Minecraft 1.8.9's ModelBiped: the arms of a player's model.
package net.minecraft.client.model;

public class ModelBiped {
    public ModelRenderer field_178723_h = new ModelRenderer();
    public ModelRenderer field_178724_i = new ModelRenderer();
}
