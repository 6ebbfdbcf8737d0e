/*
 * Paints an image that is loaded asynchronously, keeping its current painter, draw size, alpha and
 * color filter in observable state values. d() starts work at most once: it either resolves a
 * placeholder synchronously or launches RequestLoader in a new scope kept in loadJob, and a() and
 * c() cancel that scope and clear it. Every state change passes through updateState, which runs
 * transform, publishes the result in loadState, may wrap the old and new painters in a
 * CrossfadePainter, and forwards the d()/c() callbacks to the inner painter while loadJob is set.
 */
package app.candlelight

import C4.m0

import G.A0_2
import G.C_2
import G.e0_2
import G.k0_2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import d6.z_2

import g6.B_2
import g6.O_2

class AsyncImagePainter(request: x2.g_2, imageLoader: m2.e_2) : Z.b_2(), A0_2 {

  // Load State

  var loadJob: i6.e_2? = null
  var painter: Z.b_2? = null
  var finishedListener: T5.c_2? = null

  var useDrawableFallback = false

  // Graphics State

  val sizeState: O_2 = B_2.a(V.f_2(V.f_2.b))
  val painterState: k0_2 = C_2.D(null, e0_2.g)
  val alphaState: k0_2 = C_2.D(1f, e0_2.g)
  val colorFilterState: k0_2 = C_2.D(null, e0_2.g)

  // Internal State
  var state: PainterState = EmptyState
  var transform: T5.c_2 = PainterDefaults.defaultTransform
  var contentScale: j0.i = j0.h.b
  var filterQuality: Int = 1


  // Load State
  val loadState: k0_2 = C_2.D(
    state, e0_2.g)
  val request: k0_2 = C_2.D(request, e0_2.g)

  val imageLoader: k0_2 = C_2.D(imageLoader, e0_2.g)


  /**
   * loadJob is assigned before the inner painter's d() runs, so any updateState during that call
   * already treats the painter as active.
   */
  override fun d() {
    // If we're already running, short circuit
    if (loadJob != null) return
    val scope = z_2.a(m0.R(z_2.b(), i6.o_2.a.h))
    loadJob = scope
    (painter as? A0_2)?.d()
    // Without loading, show the request's placeholder right away
    if (useDrawableFallback) {
      // A copy of the request is built with a field taken from the loader, so the stored request
      // value itself stays unchanged.
      val builder = x2.g_2.a(request.value as x2.g_2)
      builder.b = (imageLoader.value as m2.l_2).a
      builder.O = 0
      val f = builder.a()
      val fallback = f.H.j
      val drawable = C2.c_2.b(f, f.B, f.A, fallback)
      // If no fallback drawable resolves, the LoadingState carries a null painter and nothing is
      // drawn.
      updateState(LoadingState(if (drawable != null) createPainter(drawable) else null))

      return
    }

    // Start loading the request
    z_2.r(scope, null, 0, RequestLoader(this, null), 3)
  }

  /**
   * Cancelling and nulling loadJob lets a later d() start a fresh load, and stops updateState from
   * forwarding callbacks.
   */
  override fun a() {
    val scope = loadJob
    if (scope != null) {
      z_2.d(scope)
    }
    loadJob = null
    (painter as? A0_2)?.a()
  }

  override fun c() {
    val scope = loadJob
    if (scope != null) {
      z_2.d(scope)
    }
    loadJob = null
    (painter as? A0_2)?.c()
  }

  override fun b(alpha: Float) {
    alphaState.value = alpha
  }

  override fun e(colorFilter: W.s_2?) {
    colorFilterState.value = colorFilter
  }

  /**
   * Reports the current painter's intrinsic size, or V.f_2.c while no painter is set.
   */
  override fun h(): Long {
    return (painterState.value as Z.b_2?)?.h() ?: V.f_2.c
  }

  /**
   * sizeState is rewritten on every draw, so it always holds the most recent draw size.
   */
  override fun i(drawScope: Y.e_2) {
    // Update the draw scope's current size
    sizeState.k(V.f_2(drawScope.i()))

    // Draw the current painter
    (painterState.value as Z.b_2?)?.g(
      drawScope,
      drawScope.i(),
      (alphaState.value as Number).toFloat(),
      colorFilterState.value as W.s_2?
    )
  }

  /**
   * Any drawable that is not a BitmapDrawable is mutated first, so changes made while painting it
   * do not reach other users of the same drawable.
   */
  fun createPainter(drawable: Drawable): Z.b_2 {
    return if (drawable is BitmapDrawable) {
      L6.b_2.a(W.d_2(drawable.bitmap), filterQuality)
    } else {
      m3.a_2(drawable.mutate())
    }
  }

  /**
   * previous is captured before state is overwritten, because both the crossfade start and the
   * callback hand-over need it. A crossfade is built only for success or error results whose
   * transition is a B2.b_2. Example: LoadingState(placeholder) followed by SuccessState(image)
   * fades from placeholder to image, while a start state other than LoadingState fades from null.
   */
  fun updateState(metadata: PainterState) {
    val previous = state
    val current = transform.invoke(metadata) as PainterState
    state = current
    loadState.value = current

    val result: x2.h? = when (current) {
      is SuccessState -> current.result
      is ErrorState -> current.result
      else -> null
    }
    var crossfade: Z.b_2? = null
    if (result != null) {
      val transition = result.b().l.a(NoOpTransitionTarget, result)
      if (transition is B2.b_2) {
        crossfade = CrossfadePainter(
          if (previous is LoadingState) previous.painter else null,
          current.painter,
          contentScale,
          transition.c,
          result !is x2.n_2 || !result.g,
          transition.d
        )
      }
    }
    val painter = crossfade ?: current.painter

    this.painter = painter
    painterState.value = painter

    // While remembered, hand the remember callbacks over to the new painter
    if (loadJob != null && previous.painter !== current.painter) {
      (previous.painter as? A0_2)?.c()
      (current.painter as? A0_2)?.d()
    }
    // The listener receives the transformed state, not the metadata passed in.
    finishedListener?.invoke(current)
  }
}
