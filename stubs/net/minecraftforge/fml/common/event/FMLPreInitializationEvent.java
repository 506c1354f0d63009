// Stand-in for FML 1.8.9's pre-initialization event.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {}
