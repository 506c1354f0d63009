package belderex.asm;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The coremod's loading plugin, named in the jar's manifest, which hands Forge the two
 * transformers; also the shared logger for the transformers and hooks, tagged with an ASM suffix.
 */
public class BeldeRexSetup implements IFMLLoadingPlugin {
    private static final Logger log = LogManager.getLogger("BeldeRex|ASM");
    public static void log(String msg) { log.info(msg); }
    @Override public String[] getASMTransformerClass() {
        return new String[]{"belderex.asm.ItemRendererTransformer", "belderex.asm.RenderItemTransformer"};
    }
    @Override public String getModContainerClass() { return null; }
    @Override public String getSetupClass() { return null; }
    @Override public void injectData(Map<String, Object> data) {}
    @Override public String getAccessTransformerClass() { return null; }
}
