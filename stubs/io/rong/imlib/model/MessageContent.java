// Stand-in for the RongCloud IM SDK: the content of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
