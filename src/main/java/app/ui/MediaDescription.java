/*
 * Holds one parsed SDP media section as final fields; the lists are stored as passed, so a caller
 * that changes them changes this section.
 */
package app.ui;

import java.util.List;

/**
 * One m section of an SDP description; payloadTypes keep the order of preference.
 */
public final class MediaDescription {
    public final String media;
    public final int port;
    public final String protocol;
    public final List<SdpSession.RTPMap> payloadTypes;
    /**
     * Held as a plain int; the constructor does not check its range.
     */
    public final int direction;
    public final List<SdpSession.Line> attributes;

    public MediaDescription(String media, int port, String protocol, List<SdpSession.RTPMap> payloadTypes,
                            int direction, List<SdpSession.Line> attributes) {
        this.media = media;
        this.port = port;
        this.protocol = protocol;
        this.payloadTypes = payloadTypes;
        this.direction = direction;
        this.attributes = attributes;
    }
}
