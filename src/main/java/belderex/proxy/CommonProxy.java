/*
 * Server-side proxy whose registration methods do nothing; the client proxy overrides both.
 */
package belderex.proxy;

public class CommonProxy
{
	public void registerModel() {}
	public void registerEvents() {}
}
