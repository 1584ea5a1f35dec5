package o

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import okhttp3.Call

/**
 * Fetches a url's stream for OkHttpUrlLoader (declared nowhere in the first commit): hands on to Glide's
 * OkHttp fetcher, which runs the GET on the loader's client.
 */
class OkHttpFetcher(client: Call.Factory, url: String) :
    DataFetcher<InputStream> by OkHttpStreamFetcher(client, GlideUrl(url))
