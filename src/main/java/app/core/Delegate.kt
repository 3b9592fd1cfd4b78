/*
 * Wraps one object in target and tags it with a kind code set by whichever constructor runs, so
 * one class can play several roles. Working methods cast target to the type their role expects, so
 * callers must use only methods matching their constructor, or a ClassCastException is thrown. The
 * suspend methods load through a wrapped menus use case or value repository and turn the result
 * into outcome objects.
 */
package app.core

import android.os.Bundle
import feed.CombinedFeedUseCase
import framework.Framework
import java.util.concurrent.atomic.AtomicReference
import app.mapper.AppMapper
import N7.FailureOutcome
import N7.SuccessOutcome
import mappers.toOutcome
import remotesource.RemoteDataSource
import repository.MenusRepository
import result.ResultError
import result.ResultSuccess
import app.dispatch.MenusUseCase
import values.ValueRepository

open class Delegate {
    // The object this instance works on; its type depends on kind.
    @JvmField
    var target: Any? = null

    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    constructor(framework: Framework, frameworkMapper: AppMapper) {
        kind = 2
        target = framework
    }

    constructor(remote: RemoteDataSource) {
        kind = 1
        target = remote
    }

    /**
     * The Char parameter only tells this overload apart from the one-argument RemoteDataSource
     * constructor.
     */
    constructor(calendarRemoteDataSource: RemoteDataSource, c: Char) {
        kind = 24
        target = calendarRemoteDataSource
    }

    constructor(remote: CombinedFeedUseCase) {
        kind = 25
        target = remote
    }

    constructor(remote: RemoteDataSource, b: Byte) {
        kind = 17
        target = remote
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(repository: MenusUseCase) {
        kind = 11
        target = repository
    }

    constructor(repository: ValueRepository) {
        kind = 27
        target = repository
    }

    /**
     * Holding the string in an AtomicReference lets b replace it with an atomic set.
     */
    constructor(value: String) {
        kind = 28
        target = AtomicReference(value)
    }

    fun j(value: Int) { }

    fun m(): Boolean {
        return true
    }

    fun p(index: Int, fraction: Float) { }

    fun i(value: Int) { }

    fun b(value: String) {
        (target as AtomicReference<String>).set(value)
    }

    fun n(value: Int) { }

    fun a(bundle: Bundle) {

    }

    /**
     * Valid only for kind 11, and the use case's repository must be a MenusRepository.
     */
    suspend fun loadRemote(): Any? {
        val useCase = (target as MenusUseCase)
        val result = (useCase.repository as MenusRepository).load()
        return result.toOutcome()
    }

    suspend fun fetchRemoteValue(key: String): Any {
        val repository = (target as ValueRepository)
        val result = repository.fetchValue(key)
        // Any error yields an empty FailureOutcome; any other result is treated as ResultSuccess.
        if (result is ResultError) {
            return FailureOutcome()
        }
        return SuccessOutcome((result as ResultSuccess).data)
    }


}
