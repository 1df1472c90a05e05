// Stand-in of Minecraft's BlockEntityRenderer: draws one kind of block entity.
package net.minecraft;

public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light,
            int overlay);
}
