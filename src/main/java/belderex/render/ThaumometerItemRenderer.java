package belderex.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * 使用OBJ模型绘制Thaumometer及其扫描屏幕（GUI、手持与掉落状态）
 */
public class ThaumometerItemRenderer {

    private static final ResourceLocation FRAME_TEX = 
        new ResourceLocation("belderex", "textures/models/thaumometer.png");
    private static final ResourceLocation GLASS_TEX = 
        new ResourceLocation("belderex", "textures/models/scanscreen.png");

    /**
     * Determine which view context we're rendering in.
     */
    private static enum ViewType {
        GUI,           // GUI inventory display
        THIRD_PERSON,  // Held by a player (third-person view)
        GROUND         // Dropped on the ground
    }

    // ========== GUI渲染 ==========
    public static void renderGUI(int x, int y) {
        ThaumometerModel mdl = ThaumometerModel.getInstance();
        if (!mdl.isLoaded()) {
            mdl.load();
            if (!mdl.isLoaded()) return;
        }

        // Every matrix and lighting change from here on is undone by the two calls that close the
        // method, so new steps must stay between them.
        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);

        // The slot's corner plus 8 puts the origin at the center of a 16 px slot. For example,
        // x=20 gives a center at 28.
        GlStateManager.func_179109_b(x, y, 100.0f);
        GlStateManager.func_179109_b(8.0f, 8.0f, 0.0f);
        // GUI Y grows downward, so Y is flipped before the model is scaled into pixel units.
        GlStateManager.func_179152_a(1.0f, -1.0f, 1.0f);
        GlStateManager.func_179152_a(16.0f, 16.0f, 16.0f);
        // The net size is 16 × 0.5 = 8 px per model unit, and the later 0.45 brings it to 3.6 px
        // per unit.
        GlStateManager.func_179152_a(0.5f, 0.5f, 0.5f);

        GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.func_179152_a(0.45f, 0.45f, 0.45f);

        Minecraft.func_71410_x().func_110434_K().func_110577_a(FRAME_TEX);
        mdl.render();

        // Scan screen
        GlStateManager.func_179094_E();
        // The offset comes before the rotations, so it lifts the screen 0.11 along the frame's own
        // Y rather than along the turned axes.
        GlStateManager.func_179109_b(0.0f, 0.11f, 0.0f);
        GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.func_179114_b(90.0f, 0.0f, 0.0f, 1.0f);
        GlStateManager.func_179147_l();
        // Alpha blending, so the 0.78 alpha draws the glass 78% opaque over the frame.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 0.78f);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(GLASS_TEX);
        // The quad spans -0.5 to 0.5, so this makes it 3.2 model units wide.
        GlStateManager.func_179152_a(3.2f, 3.2f, 3.2f);
        Tessellator ts = Tessellator.func_178181_a();
        WorldRenderer wr = ts.func_178180_c();
        // The format carries position and texture only. UV (0,1) sits at the top-left corner,
        // going clockwise.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        wr.func_181662_b(-0.5, 0.5, 0.0).func_181673_a(0.0, 1.0).func_181675_d();
        wr.func_181662_b(0.5, 0.5, 0.0).func_181673_a(1.0, 1.0).func_181675_d();
        wr.func_181662_b(0.5, -0.5, 0.0).func_181673_a(1.0, 0.0).func_181675_d();
        wr.func_181662_b(-0.5, -0.5, 0.0).func_181673_a(0.0, 0.0).func_181675_d();
        ts.func_78381_a();
        // Blend and colour are not restored by the matrix pop, so they are reset here to leave
        // later draws opaque.
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179121_F();

        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }
    /**
     * While the model is unloaded, each call tries the load again and draws nothing until it
     * succeeds.
     */
    public static void render(String type) {
        ThaumometerModel mdl = ThaumometerModel.getInstance();
        if (!mdl.isLoaded()) {
            mdl.load();
            if (!mdl.isLoaded()) return;
        }

        // Detect rendering context from the call stack and the open screen;
        // the type argument is not used.
        ViewType view = detectView();

        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f(); // disable light
        GlStateManager.func_179126_j(); // enable depth test
        GlStateManager.func_179132_a(true); // enable depth writes

        GlStateManager.func_179109_b(0.5f, 0.5f, 0.5f);
        GlStateManager.func_179114_b(180.0f, 0.0f, 1.0f, 0.0f);

        if (view == ViewType.GUI) {
            // Flip Y and shrink to fit the inventory slot
            GlStateManager.func_179152_a(0.25f, -0.25f, 0.25f);
            GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
            GlStateManager.func_179152_a(0.35f, 0.35f, 0.35f);
        } else if (view == ViewType.THIRD_PERSON) {
            // Hand-held scale and placement
            GlStateManager.func_179152_a(2.0f, 2.0f, 2.0f);
            // The net scale is 2 × 0.12 = 0.24. For GROUND it is 2 × 0.5 = 1.0, and for GUI 0.25 ×
            // 0.35 = 0.0875.
            GlStateManager.func_179152_a(0.12f, 0.12f, 0.12f);
            // This is applied after the scale, so it moves in scaled units: 1.3 becomes 0.312
            // blocks.
            GlStateManager.func_179109_b(0.1f, 1.3f, -0.3f);
            GlStateManager.func_179114_b(90.0f, 0.0f, 0.0f, 1.0f);
        } else {
            // GROUND transform
            GlStateManager.func_179152_a(2.0f, 2.0f, 2.0f);
            GlStateManager.func_179152_a(0.5f, 0.5f, 0.5f);
        }

        Minecraft.func_71410_x().func_110434_K().func_110577_a(FRAME_TEX);

        // Frame model via its display list
        mdl.render();

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0.0f, 0.11f, 0.0f);
        GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.func_179114_b(90.0f, 0.0f, 0.0f, 1.0f);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 0.78f);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(GLASS_TEX);
        
        // The frame scale differs per view, so the glass size is tuned per view as well.
        float glassS = view == ViewType.GUI ? 3.2f : (view == ViewType.THIRD_PERSON ? 2.8f : 2.5f);
        GlStateManager.func_179152_a(glassS, glassS, glassS);
        Tessellator ts = Tessellator.func_178181_a();
        WorldRenderer wr = ts.func_178180_c();
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        wr.func_181662_b(-0.5, 0.5, 0.0).func_181673_a(0.0, 1.0).func_181675_d();
        wr.func_181662_b(0.5, 0.5, 0.0).func_181673_a(1.0, 1.0).func_181675_d();
        wr.func_181662_b(0.5, -0.5, 0.0).func_181673_a(1.0, 0.0).func_181675_d();
        wr.func_181662_b(-0.5, -0.5, 0.0).func_181673_a(0.0, 0.0).func_181675_d();
        ts.func_78381_a();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179121_F();

        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    /**
     * Detect which rendering context this call originates from.
     * The stack trace is checked for player or dropped-item renderers;
     * without one, an open screen means GUI.
     */
    private static ViewType detectView() {
        // Check stack trace for third person hints
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String cn = e.getClassName();
            if (cn.contains("RenderPlayer") || cn.contains("LayerHeldItem")) {
                return ViewType.THIRD_PERSON;
            }
            if (cn.contains("RenderEntityItem")) {
                return ViewType.GROUND;
            }
        }
        // GUI: a screen is open. The world still draws behind it, so the stack checks come first.
        if (Minecraft.func_71410_x().field_71462_r != null) {
            return ViewType.GUI;
        }
        return ViewType.GROUND;
    }
}
