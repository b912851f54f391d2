package com.telvenor.marvel

import android.os.Debug
import java.io.File
import java.util.Locale

/** Tells whether this process is being debugged or instrumented. */
object SecChecks {

  /** Names of hooking frameworks whose libraries show up in the process's memory map. */
  private val hookLibraries = listOf("frida", "xposed", "substrate")

  @JvmStatic
  fun isFatal(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger() || hookMapped()

  private fun hookMapped(): Boolean {
    val maps = runCatching { File("/proc/self/maps").readText().lowercase(Locale.US) }.getOrElse { return false }
    return hookLibraries.any { it in maps }
  }
}
