/*
 * Shared catalogue of tracing tag keys, each a singleton whose class (StringTag, IntTag,
 * BooleanTag or AddressTag) records the value type expected under its dotted key string, grouped
 * by HTTP, peer, database and message bus.
 */
package tracing.tags;

public abstract class Tags {
    /**
     * The fields are public static final, so every caller shares the same instances.
     */
    public static final StringTag HTTP_URL = new StringTag("http.url");

    public static final IntTag HTTP_STATUS_CODE = new IntTag("http.status_code");

    public static final StringTag HTTP_METHOD = new StringTag("http.method");

    /**
     * IPv4 uses AddressTag while IPv6 below uses a plain StringTag.
     */
    public static final AddressTag PEER_IPV4 = new AddressTag("peer.ipv4");

    public static final StringTag PEER_IPV6 = new StringTag("peer.ipv6");

    public static final StringTag PEER_SERVICE = new StringTag("peer.service");

    public static final StringTag PEER_HOSTNAME = new StringTag("peer.hostname");

    public static final IntTag PEER_PORT = new IntTag("peer.port");

    public static final IntTag SAMPLING_PRIORITY = new IntTag("sampling.priority");

    public static final StringTag SPAN_KIND = new StringTag("span.kind");

    public static final StringTag COMPONENT = new StringTag("component");

    /**
     * The only key typed as BooleanTag.
     */
    public static final BooleanTag ERROR = new BooleanTag("error");

    public static final StringTag DB_TYPE = new StringTag("db.type");

    public static final StringTag DB_INSTANCE = new StringTag("db.instance");

    public static final StringTag DB_USER = new StringTag("db.user");

    public static final StringTag DB_STATEMENT = new StringTag("db.statement");

    public static final StringTag MESSAGE_BUS_DESTINATION = new StringTag("message_bus.destination");
}
