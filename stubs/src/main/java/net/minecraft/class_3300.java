// Stand-in of Minecraft's ResourceManager: finds resources by id.
package net.minecraft;

import java.util.Optional;

public interface class_3300 {
    /** getResource: the resource of the id, or empty when there is none. */
    Optional<class_3298> method_14486(class_2960 id);
}
