/*
 * Carries optional filter_ids, which default to null, so RecommendRequest() sends no ids.
 */
package com.example.libHome.bean

data class RecommendRequest(val filter_ids: List<String>? = null)
