// Stand-in for FML 1.8.9's Loader: finds the @Mod classes in the class path's folders, creates
// each, fills its @Mod.Instance and @SidedProxy fields for the side and calls its
// @Mod.EventHandler methods with the pre-init, then the init event.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    public static Loader instance() { return INSTANCE; }

    public void loadMods(Side side) {
        try {
            List<Object> mods = new ArrayList<Object>();
            for (String name : findModClasses()) {
                Class<?> c = Class.forName(name, true, Loader.class.getClassLoader());
                Object mod = c.newInstance();
                for (Field f : c.getDeclaredFields()) {
                    Mod.Instance instance = f.getAnnotation(Mod.Instance.class);
                    // The annotation's value is ignored and the field gets this mod, whereas FML
                    // fills it with the instance of the mod whose id is named.
                    if (instance != null) f.set(null, mod);
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    if (proxy != null) {
                        String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                        f.set(null, Class.forName(proxyClass, true, Loader.class.getClassLoader()).newInstance());
                    }
                }
                mods.add(mod);
            }
            // Mods are called in discovery order, without the sorting by dependencies that FML
            // does.
            for (Object event : new Object[]{new FMLPreInitializationEvent(), new FMLInitializationEvent()})
                for (Object mod : mods)
                    for (Method m : mod.getClass().getMethods())
                        if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
                            m.invoke(mod, event);
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Reads each class file's annotations without loading it, as FML's discoverer does. */
    private static List<String> findModClasses() throws IOException {
        final List<String> found = new ArrayList<String>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            final Path root = new File(entry).toPath();
            // Only folders are searched and jars on the class path are skipped, while FML's
            // discoverer also reads jars and the mods folder.
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    new ClassReader(Files.readAllBytes(p)).accept(new ClassVisitor(Opcodes.ASM5) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            if ("Lnet/minecraftforge/fml/common/Mod;".equals(desc)) {
                                String file = root.relativize(p).toString();
                                found.add(file.substring(0, file.length() - 6).replace(File.separatorChar, '.'));
                            }
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
        return found;
    }
}
