/*
 * Forwards broadcasts of one action, decoded at runtime, to a listener callback; callers keep the
 * receiver returned by register and pass it to unregister.
 */
package com.alnonia.module_member.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import obfuse.NPStringFog

class MinuteTickReceiver(
        private val listener: MinuteTickListener
)  : BroadcastReceiver() {
    companion object {
        fun register(context: Context, listener: MinuteTickListener): MinuteTickReceiver {
            return MinuteTickReceiver(listener).apply {
                // The filter and the check in onReceive decode the same argument, so matching
                // broadcasts reach the listener.
                context.registerReceiver(this, IntentFilter(NPStringFog.decode("")))
            }
        }

        fun unregister(context: Context, receiver: MinuteTickReceiver) {
            // Needs the same instance that register returned.
            context.unregisterReceiver(receiver)
        }
    }
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NPStringFog.decode("") -> listener.onMinuteTick()
        }
    }
    interface MinuteTickListener {
        fun onMinuteTick()
    }
}
