// Stand-in for Minecraft 1.8.9's VertexFormat: the layout of a vertex.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {}
