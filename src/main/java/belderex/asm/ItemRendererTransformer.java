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

public class ItemRendererTransformer implements IClassTransformer {
    private static final String CLASS_DEOBF  = "net.minecraft.client.renderer.ItemRenderer";
    private static final String CLASS_OBF    = "bge";
    private static final String METHOD_SRG   = "func_78440_a";
    private static final String METHOD_DEOBF = "renderItemInFirstPerson";
    private static final String METHOD_OBF   = "a";
    private static final String METHOD_DESC  = "(F)V";
    private static final String HOOK_OWNER   = "belderex/asm/ThaumometerHook";
    private static final String HOOK_METHOD  = "onRenderItemInFirstPerson";
    private static final String HOOK_DESC    = "(F)Z";
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        boolean match = CLASS_DEOBF.equals(transformedName) || CLASS_OBF.equals(name);
        if (!match) return basicClass;
        BeldeRexSetup.log("Transforming ItemRenderer to inject Thaumometer 3D hook...");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean patched = false;
            for (MethodNode method : classNode.methods) {
                if ((METHOD_SRG.equals(method.name) || METHOD_DEOBF.equals(method.name) || METHOD_OBF.equals(method.name))
                        && METHOD_DESC.equals(method.desc)) {
                    BeldeRexSetup.log("  Found target method: " + method.name + method.desc);
                    injectHook(method);
                    patched = true;
                    // Only the first matching method is patched; without the break, a second match
                    // would receive its own copy of the hook.
                    break;
                }
            }
            if (!patched) {
                BeldeRexSetup.log("  WARNING: Target method not found in ItemRenderer! Thaumometer 3D rendering will NOT work.");
                return basicClass;
            }
            // Stack sizes and frames are recomputed because the inserted call and jump change the
            // method's stack use and control flow.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
            classNode.accept(writer);
            BeldeRexSetup.log("  ItemRenderer patched successfully.");
            return writer.toByteArray();
        } catch (Exception e) {
            BeldeRexSetup.log("  ERROR transforming ItemRenderer: " + e.getMessage());
            e.printStackTrace();
            return basicClass;
        }
    }
    private void injectHook(MethodNode method) {
        InsnList hook = new InsnList();
        LabelNode restLabel = new LabelNode();
        // Slot 0 holds this, so the float parameter sits in slot 1.
        hook.add(new VarInsnNode(Opcodes.FLOAD, 1));
        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOK_OWNER, HOOK_METHOD, HOOK_DESC, false));
        // IFEQ jumps past the RETURN when the hook returns false (0), so the original body runs.
        hook.add(new JumpInsnNode(Opcodes.IFEQ, restLabel));
        hook.add(new InsnNode(Opcodes.RETURN));
        hook.add(restLabel);
        // Insert at the very beginning of the method
        method.instructions.insert(hook);
    }
}
