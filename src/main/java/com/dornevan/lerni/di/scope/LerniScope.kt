/*
 * Scope annotation: scoped providers give one instance per component.
 */
package com.dornevan.lerni.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LerniScope
