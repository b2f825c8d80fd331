/* Stand-in for the RuneLite client API: a plain replacement so the plugin can run outside the client. */
package net.runelite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.ChatMessageType;

@Getter
@RequiredArgsConstructor
public class ChatMessage {
    // The message type
    private final ChatMessageType type;
    // The message, with its markup
    private final String message;
}
