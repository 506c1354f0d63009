/*
 * Checks how the thaumometer mesh is loaded and drawn. The mesh comes from the resource manager,
 * or from the class path when the manager has none. Faces with three corners are padded to four
 * and indices are made zero-based, while missing texture indices become -1. A failed parse or
 * build closes its stream and leaves no display list open, and the next load starts empty. Each
 * scene replaces the client's resource manager before startGame, so the bake inside startGame
 * already reads that mesh.
 */
package belderex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import belderex.render.ThaumometerModel;

class ThaumometerModelTest {
    /**
     * A mesh with a comment, a blank line, an indented vertex, one texture coordinate and one
     * normal. It has a triangle written as v/vt/vn and a quad mixing "1//1" with bare indices.
     */
    private static final String OBJ = "# a resource pack's mesh\n\nv 0 0 0\nv 1 0 0\n  v 1 0 1\nv 0 0 1\nvt 0.5 0.25\nvn 0 1 0\n"
        + "f 1/1/1 2/1/1 3/1/1\nf 1//1 2 3 4\n";

    private static List<Object> faces(List<int[]> faces) {
        List<Object> out = new ArrayList<Object>();
        for (int[] f : faces) out.add(Arrays.toString(f));
        return out;
    }

    @Test
    void meshIsReadThroughTheResourceManagerAndItsDisplayListBuiltOnce() throws Exception {
        List<?> out = (List<?>) Game.run(ThaumometerModelTest.class, "resourcePackMesh");
        // Indices are zero-based. The triangle repeats its last corner to fill four slots, [0, 1,
        // 2, 2].
        assertEquals(Arrays.asList("[0, 1, 2, 2]", "[0, 1, 2, 3]"), out.get(0));
        // The triangle's texture index 1 becomes 0 in each corner, and the quad, which names none,
        // gets -1.
        assertEquals(Arrays.asList("[0, 0, 0, 0]", "[-1, -1, -1, -1]"), out.get(1));
        // V is flipped on reading, so 0.25 becomes 1 − 0.25 = 0.75. The U of 0.5 is kept.
        assertEquals(Arrays.asList(0.5f, 0.75f, 0f), out.get(2));
        List<?> draws = (List<?>) out.get(3);
        // Both renders log the same line, so the second one replays the same list, which holds 8
        // vertices: two faces of four.
        assertEquals(draws.get(0), draws.get(1));
        assertEquals(true, draws.get(0).toString().matches("list \\d+ QUADS 8 .*"), draws.toString());
    }

    public static Object resourcePackMesh() {
        Minecraft mc = new Minecraft();
        mc.mcResourceManager = location -> {
            // Only the thaumometer mesh is answered, and every other resource is reported missing.
            if (!location.toString().equals("belderex:models/thaumometer.obj")) throw new FileNotFoundException(location.toString());
            return () -> new ByteArrayInputStream(OBJ.getBytes(StandardCharsets.UTF_8));
        };
        mc.func_71384_a();
        ThaumometerModel model = ThaumometerModel.getInstance();
        model.load();
        List<String> draws = Game.drawn(() -> { model.render(); model.render(); });
        return Arrays.asList(faces(model.getFaceVerts()), faces(model.getFaceTexs()), model.getTexCoords(), draws);
    }

    @Test
    void aFailedLoadClosesItsStreamAndListAndTheNextLoadStartsFromAnEmptyMesh() throws Exception {
        List<?> out = (List<?>) Game.run(ThaumometerModelTest.class, "failedLoads");
        assertEquals(Arrays.asList(true, Collections.singletonList("QUADS 4 minecraft:textures/atlas/blocks.png x1.000"), 12, 2), out);
    }

    /** A face of five corners fails the parse, an index past the vertices fails the build, then the mesh loads. */
    public static Object failedLoads() {
        Minecraft mc = new Minecraft();
        String[] mesh = {"v 0 0 0\nf 1 1 1 1 1\n"};
        boolean[] closed = {false};
        // Every open gets a stream whose close sets the flag, so the test can tell that the failed
        // parse closed it.
        mc.mcResourceManager = location -> () -> new ByteArrayInputStream(mesh[0].getBytes(StandardCharsets.UTF_8)) {
            @Override public void close() { closed[0] = true; }
        };
        mc.func_71384_a();
        ThaumometerModel model = ThaumometerModel.getInstance();
        // Reset after startGame, so only the explicit load's close is seen.
        closed[0] = false;
        model.load();
        boolean parseClosed = closed[0];
        // Indices 2 and 3 point past the single vertex, so the parse succeeds but the build fails.
        mesh[0] = "v 0 0 0\nf 1 2 3\n";
        model.load();
        // The stick still draws as one plain quad afterwards, showing that the failed build left
        // no display list open.
        List<String> stick = Game.drawn(() -> mc.func_175599_af().func_175042_a(new ItemStack(Items.field_151055_y), 0, 0));
        mesh[0] = OBJ;
        model.load();
        // The result is 12 and 2, the counts for OBJ alone, so nothing from the failed loads is
        // kept.
        return Arrays.asList(parseClosed, stick, model.getVerts().size(), model.getFaceCount());
    }

    @Test
    void meshFallsBackToTheClassPathWhenTheResourceManagerHasNone() throws Exception {
        assertEquals(5, Game.run(ThaumometerModelTest.class, "classPathMesh"));
    }

    public static Object classPathMesh() {
        Minecraft mc = new Minecraft();
        // Every location is missing, so the mesh comes from the class path copy, which has 5
        // faces.
        mc.mcResourceManager = location -> { throw new FileNotFoundException(location.toString()); };
        mc.func_71384_a();
        return ThaumometerModel.getInstance().getFaceCount();
    }
}
