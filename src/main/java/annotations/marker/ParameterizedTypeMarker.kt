/*
 * Marker for type uses, taking one type parameter, dropped from compiled output.
 */
package annotations.marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ParameterizedTypeMarker<P>
