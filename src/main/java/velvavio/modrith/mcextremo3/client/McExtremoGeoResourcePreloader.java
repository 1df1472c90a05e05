/*
 * Reads a fixed list of this mod's model, animation and texture resources in full on each resource
 * reload of the type registered here, discarding the bytes. register installs a synchronous Fabric
 * reload listener. On each reload it walks the list built by resourcesToWarm, looks each
 * identifier up in the resource manager, and hands each resource it finds to readResource, which
 * opens the stream and reads it to the end. Lookups that find nothing are passed over by the
 * Optional, and read errors are swallowed, so one bad entry does not stop the rest.
 */
package velvavio.modrith.mcextremo3.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;

public final class McExtremoGeoResourcePreloader {
    /**
     * Fabric identifies the listener by this ID, so it has to stay distinct from the IDs of other
     * registered reload listeners.
     */
    private static final class_2960 RELOAD_ID = class_2960.method_60655("mcextremo3", "geo_preloader");

    private McExtremoGeoResourcePreloader() {
    }

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return RELOAD_ID;
            }

            @Override
            public void method_14491(class_3300 resourceManager) {
                for (class_2960 resourceId : resourcesToWarm()) {
                    resourceManager.method_14486(resourceId).ifPresent(McExtremoGeoResourcePreloader::readResource);
                }
            }
        });
    }

    private static List<class_2960> resourcesToWarm() {
        List<class_2960> resources = new ArrayList<>();
        resources.add(class_2960.method_60655("mcextremo3", "geo/maquina.geo.json"));
        resources.add(class_2960.method_60655("mcextremo3", "animations/maquina.animation.json"));
        resources.add(class_2960.method_60655("mcextremo3", "textures/maquina/maquina.png"));
        resources.add(class_2960.method_60655("mcextremo3", "geo/pozo.geo.json"));
        resources.add(class_2960.method_60655("mcextremo3", "animations/pozo.animation.json"));
        resources.add(class_2960.method_60655("mcextremo3", "textures/pozo/pozo.png"));
        resources.add(class_2960.method_60655("mcextremo3", "geo/peluches/rayemma.geo.json"));
        resources.add(class_2960.method_60655("mcextremo3", "animations/peluches/rayemma.animation.json"));
        // Adds one texture per entry in McExtremoPlushies.ALL, named by the entry's id, so an
        // entry with id x gives textures/peluches/x.png. The list grows with that collection.
        for (McExtremoPlushies.PelucheEntry entry : McExtremoPlushies.ALL) {
            resources.add(class_2960.method_60655("mcextremo3", "textures/peluches/" + entry.id() + ".png"));
        }
        return resources;
    }

    private static void readResource(class_3298 resource) {
        try (InputStream stream = resource.method_14482()) {
            // The bytes are read and dropped. try-with-resources closes the stream even when the
            // read throws.
            stream.readAllBytes();
        } catch (IOException exception) {
            // Unreadable resources are simply skipped.
        }
    }
}
