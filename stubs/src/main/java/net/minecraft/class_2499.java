// Stand-in of Minecraft's NbtList (of compounds, the only kind used here).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public Object toPlain() {
        return stream().map(class_2520::toPlain).toList();
    }
}
