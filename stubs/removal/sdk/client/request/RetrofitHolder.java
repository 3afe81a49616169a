// Stand-in for the background-removal SDK (not served by a registry): the shared Retrofit.
package removal.sdk.client.request;

import retrofit2.Retrofit;

public final class RetrofitHolder {
    /** Built on first use by the caller. */
    public static Retrofit retrofit;
}
