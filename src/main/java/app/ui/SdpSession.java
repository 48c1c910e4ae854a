/*
 * Parses an SDP text into a header and media sections, moves iSAC to the front of each section's
 * codecs, and writes the text back. parseSdp drives SdpTokenizer through the v, o and s lines,
 * then the session lines up to the first m line, then each m line with its attribute lines, which
 * it sorts into direction, rtpmap, fmtp, rtcp-fb and other lines. These are joined per payload id
 * into RTPMap objects in m-line order, and serialize rebuilds the text returned in a new
 * SessionDescription2 of the same type.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed SDP description: the session lines and one MediaDescription per m line.
 * serialize() writes it back in the SDP line format.
 */
public final class SdpSession {
    public final Header header;
    /**
     * parseSdp passes ArrayLists it built and later reorders each section's payloadTypes in place.
     */
    public final List<MediaDescription> mediaDescriptions;

    public SdpSession(Header header, List<MediaDescription> mediaDescriptions) {
        this.header = header;
        this.mediaDescriptions = mediaDescriptions;
    }

    /** One "type=value" line. */
    public static final class Line {
        public final char type;
        public final String value;

        public Line(char type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /** The v, o and s lines, and the session-level lines that follow them. */
    public static final class Header {
        public final int version;
        public final String origin;
        public final String name;
        /**
         * Filled by parseSdp after construction; serialize writes these lines right after s, in
         * list order.
         */
        public final List<Line> tokens = new ArrayList<>();

        public Header(int version, String origin, String name) {
            this.version = version;
            this.origin = origin;
            this.name = name;
        }
    }

    /** A payload type of a media section with its fmtp parameters and rtcp-fb values. */
    public static final class RTPMap {
        public final int id;
        /**
         * Null when the m line lists an id that has no rtpmap line; serialize then writes no
         * rtpmap line for it.
         */
        public final String name;
        public final int clockRate;
        public final String encodingParameters;
        /**
         * Null when no fmtp line named this id; otherwise serialize joins the entries with ';' in
         * HashMap order, which may differ from the input order.
         */
        public HashMap<String, String> parameters;
        /**
         * Null when no rtcp-fb line named this id; each string is the text after the id and is
         * written back as its own line.
         */
        public ArrayList<String> feedback;

        public RTPMap(int id, String name, int clockRate, String encodingParameters) {
            this.id = id;
            this.name = name;
            this.clockRate = clockRate;
            this.encodingParameters = encodingParameters;
        }
    }

    /**
     * Writes a fixed order: v, o, s, header lines, then for each section the m line, its other
     * attributes, one direction line, and each payload type's rtpmap, fmtp and rtcp-fb lines; a
     * direction line appears even if the input had none.
     */
    public String serialize() {
        StringBuilder out = new StringBuilder();
        line(out, 'v', String.valueOf(header.version));
        line(out, 'o', header.origin);
        line(out, 's', header.name);
        for (Line token : header.tokens) line(out, token.type, token.value);
        for (MediaDescription media : mediaDescriptions) {
            // Example: audio, port 9, protocol UDP/TLS/RTP/SAVPF and payload ids 111 and 0 give
            // "audio 9 UDP/TLS/RTP/SAVPF 111 0", with ids in current list order, so the iSAC move
            // shows here.
            StringBuilder m = new StringBuilder().append(media.media).append(' ').append(media.port).append(' ').append(media.protocol);
            for (RTPMap map : media.payloadTypes) m.append(' ').append(map.id);
            line(out, 'm', m.toString());
            for (Line attribute : media.attributes) line(out, attribute.type, attribute.value);
            line(out, 'a', MediaDirection.name(media.direction));
            for (RTPMap map : media.payloadTypes) {
                // Example: id 111, name opus, clock rate 48000 and encoding parameters "2" give
                // "a=rtpmap:111 opus/48000/2"; without encoding parameters the last slash part is
                // left out.
                if (map.name != null) line(out, 'a', "rtpmap:" + map.id + " " + map.name + "/" + map.clockRate
                        + (map.encodingParameters != null ? "/" + map.encodingParameters : ""));
                if (map.parameters != null) {
                    StringBuilder fmtp = new StringBuilder();
                    for (Map.Entry<String, String> parameter : map.parameters.entrySet()) {
                        if (fmtp.length() > 0) fmtp.append(';');
                        fmtp.append(parameter.getKey());
                        // A parameter parsed without '=' has a null value and is written as the
                        // bare key.
                        if (parameter.getValue() != null) fmtp.append('=').append(parameter.getValue());
                    }
                    line(out, 'a', "fmtp:" + map.id + " " + fmtp);
                }
                if (map.feedback != null) {
                    for (String feedback : map.feedback) line(out, 'a', "rtcp-fb:" + map.id + " " + feedback);
                }
            }
        }
        return out.toString();
    }

    private static void line(StringBuilder out, char type, String value) {
        out.append(type).append('=').append(value).append("\r\n");
    }

    /**
     * The v, o and s lines must come first in that order, or "End reached" is thrown. iSAC payload
     * types are moved to the front of each media list before the description is serialized again.
     */
    public static SessionDescription2 parseSdp(SessionDescription2 description)
    {
        String sdp = description.sdp;
        SdpTokenizer tokenizer = new SdpTokenizer(sdp);
        // next('v') returns null both at the end of input and when the first non-empty line has
        // another type, so either case throws "End reached".
        SdpSession.Line versionLine = tokenizer.next('v');
        if (versionLine == null) {
            throw new RuntimeException("End reached");
        } else {
            int version = Integer.parseInt(versionLine.value);
            SdpSession.Line originLine = tokenizer.next('o');
            if (originLine == null) {
                throw new RuntimeException("End reached");
            } else {
                String origin = originLine.value;
                SdpSession.Line nameLine = tokenizer.next('s');
                if (nameLine == null) {
                    throw new RuntimeException("End reached");
                } else {
                    SdpSession.Header sdpHeader = new SdpSession.Header(version, origin, nameLine.value);
                    // next() stops at the first m line without consuming it, so this loop collects
                    // exactly the session-level lines.
                    while (true) {
                        SdpSession.Line headerLine = tokenizer.next();
                        if (headerLine == null) {
                            break;
                        }

                        sdpHeader.tokens.add(headerLine);
                    }

                    ArrayList mediaDescriptions = new ArrayList();
                    while (true) {
                        // The tokenizer is now at an m line or at the end, because the previous
                        // loop ran until next() returned null, which happens only in those two
                        // cases.
                        SdpSession.Line mediaLine = tokenizer.next('m');
                        if (mediaLine == null) {
                            break;
                        }

                        String media;
                        int port;
                        String protocol;
                        // The m line value is "<media> <port> <protocol> <payload ids...>", split
                        // on single spaces; ids keep their listed order.
                        String[] mediaTokens = mediaLine.value.split(" ");
                        media = mediaTokens[0];
                        // Fewer than three space-separated parts throw
                        // ArrayIndexOutOfBoundsException, and a non-numeric port or id throws
                        // NumberFormatException; "audio 9 RTP/AVP 111 103" gives ids 111 then 103.
                        port = Integer.parseInt(mediaTokens[1]);
                        protocol = mediaTokens[2];
                        ArrayList<Integer> payloadTypeIds = new ArrayList<>();

                        for (int i = 3; i < mediaTokens.length; ++i) {
                            payloadTypeIds.add(Integer.parseInt(mediaTokens[i]));
                        }

                        int direction = MediaDirection.SEND_RECEIVE;
                        ArrayList attributes = new ArrayList();

                        // These maps are keyed by payload id and built fresh for each section, so
                        // lines only apply within their own section; a second rtpmap or fmtp line
                        // for the same id replaces the first.
                        Map<Integer, SdpSession.RTPMap> rtpMaps = new HashMap<>();
                        Map<Integer, HashMap<String, String>> fmtpMaps = new HashMap<>();
                        Map<Integer, ArrayList<String>> rtcpFbs = new HashMap<>();
                        // Attribute lines belong to the current media section; a later direction
                        // attribute replaces an earlier one.
                        while (true) {
                            SdpSession.Line line = tokenizer.next();
                            if (line == null) {
                                break;
                            } else if (line.type == 'a' && "sendrecv".equals(line.value)) {
                                direction = MediaDirection.SEND_RECEIVE;
                            } else if (line.type == 'a' && "inactive".equals(line.value)) {
                                direction = MediaDirection.INACTIVE;
                            } else if (line.type == 'a' && "recvonly".equals(line.value)) {
                                direction = MediaDirection.RECEIVE_ONLY;
                            } else if (line.type == 'a' && "sendonly".equals(line.value)) {
                                direction = MediaDirection.SEND_ONLY;
                            } else if (line.type == 'a' && line.value.startsWith("rtpmap:")) {
                                // Example: "rtpmap:111 opus/48000/2" gives id 111, codec opus,
                                // clock rate 48000 and encoding parameters "2".
                                String[] rtpTokens = line.value.split(" ", 2);
                                int ptId = Integer.parseInt(rtpTokens[0].substring(7));
                                String[] rtpParts = rtpTokens[1].split("/");
                                String codec = rtpParts[0];
                                int clockrate = Integer.parseInt(rtpParts[1]);
                                // Only a third slash part is kept, as text; any parts after it are
                                // dropped.
                                String encParameters = rtpParts.length >= 3 ? rtpParts[2] : null;
                                rtpMaps.put(ptId, new SdpSession.RTPMap(ptId, codec, clockrate, encParameters));
                            } else if (line.type == 'a' && line.value.startsWith("fmtp:")) {
                                // Example: "fmtp:111 minptime=10;useinbandfec=1" maps minptime to
                                // 10 and useinbandfec to 1.
                                String[] fmtpEntries = line.value.split(" ", 2);
                                int ptId = Integer.parseInt(fmtpEntries[0].substring(5));
                                String[] params1 = fmtpEntries[1].trim().split(";");
                                HashMap<String, String> params2 = new HashMap<>();

                                for (String p : params1) {
                                    String[] kv = p.trim().split("=", 2);
                                    // split("=", 2) keeps further '=' in the value, so "a=b=c"
                                    // maps a to "b=c"; a later duplicate key in the same line
                                    // overwrites the earlier one.
                                    params2.put(kv[0], kv.length > 1 ? kv[1] : null);
                                }

                                fmtpMaps.put(ptId, params2);
                            } else if (line.type == 'a' && line.value.startsWith("rtcp-fb:")) {
                                String[] fastFeedbacks = line.value.split(" ", 2);
                                // substring(8) skips "rtcp-fb:"; the rest after the first space,
                                // such as "nack pli", is stored whole.
                                int id2 = Integer.parseInt(fastFeedbacks[0].substring(8));

                                // Several rtcp-fb lines for one id are kept in arrival order.
                                if (!rtcpFbs.containsKey(id2)) {
                                    rtcpFbs.put(id2, new ArrayList<>());
                                }

                                rtcpFbs.get(id2).add(fastFeedbacks[1]);
                            } else {
                                // Any other line, including non-a lines such as c or b, is kept
                                // verbatim and written back before the direction line.
                                attributes.add(line);
                            }
                        }

                        ArrayList payloadTypes = new ArrayList();

                        // Payload types follow the order of the ids on the m line.
                        for (int ptId : payloadTypeIds) {
                            SdpSession.RTPMap m = rtpMaps.get(ptId);
                            // An id with no rtpmap still gets an entry with null name and clock
                            // rate 0, so it stays on the m line; rtpmap, fmtp or rtcp-fb lines for
                            // ids missing from the m line are dropped.
                            if (m == null) m = new SdpSession.RTPMap(ptId, null, 0, null);
                            m.parameters = fmtpMaps.get(ptId);
                            m.feedback = rtcpFbs.get(ptId);
                            payloadTypes.add(m);
                        }

                        mediaDescriptions.add(new MediaDescription(media, port, protocol, payloadTypes, direction, attributes));
                    }

                    SdpSession session = new SdpSession(sdpHeader, mediaDescriptions);
                    for (MediaDescription m : session.mediaDescriptions) {
                        SdpSession.RTPMap iSACRTPMap = null;
                        for (SdpSession.RTPMap map : m.payloadTypes) {
                            // Matching ignores case and only the first iSAC entry moves. Example:
                            // ids 111, 103 (ISAC), 104 (ISAC) become 103, 111, 104.
                            if ("isac".equalsIgnoreCase(map.name)) {
                                iSACRTPMap = map;
                                break;
                            }
                        }
                        if (iSACRTPMap != null) {
                            // Moves the first iSAC entry to index 0 so it becomes the preferred
                            // payload type.
                            m.payloadTypes.remove(iSACRTPMap);
                            m.payloadTypes.add(0, iSACRTPMap);
                        }
                    }
                    // The result keeps the input's type but carries the rebuilt text, not the
                    // original sdp string.
                    return new SessionDescription2(description.type, session.serialize());
                }
            }
        }
    }
}
