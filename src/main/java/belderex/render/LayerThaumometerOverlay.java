/*
 * While the held item is the thaumometer, paints a purple vignette, a gold rim and a pulsing
 * purple cross over the HUD, and in the world pass draws a pulsing box of lines around a targeted
 * living entity. The cross appears when the crosshair target is a living entity or any block. Both
 * event handlers repeat the same null-safe held-item gate and read the same crosshair hit result.
 * The HUD handler sets up blending and texturing once around its shape helpers, and each helper
 * starts and finishes its own tessellator batch. A static flag shared by all instances makes the
 * name-matched sound play once each time such an entity becomes the target.
 */
package belderex.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import thaumcraft.api.items.ItemsTC;

/**
 * Thaumometer View Enhancer — 视觉增强层
 *
 * 使用 OpenGL 实现：
 * - 屏幕中央辐射状渐变暗角（增强视觉焦点）
 * - 金色装饰渐变边缘（增强"仪器视角"感）
 * - 看向可扫描目标时，增加紫色十字准星（扫描模式）
 */
public class LayerThaumometerOverlay {

    // 暗角颜色 - 增加一些紫色调
    private static final float VIG_R = 0.08f;
    private static final float VIG_G = 0.02f;
    private static final float VIG_B = 0.12f;

    // 边缘装饰颜色
    private static final float RIM_R = 0.82f;
    private static final float RIM_G = 0.65f;
    private static final float RIM_B = 0.25f;

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Forge posts this event after each overlay element, so returning on every type but ALL
        // keeps the drawing to one pass per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        // Checked first so the item comparison below never dereferences an empty hand.
        if (mc.field_71439_g.field_71071_by.func_70448_g() == null) return;
        if (mc.field_71439_g.field_71071_by.func_70448_g().func_77973_b() != ItemsTC.thaumometer) return;

        ScaledResolution sr = new ScaledResolution(mc);
        // w and h are in scaled GUI units, so cx, cy is the screen centre at any GUI scale.
        int w = sr.func_78326_a(), h = sr.func_78328_b();
        float cx = w / 2f, cy = h / 2f;

        // GL 状态保存/重置
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        // Standard alpha blending: each vertex's alpha sets how much of the frame beneath shows
        // through.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179118_c();

        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();

        // 1. 暗角渐变 - 从半透明紫色到透明
        float vignetteRadius = Math.min(w, h) * 0.52f;
        // On a 480×270 scaled screen the radius is 270×0.52 = 140.4, so alpha falls from 0.55 at
        // 140.4 to 0 at 224.64. The inner disc is never drawn and stays clear.
        drawRadialGradient(wr, tess, cx, cy, vignetteRadius, vignetteRadius * 1.6f,
            VIG_R, VIG_G, VIG_B, 0.55f,
            VIG_R, VIG_G, VIG_B, 0.0f, 40);

        // 2. 边缘装饰环 - 金色边缘发光
        float rimInner = vignetteRadius - 4f, rimOuter = vignetteRadius + 2f;
        // The rim straddles the vignette's inner edge (136.4 to 142.4 in the same example), so the
        // gold line marks where the darkening starts.
        drawRing(wr, tess, cx, cy, rimInner, rimOuter,
            RIM_R, RIM_G, RIM_B, 0.6f, 40);

        // 3. 扫描模式时的十字准星
        if (isLookingAtScannable(mc)) {
            // Scaling sin by 0.3 and adding 0.7 keeps pulse in 0.4–1.0 with a period of 2π×200 ≈
            // 1257 ms, so the cross alpha swings between 0.24 and 0.6.
            float pulse = (float)(Math.sin(System.currentTimeMillis() / 200.0) * 0.3 + 0.7);
            // Arms reach 12 units from the centre and are 6 units thick.
            drawCrosshair(wr, tess, cx, cy, 12f, 3f, 0.6f, 0.2f, 0.9f, 0.6f * pulse);
        }

        // 4. 奶龙检测（看向名字含奶龙的实体时播放音效）
        checkMilkDragon(mc);

        GlStateManager.func_179141_d();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * Static, so one flag is shared by every instance. True means the sound has already played for
     * the current unbroken look at a matching entity.
     */
    private static boolean milkDragonPlayed = false;

