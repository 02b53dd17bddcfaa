/*
 * Holds no state; toString returns a fixed string naming the class with empty braces.
 */
package com.ixmetia.event;

public class PostCommentEvent {

    @Override
    public String toString() {
        return "PostCommentEvent{" +
                '}';
    }
}
