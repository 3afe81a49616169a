// Stand-in for the background-removal SDK (not served by a registry): the web API it calls.
package removal.sdk.client.request;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface BackgroundApi {
    String PATH = "remove-background";
    String KEY_HEADER = "API-KEY";

    /** Answers the image with its background transparent, as PNG. */
    @Multipart
    @POST(PATH)
    Call<ResponseBody> upload(@Header(KEY_HEADER) String apiKey, @Part MultipartBody.Part image);
}