    /**
     * Any frame whose target is not an entity, or whose entity name lacks both markers, clears the
     * flag, so looking away and back plays the sound again.
     */
    private void checkMilkDragon(Minecraft mc) {
        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.ENTITY || mop.field_72308_g == null) {
            milkDragonPlayed = false;
            return;
        }
        String name = mop.field_72308_g.func_70005_c_();
        if (name == null || (!name.contains("奶龙") && !name.contains("NaiLong"))) {
            milkDragonPlayed = false;
            return;
        }
        // 首次看到奶龙时播放音乐
        if (!milkDragonPlayed) {
            // A failure is swallowed and the flag is still set below, so a failed play is not
            // retried until the target changes.
            try {
                mc.func_147118_V().func_147682_a(
                    PositionedSoundRecord.func_147674_a(new ResourceLocation("belderex", "milkdragon"), 1.0f));
            } catch (Exception e) {
                // 播放失败忽略
            }
            milkDragonPlayed = true;
        }
    }

    /**
     * 世界渲染事件 — 绘制实体发光轮廓
     */
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        if (mc.field_71439_g.field_71071_by.func_70448_g() == null) return;
        if (mc.field_71439_g.field_71071_by.func_70448_g().func_77973_b()
                != ItemsTC.thaumometer) return;

        // Without a hit result there is nothing to outline.
        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null) return;

        // 只高亮生物实体
        if (mop.field_72308_g != null && mop.field_72308_g instanceof EntityLivingBase) {
            // The event's partialTicks lets the box follow the entity between ticks.
            renderEntityOutline((EntityLivingBase) mop.field_72308_g, event.partialTicks);
        }
    }

    private void renderEntityOutline(EntityLivingBase entity, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        // With GL_ONE as the destination factor, the purple is added on top of the scene instead
        // of replacing it, so the lines brighten whatever they cross.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

        Minecraft mc = Minecraft.func_71410_x();
        // Each axis blends the first position field toward the second by partialTicks (10 and 12
        // at 0.25 give 10.5). It then subtracts the matching field of func_175598_ae(), so the
        // vertices below are relative to that point.
        double dx = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks - mc.func_175598_ae().field_78730_l;
        double dy = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks - mc.func_175598_ae().field_78731_m;
        double dz = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks - mc.func_175598_ae().field_78728_n;

        GlStateManager.func_179137_b(dx, dy, dz);

        // The half-width is 0.6 of field_70130_N, so for a value of 0.6 the corners sit at ±0.36.
        // The height is 5% above field_70131_O.
        float w = entity.field_70130_N * 0.6f, h = entity.field_70131_O * 1.05f;
        // pulse stays in 0.5–1.0 with a period of about 942 ms, so line alpha moves between 0.2
        // and 0.4.
        float pulse = (float)(Math.sin(System.currentTimeMillis() / 150.0) * 0.25 + 0.75);
        GlStateManager.func_179131_c(0.5f, 0.15f, 0.9f, 0.4f * pulse);

        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);

        // GL_LINES draws each pair of vertices as one line. Going round the four corners, each
        // corner gives its bottom and top edge to the next corner and its vertical edge: twelve
        // edges.
        float[] xs = {-w, w, w, -w}, zs = {-w, -w, w, w};
        for (int i = 0; i < 4; i++) {
            // The % 4 wraps the last corner back to the first.
            int j = (i + 1) % 4;
            wr.func_181662_b(xs[i], 0, zs[i]).func_181675_d();
            wr.func_181662_b(xs[j], 0, zs[j]).func_181675_d();
            wr.func_181662_b(xs[i], h, zs[i]).func_181675_d();
            wr.func_181662_b(xs[j], h, zs[j]).func_181675_d();
            wr.func_181662_b(xs[i], 0, zs[i]).func_181675_d();
            wr.func_181662_b(xs[i], h, zs[i]).func_181675_d();
        }

        tess.func_78381_a();

        GlStateManager.func_179084_k();
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * A BLOCK hit counts with no further test, so any targeted block turns on the scan cross.
     */
    private boolean isLookingAtScannable(Minecraft mc) {
        MovingObjectPosition target = mc.field_71476_x;
        return target != null && (target.field_72308_g instanceof EntityLivingBase ||
               target.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK);
    }

    // ---- 渲染辅助方法 ----

    private void drawRadialGradient(WorldRenderer wr, Tessellator tess,
                                    float cx, float cy, float rInner, float rOuter,
                                    float ri, float gi, float bi, float ai,
                                    float ro, float go, float bo, float ao, int seg) {
        wr.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // Each step emits an inner and an outer vertex at the same angle. Running i up to seg
        // inclusive repeats angle 0 at 2π and closes the strip, so seg 40 gives 82 vertices and 80
        // triangles. Colour interpolates across each triangle, which produces the fade.
        for (int i = 0; i <= seg; i++) {
            double a = (double) i / seg * Math.PI * 2;
            float c = (float)Math.cos(a), s = (float)Math.sin(a);
            wr.func_181662_b(cx + c * rInner, cy + s * rInner, 0.0).func_181666_a(ri, gi, bi, ai).func_181675_d();
            wr.func_181662_b(cx + c * rOuter, cy + s * rOuter, 0.0).func_181666_a(ro, go, bo, ao).func_181675_d();
        }
        tess.func_78381_a();
    }

    /**
     * Uses the same closed strip as the gradient but with one colour whose alpha drops to 0 at
     * rOut, giving a glow that fades outward from rIn.
     */
    private void drawRing(WorldRenderer wr, Tessellator tess,
                          float cx, float cy, float rIn, float rOut,
                          float r, float g, float b, float a, int seg) {
        wr.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++) {
            double an = (double) i / seg * Math.PI * 2;
            float c = (float)Math.cos(an), s = (float)Math.sin(an);
            wr.func_181662_b(cx + c * rIn, cy + s * rIn, 0.0).func_181666_a(r, g, b, a).func_181675_d();
            wr.func_181662_b(cx + c * rOut, cy + s * rOut, 0.0).func_181666_a(r, g, b, 0.0f).func_181675_d();
        }
        tess.func_78381_a();
    }

    private void drawCrosshair(WorldRenderer wr, Tessellator tess,
                               float cx, float cy, float size, float thick,
                               float r, float g, float b, float a) {
        // Two quads: a horizontal bar 2×size by 2×thick and a vertical bar the other way round.
        // Where they overlap at the centre, the colour is blended twice, so the centre looks
        // denser.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // 水平线
        wr.func_181662_b(cx - size, cy - thick, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx + size, cy - thick, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx + size, cy + thick, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx - size, cy + thick, 0).func_181666_a(r, g, b, a).func_181675_d();
        // 垂直线
        wr.func_181662_b(cx - thick, cy - size, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx + thick, cy - size, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx + thick, cy + size, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(cx - thick, cy + size, 0).func_181666_a(r, g, b, a).func_181675_d();
        tess.func_78381_a();
    }
}
