/*
 * Reads a Wavefront OBJ mesh into flat float lists and per-face index arrays, then compiles those
 * faces into one OpenGL display list that render() replays. A single shared instance comes from
 * getInstance, and load() must succeed before render() draws anything. Once loaded, further load()
 * calls return at once; after a failure loaded stays false, so a later call retries from empty
 * lists. The getters hand out the parsed data for other code to read.
 */
package belderex.render;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * 加载并渲染thaumometer.obj模型
 * 通过显示列表渲染
 */
public class ThaumometerModel {

    private static final ResourceLocation MODEL_PATH =
        new ResourceLocation("belderex", "models/thaumometer.obj");
    private static final ResourceLocation TEXTURE_PATH =
        new ResourceLocation("belderex", "textures/models/thaumometer.png");

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ThaumometerModel instance;

    /**
     * A value of -1 means no list is allocated; render and the failure cleanup both test for a
     * value of zero or more.
     */
    private int displayList = -1;
    private boolean loaded = false;

    /**
     * Each vertex, normal and texture entry takes three floats, so index i reads elements i*3 to
     * i*3+2.
     */
    private final List<Float> verts = new ArrayList<Float>();
    private final List<Float> norms = new ArrayList<Float>();
    private final List<Float> texCoords = new ArrayList<Float>();
    /**
     * Each face holds four zero-based corner indices; -1 in the texture or normal arrays marks a
     * missing index.
     */
    private final List<int[]> faceVerts = new ArrayList<int[]>();
    private final List<int[]> faceTexs = new ArrayList<int[]>();
    private final List<int[]> faceNorms = new ArrayList<int[]>();

    public static ThaumometerModel getInstance() {
        if (instance == null) instance = new ThaumometerModel();
        return instance;
    }

    private ThaumometerModel() {}

    /** 从OBJ文件加载模型 */
    public void load() {
        if (loaded) return;
        // A failed try may have read part of the mesh, so each try starts from empty lists.
        verts.clear(); norms.clear(); texCoords.clear();
        faceVerts.clear(); faceTexs.clear(); faceNorms.clear();
        InputStream in = null;
        try {
            // Try resource manager first, then classpath
            try {
                in = Minecraft.func_71410_x().func_110442_L()
                    .func_110536_a(MODEL_PATH).func_110527_b();
            } catch (Exception e) {
                in = ThaumometerModel.class.getResourceAsStream(
                    "/assets/belderex/models/thaumometer.obj");
            }
            // When neither lookup yields a stream, the method returns with loaded still false.
            if (in == null) {
                System.err.println("[TR] OBJ not found");
                return;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;

                // parts[0] is the keyword; the trailing space in each prefix test keeps "v " from
                // matching "vn" or "vt" lines.
                String[] parts = line.split("\\s+");
                if (line.startsWith("v ")) {
                    verts.add(Float.parseFloat(parts[1]));
                    verts.add(Float.parseFloat(parts[2]));
                    verts.add(Float.parseFloat(parts[3]));
                } else if (line.startsWith("vn ")) {
                    norms.add(Float.parseFloat(parts[1]));
                    norms.add(Float.parseFloat(parts[2]));
                    norms.add(Float.parseFloat(parts[3]));
                } else if (line.startsWith("vt ")) {
                    texCoords.add(Float.parseFloat(parts[1]));
                    // V is flipped, so a file value of 0.25 is stored as 0.75.
                    texCoords.add(1.0f - Float.parseFloat(parts[2]));
                    // A missing third component is stored as 0 so every entry keeps the
                    // three-float stride.
                    if (parts.length > 3) texCoords.add(Float.parseFloat(parts[3]));
                    else texCoords.add(0.0f);
                } else if (line.startsWith("f ")) {
                    // There is room for four corners only; a face with more corners throws here
                    // and the whole load lands in the catch block.
                    int[] vi = new int[4];
                    int[] ti = new int[4];
                    int[] ni = new int[4];
                    for (int i = 0; i < parts.length - 1; i++) {
                        String[] indices = parts[i + 1].split("/");
                        // OBJ indices start at 1: the token "3/7/2" gives vertex 2, texture 6,
                        // normal 1, and "3//2" leaves the texture index at -1.
                        vi[i] = Integer.parseInt(indices[0]) - 1;
                        ti[i] = (indices.length > 1 && !indices[1].isEmpty())
                            ? Integer.parseInt(indices[1]) - 1 : -1;
                        ni[i] = (indices.length > 2 && !indices[2].isEmpty())
                            ? Integer.parseInt(indices[2]) - 1 : -1;
                    }
                    // Triangles become degenerate quads by repeating the last corner
                    if (parts.length - 1 == 3) {
                        vi[3] = vi[2]; ti[3] = ti[2]; ni[3] = ni[2];
                    }
                    faceVerts.add(vi); faceTexs.add(ti); faceNorms.add(ni);
                }
            }
            reader.close();
            // The list is compiled before loaded is set, so an exception while building leaves
            // loaded false.
            buildDisplayList();
            loaded = true;
        } catch (Exception e) {
            System.err.println("[BeldeRex] Failed to load OBJ model: " + e.getMessage());
            e.printStackTrace();
            // A build that failed midway left its list open: it is closed and freed, so the
            // game's later draws are not compiled into it and the next try allocates afresh.
            if (displayList >= 0) {
                GL11.glEnd();
                GL11.glEndList();
                GL11.glDeleteLists(displayList, 1);
                displayList = -1;
            }
        } finally {
            // Closed on every path, also when the parse fails.
            try { if (in != null) in.close(); } catch (IOException ignored) {}
        }
    }

