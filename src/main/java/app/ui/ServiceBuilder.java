/*
 * Mutable settings builder for a service connection. Public fields carry defaults such as a 15000
 * ms timeout and a queue size of 100. addServer parses server strings into the shared ServerList
 * and returns the builder for chaining.
 */
package app.ui;

import java.util.ArrayList;

public final class ServiceBuilder {
    public ContactsSource contactsSource;
    public String label;
    public TaskSource taskSource;
    public ServiceConfig.Options options;
    public EventHandler eventHandler;
    public RequestHandler requestHandler;
    public ArrayList<Route> routes = new ArrayList<>();
    public ServerList servers = new ServerList();
    public boolean autoConnect = true;
    public boolean debug = false;
    private boolean logTraffic = false;
    private boolean keepAlive = false;
    private boolean useCache = false;
    public int retryCount = 0;
    public int retryDelay = 0;
    public int queueSize = 100;
    public int timeoutMillis = 15000;
    public int batchSize = 50;
    public ArrayList<String> headers = new ArrayList<>();
    public boolean reconnect = true;
    public boolean trace = false;
    public boolean sendPings = true;
    public ArrayList<String> protocols = new ArrayList<>();
    public int priority = 0;
    public Environment environment = Environment.DEFAULT;

    // Accepts scheme://host[@suffix][:port]; a missing port takes the scheme's default
    public final ServiceBuilder addServer(String str) {
        try {
            ServerList serverList = this.servers;
            // The scheme is everything before the first colon, lowercased, so TLS and tls match
            // alike; input with no colon at all makes substring throw
            // StringIndexOutOfBoundsException.
            String lowerCase = str.substring(0, str.indexOf(":")).toLowerCase();
            str = str.substring(str.indexOf("://") + 3);
            if (str.endsWith("/")) {
                // Only one trailing slash is dropped.
                str = str.substring(0, str.length() - 1);
            }
            int i = -1;
            // The port is split off before the @ suffix, so host@suffix:8080 works, while
            // host:8080@suffix reaches parseInt with "8080@suffix" and throws
            // NumberFormatException, which is not caught here.
            if (str.contains(":")) {
                String[] split = str.split(":");
                str = split[0];
                i = Integer.parseInt(split[1]);
            }
            String str2 = null;
            if (str.contains("@")) {
                String[] split2 = str.split("@");
                str = split2[0];
                str2 = split2[1];
            }
            if (lowerCase.equals("ssl") || lowerCase.equals("tls")) {
                // Missing or non-positive ports fall back to 443 for ssl, tls and wss, and to 80
                // for tcp and ws; the last Server argument is 1, 0, 2 or 3 depending on the
                // scheme.
                if (i <= 0) {
                    i = 443;
                }
                serverList.add(new Server(str, i, str2, 1));
            } else if (lowerCase.equals("tcp")) {
                if (i <= 0) {
                    i = 80;
                }
                serverList.add(new Server(str, i, str2, 0));
            } else if (lowerCase.equals("ws")) {
                if (i <= 0) {
                    i = 80;
                }
                serverList.add(new Server(str, i, str2, 2));
            } else if (lowerCase.equals("wss")) {
                if (i <= 0) {
                    i = 443;
                }
                serverList.add(new Server(str, i, str2, 3));
            } else {
                throw serverList.new SchemeException(new StringBuilder("Unknown scheme type: ").append(lowerCase).toString());
            }
            return this;
        } catch (ServerList.SchemeException e) {
            // Unknown schemes leave as a RuntimeException carrying the same message, for example
            // "Unknown scheme type: udp".
            throw new RuntimeException(e.getMessage());
        }
    }
}
