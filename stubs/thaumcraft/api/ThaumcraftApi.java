// Stand-in for Thaumcraft's API ThaumcraftApi: the aspects of objects and of entities.
package thaumcraft.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import thaumcraft.api.aspects.AspectList;

public class ThaumcraftApi {
    /** Keyed by Arrays.asList(item or block, meta). */
    public static ConcurrentHashMap<List, AspectList> objectTags = new ConcurrentHashMap<List, AspectList>();
    public static ArrayList<EntityTags> scanEntities = new ArrayList<EntityTags>();

    public static class EntityTags {
        public String entityName;
        public AspectList aspects;

        public EntityTags(String entityName, AspectList aspects) {
            this.entityName = entityName;
            this.aspects = aspects;
        }
    }
}
