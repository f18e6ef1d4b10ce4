/*
 * Holds three nullable strings; despite its name, each instance is a single entry, not a
 * collection.
 */
package com.example.libHome.bean

data class ChannelList(val id: String?, val trace: String?, val title: String?)
