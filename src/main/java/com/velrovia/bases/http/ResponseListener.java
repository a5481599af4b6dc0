/*
 * Callback that receives an API action name and its raw response body.
 */
package com.velrovia.bases.http;

public interface ResponseListener {
    void onResponse(String action, String data);
}
