/*
 * Repeatable marker for classes and properties, taking two type parameters, and discarded by the
 * compiler after source processing.
 */
package annotations.marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Repeatable

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
annotation class ParameterizedSourceMarker<T, P>
