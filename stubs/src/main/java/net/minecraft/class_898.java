// Stand-in of Minecraft's EntityRenderDispatcher: the camera that entities are drawn for.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898(class_310 client) {
        this.client = client;
    }

    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 entity) {
        return client.field_1773.method_19418().method_19326().method_1025(entity.method_19538());
    }

    /** getRotation: the camera's rotation; the camera does not turn here. */
    public Quaternionf method_24197() {
        return new Quaternionf();
    }

    /** render: draws the entity at x y z (relative to the camera) with the renderer made for its type; players by PlayerEntityRenderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), type -> {
            // Players always get one renderer; Minecraft picks wide or slim arms by skin.
            class_5617 factory = type == class_1299.field_6097 ? class_1007::new : EntityRendererRegistry.FACTORIES.get(type);
            return factory == null ? null : factory.method_32166(new class_5617.class_5618());
        });
        if (renderer == null) {
            return;
        }
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
