/*
 * Exposes only the reply status; no other field is kept.
 */
package com.melterix.enjoytimepraisebar.model;

/**
 * Reply of /api/v1/mobile/redpacket/getRedPacket.
 */
public class RedPacketInfo {

    private String status;

    public String getStatus() {
        return status;
    }
}
