/*
 * Marker annotation for classes, kept in class files but not visible to reflection.
 */
package annotations.marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ElementClassMarker
