// Stand-in of Minecraft's MinecraftClient: the local client, joined to the integrated server as Steve; it ticks and draws frames when asked.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Optional;
import java.util.Queue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329();
    public final class_636 field_1761 = new class_636();
    public final class_757 field_1773 = new class_757(this);
    public int mouseX;
    public int mouseY;
    private final class_1041 window = new class_1041(427, 240);
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_761 worldRenderer = new class_761(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final boolean remoteWithoutMod;
    private class_634 networkHandler;
    private boolean reloading;

    /** Reads assets/<namespace>/<path> from the classpath; during a reload each opened resource is printed. */
    private final class_3300 resourceManager = id -> {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        ClassLoader loader = class_310.class.getClassLoader();
        if (loader.getResource(path) == null) {
            return Optional.empty();
        }
        return Optional.of(new class_3298(() -> {
            if (reloading) {
                Main.print("[resource] " + id);
            }
            return loader.getResourceAsStream(path);
        }));
    };

    private class_310(boolean remoteWithoutMod) {
        this.remoteWithoutMod = remoteWithoutMod;
    }

    /** Makes the client: runs the client entrypoints, then the resource reload. */
    public static void start(String[] args) {
        instance = new class_310(Arrays.asList(args).contains("--remote-server-without-mod"));
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        instance.reloading = true;
        // Reload listeners run once, here, in registration order; Minecraft also reloads when
        // resource packs change.
        for (SimpleSynchronousResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).listeners) {
            listener.method_14491(instance.resourceManager);
        }
        instance.reloading = false;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Joins Steve to the server. With --remote-server-without-mod the client plays on a server
     * without the mod: no mod channel is open, so no mod payload arrives.
     */
    public class_3222 join(MinecraftServer server) {
        class_3222 steve = server.join("Steve", 4, remoteWithoutMod ? java.util.Set.of() : PayloadTypeRegistry.playS2C().ids(), this::receive);
        field_1687 = new class_638(steve.method_37908().method_27983());
        field_1724 = new class_746(field_1687, steve.method_7334());
        field_1724.method_5838(steve.method_5628());
        field_1687.addEntity(field_1724);
        networkHandler = new class_634();
        sync(steve);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, ClientPlayNetworking::send, this);
        return steve;
    }

    /** What the server sends: {id, bytes} of a payload, or {handler, title, data} of an extended screen. */
    private void receive(Object[] message) {
        if (message[0] instanceof class_2960 id) {
            ClientPlayNetworking.receive(this, id, (byte[]) message[1]);
        } else if (message[0] instanceof class_1703 handler) {
            execute(() -> openHandledScreen(handler, (class_2561) message[1], message[2]));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openHandledScreen(class_1703 serverHandler, class_2561 title, Object data) {
        // Only extended screen handler types open a screen here; Minecraft opens any registered
        // type.
        if (!(serverHandler.method_17358() instanceof ExtendedScreenHandlerType)) {
            return;
        }
        class_1703 handler = ((ExtendedScreenHandlerType) serverHandler.method_17358()).createClientHandler(serverHandler.field_7763, field_1724.method_31548(), data);
        class_437 screen = class_3929.create(handler, field_1724.method_31548(), title);
        if (screen != null) {
            field_1724.field_7512 = handler;
            method_1507(screen);
        }
    }

    /** The client player and world follow the server's Steve (position, rotation, health, inventory, dimension, game mode). */
    private void sync(class_3222 steve) {
        if (steve == null || field_1724 == null) {
            return;
        }
        if (field_1687 == null || !field_1687.method_27983().equals(steve.method_37908().method_27983())) {
            field_1687 = new class_638(steve.method_37908().method_27983());
            field_1687.addEntity(field_1724);
        }
        field_1724.method_5808(steve.method_23317(), steve.method_23318(), steve.method_23321(), steve.method_36454(), steve.method_36455());
        field_1724.method_6033(steve.method_6032());
        field_1724.gameMode = steve.gameMode();
        for (int slot = 0; slot < steve.method_31548().method_5439(); slot++) {
            field_1724.method_31548().method_5447(slot, steve.method_31548().method_5438(slot).method_7972());
        }
        field_1724.method_31548().field_7545 = steve.method_31548().field_7545;
        // The open handler's slots and cursor mirror the server handler of the same sync id.
        class_1703 open = field_1724.field_7512;
        if (open != field_1724.field_7498 && open.field_7763 == steve.field_7512.field_7763) {
            for (int i = 0; i < open.field_7761.size(); i++) {
                open.method_7611(i).method_7673(steve.field_7512.method_7611(i).method_7677().method_7972());
            }
            open.method_34254(steve.field_7512.method_34255().method_7972());
        }
    }

    /** Runs the task on the client thread: queued until the next tick or frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** One client tick. */
    public void tick() {
        // Steve's state is copied straight from the server object, not sent by packets as in
        // Minecraft.
        sync(Main.steve);
        runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the world, the HUD callbacks, then the open screen; each draw is printed. */
    public void render() {
        runTasks();
        sync(Main.steve);
        class_332 context = new class_332();
        renderWorld(context);
        // The tick delta is fixed at 1, where Minecraft passes the frame's fraction of a tick.
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 1.0F);
        }
    }

    /** The world render pass: entities, block entities and the held item. */
    protected void renderWorld(class_332 context) {
        worldRenderer.render(new class_4587());
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        // The old screen gets no removed() call here, unlike Minecraft.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** isIntegratedServerRunning */
    public boolean method_1496() {
        return !remoteWithoutMod;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }
}
