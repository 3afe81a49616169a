// Stand-in for the background-removal SDK (not served by a registry): its settings.
package removal.sdk.client;

public final class SdkConfig {
    /** The key sent with each request; the app sets it from the saved token. */
    public static String apiKey;
}