    /**
     * 构建显示列表。
     */
    private void buildDisplayList() {
        // One new list id; it stays stored in displayList, which the catch block in load() relies
        // on.
        displayList = GLAllocation.func_74526_a(1);
        GL11.glNewList(displayList, GL11.GL_COMPILE);
        GL11.glBegin(GL11.GL_QUADS);

        for (int f = 0; f < faceVerts.size(); f++) {
            int[] vi = faceVerts.get(f);
            int[] ti = faceTexs.get(f);
            int[] ni = faceNorms.get(f);

            // Parsed triangles were padded with a repeated corner, so they also take the
            // four-corner path.
            int count = (vi[3] >= 0) ? 4 : 3;
            for (int v = 0; v < count; v++) {
                // Normal and texture coordinate are current GL state, so a corner lacking either
                // reuses the previous corner's value.
                if (ni[v] >= 0) {
                    GL11.glNormal3f(norms.get(ni[v] * 3), norms.get(ni[v] * 3 + 1), norms.get(ni[v] * 3 + 2));
                }
                if (ti[v] >= 0) {
                    // Only u and the flipped v are read; the third float is skipped.
                    GL11.glTexCoord2f(texCoords.get(ti[v] * 3), texCoords.get(ti[v] * 3 + 1));
                }
                GL11.glVertex3f(verts.get(vi[v] * 3), verts.get(vi[v] * 3 + 1), verts.get(vi[v] * 3 + 2));
            }
        }

        GL11.glEnd();
        GL11.glEndList();
    }

    /** 绑定纹理 */
    public void bindTexture() {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(TEXTURE_PATH);
    }

    /** 渲染模型 */
    public void render() {
        // Draws nothing until a load has succeeded.
        if (!loaded || displayList < 0) return;
        GL11.glCallList(displayList);
    }

    public boolean isLoaded() { return loaded; }
    /**
     * The live internal lists are returned; changing them alters the parsed data but not the
     * already compiled display list.
     */
    public List<Float> getVerts() { return verts; }
    public List<Float> getTexCoords() { return texCoords; }
    public int getFaceCount() { return faceVerts.size(); }
    public List<int[]> getFaceVerts() { return faceVerts; }
    public List<int[]> getFaceTexs() { return faceTexs; }
}
