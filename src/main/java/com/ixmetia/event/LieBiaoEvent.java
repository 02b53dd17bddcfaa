/*
 * Carries one public int id; LieBiaoFragment copies it into cateId and reloads.
 */
package com.ixmetia.event;

public class LieBiaoEvent {
    public LieBiaoEvent(int id) {
        this.id = id;
    }

    public int id;
}
