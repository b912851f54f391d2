/*
 * Looks up a hardware address for the device by probing a fixed list of interface names. It tries
 * the sysfs address files first, then NetworkInterface, and returns the first value that passes
 * the six-pair hex check. If nothing passes, it returns an empty string.
 */
package com.telvenor.marvel

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Locale

internal class DeviceHelper {

  companion object {
    /**
     * Gives two uppercase hex digits per byte, so a byte of -1 prints as "FF"; the US locale keeps
     * the digits ASCII.
     */
    @JvmStatic fun Byte.formatHexByte(): CharSequence = "%02X".format(Locale.US, this)
  }

  /**
   * Ignores case and surrounding spaces, then rejects null, blank, the two listed fixed addresses
   * and anything that is not six colon-separated hex pairs.
   */
  private fun isValidMac(v: String?): Boolean {
    if (v.isNullOrBlank()) return false
    val s = v.trim().uppercase(Locale.US)
    if (s == "02:00:00:00:00:00") return false
    if (s == "00:00:00:00:00:00") return false
    return s.matches(Regex("^([0-9A-F]{2}:){5}[0-9A-F]{2}$"))
  }

  /**
   * A missing interface, a missing address or any exception yields "", so the caller moves on to
   * the next name.
   */
  private fun readIfaceMac(name: String): String {
    return runCatching {
      val ni = NetworkInterface.getByName(name) ?: return ""
      val hw = ni.hardwareAddress ?: return ""
      hw.joinToString(":") { it.formatHexByte() }
    }.getOrElse { "" }
  }

  private fun readSysMac(iface: String): String {
    return runCatching {
      val f = File("/sys/class/net/$iface/address")
      if (!f.exists()) return ""
      InputStreamReader(FileInputStream(f), Charsets.UTF_8).use { it.readText() }.trim().uppercase(Locale.US)
    }.getOrElse { "" }
  }

  fun getMac(ctx: Context): String {
    // Try fixed interface names: sysfs first, then NetworkInterface.
    val candidates = listOf("eth0", "eth1", "en0", "wlan0", "wlan1")

    // Any name that passes in sysfs ends the search before NetworkInterface is tried for any name.
    for (n in candidates) {
      val mac = readSysMac(n)
      if (isValidMac(mac)) return mac
    }

    for (n in candidates) {
      val mac = readIfaceMac(n)
      if (isValidMac(mac)) return mac
    }

    return ""
  }

}
