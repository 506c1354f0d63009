/*
 * Draws a handheld lens device in first person, with the player's own arms holding it and a
 * readout of the block or entity under the crosshair on its glass. renderFirstPerson builds one
 * camera-relative transform from idle bob and sway, equip progress, smoothed look inertia and
 * swing tilt. It draws a translucent screen quad, the frame model and the lens readout under that
 * transform, then hands the same offsets to renderArms, which repeats the inertia and swing
 * rotations so the hands follow the frame. Look and swing smoothing live in static fields carried
 * from one call to the next, and each reflective handle is looked up lazily and cached, with a
 * failure flag that switches the dependent feature off. The scan readers share one way of finding
 * a name and an AspectList and differ in where and how they draw it.
 */
package belderex.render;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;

import org.lwjgl.opengl.GL11;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/**
 * 第一人称规格仪渲染器
 */
public class RenderThaumometer3D {

    /**
     * Texture bound for the translucent screen quad in renderGlassDisc.
     */
    private static final ResourceLocation SCAN_SCREEN = new ResourceLocation("belderex", "textures/models/scanscreen.png");
    /**
     * Texture bound just before the frame model is drawn.
     */
    private static final ResourceLocation LENS_FRAME = new ResourceLocation("belderex", "textures/models/thaumometer.png");

    /**
     * Cached handles for the current and previous equip values, filled on the first equipProgress
     * call that finds them.
     */
    private static Field equipFP, prevEquipFP;
    /**
     * Once true, renderFirstPerson stops calling equipProgress and keeps both equip values at 1,
     * so the device no longer slides in.
     */
    private static boolean equipReflectionFailed = false;

    // 物理惯性状态
    private static float smoothPitch = 0f, smoothYaw = 0f, smoothSwing = 0f;
    /**
     * Overwritten on every renderFirstPerson call with the latest look-inertia angles in degrees
     * and readable from outside this class; like smoothPitch and smoothYaw, they persist between
     * calls.
     */
    public static float currentInertiaX = 0f, currentInertiaY = 0f;

