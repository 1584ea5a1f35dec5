/*
 * Holds a URL and its request headers exactly as passed, including null, and defines an
 * IOException subtype that callers can use to signal HTTP failures.
 */
package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {
    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }

    public String url;

    public Map<String, String> headers;

    public UrlLoader(String url, Map<String, String> headers) {
        ObjectMapperFactory.getObjectMapper();

        this.url = url;
        this.headers = headers;
    }
}
