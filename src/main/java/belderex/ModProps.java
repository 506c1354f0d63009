/*
 * Holds the mod's id, name, version and Forge dependency string for the @Mod annotation.
 */
package belderex;

public class ModProps 
{
	public static final String NAME = "Thaumometer Remake";
	public static final String MODID = "belderex";
	public static final String VERSION = "1.0.0";
	public static final String DEPENDENCIES = "required-after:Thaumcraft";
}