    /**
     * Draws the device and arms for one frame at partial tick pt; returns before touching any GL
     * state if the model cannot be loaded.
     */
    public static void renderFirstPerson(Minecraft mc, EntityPlayer player, ItemStack stack, float pt) {
        ThaumometerModel mdl = ThaumometerModel.getInstance();
        // Loading is retried on each call until it succeeds; a failed load skips the whole frame,
        // arms included.
        if (!mdl.isLoaded()) {
            mdl.load();
            if (!mdl.isLoaded()) return;
        }

        // A value of 1 means fully equipped, which makes eqY zero.
        float eq = 1f, peq = 1f;
        if (!equipReflectionFailed) {
            eq = equipProgress(mc, true);
            peq = equipProgress(mc, false);
        }
        // Interpolates previous and current equip values by partial tick; e.g. peq 0.5, eq 1 and
        // pt 0.5 give 0.75, so eqY is (1 - 0.75) * 0.4 = 0.1.
        float seq = peq + (eq - peq) * pt;
        // Tick count plus partial tick gives a smooth time base for bob, sway and the screen light
        // flicker.
        float age = player.field_70173_aa + pt;

        // Pushes and loads identity so the device is placed relative to the camera alone; the
        // matching pop comes after lighting is re-enabled.
        GlStateManager.func_179094_E();
        GlStateManager.func_179096_D();

        // Bob has amplitude 0.005 and sway 0.003, at different rates (0.06 and 0.04 per tick), so
        // the two offsets drift out of phase.
        float bob = MathHelper.func_76126_a(age * 0.06f) * 0.005f;
        float sway = MathHelper.func_76134_b(age * 0.04f) * 0.003f;
        // Lower equip progress raises the device: progress 0 gives 0.4 units, full progress gives
        // 0.
        float eqY = (1f - seq) * 0.4f;

        // 视角惯性
        float targetPitch = player.field_70125_A;
        float targetYaw = player.field_70177_z;
        // Each call closes 15 % of the gap to the player's angle, scaled by pt; e.g. target pitch
        // 30, smooth 0 and pt 1 leave smooth at 4.5 and inertiaX at (30 - 4.5) * 0.05 = 1.275
        // degrees. The lag is the tilt, so it fades to zero once the view holds still.
        smoothPitch += (targetPitch - smoothPitch) * 0.15f * pt;
        smoothYaw += (targetYaw - smoothYaw) * 0.15f * pt;
        float inertiaX = (targetPitch - smoothPitch) * 0.05f;
        float inertiaY = (targetYaw - smoothYaw) * 0.05f;

        currentInertiaX = inertiaX;
        currentInertiaY = inertiaY;

        // Inertia is applied first so everything after it, the swing tilt included, leans with the
        // view lag.
        GlStateManager.func_179114_b(inertiaX, 1, 0, 0);
        GlStateManager.func_179114_b(inertiaY, 0, 1, 0);

        // 挥动惯性 - 由挥手动画驱动
        float rawSwing = 0f;
        try {
            // The swing field is looked up on each call, by SRG name first and MCP name second;
            // the first name that resolves wins.
            Field sf = null;
            for (String fn : new String[]{"field_70733_aJ", "swingProgress"}) {
                try { sf = EntityLivingBase.class.getDeclaredField(fn); sf.setAccessible(true); break; } catch (Exception ex) {}
            }
            if (sf != null) {
                float sp = sf.getFloat(player);
                // Only values strictly inside the range count, so an idle or finished swing adds
                // no tilt; sin maps progress 0.5 to its peak of 1.
                if (sp > 0.001f && sp < 0.999f) {
                    rawSwing = (float)Math.sin(sp * Math.PI);
                }
            }
        } catch (Exception ex) {}
        // Eases 40 % of the gap per call; the tilt tops out at 18 degrees when smoothSwing reaches
        // 1.
        smoothSwing += (rawSwing - smoothSwing) * 0.4f;
        float swing = smoothSwing * 18f;

        // Skips the tiny leftovers of the decay.
        if (swing > 0.01f) {
            GlStateManager.func_179114_b(-swing, 1, 0, 0);
        }

        // 定位到视野前方并调整模型朝向
        GlStateManager.func_179109_b(sway, bob + eqY + 0.05f, -1.28f);
        // The 180 and -90 turns about X add up to a net 90 degrees about X, followed by 90 about
        // Y, to orient the model.
        GlStateManager.func_179114_b(180f, 1, 0, 0);
        GlStateManager.func_179114_b(-90f, 1, 0, 0);
        GlStateManager.func_179114_b(90f, 0, 1, 0);
        float modelScale = 0.58f;
        GlStateManager.func_179152_a(modelScale, modelScale, modelScale);

        // Lighting stays off for the screen, frame and readout and is switched back on just before
        // the final pop.
        GlStateManager.func_179140_f();

        // 渲染半透明玻璃屏幕
        renderGlassDisc(mc, age);

        // 开启深度测试和深度写入
        GlStateManager.func_179126_j();
        // No depth state is set before the screen quad, so it draws under whatever the caller
        // left; the frame model gets depth test and writes.
        GlStateManager.func_179132_a(true);

        // The frame texture must be bound before mdl.render.
        mc.func_110434_K().func_110577_a(LENS_FRAME);
        mdl.render();

        // 在镜片上绘制扫描信息
        GlStateManager.func_179094_E();
        // Lifts the readout 0.01 above the frame origin, turns it onto the lens plane and scales
        // it so one font or icon pixel is 0.012 units; the -24 shift is -0.288 units, and a
        // 16-pixel icon is 0.192 units wide.
        GlStateManager.func_179109_b(0f, 0.01f, 0f);
        GlStateManager.func_179114_b(90f, 1, 0, 0);
        GlStateManager.func_179114_b(90f, 0, 0, 1);
        GlStateManager.func_179152_a(0.012f, 0.012f, 0.012f);
        GlStateManager.func_179109_b(0f, -24f, 0f);

        // Depth test is off so the frame, already in the depth buffer, cannot hide the readout;
        // renderScanHUDOnLens does no push or pop and relies on this transform.
        GlStateManager.func_179097_i();
        renderScanHUDOnLens(mc, player);
        GlStateManager.func_179126_j();

        // Pops the readout transform; the pop after re-enabling lighting undoes the first push and
        // restores the caller's matrix.
        GlStateManager.func_179121_F();

        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        // 臂渲染: frameCenterY 与镜框的纵向位置一致
        float frameCenterY = bob + eqY + 0.05f;
        renderArms(mc, frameCenterY, swing, inertiaX, inertiaY);
    }

    /* =========================
     * 玻璃屏幕
     * =========================
     */
    private static void renderGlassDisc(Minecraft mc, float age) {
        // Draws the screen image at 78 % opacity, 0.11 above the model origin and turned into the
        // lens plane.
        mc.func_110434_K().func_110577_a(SCAN_SCREEN);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0f, 0.11f, 0f);
        GlStateManager.func_179114_b(90f, 1f, 0f, 0f);
        GlStateManager.func_179114_b(90f, 0f, 0f, 1f);
        // 启用混合模式
        GlStateManager.func_179147_l();
        // Plain alpha blending, needed for the 0.78 alpha.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // 透明度 78%
        GlStateManager.func_179131_c(1f, 1f, 1f, 0.78f);
        // 光照
        int light = (int)(190.0f + MathHelper.func_76126_a(age) * 10.0f + 10.0f);
        // Light stays between 190 and 210 because sin lies in -1..1, so lightU is the light itself
        // and lightV is 0; e.g. sin 0 gives 200. It flickers as age advances.
        int lightU = light % 65536;
        int lightV = light / 65536;
        // Sets the lightmap coordinates on the lightmap texture unit for the quad.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightU, lightV);

