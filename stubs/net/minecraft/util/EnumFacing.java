// Stand-in for Minecraft 1.8.9's EnumFacing: the six block faces.
package net.minecraft.util;

public enum EnumFacing { DOWN, UP, NORTH, SOUTH, WEST, EAST }
