package app.editor

import android.graphics.Point

/** What the editor does when a finger goes down on the surface, and when it moves. */
class TouchPointHandler(
    val onStart: (Point) -> Unit,
    val onMove: (Point) -> Unit,
)
