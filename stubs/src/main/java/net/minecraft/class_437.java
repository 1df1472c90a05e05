// Stand-in of Minecraft's Screen: a title, a size, its children (drawn and given input), the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): the children are made anew. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
        method_48267();
    }

    /** init */
    protected void method_25426() {
    }

    /** setInitialFocus: no keyboard navigation here, so nothing is focused on its own. */
    public void method_48267() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_57734(delta);
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }

    /** applyBlur: nothing is rasterised, so there is nothing to blur. */
    protected void method_57734(float delta) {
    }

    /** mouseClicked: the first child that takes the click is focused. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    /** keyPressed: Escape closes; other keys go to the focused child. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; Minecraft closes only when shouldCloseOnEsc allows it.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** clearChildren */
    protected void method_37067() {
        children.clear();
        focused = null;
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** setFocused */
    public void method_25395(class_364 child) {
        // The new child is not told it is focused here; Minecraft calls its setFocused(true).
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        focused = child;
    }
}
