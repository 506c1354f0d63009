/*
 * Bakes a fixed list of textured quads for the thaumometer item once, in the constructor, from a
 * ThaumometerModel's vertex, texture-coordinate and face index lists. Every model vertex, and the
 * extra glass square, gets the same offset, then an X, Y, Z rotation, then a 0.625 scale. Each
 * four-corner polygon goes to addQuad, which derives a normal and facing and packs the vertex
 * data. Frame faces map into frameSprite's UV range and the glass into glassSprite's. All quads
 * are returned in the side-less list, one camera-transform set is shared by every instance, and
 * the built-in-renderer answer is chosen by inspecting the caller's stack.
 */
package belderex.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemTransformVec3f;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.ISmartItemModel;

import org.lwjgl.util.vector.Vector3f;

public class ThaumometerBakedModel implements IBakedModel, ISmartItemModel {
    private final List<BakedQuad> quads;
    /**
     * Built once in the static block and shared by all instances. Only the fourth constructor slot
     * gets the shifted transform; every other slot is identity.
     */
    private static final ItemCameraTransforms CAM;

    static {
        // Translation of 8 on each axis, a 0.001 rotation about X and unit scale.
        ItemTransformVec3f guiXf = new ItemTransformVec3f(
            new Vector3f(8f, 8f, 8f),
            new Vector3f(0.001f, 0f, 0f),
            new Vector3f(1f, 1f, 1f));
        ItemTransformVec3f identity = new ItemTransformVec3f(
            new Vector3f(0f, 0f, 0f),
            new Vector3f(0f, 0f, 0f),
            new Vector3f(1f, 1f, 1f));
        CAM = new ItemCameraTransforms(identity, identity, identity, guiXf, identity, identity);
    }

