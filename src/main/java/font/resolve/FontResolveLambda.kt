/*
 * FontResolveLambda is a one-argument function object whose invoke runs one of twenty-seven
 * branches: switchIndex 0 through 25, with every other value going to the final else branch. Each
 * branch casts the receiver and captured fields, and sometimes the argument, to the types it
 * needs. It then either changes shared state under a lock, forwards the call, or returns an
 * EffectDisposer built from the same pair of objects. The object's own fields never change, so all
 * mutation happens on the objects it was built with. Branch 21 resolves a typeface: it narrows a
 * font family by weight and style, tries the matching fonts through a cache, and falls back to a
 * platform lookup. Branch 22 stores or removes a finished result in a cache keyed by the request.
 */
package font.resolve

import C4.m0
import G.H_2
import G.h0_2
import G.s0
import G.z0_2
import W.x_2
import android.graphics.Typeface
import android.view.View
import b1.K_2
import b1.W_2
import d6.z_2
import j0.L_2
import j0.M_2
import java.util.concurrent.CancellationException
import l0.E_2
import s.D_2
import s.b0_2
import s.e0_2
import s.i0_2
import s.l0_2
import u.N0_2
import v0.A_2
import v0.B_2
import v0.C_2
import v0.G_2
import v0.N_2
import v0.O_2
import v0.P_2
import v0.s_2
import v0.t_2
import v0.w_2
import w.c0_2
import y.T_2

/**
 * Lambda that handles a switched-on action; the active branch is selected by [switchIndex].
 */
