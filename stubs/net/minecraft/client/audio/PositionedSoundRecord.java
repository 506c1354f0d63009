// Stand-in for Minecraft 1.8.9's PositionedSoundRecord: a sound event played without a position.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation positionedSoundLocation;

    private PositionedSoundRecord(ResourceLocation location) { positionedSoundLocation = location; }

    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) { return new PositionedSoundRecord(location); }

    @Override public ResourceLocation func_147650_b() { return positionedSoundLocation; }
}
