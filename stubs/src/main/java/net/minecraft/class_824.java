// Stand-in of Minecraft's BlockEntityRenderDispatcher: draws a block entity with the renderer made for its type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    /** render */
    @SuppressWarnings("unchecked")
    public <E extends class_2586> void method_23077(E blockEntity, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_5614<E> factory = (class_5614<E>) class_5616.FACTORIES.get(blockEntity.method_11017());
        if (factory == null) {
            return;
        }
        // Renderers are made on first use of a type and kept, with tickDelta fixed at 1, unlike
        // Minecraft, which builds them when resources reload.
        class_827<E> renderer = (class_827<E>) renderers.computeIfAbsent(blockEntity.method_11017(), type -> factory.method_32146(new class_5614.class_5615()));
        renderer.method_3569(blockEntity, 1.0F, matrices, vertexConsumers, light, overlay);
    }
}
