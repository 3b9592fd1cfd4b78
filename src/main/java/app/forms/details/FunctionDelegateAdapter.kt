/*
 * Wraps one function object behind a single accept entry point and records which of several
 * function types it came from. Each constructor stores the function in delegate and a distinct tag
 * in kind. accept later uses that tag to cast delegate back and invoke it with the incoming value,
 * discarding any result. Equality and hashing depend only on delegate, so two adapters built
 * around the same function compare equal even when their kinds differ. Both fields are read-only,
 * so neither changes after construction.
 */
package app.forms.details

import app.common.FunctionWrapper
import app.core.ReceiverFunction
import app.documents.nav.ParamFunction
import app.handlers.HandlerFunction
import app.main.sections.UpdateResultHandler
import app.notifications.settings.ConsumerFunction
import app.notifications.settings.ValueFunction
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

public class FunctionDelegateAdapter : FunctionWrapper, FunctionAdapter {

    /**
     * Holds the wrapped function as the common Function supertype; accept casts it back to the
     * concrete type that kind names, so the two fields must always be set as a matched pair.
     */
    val delegate: Function<*>

    // Selects which of the wrapped function types the delegate holds.
    val kind: Int

    /**
     * Each constructor pairs its parameter type with one tag; here kind 10 tells accept to cast
     * delegate to ConsumerFunction. Across all constructors the tags run from 0 to 17 with no
     * repeats.
     */
    public constructor(function: ConsumerFunction) {
        kind = 10
        delegate = function
    }

    /**
     * Kind 17 has no branch of its own in accept; it reaches the HandlerFunction cast through the
     * else branch.
     */
    public constructor(function: HandlerFunction) {
        kind = 17
        delegate = function
    }

    public constructor(function: ValueFunction) {
        kind = 13
        delegate = function
    }

    /**
     * Seven constructors accept an ObjectFunction1, tagged 0, 2, 4, 5, 9, 11 and 14, and accept
     * treats all seven tags alike by invoking it with the value.
     */
    public constructor(function: ObjectFunction1) {
        kind = 0
        delegate = function
    }

    public constructor(function: ParamFunction) {
        kind = 15
        delegate = function
    }

    public constructor(function: ReceiverFunction) {
        kind = 12
        delegate = function
    }

    public constructor(function: UpdateResultHandler) {
        kind = 16
        delegate = function
    }

    /**
     * The cast to Lambda throws ClassCastException at construction if the passed function is not a
     * Lambda subclass, for example a hand-written class implementing the function type; accept
     * casts it back to (Any?) -> Any? under kind 8.
     */
    public constructor(function: (Any?) -> Any?) {
        kind = 8
        delegate = function as Lambda<*>
    }

    /**
     * TypedFunction1 has four constructors, tagged 1, 3, 6 and 7, and accept invokes it the same
     * way under each tag.
     */
    public constructor(function: TypedFunction1) {
        kind = 1
        delegate = function
    }

    // The marker parameters below only tell the overloads apart.
    public constructor(function: ObjectFunction1, marker: Byte) {
        kind = 2
        delegate = function
    }

    public constructor(function: TypedFunction1, marker: Byte) {
        kind = 3
        delegate = function
    }

    public constructor(function: ObjectFunction1, marker: Char) {
        kind = 4
        delegate = function
    }

    public constructor(function: TypedFunction1, marker: Char) {
        kind = 6
        delegate = function
    }

    public constructor(function: ObjectFunction1, marker: Int) {
        kind = 5
        delegate = function
    }

    public constructor(function: TypedFunction1, marker: Int) {
        kind = 7
        delegate = function
    }

    public constructor(function: ObjectFunction1, marker: Short) {
        kind = 9
        delegate = function
    }

    public constructor(function: ObjectFunction1, marker: Byte, flag: Boolean) {
        kind = 11
        delegate = function
    }

    /**
     * Two Byte markers select kind 14, while a call passing a single Byte picks kind 2 instead.
     */
    public constructor(function: ObjectFunction1, marker: Byte, marker2: Byte) {
        kind = 14
        delegate = function
    }

