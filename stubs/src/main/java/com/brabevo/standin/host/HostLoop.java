// Stand-in host: the game's loop, loaded by the transforming class loader. Starts the client, runs
// the mod's entrypoints from fabric.mod.json, shows the title screen, then reads commands from
// standard input, one a line; each prints its result lines, then "ok" or "error: MESSAGE".
package com.brabevo.standin.host;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1011;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2480;
import net.minecraft.class_266;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5321;
import net.minecraft.class_5498;
import net.minecraft.class_5684;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_765;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public final class HostLoop {
    private static final String[] ARMOR = {"feet", "legs", "chest", "head"};
    private static final String[] ARMOR_ITEMS = {"diamond_boots", "diamond_leggings", "diamond_chestplate", "diamond_helmet"};
    private static final int MULTIPLAYER_PING = 25;

    private final Path dir;
    private final PrintStream out;
    private final class_310 client;
    private final long window;
    private final Deque<Long> frameTimes = new ArrayDeque<>();
    private ModMenuApi modMenu;

    private HostLoop(Path dir, PrintStream out) throws Exception {
        this.dir = dir;
        this.out = out;
        Files.createDirectories(dir.resolve("config"));
        Files.createDirectories(dir.resolve("screenshots"));
        client = new class_310(dir.toFile(), new class_320("Player", UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "0"));
        window = client.method_22683().method_4490();
    }

    public static void run(Path dir, JsonObject mod, PrintStream out) throws Exception {
        HostLoop host = new HostLoop(dir, out);
        host.startMod(mod);
        host.client.method_1507(new class_442());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; host.client.running && (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                host.command(line.trim());
                out.println("ok");
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ite ? ite.getCause() : e;
                cause.printStackTrace();
                String message = cause instanceof ArrayIndexOutOfBoundsException ? "missing argument" : String.valueOf(cause.getMessage() != null ? cause.getMessage() : cause);
                out.println("error: " + message.replace('\n', ' '));
            }
            out.flush();
        }
    }

    /** What the loader does: create the `client` entrypoints and call them, keep the `modmenu` one. */
    private void startMod(JsonObject mod) throws Exception {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null) return;
        // Only the client and modmenu lists are read, whereas Fabric Loader also runs main
        // entrypoints (ModInitializer) before client ones; this host never calls them.
        for (Object entry : instances(entrypoints, "client")) ((ClientModInitializer) entry).onInitializeClient();
        for (Object entry : instances(entrypoints, "modmenu")) modMenu = (ModMenuApi) entry;
    }

    private static List<Object> instances(JsonObject entrypoints, String key) throws Exception {
        List<Object> result = new ArrayList<>();
        if (!entrypoints.has(key)) return result;
        for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
            // Each entry must name a class with a public no-argument constructor. Fabric's default
            // adapter also accepts Class::member references, which Class.forName rejects here, and
            // an adapter key is ignored.
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
            result.add(gameClass(name).getConstructor().newInstance());
        }
        return result;
    }

    private void command(String line) throws Exception {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "join" -> join(a.length > 1 ? a[1] : null);
            case "pos" -> {
                class_746 player = player();
                player.method_5814(d(a[1]), d(a[2]), d(a[3]));
                if (a.length > 5) {
                    player.method_36456((float) d(a[4]));
                    player.method_36457((float) d(a[5]));
                }
                out.printf("pos %.2f %.2f %.2f yaw %.1f pitch %.1f%n", player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
            }
            case "armor" -> {
                int slot = List.of(ARMOR).indexOf(a[1]);
                if (slot < 0) throw new IllegalArgumentException("armor slot is one of head, chest, legs, feet");
                class_1799 stack = new class_1799(new class_1792(ARMOR_ITEMS[slot], i(a[2])), 1);
                stack.method_7974(i(a[3]));
                player().method_31548().method_5447(36 + slot, stack);
                out.println(a[1] + " " + ARMOR_ITEMS[slot] + " " + (stack.method_7936() - stack.method_7919()) + "/" + stack.method_7936());
            }
            case "give" -> give(a);
            case "select" -> player().method_31548().field_7545 = i(a[1]);
            case "effect" -> {
                class_2960 id = class_2960.method_60655("minecraft", a[1]);
                // Each effect gets a colour of its own, derived from its name.
                class_6880<class_1291> type = new class_6880<>(new class_5321<>(id), new class_1291(a[1].hashCode() & 0xFFFFFF));
                player().method_6092(new class_1293(type, i(a[3]) * 20, i(a[2])));
            }
            case "biome" -> world().biome = new class_6880<>(new class_5321<>(class_2960.method_60655("minecraft", a[1])), new class_1959());
            case "time" -> world().time = Long.parseLong(a[1]);
            case "player" -> {
                class_746 self = player();
                class_742 other = new class_742(world(), a[1], UUID.nameUUIDFromBytes(a[1].getBytes(StandardCharsets.UTF_8)));
                // Placed straight ahead, where the player looks.
                double yaw = Math.toRadians(self.method_36454());
                double distance = d(a[2]);
                other.method_5814(self.method_23317() - Math.sin(yaw) * distance, self.method_23318(), self.method_23321() + Math.cos(yaw) * distance);
                world().method_18456().add(other);
                self.field_3944.playerListEntries.put(other.method_5667(), new class_640(MULTIPLAYER_PING));
                out.printf("player %s at %.2f %.2f %.2f%n", a[1], other.method_23317(), other.method_23318(), other.method_23321());
            }
            case "attack" -> {
                class_742 target = world().method_18456().stream()
                    .filter(p -> p != client.field_1724 && p.method_5477().getString().equals(a[1]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + a[1]));
                if (client.field_1755 != null) throw new IllegalStateException("a screen is open");
                // The crosshair is on the target; a left click attacks it.
                client.field_1692 = target;
                client.field_1729.method_1601(window, 0, 1, 0);
                client.field_1729.method_1601(window, 0, 0, 0);
                out.printf("%s health %.1f%n", a[1], target.method_6032());
            }
            case "bind" -> {
                class_304 binding = binding(a[1]);
                binding.method_1422(class_3675.class_307.field_1668.method_1447(i(a[2])));
                class_304.method_1426();
                out.println(binding.method_1431() + " " + binding.method_16007().getString());
            }
            case "key" -> {
                int mods = a.length > 2 ? i(a[2]) : 0;
                client.field_1774.method_1466(window, i(a[1]), 0, 1, mods);
                client.field_1774.method_1466(window, i(a[1]), 0, 0, mods);
            }
            case "keydown" -> client.field_1774.method_1466(window, i(a[1]), 0, 1, 0);
            case "keyup" -> client.field_1774.method_1466(window, i(a[1]), 0, 0, 0);
            case "click" -> {
                int button = a.length > 3 ? i(a[3]) : 0;
                client.field_1729.method_1600(window, d(a[1]), d(a[2]));
                client.field_1729.method_1601(window, button, 1, 0);
                client.field_1729.method_1601(window, button, 0, 0);
            }
            case "drag" -> {
                double x1 = d(a[1]), y1 = d(a[2]), x2 = d(a[3]), y2 = d(a[4]);
                client.field_1729.method_1600(window, x1, y1);
                client.field_1729.method_1601(window, 0, 1, 0);
                for (int step = 1; step <= 8; step++) {
                    client.field_1729.method_1600(window, x1 + (x2 - x1) * step / 8, y1 + (y2 - y1) * step / 8);
                }
                client.field_1729.method_1601(window, 0, 0, 0);
            }
            case "scroll" -> {
                client.field_1729.method_1600(window, d(a[1]), d(a[2]));
                client.field_1729.method_1598(window, 0, d(a[3]));
            }
            case "type" -> line.substring(line.indexOf(' ') + 1).codePoints()
                .forEach(c -> client.field_1774.method_1457(window, c, 0));
            case "tick" -> {
                int n = a.length > 1 ? i(a[1]) : 1;
                // The game runs 20 ticks a second; screens animate by the clock, so ticks take their time.
                for (int t = 0; t < n; t++) {
                    client.method_1574();
                    Thread.sleep(50);
                }
            }
            case "frame" -> frame(dir.resolve(a[1]));
            case "screen" -> out.println(client.field_1755 == null ? "none" : client.field_1755.getClass().getName());
            case "sprinting" -> out.println("sprinting " + player().method_5624());
            case "clipboard" -> out.println(client.field_1774.method_1460());
            case "open" -> {
                Object screen = newScreen(gameClass(a[1]));
                if (screen instanceof class_437 vanilla) {
                    client.method_1507(vanilla);
                } else {
                    // A Saturn screen is shown the way the mod shows one, through its client ref.
                    Object ref = gameClass("org.fenbetia.common.provider.SaturnProvider").getMethod("getClient")
                        .invoke(gameClass("org.fenbetia.common.provider.Providers").getField("saturn").get(null));
                    gameClass("org.fenbetia.common.ref.game.MinecraftClientRef")
                        .getMethod("setScreen", gameClass("org.fenbetia.ui.SaturnScreen")).invoke(ref, screen);
                }
                out.println(client.field_1755 == null ? "none" : client.field_1755.getClass().getName());
            }
            case "modmenu" -> {
                if (modMenu == null) throw new IllegalStateException("no modmenu entrypoint");
                client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
                out.println(client.field_1755.getClass().getName());
            }
            case "tooltip" -> {
                class_1799 stack = player().method_31548().method_5438(i(a[1]));
                for (class_2561 text : stack.method_7950(class_1792.class_9635.field_51353, player(), class_1836.field_41070)) {
                    out.println(text.getString());
                }
                stack.method_32347().ifPresent(data -> out.println("data " + data.getClass().getSimpleName()
                    + " drawn by " + class_5684.method_32663(data).getClass().getSimpleName()));
            }
            case "chat" -> {
                // The player says it: it goes into the sent history, and the server sends it back.
                String text = line.substring(line.indexOf(' ') + 1);
                class_338 chat = client.field_1705.method_1743();
                // No server takes part, unlike in the game, which sends chat to the server and
                // shows what comes back: the text goes into the chat at once as "<name> text".
                chat.method_1803(text);
                chat.method_1812(class_2561.method_43470("<" + client.method_1548().method_1676() + "> " + text));
            }
            case "chatsize" -> {
                class_338 chat = client.field_1705.method_1743();
                out.println("messages " + chat.field_2061.size() + " visible " + chat.field_2064.size() + " history " + chat.field_2062.size());
            }
            case "fov" -> {
                class_757 renderer = client.field_1773;
                out.printf("fov %.2f%n", renderer.method_3196(renderer.method_19418(), 1f, true));
            }
            case "lightmap" -> lightmap();
            case "fog" -> {
                // The world fog as a frame sets it up.
                class_758.method_3211(client.field_1773.method_19418(), class_758.class_4596.field_20946, 192f, false, 1f);
                out.println(RenderSystem.getShaderFogEnd() == Float.MAX_VALUE ? "fog none"
                    : String.format("fog start %.1f end %.1f", RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd()));
            }
            case "scoreboard" -> {
                // scoreboard [TITLE [NAME SCORE]...]: what the server shows in the sidebar; no title clears it.
                class_266 objective = a.length > 1 ? new class_266(class_2561.method_43470(a[1])) : null;
                for (int k = 2; k + 1 < a.length; k += 2) objective.scores.put(a[k], i(a[k + 1]));
                client.field_1705.sidebarObjective = objective;
            }
            case "look" -> {
                class_746 player = player();
                client.field_1729.method_1600(window, client.field_1729.method_1603() + d(a[1]), client.field_1729.method_1604() + d(a[2]));
                client.field_1729.tick();
                class_4184 camera = client.field_1773.method_19418();
                camera.method_19321(client.field_1687, player, client.field_1690.method_31044() != class_5498.field_26664, false, 1f);
                out.printf("yaw %.1f pitch %.1f view %s camera %.1f %.1f%n", player.method_36454(), player.method_36455(),
                    client.field_1690.method_31044() == class_5498.field_26664 ? "first" : "third", camera.method_19330(), camera.method_19329());
            }
            case "quit" -> client.method_1592();
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private void join(String address) {
        if (client.field_1687 != null) throw new IllegalStateException("already in a world");
        class_638 world = new class_638(class_1937.field_25179);
        class_634 handler = new class_634(address == null ? null : new class_642(address));
        class_320 session = client.method_1548();
        class_746 player = new class_746(world, handler, session.method_1676(), session.method_44717());
        // Unlike a real join, an address opens no connection: it only sets the server data and a
        // listed ping of 25 instead of 0.
        handler.playerListEntries.put(player.method_5667(), new class_640(address == null ? 0 : MULTIPLAYER_PING));
        world.method_18456().add(player);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1761 = new class_636();
        client.method_1507(null);
        out.println(address == null ? "world singleplayer" : "world " + address + " ping " + MULTIPLAYER_PING);
    }

    /** give SLOT ITEM COUNT [ITEM COUNT]...: the pairs after the first fill a shulker box. */
    private void give(String[] a) {
        class_1799 stack = new class_1799(item(a[2]), i(a[3]));
        if (a[2].endsWith("shulker_box")) {
            List<class_1799> contents = new ArrayList<>();
            for (int k = 4; k + 1 < a.length; k += 2) contents.add(new class_1799(item(a[k]), i(a[k + 1])));
            stack.method_57379(class_9334.field_49622, class_9288.method_57493(contents));
        }
        player().method_31548().method_5447(i(a[1]), stack);
        out.println("slot " + a[1] + " " + a[2] + " x" + a[3]);
    }

    private static class_1792 item(String id) {
        if (!id.endsWith("shulker_box")) return new class_1792(id, 0);
        class_1767 dye = null;
        for (class_1767 color : class_1767.values()) {
            if (id.equals(color.method_7792() + "_shulker_box")) dye = color;
        }
        return new class_1747(id, new class_2480(dye));
    }

    private class_304 binding(String name) {
        for (class_304 binding : client.field_1690.field_1839) {
            if (binding.method_1431().equals(name) || binding.method_1431().endsWith("." + name)) return binding;
        }
        throw new IllegalArgumentException("no key binding " + name);
    }

    private Object newScreen(Class<?> type) throws Exception {
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == 0) return constructor.newInstance();
        }
        // Screens that take their parent get the current one.
        return type.getConstructor(class_437.class).newInstance(client.field_1755);
    }

    private static Class<?> gameClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, HostLoop.class.getClassLoader());
    }

    /** One frame: in a world its backdrop and HUD (vanilla, then Fabric's callback); then the screen. */
    private void frame(Path file) throws Exception {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        class_332 context = new class_332(client, new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        // Every frame gets a tick delta of 1 whatever the clock says, where the game passes the
        // fraction of a tick elapsed since the last one.
        class_9779 tickCounter = ignoreFreeze -> 1f;
        client.field_1729.tick();
        context.method_25294(0, 0, width, height, 0xFF000000);
        if (client.field_1687 != null) {
            class_757 renderer = client.field_1773;
            renderer.method_22974().method_3313(1f);
            renderer.method_3196(renderer.method_19418(), 1f, true);
            class_758.method_3211(renderer.method_19418(), class_758.class_4596.field_20946, 192f, false, 1f);
            // No world is rendered as the game would render it: the upper half gets a sky gradient
            // and the lower half flat ground in 0xFF5D8C3A, which HudHostTest checks for.
            context.method_25296(0, 0, width, height / 2, 0xFF78A7FF, 0xFFC0D8FF);
            context.method_25294(0, height / 2, width, height, 0xFF5D8C3A);
            client.field_1705.method_1753(context, tickCounter);
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        if (client.field_1755 != null) {
            int mouseX = (int) client.field_1729.method_1603();
            int mouseY = (int) client.field_1729.method_1604();
            client.field_1755.method_25394(context, mouseX, mouseY, 1f);
        }
        long now = System.nanoTime();
        frameTimes.addLast(now);
        while (now - frameTimes.getFirst() > 1_000_000_000L) frameTimes.removeFirst();
        class_310.field_1738 = frameTimes.size();
        Files.createDirectories(file.toAbsolutePath().getParent());
        context.writePng(file);
        out.println("frame " + file + " " + width + "x" + height);
    }

    /** Updates the lightmap as a frame does and prints its darkest and brightest pixel. */
    private void lightmap() throws Exception {
        class_765 lightmap = client.field_1773.method_22974();
        lightmap.method_3313(1f);
        Field field = class_765.class.getDeclaredField("field_4133");
        field.setAccessible(true);
        class_1011 image = (class_1011) field.get(lightmap);
        int darkest = image.method_4315(0, 0), brightest = darkest;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int pixel = image.method_4315(x, y);
                if (brightness(pixel) < brightness(darkest)) darkest = pixel;
                if (brightness(pixel) > brightness(brightest)) brightest = pixel;
            }
        }
        out.printf("lightmap darkest %08x brightest %08x%n", darkest, brightest);
    }

    private static int brightness(int pixel) {
        return (pixel >> 16 & 0xFF) + (pixel >> 8 & 0xFF) + (pixel & 0xFF);
    }

    private class_746 player() {
        if (client.field_1724 == null) throw new IllegalStateException("not in a world (join first)");
        return client.field_1724;
    }

    private class_638 world() {
        player();
        return client.field_1687;
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
