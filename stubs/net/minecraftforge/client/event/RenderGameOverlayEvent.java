// Stand-in for Forge 1.8.9's RenderGameOverlayEvent: posted for each overlay element.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public static enum ElementType { ALL, HOTBAR }

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) { this.type = type; }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) { super(type); }
    }
}