    /**
     * Dispatches on kind: each branch casts delegate to the type its constructor received and
     * calls invoke with t, dropping the return value. A delegate whose runtime type did not match
     * the cast would throw ClassCastException, but kind and delegate are always set together by
     * the same constructor.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (delegate as ObjectFunction1).invoke(t)
            1 -> (delegate as TypedFunction1).invoke(t)
            2 -> (delegate as ObjectFunction1).invoke(t)
            3 -> (delegate as TypedFunction1).invoke(t)
            4 -> (delegate as ObjectFunction1).invoke(t)
            5 -> (delegate as ObjectFunction1).invoke(t)
            6 -> (delegate as TypedFunction1).invoke(t)
            7 -> (delegate as TypedFunction1).invoke(t)
            // Kind 8 casts back to a one-argument function type; the constructor received a value
            // of that type, so this cast succeeds for any adapter built through it.
            8 -> (delegate as (Any?) -> Any?).invoke(t)
            9 -> (delegate as ObjectFunction1).invoke(t)
            10 -> (delegate as ConsumerFunction).invoke(t)
            11 -> (delegate as ObjectFunction1).invoke(t)
            12 -> (delegate as ReceiverFunction).invoke(t)
            13 -> (delegate as ValueFunction).invoke(t)
            14 -> (delegate as ObjectFunction1).invoke(t)
            15 -> (delegate as ParamFunction).invoke(t)
            // Any kind above 16 falls into the else branch below, and only kind 17 is ever set
            // that high.
            16 -> (delegate as UpdateResultHandler).invoke(t)
            else -> (delegate as HandlerFunction).invoke(t)
        }
    }

    /**
     * Every kind branch runs the same test: other must be both a FunctionWrapper and a
     * FunctionAdapter, and its delegate must equal this one's. Kind is not compared, so an adapter
     * tagged 2 equals one tagged 0 around the same ObjectFunction1.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                if (other is FunctionWrapper) {
                    // A FunctionWrapper that is not also a FunctionAdapter has no delegate to
                    // compare, so it is never equal.
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    // Comparison goes through the delegate's own equals, so the result is whatever
                    // the wrapped function's class defines; under identity equality, only adapters
                    // around the same instance match.
                    return delegate == other.getFunctionDelegate()
                }
                // Null and any object that is not a FunctionWrapper end here.
                return false
            }

            1 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            2 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            3 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            4 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            5 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            6 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            7 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            8 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            9 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            10 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            11 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            12 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            13 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            14 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            15 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            16 -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }

            else -> {
                if (other is FunctionWrapper) {
                    if (other !is FunctionAdapter) {
                        return false
                    }
                    // Kind 17 ends here, with the same test as every numbered branch.
                    return delegate == other.getFunctionDelegate()
                }
                return false
            }
        }
    }

    /**
     * Returns delegate for every kind; equals on another adapter calls this method, not the field,
     * to get the value it compares.
     */
    override fun getFunctionDelegate(): Function<*> {
        when (kind) {
            0 -> return delegate
            1 -> return delegate
            2 -> return delegate
            3 -> return delegate
            4 -> return delegate
            5 -> return delegate
            6 -> return delegate
            7 -> return delegate
            8 -> return delegate
            9 -> return delegate
            10 -> return delegate
            11 -> return delegate
            12 -> return delegate
            13 -> return delegate
            14 -> return delegate
            15 -> return delegate
            16 -> return delegate
            else -> return delegate
        }
    }

    /**
     * Hashes the delegate alone for every kind, matching equals, which also ignores kind, so any
     * two of these adapters that compare equal share a hash code.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> return delegate.hashCode()
            1 -> return delegate.hashCode()
            2 -> return delegate.hashCode()
            3 -> return delegate.hashCode()
            4 -> return delegate.hashCode()
            5 -> return delegate.hashCode()
            6 -> return delegate.hashCode()
            7 -> return delegate.hashCode()
            8 -> return delegate.hashCode()
            9 -> return delegate.hashCode()
            10 -> return delegate.hashCode()
            11 -> return delegate.hashCode()
            12 -> return delegate.hashCode()
            13 -> return delegate.hashCode()
            14 -> return delegate.hashCode()
            15 -> return delegate.hashCode()
            16 -> return delegate.hashCode()
            else -> return delegate.hashCode()
        }
    }
}
