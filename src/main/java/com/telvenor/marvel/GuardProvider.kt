/*
 * A content provider that serves no data; its only work is in onCreate, which ends the process
 * when SecChecks.isFatal() returns true or throws. Every query, type, insert, delete and update
 * call returns null or 0.
 */
package com.telvenor.marvel

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Process
import kotlin.system.exitProcess

class GuardProvider : ContentProvider() {

  private fun killNow() {
    // Aggressive kill: no delays, no callbacks.
    runCatching { Process.killProcess(Process.myPid()) }
    // Runs only if killProcess returned without ending the process; the exit status is 0.
    runCatching { exitProcess(0) }
  }

  override fun onCreate(): Boolean {
    return runCatching {
      if (SecChecks.isFatal()) {
        killNow()
        return false
      }
      true
    }.getOrElse {
      killNow()
      false
    }
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor? = null

  override fun getType(uri: Uri): String? = null
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
