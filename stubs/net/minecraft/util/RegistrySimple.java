// Stand-in for Minecraft 1.8.9's RegistrySimple: a registry kept in a map.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
    private final Map<K, V> registryObjects = new HashMap<K, V>();

    @Override public V func_82594_a(K key) { return registryObjects.get(key); }
    @Override public void func_82595_a(K key, V value) { registryObjects.put(key, value); }
}
