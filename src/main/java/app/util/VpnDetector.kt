/*
 * Reports a VPN as active when any network interface name contains "tun" or "ppp". It returns on
 * the first match and returns false if no interface matches.
 */
package app.util

import java.net.NetworkInterface

object VpnDetector {

    fun isVpnActive (): Boolean {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface = interfaces.nextElement()
            if (networkInterface.name.contains("tun")) {
                return true
            }
            if (networkInterface.name.contains("ppp")) {
                return true
            }
        }
        return false
    }
}
