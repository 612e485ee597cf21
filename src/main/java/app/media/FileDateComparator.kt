/*
 * Orders files newest first: a later lastModified time sorts earlier, and equal times compare as
 * 0.
 */
package app.media

import java.io.File
import java.util.Comparator

object FileDateComparator : Comparator<File> {
    override fun compare(f1: File, f2: File): Int {
        return if (f1.lastModified() > f2.lastModified()) -1 else if (f1.lastModified() < f2.lastModified()) 1 else 0
    }
}