    public ThaumometerBakedModel(ThaumometerModel model,
                                 TextureAtlasSprite frameSprite,
                                 TextureAtlasSprite glassSprite) {
        List<Float> verts = model.getVerts();
        List<Float> texCoords = model.getTexCoords();
        List<int[]> faceVerts = model.getFaceVerts();
        List<int[]> faceTexs = model.getFaceTexs();

        float fu0 = frameSprite.func_94209_e();
        float fv0 = frameSprite.func_94206_g();
        // fuS is the width of the frame sprite's UV range, so a model coordinate t in 0..1 maps to
        // fu0 + t×fuS. With fu0 0.25 and fuS 0.0625, t = 0.5 gives 0.28125.
        float fuS = frameSprite.func_94212_f() - fu0;
        float fvS = frameSprite.func_94210_h() - fv0;

        float gu0 = glassSprite.func_94209_e();
        float gv0 = glassSprite.func_94206_g();
        float guS = glassSprite.func_94212_f() - gu0;
        float gvS = glassSprite.func_94210_h() - gv0;

        // 顶点变换:
        // 1. 本地偏移: 右移 0.7, 上移 0, 前移 1.2
        // 2. 依次绕轴旋转: X=-30°, Y=-45°, Z=-45°
        // 3. 缩放 0.625
        final float S = 0.625f;
        // 本地偏移
        final float OFF_X = 0.7f, OFF_Y = 0.0f, OFF_Z = 1.2f;
        // Euler 分解角
        final float rotX = -30f, rotY = -45f, rotZ = -45f;

        final float cosX = (float)Math.cos(Math.toRadians(rotX));
        final float sinX = (float)Math.sin(Math.toRadians(rotX));
        final float cosY = (float)Math.cos(Math.toRadians(rotY));
        final float sinY = (float)Math.sin(Math.toRadians(rotY));
        final float cosZ = (float)Math.cos(Math.toRadians(rotZ));
        final float sinZ = (float)Math.sin(Math.toRadians(rotZ));

        quads = new ArrayList<>();

        // faceTexs is read at the same index, so it must hold at least as many entries as
        // faceVerts, and every entry in both needs four slots.
        for (int f = 0; f < faceVerts.size(); f++) {
            int[] vi = faceVerts.get(f);
            int[] ti = faceTexs.get(f);

            float[][] p = new float[4][3];
            float[][] uv = new float[4][2];
            for (int v = 0; v < 4; v++) {
                // A negative index repeats the face's first vertex, so a triangle stored with -1
                // in a slot becomes a quad with two equal corners. vi[0] itself must be valid.
                int idx = (vi[v] >= 0) ? vi[v] : vi[0];
                // verts holds flat x, y, z triples, so vertex idx starts at idx×3.
                float x = verts.get(idx * 3) + OFF_X;
                float y = verts.get(idx * 3 + 1) + OFF_Y;
                float z = verts.get(idx * 3 + 2) + OFF_Z;
                float tx, ty, tz;

                // X 轴
                tx = x; ty = y * cosX - z * sinX; tz = y * sinX + z * cosX;
                // For the model origin, after the offset (0.7, 0, 1.2), the -30° X turn gives y =
                // 1.2×0.5 = 0.6 and z ≈ 1.2×0.866 ≈ 1.039. The offset is applied before rotating,
                // so it is rotated too.
                x = tx; y = ty; z = tz;
                // Y 轴
                tx = x * cosY + z * sinY; ty = y; tz = -x * sinY + z * cosY;
                x = tx; y = ty; z = tz;
                // Z 轴
                tx = x * cosZ - y * sinZ; ty = x * sinZ + y * cosZ; tz = z;
                x = tx; y = ty; z = tz;

                // Scaling last shrinks the rotated point toward the origin by 0.625.
                p[v][0] = x * S;
                p[v][1] = y * S;
                p[v][2] = z * S;

                // texCoords stores triples, of which only the first two values are read. A
                // negative or out-of-range index pins the corner to the sprite's first corner
                // (fu0, fv0).
                if (ti[v] >= 0 && ti[v] * 3 + 1 < texCoords.size()) {
                    uv[v][0] = fu0 + texCoords.get(ti[v] * 3) * fuS;
                    uv[v][1] = fv0 + texCoords.get(ti[v] * 3 + 1) * fvS;
                } else {
                    uv[v][0] = fu0;
                    uv[v][1] = fv0;
                }
            }
            addQuad(p, uv, quads);
        }

        // 玻璃贴片（与框架使用相同的变换）
        float gh = 1.18f;
        float gy = 0.11f;
        float[][] gv = {{-gh,gy,-gh},{gh,gy,-gh},{gh,gy,gh},{-gh,gy,gh}};
        // Two passes give the glass both a front and a back face.
        for (int pass = 0; pass < 2; pass++) {
            float[][] g = new float[4][3];
            for (int v = 0; v < 4; v++) {
                float x = gv[v][0] + OFF_X;
                float y = gv[v][1] + OFF_Y;
                float z = gv[v][2] + OFF_Z;
                float tx, ty, tz;
                // 同样应用 Euler 旋转
                tx = x; ty = y * cosX - z * sinX; tz = y * sinX + z * cosX;
                x = tx; y = ty; z = tz;
                tx = x * cosY + z * sinY; ty = y; tz = -x * sinY + z * cosY;
                x = tx; y = ty; z = tz;
                tx = x * cosZ - y * sinZ; ty = x * sinZ + y * cosZ; tz = z;
                x = tx; y = ty; z = tz;
                g[v][0] = x * S;
                g[v][1] = y * S;
                g[v][2] = z * S;
            }
            // 第二遍反转顶点顺序，生成背面
            if (pass == 1) {
                // Keeping corner 0 and swapping 1 with 3 reverses the winding, which flips the
                // cross-product normal in addQuad and so the facing. The UV list is not reordered.
                g = new float[][]{g[0], g[3], g[2], g[1]};
            }
            addQuad(g, new float[][]{
                {gu0,gv0},{gu0+guS,gv0},{gu0+guS,gv0+gvS},{gu0,gv0+gvS}
            }, quads);
        }
    }

    private static int dbgCount = 0;

