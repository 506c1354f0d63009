// Stand-in for Minecraft 1.8.9's GuiScreen: an open screen.
package net.minecraft.client.gui;

public class GuiScreen {}
