/*
 * Marker for properties only, dropped by the compiler from compiled output.
 */
package annotations.marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class PropertySourceMarker
