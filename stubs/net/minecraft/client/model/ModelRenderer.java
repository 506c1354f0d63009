// Stand-in for Minecraft 1.8.9's ModelRenderer: a model part's pose; drawing it logs a box.
package net.minecraft.client.model;

import org.lwjgl.opengl.GL11;

public class ModelRenderer {
    public float field_78795_f, field_78796_g, field_78808_h;
    public float field_78800_c, field_78797_d, field_78798_e;
    public boolean field_78806_j = true;
    public boolean field_78807_k;

    public void func_78785_a(float scale) {
        if (field_78806_j && !field_78807_k) GL11.log.add("box " + GL11.texture);
    }
}
