// Stand-in for Sentry Android's SentryAndroidOptions: the core options, nothing added.
package io.sentry.android.core;

public class SentryAndroidOptions extends io.sentry.SentryOptions {}
