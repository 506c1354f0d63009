// Stand-in for Thaumcraft's API Aspect: a tag with its colour and icon.
package thaumcraft.api.aspects;

import net.minecraft.util.ResourceLocation;

public class Aspect {
    private final String tag;
    private final int color;
    private final ResourceLocation image;

    public Aspect(String tag, int color, Aspect[] components) {
        this.tag = tag;
        this.color = color;
        image = new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png");
    }

    public int getColor() { return color; }
    public ResourceLocation getImage() { return image; }
}
