/*
 * Forge mod entry point. During pre-init it has the side-specific proxy register its model hooks,
 * and during init it registers event handlers, so the client proxy does the rendering setup while
 * the server proxy does nothing. It also offers a shared check for whether a stack is the
 * Thaumometer item.
 */
package belderex;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import thaumcraft.api.items.ItemsTC;

import belderex.proxy.CommonProxy;

@Mod(modid = ModProps.MODID, name = ModProps.NAME, version = ModProps.VERSION, dependencies = ModProps.DEPENDENCIES, acceptedMinecraftVersions = "[1.8.9]")
public class BeldeRex {
  @SidedProxy(clientSide = "belderex.proxy.ClientProxy", serverSide = "belderex.proxy.CommonProxy")
  public static CommonProxy proxy;
  @Mod.Instance(ModProps.MODID)
  public static BeldeRex instance;
  public static final Logger logger = LogManager.getLogger(ModProps.MODID);
  @Mod.EventHandler
  public void preInit(FMLPreInitializationEvent event) {
    logger.info("Thaumometer Remake pre-init -- TC4/TC6 style 3D Thaumometer loading");
    proxy.registerModel();
  }
  @Mod.EventHandler
  public void init(FMLInitializationEvent event) {
    logger.info("Thaumometer Remake init");
    proxy.registerEvents();
  }
  /**
   * Null-safe: a null stack returns false before its item is read.
   */
  public static boolean isThaumometer(ItemStack stack) {
    return stack != null && stack.func_77973_b() == ItemsTC.thaumometer;
  }
}
