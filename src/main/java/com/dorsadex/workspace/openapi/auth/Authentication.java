package com.dorsadex.workspace.openapi.auth;

import com.dorsadex.workspace.openapi.ApiException;
import com.dorsadex.workspace.openapi.Pair;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The method returns nothing, so implementations must add their settings to the passed query,
 * header and cookie collections directly. Payload, method and URI are supplied for schemes that
 * sign the request.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and / or query parameters.
     * @param queryParams The query parameters for the request
     * @param headerParams The header parameters for the request
     * @param cookieParams The cookie parameters for the request
     * @param payload The string representation of a payload to sign
     * @param method The HTTP method
     * @param uri The URI of the request
     */
    public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams,
            Map<String, String> cookieParams, String payload, String method, URI uri)
        throws ApiException;
}