        Tessellator ts = Tessellator.func_178181_a();
        WorldRenderer wr = ts.func_178180_c();
        float scale = 2.5f;
        GlStateManager.func_179152_a(scale, scale, scale);
        // Position and texture coordinates. The unit quad becomes 2.5 units wide after the scale.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        wr.func_181662_b(-0.5, 0.5, 0).func_181673_a(0, 1).func_181675_d();
        wr.func_181662_b(0.5, 0.5, 0).func_181673_a(1, 1).func_181675_d();
        wr.func_181662_b(0.5, -0.5, 0).func_181673_a(1, 0).func_181675_d();
        wr.func_181662_b(-0.5, -0.5, 0).func_181673_a(0, 0).func_181675_d();
        ts.func_78381_a();

        // Blending off and colour reset to opaque white so the frame model drawn next is neither
        // tinted nor faded.
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    /* =========================
     * 臂模型借用
     * =========================
     */
    private static Field fBipedRightArm, fBipedLeftArm;
    /**
     * Handles for the main-model getter and ModelRenderer's render(float), filled by
     * initArmReflection.
     */
    private static Method mGetMainModel, mRenderModel;
    /**
     * Set on the first initArmReflection call before any lookup, so a failed attempt is never
     * repeated.
     */
    private static boolean armReflectionReady = false;
    /**
     * True only after both methods and both arm fields were found; renderArms draws nothing
     * otherwise.
     */
    private static boolean armReflectionOK = false;

    /**
     * Resolves every handle once, trying the SRG name before the MCP name for each method; any
     * failure is logged and leaves armReflectionOK false.
     */
    private static void initArmReflection() {
        if (armReflectionReady) return;
        armReflectionReady = true;
        try {
            // Method: getMainModel (SRG: func_177087_b)
            try { mGetMainModel = RenderPlayer.class.getMethod("func_177087_b"); }
            catch (NoSuchMethodException e) { mGetMainModel = RenderPlayer.class.getMethod("getMainModel"); }
            mGetMainModel.setAccessible(true);

            // Method: render (SRG: func_78785_a)
            try { mRenderModel = ModelRenderer.class.getMethod("func_78785_a", float.class); }
            catch (NoSuchMethodException e) { mRenderModel = ModelRenderer.class.getMethod("render", float.class); }
            mRenderModel.setAccessible(true);

            // Fields: by declared type ModelRenderer, match by MCP/SRG name
            Field[] fields = ModelBiped.class.getDeclaredFields();
            // Each ModelRenderer-typed field of ModelBiped is checked against three accepted names
            // per arm; a later match replaces an earlier one.
            for (Field f : fields) {
                if (f.getType() == ModelRenderer.class) {
                    f.setAccessible(true);
                    String name = f.getName();
                    if (name.equals("bipedRightArm") || name.equals("field_178723_h") || name.equals("field_78112_f")) fBipedRightArm = f;
                    if (name.equals("bipedLeftArm") || name.equals("field_178724_i") || name.equals("field_78113_g")) fBipedLeftArm = f;
                }
            }
            // Throwing routes into the catch, which logs and keeps armReflectionOK false.
            if (fBipedRightArm == null || fBipedLeftArm == null)
                throw new RuntimeException("Arm fields not found by name: right=" + fBipedRightArm + " left=" + fBipedLeftArm);

            armReflectionOK = true;
            System.out.println("[TR] Arm model reflection OK: right=" + fBipedRightArm.getName() + " left=" + fBipedLeftArm.getName());
        } catch (Exception e) {
            armReflectionOK = false;
            System.err.println("[TR] Arm model reflection FAILED: " + e.getMessage());
        }
    }

    /**
     * Shared by the non-RenderPlayer message and the success message; once either prints, neither
     * prints again.
     */
    private static boolean armRenderLogged = false;

