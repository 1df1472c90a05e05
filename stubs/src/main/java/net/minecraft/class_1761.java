// Stand-in of Minecraft's ItemGroup: a creative tab with a name and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/**
 * Builds its stacks fresh on each read, with a null display context, and runs Fabric's
 * modify-entries listeners itself; Minecraft fills them only when entries are updated.
 */
public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entries;

    protected class_1761(class_2561 displayName, class_7914 entries) {
        this.displayName = displayName;
        this.entries = entries;
    }

    public class_2561 method_7737() {
        return displayName;
    }

    /** The stacks of the tab: its own entries, then those that Fabric's modify-entries listeners add. */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        if (entries != null) {
            entries.accept(null, item -> stacks.add(new class_1799(item)));
        }
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id != null) {
            FabricItemGroupEntries added = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(class_5321.of(id.toString())).invoker().modifyEntries(added);
            stacks.addAll(added.stacks());
        }
        return stacks;
    }

    /** Stand-in of ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    /** Stand-in of ItemGroup.Entries. */
    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    /** Stand-in of ItemGroup.Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private class_7914 entries;

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /**
         * The icon supplier is ignored.
         */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, entries);
        }
    }
}
