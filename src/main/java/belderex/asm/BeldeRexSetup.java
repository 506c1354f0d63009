package belderex.asm;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shared logger for the transformers and hooks, tagged with an ASM suffix.
 */
public class BeldeRexSetup {
    private static final Logger log = LogManager.getLogger("BeldeRex|ASM");
    public static void log(String msg) { log.info(msg); }
}
