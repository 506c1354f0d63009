// Stand-in for the launch wrapper's Launch: makes the launch class loader, registers the
// transformers of each coremod named by -Dfml.coreMods.load and starts the client inside it.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class Launch {
    public static void main(String[] args) throws Exception {
        launch(System.getProperty("fml.coreMods.load", ""))
            .loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** A fresh launch class loader over the class path, with the transformers of the named coremods. */
    public static LaunchClassLoader launch(String coreMods) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(entry).toURI().toURL());
        LaunchClassLoader classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        classLoader.addClassLoaderExclusion("net.minecraftforge.fml.relauncher.");
        for (String coreMod : coreMods.split(",")) {
            if (coreMod.trim().isEmpty()) continue;
            IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) classLoader.loadClass(coreMod.trim()).newInstance();
            for (String transformer : plugin.getASMTransformerClass()) classLoader.registerTransformer(transformer);
        }
        return classLoader;
    }
}
