// Stand-in host: does the game's and the loader's part. Bootstraps Mixin with the mixin configs that
// fabric.mod.json names, then runs the game loop (HostLoop) through the transforming class loader.
package com.brabevo.standin.host;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInHost {
    private StandInHost() {
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--dir")) dir = Path.of(args[i + 1]);
        }
        // Standard output carries the command protocol alone; logs go to standard error.
        PrintStream out = System.out;
        System.setOut(System.err);

        JsonObject mod = readModJson();
        ClassLoader loader = boot(mod);
        Class<?> loop = Class.forName("com.brabevo.standin.host.HostLoop", true, loader);
        loop.getMethod("run", Path.class, JsonObject.class, PrintStream.class).invoke(null, dir, mod, out);
        System.exit(0);
    }

    static JsonObject readModJson() throws Exception {
        try (InputStream in = StandInHost.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts Mixin with the mod's configs, as the loader does, and returns the game's class loader. */
    static ClassLoader boot(JsonObject mod) throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        if (mod.has("mixins")) {
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        // Configs are only applied from the DEFAULT phase on; "client" mixins need the client side.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);

        ClassLoader loader = new TransformingClassLoader(StandInHost.class.getClassLoader(),
            StandInMixinService.transformerFactory.createTransformer());
        StandInMixinService.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }
}