    /**
     * Draws the local player's two arms gripping the device, borrowing the arm parts of the player
     * renderer's model, so their pose has to be put back afterwards.
     */
    private static void renderArms(Minecraft mc, float frameCenterY, float swing, float inertiaX, float inertiaY) {
        initArmReflection();
        if (!armReflectionOK) return;
        // Returns when there is no client player, since instanceof is false for null.
        if (!(mc.field_71439_g instanceof AbstractClientPlayer)) return;

        try {
            EntityPlayerSP clientPlayer = mc.field_71439_g;
            // Only a RenderPlayer has the biped model whose arms are borrowed.
            Render raw = mc.func_175598_ae().func_78713_a(mc.field_71439_g);
            if (!(raw instanceof RenderPlayer)) {
                if (!armRenderLogged) {
                    System.out.println("[TR] Arm render: getEntityRenderObject returned non-RenderPlayer: " + raw);
                    armRenderLogged = true;
                }
                return;
            }
            RenderPlayer rp = (RenderPlayer) raw;

            Object modelObj = mGetMainModel.invoke(rp);
            ModelRenderer rightArm = (ModelRenderer) fBipedRightArm.get(modelObj);
            ModelRenderer leftArm = (ModelRenderer) fBipedLeftArm.get(modelObj);

            // Saves each arm's rotation angles, rotation point and both visibility flags before
            // they are overwritten, so the model's own pose can be restored after drawing.
            float rightRotX = rightArm.field_78795_f, rightRotY = rightArm.field_78796_g, rightRotZ = rightArm.field_78808_h;
            float rightPosX = rightArm.field_78800_c, rightPosY = rightArm.field_78797_d, rightPosZ = rightArm.field_78798_e;
            boolean rightVisible = rightArm.field_78806_j, rightHidden = rightArm.field_78807_k;

            float leftRotX = leftArm.field_78795_f, leftRotY = leftArm.field_78796_g, leftRotZ = leftArm.field_78808_h;
            float leftPosX = leftArm.field_78800_c, leftPosY = leftArm.field_78797_d, leftPosZ = leftArm.field_78798_e;
            boolean leftVisible = leftArm.field_78806_j, leftHidden = leftArm.field_78807_k;

            // 清除姿态, 保留模型形状
            rightArm.field_78808_h = 0; rightArm.field_78796_g = 0; rightArm.field_78795_f = 0;
            rightArm.field_78798_e = 0; rightArm.field_78797_d = 0; rightArm.field_78800_c = 0;
            rightArm.field_78806_j = true; rightArm.field_78807_k = false;
            leftArm.field_78808_h = 0; leftArm.field_78796_g = 0; leftArm.field_78795_f = 0;
            leftArm.field_78798_e = 0; leftArm.field_78797_d = 0; leftArm.field_78800_c = 0;
            leftArm.field_78806_j = true; leftArm.field_78807_k = false;

            // Binds the player's skin so the arms show it.
            mc.func_110434_K().func_110577_a(clientPlayer.func_110306_p());
            GlStateManager.func_179094_E();

            // 重置矩阵, 再施加与镜框相同的惯性和挥动变换
            GlStateManager.func_179096_D();
            GlStateManager.func_179114_b(inertiaX, 1, 0, 0);
            GlStateManager.func_179114_b(inertiaY, 0, 1, 0);
            if (swing > 0.001f) {
                GlStateManager.func_179114_b(-swing, 1, 0, 0);
                GlStateManager.func_179109_b(0, 0, swing * 0.02f);
            }
            GlStateManager.func_179109_b(0, frameCenterY, -1.28f);
            // Rescaled normals are enabled because the arms are drawn under a 1.2 scale.
            GlStateManager.func_179091_B();
            GlStateManager.func_179140_f();
            GlStateManager.func_179126_j();
            GlStateManager.func_179132_a(true);

            float armScale = 1.2f;
            float gripDepth = -0.01f;
            float gripRightX = 0.49f;
            float gripRightY = -0.49f;
            float gripLeftX = -0.49f;
            float gripLeftY = -0.49f;
            // 0.625 * 1.2 = 0.75, the shift along the arm's own negative Y applied after the grip
            // rotations.
            float handOffset = 0.625f * armScale;

            // === 握持 ===
            GlStateManager.func_179094_E();
            // Right grip: move to (0.49, -0.49), turn, shift down the arm, scale, then render with
            // 0.0625, one sixteenth of a unit per model pixel.
            GlStateManager.func_179109_b(gripRightX, gripRightY, gripDepth);
            GlStateManager.func_179114_b(-42f, 0, 1, 0);   // 绕Y轴转向前
            GlStateManager.func_179114_b(50f, 0, 0, 1);    // 侧转 掌侧向上
            GlStateManager.func_179114_b(20f, 0, 1, 0);    // 扭转
            GlStateManager.func_179109_b(0, -handOffset, 0);
            GlStateManager.func_179152_a(armScale, armScale, armScale);
            mRenderModel.invoke(rightArm, 0.0625f);
            GlStateManager.func_179121_F();

            GlStateManager.func_179094_E();
            // The left grip mirrors the right: X is negated and every angle changes sign.
            GlStateManager.func_179109_b(gripLeftX, gripLeftY, gripDepth);
            GlStateManager.func_179114_b(42f, 0, 1, 0);    // -42 mirrored for left hand
            GlStateManager.func_179114_b(-50f, 0, 0, 1);   // 左手镜像侧转 掌侧向上
            GlStateManager.func_179114_b(-20f, 0, 1, 0);   // 左手镜像扭转
            GlStateManager.func_179109_b(0, -handOffset, 0);
            GlStateManager.func_179152_a(armScale, armScale, armScale);
            mRenderModel.invoke(leftArm, 0.0625f);
            GlStateManager.func_179121_F();

            // Lighting back on, then the pop of the push made after binding the skin.
            GlStateManager.func_179145_e();
            GlStateManager.func_179121_F();

            // Logged only on the first success, together with the grip constants.
            if (!armRenderLogged) {
                System.out.println("[TR] Arms rendered OK: right(" + gripRightX + "," + gripRightY + ") left(" + gripLeftX + "," + gripLeftY + ") gripDepth=" + gripDepth + " R_Z=\u00b150\u00b0 depthY=\u00b142\u00b0 twist=\u00b120\u00b0");
                armRenderLogged = true;
            }

            // 恢复臂状态
            rightArm.field_78795_f = rightRotX; rightArm.field_78796_g = rightRotY; rightArm.field_78808_h = rightRotZ;
            rightArm.field_78800_c = rightPosX; rightArm.field_78797_d = rightPosY; rightArm.field_78798_e = rightPosZ;
            rightArm.field_78806_j = rightVisible; rightArm.field_78807_k = rightHidden;

            leftArm.field_78795_f = leftRotX; leftArm.field_78796_g = leftRotY; leftArm.field_78808_h = leftRotZ;
            leftArm.field_78800_c = leftPosX; leftArm.field_78797_d = leftPosY; leftArm.field_78798_e = leftPosZ;
            leftArm.field_78806_j = leftVisible; leftArm.field_78807_k = leftHidden;


        } catch (Exception e) {
            // Any reflective or rendering failure is logged with its trace each time it happens.
            System.err.println("[TR] Arm render failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /* =========================
     * 本地 render HUD 功能
     * =========================
     */
    private static void renderScanHUD2D(Minecraft mc, EntityPlayer player) {
        // Screen-space readout: finds the name and aspects of the crosshair target, then draws the
        // name 30 scaled pixels above the centre and aspect icons in rows of five.
        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null) return;

        String name = null;
        AspectList aspects = null;

        // For blocks the position comes from the first getter that answers, else from the first
        // field; an exception inside leaves name null, so nothing is drawn.
        if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            try {
                BlockPos bp = null;
                for (String mn : new String[]{"getBlockPos", "func_178782_a"}) {
                    try { bp = (BlockPos) MovingObjectPosition.class.getMethod(mn).invoke(mop); break; }
                    catch (Exception ex) {}
                }
                if (bp == null) {
                    for (String fn : new String[]{"blockPos", "field_178783_e"}) {
                        try { Field f = MovingObjectPosition.class.getDeclaredField(fn); f.setAccessible(true); bp = (BlockPos) f.get(mop); break; }
                        catch (Exception ex) {}
                    }
                }
                if (bp != null) {
                    Block block = mc.field_71441_e.func_180495_p(bp).func_177230_c();
                    Item item = Item.func_150898_a(block);
                    // A block with no item form yields no name, and the method returns without
                    // drawing.
                    if (item != null) {
                        int meta = block.func_176222_j(mc.field_71441_e, bp);
                        name = new ItemStack(item, 1, meta).func_82833_r();
                        // Aspects are keyed by a two-element list of item and metadata; a missing
                        // entry leaves aspects null and only the name is drawn.
                        aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(item, meta));
                    }
                }
            } catch (Exception ex) {}
        } else if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && mop.field_72308_g != null) {
            name = mop.field_72308_g.func_70005_c_();
            // Entity aspects come from the first scan entry whose entity name equals the target's
            // name.
            for (ThaumcraftApi.EntityTags t : ThaumcraftApi.scanEntities) {
                if (t.entityName.equals(name)) { aspects = t.aspects; break; }
            }
        }
        if (name == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int cx = sr.func_78326_a() / 2;
        int cy = sr.func_78328_b() / 2;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        int sw = mc.field_71466_p.func_78256_a(name);
        mc.field_71466_p.func_78276_b(name, cx - sw / 2, cy - 30, 0xFFFFFF);

        if (aspects != null && aspects.size() > 0) {
            int px = 0, py = 0;
            // Icons go in order of amount, five per row, offset to centre the first row: with 3
            // aspects they start at cx - 24, cx - 8 and cx + 8.
            for (Aspect a : aspects.getAspectsSortedByAmount()) {
                // An aspect without an image is not drawn but still uses up a grid slot.
                if (a.getImage() != null) {
                    mc.func_110434_K().func_110577_a(a.getImage());
                    int ax = cx - Math.min(5, aspects.size()) * 8 + px * 16;
                    int ay = cy - 8 + py * 16;
                    Tessellator ts = Tessellator.func_178181_a();
                    WorldRenderer wr = ts.func_178180_c();
                    wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
                    wr.func_181662_b(ax, ay + 16, 0).func_181673_a(0, 1).func_181675_d();
                    wr.func_181662_b(ax + 16, ay + 16, 0).func_181673_a(1, 1).func_181675_d();
                    wr.func_181662_b(ax + 16, ay, 0).func_181673_a(1, 0).func_181675_d();
                    wr.func_181662_b(ax, ay, 0).func_181673_a(0, 0).func_181675_d();
                    ts.func_78381_a();
                    // An amount of 1 is not written; larger amounts appear 11 pixels in from the
                    // icon's corner.
                    if (aspects.getAmount(a) > 1) mc.field_71466_p.func_78276_b("" + aspects.getAmount(a), ax + 11, ay + 11, 0xFFFFFF);
                }
                if (++px >= 5) { px = 0; py++; }
            }
        }
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Same lookup, drawn in the lens space renderFirstPerson sets up with depth test already off;
     * blocks get two extra aspect lookups.
     */
    private static void renderScanHUDOnLens(Minecraft mc, EntityPlayer player) {
        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null) return;

        String name = null;
        AspectList aspects = null;

        if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            try {
                BlockPos bp = null;
                for (String mn : new String[]{"getBlockPos", "func_178782_a"}) {
                    try { bp = (BlockPos) MovingObjectPosition.class.getMethod(mn).invoke(mop); break; }
                    catch (Exception ex) {}
                }
                if (bp == null) {
                    for (String fn : new String[]{"blockPos", "field_178783_e"}) {
                        try { Field f = MovingObjectPosition.class.getDeclaredField(fn); f.setAccessible(true); bp = (BlockPos) f.get(mop); break; }
                        catch (Exception ex) {}
                    }
                }
                if (bp != null) {
                    Block block = mc.field_71441_e.func_180495_p(bp).func_177230_c();
                    Item item = Item.func_150898_a(block);
                    if (item != null) {
                        int meta = block.func_176222_j(mc.field_71441_e, bp);
                        name = new ItemStack(item, 1, meta).func_82833_r();
                        aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(item, meta));
                        // Fallbacks in order: the block with the same metadata, then the item with
                        // wildcard metadata; the first non-null entry wins.
                        if (aspects == null) aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(block, meta));
                        if (aspects == null) aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(item, OreDictionary.WILDCARD_VALUE));
                    }
                }
            } catch (Exception ex) {}
        } else if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && mop.field_72308_g != null) {
            name = mop.field_72308_g.func_70005_c_();
            for (ThaumcraftApi.EntityTags t : ThaumcraftApi.scanEntities) {
                if (t.entityName.equals(name)) { aspects = t.aspects; break; }
            }
        }
        if (name == null) return;

        // 此处无 Push/Pop, 矩阵由调用方管理
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        int sw = mc.field_71466_p.func_78256_a(name);
        // Name centred on x 0 at y 0; icon rows start 10 units below it.
        mc.field_71466_p.func_78276_b(name, -sw / 2, 0, 0xFFFFFF);

        if (aspects != null && aspects.size() > 0) {
            int px = 0, py = 0;
            for (Aspect a : aspects.getAspectsSortedByAmount()) {
                if (a.getImage() != null) {
                    int color = a.getColor();
                    // Each icon is tinted with its aspect's colour split into red, green and blue
                    // bytes; e.g. 0xFF8000 gives 1.0, about 0.5 and 0.
                    GlStateManager.func_179131_c(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
                    mc.func_110434_K().func_110577_a(a.getImage());
                    int ax = -Math.min(5, aspects.size()) * 8 + px * 16;
                    int ay = 10 + py * 16;
                    Tessellator ts = Tessellator.func_178181_a();
                    WorldRenderer wr = ts.func_178180_c();
                    wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
                    wr.func_181662_b(ax, ay + 16, 0).func_181673_a(0, 1).func_181675_d();
                    wr.func_181662_b(ax + 16, ay + 16, 0).func_181673_a(1, 1).func_181675_d();
                    wr.func_181662_b(ax + 16, ay, 0).func_181673_a(1, 0).func_181675_d();
                    wr.func_181662_b(ax, ay, 0).func_181673_a(0, 0).func_181675_d();
                    ts.func_78381_a();
                    if (aspects.getAmount(a) > 1) mc.field_71466_p.func_78276_b("" + aspects.getAmount(a), ax + 11, ay + 11, 0xFFFFFF);
                }
                if (++px >= 5) { px = 0; py++; }
            }
            // Resets the tint to opaque white; the colour is only changed inside this branch.
            GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        }
        // Blending is left off on return, and no matrix was pushed, so the caller's transform is
        // unchanged.
        GlStateManager.func_179084_k();
    }

    /**
     * Counts only the first five calls, so the checks against 2 and 3 below fire only during the
     * first two and three calls.
     */
    private static int scanDebugCount = 0;

    /**
     * Draws the name above a stack of aspect tags in the current transform; standard item lighting
     * is turned off after the null check and turned back on at both later exits.
     */
    private static void renderScanHUDInternal(Minecraft mc, EntityPlayer player) {
        // Debug log
        if (scanDebugCount < 5) { System.out.println("[TR] renderScanHUD called, mop=" + mc.field_71476_x); scanDebugCount++; }

        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null) return;

        RenderHelper.func_74518_a();

        // Subtracting a random 0 or 1 from the tick count makes the light flicker; the result
        // stays in 190..210, so it all lands in lightU.
        int light = (int) (190.0f + MathHelper.func_76126_a(player.field_70173_aa - player.field_70170_p.field_73012_v.nextInt(2)) * 10.0f + 10.0f);
        int lightU = light % 65536;
        int lightV = light / 65536;
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightU, lightV);

        String name = null;
        AspectList aspects = null;

        if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            try {
                // When a getter exists it is invoked and the field path is skipped; the fields are
                // tried only if neither getter name resolves.
                Method getBP = null;
                for (String mn : new String[]{"getBlockPos", "func_178782_a"}) {
                    try { getBP = MovingObjectPosition.class.getMethod(mn); break; } catch (NoSuchMethodException e) {}
                }
                if (getBP == null) {
                    BlockPos bp = null;
                    for (String fn : new String[]{"blockPos", "field_178783_e"}) {
                        try { Field f = MovingObjectPosition.class.getDeclaredField(fn); f.setAccessible(true); bp = (BlockPos) f.get(mop); break; } catch (NoSuchFieldException e) {}
                    }
                    if (bp != null && scanDebugCount <= 2) System.out.println("[TR] Scan block via field: " + bp);
                    if (bp != null) {
                        IBlockState state = mc.field_71441_e.func_180495_p(bp);
                        Block block = state.func_177230_c();
                        Item item = Item.func_150898_a(block);
                        if (item != null) {
                            int meta = block.func_176222_j(mc.field_71441_e, bp);
                            ItemStack stack = new ItemStack(item, 1, meta);
                            name = stack.func_82833_r();
                            aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(item, meta));
                        }
                    }
                } else {
                    BlockPos bp = (BlockPos) getBP.invoke(mop);
                    if (bp != null && scanDebugCount <= 2) System.out.println("[TR] Scan block via method: " + bp);
                    if (bp != null) {
                        IBlockState state = mc.field_71441_e.func_180495_p(bp);
                        Block block = state.func_177230_c();
                        Item item = Item.func_150898_a(block);
                        if (item != null) {
                            int meta = block.func_176222_j(mc.field_71441_e, bp);
                            ItemStack stack = new ItemStack(item, 1, meta);
                            name = stack.func_82833_r();
                            aspects = (AspectList) ThaumcraftApi.objectTags.get(Arrays.asList(item, meta));
                        }
                    }
                }
            } catch (Exception e) { if (scanDebugCount <= 2) System.out.println("[TR] Block scan error: " + e.getMessage()); }
        } else if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && mop.field_72308_g != null) {
            name = mop.field_72308_g.func_70005_c_();
            if (scanDebugCount <= 2) System.out.println("[TR] Scan entity: " + name);
            for (ThaumcraftApi.EntityTags t : ThaumcraftApi.scanEntities) {
                if (t.entityName.equals(name)) { aspects = t.aspects; break; }
            }
        }

        if (scanDebugCount <= 3 && name != null) System.out.println("[TR] Scan name: " + name + " aspects: " + (aspects != null ? aspects.size() : 0));

        // No name means nothing is drawn, but lighting is restored first.
        if (name == null) { RenderHelper.func_74520_c(); return; }

        // ========== 物品名渲染 ==========
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Depth test is off for the name so the model cannot hide it.
        GlStateManager.func_179097_i();

        // 略微偏移 避免与模型同平面
        GlStateManager.func_179109_b(0, 0.12f, 0.01f);

        int sw = mc.field_71466_p.func_78256_a(name);
        // 名称过长时缩小文字
        float scale = 0.055f;
        // Names wider than 50 pixels shrink by 0.0005 per extra pixel; e.g. a width of 90 gives
        // 0.055 - 0.02 = 0.035.
        if (sw > 50) scale -= (sw - 50) * 0.0005f;
        GlStateManager.func_179152_a(scale, scale, scale);
        // Red text, centred on x 0.
        mc.field_71466_p.func_78276_b(name, -sw / 2, 0, 0xFF0000);

        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();

        // ========== Aspect 标签渲染 ==========
        if (aspects != null && aspects.size() > 0) {
            int px = 0, py = 0;
            int remaining = aspects.size();
            // Half the first row's width at 8 per icon, so 5 icons start at -40.
            int baseX = Math.min(5, remaining) * 8;

            for (Aspect a : aspects.getAspectsSortedByAmount()) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179147_l();
                GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GlStateManager.func_179097_i();

                // 略微偏移 避免与模型平面共面
                GlStateManager.func_179109_b(0, 0.05f, 0.005f);
                GlStateManager.func_179152_a(0.015f, 0.015f, 0.015f);

                // Each tag gets its own push with depth off, 0.05 up and 0.005 forward at scale
                // 0.015; the slot still advances when drawTag skips an aspect without an image.
                drawTag(-baseX + px * 16, 4 + py * 16, a, aspects.getAmount(a));

                GlStateManager.func_179126_j();
                GlStateManager.func_179084_k();
                GlStateManager.func_179121_F();

                ++px;
                // 每行比上一行少一个, 新行按剩余数量居中
                if (px >= 5 - py) {
                    px = 0;
                    remaining -= (5 - py);
                    ++py;
                    baseX = Math.min(5 - py, remaining) * 8;
                }
            }
        }

        // Turns standard item lighting back on after it was disabled at the start.
        RenderHelper.func_74520_c();
    }

    /**
     * Draws one 16-unit aspect icon at (x, y) in the current transform and its amount when above
     * 1; returns without drawing when the aspect has no image.
     */
    private static void drawTag(int x, int y, Aspect a, int amt) {
        Minecraft mc = Minecraft.func_71410_x();
        if (a.getImage() == null) return;
        mc.func_110434_K().func_110577_a(a.getImage());
        Tessellator ts = Tessellator.func_178181_a();
        WorldRenderer wr = ts.func_178180_c();

        // Enable blend mode for Aspect tags
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        wr.func_181662_b(x, y + 16, 0).func_181673_a(0, 1).func_181675_d();
        wr.func_181662_b(x + 16, y + 16, 0).func_181673_a(1, 1).func_181675_d();
        wr.func_181662_b(x + 16, y, 0).func_181673_a(1, 0).func_181675_d();
        wr.func_181662_b(x, y, 0).func_181673_a(0, 0).func_181675_d();
        ts.func_78381_a();

        if (amt > 1) {
            GlStateManager.func_179094_E();
            // The amount gets its own translate so the font draws at its local origin, 11 units in
            // from the icon corner.
            GlStateManager.func_179109_b(x + 11, y + 11, 0.0f);
            mc.field_71466_p.func_78276_b("" + amt, 0, 0, 0xFFFFFF);
            GlStateManager.func_179121_F();
        }

        // Leaves blending disabled; callers that need it re-enable it themselves.
        GlStateManager.func_179084_k();
    }

    /**
     * Reads the current or previous equip value through cached fields. The first exception sets
     * equipReflectionFailed for good and returns 1.
     */
    private static float equipProgress(Minecraft mc, boolean cur) {
        try {
            if (equipFP == null) {
                equipFP = ItemRenderer.class.getDeclaredField("field_78505_b");
                equipFP.setAccessible(true);
                prevEquipFP = ItemRenderer.class.getDeclaredField("field_78512_c");
                prevEquipFP.setAccessible(true);
            }
            // cur picks the current field, otherwise the previous one; both are read from the item
            // renderer held by the game's entity renderer.
            return (cur ? equipFP : prevEquipFP).getFloat(mc.field_71460_t.field_78516_c);
        } catch (Exception e) {
            equipReflectionFailed = true;
            return 1f;
        }
    }
}
