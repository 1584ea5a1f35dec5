package common

import android.content.SharedPreferences
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.result.NetworkResult
import core.PreferencesProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.ApiClient
import o.NetworkInfo
import okhttp3.Request
import java.io.IOException

/** ActivationDataModel's defaults: its preference file and its repository. */
object ModelDefaults {
    fun sharedPreferences(name: String): SharedPreferences = PreferencesProvider.getPreferences(name)

    fun repository(): ActivationRepository = ActivationRepository()
}

/** Where ActivationDataModel's own calls run: its IO dispatcher and the public app's code request. */
class ActivationRepository(val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun getJson(url: String): NetworkResult<JsonNode> = try {
        NetworkInfo.execute(Request.Builder().url(url).build()).use { response ->
            if (response.isSuccessful) NetworkResult.Success(ApiClient.objectMapper().readTree(response.body!!.bytes()))
            else NetworkResult.Error(IOException("HTTP ${response.code} ${response.message}"), response.code)
        }
    } catch (e: IOException) {
        NetworkResult.Error(e)
    }
}

/** The code a public app activates with, as its public-app URL answers it. */
data class PublicAppCode(val code: String)

fun fetchPublicAppCode(repository: ActivationRepository, publicAppUrl: String): NetworkResult<PublicAppCode> =
    when (val result = repository.getJson(publicAppUrl)) {
        is NetworkResult.Success -> result.data.path("code").asText("").let {
            if (it.isEmpty()) NetworkResult.Error(IOException("no code")) else NetworkResult.Success(PublicAppCode(it))
        }
        is NetworkResult.Error -> result
        NetworkResult.Loading -> NetworkResult.Loading
    }
