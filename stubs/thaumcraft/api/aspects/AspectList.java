// Stand-in for Thaumcraft's API AspectList: aspects with their amounts.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

public class AspectList {
    public final Map<Aspect, Integer> aspects = new LinkedHashMap<Aspect, Integer>();

    public AspectList add(Aspect aspect, int amount) {
        aspects.put(aspect, getAmount(aspect) + amount);
        return this;
    }

    public int getAmount(Aspect aspect) { return aspects.containsKey(aspect) ? aspects.get(aspect) : 0; }

    public int size() { return aspects.size(); }

    /** Largest amount first. */
    public Aspect[] getAspectsSortedByAmount() {
        return aspects.keySet().stream().sorted((a, b) -> getAmount(b) - getAmount(a)).toArray(Aspect[]::new);
    }
}
