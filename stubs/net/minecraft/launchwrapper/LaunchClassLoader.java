// Stand-in for the launch wrapper's LaunchClassLoader: loads the game's and the mods' classes from
// the class path through every registered transformer, and leaves the rest to its parent.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final List<String> classLoaderExceptions = new ArrayList<String>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
        for (String p : new String[]{"java.", "net.minecraft.launchwrapper.", "org.objectweb.asm.", "org.apache.logging.", "org.lwjgl."})
            addClassLoaderExclusion(p);
    }

    public void addClassLoaderExclusion(String prefix) { classLoaderExceptions.add(prefix); }

    public void registerTransformer(String transformerClassName) {
        try {
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (Exception e) {
            // A transformer that fails to load throws here, whereas the real loader logs the error
            // and carries on without it.
            throw new IllegalStateException("Transformer " + transformerClassName + " could not be loaded", e);
        }
    }

    public List<IClassTransformer> getTransformers() { return transformers; }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            for (String p : classLoaderExceptions)
                if (name.startsWith(p)) return super.loadClass(name, resolve);
            URL url = findResource(name.replace('.', '/') + ".class");
            if (url == null) return super.loadClass(name, resolve);
            byte[] bytes;
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                bytes = out.toByteArray();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            // Both name arguments get the class's own name here, while the real loader passes the
            // untransformed and the transformed name, which can differ.
            for (IClassTransformer t : transformers) bytes = t.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
