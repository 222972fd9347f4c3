// The stand-in game's main, the example: starts a client with a window, a player on the tab list
// and one other entity, runs the client entrypoints that fabric.mod.json names, as Fabric Loader
// would, then plays the lines of standard input (see the README) and prints what the game shows.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.sxmurxy.mre.builders.Builder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_640;
import net.minecraft.class_746;

public final class Main {
    private Main() {}

    public static class_310 start() throws Exception {
        Event.clearAll();
        class_310 client = new class_310(new class_1041(1L, 1280, 720));
        client.field_1724 = new class_746("Steve", 0, 64, 0);
        client.field_1724.field_3944.playerList.put(client.field_1724.method_5667(), new class_640(42));
        client.field_1687.entities.add(new class_1297("Zombie", 1.95f, 0, 64, 3));
        // The camera is placed by hand at eye height, 64 + 1.62 = 65.62, and does not move; in
        // Minecraft the camera follows the player every frame.
        client.field_1773.method_19418().pos = new class_243(0, 65.62, 0);
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Each entry must be a plain class name with a no-argument constructor here; Fabric
            // Loader also accepts Class::member references and objects naming an adapter.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        return client;
    }

    /**
     * args is ignored here, whereas Minecraft's main reads its launch options from it.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = start();
        long window = client.method_22683().method_4490();
        List<String> chat = client.field_1705.method_1743().lines;
        List<String> sent = client.field_1724.field_3944.sent;
        int mouseX = 0, mouseY = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            int chatSeen = chat.size(), sentSeen = sent.size();
            class_437 screen = client.field_1755;
            String effects = client.field_1724.method_6026().toString();
            String[] words = line.trim().split(" ");
            switch (words[0]) {
                case "/key" -> {
                    int keyCode = Integer.parseInt(words[1]);
                    if (screen != null) {
                        screen.method_25404(keyCode, 0, 0);
                    } else {
                        class_3675.heldKeys(window).add(keyCode);
                        client.tick();
                        class_3675.heldKeys(window).remove(keyCode);
                    }
                }
                case "/mouse" -> {
                    double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]);
                    if (screen != null) {
                        switch (words[1]) {
                            case "press" -> screen.method_25402(x, y, Integer.parseInt(words[4]));
                            case "drag" -> screen.method_25403(x, y, Integer.parseInt(words[4]), x - mouseX, y - mouseY);
                            case "release" -> screen.method_25406(x, y, Integer.parseInt(words[4]));
                            case "scroll" -> screen.method_25401(x, y, 0, Double.parseDouble(words[4]));
                            default -> System.out.println("[mouse] press, drag, release or scroll");
                        }
                    }
                    mouseX = (int) x;
                    mouseY = (int) y;
                }
                case "/type" -> {
                    if (screen != null) line.substring(line.indexOf(' ') + 1).chars().forEach(c -> screen.method_25400((char) c, 0));
                }
                case "/attack" -> client.field_1761.method_2918(client.field_1724, client.field_1687.entities.get(0));
                case "/frame" -> {
                    Builder.DRAWN.clear();
                    client.renderFrame(mouseX, mouseY);
                    for (Builder.Drawn drawn : Builder.DRAWN) {
                        System.out.printf("[draw] %s%s at %.1f,%.1f size %.1fx%.1f colour #%08X%n", drawn.kind(),
                                drawn.text() == null ? "" : " \"" + drawn.text() + "\"", drawn.x(), drawn.y(),
                                drawn.width(), drawn.height(), drawn.color().getRGB());
                    }
                    for (float[] v : client.method_22940().method_23000().drawn) {
                        System.out.printf("[vertex] %.2f,%.2f,%.2f colour %.2f,%.2f,%.2f alpha %.2f%n", v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
                    }
                }
                default -> client.field_1724.field_3944.method_45729(line);
            }
            // Each input line ends with one tick, and a frame is drawn only on /frame, whereas
            // Minecraft's client runs ticks and frames in its own loop.
            client.tick();
            chat.subList(chatSeen, chat.size()).forEach(message -> System.out.println("[chat] " + message));
            sent.subList(sentSeen, sent.size()).forEach(message -> System.out.println("[sent] " + message));
            if (client.field_1755 != screen) {
                System.out.println("[screen] " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
            }
            if (!client.field_1724.method_6026().toString().equals(effects)) {
                System.out.println("[effects] " + client.field_1724.method_6026());
            }
        }
    }
}