class FontResolveLambda(
    @JvmField val switchIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Result rule: if no async font is left waiting when a typeface is found or the matches run
     * out, the result is P_2 with a true flag. Otherwise an async load is started over the waiting
     * fonts and O_2 is returned. Families other than s_2 go to the platform path at the end. That
     * path throws "Could not load font" when the family is neither default, B_2 nor C_2.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveTypeface(onAsyncCompletion: Any?): Any? {
        // The cast is unchecked, so a non-function argument fails only when v0.h later invokes it,
        // not here.
        val callback = onAsyncCompletion as (Any?) -> Any?
        val resolver = receiver as v0.q_2
        // adapter supplies both the cache read in the load loop (adapter.a) and adapter.b, which
        // is handed to z_2.r when an async load starts.
        val adapter = resolver.d
        val request = captured as N_2
        val loader = resolver.a
        // createDefault is invoked with the whole request only once every match has been skipped.
        val createDefault = resolver.f
        val family = request.a
        var result: Any?
        if (family is s_2) {
            // fonts is reassigned when some fonts match the style, so the weight searches below
            // see only those.
            var fonts: List<Any?> = family.g
            val weight = request.b
            val style = request.c
            // The first pass keeps fonts equal in weight and matching in style by w_2.a. If any
            // exist, the nearest-weight search is skipped entirely.
            var matches = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val entry = font as v0.n_2
                if (entry.b() == weight && w_2.a(entry.c(), style)) {
                    matches.add(font)
                }
            }
            if (matches.isEmpty()) {
                val styleMatches = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (w_2.a((font as v0.n_2).c(), style)) {
                        styleMatches.add(font)
                    }
                }
                // When no font has the requested style, fonts is left as the full list, so a
                // weight is still chosen among all fonts.
                if (!styleMatches.isEmpty()) {
                    fonts = styleMatches
                }
                // Weights are ordered by A_2.a: a negative result means the first weight is
                // lighter.
                if (weight.a(A_2.c) < 0) {
                    // Lighter than normal: prefer the closest lighter weight, then the closest heavier one
                    var lighter: A_2? = null
                    var heavier: A_2? = null
                    for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as v0.n_2).b()
                        // Among candidates lighter than the request, the heaviest one seen so far
                        // is kept, which is the closest from below.
                        if (candidate.a(weight) < 0) {
                            if (lighter == null || candidate.a(lighter) > 0) {
                                lighter = candidate
                            }
                        } else {
                            // Here the candidate is not lighter, so this test passes only for an
                            // exactly equal weight. That sets both sides to it and ends the scan
                            // early.
                            if (candidate.a(weight) <= 0) {
                                lighter = candidate
                                heavier = lighter
                                break
                            }
                            // Among heavier candidates, the lightest one seen so far is kept,
                            // which is the closest from above.
                            if (heavier == null || candidate.a(heavier) < 0) {
                                heavier = candidate
                            }
                        }
                    }
                    // The heavier weight is used only when nothing lighter exists. For example,
                    // with candidates on both sides of the request, the lighter one wins.
                    if (lighter == null) {
                        lighter = heavier
                    }
                    // Every font carrying the chosen weight is kept, so several fonts can match.
                    // If fonts is empty, no weight is chosen and matches stays empty.
                    matches = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as v0.n_2).b() == lighter) {
                            matches.add(font)
                        }
                    }
                } else {
                    val medium = A_2.d
                    // The scan below is the same as the lighter case, but the choice after it is
                    // reversed.
                    if (weight.a(medium) > 0) {
                        // Heavier than medium: prefer the closest heavier weight, then the closest lighter one
                        var lighter: A_2? = null
                        var heavier: A_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as v0.n_2).b()
                            if (candidate.a(weight) < 0) {
                                if (lighter == null || candidate.a(lighter) > 0) {
                                    lighter = candidate
                                }
                            } else {
                                if (candidate.a(weight) <= 0) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidate.a(heavier) < 0) {
                                    heavier = candidate
                                }
                            }
                        }
                        // The closest heavier weight wins here, and the closest lighter one is
                        // used only when nothing is heavier.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matches = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as v0.n_2).b() == lighter) {
                                matches.add(font)
                            }
                        }
                    } else {
                        // Between normal and medium: look among weights up to medium first
                        var lighter: A_2? = null
                        var heavier: A_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as v0.n_2).b()
                            // Only candidates no heavier than medium take part in this pass, so a
                            // heavier font cannot be picked while one at or below medium exists.
                            if (candidate.a(medium) <= 0) {
                                if (candidate.a(weight) < 0) {
                                    if (lighter == null || candidate.a(lighter) > 0) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidate.a(weight) <= 0) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidate.a(heavier) < 0) {
                                        heavier = candidate
                                    }
                                }
                            }
                        }
                        // Within that window, the closest heavier weight still beats the closest
                        // lighter one.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matches = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as v0.n_2).b() == lighter) {
                                matches.add(font)
                            }
                        }
                        // Matches can only be empty here when every font is heavier than medium.
                        if (matches.isEmpty()) {
                            // Nothing up to medium: fall back to weights from medium upwards
                            val minWeight: A_2? = A_2.d
                            var fallbackLighter: A_2? = null
                            var fallbackHeavier: A_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as v0.n_2).b()
                                // Only candidates at medium or above are scanned. Since the
                                // request is not above medium, the closest of them from above is
                                // the one kept.
                                if (minWeight == null || candidate.a(minWeight) >= 0) {
                                    if (candidate.a(weight) < 0) {
                                        if (fallbackLighter == null || candidate.a(fallbackLighter) > 0) {
                                            fallbackLighter = candidate
                                        }
                                    } else {
                                        if (candidate.a(weight) <= 0) {
                                            fallbackLighter = candidate
                                            fallbackHeavier = fallbackLighter
                                            break
                                        }
                                        if (fallbackHeavier == null || candidate.a(fallbackHeavier) < 0) {
                                            fallbackHeavier = candidate
                                        }
                                    }
                                }
                            }
                            // For example, if all fonts are heavier than medium, the first window
                            // was empty and the lightest of those fonts is chosen here.
                            if (fallbackHeavier != null) {
                                fallbackLighter = fallbackHeavier
                            }
                            matches = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as v0.n_2).b() == fallbackLighter) {
                                    matches.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // This cache object is passed again to v0.h when an async load is started.
            val cache = adapter.a
            var index = 0
            // pending collects async fonts that had no cache entry, in match order. Whether it is
            // still null when the loop stops decides between P_2 and O_2.
            var pending: MutableList<v0.n_2>? = null
            // The loop ends only through a break, once a font yields a typeface or the matches are
            // exhausted. Every skipped font advances index before continuing.
            while (true) {
                val loaded: Pair<List<*>?, Any?>
                if (index < matches.size) {
                    val font = matches[index] as v0.n_2
                    val strategy = font.a()
                    // Strategy 0 takes the blocking branch below, 1 the optional branch, 2 the
                    // async branch, and any other value throws.
                    if (!m0.s(strategy, 0)) {
                        if (m0.s(strategy, 1)) {
                            // Optional font: a failed load counts as a missing font
                            val typeface: Any? = run {
                                // The lookup tries cache.c, then cache.d, while holding cache.f.
                                // The load below runs after the synchronized block, so the lock is
                                // not held during loader.e.
                                synchronized(cache.f as n3.f_2) {
                                    val key = v0.j_2(font)
                                    // A cache hit returns cached.a even when it is null. In that
                                    // case the font is skipped at the null check below without
                                    // being loaded again.
                                    var cached = (cache.c as u0.b_2).a(key) as v0.i?
                                    if (cached == null) {
                                        cached = (cache.d as u0.c_2).a(key) as v0.i?
                                    }
                                    if (cached != null) {
                                        return@run cached.a
                                    }
                                }
                                // runCatching turns any Throwable from loader.e into null. The
                                // value, null or not, is then passed to E4.a_2.Q with the cache
                                // and loader.
                                val loadedTypeface = runCatching { loader.e(font) }.getOrNull()
                                E4.a_2.Q(cache, font, loader, loadedTypeface)
                                loadedTypeface
                            }
                            if (typeface == null) {
                                index++
                                continue
                            }
                            // J0 is given request.d, the requested weight and style, and the
                            // chosen font along with the raw typeface.
                            val adapted = E6.d_2.J0(request.d, typeface, font, request.b, request.c)
                            // At this point pending holds only async fonts that came earlier in
                            // matches.
                            loaded = Pair(pending, adapted)
                        } else {
                            if (!m0.s(strategy, 2)) {
                                throw IllegalStateException("Unknown font type $font")
                            }
                            // Async font: only a cached result is used here, the rest is loaded later
                            val key = v0.j_2(font)
                            // This branch never calls loader. It reads the same two cache levels
                            // under the same lock.
                            val cached = synchronized(cache.f as n3.f_2) {
                                var entry = (cache.c as u0.b_2).a(key) as v0.i?
                                if (entry == null) {
                                    entry = (cache.d as u0.c_2).a(key) as v0.i?
                                }
                                entry
                            }
                            if (cached == null) {
                                if (pending == null) {
                                    // The first deferred font creates the list through I5.l_2.U,
                                    // and later ones are appended to it.
                                    pending = I5.l_2.U(font)
                                } else {
                                    pending.add(font)
                                }
                                index++
                                continue
                            }
                            val typeface = cached.a
                            // A cached entry with a null typeface is skipped and is not queued for
                            // async loading.
                            if (typeface == null) {
                                index++
                                continue
                            }
                            val adapted = E6.d_2.J0(request.d, typeface, font, request.b, request.c)
                            loaded = Pair(pending, adapted)
                        }
                    } else {
                        // Blocking font: a failed load is an error
                        val typeface: Any? = run {
                            synchronized(cache.f as n3.f_2) {
                                val key = v0.j_2(font)
                                var cached = (cache.c as u0.b_2).a(key) as v0.i?
                                if (cached == null) {
                                    cached = (cache.d as u0.c_2).a(key) as v0.i?
                                }
                                if (cached != null) {
                                    return@run cached.a
                                }
                            }
                            // Only Exception is caught and rewrapped with the font in the message,
                            // so other Throwables propagate as they are.
                            val loadedTypeface = try {
                                loader.e(font)
                            } catch (e: Exception) {
                                throw IllegalStateException("Unable to load font $font", e)
                            }
                            E4.a_2.Q(cache, font, loader, loadedTypeface)
                            loadedTypeface
                        }
                        // A null typeface from the cache or from loader.e is also fatal for this
                        // strategy.
                        if (typeface == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }
                        val adapted = E6.d_2.J0(request.d, typeface, font, request.b, request.c)
                        loaded = Pair(pending, adapted)
                    }
                } else {
                    // When the matches are exhausted, the default becomes the initial value.
                    // pending may still hold deferred fonts at this point.
                    val fallback = createDefault.invoke(request)
                    loaded = Pair(pending, fallback)
                }
                val fontsLeft = loaded.first
                val initial = loaded.second
                // With nothing deferred, the value is final.
                if (fontsLeft == null) {
                    result = P_2(initial, true)
                    break
                }
                // The deferred fonts, the initial value, the request, the cache, the completion
                // callback and the loader go into v0.h. It is wrapped in t_2 and handed to z_2.r
                // with adapter.b.
                val asyncLoad = v0.h(fontsLeft, initial, request, adapter.a, callback, loader)
                z_2.r(adapter.b, null, 4, t_2(asyncLoad, null), 1)
                result = O_2(asyncLoad)
                break
            }
        } else {
            // Result is null only on this path, because every other path assigns a new P_2 or O_2.
            result = null
        }
        if (result == null) {
            val platformResolver = (receiver as v0.q_2).e
            val platformRequest = captured as N_2
            val platformFamily = platformRequest.a
            // A null family is treated the same as a v0.l_2 family.
            val isDefault = if (platformFamily == null) true else platformFamily is v0.l_2
            val provider = platformResolver.c as G_2
            val style = platformRequest.c
            val weight = platformRequest.b
            val resolved: P_2? = run {
                val typeface: Typeface
                if (isDefault) {
                    typeface = provider.b(weight, style)
                } else if (platformFamily is B_2) {
                    typeface = provider.d(platformFamily, weight, style)
                } else {
                    // A C_2 family supplies its typeface directly through f. Any other family type
                    // ends in the exception below.
                    if (platformFamily !is C_2) {
                        return@run null
                    }
                    typeface = (platformFamily.f as z0.e_2).a
                }
                P_2(typeface, true)
            }
            if (resolved == null) {
                throw IllegalStateException("Could not load font")
            }
            result = resolved
        }
        return result
    }

    /**
     * Used by branch 24. It calls editor.d() while holding the receiver's monitor and always
     * returns Unit.
     */
    private fun handleLoadError(error: Any?): Any? {
        val lock = receiver as x6.f_2
        val editor = captured as B4.q_2
        synchronized(lock) {
            editor.d()
        }
        return Unit
    }

    /**
     * The wrong switchIndex for a given pair of fields fails with ClassCastException at the first
     * cast. Negative indexes and indexes above 25 all reach the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (switchIndex) {
            // It registers the entry through owner.a.b and returns EffectDisposer 0 built from the
            // same owner and entry.
            0 -> {
                val owner = receiver as CallbackOwner
                val entry = captured as CallbackEntry
                owner.a.b(entry)
                EffectDisposer(0, owner, entry)
            }

            // It completes the task held by completer.b. Cancellation calls cancel(true), another
            // error goes to c.i, and a null error sends captured's f() value to c.h. The flag d is
            // set in every case, but a, b and c are cleared only when the completion call returns
            // true.
            1 -> {
                val error = p1 as Throwable?
                val completer = receiver as F0.i
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val task = completer.b
                        if (task != null && task.c.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val task = completer.b
                        if (task != null && task.c.i(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (captured as d6.C_2).f()
                    completer.d = true
                    val task = completer.b
                    if (task != null && task.c.h(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                Unit
            }

            2 -> {
                // The scope is passed to o0.p_2.d with the receiver. An action built by C.k_2 from
                // captured is then registered under o0.f_2.a.
                val scope = p1 as o0.r_2
                o0.p_2.d(scope, receiver as q0.e_2)
                val action = C.k_2(captured as C.m_2, 1)
                val key = o0.f_2.a
                (scope as o0.g_2).d(key, o0.a_2(null, action))
                Unit
            }

            3 -> {
                val owner = receiver as G.f_2
                val awaiterRef = captured as kotlin.jvm.internal.w_2
                // Removal runs under owner.c. An unset awaiterRef.b throws
                // UninitializedPropertyAccessException instead of removing anything.
                synchronized(owner.c) {
                    val awaiters = owner.f
                    val awaiter = awaiterRef.b
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter as G.e_2)
                }
                Unit
            }

            4 -> {
                val owner = receiver as B4.q_2
                val entry = captured as d6.f_2
                // The entry is removed from owner.d while holding owner.c.
                synchronized(owner.c) {
                    (owner.d as MutableList<Any?>).remove(entry)
                }
                Unit
            }

            5 -> {
                val cause = p1 as Throwable?
                val owner = receiver as z0_2
                val closeCause = captured as Throwable?
                synchronized(owner.b) {
                    var error: Throwable? = null
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause !is CancellationException) {
                                error = cause
                            }
                            if (error != null) {
                                com.bumptech.glide.d_2.d(closeCause, error)
                            }
                        }
                        error = closeCause
                    }
                    owner.d = error
                    owner.o.k(s0.ShutDown)
                }
                Unit
            }

            6 -> {
                (receiver as H_2).w(p1)
                val observed = captured as H.c_2?
                if (observed != null) {
                    observed.add(p1)
                }
                Unit
            }

            7 -> {
                val scope = p1 as L_2
                val layer = (captured as W.l_2).m
                // Branches 7 and 8 differ only in where the layer comes from: W.l_2.m here,
                // W.L_2.D below.
                L_2.g(scope, receiver as M_2, 0, 0, layer, 4)
                Unit
            }

            8 -> {
                val scope = p1 as L_2
                val layer = (captured as W.L_2).D
                L_2.g(scope, receiver as M_2, 0, 0, layer, 4)
                Unit
            }

            9 -> {
                (receiver as e6.d_2).d.removeCallbacks(captured as Runnable)
                Unit
            }

            10 -> {
                val owner = receiver as s.H_2
                val animation = captured as D_2
                // It registers the animation and sets owner.b to true before returning
                // EffectDisposer 2 for the same pair.
                owner.a.b(animation)
                owner.b.setValue(true)
                EffectDisposer(2, owner, animation)
            }

            11 -> {
                val scope = p1 as s.i
                val value = scope.e.getValue()
                // captured's b converts scope.f, and the receiver is called with the current value
                // of scope.e and the converted result.
                val converted = (captured as l0_2).b.invoke(scope.f)
                (receiver as (Any?, Any?) -> Any?).invoke(value, converted)
                Unit
            }

            12 -> {
                val owner = receiver as i0_2
                val transition = captured as i0_2
                // Branch 12 adds to owner.i, branch 14 adds to owner.h, and branch 13 registers
                // nothing. Each returns its own disposer kind.
                owner.i.add(transition)
                EffectDisposer(3, owner, transition)
            }

            13 -> EffectDisposer(4, receiver as i0_2, captured as b0_2)

            14 -> {
                val owner = receiver as i0_2
                val animation = captured as e0_2
                owner.h.add(animation)
                EffectDisposer(5, owner, animation)
            }

            15 -> {
                val scope = p1 as Y.d_2
                (scope as E_2).b()
                Y.e_2.J(scope, (receiver as x_2).a, captured as W.n_2, 0.0f, null, 60)
                Unit
            }

            16 -> {
                val scope = p1 as Y.d_2
                (scope as E_2).b()
                Y.e_2.J(scope, receiver as W.C_2, captured as W.n_2, 0.0f, null, 60)
                Unit
            }

            17 -> {
                val scope = p1 as o0.r_2
                val state = receiver as h0_2
                // The value from t.O_2.c(state) is stored on the scope before the action, built as
                // ActionLambda 11 from captured and state, is registered under o0.f_2.o.
                val enabled = t.O_2.c(state)
                o0.n_2.k.a(scope, o0.p_2.a[4], enabled)
                val action = ActionLambda(11, captured as U.j_2, state)
                val key = o0.f_2.o
                (scope as o0.g_2).d(key, o0.a_2(null, action))
                Unit
            }

            18 -> {
                (receiver as g0.h).a.k(captured as u.b_2)
                Unit
            }

            19 -> {
                val delta = (p1 as V.c_2).a
                val owner = receiver as u.l0_2
                // Reversed direction: flip the offset before and after dispatching
                val input = if (owner.b) V.c_2.g(delta, -1.0f) else delta
                val consumed = owner.a(captured as u.Q_2, input, 2)
                val output = if (owner.b) V.c_2.g(consumed, -1.0f) else consumed
                V.c_2(output)
            }

            20 -> {
                (p1 as Number).toLong()
                val state = receiver as N0_2
                // state.d is read and zeroed before captured runs, so anything the callback adds
                // to state.d stays for the next call.
                val pendingDelta = state.d
                state.d = 0.0f
                (captured as (Any?) -> Any?).invoke(pendingDelta)
                Unit
            }

            21 -> resolveTypeface(p1)

            22 -> {
                val finalResult = p1 as v0.Q_2
                val cache = receiver as r6.r_2
                val request = captured as N_2
                // Under cache.c, a result whose d() is true is stored under the request. Otherwise
                // the request's entry is removed.
                synchronized(cache.c as n3.f_2) {
                    if (finalResult.d()) {
                        (cache.d as u0.b_2).b(request, finalResult)
                    } else {
                        (cache.d as u0.b_2).c(request)
                    }
                }
                Unit
            }

            23 -> {
                val insets = receiver as c0_2
                val view = captured as View
                // Listeners are installed only for the first user of the view
                if (insets.s == 0) {
                    val listener = insets.t
                    K_2.u(view, listener)
                    // Insets are requested now only if the view is already attached, and the
                    // attach-state listener added below handles later attachment.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    W_2.n(view, listener)
                }
                insets.s++
                EffectDisposer(6, insets, view)
            }

            24 -> handleLoadError(p1)

            25 -> {
                // Each item becomes a pair of a running index, starting at span.b, and constraints
                // for its offset and length. For example, lengths 2 and 3 with span.b 5 give key 5
                // for offset 0 and length 2, then key 6 for offset 2 and length 3.
                val line = (p1 as T_2).a
                val span = (receiver as y.L_2).b(line)
                val items = span.a
                val pairs = ArrayList<Any?>(items.size)
                val size = items.size
                var itemIndex = span.b
                var offset = 0
                for (i in 0 until size) {
                    // toInt truncates the item's a value toward zero before it is used as a
                    // length.
                    val length = (items[i] as y.c_2).a.toInt()
                    val key = itemIndex
                    val constraints = (captured as androidx.emoji2.text.p_2).a(offset, length)
                    pairs.add(Pair(key, D0.a_2(constraints)))
                    itemIndex++
                    offset += length
                }
                pairs
            }

            else -> {
                // Every switchIndex other than 0 through 25 lands here: captured is removed from
                // owner.c, and EffectDisposer 7 is returned for the same pair.
                val owner = receiver as z.v_2
                val items = owner.c
                val item = captured
                items.remove(item)
                EffectDisposer(7, owner, item)
            }
        }
    }
}
