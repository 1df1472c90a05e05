// Stand-in of Fabric API's SimpleSynchronousResourceReloadListener: reloads at once with the resource manager.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

public interface SimpleSynchronousResourceReloadListener {
    class_2960 getFabricId();

    /** reload */
    void method_14491(class_3300 manager);
}
