// Stand-in for Minecraft's ClientPlayNetworkHandler: the tab list, and chat lines the player sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class class_634 {
    public final Map<UUID, class_640> playerList = new HashMap<>();
    /** The lines that left the client. */
    public final List<String> sent = new ArrayList<>();

    /** getPlayerListEntry */
    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    /** sendChatMessage: a line goes out only when every ALLOW_CHAT listener lets it. */
    public void method_45729(String message) {
        if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(message)) {
            sent.add(message);
        }
    }
}
