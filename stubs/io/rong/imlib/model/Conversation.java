// Stand-in for the RongCloud IM SDK: conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE }
}
