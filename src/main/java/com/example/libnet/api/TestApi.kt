/*
 * Retrofit service interface that declares no endpoint methods.
 */
package com.example.libnet.api

interface TestApi {
}