    /**
     * The normal is the cross product of edges p1−p0 and p2−p0, so it follows the winding of the
     * first three corners. A near-zero length skips normalising.
     */
    private static void addQuad(float[][] p, float[][] uv, List<BakedQuad> out) {
        float ax = p[1][0] - p[0][0], ay = p[1][1] - p[0][1], az = p[1][2] - p[0][2];
        float bx = p[2][0] - p[0][0], by = p[2][1] - p[0][1], bz = p[2][2] - p[0][2];
        float nx = ay * bz - az * by;
        float ny = az * bx - ax * bz;
        float nz = ax * by - ay * bx;
        float len = MathHelper.func_76129_c(nx * nx + ny * ny + nz * nz);
        if (len > 0.001f) { nx /= len; ny /= len; nz /= len; }

        // Each component times 127 is truncated and kept as a signed byte: x in bits 0–7, y in
        // 8–15, z in 16–23. For example, nx = −1 gives −127, stored as 0x81.
        int ni = ((int)(nx * 127f) & 0xFF) | (((int)(ny * 127f) & 0xFF) << 8) | (((int)(nz * 127f) & 0xFF) << 16);
        float axa = Math.abs(nx), aya = Math.abs(ny), aza = Math.abs(nz);
        EnumFacing face;
        // The largest absolute component picks the axis, with ties favouring Y and then X. A zero
        // component counts as the negative direction.
        if (aya >= axa && aya >= aza) face = ny > 0 ? EnumFacing.UP : EnumFacing.DOWN;
        else if (axa >= aya && axa >= aza) face = nx > 0 ? EnumFacing.EAST : EnumFacing.WEST;
        else face = nz > 0 ? EnumFacing.SOUTH : EnumFacing.NORTH;

        // Seven ints per corner for four corners: three position floats, a colour word of all
        // ones, two UV floats and the packed normal.
        int[] vd = new int[28];
        for (int v = 0; v < 4; v++) {
            vd[v*7+0] = Float.floatToRawIntBits(p[v][0]);
            vd[v*7+1] = Float.floatToRawIntBits(p[v][1]);
            vd[v*7+2] = Float.floatToRawIntBits(p[v][2]);
            vd[v*7+3] = 0xFFFFFFFF;
            vd[v*7+4] = Float.floatToRawIntBits(uv[v][0]);
            vd[v*7+5] = Float.floatToRawIntBits(uv[v][1]);
            vd[v*7+6] = ni;
        }
        // A tint index of -1 is passed with every quad.
        out.add(new BakedQuad(vd, -1, face));
    }

    /**
     * Every side gets an empty list, so frame and glass quads alike come only from the side-less
     * getter below.
     */
    @Override public List<BakedQuad> func_177551_a(EnumFacing s) { return Collections.emptyList(); }
    @Override public List<BakedQuad> func_177550_a() { return quads; }
    @Override public boolean func_177555_b() { return false; }
    @Override public boolean func_177556_c() { return true; }
    /**
     * Each call captures the stack afresh, so the same model answers differently for different
     * callers. dbgCount counts only logged calls, which stops the logging after twenty.
     */
    @Override public boolean func_177553_d() {
        // 诊断: 前 20 次调用时打印调用栈
        if (dbgCount < 20) {
            System.out.println("[TR] isBuiltInRenderer called:");
            for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                System.out.println("  " + e.getClassName());
            }
            dbgCount++;
        }
        // 调用栈中含实体物品、玩家或手持物品渲染器时返回 true
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String cn = e.getClassName();
            if (cn.contains("RenderEntityItem") || cn.contains("RenderPlayer") || cn.contains("LayerHeldItem")) {
                return true;
            }
        }
        return false;
    }
    @Override public TextureAtlasSprite func_177554_e() { return null; }
    @Override public ItemCameraTransforms func_177552_f() { return CAM; }
    /**
     * Returns this same model for every stack, so item state never changes the quads.
     */
    @Override public IBakedModel handleItemState(ItemStack s) { return this; }
}
