// Stand-in for Forge 1.8.9's OreDictionary: the meta value that matches any meta.
package net.minecraftforge.oredict;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
}
