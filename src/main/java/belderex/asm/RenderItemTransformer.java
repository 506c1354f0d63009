/*
 * Rewrites the item renderer class so a GUI item-drawing method first passes its stack and two
 * ints to ThaumometerHook.onRenderItemIntoGUI, and returns early when the hook has drawn the item
 * itself. Unlike the first-person transformer, this one picks its target by descriptor shape
 * rather than by name. Candidates are logged first, and then the first method whose descriptor
 * mentions an item stack type and ends in two ints and void is patched. If nothing matches, every
 * method signature is logged to help locate the target, and the original bytes are returned.
 */
package belderex.asm;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class RenderItemTransformer implements IClassTransformer {
    private static final String CLASS_DEOBF  = "net.minecraft.client.renderer.RenderItem";
    private static final String CLASS_OBF    = "bgf";
    private static final String METHOD_SRG   = "func_175042_a";
    private static final String METHOD_DEOBF = "renderItemIntoGUI";
    private static final String METHOD_OBF   = "a";
    private static final String METHOD_DESC  = "(Lnet/minecraft/item/ItemStack;II)V";
    private static final String HOOK_OWNER   = "belderex/asm/ThaumometerHook";
    private static final String HOOK_METHOD  = "onRenderItemIntoGUI";
    private static final String HOOK_DESC    = "(Lnet/minecraft/item/ItemStack;II)Z";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        boolean match = CLASS_DEOBF.equals(transformedName) || CLASS_OBF.equals(name);
        if (!match) return basicClass;
        BeldeRexSetup.log("Transforming RenderItem for GUI thaumometer hook...");
        try {
            ClassNode cn = new ClassNode();
            new ClassReader(basicClass).accept(cn, 0);
            boolean patched = false;

            // Log candidate method signatures for debugging
            for (MethodNode m : cn.methods) {
                String desc = m.desc;
                // Log all ItemStack methods to find the right one
                if (desc.contains("ItemStack") && desc.endsWith("II)V"))
                    BeldeRexSetup.log("  Candidate: " + m.name + m.desc);
            }
            // Try patching - look for renderItemIntoGUI by desc fragment
            for (MethodNode m : cn.methods) {
                String desc = m.desc;
                // The first hit in declaration order is taken whatever its name, so the descriptor
                // test alone decides which method gets the hook. The zx fragment is matched as it
                // stands, alongside the item stack names.
                if ((desc.contains("ItemStack") || desc.contains("zx") || desc.contains("net/minecraft/item/ItemStack"))
                        && desc.endsWith("II)V")) {
                    BeldeRexSetup.log("  Patching: " + m.name + m.desc);
                    injectHook(m);
                    patched = true;
                    break;
                }
            }
            if (!patched) {
                BeldeRexSetup.log("  All methods in RenderItem:");
                for (MethodNode m : cn.methods)
                    BeldeRexSetup.log("    " + m.name + m.desc);
                BeldeRexSetup.log("  WARNING: renderItemIntoGUI not found!");
                return basicClass;
            }
            ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
            cn.accept(cw);
            BeldeRexSetup.log("  RenderItem patched OK.");
            return cw.toByteArray();
        } catch (Exception e) {
            // The exception is logged without a stack trace, and the unmodified class is returned.
            BeldeRexSetup.log("  ERROR: " + e.getMessage());
            return basicClass;
        }
    }

    private void injectHook(MethodNode m) {
        // Slot numbers assume an instance method: slot 0 is this, slot 1 the stack, and slots 2
        // and 3 the two ints.
        InsnList insns = new InsnList();
        LabelNode rest = new LabelNode();
        insns.add(new VarInsnNode(Opcodes.ALOAD, 1)); // ItemStack
        insns.add(new VarInsnNode(Opcodes.ILOAD, 2)); // x
        insns.add(new VarInsnNode(Opcodes.ILOAD, 3)); // y
        insns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOK_OWNER, HOOK_METHOD, HOOK_DESC, false));
        // A false (0) result branches to the original body; true falls through to RETURN and skips
        // it.
        insns.add(new JumpInsnNode(Opcodes.IFEQ, rest));
        insns.add(new InsnNode(Opcodes.RETURN));
        insns.add(rest);
        m.instructions.insert(insns);
    }
}
