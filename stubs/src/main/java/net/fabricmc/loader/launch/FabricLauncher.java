// Stand-in of Fabric Loader's launcher: starts Mixin, then the game's main class inside the transforming loader.
package net.fabricmc.loader.launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class FabricLauncher {
    private FabricLauncher() {
    }

    public static void main(String[] args) throws Throwable {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        TransformingClassLoader gameLoader = new TransformingClassLoader(FabricLauncher.class.getClassLoader());
        FabricLoaderImpl.INSTANCE.setup(gameDir.toAbsolutePath().normalize(), gameLoader);

        StandInMixinService.gameLoader = gameLoader;
        MixinBootstrap.init();
        for (String config : FabricLoaderImpl.INSTANCE.getMixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        gameLoader.transformer = ((StandInMixinService) MixinService.getService()).createTransformer();

        Thread.currentThread().setContextClassLoader(gameLoader);
        // The main class is fixed to the server's in this stub, while Fabric's launcher takes it
        // from its game provider.
        Class<?> main = Class.forName("net.minecraft.server.Main", false, gameLoader);
        try {
            main.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
