@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d.n

import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.PausingDispatcher

/** The dispatcher that whenStateAtLeast runs its block on: it holds the block while paused. */
internal typealias a0 = PausingDispatcher

internal val a0.g_4: DispatchQueue get() = dispatchQueue
