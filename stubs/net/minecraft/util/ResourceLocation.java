// Stand-in for Minecraft 1.8.9's ResourceLocation: a domain and a path, written domain:path.
package net.minecraft.util;

public class ResourceLocation {
    protected final String resourceDomain;
    protected final String resourcePath;

    public ResourceLocation(String domain, String path) {
        // The domain is kept as given, while the real class lowercases it and uses minecraft when
        // it is empty.
        resourceDomain = domain;
        resourcePath = path;
    }

    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
             location.substring(location.indexOf(':') + 1));
    }

    public String func_110624_b() { return resourceDomain; }
    public String func_110623_a() { return resourcePath; }

    @Override public String toString() { return resourceDomain + ":" + resourcePath; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
