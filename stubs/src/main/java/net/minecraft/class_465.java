// Stand-in of Minecraft's HandledScreen: the screen of a screen handler, its background, slots and foreground.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** Background, then each slot's stack, then the foreground (relative to the background's corner), then the children. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) {
                context.method_51445(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
            }
        }
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0.0F);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the title. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51433(field_22793, field_22785.getString(), field_25267, field_25268, 0x404040, false);
    }

    /** close: the player closes the handler (the server is told), which closes the screen. */
    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
    }
}
